package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.POSVIPRewardDet;
import com.solrinix.genesis_core.model.PROMO_COMBO_HDR;
import com.solrinix.genesis_core.model.PROMO_COMBO_PRICE;
import com.solrinix.genesis_core.model.PROMO_CONTRACT_SUPPLIER;
import com.solrinix.genesis_core.model.PROMO_VARIANT_HDR;
import com.solrinix.genesis_core.model.PROMO_VARIANT_PRICE;
import com.solrinix.genesis_core.model.STKCprDet;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests promotion data from the server and stores it in the local tables through
 * GLOBAL_SESSION.myDB. Every method returns a SparseArray where slot 0 is the code, slot 1 the
 * message and slot 2 is always "". Codes made on the device are X-APP (empty AppID), X-NULL (no
 * response), X-0013 (any exception) and "1" (server said "0" but local saves failed).
 */
public class ServerConnection {
    /**
     * Must be set before any call and must end with a separator, because "GET/" is appended
     * directly.
     */
    public String ServerURL;
    /**
     * Collects per-row save failures. It is replaced with a fresh builder each time the server
     * reports success.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Loads contract, contract supplier, combo, variant and VIP reward data in one request and
     * replaces all seven local tables with it.
     */
    public SparseArray<String> GetAllPromotions(String AppID,String MODULE,String app_version,String usercode,String today,String account,String vipmember,String vipno,String txtp,String defaccount){
        // Defaults. Every return path inside the try overwrites slots 0 and 1.
        SparseArray<String> res=new SparseArray<>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");
        ResetGlobals();
        String FullURL = "";
        try {
            // A null AppID throws inside the try and comes back as X-0013, not X-APP.
            if(!AppID.isEmpty()){
                // ServerURL is concatenated as is. For example, AppID "pos" gives ServerURL +
                // "GET/POS/" + customer id + "/" + company + "/" + branch.
                FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            }else{
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }

            // A multimap allows the same parameter name to be sent more than once. AddGlobalParams
            // returns the map that is actually sent.
            ListMultimap<String, String> params = ArrayListMultimap.create();
            // All seven local tables are emptied before the request is sent. A null response, a
            // non-zero CODE or an exception therefore leaves them empty rather than holding the
            // previous promotions.
            GLOBAL_SESSION.myDB.clearPROMO_CONTRACT_PRICE();
            GLOBAL_SESSION.myDB.clearPROMO_CONTRACT_SUPPLIER();
            GLOBAL_SESSION.myDB.clearPROMO_COMBO_HDR();
            GLOBAL_SESSION.myDB.clearPROMO_COMBO_PRICE();
            GLOBAL_SESSION.myDB.clearPROMO_VARIANT_HDR();
            GLOBAL_SESSION.myDB.clearPROMO_VARIANT_PRICE();
            GLOBAL_SESSION.myDB.clearVIPRewards();
            params.put("action", "PROMO_LOADALL");
            params.put("today", today);
            params.put("account", account);
            params.put("vipmember", vipmember);
            params.put("vipno", vipno);
            params.put("txtp", txtp);
            params.put("defaccount", defaccount);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params =AddGlobalParams(params);
            JSONObject result=HttpRequest(FullURL,params);
            if(result!=null){
                // Only a CODE of "0", compared ignoring case, counts as success. A missing CODE
                // key throws and is reported as X-0013.
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    ErrorMessage = new StringBuilder();
                    List<STKCprDet> STKCprDet_list = new ArrayList<>();
                    // result.get throws when the key is absent, which lands in the catch as
                    // X-0013. The instanceof test only skips a key that is present but not an
                    // array. Each section is written to the database before the next key is read,
                    // so a missing later key leaves the earlier tables filled and the later ones
                    // empty.
                    if (result.get("CONTRACT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("CONTRACT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                STKCprDet_list.add(JSONObjectConvert.JSON2PROMO_CONTRACT_PRICE(jsonObj));
                            }
                        }
                    }
                    // The batch create result is not checked here, so in this method a local write
                    // failure does not change the returned code. The code and message come
                    // straight from the server.
                    GLOBAL_SESSION.myDB.createPROMO_CONTRACT_PRICE(STKCprDet_list);

                    List<PROMO_CONTRACT_SUPPLIER> PROMO_CONTRACT_SUPPLIER_list = new ArrayList<>();
                    if (result.get("CONTRACT_SUPPLIER") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("CONTRACT_SUPPLIER");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                PROMO_CONTRACT_SUPPLIER_list.add(JSONObjectConvert.JSON2PROMO_CONTRACT_SUPPLIER(jsonObj));
                            }
                        }
                    }
                    GLOBAL_SESSION.myDB.createPROMO_CONTRACT_SUPPLIER(PROMO_CONTRACT_SUPPLIER_list);

                    List<PROMO_COMBO_HDR> COMBO_HDR_list = new ArrayList<>();
                    if (result.get("COMBO_HDR") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("COMBO_HDR");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                COMBO_HDR_list.add(JSONObjectConvert.JSON2PROMO_COMBO_HDR(jsonObj));
                            }
                        }
                    }
                    GLOBAL_SESSION.myDB.createPROMO_COMBO_HDR(COMBO_HDR_list);

                    List<PROMO_COMBO_PRICE> COMBO_DETAILS_list = new ArrayList<>();
                    if (result.get("COMBO_DETAILS") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("COMBO_DETAILS");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                COMBO_DETAILS_list.add(JSONObjectConvert.JSON2PROMO_COMBO_PRICE(jsonObj));
                            }
                        }
                    }
                    GLOBAL_SESSION.myDB.createPROMO_COMBO_PRICE(COMBO_DETAILS_list);

                    List<PROMO_VARIANT_HDR> VARIANT_HDR_list = new ArrayList<>();
                    if (result.get("VARIANT_HDR") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("VARIANT_HDR");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                VARIANT_HDR_list.add(JSONObjectConvert.JSON2PROMO_VARIANT_HDR(jsonObj));
                            }
                        }
                    }
                    GLOBAL_SESSION.myDB.createPROMO_VARIANT_HDR(VARIANT_HDR_list);

                    List<PROMO_VARIANT_PRICE> VARIANT_DETAILS_list = new ArrayList<>();
                    if (result.get("VARIANT_DETAILS") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("VARIANT_DETAILS");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                VARIANT_DETAILS_list.add(JSONObjectConvert.JSON2PROMO_VARIANT_PRICE(jsonObj));
                            }
                        }
                    }
                    GLOBAL_SESSION.myDB.createPROMO_VARIANT_PRICE(VARIANT_DETAILS_list);

                    List<POSVIPRewardDet> VIP_REWARDS_list = new ArrayList<>();
                    if (result.get("VIP_REWARDS") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("VIP_REWARDS");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                VIP_REWARDS_list.add(JSONObjectConvert.JSON2VIPREWARDS(jsonObj));
                            }
                        }
                    }
                    GLOBAL_SESSION.myDB.createVIPReward(VIP_REWARDS_list);
                    res.put(0,Utils.JSON_String(result,"CODE"));
                    res.put(1,Utils.JSON_String(result,"MESSAGE"));
                }else{
                    // A missing MESSAGE key throws here, so the caller sees X-0013 instead of the
                    // server's code.
                    if(!result.getString("MESSAGE").isEmpty()){
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,Utils.JSON_String(result,"MESSAGE"));
                        res.put(2,"");
                    }else{
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,"[CLOUD] Failed To Get Message!!");
                        res.put(2,"");
                    }
                }
            }else{
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Cloud!!");
                res.put(2,"");
            }
            return res;
        }catch (Exception ex){
            res.put(0,"X-0013");
            // getMessage can return null, so slot 1 may hold null on this path.
            res.put(1,ex.getMessage());
            res.put(2,"");
            return res;
        }
    }
    /**
     * Loads only contract price and contract supplier data. Rows are saved one at a time so that
     * each failing CPRNO is listed in the message.
     */
    public SparseArray<String> GetContractPromotions(String AppID,String MODULE,String app_version,String usercode,String today,String account,String vipmember,String vipno,String txtp,String defaccount){
        SparseArray<String> res=new SparseArray<>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");
        ResetGlobals();
        String FullURL = "";
        try {
            if(!AppID.isEmpty()){
                FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            }else{
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }
            ListMultimap<String, String> params = ArrayListMultimap.create();
            // Both tables are emptied before the request, so any failure path leaves them empty.
            GLOBAL_SESSION.myDB.clearPROMO_CONTRACT_PRICE();
            GLOBAL_SESSION.myDB.clearPROMO_CONTRACT_SUPPLIER();
            params.put("action", "PROMO_LOADCONTRACTS");
            params.put("today", today);
            params.put("account", account);
            params.put("vipmember", vipmember);
            params.put("vipno", vipno);
            params.put("txtp", txtp);
            params.put("defaccount", defaccount);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params =AddGlobalParams(params);
            JSONObject result=HttpRequest(FullURL,params);
            if(result!=null){
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    ErrorMessage = new StringBuilder();
                    // Same rule as the other loaders: a missing key throws into the catch. By then
                    // the contract rows already saved stay in the table.
                    if (result.get("CONTRACT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("CONTRACT");
                        for(int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null) {
                                STKCprDet obj=JSONObjectConvert.JSON2PROMO_CONTRACT_PRICE(jsonObj);
                                if (!GLOBAL_SESSION.myDB.createPROMO_CONTRACT_PRICE(obj)) {
                                    ErrorMessage.append("Failed To Save Promo[").append(obj.CPRNO).append("] To Local DB!\n");
                                }
                            }
                        }
                    }
                    if (result.get("CONTRACT_SUPPLIER") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("CONTRACT_SUPPLIER");
                        for(int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null) {
                                PROMO_CONTRACT_SUPPLIER obj=JSONObjectConvert.JSON2PROMO_CONTRACT_SUPPLIER(jsonObj);
                                if (!GLOBAL_SESSION.myDB.createPROMO_CONTRACT_SUPPLIER(obj)) {
                                    ErrorMessage.append("Failed To Save Promo[").append(obj.CPRNO).append("] To Local DB!\n");
                                }
                            }
                        }
                    }
                    // Any row that failed to save turns the result into code "1", with every
                    // collected failure line as the message, even though the server returned "0".
                    // Rows after a failed one are still attempted.
                    if(ErrorMessage.toString().isEmpty()){
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,Utils.JSON_String(result,"MESSAGE"));
                    }else{
                        res.put(0,"1");
                        res.put(1,ErrorMessage.toString());
                    }
                }else{
                    if(!result.getString("MESSAGE").isEmpty()){
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,Utils.JSON_String(result,"MESSAGE"));
                        res.put(2,"");
                    }else{
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,"[CLOUD] Failed To Get Message!!");
                        res.put(2,"");
                    }
                }
            }else{
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Cloud!!");
                res.put(2,"");
            }
            return res;
        }catch (Exception ex){
            res.put(0,"X-0013");
            res.put(1,ex.getMessage());
            res.put(2,"");
            return res;
        }
    }
    /**
     * Loads combo promotions from the HEADER and DETAILS keys. These differ from the COMBO_HDR and
     * COMBO_DETAILS keys read by GetAllPromotions.
     */
    public SparseArray<String> GetComboPromotions(String AppID,String MODULE,String app_version,String usercode,String today){
        SparseArray<String> res=new SparseArray<>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");
        ResetGlobals();
        String FullURL = "";
        try {
            if(!AppID.isEmpty()){
                FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            }else{
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }
            ListMultimap<String, String> params = ArrayListMultimap.create();
            // Cleared before the request, so a failed or rejected call leaves no combo data.
            GLOBAL_SESSION.myDB.clearPROMO_COMBO_HDR();
            GLOBAL_SESSION.myDB.clearPROMO_COMBO_PRICE();
            params.put("action", "PROMO_LOADCOMBOS");
            params.put("today", today);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params =AddGlobalParams(params);
            JSONObject result=HttpRequest(FullURL,params);
            if(result!=null){
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    ErrorMessage = new StringBuilder();
                    // If DETAILS is missing, the headers saved above stay in the table while the
                    // call reports X-0013.
                    if (result.get("HEADER") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("HEADER");
                        for(int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null) {
                                PROMO_COMBO_HDR obj=JSONObjectConvert.JSON2PROMO_COMBO_HDR(jsonObj);
                                if (!GLOBAL_SESSION.myDB.createPROMO_COMBO_HDR(obj)) {
                                    ErrorMessage.append("Failed To Save Promo Combo[").append(obj.COMBONO).append("] To Local DB!\n");
                                }
                            }
                        }
                    }
                    if (result.get("DETAILS") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("DETAILS");
                        for(int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null) {
                                PROMO_COMBO_PRICE obj=JSONObjectConvert.JSON2PROMO_COMBO_PRICE(jsonObj);
                                if (!GLOBAL_SESSION.myDB.createPROMO_COMBO_PRICE(obj)) {
                                    ErrorMessage.append("Failed To Save Promo Combo[").append(obj.COMBONO).append("] To Local DB!\n");
                                }
                            }
                        }
                    }
                    if(ErrorMessage.toString().isEmpty()){
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,Utils.JSON_String(result,"MESSAGE"));
                    }else{
                        res.put(0,"1");
                        res.put(1,ErrorMessage.toString());
                    }

                }else{
                    if(!result.getString("MESSAGE").isEmpty()){
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,Utils.JSON_String(result,"MESSAGE"));
                        res.put(2,"");
                    }else{
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,"[CLOUD] Failed To Get Message!!");
                        res.put(2,"");
                    }
                }
            }else{
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Cloud!!");
                res.put(2,"");
            }
            return res;
        }catch (Exception ex){
            res.put(0,"X-0013");
            res.put(1,ex.getMessage());
            res.put(2,"");
            return res;
        }
    }
    /**
     * Loads variant promotions from HEADER and DETAILS and saves them one row at a time.
     */
    public SparseArray<String> GetVariantPromotions(String AppID,String MODULE,String app_version,String usercode,String today,String account,String defaccount){
        SparseArray<String> res=new SparseArray<>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");
        ResetGlobals();
        String FullURL = "";
        try {
            if(!AppID.isEmpty()){
                FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            }else{
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }
            ListMultimap<String, String> params = ArrayListMultimap.create();
            // Cleared before the request, so a failed or rejected call leaves no variant data.
            GLOBAL_SESSION.myDB.clearPROMO_VARIANT_HDR();
            GLOBAL_SESSION.myDB.clearPROMO_VARIANT_PRICE();
            params.put("action", "PROMO_LOADVARGRID");
            params.put("today", today);
            params.put("account", account);
            params.put("defaccount", defaccount);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params =AddGlobalParams(params);
            JSONObject result=HttpRequest(FullURL,params);
            if(result!=null){
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    ErrorMessage = new StringBuilder();
                    if (result.get("HEADER") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("HEADER");
                        for(int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null) {
                                PROMO_VARIANT_HDR obj=JSONObjectConvert.JSON2PROMO_VARIANT_HDR(jsonObj);
                                if (!GLOBAL_SESSION.myDB.createPROMO_VARIANT_HDR(obj)) {
                                    ErrorMessage.append("Failed To Save Promo Variant[").append(obj.VARIANTPROMO).append("] To Local DB!\n");
                                }
                            }
                        }
                    }
                    if (result.get("DETAILS") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("DETAILS");
                        for(int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if(jsonObj != null) {
                                PROMO_VARIANT_PRICE obj=JSONObjectConvert.JSON2PROMO_VARIANT_PRICE(jsonObj);
                                if (!GLOBAL_SESSION.myDB.createPROMO_VARIANT_PRICE(obj)) {
                                    // Detail failures name both VARIANTPROMO and VARIANTCODE, so
                                    // they can be told apart from a header failure for the same
                                    // promotion.
                                    ErrorMessage.append("Failed To Save Promo Variant[").append(obj.VARIANTPROMO).append("/").append(obj.VARIANTCODE).append("] To Local DB!\n");
                                }
                            }
                        }
                    }
                    if(ErrorMessage.toString().isEmpty()){
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,Utils.JSON_String(result,"MESSAGE"));
                    }else{
                        res.put(0,"1");
                        res.put(1,ErrorMessage.toString());
                    }
                }else{
                    if(!result.getString("MESSAGE").isEmpty()){
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,Utils.JSON_String(result,"MESSAGE"));
                        res.put(2,"");
                    }else{
                        res.put(0,Utils.JSON_String(result,"CODE"));
                        res.put(1,"[CLOUD] Failed To Get Message!!");
                        res.put(2,"");
                    }
                }
            }else{
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Cloud!!");
                res.put(2,"");
            }
            return res;
        }catch (Exception ex){
            res.put(0,"X-0013");
            res.put(1,ex.getMessage());
            res.put(2,"");
            return res;
        }
    }
}
