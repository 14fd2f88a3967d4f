package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.SysAccess;
import com.solrinix.genesis_core.model.SysParameter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConnection {

    public final StringBuilder FailedResultTips = new StringBuilder();

    public SparseArray<String> UserSignIn(AppProfile Profile, String MODULE, String usercode, String app_version, String password){
        SparseArray<String> res = new SparseArray<>();
        res.put(0,"X-000");
        res.put(1,"Failed To Connect");
        res.put(2,"");
        String tServerURL;
        if(Profile!=null) {
            try {
                try {
                    if (Profile.ServerType.equalsIgnoreCase("LOCAL")) {
                        tServerURL = "http://" + Profile.LocalServer + "/";
                    } else {
                        tServerURL = "http://" + GLOBAL_SESSION.CLOUDHOST + "/";
                    }
                } catch (Exception e) {
                    res.put(0, "X-0013");
                    res.put(1, e.getMessage());
                    res.put(2, "");
                    return res;
                }

                if (Utils.serverAvailable(GLOBAL_SESSION.connection.ServerHost)) {
                    String FullURL = tServerURL + "AUTH/" + Profile.AppID.toUpperCase() + "/" + Profile.ClientID + "/" + Profile.CO + "/" + Profile.BRANCH;
                    ListMultimap<String, String> params = ArrayListMultimap.create();
                    params.put("action", "SIGNIN");
                    params.put("user", usercode);
                    params.put("password", password);
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                    params.put("version", app_version);
                    params = AddGlobalParams(params);
                    JSONObject result = HttpRequest(FullURL, params);
                    if (result != null) {
                        if (result.has("CODE")) {
                            if (result.getString("CODE").equalsIgnoreCase("0")) {
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                res.put(2, Utils.JSON_String(result, "USERCODE"));
                                res.put(3, Utils.JSON_String(result, "USERNAME"));
                                res.put(4, Utils.JSON_String(result, "USERGROUP"));
                                res.put(5, Utils.JSON_String(result, "USERSUPER"));
                                res.put(6, Utils.JSON_String(result, "TILLNO"));
                                res.put(7, Utils.JSON_String(result, "TILLMAC"));
                                res.put(8, Utils.JSON_String(result, "TILLPORTNO"));
                                res.put(9, Utils.JSON_String(result, "TILLATTACHSCALE"));
                                res.put(10, Utils.JSON_String(result, "DEFACCOUNT"));
                                res.put(11, Utils.JSON_String(result, "PRICECODE"));
                                res.put(12, Utils.JSON_String(result, "CO"));
                                res.put(13, Utils.JSON_String(result, "BRANCH"));
                                res.put(14, Utils.JSON_String(result, "DEFSALESREP"));
                                res.put(15, Utils.JSON_String(result, "DEFWH"));
                                res.put(101, Utils.JSON_String(result, "CHANGE_PWD"));
                                GLOBAL_SESSION.myDB.clearSysParameter();
                                GLOBAL_SESSION.myDB.clearSysAccess();
                                List<SysParameter> _param = new ArrayList<>();
                                List<SysAccess> _access = new ArrayList<>();
                                GLOBAL_SESSION.CO_Param.clear();
                                if(result.has("CO_PARAM")){
                                    if(result.get("CO_PARAM") instanceof JSONArray){
                                        JSONArray CO_PARAM = result.getJSONArray("CO_PARAM");
                                        for(int i = 0; i < CO_PARAM.length(); i++){
                                            JSONObject jsonObj = CO_PARAM.getJSONObject(i);
                                            String paramKey = jsonObj.keys().next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="CO";
                                            param.paramNO = Integer.parseInt(paramKey);
                                            param.paramValue = jsonObj.getString(paramKey);
                                            _param.add(param);
                                            GLOBAL_SESSION.CO_Param.put(Integer.parseInt(paramKey), jsonObj.getString(paramKey));
                                        }
                                    } else {
                                        JSONObject CO_OBJ = result.getJSONObject("CO_PARAM");
                                        Iterator<String> keys = CO_OBJ.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="CO";
                                            param.paramNO = Integer.parseInt(key);
                                            param.paramValue = CO_OBJ.getString(key);
                                            GLOBAL_SESSION.myDB.updateSysParameter(param);
                                            GLOBAL_SESSION.CO_Param.put(Integer.parseInt(key), CO_OBJ.getString(key));
                                        }
                                    }
                                }
                                GLOBAL_SESSION.BR_Param.clear();
                                if(result.has("BR_PARAM")){
                                    if(result.get("BR_PARAM") instanceof JSONArray){
                                        JSONArray ARR_PARAM = result.getJSONArray("BR_PARAM");
                                        for(int i = 0; i < ARR_PARAM.length(); i++){
                                            JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                            String paramKey = jsonObj.keys().next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="BR";
                                            param.paramNO = Integer.parseInt(paramKey);
                                            param.paramValue = jsonObj.getString(paramKey);
                                            _param.add(param);
                                            GLOBAL_SESSION.BR_Param.put(Integer.parseInt(paramKey), jsonObj.getString(paramKey));
                                        }
                                    } else {
                                        JSONObject TEMP_OBJ = result.getJSONObject("BR_PARAM");
                                        Iterator<String> keys = TEMP_OBJ.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="BR";
                                            param.paramNO = Integer.parseInt(key);
                                            param.paramValue = TEMP_OBJ.getString(key);
                                            GLOBAL_SESSION.myDB.updateSysParameter(param);
                                            GLOBAL_SESSION.BR_Param.put(Integer.parseInt(key), TEMP_OBJ.getString(key));
                                        }
                                    }
                                }
                                GLOBAL_SESSION.MOD_Param.clear();
                                if(result.has("MOD_PARAM")){
                                    if(result.get("MOD_PARAM") instanceof JSONArray){
                                        JSONArray ARR_PARAM = result.getJSONArray("MOD_PARAM");
                                        for(int i = 0; i < ARR_PARAM.length(); i++){
                                            JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                            String paramKey = jsonObj.keys().next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="MOD";
                                            param.paramNO = Integer.parseInt(paramKey);
                                            param.paramValue = jsonObj.getString(paramKey);
                                            _param.add(param);
                                            GLOBAL_SESSION.MOD_Param.put(Integer.parseInt(paramKey), jsonObj.getString(paramKey));
                                        }
                                    } else {
                                        JSONObject TEMP_OBJ = result.getJSONObject("MOD_PARAM");
                                        Iterator<String> keys = TEMP_OBJ.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="MOD";
                                            param.paramNO = Integer.parseInt(key);
                                            param.paramValue = TEMP_OBJ.getString(key);
                                            GLOBAL_SESSION.myDB.updateSysParameter(param);
                                            GLOBAL_SESSION.MOD_Param.put(Integer.parseInt(key), TEMP_OBJ.getString(key));
                                        }
                                    }
                                }
                                GLOBAL_SESSION.USER_Param.clear();
                                if(result.has("USER_PARAM")){
                                    if(result.get("USER_PARAM") instanceof JSONArray){
                                        JSONArray ARR_PARAM = result.getJSONArray("USER_PARAM");
                                        for(int i = 0; i < ARR_PARAM.length(); i++){
                                            JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                            String paramKey = jsonObj.keys().next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="USER";
                                            param.paramNO = Integer.parseInt(paramKey);
                                            param.paramValue = jsonObj.getString(paramKey);
                                            _param.add(param);
                                            GLOBAL_SESSION.USER_Param.put(Integer.parseInt(paramKey), jsonObj.getString(paramKey));
                                        }
                                    } else {
                                        JSONObject TEMP_OBJ = result.getJSONObject("USER_PARAM");
                                        Iterator<String> keys = TEMP_OBJ.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="USER";
                                            param.paramNO = Integer.parseInt(key);
                                            param.paramValue = TEMP_OBJ.getString(key);
                                            GLOBAL_SESSION.myDB.updateSysParameter(param);
                                            GLOBAL_SESSION.USER_Param.put(Integer.parseInt(key), TEMP_OBJ.getString(key));
                                        }
                                    }
                                }
                                GLOBAL_SESSION.VIP_Param.clear();
                                if(result.has("VIP_PARAM")){
                                    if(result.get("VIP_PARAM") instanceof JSONArray){
                                        JSONArray ARR_PARAM = result.getJSONArray("VIP_PARAM");
                                        for(int i = 0; i < ARR_PARAM.length(); i++){
                                            JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                            String paramKey = jsonObj.keys().next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="VIP";
                                            param.paramNO = Integer.parseInt(paramKey);
                                            param.paramValue = jsonObj.getString(paramKey);
                                            _param.add(param);
                                            GLOBAL_SESSION.VIP_Param.put(Integer.parseInt(paramKey), jsonObj.getString(paramKey));
                                        }
                                    } else {
                                        JSONObject TEMP_OBJ = result.getJSONObject("VIP_PARAM");
                                        Iterator<String> keys = TEMP_OBJ.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="VIP";
                                            param.paramNO = Integer.parseInt(key);
                                            param.paramValue = TEMP_OBJ.getString(key);
                                            GLOBAL_SESSION.myDB.updateSysParameter(param);
                                            GLOBAL_SESSION.VIP_Param.put(Integer.parseInt(key), TEMP_OBJ.getString(key));
                                        }
                                    }
                                }
                                GLOBAL_SESSION.USER_TIL_Param.clear();
                                if(result.has("USER_TIL_PARAM")){
                                    if(result.get("USER_TIL_PARAM") instanceof JSONArray){
                                        JSONArray ARR_PARAM = result.getJSONArray("USER_TIL_PARAM");
                                        for(int i = 0; i < ARR_PARAM.length(); i++){
                                            JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                            String paramKey = jsonObj.keys().next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="USER_TIL";
                                            param.paramNO = Integer.parseInt(paramKey);
                                            param.paramValue = jsonObj.getString(paramKey);
                                            _param.add(param);
                                            GLOBAL_SESSION.USER_Param.put(Integer.parseInt(paramKey), jsonObj.getString(paramKey));
                                        }
                                    } else {
                                        JSONObject TEMP_OBJ = result.getJSONObject("USER_TIL_PARAM");
                                        Iterator<String> keys = TEMP_OBJ.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="USER_TIL";
                                            param.paramNO = Integer.parseInt(key);
                                            param.paramValue = TEMP_OBJ.getString(key);
                                            GLOBAL_SESSION.myDB.updateSysParameter(param);
                                            GLOBAL_SESSION.USER_Param.put(Integer.parseInt(key), TEMP_OBJ.getString(key));
                                        }
                                    }
                                }
                                GLOBAL_SESSION.DEB_Param.clear();
                                if(result.has("DEB_PARAM")){
                                    if(result.get("DEB_PARAM") instanceof JSONArray){
                                        JSONArray ARR_PARAM = result.getJSONArray("DEB_PARAM");
                                        for(int i = 0; i < ARR_PARAM.length(); i++){
                                            JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                            String paramKey = jsonObj.keys().next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="DEB";
                                            param.paramNO = Integer.parseInt(paramKey);
                                            param.paramValue = jsonObj.getString(paramKey);
                                            _param.add(param);
                                            GLOBAL_SESSION.DEB_Param.put(Integer.parseInt(paramKey), jsonObj.getString(paramKey));
                                        }
                                    } else {
                                        JSONObject TEMP_OBJ = result.getJSONObject("DEB_PARAM");
                                        Iterator<String> keys = TEMP_OBJ.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            SysParameter param = new SysParameter();
                                            param.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            param.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            param.MODCODE="DEB";
                                            param.paramNO = Integer.parseInt(key);
                                            param.paramValue = TEMP_OBJ.getString(key);
                                            GLOBAL_SESSION.myDB.updateSysParameter(param);
                                            GLOBAL_SESSION.DEB_Param.put(Integer.parseInt(key), TEMP_OBJ.getString(key));
                                        }
                                    }
                                }
                                GLOBAL_SESSION.MOD_Access.clear();
                                if(result.has("MOD_ACCESS")){
                                    if(result.get("MOD_ACCESS") instanceof JSONArray){
                                        JSONArray ARR_PARAM = result.getJSONArray("MOD_ACCESS");
                                        for(int i = 0; i < ARR_PARAM.length(); i++){
                                            JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                            String paramKey = jsonObj.keys().next();
                                            SysAccess sysAccess = new SysAccess();
                                            sysAccess.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            sysAccess.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            sysAccess.ModCode="MOD";
                                            sysAccess.AccessNo = Integer.parseInt(paramKey);
                                            sysAccess.Option = jsonObj.getString(paramKey);
                                            _access.add(sysAccess);
                                            GLOBAL_SESSION.MOD_Access.put(Integer.parseInt(paramKey), jsonObj.getString(paramKey));
                                        }
                                    } else {
                                        JSONObject TEMP_OBJ = result.getJSONObject("MOD_ACCESS");
                                        Iterator<String> keys = TEMP_OBJ.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            SysAccess sysAccess = new SysAccess();
                                            sysAccess.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            sysAccess.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            sysAccess.ModCode="MOD";
                                            sysAccess.AccessNo = Integer.parseInt(key);
                                            sysAccess.Option = TEMP_OBJ.getString(key);
                                            GLOBAL_SESSION.myDB.updateSysAccess(sysAccess);
                                            GLOBAL_SESSION.MOD_Access.put(Integer.parseInt(key), TEMP_OBJ.getString(key));
                                        }
                                    }
                                }
                                GLOBAL_SESSION.TIL_Access.clear();
                                if(result.has("TIL_ACCESS")){
                                    if(result.get("TIL_ACCESS") instanceof JSONArray){
                                        JSONArray ARR_PARAM = result.getJSONArray("TIL_ACCESS");
                                        for(int i = 0; i < ARR_PARAM.length(); i++){
                                            JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                            String paramKey = jsonObj.keys().next();
                                            SysAccess sysAccess = new SysAccess();
                                            sysAccess.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            sysAccess.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            sysAccess.ModCode="TIL";
                                            sysAccess.AccessNo = Integer.parseInt(paramKey);
                                            sysAccess.Option = jsonObj.getString(paramKey);
                                            _access.add(sysAccess);
                                            GLOBAL_SESSION.TIL_Access.put(Integer.parseInt(paramKey), jsonObj.getString(paramKey));
                                        }
                                    } else {
                                        JSONObject TEMP_OBJ = result.getJSONObject("TIL_ACCESS");
                                        Iterator<String> keys = TEMP_OBJ.keys();
                                        while (keys.hasNext()){
                                            String key = keys.next();
                                            SysAccess sysAccess = new SysAccess();
                                            sysAccess.CO=GLOBAL_SESSION.ACCOUNT_COMPANY;
                                            sysAccess.Branch=GLOBAL_SESSION.ACCOUNT_BRANCH;
                                            sysAccess.ModCode="TIL";
                                            sysAccess.AccessNo = Integer.parseInt(key);
                                            sysAccess.Option = TEMP_OBJ.getString(key);
                                            GLOBAL_SESSION.myDB.updateSysAccess(sysAccess);
                                            GLOBAL_SESSION.TIL_Access.put(Integer.parseInt(key), TEMP_OBJ.getString(key));
                                        }
                                    }
                                }
                                GLOBAL_SESSION.myDB.createSysParameter(_param);
                                GLOBAL_SESSION.myDB.createSysAccess(_access);
                            } else {
                                if (!result.getString("MESSAGE").isEmpty()) {
                                    res.put(0, result.getString("CODE"));
                                    res.put(1, result.getString("MESSAGE"));
                                    res.put(2, "");
                                } else {
                                    res.put(0, result.getString("CODE"));
                                    res.put(1, "[CLOUD] Failed To Get Message!!");
                                    res.put(2, "");
                                }
                            }
                        } else {
                            res = ErrorJson(result);
                        }
                    } else {
                        res.put(0, "X-NULL");
                        res.put(1, "Sorry, Failed To Get Result From Server("+tServerURL+")!!"+FailedResultTips);
                        res.put(2, "");
                    }
                } else {
                    if (Profile.ServerType.equalsIgnoreCase("CLOUD")) {
                        res.put(0, "707");
                        res.put(1, "Cloud Server Is Not Available!!");
                    } else {
                        res.put(0, "707");
                        res.put(1, "Local Server Is Not Available!!");
                    }
                }
            } catch (Exception e) {
                res.put(0, "X-0013");
                res.put(1, e.getMessage());
                res.put(2, "");
            }

        }else {
            try {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            } catch (Exception e) {
                res.put(0, "X-0013");
                res.put(1, e.getMessage());
                res.put(2, "");
            }
        }
        return res;
    }
}
