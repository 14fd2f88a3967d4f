package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DOCDetails;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.PURORDHeader;
import com.solrinix.genesis_core.model.PUROrdDet;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every call reports failure only through ErrorMessage and returns null or an empty list. Callers
 * must read ErrorMessage after each call to tell a failure apart from an empty result.
 */
public class ServerConnection {
	/**
	 * This is appended after the closing </b> of the X-NULL message, so its text goes into the
	 * HTML as it stands.
	 */
	public final StringBuilder FailedResultTips = new StringBuilder();
	/**
	 * Messages are built as HTML fragments, with <b> around values and <br> between the CODE and
	 * MESSAGE lines.
	 */
	public StringBuilder ErrorMessage = new StringBuilder();
	
	public String ServerURL;
	public int PAGE_NUM = 1;
	public int PAGE_MAX = 12;
	public int TOTAL_RECORDS = 0;
	public int TOTAL_PAGES = 0;
	
	public DOCHeader SearchDocHeader(String AppID, String MODULE, String usercode, String app_version, String docno) {
		DOCHeader docHdr = null;
		ResetGlobals();
		try {
			// This check runs inside the try. A null AppID or MODULE therefore throws and surfaces
			// as X-0013 instead of X-APP.
			if (AppID.isEmpty()||MODULE.isEmpty()) {
				ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
				return docHdr;
			}
			// ServerURL is joined with no separator, so it must end with "/". For example, "base/"
			// and AppID "inv" give "base/GET/INV/" followed by customer/company/branch from the
			// session.
			final String FullURL=this.ServerURL+"GET/"+AppID.toUpperCase()+"/"
					+GLOBAL_SESSION.CUSTOMER_ID+"/"
					+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"
					+GLOBAL_SESSION.ACCOUNT_BRANCH;
			ListMultimap<String, String> params = ArrayListMultimap.create();
			params.put("action", "INVOICES");// API-Code
			params.put("docno", docno);
			params.put("module", MODULE);
			params.put("usercode", usercode);
			params.put("version", app_version);
			params = AddGlobalParams(params);
			final JSONObject result = HttpRequest(FullURL, params);
			if (result!=null) {
				// CODE is compared as a string. A missing CODE or MESSAGE key makes getString
				// throw, and that is reported through the X-0013 branch rather than the
				// server-error branch.
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					// With CODE "0", a missing RESULT key makes get() throw, which is reported as
					// X-0013. A RESULT that is not an array is skipped silently, so null comes
					// back with no error text.
					if (result.get("RESULT") instanceof JSONArray) {
						JSONArray RESULT = result.getJSONArray("RESULT");
						// Only the first non-null object is converted, and any further entries are
						// ignored. An empty array leaves docHdr null without an error, so callers
						// must treat null with an empty ErrorMessage as "not found".
						for (int i = 0; i < RESULT.length(); i++) {
							JSONObject jsonObj = RESULT.getJSONObject(i);
							if (jsonObj!=null) {
								docHdr = JSONObjectConvert.JSON2DOCUMENT(jsonObj);
								break;
							}
						}//For
					}//RESULT是否存在
				} else {
					if (!result.getString("MESSAGE").isEmpty()) {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					} else {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
					}
				}//If C0DE==0
				SetGlobals(result);
			}//if result!=null
			else {
				ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>")
						.append("Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>")
						.append(this.FailedResultTips);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
		}
		return docHdr;
	}
	
	public DOCHeader GetDocHeader(String AppID, String MODULE, String usercode, String app_version, String txtp, String docno) {
		DOCHeader docHdr = null;
		ResetGlobals();
		try {
			if (AppID.isEmpty()||MODULE.isEmpty()) {
				ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
				return docHdr;
			}
			final String FullURL=this.ServerURL+"GET/"+AppID.toUpperCase()+"/"
					+GLOBAL_SESSION.CUSTOMER_ID+"/"
					+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"
					+GLOBAL_SESSION.ACCOUNT_BRANCH;
			ListMultimap<String, String> params = ArrayListMultimap.create();
			params.put("action", "INVOICES");// API-Code
			params.put("txtp", txtp);
			params.put("docno", docno);
			params.put("module", MODULE);
			params.put("usercode", usercode);
			params.put("version", app_version);
			params = AddGlobalParams(params);
			final JSONObject result = HttpRequest(FullURL, params);
			if (result!=null) {
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					if (result.get("RESULT") instanceof JSONArray) {
						JSONArray RESULT = result.getJSONArray("RESULT");
						// As in SearchDocHeader, only the first non-null entry becomes the header.
						for (int i = 0; i < RESULT.length(); i++) {
							JSONObject jsonObj = RESULT.getJSONObject(i);
							if (jsonObj!=null) {
								docHdr = JSONObjectConvert.JSON2DOCUMENT(jsonObj);// Conv to Object
								break;
							}
						}//For
					}//RESULT是否存在
				} else {
					if (!result.getString("MESSAGE").isEmpty()) {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					} else {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
					}
				}//If C0DE==0
			}//if result!=null
			else {
				ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>")
						.append("Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>")
						.append(this.FailedResultTips);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
		}
		return docHdr;
	}

	public DOCDetails SearchDocumentDetails(String AppID, String MODULE, String usercode, String app_version,
			String txtp, String docno, String stockcode) {
		DOCDetails docDet = null;
		ResetGlobals();
		try {
			if (AppID.isEmpty()||MODULE.isEmpty()) {
				ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
				return docDet;
			}
			final String FullURL=this.ServerURL+"GET/"+AppID.toUpperCase()+"/"
					+GLOBAL_SESSION.CUSTOMER_ID+"/"
					+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"
					+GLOBAL_SESSION.ACCOUNT_BRANCH;
			ListMultimap<String, String> params = ArrayListMultimap.create();
			params.put("action", "DOC_DETAILS");// API-Code
			params.put("txtp", txtp);
			params.put("docno", docno);
			params.put("stockcode", stockcode);
			params.put("module", MODULE);
			params.put("usercode", usercode);
			params.put("version", app_version);
			params = AddGlobalParams(params);
			final JSONObject result = HttpRequest(FullURL, params);
			if (result!=null) {
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					if (result.get("RESULT") instanceof JSONArray) {
						JSONArray RESULT = result.getJSONArray("RESULT");
						// Only the first non-null entry is converted, even when several detail
						// lines match.
						for (int i = 0; i < RESULT.length(); i++) {
							JSONObject jsonObj = RESULT.getJSONObject(i);
							if (jsonObj!=null) {
								docDet = JSONObjectConvert.JSON2DETAILS(jsonObj);// Conv to Object
								break;
							}
						}//For
					}//RESULT是否存在
				} else {
					if (!result.getString("MESSAGE").isEmpty()) {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					} else {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
					}
				}//If C0DE==0
			}//if result!=null
			else {
				ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>")
						.append("Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>")
						.append(this.FailedResultTips);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
		}
		return docDet;
	}

	public List<PUROrdDet> GetPurchaseOrderDetails(String AppID, String MODULE, String usercode, String app_version, String orderno) {
		// This starts as an empty list, not null, so every failure path still returns a usable
		// list.
		List<PUROrdDet> docDet = new ArrayList<>();
		ResetGlobals();
		try {
			if (AppID.isEmpty()||MODULE.isEmpty()) {
				ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
				return docDet;
			}
			final String FullURL=this.ServerURL+"GET/"+AppID.toUpperCase()+"/"
					+GLOBAL_SESSION.CUSTOMER_ID+"/"
					+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"
					+GLOBAL_SESSION.ACCOUNT_BRANCH;
			ListMultimap<String, String> params = ArrayListMultimap.create();
			params.put("action", "PUR-ORDERS-DETAILS");// API-Code
			params.put("orderno", orderno);
			params.put("module", MODULE);
			params.put("usercode", usercode);
			params.put("version", app_version);
			params = AddGlobalParams(params);
			final JSONObject result = HttpRequest(FullURL, params);
			if (result!=null) {
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					if (result.get("RESULT") instanceof JSONArray) {
						JSONArray RESULT = result.getJSONArray("RESULT");
						// Unlike the single-record lookups, every non-null row is kept in server
						// order.
						for (int i = 0; i < RESULT.length(); i++) {//获取全部行
							JSONObject jsonObj = RESULT.getJSONObject(i);
							if (jsonObj!=null) {
								docDet.add(JSONObjectConvert.JSON2PURCHASE_DETAILS(jsonObj));// Conv to Obj
							}
						}//For
					}//RESULT是否存在
				} else {
					if (!result.getString("MESSAGE").isEmpty()) {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					} else {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
					}
				}//If C0DE==0
				SetGlobals(result);
			}//if result!=null
			else {
				ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>")
						.append("Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>")
						.append(this.FailedResultTips);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
		}
		return docDet;
	}
	
	public List<PURORDHeader> SearchPurchaseOrders(
			String AppID, String MODULE, String usercode, String app_version,
			String keyword, String[] status, int page, int pagemax,boolean pagination) {
		List<PURORDHeader> docHdr = new ArrayList<>();
		ResetGlobals();
		try {
			if (AppID.isEmpty()||MODULE.isEmpty()) {
				ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
				return docHdr;
			}
			final String FullURL=this.ServerURL+"GET/"+AppID.toUpperCase()+"/"
					+GLOBAL_SESSION.CUSTOMER_ID+"/"
					+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"
					+GLOBAL_SESSION.ACCOUNT_BRANCH;
			ListMultimap<String, String> params = ArrayListMultimap.create();
			params.put("action", "PUR-ORDERS");// API-Code
			params.put("keyword", keyword);
			// A multimap lets "status[]" repeat. For example, status {"OPEN","CLOSED"} sends two
			// "status[]" entries in that order. An empty array sends none, and a null array
			// throws, which is reported as X-0013.
			for (String status_ : status) params.put("status[]", status_);
			params.put("page", String.valueOf(page));
			params.put("pagemax", String.valueOf(pagemax));
			// The flag is sent as "Y" or "N", and page and pagemax are sent as decimal strings.
			params.put("pagination", pagination?"Y":"N");
			params.put("module", MODULE);
			params.put("usercode", usercode);
			params.put("version", app_version);
			params = AddGlobalParams(params);
			final JSONObject result = HttpRequest(FullURL, params);
			if (result!=null) {
				if (result.getString("CODE").equalsIgnoreCase("0")) {
					if (result.get("RESULT") instanceof JSONArray) {
						JSONArray RESULT = result.getJSONArray("RESULT");
						for (int i = 0; i < RESULT.length(); i++) {//获取全部行
							JSONObject jsonObj = RESULT.getJSONObject(i);
							if (jsonObj!=null) {
								docHdr.add(JSONObjectConvert.JSON2PURCHASE(jsonObj));// Conver to Obj
							}
						}//For
					}//RESULT是否存在
					// The paging fields are read only when CODE is "0". An empty PAGE value sets
					// PAGE_NUM to 0 rather than keeping the default of 1, so callers must not
					// treat 0 as a valid page. The same applies to the three fields below.
					this.PAGE_NUM = !Utils.JSON_String(result,"PAGE").isEmpty()?Utils.String2Int(Utils.JSON_String(result,"PAGE")):0;
					this.PAGE_MAX = !Utils.JSON_String(result,"PAGE_MAX").isEmpty()?Utils.String2Int(Utils.JSON_String(result,"PAGE_MAX")):0;
					this.TOTAL_RECORDS = !Utils.JSON_String(result,"TOTAL_RECORDS").isEmpty()?Utils.String2Int(Utils.JSON_String(result,"TOTAL_RECORDS")):0;
					this.TOTAL_PAGES = !Utils.JSON_String(result,"TOTAL_PAGES").isEmpty()?Utils.String2Int(Utils.JSON_String(result,"TOTAL_PAGES")):0;
				} else {
					if (!result.getString("MESSAGE").isEmpty()) {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
					} else {
						ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
						ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
					}
				}//If C0DE==0
				SetGlobals(result);
			}//if result!=null
			else {
				ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
				ErrorMessage.append("MESSAGE: <b>")
						.append("Sorry, Failed To Get Result From Server(").append(this.ServerURL).append(")!!</b>")
						.append(this.FailedResultTips);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
			ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
		}
		return docHdr;
	}
	
}
