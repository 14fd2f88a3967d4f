package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DEBRecureHdr;
import com.solrinix.genesis_core.model.DOCHeader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each search method returns a list that is never null. The list is empty both on failure and when
 * nothing matches, so callers must check ErrorMessage to tell the two cases apart.
 */
public class ServerConnection {

    //Error Message Catcher
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Errors are appended here as HTML fragments ("CODE: <b>..</b><br>MESSAGE: <b>..</b>"), so
     * whatever displays this text must render HTML. The search methods append to it and never
     * clear it.
     */
    public StringBuilder ErrorMessage = new StringBuilder();

    //Page & Record
    public int PAGE_NUM = 1;
    /**
     * This is only the starting value. After a successful search it holds the server's PAGE_MAX,
     * or 0 if the server sent none.
     */
    public int PAGE_MAX = 12;
    public int TOTAL_RECORDS = 0;
    public int TOTAL_PAGES = 0;
    public String ServerURL;

    /**
     * Fetches one page of recurring-invoice headers. Any exception inside the try blocks, such as
     * a null AppID or a null status array, is caught and reported as X-0013 instead of being
     * thrown.
     */
    public List<DEBRecureHdr> SearchRecureInvoice(String AppID, String MODULE, String usercode, String app_version, String keyword, String[] status, int page, int pagemax, boolean pagination) {
        final List<DEBRecureHdr> recList = new ArrayList<>();
        // This runs before the AppID check, so even a call rejected with X-APP has already done
        // it.
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        try {
            // Only emptiness is tested here. A null AppID or MODULE throws inside this try and
            // ends up as X-0013, not X-APP. An empty MODULE also gets the "App-ID is Missing"
            // text.
            if (!(AppID.isEmpty() || MODULE.isEmpty())) {
                // ServerURL is joined without a separator, so it must end with "/". For example,
                // "srv/" with AppID "inv" gives "srv/GET/INV/<customer>/<company>/<branch>". A
                // null ServerURL becomes the text "null" here.
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            // A multimap is used so that "status[]" can repeat. Entries keep insertion order, and
            // duplicate statuses are sent twice.
            params = ArrayListMultimap.create();
            params.put("action", "RECUREINVOICES");
            params.put("keyword", keyword);
            // An empty array sends no "status[]" entries at all. A null array throws and returns
            // an empty list with X-0013.
            for (final String status_ : status) {
                params.put("status[]", status_);
            }
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            // The server receives pagination as "Y"/"N", not as true/false.
            params.put("pagination", (pagination ? "Y" : "N"));
            params.put("module", MODULE);
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("usercode", usercode);
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            // ADD GLOBAL PARAMS
            params = AddGlobalParams(params);
            // AddGlobalParams replaces params with what it returns, so it must run after every
            // request-specific entry has been added.
            final JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                //CHECK STATUS
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    //SUCCESSED GET DATA FROM SERVER
                    if (result.get("RESULT") instanceof JSONArray) {
                        // When RESULT is not an array, the list stays empty but the page counters
                        // below are still updated. A missing RESULT key throws and is reported as
                        // X-0013.
                        final JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            // If an element fails to parse partway through, the catch below
                            // returns the rows already added together with an X-0013 message.
                            final JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2RECUREHDR(jsonObj));
                            }
                        }
                    }
                    //PAGINATION
                    PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0);
                    // Like PAGE_NUM above, each counter becomes 0 when its field is missing or
                    // empty. On a non-zero CODE none of them are assigned in this method.
                    PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0);
                    TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0);
                    TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0);
                } else {
                    //CLOUD GET ERROR
                    if (!result.getString("MESSAGE").isEmpty()) {
                        // Any CODE other than "0" (compared case-insensitively) is a server-side
                        // error. A response with no CODE or MESSAGE key throws and is reported as
                        // X-0013.
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                //GET GLOBALS
                SetGlobals(result);
            } else {
                // A null response skips SetGlobals. FailedResultTips is appended only in this
                // case.
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }
        } catch (Exception Ex) {
            // The request has already been sent by the time this catch can run, so side effects on
            // the server are not undone.
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
        }
        return recList;
    }


    /**
     * Same flow as SearchRecureInvoice but for action ORDERS, filtered by debtor and del_method.
     * Rows are parsed with JSON2DOCUMENT.
     */
    public List<DOCHeader> SearchOrders(String AppID, String MODULE, String usercode, String app_version, String debtor, String txtp, String keyword, String[] status, String del_method, int page, int pagemax, boolean pagination) {
        final List<DOCHeader> recList = new ArrayList<>();
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        try {
            // As above, a null AppID or MODULE yields X-0013 rather than X-APP.
            if (!(AppID.isEmpty() || MODULE.isEmpty())) {
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            // debtor and del_method are sent even when null or empty. Filtering on them is left to
            // the server.
            params = ArrayListMultimap.create();
            params.put("action", "ORDERS");
            params.put("debtor", debtor);
            params.put("txtp", txtp);
            params.put("keyword", keyword);
            params.put("del_method", del_method);
            // Each status becomes its own "status[]" entry. A null array ends the call with
            // X-0013.
            for (final String status_ : status) {
                params.put("status[]", status_);
            }
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", (pagination ? "Y" : "N"));
            params.put("module", MODULE);
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("usercode", usercode);
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            // ADD GLOBAL PARAMS
            params = AddGlobalParams(params);
            // params must already contain the global entries at this point, because
            // AddGlobalParams returned a replacement map.
            final JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                //CHECK STATUS
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    //SUCCESSED GET DATA FROM SERVER
                    if (result.get("RESULT") instanceof JSONArray) {
                        final JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            final JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DOCUMENT(jsonObj));
                            }
                        }
                    }
                    //PAGINATION
                    PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0);
                    // Counters fall back to 0 on a missing or empty field, matching
                    // SearchRecureInvoice.
                    PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0);
                    TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0);
                    TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0);
                } else {
                    //CLOUD GET ERROR
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                //GET GLOBALS
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Same as SearchOrders but filtered by till instead of debtor. No del_method is sent.
     */
    public List<DOCHeader> SearchOrders_ByTill(String AppID, String MODULE, String usercode, String app_version, String till, String txtp, String keyword, String[] status, int page, int pagemax, boolean pagination) {
        final List<DOCHeader> recList = new ArrayList<>();
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        try {
            if (!(AppID.isEmpty() || MODULE.isEmpty())) {
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            params = ArrayListMultimap.create();
            params.put("action", "ORDERS");
            // All three order searches use action ORDERS, so the filter key (debtor, till or rep)
            // is the only thing that tells them apart on the request.
            params.put("till", till);
            params.put("txtp", txtp);
            params.put("keyword", keyword);
            for (final String status_ : status) {
                params.put("status[]", status_);
            }
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", (pagination ? "Y" : "N"));
            params.put("module", MODULE);
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("usercode", usercode);
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            // ADD GLOBAL PARAMS
            params = AddGlobalParams(params);
            // A null result falls through to X-NULL with no page counters touched.
            final JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                //CHECK STATUS
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    //SUCCESSED GET DATA FROM SERVER
                    if (result.get("RESULT") instanceof JSONArray) {
                        final JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            final JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DOCUMENT(jsonObj));
                            }
                        }
                    }
                    //PAGINATION
                    PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0);
                    PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0);
                    TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0);
                    TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0);
                } else {
                    //CLOUD GET ERROR
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                //GET GLOBALS
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Same as SearchOrders but filtered by rep instead of debtor. No del_method is sent.
     */
    public List<DOCHeader> SearchOrders_ByRep(String AppID, String MODULE, String usercode, String app_version, String rep, String txtp, String keyword, String[] status, int page, int pagemax, boolean pagination) {
        final List<DOCHeader> recList = new ArrayList<>();
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;
        try {
            if (!(AppID.isEmpty() || MODULE.isEmpty())) {
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            params = ArrayListMultimap.create();
            params.put("action", "ORDERS");
            // Only one of debtor, till or rep is ever sent by a single method.
            params.put("rep", rep);
            params.put("txtp", txtp);
            params.put("keyword", keyword);
            for (final String status_ : status) {
                params.put("status[]", status_);
            }
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", (pagination ? "Y" : "N"));
            params.put("module", MODULE);
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("usercode", usercode);
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("version", app_version);
            // ADD GLOBAL PARAMS
            params = AddGlobalParams(params);
            // As in the other searches, a partially filled list can come back together with an
            // X-0013 message.
            final JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                //CHECK STATUS
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    //SUCCESSED GET DATA FROM SERVER
                    if (result.get("RESULT") instanceof JSONArray) {
                        final JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            final JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DOCUMENT(jsonObj));
                            }
                        }
                    }
                    //PAGINATION
                    PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0);
                    PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0);
                    TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0);
                    TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0);
                } else {
                    //CLOUD GET ERROR
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                //GET GLOBALS
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(Ex.getMessage()).append("</b>");
        }
        return recList;
    }

}
