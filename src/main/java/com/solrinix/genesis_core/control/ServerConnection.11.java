package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.CodeMaster;
import com.solrinix.genesis_core.model.POSTillMaster;
import com.solrinix.genesis_core.model.POSVoucher;
import com.solrinix.genesis_core.model.SysTender;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call builds a request from GLOBAL_SESSION and the arguments, then returns what it parsed.
 * Failures are never thrown: they are written as HTML into ErrorMessage, or into the result array
 * for the PUT call.
 */
public class ServerConnection {
    public String ServerURL;
    /**
     * Appended after the X-NULL message. Because the field is final, callers can add to it but
     * cannot replace it.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Paging fields. Only the keyword overload of GetCodeMasters writes them, and only when the
     * server answers with CODE 0.
     */
    public int PAGE_NUM = 1;
    public int PAGE_MAX = 12;
    public int TOTAL_RECORDS = 0;
    public int TOTAL_PAGES = 0;

    //SYSTENDER
    public List<SysTender> GetSysTenders(String AppID, String MODULE, String usercode)
    {
        List<SysTender> recList = new ArrayList<>();
        ResetGlobals();
        try
        {
            // A null AppID or MODULE throws here and is reported as X-0013. An empty MODULE is
            // reported under the App-ID message.
            if((!AppID.isEmpty()) && (!MODULE.isEmpty()))
            {
                // ServerURL is joined directly to "GET/" with no separator added, so it must end
                // with one. For example, AppID "pos" gives ServerURL + "GET/POS/" + CUSTOMER_ID +
                // "/" + ACCOUNT_COMPANY + "/" + ACCOUNT_BRANCH.
                String FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();

                params.put("action", "SYSTENDERS");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                // Global parameters are added last, and the returned map replaces params.
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);

                // This clears the local tenders on every call that gets this far, even when the
                // result is null or an error. Only a CODE of 0 writes them back.
                GLOBAL_SESSION.myDB.clearSysTenders();
                if(result != null) {
                    // CODE "0" is success. A missing CODE or MESSAGE key makes getString throw,
                    // and the catch below reports it as X-0013.
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        // A missing RESULT key throws. A RESULT that is present but not an array
                        // leaves the list empty.
                        if(result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    // The converter's return value is added without a null check.
                                    recList.add(JSONObjectConvert.JSON2SYSTENDER(jsonObj));
                                }
                            }
                        }
                        // Runs for any CODE 0 answer, so an empty or non-array RESULT stores an
                        // empty list. If parsing throws midway, this line is skipped, and the
                        // caller still gets the records parsed so far.
                        GLOBAL_SESSION.myDB.createSysTender(recList);
                    } else {
                        if(!result.getString("MESSAGE").isEmpty()) {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    // Runs for every non-null result, whether it succeeded or failed.
                    SetGlobals(result);
                } else {
                    this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    this.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // If the exception has no message, StringBuilder appends "null".
            this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    //CODEMASTER
    public List<CodeMaster> GetCodeMasters(String AppID, String MODULE, String usercode, String app_version, String codetype, int page, int pagemax, boolean pagination)
    {
        List<CodeMaster> recList = new ArrayList<>();
        // Replaces the builder instead of clearing it, so a reference taken before this call keeps
        // the old text. The paging fields are left as they were.
        ErrorMessage = new StringBuilder();
        try
        {
            if(!AppID.isEmpty() && !MODULE.isEmpty())
            {
                String FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "CODEMASTER");
                params.put("codetype", codetype);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                // The server expects "Y" or "N", not a boolean.
                params.put("pagination", (pagination ? "Y" : "N"));
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);
                if(result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if(result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    CodeMaster obj = JSONObjectConvert.JSON2CODEMASTER(jsonObj);
                                    // Records the converter rejects are skipped, so the list can
                                    // be shorter than RESULT.
                                    if(obj != null)
                                        recList.add(obj);
                                }
                            }
                        }
                    } else {
                        if(!result.getString("MESSAGE").isEmpty()) {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                } else {
                    this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    this.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public List<CodeMaster> GetCodeMasters(String AppID, String MODULE, String usercode, String app_version, String codetype, String OrderBy, int page, int pagemax, boolean pagination)
    {
        List<CodeMaster> recList = new ArrayList<>();
        ErrorMessage = new StringBuilder();
        try
        {
            if(!AppID.isEmpty() && !MODULE.isEmpty())
            {
                String FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "CODEMASTER");
                params.put("codetype", codetype);
                // Same as the overload above, plus an order_by parameter.
                params.put("order_by", OrderBy);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                params.put("pagination", (pagination ? "Y" : "N"));
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);
                if(result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if(result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    CodeMaster obj = JSONObjectConvert.JSON2CODEMASTER(jsonObj);
                                    if(obj != null)
                                        recList.add(obj);
                                }
                            }
                        }
                    } else {
                        if(!result.getString("MESSAGE").isEmpty()) {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                } else {
                    this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    this.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public List<CodeMaster> GetCodeMasters(String AppID, String MODULE, String usercode, String app_version, String codetype, String keyword, String OrderBy, int page, int pagemax, boolean pagination)
    {
        List<CodeMaster> recList = new ArrayList<>();
        ErrorMessage = new StringBuilder();
        try
        {
            if(!AppID.isEmpty() && !MODULE.isEmpty())
            {
                String FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "CODEMASTER");
                // Adds keyword and order_by, and this is the only overload that reads paging
                // values back.
                params.put("keyword", keyword);
                params.put("codetype", codetype);
                params.put("order_by", OrderBy);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                params.put("pagination", (pagination ? "Y" : "N"));
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);
                if(result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if(result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    CodeMaster obj = JSONObjectConvert.JSON2CODEMASTER(jsonObj);
                                    if(obj != null)
                                        recList.add(obj);
                                }
                            }
                        }
                        // Each value is converted with Utils.String2Int, and a missing or empty
                        // key becomes 0. For example, PAGE "3" with no TOTAL_PAGES key gives
                        // PAGE_NUM 3 and TOTAL_PAGES 0. Note that a missing PAGE_MAX sets 0, not
                        // the default of 12.
                        this.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0);
                        this.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0);
                        this.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0);
                        this.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0);
                    } else {
                        if(!result.getString("MESSAGE").isEmpty()) {
                            // The service version is added to the error text only when the server
                            // sends one.
                            if(result.has("VERSION"))
                                this.ErrorMessage.append("SERVICE VERSION: <b>").append(result.getString("VERSION")).append("</b><br>");

                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            if(result.has("VERSION"))
                                this.ErrorMessage.append("SERVICE VERSION: <b>").append(result.getString("VERSION")).append("</b><br>");

                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                } else {
                    this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    this.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    //POSVOUCHER
    public POSVoucher GetPOSVoucher(String AppID, String MODULE, String usercode, String voucherno)
    {
        POSVoucher obj = null;
        // Starts from the same reset state as GetSysTenders.
        ResetGlobals();
        try
        {
            if((!AppID.isEmpty()) && (!MODULE.isEmpty()))
            {
                String FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "POSVOUCHER");
                params.put("voucherno", voucherno);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);
                if(result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if(result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    // Each element overwrites obj, so the last non-null converted
                                    // element wins. An empty RESULT returns null, as does any
                                    // failure.
                                    obj = JSONObjectConvert.JSON2POSVOUCHER(jsonObj);
                                }
                            }
                        }
                    } else {
                        if(!result.getString("MESSAGE").isEmpty()) {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                } else {
                    this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    this.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        // A null return does not tell the caller why. Check ErrorMessage to tell "not found" apart
        // from an error.
        return obj;
    }

    //POSTILL_MASTER
    public SparseArray<String> update_POSTILL_Status(String AppID, String MODULE, String usercode, POSTillMaster curTill, String status, String unlockkey, String details, String tilluser)
    {
        // Key 0 holds the result code, 1 the message, and 2 the reference. The reference is always
        // "" on every path shown.
        SparseArray<String> res = new SparseArray<>();
        // These defaults are returned only if no branch below overwrites them. Every branch does,
        // so "X-000" is not normally seen.
        res.put(0, "X-000"); //RESULT CODE
        res.put(1, "Failed To Connect"); //RESULT MESSAGE
        res.put(2, ""); //RESULT REFERENCE
        try
        {
            // Only AppID is checked here. MODULE may be empty and is still sent.
            if((!AppID.isEmpty()))
            {
                // Same path layout as the GET calls, but under "PUT/".
                String FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "UPDATE_POSTILL_STATUS");
                // A null curTill throws here and is returned as X-0013.
                params.put("tillno", curTill.TILLNO);
                params.put("status", status);
                params.put("unlockkey", unlockkey);
                params.put("details", details);
                params.put("tilluser", tilluser);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);
                if(result != null) {
                    if(result.getString("CODE").equalsIgnoreCase("0")) {
                        // On success the server's own CODE and MESSAGE are returned as they are.
                        res.put(0, Utils.JSON_String(result, "CODE")); //RESULT CODE
                        res.put(1, Utils.JSON_String(result, "MESSAGE")); //RESULT MESSAGE
                        res.put(2, ""); //RESULT REFERENCE
                    } else {
                        if(!result.getString("MESSAGE").isEmpty()) {
                            res.put(0, Utils.JSON_String(result, "CODE")); //RESULT CODE
                            res.put(1, Utils.JSON_String(result, "MESSAGE")); //RESULT MESSAGE
                            res.put(2, ""); //RESULT REFERENCE
                        } else {
                            res.put(0, Utils.JSON_String(result, "CODE")); //RESULT CODE
                            res.put(1, "[CLOUD] Failed To Get Message!!"); //RESULT MESSAGE
                            res.put(2, ""); //RESULT REFERENCE
                        }
                    }
                } else {
                    // Unlike the GET calls, this message leaves out ServerURL and
                    // FailedResultTips.
                    res.put(0, "X-NULL"); //RESULT CODE
                    res.put(1, "Sorry, Failed To Get Result From Cloud!!"); //RESULT MESSAGE
                    res.put(2, ""); //RESULT REFERENCE
                }
            } else {
                res.put(0, "X-APP"); //RESULT CODE
                res.put(1, "Sorry, AppID is Missing!!"); //RESULT MESSAGE
                res.put(2, ""); //RESULT REFERENCE
            }
        } catch (Exception ex) {
            res.put(0, "X-0013"); //RESULT CODE
            // ex.getMessage() can be null, so key 1 may hold null.
            res.put(1, ex.getMessage()); //RESULT MESSAGE
            res.put(2, ""); //RESULT REFERENCE
        }
        return res;
    }

}
