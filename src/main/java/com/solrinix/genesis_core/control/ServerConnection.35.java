package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.SVMJobDetails;
import com.solrinix.genesis_core.model.SVMJobHeader;
import com.solrinix.genesis_core.model.SVMTechMaster;
import com.solrinix.genesis_core.model.WKSCheckListHdr;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thin client for the cloud API. Every call builds a URL from ServerURL, the uppercased AppID and
 * the GLOBAL_SESSION customer/company/branch, then sends action-specific params plus
 * AddGlobalParams. Write calls use "PUT/" and reads use "GET/".
 */
public class ServerConnection {
	/**
	 * Final, so callers add text to it rather than replace it. Its contents are appended after the
	 * X-NULL message in GetWKSCheckListHdrs.
	 */
	public final StringBuilder FailedResultTips = new StringBuilder();
	/**
	 * Filled only by GetWKSCheckListHdrs. Its text is HTML with <b> and <br> tags, meant for
	 * rich-text display.
	 */
	public StringBuilder ErrorMessage = new StringBuilder();
	public String ServerURL;
	/**
	 * Uploads an image for a job detail line and returns index 0 = code, 1 = message, 2 = VIPNUM
	 * on success or "" otherwise. Only code "0", compared case-insensitively, counts as success.
	 * Errors go into the returned array, not into ErrorMessage.
	 */
	public SparseArray<String> saveSVMImage(String AppID, String MODULE, String app_version, String usercode, InputStream image, String ImageDesc, String ext, SVMJobDetails obj) {
		SparseArray<String> res = new SparseArray<String>();
		res.put(0, "X-000");
		res.put(1, "Failed To Connect");
		res.put(2, "");
		String FullURL;
		ListMultimap<String, String> params;
		// Called before the AppID check, so it runs even when the call is rejected early.
		ResetGlobals();
		try {
			// A null AppID throws here and is caught below, returning X-0013 with the exception
			// message instead of X-APP.
			if(AppID.isEmpty()) {
				res.put(0, "X-APP");
				res.put(1, "Sorry, AppID is Missing!!");
				res.put(2, "");
				return res;
			}
			// No separator is added after ServerURL, so it must end with "/". For example, AppID
			// "abc" gives ServerURL + "PUT/ABC/" followed by customer, company and branch.
			FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH;
			params = ArrayListMultimap.create();
			params.put("action", "SAVE_SVMIMAGE");
			// A null obj fails here, before any request is sent, and is reported as X-0013.
			params.put("lineno", String.valueOf(obj.LineNumber));
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("desc", ImageDesc);
			params.put("ext", ext);
			params.put("jobno", String.valueOf(obj.JobNo));
			params.put("module", MODULE);
			params.put("usercode", usercode);
			params.put("version", app_version);
			// The returned multimap replaces params. ListMultimap keeps duplicate keys, so a key
			// added again is sent twice rather than overwritten.
			params = AddGlobalParams(params);
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		JSONObject result = null;
		try {
			result = HttpRequest(FullURL, image, params);
			if(result!=null) {
				// CODE is read with getString, so a reply without CODE or MESSAGE throws a
				// JSONException and ends as X-0013 with that exception's text rather than as
				// X-NULL.
				if(result.getString("CODE").equalsIgnoreCase("0")) {
					// SUCCESS
					res.put(0, Utils.JSON_String(result, "CODE"));
					res.put(1, Utils.JSON_String(result, "MESSAGE"));
					res.put(2, Utils.JSON_String(result, "VIPNUM"));
					return res;
				}else{
					// A failure reply with an empty MESSAGE still keeps the server CODE but gets a
					// fixed message.
					if(!result.getString("MESSAGE").isEmpty()) {
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, Utils.JSON_String(result, "MESSAGE"));
						res.put(2, "");
						return res;
					}else{
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, "[CLOUD] Failed To Get Message!!");
						res.put(2, "");
						return res;
					}
				}
			}else{
				// The request returned no JSON at all. This is reported separately from a
				// server-side failure code.
				res.put(0, "X-NULL");
				res.put(1, "Sorry, Failed To Get Result From Cloud!!");
				res.put(2, "");
				return res;
			}
		} catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
	}
	/**
	 * Same as the detail overload, but the line number comes from the lineno argument and only
	 * JobNo is read from the header.
	 */
	public SparseArray<String> saveSVMImage(String AppID, String MODULE, String app_version, String usercode, InputStream image, String ImageDesc, String ext, SVMJobHeader obj, int lineno) {
		SparseArray<String> res = new SparseArray<String>();
		res.put(0, "X-000");
		res.put(1, "Failed To Connect");
		res.put(2, "");
		String FullURL;
		ListMultimap<String, String> params;
		ResetGlobals();
		try {
			if(AppID.isEmpty()) {
				res.put(0, "X-APP");
				res.put(1, "Sorry, AppID is Missing!!");
				res.put(2, "");
				return res;
			}
			FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH;
			params = ArrayListMultimap.create();
			params.put("action", "SAVE_SVMIMAGE");
			params.put("lineno", String.valueOf(lineno));
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("desc", ImageDesc);
			params.put("ext", ext);
			params.put("jobno", String.valueOf(obj.JobNo));
			params.put("module", MODULE);
			params.put("usercode", usercode);
			params.put("version", app_version);
			params = AddGlobalParams(params);
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		JSONObject result = null;
		try {
			result = HttpRequest(FullURL, image, params);
			if(result!=null) {
				if(result.getString("CODE").equalsIgnoreCase("0")) {
					// SUCCESS
					res.put(0, Utils.JSON_String(result, "CODE"));
					res.put(1, Utils.JSON_String(result, "MESSAGE"));
					res.put(2, Utils.JSON_String(result, "VIPNUM"));
					return res;
				}else{
					if(!result.getString("MESSAGE").isEmpty()) {
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, Utils.JSON_String(result, "MESSAGE"));
						res.put(2, "");
						return res;
					}else{
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, "[CLOUD] Failed To Get Message!!");
						res.put(2, "");
						return res;
					}
				}
			}else{
				res.put(0, "X-NULL");
				res.put(1, "Sorry, Failed To Get Result From Cloud!!");
				res.put(2, "");
				return res;
			}
		} catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
	}
	/**
	 * Assigns TechCode to the job's team. It uses the body-only HttpRequest overload, with no
	 * stream.
	 */
	public SparseArray<String> saveSVMJobTeam(String AppID, String MODULE, String app_version, String usercode, SVMJobHeader obj, String TechCode) {
		SparseArray<String> res = new SparseArray<String>();
		res.put(0, "X-000");
		res.put(1, "Failed To Connect");
		res.put(2, "");
		String FullURL;
		ListMultimap<String, String> params;
		ResetGlobals();
		try {
			if(AppID.isEmpty()) {
				res.put(0, "X-APP");
				res.put(1, "Sorry, AppID is Missing!!");
				res.put(2, "");
				return res;
			}
			FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH;
			params = ArrayListMultimap.create();
			params.put("action", "ASSIGN_JOBTEAM");
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("techcode", TechCode);
			params.put("jobno", String.valueOf(obj.JobNo));
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("version", app_version);
			params = AddGlobalParams(params);
			JSONObject result = HttpRequest(FullURL, params);
			if(result!=null) {
				if(result.getString("CODE").equalsIgnoreCase("0")) {
					// SUCCESS
					res.put(0, Utils.JSON_String(result, "CODE"));
					res.put(1, Utils.JSON_String(result, "MESSAGE"));
					res.put(2, Utils.JSON_String(result, "VIPNUM"));
					return res;
				}else{
					if(!result.getString("MESSAGE").isEmpty()) {
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, Utils.JSON_String(result, "MESSAGE"));
						res.put(2, "");
						return res;
					}else{
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, "[CLOUD] Failed To Get Message!!");
						res.put(2, "");
						return res;
					}
				}
			}else{
				res.put(0, "X-NULL");
				res.put(1, "Sorry, Failed To Get Result From Cloud!!");
				res.put(2, "");
				return res;
			}
		} catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
	}
	/**
	 * Removes a job detail line identified by its LineNumber and JobNo pair.
	 */
	public SparseArray<String> deleteSVMJobDetails(String AppID, String MODULE, String app_version, String usercode, SVMJobDetails obj) {
		SparseArray<String> res = new SparseArray<String>();
		res.put(0, "X-000");
		res.put(1, "Failed To Connect");
		res.put(2, "");
		String FullURL;
		ListMultimap<String, String> params;
		ResetGlobals();
		try {
			if(AppID.isEmpty()) {
				res.put(0, "X-APP");
				res.put(1, "Sorry, AppID is Missing!!");
				res.put(2, "");
				return res;
			}
			FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH;
			params = ArrayListMultimap.create();
			params.put("action", "REMOVE_SVMDETAIL");
			params.put("lineno", String.valueOf(obj.LineNumber));
			params.put("jobno", String.valueOf(obj.JobNo));
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("version", app_version);
			params = AddGlobalParams(params);
			JSONObject result = HttpRequest(FullURL, params);
			if(result!=null) {
				if(result.getString("CODE").equalsIgnoreCase("0")) {
					// SUCCESS
					res.put(0, Utils.JSON_String(result, "CODE"));
					res.put(1, Utils.JSON_String(result, "MESSAGE"));
					res.put(2, Utils.JSON_String(result, "VIPNUM"));
					return res;
				}else{
					if(!result.getString("MESSAGE").isEmpty()) {
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, Utils.JSON_String(result, "MESSAGE"));
						res.put(2, "");
						return res;
					}else{
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, "[CLOUD] Failed To Get Message!!");
						res.put(2, "");
						return res;
					}
				}
			}else{
				res.put(0, "X-NULL");
				res.put(1, "Sorry, Failed To Get Result From Cloud!!");
				res.put(2, "");
				return res;
			}
		} catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
	}
	/**
	 * The int argument is a record id and is sent as "recid". No job number is included.
	 */
	public SparseArray<String> deleteSVMJobFile(String AppID, String MODULE, String app_version, String usercode, int obj) {
		SparseArray<String> res = new SparseArray<String>();
		res.put(0, "X-000");
		res.put(1, "Failed To Connect");
		res.put(2, "");
		String FullURL;
		ListMultimap<String, String> params;
		ResetGlobals();
		try {
			if(AppID.isEmpty()) {
				res.put(0, "X-APP");
				res.put(1, "Sorry, AppID is Missing!!");
				res.put(2, "");
				return res;
			}
			FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH;
			params = ArrayListMultimap.create();
			params.put("action", "REMOVE_SVMFILE");
			params.put("recid", String.valueOf(obj));
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("version", app_version);
			params = AddGlobalParams(params);
			JSONObject result = HttpRequest(FullURL, params);
			if(result!=null) {
				if(result.getString("CODE").equalsIgnoreCase("0")) {
					// SUCCESS
					res.put(0, Utils.JSON_String(result, "CODE"));
					res.put(1, Utils.JSON_String(result, "MESSAGE"));
					res.put(2, Utils.JSON_String(result, "VIPNUM"));
					return res;
				}else{
					if(!result.getString("MESSAGE").isEmpty()) {
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, Utils.JSON_String(result, "MESSAGE"));
						res.put(2, "");
						return res;
					}else{
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, "[CLOUD] Failed To Get Message!!");
						res.put(2, "");
						return res;
					}
				}
			}else{
				res.put(0, "X-NULL");
				res.put(1, "Sorry, Failed To Get Result From Cloud!!");
				res.put(2, "");
				return res;
			}
		} catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
	}
	/**
	 * Removes a technician from a job. The tech code comes from obj, and the job number comes from
	 * the separate JobNo argument.
	 */
	public SparseArray<String> deleteSVMJobTeam(String AppID, String MODULE, String app_version, String usercode, int JobNo, SVMTechMaster obj) {
		SparseArray<String> res = new SparseArray<String>();
		res.put(0, "X-000");
		res.put(1, "Failed To Connect");
		res.put(2, "");
		String FullURL;
		ListMultimap<String, String> params;
		ResetGlobals();
		try {
			if(AppID.isEmpty()) {
				res.put(0, "X-APP");
				res.put(1, "Sorry, AppID is Missing!!");
				res.put(2, "");
				return res;
			}
			FullURL = ServerURL+"PUT/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH;
			params = ArrayListMultimap.create();
			params.put("action", "REMOVE_SVMTEAM");
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("techcode", obj.TechCode);
			params.put("jobno", String.valueOf(JobNo));
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
		try {
			params.put("version", app_version);
			params = AddGlobalParams(params);
			JSONObject result = HttpRequest(FullURL, params);
			if(result!=null) {
				if(result.getString("CODE").equalsIgnoreCase("0")) {
					// SUCCESS
					res.put(0, Utils.JSON_String(result, "CODE"));
					res.put(1, Utils.JSON_String(result, "MESSAGE"));
					res.put(2, Utils.JSON_String(result, "VIPNUM"));
					return res;
				}else{
					if(!result.getString("MESSAGE").isEmpty()) {
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, Utils.JSON_String(result, "MESSAGE"));
						res.put(2, "");
						return res;
					}else{
						// FAILED
						res.put(0, Utils.JSON_String(result, "CODE"));
						res.put(1, "[CLOUD] Failed To Get Message!!");
						res.put(2, "");
						return res;
					}
				}
			}else{
				res.put(0, "X-NULL");
				res.put(1, "Sorry, Failed To Get Result From Cloud!!");
				res.put(2, "");
				return res;
			}
		} catch (Exception e) {
			res.put(0, "X-0013");
			res.put(1, e.getMessage());
			res.put(2, "");
			return res;
		}
	}
	/**
	 * Fetches checklist headers. Every failure path returns the list, usually empty, and appends
	 * an HTML-formatted CODE/MESSAGE pair to ErrorMessage, so callers must check ErrorMessage to
	 * tell "no records" from "request failed". Unlike the save and delete calls, an empty MODULE
	 * is also rejected here.
	 */
	public List<WKSCheckListHdr> GetWKSCheckListHdrs(String AppID, String MODULE, String app_version, String usercode, String keyword, String type) {
		List<WKSCheckListHdr> recList = new ArrayList<WKSCheckListHdr>();
		String FullURL;
		ListMultimap<String, String> params;
		ResetGlobals();
		try {
			if(AppID.isEmpty() || MODULE.isEmpty()) {
				ErrorMessage.append("CODE: <b>X-APP</b><br>");
				ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
				return recList;
			}
			// Reads use the "GET/" prefix, and otherwise build the URL the same way as the PUT
			// calls.
			FullURL = ServerURL+"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID+"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH;
			params = ArrayListMultimap.create();
			params.put("action", "WKSCHECKLISTHDR");
		}catch (Exception e) {
			e.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
			return recList;
		}
		try {
			params.put("keyword", keyword);
			params.put("type", type);
			params.put("module", MODULE);
			params.put("usercode", usercode);
		}catch (Exception e) {
			e.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
			return recList;
		}
		try {
			params.put("version", app_version);
			params = AddGlobalParams(params);
			JSONObject result = HttpRequest(FullURL, params);
			if(result!=null) {
				if(result.getString("CODE").equalsIgnoreCase("0")) {
					// SUCCESS
					if(result.get("RESULT") instanceof JSONArray) {
						JSONArray RESULT = result.getJSONArray("RESULT");
						JSONObject jsonObj;
						WKSCheckListHdr obj;
						// If an element throws mid-loop (for example it is not a JSON object), the
						// catch below returns the records already added, so the caller gets a
						// partial list along with an X-0013 entry in ErrorMessage.
						for(int i=0; i<RESULT.length(); i++) {
							jsonObj = RESULT.getJSONObject(i);
							if(jsonObj!=null) {
								obj = JSONObjectConvert.JSON2WKSCHECKLISTHDR(jsonObj);
								if(obj!=null) {
									recList.add(obj);
								}
							}
						}
					}
					return recList;
				}else{
					if(!result.getString("MESSAGE").isEmpty()) {
						// FAILED
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						return recList;
					}else{
						// FAILED
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						return recList;
					}
				}
			}else{
				ErrorMessage.append("CODE: <b>X-NULL</b><br>");
				// ServerURL is embedded in the message so the user can see which endpoint gave no
				// reply.
				ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
				return recList;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorMessage.append("CODE: <b>X-0013</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
			return recList;
		}
	}

}
