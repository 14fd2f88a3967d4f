package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import org.json.JSONObject;

// This file shows part of the ServerConnection class. It holds the field for failure tips and the
// ValidateClient method, which checks a client setup against the cloud and local servers.
// Members used here, declared in other parts:
//   public JSONObject HttpRequest(String URLAddress, ListMultimap<String, String> params) throws IOException
//   public ListMultimap<String, String> AddGlobalParams(ListMultimap<String, String> params)
//   public SparseArray<String> ErrorJson(JSONObject result)
public class ServerConnection {

    public final StringBuilder FailedResultTips = new StringBuilder();

    public SparseArray<String> ValidateClient(String AppID, String MODULE, String ClientCode, String usercode, String app_version,
                                              String COCode, String BranchCode, String svr, String DebtorAcc) {
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        try {
            if (!AppID.isEmpty()) {
                if (!MODULE.isEmpty()) {
                    if (Utils.serverAvailable(GLOBAL_SESSION.CLOUDHOST)) {
                        String FullURL_G = "http://" + GLOBAL_SESSION.CLOUDHOST + "/AUTH/" + AppID.toUpperCase() + "/" + ClientCode + "/" + COCode + "/" + BranchCode;
                        ListMultimap<String, String> params = ArrayListMultimap.create();
                        params.put("action", "setup");
                        params.put("svr", svr);
                        params.put("account", DebtorAcc);
                        params.put("module", MODULE);
                        params.put("usercode", usercode);
                        params.put("version", app_version);

                        params = AddGlobalParams(params);
                        JSONObject result = HttpRequest(FullURL_G, params);
                        if (result != null) {
                            if (result.has("CODE")) {
                                if (result.getString("CODE").equalsIgnoreCase("0")) {
                                    String svr_HOST = result.getString("LOCAL_SVR");
                                    String DB_CODE = result.getString("CODE");
                                    String DB_MESSAGE = result.getString("MESSAGE");
                                    String DB_NAME = result.getString("NAME");
                                    String DB_HOST = result.getString("DB_HOST");
                                    String DB_PORT = result.getString("DB_PORT");
                                    String DB_NAME_ = result.getString("DB_NAME");
                                    String DB_USER = result.getString("DB_USER");
                                    String DB_PWD = result.getString("DB_PWD");

                                    String LOCAL_DB_HOST = result.getString("LOCAL_DB_HOST");
                                    String LOCAL_DB_PORT = result.getString("LOCAL_DB_PORT");
                                    String LOCAL_DB_NAME = result.getString("LOCAL_DB_NAME");
                                    String LOCAL_DB_USER = result.getString("LOCAL_DB_USER");
                                    String LOCAL_DB_PWD = result.getString("LOCAL_DB_PWD");

                                    String MESSAGE_DB_HOST = result.getString("COMMON_DB_HOST");
                                    String MESSAGE_DB_PORT = result.getString("COMMON_DB_PORT");
                                    String MESSAGE_DB_NAME = result.getString("COMMON_DB_NAME");
                                    String MESSAGE_DB_USER = result.getString("COMMON_DB_USER");
                                    String MESSAGE_DB_PWD = result.getString("COMMON_DB_PWD");
                                    if (svr.equalsIgnoreCase("CLOUD")) {
                                        res.put(0, DB_CODE);
                                        res.put(1, DB_MESSAGE);
                                        res.put(2, DB_NAME);

                                        res.put(3, svr_HOST);
                                        res.put(4, DB_HOST);
                                        res.put(5, DB_PORT);
                                        res.put(6, DB_NAME_);
                                        res.put(7, DB_USER);
                                        res.put(8, DB_PWD);


                                        res.put(9, LOCAL_DB_HOST);
                                        res.put(10, LOCAL_DB_PORT);
                                        res.put(11, LOCAL_DB_NAME);
                                        res.put(12, LOCAL_DB_USER);
                                        res.put(13, LOCAL_DB_PWD);


                                        //COMMON
                                        res.put(15, MESSAGE_DB_HOST);
                                        res.put(16, MESSAGE_DB_PORT);
                                        res.put(17, MESSAGE_DB_NAME);
                                        res.put(18, MESSAGE_DB_USER);
                                        res.put(19, MESSAGE_DB_PWD);

                                        return res;
                                    } else {
                                        // Not on the cloud: run the setup through the local server.
                                        String FullURL = "http://" + svr_HOST + "/AUTH/" + AppID.toUpperCase() + "/" + ClientCode + "/" + COCode + "/" + BranchCode;
                                        ListMultimap<String, String> params_local = ArrayListMultimap.create();
                                        params_local.put("action", "setup");
                                        params_local.put("module", MODULE);
                                        params_local.put("deviceid", GLOBAL_SESSION.DEVICEID);
                                        params_local.put("usercode", usercode);
                                        params_local.put("version", app_version);
                                        params_local.put("svr", svr);
                                        params_local.put("db_host", LOCAL_DB_HOST);
                                        params_local.put("db_port", LOCAL_DB_PORT);
                                        params_local.put("db_name", LOCAL_DB_NAME);
                                        params_local.put("db_user", LOCAL_DB_USER);
                                        params_local.put("db_pwd", LOCAL_DB_PWD);
                                        params_local.put("account", DebtorAcc);

                                        JSONObject result_local = HttpRequest(FullURL, params_local);
                                        if (result_local != null) {
                                            if (result_local.has("CODE") && result_local.getString("CODE").equalsIgnoreCase("0")) {
                                                res.put(0, DB_CODE);
                                                res.put(1, DB_MESSAGE);
                                                res.put(2, DB_NAME);

                                                res.put(3, svr_HOST);

                                                res.put(4, LOCAL_DB_HOST);
                                                res.put(5, LOCAL_DB_PORT);
                                                res.put(6, LOCAL_DB_NAME);
                                                res.put(7, LOCAL_DB_USER);
                                                res.put(8, LOCAL_DB_PWD);

                                                res.put(9, DB_HOST);
                                                res.put(10, DB_PORT);
                                                res.put(11, DB_NAME_);
                                                res.put(12, DB_USER);
                                                res.put(13, DB_PWD);

                                                //COMMON
                                                res.put(15, MESSAGE_DB_HOST);
                                                res.put(16, MESSAGE_DB_PORT);
                                                res.put(17, MESSAGE_DB_NAME);
                                                res.put(18, MESSAGE_DB_USER);
                                                res.put(19, MESSAGE_DB_PWD);
                                                return res;
                                            } else {
                                                // Local database setup not accepted: retry with the main database settings.
                                                params_local = ArrayListMultimap.create();
                                                params_local.put("action", "setup");
                                                params_local.put("module", MODULE);
                                                params_local.put("deviceid", GLOBAL_SESSION.DEVICEID);
                                                params_local.put("usercode", usercode);
                                                params_local.put("version", app_version);
                                                params_local.put("svr", svr);
                                                params_local.put("db_host", DB_HOST);
                                                params_local.put("db_port", DB_PORT);
                                                params_local.put("db_name", DB_NAME_);
                                                params_local.put("db_user", DB_USER);
                                                params_local.put("db_pwd", DB_PWD);
                                                params_local.put("account", DebtorAcc);

                                                result_local = HttpRequest(FullURL, params_local);
                                                if (result_local != null) {
                                                    if (result_local.has("CODE")) {
                                                        if (result_local.getString("CODE").equalsIgnoreCase("0")) {
                                                            res.put(0, DB_CODE);
                                                            res.put(1, DB_MESSAGE);
                                                            res.put(2, DB_NAME);

                                                            res.put(3, svr_HOST);

                                                            res.put(4, DB_HOST);
                                                            res.put(5, DB_PORT);
                                                            res.put(6, DB_NAME_);
                                                            res.put(7, DB_USER);
                                                            res.put(8, DB_PWD);

                                                            res.put(9, LOCAL_DB_HOST);
                                                            res.put(10, LOCAL_DB_PORT);
                                                            res.put(11, LOCAL_DB_NAME);
                                                            res.put(12, LOCAL_DB_USER);
                                                            res.put(13, LOCAL_DB_PWD);

                                                            //COMMON
                                                            res.put(15, MESSAGE_DB_HOST);
                                                            res.put(16, MESSAGE_DB_PORT);
                                                            res.put(17, MESSAGE_DB_NAME);
                                                            res.put(18, MESSAGE_DB_USER);
                                                            res.put(19, MESSAGE_DB_PWD);
                                                            return res;
                                                        } else {
                                                            params_local = ArrayListMultimap.create();
                                                            params_local.put("action", "REMOVE_DEVICE");
                                                            params_local.put("module", MODULE);
                                                            params_local.put("deviceid", GLOBAL_SESSION.DEVICEID);
                                                            params_local.put("usercode", usercode);
                                                            params_local.put("version", app_version);
                                                            params_local.put("svr", svr);
                                                            HttpRequest(FullURL_G, params_local);

                                                            res.put(0, result_local.getString("CODE"));
                                                            res.put(1, result_local.getString("MESSAGE"));
                                                            res.put(2, "");
                                                            return res;
                                                        }
                                                    } else {
                                                        res = ErrorJson(result_local);
                                                        return res;
                                                    }
                                                } else {
                                                    params_local = ArrayListMultimap.create();
                                                    params_local.put("action", "REMOVE_DEVICE");
                                                    params_local.put("module", MODULE);
                                                    params_local.put("deviceid", GLOBAL_SESSION.DEVICEID);
                                                    params_local.put("usercode", usercode);
                                                    params_local.put("version", app_version);
                                                    params_local.put("svr", svr);
                                                    HttpRequest(FullURL_G, params_local);
                                                    res.put(0, "X-NULL");
                                                    res.put(1, "Sorry, Failed To Get Result From Server(" + svr_HOST + ")!!" + FailedResultTips);
                                                    res.put(2, "");
                                                    return res;
                                                }
                                            }
                                        } else {
                                            params_local = ArrayListMultimap.create();
                                            params_local.put("action", "REMOVE_DEVICE");
                                            params_local.put("module", MODULE);
                                            params_local.put("deviceid", GLOBAL_SESSION.DEVICEID);
                                            params_local.put("usercode", usercode);
                                            params_local.put("version", app_version);
                                            params_local.put("svr", svr);
                                            params_local.put("account", DebtorAcc);
                                            HttpRequest(FullURL_G, params_local);
                                            res.put(0, "X-NULL");
                                            res.put(1, "Sorry, Failed To Get Result From Server(" + svr_HOST + ")!!" + FailedResultTips);
                                            res.put(2, "");
                                            return res;
                                        }
                                    }
                                } else {
                                    if (!result.getString("MESSAGE").isEmpty()) {
                                        res.put(0, Utils.JSON_String(result, "CODE"));
                                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                        res.put(2, "");
                                        return res;
                                    } else {
                                        res.put(0, Utils.JSON_String(result, "CODE"));
                                        res.put(1, "[CLOUD] Failed To Get Error Description From Cloud!!");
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
                            res.put(1, "Sorry, Failed To Get Result From Server(" + GLOBAL_SESSION.CLOUDHOST + ")!!" + FailedResultTips);
                            res.put(2, "");
                            return res;
                        }
                    } else {
                        res.put(0, "707");
                        res.put(1, "Cloud Server(" + GLOBAL_SESSION.CLOUDHOST + ") Is Not Available!!");
                        res.put(2, "");
                        return res;
                    }
                } else {
                    res.put(0, "X-APP");
                    res.put(1, "Sorry, AppID is Missing!!");
                    res.put(2, "");
                    return res;
                }
            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
        } catch (Throwable ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }
    }

}
