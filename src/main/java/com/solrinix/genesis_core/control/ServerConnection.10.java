package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.GENURL;
import com.solrinix.genesis_core.model.GenApps;
import com.solrinix.genesis_core.model.SYSWH;
import com.solrinix.genesis_core.model.SysSalesRep;
import com.solrinix.genesis_core.model.SysTax;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request method returns its data and reports problems through ErrorMessage as an HTML
 * fragment ("CODE: <b>..</b><br>MESSAGE: <b>..</b>"). No method throws to the caller.
 */
public class ServerConnection {
    /**
     * This is final and never cleared here; its contents are appended after every X-NULL message,
     * so whatever it holds is shown each time the server gives no result.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    public StringBuilder ErrorMessage = new StringBuilder();
    public String ServerURL;

    public List<SysSalesRep> GetSaleReps(String AppID, String MODULE, String usercode, String app_version, int page, int pagemax, boolean pagination) {
        JSONArray RESULT;
        List<SysSalesRep> recList = new ArrayList<>();
        // The error text is rebuilt on every call, so it describes only the most recent request.
        // It stays empty on success.
        ErrorMessage = new StringBuilder();
        try {
            // A null AppID or MODULE throws here and is reported as X-0013, not X-APP. Only empty
            // strings get the X-APP message.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SALEREP");
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            // The server expects "Y" or "N", not a boolean literal.
            params.put("pagination", pagination ? "Y" : "N");
            // The returned map replaces the local one, so any parameters AddGlobalParams adds go
            // into the request.
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                // Only CODE "0" (compared case-insensitively) counts as success. A missing CODE
                // makes getString throw, which is reported as X-0013 instead of a server error.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // If RESULT is present but not an array, the call ends with an empty list and
                    // an empty ErrorMessage, which looks the same as a successful query with no
                    // rows. A missing RESULT key makes get() throw and lands in the X-0013 branch.
                    if (result.get("RESULT") instanceof JSONArray) {
                        RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                SysSalesRep obj = JSONObjectConvert.JSON2REPS(jsonObj);
                                if (obj != null) {
                                    // Each row is written to the local database before it joins
                                    // the list, so if a later row throws, the rows already stored
                                    // stay stored and are still returned, with an X-0013 message
                                    // set.
                                    GLOBAL_SESSION.myDB.updateSalesReps(obj);
                                    recList.add(obj);
                                }
                            }
                        }
                    }

                } else {
                    // getString throws if MESSAGE is absent, so a failed reply without that key is
                    // shown as X-0013, not with the server's CODE.
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // getMessage() may be null, and StringBuilder then appends the text "null".
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public List<SYSWH> GetWHes(String AppID, String MODULE, String usercode, String app_version, String branch, String keyword, int page, int pagemax, boolean pagination) {
        JSONArray RESULT;
        List<SYSWH> recList = new ArrayList<>();
        ErrorMessage = new StringBuilder();
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "WH");
            // The branch is sent as a parameter; the path still uses
            // GLOBAL_SESSION.ACCOUNT_BRANCH.
            params.put("source_branch", branch);
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                SYSWH obj = JSONObjectConvert.JSON2WH(jsonObj);
                                if (obj != null) {
                                    GLOBAL_SESSION.myDB.updateWH(obj);
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public List<SysTax> GetTAXes(String AppID, String MODULE, String usercode, String app_version, int page, int pagemax, boolean pagination) {
        JSONArray RESULT;
        List<SysTax> recList = new ArrayList<>();
        ErrorMessage = new StringBuilder();
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "TAX");
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                SysTax obj = JSONObjectConvert.JSON2TAX(jsonObj);
                                if (obj != null) {
                                    GLOBAL_SESSION.myDB.updateSysTax(obj);
                                    recList.add(obj);
                                }
                            }
                        }
                    }

                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Argument order differs from GetTAXes: app_version comes before usercode. The result is null
     * on any failure or when RESULT holds no rows, so callers must check ErrorMessage to tell the
     * two apart.
     */
    public SysTax GetTAX(String AppID, String MODULE, String app_version, String usercode, String taxcode) {
        JSONArray RESULT;
        SysTax recList = null;
        ErrorMessage = new StringBuilder();
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "TAX");
            // Sends a single vatcode and no paging parameters, unlike the list variant with the
            // same action.
            params.put("vatcode", taxcode);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // Every object row overwrites the previous one, so with several
                                // rows the last one wins. Nothing is written to the local database
                                // here, unlike GetTAXes.
                                recList = JSONObjectConvert.JSON2TAX(jsonObj);
                            }
                        }
                    }

                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public List<GenApps> GetGenesisApps(String app_version, String keyword, int page, int pagemax, boolean pagination) {
        JSONArray RESULT;
        List<GenApps> recList = new ArrayList<>();
        ResetGlobals();
        try {
            // Public listings go to CLOUDHOST/PUBLIC/ instead of ServerURL. There is no AppID
            // check, and no customer, company or branch goes into the path.
            String FullURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "/PUBLIC/";
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "LISTAPPS");
            params.put("keyword", keyword);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                GenApps obj = JSONObjectConvert.JSON2GENAPP(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                    // SetGlobals runs only after a CODE "0" reply and after the rows are parsed.
                    // Failed replies leave whatever ResetGlobals set at the start.
                    SetGlobals(result);

                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                // CLOUDHOST is named here instead of ServerURL because that is the host this
                // request used.
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(GLOBAL_SESSION.CLOUDHOST).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public List<GENURL> GetGenesisURLS(String app_version, String keyword, int page, int pagemax, boolean pagination) {
        JSONArray RESULT;
        List<GENURL> recList = new ArrayList<>();
        ResetGlobals();
        try {
            String FullURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "/PUBLIC/";
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "LISTURLS");
            params.put("keyword", keyword);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                GENURL obj = JSONObjectConvert.JSON2GENURL(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                    SetGlobals(result);

                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(GLOBAL_SESSION.CLOUDHOST).append(")!!</b>").append(FailedResultTips);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    public JSONObject GetAPKDetails(String Apk) {
        JSONObject obj = null;

        ErrorMessage = new StringBuilder();
        try {
            String FullURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "/PUBLIC/";
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "APP");
            // The device id is read from GLOBAL_SESSION at call time, not passed by the caller.
            params.put("deviceid", GLOBAL_SESSION.DEVICEID);
            params.put("apk", Apk);
            // The raw response is returned without checking CODE or MESSAGE and without
            // AddGlobalParams, so the caller must inspect CODE itself. ErrorMessage is filled only
            // when an exception is caught here, so a null result can come with an empty
            // ErrorMessage.
            obj = HttpRequest(FullURL, params);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return obj;
    }

}
