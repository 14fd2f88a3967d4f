package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.SVMTIMESHEETCATS;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the server's GET/PUT endpoints. Each list method returns an empty list on any failure
 * and reports the failure only by appending HTML text to ErrorMessage, so callers must check
 * ErrorMessage rather than the list size to tell "no rows" from "request failed".
 */
public class ServerConnection {
    /**
     * Appended after the server URL only when HttpRequest returns null, so it should hold hints
     * for connection-level failures rather than for server error codes.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Written as HTML fragments (bold tags and line breaks) and only ever appended to in this
     * class, so it is meant to be shown in an HTML-capable view.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Joined to "GET/" or "PUT/" with no separator, so it must end with a slash; for example, a
     * base ending in "api/" and AppID "pos" give "api/GET/POS/" followed by customer, company and
     * branch.
     */
    public String ServerURL;

    /**
     * Fetches area codes filtered by postcode. Both AppID and MODULE must be non-empty, or the
     * request is never sent and X-APP is recorded.
     */
    public List<ComboItem> GetAreaCodes(String AppID, String MODULE, String usercode, String app_version, String postcode) {
        JSONArray RESULT;
        JSONObject jsonObj;
        JSONObject result;
        List<ComboItem> recList = new ArrayList<>();

        // Runs before the try block, so an exception from it is not turned into an X-0013 message.
        ResetGlobals();
        try {
            // A null AppID or MODULE throws here inside the try block and is reported as X-0013,
            // not X-APP.
            if (!AppID.isEmpty() && !MODULE.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                
                // A multimap lets the same key be sent more than once; put appends rather than
                // replaces.
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "AREACODES");
                params.put("postcode", postcode);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                // AddGlobalParams returns the map to use, so its result must be reassigned.
                params = AddGlobalParams(params);                
                
                result = HttpRequest(FullURL, params);
                if (result != null) {
                    // getString throws if CODE is absent, which lands in the catch block as
                    // X-0013. Only the exact code "0", in any case, counts as success.
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        // A successful response whose RESULT is not an array yields an empty list
                        // with no error text, the same as a genuinely empty result.
                        if (result.get("RESULT") instanceof JSONArray) {
                            RESULT = result.getJSONArray("RESULT");

                            for (int i = 0; i < RESULT.length(); i++) {
                                jsonObj = RESULT.getJSONObject(i);

                                if (jsonObj != null) {
                                    recList.add(JSONObjectConvert.JSON2AREA_CODES(jsonObj));
                                }
                            }
                        }
                    } else {
                        // getString throws if MESSAGE is absent, so an error response must carry a
                        // MESSAGE key, even an empty one, to produce the fallback text below.
                        if (!result.getString("MESSAGE").isEmpty()) {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    // Applied to both successful and error responses, but not when the response is
                    // null or an exception was thrown.
                    SetGlobals(result);
                } else {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // getMessage can be null, in which case the literal text "null" is appended.
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Same request and error handling as GetAreaCodes, using the DEBAREA action and no postcode
     * filter.
     */
    public List<ComboItem> GetDebtorAreas(String AppID, String MODULE, String usercode, String app_version) {
        JSONArray RESULT;
        JSONObject jsonObj;
        JSONObject result;
        List<ComboItem> recList = new ArrayList<>();

        ResetGlobals();
        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "DEBAREA");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);
                
                result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")){
                        if (result.get("RESULT") instanceof JSONArray) {
                            RESULT = result.getJSONArray("RESULT");

                            for (int i = 0; i < RESULT.length(); i++) {
                                jsonObj = RESULT.getJSONObject(i);

                                if (jsonObj != null) {
                                    recList.add(JSONObjectConvert.JSON2DEBAREA(jsonObj));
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
                    SetGlobals(result);
                } else {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Same request and error handling as GetAreaCodes, using the DEBREGION action and no postcode
     * filter.
     */
    public List<ComboItem> GetDebtorRegions(String AppID, String MODULE, String usercode, String app_version) {
        JSONArray RESULT;
        JSONObject jsonObj;
        JSONObject result;
        List<ComboItem> recList = new ArrayList<>();

        ResetGlobals();
        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "DEBREGION");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);
                
                result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if (result.get("RESULT") instanceof JSONArray) {
                            RESULT = result.getJSONArray("RESULT");

                            for (int i = 0; i < RESULT.length(); i++) {
                                jsonObj = RESULT.getJSONObject(i);

                                if (jsonObj != null) {
                                    recList.add(JSONObjectConvert.JSON2DEBREGION(jsonObj));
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
                    SetGlobals(result);
                } else {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Same request and error handling as GetAreaCodes, using the POSVIPCATEGORY action and no
     * postcode filter.
     */
    public List<ComboItem> GetVIPCategory(String AppID, String MODULE, String usercode, String app_version) {
        JSONArray RESULT;
        JSONObject jsonObj;
        JSONObject result;
        List<ComboItem> recList = new ArrayList<>();

        ResetGlobals();
        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "POSVIPCATEGORY");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);
                
                result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if (result.get("RESULT") instanceof JSONArray) {
                            RESULT = result.getJSONArray("RESULT");

                            for (int i = 0; i < RESULT.length(); i++) {
                                jsonObj = RESULT.getJSONObject(i);

                                if (jsonObj != null) {
                                    recList.add(JSONObjectConvert.JSON2POSVIPCATEGORY(jsonObj));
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
                    SetGlobals(result);
                } else {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Saves a VIP member through a PUT request. Results go into the returned array instead of
     * ErrorMessage: slot 0 holds the code, slot 1 the message and slot 2 the VIP number, which is
     * filled only on success. SetGlobals is never called here.
     */
    public SparseArray<String> saveVIPMember(String AppID, String MODULE, HashMap<String, String> param, String usercode, String app_version) {
        // The defaults remain only if something before the try block throws; every path inside the
        // try block overwrites all three slots.
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        ResetGlobals();
        try {
            // Only AppID is checked here, so an empty MODULE is still sent.
            if (!AppID.isEmpty()) {                
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_VIPMEMBER");
                // Map keys are read in upper case but sent under the server's lower-case names;
                // for example, BRCATEGORY is sent as branchcategory and CO as vip_co.
                params.put("idnum", Utils.Map_String(param, "ID"));
                params.put("cellphone", Utils.Map_String(param, "CELLPHONE"));
                params.put("email", Utils.Map_String(param, "EMAIL"));
                params.put("postcode", Utils.Map_String(param, "POSTCODE"));
                params.put("address1", Utils.Map_String(param, "ADDRESS1"));
                params.put("address2", Utils.Map_String(param, "ADDRESS2"));
                params.put("address3", Utils.Map_String(param, "ADDRESS3"));
                params.put("address4", Utils.Map_String(param, "ADDRESS4"));
                params.put("name", Utils.Map_String(param, "NAME"));
                params.put("branchcategory", Utils.Map_String(param, "BRCATEGORY"));
                params.put("vip_branch", Utils.Map_String(param, "BRANCH"));
                params.put("vip_co", Utils.Map_String(param, "CO"));
                params.put("area", Utils.Map_String(param, "AREA"));
                params.put("suburb", Utils.Map_String(param, "SUBURB"));
                params.put("category", Utils.Map_String(param, "CATEGORY"));
                params.put("title", Utils.Map_String(param, "TITLE"));
                params.put("gender", Utils.Map_String(param, "GENDER"));
                params.put("dob", Utils.Map_String(param, "DOB"));
                params.put("vipnum", Utils.Map_String(param, "VIPNUM"));
                params.put("vipcard", Utils.Map_String(param, "VIPCARD"));
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);
                
                JSONObject result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        // The number the server assigns is returned to the caller through slot 2.
                        res.put(2, Utils.JSON_String(result, "VIPNUM"));
                    } else{
                        // As in the list methods, a missing MESSAGE key throws and ends up as
                        // X-0013.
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
                } else {
                    res.put(0, "X-NULL"); 
                    res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    res.put(2, "");
                }
            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            // Can be null when the exception carries no message. Unlike the other methods, the
            // stack trace is not printed.
            res.put(1, ex.getMessage());
            res.put(2, "");
        }

        return res;
    }

    /**
     * Note that the parameter order is app_version before usercode, which is the reverse of the
     * other methods. Both are Strings, so swapped arguments still compile.
     */
    public List<SVMTIMESHEETCATS> GetTimeSheetCats(String AppID, String MODULE, String app_version, String usercode,
                                                   String LOB, String keyword, int page, int pagemax, boolean pagination) {
        JSONArray RESULT;
        JSONObject jsonObj;
        JSONObject result;
        List<SVMTIMESHEETCATS> recList = new ArrayList<>();

        ResetGlobals();
        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SVMTIMESHEETCATS");
                // Page numbers are sent as decimal text without validation, so zero or negative
                // values reach the server unchanged.
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                // The server receives "Y" or "N", not a boolean literal.
                params.put("pagination", pagination ? "Y" : "N");
                params.put("lob", LOB);
                params.put("keyword", keyword);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);
                
                result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if (result.get("RESULT") instanceof JSONArray) {
                            RESULT = result.getJSONArray("RESULT");

                            for (int i = 0; i < RESULT.length(); i++) {
                                jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    SVMTIMESHEETCATS obj = JSONObjectConvert.JSON2SVMTIMESHEETCAT(jsonObj);
                                    // The converter may return null for a row, and such rows are
                                    // dropped, so the list can be shorter than RESULT.
                                    if(obj != null) recList.add(obj);                                    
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
                    SetGlobals(result);
                } else {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }
}
