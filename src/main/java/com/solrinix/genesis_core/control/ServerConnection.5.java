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

    public SparseArray<String> DebtorSignIn(AppProfile Profile, String MODULE, String usercode, String app_version, String password) {

        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        if (Profile == null) {
            try {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            } catch (Exception ex) {
                res.put(0, "X-0013");
                res.put(1, ex.getMessage());
                res.put(2, "");
                return res;
            }
        }

        try {
            String tServerURL;
            if (!Profile.ServerType.equalsIgnoreCase("LOCAL")) {
                tServerURL = "http://" + GLOBAL_SESSION.CLOUDHOST + "/";
                String serverHost = GLOBAL_SESSION.CLOUDHOST;
            } else {
                tServerURL = "http://" + Profile.LocalServer + "/";
                String serverHost = Profile.LocalServer;
            }

            String FullURL;

            if (!Utils.serverAvailable(GLOBAL_SESSION.connection.ServerHost)) {
                if (Profile.ServerType.equalsIgnoreCase("CLOUD")) {
                    res.put(0, "707");
                    res.put(1, "Cloud Server Is Not Available!!");
                } else {
                    res.put(0, "707");
                    res.put(1, "Local Server Is Not Available!!");
                }
                return res;

            } else {

                JSONObject result;

                FullURL = tServerURL + "AUTH/" + Profile.AppID.toUpperCase() + "/" +
                        Profile.ClientID + "/" + Profile.CO + "/" + Profile.BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SIGNIN_DEBTOR");
                params.put("user", usercode);
                params.put("password", password);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);

                result = HttpRequest(FullURL, params);

                if (result != null) {
                    if (result.has("CODE")) {
                        if (result.getString("CODE").equalsIgnoreCase("0")) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, Utils.JSON_String(result, "ACCOUNT"));
                            res.put(3, Utils.JSON_String(result, "NAME"));
                            res.put(4, Utils.JSON_String(result, "VATINDICATOR"));
                            res.put(5, Utils.JSON_String(result, "TYPE"));
                            res.put(6, Utils.JSON_String(result, "CO"));
                            res.put(7, Utils.JSON_String(result, "BRANCH"));
                            res.put(8, Utils.JSON_String(result, "USERCODE"));
                            res.put(9, Utils.JSON_String(result, "USERNAME"));
                            res.put(10, Utils.JSON_String(result, "USERGROUP"));
                            res.put(11, Utils.JSON_String(result, "USERSUPER"));
                            res.put(12, Utils.JSON_String(result, "TILLNO"));
                            res.put(13, Utils.JSON_String(result, "DEFACCOUNT"));
                            res.put(14, Utils.JSON_String(result, "PRICECODE"));
                            res.put(15, Utils.JSON_String(result, "DEFSALESREP"));
                            res.put(16, Utils.JSON_String(result, "DEBGROUPCODE"));
                            res.put(17, Utils.JSON_String(result, "ACCOUNTTYPE"));
                            res.put(18, Utils.JSON_String(result, "DEFWH"));
                            res.put(101, Utils.JSON_String(result, "CHANGE_PWD"));

                            GLOBAL_SESSION.myDB.clearSysParameter();
                            GLOBAL_SESSION.myDB.clearSysAccess();
                            List<SysParameter> paramList = new ArrayList<>();
                            List<SysAccess> accessList = new ArrayList<>();


                            GLOBAL_SESSION.CO_Param.clear();
                            if (result.has("CO_PARAM")) {
                                if (!(result.get("CO_PARAM") instanceof JSONArray)) {
                                    JSONObject CO_OBJ = result.getJSONObject("CO_PARAM");
                                    Iterator<String> innerKeys = CO_OBJ.keys();
                                    while (innerKeys.hasNext()) {
                                        String innerKey = innerKeys.next();
                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "CO";
                                        param.paramNO = Integer.parseInt(innerKey);
                                        param.paramValue = CO_OBJ.getString(innerKey);
                                        GLOBAL_SESSION.myDB.updateSysParameter(param);
                                        GLOBAL_SESSION.CO_Param.put(Integer.parseInt(innerKey), CO_OBJ.getString(innerKey));
                                    }
                                } else {
                                    JSONArray CO_PARAM = result.getJSONArray("CO_PARAM");
                                    for (int i = 0; i < CO_PARAM.length(); i++) {
                                        JSONObject jsonObj = CO_PARAM.getJSONObject(i);
                                        String k = (String) jsonObj.keys().next();

                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "CO";
                                        param.paramNO = Integer.parseInt(k);
                                        param.paramValue = jsonObj.getString(k);
                                        paramList.add(param);

                                        GLOBAL_SESSION.CO_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                    }
                                }
                            }

                            GLOBAL_SESSION.BR_Param.clear();
                            if (result.has("BR_PARAM")) {
                                if (!(result.get("BR_PARAM") instanceof JSONArray)) {
                                    JSONObject BR_OBJ = result.getJSONObject("BR_PARAM");
                                    Iterator<String> innerKeys = BR_OBJ.keys();
                                    while (innerKeys.hasNext()) {
                                        String innerKey = innerKeys.next();
                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "BR";
                                        param.paramNO = Integer.parseInt(innerKey);
                                        param.paramValue = BR_OBJ.getString(innerKey);
                                        GLOBAL_SESSION.myDB.updateSysParameter(param);
                                        GLOBAL_SESSION.BR_Param.put(Integer.parseInt(innerKey), BR_OBJ.getString(innerKey));
                                    }
                                } else {
                                    JSONArray ARR_PARAM = result.getJSONArray("BR_PARAM");
                                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                        String k = (String) jsonObj.keys().next();

                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "BR";
                                        param.paramNO = Integer.parseInt(k);
                                        param.paramValue = jsonObj.getString(k);
                                        paramList.add(param);

                                        GLOBAL_SESSION.BR_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                    }
                                }
                            }

                            GLOBAL_SESSION.MOD_Param.clear();
                            if (result.has("MOD_PARAM")) {
                                if (!(result.get("MOD_PARAM") instanceof JSONArray)) {
                                    JSONObject TEMP_OBJ = result.getJSONObject("MOD_PARAM");
                                    Iterator<String> innerKeys = TEMP_OBJ.keys();
                                    while (innerKeys.hasNext()) {
                                        String innerKey = innerKeys.next();
                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "MOD";
                                        param.paramNO = Integer.parseInt(innerKey);
                                        param.paramValue = TEMP_OBJ.getString(innerKey);
                                        GLOBAL_SESSION.myDB.updateSysParameter(param);
                                        GLOBAL_SESSION.MOD_Param.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                                    }
                                } else {
                                    JSONArray ARR_PARAM = result.getJSONArray("MOD_PARAM");
                                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                        String k = (String) jsonObj.keys().next();

                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "MOD";
                                        param.paramNO = Integer.parseInt(k);
                                        param.paramValue = jsonObj.getString(k);
                                        paramList.add(param);

                                        GLOBAL_SESSION.MOD_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                    }
                                }
                            }

                            GLOBAL_SESSION.USER_Param.clear();
                            if (result.has("USER_PARAM")) {
                                if (!(result.get("USER_PARAM") instanceof JSONArray)) {
                                    JSONObject TEMP_OBJ = result.getJSONObject("USER_PARAM");
                                    Iterator<String> innerKeys = TEMP_OBJ.keys();
                                    while (innerKeys.hasNext()) {
                                        String innerKey = innerKeys.next();
                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "USER";
                                        param.paramNO = Integer.parseInt(innerKey);
                                        param.paramValue = TEMP_OBJ.getString(innerKey);
                                        GLOBAL_SESSION.myDB.updateSysParameter(param);
                                        GLOBAL_SESSION.USER_Param.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                                    }
                                } else {
                                    JSONArray ARR_PARAM = result.getJSONArray("USER_PARAM");
                                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                        String k = (String) jsonObj.keys().next();

                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "USER";
                                        param.paramNO = Integer.parseInt(k);
                                        param.paramValue = jsonObj.getString(k);
                                        paramList.add(param);

                                        GLOBAL_SESSION.USER_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                    }
                                }
                            }

                            GLOBAL_SESSION.VIP_Param.clear();
                            if (result.has("VIP_PARAM")) {
                                if (!(result.get("VIP_PARAM") instanceof JSONArray)) {
                                    JSONObject TEMP_OBJ = result.getJSONObject("VIP_PARAM");
                                    Iterator<String> innerKeys = TEMP_OBJ.keys();
                                    while (innerKeys.hasNext()) {
                                        String innerKey = innerKeys.next();
                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "VIP";
                                        param.paramNO = Integer.parseInt(innerKey);
                                        param.paramValue = TEMP_OBJ.getString(innerKey);
                                        GLOBAL_SESSION.myDB.updateSysParameter(param);
                                        GLOBAL_SESSION.VIP_Param.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                                    }
                                } else {
                                    JSONArray ARR_PARAM = result.getJSONArray("VIP_PARAM");
                                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                        String k = (String) jsonObj.keys().next();

                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "VIP";
                                        param.paramNO = Integer.parseInt(k);
                                        param.paramValue = jsonObj.getString(k);
                                        paramList.add(param);

                                        GLOBAL_SESSION.VIP_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                    }
                                }
                            }

                            GLOBAL_SESSION.USER_TIL_Param.clear();
                            if (result.has("USER_TIL_PARAM")) {
                                if (!(result.get("USER_TIL_PARAM") instanceof JSONArray)) {
                                    JSONObject TEMP_OBJ = result.getJSONObject("USER_TIL_PARAM");
                                    Iterator<String> innerKeys = TEMP_OBJ.keys();
                                    while (innerKeys.hasNext()) {
                                        String innerKey = innerKeys.next();
                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "USER_TIL";
                                        param.paramNO = Integer.parseInt(innerKey);
                                        param.paramValue = TEMP_OBJ.getString(innerKey);
                                        GLOBAL_SESSION.myDB.updateSysParameter(param);
                                        GLOBAL_SESSION.USER_Param.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                                    }
                                } else {
                                    JSONArray ARR_PARAM = result.getJSONArray("USER_TIL_PARAM");
                                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                        String k = (String) jsonObj.keys().next();

                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "USER_TIL";
                                        param.paramNO = Integer.parseInt(k);
                                        param.paramValue = jsonObj.getString(k);
                                        paramList.add(param);

                                        GLOBAL_SESSION.USER_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                    }
                                }
                            }

                            GLOBAL_SESSION.DEB_Param.clear();
                            if (result.has("DEB_PARAM")) {
                                if (!(result.get("DEB_PARAM") instanceof JSONArray)) {
                                    JSONObject TEMP_OBJ = result.getJSONObject("DEB_PARAM");
                                    Iterator<String> innerKeys = TEMP_OBJ.keys();
                                    while (innerKeys.hasNext()) {
                                        String innerKey = innerKeys.next();
                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "DEB";
                                        param.paramNO = Integer.parseInt(innerKey);
                                        param.paramValue = TEMP_OBJ.getString(innerKey);
                                        GLOBAL_SESSION.myDB.updateSysParameter(param);
                                        GLOBAL_SESSION.DEB_Param.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                                    }
                                } else {
                                    JSONArray ARR_PARAM = result.getJSONArray("DEB_PARAM");
                                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                        String k = (String) jsonObj.keys().next();

                                        SysParameter param = new SysParameter();
                                        param.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        param.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        param.MODCODE = "DEB";
                                        param.paramNO = Integer.parseInt(k);
                                        param.paramValue = jsonObj.getString(k);
                                        paramList.add(param);

                                        GLOBAL_SESSION.DEB_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                    }
                                }
                            }

                            GLOBAL_SESSION.MOD_Access.clear();
                            if (result.has("MOD_ACCESS")) {
                                if (!(result.get("MOD_ACCESS") instanceof JSONArray)) {
                                    JSONObject TEMP_OBJ = result.getJSONObject("MOD_ACCESS");
                                    Iterator<String> innerKeys = TEMP_OBJ.keys();
                                    while (innerKeys.hasNext()) {
                                        String innerKey = innerKeys.next();
                                        SysAccess sysAccess = new SysAccess();
                                        sysAccess.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        sysAccess.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        sysAccess.ModCode = "MOD";
                                        sysAccess.AccessNo = Integer.parseInt(innerKey);
                                        sysAccess.Option = TEMP_OBJ.getString(innerKey);
                                        GLOBAL_SESSION.myDB.updateSysAccess(sysAccess);
                                        GLOBAL_SESSION.MOD_Access.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                                    }
                                } else {
                                    JSONArray ARR_PARAM = result.getJSONArray("MOD_ACCESS");
                                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                        String k = (String) jsonObj.keys().next();

                                        SysAccess sysAccess = new SysAccess();
                                        sysAccess.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        sysAccess.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        sysAccess.ModCode = "MOD";
                                        sysAccess.AccessNo = Integer.parseInt(k);
                                        sysAccess.Option = jsonObj.getString(k);
                                        accessList.add(sysAccess);

                                        GLOBAL_SESSION.MOD_Access.put(Integer.parseInt(k), jsonObj.getString(k));
                                    }
                                }
                            }

                            GLOBAL_SESSION.TIL_Access.clear();
                            if (result.has("TIL_ACCESS")) {
                                if (!(result.get("TIL_ACCESS") instanceof JSONArray)) {
                                    JSONObject TEMP_OBJ = result.getJSONObject("TIL_ACCESS");
                                    Iterator<String> innerKeys = TEMP_OBJ.keys();
                                    while (innerKeys.hasNext()) {
                                        String innerKey = innerKeys.next();
                                        SysAccess sysAccess = new SysAccess();
                                        sysAccess.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        sysAccess.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        sysAccess.ModCode = "TIL";
                                        sysAccess.AccessNo = Integer.parseInt(innerKey);
                                        sysAccess.Option = TEMP_OBJ.getString(innerKey);
                                        GLOBAL_SESSION.myDB.updateSysAccess(sysAccess);
                                        GLOBAL_SESSION.TIL_Access.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                                    }
                                } else {
                                    JSONArray ARR_PARAM = result.getJSONArray("TIL_ACCESS");
                                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                        String k = (String) jsonObj.keys().next();

                                        SysAccess sysAccess = new SysAccess();
                                        sysAccess.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                        sysAccess.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                        sysAccess.ModCode = "TIL";
                                        sysAccess.AccessNo = Integer.parseInt(k);
                                        sysAccess.Option = jsonObj.getString(k);
                                        accessList.add(sysAccess);

                                        GLOBAL_SESSION.TIL_Access.put(Integer.parseInt(k), jsonObj.getString(k));
                                    }
                                }
                            }

                            GLOBAL_SESSION.myDB.createSysParameter(paramList);
                            GLOBAL_SESSION.myDB.createSysAccess(accessList);

                            return res;
                        } else {
                            if (!result.getString("MESSAGE").isEmpty()) {
                                res.put(0, result.getString("CODE"));
                                res.put(1, result.getString("MESSAGE"));
                                res.put(2, "");
                                return res;
                            } else {
                                res.put(0, result.getString("CODE"));
                                res.put(1, "[CLOUD] Failed To Get Message!!");
                                res.put(2, "");
                                return res;
                            }
                        }
                    } else {
                        res = ErrorJson(result);
                        return res;
                    }

                } else {
                    res.put(0, "X-NULL");
                    res.put(1, "Sorry, Failed To Get Result From Server(" + tServerURL + ")!!" + FailedResultTips);
                    res.put(2, "");
                    return res;
                }
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }


    }

}
