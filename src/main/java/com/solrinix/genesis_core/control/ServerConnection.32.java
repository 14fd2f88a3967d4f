package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.SVMJobHeader;
import com.solrinix.genesis_core.model.SVMTechMaster;
import com.solrinix.genesis_core.model.SVMTimeSheet;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the server's GET endpoint. Every Get* method follows one pattern. It builds a URL
 * from the session, sends action-specific parameters, and treats CODE "0" as success. It converts
 * each RESULT entry and reports failures through ErrorMessage instead of throwing.
 */
public class ServerConnection {
    /**
     * Used as a plain prefix, so it must end with a slash. For ServerURL "X/" and AppID "svm", the
     * URL becomes "X/GET/SVM/" followed by the customer, company and branch ids.
     */
    public String ServerURL;
    /**
     * Appended after the X-NULL message whenever HttpRequest returns null. Its contents are set
     * elsewhere.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();

    /**
     * Holds HTML-formatted text, using <b> and <br>. The Get* methods append to it and never clear
     * it here.
     */
    public StringBuilder ErrorMessage = new StringBuilder();

    /**
     * Returns timesheets for the SVMTIMESHEETS action, filtered by technician, keyword and status.
     * The list may be empty or partial on failure, so check ErrorMessage rather than the list
     * size.
     */
    public List<SVMTimeSheet> GetTimeSheet(String AppID, String MODULE, String app_version, String usercode, String TechCode,
                                           String keyword, String Status, String sortby, int page, int pagemax, boolean pagination) {

        List<SVMTimeSheet> recList = new ArrayList<SVMTimeSheet>();
        ResetGlobals();
        try {

            // A null AppID, MODULE or TechCode throws a NullPointerException here. The catch below
            // turns it into an X-0013 error, not X-APP.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            // The AppID is upper-cased, so the path segment does not depend on the caller's
            // casing.
            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            // A multimap lets one key carry several values, which GetSVMJobHeaders needs for
            // repeated status[] entries.
            ListMultimap<String, String> params = ArrayListMultimap.create();
            //Params Add.
            params.put("action", "SVMTIMESHEETS");
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            // The server expects pagination as the flag "Y" or "N", not as a boolean.
            params.put("pagination", (pagination ? "Y" : "N"));
            // When TechCode is empty, the techcode parameter is left out entirely rather than sent
            // blank.
            if (!TechCode.isEmpty())
                params.put("techcode", TechCode);
            params.put("status", Status);
            params.put("sortby", sortby);
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);

            //HTTP Get Result and JsonParsing.
            JSONObject result = HttpRequest(FullURL, params);

            ///////////////////////////////////////////////////////////////////////////
            //
            //check result VALUE.
            //
            ///////////////////////////////////////////////////////////////////////////
            if (result != null) {
                //if "CODE" is 0, it is successfully.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // org.json's get throws when RESULT is missing, which ends in X-0013. A RESULT
                    // that is present but not an array just yields an empty list.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            //*******************************************************************************************
                            //
                            //assign values from JsonObject to Main Object.
                            //
                            //*******************************************************************************************
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // Entries that the converter returns as null are skipped, so the
                                // list can be shorter than RESULT.
                                SVMTimeSheet obj = JSONObjectConvert.JSON2SVMTIMESHEET(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                } else {
                    // MESSAGE is read before anything is appended. If it is missing, the exception
                    // lands in the catch and no half-written CODE line remains.
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                // This runs for both success and server-error codes. It does not run for a null
                // result or an exception.
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                // A null result means HttpRequest produced no JSON, so the server URL is shown to
                // help locate the failure.
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
            return recList;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // If the exception has no message, StringBuilder appends the text "null".
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            // Records added before the exception are still returned, so a non-empty list does not
            // mean the call succeeded.
            return recList;
        }
    }


    /**
     * Fetches line-of-business entries (action SVMLOB) as ComboItems. Validation, error handling
     * and return behaviour are the same as in GetTimeSheet.
     */
    public List<ComboItem> GetSVMLOB(String AppID, String MODULE, String app_version, String usercode, String keyword, int page, int pagemax, boolean pagination) {

        List<ComboItem> recList = new ArrayList<ComboItem>();
        ResetGlobals();
        try {

            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> params = ArrayListMultimap.create();
            //Params Add.
            params.put("action", "SVMLOB");
            // Unlike the techcode filter in GetTimeSheet, keyword is always sent here, even when
            // empty.
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", (pagination ? "Y" : "N"));
            params = AddGlobalParams(params);

            //HTTP Get Result and JsonParsing.
            JSONObject result = HttpRequest(FullURL, params);

            ///////////////////////////////////////////////////////////////////////////
            //
            //check result VALUE.
            //
            ///////////////////////////////////////////////////////////////////////////
            if (result != null) {
                //if "CODE" is 0, it is successfully.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            //*******************************************************************************************
                            //
                            //assign values from JsonObject to Main Object.
                            //
                            //*******************************************************************************************
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                ComboItem obj = JSONObjectConvert.JSON2SVMLOB(jsonObj);
                                if (obj != null) {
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
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
            return recList;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * Uses the same SVMTIMESHEETS action as GetTimeSheet, but filters by account instead of
     * techcode or keyword. All parameters are always sent.
     */
    public List<SVMTimeSheet> GetTimeSheetByDebtor(String AppID, String MODULE, String app_version, String usercode, String account,
                                                   String Status, String sortby, int page, int pagemax, boolean pagination) {

        List<SVMTimeSheet> recList = new ArrayList<SVMTimeSheet>();
        ResetGlobals();
        try {

            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> params = ArrayListMultimap.create();
            //Params Add.
            params.put("action", "SVMTIMESHEETS");
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", (pagination ? "Y" : "N"));
            params.put("account", account);
            params.put("sortby", sortby);
            params.put("status", Status);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = AddGlobalParams(params);

            //HTTP Get Result and JsonParsing.
            JSONObject result = HttpRequest(FullURL, params);

            ///////////////////////////////////////////////////////////////////////////
            //
            //check result VALUE.
            //
            ///////////////////////////////////////////////////////////////////////////
            if (result != null) {
                //if "CODE" is 0, it is successfully.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            //*******************************************************************************************
                            //
                            //assign values from JsonObject to Main Object.
                            //
                            //*******************************************************************************************
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                SVMTimeSheet obj = JSONObjectConvert.JSON2SVMTIMESHEET(jsonObj);
                                if (obj != null) {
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
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
            return recList;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * Fetches technicians (action SVMTECH). It also rewrites the local SVMTechMaster table through
     * GLOBAL_SESSION.myDB.
     */
    public List<SVMTechMaster> GetTechnicians(String AppID, String MODULE, String app_version, String usercode, String keyword, int page, int pagemax, boolean pagination) {

        List<SVMTechMaster> recList = new ArrayList<SVMTechMaster>();
        ResetGlobals();
        try {
            // This runs before the AppID check and before the request. It therefore happens even
            // when the call returns early or fails.
            GLOBAL_SESSION.myDB.clearSVMTechMaster();

            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> params = ArrayListMultimap.create();
            //Params Add.
            params.put("action", "SVMTECH");
            // A null keyword throws here and ends in X-0013.
            if (!keyword.isEmpty())
                params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", (pagination ? "Y" : "N"));
            params = AddGlobalParams(params);

            //HTTP Get Result and JsonParsing.
            JSONObject result = HttpRequest(FullURL, params);

            ///////////////////////////////////////////////////////////////////////////
            //
            //check result VALUE.
            //
            ///////////////////////////////////////////////////////////////////////////
            if (result != null) {
                //if "CODE" is 0, it is successfully.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            //*******************************************************************************************
                            //
                            //assign values from JsonObject to Main Object.
                            //
                            //*******************************************************************************************
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                SVMTechMaster obj = JSONObjectConvert.JSON2SVMTECHMSTER(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                } else {
                    // On a non-zero CODE, recList is empty, and that empty list is still passed to
                    // createSVMTechMaster below.
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }
                //LOCAL DATABASE - IMPORTANT!!
                GLOBAL_SESSION.myDB.createSVMTechMaster(recList);
                // This follows the local database write. If that write throws, SetGlobals is
                // skipped and X-0013 is reported.
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
            return recList;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * Fetches job headers (action SVMHEADER) for one technician and any number of statuses.
     */
    public List<SVMJobHeader> GetSVMJobHeaders(String AppID, String MODULE, String app_version, String usercode,
                                               String techcode, String[] Status, String sortby, int page, int pagemax, boolean pagination) {

        List<SVMJobHeader> recList = new ArrayList<SVMJobHeader>();
        ResetGlobals();
        try {

            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            ListMultimap<String, String> params = ArrayListMultimap.create();
            //Params Add.
            params.put("action", "SVMHEADER");
            params.put("techcode", techcode);
            params.put("sortby", sortby);
            // Each status becomes its own status[] entry, in array order. An empty array sends no
            // status filter. A null array throws and ends in X-0013.
            for (String str : Status) {
                params.put("status[]", str);
            }
            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", (pagination ? "Y" : "N"));

            // AddGlobalParams runs last, so any entries it adds come after the action-specific
            // ones.
            params = AddGlobalParams(params);

            //HTTP Get Result and JsonParsing.
            JSONObject result = HttpRequest(FullURL, params);

            ///////////////////////////////////////////////////////////////////////////
            //
            //check result VALUE.
            //
            ///////////////////////////////////////////////////////////////////////////
            if (result != null) {
                //if "CODE" is 0, it is successfully.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            //*******************************************************************************************
                            //
                            //assign values from JsonObject to Main Object.
                            //
                            //*******************************************************************************************
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                SVMJobHeader obj = JSONObjectConvert.JSON2SVMHEADER(jsonObj);
                                if (obj != null) {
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
                SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
            }
            return recList;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }
}
