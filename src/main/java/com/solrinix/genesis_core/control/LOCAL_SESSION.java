/*
 * Loads a snapshot of string, number and flag values from the app's private SharedPreferences
 * file, whose name is the app_name string. All loading happens in the constructor. Every field is
 * read from a preference key spelled exactly like the field, with a default supplied at each read
 * for missing keys. Nothing here writes back, so changing a field alters only this object, never
 * the stored preferences.
 */
package com.solrinix.genesis_core.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.solrinix.genesis_core.R;

public class LOCAL_SESSION {
    public String ACCOUNT = "";
    public String NAME = "";
    public String VATINDICATOR = "";
    public String TYPE = "";
    public String CO = "";
    public String BRANCH = "";
    public String USERCODE = "";
    public String USERNAME = "";
    public String USERGROUP ="";
    public String USERSUPER = "";
    public String TILLNO = "";
    public String TILLMAC = "";
    public String TILLPORTNO = "";
    public String TILLATTACHSCALE = "";
    public String DEFACCOUNT = "";
    public String PRICECODE = "";
    public String ACCOUNT_PRICECODE = "";
    public String DEFSALESREP = "";
    public String SALESREP = "";
    public String DEBGROUPCODE = "";
    public String ACCOUNTTYPE = "";
    public String DEFWH = "";
    public boolean ICON_CREATED = false;
    public String CURRENT_PICKER = "";
    public String CURRENT_TXTP = "";
    public String CURRENT_DOCNO = "";

    public boolean CURRENT_LAST_STOCK = false;
    /**
     * Defaults to true both here and when its preference is missing, unlike the other flags.
     */
    public boolean VALIDATE_LINES = true;
    public String CURRENT_ADDRESS1 = "";
    public String CURRENT_ADDRESS2 = "";
    public String CURRENT_ADDRESS3 = "";
    public String CURRENT_ADDRESS4 = "";
    public String CURRENT_TEL = "";
    public String CURRENT_EMAIL = "";
    public String CURRENT_COUNTERNAME = "";
    public String CURRENT_BATCHNO = "";
    public String CURRENT_LOCALNO = "";
    public String CURRENT_CROSSORDER = "";
    public String CURRENT_EXTRACT_SELECTION = "";
    /**
     * Read with getInt, so a value stored under this key as another type stops the loading at that
     * read.
     */
    public int CURRENT_COUNTER_ID = 0;

    public String LAST_OPEN_KEY_DISPLAY = "";
    public String LAST_CLOSE_KEY_DISPLAY = "";
    public String LAST_OPEN_KEY = "";
    public String LAST_CLOSE_KEY = "";
    public String LAST_CLIENT_ID = "";
    public String LAST_CLIENT_CO = "";
    public String LAST_CLIENT_BRANCH = "";

    public String ORDER_NO = "";
    public String ACCOUNT_NO = "";
    public String GRV_NO = "";
    public String GRV_TXTP = "";
    public String DOC_NO = "";
    public String DOC_TXTP = "";
    public String DOC_REF = "";
    public String DOC_FREE = "";
    public String DOC_TYPE = "";
    public String DOC_WH = "";
    /**
     * Kept as floats to match the getFloat reads in the constructor.
     */
    public float  DOC_TOTAL_EXCL = 0;
    public float  DOC_TOTAL_INCL = 0;
    public float DOC_TAX = 0;
    public String DOC_DATE = "";
    public String DRIVER = "";
    public String TRUCK = "";


    /**
     * Missing keys fall back to empty strings, 0 for numbers and false for flags. The exceptions
     * are VALIDATE_LINES, which falls back to true, and CURRENT_EXTRACT_SELECTION, which falls
     * back to "A".
     */
    public LOCAL_SESSION(Context context, String APPID) {
        try {
            // A null APPID throws here. The catch then leaves every field at its declared initial
            // value and shows a toast.
            if (APPID.isEmpty()) {
            }

            // Opens the same file as SettingProperties, which also names it from the app_name
            // resource.
            SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

            LAST_OPEN_KEY_DISPLAY = sharedPref.getString("LAST_OPEN_KEY_DISPLAY","");
            LAST_CLOSE_KEY_DISPLAY = sharedPref.getString("LAST_CLOSE_KEY_DISPLAY","");
            LAST_OPEN_KEY = sharedPref.getString("LAST_OPEN_KEY","");
            LAST_CLOSE_KEY = sharedPref.getString("LAST_CLOSE_KEY","");
            LAST_CLIENT_ID = sharedPref.getString("LAST_CLIENT_ID","");
            LAST_CLIENT_CO = sharedPref.getString("LAST_CLIENT_CO","");
            LAST_CLIENT_BRANCH = sharedPref.getString("LAST_CLIENT_BRANCH","");

            GRV_TXTP = sharedPref.getString("GRV_TXTP","");
            DOC_TXTP = sharedPref.getString("DOC_TXTP","");

            CURRENT_ADDRESS1 = sharedPref.getString("CURRENT_ADDRESS1","");
            CURRENT_CROSSORDER = sharedPref.getString("CURRENT_CROSSORDER","");

            ORDER_NO = sharedPref.getString("ORDER_NO","");
            ACCOUNT_NO = sharedPref.getString("ACCOUNT_NO","");
            GRV_NO = sharedPref.getString("GRV_NO","");
            DOC_NO = sharedPref.getString("DOC_NO","");
            DOC_REF = sharedPref.getString("DOC_REF","");
            DOC_FREE = sharedPref.getString("DOC_FREE","");
            DOC_TYPE = sharedPref.getString("DOC_TYPE","");
            DOC_WH = sharedPref.getString("DOC_WH","");
            // These keys must have been stored as floats. SharedPreferences throws
            // ClassCastException when a key holds another type, which aborts every read after this
            // point.
            DOC_TOTAL_EXCL = sharedPref.getFloat("DOC_TOTAL_EXCL",0);
            DOC_TOTAL_INCL = sharedPref.getFloat("DOC_TOTAL_INCL",0);
            DOC_TAX = sharedPref.getFloat("DOC_TAX",0);
            DOC_DATE = sharedPref.getString("DOC_DATE","");
            DRIVER = sharedPref.getString("DRIVER","");
            TRUCK = sharedPref.getString("TRUCK","");

            VALIDATE_LINES = sharedPref.getBoolean("VALIDATE_LINES",true);

            ICON_CREATED = sharedPref.getBoolean("ICON_CREATED",false);

            CURRENT_COUNTERNAME = sharedPref.getString("CURRENT_COUNTERNAME","");
            CURRENT_LOCALNO = sharedPref.getString("CURRENT_LOCALNO","");
            CURRENT_BATCHNO = sharedPref.getString("CURRENT_BATCHNO","");
            // Unlike the other strings, this one falls back to "A" when nothing is stored.
            CURRENT_EXTRACT_SELECTION = sharedPref.getString("CURRENT_EXTRACT_SELECTION","A");
            CURRENT_COUNTER_ID = sharedPref.getInt("CURRENT_COUNTER_ID",0);
            CURRENT_ADDRESS1 = sharedPref.getString("CURRENT_ADDRESS1","");
            CURRENT_ADDRESS2 = sharedPref.getString("CURRENT_ADDRESS2","");
            CURRENT_ADDRESS3 = sharedPref.getString("CURRENT_ADDRESS3","");
            CURRENT_ADDRESS4 = sharedPref.getString("CURRENT_ADDRESS4","");
            CURRENT_TEL = sharedPref.getString("CURRENT_TEL","");
            CURRENT_EMAIL = sharedPref.getString("CURRENT_EMAIL","");

            ACCOUNTTYPE = sharedPref.getString("ACCOUNTTYPE","");
            DEBGROUPCODE = sharedPref.getString("DEBGROUPCODE","");

            ACCOUNT = sharedPref.getString("ACCOUNT","");
            ACCOUNT_PRICECODE = sharedPref.getString("ACCOUNT_PRICECODE","");
            NAME = sharedPref.getString("NAME","");
            VATINDICATOR = sharedPref.getString("VATINDICATOR","");

            TYPE = sharedPref.getString("TYPE","");
            CO = sharedPref.getString("CO","");
            BRANCH = sharedPref.getString("BRANCH","");
            USERCODE = sharedPref.getString("USERCODE","");
            USERNAME = sharedPref.getString("USERNAME","");
            USERGROUP = sharedPref.getString("USERGROUP","");
            USERSUPER = sharedPref.getString("USERSUPER","");
            TILLNO = sharedPref.getString("TILLNO","");
            TILLMAC = sharedPref.getString("TILLMAC","");
            TILLPORTNO = sharedPref.getString("TILLPORTNO","");
            TILLATTACHSCALE = sharedPref.getString("TILLATTACHSCALE","");

            DEFACCOUNT = sharedPref.getString("DEFACCOUNT","");
            PRICECODE = sharedPref.getString("PRICECODE","");

            DEFSALESREP = sharedPref.getString("DEFSALESREP","");
            SALESREP = sharedPref.getString("SALESREP","");

            DEFWH = sharedPref.getString("DEFWH","");

            CURRENT_PICKER = sharedPref.getString("CURRENT_PICKER","");
            CURRENT_TXTP = sharedPref.getString("CURRENT_TXTP","");
            CURRENT_DOCNO  = sharedPref.getString("CURRENT_DOCNO","");

            CURRENT_LAST_STOCK  = sharedPref.getBoolean("CURRENT_LAST_STOCK",false);

        }
        catch (Exception x) {
            // On failure, fields read before the error keep their loaded values and the rest keep
            // their initialisers. The exception message is shown as a long toast.
            Toast.makeText(context, x.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
