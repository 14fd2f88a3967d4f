package com.solrinix.genesis_core.control;

import android.os.Environment;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.StkMaster;
import com.solrinix.genesis_core.model.TakeStockFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the server's GET endpoints for stock data. Each call starts with ResetGlobals() and
 * reports a failure by appending HTML (a CODE line and a MESSAGE line) to ErrorMessage. The return
 * value is then 0 or an empty list, so callers must check ErrorMessage to tell a failure from a
 * real empty result.
 */
public class ServerConnection {
	public final StringBuilder FailedResultTips = new StringBuilder();
	public StringBuilder ErrorMessage = new StringBuilder();
	/**
	 * Joined straight to "GET/" with no separator, so it must end with its own slash.
	 */
	public String ServerURL = null;
	
	/**
	 * Returns the RESULT count for STKALTBARCODES-TOTALS, or 0 on any failure. A null AppID,
	 * MODULE or ignores_stocks throws inside the try and is reported as X-0013.
	 */
	public int GetAllStockBarcodeTotal(String AppID, String MODULE, String version,String usercode, String[] ignores_stocks) {

		int recList = 0;
		ResetGlobals();
		try {
			if (!AppID.isEmpty() && !MODULE.isEmpty() ){
				String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "STKALTBARCODES-TOTALS");
				params.put("module", MODULE);	
				params.put("usercode", usercode);	
				params.put("version", version);
				// The map returned here replaces params, so the array entries below go into that
				// returned map.
				params = AddGlobalParams(params);
				// The multimap keeps repeated keys, so each excluded stock is sent as its own
				// ignore_stock[] entry. An empty array adds none.
				for (String ignore : ignores_stocks)
					params.put("ignore_stock[]", ignore);
				JSONObject result = HttpRequest(FullURL,params);
				if (result != null){
					// Any case of "0" counts as success. A missing CODE or MESSAGE key makes
					// getString throw, which ends as X-0013 rather than the [CLOUD] fallback text.
					if (result.getString("CODE").equalsIgnoreCase("0")) 
						recList = Utils.JSON_Int(result,"RESULT");
					else{
						if (!result.getString("MESSAGE").isEmpty()){
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						}else{
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}
				}else{
					ErrorMessage.append("CODE: <b>X-NULL</b><br>");
		         	ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
				}
	         }else{
	        	 ErrorMessage.append("CODE: <b>X-APP</b><br>");
	        	 ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
	         }
		} catch (Throwable ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}
		return recList;
  	}
	/**
	 * Same flow as GetAllStockBarcodeTotal, but for PRODUCTS-TOTALS, with each stock type sent as
	 * a repeated stock_type[] entry.
	 */
	public int GetAllStockTotal(String AppID, String MODULE,String[] StockTypes, String version,String usercode, String[] ignores_stocks) {

		int recList = 0;
		ResetGlobals();
		try {
			if (!AppID.isEmpty() && !MODULE.isEmpty() ){
				String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "PRODUCTS-TOTALS");
				params.put("module", MODULE);	
				params.put("usercode", usercode);	
				params.put("version", version);	
				params = AddGlobalParams(params);
				for (String stocktype : StockTypes)
					params.put("stock_type[]", stocktype);
				for (String ignore : ignores_stocks)
					params.put("ignore_stock[]", ignore);
				JSONObject result = HttpRequest(FullURL,params);
				if (result != null){
					if (result.getString("CODE").equalsIgnoreCase("0")) 
						recList = Utils.JSON_Int(result,"RESULT");
					else{
						if (!result.getString("MESSAGE").isEmpty()){
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						}else{
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}
				}else{
					ErrorMessage.append("CODE: <b>X-NULL</b><br>");
		         	ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
				}
	         }else{
	        	 ErrorMessage.append("CODE: <b>X-APP</b><br>");
	        	 ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
	         }
		} catch (Throwable ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}
		return recList;
  	}
	/**
	 * Receives status text while GetAllStockTake downloads and parses.
	 */
	public interface ProgressListener {
        public void onProgressMessage(String message);
    }
	/**
	 * Fetches one page of stock-take rows. Unlike the other calls, it uses HttpRequestLong, saves
	 * the raw response to a file and reports progress. A failure while saving or parsing is only
	 * logged, so a partial or empty list can come back with nothing in ErrorMessage.
	 */
	public List<TakeStockFile> GetAllStockTake(String AppID, String MODULE,String[] StockTypes, String version,String usercode, String batchno
			,String[] ignores_stocks, int firstresult, int maxresult,boolean Pagination, ProgressListener progressListener ) {
		List<TakeStockFile> recList = new ArrayList<TakeStockFile>();
		ResetGlobals();
		TakeStockFile TheReturnItem;
		try {
			if (!AppID.isEmpty() && !MODULE.isEmpty() ){
				String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "STOCK-TAKE-FILES");
				params.put("batchno", batchno);
				params.put("module", MODULE);	
				params.put("usercode", usercode);	
				params.put("version", version);	
				params.put("page", String.valueOf(firstresult));
				params.put("pagemax", String.valueOf(maxresult));
				params.put("pagination", Pagination?"Y":"N");
				params = AddGlobalParams(params);
				for (String stocktype : StockTypes)
					params.put("stock_type[]", stocktype);
				for (String ignore : ignores_stocks)
					params.put("ignore_stock[]", ignore);
				// Each listener call is wrapped separately, so a null or throwing listener is
				// logged and never stops the download.
				try{progressListener.onProgressMessage("Please wait...");}catch(Exception x){x.printStackTrace();}
				JSONObject result = HttpRequestLong(FullURL,params);
				try{progressListener.onProgressMessage("Downloading...");}catch(Exception x){x.printStackTrace();}
				if (result != null){
					if (result.getString("CODE").equalsIgnoreCase("0")) {
						try{progressListener.onProgressMessage("Create Temporary File...");}catch(Exception x){x.printStackTrace();}
						try {
							   String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
							   File folder = new File(extStorageDirectory + File.separator + "Genesis");
							   // mkdir creates only the last folder level. If it fails, the
							   // FileWriter throws and the file is skipped.
							   if (!folder.exists())
								   folder.mkdir();
							   
							   // There is one file per branch. FileWriter truncates, so each call
							   // overwrites the previous response. The parsing below reads the
							   // in-memory result, not this file.
							   File file = new File(folder.getAbsolutePath()+ "/" + GLOBAL_SESSION.ACCOUNT_BRANCH + ".json");
							   Writer output =  null;
							   output = new BufferedWriter(new FileWriter(file));
							   output.write(result.toString());
							   output.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A failure while reading the rows is only logged; the globals are still taken from the response
						try {
							try{progressListener.onProgressMessage("Reading [STOCK-TAKE-FILES]...");}catch(Exception x){x.printStackTrace();}
							// A RESULT that is not an array yields an empty list without any error
							// text.
							if (result.get("RESULT") instanceof JSONArray){
								JSONArray RESULT = result.getJSONArray("RESULT");
								JSONObject jsonObj = null;
								for (int i = 0; i < RESULT.length(); i++) {
									jsonObj = RESULT.getJSONObject(i);
									if (jsonObj != null){
										// The cast makes this float division. Because i starts at
										// 0, four rows give perc values of 0, 0.25, 0.5 and 0.75
										// before scaling by 100.
										try{float perc = (float)i / RESULT.length(); progressListener.onProgressMessage("STOCK-TAKE-FILES..."+"["+Utils.sg_RoundTo(((perc*100)>100)?100:(perc*100), 2) +"%]");}catch(Exception x){x.printStackTrace();}
										TheReturnItem = JSONObjectConvert.JSON2STOCKTAKEFILE(jsonObj);
										// Rows added before a conversion failure stay in the list;
										// the rest are dropped.
										recList.add(TheReturnItem);
									}
								}
				            }
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						if (!result.getString("MESSAGE").isEmpty()){
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						}else{
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}
					// This runs both on success and when the server reports an error code, but not
					// when no response came back.
					SetGlobals(result);
				}else{
					ErrorMessage.append("CODE: <b>X-NULL</b><br>");
		         	ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
				}
	         }else{
	        	 ErrorMessage.append("CODE: <b>X-APP</b><br>");
	        	 ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
	         }
		} catch (Throwable ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}
		return recList;
  	}
	/**
	 * Paged PAGE-PRODUCTS fetch. firstresult and maxresult are sent as page and pagemax, and
	 * Pagination as "Y" or "N".
	 */
	public List<StkMaster> GetAllStockPage(String AppID, String MODULE,String[] StockTypes, String version,String usercode, String[] ignores_stocks
			, int firstresult, int maxresult,boolean Pagination ) {
		List<StkMaster> recList = new ArrayList<StkMaster>();
		ResetGlobals();
		StkMaster TheReturnItem;
		try {
			if (!AppID.isEmpty() && !MODULE.isEmpty() ){
				String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "PAGE-PRODUCTS");
				params.put("module", MODULE);	
				params.put("usercode", usercode);	
				params.put("version", version);	
				params.put("page", String.valueOf(firstresult));
				params.put("pagemax", String.valueOf(maxresult));
				params.put("pagination", Pagination?"Y":"N");
				params = AddGlobalParams(params);
				for (String stocktype : StockTypes)
					params.put("stock_type[]", stocktype);
				for (String ignore : ignores_stocks)
					params.put("ignore_stock[]", ignore);
				JSONObject result = HttpRequest(FullURL,params);
				if (result != null){
					if (result.getString("CODE").equalsIgnoreCase("0")) {
						if (result.get("RESULT") instanceof JSONArray){
							JSONArray RESULT = result.getJSONArray("RESULT");
							JSONObject jsonObj = null;
							for (int i = 0; i < RESULT.length(); i++) {
								jsonObj = RESULT.getJSONObject(i);
								if (jsonObj != null){
									TheReturnItem = JSONObjectConvert.JSON2STOCK(jsonObj);
									recList.add(TheReturnItem);
								}
							}
			            }
					}else{
						if (!result.getString("MESSAGE").isEmpty()){
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						}else{
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}
					SetGlobals(result);
				}else{
					ErrorMessage.append("CODE: <b>X-NULL</b><br>");
		         	ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
				}
	         }else{
	        	 ErrorMessage.append("CODE: <b>X-APP</b><br>");
	        	 ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
	         }
		} catch (Throwable ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}
		return recList;
  	}
	/**
	 * Like GetAllStockPage, but for the PRODUCTS action and without any ignore_stock[] entries.
	 */
	public List<StkMaster> GetAllStock(String AppID, String MODULE, String[] StockTypes, String version,String usercode, int firstresult, int maxresult, boolean Pagination) {
		List<StkMaster> recList = new ArrayList<StkMaster>();
		ResetGlobals();
		StkMaster TheReturnItem;
		try {
			if (!AppID.isEmpty() && !MODULE.isEmpty() ){
				String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "PRODUCTS");
				params.put("module", MODULE);	
				params.put("usercode", usercode);	
				params.put("version", version);	
				params.put("page", String.valueOf(firstresult));
				params.put("pagination", Pagination?"Y":"N");
				params.put("pagemax", String.valueOf(maxresult));
				params = AddGlobalParams(params);
				for (String stocktype : StockTypes)
					params.put("stock_type[]", stocktype);
				JSONObject result = HttpRequest(FullURL,params);
				if (result != null){
					if (result.getString("CODE").equalsIgnoreCase("0")) {
						if (result.get("RESULT") instanceof JSONArray){
							JSONArray RESULT = result.getJSONArray("RESULT");
							JSONObject jsonObj = null;
							for (int i = 0; i < RESULT.length(); i++) {
								jsonObj = RESULT.getJSONObject(i);
								if (jsonObj != null){
									TheReturnItem = JSONObjectConvert.JSON2STOCK(jsonObj);
									recList.add(TheReturnItem);
								}
							}
			            }
					}else{
						if (!result.getString("MESSAGE").isEmpty()){
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						}else{
							ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}
					SetGlobals(result);
				}else{
					ErrorMessage.append("CODE: <b>X-NULL</b><br>");
		         	ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
				}
	         }else{
	        	 ErrorMessage.append("CODE: <b>X-APP</b><br>");
	        	 ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
	         }
		} catch (Throwable ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}
		return recList;
  	}
}
