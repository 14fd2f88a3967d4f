package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.RunHistory;
import com.solrinix.genesis_core.model.STKDocHead;
import com.solrinix.genesis_core.model.STKGRVHeader;
import com.solrinix.genesis_core.model.STKSerialMst;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the server's GET/ and PUT/ endpoints. The search and lookup methods report failures
 * by appending to ErrorMessage and returning an empty list or null. The save methods instead
 * return a code, message and extra value in a SparseArray and leave ErrorMessage alone.
 */
public class ServerConnection {
    /**
     * Used as a plain prefix: "GET/" or "PUT/" is appended with no separator, so the value must
     * end with a slash.
     */
    public String		ServerURL = null;
    /**
     * Failure text is built as HTML fragments, with a bold CODE line, a <br>, then a bold MESSAGE
     * line. It is only ever appended to in this class.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Appended after the server address when no reply arrives. The reference is final, but its
     * contents can still be changed by callers.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();


    /**
     * Returns one page of serial records. On failure the list is empty and ErrorMessage holds the
     * reason. An empty list with no error text means the server sent no rows, or sent RESULT as
     * something other than an array.
     */
    public List<STKSerialMst> SearchStkSerialMst(
            String AppID,
            String MODULE,
            String app_version,
            String usercode,
            String keyword,
            int page,
            int pagemax,
            boolean pagination
    ) {
        List<STKSerialMst> recList = new ArrayList<STKSerialMst>();
        STKSerialMst rec = null;

        ResetGlobals();

        try {
            // A null AppID or MODULE throws here. The catch below then reports X-0013 rather than
            // X-APP.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!")
                        .append("</b>");
                return recList;
            }
            // The path is the verb, the upper-cased AppID, and the session's customer, company and
            // branch. For AppID "abc" this gives ServerURL + "GET/ABC/" + customer + "/" + company
            // + "/" + branch.
            final String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" +
                    GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                    GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "STKSERIALMST");
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            // The flag is sent as the text "Y" or "N", not as a boolean.
            params.put("pagination", (pagination ? "Y" : "N"));

            // AddGlobalParams returns the map that is sent, so its result must replace params.
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                // CODE is compared as text, so only "0" (in any case) counts as success. A missing
                // CODE key, or a missing MESSAGE key on the error path, throws and ends in the
                // X-0013 branch.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A missing RESULT key throws. A RESULT of another type is skipped silently,
                    // which gives an empty list with no error text.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                rec = JSONObjectConvert.JSON2STOCKSERIAL(jsonObj);
                                recList.add(rec);
                            }
                        }
                    }
                }
                else if (!result.getString("MESSAGE").isEmpty()) {
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else {
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                }
                // Runs after both success and server-reported errors, but not when no reply
                // arrived.
                SetGlobals(result);    //Set Globals
            }
            else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!")
                        .append("</b>")
                        .append(FailedResultTips);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }
    /**
     * Looks up one serial number. Returns null when nothing matches or the call fails, and
     * ErrorMessage tells those two cases apart.
     */
    public STKSerialMst GetSTKSerial(
            String AppID,
            String MODULE,
            String app_version,
            String usercode,
            String serialno
    ) {
        STKSerialMst recList = null;

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!")
                        .append("</b>");
                return recList;
            }
            final String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" +
                    GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                    GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "STKSERIALMST");
            params.put("serialno", serialno);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // Each row overwrites the previous one, so if the server returns
                                // several rows only the last is kept.
                                recList = JSONObjectConvert.JSON2STOCKSERIAL(jsonObj);
                            }
                        }
                    }
                }
                else if (!result.getString("MESSAGE").isEmpty()) {
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else {
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                }
            }
            else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!")
                        .append("</b>")
                        .append(FailedResultTips);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * GRV search. status is sent as a single value here, unlike the repeated status[] entries in
     * SearchStockDocument.
     */
    public List<STKGRVHeader> SearchGRVs(
            String AppID,
            String MODULE,
            String usercode,
            String app_version,
            String keyword,
            String status,
            int page,
            int pagemax,
            boolean pagination
    ) {
        List<STKGRVHeader> recList = new ArrayList<STKGRVHeader>();
        STKGRVHeader rec = null;

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!")
                        .append("</b>");
                return recList;
            }
            final String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" +
                    GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                    GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "STKGRV");
            params.put("keyword", keyword);
            params.put("status", status);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", (pagination ? "Y" : "N"));

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                rec = JSONObjectConvert.JSON2GRVHEADER(jsonObj);
                                recList.add(rec);
                            }
                        }
                    }
                }
                else if (!result.getString("MESSAGE").isEmpty()) {
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else {
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                }
                SetGlobals(result);    //Set Globals
            }
            else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!")
                        .append("</b>")
                        .append(FailedResultTips);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Stock document search filtered by txtp and by any number of status values.
     */
    public List<STKDocHead> SearchStockDocument(
            String AppID,
            String MODULE,
            String usercode,
            String app_version,
            String txtp,
            String keyword,
            String[] status,
            int page,
            int pagemax,
            boolean pagination
    ) {
        List<STKDocHead> recList = new ArrayList<STKDocHead>();
        STKDocHead rec = null;

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!")
                        .append("</b>");
                return recList;
            }
            final String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" +
                    GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                    GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "STKDOCHDR");
            params.put("txtp", txtp);
            params.put("keyword", keyword);
            // ListMultimap keeps every value under the same key in insertion order. So statuses
            // {"A","B"} go out as two status[] entries, A then B. An empty array sends no status
            // at all, and a null array throws and ends as X-0013.
            for (String status_ : status) {
                params.put("status[]", status_);
            }
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", (pagination ? "Y" : "N"));

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                rec = JSONObjectConvert.JSON2STOCKDOC(jsonObj);
                                recList.add(rec);
                            }
                        }
                    }
                }
                else if (!result.getString("MESSAGE").isEmpty()) {
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else {
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                }
                SetGlobals(result);    //Set Globals
            }
            else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!")
                        .append("</b>")
                        .append(FailedResultTips);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }
    /**
     * Slot 0 holds the code, slot 1 the message, and slot 2 is always "" for this action. The
     * slots start as X-000 "Failed To Connect", which is returned only if nothing overwrites them.
     * This method does not call ResetGlobals or SetGlobals.
     */
    public SparseArray<String> SavePOSDeviceTxans(
            String AppID,
            String MODULE,
            RunHistory txan,
            String app_version,
            String usercode
    ) {
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        try {
            // Only AppID is checked; an empty MODULE is sent as is. A null AppID throws and gives
            // X-0013.
            if (AppID.isEmpty()) {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }

            // build full url
            final String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" +
                    GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                    GLOBAL_SESSION.ACCOUNT_BRANCH;

            // build param
            ListMultimap<String, String> params = ArrayListMultimap.create();
            // txan must not be null, or the first field read throws and the result is X-0013.
            params.put("action", "SAVE_POSDEVICETXANS");
            params.put("txtp", txan.TXTP);
            params.put("stockcode", txan.STOCKCODE);
            params.put("linkcode", txan.LINKCODE);
            params.put("pricecode", txan.PriceCode);
            params.put("account", txan.Account);
            params.put("desc1", txan.Description1);
            params.put("desc2", txan.Description2);
            params.put("dtouser", txan.DTOUSER);
            params.put("text1", txan.TEXT1);
            params.put("text2", txan.TEXT2);
            params.put("text3", txan.TEXT3);
            params.put("text4", txan.TEXT4);
            params.put("text5", txan.TEXT5);
            params.put("value1", String.valueOf(txan.VALUE1));
            params.put("value2", String.valueOf(txan.VALUE2));
            params.put("value3", String.valueOf(txan.VALUE3));
            params.put("value4", String.valueOf(txan.VALUE4));
            params.put("value5", String.valueOf(txan.VALUE5));
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                // result
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // On success slot 2 keeps its initial "".
                    res.put(0, Utils.JSON_String(result, "CODE"));
                    res.put(1, Utils.JSON_String(result, "MESSAGE"));
                }
                else if (!result.getString("MESSAGE").isEmpty()) {
                    res.put(0, Utils.JSON_String(result, "CODE"));
                    res.put(1, Utils.JSON_String(result, "MESSAGE"));
                    res.put(2, "");
                }
                else {
                    res.put(0, Utils.JSON_String(result, "CODE"));
                    res.put(1, "[CLOUD] Failed To Get Message!!");
                    res.put(2, "");
                }
            }
            else {
                res.put(0, "X-NULL");
                // String concatenation converts FailedResultTips to its current text.
                res.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                res.put(2, "");
            }
        }
        catch (Exception ex) {
            res.put(0, "X-0013");
            // getMessage() can return null, so slot 1 may hold null. No stack trace is printed
            // here, unlike the search methods.
            res.put(1, ex.getMessage());
            res.put(2, "");
        }

        return res;
    }

    /* return:
     * - 0 index: success or error code
     * - 1 index: message
     * - 2 index: vipnum if success
     * */
    public SparseArray<String> saveSTKSerialMst(
            String AppID,
            String MODULE,
            String app_version,
            String usercode,
            STKSerialMst obj
    ) {
        // Same slot layout and starting values as SavePOSDeviceTxans, except slot 2 carries VIPNUM
        // on success.
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        try {
            // Only AppID is checked; MODULE is not. obj must not be null, or reading its fields
            // throws and gives X-0013.
            if (AppID.isEmpty()) {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }

            // build full url
            final String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" +
                    GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                    GLOBAL_SESSION.ACCOUNT_BRANCH;

            // build param
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_STKSERIALMST");
            params.put("serialno", obj.SerialNo);
            params.put("status", obj.Status);
            params.put("stockcode", obj.StockCode);
            params.put("linkcode", obj.LinkCode);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                // result
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    res.put(0, Utils.JSON_String(result, "CODE"));
                    res.put(1, Utils.JSON_String(result, "MESSAGE"));
                    // Only the success branch fills slot 2; every other outcome leaves it "".
                    res.put(2, Utils.JSON_String(result, "VIPNUM"));
                }
                else if (!result.getString("MESSAGE").isEmpty()) {
                    res.put(0, Utils.JSON_String(result, "CODE"));
                    res.put(1, Utils.JSON_String(result, "MESSAGE"));
                    res.put(2, "");
                }
                else {
                    res.put(0, Utils.JSON_String(result, "CODE"));
                    res.put(1, "[CLOUD] Failed To Get Message!!");
                    res.put(2, "");
                }
            }
            else {
                res.put(0, "X-NULL");
                // Unlike the other methods, this message leaves out both the server address and
                // FailedResultTips.
                res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                res.put(2, "");
            }
        }
        catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
        }

        return res;
    }
}
