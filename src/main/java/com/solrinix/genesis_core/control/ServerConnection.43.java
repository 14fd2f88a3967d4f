package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DEBDISPDET;
import com.solrinix.genesis_core.model.DEBDISPHDR;
import com.solrinix.genesis_core.model.DispatchGrid;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request method follows the same steps: reset globals, check AppID and MODULE, build the URL
 * from the session, add global parameters, then send the request. Errors are reported through
 * ErrorMessage, except in SaveDispatch, which reports through its returned array.
 */
public class ServerConnection {
    /**
     * This text is appended after the server-failure message whenever HttpRequest returns null.
     * SaveDispatch adds it to plain text, while the other methods add it to HTML.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * ErrorMessage collects HTML fragments in the form "CODE: <b>..</b><br>MESSAGE: <b>..</b>".
     * Every request method calls ResetGlobals before appending to it, so read it after each call.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    public String ServerURL;

    public List<DEBDISPDET> GetDebDispDet(String AppID, String MODULE, String usercode, String app_version, String dispatchno, int lineno) {
        List<DEBDISPDET> recList = new ArrayList<>();

        ResetGlobals();

        try {
            // A null AppID or MODULE throws here and is reported as X-0013. Empty values give
            // X-APP and an empty list without any request.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");

                return recList;

            } else {
                String FULL_URL;
                // ServerURL must end with a separator, because "GET/" is appended directly. With
                // ServerURL "base/" and AppID "abc", the URL becomes "base/GET/ABC/" followed by
                // the customer, company and branch separated by "/".
                FULL_URL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "DEBDISPDET");
                // The line number is sent as its decimal string. The server receives every
                // parameter as text.
                params.put("lineno", String.valueOf(lineno));
                params.put("dispatchno", dispatchno);

                params.put("module", MODULE);
                params.put("usercode", usercode);

                params.put("version", app_version);
                params = this.AddGlobalParams(params);

                JSONObject result = HttpRequest(FULL_URL, params);

                //check if result is null
                if (result == null) {
                    // A null result skips SetGlobals. It runs only when a JSON reply arrived,
                    // whether its CODE means success or error.
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>").append(FailedResultTips);

                } else {
                    //check for results
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        //object or array
                        if (result.get("RESULT") instanceof JSONArray) {
                            // RESULT is only read when it is a JSON array. An object or any other
                            // value leaves the list empty and records no error.
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    recList.add(JSONObjectConvert.JSON2DEBDISPDET(jsonObj));
                                }
                            }
                        }
                    } else {
                        // A missing MESSAGE key throws here as well. Only a present but empty
                        // MESSAGE gets the fallback text.
                        if (!result.getString("MESSAGE").isEmpty()) {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    //SET GLOBALS
                    SetGlobals(result);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        // The list can be empty or partly filled after an exception, because rows converted before
        // the failure stay. An empty list also comes back for a missing AppID and for an empty
        // RESULT, so callers must check ErrorMessage to tell these apart.
        return recList;
    }
    public List<DispatchGrid> GetDispatchGrid(String AppID, String MODULE, String usercode, String app_version, String txtp, String docno, String wh, String order_by) {
        List<DispatchGrid> recList = new ArrayList<>();

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");

                return recList;

            } else {
                String FULL_URL;
                FULL_URL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "DISPATCH_GRID");
                params.put("txtp", txtp);
                params.put("order_by", order_by);
                params.put("wh", wh);
                params.put("docno", docno);
                params.put("module", MODULE);
                params.put("usercode", usercode);

                params.put("version", app_version);
                params = this.AddGlobalParams(params);

                JSONObject result = HttpRequest(FULL_URL, params);

                //check if result is null
                if (result == null) {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>").append(FailedResultTips);

                } else {
                    //check for results
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        //object or array
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    recList.add(JSONObjectConvert.JSON2DISPATCHGRID(jsonObj));
                                }
                            }
                        }
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    //SET GLOBALS
                    SetGlobals(result);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public SparseArray<String> SaveDispatch(String AppID, String MODULE, String app_version, String usercode, DEBDISPHDR header, List<DispatchGrid> items) {
        /*
         * result LIST
         */
        SparseArray<String> res = new SparseArray<>();
        // Result layout: key 0 holds the code, key 1 the message, and key 2 the dispatch number.
        // Key 2 is only filled on success. Every branch below overwrites all three keys.
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");

                return res;

            } else {
                String FULL_URL;
                // Saving uses the "PUT/" path segment instead of "GET/". The rest of the URL is
                // built the same way.
                FULL_URL = this.ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_DEBDISPHDR");

                // A null header throws on first access and is reported as X-0013 in key 0. A null
                // items list throws the same way at the loop.
                params.put("txtp", header.TXTP);
                params.put("docno", header.DOCNO);
                params.put("account", header.ACCOUNT);
                // DISPATCHNO and IBTNO are numeric fields, so they are sent as decimal strings.
                params.put("dispatchno", String.valueOf(header.DISPATCHNO));
                params.put("name", header.NAME);
                params.put("wh", header.WH);
                params.put("notes", header.NOTES);
                params.put("address1", header.ADDRESS1);
                params.put("address2", header.ADDRESS2);
                params.put("address3", header.ADDRESS3);
                params.put("address4", header.ADDRESS4);
                params.put("postcode", header.POSTCODE);
                params.put("ibtno", String.valueOf(header.IBTNO));
                params.put("frombranch", header.FROMBRANCH);
                params.put("tobranch", header.TOBRANCH);
                params.put("dispatchdate", header.DISPDATE);

                //Add Items
                for (DispatchGrid det : items){
                    // Each item becomes one pipe-delimited line with a trailing "|". UNITS is only
                    // rounded, while the four quantities are scaled by 10000 and rounded to whole
                    // numbers. For example, NEWQUANTITY 2.5 gives 25000, and DISPATCHQTY 3 plus
                    // NEWQUANTITY 2.5 gives 55000. A "|" inside a code, description or warehouse
                    // shifts every later field, and a null text field is sent as "null".
                    String itemline = det.STOCKCODE+"|"+det.LINKCODE+"|"+det.DESCRIPTION1+"|"+det.DESCRIPTION2+"|"+
                                    Math.round(det.UNITS)+"|"+Math.round(det.NEWQUANTITY * 10000)+"|"+Math.round(det.INVQTY * 10000)+"|"+Math.round((det.DISPATCHQTY + det.NEWQUANTITY) * 10000)+"|"+Math.round(det.SQMBOX * 10000)+"|"+det.TILEITEM+"|"+det.WH+"|";
                     // The same "item[]" key is repeated once per item. ListMultimap keeps
                     // duplicate keys in insertion order, so lines go out in list order. An empty
                     // list sends no item lines at all.
                     params.put("item[]", itemline);

                 }

                params.put("module", MODULE);
                params.put("usercode", usercode);

                params.put("version", app_version);
                // The map returned by AddGlobalParams is the one sent, so use params1 rather than
                // params.
                ListMultimap<String, String> params1 = this.AddGlobalParams(params);

                JSONObject result = HttpRequest(FULL_URL, params1);

                //check if result is null
                if (result == null) {
                    res.put(0, "X-NULL");
                    // There are no HTML tags here, unlike ErrorMessage, because this text goes
                    // into the result array.
                    res.put(1, "Sorry, Failed To Get Result From Server(" + this.ServerURL + ")!!" + FailedResultTips);
                    res.put(2, "");

                } else {
                    //check for results
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        // On success the server is expected to return the saved dispatch number
                        // under DISPATCHNO. It is passed back in key 2.
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, Utils.JSON_String(result, "DISPATCHNO"));

                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, "");

                        } else {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, "[CLOUD] Failed To Get Message!!");
                            res.put(2, "");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // This catch leaves ErrorMessage untouched and prints no trace, so failures are
            // reported only through the returned array. getMessage() may be null, and then key 1
            // holds null.
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
        }
        return res;
    }

    public JSONObject GetGENESISDAILYUPDATES(String AppID, String MODULE, String usercode, String app_version, String date) {
        // These JSON methods return the raw reply. CODE is not checked and SetGlobals is not
        // called, so the caller must inspect CODE itself. The return is null for a missing AppID
        // or MODULE, after an exception, or when HttpRequest returns null.
        JSONObject recList = null;

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");

            } else {
                String FULL_URL;
                FULL_URL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "GENESISDAILYUPDATES");

                params.put("date", date);
                params.put("module", MODULE);
                params.put("usercode", usercode);

                params.put("version", app_version);
                params = this.AddGlobalParams(params);

                recList = HttpRequest(FULL_URL, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public JSONObject GetDAILYSTATS(String AppID, String MODULE, String usercode, String app_version, String fromdate, String todate, TXTP_GROUPS group) {
        JSONObject recList = null;

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");

            } else {
                String FULL_URL;
                FULL_URL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "DAILYSTATS");

                //txtp_group
                switch (group){
                    case SALES:
                        params.put("txtp_group", "SALES");
                            break;
                    case RETURNS:
                        params.put("txtp_group", "RETURNS");
                            break;
                    default:
                        params.put("txtp_group", "ALL");
                            break;
                }

                params.put("fromdate", fromdate);
                params.put("todate", todate);
                params.put("module", MODULE);
                params.put("usercode", usercode);

                params.put("version", app_version);
                params = this.AddGlobalParams(params);

                recList = HttpRequest(FULL_URL, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public JSONObject GetPOS_DAILYSTATS(String AppID, String MODULE, String usercode, String app_version, String fromdate, String todate, TXTP_GROUPS group) {
        JSONObject recList = null;

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");

            } else {
                String FULL_URL;
                FULL_URL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "POS_DAILYSTATS");

                //txtp_group
                switch (group){
                    case SALES:
                        params.put("txtp_group", "SALES");
                            break;
                    case RETURNS:
                        params.put("txtp_group", "RETURNS");
                            break;
                    default:
                        params.put("txtp_group", "ALL");
                            break;
                }

                params.put("fromdate", fromdate);
                params.put("todate", todate);
                params.put("module", MODULE);
                params.put("usercode", usercode);

                params.put("version", app_version);
                params = this.AddGlobalParams(params);

                recList = HttpRequest(FULL_URL, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public JSONObject GetITEMSTATS(String AppID, String MODULE, String usercode, String app_version, String fromdate, String todate, String stockcode, TXTP_GROUPS group) {
        JSONObject recList = null;

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");

            } else {
                String FULL_URL;
                FULL_URL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "ITEMSTATS");

                //txtp_group
                switch (group){
                    case SALES:
                        params.put("txtp_group", "SALES");
                            break;
                    case RETURNS:
                        params.put("txtp_group", "RETURNS");
                            break;
                    default:
                        params.put("txtp_group", "ALL");
                            break;
                }

                params.put("fromdate", fromdate);
                params.put("todate", todate);
                params.put("stockcode", stockcode);
                params.put("module", MODULE);
                params.put("usercode", usercode);

                params.put("version", app_version);
                params = this.AddGlobalParams(params);

                recList = HttpRequest(FULL_URL, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public JSONObject GetSUPPLIERSTATS(String AppID, String MODULE, String usercode, String app_version, String period, String account, TXTP_GROUPS group) {
        JSONObject recList = null;

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");

            } else {
                String FULL_URL;
                FULL_URL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SUPPLIERSTATS");

                //txtp_group
                switch (group){
                    case SALES:
                        params.put("txtp_group", "SALES");
                            break;
                    case RETURNS:
                        params.put("txtp_group", "RETURNS");
                            break;
                    default:
                        params.put("txtp_group", "ALL");
                            break;
                }

                params.put("period", period);
                params.put("account", account);
                params.put("module", MODULE);
                params.put("usercode", usercode);

                params.put("version", app_version);
                params = this.AddGlobalParams(params);

                recList = HttpRequest(FULL_URL, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public JSONObject GetICCREPORTS(String AppID, String MODULE, String usercode, String app_version) {
        JSONObject recList = null;

        ResetGlobals();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");

            } else {
                String FULL_URL;
                FULL_URL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "ICCREPORTS");

                params.put("module", MODULE);
                params.put("usercode", usercode);

                params.put("version", app_version);
                params = this.AddGlobalParams(params);

                recList = HttpRequest(FULL_URL, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

}
