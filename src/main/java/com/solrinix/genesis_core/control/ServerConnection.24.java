package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DEBRecureDetl;
import com.solrinix.genesis_core.model.DOCDetails;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConnection {
	/**
	 * Text appended after the server-failure message whenever HttpRequest returns null. It is
	 * added as it stands, so any HTML markup in it is kept.
	 */
	public final StringBuilder FailedResultTips = new StringBuilder();


	/**
	 * Each call only appends to this; callers read it to learn why a list came back empty or a
	 * detail came back null.
	 */
	public StringBuilder ErrorMessage = new StringBuilder();
	public String ServerURL;

	/**
	 * Fetches DOC_DETAILS rows for one document. The list is never null: on a missing
	 * AppID/MODULE, a null response, a non-zero CODE or any exception it comes back empty and
	 * ErrorMessage holds the reason.
	 */
	public List<DOCDetails> GetDocumentDetails(String AppID, String MODULE, String usercode, String app_version, String txtp, String docno){
		List<DOCDetails> recList = new ArrayList<DOCDetails>();
		String FullURL;
		ListMultimap<String, String> params;
		JSONObject result;
		JSONObject jsonObj;
		JSONArray RESULT;

		ResetGlobals(); //-- Reset Pre-Load API Request Information
		try{
			// A null AppID or MODULE throws here, and the catch reports it as X-0013 rather than
			// X-APP.
			if(AppID.isEmpty() || MODULE.isEmpty()){
				this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
				return recList;
			} else {
				// ServerURL must end with a slash. For example, a ServerURL ending "api/" with
				// AppID "pos" gives
				// "api/GET/POS/{CUSTOMER_ID}/{ACCOUNT_COMPANY}/{ACCOUNT_BRANCH}".
				FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				params = ArrayListMultimap.create();
				params.put("action", "DOC_DETAILS");
			}
		}catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		try{
			params.put("txtp", txtp);
			params.put("docno", docno);
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		try{
			params.put("version", app_version);
			//-- Adding GLOBAL Parameters
			params = AddGlobalParams(params);

			result = HttpRequest(FullURL, params);
			if(result != null){
				// CODE "0" means success. A response without CODE, or a successful one without a
				// RESULT key, makes org.json throw, which ends in X-0013.
				if(result.getString("CODE").equalsIgnoreCase("0")){
					// If RESULT is present but not an array, the list stays empty and no error is
					// recorded.
					if(result.get("RESULT") instanceof JSONArray) {
						RESULT = result.getJSONArray("RESULT");
						for (int i = 0; i < RESULT.length(); i++){
							jsonObj = RESULT.getJSONObject(i);
							if (jsonObj != null){
								recList.add(JSONObjectConvert.JSON2DETAILS(jsonObj));
							}
						}
					}
				} else {
					if(!result.getString("MESSAGE").isEmpty()){
						this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					} else {
						this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						this.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
					}
				}
				//-- Add GLOBAL
				SetGlobals(result);
			} else {
				this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
				this.ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>").append(this.FailedResultTips);
			}
		} catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		return recList;
	}

	/**
	 * Same DOC_DETAILS action narrowed by stockcode. Returns only the first object row, or null
	 * when there is none or on any failure.
	 */
	public DOCDetails GetDocumentDetail(String AppID, String MODULE, String usercode, String app_version, String txtp, String docno, String stockcode){
		DOCDetails recList = null;
		String FullURL;
		JSONObject result;
		JSONObject jsonObj;
		JSONArray RESULT;

		ResetGlobals(); //-- Reset Pre-Load API Request Information
		try{
			if(AppID.isEmpty() || MODULE.isEmpty()){
				this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
				return recList;
			} else {
				FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				ListMultimap<String, String> params = ArrayListMultimap.create();
				params.put("action", "DOC_DETAILS");
				params.put("txtp", txtp);
				params.put("docno", docno);
				params.put("stockcode", stockcode);
				params.put("module", MODULE);
				params.put("usercode", usercode);
				params.put("version", app_version);
				//-- Adding GLOBAL Parameters
				params = AddGlobalParams(params);

				result = HttpRequest(FullURL, params);
				if(result != null){
					if(result.getString("CODE").equalsIgnoreCase("0")){
						if(result.get("RESULT") instanceof JSONArray) {
							RESULT = result.getJSONArray("RESULT");
							for (int i = 0; i < RESULT.length(); i++){
								jsonObj = RESULT.getJSONObject(i);
								if (jsonObj != null){
									recList = JSONObjectConvert.JSON2DETAILS(jsonObj);
									// Later rows are ignored even if the server sends more than
									// one.
									break;
								}
							}
						}
					} else {
						if(!result.getString("MESSAGE").isEmpty()){
							this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						} else {
							this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							this.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
						}
					}
					//-- Add GLOBAL
					SetGlobals(result);
				} else {
					this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					this.ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>").append(this.FailedResultTips);
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		return recList;
	}

	/**
	 * Same flow as GetDocumentDetails, but with the PARKSALE_DETAILS action.
	 */
	public List<DOCDetails> GetParkSaleDetails(String AppID, String MODULE, String usercode, String app_version, String txtp, String docno){
		List<DOCDetails> recList = new ArrayList<DOCDetails>();
		String FullURL;
		ListMultimap<String, String> params;
		JSONObject result;
		JSONObject jsonObj;
		JSONArray RESULT;

		ResetGlobals(); //-- Reset Pre-Load API Request Information
		try{
			if(AppID.isEmpty() || MODULE.isEmpty()){
				this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
				return recList;
			} else {
				FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				params = ArrayListMultimap.create();
				params.put("action", "PARKSALE_DETAILS");
			}
		}catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		try{
			params.put("txtp", txtp);
			params.put("docno", docno);
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		try{
			params.put("version", app_version);
			//-- Adding GLOBAL Parameters
			params = AddGlobalParams(params);

			result = HttpRequest(FullURL, params);
			if(result != null){
				if(result.getString("CODE").equalsIgnoreCase("0")){
					if(result.get("RESULT") instanceof JSONArray) {
						RESULT = result.getJSONArray("RESULT");
						for (int i = 0; i < RESULT.length(); i++){
							jsonObj = RESULT.getJSONObject(i);
							if (jsonObj != null){
								recList.add(JSONObjectConvert.JSON2DETAILS(jsonObj));
							}
						}
					}
				} else {
					if(!result.getString("MESSAGE").isEmpty()){
						this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					} else {
						this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						this.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
					}
				}
				//-- Add GLOBAL
				SetGlobals(result);
			} else {
				this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
				this.ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>").append(this.FailedResultTips);
			}
		} catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		return recList;
	}

	/**
	 * Recurring-invoice lines are keyed by docno only: no txtp is sent, and rows are parsed with
	 * JSON2RECUREDET instead of JSON2DETAILS.
	 */
	public List<DEBRecureDetl> GetRecureLines(String AppID, String MODULE, String usercode, String app_version, String docno){
		List<DEBRecureDetl> recList = new ArrayList<DEBRecureDetl>();
		String FullURL;
		ListMultimap<String, String> params;
		JSONObject result;
		JSONObject jsonObj;
		JSONArray RESULT;

		ResetGlobals(); //-- Reset Pre-Load API Request Information
		try{
			if(AppID.isEmpty() || MODULE.isEmpty()){
				this.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				this.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
				return recList;
			} else {
				FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				params = ArrayListMultimap.create();
				params.put("action", "RECUREINVOICE_DETAILS");
			}
		}catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		try{
			params.put("docno", docno);
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		try{
			params.put("version", app_version);
			//-- Adding GLOBAL Parameters
			params = AddGlobalParams(params);

			result = HttpRequest(FullURL, params);
			if(result != null){
				if(result.getString("CODE").equalsIgnoreCase("0")){
					if(result.get("RESULT") instanceof JSONArray) {
						RESULT = result.getJSONArray("RESULT");
						for (int i = 0; i < RESULT.length(); i++){
							jsonObj = RESULT.getJSONObject(i);
							if (jsonObj != null){
								recList.add(JSONObjectConvert.JSON2RECUREDET(jsonObj));
							}
						}
					}
				} else {
					if(!result.getString("MESSAGE").isEmpty()){
						this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					} else {
						this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						this.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
					}
				}
				//-- Add GLOBAL
				SetGlobals(result);
			} else {
				this.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
				this.ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>").append(this.FailedResultTips);
			}
		} catch (Exception ex){
			ex.printStackTrace();
			this.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			this.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		return recList;
	}

	/**
	 * Returns slots keyed by index: 0 code, 1 message, 2 DOCHEADER JSON, 3 DOCDETAILS, 4
	 * DOCPAYMENTS, 5 DOCSERIALS, 6 VOUCHER, 7 TILLMASTER. Slots 3 to 7 exist only on success.
	 * Slots 0 to 2 are always present.
	 */
	public SparseArray<String> GetFULLDocument(String AppID, String MODULE, String usercode, String app_version, String txtp, String Docno){
		SparseArray<String> res = new SparseArray<String>();
		// Defaults that stay in place if the server answers with a non-zero CODE.
		res.put(0, "X-000");
		res.put(1, "Failed To Connect");
		res.put(2, ""); //-- JSON Header
		String FullURL;
		ListMultimap<String, String> params;
		JSONObject result;
		JSONObject RESULT;

		ResetGlobals(); //-- Reset Pre-Load API Request Information
		try{
			if(AppID.isEmpty() || MODULE.isEmpty()){
				res.put(0,"X-APP"); res.put(1,"Sorry, AppID is Missing!!"); res.put(2,"");
				return res;
			} else {
				FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
				params = ArrayListMultimap.create();
				params.put("action", "FULLDOCUMENT");
			}
		}catch (Exception ex){
			// Unlike the list fetches, this method reports its own failures in the returned slots
			// and does not touch ErrorMessage.
			res.put(0,"X-0013"); res.put(1,ex.getMessage()); res.put(2,"");
			return res;
		}

		try{
			params.put("txtp", txtp);
		}catch (Exception ex){
			res.put(0,"X-0013"); res.put(1,ex.getMessage()); res.put(2,"");
			return res;
		}

		try{
			params.put("docno", Docno);
			params.put("module", MODULE);
			params.put("usercode", usercode);
			params.put("version", app_version);
			//-- Adding GLOBAL Parameters
			params = AddGlobalParams(params);

			result = HttpRequest(FullURL, params);
			if(result != null){
				if(result.getString("CODE").equalsIgnoreCase("0")){
					// Slots 0 and 1 take the server's own CODE and MESSAGE only on success.
					res.put(0, Utils.JSON_String(result,"CODE"));
					res.put(1, Utils.JSON_String(result,"MESSAGE"));

					// Each of these keys must exist, or get() throws and the catch overwrites
					// slots 0 to 2 with X-0013. Slots 3 and up that were already filled are kept.
					// For example, a response lacking DOCPAYMENTS leaves slot 3 set next to an
					// X-0013 code.
					if(result.get("DOCHEADER") instanceof JSONObject) {
						RESULT = result.getJSONObject("DOCHEADER");
						res.put(2,RESULT.toString());
					}

					if(result.get("DOCDETAILS") instanceof JSONArray) {
						res.put(3, result.getJSONArray("DOCDETAILS").toString());
					}
					if(result.get("DOCPAYMENTS") instanceof JSONArray) {
						res.put(4, result.getJSONArray("DOCPAYMENTS").toString());
					}
					if(result.get("DOCSERIALS") instanceof JSONArray) {
						res.put(5, result.getJSONArray("DOCSERIALS").toString());
					}
					if(result.get("VOUCHER") instanceof JSONArray) {
						res.put(6, result.getJSONArray("VOUCHER").toString());
					}
					if(result.get("TILLMASTER") instanceof JSONArray) {
						res.put(7, result.getJSONArray("TILLMASTER").toString());
					}

					// No SetGlobals call is made on this path.
					return res;
				} else {
					// Here the returned slots keep X-000 / "Failed To Connect", and the server's
					// code and message exist only in ErrorMessage.
					if(!result.getString("MESSAGE").isEmpty()){
						this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						this.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						return res;
					} else {
						this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						this.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
						return res;
					}
				}
			} else {
				// Unlike the list fetches, this message does not include ServerURL or
				// FailedResultTips.
				res.put(0,"X-NULL"); res.put(1,"Sorry, Failed To Get Result From Cloud!!"); res.put(2,"");
				return res;
			}
		} catch (Exception ex){
			res.put(0,"X-0013"); res.put(1,ex.getMessage()); res.put(2,"");
			return res;
		}
	}
}
