package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.DeliveryTrip;
import com.solrinix.genesis_core.model.DeliveryTripLog;
import com.solrinix.genesis_core.model.FLTEMPLOYEES;
import com.solrinix.genesis_core.model.FLTVEHICLES;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the logistics GET endpoints. Every call builds the same URL from ServerURL, the app
 * ID and the session's customer, company and branch. It adds an "action" parameter naming the
 * dataset and reports problems through ErrorMessage instead of throwing. The error builders are
 * shared per instance, so calls on one instance must not overlap.
 */
public class ServerConnection {

    /**
     * Appended to the X-NULL message. The field is final, so the reference never changes, but its
     * contents can.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Holds HTML text such as "CODE: <b>…</b><br>MESSAGE: <b>…</b>" describing a failure. These
     * methods only append to it and never replace it.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Prefix of every request URL. It must end with "/" because "GET/" is appended directly.
     */
    public String ServerURL;

    /**Logistic Part*/
    public List<FLTEMPLOYEES> GetFLTEMPLOYEES(String AppID,String MODULE,String usercode,String app_version,String keyword,String role,int page,int pagemax,boolean pagination,String[] status) {
        List<FLTEMPLOYEES> recList = new ArrayList<>();
        // Runs before anything is appended to ErrorMessage for this call.
        ResetGlobals();

        String FullURL;
        // Declared outside the try blocks so the later blocks keep adding to the same map.
        ListMultimap<String, String> params;
        try {
            // A null AppID or MODULE throws here instead of failing the check, so it is reported
            // as X-0013, not X-APP.
            if(AppID.isEmpty()||MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            // ServerURL "srv/", AppID "fleet" and session values 7, 1 and 2 give
            // "srv/GET/FLEET/7/1/2". The app ID is always upper-cased.
            FullURL = ServerURL +"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "FLTEMPLOYEES");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        // Each of the three blocks has its own catch with the same X-0013 report, and any
        // exception returns at once.
        try {
            params.put("keyword", keyword);
            params.put("role", role);
            // The multimap keeps every value under the one "status[]" key in array order,
            // duplicates included. An empty array sends no status, and a null array throws and is
            // reported as X-0013.
            for(String s : status) {
                params.put("status[]", s);
            }
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            // The flag is sent as "Y" or "N", not "true" or "false".
            params.put("pagination", pagination ? "Y" : "N");
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            // The returned map replaces params, so what AddGlobalParams adds or changes is what
            // gets sent.
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if (result!=null) {
                // A reply without CODE makes getString throw, which ends in the catch as X-0013
                // with SetGlobals skipped.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // If RESULT is present but is not an array, such as an object, the list stays
                    // empty with no message. An empty list alone therefore does not mean an error.
                    // A missing RESULT throws and is reported as X-0013.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // If a conversion throws partway through, the catch returns the
                                // records already added. The list can then be partial while
                                // ErrorMessage holds X-0013.
                                recList.add(JSONObjectConvert.JSON2FLTEMPLOYEES(jsonObj));
                            }
                        }
                    }
                }else{
                    // A reply without MESSAGE throws here, so the server's own code is replaced by
                    // X-0013.
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                // Runs for both success and server-error replies, but not when HttpRequest returns
                // null or anything throws.
                SetGlobals(result);
            } else {
                // HttpRequest gave back no JSON at all. The message names ServerURL and appends
                // FailedResultTips, which this class only reads.
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        return recList;
    }

    /**
     * Same flow as GetFLTEMPLOYEES, without the role filter.
     */
    public List<FLTVEHICLES> GetFLTVEHICLES(String AppID,String MODULE,String usercode,String app_version,String keyword,int page,int pagemax,boolean pagination,String[] status) {
        List<FLTVEHICLES> recList = new ArrayList<>();
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if(AppID.isEmpty()||MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL +"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "FLTVEHICLES");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("keyword", keyword);
            for(String s : status) {
                params.put("status[]", s);
            }
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if (result!=null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2FLTVEHICLES(jsonObj));
                            }
                        }
                    }
                }else{
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        return recList;
    }
    /*Delivery Trips Start*/
    public List<DeliveryTrip> GetDeliveryTrips(String AppID,String MODULE,String usercode,String app_version,String keyword,int page,int pagemax,boolean pagination,String[] status) {
        List<DeliveryTrip> recList = new ArrayList<>();
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if(AppID.isEmpty()||MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL +"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "TRIPS");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("keyword", keyword);
            for(String s : status) {
                params.put("status[]", s);
            }
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if (result!=null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DeliveryTrip(jsonObj));
                            }
                        }
                    }
                }else{
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        return recList;
    }
    /*Delivery Trips End*/
    /*Delivery Trip Logs Start*/
    public List<DeliveryTripLog> GetDeliveryTripLogs(String AppID,String MODULE,String usercode,String app_version,String sheetno,String txtp,String docno,int page,int pagemax,boolean pagination,String[] actions) {
        List<DeliveryTripLog> recList = new ArrayList<>();
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if(AppID.isEmpty()||MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL +"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "TRIP-LOGS");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("sheetno", sheetno);
            params.put("txtp", txtp);
            params.put("docno", docno);
            for(String s : actions) {
                params.put("actions[]", s);
            }

            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            // Only params1, the map returned by AddGlobalParams, is sent.
            ListMultimap<String, String> params1 = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params1);
            if (result!=null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DeliveryTripLog(jsonObj));
                            }
                        }
                    }
                }else{
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        return recList;
    }
    /*Delivery Trip Logs End*/
    /*Delivery Trip Images Start*/
    public List<ComboItem> GetDeliveryTripImages(String AppID,String MODULE,String usercode,String app_version,String sheetno,String txtp, String docno,String group,int page,int pagemax,boolean pagination) {
        List<ComboItem> recList = new ArrayList<>();
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if(AppID.isEmpty()||MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL +"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "TRIP-IMAGES");
            // sheetno is added in the first block, so a failure here is reported the same way as a
            // failure building the URL.
            params.put("sheetno",sheetno);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("txtp", txtp);
            params.put("docno",docno);
            params.put("group",group);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if (result!=null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2TRIPIMG(jsonObj));
                            }
                        }
                    }
                }else{
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        return recList;
    }
    /*Delivery Trip Images End*/
    /*Delivery Trip Start*/
    public DeliveryTrip GetDeliveryTrip(String AppID,String MODULE,String usercode,String app_version,String sheetno) {
        DeliveryTrip recList = null;
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            if(AppID.isEmpty()||MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL +"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "TRIPS");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("sheetno", sheetno);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if (result!=null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        // only the first record is taken
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // If the conversion throws, the result stays null and X-0013 is
                                // reported.
                                recList = JSONObjectConvert.JSON2DeliveryTrip(jsonObj);
                                break;
                            }
                        }
                    }
                }else{
                    if(!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        return recList;
    }
    /*Delivery Trip End*/
    /* Logistics Part End*/
}
