package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.SVMJobDetails;
import com.solrinix.genesis_core.model.SVMJobHeader;
import com.solrinix.genesis_core.model.SVMTechMaster;
import com.solrinix.genesis_core.model.SVMTimeSheet;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call reports failure by appending HTML-formatted text to ErrorMessage or by returning codes
 * in a SparseArray, never by throwing. An empty list therefore means either no rows or a failure,
 * and only ErrorMessage tells them apart.
 */
public class ServerConnection {

    /**
     * This is appended after the server address whenever no JSON result comes back, so any text
     * placed here appears at the end of every "X-NULL" message.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    public StringBuilder ErrorMessage = new StringBuilder();
    public String ServerURL;
	
	/**
	 * get the list of team members of an svm job from the cloud
	 *
	 * @return list of SVMTechMaster instances
	 * @param     AppID
	 * @param     MODULE
	 * @param     app_version
	 * @param     usercode
	 * @param     jobno
	 * @param     page
	 * @param     pagemax
	 * @param     pagination
	 */
	public List<SVMTechMaster> GetSVMJobTeam(String AppID, String MODULE, String app_version, String usercode, int jobno, int page, int pagemax, boolean pagination) {
		// Exceptions are caught at each step. A null AppID or MODULE fails on isEmpty and ends as
		// an "X-0013" message, not "X-APP".
		List<SVMTechMaster> recList = new ArrayList<SVMTechMaster>();
		ResetGlobals();
		String FullURL = "";
		ListMultimap<String, String> params = ArrayListMultimap.create();
		
		try {
			if (AppID.isEmpty() || MODULE.isEmpty()) {
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
				return recList;
			}
			
			// The App-ID is upper-cased, but the session IDs are inserted as they are. The path is
			// GET/<APPID>/<customer>/<company>/<branch>.
			FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
			
			params.put("action", "SVMJOBTEAM");
			params.put("jobno", String.valueOf(jobno));			
		}
		catch (Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		
		try {
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		
		try {
			params.put("version", app_version);
			params.put("page", String.valueOf(page));
			params.put("pagemax", String.valueOf(pagemax));
			params.put("pagination", pagination ? "Y":"N");
			
			// This keeps whatever AddGlobalParams returns rather than the local multimap. A
			// ListMultimap keeps every value, so repeating a key sends it twice instead of
			// replacing it.
			params = AddGlobalParams(params);
			
			JSONObject result = HttpRequest(FullURL, params);
			if (result != null) {
				// Only a CODE of "0" counts as success, compared ignoring case. getString throws
				// when CODE is absent, and that ends in the "X-0013" branch.
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					// get throws when RESULT is missing, giving "X-0013". A RESULT that is present
					// but not an array leaves the list empty with no error text.
					if (result.get("RESULT") instanceof JSONArray) {
						JSONArray RESULT = result.getJSONArray("RESULT");
						for (int i = 0; i < RESULT.length(); ++i) {
							JSONObject jsonObj = RESULT.getJSONObject(i);
							if (jsonObj != null) {
								SVMTechMaster obj = JSONObjectConvert.JSON2SVMTECHMSTER(jsonObj);
								if (obj != null) {
									recList.add(obj);
								}
							}
						}
					}
				}
				else {
					// getString throws when MESSAGE is missing, so a failure reply without MESSAGE
					// is reported as "X-0013" rather than with its own CODE.
					if (!result.getString("MESSAGE").isEmpty()) {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					}
					else {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
					}
				}
				
				// This runs for both success and server-reported failure, but never when the
				// request returned null.
				SetGlobals(result);
			}
			else {				
				ErrorMessage.append("CODE: <b>X-NULL</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}
		
		return recList;
	}
	
	/**
	 * get the list of images of an svm job from the cloud
	 *
	 * @return list of ComboItem instances
	 * @param AppID
	 * @param MODULE
	 * @param app_version
	 * @param usercode
	 * @param jobno
	 * @param page
	 * @param pagemax
	 * @param pagination
	 */
	public List<ComboItem> GetSVMJobImages(String AppID, String MODULE, String app_version, String usercode, int jobno, int page, int pagemax, boolean pagination) {
		List<ComboItem> recList = new ArrayList<ComboItem>();
		// This repeats the job-image call without a line number and differs only in the action and
		// the converter.
		ResetGlobals();
		String FullURL = "";
		ListMultimap<String, String> params = ArrayListMultimap.create();
		
		try {
			if (AppID.isEmpty() || MODULE.isEmpty()) {
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
				return recList;
			}
			
			FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
			
			params.put("action", "SVMJOBIMAGES");
			params.put("jobno", String.valueOf(jobno));
		}
		catch (Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		
		try {
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		
		try {
			params.put("version", app_version);
			params.put("page", String.valueOf(page));
			params.put("pagemax", String.valueOf(pagemax));
			params.put("pagination", pagination ? "Y":"N");
			
			params = AddGlobalParams(params);
			
			JSONObject result = HttpRequest(FullURL, params);
			if (result != null) {
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					if (result.get("RESULT") instanceof JSONArray) {
						JSONArray RESULT = result.getJSONArray("RESULT");
						for (int i = 0; i < RESULT.length(); ++i) {
							JSONObject jsonObj = RESULT.getJSONObject(i);
							if (jsonObj != null) {
								// Entries that the converter returns as null are skipped, so the
								// list can be shorter than RESULT.
								ComboItem obj = JSONObjectConvert.JSON2SVMJOBIMG(jsonObj);
								if (obj != null) {
									recList.add(obj);
								}
							}
						}
					}
				}
				else {
					if (!result.getString("MESSAGE").isEmpty()) {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					}
					else {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
					}
				}
				
				SetGlobals(result);
			}
			else {
				ErrorMessage.append("CODE: <b>X-NULL</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}
		
		return recList;
	}
	
	/**
	 * get the list of images of one line of an svm job from the cloud
	 *
	 * @return list of ComboItem instances
	 * @param AppID
	 * @param MODULE
	 * @param app_version
	 * @param usercode
	 * @param jobno
	 * @param lineno
	 * @param page
	 * @param pagemax
	 * @param pagination
	 */
	public List<ComboItem> GetSVMJobImages(String AppID, String MODULE, String app_version, String usercode, int jobno, int lineno, int page, int pagemax, boolean pagination) {
		List<ComboItem> recList = new ArrayList<ComboItem>();
		ResetGlobals();
		String FullURL = "";
		ListMultimap<String, String> params = ArrayListMultimap.create();
		
		try {
			if (AppID.isEmpty() || MODULE.isEmpty()) {
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
				return recList;
			}
			
			FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
			
			params.put("action", "SVMJOBIMAGES");
			params.put("jobno", String.valueOf(jobno));
			// The lineno parameter is the only difference from the job-wide overload, which sends
			// no lineno at all.
			params.put("lineno", String.valueOf(lineno));
		}
		catch (Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		
		try {
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
			return recList;
		}
		
		try {
			params.put("version", app_version);
			params.put("page", String.valueOf(page));
			params.put("pagemax", String.valueOf(pagemax));
			params.put("pagination", pagination ? "Y":"N");
			
			params = AddGlobalParams(params);
			
			JSONObject result = HttpRequest(FullURL, params);
			if (result != null) {
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					if (result.get("RESULT") instanceof JSONArray) {
						JSONArray RESULT = result.getJSONArray("RESULT");
						for (int i = 0; i < RESULT.length(); ++i) {
							JSONObject jsonObj = RESULT.getJSONObject(i);
							if (jsonObj != null) {
								ComboItem obj = JSONObjectConvert.JSON2SVMJOBIMG(jsonObj);
								if (obj != null) {
									recList.add(obj);
								}
							}
						}
					}
				}
				else {
					if (!result.getString("MESSAGE").isEmpty()) {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					}
					else {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
					}
				}
				
				SetGlobals(result);
			}
			else {
				ErrorMessage.append("CODE: <b>X-NULL</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}
		
		return recList;
	}
	
	/**
	 * save svm job header
	 *
	 * @return SparseArray<String> with code, message and VIPNUM at keys 0, 1 and 2
	 * @param AppID
	 * @param MODULE
	 * @param app_version
	 * @param usercode
	 * @param obj
	 */
	public SparseArray<String> saveSVMJobHeader(String AppID, String MODULE, String app_version, String usercode, SVMJobHeader obj) {
		SparseArray<String> res = new SparseArray<String>();
		
		// Keys 0 to 2 are filled first, so callers can always read all three, even on paths that
		// return before the request. Key 0 is the code, key 1 the message and key 2 the VIPNUM.
		res.put( 0, "X-000" );
		res.put( 1, "Failed To Connect" );
		res.put( 2, "" );
		
		ResetGlobals();
		String FullURL = "";
		ListMultimap<String, String> params = ArrayListMultimap.create();
		
		try {
			// Only AppID is checked here. An empty MODULE is still sent, unlike in the list calls,
			// which reject it.
			if (AppID.isEmpty()) {
				res.put( 0, "X-APP" );
				res.put( 1, "Sorry, AppID is Missing!!" );
				res.put( 2, "");
				return res;
			}
			
			FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
			
			params.put("action", "SAVE_SVMHEADER");			
			// A null obj throws here and is returned as "X-0013" with the exception message.
			params.put("account", obj.Account);
			params.put("techcode", obj.TechCode);
			params.put("lobcode", obj.LOBCODE);
			params.put("jobtype", obj.JobType);
			params.put("jobno", String.valueOf(obj.JobNo));
			params.put("status", obj.Status);
			params.put("contact", obj.Contact);
			params.put("contactphone", obj.ContactPhone);
			params.put("description", obj.Description);
			params.put("notes", obj.NOTES);
			params.put("name", obj.Name);
			params.put("logmethod", obj.LogMethod);
			params.put("reference", obj.Reference);
			params.put("priority", String.valueOf(obj.Priority));
			params.put("scheduledate", obj.SCHEDULEDATE);
			params.put("scheduletime", obj.SCHEDULETIME);
		}
		catch (Exception ex) {
			res.put( 0, "X-0013" );
			res.put( 1, ex.getMessage() );
			res.put( 2, "" );
			return res;
		}
		
		try {
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}
		catch (Exception ex) {
			res.put( 0, "X-0013" );
			res.put( 1, ex.getMessage() );
			res.put( 2, "" );
			return res;
		}
		
		try {
			params.put("version", app_version);
			
			params = AddGlobalParams(params);
			
			JSONObject result = HttpRequest(FullURL, params);
			if (result != null) {
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					// Key 2 is set only on success. Every other path leaves it as "".
					res.put(0, Utils.JSON_String(result, "CODE"));
					res.put(1, Utils.JSON_String(result, "MESSAGE"));
					res.put(2, Utils.JSON_String(result, "VIPNUM"));
					return res;
				}
				else {
					if (!result.getString("MESSAGE").isEmpty()) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, "");

						return res;
					}
					else {
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, "[CLOUD] Failed To Get Message!!");
                        res.put(2, "");
						return res;
					}
				}
			}
			else {
				res.put(0, "X-NULL");
				res.put(1, "Sorry, Failed To Get Result From Cloud!!");
				res.put(2, "");
				return res;
			}
		}
		catch (Exception ex) {
			// Unlike the list calls, the save calls append nothing to ErrorMessage and print no
			// stack trace. The caller must read the codes from the returned array.
			res.put( 0, "X-0013" );
			res.put( 1, ex.getMessage() );
			res.put( 2, "" );
			return res;
		}
	}
	
	/**
	 * save svm job detail line
	 *
	 * @return SparseArray<String> with code and message at keys 0 and 1
	 * @param AppID
	 * @param MODULE
	 * @param app_version
	 * @param usercode
	 * @param obj
	 */
	public SparseArray<String> saveSVMJobDetails(String AppID, String MODULE, String app_version, String usercode, SVMJobDetails obj) {
		// The return shape matches saveSVMJobHeader. Key 2 is prefilled and stays "", because
		// success sets only keys 0 and 1.
		SparseArray<String> res = new SparseArray<String>();
		
		res.put( 0, "X-000" );
		res.put( 1, "Failed To Connect" );
		res.put( 2, "" );
		
		ResetGlobals();
		String FullURL = "";
		ListMultimap<String, String> params = ArrayListMultimap.create();
		
		try {
			if (AppID.isEmpty()) {
				res.put( 0, "X-APP" );
				res.put( 1, "Sorry, AppID is Missing!!" );
				res.put( 2, "");
				return res;
			}
			
			FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
			
			params.put("action", "SAVE_SVMDETAIL");
			params.put("lineno", String.valueOf(obj.LineNumber));
			params.put("techcode", obj.TechCode);
			params.put("lobcode", obj.LOBCODE);
			params.put("billcode", obj.BillCode);
			params.put("jobno", String.valueOf(obj.JobNo));
			params.put("stockcode", obj.StockCode);
			params.put("linkcode", obj.LinkCode);
			params.put("trandate", obj.TRANDATE);
			params.put("description1", obj.Description1);
			params.put("description2", obj.Description2);
			// Quantities and prices are sent as whole numbers scaled by 10000, so four decimal
			// places survive. For example, 1.5 becomes 15000 and 12.34567 becomes 123457.
			params.put("quantity", String.valueOf(Math.round(obj.quantity * 10000.0)));
			params.put("priceexcl", String.valueOf(Math.round(obj.PriceExcl * 10000.0)));
			params.put("priceincl", String.valueOf(Math.round(obj.PriceIncl * 10000.0)));
			params.put("serialno", obj.SerialNo);
			params.put("timebillable", obj.TimeBillable);
			params.put("timenonbillable", obj.TimeNonBillable);
			params.put("timetotal", obj.TimeTotal);
			params.put("travelbillable", obj.TravelBillable);
			params.put("notes", obj.Notes);
		}
		catch (Exception ex) {
			res.put( 0, "X-0013" );
			res.put( 1, ex.getMessage() );
			res.put( 2, "" );
			return res;
		}
		
		try {
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}
		catch (Exception ex) {
			res.put( 0, "X-0013" );
			res.put( 1, ex.getMessage() );
			res.put( 2, "" );
			return res;
		}
		
		try {
			params.put("version", app_version);
			
			params = AddGlobalParams(params);
			
			JSONObject result = HttpRequest(FullURL, params);
			if (result != null) {
				// The success path leaves key 2 as the "" set at the start of the method.
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					res.put(0, Utils.JSON_String(result, "CODE"));
					res.put(1, Utils.JSON_String(result, "MESSAGE"));
					return res;
				}
				else {
					if (!result.getString("MESSAGE").isEmpty()) {
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, "");

						return res;
					}
					else {
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, "[CLOUD] Failed To Get Message!!");
                        res.put(2, "");
						return res;
					}
				}
			}
			else {
				res.put(0, "X-NULL");
				res.put(1, "Sorry, Failed To Get Result From Cloud!!");
				res.put(2, "");
				return res;
			}
		}
		catch (Exception ex) {
			res.put( 0, "X-0013" );
			res.put( 1, ex.getMessage() );
			res.put( 2, "" );
			return res;
		}
	}
	
	/**
	 * save svm timesheet entry
	 *
	 * @return SparseArray<String> with code and message at keys 0 and 1
	 * @param AppID
	 * @param MODULE
	 * @param app_version
	 * @param usercode
	 * @param obj
	 */
	public SparseArray<String> saveTimeSheet(String AppID, String MODULE, String app_version, String usercode, SVMTimeSheet obj) {
		SparseArray<String> res = new SparseArray<String>();
		
		res.put( 0, "X-000" );
		res.put( 1, "Failed To Connect" );
		res.put( 2, "" );
		
		ResetGlobals();
		String FullURL = "";
		ListMultimap<String, String> params = ArrayListMultimap.create();
		
		try {
			if (AppID.isEmpty()) {
				res.put( 0, "X-APP" );
				res.put( 1, "Sorry, AppID is Missing!!" );
				res.put( 2, "");
				return res;
			}
			
			FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
			
			params.put("action", "SAVE_SVMTIMESHEET");
			params.put("recid", String.valueOf(obj.RecID));
			// Hours is scaled by 10000 like the detail amounts: 2.25 becomes 22500. Math.round on
			// a float returns an int, which caps at Integer.MAX_VALUE for values above roughly
			// 214748.
			params.put("hours", String.valueOf(Math.round(obj.Hours * 10000.0F)));
			params.put("techcode", obj.TechCode);
			params.put("lobcode", obj.LOBCODE);
			params.put("billcode", obj.BillCode);
			params.put("jobno", String.valueOf(obj.JobNo));
			params.put("jobtype", obj.JobType);
			params.put("datestarted", obj.DateStarted);
			params.put("timestarted", obj.TimeStarted);
			params.put("datecomplete", obj.DateComplete);
			params.put("timecomplete", obj.TimeComplete);
			params.put("name", obj.Name);
            params.put("account", obj.Account);
			params.put("category", obj.Category);
			params.put("datelogged", obj.DateLogged);
			params.put("timelogged", obj.TimeLogged);
			params.put("notes", obj.Notes);
			params.put("contact", obj.Contact);
			params.put("cellphone", obj.Cellphone);
            // TotalHours is sent as it stands, without the 10000 scaling applied to Hours.
            params.put("totalhours", obj.TotalHours);
		}
		catch (Exception ex) {
			res.put( 0, "X-0013" );
			res.put( 1, ex.getMessage() );
			res.put( 2, "" );
			return res;
		}
		
		try {
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}
		catch (Exception ex) {
			res.put( 0, "X-0013" );
			res.put( 1, ex.getMessage() );
			res.put( 2, "" );
			return res;
		}
		
		try {
			params.put("version", app_version);
			
			params = AddGlobalParams(params);
			
			JSONObject result = HttpRequest(FullURL, params);
			if (result != null) {
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					res.put(0, Utils.JSON_String(result, "CODE"));
					res.put(1, Utils.JSON_String(result, "MESSAGE"));
					return res;
				}
				else {
					if (!result.getString("MESSAGE").isEmpty()) {
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, "");

						return res;
					}
					else {
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, "[CLOUD] Failed To Get Message!!");
                        res.put(2, "");
						return res;
					}
				}
			}
			else {
				res.put(0, "X-NULL");
				res.put(1, "Sorry, Failed To Get Result From Cloud!!");
				res.put(2, "");
				return res;
			}
		}
		catch (Exception ex) {
			res.put( 0, "X-0013" );
			res.put( 1, ex.getMessage() );
			res.put( 2, "" );
			return res;
		}
	}
}
