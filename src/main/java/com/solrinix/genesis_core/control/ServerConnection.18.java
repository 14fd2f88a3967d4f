package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.STKTakeHead;
import com.solrinix.genesis_core.model.TrolleyItem;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConnection {
    public String ServerURL;
    /**
     * FailedResultTips is final but still mutable; its text is appended to every null-result
     * message.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    public StringBuilder ErrorMessage = new StringBuilder();

    /**
     * Reads the stock take summary rows for a batch, one page at a time. Failures never throw:
     * they are written into ErrorMessage as bold and line-break HTML markup, and the list returned
     * may be empty or partial.
     */
    public List<ComboItem> GetAllTakeSummary(String AppID, String MODULE, String batchno, String app_version, String usercode, int page, int pagemax, boolean pagination, ProgressListener progressListener)
    {
        //Variable
        List<ComboItem> recList = new ArrayList<>();

        ResetGlobals();

        //Process
        try
        {
            //Check Neccessary Info
            if (AppID.isEmpty() || MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            //Preparing URL
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Preparing Param
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "STKSTAKESUMMARY");
            params.put("batchno", batchno);
            params.put("module", MODULE);
            params.put("usercode",usercode);
            params.put("version", app_version);
            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pagemax));
            // Pagination travels as "Y" or "N".
            params.put("pagination",pagination ? "Y" : "N");

            //Append Global + Params
            params = AddGlobalParams(params);

            //HTTP Request
            JSONObject RESULT = HttpRequestLong(FullURL, params);

            //Json
            if (RESULT != null)
            {
                // A response without CODE makes getString throw, which ends up as X-0013 rather
                // than a server error.
                if (RESULT.getString("CODE").equalsIgnoreCase("0"))
                {
                    // Listener calls are wrapped on their own, so a null or throwing listener only
                    // prints a stack trace and the rows are still read.
                    try {
                        progressListener.onProgressMessage("Reading [STKSTAKESUMMARY]...");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If RESULT is missing, the outer catch reports it. If it is present but not
                    // an array, the method returns an empty list with no error message.
                    if (RESULT.get("RESULT") instanceof JSONArray){

                        JSONArray resultArray = RESULT.getJSONArray("RESULT");

                        for (int i = 0; i < resultArray.length(); i++) {
                            // getJSONObject throws on an element that is not an object. The outer
                            // catch then returns the rows read so far together with an X-0013
                            // error.
                            JSONObject jsonObj = resultArray.getJSONObject(i);
                            if (jsonObj != null) {
                                ComboItem temp = JSONObjectConvert.JSON2TAKESUMMARY(jsonObj);

                                try {
                                    // The percentage is taken before the item is added, so it
                                    // never reaches 100. With 3 rows it shows 0.0, then 33.33,
                                    // then 66.67.
                                    float perc = Utils.sg_RoundTo((float) (i / (float)resultArray.length()) * 100, 2);
                                    progressListener.onProgressMessage("STKSTAKESUMMARY...[" + perc + "%]");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                recList.add(temp);
                            }
                        }
                    }
                }
                else
                {
                    //Error Case
                    if (!RESULT.getString("MESSAGE").isEmpty())
                    {
                        ErrorMessage.append("CODE: <b>").append(RESULT.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(RESULT.getString("MESSAGE")).append("</b>");
                    }
                    else
                    {
                        ErrorMessage.append("CODE: <b>").append(RESULT.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

                // Globals are taken from any response the server returned, whether it succeeded or
                // failed, but not when the request returned null.
                SetGlobals(RESULT);
            }
            else
            {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                // FailedResultTips is appended after the server URL, so any tips already in it
                // reach the user with this message.
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // The list built before the exception is still returned below, so callers must check
            // ErrorMessage as well as the list size. If the exception has no message,
            // StringBuilder appends the text "null".
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Reads stock take headers filtered by keyword and status, paged. It follows the same error
     * rules as GetAllTakeSummary, but without progress messages.
     */
    public List<STKTakeHead> GetAllStockHead(String AppID, String MODULE, String keyword, String status, String app_version, String usercode, int page, int pagemax, boolean pagination)
    {
        //Variable
        List<STKTakeHead> recList = new ArrayList<>();

        ResetGlobals();

        try
        {
            //Check Neccessary Info
            if (AppID.isEmpty() || MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            //Preparing URL
            String FullURL = ServerURL + "GET/"+AppID.toUpperCase() + "/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Preparing Param
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "STKSTAKEHEAD");
            params.put("keyword", keyword);
            params.put("status", status);
            params.put("module", MODULE);
            params.put("usercode",usercode);
            params.put("version", app_version);
            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pagemax));
            params.put("pagination",pagination ? "Y" : "N");

            //Append Global + Params
            params = AddGlobalParams(params);

            //HTTP Request
            JSONObject RESULT = HttpRequest(FullURL, params);

            //Json
            if (RESULT != null)
            {
                if (RESULT.getString("CODE").equalsIgnoreCase("0"))
                {
                    if (RESULT.get("RESULT") instanceof JSONArray){
                        JSONArray resultArray = RESULT.getJSONArray("RESULT");
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject jsonObj = resultArray.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2TAKEHEAD(jsonObj));
                            }
                        }
                    }
                }
                else
                {
                    //Error Case
                    if (!RESULT.getString("MESSAGE").isEmpty())
                    {
                        ErrorMessage.append("CODE: <b>").append(RESULT.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(RESULT.getString("MESSAGE")).append("</b>");
                    }
                    else
                    {
                        ErrorMessage.append("CODE: <b>").append(RESULT.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

                SetGlobals(RESULT);
            }
            else
            {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                return recList;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Asks the server for a counter ID. Key 0 holds the code, key 1 the message and key 2 the
     * counter ID, which is set only when CODE is "0". Errors are returned in the array, never
     * thrown.
     */
    public SparseArray<String> GenerateCounterID(String AppID, String MODULE, String CURRENT_COUNTERNAME, String CURRENT_BATCHNO, String app_version , String usercode) {
        //Variable
        SparseArray<String> res = new SparseArray<>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");

        ResetGlobals();

        //Process
        try
        {
            //Check Neccessary Info
            if (AppID.isEmpty()){
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }

            //Preparing URL
            String FullURL = ServerURL + "PUT/"+AppID.toUpperCase() + "/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Preparing Param
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "GENERATE_COUNTERID");
            params.put("counter", CURRENT_COUNTERNAME);
            params.put("batchno", CURRENT_BATCHNO);
            params.put("module", MODULE);
            params.put("usercode",usercode);
            params.put("version", app_version);

            //Append Global + Params
            params = AddGlobalParams(params);

            //HTTP Request
            JSONObject RESULT = HttpRequest(FullURL, params);

            //Json
            if (RESULT != null)
            {
                if (RESULT.getString("CODE").equalsIgnoreCase("0"))
                {
                    res.put(0,Utils.JSON_String(RESULT,"CODE"));
                    res.put(1,Utils.JSON_String(RESULT,"MESSAGE"));
                    res.put(2,Utils.JSON_String(RESULT,"COUNTERID"));
                    return res;
                }
                else
                {
                    //Error Case
                    if (!RESULT.getString("MESSAGE").isEmpty())
                    {
                        res.put(0,Utils.JSON_String(RESULT,"CODE"));
                        res.put(1,Utils.JSON_String(RESULT,"MESSAGE"));
                        res.put(2,"");
                        return res;
                    }
                    else
                    {
                        res.put(0,Utils.JSON_String(RESULT,"CODE"));
                        res.put(1,"[CLOUD] Failed To Get Message!!");
                        res.put(2,"");
                        return res;
                    }
                }
            }
            else
            {
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Server("+ ServerURL +")!!"+FailedResultTips);
                res.put(2,"");
                return res;
            }
        }
        catch (Exception ex)
        {
            res.put(0,"X-0013");
            // getMessage may be null, in which case key 1 holds null rather than text.
            res.put(1,ex.getMessage());
            res.put(2,"");
            return res;
        }
    }

    /**
     * Saves counted items for one page, given by CURRENT_PAGENO. Key 0 holds the code and key 1
     * the message. On success key 2 stays at its empty default.
     */
    public SparseArray<String> SaveTakeCount(String AppID, String MODULE, String CURRENT_COUNTERNAME, String CURRENT_BATCHNO, int CURRENT_PAGENO, int CURRENT_COUNTERID, List<TrolleyItem> items, String on_loop, int loop_count, String app_version, String usercode) {
        //Variable
        SparseArray<String> res = new SparseArray<>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");

        //Process
        try
        {
            //Check Neccessary Info
            if (AppID.isEmpty()){
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }

            //Preparing URL
            String FullURL = ServerURL + "PUT/"+AppID.toUpperCase() + "/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Preparing Param
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_STOCKCOUNT_NEW");
            params.put("counter", CURRENT_COUNTERNAME);
            params.put("on_loop",on_loop);
            params.put("loop_count",String.valueOf(loop_count));
            params.put("batchno", CURRENT_BATCHNO);
            params.put("pageno", String.valueOf(CURRENT_PAGENO));
            params.put("counterid", String.valueOf(CURRENT_COUNTERID));

            //Append Item
            for (TrolleyItem det : items)
            {
                // Each item line is stock code, description, pack size, scaled quantity and group,
                // each followed by '|', so the line ends with a trailing '|'. The server reads the
                // fields by position, so their order must not change.
                String itemline = "";
                itemline += det.getStockCode() + "|";
                itemline += det.getDescription1() + "|";
                itemline += det.getPackSize() + "|";
                // The quantity is sent as a whole number scaled by 10000 and rounded, so 1.25 goes
                // out as 12500. Any decimals past the fourth are lost.
                itemline += (Math.round(det.getQuantity()*10000.0F)) + "|";
                itemline += det.getGroup() + "|";

                // The "item[]" key repeats once per item. The ListMultimap keeps every line in
                // insertion order, where a plain map would keep only the last one. An empty item
                // list sends no "item[]" key at all.
                params.put("item[]", itemline);
            }

            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);

            //Append Global + Params
            params = AddGlobalParams(params);

            //HTTP Request
            JSONObject RESULT = HttpRequest(FullURL, params);

            //Json
            if (RESULT != null)
            {
                if (RESULT.getString("CODE").equalsIgnoreCase("0"))
                {
                    res.put(0,Utils.JSON_String(RESULT,"CODE"));
                    res.put(1,Utils.JSON_String(RESULT,"MESSAGE"));
                    return res;
                }
                else
                {
                    //Error Case
                    if (!RESULT.getString("MESSAGE").isEmpty())
                    {
                        res.put(0,Utils.JSON_String(RESULT,"CODE"));
                        res.put(1,Utils.JSON_String(RESULT,"MESSAGE"));
                        res.put(2,"");
                        return res;
                    }
                    else
                    {
                        res.put(0,Utils.JSON_String(RESULT,"CODE"));
                        res.put(1,"[CLOUD] Failed To Get Message!!");
                        res.put(2,"");
                        return res;
                    }
                }
            }
            else
            {
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Server("+ ServerURL +")!!"+FailedResultTips);
                res.put(2,"");
                return res;
            }
        }
        catch (Exception ex)
        {
            res.put(0,"X-0013");
            res.put(1,ex.getMessage());
            res.put(2,"");
            return res;
        }
    }

    /**
     * Saves counted items for several pages at once. It sends one "pages[]" value per page taken
     * from subtext1 and sends no "pageno".
     */
    public SparseArray<String> SaveTakeCount(String AppID, String MODULE, String CURRENT_COUNTERNAME, String CURRENT_BATCHNO, int CURRENT_COUNTERID, List<ComboItem> pages, List<TrolleyItem> items, String on_loop, int loop_count, String app_version, String usercode) {
        //Variable
        SparseArray<String> res = new SparseArray<>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");

        //Process
        try
        {
            //Check Neccessary Info
            if (AppID.isEmpty()){
                res.put(0,"X-APP");
                res.put(1,"Sorry, AppID is Missing!!");
                res.put(2,"");
                return res;
            }

            //Preparing URL
            String FullURL = ServerURL + "PUT/"+AppID.toUpperCase() + "/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Preparing Param
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_STOCKCOUNT_NEW");
            params.put("counter", CURRENT_COUNTERNAME);
            params.put("on_loop",on_loop);
            params.put("loop_count",String.valueOf(loop_count));
            params.put("batchno", CURRENT_BATCHNO);
            params.put("counterid", String.valueOf(CURRENT_COUNTERID));

            //Append Item
            for (TrolleyItem det : items)
            {
                String itemline = "";
                itemline += det.getStockCode() + "|";
                itemline += det.getDescription1() + "|";
                itemline += det.getPackSize() + "|";
                itemline += (Math.round(det.getQuantity()*10000.0F)) + "|";
                itemline += det.getGroup() + "|";

                params.put("item[]", itemline);
            }

            //Append Page
            for (ComboItem p : pages)
            {
                // An empty page list sends no "pages[]" key.
                params.put("pages[]", p.subtext1);
            }

            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);

            //Append Global + Params
            params = AddGlobalParams(params);

            //HTTP Request
            JSONObject RESULT = HttpRequest(FullURL, params);

            //Json
            if (RESULT != null)
            {
                // On success key 2 stays empty, as in the single-page save.
                if (RESULT.getString("CODE").equalsIgnoreCase("0"))
                {
                    res.put(0,Utils.JSON_String(RESULT,"CODE"));
                    res.put(1,Utils.JSON_String(RESULT,"MESSAGE"));
                    return res;
                }
                else
                {
                    //Error Case
                    if (!RESULT.getString("MESSAGE").isEmpty())
                    {
                        res.put(0,Utils.JSON_String(RESULT,"CODE"));
                        res.put(1,Utils.JSON_String(RESULT,"MESSAGE"));
                        res.put(2,"");
                        return res;
                    }
                    else
                    {
                        res.put(0,Utils.JSON_String(RESULT,"CODE"));
                        res.put(1,"[CLOUD] Failed To Get Message!!");
                        res.put(2,"");
                        return res;
                    }
                }
            }
            else
            {
                res.put(0,"X-NULL");
                res.put(1,"Sorry, Failed To Get Result From Server("+ ServerURL +")!!"+FailedResultTips);
                res.put(2,"");
                return res;
            }
        }
        catch (Exception ex)
        {
            res.put(0,"X-0013");
            res.put(1,ex.getMessage());
            res.put(2,"");
            return res;
        }
    }

    /**
     * Receives progress text while summary rows are read. It may be null, because each call is
     * guarded.
     */
    public interface ProgressListener {
        void onProgressMessage(String message);
    }
}
