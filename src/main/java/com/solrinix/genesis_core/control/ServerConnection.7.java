package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.AppProfile;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConnection {
    public final StringBuilder FailedResultTips = new StringBuilder();

    public SparseArray<String> SuperUserSignIn(AppProfile Profile, String MODULE, String app_version, String usercode, String password, String AccessMOD, int AccessNo) {
        SparseArray<String> res = new SparseArray<>();
        String result_code = "X-000";
        String result_message = "Failed To Connect";
        res.put(0, result_code);
        res.put(1, result_message);
        res.put(2, "");

        String ServerURL, result_usercode, result_username, FullURL;
        try {
            GLOBAL_SESSION.CO_Param_Super.clear();
            GLOBAL_SESSION.BR_Param_Super.clear();
            GLOBAL_SESSION.MOD_Param_Super.clear();
            GLOBAL_SESSION.USER_Param_Super.clear();
            GLOBAL_SESSION.VIP_Param_Super.clear();
            GLOBAL_SESSION.USER_TIL_Param_Super.clear();
            GLOBAL_SESSION.MOD_Access_Super.clear();
            GLOBAL_SESSION.TIL_Access_Super.clear();
            GLOBAL_SESSION.DEB_Param_Super.clear();

            if (Profile == null) {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }

            if (Profile.ServerType.equalsIgnoreCase("LOCAL")) {
                ServerURL = "http://" + Profile.LocalServer + "/";
            } else {
                ServerURL = "http://" + GLOBAL_SESSION.CLOUDHOST + "/";
            }

            String ServerHost = GLOBAL_SESSION.connection.ServerHost;
            if (!Utils.serverAvailable(ServerHost)) {
                if (Profile.ServerType.equalsIgnoreCase("CLOUD")) {
                    res.put(0, "707");
                    res.put(1, "Cloud Server Is Not Available!!");
                    return res;
                } else {
                    res.put(0, "707");
                    res.put(1, "Local Server Is Not Available!!");
                    return res;
                }
            }

            JSONObject result;

            FullURL = ServerURL + "AUTH/" + Profile.AppID.toUpperCase() + "/" + Profile.ClientID + "/" + Profile.CO + "/" + Profile.BRANCH;

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SIGNIN_SUPER");
            params.put("user", usercode);
            params.put("password", password);
            params.put("access_mod", AccessMOD);
            params.put("access_no", String.valueOf(AccessNo));
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);

            result = HttpRequest(FullURL, params);
            if (result == null) {
                res.put(0, "X-NULL");
                res.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                res.put(2, "");
                return res;
            }
            if (!result.has("CODE")) {
                res = ErrorJson(result);
                return res;
            }
            if (!result.getString("CODE").equalsIgnoreCase("0")) {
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
            } else {
                result_code = Utils.JSON_String(result, "CODE");
                result_message = Utils.JSON_String(result, "MESSAGE");
                result_usercode = Utils.JSON_String(result, "USERCODE");
                result_username = Utils.JSON_String(result, "USERNAME");

                res.put(0, result_code);
                res.put(1, result_message);

                res.put(2, result_usercode);
                res.put(3, result_username);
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

                if (result.get("CO_PARAM") instanceof JSONArray) {
                    JSONArray CO_PARAM = result.getJSONArray("CO_PARAM");
                    for (int i = 0; i < CO_PARAM.length(); i++) {
                        JSONObject jsonObj = CO_PARAM.getJSONObject(i);
                        String k = jsonObj.keys().next();
                        GLOBAL_SESSION.CO_Param_Super.put(Integer.parseInt(k), jsonObj.getString(k));
                    }
                } else {
                    JSONObject CO_OBJ = result.getJSONObject("CO_PARAM");
                    for (Iterator<String> iter = CO_OBJ.keys(); iter.hasNext(); ) {
                        String innerKey = iter.next();
                        GLOBAL_SESSION.CO_Param_Super.put(Integer.parseInt(innerKey), CO_OBJ.getString(innerKey));
                    }
                }

                if (result.get("BR_PARAM") instanceof JSONArray) {
                    JSONArray ARR_PARAM = result.getJSONArray("BR_PARAM");
                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                        String k = jsonObj.keys().next();
                        GLOBAL_SESSION.BR_Param_Super.put(Integer.parseInt(k), jsonObj.getString(k));
                    }
                } else {
                    JSONObject TEMP_OBJ = result.getJSONObject("BR_PARAM");
                    for (Iterator<String> iter = TEMP_OBJ.keys(); iter.hasNext(); ) {
                        String innerKey = iter.next();
                        GLOBAL_SESSION.BR_Param_Super.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                    }
                }

                if (result.get("MOD_PARAM") instanceof JSONArray) {
                    JSONArray ARR_PARAM = result.getJSONArray("MOD_PARAM");
                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                        String k = jsonObj.keys().next();
                        GLOBAL_SESSION.MOD_Param_Super.put(Integer.parseInt(k), jsonObj.getString(k));
                    }
                } else {
                    JSONObject TEMP_OBJ = result.getJSONObject("MOD_PARAM");
                    for (Iterator<String> iter = TEMP_OBJ.keys(); iter.hasNext(); ) {
                        String innerKey = iter.next();
                        GLOBAL_SESSION.MOD_Param_Super.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                    }
                }

                if (result.get("USER_PARAM") instanceof JSONArray) {
                    JSONArray ARR_PARAM = result.getJSONArray("USER_PARAM");
                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                        String k = jsonObj.keys().next();
                        GLOBAL_SESSION.USER_Param_Super.put(Integer.parseInt(k), jsonObj.getString(k));
                    }
                } else {
                    JSONObject TEMP_OBJ = result.getJSONObject("USER_PARAM");
                    for (Iterator<String> iter = TEMP_OBJ.keys(); iter.hasNext(); ) {
                        String innerKey = iter.next();
                        GLOBAL_SESSION.USER_Param_Super.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                    }
                }

                if (result.get("VIP_PARAM") instanceof JSONArray) {
                    JSONArray ARR_PARAM = result.getJSONArray("VIP_PARAM");
                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                        String k = jsonObj.keys().next();
                        GLOBAL_SESSION.VIP_Param_Super.put(Integer.parseInt(k), jsonObj.getString(k));
                    }
                } else {
                    JSONObject TEMP_OBJ = result.getJSONObject("VIP_PARAM");
                    for (Iterator<String> iter = TEMP_OBJ.keys(); iter.hasNext(); ) {
                        String innerKey = iter.next();
                        GLOBAL_SESSION.VIP_Param_Super.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                    }
                }

                if (result.get("USER_TIL_PARAM") instanceof JSONArray) {
                    JSONArray ARR_PARAM = result.getJSONArray("USER_TIL_PARAM");
                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                        String k = jsonObj.keys().next();
                        GLOBAL_SESSION.USER_TIL_Param_Super.put(Integer.parseInt(k), jsonObj.getString(k));
                    }
                } else {
                    JSONObject TEMP_OBJ = result.getJSONObject("USER_TIL_PARAM");
                    for (Iterator<String> iter = TEMP_OBJ.keys(); iter.hasNext(); ) {
                        String innerKey = iter.next();
                        GLOBAL_SESSION.USER_TIL_Param_Super.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                    }
                }

                if (result.get("DEB_PARAM") instanceof JSONArray) {
                    JSONArray ARR_PARAM = result.getJSONArray("DEB_PARAM");
                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                        String k = jsonObj.keys().next();
                        GLOBAL_SESSION.DEB_Param_Super.put(Integer.parseInt(k), jsonObj.getString(k));
                    }
                } else {
                    JSONObject TEMP_OBJ = result.getJSONObject("DEB_PARAM");
                    for (Iterator<String> iter = TEMP_OBJ.keys(); iter.hasNext(); ) {
                        String innerKey = iter.next();
                        GLOBAL_SESSION.DEB_Param_Super.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                    }
                }

                if (result.get("MOD_ACCESS") instanceof JSONArray) {
                    JSONArray ARR_PARAM = result.getJSONArray("MOD_ACCESS");
                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                        String k = jsonObj.keys().next();
                        GLOBAL_SESSION.MOD_Access_Super.put(Integer.parseInt(k), jsonObj.getString(k));
                    }
                } else {
                    JSONObject TEMP_OBJ = result.getJSONObject("MOD_ACCESS");
                    for (Iterator<String> iter = TEMP_OBJ.keys(); iter.hasNext(); ) {
                        String innerKey = iter.next();
                        GLOBAL_SESSION.MOD_Access_Super.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                    }
                }

                if (result.get("TIL_ACCESS") instanceof JSONArray) {
                    JSONArray ARR_PARAM = result.getJSONArray("TIL_ACCESS");
                    for (int i = 0; i < ARR_PARAM.length(); i++) {
                        JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                        String k = jsonObj.keys().next();
                        GLOBAL_SESSION.TIL_Access_Super.put(Integer.parseInt(k), jsonObj.getString(k));
                    }
                } else {
                    JSONObject TEMP_OBJ = result.getJSONObject("TIL_ACCESS");
                    for (Iterator<String> iter = TEMP_OBJ.keys(); iter.hasNext(); ) {
                        String innerKey = iter.next();
                        GLOBAL_SESSION.TIL_Access_Super.put(Integer.parseInt(innerKey), TEMP_OBJ.getString(innerKey));
                    }
                }
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
        }
        return res;
    }

}
