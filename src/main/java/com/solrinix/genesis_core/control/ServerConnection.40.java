package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.WKSCheckListHdr;
import com.solrinix.genesis_core.model.WKSOrdDetl;
import com.solrinix.genesis_core.model.WKSOrdHdr;
import org.json.JSONObject;

/**
 * Client for the workshop order and checklist actions. Every public method sends one PUT-style
 * request and returns a SparseArray with index 0 = result code, 1 = message, 2 = VIPNUM on success
 * and an empty string otherwise.
 */
public class ServerConnection {
    /**
     * Used as a plain prefix with "PUT/" appended directly, so it needs its own trailing
     * separator. For example "base/" with AppID "abc" gives
     * "base/PUT/ABC/<customer>/<company>/<branch>".
     */
    public String ServerURL;

    /**
     * Sends a full order header. A result code of "0" means success. "X-APP" means AppID was
     * empty, "X-NULL" means no response object came back, and "X-0013" means some exception was
     * caught, with its message at index 1.
     */
    public SparseArray<String> saveWKSOrderHeader(String AppID, String MODULE, String app_version, String usercode,WKSOrdHdr obj){
        // Preset to a connect failure. Every branch below overwrites indexes 0 to 2 before
        // returning.
        SparseArray<String> HttpReturn = new SparseArray<String>();
        HttpReturn.put(0,"X-000");
        HttpReturn.put(1,"Failed To Connect");
        HttpReturn.put(2,"");
        // Called outside the try block, so anything it throws reaches the caller instead of
        // becoming "X-0013". It also runs before the AppID check, so it runs even when that check
        // fails.
        ResetGlobals();
        try{
            // A null AppID throws here and is reported as "X-0013", not "X-APP".
            if(AppID.isEmpty()){
                HttpReturn.put(0,"X-APP");
                HttpReturn.put(1,"Sorry, AppID is Missing!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
            // AppID is upper-cased, so "abc" and "ABC" build the same path. The session values are
            // read at call time, after ResetGlobals.
            String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID +"/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            // ArrayListMultimap keeps insertion order per key and accepts null values, so a null
            // field is put into the map as a null rather than skipped.
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_WKSORDHDR");
            params.put("checklistcode",obj.CheckListCode);
            params.put("wksno",obj.WKSNo);
            params.put("onlaccount",obj.ONLAccount);
            params.put("wkstype",obj.WKSType);
            params.put("name",obj.Name);
            params.put("reference",obj.Reference);
            params.put("status",obj.Status);
            params.put("fault",obj.Fault);
            params.put("accessories",obj.Accessories);
            params.put("notes",obj.Notes);
            params.put("address1",obj.Address1);
            params.put("address2",obj.Address2);
            params.put("address3",obj.Address3);
            params.put("address4",obj.Address4);
            params.put("postcode",obj.PostCode);
            params.put("telephone",obj.Telephone);
            params.put("cellphone",obj.Cellphone);
            params.put("contact",obj.Contact);
            params.put("email",obj.EMail);
            params.put("locncode",obj.LocnCode);
            params.put("techcode",obj.TechCode);
            params.put("supervisor",obj.Supervisor);
            params.put("deliverydate",obj.DeliveryDate);
            // The wire key is "orderdate", but it carries TranDate.
            params.put("orderdate",obj.TranDate);
            params.put("warranty",obj.Warranty);
            params.put("warrantyref",obj.WarrantyRef);
            params.put("warrantyexpdate",obj.WarrantyExpDate);
            params.put("serialno",obj.SerialNo);
            params.put("regno",obj.RegNo);
            params.put("deliverymethod",obj.DeliveryMethod);
            // Amounts are sent as value times 10000 in decimal text. For example 12.5 becomes
            // "125000.0". Results of 1e7 or more, that is amounts from 1000 up, print in exponent
            // form such as "1.0E7".
            params.put("totalexcl",String.valueOf(obj.TotalExcl * 10000f));
            params.put("totalincl",String.valueOf(obj.TotalIncl * 10000f));
            params.put("totalvat",String.valueOf(obj.TotalVAT * 10000f));
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
            // Adds the shared parameters after the action-specific ones. The returned map replaces
            // the local one, so use the returned map from here on.
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if(result != null){
                // Success is recognised only when CODE is "0". If CODE is missing, getString
                // throws and the caller gets "X-0013".
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                    HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                    HttpReturn.put(2,Utils.JSON_String(result,"VIPNUM"));
                    return HttpReturn;
                }
                else{
                    // If MESSAGE is absent, getString throws and the result becomes "X-0013". Only
                    // a present but empty MESSAGE reaches the fixed text below.
                    if(result.getString("MESSAGE").isEmpty() == false){
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                    else{
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,"[CLOUD] Failed To Get Message!!");
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                }
            }
            else{
                // Reached when the request returns no JSON object at all. This is distinct from a
                // server reply carrying a non-zero CODE.
                HttpReturn.put(0,"X-NULL");
                HttpReturn.put(1,"Sorry, Failed To Get Result From Cloud!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
        } catch (Exception e) {
            // This catches failures from the AppID check, the request and the JSON reads alike, so
            // code "X-0013" alone does not tell them apart.
            HttpReturn.put(0,"X-0013");
            HttpReturn.put(1,e.getMessage());
            HttpReturn.put(2,"");
            return HttpReturn;
        }
    }

    /**
     * Removes an order header by workshop number. It uses the same URL, result layout and error
     * codes as saveWKSOrderHeader.
     */
    public SparseArray<String> removeWKSOrderHeader(String AppID, String MODULE, String app_version, String usercode,String wksno){
        SparseArray<String> HttpReturn = new SparseArray<String>();
        HttpReturn.put(0,"X-000");
        HttpReturn.put(1,"Failed To Connect");
        HttpReturn.put(2,"");
        ResetGlobals();
        try{
            if(AppID.isEmpty()){
                HttpReturn.put(0,"X-APP");
                HttpReturn.put(1,"Sorry, AppID is Missing!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
            String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID +"/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "REMOVE_WKSORDHDR");
            // The workshop number is passed as given. Only AppID is checked before sending.
            params.put("wksno",wksno);
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if(result != null){
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                    HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                    HttpReturn.put(2,Utils.JSON_String(result,"VIPNUM"));
                    return HttpReturn;
                }
                else{
                    if(result.getString("MESSAGE").isEmpty() == false){
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                    else{
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,"[CLOUD] Failed To Get Message!!");
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                }
            }
            else{
                HttpReturn.put(0,"X-NULL");
                HttpReturn.put(1,"Sorry, Failed To Get Result From Cloud!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
        } catch (Exception e) {
            HttpReturn.put(0,"X-0013");
            HttpReturn.put(1,e.getMessage());
            HttpReturn.put(2,"");
            return HttpReturn;
        }
    }

    /**
     * Closes an order header by workshop number. The result layout and error codes match
     * saveWKSOrderHeader. Only the action name differs from removeWKSOrderHeader.
     */
    public SparseArray<String> closeWKSOrderHeader(String AppID, String MODULE, String app_version, String usercode,String wksno){
        SparseArray<String> HttpReturn = new SparseArray<String>();
        HttpReturn.put(0,"X-000");
        HttpReturn.put(1,"Failed To Connect");
        HttpReturn.put(2,"");
        ResetGlobals();
        try{
            if(AppID.isEmpty()){
                HttpReturn.put(0,"X-APP");
                HttpReturn.put(1,"Sorry, AppID is Missing!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
            String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID +"/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "CLOSE_WKSORDHDR");
            params.put("wksno",wksno);
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if(result != null){
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                    HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                    HttpReturn.put(2,Utils.JSON_String(result,"VIPNUM"));
                    return HttpReturn;
                }
                else{
                    if(result.getString("MESSAGE").isEmpty() == false){
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                    else{
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,"[CLOUD] Failed To Get Message!!");
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                }
            }
            else{
                HttpReturn.put(0,"X-NULL");
                HttpReturn.put(1,"Sorry, Failed To Get Result From Cloud!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
        } catch (Exception e) {
            HttpReturn.put(0,"X-0013");
            HttpReturn.put(1,e.getMessage());
            HttpReturn.put(2,"");
            return HttpReturn;
        }
    }

    /**
     * Sends one checklist header line. The result layout and error codes match saveWKSOrderHeader.
     */
    public SparseArray<String> saveWKSCheckListHeader(String AppID, String MODULE, String app_version, String usercode,WKSCheckListHdr obj){
        SparseArray<String> HttpReturn = new SparseArray<String>();
        HttpReturn.put(0,"X-000");
        HttpReturn.put(1,"Failed To Connect");
        HttpReturn.put(2,"");
        ResetGlobals();
        try{
            if(AppID.isEmpty()){
                HttpReturn.put(0,"X-APP");
                HttpReturn.put(1,"Sorry, AppID is Missing!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
            String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID +"/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action","SAVE_WKSCHECKLISTHDR");
            params.put("checklistcode",obj.CheckListCode);
            params.put("checklistname",obj.CheckListName);
            params.put("description1",obj.Description1);
            params.put("description2",obj.Description2);
            params.put("wkstype",obj.WKSType);
            params.put("linkcode",obj.LinkCode);
            params.put("stockcode",obj.StockCode);
            // Quantity is scaled by 10000 like the money fields, so 2 becomes "20000.0".
            params.put("quantity",String.valueOf(obj.Quantity * 10000f));
            params.put("priceexcl",String.valueOf(obj.PriceExcl * 10000f));
            params.put("priceincl",String.valueOf(obj.PriceIncl * 10000f));
            params.put("totalexcl",String.valueOf(obj.TotalExcl * 10000f));
            params.put("totalincl",String.valueOf(obj.TotalIncl * 10000f));
            params.put("totalvat",String.valueOf(obj.TotalVAT * 10000f));
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if(result != null){
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                    HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                    HttpReturn.put(2,Utils.JSON_String(result,"VIPNUM"));
                    return HttpReturn;
                }
                else{
                    if(result.getString("MESSAGE").isEmpty() == false){
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                    else{
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,"[CLOUD] Failed To Get Message!!");
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                }
            }
            else{
                HttpReturn.put(0,"X-NULL");
                HttpReturn.put(1,"Sorry, Failed To Get Result From Cloud!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
        } catch (Exception e) {
            HttpReturn.put(0,"X-0013");
            HttpReturn.put(1,e.getMessage());
            HttpReturn.put(2,"");
            return HttpReturn;
        }
    }

    /**
     * Removes a checklist by code. The result layout and error codes match saveWKSOrderHeader.
     */
    public SparseArray<String> removeWKSCheckList(String AppID, String MODULE, String app_version, String usercode,String code){
        SparseArray<String> HttpReturn = new SparseArray<String>();
        HttpReturn.put(0,"X-000");
        HttpReturn.put(1,"Failed To Connect");
        HttpReturn.put(2,"");
        ResetGlobals();
        try{
            if(AppID.isEmpty()){
                HttpReturn.put(0,"X-APP");
                HttpReturn.put(1,"Sorry, AppID is Missing!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
            String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID +"/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            // The action is REMOVE_WKSCHECKLISTHDR and the key is "code", while the save action
            // uses "checklistcode". The server side must accept this pairing.
            params.put("action", "REMOVE_WKSCHECKLISTHDR");
            params.put("code",code);
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if(result != null){
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                    HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                    HttpReturn.put(2,Utils.JSON_String(result,"VIPNUM"));
                    return HttpReturn;
                }
                else{
                    if(result.getString("MESSAGE").isEmpty() == false){
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                    else{
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,"[CLOUD] Failed To Get Message!!");
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                }
            }
            else{
                HttpReturn.put(0,"X-NULL");
                HttpReturn.put(1,"Sorry, Failed To Get Result From Cloud!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
        } catch (Exception e) {
            HttpReturn.put(0,"X-0013");
            HttpReturn.put(1,e.getMessage());
            HttpReturn.put(2,"");
            return HttpReturn;
        }
    }

    /**
     * Sends one order detail line. The result layout and error codes match saveWKSOrderHeader.
     */
    public SparseArray<String> saveWKSOrderDetail(String AppID, String MODULE, String app_version, String usercode,WKSOrdDetl obj){
        SparseArray<String> HttpReturn = new SparseArray<String>();
        HttpReturn.put(0,"X-000");
        HttpReturn.put(1,"Failed To Connect");
        HttpReturn.put(2,"");
        ResetGlobals();
        try{
            if(AppID.isEmpty()){
                HttpReturn.put(0,"X-APP");
                HttpReturn.put(1,"Sorry, AppID is Missing!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
            String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID +"/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action","SAVE_WKSORDDETAIL");
            params.put("wksno",obj.WKSNo);
            params.put("onlaccount",obj.ONLAccount);
            params.put("wkstype",obj.WKSType);
            params.put("stockcode",obj.StockCode);
            params.put("linkcode",obj.LinkCode);
            params.put("description1",obj.Description1);
            params.put("description2",obj.Description2);
            params.put("vatcode",obj.VATCode);
            params.put("discounttype",obj.DiscountType);
            params.put("serialtrack",obj.SerialTrack);
            params.put("notes",obj.Notes);
            params.put("locncode",obj.LocnCode);
            params.put("techcode",obj.TechCode);
            params.put("supervisor",obj.Supervisor);
            // The detail line sends its date under "trandate". The header sends TranDate under
            // "orderdate".
            params.put("trandate",obj.TranDate);
            // Quantities, prices, costs, rate and discounts are all scaled by 10000 before
            // sending. For example a VATRate of 15 becomes "150000.0" and a LinkQty of 0.5 becomes
            // "5000.0".
            params.put("quantity",String.valueOf(obj.Quantity * 10000f));
            params.put("linkqty",String.valueOf(obj.LinkQty * 10000f));
            params.put("priceincl",String.valueOf(obj.PriceIncl * 10000f));
            params.put("priceexcl",String.valueOf(obj.PriceExcl * 10000f));
            params.put("costexcl",String.valueOf(obj.CostExcl * 10000f));
            params.put("costincl",String.valueOf(obj.CostIncl * 10000f));
            params.put("vatrate",String.valueOf(obj.VATRate * 10000f));
            params.put("discountvalue",String.valueOf(obj.DiscountValue * 10000f));
            params.put("linediscount",String.valueOf(obj.LineDiscount * 10000f));
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if(result != null){
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                    HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                    HttpReturn.put(2,Utils.JSON_String(result,"VIPNUM"));
                    return HttpReturn;
                }
                else{
                    if(result.getString("MESSAGE").isEmpty() == false){
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                    else{
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,"[CLOUD] Failed To Get Message!!");
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                }
            }
            else{
                HttpReturn.put(0,"X-NULL");
                HttpReturn.put(1,"Sorry, Failed To Get Result From Cloud!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
        } catch (Exception e) {
            HttpReturn.put(0,"X-0013");
            HttpReturn.put(1,e.getMessage());
            HttpReturn.put(2,"");
            return HttpReturn;
        }
    }

    /**
     * Removes a single detail line by record id, not by workshop number. Codes "X-APP", "X-NULL"
     * and "X-0013" match the other methods.
     */
    public SparseArray<String> removeWKSOrderDetail(String AppID, String MODULE, String app_version, String usercode,int recid){
        SparseArray<String> HttpReturn = new SparseArray<String>();
        HttpReturn.put(0,"X-000");
        HttpReturn.put(1,"Failed To Connect");
        HttpReturn.put(2,"");
        ResetGlobals();
        try{
            if(AppID.isEmpty()){
                HttpReturn.put(0,"X-APP");
                HttpReturn.put(1,"Sorry, AppID is Missing!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
            String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID +"/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "REMOVE_WKSORDDETAIL");
            // The int is sent as plain decimal text, so 42 becomes "42". A negative id is sent
            // with its sign.
            params.put("recid",String.valueOf(recid));
            params.put("module",MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL,params);
            if(result != null){
                if(result.getString("CODE").equalsIgnoreCase("0")){
                    // On success this method does not copy VIPNUM, so index 2 keeps its preset
                    // empty string.
                    HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                    HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                    return HttpReturn;
                }
                else{
                    if(result.getString("MESSAGE").isEmpty() == false){
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,Utils.JSON_String(result,"MESSAGE"));
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                    else{
                        HttpReturn.put(0,Utils.JSON_String(result,"CODE"));
                        HttpReturn.put(1,"[CLOUD] Failed To Get Message!!");
                        HttpReturn.put(2,"");
                        return HttpReturn;
                    }
                }
            }
            else{
                HttpReturn.put(0,"X-NULL");
                HttpReturn.put(1,"Sorry, Failed To Get Result From Cloud!!");
                HttpReturn.put(2,"");
                return HttpReturn;
            }
        } catch (Exception e) {
            HttpReturn.put(0,"X-0013");
            HttpReturn.put(1,e.getMessage());
            HttpReturn.put(2,"");
            return HttpReturn;
        }
    }
}
