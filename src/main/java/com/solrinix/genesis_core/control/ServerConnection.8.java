package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.SYSWH;
import com.solrinix.genesis_core.model.SysAccess;
import com.solrinix.genesis_core.model.SysParameter;
import com.solrinix.genesis_core.model.SysSalesRep;
import com.solrinix.genesis_core.model.SysTax;
import com.solrinix.genesis_core.model.SysTxTp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads parameters, permissions and master data in one request and replaces both the session
 * maps and the local tables with the response.
 */
public class ServerConnection {

    /**
     * Used as a prefix with no separator added, so it needs a trailing slash.
     */
    public String ServerURL;
    /**
     * Final and never reset by this class. Its content is appended as-is to the failure message
     * when the server returns no result.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();

    /**
     * Called directly on the thread running LoadParameters, between steps. A UI listener has to
     * post to the main thread itself.
     */
    public interface ProgressListener {
        void onProgressMessage(String progressMessage);
    }

    // Requests the parameters and master data from the server and stores them locally.
    public SparseArray<String> LoadParameters(String AppID, String MODULE, String usercode, String app_version, ProgressListener progressListener) {
        // Result slots are 0 for the code, 1 for the message and 2 for extra text, which this
        // method always leaves empty. These defaults are overwritten on every path shown here.
        // Codes starting with "X-" are produced locally, while others come from the server's CODE.
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        try {
            // A null AppID or MODULE throws here rather than taking this branch, and is reported
            // through the catch as X-0013.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            } else {
                // ServerURL is concatenated directly, so it must end with a slash. For example, a
                // ServerURL ending in "api/" with AppID "pos" yields
                // ".../api/GET/POS/<customer>/<company>/<branch>". Session ids go into the path
                // unescaped.
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String,String> params = ArrayListMultimap.create();
                params.put("action", "PARAMETERS");
                // The same usercode is sent under both "user" and "usercode".
                params.put("user", usercode);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);

                // The multimap returned here is the one that is sent, so the values put above
                // reach the server only if it carries them over.
                params = AddGlobalParams(params);

                // The listener is optional; a null listener only suppresses progress text.
                if (progressListener != null) {
                    progressListener.onProgressMessage("Downloading Parameters...");
                }

                // The call blocks until the response arrives, so LoadParameters must not run on
                // the main thread.
                JSONObject result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (!result.has("CODE")) {
                        res = ErrorJson(result);
                    } else if (result.getString("CODE").equalsIgnoreCase("0")) {
                        // MESSAGE must be present even on success; getString throws when it is
                        // missing, and the load is then reported as X-0013.
                        res.put(0, result.getString("CODE"));
                        res.put(1, result.getString("MESSAGE"));

                        // The database tables for parameters and access are emptied here, but
                        // refilled only at the createSysParameter and createSysAccess calls after
                        // every parameter and access section has parsed. If anything throws in
                        // between (a bad key, a missing section shape, an empty array element),
                        // both tables stay empty, and the catch below returns X-0013.
                        GLOBAL_SESSION.myDB.clearSysParameter();
                        GLOBAL_SESSION.myDB.clearSysAccess();
                        List<SysParameter> _TempPARAM = new ArrayList<>();
                        List<SysAccess> _TempAccess = new ArrayList<>();
                        GLOBAL_SESSION.SYS_Param.clear();

                        //SYS's Parameters
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading System's Parameters...");
                        }
                        // When a section is absent, its in-memory map stays cleared and it
                        // contributes no rows. A scope that is missing from the response therefore
                        // ends up empty rather than keeping earlier values.
                        if (result.has("SYS_PARAM")) {
                            if (result.get("SYS_PARAM") instanceof JSONArray) {
                                JSONArray CO_PARAM = result.getJSONArray("SYS_PARAM");
                                for (int i = 0; i < CO_PARAM.length(); i++) {
                                    JSONObject jsonObj = CO_PARAM.getJSONObject(i);
                                    // In array form each element must be an object whose first key
                                    // is the parameter number; any further keys in the same
                                    // element are ignored. An empty element makes keys().next()
                                    // throw, and a non-numeric key makes parseInt throw; either
                                    // ends the whole load with X-0013.
                                    String k = jsonObj.keys().next();

                                    SysParameter TempPARAM = new SysParameter();
                                    // Company and branch are stamped from the session, not read
                                    // from the response. Rows therefore belong to whichever
                                    // account is active when the call runs.
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    // MODCODE is the only thing telling the scopes apart in the
                                    // single list written to storage. So paramNO is unique only
                                    // within one MODCODE, and the same number may appear under
                                    // SYS, CO, BR and the rest.
                                    TempPARAM.MODCODE = "SYS";
                                    // The key is parsed once per use; a key like "007" becomes 7,
                                    // so numbers differing only in leading zeros collide.
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = jsonObj.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    // A repeated key in the array form adds two rows to
                                    // _TempPARAM, while this in-memory entry ends up holding the
                                    // later value.
                                    GLOBAL_SESSION.SYS_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                // Object form: every key is a parameter number, e.g.
                                // {"12":"Y","40":"3"} gives two rows, 12 and 40. A section that is
                                // neither an array nor an object makes getJSONObject throw, which
                                // ends the load with X-0013.
                                JSONObject CO_OBJ = result.getJSONObject("SYS_PARAM");
                                for (Iterator<String> iterator = CO_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "SYS";
                                    // The same parsing rules apply in object form: numeric keys
                                    // only, and leading zeros are dropped.
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = CO_OBJ.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.SYS_Param.put(Integer.parseInt(k), CO_OBJ.getString(k));
                                }
                            }
                        }

                        //CO's Parameters
                        GLOBAL_SESSION.CO_Param.clear();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Company's Parameters...");
                        }
                        if (result.has("CO_PARAM")) {
                            if (result.get("CO_PARAM") instanceof JSONArray) {
                                JSONArray CO_PARAM = result.getJSONArray("CO_PARAM");
                                for (int i = 0; i < CO_PARAM.length(); i++) {
                                    JSONObject jsonObj = CO_PARAM.getJSONObject(i);
                                    String k = jsonObj.keys().next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "CO";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = jsonObj.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.CO_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                JSONObject CO_OBJ = result.getJSONObject("CO_PARAM");
                                for (Iterator<String> iterator = CO_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "CO";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = CO_OBJ.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.CO_Param.put(Integer.parseInt(k), CO_OBJ.getString(k));
                                }
                            }
                        }

                        //BR's Parameters
                        GLOBAL_SESSION.BR_Param.clear();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Branch's Parameters...");
                        }
                        if (result.has("BR_PARAM")) {
                            if (result.get("BR_PARAM") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("BR_PARAM");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    String k = jsonObj.keys().next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "BR";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = jsonObj.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.BR_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                JSONObject TEMP_OBJ = result.getJSONObject("BR_PARAM");
                                for (Iterator<String> iterator = TEMP_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "BR";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = TEMP_OBJ.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.BR_Param.put(Integer.parseInt(k), TEMP_OBJ.getString(k));
                                }
                            }
                        }

                        //MOD's Parameters
                        GLOBAL_SESSION.MOD_Param.clear();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Module's Parameters...");
                        }
                        if (result.has("MOD_PARAM")) {
                            if (result.get("MOD_PARAM") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("MOD_PARAM");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    String k = jsonObj.keys().next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "MOD";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = jsonObj.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.MOD_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                JSONObject TEMP_OBJ = result.getJSONObject("MOD_PARAM");
                                for (Iterator<String> iterator = TEMP_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "MOD";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = TEMP_OBJ.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.MOD_Param.put(Integer.parseInt(k), TEMP_OBJ.getString(k));
                                }
                            }
                        }

                        //USER's Parameters
                        GLOBAL_SESSION.USER_Param.clear();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading User's Parameters...");
                        }
                        if (result.has("USER_PARAM")) {
                            if (result.get("USER_PARAM") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("USER_PARAM");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    String k = jsonObj.keys().next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "USER";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = jsonObj.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.USER_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                JSONObject TEMP_OBJ = result.getJSONObject("USER_PARAM");
                                for (Iterator<String> iterator = TEMP_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "USER";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = TEMP_OBJ.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.USER_Param.put(Integer.parseInt(k), TEMP_OBJ.getString(k));
                                }
                            }
                        }

                        //VIP's Parameters
                        GLOBAL_SESSION.VIP_Param.clear();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Loyalty's Parameters...");
                        }
                        if (result.has("VIP_PARAM")) {
                            if (result.get("VIP_PARAM") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("VIP_PARAM");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    String k = jsonObj.keys().next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "VIP";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = jsonObj.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.VIP_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                JSONObject TEMP_OBJ = result.getJSONObject("VIP_PARAM");
                                for (Iterator<String> iterator = TEMP_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "VIP";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = TEMP_OBJ.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.USER_Param.put(Integer.parseInt(k), TEMP_OBJ.getString(k));
                                }
                            }
                        }

                        //Till's Parameters
                        GLOBAL_SESSION.USER_TIL_Param.clear();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Till's Parameters...");
                        }
                        if (result.has("USER_TIL_PARAM")) {
                            if (result.get("USER_TIL_PARAM") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("USER_TIL_PARAM");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    String k = jsonObj.keys().next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "USER_TIL";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = jsonObj.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.USER_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                JSONObject TEMP_OBJ = result.getJSONObject("USER_TIL_PARAM");
                                for (Iterator<String> iterator = TEMP_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "USER_TIL";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = TEMP_OBJ.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.USER_Param.put(Integer.parseInt(k), TEMP_OBJ.getString(k));
                                }
                            }
                        }

                        //DEB's Parameters
                        GLOBAL_SESSION.DEB_Param.clear();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Debtor's Parameters...");
                        }
                        if (result.has("DEB_PARAM")) {
                            if (result.get("DEB_PARAM") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("DEB_PARAM");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    String k = jsonObj.keys().next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "DEB";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = jsonObj.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.DEB_Param.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                JSONObject TEMP_OBJ = result.getJSONObject("DEB_PARAM");
                                for (Iterator<String> iterator = TEMP_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysParameter TempPARAM = new SysParameter();
                                    TempPARAM.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    TempPARAM.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    TempPARAM.MODCODE = "DEB";
                                    TempPARAM.paramNO = Integer.parseInt(k);
                                    TempPARAM.paramValue = TEMP_OBJ.getString(k);
                                    _TempPARAM.add(TempPARAM);

                                    GLOBAL_SESSION.DEB_Param.put(Integer.parseInt(k), TEMP_OBJ.getString(k));
                                }
                            }
                        }

                        //Module Access
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Module's Permissions...");
                        }
                        // Cleared after the progress message, unlike the other maps, but before
                        // any access rows are parsed, so the order has no effect.
                        GLOBAL_SESSION.MOD_Access.clear();
                        if (result.has("MOD_ACCESS")) {
                            if (result.get("MOD_ACCESS") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("MOD_ACCESS");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    String k = jsonObj.keys().next();

                                    // Access rows use the same scheme as parameters: ModCode tells
                                    // MOD from TIL, and AccessNo comes from the JSON key.
                                    SysAccess _TempA = new SysAccess();
                                    _TempA.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    _TempA.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    _TempA.ModCode = "MOD";
                                    _TempA.AccessNo = Integer.parseInt(k);
                                    _TempA.Option = jsonObj.getString(k);
                                    _TempAccess.add(_TempA);

                                    GLOBAL_SESSION.MOD_Access.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                JSONObject TEMP_OBJ = result.getJSONObject("MOD_ACCESS");
                                for (Iterator<String> iterator = TEMP_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysAccess _TempA = new SysAccess();
                                    _TempA.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    _TempA.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    _TempA.ModCode = "MOD";
                                    _TempA.AccessNo = Integer.parseInt(k);
                                    _TempA.Option = TEMP_OBJ.getString(k);
                                    _TempAccess.add(_TempA);

                                    GLOBAL_SESSION.MOD_Access.put(Integer.parseInt(k), TEMP_OBJ.getString(k));
                                }
                            }
                        }

                        //Till Access
                        GLOBAL_SESSION.TIL_Access.clear();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Till's Permissions...");
                        }
                        if (result.has("TIL_ACCESS")) {
                            if (result.get("TIL_ACCESS") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("TIL_ACCESS");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    String k = jsonObj.keys().next();

                                    SysAccess _TempA = new SysAccess();
                                    _TempA.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    _TempA.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    _TempA.ModCode = "TIL";
                                    _TempA.AccessNo = Integer.parseInt(k);
                                    _TempA.Option = jsonObj.getString(k);
                                    _TempAccess.add(_TempA);

                                    GLOBAL_SESSION.TIL_Access.put(Integer.parseInt(k), jsonObj.getString(k));
                                }
                            } else {
                                JSONObject TEMP_OBJ = result.getJSONObject("TIL_ACCESS");
                                for (Iterator<String> iterator = TEMP_OBJ.keys(); iterator.hasNext(); ) {
                                    String k = iterator.next();

                                    SysAccess _TempA = new SysAccess();
                                    _TempA.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
                                    _TempA.Branch = GLOBAL_SESSION.ACCOUNT_BRANCH;
                                    _TempA.ModCode = "TIL";
                                    _TempA.AccessNo = Integer.parseInt(k);
                                    _TempA.Option = TEMP_OBJ.getString(k);
                                    _TempAccess.add(_TempA);

                                    GLOBAL_SESSION.TIL_Access.put(Integer.parseInt(k), TEMP_OBJ.getString(k));
                                }
                            }
                        }

                        // Parameters and access rows from all scopes are written in one batch
                        // each, only after every scope above has parsed. An exception earlier
                        // means nothing from this response reaches these two tables.
                        GLOBAL_SESSION.myDB.createSysParameter(_TempPARAM);
                        GLOBAL_SESSION.myDB.createSysAccess(_TempAccess);

                        //Load Warehouse
                        GLOBAL_SESSION.myDB.clearWH();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Warehouses...");
                        }
                        List<SYSWH> WHList = new ArrayList<>();
                        if (result.has("WH")) {
                            // Unlike the parameter sections, master data is accepted only in array
                            // form. Each element is handed to JSONObjectConvert whole.
                            if (result.get("WH") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("WH");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    // getJSONObject throws on a non-object element instead of
                                    // returning null. One malformed entry therefore stops the
                                    // entire load.
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    if (jsonObj != null) {
                                        WHList.add(JSONObjectConvert.JSON2WH(jsonObj));
                                    }
                                }
                            }
                        }
                        // An empty list is still passed, so the warehouse table ends up empty when
                        // the response has no WH array.
                        GLOBAL_SESSION.myDB.createWH(WHList);

                        //Load SalesRep
                        GLOBAL_SESSION.myDB.clearSalesReps();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Salereps...");
                        }
                        List<SysSalesRep> SalesRepList = new ArrayList<>();
                        if (result.has("REPS")) {
                            if (result.get("REPS") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("REPS");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    if (jsonObj != null) {
                                        SalesRepList.add(JSONObjectConvert.JSON2REPS(jsonObj));
                                    }
                                }
                            }
                        }
                        // Same as warehouses: an absent or non-array REPS leaves the sales rep
                        // table empty.
                        GLOBAL_SESSION.myDB.createSalesReps(SalesRepList);

                        //Load SysTax's Master
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Tax Master...");
                        }
                        GLOBAL_SESSION.myDB.clearSysTax();
                        List<SysTax> TaxList = new ArrayList<>();
                        if (result.has("TAX")) {
                            if (result.get("TAX") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("TAX");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    if (jsonObj != null) {
                                        TaxList.add(JSONObjectConvert.JSON2TAX(jsonObj));
                                    }
                                }
                            }
                        }
                        // Tax rows are written only after the whole TAX array has converted, so a
                        // bad element leaves the tax table empty rather than partly filled.
                        GLOBAL_SESSION.myDB.createSysTax(TaxList);

                        //Load User
                        GLOBAL_SESSION.myDB.clearUsers();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading User...");
                        }
                        // Users, user groups, companies and branches are inserted one row at a
                        // time as they parse, not batched. A failure part-way leaves the earlier
                        // rows of that section stored.
                        if (result.has("USER")) {
                            if (result.get("USER") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("USER");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    if (jsonObj != null) {
                                        GLOBAL_SESSION.myDB.createUser(JSONObjectConvert.JSON2USER(jsonObj));
                                    }
                                }
                            }
                        }

                        //Load UserGroup
                        GLOBAL_SESSION.myDB.clearUserGroups();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Usergroup...");
                        }
                        if (result.has("USERGROUP")) {
                            if (result.get("USERGROUP") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("USERGROUP");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    if (jsonObj != null) {
                                        GLOBAL_SESSION.myDB.createUserGroup(JSONObjectConvert.JSON2USERGROUP(jsonObj));
                                    }
                                }
                            }
                        }

                        //Load TXTP
                        GLOBAL_SESSION.myDB.clearTXTPs();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Transaction Types...");
                        }
                        List<SysTxTp> TXTPList = new ArrayList<>();
                        if (result.has("TXTP")) {
                            if (result.get("TXTP") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("TXTP");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    if (jsonObj != null) {
                                        TXTPList.add(JSONObjectConvert.JSON2TXTP(jsonObj));
                                    }
                                }
                            }
                        }
                        // Transaction types follow the batch pattern, so the table is empty if
                        // TXTP is missing or any element fails to convert.
                        GLOBAL_SESSION.myDB.createTXTP(TXTPList);

                        //Load Company Info
                        GLOBAL_SESSION.myDB.clearSysCompany();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Company...");
                        }
                        if (result.has("CO")) {
                            if (result.get("CO") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("CO");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    if (jsonObj != null) {
                                        GLOBAL_SESSION.myDB.createSysCompany(JSONObjectConvert.JSON2COMPANY(jsonObj));
                                    }
                                }
                            }
                        }

                        //Load Branch Info
                        GLOBAL_SESSION.myDB.clearSysBranch();
                        if (progressListener != null) {
                            progressListener.onProgressMessage("Loading Branch...");
                        }
                        if (result.has("BRANCH")) {
                            if (result.get("BRANCH") instanceof JSONArray) {
                                JSONArray ARR_PARAM = result.getJSONArray("BRANCH");
                                for (int i = 0; i < ARR_PARAM.length(); i++) {
                                    JSONObject jsonObj = ARR_PARAM.getJSONObject(i);
                                    if (jsonObj != null) {
                                        GLOBAL_SESSION.myDB.createSysBranch(JSONObjectConvert.JSON2BRANCH(jsonObj));
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-zero CODE with an empty MESSAGE gets a fixed local message, so
                        // slot 1 is never blank on this path. A missing MESSAGE key throws instead
                        // and is reported as X-0013.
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
                    // A null result is reported with the configured ServerURL and whatever text
                    // FailedResultTips holds. This method only reads that builder and never clears
                    // it, so earlier text is still included.
                    res.put(0, "X-NULL");
                    res.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                    res.put(2, "");
                }
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            // getMessage() can be null, for example on a NullPointerException, so slot 1 may hold
            // null on this path.
            res.put(1, ex.getMessage());
            res.put(2, "");
        }
        return res;
    }
}
