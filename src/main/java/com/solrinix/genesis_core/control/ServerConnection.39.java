package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DEBOnlineCustMst;
import com.solrinix.genesis_core.model.WKSNotesTemplates;
import com.solrinix.genesis_core.model.WKSStatus;
import com.solrinix.genesis_core.model.WKSVehicles;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps each server call in one method. Failures never throw to the caller: list getters return an
 * empty list and write to ErrorMessage, and save/remove methods return codes in a SparseArray.
 */
public class ServerConnection {

    /**
     * Final and never cleared here, so whatever text it holds is added to every X-NULL message
     * from the list getters.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * This is replaced with a new builder on each list call. A caller holding the old reference
     * will not see later errors, so read the field again after each call.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    //Connection variables
    public  String ServerURL;

    /**
     * Returns an empty list both on failure and when the server sends no rows. An empty
     * ErrorMessage means no failure was recorded.
     */
    public List<WKSStatus> GetWKSStatus(String AppID,String MODULE,String app_version,String usercode,String keyword){
        List<WKSStatus> recList = new ArrayList<>();
        // Cleared before validation so errors from an earlier call do not carry into this one.
        ErrorMessage = new StringBuilder();
        String FullURL;
        ListMultimap<String,String> params;
        try{
            // A null AppID or MODULE throws here. The catch turns it into X-0013 instead of X-APP.
            if (AppID.isEmpty()||MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            // ServerURL must end with its own separator, since "GET/" is appended directly. For
            // example, AppID "abc" gives ServerURL + "GET/ABC/" followed by the customer, company
            // and branch from GLOBAL_SESSION.
            FullURL = ServerURL+"GET/"+ AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            // A multimap keeps every put for a key instead of replacing it, so adding the same key
            // twice sends it twice.
            params = ArrayListMultimap.create();
            params.put("action","WKSSTATUS");
            params.put("keyword",keyword);
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
        }catch (Exception e){e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return recList;}
        try {
            // Global parameters are added after the call-specific ones. The reassignment keeps
            // whatever map AddGlobalParams returns.
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            // A null result means no usable response came back. The tips text is appended so the
            // user sees it alongside the server address.
            if (result==null)   {ErrorMessage.append("CODE: <b>X-NULL</b><br>");ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);return recList;}
            // CODE "0" (compared ignoring case) is success. A missing CODE or MESSAGE key makes
            // getString throw, and the outer catch reports it as X-0013.
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                // If RESULT is not an array, the call still counts as success and returns an empty
                // list without an error.
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i <RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        // Entries that are null or that the converter rejects are skipped, so the
                        // list can be shorter than RESULT.
                        if (jsonObj==null) continue;
                        WKSStatus obj =JSONObjectConvert.JSON2WKSStatus(jsonObj);
                        if (obj==null) continue;
                        recList.add(obj);
                    }
                }
            }else{
                // A non-empty server MESSAGE is shown as is. An empty one is replaced with a
                // generic cloud message, and CODE is always included.
                if (!result.getString("MESSAGE").isEmpty()){ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");return recList;}
                else                                       {ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");return recList;}
            }
        }catch (Exception e){e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return recList;}
        return recList;
    }

    /**
     * Same flow and error rules as GetWKSStatus, with NOTE_TYPE sent as "notetype" to filter the
     * templates.
     */
    public List<WKSNotesTemplates> GetWKSNotesTemp(String AppID,String MODULE,String app_version,String usercode,String NOTE_TYPE,String keyword){
        List<WKSNotesTemplates> recList = new ArrayList<>();
        ErrorMessage = new StringBuilder();
        String FullURL;
        ListMultimap<String,String> params;
        try{
            if (AppID.isEmpty()||MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL+"GET/"+ AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","WKSNOTESTEMPLATES");
            params.put("notetype",NOTE_TYPE);
            params.put("keyword",keyword);
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
        }catch (Exception e){e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return recList;}
        try {
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result==null)   {ErrorMessage.append("CODE: <b>X-NULL</b><br>");ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);return recList;}
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                if (result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT = result.getJSONArray("RESULT");
                    for (int i = 0; i <RESULT.length(); i++) {
                        JSONObject jsonObj = RESULT.getJSONObject(i);
                        if (jsonObj==null) continue;
                        WKSNotesTemplates obj =JSONObjectConvert.JSON2WKSNOTESTEMP(jsonObj);
                        if (obj==null) continue;
                        recList.add(obj);
                    }
                }
            }else{
                if (!result.getString("MESSAGE").isEmpty()){ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");return recList;}
                else                                       {ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");return recList;}
            }
        }catch (Exception e){e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return recList;}
        return recList;
    }


    /**
     * Result keys are 0 = code, 1 = message and 2 = VIPNUM. Key 2 is filled from the response only
     * on success and is "" on every other path.
     */
    public SparseArray<String> saveONLINECUSTOMER(String AppID, String MODULE, String app_version, String usercode, DEBOnlineCustMst obj){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        // Called outside the try blocks, so anything it throws reaches the caller instead of
        // becoming an X-0013 result.
        ResetGlobals();
        String FullURL;
        ListMultimap<String,String> params;
        try{
            if (AppID.isEmpty()){
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
            // Writes go to the "PUT/" path. The rest of the URL is built the same way as in the
            // getters.
            FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","SAVE_ONLINECUSTOMER");
            // A null obj throws on this first field read and is returned as X-0013.
            params.put("account",obj.Account);
            params.put("name",obj.Name);
            params.put("cellphone",obj.CellPhone);
            params.put("telephone",obj.Telephone);
            params.put("email",obj.Email);
            params.put("gender",obj.Gender);
            params.put("title",obj.Title);
            params.put("area",obj.Area);
            params.put("suburb",obj.Suburb);
            params.put("region",obj.Region);
            params.put("deladdress1",obj.DelAddress1);
            params.put("deladdress2",obj.DelAddress2);
            params.put("deladdress3",obj.DelAddress3);
            params.put("deladdress4",obj.DelAddress4);
            params.put("delpostcode",obj.DelPostCode);
            params.put("fax",obj.Fax);
            params.put("genesisaccount",obj.GenesisAccount);
            params.put("birthdate",obj.BirthDate);
            params.put("idnum",obj.IDNo);
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        try {
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result == null) {res.put(0, "X-NULL");res.put(1, "Sorry, Failed To Get Result From Cloud!!");res.put(2, "");return res;}
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                // On success the code, message and VIPNUM are read with Utils.JSON_String rather
                // than getString.
                res.put(0, Utils.JSON_String(result,"CODE"));
                res.put(1, Utils.JSON_String(result,"MESSAGE"));
                res.put(2, Utils.JSON_String(result,"VIPNUM"));
            }else{
                if (!result.getString("MESSAGE").isEmpty()){res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, Utils.JSON_String(result,"MESSAGE"));res.put(2, "");return res;}
                else                                       {res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, "[CLOUD] Failed To Get Message!!");res.put(2, "");return res;}
            }
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        return res;
    }

    /**
     * Returns the same three keys as saveONLINECUSTOMER, with VIPNUM read from the response on
     * success.
     */
    public SparseArray<String> saveWKSVehicle(String AppID, String MODULE, String app_version, String usercode, WKSVehicles obj){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        String FullURL;
        ListMultimap<String,String> params;
        try{
            if (AppID.isEmpty()){
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
            FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","SAVE_WKSVEHICLE");
            params.put("regno",obj.RegNo);
            params.put("make",obj.Make);
            params.put("model",obj.Model);
            params.put("year",obj.Year);
            params.put("vinno",obj.VINNo);
            params.put("status",obj.Status);
            params.put("engineno",obj.EngineNo);
            params.put("fueltype",obj.FuelType);
            params.put("description",obj.Description);
            params.put("gearbox",obj.Gearbox);
            params.put("vehicleusage",obj.VehicleUsage);
            params.put("maintplanby",obj.MaintPlanBy);
            params.put("maintplanno",obj.MaintPlanNo);
            // Both capacities are multiplied by 10000 and sent as float text. For example, 1.5
            // becomes "15000.0" and 2.0 becomes "20000.0". At 10,000,000 and above, String.valueOf
            // switches to exponent form, such as "1.0E7".
            params.put("fuelcapacity",String.valueOf(obj.FuelCapacity*10000.0F));
            params.put("enginecapacity",String.valueOf(obj.EngineCapacity*10000.0F));
            // The km values are sent with String.valueOf and are not scaled.
            params.put("currentkm",String.valueOf(obj.CurrentKM));
            params.put("lastservicekm",String.valueOf(obj.LastServiceKM));
            params.put("nextservicekm",String.valueOf(obj.NextServiceKM));
            params.put("lastservicedate",obj.LastServiceDate);
            params.put("nextservicedate",obj.NextServiceDate);
            params.put("maintplanexpdate",obj.MaintPlanExpDate);
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        try {
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result == null) {res.put(0, "X-NULL");res.put(1, "Sorry, Failed To Get Result From Cloud!!");res.put(2, "");return res;}
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                res.put(0, Utils.JSON_String(result,"CODE"));
                res.put(1, Utils.JSON_String(result,"MESSAGE"));
                res.put(2, Utils.JSON_String(result,"VIPNUM"));
            }else{
                if (!result.getString("MESSAGE").isEmpty()){res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, Utils.JSON_String(result,"MESSAGE"));res.put(2, "");return res;}
                else                                       {res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, "[CLOUD] Failed To Get Message!!");res.put(2, "");return res;}
            }
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        return res;
    }

    /**
     * Identifies the vehicle by registration number only. Keys 0 to 2 follow the same rules as the
     * save methods.
     */
    public SparseArray<String> removeWKSVehicle(String AppID, String MODULE, String app_version, String usercode, String regno){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        String FullURL;
        ListMultimap<String,String> params;
        try{
            if (AppID.isEmpty()){
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
            FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","REMOVE_WKSVEHICLE");
            params.put("regno",regno);
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        try {
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result == null) {res.put(0, "X-NULL");res.put(1, "Sorry, Failed To Get Result From Cloud!!");res.put(2, "");return res;}
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                res.put(0, Utils.JSON_String(result,"CODE"));
                res.put(1, Utils.JSON_String(result,"MESSAGE"));
                res.put(2, Utils.JSON_String(result,"VIPNUM"));
            }else{
                if (!result.getString("MESSAGE").isEmpty()){res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, Utils.JSON_String(result,"MESSAGE"));res.put(2, "");return res;}
                else                                       {res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, "[CLOUD] Failed To Get Message!!");res.put(2, "");return res;}
            }
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        return res;
    }


    /**
     * On success only keys 0 and 1 are updated, so key 2 keeps the "" set at the start.
     */
    public SparseArray<String> removeWKSNotes(String AppID, String MODULE, String app_version, String usercode, int recid){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        String FullURL;
        ListMultimap<String,String> params;
        try{
            if (AppID.isEmpty()){
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
            FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","REMOVE_WKSNOTES");
            // The int recid is sent as decimal text. For example, 42 becomes "42".
            params.put("recid",String.valueOf(recid));
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        try {
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result == null) {res.put(0, "X-NULL");res.put(1, "Sorry, Failed To Get Result From Cloud!!");res.put(2, "");return res;}
            // This success branch reads no VIPNUM.
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                res.put(0, Utils.JSON_String(result,"CODE"));
                res.put(1, Utils.JSON_String(result,"MESSAGE"));
            }else{
                if (!result.getString("MESSAGE").isEmpty()){res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, Utils.JSON_String(result,"MESSAGE"));res.put(2, "");return res;}
                else                                       {res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, "[CLOUD] Failed To Get Message!!");res.put(2, "");return res;}
            }
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        return res;
    }


    /**
     * Sends one note template. Keys 0 to 2 follow the same rules as the other save methods.
     */
    public SparseArray<String> saveWKSNote(String AppID, String MODULE, String app_version, String usercode,WKSNotesTemplates obj){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        String FullURL;
        ListMultimap<String,String> params;
        try{
            if (AppID.isEmpty()){
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
            FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","SAVE_WKSNOTES");
            params.put("notetype",obj.NoteType);
            params.put("notes",obj.Notes);
            // RecID goes out as decimal text alongside the note type and text.
            params.put("recid",String.valueOf(obj.RecID));
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        try {
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result == null) {res.put(0, "X-NULL");res.put(1, "Sorry, Failed To Get Result From Cloud!!");res.put(2, "");return res;}
            if (result.getString("CODE").equalsIgnoreCase("0")) {
                res.put(0, Utils.JSON_String(result,"CODE"));
                res.put(1, Utils.JSON_String(result,"MESSAGE"));
                res.put(2, Utils.JSON_String(result,"VIPNUM"));
            }else{
                if (!result.getString("MESSAGE").isEmpty()){res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, Utils.JSON_String(result,"MESSAGE"));res.put(2, "");return res;}
                else                                       {res.put(0, Utils.JSON_String(result,"CODE"));res.put(1, "[CLOUD] Failed To Get Message!!");res.put(2, "");return res;}
            }
        }catch (Exception e){res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
        return res;
    }

}
