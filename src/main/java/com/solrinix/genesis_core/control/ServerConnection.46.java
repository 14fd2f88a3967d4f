package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.GLTXAN;
import com.solrinix.genesis_core.model.TOPCREDITOR;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every fetch method returns a non-null list and never throws; failures are appended to
 * ErrorMessage as an HTML fragment of the form "CODE: <b>..</b><br>MESSAGE: <b>..</b>".
 */
public class ServerConnection {
    /**
     * Appended after the message for a null HttpRequest result; whatever it holds at that moment
     * is shown with it.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Callers must read this to tell a failure from a genuinely empty result, because both return
     * an empty list.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Must end with "/" because "GET/" is appended directly; if it is null the URL begins with
     * "nullGET/".
     */
    public String ServerURL;

    /**
     * Fetches TOPCREDITOR rows for a fromap to toap range. A null AppID or MODULE throws on
     * isEmpty and is reported as X-0013, not X-APP.
     */
    public List<TOPCREDITOR> GetTOPCREDITORS_AP(String AppID, String MODULE, String usercode, String app_version, String fromap, String toap, String order_by, int max_records, String account) {
        List<TOPCREDITOR> recList = new ArrayList<>();
        ResetGlobals();
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }
            // AppID is upper-cased in the path but MODULE is sent as given. For example ServerURL
            // "S/" and AppID "ab" give "S/GET/AB/" followed by the session customer, company and
            // branch.
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            // ArrayListMultimap keeps insertion order per key and accepts null values, so null
            // range, account or order arguments are stored, not rejected.
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "TOPCREDITORS");
            params.put("fromap", fromap);
            try {
                params.put("toap", toap);
                params.put("account", account);
                params.put("order_by", order_by);
                // Sent unchecked, so a zero or negative count goes out as "0" or "-1".
                params.put("max_records", String.valueOf(max_records));
                params.put("module", MODULE);
                params.put("usercode", usercode);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorMessage.append("CODE: <b>X-0013</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
                return recList;
            }
            // Request Connection
            params.put("version", app_version);
            // The map returned here, not the one built above, is what gets sent.
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            // A null result is reported with the ServerURL in the message.
            if (result == null) {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
                return recList;
            } else if (result.getString("CODE").equalsIgnoreCase("0")) {
                // If RESULT is missing, get throws and the call reports X-0013; if it is present
                // but not an array, the call succeeds with an empty list and no error text.
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i < RESULT.length(); i++) {
                        // getJSONObject throws on a non-object element, which stops the loop part
                        // way through.
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            recList.add(JSONObjectConvert.JSON2TOPCREDITORS(jsonObj));
                        }
                    }
                }
                return recList;
            } else if (!result.getString("MESSAGE").isEmpty()) {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                return recList;
            } else {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                return recList;
            }
        } catch (Exception ex) {
            // recList is declared outside this try, so rows converted before a failure in the loop
            // are returned together with the X-0013 error.
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * Same flow and error rules as GetTOPCREDITORS_AP, with the range sent as fromyear and toyear.
     */
    public List<TOPCREDITOR> GetTOPCREDITORS_YEAR(String AppID, String MODULE, String usercode, String app_version, String fromyear, String toyear, String order_by, int max_records, String account) {
        List<TOPCREDITOR> recList = new ArrayList<>();
        ResetGlobals();
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "TOPCREDITORS");
            params.put("fromyear", fromyear);
            try {
                params.put("toyear", toyear);
                params.put("account", account);
                params.put("order_by", order_by);
                params.put("max_records", String.valueOf(max_records));
                params.put("module", MODULE);
                params.put("usercode", usercode);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorMessage.append("CODE: <b>X-0013</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
                return recList;
            }
            // Request Connection
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result == null) {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
                return recList;
            } else if (result.getString("CODE").equalsIgnoreCase("0")) {
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i < RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            recList.add(JSONObjectConvert.JSON2TOPCREDITORS(jsonObj));
                        }
                    }
                }
                return recList;
            } else if (!result.getString("MESSAGE").isEmpty()) {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                return recList;
            } else {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * Fetches GLTXAN rows for a fromdate to todate range under action "GLGTXAN", with the same
     * error and return rules as GetTOPCREDITORS_AP.
     */
    public List<GLTXAN> GetGLTXAN_DATE(String AppID, String MODULE, String usercode, String app_version, String fromdate, String todate, String order_by, int max_records, String account, String category) {
        List<GLTXAN> recList = new ArrayList<>();
        ResetGlobals();
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "GLGTXAN");
            params.put("fromdate", fromdate);
            try {
                params.put("todate", todate);
                // The GL actions take the account under "glaccno", not "account" as the creditor
                // queries do.
                params.put("glaccno", account);
                // category is the one extra filter the GL queries send beyond the creditor ones.
                params.put("category", category);
                params.put("order_by", order_by);
                params.put("max_records", String.valueOf(max_records));
                params.put("module", MODULE);
                params.put("usercode", usercode);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorMessage.append("CODE: <b>X-0013</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
                return recList;
            }
            // Request Connection
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result == null) {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
                return recList;
            } else if (result.getString("CODE").equalsIgnoreCase("0")) {
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i < RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            recList.add(JSONObjectConvert.JSON2GLTXAN(jsonObj));
                        }
                    }
                }
                return recList;
            } else if (!result.getString("MESSAGE").isEmpty()) {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                return recList;
            } else {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * Same as GetGLTXAN_DATE with the range sent as fromap and toap.
     */
    public List<GLTXAN> GetGLTXAN_AP(String AppID, String MODULE, String usercode, String app_version, String fromap, String toap, String order_by, int max_records, String account, String category) {
        List<GLTXAN> recList = new ArrayList<>();
        ResetGlobals();
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "GLGTXAN");
            params.put("fromap", fromap);
            try {
                params.put("toap", toap);
                params.put("glaccno", account);
                params.put("category", category);
                params.put("order_by", order_by);
                params.put("max_records", String.valueOf(max_records));
                params.put("module", MODULE);
                params.put("usercode", usercode);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorMessage.append("CODE: <b>X-0013</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
                return recList;
            }
            // Request Connection
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result == null) {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
                return recList;
            } else if (result.getString("CODE").equalsIgnoreCase("0")) {
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i < RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            recList.add(JSONObjectConvert.JSON2GLTXAN(jsonObj));
                        }
                    }
                }
                return recList;
            } else if (!result.getString("MESSAGE").isEmpty()) {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                return recList;
            } else {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * Same as GetGLTXAN_DATE with the range sent as fromyear and toyear.
     */
    public List<GLTXAN> GetGLTXAN_YEAR(String AppID, String MODULE, String usercode, String app_version, String fromyear, String toyear, String order_by, int max_records, String account, String category) {
        List<GLTXAN> recList = new ArrayList<>();
        ResetGlobals();
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "GLGTXAN");
            params.put("fromyear", fromyear);
            try {
                params.put("toyear", toyear);
                params.put("glaccno", account);
                params.put("category", category);
                params.put("order_by", order_by);
                params.put("max_records", String.valueOf(max_records));
                params.put("module", MODULE);
                params.put("usercode", usercode);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorMessage.append("CODE: <b>X-0013</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
                return recList;
            }
            // Request Connection
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result == null) {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
                return recList;
            } else if (result.getString("CODE").equalsIgnoreCase("0")) {
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i < RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            recList.add(JSONObjectConvert.JSON2GLTXAN(jsonObj));
                        }
                    }
                }
                return recList;
            } else if (!result.getString("MESSAGE").isEmpty()) {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                return recList;
            } else {
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

}
