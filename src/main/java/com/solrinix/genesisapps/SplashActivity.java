/*
 * Starts the app by initializing the local session and GLOBAL_SESSION, adding a launcher shortcut
 * once, checking runtime permissions, and then opening MainActivity and finishing. Refresh is the
 * only path to MainActivity. It is reached directly from onCreate, or from
 * onRequestPermissionsResult when request code 1 has every permission granted. Results from
 * launched screens come back through one launcher, whose Status extra maps to an OPT value that
 * chooses between refreshing, reporting an error, closing, reinitializing or asking for login.
 * onResume repeats the session and global initialization each time the activity returns to the
 * foreground.
 */
package com.solrinix.genesisapps;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.solrinix.genesis_core.AuthActivity;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;

public class SplashActivity extends MyAppActivity {
    private final String MODULE = "APP";
    private final String APPID = "GenesisApps";
    protected ActivityResultLauncher<Intent> launchActivity;
    private LOCAL_SESSION session;
    private MyAppActivity curActivity = null;

    /**
     * Actions chosen from a returned Status extra; NONE covers "77" and every unrecognised or
     * empty status.
     */
    private enum OPT {
        NONE, EXIT, ERROR, CANCELED, RELOAD, LOGIN
    }

    public SplashActivity() {
        this.launchActivity = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The local session is rebuilt on every result, whatever the result code.
                        session = new LOCAL_SESSION(curActivity, APPID);
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            //No data going to be changed.
                            if (data == null) {
                                return;
                            }
                            String msg = "";
                            Bundle b = data.getExtras();
                            String status = "";
                            String reload = "";
                            if (b != null) {
                                if (b.containsKey("RELOAD")) reload = b.getString("RELOAD");
                                if (b.containsKey("Status")) status = b.getString("Status");
                                if (b.containsKey("Message")) msg = b.getString("Message");
                                if (b.containsKey("MSG")) msg = b.getString("MSG");
                            }
                            OPT Opt = OPT.NONE;
                            // Status is trimmed and uppercased, so " z " maps to LOGIN and "xx" to
                            // RELOAD.
                            switch (status.trim().toUpperCase()) {
                                case "0":
                                    Opt = OPT.EXIT;
                                    break;
                                case "1":
                                    Opt = OPT.ERROR;
                                    break;
                                case "X":
                                    Opt = OPT.CANCELED;
                                    break;
                                case "77":
                                    Opt = OPT.NONE;
                                    break;
                                case "XX":
                                    Opt = OPT.RELOAD;
                                    break;
                                case "Z":
                                    Opt = OPT.LOGIN;
                                    break;
                            }
                            switch (Opt) {
                                case EXIT: {
                                    // Status "0" reopens MainActivity only when a non-empty RELOAD
                                    // extra comes with it; otherwise nothing happens.
                                    if (!reload.isEmpty()) Refresh();
                                    break;
                                }
                                case ERROR: {
                                    if (!msg.isEmpty()) {
                                        // The dialog finishes this activity when it is dismissed,
                                        // so the user sees the error before the screen closes.
                                        msgDialog = Utils.MessageDialog(curActivity, "Error:[E-0004]", msg, 1);
                                        msgDialog.setOnDismissListener(dialog -> curActivity.finish());
                                        msgDialog.show();
                                    } else curActivity.finish();
                                    break;
                                }
                                case RELOAD: {
                                    DBini();
                                    break;
                                }
                                case CANCELED: {
                                    curActivity.finish();
                                    break;
                                }
                                case LOGIN: {
                                    Intent myIntent = new Intent(curActivity, AuthActivity.class);
                                    myIntent.putExtra("MODULE", "APP");
                                    myIntent.putExtra("APPID", "GenesisApps");
                                    // AuthActivity gets the same fixed module and app id, and its
                                    // result comes back to this same callback.
                                    launchActivity.launch(myIntent);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Reinitializes the shared GLOBAL_SESSION for this app id; called from onCreate, onResume,
     * Refresh and RELOAD results.
     */
    void DBini() {
        GLOBAL_SESSION.ini(curActivity, APPID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features can only be requested before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            Binding(SplashActivity.class);
            //set full screen
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            curActivity = this;
            //LOAD FILE PARAMETERS SESSION
            session = new LOCAL_SESSION(this, APPID);
            //DB Initialize after loading the global object (session)
            DBini();

            // The shortcut is added only while the session reports ICON_CREATED as false; the flag
            // is then saved as true in the preferences file named after the app name, and commit
            // writes it synchronously.
            if (!session.ICON_CREATED) {
                Utils.addShortcut(this, SplashActivity.class, this.getResources().getString(R.string.app_name),
                        R.mipmap.ic_launcher);
                SharedPreferences sharedPreferences = this.getSharedPreferences(this.getResources()
                        .getString(R.string.app_name), MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("ICON_CREATED", true);
                editor.commit();
            }

            // On API level 23 and above, MainActivity opens here only if workPermissions returns
            // true. Otherwise opening it is left to onRequestPermissionsResult for request code 1.
            if (Build.VERSION.SDK_INT >= 23) {
                if (Utils.workPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        "com.android.launcher.permission.INSTALL_SHORTCUT",
                        Manifest.permission.CHANGE_WIFI_STATE
                })) {
                    Refresh();
                }
            } else Refresh();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Splash Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        curActivity = this;
        session = new LOCAL_SESSION(this, APPID);
        DBini();
    }

    private void Refresh() {
        // GLOBAL_SESSION is reinitialized just before MainActivity, which reads it, is launched.
        DBini();
        Intent myIntent = new Intent(this, MainActivity.class);
        myIntent.putExtra("MODULE", MODULE);
        myIntent.putExtra("APPID", APPID);
        launchActivity.launch(myIntent);
        // The splash closes as soon as MainActivity has been launched.
        curActivity.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; other codes do nothing here.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                boolean valid = true;
                try {
                    int count = 0;
                    StringBuilder msg = new StringBuilder();
                    // Each denied permission adds a numbered HTML line, so two denials give "1 -
                    // <b>…</b><br>2 - <b>…</b><br>"; with empty arrays the loop never runs, valid
                    // stays true and Refresh is called.
                    for (int x = 0; x < grantResults.length; x++) {
                        if (grantResults[x] != PackageManager.PERMISSION_GRANTED) {
                            valid = false;
                            count += 1;
                            msg.append(count).append(" - <b>").append(permissions[x]).append("</b><br>");
                        }
                    }
                    if (valid) Refresh();
                    else {
                        ErrorDialog("<h2><font color='#ff0000'>Permission Required!</font></h2><br/>" + msg,
                                new DialogListenerCallback() {
                                    @Override
                                    public void onClose() {
                                        // Closing the dialog opens this app's system details page,
                                        // where the permissions can be granted, and then finishes
                                        // the splash.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        curActivity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                    }
                                });
                    }
                } catch (Exception ex) {
                    // A failure while checking the results is shown in an error dialog, and
                    // MainActivity is not opened.
                    ErrorDialog(ex.getMessage());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
