package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.POSTillMaster;
import com.solrinix.genesis_core.model.SYSWH;
import com.solrinix.genesis_core.model.SysUser;
import com.solrinix.genesis_core.model.SysUserGroup;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the server's GET endpoints. Each call returns its data and leaves any failure text in
 * ErrorMessage. A null or empty return with an empty ErrorMessage means nothing usable came back
 * but no error was recorded.
 */
public class ServerConnection {
    /**
     * Final, so callers add to it rather than replace it. Its whole content is appended after
     * every X-NULL error, in every method.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Each method assigns a new builder rather than clearing this one. A reference taken before a
     * call keeps the previous call's text, so read the field again after each call.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Joined directly before "GET/", so it needs its own trailing separator. For example, "base/"
     * gives "base/GET/...", while "base" gives "baseGET/...".
     */
    public String ServerURL;

/**
 * Fetches one till by till number. The result is the last usable element of RESULT, or null.
 */
public POSTillMaster GetPOSTill(String AppID, String MODULE, String usercode, String app_version, String tillno) {
    POSTillMaster obj = null;
    // Reset before the AppID check, so an early return still leaves no stale text from an earlier
    // call.
    ErrorMessage = new StringBuilder();
    String FullURL;
    ListMultimap<String, String> params;
    params = ArrayListMultimap.create();
    try {
        // A null AppID or MODULE throws here. The catch below then reports it as X-0013, not
        // X-APP.
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            ErrorMessage.append("CODE: <b>X-APP</b><br>");
            ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            return obj;
        }
        // When the host check fails, this returns null with ErrorMessage left empty.
        if (!Utils.serverAvailable(GLOBAL_SESSION.connection.ServerHost)) {
            return obj;
        }
        // For example, AppID "pos", customer "C1", company "CO1" and branch "BR1" give ServerURL +
        // "GET/POS/C1/CO1/BR1".
        FullURL = ServerURL + "GET/" +
                AppID.toUpperCase() + "/" +
                GLOBAL_SESSION.CUSTOMER_ID + "/" +
                GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                GLOBAL_SESSION.ACCOUNT_BRANCH;
        params.put("action", "POSTILL");
        params.put("tillno", tillno);
        params.put("module", MODULE);
        params.put("usercode", usercode);
        params.put("version", app_version);
        // The returned multimap replaces the local one, so only what AddGlobalParams returns is
        // sent.
        params=AddGlobalParams(params);
        JSONObject result = HttpRequest(FullURL,params);
        if (result != null) {
            // A reply without a string CODE throws JSONException, which lands in the X-0013
            // branch.
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                //SUCCESS
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    // Each usable element overwrites obj, so with several matches the last one
                    // wins.
                    for (int i = 0; i < RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            obj = JSONObjectConvert.JSON2TILL(jsonObj);
                        }
                    }
                }
            } else if (!result.getString("MESSAGE").isEmpty()) {
                //FAILED
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
            } else {
                //ERROR
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
            }
        } else {
            ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append("Sorry, ").append("Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>");
            ErrorMessage.append(FailedResultTips);
        }

    } catch (Exception ex) {
        ex.printStackTrace();
        ErrorMessage.append("CODE: <b>X-0013</b><br>");
        // getMessage() can be null, and StringBuilder then appends the text "null".
        ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
    }
    return obj;
}

/**
 * Same flow as GetPOSTill, but selects the till by "key" instead of "tillno".
 */
public POSTillMaster GetPOSTill_ByKey(String AppID, String MODULE, String usercode, String app_version, String key) {
    POSTillMaster obj = null;
    ErrorMessage = new StringBuilder();
    String FullURL;
    ListMultimap<String, String> params;
    params = ArrayListMultimap.create();
    try {
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            ErrorMessage.append("CODE: <b>X-APP</b><br>");
            ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            return obj;
        }
        if (!Utils.serverAvailable(GLOBAL_SESSION.connection.ServerHost)) {
            return obj;
        }
        FullURL = ServerURL + "GET/" +
                AppID.toUpperCase() + "/" +
                GLOBAL_SESSION.CUSTOMER_ID + "/" +
                GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                GLOBAL_SESSION.ACCOUNT_BRANCH;
        params.put("action", "POSTILL");
        params.put("key", key);
        params.put("module", MODULE);
        params.put("usercode", usercode);
        params.put("version", app_version);
        params=AddGlobalParams(params);
        JSONObject result = HttpRequest(FullURL,params);
        if (result != null) {
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                //SUCCESS
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i < RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            obj = JSONObjectConvert.JSON2TILL(jsonObj);
                        }
                    }
                }
            } else if (!result.getString("MESSAGE").isEmpty()) {
                //FAILED
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
            } else {
                //ERROR
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
            }
        } else {
            ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append("Sorry, ").append("Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>");
            ErrorMessage.append(FailedResultTips);
        }

    } catch (Exception ex) {
        ex.printStackTrace();
        ErrorMessage.append("CODE: <b>X-0013</b><br>");
        ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
    }
    return obj;
}

 /**
  * Fetches one warehouse and stores each converted record locally before returning it. Unlike
  * GetPOSTill, there is no host-availability check before the request.
  */
 public  SYSWH GetWH(String AppID, String MODULE, String usercode, String app_version, String wh) {
     SYSWH obj = null;
     ErrorMessage = new StringBuilder();
     String FullURL;
     ListMultimap<String, String> params;
     params = ArrayListMultimap.create();
     try {
         if (AppID.isEmpty() || MODULE.isEmpty()) {
             ErrorMessage.append("CODE: <b>X-APP</b><br>");
             ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
             return obj;
         }

         FullURL = ServerURL + "GET/" +
                 AppID.toUpperCase() + "/" +
                 GLOBAL_SESSION.CUSTOMER_ID + "/" +
                 GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                 GLOBAL_SESSION.ACCOUNT_BRANCH;

         params.put("action", "WH");
         params.put("wh", wh);
         params.put("module", MODULE);
         params.put("usercode", usercode);
         params.put("version", app_version);
         params=AddGlobalParams(params);
         JSONObject result = HttpRequest(FullURL,params);
         if (result != null) {
             if (result.getString("CODE").equalsIgnoreCase("0")) {
                 //SUCCESS
                 if (result.get("RESULT") instanceof JSONArray) {
                     JSONArray RESULT = result.getJSONArray("RESULT");
                     for (int i = 0; i < RESULT.length(); i++) {
                         JSONObject jsonObj = RESULT.getJSONObject(i);
                         // If a later element throws, the records already stored stay in the local
                         // DB. obj keeps the last one, so the caller gets a non-null warehouse
                         // together with an X-0013 message.
                         if (jsonObj != null) {
                             obj = JSONObjectConvert.JSON2WH(jsonObj);
                             if (obj != null) {
                                 // Every usable element is written locally, not only the one
                                 // returned.
                                 GLOBAL_SESSION.myDB.updateWH(obj);
                             }
                         }
                     }
                 }
             } else if (!result.getString("MESSAGE").isEmpty()) {
                 //FAILED
                 ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                 ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
             } else {
                 //ERROR
                 ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                 ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
             }
         } else {
             ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
             ErrorMessage.append("MESSAGE: <b>").append("Sorry, ").append("Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>");
             ErrorMessage.append(FailedResultTips);
         }

     } catch (Exception ex) {
         ex.printStackTrace();
         ErrorMessage.append("CODE: <b>X-0013</b><br>");
         ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
     }
     return obj;
 }
/**
 * Fetches one user and stores each converted record locally. There is no host-availability check
 * before the request.
 */
public SysUser GetUSER(String AppID, String MODULE, String usercode, String app_version, String user) {
    SysUser obj = null;
    ErrorMessage = new StringBuilder();
    String FullURL;
    ListMultimap<String, String> params;
    params = ArrayListMultimap.create();
    try {
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            ErrorMessage.append("CODE: <b>X-APP</b><br>");
            ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            return obj;
        }
        FullURL = ServerURL + "GET/" +
                AppID.toUpperCase() + "/" +
                GLOBAL_SESSION.CUSTOMER_ID + "/" +
                GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                GLOBAL_SESSION.ACCOUNT_BRANCH;
        params.put("action", "USER");
        params.put("user", user);
        params.put("module", MODULE);
        params.put("usercode", usercode);
        params.put("version", app_version);
        params=AddGlobalParams(params);
        JSONObject result = HttpRequest(FullURL,params);
        if (result != null) {
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                //SUCCESS
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i < RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            obj = JSONObjectConvert.JSON2USER(jsonObj);
                            if(obj!=null){
                                // Earlier elements stay stored if a later one throws. obj then
                                // comes back non-null alongside an X-0013 message.
                                GLOBAL_SESSION.myDB.updateUser(obj);
                            }
                        }
                    }
                }
            } else if (!result.getString("MESSAGE").isEmpty()) {
                //FAILED
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
            } else {
                //ERROR
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
            }
        } else {
            ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append("Sorry, ").append("Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>");
            ErrorMessage.append(FailedResultTips);
        }

    } catch (Exception ex) {
        ex.printStackTrace();
        ErrorMessage.append("CODE: <b>X-0013</b><br>");
        ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
    }
    return obj;
}
/**
 * Fetches one user group with the same host check and local storing as the other single-record
 * lookups.
 */
public SysUserGroup GetUSERGROUP(String AppID, String MODULE, String usercode, String app_version,String usergroup) {
    SysUserGroup obj = null;
    ErrorMessage = new StringBuilder();
    String FullURL;
    ListMultimap<String, String> params;
    params = ArrayListMultimap.create();
    try {
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            ErrorMessage.append("CODE: <b>X-APP</b><br>");
            ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            return obj;
        }
        if (!Utils.serverAvailable(GLOBAL_SESSION.connection.ServerHost)) {
            return obj;
        }
        FullURL = ServerURL + "GET/" +
                AppID.toUpperCase() + "/" +
                GLOBAL_SESSION.CUSTOMER_ID + "/" +
                GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                GLOBAL_SESSION.ACCOUNT_BRANCH;
        params.put("action", "USERGROUP");
        params.put("usergroup", usergroup);
        params.put("module", MODULE);
        params.put("usercode", usercode);
        params.put("version", app_version);
        params=AddGlobalParams(params);
        JSONObject result = HttpRequest(FullURL,params);
        if (result != null) {
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                //SUCCESS
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i < RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            obj = JSONObjectConvert.JSON2USERGROUP(jsonObj);
                            if(obj!=null){
                                // Earlier elements stay stored if a later one throws. obj then
                                // comes back non-null alongside an X-0013 message.
                                GLOBAL_SESSION.myDB.updateUserGroup(obj);
                            }
                        }
                    }
                }
            } else if (!result.getString("MESSAGE").isEmpty()) {
                //FAILED
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
            } else {
                //ERROR
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
            }
        } else {
            ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append("Sorry, ").append("Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>");
            ErrorMessage.append(FailedResultTips);
        }

    } catch (Exception ex) {
        ex.printStackTrace();
        ErrorMessage.append("CODE: <b>X-0013</b><br>");
        ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
    }
    return obj;
}


/**
 * Lists warehouses page by page. Every record is stored locally and collected in server order.
 */
public List<SYSWH> GetWHes(String AppID, String MODULE, String usercode, String app_version, int page, int pagemax, boolean pagination) {
    // Created before any check, so every path returns a list and never null. The list is empty on
    // early exits and errors.
    List<SYSWH> recList = new ArrayList<>();
    ErrorMessage = new StringBuilder();
    String FullURL;
    ListMultimap<String, String> params;
    params = ArrayListMultimap.create();
    try {
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            ErrorMessage.append("CODE: <b>X-APP</b><br>");
            ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            return recList;
        }
        FullURL = ServerURL + "GET/" +
                AppID.toUpperCase() + "/" +
                GLOBAL_SESSION.CUSTOMER_ID + "/" +
                GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                GLOBAL_SESSION.ACCOUNT_BRANCH;
        // Same action as GetWH but without a "wh" key. The paging keys below are sent instead.
        params.put("action", "WH");
        params.put("module", MODULE);
        params.put("usercode", usercode);
        params.put("version", app_version);
        // page and pagemax go out as decimal strings, so 2 and 50 become "2" and "50". The flag is
        // sent as "Y" or "N".
        params.put("page",String.valueOf(page));
        params.put("pagemax", String.valueOf(pagemax));
        params.put("pagination", pagination?"Y":"N");
        params=AddGlobalParams(params);
        JSONObject result = HttpRequest(FullURL,params);
        if (result != null) {
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                //SUCCESS
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i < RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj != null) {
                            SYSWH obj = JSONObjectConvert.JSON2WH(jsonObj);
                            // Records that fail conversion are skipped, not added as nulls, so the
                            // list can be shorter than RESULT.
                            if (obj != null) {
                                GLOBAL_SESSION.myDB.updateWH(obj);
                                recList.add(obj);
                            }
                        }
                    }
                }
            } else if (!result.getString("MESSAGE").isEmpty()) {
                //FAILED
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
            } else {
                //ERROR
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
            }
        } else {
            ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append("Sorry, ").append("Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>");
            ErrorMessage.append(FailedResultTips);
        }

    } catch (Exception ex) {
        // Records added before the exception are still returned, so a non-empty list can come with
        // an X-0013 message.
        ex.printStackTrace();
        ErrorMessage.append("CODE: <b>X-0013</b><br>");
        ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
    }
    return recList;
}

}
