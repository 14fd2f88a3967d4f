package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DEBPREAUTH;
import com.solrinix.genesis_core.model.STKAltBarcodes;
import com.solrinix.genesis_core.model.SysCardDevice;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calls the server by building "<ServerURL><verb>/<APPID>/<customer>/<company>/<branch>" and
 * sending the action and its arguments as parameters. Failures are written into ErrorMessage as
 * <b>/<br> HTML fragments, except in sendDEB_OTP, which returns them.
 */
public class ServerConnection {
	
	/**
	 * Must end with a path separator, because "GET/" or "PUT/" is appended directly. For example
	 * "x/" with AppID "pos" gives "x/GET/POS/...". If left null, the URL starts with "null".
	 */
	public String ServerURL =  null;
	/**
	 * Appended to every X-NULL message. The reference is final, but callers may still change its
	 * contents.
	 */
	public final StringBuilder FailedResultTips = new StringBuilder();   
	
	/***** Result Values To Access *****/
	public StringBuilder ErrorMessage = new StringBuilder(); 
	
	public SysCardDevice GetSysCardDevice(String AppID,
            String MODULE,
            String usercode,
            String deviceid) {
		
		// Stays null on any failure, or when RESULT is an empty array.
		SysCardDevice obj = null;		
	    	  
    	ResetGlobals();
		
		try {			
			// A null AppID or MODULE throws here and is reported as X-0013. An empty MODULE gets
			// the same X-APP message as an empty AppID.
			if(! AppID.isEmpty() && ! MODULE.isEmpty()) {
				String FullURL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "SYSCARDDEVICE");
				params.put("deviceid", deviceid);
				params.put("module", MODULE);
				params.put("usercode", usercode);
				params = this.AddGlobalParams(params);
				
				// A null result is reported as X-NULL. A missing CODE, MESSAGE or RESULT key makes
				// getString/get throw, which ends up as X-0013.
				JSONObject result = HttpRequest(FullURL, params);				   		
				if (result != null) {									
					if(result.getString("CODE").equalsIgnoreCase("0")) { 
						
						// If RESULT is not an array, nothing is parsed and no error is recorded.
						// The method then returns null with ErrorMessage unchanged by this call.
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray RESULT =  result.getJSONArray("RESULT");
							for(int i = 0; i < RESULT.length(); i++){
									
								JSONObject jsonObj = RESULT.getJSONObject(i);
								if(jsonObj != null) {
									// Each entry overwrites the previous one, so the last non-null
									// entry of the array is what gets returned.
									obj = JSONObjectConvert.JSON2SYSCARDDEVICE(jsonObj);																															
								}
							}					    											
						}
					} else {
						if(!result.getString("MESSAGE").isEmpty()) {
							// The message is inserted unescaped between <b> tags, so any markup in
							// it reaches the display as markup.
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>" + result.getString("MESSAGE") +"</b>");							
						} else {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}										 					 			   		
				} else {
	            	ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(" + this.ServerURL +  ")!!</b>" + FailedResultTips);            	
	            }
			} else {				
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");			
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			// A null exception message is appended as the text "null".
			ErrorMessage.append("MESSAGE: <b>" + ex.getMessage() + "</b>");
		}
		
		return obj;
	}	
	
	public DEBPREAUTH GetDEBPreAuth(String AppID,
            String MODULE,
            String usercode,
            String account,
            String txtp,
            String trandate,
            String status) {
		
		// Same rules as GetSysCardDevice. Stays null on failure, and the last array entry wins.
		DEBPREAUTH obj = null;		
	    	  
    	ResetGlobals();
		
		try {			
			if(! AppID.isEmpty() && ! MODULE.isEmpty()) {
				String FullURL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "DEBPREAUTH");
				params.put("account", account);
				params.put("txtp", txtp);
				params.put("trandate", trandate);
				params.put("status", status);
				params.put("module", MODULE);
				params.put("usercode", usercode);
				params = this.AddGlobalParams(params);
				
				JSONObject result = HttpRequest(FullURL, params);				   		
				if (result != null) {									
					if(result.getString("CODE").equalsIgnoreCase("0")) { 
						
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray RESULT =  result.getJSONArray("RESULT");
							for(int i = 0; i < RESULT.length(); i++){
									
								JSONObject jsonObj = RESULT.getJSONObject(i);
								if(jsonObj != null) {
									obj = JSONObjectConvert.JSON2DEBPREAUTH(jsonObj);																															
								}
							}					    											
						}
					} else {
						if(!result.getString("MESSAGE").isEmpty()) {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>" + result.getString("MESSAGE") +"</b>");							
						} else {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}										 					 			   		
				} else {
	            	ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(" + this.ServerURL +  ")!!</b>" + FailedResultTips);            	
	            }
			} else {				
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");			
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>" + ex.getMessage() + "</b>");
		}
		
		return obj;
	}
	
	public List<SysCardDevice> GetSysCardDevices(String AppID,
            String MODULE,
            String usercode,
            String app_version,
            String macid) {
	    	  		
		// Never null on return. On failure the list is empty, so callers must check ErrorMessage
		// to tell failure from "no devices".
		List<SysCardDevice> obj = new ArrayList<SysCardDevice>();	    	  
    	ResetGlobals();
		
		try {			
			// Same "SYSCARDDEVICE" action as GetSysCardDevice, but filtered by macid instead of
			// deviceid, and every entry is kept.
			if(! AppID.isEmpty() && ! MODULE.isEmpty()) {
				String FullURL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
					
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "SYSCARDDEVICE");
				params.put("macid", macid);
				params.put("module", MODULE);
				params.put("usercode", usercode);
				params = this.AddGlobalParams(params);
											
				JSONObject result = this.HttpRequest(FullURL, params);				   		
				if (result != null) {									
					if(result.getString("CODE").equalsIgnoreCase("0")) { 
							
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray RESULT =  result.getJSONArray("RESULT");
							for(int i = 0; i < RESULT.length(); i++){
									
								JSONObject jsonObj = RESULT.getJSONObject(i);
								if(jsonObj != null) {
									obj.add(JSONObjectConvert.JSON2SYSCARDDEVICE(jsonObj));																															
								}
							}					    											
						}
					} else {
						if(!result.getString("MESSAGE").isEmpty()) {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>" + result.getString("MESSAGE") +"</b>");							
						} else {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}										 					 			   		
				} else {
	            	ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(" + this.ServerURL +  ")!!</b>" + FailedResultTips);            	
	            }
			} else {				
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");			
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>" + ex.getMessage() + "</b>");
		}
		
		return obj;
	}	

	/**
	 * Reports its outcome in the returned array instead of ErrorMessage. Key 0 holds the code ("0"
	 * on success), key 1 the message, key 2 always "".
	 */
	public SparseArray<String> sendDEB_OTP(String AppID,
			String MODULE,
			String usercode,	
			String account,
			String txtp,
			String trandate,
			String tillno,
			String currency){
		
		SparseArray<String> res = new SparseArray<String>();

		// These defaults are never returned. Every path through the try block, and the catch,
		// overwrites all three keys.
		res.put(0, "X-000");
		res.put(1, "Failed To Connect");
		res.put(2, "");
	    
		try {
			// Only AppID is required here. An empty MODULE is still sent.
			if(! AppID.isEmpty()) {
				// Uses the PUT path, unlike the read methods, which use GET.
				String FullURL = this.ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
					
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "GENERATE_DEB_OTP");
				params.put("tillno", tillno);
				params.put("currency", currency);
				params.put("account", account);
				params.put("txtp", txtp);
				params.put("trandate", trandate);
				params.put("module", MODULE);
				params.put("usercode", usercode);
				params = AddGlobalParams(params);
				
				JSONObject result = HttpRequest(FullURL, params);				   		
				if (result != null) {			        	
					// On success the server's own MESSAGE is passed back in key 1.
					if(result.getString("CODE").equalsIgnoreCase("0")) {
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, Utils.JSON_String(result, "MESSAGE"));
						res.put(2, "");
					} else {
						if(!result.getString("MESSAGE").isEmpty()) {
							res.put(0, Utils.JSON_String(result, "CODE"));
							res.put(1, Utils.JSON_String(result, "MESSAGE"));
							res.put(2, "");
						} else {
							res.put(0, Utils.JSON_String(result, "CODE"));
							res.put(1, "[CLOUD] Failed To Get Message!!");
							res.put(2, "");
						}
					}
				} else {
					res.put(0, "X-NULL");
					res.put(1, "Sorry, Failed To Get Result From Cloud!!");
					res.put(2, "");
				}
			} else {
				res.put(0, "X-APP");
				res.put(1, "Sorry, AppID is Missing!!");
				res.put(2, "");
			}			
		}
		catch(Exception ex) {
        	res.put(0, "X-0013");
        	// May store null in key 1 when the exception has no message.
        	res.put(1, ex.getMessage());
        	res.put(2, "");
		}
		
		return res;
	}

	public List<STKAltBarcodes> GetAllStockBarcodePage(String AppID,
            String MODULE,
            String app_version,
            String usercode,
            String[] ignores,	
            int page,
            int pagemax,
            boolean pagination) {
    
		// Never null on return. It is empty when the request fails or RESULT is not an array.
		List<STKAltBarcodes> recList = new ArrayList<STKAltBarcodes>();    	  
    	ResetGlobals();
		
		try {			
			if(! AppID.isEmpty() && ! MODULE.isEmpty()) {
				String FullURL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
					
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "PAGE-STKALTBARCODES");
				params.put("module", MODULE);
				params.put("usercode", usercode);
				params.put("version", app_version);
				
				// Sent as decimal strings, e.g. page 3 with pagemax 50 gives "3" and "50". The
				// pagination flag is sent as "Y" or "N".
				params.put("page", String.valueOf(page));
				params.put("pagemax", String.valueOf(pagemax));
				params.put("pagination", (pagination ? "Y" : "N"));
				
				params = this.AddGlobalParams(params);
				
				// Added after AddGlobalParams. The multimap keeps one "ignore_stock[]" entry per
				// element, in array order. An empty array adds none, and a null array throws and
				// is reported as X-0013.
				for (String sIgnore : ignores)
				    params.put("ignore_stock[]", sIgnore);
				
				JSONObject result = this.HttpRequestLong(FullURL, params);	
				
				if (result != null) {									
					if(result.getString("CODE").equalsIgnoreCase("0")) { 
						
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray RESULT =  result.getJSONArray("RESULT");
							for(int i = 0; i < RESULT.length(); i++){
									
								JSONObject jsonObj = RESULT.getJSONObject(i);
								if(jsonObj != null) {
									recList.add(JSONObjectConvert.JSON2STOCKBARCODE(jsonObj));																															
								}
							}					    											
						}
					} else {
						if(!result.getString("MESSAGE").isEmpty()) {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>" + result.getString("MESSAGE") +"</b>");							
						} else {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}								
					
					// Called whenever a response arrives, including responses with a non-zero
					// CODE, but not when the result is null.
					SetGlobals(result);										 					 			   		
				} else {
	            	ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(" + this.ServerURL +  ")!!</b>" + FailedResultTips);            	
	            }
			} else {				
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");			
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>" + ex.getMessage() + "</b>");
		}
		
		return recList;
	}

	public List<STKAltBarcodes> GetAllStockBarcode(String AppID,
            String MODULE,
            String app_version,
            String usercode,
            int page,
            int pagemax,
            boolean pagination) {
    
		// Same as GetAllStockBarcodePage, but uses action "STKALTBARCODES" and sends no ignore
		// list.
		List<STKAltBarcodes> recList = new ArrayList<STKAltBarcodes>();    	  
    	ResetGlobals();
		
		try {			
			if(! AppID.isEmpty() && ! MODULE.isEmpty()) {
				String FullURL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
					
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "STKALTBARCODES");
				params.put("module", MODULE);
				params.put("usercode", usercode);
				params.put("version", app_version);
				
				params.put("page", String.valueOf(page));
				params.put("pagemax", String.valueOf(pagemax));
				params.put("pagination", (pagination ? "Y" : "N"));
				
				params = this.AddGlobalParams(params);
				
				JSONObject result = this.HttpRequestLong(FullURL, params);	
				
				if (result != null) {									
					if(result.getString("CODE").equalsIgnoreCase("0")) { 
						
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray RESULT =  result.getJSONArray("RESULT");
							for(int i = 0; i < RESULT.length(); i++){
									
								JSONObject jsonObj = RESULT.getJSONObject(i);
								if(jsonObj != null) {
									recList.add(JSONObjectConvert.JSON2STOCKBARCODE(jsonObj));
								}
							}					    											
						}
					} else {
						if(!result.getString("MESSAGE").isEmpty()) {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>" + result.getString("MESSAGE") +"</b>");							
						} else {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}								
					
					SetGlobals(result);										 					 			   		
				} else {
	            	ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(" + this.ServerURL +  ")!!</b>" + FailedResultTips);            	
	            }
			} else {				
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");			
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>" + ex.getMessage() + "</b>");
		}
		
		return recList;
	}
    
    /**
     * Returns 0 on every failure. Since a real total can also be 0, callers must check
     * ErrorMessage to tell the two apart.
     */
    public int GetAllTakeSummaryTotal(String AppID,
            String MODULE,
            String batchno,
            String app_version,
            String usercode,
            String[] ignores) {
		
	    int recList = 0;	    
    	ResetGlobals();
    	
		// Unlike the other methods, this one catches Throwable, so Errors are also turned into
		// X-0013 instead of propagating.
		try {			
			if(! AppID.isEmpty() && ! MODULE.isEmpty()) {
				String FullURL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/"  + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
					
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "STKSTAKESUMMARY-TOTALS");
				
				params.put("batchno", batchno);
				params.put("module", MODULE);
				
				params.put("usercode", usercode);
				params.put("version", app_version);
				
				params = this.AddGlobalParams(params);
				// Same ignore handling as GetAllStockBarcodePage. A null ignores array is reported
				// as X-0013.
				for (String sIgnore : ignores)
				    params.put("ignore_stock[]", sIgnore);
				
				JSONObject result = this.HttpRequest(FullURL, params);				   		
				if (result != null) {									
					if(result.getString("CODE").equalsIgnoreCase("0")) {																	
						// RESULT is read as a single integer here, not as an array of records.
						recList = Utils.JSON_Int(result, "RESULT");
					} else {
						if(!result.getString("MESSAGE").isEmpty()) {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>" + result.getString("MESSAGE") +"</b>");							
						} else {
							ErrorMessage.append("CODE: <b>" + result.getString("CODE") + "</b><br>");
							ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					}								
															 					 			   		
				} else {
	            	ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(" + this.ServerURL +  ")!!</b>" + FailedResultTips);            	
	            }
				
			} else {				
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");			
			}
		}
		catch(Throwable ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>" + ex.getMessage() + "</b>");
		}
		
		return recList;
	}
}
