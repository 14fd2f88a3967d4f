/*
 * Reads help-desk and update-server connection settings from the app's private SharedPreferences
 * file named by app_name, with built-in defaults for missing keys.
 */
package com.solrinix.genesis_core.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.solrinix.genesis_core.R;

public class SettingProperties {

    //Default Settings
    public String HelpDesk_Email = "helpdesk@support.example";

    //Web Server
    public String UPDATE_DB = "";
    public String UPDATE_User = "";
    public String UPDATE_Password = "";
    public String UPDATE_Host = "";
    public String UPDATE_Port = "";

    /**
     * If reading throws, a toast shows the message and the update fields keep their empty
     * initialisers. A normal read of a missing key would give the non-empty defaults instead.
     */
    public SettingProperties(Context context) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

            HelpDesk_Email = sharedPref.getString("HelpDesk_Email","helpdesk@support.example");

            UPDATE_DB = sharedPref.getString("UPDATE_DB","genesis_apps");
            UPDATE_User = sharedPref.getString("UPDATE_User","update_user");
            UPDATE_Password = sharedPref.getString("UPDATE_Password","PASSWORD_PLACEHOLDER");
            UPDATE_Host = sharedPref.getString("UPDATE_Host","update-server.example");
            UPDATE_Port = sharedPref.getString("UPDATE_Port","3306");
        }
        catch (Exception x) {
            Toast.makeText(context, x.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
