package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import org.json.JSONObject;

/**
 * Wraps server calls that return a SparseArray: slot 0 is the SP code, slot 1 the message or SP
 * field, slot 2 the SP value.
 */
public class ServerConnection {

    /**
     * Appended to the null-result message, so any text left here shows up in later failures too;
     * nothing in this class clears it.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();

    public String ServerURL;

    public SparseArray<String> ChangePassword(String AppID,String MODULE, String user_code,
                                              String old_password, String new_password,
                                              String confirm_password, String app_version, String usercode){

        SparseArray<String> res=new SparseArray<>();
        // Slot 2 is set here because the success and server-unavailable paths never write it, so
        // they rely on this empty value.
        res.put(0,"X-000");res.put(1,"Failed To Connect");res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value

        // A null AppID or MODULE throws inside the try and comes back as X-0013 with the exception
        // message.
        try{

            if(AppID.isEmpty()||MODULE.isEmpty()){
                res.put(0,"X-APP");res.put(1,"Sorry, AppID is Missing!!");res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
                return res;
            }

            // Any ServerType other than CLOUD, ignoring case, gets the local-server message; both
            // cases return code 707.
            if(!Utils.serverAvailable(GLOBAL_SESSION.connection.ServerHost)){
                if(GLOBAL_SESSION.CurrentProfile.ServerType.equalsIgnoreCase("CLOUD")){
                    res.put(0,"707");res.put(1,"Cloud Server Is Not Available!!");
                    return res;
                }else{
                    res.put(0,"707");res.put(1,"Local Server Is Not Available!!");
                    return res;
                }
            }

            // Assumes ServerURL ends with a slash: "s/" with AppID "pos" gives "s/AUTH/POS/"
            // followed by customer, company and branch.
            String FullURL=ServerURL+"AUTH/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "CHANGE_PWD");
            params.put("user", user_code);
            params.put("old-pwd", old_password);
            params.put("new-pwd", new_password);
            params.put("new-cpwd", confirm_password);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params=AddGlobalParams(params);

            JSONObject result=HttpRequest(FullURL,params);

            if(result!=null){
                if(result.has("CODE")){

                    // A non-zero CODE with no MESSAGE key makes getString throw, so the catch
                    // returns X-0013 rather than the fallback text.
                    if(result.getString("CODE").equalsIgnoreCase("0")){
                        res.put(0,Utils.JSON_String(result,"CODE"));res.put(1,Utils.JSON_String(result,"MESSAGE"));//0:SP_code;1:Message/SP Field;2:SP Value
                        return res;
                    }
                    else if(!result.getString("MESSAGE").isEmpty()){
                        res.put(0,Utils.JSON_String(result,"CODE"));res.put(1,Utils.JSON_String(result,"MESSAGE"));res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
                        return res;
                    }else{
                        res.put(0,Utils.JSON_String(result,"CODE"));res.put(1,"[CLOUD] Failed To Get Message!!");res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
                        return res;
                    }
                }else {
                    // A reply without CODE is passed whole to ErrorJson to build the result.
                    return ErrorJson(result);
                }
            }else{
                res.put(0,"X-NULL");res.put(1,"Sorry, Failed To Get Result From Server("+ServerURL+")!!"+FailedResultTips);res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
            }

        }catch(Exception ex){
            res.put(0,"X-0013");res.put(1,ex.getMessage());res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
        }

        return res;

    }

    /**
     * Same flow as ChangePassword, but sends action CHANGE_PWD_DEB and identifies the debtor by
     * account instead of user.
     */
    public SparseArray<String> DebtorChangePassword(String AppID,String MODULE, String usercode,
                                              String old_password, String new_password,
                                              String confirm_password, String app_version, String account){

        SparseArray<String> res=new SparseArray<>();
        // Slot 2 keeps this empty value on success and when the server is unavailable.
        res.put(0,"X-000");res.put(1,"Failed To Connect");res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value

        try{

            if(AppID.isEmpty()||MODULE.isEmpty()){
                res.put(0,"X-APP");res.put(1,"Sorry, AppID is Missing!!");res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
                return res;
            }

            if(!Utils.serverAvailable(GLOBAL_SESSION.connection.ServerHost)){
                if(GLOBAL_SESSION.CurrentProfile.ServerType.equalsIgnoreCase("CLOUD")){
                    res.put(0,"707");res.put(1,"Cloud Server Is Not Available!!");
                    return res;
                }else{
                    res.put(0,"707");res.put(1,"Local Server Is Not Available!!");
                    return res;
                }
            }

            String FullURL=ServerURL+"AUTH/"+AppID.toUpperCase()+"/"+GLOBAL_SESSION.CUSTOMER_ID+"/"+GLOBAL_SESSION.ACCOUNT_COMPANY+"/"+GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "CHANGE_PWD_DEB");
            params.put("account", account);
            params.put("old-pwd", old_password);
            params.put("new-pwd", new_password);
            params.put("new-cpwd", confirm_password);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params=AddGlobalParams(params);

            JSONObject result=HttpRequest(FullURL,params);

            if(result!=null){
                if(result.has("CODE")){

                    if(result.getString("CODE").equalsIgnoreCase("0")){
                        res.put(0,Utils.JSON_String(result,"CODE"));res.put(1,Utils.JSON_String(result,"MESSAGE"));//0:SP_code;1:Message/SP Field;2:SP Value
                        return res;
                    }
                    else if(!result.getString("MESSAGE").isEmpty()){
                        res.put(0,Utils.JSON_String(result,"CODE"));res.put(1,Utils.JSON_String(result,"MESSAGE"));res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
                        return res;
                    }else{
                        res.put(0,Utils.JSON_String(result,"CODE"));res.put(1,"[CLOUD] Failed To Get Message!!");res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
                        return res;
                    }
                }else {
                    return ErrorJson(result);
                }
            }else{
                res.put(0,"X-NULL");res.put(1,"Sorry, Failed To Get Result From Server("+ServerURL+")!!"+FailedResultTips);res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
            }

        }catch(Exception ex){
            res.put(0,"X-0013");res.put(1,ex.getMessage());res.put(2,"");//0:SP_code;1:Message/SP Field;2:SP Value
        }

        return res;

    }

}
