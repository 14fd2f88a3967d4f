package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.CRDMASTER;
import com.solrinix.genesis_core.model.DEBContact;
import com.solrinix.genesis_core.model.DEBMaster;
import com.solrinix.genesis_core.model.SysBranch;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request method reports failure only by appending to ErrorMessage, never by throwing, so
 * callers should read ErrorMessage after a call and before the next call on the same instance.
 */
public class ServerConnection {

    public String ServerURL;
    public final StringBuilder FailedResultTips = new StringBuilder();
    public StringBuilder ErrorMessage = new StringBuilder();

    /**
     * Fetches one page of debtors. The list is never null. On any failure it is empty or partly
     * filled, and ErrorMessage holds "CODE: <b>..</b><br>MESSAGE: <b>..</b>", so an empty list
     * alone does not separate no rows from failure.
     */
    public List<DEBMaster> SearchDebtors(String AppID, String MODULE, String usercode,
                                         String app_version, String filter, String keyword, String rep,
                                         boolean ignore_rep, int page, int pagemax, boolean pagination) {
        List<DEBMaster> recList = new ArrayList<>();
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            // A null AppID or MODULE throws here instead of failing the check, so it is reported
            // as X-0013, not X-APP.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            } else {
                // ServerURL must end with a slash, since "GET/" is appended directly. The path is
                // GET/{APPID}/{CUSTOMER_ID}/{ACCOUNT_COMPANY}/{ACCOUNT_BRANCH}, with AppID
                // upper-cased: "crm" becomes "CRM". No segment is encoded here.
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID +
                        "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            }

            params = ArrayListMultimap.create();
            params.put("action", "DEBTORS");
            params.put("filter", filter);
            params.put("keyword", keyword);
            // With ignore_rep set, rep is still sent but as an empty string, so the key is always
            // present.
            params.put("rep", ignore_rep ? "" : rep);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            // Pagination is sent as "Y" or "N", and page and pagemax go as decimal strings: page 2
            // with pagemax 50 sends "2" and "50".
            params.put("pagination", pagination ? "Y" : "N");
            // params takes the returned map, so AddGlobalParams may hand back a new map instead of
            // adding to this one.
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                // CODE is compared as a string, and "0" means success. A missing CODE or MESSAGE
                // key makes getString throw, as does a missing RESULT key on success; both end in
                // the catch as X-0013.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // If RESULT is present but not an array, nothing is read and no error is set,
                    // so the caller gets an empty list that looks like zero rows.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            // getJSONObject throws on an element that is not an object; the catch
                            // then reports X-0013, but rows added before it stay in the returned
                            // list.
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DEBTOR(jsonObj));
                            }
                        }
                    }
                } else {
                    // An empty MESSAGE is replaced by a fixed placeholder, and the server's CODE
                    // is shown either way.
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                // SetGlobals runs after both a success and a server error, but not when the
                // response is null or an exception is thrown.
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                // ServerURL and FailedResultTips go into the message as they are, and
                // FailedResultTips follows the closing bold tag.
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // getMessage() can be null, and StringBuilder then writes the text "null".
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Same flow and error reporting as SearchDebtors, with account and status sent alongside the
     * filter and keyword.
     */
    public List<DEBContact> SearchDebtorContacts(String AppID, String MODULE,
                                                 String usercode, String app_version, String Account,
                                                 String status, String filter, String keyword, int page,
                                                 int pagemax, boolean pagination) {
        List<DEBContact> recList = new ArrayList<>();
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            } else {
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID +
                        "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            }

            params = ArrayListMultimap.create();
            params.put("action", "DEBCONTACTS");
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params.put("account", Account);
            params.put("status", status);
            params.put("filter", filter);
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // As in SearchDebtors, a non-array RESULT gives an empty list with no error.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DEBCONTACTS(jsonObj));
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
                // Called after both a success and a server error, matching SearchDebtors.
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Returns null on failure and also when the server sends no creditor, so only ErrorMessage
     * tells the two apart.
     */
    public CRDMASTER GetCreditor(String AppID, String MODULE, String usercode,
                                 String app_version, String debtor) {
        CRDMASTER obj = null;
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return obj;
            } else {
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID +
                        "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            }

            params = ArrayListMultimap.create();
            params.put("action", "CREDITOR");
            params.put("debtor", debtor);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A non-array RESULT leaves obj null with no error message.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // Each object in RESULT overwrites obj, so the last one is
                                // returned. An empty array leaves obj null and sets no error
                                // message.
                                obj = JSONObjectConvert.JSON2CREDITOR(jsonObj);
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
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return obj;
    }

    /**
     * Same flow as SearchDebtors but without rep. An empty list with empty ErrorMessage means no
     * matching creditors.
     */
    public List<CRDMASTER> SearchCreditors(String AppID, String MODULE, String usercode,
                                           String app_version, String filter, String keyword,
                                           int page, int pagemax, boolean pagination) {
        List<CRDMASTER> recList = new ArrayList<>();
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            } else {
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID +
                        "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            }

            params = ArrayListMultimap.create();
            params.put("action", "CREDITORS");
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params.put("filter", filter);
            params.put("keyword", keyword);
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
                                recList.add(JSONObjectConvert.JSON2CREDITOR(jsonObj));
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
                // Called after both a success and a server error, matching SearchDebtors.
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Fetches one page of branches without a keyword. SetGlobals is not called here, on success or
     * on error.
     */
    public List<SysBranch> GetBranches(String AppID, String MODULE, String usercode,
                                       String app_version, int page, int pagemax, boolean pagination) {
        List<SysBranch> recList = new ArrayList<>();
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            } else {
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID +
                        "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            }

            params = ArrayListMultimap.create();
            params.put("action", "BRANCHES");
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A non-array RESULT gives an empty list with no error.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2BRANCH(jsonObj));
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
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Same request as the other GetBranches overload plus a keyword, and SetGlobals is not called
     * here either.
     */
    public List<SysBranch> GetBranches(String AppID, String MODULE, String usercode,
                                       String app_version, String keyword, int page,
                                       int pagemax, boolean pagination) {
        List<SysBranch> recList = new ArrayList<>();
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            } else {
                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID +
                        "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            }

            params = ArrayListMultimap.create();
            params.put("action", "BRANCHES");
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A non-array RESULT gives an empty list with no error.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2BRANCH(jsonObj));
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
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }
}
