package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.SysBranch;
import com.solrinix.genesis_core.model.SysCompany;
import com.solrinix.genesis_core.model.VIPMembers;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches records from the server at ServerURL. Failures are never thrown to the caller; each one
 * appends an HTML CODE/MESSAGE pair to ErrorMessage and returns the empty result.
 */
public class ServerConnection {

    /**
     * The reference is final but the contents can change. Its text is appended only after the
     * X-NULL message, so it shows up only when a request returns null.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Methods here only append to this and never clear it.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    public String ServerURL;

    /**
     * Requests action BRANCHES for the given branch code. Returns the last branch in the response,
     * or null on any failure, with the reason in ErrorMessage.
     */
    public SysBranch GetBranch(String AppID, String MODULE, String usercode, String app_version, String branch)
    {
        SysBranch recList = null;

        // Every failure path below leaves recList null except a throw partway through the result
        // loop.
        ResetGlobals();//清空公共变量

        String FullURL;
        ListMultimap<String, String> params;

        try{
            // A null AppID or MODULE throws here and is reported as X-0013 by the catch below.
            // Only empty strings produce X-APP. Either way no request is sent.
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");//调用服务器请求结果错误！！
                return recList;
            }

            // ServerURL is joined without a separator, so it must end with "/". Example: ServerURL
            // "S/" and AppID "pos" give "S/GET/POS/" followed by the customer, company and branch
            // ids from GLOBAL_SESSION, separated by slashes.
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action","BRANCHES");
        }catch (Exception ex) {//调用服务器请求结果错误！！
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // getMessage() may be null, and StringBuilder then appends the text "null".
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        // All three blocks report X-0013. The first two return at once; the last falls through, so
        // a record assigned before the exception is still returned.
        try {
            // ArrayListMultimap accepts null values, so a null branch is passed on as is. put
            // appends rather than replaces, so a repeated key would hold both values.
            params.put("branch_code", branch);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            //增加全局传入的参数
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);

            //返回结果
            if(result!=null){
                // CODE, and on failure MESSAGE, are read with getString. A response lacking either
                // key throws and is reported as X-0013 instead of the server's code. CODE matches
                // "0" ignoring case.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    JSONObject jsonObj;

                    // If RESULT is not an array, or is an empty array, the method returns null and
                    // appends nothing to ErrorMessage. A missing RESULT key throws and is reported
                    // as X-0013.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        // Each pass overwrites recList, so when RESULT holds several records only
                        // the last converted one is returned. Every record that converts to
                        // non-null is still written to the local DB along the way.
                        for (int i = 0; i < RESULT.length(); i++) {
                            // A non-object element makes getJSONObject throw, which stops the loop
                            // and runs the X-0013 catch. recList keeps the record already
                            // converted and saved, so a non-null branch can come back together
                            // with an error message.
                            jsonObj = RESULT.getJSONObject(i);

                            //找到的结果记录
                            if(jsonObj!=null) {
                                // The branch is saved locally only when conversion gives non-null.
                                // If the save throws, recList stays set and is returned despite
                                // the error.
                                recList = JSONObjectConvert.JSON2BRANCH(jsonObj);
                                if(recList!=null) {
                                    /**************************************************
                                    //ALSO SAVE INTO INTERNAL DB
                                    **************************************************/
                                    GLOBAL_SESSION.myDB.updateSysBranch(recList);
                                }
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                //未取回结果--timeout of fail
                //调用服务器请求结果错误！！
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }

        }catch (Exception ex) {//调用服务器请求结果错误！！
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Requests action COMPANY for the given co_code. Returns the last company in the response, or
     * null on any failure. Like branches, each converted company is also saved to the local DB.
     */
    public SysCompany GetCompany(String AppID, String MODULE, String usercode, String app_version, String co)
    {
        SysCompany recList = null;

        ResetGlobals();//清空公共变量

        String FullURL;
        ListMultimap<String, String> params;

        try{
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");//调用服务器请求结果错误！！
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action","COMPANY");
        }catch (Exception ex) {//调用服务器请求结果错误！！
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("co_code", co);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            //增加全局传入的参数
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);

            //返回结果
            if(result!=null){
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    JSONObject jsonObj;

                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            //找到的结果记录
                            if(jsonObj!=null) {
                                // The company is saved locally only when conversion gives
                                // non-null. A throw from the save still leaves recList set.
                                recList = JSONObjectConvert.JSON2COMPANY(jsonObj);
                                if(recList!=null) {
                                    /**************************************************
                                    //ALSO SAVE INTO INTERNAL DB
                                    **************************************************/
                                    GLOBAL_SESSION.myDB.updateSysCompany(recList);
                                }
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                //未取回结果--timeout of fail
                //调用服务器请求结果错误！！
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        }catch (Exception ex) {//调用服务器请求结果错误！！
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    //################################# VIP MEMBER ###########################################

    public VIPMembers GetVIPMemberCode(String AppID, String MODULE, String code, String usercode, String app_version, String branch_category)
    {
        // Looks up a VIP member by code within branch_category. Returns the last member in RESULT,
        // or null. Unlike branches and companies, members are not saved to the local DB.
        VIPMembers recList = null;

        ResetGlobals();//清空公共变量

        String FullURL;
        ListMultimap<String, String> params;

        try{
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");//调用服务器请求结果错误！！
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action","VIPMEMBERS");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("code", code);
            params.put("branch_category", branch_category);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            //增加全局传入的参数
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);

            //返回结果
            if(result!=null){
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    JSONObject jsonObj;

                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            //找到的结果记录
                            if(jsonObj!=null) {
                                recList = JSONObjectConvert.JSON2VIP_MEM(jsonObj);
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }

                //######################################################################################
                /*******************************************
                    SET GLOBAL VARIABLES!!!
                *******************************************/
                SetGlobals(result);
            } else {
                //未取回结果--timeout of fail
                //调用服务器请求结果错误！！
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        }catch (Exception ex) {//调用服务器请求结果错误！！
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Same request as GetVIPMemberCode, but the member is selected by cardno instead of code.
     */
    public VIPMembers GetVIPMemberCard(String AppID, String MODULE, String cardno, String usercode, String app_version, String branch_category)
    {
        VIPMembers recList = null;

        ResetGlobals();//清空公共变量

        String FullURL;
        ListMultimap<String, String> params;

        try{
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");//调用服务器请求结果错误！！
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action","VIPMEMBERS");
        }catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("cardno", cardno);
            params.put("branch_category", branch_category);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            //增加全局传入的参数
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);

            //返回结果
            if(result!=null){

                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    JSONObject jsonObj;

                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            //找到的结果记录
                            if(jsonObj!=null) {
                                recList = JSONObjectConvert.JSON2VIP_MEM(jsonObj);
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }

                //######################################################################################
                /*******************************************
                SET GLOBAL VARIABLES!!!
                 *******************************************/
                SetGlobals(result);
            } else {
                //未取回结果--timeout of fail
                //调用服务器请求结果错误！！
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        }catch (Exception ex) {//调用服务器请求结果错误！！
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Same request as GetVIPMemberCode, but the member is selected by vipnum.
     */
    public VIPMembers GetVIPMember(String AppID, String MODULE, String vipnum, String usercode, String app_version, String branch_category)
    {
        VIPMembers recList = null;

        ResetGlobals();//清空公共变量

        String FullURL;
        ListMultimap<String, String> params;

        try{
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");//调用服务器请求结果错误！！
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action","VIPMEMBERS");
        }catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("vipnum", vipnum);
            params.put("branch_category", branch_category);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            //增加全局传入的参数
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);

            //返回结果
            if(result!=null){

                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    JSONObject jsonObj;

                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            //找到的结果记录
                            if(jsonObj!=null) {
                                recList = JSONObjectConvert.JSON2VIP_MEM(jsonObj);
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }

                //######################################################################################
                /*******************************************
                SET GLOBAL VARIABLES!!!
                 *******************************************/
                SetGlobals(result);
            } else {
                //未取回结果--timeout of fail
                //调用服务器请求结果错误！！
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        }catch (Exception ex) {//调用服务器请求结果错误！！
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Searches VIP members by keyword, optionally filtered by vip_co and vip_branch, and returns
     * every record in RESULT rather than only the last one.
     */
    public List<VIPMembers> GetVIPMembers(String AppID, String MODULE, String keyword, String usercode, String app_version, String branch_category,String vip_co,String vip_branch, int page, int pagemax, boolean pagination)
    {
        // Every failure path returns this list, so callers get an empty list rather than null.
        // ErrorMessage is the only way to tell a failure from a search with no matches.
        List<VIPMembers> recList = new ArrayList<VIPMembers>();

        ResetGlobals();//清空公共变量

        String FullURL;
        ListMultimap<String, String> params;
        try{
            if(AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");//调用服务器请求结果错误！！
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action","VIPMEMBERS");
            params.put("keyword", keyword);
        }catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("vip_co", vip_co);//NOTE: not vipcard_co
            params.put("vip_branch", vip_branch);
            params.put("branch_category", branch_category);
            params.put("module", MODULE);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("usercode", usercode);
            params.put("version", app_version);
            // page and pagemax are sent as decimal strings and pagination as "Y" or "N". For
            // example, page 2, pagemax 50 and pagination true send "2", "50" and "Y".
            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pagemax));
            params.put("pagination", pagination?"Y":"N");

            //增加全局传入的参数
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);

            //返回结果
            if(result!=null){
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    JSONObject jsonObj;

                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);

                            //找到的结果记录
                            if(jsonObj!=null) {
                                // Adds one entry per object element in array order, as
                                // JSON2VIP_MEM returns it. A throw partway through returns the
                                // entries added so far, along with the X-0013 message.
                                recList.add(JSONObjectConvert.JSON2VIP_MEM(jsonObj));
                            }
                        }
                    }
                } else {
                    if(!result.getString("MESSAGE").isEmpty()) {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        //调用服务器请求结果错误！！
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }

                //######################################################################################
                /*******************************************
                    SET GLOBAL VARIABLES!!!
                *******************************************/
                SetGlobals(result);
            } else {
                //未取回结果--timeout of fail
                //调用服务器请求结果错误！！
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        }catch (Exception ex) {//调用服务器请求结果错误！！
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }
}
