package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.MOSTSOLDSTOCK;
import com.solrinix.genesis_core.model.TOPCREDITOR;
import com.solrinix.genesis_core.model.TOPDEBTORS;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the report endpoints. Every Get method sends one request and returns a non-null list.
 * On failure it appends an HTML fragment ("CODE: <b>…</b><br>MESSAGE: <b>…</b>") to ErrorMessage.
 * The codes are X-APP, X-0013, X-NULL, or whatever CODE the server sent. An empty list on its own
 * does not tell "no rows" apart from failure, so callers must also look at ErrorMessage.
 */
public class ServerConnection {

    /**
     * Appended to the X-NULL message after the server URL. The reference is final but the contents
     * can be changed, so whatever text it holds at that moment is shown.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Every Get method only appends to this builder, through StringBuilder.append, and never
     * replaces it here.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Prefixed straight onto "GET/" with no separator, so it must end with a slash. For example,
     * "base/" gives "base/GET/APP1/…".
     */
    public String ServerURL;

    /**
     * Most-sold stock over an fromap..toap range. The action is MOSTSOLDSTOCK, with a stockcode
     * filter, and each row goes through JSON2MOSTSOLDSTOCK.
     */
    public List<MOSTSOLDSTOCK> GetMOSTSOLDSTOCKS_AP(String AppID, String MODULE, String usercode, String app_version, String fromap,
                                                     String toap, String order_by, int max_records, String stockcode) {
        List<MOSTSOLDSTOCK> recList = new ArrayList<>();
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        JSONObject result;
        JSONArray RESULT;
        JSONObject jsonObj;
        try {
            // A null AppID or MODULE throws NullPointerException here instead of taking this
            // branch. The catch below then reports it as X-0013 with the exception message.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            // Path order is app, customer, company, branch, and AppID is upper-cased. For example,
            // AppID "sales" with customer 7, company 2 and branch 1 gives
            // "<ServerURL>GET/SALES/7/2/1".
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" +
                    GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            // A multimap, so a repeated put adds a second value under the key instead of replacing
            // it. ArrayListMultimap keys are hash-ordered, so the order of these put calls is not
            // the order the keys are iterated in.
            params = ArrayListMultimap.create();
            params.put("action", "MOSTSOLDSTOCK");
            params.put("fromap", fromap);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        // If building parameters fails in this block or the one above, the method returns at once
        // and no request is sent.
        try {
            params.put("toap", toap);
            params.put("stockcode", stockcode);
            params.put("order_by", order_by);
            // Sent as a decimal string, so 50 becomes "50". Zero and negative values are passed
            // through unchanged.
            params.put("max_records", String.valueOf(max_records));

            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            // The map returned here replaces params, and that returned map is what gets sent.
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if (result != null) {
                // Success is the string "0", compared ignoring case. If CODE is absent, getString
                // throws JSONException, which is reported as X-0013.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // get throws if RESULT is absent, which ends up as X-0013. If RESULT is
                    // present but not an array, the method returns an empty list and adds nothing
                    // to ErrorMessage.
                    if (result.get("RESULT") instanceof JSONArray)
                    {
                        RESULT = result.getJSONArray("RESULT");

                        for (int i = 0; i < RESULT.length(); i++) {
                            // An element that is not an object throws. The rows already added stay
                            // in recList, and that partial list is returned along with an X-0013
                            // message.
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2MOSTSOLDSTOCK(jsonObj));
                            }
                        }
                    }
                } else {
                    // An absent MESSAGE throws, which gives X-0013 instead of the "[CLOUD]"
                    // fallback. Only an empty MESSAGE reaches the else branch.
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
            } else {
                // A null result is reported with the configured ServerURL and then
                // FailedResultTips appended.
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            // Anything thrown after params are built ends up here. The method still returns
            // recList, which may already hold some rows.
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;

    }
    /**
     * Same flow as GetMOSTSOLDSTOCKS_AP, with the range sent as fromyear/toyear instead of
     * fromap/toap.
     */
    public List<MOSTSOLDSTOCK> GetMOSTSOLDSTOCKS_YEAR(String AppID, String MODULE, String usercode, String app_version, String fromyear,
                                                       String toyear, String order_by, int max_records, String stockcode) {
        List<MOSTSOLDSTOCK> recList = new ArrayList<>();
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        JSONObject result;
        JSONArray RESULT;
        JSONObject jsonObj;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" +
                    GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "MOSTSOLDSTOCK");
            params.put("fromyear", fromyear);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("toyear", toyear);
            params.put("stockcode", stockcode);
            params.put("order_by", order_by);
            params.put("max_records", String.valueOf(max_records));

            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray)
                    {
                        RESULT = result.getJSONArray("RESULT");

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2MOSTSOLDSTOCK(jsonObj));
                            }
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Top debtors over a fromdate..todate range. The action is TOPDEBTORS, with an account filter
     * instead of stockcode, and rows go through JSON2TOPDEBTORS. Validation, URL and error
     * handling match GetMOSTSOLDSTOCKS_AP.
     */
    public List<TOPDEBTORS> GetTOPDEBTORS_DATE(String AppID, String MODULE, String usercode, String app_version, String fromdate,
                                                          String todate, String order_by, int max_records, String account) {
        List<TOPDEBTORS> recList = new ArrayList<>();
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        JSONObject result;
        JSONArray RESULT;
        JSONObject jsonObj;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" +
                    GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "TOPDEBTORS");
            params.put("fromdate", fromdate);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("todate", todate);

            params.put("order_by", order_by);
            params.put("account", account);
            params.put("max_records", String.valueOf(max_records));

            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray)
                    {
                        RESULT = result.getJSONArray("RESULT");

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2TOPDEBTORS(jsonObj));
                            }
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }
    /**
     * Top debtors with the range sent as fromap/toap. Otherwise identical to GetTOPDEBTORS_DATE.
     */
    public List<TOPDEBTORS> GetTOPDEBTORS_AP(String AppID, String MODULE, String usercode, String app_version, String fromap,
                                                          String toap, String order_by, int max_records, String account) {
        List<TOPDEBTORS> recList = new ArrayList<>();
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        JSONObject result;
        JSONArray RESULT;
        JSONObject jsonObj;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" +
                    GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "TOPDEBTORS");
            params.put("fromap", fromap);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("toap", toap);

            params.put("account", account);
            params.put("order_by", order_by);
            params.put("max_records", String.valueOf(max_records));

            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray)
                    {
                        RESULT = result.getJSONArray("RESULT");

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2TOPDEBTORS(jsonObj));
                            }
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }
    /**
     * Top debtors with the range sent as fromyear/toyear. Otherwise identical to
     * GetTOPDEBTORS_DATE.
     */
    public List<TOPDEBTORS> GetTOPDEBTORS_YEAR(String AppID, String MODULE, String usercode, String app_version, String fromyear,
                                                          String toyear, String order_by, int max_records, String account) {
        List<TOPDEBTORS> recList = new ArrayList<>();
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        JSONObject result;
        JSONArray RESULT;
        JSONObject jsonObj;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" +
                    GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "TOPDEBTORS");
            params.put("fromyear", fromyear);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("toyear", toyear);

            params.put("account", account);
            params.put("order_by", order_by);
            params.put("max_records", String.valueOf(max_records));

            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray)
                    {
                        RESULT = result.getJSONArray("RESULT");

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2TOPDEBTORS(jsonObj));
                            }
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Top creditors over a fromdate..todate range, with an account filter. Rows go through
     * JSON2TOPCREDITORS into TOPCREDITOR. Validation, URL and error handling match the other Get
     * methods.
     */
    public List<TOPCREDITOR> GetTOPCREDITORS_DATE(String AppID, String MODULE, String usercode, String app_version, String fromdate,
                                                              String todate, String order_by, int max_records, String account) {
        List<TOPCREDITOR> recList = new ArrayList<>();
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        JSONObject result;
        JSONArray RESULT;
        JSONObject jsonObj;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" +
                    GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            // The action string is plural, "TOPCREDITORS", while the model type is the singular
            // TOPCREDITOR.
            params.put("action", "TOPCREDITORS");
            params.put("fromdate", fromdate);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("todate", todate);

            params.put("account", account);

            params.put("order_by", order_by);
            params.put("max_records", String.valueOf(max_records));

            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray)
                    {
                        RESULT = result.getJSONArray("RESULT");

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2TOPCREDITORS(jsonObj));
                            }
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }
}
