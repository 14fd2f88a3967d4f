package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.PURORDHeader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each search overwrites the public paging fields and appends to ErrorMessage on this one
 * instance. Two searches running at once on the same object therefore mix their results. Callers
 * read those fields right after the call returns.
 */
public class ServerConnection {
    
    public String ServerURL;
    /**
     * The reference is final but its contents are not; whatever it holds is appended unchanged to
     * every no-response message.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    public StringBuilder ErrorMessage = new StringBuilder();
    public int PAGE_NUM = 1, PAGE_MAX = 12;
    public int TOTAL_RECORDS = 0, TOTAL_PAGES = 0;
    
    public List<PURORDHeader> SearchPurchaseOrders(String AppID, 
            String MODULE, String usercode, String app_version, String buyer, String keyword, 
            String[] status, int page, int pagemax, boolean pagination){
        
        List<PURORDHeader> recList = new ArrayList<>();
        // This runs before the App-ID check, so even the early return below follows it.
        ResetGlobals();
        
        try {
            // A null AppID or MODULE throws here and is reported as X-0013 rather than X-APP.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            // ServerURL is joined with no separator, so it must end in a slash. AppID is
            // upper-cased here, so the caller's casing does not matter.
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "PUR-ORDERS");
                params.put("buyer", buyer);
                params.put("keyword", keyword);
                // The multimap keeps repeated keys, so each status goes out as its own "status[]"
                // entry in array order. An empty array sends none, and a null array throws into
                // the catch.
                for(String status_ : status){ params.put("status[]", status_); }
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                // The flag travels as "Y" or "N", not as a boolean literal.
                params.put("pagination", pagination ? "Y" : "N");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                // Only a CODE of "0", compared without case, counts as success, and a missing CODE
                // throws into the catch. Any other code is shown with the server's MESSAGE.
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    // org.json's get throws when RESULT is absent, which lands in the catch as
                    // X-0013 even though CODE was "0". A RESULT that exists but is not an array
                    // yields an empty list, while the paging fields below are still set.
                    if(result.get("RESULT") instanceof JSONArray){
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for(int i = 0; i < RESULT.length(); i++){
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null)
                                recList.add(JSONObjectConvert.JSON2PURCHASE(jsonObj));
                        }
                    }
                    // A paging value read as empty becomes 0, not the field's initial 1 or 12. For
                    // example, "PAGE":"3" with no PAGE_MAX gives PAGE_NUM 3 and PAGE_MAX 0.
                    PAGE_NUM = !Utils.JSON_String(result, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                    PAGE_MAX = !Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                    TOTAL_RECORDS = !Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                    TOTAL_PAGES = !Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                }else{
                    // ErrorMessage is built from HTML fragments with <b> and <br>, so whatever
                    // displays it must render HTML. MESSAGE must be present here, since getString
                    // throws on a missing key.
                    if(result.getString("MESSAGE").isEmpty()){
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }
                }
                // This runs for both success and server-side error codes, but not when no response
                // came back.
                SetGlobals(result);
            }else{
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                // The server address and FailedResultTips are appended so the user can see which
                // endpoint gave no answer.
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // getMessage can return null, which StringBuilder appends as the text "null".
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        
        
        // The list is never null and is empty on every error path. If a conversion throws partway
        // through RESULT, the records added before it are still returned alongside the X-0013
        // message.
        return recList;
    }
    
    public List<DOCHeader> SearchOrders(String AppID, 
            String MODULE, String usercode, String app_version, String txtp, String keyword, 
            String[] status, String del_method, int page, int pagemax, boolean pagination){
        
        List<DOCHeader> recList = new ArrayList<>();
        ResetGlobals();
        
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "ORDERS");
                // This overload sends a single type as "txtp"; the overload below sends several as
                // repeated "txtps[]" entries.
                params.put("txtp", txtp);
                params.put("keyword", keyword);
                params.put("del_method", del_method);
                for(String status_ : status){ params.put("status[]", status_); }
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                params.put("pagination", pagination ? "Y" : "N");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    if(result.get("RESULT") instanceof JSONArray){
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for(int i = 0; i < RESULT.length(); i++){
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null)
                                recList.add(JSONObjectConvert.JSON2DOCUMENT(jsonObj));
                        }
                    }
                    PAGE_NUM = !Utils.JSON_String(result, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                    PAGE_MAX = !Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                    TOTAL_RECORDS = !Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                    TOTAL_PAGES = !Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                }else{
                    if(result.getString("MESSAGE").isEmpty()){
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }
                }
            }else{
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        
        
        return recList;
    }
    
    public List<DOCHeader> SearchOrders(String AppID, 
            String MODULE, String usercode, String app_version, String[] txtps, String keyword, 
            String[] status, String del_method, int page, int pagemax, boolean pagination){
        
        List<DOCHeader> recList = new ArrayList<>();
        ResetGlobals();
        
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "ORDERS");
                params.put("keyword", keyword);
                params.put("del_method", del_method);
                // Each type becomes its own "txtps[]" entry, and a null array throws into the
                // catch.
                for(String txtp_ : txtps){ params.put("txtps[]", txtp_); }
                for(String status_ : status){ params.put("status[]", status_); }
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                params.put("pagination", pagination ? "Y" : "N");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    if(result.get("RESULT") instanceof JSONArray){
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for(int i = 0; i < RESULT.length(); i++){
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null)
                                recList.add(JSONObjectConvert.JSON2DOCUMENT(jsonObj));
                        }
                    }
                    PAGE_NUM = !Utils.JSON_String(result, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                    PAGE_MAX = !Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                    TOTAL_RECORDS = !Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                    TOTAL_PAGES = !Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                }else{
                    if(result.getString("MESSAGE").isEmpty()){
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }
                }
                SetGlobals(result);
            }else{
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        
        
        return recList;
    }
    
    public List<DOCHeader> SearchParkSales(String AppID, 
            String MODULE, String usercode, String app_version, String[] txtps, String keyword, 
            String[] status, int page, int pagemax, boolean pagination){
        
        List<DOCHeader> recList = new ArrayList<>();
        ResetGlobals();
        
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> params = ArrayListMultimap.create();
            // The request has the same shape as the multi-type order search, but with action
            // PARKSALES and no del_method.
            params.put("action", "PARKSALES");
                params.put("keyword", keyword);
                for(String txtp_ : txtps){ params.put("txtps[]", txtp_); }
                for(String status_ : status){ params.put("status[]", status_); }
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                params.put("pagination", pagination ? "Y" : "N");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    if(result.get("RESULT") instanceof JSONArray){
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for(int i = 0; i < RESULT.length(); i++){
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null)
                                recList.add(JSONObjectConvert.JSON2DOCUMENT(jsonObj));
                        }
                    }
                    PAGE_NUM = !Utils.JSON_String(result, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                    PAGE_MAX = !Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                    TOTAL_RECORDS = !Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                    TOTAL_PAGES = !Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                }else{
                    if(result.getString("MESSAGE").isEmpty()){
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }else{
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    }
                }
                SetGlobals(result);
            }else{
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        
        
        return recList;
    }
    
}
