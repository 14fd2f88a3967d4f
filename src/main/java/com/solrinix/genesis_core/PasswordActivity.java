/*
 * Screen where a user changes their password and then returns the outcome to the screen that
 * opened it. onCreate builds the layout, then the header, footer and main controls.
 * loadMain_Controls calls DB_INI, which copies the launching intent's extras into fields and loads
 * the shared session settings if none are loaded yet. SignIn sends the old, new and confirmation
 * passwords to the server on a background thread. On error code "0" it finishes with RESULT_OK,
 * Status "0" and CHANGE_PWD "Y", and echoes the session fields back; any other outcome goes to
 * FatalError. The settings and connection screens report back through launchActivity, while back
 * and the power button finish with Status "X".
 */
package com.solrinix.genesis_core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.BoldDialog;
import com.solrinix.genesis_core.view.MyBounceInterpolator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

/**
 * Most fields start as empty strings and stay that way when the matching extra is absent, so later
 * equals and isEmpty checks run on "" rather than on an unset field.
 */
public class PasswordActivity extends MyAppActivity {

    /**
     * Assigned to this in onCreate before any load method runs; every listener, result callback
     * and GLOBAL_SESSION call below goes through it.
     */
    private MyAppActivity curActivity;
    private AppProfile PROFILE;
    /**
     * Session values taken from the launching intent in DB_INI and handed back unchanged in the
     * success result of SignIn.
     */
    private String MODULE = "",
            APPID = "",
            USERCODE = "",
            USERNAME = "",
            USERGROUP = "",
            USERSUPER = "",
            TILLNO = "",
            TILLMAC = "",
            TILLPORTNO = "",
            TILLATTACHSCALE = "",
            DEFACCOUNT = "",
            PRICECODE = "",
            CO = "",
            BRANCH = "",
            DEFSALESREP = "",
            DEFWH = "",
            ACCOUNT = "",
            NAME = "",
            VATINDICATOR = "";

    private String TYPE = "",
            GroupCode = "",
            ACCOUNTTYPE = "",
            USER_TYPE = "";
    /**
     * When "Y", the old-password field is hidden and filled in loadMain_Controls, so SignIn still
     * sends three values.
     */
    private String IS_NEW = "";

    private ImageView picMain;
    private TextInputEditText edtOldPassword, edtPassword, edtConfirmPassword;


    /**
     * Each extra is copied only when its key is present, so a caller can pass any subset and the
     * rest keep their defaults. PROFILE is read with get and cast, since it is stored as an object
     * rather than a string.
     */
    void DB_INI() {
        Bundle bundle_c = getIntent().getExtras();
        boolean SHOW_RESET = false;
        if (bundle_c != null) {
            if (bundle_c.containsKey("PROFILE")) {
                PROFILE = (AppProfile) bundle_c.get("PROFILE");
            }
            if (bundle_c.containsKey("APPID")) {
                APPID = bundle_c.getString("APPID");
            }
            if (bundle_c.containsKey("MODULE")) {
                MODULE = bundle_c.getString("MODULE");
            }
            if (bundle_c.containsKey("USERCODE")) {
                USERCODE = bundle_c.getString("USERCODE");
            }
            if (bundle_c.containsKey("USERNAME")) {
                USERNAME = bundle_c.getString("USERNAME");
            }
            if (bundle_c.containsKey("USERGROUP")) {
                USERGROUP = bundle_c.getString("USERGROUP");
            }
            if (bundle_c.containsKey("USERSUPER")) {
                USERSUPER = bundle_c.getString("USERSUPER");
            }
            if (bundle_c.containsKey("TILLNO")) {
                TILLNO = bundle_c.getString("TILLNO");
            }
            if (bundle_c.containsKey("TILLMAC")) {
                TILLMAC = bundle_c.getString("TILLMAC");
            }

            if (bundle_c.containsKey("TILLPORTNO")) {
                TILLPORTNO = bundle_c.getString("TILLPORTNO");
            }

            if (bundle_c.containsKey("TILLATTACHSCALE")) {
                TILLATTACHSCALE = bundle_c.getString("TILLATTACHSCALE");
            }

            if (bundle_c.containsKey("DEFACCOUNT")) {
                DEFACCOUNT = bundle_c.getString("DEFACCOUNT");
            }

            if (bundle_c.containsKey("PRICECODE")) {
                PRICECODE = bundle_c.getString("PRICECODE");
            }

            if (bundle_c.containsKey("CO")) {
                CO = bundle_c.getString("CO");
            }

            if (bundle_c.containsKey("BRANCH")) {
                BRANCH = bundle_c.getString("BRANCH");
            }

            if (bundle_c.containsKey("DEFSALESREP")) {
                DEFSALESREP = bundle_c.getString("DEFSALESREP");
            }

            if (bundle_c.containsKey("DEFWH")) {
                DEFWH = bundle_c.getString("DEFWH");
            }


            if (bundle_c.containsKey("ACCOUNT")) {
                ACCOUNT = bundle_c.getString("ACCOUNT");
            }

            if (bundle_c.containsKey("NAME")) {
                NAME = bundle_c.getString("NAME");
            }

            if (bundle_c.containsKey("VATINDICATOR")) {
                VATINDICATOR = bundle_c.getString("VATINDICATOR");
            }

            if (bundle_c.containsKey("TYPE")) {
                TYPE = bundle_c.getString("TYPE");
            }
            if (bundle_c.containsKey("DEBGROUPCODE")) {
                // The extra key DEBGROUPCODE fills the field GroupCode, and the debtor success
                // result sends it back under the same key.
                GroupCode = bundle_c.getString("DEBGROUPCODE");
            }
            if (bundle_c.containsKey("ACCOUNTTYPE")) {
                ACCOUNTTYPE = bundle_c.getString("ACCOUNTTYPE");
            }

            if (bundle_c.containsKey("USER_TYPE")) {
                USER_TYPE = bundle_c.getString("USER_TYPE");
            }

            if (bundle_c.containsKey("IS_NEW")) {
                IS_NEW = bundle_c.getString("IS_NEW");
            }


            if (bundle_c.containsKey("SHOW_RESET")) {
                SHOW_RESET = bundle_c.getBoolean("SHOW_RESET");
            }
        }

        // The global settings are loaded only when none are present yet, so opening this screen
        // from an already initialised session does not reload them. This relies on curActivity and
        // APPID being set first.
        if (GLOBAL_SESSION.SETTINGS.size() == 0) {
            GLOBAL_SESSION.ini(curActivity, APPID);
        }
    }

    /**
     * Finishes with RESULT_OK but Status "X" and an empty Message, so the caller can tell a cancel
     * from a successful change, which carries Status "0".
     */
    void Out() {
        Intent myIntent = new Intent();
        myIntent.putExtra("Status", "X");
        myIntent.putExtra("Message", "");
        curActivity.setResult(Activity.RESULT_OK, myIntent); //OK
        curActivity.finish();
    }

    void loadHeader_Controls() {
        ImageButton
                btnPower = (ImageButton) findViewById(R.id.btnPower);


        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);

        // The app name string is passed through Html.fromHtml, so markup in that resource is
        // rendered rather than shown as text.
        txtHeader.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));

        btnPower.setOnClickListener(v -> {
            Out();
        });

    }

    void loadFooter_Controls() {
        ImageButton
                btnTools = (ImageButton) findViewById(R.id.btnSettings),
                btnConnectity = (ImageButton) findViewById(R.id.btnDB);

        // Opens the settings screen with SHOW_RESET set to true. Its result comes back through
        // launchActivity, which may reinitialise the session or close this screen.
        btnTools.setOnClickListener(v -> {
            try {

                Intent myIntent = new Intent(curActivity, SettingsActivity.class);
                myIntent.putExtra("MODULE", MODULE);
                myIntent.putExtra("APPID", APPID);
                myIntent.putExtra("SHOW_RESET", true);
                launchActivity.launch(myIntent);


            } catch (Exception ex) {
                Toast.makeText(curActivity, ex.getMessage(), Toast.LENGTH_LONG).show();

            }
        });


        // The connections screen reports back through the same launchActivity callback, so its
        // Status values follow the same rules as those of the settings screen.
        btnConnectity.setOnClickListener(v -> {
            try {

                Intent myIntent = new Intent(curActivity, ConnectionsActivity.class);
                myIntent.putExtra("MODULE", MODULE);
                myIntent.putExtra("APPID", APPID);
                launchActivity.launch(myIntent);


            } catch (Exception ex) {
                Toast.makeText(curActivity, ex.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    void loadMain_Controls() {


        picMain = findViewById(R.id.picMain);
        Button btnOk = findViewById(R.id.btnOk);

        edtOldPassword = findViewById(R.id.edtOldPassword);
        edtPassword = findViewById(R.id.edtPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);


        // Runs after the views are found but before IS_NEW and PROFILE are checked below, because
        // both come from the intent extras that DB_INI reads.
        DB_INI();

        //Next Button Animation
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);


        // The bounce plays once, when the screen is built, to draw attention to the OK button.
        btnOk.startAnimation(myAnim);


        btnOk.setOnClickListener(v -> {
            SignIn();
        });


        if (IS_NEW.equalsIgnoreCase("Y")) {
            edtOldPassword.setVisibility(View.GONE);
            // Fixed text takes the place of a typed old password for a new user, because SignIn
            // reads and sends this field whether or not it is visible.
            edtOldPassword.setText("ABC123");
        } else {
            edtOldPassword.setVisibility(View.VISIBLE);
        }
        // Pressing Enter in the confirm field submits the same way as the OK button. Only
        // ACTION_DOWN is handled, so one key press submits once rather than again on key up, and
        // returning true consumes the key.
        edtConfirmPassword.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Perform action on Enter key press
                SignIn();
                return true;
            }
            return false;
        });


        try {
            if (PROFILE != null) {

                String ServerURL, FullURL;
                // ServerType is compared case-insensitively, so "local" also selects the local
                // server. Any other value uses the cloud host.
                if (PROFILE.ServerType.equalsIgnoreCase("LOCAL")) {
                    ServerURL = "http://" + PROFILE.LocalServer + "/";
                } else {
                    ServerURL = "http://" + GLOBAL_SESSION.CLOUDHOST + "/";
                }

                // For example, with APPID "pos" the path becomes
                // IMAGE/POS/<ClientID>/<CO>/<BRANCH>/IMAGESMALL?h=250. The string from
                // Utils.DB_Query is then appended directly after the h=250 parameter.
                FullURL = ServerURL + "IMAGE/" + APPID.toUpperCase() + "/" + PROFILE.ClientID + "/" + PROFILE.CO + "/" + PROFILE.BRANCH + "/IMAGESMALL?h=250";

                FullURL = FullURL + Utils.DB_Query(PROFILE);
                Glide.with(curActivity).load(FullURL).placeholder(R.drawable.loader1).into(picMain);

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The three field values are read here on the main thread, before the work moves to the io
     * scheduler, because the views must not be touched from the background thread. The status view
     * is set to a wait message first and cleared in onNext or onError.
     */
    void SignIn() {
        StatusView(true, "Please Wait...");
        String oldpwd = Objects.requireNonNull(edtOldPassword.getText()).toString();
        String newpwd = Objects.requireNonNull(edtPassword.getText()).toString();
        String confirm_pwd = Objects.requireNonNull(edtConfirmPassword.getText()).toString();
        Observable.fromCallable(() -> {
                    SparseArray<String> response = new SparseArray<>();
                    // The module "OCO" uses the debtor call and passes ACCOUNT as the last
                    // argument. Every other module uses ChangePassword and passes USERCODE in both
                    // the user and last positions. Both calls send the app version from
                    // Utils.getMyVersion.
                    if ("OCO".equals(MODULE)) {
                        response = GLOBAL_SESSION.connection.DebtorChangePassword(APPID, MODULE, USERCODE, oldpwd, newpwd, confirm_pwd, Utils.getMyVersion(curActivity), ACCOUNT);
                    } else {
                        response = GLOBAL_SESSION.connection.ChangePassword(APPID, MODULE, USERCODE, oldpwd, newpwd, confirm_pwd, Utils.getMyVersion(curActivity), USERCODE);
                    }


                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in disposables together with the activity's
                        // other subscriptions.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull SparseArray<String> result) {

                        StatusView(false, "");
                        try {
                            // Entry 0 of the server response holds the result code and entry 1
                            // holds the message, both read through Utils.Number_Map_String. Code
                            // "0" is success, an empty code becomes FatalError("EMPTY_CODE", msg),
                            // and any other code is passed on with its message.
                            String error_code = Utils.Number_Map_String(result, 0);
                            String error_msg = Utils.Number_Map_String(result, 1);

                            if ("OCO".equals(MODULE)) {
                                if (!error_code.isEmpty()) {
                                    if (error_code.equalsIgnoreCase("0")) {
                                        // The debtor success result adds ACCOUNT, NAME,
                                        // VATINDICATOR, TYPE, DEBGROUPCODE and ACCOUNTTYPE but
                                        // leaves out the till port, MAC and scale values. The
                                        // branch below does the reverse, so callers of each module
                                        // expect a different set of extras.
                                        Intent myIntent = new Intent();
                                        myIntent.putExtra("Status", "0");
                                        myIntent.putExtra("CHANGE_PWD", "Y");
                                        myIntent.putExtra("ACCOUNT", ACCOUNT);
                                        myIntent.putExtra("NAME", NAME);
                                        myIntent.putExtra("VATINDICATOR", VATINDICATOR);
                                        myIntent.putExtra("TYPE", TYPE);
                                        myIntent.putExtra("CO", CO);
                                        myIntent.putExtra("BRANCH", BRANCH);
                                        myIntent.putExtra("USERCODE", USERCODE);
                                        myIntent.putExtra("USERNAME", USERNAME);
                                        myIntent.putExtra("USERGROUP", USERGROUP);
                                        myIntent.putExtra("USERSUPER", USERSUPER);
                                        myIntent.putExtra("TILLNO", TILLNO);
                                        myIntent.putExtra("DEFACCOUNT", DEFACCOUNT);
                                        myIntent.putExtra("PRICECODE", PRICECODE);
                                        myIntent.putExtra("DEFSALESREP", DEFSALESREP);
                                        myIntent.putExtra("DEBGROUPCODE", GroupCode);
                                        myIntent.putExtra("ACCOUNTTYPE", ACCOUNTTYPE);
                                        myIntent.putExtra("DEFWH", DEFWH);

                                        curActivity.setResult(Activity.RESULT_OK, myIntent); //OK
                                        curActivity.finish();

                                    } else {
                                        FatalError(error_code, error_msg);
                                    }
                                } else {
                                    FatalError("EMPTY_CODE", error_msg);
                                }
                            } else {
                                if (!error_code.isEmpty()) {
                                    if (error_code.equalsIgnoreCase("0")) {
                                        Intent myIntent = new Intent();
                                        myIntent.putExtra("Status", "0");
                                        myIntent.putExtra("CHANGE_PWD", "Y");
                                        myIntent.putExtra("USERCODE", USERCODE);
                                        myIntent.putExtra("USERNAME", USERNAME);
                                        myIntent.putExtra("USERGROUP", USERGROUP);
                                        myIntent.putExtra("USERSUPER", USERSUPER);
                                        myIntent.putExtra("TILLNO", TILLNO);
                                        myIntent.putExtra("TILLMAC", TILLMAC);
                                        myIntent.putExtra("TILLPORTNO", TILLPORTNO);
                                        myIntent.putExtra("TILLATTACHSCALE", TILLATTACHSCALE);
                                        myIntent.putExtra("DEFACCOUNT", DEFACCOUNT);
                                        myIntent.putExtra("PRICECODE", PRICECODE);
                                        myIntent.putExtra("CO", CO);
                                        myIntent.putExtra("BRANCH", BRANCH);
                                        myIntent.putExtra("DEFSALESREP", DEFSALESREP);
                                        myIntent.putExtra("DEFWH", DEFWH);

                                        curActivity.setResult(Activity.RESULT_OK, myIntent); //OK
                                        curActivity.finish();

                                    } else {
                                        FatalError(error_code, error_msg);
                                    }
                                } else {
                                    FatalError("EMPTY_CODE", error_msg);
                                }
                            }

                        } catch (Exception ex) {
                            // An exception while reading the response or building the result is
                            // reported under the code "EXCEPTION" instead of escaping the
                            // observer.
                            FatalError("EXCEPTION", ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // Reached when the server call in the callable throws. The status view is
                        // cleared first so the wait message does not stay on screen, then the
                        // error is reported as "EX".
                        StatusView(false, "");
                        FatalError("EX", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Registered as a field initializer, so it exists before onCreate, which the Activity Result
     * API requires before the activity is started. Both footer buttons launch through it.
     */
    protected final ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                String status = "", msg = "";
                                Bundle b = data.getExtras();

                                if (b != null) {
                                    if (b.containsKey("Status")) {
                                        status = b.getString("Status");
                                    }

                                    // "MSG" is checked after "Message", so when both are present
                                    // the "MSG" text wins.
                                    if (b.containsKey("Message")) {
                                        msg = b.getString("Message");
                                    }

                                    if (b.containsKey("MSG")) {
                                        msg = b.getString("MSG");
                                    }

                                }


                                // A missing Status leaves status as "", which matches no case, so
                                // nothing is shown and the screen stays open. Status "0" reloads
                                // the session before showing any message, "1" only shows the
                                // message, and "XX" passes "XX" back to this screen's caller and
                                // finishes.
                                switch (status.trim()) {
                                    case "0":
                                        GLOBAL_SESSION.ini(curActivity, APPID);
                                        if (!msg.isEmpty()) {
                                            BoldDialog msgDialog = com.solrinix.genesis_core.control.Utils.MessageDialog(curActivity, "Error:[E-0004]", msg, 1);
                                            msgDialog.show();
                                        }
                                        break;

                                    case "1":
                                        if (!msg.isEmpty()) {
                                            BoldDialog msgDialog = com.solrinix.genesis_core.control.Utils.MessageDialog(curActivity, "Error", msg, 1);
                                            msgDialog.show();
                                        }
                                        break;

                                    case "XX":
                                        Intent myIntent = new Intent();
                                        myIntent.putExtra("Status", "XX");
                                        myIntent.putExtra("Message", "");
                                        curActivity.setResult(Activity.RESULT_OK, myIntent); //OK
                                        curActivity.finish();
                                        break;

                                }
                            }
                        }

                        // The logo is rebuilt after every return, including cancelled or non-OK
                        // results. It uses GLOBAL_SESSION values rather than PROFILE, so server or
                        // company changes made in the other screen are picked up.
                        if (GLOBAL_SESSION.CurrentProfile != null) {

                            String FullURL;
                            FullURL = GLOBAL_SESSION.connection.ServerURL + "IMAGE/" + APPID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH + "/IMAGESMALL?h=250";
                            FullURL = FullURL + Utils.DB_Query(GLOBAL_SESSION.CurrentProfile);


                            Glide.with(curActivity).load(FullURL).placeholder(R.drawable.loader1).into(picMain);
                        }


                    } catch (Exception ignored) {
                    }
                }
            });


    /**
     * Called before every other method here. The layout must be set before the load methods call
     * findViewById, and curActivity must be assigned before they use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_password);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        try {
            Binding(null);
            // MODULE is read here and read again later by DB_INI from the same extras, so both
            // reads give the same value.
            Bundle bundle_c = getIntent().getExtras();
            if (bundle_c != null) {
                if (bundle_c.containsKey("MODULE")) {
                    MODULE = bundle_c.getString("MODULE");
                }
            }

            curActivity = this;


            //Version Permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later this list of permissions, including a launcher shortcut
                // permission given as a plain string, is passed to Utils.workPermissions.
                String[] perms = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, "com.android.launcher.permission.INSTALL_SHORTCUT",
                        Manifest.permission.CHANGE_WIFI_STATE};
                Utils.workPermissions(this, perms);
            }


            // The footer listeners read MODULE and APPID only when clicked, so they see the values
            // that DB_INI fills in during loadMain_Controls, even though that call comes after
            // them.
            loadStatus_Controls();
            loadHeader_Controls();
            loadFooter_Controls();
            loadMain_Controls();

        } catch (Exception ex) {
            // A failure anywhere in setup is shown as a toast and the activity stays open with
            // whatever controls were already set up.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed to Out, so the caller gets RESULT_OK with Status "X", the same as the
        // power button, instead of the default cancelled result.
        Out();

    }
}
