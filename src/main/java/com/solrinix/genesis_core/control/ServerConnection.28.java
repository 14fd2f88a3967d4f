package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DEBMaster;
import com.solrinix.genesis_core.model.DEBStatement;
import com.solrinix.genesis_core.model.DOCDetails;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.TrolleyItem;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds form parameters for server actions and turns the JSON reply into a result. Save methods
 * return a SparseArray of code and message. Get methods return model objects and write failures
 * into ErrorMessage.
 */
public class ServerConnection {
/**
 * Appended to the X-NULL message of the picking, exit door, debtor and statement calls. The
 * purchase order message leaves it out.
 */
public final StringBuilder FailedResultTips = new StringBuilder();
/**
 * Holds HTML fragments built with <b> and <br>. Only GetDebtor and GetStatement write here; the
 * Save methods report through the returned SparseArray.
 */
public StringBuilder ErrorMessage = new StringBuilder();
/**
 * Must end with '/', because "PUT/" and "GET/" are appended directly with no separator.
 */
public String ServerURL;

//region **************************************** Purchase Order
public SparseArray<String> SavePurchaseOrder(String AppID,String MODULE,String account,String address1,String address2,
                                             String address3,String address4,String tel,String email,String wh,String deliverytime,
                                             String ref,String Comm,
                                             List<TrolleyItem> items,String app_version,String usercode){
    // Result keys: 0 is the code, 1 is the message, and 2 is "" on every path. Every path
    // overwrites keys 0 and 1, so this default only stands until a branch runs.
    SparseArray<String> res=new SparseArray<>();
    res.put(0,"X-000");res.put(1,"Failed To Connect");res.put(2,"");

    //region VALIDATION...................................................................
    try {
        // A null AppID or MODULE throws here and is reported as X-0013 with the exception message,
        // not as X-APP.
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            res.put(0, "X-APP");res.put(1, "Sorry, AppID is Missing!!");res.put(2, "");
            return res;
        }
    } catch (Exception e) {res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
    //endregion

    String FullURL;
    ListMultimap<String, String> params;
    try {
        // The path has the form ServerURL + "PUT/" + upper-cased AppID + "/" + CUSTOMER_ID + "/" +
        // company + "/" + branch. For example, AppID "gen" gives
        // ".../PUT/GEN/<customer>/<company>/<branch>". A null session value is joined as the text
        // "null".
        FullURL=ServerURL+"PUT/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+
                GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

        // ArrayListMultimap keeps every value of a repeated key in put order, so "item[]" can
        // appear once per line and the lines stay in list order. Order between different keys is
        // not guaranteed, so the put order of the other params does not matter.
        params = ArrayListMultimap.create();
        params.put("action", "SAVE_PUR_ORDER");
        params.put("account", account);
        params.put("address1", address1);
        params.put("address2", address2);
        params.put("address3", address3);
        params.put("address4", address4);
        params.put("tel", tel);
        params.put("email", email);
        params.put("deliverytime",deliverytime);
        params.put("wh", wh);
        params.put("ref", ref);
        params.put("comm", Comm);

        // A null list throws and gives X-0013. An empty list sends no "item[]" entry at all.
        for (TrolleyItem det : items) {
            StringBuilder itemline=new StringBuilder();
            // Each item goes out as one '|'-joined string, and the field positions are the only
            // contract with the server. Adding a field anywhere but the end shifts every later
            // position. Values must not contain '|' because nothing escapes them, and the line
            // ends with a trailing '|'. Decimal fields go out as Math.round(value * 10000), four
            // implied decimals: 12.3456 becomes 123456, 2.5 becomes 25000, and 0.00004 rounds to
            // 0.
            itemline
            .append(det.getStockCode()).append("|")           //0
            .append(det.getLinkCode()).append("|")            //1
            .append(det.getBarcode()).append("|")             //2
            .append(det.getDescription1()).append("|")        //3
            .append(det.getStockType()).append("|")           //4
            .append(det.getPackSize()).append("|")            //5
            .append(det.getVariant()).append("|")             //6
            .append(det.getSerialTrack()).append("|")         //7
            .append(Math.round(det.getDIMENSIONS() * 10000)).append("|")   //8
            .append(det.getDept()).append("|")                  //9
            .append(det.getSubDept()).append("|")               //10
            .append(det.getPriceChange()).append("|")          //11
            .append(det.getSUPERVISOR()).append("|")            //12
            .append(det.getSupervisor2()).append("|")           //13
            .append(det.getPromotion()).append("|")            //14
            .append(det.getPromotionCode()).append("|")        //15
            .append(det.getPromotionType()).append("|")        //16
            .append(det.getPriceCode()).append("|")           //17
            .append(det.getVATCode()).append("|")              //18
            .append(det.getSerialCount()).append("|")         //19
            .append(det.getUnits()).append("|")               //20

            .append(Math.round(det.getWEIGHT() * 10000)).append("|")       //21
            .append(Math.round(det.getOldPrice() * 10000)).append("|")     //22
            .append(Math.round(det.getQuantity() * 10000)).append("|")     //23
            .append(Math.round(det.getIncl() * 10000)).append("|")      //24
            .append(Math.round(det.getExcl() * 10000)).append("|")      //25
            .append(Math.round(det.getPrice() * 10000)).append("|")     //26
            .append(Math.round(det.getVATRate() * 10000)).append("|")   //27
            .append(det.getDiscountType()).append("|")
            .append(Math.round(det.getDiscountValue() * 10000)).append("|")
            .append(Math.round(det.getLineDiscount() * 10000)).append("|")
            .append(Math.round(det.getCostExcl() * 10000)).append("|")
            .append(Math.round(det.getCostIncl() * 10000)).append("|")
            .append(Math.round(det.getRebAmnt() * 10000)).append("|")
            .append(Math.round(det.getRebAvgAmnt() * 10000)).append("|")

            .append(det.getSellDecimal()).append("|")
            .append(det.getQtyDecimal()).append("|")
            .append(det.getCostDecimal()).append("|")
            .append(det.getGLPostGroup()).append("|")
            .append(det.getGroup()).append("|")
            .append(det.getSupplier()).append("|")
            .append(det.getFreeQuantity()).append("|");

            params.put("item[]", itemline.toString());
        }

        // These go in after the item lines, but since key order is not kept, their position has no
        // effect.
        params.put("module", MODULE);
        params.put("usercode",usercode);
    } catch (Exception e) {res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}

    //region HTTP Call
    JSONObject result;
    try {
        params.put("version",app_version);
        // The returned map replaces params. "version" is put first so it is part of the map handed
        // in.
        params = AddGlobalParams(params);
        result = HttpRequest(FullURL,params);
        if (result != null) {
            // CODE "0" in any letter case means success. A missing CODE or MESSAGE key throws
            // JSONException and ends in the X-0013 catch. On success, key 2 keeps the "" set at
            // the start.
            if (result.getString("CODE").equalsIgnoreCase("0")) {//Success....................................................
                res.put(0,Utils.JSON_String(result, "CODE"));res.put(1,Utils.JSON_String(result, "MESSAGE"));

                return res;

            } else if (!result.getString("MESSAGE").isEmpty()) {//Error: If message is returned.........
                res.put(0,Utils.JSON_String(result, "CODE"));res.put(1,Utils.JSON_String(result, "MESSAGE"));res.put(2,"");
                return res;
            }else {//Error: If message is not returned...
                res.put(0,Utils.JSON_String(result, "CODE"));res.put(1,"[CLOUD] Failed To Get Message!!");res.put(2,"");
                return res;
            }
        }else {//Error: If result is not returned or server failed to connect ............................
            // Unlike the other calls, this message carries neither ServerURL nor FailedResultTips.
            res.put(0,"X-NULL");res.put(1,"Sorry, Failed To Get Result From Cloud!!");res.put(2,"");
            return res;
        }
    } catch (Exception e) {
        res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;
    }
    //endregion
}

//endregion

//region **************************************** Picking
public SparseArray<String> SavePicking(String AppID,String MODULE,String app_version,String usercode,
                         String Picker,DOCHeader header,List<DOCDetails> items,String Status){

    SparseArray<String> res=new SparseArray<>();
    res.put(0,"X-000");res.put(1,"Failed To Connect");res.put(2,"");

    //region VALIDATION...................................................................
    try {
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            res.put(0, "X-APP");res.put(1, "Sorry, AppID is Missing!!");res.put(2, "");
            return res;
        }
    } catch (Exception e) {res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
    //endregion

    String FullURL;
    ListMultimap<String, String> params;
    try {
        FullURL=ServerURL+"PUT/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+
                GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

        params = ArrayListMultimap.create();
        params.put("action", "SAVE_PICK_DETAILS");
        // A null header throws here and gives X-0013 before any request is made.
        params.put("txtp",header.TXTP);
        params.put("docno",header.DOCNO);
    } catch (Exception e) {res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
    // Reached only when the first block succeeded, since that catch returns, so params is always
    // assigned here.
    try {
        // The picker name goes out under the "ufield1" key.
        params.put("ufield1",Picker);
        params.put("vatindicator",header.VATINDICATOR);
        params.put("status",Status);
        params.put("wh",header.WH);

        for (DOCDetails det : items) {
            StringBuilder itemline = new StringBuilder();
            // Positions 0–34 follow the purchase order layout, except that quantity 23 is PickQty.
            // Positions 35–37 are the fixed values 2, 4 and 4 where the purchase order line sends
            // SellDecimal, QtyDecimal and CostDecimal. Positions 38, 40 and 53 are empty, 39 and
            // 42–52 are always 0, 41 carries the ordered QUANTITY and 54 the LINENO, giving 55
            // fields.
            itemline

                    .append(det.STOCKCODE).append("|")              //0
                    .append(det.LINKCODE).append("|")               //1
                    .append(det.BARCODE).append("|")                //2
                    .append(det.DESCRIPTION1).append("|")           //3
                    .append(det.STOCKTYPE).append("|")              //4
                    .append(det.PACKSIZE).append("|")               //5
                    .append(det.Variant).append("|")                //6
                    .append(det.SERIALTRACK).append("|")            //7
                    .append(Math.round(det.DIMENSIONS * 10000)).append("|")        //8
                    .append(det.DEPT).append("|")                   //9
                    .append(det.SUBDEPT).append("|")                //10
                    .append(det.PriceChange).append("|")            //11
                    .append(det.SUPERVISOR).append("|")             //12
                    .append(det.Supervisor2).append("|")            //13
                    .append(det.PROMOTION).append("|")              //14
                    .append(det.PROMOTIONCODE).append("|")          //15
                    .append(det.PROMOTIONTYPE).append("|")          //16
                    .append(det.BasePriceCode).append("|")                     //17
                    .append(det.VATCODE).append("|")                //18
                    .append(det.SERIALCOUNT).append("|")            //19
                    .append(det.UNITS).append("|")                  //20


                    .append(Math.round(det.WEIGHT * 10000)).append("|")            //21
                    .append(Math.round(det.OLDPRICE * 10000)).append("|")          //22
                    .append(Math.round(det.PickQty * 10000)).append("|")           //23
                    .append(Math.round(det.PRICEINCL * 10000)).append("|")         //24
                    .append(Math.round(det.PRICEINCL * 10000)).append("|")         //25
                    .append(Math.round(det.PRICE * 10000)).append("|")             //26
                    .append(Math.round(det.VATRATE * 10000)).append("|")           //27
                    .append(det.DISCOUNTTYPE).append("|")           //28
                    .append(Math.round(det.DISCOUNTVALUE * 10000)).append("|")     //29
                    .append(Math.round(det.LINEDISCOUNT * 10000)).append("|")      //30
                    .append(Math.round(det.COSTEXCL * 10000)).append("|")          //31
                    .append(Math.round(det.COSTINCL * 10000)).append("|")          //32
                    .append(Math.round(det.REBAMNT * 10000)).append("|")           //33
                    .append(Math.round(det.RebAvgAmnt * 10000)).append("|")        //34
                    .append("2").append("|")                                       //35
                    .append("4").append("|")                                       //36
                    .append("4").append("|")                                       //37
                    .append("").append("|")                                        //38
                    .append(Math.round(0 * 10000)).append("|")                      //39
                    .append("").append("|")                                        //40
                    .append(Math.round(det.QUANTITY * 10000)).append("|")          //41
                    .append(Math.round(0 * 10000)).append("|")                      //42
                    .append(Math.round(0 * 10000)).append("|")                      //43
                    .append(Math.round(0 * 10000)).append("|")                      //44
                    .append(Math.round(0 * 10000)).append("|")                      //45
                    .append(Math.round(0 * 10000)).append("|")                      //46
                    .append(Math.round(0 * 10000)).append("|")                      //47
                    .append(Math.round(0 * 10000)).append("|")                      //48
                    .append(Math.round(0 * 10000)).append("|")                      //49
                    .append(Math.round(0 * 10000)).append("|")                      //50
                    .append(Math.round(0 * 10000)).append("|")                      //51
                    .append(Math.round(0 * 10000)).append("|")                      //52
                    .append("").append("|")                                        //53
                    .append(det.LINENO)
                    .append("|");

            params.put("item[]", itemline.toString());
        }

        params.put("module", MODULE);
        params.put("usercode",usercode);
    } catch (Exception e) {res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}

    //region HTTP Call
    JSONObject result;
    try {
        params.put("version",app_version);
        params = AddGlobalParams(params);
        result = HttpRequest(FullURL,params);
        if (result != null) {
            if (result.getString("CODE").equalsIgnoreCase("0")) {//Success....................................................
                res.put(0,Utils.JSON_String(result, "CODE"));res.put(1,Utils.JSON_String(result, "MESSAGE"));

                return res;

            } else if (!result.getString("MESSAGE").isEmpty()) {//Error: If message is returned.........
                res.put(0,Utils.JSON_String(result, "CODE"));res.put(1,Utils.JSON_String(result, "MESSAGE"));res.put(2,"");
                return res;
            }else {//Error: If message is not returned...
                res.put(0,Utils.JSON_String(result, "CODE"));res.put(1,"[CLOUD] Failed To Get Message!!");res.put(2,"");
                return res;
            }
        }else {//Error: If result is not returned or server failed to connect ............................
            // Includes the server address and FailedResultTips so the user can see which endpoint
            // gave no result.
            res.put(0,"X-NULL");res.put(1,"Sorry, Failed To Get Result From Server("+ServerURL+")!!"+FailedResultTips);res.put(2,"");
            return res;
        }
    } catch (Exception e) {
        res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;
    }
    //endregion
}
//endregion

//region **************************************** Exit Door
public SparseArray<String> SaveExitDoor(String AppID,String MODULE,String app_version,String usercode,
                          DOCHeader header){

    SparseArray<String> res=new SparseArray<>();
    res.put(0,"X-000");res.put(1,"Failed To Connect");res.put(2,"");

    //region VALIDATION...................................................................
    try {
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            res.put(0, "X-APP");res.put(1, "Sorry, AppID is Missing!!");res.put(2, "");
            return res;
        }
    } catch (Exception e) {res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
    //endregion

    String FullURL;
    ListMultimap<String, String> params;
    try {
        FullURL=ServerURL+"PUT/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+
                GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

        params = ArrayListMultimap.create();
        // Sends only the header's txtp and docno with module, usercode and version; no item lines.
        params.put("action", "SAVE_EXIT_DOOR");
        params.put("txtp",header.TXTP);
        params.put("docno",header.DOCNO);
    } catch (Exception e) {res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}
    try {
        params.put("module", MODULE);
        params.put("usercode",usercode);
    } catch (Exception e) {res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;}

    //region HTTP Call
    JSONObject result;
    try {
        params.put("version",app_version);
        params = AddGlobalParams(params);
        result = HttpRequest(FullURL,params);
        if (result != null) {
            if (result.getString("CODE").equalsIgnoreCase("0")) {//Success....................................................
                res.put(0,Utils.JSON_String(result, "CODE"));res.put(1,Utils.JSON_String(result, "MESSAGE"));

                return res;

            } else if (!result.getString("MESSAGE").isEmpty()) {//Error: If message is returned.........
                res.put(0,Utils.JSON_String(result, "CODE"));res.put(1,Utils.JSON_String(result, "MESSAGE"));res.put(2,"");
                return res;
            }else {//Error: If message is not returned...
                res.put(0,Utils.JSON_String(result, "CODE"));res.put(1,"[CLOUD] Failed To Get Message!!");res.put(2,"");
                return res;
            }
        }else {//Error: If result is not returned or server failed to connect ............................
            res.put(0,"X-NULL");res.put(1,"Sorry, Failed To Get Result From Server("+ServerURL+")!!"+FailedResultTips);res.put(2,"");
            return res;
        }
    } catch (Exception e) {
        res.put(0, "X-0013");res.put(1, e.getMessage());res.put(2, "");return res;
    }
    //endregion
}
//endregion

//region **************************************** Debtor
public DEBMaster GetDebtor(String AppID,String MODULE,String usercode,String app_version,String debtor){
    // Null is returned on every failure. It is also returned when CODE is 0 but RESULT is not an
    // array or is empty, and in that case ErrorMessage gets no text.
    DEBMaster obj=null;
    // Runs before validation, so anything it resets is done before this call appends its own error
    // text.
    ResetGlobals();

    //region VALIDATION...................................................................
    try {
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            ErrorMessage.append("CODE: <b>X-APP</b><br>");
            ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            return obj;
        }
    } catch (Exception e) {e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return obj;}
    //endregion

    String FullURL;
    ListMultimap<String, String> params;
    try {
        FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+
                GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

        params = ArrayListMultimap.create();
        params.put("action", "DEBTOR");
    } catch (Exception e) {e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return obj;}
    try {
        params.put("debtor",debtor);
        params.put("module",MODULE);
        params.put("usercode",usercode);
    } catch (Exception e) {e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return obj;}
    //region HTTP Call
    JSONObject result;
    try {
        params.put("version",app_version);
        params = AddGlobalParams(params);
        result = HttpRequest(FullURL,params);
        if (result != null) {
            if (result.getString("CODE").equalsIgnoreCase("0")) {//Success....................................................
                // A response with CODE 0 but no RESULT key throws here and is reported as X-0013.
                if(result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT=result.getJSONArray("RESULT");
                    int _size=RESULT.length();
                    for (int i=0;i<_size;i++){
                        JSONObject jsonObj=RESULT.getJSONObject(i);
                        if(jsonObj!=null){
                            // With several rows, each one overwrites the previous, so the last
                            // object in RESULT is returned.
                            obj=JSONObjectConvert.JSON2DEBTOR(jsonObj);
                        }
                    }
                }
                return obj;
            } else if (!result.getString("MESSAGE").isEmpty()) {//Error: If message is returned.........
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                return obj;
            }else {//Error: If message is not returned...
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                return obj;
            }
        }else {//Error: If result is not returned or server failed to connect ............................
            ErrorMessage.append("CODE: <b>X-NULL</b><br>");
            ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            return obj;
        }
    } catch (Exception e) {
        e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");
        ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        return obj;
    }
    //endregion
}

public DEBStatement GetStatement(String AppID,String MODULE,String usercode,
                                 String app_version,String debtor,String acc_type,String from_ap,String to_ap){
    // Filled from the request and created before validation, so the caller always gets a non-null
    // statement. Any failure shows only in ErrorMessage.
    DEBStatement obj=new DEBStatement();
    obj.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
    obj.BRANCH=GLOBAL_SESSION.ACCOUNT_BRANCH;
    obj.FROM_AP=from_ap;
    obj.TO_AP=to_ap;
    obj.ACCOUNT=debtor;

    // Called after the statement header fields are filled, and before any ErrorMessage append in
    // this call.
    ResetGlobals();

    //region VALIDATION...................................................................
    try {
        if (AppID.isEmpty() || MODULE.isEmpty()) {
            ErrorMessage.append("CODE: <b>X-APP</b><br>");
            ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            return obj;
        }
    } catch (Exception e) {e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return obj;}
    //endregion

    String FullURL;
    ListMultimap<String, String> params;
    try {
        FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+
                GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

        params = ArrayListMultimap.create();
        params.put("action", "DEBTOR_STATEMENT");
        params.put("debtor",debtor);
        params.put("from_ap",from_ap);
        params.put("to_ap",to_ap);
    } catch (Exception e) {e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return obj;}
    try {
        params.put("acc_type",acc_type);
        // Sends entry 37 of GLOBAL_SESSION.DEB_Param as read through Utils.Number_Map_String.
        params.put("stored_proc_balance",Utils.Number_Map_String(GLOBAL_SESSION.DEB_Param,37));
        params.put("module",MODULE);
    } catch (Exception e) {e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");return obj;}
    //region HTTP Call
    JSONObject result;
    try {
        params.put("usercode",usercode);
        params.put("version",app_version);
        params = AddGlobalParams(params);
        result = HttpRequest(FullURL,params);
        if (result != null) {
            if (result.getString("CODE").equalsIgnoreCase("0")) {//Success....................................................
                // The balances are set before RESULT is read. A missing RESULT key then throws and
                // leaves an object with balances, no transactions, and an X-0013 message.
                obj.OPEN_BALANCE=Utils.JSON_Float(result,"OPEN_BALANCE");
                obj.CLOSE_BALANCE=Utils.JSON_Float(result,"CLOSE_BALANCE");
                if(result.get("RESULT") instanceof JSONArray) {
                    JSONArray RESULT=result.getJSONArray("RESULT");
                    int _size=RESULT.length();
                    for (int i=0;i<_size;i++){
                        JSONObject jsonObj=RESULT.getJSONObject(i);
                        if(jsonObj!=null){
                            // One transaction per element. getJSONObject throws on an element that
                            // is not an object, which ends the whole call with X-0013.
                            obj.TRANSACTIONS.add(JSONObjectConvert.JSON2DEBTOR_TXAN(jsonObj));
                        }
                    }
                }
                return obj;
            } else if (!result.getString("MESSAGE").isEmpty()) {//Error: If message is returned.........
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                return obj;
            }else {//Error: If message is not returned...
                ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                return obj;
            }
        }else {//Error: If result is not returned or server failed to connect ............................
            ErrorMessage.append("CODE: <b>X-NULL</b><br>");
            ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            return obj;
        }
    } catch (Exception e) {
        e.printStackTrace();ErrorMessage.append("CODE: <b>X-0013</b><br>");
        ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        return obj;
    }
    //endregion
}

//endregion

}
