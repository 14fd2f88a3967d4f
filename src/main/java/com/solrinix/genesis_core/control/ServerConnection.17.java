package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.STKDocDetail;
import com.solrinix.genesis_core.model.STKDocHead;
import com.solrinix.genesis_core.model.STKGRVHeader;
import com.solrinix.genesis_core.model.STKGrvDetl;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConnection {

    /**
     * Extra text appended to every "failed to get result" message.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();

    public String ServerURL;

    /**
     * Appended to, not replaced, by the request methods below. Its content is HTML with b and br
     * tags.
     */
    public StringBuilder ErrorMessage = new StringBuilder();

    /**
     * Receives plain-text status updates during long reads. Exceptions it throws are swallowed.
     */
    public interface ProgressListener {
        void onProgressMessage( String message );
    }

    /**
     * Saves a stock document header and its lines in one request and returns code, message and
     * number at keys 0, 1 and 2. It reports through the returned array, never through
     * ErrorMessage.
     */
    @SuppressWarnings("Convert2Diamond")
    public SparseArray<String> SaveSTKDocHeader( String AppID,String MODULE,String app_version,String usercode,STKDocHead header , List<STKDocDetail> items ){
        // These defaults are returned unchanged only if no branch below overwrites them.
        SparseArray<String> res = new SparseArray<>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");
        try {
            // Only AppID is checked here; MODULE may be empty. A null AppID throws and ends up as
            // X-0013.
            if( AppID.isEmpty() ){
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
            }else {

                // ServerURL is concatenated directly with the path, so it must already end with
                // its separator.
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" +
                        GLOBAL_SESSION.CUSTOMER_ID + "/" +
                        GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                        GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String,String> params = ArrayListMultimap.create();
                params.put("action","SAVE_STK_DOCUMENT");
                params.put("txtp",header.TxTp);
                // A document number of zero or less is sent as an empty string rather than as "0".
                if( header.DocNo > 0 ){
                    params.put("docno",String.valueOf(header.DocNo));
                }else {
                    params.put("docno","");
                }
                params.put("trandate",header.TranDate);
                params.put("reference",header.Reference);
                params.put("details",header.Details);
                params.put("frombrach",header.FromBranch);
                params.put("tobranch",header.ToBranch);
                params.put("fromwh",header.FromWH);
                params.put("towh",header.ToWH);
                params.put("baseref",header.BaseRef);
                params.put("status",header.Status);
                params.put("sapdocno",header.SapDocNo);
                params.put("basedoc",header.BaseDoc);
                params.put("ap",String.valueOf(header.AP));
                params.put("printprice",header.PrintPrice);
                params.put("pricecat",header.PriceCat);
                params.put("adjreason",header.AdjReason);
                params.put("stocktake",header.StockTake);
                params.put("basetxtp",header.BaseTxTp);
                params.put("notes",header.Notes);

                //DETAILS
                for( STKDocDetail det : items ){
                    
                    // Each line is a pipe-separated record that ends with a pipe. Fields carry no
                    // names, so position alone identifies each value and the order must stay
                    // fixed. Numbers are scaled by 10000 and rounded to whole values, so 2.5
                    // becomes 25000 and 1.23456 becomes 12346; anything past the fourth decimal is
                    // lost. A null text field is written as the word null by string concatenation.
                    @SuppressWarnings("StringBufferReplaceableByString") String itemline =
                    det.StockCode + "|" + 
                    det.LinkCode + "|" + 
                    det.BarCode + "|" + 
                    det.Description1 + "|" + 
                    det.Description2 + "|" + 
                    det.StockType + "|" + 
                    det.VATCode + "|" + 
                    det.Units + "|" + 
                    Math.round(det.Quantity * 10000.00f) + "|" + 
                    Math.round(det.Incl * 10000.00f) + "|" + 
                    Math.round(det.Excl * 10000.00f) + "|" + 
                    Math.round(det.Price * 10000.00f) + "|" + 
                    Math.round(det.VATRate * 10000.00f) + "|" + 
                    Math.round(det.LastCostExcl * 10000.00f) + "|" + 
                    Math.round(det.LastCostIncl * 10000.00f) + "|" + 
                    Math.round(det.AvgCostExcl * 10000.00f) + "|" + 
                    Math.round(det.AvgCostIncl * 10000.00f) + "|" + 
                    Math.round(det.SellExcl * 10000.00f) + "|" + 
                    Math.round(det.SellIncl * 10000.00f) + "|" + 
                    Math.round(det.RebAmnt * 10000.00f) + "|" + 
                    Math.round(det.RebAvgAmnt * 10000.00f) + "|" + 
                    det.SuppCode + "|" + 
                    Math.round(det.Cases * 10000.00f) + "|" + 
                    Math.round(det.SQMBox * 10000.00f) + "|" + 
                    det.Virtualcard + "|" + 
                    Math.round(det.Onhand * 10000.00f) + "|" + 
                    Math.round(det.Onhand2 * 10000.00f) + "|" + 
                    Math.round(det.LineibtRebate * 10000.00f) + "|" +
                    Math.round(det.CaptureQty * 10000.00f) + "|" +
                    det.CaptureType + "|" + 
                    det.AdjustType + "|";

                    // The multimap keeps every "item[]" entry under the same key, one per detail
                    // line. An empty items list sends no item entries at all.
                    params.put("item[]",itemline);
                }

                params.put("module",MODULE);
                params.put("usercode",usercode);
                params.put("version",app_version);

                // All document fields and lines are added before the global parameters.
                params = AddGlobalParams(params);
                JSONObject result = HttpRequest(FullURL,params);

                if(result != null) {

                    // A missing CODE or MESSAGE key throws and is reported as X-0013. CODE "0" in
                    // any letter case means success.
                    if( result.getString("CODE").equalsIgnoreCase("0")) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, Utils.JSON_String(result, "NUMBER"));
                    }else{
                        // The server's own code and number are kept even when its message is
                        // empty; only the text is replaced.
                        if (!result.getString("MESSAGE").isEmpty()) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, Utils.JSON_String(result, "NUMBER"));
                        } else {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, "[CLOUD] Failed To Get Message!!");
                            res.put(2, Utils.JSON_String(result, "NUMBER"));
                        }
                    }
                } else {
                    // A null result means no parsed reply came back. The extra tips are appended
                    // to the message.
                    res.put(0,"X-NULL");
                    res.put(1,"Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                    res.put(2,"");
                }

            }
        } catch(Exception ex) {
            // The exception message may itself be null, which leaves key 1 null.
            res.put(0,"X-0013");
            res.put(1,ex.getMessage());
            res.put(2,"");
        }
        return res;
    }

    /**
     * Same request as GetGRVs, plus only_with_serials=Y.
     */
    public List<STKGRVHeader> GetGRVs_With_Serials( String AppID,String MODULE,String app_version,String usercode,String keyword,String[] status,int page,int pagemax,boolean pagination ){
        List<STKGRVHeader> recList = new ArrayList<>();

        // Runs before any check, so even the early App-ID failure starts from this reset.
        ResetGlobals();
        String FullURL;
        try {
            // Here both AppID and MODULE are required. Failure text goes into ErrorMessage as
            // HTML-marked lines and an empty list is returned, so callers must read ErrorMessage
            // to tell an error from no data.
            if( AppID.isEmpty() || MODULE.isEmpty() ){
                this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }else {

                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" +
                        GLOBAL_SESSION.CUSTOMER_ID + "/" +
                        GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                        GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String,String> params = ArrayListMultimap.create();
                params.put("action","STKGRV");
                params.put("keyword",keyword);
                // An empty status array sends no status entry. A null array throws and is reported
                // as X-0013.
                for( String status_ : status ){
                    params.put("status[]",status_);
                }
                params.put("only_with_serials","Y");
                params.put("module",MODULE);
                params.put("usercode",usercode);
                params.put("version",app_version);
                params.put("page",String.valueOf(page));
                params.put("pagemax",String.valueOf(pagemax));
                params.put("pagination",pagination ? "Y" : "N");

                params = AddGlobalParams(params);
                JSONObject result = HttpRequest(FullURL,params);

                if(result != null) {
                    if( result.getString("CODE").equalsIgnoreCase("0") ){
                        // A RESULT that is not an array yields an empty list with no error text. A
                        // missing RESULT key throws instead.
                        if ( result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for( int i = 0; i < RESULT.length(); i++){
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if( jsonObj != null ) {
                                    STKGRVHeader temp = JSONObjectConvert.JSON2GRVHEADER(jsonObj);
                                    recList.add( temp );
                                }
                            }
                        }
                    }else{
                        if (!result.getString("MESSAGE").isEmpty()) {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    // Runs for success and for server error codes alike, but not when the reply is
                    // null.
                    SetGlobals(result);
                } else {
                    this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    this.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append( ")!!</b>").append(FailedResultTips);
                }

            }
        } catch(Exception ex) {
            ex.printStackTrace();
            this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Fetches one page of GRV headers matching the keyword and statuses. An empty list can mean no
     * matches or a failure recorded in ErrorMessage.
     */
    public List<STKGRVHeader> GetGRVs(String AppID,String MODULE,String app_version,String usercode,String keyword,String[] status,int page,int pagemax,boolean pagination){
        List<STKGRVHeader> recList = new ArrayList<>();

        ResetGlobals();
        String FullURL;
        try {
            if( AppID.isEmpty() || MODULE.isEmpty() ){
                this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }else {

                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" +
                        GLOBAL_SESSION.CUSTOMER_ID + "/" +
                        GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                        GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String,String> params = ArrayListMultimap.create();
                params.put("action","STKGRV");
                params.put("keyword",keyword);
                for( String status_ : status ){
                    params.put("status[]",status_);
                }
                params.put("module",MODULE);
                params.put("usercode",usercode);
                params.put("version",app_version);
                params.put("page",String.valueOf(page));
                params.put("pagemax",String.valueOf(pagemax));
                params.put("pagination",pagination ? "Y" : "N");

                params = AddGlobalParams(params);
                JSONObject result = HttpRequest(FullURL,params);

                if(result != null) {
                    if( result.getString("CODE").equalsIgnoreCase("0") ){
                        if ( result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for( int i = 0; i < RESULT.length(); i++){
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if( jsonObj != null ) {
                                    STKGRVHeader temp = JSONObjectConvert.JSON2GRVHEADER(jsonObj);
                                    recList.add( temp );
                                }
                            }
                        }
                    }else{
                        if (!result.getString("MESSAGE").isEmpty()) {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    SetGlobals(result);
                } else {
                    this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    this.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append( ")!!</b>").append(FailedResultTips);
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Fetches the detail lines of one GRV, identified by transaction type and number.
     */
    public List<STKGrvDetl> GetGRV_DETAILS( String AppID, String MODULE, String app_version, String usercode, String TXTP, String GRVNO ){
        List<STKGrvDetl> recList = new ArrayList<>();

        ResetGlobals();
        String FullURL;
        try {
            if( AppID.isEmpty() || MODULE.isEmpty() ){
                this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }else {

                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" +
                        GLOBAL_SESSION.CUSTOMER_ID + "/" +
                        GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                        GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String,String> params = ArrayListMultimap.create();
                params.put("action","STKGRV-DETAILS");

                params.put("txtp",TXTP);
                params.put("grvno",GRVNO);

                params.put("module",MODULE);
                params.put("usercode",usercode);
                params.put("version",app_version);

                params = AddGlobalParams(params);
                JSONObject result = HttpRequest(FullURL,params);

                if(result != null) {
                    if( result.getString("CODE").equalsIgnoreCase("0") ){
                        if ( result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for( int i = 0; i < RESULT.length(); i++){
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if( jsonObj != null ) {
                                    STKGrvDetl temp = JSONObjectConvert.JSON2GRVDET(jsonObj);
                                    recList.add( temp );
                                }
                            }
                        }
                    }else{
                        if (!result.getString("MESSAGE").isEmpty()) {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    SetGlobals(result);
                } else {
                    this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    this.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append( ")!!</b>").append(FailedResultTips);
                }

            }
        } catch(Exception ex) {
            ex.printStackTrace();
            this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Fetches stock-take summary rows for a batch while reporting progress through the listener.
     * Unlike the other reads, it uses HttpRequestLong.
     */
    public List<ComboItem> GetAllTakeSummaryPage( String AppID,String MODULE,String batchno,String app_version,String usercode,String[] ignores,int page,int pagemax,boolean pagination ,ProgressListener progressListener){
        List<ComboItem> recList = new ArrayList<>();

        ResetGlobals();
        String FullURL;

        try {
            if( AppID.isEmpty() || MODULE.isEmpty() ){
                this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }else {

                FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" +
                        GLOBAL_SESSION.CUSTOMER_ID + "/" +
                        GLOBAL_SESSION.ACCOUNT_COMPANY + "/" +
                        GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String,String> params = ArrayListMultimap.create();
                params.put("action","PAGE-STKSTAKESUMMARY");
                params.put("batchno",batchno);
                params.put("module",MODULE);
                params.put("usercode",usercode);
                params.put("version",app_version);
                params.put("page",String.valueOf(page));
                params.put("pagemax",String.valueOf(pagemax));
                params.put("pagination",pagination ? "Y" : "N");

                params = AddGlobalParams(params);

                // The ignore entries are added after AddGlobalParams, so they come last in the
                // parameter list.
                for (String sIgnore : ignores) {
                    params.put("ignore_stock[]", sIgnore);
                }

                JSONObject result = HttpRequestLong(FullURL,params);

                if(result != null) {
                    if( result.getString("CODE").equalsIgnoreCase("0") ) {

                        // Listener failures, including a null listener, are caught here so they
                        // cannot abort the read.
                        try {
                            progressListener.onProgressMessage("Reading [STKSTAKESUMMARY]...");
                        } catch( Exception x ){
                            x.printStackTrace();
                        }

                        if ( result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for( int i = 0; i < RESULT.length(); i++){
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if( jsonObj != null ) {
                                    ComboItem temp = JSONObjectConvert.JSON2TAKESUMMARY(jsonObj);

                                    try {
                                        // Uses the zero-based index, so 4 rows report 0, 25, 50
                                        // and 75 percent and never 100. The loop only runs when
                                        // length is above zero, so there is no division by zero.
                                        float perc = ( (float) i / (float) RESULT.length() ) * 100;
                                        perc = Utils.sg_RoundTo( perc , 2);
                                        progressListener.onProgressMessage("STKSTAKESUMMARY..." + "[" + String.valueOf(perc) + "%]" );
                                    } catch( Exception x ){
                                        x.printStackTrace();
                                    }

                                    recList.add( temp );
                                }
                            }
                        }
                    }else{
                        if (!result.getString("MESSAGE").isEmpty()) {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            this.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    // As in the other reads, globals are set from any non-null reply, whatever its
                    // code.
                    SetGlobals(result);
                } else {
                    this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    this.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append( ")!!</b>").append(FailedResultTips);
                }

            }
        } catch(Exception ex) {
            ex.printStackTrace();
            this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

}
