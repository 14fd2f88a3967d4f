/*
 * Keeps one process-wide session in static fields: the context, the local LiteDB, the server
 * connection, numbered device settings, printer and slip options, parameter and access maps, and
 * the price grids. ini must run first, because it opens the database, copies the numbered settings
 * into fields, picks an AppProfile and creates the connection that later calls use.
 * LoadLocalParameters fills the parameter and access maps from the database, or asks the server
 * when company or branch parameters are missing. CheckTillSecurity, CheckUserAccess and
 * LoadStockPrice then read those maps, and LoadStockPrice rebuilds PRICEGRID for one trolley item.
 * StartSpeak creates a TextToSpeech engine on first use and holds one phrase until the engine is
 * ready.
 */
package com.solrinix.genesis_core.control;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.DEBMaster;
import com.solrinix.genesis_core.model.MaxCustGrid;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.model.POSTillMaster;
import com.solrinix.genesis_core.model.PROMO_CONTRACT_SUPPLIER;
import com.solrinix.genesis_core.model.PriceGrid;
import com.solrinix.genesis_core.model.PromoFreeGrid;
import com.solrinix.genesis_core.model.STKCprDet;
import com.solrinix.genesis_core.model.STKLIVE;
import com.solrinix.genesis_core.model.STKPrice;
import com.solrinix.genesis_core.model.TrolleyItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


/**
 * Every member is static, so all callers in the process read and change the same values. Fields
 * change only through the assignments in ini, ChangeDBSettings, SignOut's database clears,
 * LoadLocalParameters, GetLocation, LoadStockPrice and the speech methods.
 */
public class GLOBAL_SESSION {
    /**
     * Formats a four-digit year, then month and day, separated by slashes, using the default
     * locale because no locale is given.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Set by ini. IniVoice uses it to build the speech engine and SignOut uses it to open the
     * shared preferences, so both need ini to have run.
     */
    public static Context CurrentContext; // Current PRocess Package Context
    /**
     * Stays null until the end of ini's inner try block. LoadLocalParameters and LoadStockPrice
     * call it without checking for null.
     */
    public static ServerConnection connection; //  Our Injected Connection Link to the Server
    /**
     * Keyed by the setting numbers listed in ini. ini and ChangeDBSettings replace the whole map
     * with a fresh read from LiteDB.
     */
    public static SparseArray<String> SETTINGS = new SparseArray<>();
    /**
     * Null until ini runs. Every database call in this class goes through it.
     */
    public static LiteDB myDB = null;

    /**
     * Filled once in ini from Utils.getMAC_Address.
     */
    public static String DEVICEID = "";
    /**
     * Both coordinates stay at 0.0 until GetLocation gets a reading, and they keep the last
     * reading when a later attempt fails.
     */
    public static double LONGITUDE = 0.0D;
    public static double LATITUDE = 0.0D;

    /**
     * Built the first time GetLocation runs with permission granted, from the activity passed
     * then, and reused after that.
     */
    public static GPSTracker gpsTracker;

    public static String IMAGE_CODE = "IMAGESMALL"; // THE IMAGE Size to Pull

    /**
     * These four account keys come from settings 1 to 4 only when SETTINGS has entries. Otherwise
     * they stay empty, and LoadLocalParameters then filters by empty company and branch.
     */
    public static String CUSTOMER_ID = "";
    public static String DEBTOR_ACCOUNT = "";
    public static String ACCOUNT_COMPANY = "";
    public static String ACCOUNT_BRANCH = "";
    /**
     * May stay null when LiteDB holds no profile for the app id. LoadLocalParameters checks for
     * null. ChangeDBSettings reads it directly, so there a null profile ends in the caught
     * exception.
     */
    public static AppProfile CurrentProfile = null;
    public static String APP_VERSION = "";
    /**
     * While false, StartSpeak shuts down and drops any engine instead of speaking.
     */
    public static boolean SPEECH = false;

    /**
     * LoadStockPrice clears and refills PRICEGRID on every call. It only appends to MAXCUSTGRID
     * and PROMOFREEGRID, so those keep rows from earlier calls.
     */
    public static List<PriceGrid> PRICEGRID = new ArrayList<>();
    public static List<MaxCustGrid> MAXCUSTGRID = new ArrayList<>();
    public static List<PromoFreeGrid> PROMOFREEGRID = new ArrayList<>();

    public static TextToSpeech myVoice;
    /**
     * Holds at most one phrase. The init listener clears it whether or not initialisation
     * succeeded.
     */
    private static String pendingWords = null; // words waiting for the voice to be ready

    public static String HTTP_PROTOCOL = "https://"; // default protocol, overridden by setting 5
    public static String CLOUDHOST = "cloud-host.example"; // default cloud host, overridden by setting 7

    // ----------------------------------------------------------
    public static String PRINTER_DEVICE = "NET"; // NET="ETHERNET" USB=USB ATTACHED
    /**
     * The network and USB printer fields come from settings 21 to 25, and the CPCL fields below
     * come from settings 30 to 35. None of them gets a default in ini, so a missing setting leaves
     * an empty string.
     */
    public static String PRINTER_IP = "";
    public static String PRINTER_PORT = "";
    public static String PRINTER_MACID = "";
    public static String PRINTER_PRODUCTID = "";
    public static String PRINTER_VENDORID = "";
    public static String PRINTER_CPCL_USB_PRODUCTID = "";
    public static String PRINTER_CPCL_USB_VENDORID = "";
    public static String PRINTER_CPCL_WIFI_ADDRESS = "";
    public static String PRINTER_CPCL_BT_ADDRESS = "";
    public static String PRINTER_CPCL_PAPER_TYPE = "";
    public static String PRINTER_CPCL_PAPER_SIZE = "";
    /**
     * Setting 26 replaces this in ini, and an empty setting brings back "-".
     */
    public static String SLIP_LINE_CHAR = "-";
    /**
     * Starts at 41. ini replaces it with setting 27 parsed as an int and uses 42 when that parses
     * to zero, so once settings exist the default in effect is 42.
     */
    public static int SLIP_LINE_CHAR_TOTALS = 41;
    /**
     * True only when setting 28 equals "Y" exactly, since the check is case-sensitive.
     */
    public static boolean ASK_TO_CUT_SLIP = false;
    /**
     * Same rule as above, applied to setting 29.
     */
    public static boolean ALLOW_PAGINATION = false;
    // ----------------------------------------------------------

    public static SparseArray<String> SYS_Param = new SparseArray<>(); // SYSTEM PARAMETERS
    /**
     * LoadLocalParameters loads each of these maps from LiteDB by type code ("CO", "BR" and so on)
     * for the current company and branch. Company key 7 and user key 7 drive CheckTillSecurity,
     * company key 67 sets the debtor-deal priority, and branch key 6 is used as a price code in
     * LoadStockPrice.
     */
    public static SparseArray<String> CO_Param = new SparseArray<>(); // COMPANY PARAMETERS
    public static SparseArray<String> BR_Param = new SparseArray<>(); // BRANCH PARAMETERS

    /**
     * Loaded under type code "MOD".
     */
    public static SparseArray<String> MOD_Param = new SparseArray<>(); // MODULE PARAMETERS

    /**
     * Its key 7, when not empty, overrides company key 7 in CheckTillSecurity.
     */
    public static SparseArray<String> USER_Param = new SparseArray<>(); // USER PARAMETERS
    /**
     * Loaded under type code "VIP".
     */
    public static SparseArray<String> VIP_Param = new SparseArray<>(); // VIP PARAMETERS
    /**
     * Loaded under type code "USER_TIL".
     */
    public static SparseArray<String> USER_TIL_Param = new SparseArray<>();

    /**
     * Read by CheckUserAccess. Each key is an access number and each value is one of the codes Y,
     * S or D, or anything else, which counts as not allowed.
     */
    public static SparseArray<String> MOD_Access = new SparseArray<>(); // MODULE AUTH
    /**
     * Loaded from the access table under type code "TIL".
     */
    public static SparseArray<String> TIL_Access = new SparseArray<>();

    /**
     * Loaded under type code "DEB".
     */
    public static SparseArray<String> DEB_Param = new SparseArray<>(); // DEBTOR PARMS

    // SUPERVISOR ITEMS
    public static SparseArray<String> CO_Param_Super = new SparseArray<>(); // COMPANY PARAMETERS
    public static SparseArray<String> BR_Param_Super = new SparseArray<>(); // BRANCH PARAMETERS

    public static SparseArray<String> MOD_Param_Super = new SparseArray<>(); // MODULE PARAMETERS

    public static SparseArray<String> USER_Param_Super = new SparseArray<>(); // USER PARAMETERS
    public static SparseArray<String> VIP_Param_Super = new SparseArray<>(); // VIP PARAMETERS
    public static SparseArray<String> USER_TIL_Param_Super = new SparseArray<>();

    public static SparseArray<String> MOD_Access_Super = new SparseArray<>();
    public static SparseArray<String> TIL_Access_Super = new SparseArray<>();

    public static SparseArray<String> DEB_Param_Super = new SparseArray<>(); // DEBTOR PARMS

    /**
     * Runs its steps in a set order: database, settings, device id and version, settings copied
     * into fields, and then the connection. Both try blocks only print exceptions, so ini never
     * throws, and a failure partway leaves the later fields at their previous values.
     */
    public static void ini(Context newcontext, String AppID) {
        try {
            CurrentContext = newcontext;

            // Every other method in this class that touches the database relies on this instance.
            myDB = new LiteDB(CurrentContext);        //Instance of Local Device Database
            // When the table is empty, the whole mapping block below is skipped and every field
            // keeps its declared default. Only the connection is then created.
            SETTINGS = myDB.getSettings(); // local settings upfront

            DEVICEID = Utils.getMAC_Address(newcontext);
            APP_VERSION = Utils.getMyVersion(CurrentContext);

            try {
                // The numbering below is how the setting keys map to fields. Number 6 is not read
                // here, and 15 to 19 are not read by ini.
                if (SETTINGS.size() > 0) {
                    //  1. Customer     2. Acc_Comp     3. Acc_Branch    4. Debtor Account
                    // 5. PROTOCOL			6. DUMMY	7. CLOUDHOST
                    // 8. LOCALSERVER 		9. PORTNO				10. DB Host
                    // 11. DB Port			12. DB Name		13.DB USER
                    // 14. DB PWD

                    // PRIMARY
                    // 15. DB Host 			16. DB Port				17. DB Name
                    // 18. DB USER			19. DB USER
                    // NETWORK PRINTER
                    // 20. NET_PRINTER_DEVICE  21. NET_PRINTER_IP 	22. NET_PRINTER_PORT
                    // USB PRINTER
                    // 23. USB_PRINTER_MACID    24. USB_PRINTER_PRODUCTID	25. USB_PRINTER_VENDORID
                    // SLIP LAYOUT
                    // 26. SLIP_LINE_CHAR		27. SLIP_LINE_CHAR_TOTALS	28. ASK_TO_CUT_SLIP
                    // 29. ALLOW_PAGINATION
                    // 30. CPCL_USB_PRODUCTID   31.CPCL_USB_VENDORID        32.CPCL_WIFI_ADDRESS
                    // 33. CPCL_BT_ADDRESS  34.CPCL_PAPER_SIZE              35 CPCL_PAPER_TYPE

                    CUSTOMER_ID = Utils.Number_Map_String(SETTINGS, 1);
                    ACCOUNT_COMPANY = Utils.Number_Map_String(SETTINGS, 2);
                    ACCOUNT_BRANCH = Utils.Number_Map_String(SETTINGS, 3);
                    DEBTOR_ACCOUNT = Utils.Number_Map_String(SETTINGS, 4);

                    String xAPPID = AppID;
                    // Looks for a profile that matches the app id and all four account keys. If
                    // none matches, the first profile stored for the app id is used. If the app
                    // has no profiles at all, CurrentProfile stays null.
                    CurrentProfile = myDB.getAppProfile(xAPPID, CUSTOMER_ID, DEBTOR_ACCOUNT, ACCOUNT_COMPANY, ACCOUNT_BRANCH);

                    if (CurrentProfile == null && myDB.getAppProfiles(xAPPID).size() > 0) {
                        CurrentProfile = myDB.getAppProfiles(xAPPID).get(0);
                    }

                    HTTP_PROTOCOL = Utils.Number_Map_String(SETTINGS, 5);
                    if (HTTP_PROTOCOL.isEmpty()) {
                        HTTP_PROTOCOL = "https://";
                    }
                    // An empty setting 7 brings back the built-in host.
                    CLOUDHOST = Utils.Number_Map_String(SETTINGS, 7);
                    if (CLOUDHOST.isEmpty()) {
                        CLOUDHOST = "cloud-host.example";
                    }

                    // 20. NET_PRINTER_DEVICE  21. NET_PRINTER_IP 	22. NET_PRINTER_PORT
                    // 23. USB_PRINTER_MACID    24. USB_PRINTER_PRODUCTID	25. USB_PRINTER_VENDORID

                    // "NET"= ETHERNET NET/WIFI  "USB"=USB

                    PRINTER_DEVICE = Utils.Number_Map_String(SETTINGS, 20);
                    // An empty setting 20 gives "NET", the network printer mode.
                    if (PRINTER_DEVICE.isEmpty()) {
                        PRINTER_DEVICE = "NET";
                    }
                    PRINTER_IP = Utils.Number_Map_String(SETTINGS, 21);
                    PRINTER_PORT = Utils.Number_Map_String(SETTINGS, 22);
                    PRINTER_MACID = Utils.Number_Map_String(SETTINGS, 23);
                    PRINTER_PRODUCTID = Utils.Number_Map_String(SETTINGS, 24);
                    PRINTER_VENDORID = Utils.Number_Map_String(SETTINGS, 25);
                    // 26. SLIP_LINE_CHAR		27. SLIP_LINE_CHAR_TOTALS
                    SLIP_LINE_CHAR = Utils.Number_Map_String(SETTINGS, 26);
                    if (SLIP_LINE_CHAR.isEmpty()) {
                        SLIP_LINE_CHAR = "-";
                    }

                    // Any value that String2Int turns into 0 is replaced by 42. For example,
                    // setting 27 = "48" gives 48, while "0" gives 42.
                    SLIP_LINE_CHAR_TOTALS = Utils.String2Int(Utils.Number_Map_String(SETTINGS, 27));
                    if (SLIP_LINE_CHAR_TOTALS == 0) {
                        SLIP_LINE_CHAR_TOTALS = 42;
                    }

                    //ASK_TO_CUT_SLIP
                    ASK_TO_CUT_SLIP = Utils.Number_Map_String(SETTINGS, 28).equals("Y");

                    // ALLOW_PAGINATION
                    ALLOW_PAGINATION = Utils.Number_Map_String(SETTINGS, 29).equals("Y");

                    //30. CPCL_USB_PRODUCTID
                    PRINTER_CPCL_USB_PRODUCTID = Utils.Number_Map_String(SETTINGS, 30);

                    //31.CPCL_USB_VENDORID
                    PRINTER_CPCL_USB_VENDORID = Utils.Number_Map_String(SETTINGS, 31);
                    //32.CPCL_WIFI_ADDRESS
                    PRINTER_CPCL_WIFI_ADDRESS = Utils.Number_Map_String(SETTINGS, 32);
                    //33. CPCL_BT_ADDRESS
                    PRINTER_CPCL_BT_ADDRESS = Utils.Number_Map_String(SETTINGS, 33);
                    //34.CPCL_PAPER_SIZE
                    PRINTER_CPCL_PAPER_SIZE = Utils.Number_Map_String(SETTINGS, 34);
                    //35. CPCL_PAPER_TYPE
                    PRINTER_CPCL_PAPER_TYPE = Utils.Number_Map_String(SETTINGS, 35);

                }
                // Created only after the fields above are assigned. An exception during the
                // mapping jumps past this line and leaves connection as it was.
                connection = new ServerConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches which database the current profile treats as primary, saves the profile and reloads
     * SETTINGS. If the secondary host is set, the two sets swap: primary A and secondary B become
     * primary B and secondary A, and a second call restores them. If only the primary host is set,
     * the secondary becomes a copy of the primary. If both are empty, nothing changes, but the
     * profile is still saved.
     */
    public static void ChangeDBSettings() {
        try {
            // PRIMARY DB
            String DB_HOST = CurrentProfile.Primary_DB_HOST;
            String DB_PORT = CurrentProfile.Primary_DB_PORT;
            String DB_NAME = CurrentProfile.Primary_DB_NAME;
            String DB_USER = CurrentProfile.Primary_DB_USER;
            String DB_PWD = CurrentProfile.Primary_DB_PWD;

            // SECONDARY DB
            String SEC_DB_HOST = CurrentProfile.Secondary_DB_HOST;
            String SEC_DB_PORT = CurrentProfile.Secondary_DB_PORT;
            String SEC_DB_NAME = CurrentProfile.Secondary_DB_NAME;
            String SEC_DB_USER = CurrentProfile.Secondary_DB_USER;
            String SEC_DB_PWD = CurrentProfile.Secondary_DB_PWD;

            // The secondary host alone decides this branch. The other four secondary values are
            // copied even when they are empty.
            if (!SEC_DB_HOST.isEmpty()) {
                CurrentProfile.Primary_DB_HOST = SEC_DB_HOST;
                CurrentProfile.Primary_DB_PORT = SEC_DB_PORT;
                CurrentProfile.Primary_DB_NAME = SEC_DB_NAME;
                CurrentProfile.Primary_DB_USER = SEC_DB_USER;
                CurrentProfile.Primary_DB_PWD = SEC_DB_PWD;

                CurrentProfile.Secondary_DB_HOST = DB_HOST;
                CurrentProfile.Secondary_DB_PORT = DB_PORT;
                CurrentProfile.Secondary_DB_NAME = DB_NAME;
                CurrentProfile.Secondary_DB_USER = DB_USER;
                CurrentProfile.Secondary_DB_PWD = DB_PWD;

            } else if (!DB_HOST.isEmpty()) {

                // The Primary fields are rewritten with their own values, so the only real effect
                // is that the secondary set becomes a copy of the primary.
                CurrentProfile.Primary_DB_HOST = DB_HOST;
                CurrentProfile.Primary_DB_PORT = DB_PORT;
                CurrentProfile.Primary_DB_NAME = DB_NAME;
                CurrentProfile.Primary_DB_USER = DB_USER;
                CurrentProfile.Primary_DB_PWD = DB_PWD;

                CurrentProfile.Secondary_DB_HOST = DB_HOST;
                CurrentProfile.Secondary_DB_PORT = DB_PORT;
                CurrentProfile.Secondary_DB_NAME = DB_NAME;
                CurrentProfile.Secondary_DB_USER = DB_USER;
                CurrentProfile.Secondary_DB_PWD = DB_PWD;

            }

            // save current profile
            myDB.updateAppProfile(CurrentProfile);

            // Reloaded after the profile is saved, so SETTINGS reflects whatever the database
            // holds at this point.
            SETTINGS = myDB.getSettings(); // local settings upfront

        } catch (Exception e) {
            // Any failure, including a null CurrentProfile or a null host string, is printed, and
            // the method returns without saving.
            e.printStackTrace();
        }
    }

    /**
     * Clears the stored access and parameter tables in LiteDB, then blanks the session keys in
     * shared preferences. The static maps such as CO_Param keep their values in memory. The next
     * LoadLocalParameters reads the now empty tables and so goes to the server.
     */
    public static void SignOut(String APPID) {
        try {
            myDB.clearSysAccess();
            myDB.clearSysParameter();

            // The preferences file is named by the app_name string resource and opened in private
            // mode. Other code must use the same name to see these resets.
            SharedPreferences sharedpreferences = CurrentContext.getSharedPreferences(CurrentContext.getString(R.string.app_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();

            editor.putString("ACCOUNT", "");
            editor.putString("USERCODE", "");
            editor.putString("USERNAME", "");
            editor.putString("USERGROUP", "");
            editor.putString("USERSUPER", "");

            // TILLMAC TILL NO
            editor.putString("TILLNO", "");
            editor.putString("TILLMAC", "");
            editor.putString("TILLPORTNO", "");

            editor.putString("TILLATTACHSCALE", "");
            editor.putString("DEFACCOUNT", "");
            editor.putString("SALESREP", "");
            editor.putString("ACCOUNT_PRICECODE", "");	 // DEBTOR NORMAL PRICE CODE
            editor.putString("PRICECODE", ""); // the active debtor price
            editor.putString("CO", "");
            editor.putString("BRANCH", "");

            editor.putString("DEFSALESREP", "");
            editor.putString("DEFWH", ""); // THIS IS THE DEFAULT WAREHOUSE FOR THE ACCOUNT

            editor.putString("CURRENT_COUNTERNAME", "");
            editor.putString("CURRENT_BATCHNO", ""); // THIS IS THE CURRENT EXTRACT BATCH NUMBER
            editor.putString("CURRENT_LOCALNO", "");

            // The selection is reset to "A" rather than to an empty string, and the counter id is
            // reset to the int 0.
            editor.putString("CURRENT_EXTRACT_SELECTION", "A");
            editor.putInt("CURRENT_COUNTER_ID", 0);

            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();


        } catch (Exception e) {
            // If clearing the database throws, none of the preference keys are reset.
            e.printStackTrace();
        }
    }


    /**
     * Without the fine-location permission, this only asks for it with request code 101 and
     * returns. The answer goes to the activity's permission callback, so coordinates are read on a
     * later call. With permission granted, the coordinates change only when the tracker reports
     * that it can get a location.
     */
    public static void GetLocation(Activity xself) {
        try {
            if (ContextCompat.checkSelfPermission(xself, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(xself, new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, 101);

            } else {
                if (gpsTracker == null) {
                    // Built from whichever activity is passed first, and later calls reuse it even
                    // when they pass a different activity.
                    gpsTracker = new GPSTracker(xself);
                }
                if (gpsTracker.canGetLocation()) {
                    LATITUDE = gpsTracker.getLatitude();
                    LONGITUDE = gpsTracker.getLongitude();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // This is a preload of parameters that may or may not have been done during the installation
    public static SparseArray<String> LoadLocalParameters(MyAppActivity owner, String APPID, String MODULE, String USERCODE, String VersioN) {
        // The reply uses key 0 for the status, where "0" means success, key 1 for a message and
        // key 2 for extra text. Local tables are read first. The server is contacted only when
        // company or branch parameters are missing, and the method then returns whatever
        // connection.LoadParameters returns.
        SparseArray<String> ResponsePairs = new SparseArray<>();
        // Every map is filtered by ACCOUNT_COMPANY and ACCOUNT_BRANCH, so ini must have loaded
        // those values before this call.
        SYS_Param = myDB.getSysParameters("SYS", ACCOUNT_COMPANY, ACCOUNT_BRANCH);
        CO_Param = myDB.getSysParameters("CO", ACCOUNT_COMPANY, ACCOUNT_BRANCH);
        BR_Param = myDB.getSysParameters("BR", ACCOUNT_COMPANY, ACCOUNT_BRANCH);
        MOD_Param = myDB.getSysParameters("MOD", ACCOUNT_COMPANY, ACCOUNT_BRANCH);
        USER_Param = myDB.getSysParameters("USER", ACCOUNT_COMPANY, ACCOUNT_BRANCH);
        USER_TIL_Param = myDB.getSysParameters("USER_TIL", ACCOUNT_COMPANY, ACCOUNT_BRANCH);
        MOD_Access = myDB.getSysAccesses("MOD", ACCOUNT_COMPANY, ACCOUNT_BRANCH);
        TIL_Access = myDB.getSysAccesses("TIL", ACCOUNT_COMPANY, ACCOUNT_BRANCH);
        DEB_Param = myDB.getSysParameters("DEB", ACCOUNT_COMPANY, ACCOUNT_BRANCH);
        VIP_Param = myDB.getSysParameters("VIP", ACCOUNT_COMPANY, ACCOUNT_BRANCH);



        // An empty company map or an empty branch map is enough to force the server path, even if
        // the other maps have data.
        if (CO_Param.size() == 0 || BR_Param.size() == 0) {
            int xhttptry = 0;
            boolean resNet = false;
            do {
                String oldhttps = HTTP_PROTOCOL;

                xhttptry++;

                resNet = Utils.serverAvailable(connection.ServerURL);

                if (!resNet) {
                    // switch protocol and rebuild the server URL
                    if (oldhttps.equalsIgnoreCase("http://")) {
                        myDB.updateSetting(5, "https://");
                        HTTP_PROTOCOL = "https://";
                    } else {
                        myDB.updateSetting(5, "http://");
                        HTTP_PROTOCOL = "http://";
                    }

                    // A profile whose ServerType is "LOCAL" points the URL at its LocalServer.
                    // Otherwise the URL uses CLOUDHOST, in the form protocol + host + "/".
                    if (CurrentProfile != null && CurrentProfile.ServerType.equalsIgnoreCase("LOCAL")) {
                        connection.ServerURL = HTTP_PROTOCOL + CurrentProfile.LocalServer + "/";
                        connection.ServerHost = CurrentProfile.LocalServer;
                    } else {
                        connection.ServerURL = HTTP_PROTOCOL + CLOUDHOST + "/";
                        connection.ServerHost = CLOUDHOST;
                    }
                }
            }
            while ((xhttptry < 2) && ((resNet == false)));
            // Runs even when both reachability checks failed. Status text goes to owner only when
            // owner is not null.
            ResponsePairs = connection.LoadParameters(APPID, MODULE, USERCODE, VersioN, (status) -> {
                if (owner != null) {
                    owner.publishStatus(status);
                }
            });
            return ResponsePairs;

        } else {
            // The local tables already hold company and branch data, so the method reports success
            // without contacting the server.
            ResponsePairs.put(0, "0");
            ResponsePairs.put(1, "Done");
            ResponsePairs.put(2, "");
        }
        return ResponsePairs;
    }

    public static void LoadStockPrice(String APPID, String MODULE, String USERCODE, String APP_VERSION, TrolleyItem stk, DEBMaster curDEB) {
        // FIND ALL THE PRICES
        // TAG THEM
        PRICEGRID.clear();
        // Step 1: Stock Price Grid
        List<STKLIVE> stocklines = connection.GetStockLives(APPID, MODULE, USERCODE, APP_VERSION, stk.getStockCode(), stk.getLinkCode(), stk.getPriceCode(), stk.getWH(), 0, 0, false);
        // Starts from a very large value so that the first price line always replaces it. Because
        // the test is ">=", a later line with an equal Incl replaces an earlier one. The method
        // clears PRICEGRID, adds default, deal, contract and supplier rows, and finally sorts
        // PRICEGRID with PriceGrid's own ordering.
        float ini_cost = 1.0E12f;
        STKLIVE main_price = null;
        STKLIVE deal_price = null;
        // Of these four values, only OnHand is filled in again below.
        stk.setOnHand(0);
        stk.setExcl(0);
        stk.setIncl(0);
        stk.setPrice(0);
        // The code treats line type 0 as on-hand quantity, type 1 as a candidate base price and
        // type 2 as the debtor deal, and ignores every other type.
        for (STKLIVE LINE : stocklines) {
            switch (LINE.LINE) {
               case 0:
                    // With zero units, on-hand stays 0 and no division happens. For example,
                    // ONHAND 24 with 6 units gives 4.0, rounded to five decimals.
                    if (stk.getUnits() != 0) {
                        stk.setOnHand(Utils.sg_RoundTo(LINE.ONHAND / stk.getUnits(),5));
                    }
                    break;

                case 1:
                    // Keeps the type-1 line with the lowest Incl. For example, lines at 12.50 and
                    // 11.00 leave main_price at the 11.00 line.
                    if (ini_cost >= LINE.Incl) {
                        ini_cost = LINE.Incl;
                        main_price = LINE;
                    }
                    break;
                case 2:
                    // When there are several type-2 lines, the last one wins.
                    deal_price = LINE;
                    break;
            }
        }

        // THE BASE PRICE -- THE PRIMARY PRICE
        if (main_price != null) {

            // The base row has priority "9", covers quantities from 0.01 to 999999 and uses code
            // "DEFLT". It copies the price level's discount limits.
            PriceGrid price = new PriceGrid();

            price.Prty = "9";
            price.Description = main_price.Description;

            price.PriceExcl = main_price.Excl;
            price.PriceIncl = main_price.Incl;

            price.FromQty = 0.01F;
            price.ToQty = 999999.0f;
            price.MinBuy = 1.0f;
            price.DebDeal = "N";

            price.PromoCode = ""; // CAN BE PROMOCODE OR PRICECODE
            price.PriceCode = stk.getPriceCode();
            price.ValidFrom = main_price.FromDate;
            price.ValidTo = main_price.ToDate;

            // Price Discounts from Price Level
            price.DiscP = main_price.DiscP;
            price.DiscV = main_price.DiscV;
            price.MaxDiscP = main_price.MaxDiscP;
            price.MaxDiscV = main_price.MaxDiscV;

            price.FreeStCode = "";
            price.FreeLCode = "";
            price.FreeDescr = "";
            price.FreeQty = 0.0F;
            price.FreePer = 0.0F;

            price.PromoNo = "";
            price.BranchPrice = "";
            price.Max_Cust = 0.0f;
            price.SaleQty = 0.0f;

            price.FromTime = "";
            price.ToTime = "";


            price.Code = "DEFLT";
            price.DealDate = "";
            price.DealTime = "";
            price.DealUser = "";

            price.Effective_Price_Excl = main_price.Excl;
            price.Scale_Contract = "N";

            PRICEGRID.add(price);
        }
        if (deal_price != null) {

            PriceGrid price = new PriceGrid();
            // Company parameter 67 set to "Y" (ignoring case) gives the deal priority "0". Any
            // other value gives "1".
            if (Utils.Number_Map_String(CO_Param, 67).equalsIgnoreCase("Y")) {
                price.Prty = "0";
            } else {
                price.Prty = "1";
            }
            price.Description = "Debtors Deal";

            price.PriceExcl = deal_price.Excl;
            price.PriceIncl = deal_price.Incl;

            price.FromQty = 0.01F;
            price.ToQty = 999999.0f;
            price.MinBuy = 1.0f;
            price.DebDeal = "Y";

            price.PromoCode = ""; // CAN BE PROMOCODE OR PRICECODE
            price.PriceCode = "";
            price.ValidFrom = deal_price.FromDate;
            price.ValidTo = deal_price.ToDate;

            // NO DISCOUNTS RULES
            price.DiscP = 0.0f;
            price.DiscV = 0.0f;
            price.MaxDiscP = 0.0f;
            price.MaxDiscV = 0.0f;

            price.FreeStCode = "";
            price.FreeLCode = "";
            price.FreeDescr = "";
            price.FreeQty = 0.0F;
            price.FreePer = 0.0F;

            price.PromoNo = deal_price.PromoNo;
            price.BranchPrice = "";
            price.Max_Cust = 0.0f;
            price.SaleQty = 0.0f;

            price.FromTime = "";
            price.ToTime = "";

            price.Code = "DDEAL";
            price.DealDate = deal_price.DealDate;
            price.DealTime = deal_price.DealTime;
            price.DealUser = deal_price.DealUser;

            price.Effective_Price_Excl = deal_price.Excl;
            price.Scale_Contract = "N";

            PRICEGRID.add(price);

        }

        // curDEB must not be null. Contract and supplier promotions are added only for debtors
        // whose AllowPromo is "Y".
        if (curDEB.AllowPromo.equalsIgnoreCase("Y")) {

            // get the active promotion rules
            List<STKCprDet> PROMO_CONTRACT_PRICE = myDB.getPROMO_CONTRACT_PRICE(stk.getStockCode(), stk.getLinkCode());
            // Each contract rule can add one PRICEGRID row, plus up to one MaxCustGrid row and one
            // PromoFreeGrid row.
            for (STKCprDet promo : PROMO_CONTRACT_PRICE) {

                // The first rule with PriceRule "D" ends the whole loop, so rules listed after it
                // are skipped, while rows for earlier rules are already added.
                if (promo.PriceRule.equalsIgnoreCase("D")) {
                    break; // one time deal for all of the promotions
                }

                //  DISCOUNT PRICE
                float wPriceExcl = promo.PRICEEXCL;
                float wPriceIncl = promo.PRICEINCL;
                float wVATRate = Utils.sld_GetVATRate(promo.VATCode);
                float wDiscountPerc = promo.DISCOUNTPERC;
                // Find the Price we are looking for
                if (wPriceIncl == 0 && !promo.PriceRule.equalsIgnoreCase("D") && !promo.PRCODE.isEmpty()) {
                    // LOOK DOES A PROMOTIONAL PRICE EXIST
                    List<STKPrice> PRICETBL = connection.GetStockPrices(APPID, MODULE, USERCODE, APP_VERSION, stk.getStockCode(), stk.getLinkCode(), promo.PRCODE, 0, 0, false);
                    // Uses the first row the server returns for the rule's price code. An empty
                    // result leaves the rule's own prices in place.
                    if (!PRICETBL.isEmpty()) {
                        wPriceExcl = PRICETBL.get(0).Excl;
                        wPriceIncl = PRICETBL.get(0).Incl;
                    }
                    // When still zero, branch parameter 6 is used as the price code for a second
                    // lookup.
                    if (wPriceExcl == 0) {
                        // FALL BACK TO THE BRANCH PRICE CODE
                        List<STKPrice> BRANCHPRICETBL = connection.GetStockPrices(APPID, MODULE, USERCODE, APP_VERSION, stk.getStockCode(), stk.getLinkCode(), Utils.Number_Map_String(BR_Param, 6), 0, 0, false);
                        if (!BRANCHPRICETBL.isEmpty()) {
                            wPriceExcl = BRANCHPRICETBL.get(0).Excl;
                            wPriceIncl = BRANCHPRICETBL.get(0).Incl;
                        }

                    }
                }

                // Check is on discounting
                float wDiscExcl = wPriceExcl;
                // For example, a price of 100.00 with a 15% discount and two sell decimals gives a
                // discount of 15.00 and an effective exclusive price of 85.00.
                if (wDiscountPerc != 0) {
                    float wDiscount = Utils.sg_RoundTo(wPriceExcl * (wDiscountPerc / 100.0f), stk.getSellDecimal());
                    wDiscExcl = wPriceExcl - wDiscount;
                    float wDiscIncl = Utils.sg_RoundTo(wDiscExcl * 1.0f + (wVATRate / 100), stk.getSellDecimal());
                }

                // Free Stock
                if (!promo.FREESTOCKCODE.isEmpty()) {
                    // When a free item has a price under the rule's price code, its exclusive
                    // price becomes the effective price. A negative result becomes the working
                    // price minus 1; for example, 50.00 gives 49.00. Without a price code, the
                    // discounted price is kept.
                    if (!promo.PRCODE.isEmpty()) {
                        // LOOK DOES A PROMOTIONAL PRICE EXIST
                        List<STKPrice> PRICETBL = connection.GetStockPrices(APPID, MODULE, USERCODE, APP_VERSION, promo.FREESTOCKCODE, promo.FREELINKCODE, promo.PRCODE, 0, 0, false);
                        if (!PRICETBL.isEmpty()) {
                            wDiscExcl = PRICETBL.get(0).Excl;
                            if (wDiscExcl < 0) {
                                wDiscExcl = wPriceExcl - 1.0f;
                            }
                        }
                    }
                }

                // Contract type "V" or "W" (ignoring case) gets code "CONTV". Every other type
                // gets "CONTR".
                String wPromCode = "CONTR";
                if (promo.CPRTYPE.equalsIgnoreCase("V") || promo.CPRTYPE.equalsIgnoreCase("W")) {
                    wPromCode = "CONTV";
                }

                // The contract row has priority "2". Its quantity band comes from the rule, and
                // its minimum buy equals FROMQTY.
                PriceGrid price = new PriceGrid();
                price.Prty = "2";
                price.Description = "Loyalty Contract Promotion";

                price.PriceExcl = Utils.sg_RoundTo(wPriceExcl, stk.getSellDecimal());
                price.PriceIncl = Utils.sg_RoundTo(wPriceIncl, stk.getSellDecimal());
                price.FromQty = promo.FROMQTY;

                // TO QTY
                price.ToQty = promo.TOQTY;
                price.MinBuy = promo.FROMQTY;
                price.DebDeal = "N";

                price.PromoCode = "Contr"; // CAN BE PROMOCODE OR PRICECODE
                price.PriceCode = "";
                price.ValidFrom = "";
                price.ValidTo = "";

                // Price Discounts from Price Level
                price.DiscP = wDiscountPerc;
                price.DiscV = 0.0f;
                price.MaxDiscP = 0.0f;
                price.MaxDiscV = 0.0f;

                price.FreeStCode = promo.FREESTOCKCODE;
                price.FreeLCode = promo.FREELINKCODE;
                price.FreeDescr = promo.FREEDESCRIPTION1;
                // FREE STOCK QTY  FREEPERC
                price.FreeQty = promo.FREEQTY;
                price.FreePer = promo.FREEPER;

                price.PromoNo = promo.CPRNO;
                price.BranchPrice = "";
                price.Max_Cust = promo.MAXQTY;
                price.SaleQty = 0.0f;

                price.FromTime = "";
                price.ToTime = "";

                price.Code = wPromCode;
                price.DealDate = "";
                price.DealTime = "";
                price.DealUser = "";

                // Rounded to the item's sell decimals, like PriceExcl and PriceIncl above, so an
                // 85.004 price with two decimals is stored as 85.00 (assuming sg_RoundTo rounds to
                // the nearest value).
                price.Effective_Price_Excl = Utils.sg_RoundTo(wDiscExcl, stk.getSellDecimal());
                price.Scale_Contract = promo.Scale;

                PRICEGRID.add(price);

                // ASSOCIATE WITH A MAXCUSTOMERGRID OR PROMOTIONAL GRID

                if (promo.MAXQTY > 0) {

                    // Records the rule's own prices rather than any looked-up ones. The original
                    // prices are taken from main_price only when a base line was found; otherwise
                    // they keep whatever values the MaxCustGrid constructor sets.
                    MaxCustGrid maxCus = new MaxCustGrid();
                    maxCus.StockCode = stk.getStockCode();
                    maxCus.LinkCode = stk.getLinkCode();
                    maxCus.MaxQty = promo.MAXQTY;
                    maxCus.PriceExcl = promo.PRICEEXCL;
                    maxCus.PriceIncl = promo.PRICEINCL;
                    if (main_price != null) {
                        maxCus.Original_PriceExcl=main_price.Excl;
                        maxCus.Original_PriceIncl=main_price.Incl;
                    }
                    MAXCUSTGRID.add(maxCus);
                }

                // IF FREE ITEM
                if (!promo.FREESTOCKCODE.isEmpty()) {

                    // Both the original and the current prices are the rule's own prices, so this
                    // row shows no price change.
                    PromoFreeGrid free=new PromoFreeGrid();
                    free.StockCode = stk.getStockCode();
                    free.LinkCode = stk.getLinkCode();
                    // 	 FROMQTY     TOQTY     MINBUY
                    free.FromQty=promo.FROMQTY;
                    free.ToQty=promo.TOQTY;
                    free.MinBuy=promo.FROMQTY;
                    //  PRICEEXCL    PRICEINCL
                    free.PriceExcl = promo.PRICEEXCL;
                    free.PriceIncl = promo.PRICEINCL;
                    free.Original_PriceExcl = promo.PRICEEXCL;
                    free.Original_PriceIncl = promo.PRICEINCL;
                    // FREE STOCK CODE  FREE LINK CODE  FREE QTY  FREE PERCENT
                    free.FreeStockCode=promo.FREESTOCKCODE;
                    free.FreeLinkCode=promo.FREELINKCODE;
                    free.FreeQty=promo.FREEQTY;
                    free.FreePer=promo.FREEPER;

                    PROMOFREEGRID.add(free);
                }

            }

            // SUPPLIER PROMOTIONS
            List<PROMO_CONTRACT_SUPPLIER> PROMO_CONTRACT_SUPPLIERS = myDB.getPROMO_CONTRACT_SUPPLIERS(stk.getSupplier());
            // These rules are picked by the item's supplier and do not depend on the contract loop
            // above, including its "D" stop. Each rule can add up to four rows, one for each
            // positive method below.
            for (PROMO_CONTRACT_SUPPLIER promo : PROMO_CONTRACT_SUPPLIERS) {

                // FORCEPRICE "Y" gives priority "0", the same value a company-67 debtor deal can
                // get. Otherwise the priority is "3".
                String wPrty = "3";
                if (promo.FORCEPRICE.equalsIgnoreCase("Y")) {
                    wPrty = "0";
                }

                // Average cost is the basis for cost-based rows. The list price starts equal to
                // cost and changes only when a price lookup returns a row.
                float wCostExcl = stk.getAvgCostExcl();
                float wCostIncl = stk.getAvgCostIncl();

                float wListExcl = wCostExcl;
                float wListIncl = wCostIncl;
                // PRICE LOOKUP
                if (!promo.PRICECODE.isEmpty()) {
                    // Uses the rule's price code when it has one, and branch parameter 6
                    // otherwise. In both cases only the first returned row counts.
                    List<STKPrice> PRICETBL = connection.GetStockPrices(APPID, MODULE, USERCODE, APP_VERSION, stk.getStockCode(), stk.getLinkCode(), promo.PRICECODE, 0, 0, false);
                    if (!PRICETBL.isEmpty()) {
                        wListExcl = PRICETBL.get(0).Excl;
                        wListIncl = PRICETBL.get(0).Incl;
                    }
                } else {
                    List<STKPrice> PRICETBL = connection.GetStockPrices(APPID, MODULE, USERCODE, APP_VERSION, stk.getStockCode(), stk.getLinkCode(), Utils.Number_Map_String(BR_Param, 6), 0, 0, false);
                    if (!PRICETBL.isEmpty()) {
                        wListExcl = PRICETBL.get(0).Excl;
                        wListIncl = PRICETBL.get(0).Incl;
                    }
                }

                // COST PLUS
                float wAddExcl;
                float wAddIncl;
                float wPriceExcl;
                float wPriceIncl;

                // Adds COSTPLUS/100 of the cost, rounded to the sell decimals, to the cost. The
                // exclusive and inclusive amounts are worked out separately.
                if (promo.COSTPLUS > 0) {
                    wAddExcl = Utils.sg_RoundTo(promo.COSTPLUS / 100 * wCostExcl, stk.getSellDecimal());
                    wAddIncl = Utils.sg_RoundTo(promo.COSTPLUS / 100 * wCostIncl, stk.getSellDecimal());
                    wPriceExcl = wCostExcl + wAddExcl;
                    wPriceIncl = wCostIncl + wAddIncl;
                    AddPriceGrid("Suppl.Promo.Cost Plus: " + promo.COSTPLUS + " %", wPrty, "CONSC", wPriceExcl, wPriceIncl);
                }

                // Takes SELLMINUS/100 of the list price off the list price, so its base is the
                // looked-up price, not cost.
                if (promo.SELLMINUS > 0) {
                    wAddExcl = Utils.sg_RoundTo(promo.SELLMINUS / 100 * wListExcl, stk.getSellDecimal());
                    wAddIncl = Utils.sg_RoundTo(promo.SELLMINUS / 100 * wListIncl, stk.getSellDecimal());
                    wPriceExcl = wListExcl - wAddExcl;
                    wPriceIncl = wListIncl - wAddIncl;
                    AddPriceGrid("Suppl.Promo.Sell.Minus: " + promo.SELLMINUS + " %", wPrty, "CONSM", wPriceExcl, wPriceIncl);
                }

                // Adds SELLPLUS/100 of the list price to the list price.
                if (promo.SELLPLUS > 0) {
                    wAddExcl = Utils.sg_RoundTo(promo.SELLPLUS / 100 * wListExcl, stk.getSellDecimal());
                    wAddIncl = Utils.sg_RoundTo(promo.SELLPLUS / 100 * wListIncl, stk.getSellDecimal());
                    wPriceExcl = wListExcl + wAddExcl;
                    wPriceIncl = wListIncl + wAddIncl;
                    AddPriceGrid("Suppl.Promo.Sell.Plus: " + promo.SELLPLUS + " %", wPrty, "CONSP", wPriceExcl, wPriceIncl);
                }

                // DISCOUNT AS A PERCENTAGE OF COST
                if (promo.DISCOUNT > 0) {
                    // Takes DISCOUNT/100 of the cost off the cost, so the result can fall below
                    // cost.
                    wAddExcl = Utils.sg_RoundTo(promo.DISCOUNT / 100 * wCostExcl, stk.getSellDecimal());
                    wAddIncl = Utils.sg_RoundTo(promo.DISCOUNT / 100 * wCostIncl, stk.getSellDecimal());
                    wPriceExcl = wCostExcl - wAddExcl;
                    wPriceIncl = wCostIncl - wAddIncl;
                    AddPriceGrid("Suppl.Promo.Discount: " + promo.DISCOUNT + " %", wPrty, "CONSD", wPriceExcl, wPriceIncl);
                }


            }

        }
        // SORT THE PRICE
        Collections.sort(PRICEGRID);

    }


    /**
     * Builds a row with the fixed 0.01 to 999999 quantity band, a minimum buy of 1, no discounts
     * and no free stock, and with the effective price equal to the exclusive price. It only
     * appends to PRICEGRID; LoadStockPrice sorts once after all rows are added.
     */
    public static void AddPriceGrid(String xDesc, String xPrty, String xCode, float xExcl, float xIncl) {

        PriceGrid price = new PriceGrid();

        price.Prty = xPrty;
        price.Description = xDesc;

        price.PriceExcl = xExcl;
        price.PriceIncl = xIncl;

        price.FromQty = 0.01F;
        price.ToQty = 999999.0f;
        price.MinBuy = 1.0f;
        price.DebDeal = "N";

        price.PromoCode = ""; // CAN BE PROMOCODE OR PRICECODE
        price.PriceCode = "";
        price.ValidFrom = "";
        price.ValidTo = "";

        price.DiscP = 0.0f;
        price.DiscV = 0.0f;
        price.MaxDiscP = 0.0f;
        price.MaxDiscV = 0.0f;

        price.FreeStCode = "";
        price.FreeLCode = "";
        price.FreeDescr = "";
        price.FreeQty = 0.0F;
        price.FreePer = 0.0F;

        price.PromoNo = "";
        price.BranchPrice = "";
        price.Max_Cust = 0.0f;
        price.SaleQty = 0.0f;

        price.FromTime = "";
        price.ToTime = "";

        price.Code = xCode;
        price.DealDate = "";
        price.DealTime = "";
        price.DealUser = "";

        price.Effective_Price_Excl = xExcl;
        price.Scale_Contract = "N";

        PRICEGRID.add(price);
    }

    public static SparseArray<String> CheckTillSecurity(String MacNo, POSTillMaster myTill) {
        SparseArray<String> Response = new SparseArray<>();

        // Resolves the flag in layers: "N" by default, then company parameter 7 when it is not
        // empty, then user parameter 7 when it is not empty. For example, company "Y" with user
        // "N" gives "N", so the till is accepted.
        String TillSecurity = "N";
        if (!Utils.Number_Map_String(CO_Param, 7).isEmpty()) {
            TillSecurity = Utils.Number_Map_String(CO_Param, 7);
        }

        if (!Utils.Number_Map_String(USER_Param, 7).isEmpty()) {
            TillSecurity = Utils.Number_Map_String(USER_Param, 7);
        }

        if (TillSecurity.equalsIgnoreCase("Y")) {
            // With security on, the till needs a non-empty TILLNO and a CASHUPNO above zero. A
            // missing till and a till without a cashup number both return code "E-0004", with
            // different messages.
            if (myTill != null && myTill.TILLNO != null && !myTill.TILLNO.isEmpty()) {
                // WE HAVE AN OKAY TILL BUT IS IT ACTIVE
                if (myTill.CASHUPNO > 0) {
                    // Key 0 is "0" for success or an error code. Key 1 is the message.
                    Response.put(0, "0");
                    Response.put(1, "Valid");
                } else {
                    Response.put(0, "E-0004");
                    Response.put(1, "NO Cashup Number Generated for This TILL");
                }
            } else {
                // TILL SECURITY ENFORCED AND THIS DEVICE IS NOT A TILL
                Response.put(0, "E-0004");
                Response.put(1, "This Device Is NOT Registered As A TILL.");
            }
        } else {
            // With security off, every device is accepted, whether or not a till record exists.
            Response.put(0, "0");
            Response.put(1, "Valid");
        }
        return Response;

    }

    // Checks the module access code for the given access number
    public static SparseArray<String> CheckUserAccess(int num) {
        // Result 0: 0=ALLOWED, 1=NOT ALLOWED, S=NEEDS SUPERVISOR, D=NEEDS DOUBLE SUPERVISOR
        SparseArray<String> result = new SparseArray<>();
        // Starts as "1", not allowed, so any code that matches nothing below stays refused. Key 1
        // always ends up holding the HTML summary built here, because the put after the checks
        // replaces any earlier value.
        result.put(0, "1");
        StringBuilder errorMsg = new StringBuilder();
        // The summary is HTML, with bold and line-break tags, listing the access number, the code
        // found and the outcome.
        errorMsg.append("Access Type: <b>Group/User</b><br>");
        errorMsg.append("Access No: <b>").append(num).append("</b><br>");

        // A missing access number yields whatever Number_Map_String returns for an absent key, and
        // that value then falls through to the not-allowed branch unless it matches a code.
        String wCode = Utils.Number_Map_String(MOD_Access, num);
        errorMsg.append("CODE: <b>").append(wCode).append("</b><br>");

        // Codes are matched ignoring case. For example, access 12 stored as "y" gives result "0",
        // allowed.
        if (wCode.equalsIgnoreCase("S")) {
            result.put(0, "S");
            result.put(1, "*Needs Supervisor*");
            errorMsg.append("MESSAGE: <b>*Needs Supervisor*</b><br>");
        } else if (wCode.equalsIgnoreCase("D")) {
            result.put(0, "D");
            errorMsg.append("MESSAGE: <b>*Needs Double Supervisor*</b><br>");
        } else if (wCode.equalsIgnoreCase("Y")) {
            result.put(0, "0");
            errorMsg.append("MESSAGE: <b>*ALLOWED*</b><br>");
        } else {
            result.put(0, "1");
            errorMsg.append("MESSAGE: <b>*NOT ALLOWED*</b><br>");
        }
        result.put(1, errorMsg.toString());
        return result;

    }

    /**
     * The constructor returns before the engine is ready, and the listener runs later. On success
     * it sets UK English and speaks the pending phrase, if any. It clears the pending phrase in
     * every case, so a phrase waiting on a failed engine is dropped.
     */
    private static void IniVoice() {
        try {
            myVoice = new TextToSpeech(CurrentContext, status -> {
                //  if there is no failure set the voice
                if (status != TextToSpeech.ERROR) {
                    // Reads the static field, which the constructor call has assigned by the time
                    // the listener uses it.
                    myVoice.setLanguage(Locale.UK);
                    if (pendingWords != null) {
                        myVoice.speak(pendingWords, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
                pendingWords = null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With SPEECH off, the phrase is dropped and any engine is shut down, so the next call with
     * SPEECH on builds a new one. With no engine, the phrase waits for initialisation and is
     * spoken from the listener.
     */
    public static void StartSpeak(String words) {
        if (!SPEECH) {
            // reset the voice
            if (myVoice != null) {
                // Frees the engine before the reference is dropped, so no old engine is left
                // holding speech resources.
                myVoice.shutdown();
            }
            myVoice = null;
            return;
        }
        if (myVoice == null) {
            // Only the latest phrase is kept for the engine that is about to start.
            pendingWords = words;
            IniVoice();
            return;
        }
        try {
            // QUEUE_FLUSH drops anything still queued or playing, so a fast run of calls speaks
            // only the most recent phrase in full.
            myVoice.speak(words, TextToSpeech.QUEUE_FLUSH, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
