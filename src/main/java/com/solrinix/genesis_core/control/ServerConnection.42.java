package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DEBDISPDET;
import com.solrinix.genesis_core.model.DEBDISPHDR;
import com.solrinix.genesis_core.model.DEBDISPINV;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call writes into the shared ErrorMessage and FailedResultTips builders. Give every thread
 * its own instance, or lock around each call plus the read of ErrorMessage, so messages from
 * different calls do not interleave.
 */
public class ServerConnection {
    /**
     * Appended after the X-NULL message in the GET methods. It is never written in this class, and
     * whatever it contains is shown as HTML.
     */
    public final StringBuilder FailedResultTips=new StringBuilder();
    public String ServerURL;
    /**
     * Holds HTML fragments built with <b> and <br>, so it must be shown through something that
     * renders HTML.
     */
    public StringBuilder ErrorMessage=new StringBuilder();



    /**
     * Returns code at key 0 and message at key 1. Key 2 holds TXTP only on success and is ""
     * otherwise. Key 3 exists only on success, so callers must not read it after a failure. Note
     * the argument order is app_version then usercode, the reverse of the GET methods; both are
     * Strings, so a swap compiles silently.
     */
    public SparseArray<String> savePOD(String AppID, String MODULE, String app_version, String usercode, String txtp, String number, String account, String name, ListMultimap<InputStream, String> LINES, String notes, String desc, String ref, String trandate, String regno)
    {
        // These defaults are overwritten on every path below, including the catch. They stay only
        // as a shape reference: code at 0, message at 1, extra at 2.
        SparseArray<String> res=new SparseArray<String>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");
        ResetGlobals();
        try {
            String FullURL="";
            ListMultimap<String, String> params;
            // Only AppID is checked here, whereas the GET methods also reject an empty MODULE. A
            // null AppID throws on isEmpty and is reported as X-0013.
            if(AppID.isEmpty())
            {
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }

            // ServerURL is used with no separator added, so it must end with "/". For example,
            // with AppID "abc" the path becomes ServerURL + "PUT/ABC/" followed by the customer,
            // company and branch from GLOBAL_SESSION.
            FullURL=ServerURL+"PUT/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID +"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY +"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH+"";
            params = ArrayListMultimap.create();
            params.put("action", "SAVE_POD");
            params.put("txtp", txtp);
            params.put("number", number);
            params.put("notes", notes);
            params.put("desc", desc);
            params.put("ref", ref);
            params.put("name", name);
            params.put("account", account);
            params.put("trandate", trandate);
            params.put("regno", regno);
            params.put("module", MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);

            // The returned map is assigned back because AddGlobalParams may return a different map
            // from the one passed in.
            params=AddGlobalParams(params);
            // This uses the HttpRequest overload that also takes the LINES stream multimap. The
            // GET methods call the overload without it.
            JSONObject result=HttpRequest(FullURL, LINES, params);

            if(result!=null)//result is not null
            {
                // A missing CODE or MESSAGE key makes getString throw, which lands in the X-0013
                // branch rather than X-NULL. The check is case-insensitive equality with "0", so a
                // code such as "00" is treated as a failure.
                if(result.getString("CODE").equalsIgnoreCase("0"))
                {
                    res.put(0,Utils.JSON_String(result, "CODE"));
                    res.put(1,Utils.JSON_String(result, "MESSAGE"));
                    res.put(2,Utils.JSON_String(result, "TXTP"));
                    res.put(3,Utils.JSON_String(result, "NUMBER"));
                    return res;
                }
                else
                {
                    // Only an empty MESSAGE string reaches the fallback text; a MESSAGE that is
                    // absent throws first.
                    if(!result.getString("MESSAGE").isEmpty())
                    {
                        res.put(0,Utils.JSON_String(result, "CODE"));
                        res.put(1,Utils.JSON_String(result, "MESSAGE"));
                        res.put(2,"");
                        return res;
                    }
                    else
                    {
                        res.put(0,Utils.JSON_String(result, "CODE"));
                        res.put(1,"[CLOUD] Failed To Get Message!!");
                        res.put(2,"");
                        return res;
                    }
                }
            }
            else
            {
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Cloud!!");
                res.put(2,"");
                return res;
            }

        }
        catch (Exception ex) {
            res.put(0, "X-0013");
            // getMessage() can be null, so key 1 may hold null here.
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }
    }
    /**
     * Returns an empty list on every failure path, so callers must check ErrorMessage to tell "no
     * rows" from an error. The list can also be partly filled when an exception interrupts the row
     * loop.
     */
    public List<DEBDISPINV> GetDebDispInv(String AppID, String MODULE, String usercode, String app_version, String keyword, String order_by, String[] status, String del_method, int page, int pagemax, boolean pagination)
    {
        List<DEBDISPINV> recList=new ArrayList<DEBDISPINV>();
        ResetGlobals();
        try {
            String FullURL="";
            ListMultimap<String, String> params;
            if(AppID.isEmpty()||MODULE.isEmpty())
            {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            // Same URL layout as savePOD but under "GET/". The action parameter selects the record
            // type.
            FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID +"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY +"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH+"";
            params = ArrayListMultimap.create();
            params.put("action", "DEBDISPINV");
            params.put("keyword", keyword);
            params.put("del_method", del_method);
            params.put("order_by", order_by);
            // Each element becomes a separate "status[]" entry. ListMultimap keeps duplicates and
            // insertion order, so {"A","B"} sends status[]=A and status[]=B. An empty array sends
            // no status at all, and a null array throws and is reported as X-0013.
            for(String status_:status)
            {
                params.put("status[]", status_);
            }
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            // Paging flags are sent as "Y" or "N". Page and pagemax are sent as plain decimal
            // strings with no range check.
            params.put("pagination", pagination?"Y":"N");
            params.put("module", MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);

            params=AddGlobalParams(params);
            JSONObject result=HttpRequest(FullURL, params);

            if(result!=null)//result is not null
            {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // When CODE is "0" but RESULT is not an array, the empty list comes back with
                    // nothing appended to ErrorMessage, which looks the same as zero matches. A
                    // missing RESULT key throws instead and is reported as X-0013.
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT=result.getJSONArray("RESULT");
                        for(int i=0;i<RESULT.length();i++)
                        {
                            // Any element that is not a JSON object makes getJSONObject throw.
                            // Rows added before it stay in recList, and the method then returns
                            // them together with an X-0013 message.
                            JSONObject jsonObj=(JSONObject)RESULT.getJSONObject(i);
                            if(jsonObj!=null) {
                                recList.add(JSONObjectConvert.JSON2DEBDISPINV(jsonObj));
                            }
                        }

                    }
                }
                else
                {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");

                    }
                    else
                    {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                // Runs on both the success and the server-error paths, but not when the result is
                // null or an exception was thrown.
                SetGlobals(result);
                return recList;
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // If getMessage() is null, StringBuilder appends the text "null".
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * List query for the DEBDISPHDR action, filtered by txtp, docno and keyword.
     */
    public List<DEBDISPHDR> GetDebDispHdr(String AppID, String MODULE, String usercode, String app_version,String txtp,String docno,String keyword, String order_by, int page, int pagemax, boolean pagination)
    {
        List<DEBDISPHDR> recList=new ArrayList<DEBDISPHDR>();
        ResetGlobals();
        try {
            String FullURL="";
            ListMultimap<String, String> params;
            if(AppID.isEmpty()||MODULE.isEmpty())
            {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID +"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY +"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH+"";
            params = ArrayListMultimap.create();
            params.put("action", "DEBDISPHDR");
            params.put("keyword", keyword);
            params.put("order_by", order_by);
            params.put("docno", docno);
            params.put("txtp", txtp);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination?"Y":"N");
            params.put("module", MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);

            params=AddGlobalParams(params);
            JSONObject result=HttpRequest(FullURL, params);

            if(result!=null)//result is not null
            {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT=result.getJSONArray("RESULT");
                        for(int i=0;i<RESULT.length();i++)
                        {
                            JSONObject jsonObj=(JSONObject)RESULT.getJSONObject(i);
                            if(jsonObj!=null) {
                                recList.add(JSONObjectConvert.JSON2DEBDISPHDR(jsonObj));
                            }
                        }

                    }
                }
                else
                {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");

                    }
                    else
                    {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                SetGlobals(result);
                return recList;
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }
    /**
     * Same DEBDISPHDR action as the other overloads, but filtered by a status list instead of txtp
     * and docno, and with no order_by.
     */
    public List<DEBDISPHDR> GetDebDispHdr_All(String AppID, String MODULE, String usercode, String app_version,String keyword,String[] status, int page, int pagemax, boolean pagination)
    {
        List<DEBDISPHDR> recList=new ArrayList<DEBDISPHDR>();
        ResetGlobals();
        try {
            String FullURL="";
            ListMultimap<String, String> params;
            if(AppID.isEmpty()||MODULE.isEmpty())
            {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID +"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY +"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH+"";
            params = ArrayListMultimap.create();
            params.put("action", "DEBDISPHDR");
            params.put("keyword", keyword);
            for(String status_:status)
            {
                params.put("status[]", status_);
            }
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination?"Y":"N");
            params.put("module", MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);

            params=AddGlobalParams(params);
            JSONObject result=HttpRequest(FullURL, params);

            if(result!=null)//result is not null
            {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT=result.getJSONArray("RESULT");
                        for(int i=0;i<RESULT.length();i++)
                        {
                            JSONObject jsonObj=(JSONObject)RESULT.getJSONObject(i);
                            if(jsonObj!=null) {
                                recList.add(JSONObjectConvert.JSON2DEBDISPHDR(jsonObj));
                            }
                        }

                    }
                }
                else
                {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");

                    }
                    else
                    {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                SetGlobals(result);
                return recList;
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * Lookup by dispatchno under the same DEBDISPHDR action. It sends no paging parameters, and
     * the result is still a list.
     */
    public List<DEBDISPHDR> GetDebDispHdr(String AppID, String MODULE, String usercode, String app_version,String dispatchno)
    {
        List<DEBDISPHDR> recList=new ArrayList<DEBDISPHDR>();
        ResetGlobals();
        try {
            String FullURL="";
            ListMultimap<String, String> params;
            if(AppID.isEmpty()||MODULE.isEmpty())
            {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID +"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY +"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH+"";
            params = ArrayListMultimap.create();
            params.put("action", "DEBDISPHDR");
            params.put("dispatchno", dispatchno);
            params.put("module", MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);

            params=AddGlobalParams(params);
            JSONObject result=HttpRequest(FullURL, params);

            if(result!=null)//result is not null
            {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT=result.getJSONArray("RESULT");
                        for(int i=0;i<RESULT.length();i++)
                        {
                            JSONObject jsonObj=(JSONObject)RESULT.getJSONObject(i);
                            if(jsonObj!=null) {
                                recList.add(JSONObjectConvert.JSON2DEBDISPHDR(jsonObj));
                            }
                        }

                    }
                }
                else
                {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");

                    }
                    else
                    {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                SetGlobals(result);
                return recList;
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }
    /**
     * Detail rows for one dispatch, optionally narrowed by wh and keyword. It sends no paging
     * parameters.
     */
    public List<DEBDISPDET> GetDebDispDet(String AppID, String MODULE, String usercode, String app_version,String dispatchno,String wh, String keyword, String order_by)
    {
        List<DEBDISPDET> recList=new ArrayList<DEBDISPDET>();
        ResetGlobals();
        try {
            String FullURL="";
            ListMultimap<String, String> params;
            if(AppID.isEmpty()||MODULE.isEmpty())
            {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL=ServerURL+"GET/"+AppID.toUpperCase()+"/"+ GLOBAL_SESSION.CUSTOMER_ID +"/"+ GLOBAL_SESSION.ACCOUNT_COMPANY +"/"+ GLOBAL_SESSION.ACCOUNT_BRANCH+"";
            params = ArrayListMultimap.create();
            params.put("action", "DEBDISPDET");
            params.put("keyword", keyword);
            params.put("order_by", order_by);
            params.put("wh", wh);
            params.put("dispatchno", dispatchno);
            params.put("module", MODULE);
            params.put("usercode",usercode);
            params.put("version",app_version);

            params=AddGlobalParams(params);
            JSONObject result=HttpRequest(FullURL, params);

            if(result!=null)//result is not null
            {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT=result.getJSONArray("RESULT");
                        for(int i=0;i<RESULT.length();i++)
                        {
                            JSONObject jsonObj=(JSONObject)RESULT.getJSONObject(i);
                            if(jsonObj!=null) {
                                recList.add(JSONObjectConvert.JSON2DEBDISPDET(jsonObj));
                            }
                        }

                    }
                }
                else
                {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");

                    }
                    else
                    {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                SetGlobals(result);
                return recList;
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }


}
