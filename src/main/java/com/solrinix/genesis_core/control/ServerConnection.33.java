package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.SVMJobDetails;
import com.solrinix.genesis_core.model.SVMJobHeader;
import com.solrinix.genesis_core.model.SVMTechBillCodes;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds query parameters, sends them to the server and converts the returned records into lists.
 */
public class ServerConnection {

    /**
     * Appended after the X-NULL message when the server gives no result. It is final, so callers
     * change its contents rather than replace it.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Collects the failure text of a call as HTML, a CODE line then a MESSAGE line. Every Get
     * method returns a list that is never null, so an empty list alone cannot tell "no records"
     * from "failed". Read this after each call.
     */
    public StringBuilder ErrorMessage = new StringBuilder();

    /**
     * Must end with a separator, since "GET/" is appended directly: "X/" gives "X/GET/APP/..."
     * while "X" gives "XGET/APP/...".
     */
    public String ServerURL;

    /////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////  Service Orders  ///////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////
    public List<SVMJobHeader> GetSVMJobHeadersByDebtor(String AppID, final String MODULE, String app_version, String usercode, String debtor, String[] Status, String sortby, int page, int pagemax, boolean pagination)
    {
        // Fetches job headers for one debtor, filtered by any number of statuses and paged by page
        // and pagemax.
        List<SVMJobHeader> recList = new ArrayList<>();

        ResetGlobals();

        String FullURL = "";
        ListMultimap<String, String> params;

        // Of the three try blocks, the first two return on failure, so no request goes out if
        // building the parameters throws. The last only records the error and still returns
        // whatever was collected.
        try {
            // An empty AppID or MODULE gives X-APP before any request is sent. A null one throws
            // instead and is reported as X-0013 by the catch below.
            if(AppID.isEmpty() || MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            // AppID is upper-cased for the path, so "svm" and "SVM" reach the same URL. The
            // session values follow in customer, company, branch order.
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","SVMHEADER");
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // getMessage() can be null, which StringBuilder appends as the text "null".
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            // ArrayListMultimap accepts null values, so a null sortby, debtor or usercode is
            // stored as is rather than failing here.
            params.put("sortby",sortby);
            params.put("account",debtor);
            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pagemax));
            // Booleans go out as "Y" or "N", ints as decimal text: page 2 becomes "2".
            params.put("pagination",(pagination ? "Y" : "N"));

            // The multimap keeps one "status[]" entry per element, so {"A","B"} sends both values,
            // where a plain Map would keep only "B". An empty array sends no status at all. A null
            // array throws here and returns an empty list with X-0013.
            for (String s : Status) {
                params.put("status[]",s);
            }

            params.put("module",(MODULE));
            params.put("usercode",usercode);
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try
        {
            params.put("version",(app_version));

            // params is reassigned to the map AddGlobalParams returns, and only that map goes to
            // HttpRequest. Every put must therefore come before this line, as version does.
            params = AddGlobalParams(params);

            // Getting JSON Object from URL
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                //Check For Success
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A RESULT that is not an array (an object, a string, JSON null) yields an
                    // empty list with no error text, the same as a success with no records. A
                    // missing RESULT key throws and gives X-0013.
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        SVMJobHeader obj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            // getJSONObject throws when an element is not an object. The loop then
                            // stops, the records already added stay in recList, and the list is
                            // returned together with an X-0013 message.
                            jsonObj = RESULT.getJSONObject(i);

                            if(jsonObj != null)
                            {
                                // Getting Object
                                obj = JSONObjectConvert.JSON2SVMHEADER(jsonObj);

                                // A record the converter cannot build is dropped without any error
                                // text, so the list can be shorter than RESULT.
                                if(obj != null)
                                {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                }
                else if(!result.getString("MESSAGE").isEmpty()){
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else{
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                }

                //GET GLOBAL Variables
                SetGlobals(result);
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                // The message names ServerURL alone, without the path and parameters that were
                // actually requested.
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        // May hold partial results when an exception stopped the loop, with ErrorMessage set at
        // the same time.
        return recList;
    }

    /**
     * max_results is sent as its own parameter alongside pagemax. Both values go out unchanged,
     * including zero or negatives.
     */
    public List<SVMJobHeader> GetSVMJobHeadersByKeywords(String AppID, final String MODULE, String app_version, String usercode, String keyword, int max_results, String sortby, int page, int pagemax, boolean pagination) {
        List<SVMJobHeader> recList = new ArrayList<>();

        ResetGlobals();

        String FullURL = "";
        ListMultimap<String, String> params;

        try {
            if(AppID.isEmpty() || MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","SVMHEADER");
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            // The keyword is sent as given; an empty keyword is not rejected here.
            params.put("keyword",keyword);
            params.put("sortby",sortby);
            params.put("max_results",String.valueOf(max_results));
            params.put("page",String.valueOf(page));
            params.put("pagination",(pagination ? "Y" : "N"));
            params.put("pagemax",String.valueOf(pagemax));
            params.put("module",(MODULE));
            params.put("usercode",usercode);
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try
        {
            params.put("version",(app_version));

            params = AddGlobalParams(params);

            // Getting JSON Object from URL
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                //Check For Success
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        SVMJobHeader obj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            if(jsonObj != null)
                            {
                                // Getting Object
                                obj = JSONObjectConvert.JSON2SVMHEADER(jsonObj);

                                if(obj != null)
                                {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                }
                else if(!result.getString("MESSAGE").isEmpty()){
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else{
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                }

                //GET GLOBAL Variables
                SetGlobals(result);
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * This overload takes one status and sends it as "status_code", while the array overload sends
     * "status[]". The two overloads use different keys for the same filter.
     */
    public List<SVMJobHeader> GetSVMJobHeaders(String AppID, final String MODULE, String app_version, String usercode, boolean check_tech, String Status, String sortby, int page, int pagemax, boolean pagination) {
        List<SVMJobHeader> recList = new ArrayList<>();

        ResetGlobals();

        String FullURL = "";
        ListMultimap<String, String> params;

        try {
            if(AppID.isEmpty() || MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","SVMHEADER");
            // sortby is put in the first block here, so a failure putting it returns before the
            // status is added. The order of puts otherwise does not matter to the multimap.
            params.put("sortby",sortby);

        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("status_code",Status);
            // check_tech goes out as "Y" or "N".
            params.put("check_tech",(check_tech ? "Y" : "N"));
            params.put("module",(MODULE));
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try
        {
            params.put("usercode",usercode);
            params.put("version",(app_version));

            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pagemax));
            params.put("pagination",(pagination ? "Y" : "N"));

            params = AddGlobalParams(params);

            // Getting JSON Object from URL
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                //Check For Success
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        SVMJobHeader obj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            if(jsonObj != null)
                            {
                                // Getting Object
                                obj = JSONObjectConvert.JSON2SVMHEADER(jsonObj);

                                if(obj != null)
                                {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                }
                else if(!result.getString("MESSAGE").isEmpty()){
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else{
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                }

                //GET GLOBAL Variables
                SetGlobals(result);
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Same request as the single-status overload, but with any number of "status[]" entries.
     */
    public List<SVMJobHeader> GetSVMJobHeaders(String AppID, final String MODULE, String app_version, String usercode, boolean check_tech, String[] Status, String sortby, int page, int pagemax, boolean pagination) {
        List<SVMJobHeader> recList = new ArrayList<>();

        ResetGlobals();

        String FullURL = "";
        ListMultimap<String, String> params;

        try {
            if(AppID.isEmpty() || MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","SVMHEADER");
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("sortby",sortby);

            // Same rule as in GetSVMJobHeadersByDebtor: one entry per element, none for an empty
            // array, X-0013 for a null array.
            for (String s : Status) {
                params.put("status[]",s);
            }

            params.put("check_tech",(check_tech ? "Y" : "N"));

            params.put("module",(MODULE));
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try
        {
            params.put("usercode",(usercode));
            params.put("version",(app_version));

            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pagemax));
            params.put("pagination",(pagination ? "Y" : "N"));

            params = AddGlobalParams(params);

            // Getting JSON Object from URL
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                //Check For Success
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray){
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        SVMJobHeader obj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            if(jsonObj != null)
                            {
                                // Getting Object
                                obj = JSONObjectConvert.JSON2SVMHEADER(jsonObj);

                                if(obj != null)
                                {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                }
                else if(!result.getString("MESSAGE").isEmpty()){
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else{
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                }

                //GET GLOBAL Variables
                SetGlobals(result);
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return recList;
    }


    /////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////// Techni BillCodes ///////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////
    public List<SVMTechBillCodes> GetSVMTECHBILLs(String AppID, final String MODULE, String app_version, String usercode, String techcode, String keyword) {
        // Fetches the bill codes for one techcode filtered by keyword. No paging parameters are
        // sent, so the server decides how many records come back.
        List<SVMTechBillCodes> recList = new ArrayList<>();

        ResetGlobals();

        String FullURL = "";
        ListMultimap<String, String> params;

        try {
            if(AppID.isEmpty() || MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            // Uses its own converter, JSON2SVMTECHBILL, so the records in RESULT must match that
            // shape rather than the header shape.
            params.put("action","SVMTECHBILLCODES");
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("techcode",techcode);
            params.put("keyword",keyword);

            params.put("module",(MODULE));
            params.put("usercode",usercode);
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try
        {
            params.put("version",(app_version));

            params = AddGlobalParams(params);

            // Getting JSON Object from URL
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                //Check For Success
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        SVMTechBillCodes obj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            if(jsonObj != null)
                            {
                                // Getting Object
                                obj = JSONObjectConvert.JSON2SVMTECHBILL(jsonObj);

                                if(obj != null)
                                {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                }
                else if(!result.getString("MESSAGE").isEmpty()){
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else{
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                }

                //GET GLOBAL Variables
                SetGlobals(result);
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return recList;
    }


    /////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////// Service Orders ///////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////
    public List<SVMJobDetails> GetSVMJobDetails(String AppID, final String MODULE, String app_version, String usercode, int jobno, int page, int pagemax, boolean pagination) {
        // Fetches the lines of one job. The action sent is SVMACTIVITIES and each record goes
        // through JSON2SVMDETAILS.
        List<SVMJobDetails> recList = new ArrayList<>();

        ResetGlobals();

        String FullURL = "";
        ListMultimap<String, String> params;

        try {
            if(AppID.isEmpty() || MODULE.isEmpty()){
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action","SVMACTIVITIES");
            // jobno is sent as decimal text with no range check: 0 or a negative number goes out
            // unchanged.
            params.put("jobno",String.valueOf(jobno));
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("module",(MODULE));
            params.put("usercode",usercode);
        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try
        {
            params.put("version",(app_version));
            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pagemax));
            params.put("pagination",(pagination ? "Y" : "N"));

            params = AddGlobalParams(params);

            // Getting JSON Object from URL
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                //Check For Success
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if(result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;
                        SVMJobDetails obj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            if(jsonObj != null)
                            {
                                // Getting Object
                                obj = JSONObjectConvert.JSON2SVMDETAILS(jsonObj);

                                if(obj != null)
                                {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                }
                else if(!result.getString("MESSAGE").isEmpty()){
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                }
                else{
                    ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                    ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                }

                //GET GLOBAL Variables
                SetGlobals(result);
            }
            else
            {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return recList;
    }
}
