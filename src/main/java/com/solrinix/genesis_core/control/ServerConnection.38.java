package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DEBOnlineCustMst;
import com.solrinix.genesis_core.model.WKSLocation;
import com.solrinix.genesis_core.model.WKSOrdLog;
import com.solrinix.genesis_core.model.WKSVehicles;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the remote GET endpoints. Each call builds a URL from the session, sends the query
 * and maps the JSON reply. It returns records and reports any failure through ErrorMessage instead
 * of throwing.
 */
public class ServerConnection {

    /**
     * Every call replaces this with a new builder, so read it after the call rather than keeping a
     * reference. It holds HTML markup for display. It stays empty on success, and also when CODE
     * is "0" but RESULT is not an array.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Appended only to the X-NULL message, when no reply came back. The field is final, but other
     * code may still change its contents.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * "GET/" is appended directly to this, so it must end with a path separator. For example "S/"
     * with AppID "abc" gives "S/GET/ABC/<customer>/<company>/<branch>".
     */
    public String ServerURL;

    // *** ********************* *** //
    // *** WKS VEHICLES/LOG/LOT *** //
    // *** ********************* *** //

	// GET WKS VEHICLE
    public WKSVehicles GetWKSVehicle(String AppID, String MODULE, String app_version, String usercode, String regno) {
        // Stays null when the reply has no usable record or any check fails.
        WKSVehicles obj = null;
        ErrorMessage = new StringBuilder();
        String FullURL;
        JSONObject result;
        ListMultimap<String, String> params;
        try
        {
            // An empty AppID or MODULE stops here with X-APP. A null one throws and is reported as
            // X-0013 by the catch below. The other arguments are sent unchecked.
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return obj;
            }
            FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSVEHICLES");
            params.put("regno", regno);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            // The map returned by AddGlobalParams is the one sent, so the result is reassigned.
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if(null!=result)
            {
                // "0" is the only success code. A reply without CODE or MESSAGE makes getString
                // throw, which is reported as X-0013.
                if(result.getString("CODE").equalsIgnoreCase("0")) {
                    // When RESULT is not an array, null is returned and ErrorMessage stays empty.
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        // Every element overwrites obj, so the last element's conversion is
                        // returned, even when that is null.
                        for (int i = 0; i < RESULT.length(); i++)
                        {
                            jsonObj = RESULT.getJSONObject(i);
                            if(null!=jsonObj)
                                obj = JSONObjectConvert.JSON2WKSVEHICLE(jsonObj);
                        }
                    }
                } else {
                    // The server's MESSAGE is shown when present. Otherwise a fixed cloud notice
                    // is shown beside the CODE.
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                // A null reply from HttpRequest is reported with the server address and any tips.
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            // Any exception is reported as X-0013 with the exception text. That text reads "null"
            // when the exception has no message.
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return obj;
    }
	
	// GET WKS VEHICLES
    public List<WKSVehicles> GetWKSVehicles(String AppID, String MODULE, String app_version, String usercode, String keyword) {
        // The list is never null. On failure it is empty, or it holds the records converted before
        // an exception.
        List<WKSVehicles> recList = new ArrayList<>();
        ErrorMessage = new StringBuilder();
        String FullURL;
        JSONObject result;
        ListMultimap<String, String> params;
        try
        {
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            // This is the same action as GetWKSVehicle. A keyword parameter in place of regno asks
            // for a search instead of a single vehicle.
            params.put("action", "WKSVEHICLES");
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if(null!=result)
            {
                if(result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        // Records keep the server's order, and conversions that return null are
                        // skipped.
                        for (int i = 0; i < RESULT.length(); i++)
                        {
                            jsonObj = RESULT.getJSONObject(i);
                            if(null!=jsonObj) {
                                WKSVehicles obj = JSONObjectConvert.JSON2WKSVEHICLE(jsonObj);
                                if(null!=obj)
                                    recList.add(obj);
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            // Any records already added are still returned alongside the error.
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }

    // *** ******************* *** //
    // *** ONLINE CUSTOMER LOT *** //
    // *** ******************* *** //

	// GET DEB ONLINE CUSTOMERS
    public List<DEBOnlineCustMst> GetDEBOnlineCustomer(String AppID, String MODULE, String app_version, String usercode, String keyword) {
        // The list is never null. On failure it is empty, or it holds the records converted before
        // an exception.
        List<DEBOnlineCustMst> recList = new ArrayList<>();
        ErrorMessage = new StringBuilder();
        String FullURL;
        JSONObject result;
        ListMultimap<String, String> params;
        try
        {
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            // This action is shared with GetDEBOnlineCust, which sends account instead of keyword.
            params.put("action", "ONLINECUST");
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if(null!=result)
            {
                if(result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        // Records keep the server's order, and conversions that return null are
                        // skipped.
                        for (int i = 0; i < RESULT.length(); i++)
                        {
                            jsonObj = RESULT.getJSONObject(i);
                            if(null!=jsonObj) {
                                DEBOnlineCustMst obj = JSONObjectConvert.JSON2DEBONLINECUSTMST(jsonObj);
                                if(null!=obj)
                                    recList.add(obj);
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }
	
	// GET DEB ONLINE CUSTOMER
    public DEBOnlineCustMst GetDEBOnlineCust(String AppID, String MODULE, String app_version, String usercode, String account) {
        // Holds a single customer despite the name. It stays null when nothing usable is returned.
        DEBOnlineCustMst recList = null;
        ErrorMessage = new StringBuilder();
        String FullURL;
        JSONObject result;
        ListMultimap<String, String> params;
        try
        {
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            // This is the same action as GetDEBOnlineCustomer. An account parameter selects one
            // customer instead of a keyword search.
            params.put("action", "ONLINECUST");
            params.put("account", account);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if(null!=result)
            {
                if(result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        // Each element overwrites recList, so the last element's conversion is
                        // returned, even when that is null.
                        for (int i = 0; i < RESULT.length(); i++)
                        {
                            jsonObj = RESULT.getJSONObject(i);
                            if(null!=jsonObj)
                                recList = JSONObjectConvert.JSON2DEBONLINECUSTMST(jsonObj);
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }

    // *** *************** *** //
    // *** ORDER LOG LOT *** //
    // *** *************** *** //

	// GET WKS ORDER LOG
    public List<WKSOrdLog> GetWKSOrderLog(String AppID, String MODULE, String app_version, String usercode, String keyword) {
        // The list is never null. On failure it is empty, or it holds the records converted before
        // an exception.
        List<WKSOrdLog> recList = new ArrayList<>();
        ErrorMessage = new StringBuilder();
        String FullURL;
        JSONObject result;
        ListMultimap<String, String> params;
        try
        {
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            // The action value is sent exactly as written, in mixed case, unlike the other
            // actions.
            params.put("action", "WKSOrdLog");
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if(null!=result)
            {
                if(result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        // Records keep the server's order, and conversions that return null are
                        // skipped.
                        for (int i = 0; i < RESULT.length(); i++)
                        {
                            jsonObj = RESULT.getJSONObject(i);
                            if(null!=jsonObj) {
                                WKSOrdLog obj = JSONObjectConvert.JSON2WKSORDLOG(jsonObj);
                                if(null!=obj)
                                    recList.add(obj);
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }

    // *** ********************** *** //
    // *** WKS LOCATION TRACE LOT *** //
    // *** ********************** *** //

	// GET WKS LOCATION DATA
    public List<WKSLocation> GetWKSLocation(String AppID, String MODULE, String app_version, String usercode, String keyword) {
        // The list is never null. On failure it is empty, or it holds the records converted before
        // an exception.
        List<WKSLocation> recList = new ArrayList<>();
        ErrorMessage = new StringBuilder();
        String FullURL;
        JSONObject result;
        ListMultimap<String, String> params;
        try
        {
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSLOCATION");
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);
            result = HttpRequest(FullURL, params);
            if(null!=result)
            {
                if(result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        // Records keep the server's order, and conversions that return null are
                        // skipped.
                        for (int i = 0; i < RESULT.length(); i++)
                        {
                            jsonObj = RESULT.getJSONObject(i);
                            if(null!=jsonObj) {
                                WKSLocation obj = JSONObjectConvert.JSON2WKSLocation(jsonObj);
                                if(null!=obj)
                                    recList.add(obj);
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }

}
