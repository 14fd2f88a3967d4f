package com.solrinix.genesis_core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.view.BoldDialog;
import com.solrinix.genesis_core.view.MyBounceInterpolator;
import com.solrinix.genesis_core.view.SpAppProfiles;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

/**
 * The Class AuthActivity.
 */
public class AuthActivity extends AppCompatActivity {
    /**
     * The current activity.
     */
    private Activity curActivity;
    /**
     * The status dialog.
     */
    private BoldDialog StatusDialog;
    /**
     * The message view.
     */
    private TextView MessageView;
    /**
     * The module.
     */
    private String MODULE = "";
    /**
     * The appid.
     */
    private String APPID = "";

    /*
     * (non-Javadoc)
     *
     * @see androidx.appcompat.app.AppCompatActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window so the sign-in layout fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_auth);
        // An exception from reading extras, requesting permissions or building controls is shown
        // as a long toast instead of crashing the activity, but any controls after the failing
        // step are then never wired up.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // MODULE keeps its empty default when the key is absent; DB_INI reads both MODULE
                // and APPID from the same intent again later.
                if (extras.containsKey("MODULE")) {
                    MODULE = extras.getString("MODULE");
                }
            }
            // Must be assigned before loadStatus_Controls and loadHeader_Controls run, because
            // both pass curActivity to BoldDialog or read resources through it.
            curActivity = this;
            // Runtime permission requests only apply from API 23 on; on older releases the
            // permissions declared in the manifest are granted at install time.
            if (Build.VERSION.SDK_INT >= 23) {
                Utils.workPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        "com.android.launcher.permission.INSTALL_SHORTCUT", Manifest.permission.CHANGE_WIFI_STATE});
            }
            // Order matters: the status dialog must exist before SignIn can call StatusView, and
            // loadMain_Controls comes last because it finds the views that loadProfiles writes to
            // and reads APPID through DB_INI.
            loadStatus_Controls();
            loadHeader_Controls();
            loadFooter_Controls();
            loadMain_Controls();
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Back does not close the screen at once; it opens the same confirmation dialog as the
        // header's power button.
        Out();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending sign-in subscription stops its onNext or onError from reaching
        // dialogs and views after the activity is gone; it is null if no sign-in was ever started.
        if (authDisposable != null) {
            authDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Asks for confirmation and closes the activity.
     */
    void Out() {
        // A new dialog is built on each call, so every back press or power-button tap shows a
        // fresh confirmation.
        BoldDialog dialogX = new BoldDialog(AuthActivity.this, Gravity.CENTER);
        dialogX.setContentView(R.layout.dialog_query);
        TextView title = dialogX.findViewById(R.id.title);
        TextView message = dialogX.findViewById(R.id.message);
        ImageButton wClose = dialogX.findViewById(R.id.btnClose);
        wClose.setOnClickListener(view -> {
            dialogX.dismiss();
        });
        Button btnYes = dialogX.findViewById(R.id.btnYes);
        Button btnNo = dialogX.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(v -> {
            dialogX.dismiss();
        });
        // Confirming returns RESULT_OK with Status "X" and an empty Message; a successful sign-in
        // returns Status "0" instead, so the caller reads the Status extra rather than the result
        // code.
        btnYes.setOnClickListener(v -> {
            Intent myIntent = new Intent();
            myIntent.putExtra("Status", "X");
            myIntent.putExtra("Message", "");
            setResult(RESULT_OK, myIntent);
            // finish only schedules teardown, so the dismiss on the next line still runs against
            // the open dialog before the window goes away.
            finish();
            dialogX.dismiss();
        });
        title.setText(Html.fromHtml("Closing"));
        message.setText(Html.fromHtml("Are you sure you want to close this application?"));
        dialogX.show();
    }

    /**
     * The sp profiles.
     */
    private Spinner spProfiles;
    /**
     * The pic main.
     */
    private ImageView picMain;
    /**
     * The txt title.
     */
    private TextView txtTitle;
    /**
     * The profiles view.
     */
    private View vwProfiles;
    /**
     * The vw usr.
     */
    private View vwUser;
    /**
     * The ed password.
     */
    private TextInputEditText edPassword;
    /**
     * The ed user.
     */
    private TextInputEditText edUser;
    /**
     * The launch activity.
     */
    protected final ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Receives the result of every screen started through launchActivity. It reads
                // Status and the message, acts on status "XX", "0" or "1", then re-reads the
                // profiles and, when the session has a current profile, reloads the logo. Any
                // exception is printed and the screen stays open.
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {

                        // Every forwarded value starts as "", which is what the caller receives
                        // for any key the child screen did not return.
                        String YOUCODE = "";
                        String YOUNAME = "";
                        String YOUGROUP = "";
                        String YOUSUPER = "";
                        String YOUTILL = "";
                        String DEFACCOUNT = "";
                        String PRICECODE = "";
                        String CO = "";
                        String BRANCH = "";
                        String DEFSALESREP = "";
                        String ACCOUNT = "";
                        String NAME = "";
                        String VATINDICATOR = "";
                        String TYPE = "";
                        String DEFWH = "";
                        String ACCOUNTTYPE = "";
                        String DEBGROUPCODE = "";
                        String TILLMAC = "";
                        String TILLPORTNO = "";
                        String TILLATTACHSCALE = "";

                        // Any other result code, such as a child screen closed with back, skips
                        // the status handling and goes straight to the profile reload below.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                String msg = "", status = "";
                                Bundle extras = data.getExtras();
                                if (extras != null) {
                                    // status stays "" when the key is missing; "" matches no case
                                    // in the switch, so only the reload below takes place.
                                    if (extras.containsKey("Status")) {
                                        status = extras.getString("Status");
                                    }
                                    if (extras.containsKey("Message")) {
                                        msg = extras.getString("Message");
                                    }
                                    // Checked after Message, so when a result carries both keys
                                    // the MSG text is the one shown.
                                    if (extras.containsKey("MSG")) {
                                        msg = extras.getString("MSG");
                                    }
                                }
                                switch (status.trim()) {
                                    // "XX" from a child screen is passed straight on to this
                                    // activity's caller with the same status, and sign-in closes.
                                    case "XX":
                                        Intent myIntent = new Intent();
                                        myIntent.putExtra("Status", "XX");
                                        myIntent.putExtra("Message", "");
                                        curActivity.setResult(RESULT_OK, myIntent);
                                        curActivity.finish();
                                        break;
                                    // "0" re-initialises the session for APPID and shows any
                                    // message. Only when CHANGE_PWD is "Y" does it rebuild the
                                    // sign-in result from the returned extras and finish; without
                                    // that flag the sign-in screen stays open.
                                    case "0":
                                        GLOBAL_SESSION.ini(curActivity, APPID);
                                        // A non-empty message is shown under code E-0004 even on
                                        // this success path, before the result is built.
                                        if (!msg.isEmpty()) {
                                            BoldDialog msgDialog = Utils.MessageDialog(curActivity, "Error:[E-0004]", msg, Gravity.CENTER);
                                            msgDialog.show();
                                        }
                                        if (extras.containsKey("CHANGE_PWD")) {
                                            if (extras.getString("CHANGE_PWD").equalsIgnoreCase("Y")) {
                                                // The OCO branch copies debtor fields (ACCOUNT,
                                                // NAME, VATINDICATOR, TYPE, DEBGROUPCODE,
                                                // ACCOUNTTYPE) in addition to the user, till and
                                                // default fields; the other branch copies only the
                                                // user, till and default fields.
                                                if ("OCO".equals(MODULE)) {
                                                    if (extras.containsKey("ACCOUNT")) {
                                                        ACCOUNT = extras.getString("ACCOUNT");
                                                    }
                                                    if (extras.containsKey("NAME")) {
                                                        NAME = extras.getString("NAME");
                                                    }
                                                    if (extras.containsKey("VATINDICATOR")) {
                                                        VATINDICATOR = extras.getString("VATINDICATOR");
                                                    }
                                                    if (extras.containsKey("TYPE")) {
                                                        TYPE = extras.getString("TYPE");
                                                    }
                                                    if (extras.containsKey("CO")) {
                                                        CO = extras.getString("CO");
                                                    }
                                                    if (extras.containsKey("BRANCH")) {
                                                        BRANCH = extras.getString("BRANCH");
                                                    }
                                                    if (extras.containsKey("USERCODE")) {
                                                        YOUCODE = extras.getString("USERCODE");
                                                    }
                                                    if (extras.containsKey("USERNAME")) {
                                                        YOUNAME = extras.getString("USERNAME");
                                                    }
                                                    if (extras.containsKey("USERGROUP")) {
                                                        YOUGROUP = extras.getString("USERGROUP");
                                                    }
                                                    if (extras.containsKey("USERSUPER")) {
                                                        YOUSUPER = extras.getString("USERSUPER");
                                                    }
                                                    if (extras.containsKey("TILLNO")) {
                                                        YOUTILL = extras.getString("TILLNO");
                                                    }
                                                    if (extras.containsKey("TILLMAC")) {
                                                        TILLMAC = extras.getString("TILLMAC");
                                                    }
                                                    if (extras.containsKey("TILLPORTNO")) {
                                                        TILLPORTNO = extras.getString("TILLPORTNO");
                                                    }
                                                    if (extras.containsKey("TILLATTACHSCALE")) {
                                                        TILLATTACHSCALE = extras.getString("TILLATTACHSCALE");
                                                    }
                                                    if (extras.containsKey("DEFACCOUNT")) {
                                                        DEFACCOUNT = extras.getString("DEFACCOUNT");
                                                    }
                                                    if (extras.containsKey("PRICECODE")) {
                                                        PRICECODE = extras.getString("PRICECODE");
                                                    }
                                                    if (extras.containsKey("DEFSALESREP")) {
                                                        DEFSALESREP = extras.getString("DEFSALESREP");
                                                    }
                                                    if (extras.containsKey("DEBGROUPCODE")) {
                                                        DEBGROUPCODE = extras.getString("DEBGROUPCODE");
                                                    }
                                                    if (extras.containsKey("ACCOUNTTYPE")) {
                                                        ACCOUNTTYPE = extras.getString("ACCOUNTTYPE");
                                                    }
                                                    if (extras.containsKey("DEFWH")) {
                                                        DEFWH = extras.getString("DEFWH");
                                                    }


                                                    // Holds the same keys as server_auth's direct OCO
                                                    // result plus TILLMAC, TILLPORTNO and
                                                    // TILLATTACHSCALE, with "" for any key the child
                                                    // screen left out.
                                                    myIntent = new Intent();
                                                    myIntent.putExtra("Status", "0");
                                                    myIntent.putExtra("ACCOUNT", ACCOUNT);
                                                    myIntent.putExtra("NAME", NAME);
                                                    myIntent.putExtra("VATINDICATOR", VATINDICATOR);
                                                    myIntent.putExtra("TYPE", TYPE);
                                                    myIntent.putExtra("CO", CO);
                                                    myIntent.putExtra("BRANCH", BRANCH);
                                                    myIntent.putExtra("USERCODE", YOUCODE);
                                                    myIntent.putExtra("USERNAME", YOUNAME);
                                                    myIntent.putExtra("USERGROUP", YOUGROUP);
                                                    myIntent.putExtra("USERSUPER", YOUSUPER);
                                                    myIntent.putExtra("TILLNO", YOUTILL);
                                                    myIntent.putExtra("DEFACCOUNT", DEFACCOUNT);
                                                    myIntent.putExtra("PRICECODE", PRICECODE);
                                                    myIntent.putExtra("DEFSALESREP", DEFSALESREP);
                                                    myIntent.putExtra("DEBGROUPCODE", DEBGROUPCODE);
                                                    myIntent.putExtra("ACCOUNTTYPE", ACCOUNTTYPE);
                                                    myIntent.putExtra("DEFWH", DEFWH);
                                                    myIntent.putExtra("TILLMAC", TILLMAC);
                                                    myIntent.putExtra("TILLPORTNO", TILLPORTNO);
                                                    myIntent.putExtra("TILLATTACHSCALE", TILLATTACHSCALE);

                                                } else {
                                                    // Non-OCO modules copy the same user, till and
                                                    // default keys that server_auth's direct non-OCO
                                                    // result carries.
                                                    if (extras.containsKey("DEFWH")) {
                                                        DEFWH = extras.getString("DEFWH");
                                                    }
                                                    if (extras.containsKey("USERCODE")) {
                                                        YOUCODE = extras.getString("USERCODE");
                                                    }
                                                    if (extras.containsKey("USERNAME")) {
                                                        YOUNAME = extras.getString("USERNAME");
                                                    }
                                                    if (extras.containsKey("USERGROUP")) {
                                                        YOUGROUP = extras.getString("USERGROUP");
                                                    }
                                                    if (extras.containsKey("USERSUPER")) {
                                                        YOUSUPER = extras.getString("USERSUPER");
                                                    }
                                                    if (extras.containsKey("CO")) {
                                                        CO = extras.getString("CO");
                                                    }
                                                    if (extras.containsKey("BRANCH")) {
                                                        BRANCH = extras.getString("BRANCH");
                                                    }
                                                    if (extras.containsKey("TILLNO")) {
                                                        YOUTILL = extras.getString("TILLNO");
                                                    }
                                                    if (extras.containsKey("TILLMAC")) {
                                                        TILLMAC = extras.getString("TILLMAC");
                                                    }
                                                    if (extras.containsKey("TILLPORTNO")) {
                                                        TILLPORTNO = extras.getString("TILLPORTNO");
                                                    }
                                                    if (extras.containsKey("TILLATTACHSCALE")) {
                                                        TILLATTACHSCALE = extras.getString("TILLATTACHSCALE");
                                                    }
                                                    if (extras.containsKey("DEFACCOUNT")) {
                                                        DEFACCOUNT = extras.getString("DEFACCOUNT");
                                                    }
                                                    if (extras.containsKey("PRICECODE")) {
                                                        PRICECODE = extras.getString("PRICECODE");
                                                    }
                                                    if (extras.containsKey("DEFSALESREP")) {
                                                        DEFSALESREP = extras.getString("DEFSALESREP");
                                                    }

                                                    myIntent = new Intent();
                                                    myIntent.putExtra("Status", "0");
                                                    myIntent.putExtra("USERCODE", YOUCODE);
                                                    myIntent.putExtra("USERNAME", YOUNAME);
                                                    myIntent.putExtra("USERGROUP", YOUGROUP);
                                                    myIntent.putExtra("USERSUPER", YOUSUPER);
                                                    myIntent.putExtra("TILLNO", YOUTILL);
                                                    myIntent.putExtra("TILLMAC", TILLMAC);
                                                    myIntent.putExtra("TILLPORTNO", TILLPORTNO);
                                                    myIntent.putExtra("TILLATTACHSCALE", TILLATTACHSCALE);
                                                    myIntent.putExtra("DEFACCOUNT", DEFACCOUNT);
                                                    myIntent.putExtra("PRICECODE", PRICECODE);
                                                    myIntent.putExtra("CO", CO);
                                                    myIntent.putExtra("BRANCH", BRANCH);
                                                    myIntent.putExtra("DEFSALESREP", DEFSALESREP);
                                                    myIntent.putExtra("DEFWH", DEFWH);
                                                }
                                                // The result is set before finish so that it is
                                                // delivered to the caller when this activity closes.
                                                curActivity.setResult(RESULT_OK, myIntent);
                                                curActivity.finish();
                                            }
                                        }
                                        break;
                                    // "1" shows the message in a plain error dialog and leaves the
                                    // sign-in screen open for another try; an empty message shows
                                    // nothing.
                                    case "1":
                                        if (!msg.isEmpty()) {
                                            BoldDialog msgDialog = Utils.MessageDialog(curActivity, "Error", msg, Gravity.CENTER);
                                            msgDialog.show();
                                        }
                                        break;
                                }
                            }
                        }
                        // Profiles are read from myDB again after every child result that reaches
                        // this point, so the spinner matches what is stored now; this also
                        // replaces the adapter and the selection listener.
                        loadProfiles();
                        if (GLOBAL_SESSION.CurrentProfile != null) {
                            String FullURL = GLOBAL_SESSION.connection.ServerURL + "IMAGE/" + APPID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH + "/IMAGESMALL?h=250";
                            FullURL += Utils.DB_Query(GLOBAL_SESSION.CurrentProfile);
                            // Glide shows the loader1 drawable until the image arrives, and the
                            // request is tied to curActivity's lifecycle.
                            RequestBuilder<Drawable> i = Glide.with(curActivity).load(FullURL).placeholder(R.drawable.loader1);
                            i.into(picMain);
                        }
                    } catch (Exception ex) {
                        // Failures are only printed to the log; the user sees no message and the
                        // screen keeps its current state.
                        ex.printStackTrace();
                    }
                }
            });

    /**
     * Load main controls.
     */
    void loadMain_Controls() {
        // Every view is looked up before DB_INI and loadProfiles run, because loadProfiles sets
        // adapters, text and visibility on them.
        picMain = findViewById(R.id.picMain);
        txtTitle = findViewById(R.id.txtTitle);
        Button btnOk = findViewById(R.id.btnOk);
        edUser = findViewById(R.id.edtUser);
        edPassword = findViewById(R.id.edtPassword);
        spProfiles = findViewById(R.id.spProfiles);
        vwProfiles = findViewById(R.id.vwProfiles);
        vwUser = findViewById(R.id.vwUser);
        // DB_INI has to come first: it sets APPID, and loadProfiles queries profiles by APPID, so
        // swapping the two calls would query with an empty APPID.
        DB_INI();
        loadProfiles();

        // The bounce animation plays once on the sign-in button when the controls are built.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        btnOk.startAnimation(myAnim);

        btnOk.setOnClickListener(v -> {
            SignIn();
        });
        // Enter in the password field signs in the same way as tapping OK. Only ACTION_DOWN
        // reacts, so releasing the key does not start a second attempt, and returning true
        // consumes the key so the field does not handle it too.
        edPassword.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                SignIn();
                return true;
            }
            return false;
        });
        // Loads the logo from the session's connection and account values; any exception here is
        // swallowed silently and picMain keeps whatever it showed before.
        try {
            String FullURL = GLOBAL_SESSION.connection.ServerURL + "IMAGE/" + APPID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH + "/IMAGESMALL?h=250";
            FullURL += Utils.DB_Query(GLOBAL_SESSION.CurrentProfile);
            RequestBuilder<Drawable> i = Glide.with(this).load(FullURL).placeholder(R.drawable.loader1);
            i.into(picMain);
        } catch (Exception e) {
        }
    }

    /**
     * Load profiles.
     */
    void loadProfiles() {
        // Only profiles stored for the current APPID are listed; the size of this list decides
        // below whether the spinner or the plain title is shown.
        List<AppProfile> profiles = GLOBAL_SESSION.myDB.getAppProfiles(APPID);
        // SpAppProfiles draws each profile with the combo_item layout, putting its text into that
        // layout's txtTitle view.
        SpAppProfiles adapter = new SpAppProfiles(curActivity, R.layout.combo_item, R.id.txtTitle, profiles);
        spProfiles.setAdapter(adapter);
        // On each selection the title, the user field and the logo follow the chosen profile. The
        // logo URL comes from the profile's own server and IDs rather than from the session, so it
        // can differ from the one loaded by loadMain_Controls.
        spProfiles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppProfile set = (AppProfile) spProfiles.getSelectedItem();
                if (set != null) {
                    txtTitle.setText(Html.fromHtml(set.toString()));
                    // For GENONLINEORDERS the user field is filled from the profile's Account;
                    // that app hides the user row further down and SignIn does not check the user
                    // code.
                    if (APPID.equalsIgnoreCase("GENONLINEORDERS")) {
                        edUser.setText(set.Account);
                    }
                    try {
                        if (set.ServerType.equalsIgnoreCase("LOCAL")) {
                            // Stored in the ServerURL field, so the last selection's base URL
                            // stays there after the listener returns.
                            ServerURL = "http://" + set.LocalServer + "/";
                        } else {
                            ServerURL = "http://" + GLOBAL_SESSION.CLOUDHOST + "/";
                        }
                        // Same path shape as in loadMain_Controls, but the client, company and
                        // branch come from the selected profile, so picking another profile swaps
                        // the logo.
                        String FullURL = ServerURL + "IMAGE/" + APPID.toUpperCase() + "/" + set.ClientID + "/" + set.CO + "/" + set.BRANCH + "/IMAGESMALL?h=250";
                        FullURL += Utils.DB_Query(set);
                        RequestBuilder<Drawable> i = Glide.with(curActivity).load(FullURL).placeholder(R.drawable.loader1);
                        i.into(picMain);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // With more than one profile the spinner row is shown and the title hidden; with zero or
        // one profile the spinner row is hidden and the title shows the single profile, if there
        // is one.
        if (profiles.size() > 1) {
            vwProfiles.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
        } else {
            // Selects index 0 so that getSelectedItem returns the only profile; with an empty list
            // there is no selected item, null comes back and the block below is skipped.
            spProfiles.setSelection(0);
            AppProfile set = (AppProfile) spProfiles.getSelectedItem();
            if (set != null) {
                txtTitle.setText(Html.fromHtml(set.toString()));
                if (APPID.equalsIgnoreCase("GENONLINEORDERS")) {
                    edUser.setText(set.Account);
                }
                try {
                    // This local ServerURL shadows the field, so the single-profile path leaves
                    // the ServerURL field unchanged.
                    String ServerURL;
                    if (set.ServerType.equalsIgnoreCase("LOCAL")) {
                        ServerURL = "http://" + set.LocalServer + "/";
                    } else {
                        ServerURL = "http://" + GLOBAL_SESSION.CLOUDHOST + "/";
                    }
                    String FullURL = ServerURL + "IMAGE/" + APPID.toUpperCase() + "/" + set.ClientID + "/" + set.CO + "/" + set.BRANCH + "/IMAGESMALL?h=250";
                    FullURL += Utils.DB_Query(set);
                    RequestBuilder<Drawable> i = Glide.with(curActivity).load(FullURL).placeholder(R.drawable.loader1);
                    i.into(picMain);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            vwProfiles.setVisibility(View.GONE);
            txtTitle.setVisibility(View.VISIBLE);
        }
        // The user-code row is hidden only for GENONLINEORDERS, which matches SignIn skipping the
        // user-code check for that app.
        if ("GENONLINEORDERS".equalsIgnoreCase(APPID)) {
            vwUser.setVisibility(View.GONE);
        } else {
            vwUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fatal error.
     *
     * @param code  the code
     * @param msgs  the msgs
     */
    void FatalError(String code, String msgs) {
        // Shows the error code and message in bold with a Retry button that runs SignIn again with
        // whatever the fields hold at that moment; the close icon just dismisses.
        BoldDialog dialogX = new BoldDialog(curActivity, Gravity.CENTER);
        dialogX.setContentView(R.layout.dialog_button1);
        TextView title = dialogX.findViewById(R.id.title);
        TextView message = dialogX.findViewById(R.id.message);
        ImageButton wClose = dialogX.findViewById(R.id.btnClose);
        Button btn1 = dialogX.findViewById(R.id.btnYes);
        wClose.setOnClickListener(view -> {
            dialogX.dismiss();
        });
        btn1.setText("[Retry]");
        // SignIn runs before this dialog is dismissed, so the loader from StatusView may already
        // be showing as the error dialog closes.
        btn1.setOnClickListener(view -> {
            SignIn();
            dialogX.dismiss();
        });
        // With code "500" and message "Bad", for example, the text becomes "CODE:
        // <b>500</b><br>MESSAGE: <b>Bad</b>" before Html.fromHtml turns it into styled text.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CODE: <b>").append(code).append("</b>");
        stringBuilder.append("<br>");
        stringBuilder.append("MESSAGE: <b>").append(msgs).append("</b>");
        message.setText(Html.fromHtml(stringBuilder.toString()));
        title.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));
        dialogX.show();
    }

    /**
     * Block dialog.
     *
     * @param msgs  the msgs
     * @param APPID the appid
     * @param reset_app the reset app
     */
    protected void BlockDialog(String msgs, String APPID, boolean reset_app) {
        // Builds an error-styled dialog with the no-mobile-phone icon and a single OK button; the
        // second button is hidden.
        BoldDialog dialogX = new BoldDialog(AuthActivity.this, Gravity.CENTER);
        dialogX.setContentView(R.layout.dialog_img_button);
        LinearLayout myView = dialogX.findViewById(R.id.dback);
        myView.setBackground(getResources().getDrawable(R.drawable.dailog_error));
        TextView title = dialogX.findViewById(R.id.title);
        ImageView logo = dialogX.findViewById(R.id.logo);
        TextView message = dialogX.findViewById(R.id.message);
        ImageButton wClose = dialogX.findViewById(R.id.btnClose);
        Button btn1 = dialogX.findViewById(R.id.btnYes);
        Button btn2 = dialogX.findViewById(R.id.btnNo);
        btn2.setVisibility(View.GONE);
        logo.setImageDrawable(getResources().getDrawable(R.drawable.icons8_no_mobile_phones_96px));
        wClose.setOnClickListener(view -> {
            dialogX.dismiss();
        });
        btn1.setText("[Ok]");
        btn1.setOnClickListener(view -> {
            dialogX.dismiss();
        });
        message.setText(Html.fromHtml(msgs));
        title.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
        // The reset sits in the dismiss listener, so it runs however the dialog closes: OK, the
        // close icon, or a cancel, because cancelling a dialog also dismisses it.
        dialogX.setOnDismissListener(dialog -> {
            // With reset_app true this signs out of the given APPID and clears the settings stored
            // in myDB; with false, closing the dialog changes nothing.
            if (reset_app) {
                GLOBAL_SESSION.SignOut(APPID);
                GLOBAL_SESSION.myDB.clearSettings();
            }
            dialogX.dismiss();
        });
        dialogX.show();
    }

    /**
     * The server url.
     */
    private String ServerURL = "";
    /**
     * The sign-in subscription.
     */
    private Disposable authDisposable;

    /**
     * Status view.
     *
     * @param status the status
     * @param message the message
     */
    private void StatusView(boolean status, String message) {
        // The message is set even when hiding; callers pass "" in that case, which blanks the text
        // before the next show.
        MessageView.setText(Html.fromHtml(message));
        // true shows the shared loader dialog and false dismisses it; the one instance from
        // loadStatus_Controls is reused for every sign-in.
        if (status) {
            StatusDialog.show();
        } else {
            StatusDialog.dismiss();
        }
    }

    /**
     * Load footer controls.
     */
    void loadFooter_Controls() {
        // Both footer buttons start their screens through launchActivity, so their results come
        // back to the shared callback above, which then reloads the profiles.
        ImageButton btnTools = findViewById(R.id.btnSettings);
        ImageButton btnConnectity = findViewById(R.id.btnDB);
        btnTools.setOnClickListener(v -> {
            try {
                Intent myIntent = new Intent(AuthActivity.this, SettingsActivity.class);
                myIntent.putExtra("MODULE", MODULE);
                myIntent.putExtra("APPID", APPID);
                // SHOW_RESET is sent only from the settings button; the connections screen gets
                // just MODULE and APPID.
                myIntent.putExtra("SHOW_RESET", true);
                launchActivity.launch(myIntent);
            } catch (Exception ex) {
                // Launch failures show as a toast; the message text says "Button OK" for both
                // footer buttons.
                Toast.makeText(AuthActivity.this, "Button OK: " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        btnConnectity.setOnClickListener(v -> {
            try {
                Intent myIntent = new Intent(AuthActivity.this, ConnectionsActivity.class);
                myIntent.putExtra("MODULE", MODULE);
                myIntent.putExtra("APPID", APPID);
                launchActivity.launch(myIntent);
            } catch (Exception ex) {
                Toast.makeText(AuthActivity.this, "Button OK: " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Load header controls.
     */
    void loadHeader_Controls() {
        // The header title shows the app name, and the power button opens the same close
        // confirmation as back.
        ImageButton btnPower = findViewById(R.id.btnPower);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));
        btnPower.setOnClickListener(v -> Out());
    }


    /**
     * Load status controls.
     */
    void loadStatus_Controls() {
        // Built once per activity with the dialog_loader layout; StatusView shows and hides this
        // same instance.
        StatusDialog = new BoldDialog(curActivity, Gravity.CENTER);
        StatusDialog.setContentView(R.layout.dialog_loader);
        MessageView = StatusDialog.findViewById(R.id.StatusMessage);
        ImageButton btnClose = StatusDialog.findViewById(R.id.btnClose);
        // The close button only hides the loader; a sign-in request already running keeps going
        // and its onNext or onError still fires.
        btnClose.setOnClickListener(v -> {
            StatusView(false, "");
        });
    }

    /**
     * Db ini.
     */
    void DB_INI() {
        // APPID comes only from the launching intent; if the key is missing it stays "" and the
        // profile query and image URLs use the empty string.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("APPID")) {
                APPID = extras.getString("APPID");
            }
            if (extras.containsKey("MODULE")) {
                MODULE = extras.getString("MODULE");
            }


        }
        // The session is initialised here only while its SETTINGS is empty, so a session that is
        // already loaded is reused as it is.
        if (GLOBAL_SESSION.SETTINGS.size() == 0) {
            GLOBAL_SESSION.ini(curActivity, APPID);
        }
    }

    /**
     * Sign in.
     */
    void SignIn() {
        // The network check comes first; offline, no input checks run and only the no-network
        // dialog is shown.
        try {
            if (Utils.isNetworkConnected(this)) {
                // requireNonNull throws if a field's text is null; that exception is caught below
                // and shown as a toast.
                String user = Objects.requireNonNull(edUser.getText()).toString();
                String pwd = Objects.requireNonNull(edPassword.getText()).toString();
                AppProfile mProfile = (AppProfile) spProfiles.getSelectedItem();
                // Checks run in order: profile, then user code (except for GENONLINEORDERS), then
                // password; the first failure sets an error or dialog, moves focus there and
                // stops.
                if (mProfile == null) {
                    Utils.MessageDialog(this, "Error:[E-0001]", "Please select profile!!", Gravity.CENTER).show();
                    spProfiles.requestFocus();
                } else if (!APPID.equalsIgnoreCase("GENONLINEORDERS")) {
                    if (user.isEmpty()) {
                        edUser.setError("Please enter user-code!!");
                        edUser.requestFocus();
                    } else if (pwd.isEmpty()) {
                        edPassword.setError("Please enter password!!");
                        edPassword.requestFocus();
                    } else {
                        // The loader is shown before the request starts; both onNext and onError
                        // in server_auth hide it again.
                        StatusView(true, "<b>Please wait...</b>");
                        server_auth(mProfile, user, pwd);
                    }
                } else {
                    if (pwd.isEmpty()) {
                        edPassword.setError("Please enter password!!");
                        edPassword.requestFocus();
                    } else {
                        StatusView(true, "<b>Please wait...</b>");
                        server_auth(mProfile, user, pwd);
                    }
                }
            } else {
                // Offline, no request is made and the loader never appears.
                Utils.MessageDialog(this, "Error:[E-0001]", "Oops, No Network Connection Found!!", Gravity.CENTER).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Oops: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Server_auth.
     *
     * @param mProfile the profile
     * @param myUser   the user
     * @param myPwd    the pw
     */
    private void server_auth(final AppProfile mProfile, final String myUser, final String myPwd) {
        // The callable runs on an io thread: it clears the stored system access and parameters,
        // then calls DebtorSignIn for OCO or UserSignIn otherwise, passing the profile, MODULE,
        // user, app version and password, and emits the numbered reply once.
        Observable.fromCallable(() -> {
            SparseArray<String> response;
            // These clears happen before the request, so the stored access and parameters are
            // already empty even if the sign-in call then fails.
            GLOBAL_SESSION.myDB.clearSysAccess();
            GLOBAL_SESSION.myDB.clearSysParameter();
            if ("OCO".equals(MODULE)) {
                response = GLOBAL_SESSION.connection.DebtorSignIn(mProfile, MODULE, myUser, Utils.getMyVersion(curActivity), myPwd);
            } else {
                response = GLOBAL_SESSION.connection.UserSignIn(mProfile, MODULE, myUser, Utils.getMyVersion(curActivity), myPwd);
            }
            return response;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SparseArray<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Saved so that onDestroy can dispose of it; starting another sign-in replaces the
                // reference with the new subscription.
                authDisposable = d;
            }

            @Override
            public void onNext(SparseArray<String> result) {
                // The loader is hidden first, before any branching, so it is closed whatever the
                // reply holds.
                StatusView(false, "");
                String error_code, error_msg, YOUCODE, YOUNAME, YOUGROUP, YOUSUPER, YOUTILL, YOUTILLMAC, YOUPORTNO, YOUATTACHSCALE,
                        DEFACCOUNT, PRICECODE, CO, BRANCH, DEFSALESREP, DEBGROUPCODE, ACCOUNT, NAME, VATINDICATOR, TYPE, ACCOUNTTYPE, DEFWH;
                try {
                    // The reply is keyed by number: 0 is the error code and 1 the message, the
                    // keys after that depend on MODULE, and 101 carries the change-password flag.
                    error_code = Utils.Number_Map_String(result,  0);
                    error_msg = Utils.Number_Map_String(result, 1);
                    // OCO reply layout: keys 2 to 18 hold the account, name, VAT indicator, type,
                    // company, branch, user, till and default fields in the order read here.
                    if ("OCO".equals(MODULE)) {
                        ACCOUNT = Utils.Number_Map_String(result, 2);
                        NAME = Utils.Number_Map_String(result, 3);
                        VATINDICATOR = Utils.Number_Map_String(result, 4);
                        TYPE = Utils.Number_Map_String(result, 5);
                        CO = Utils.Number_Map_String(result, 6);
                        BRANCH = Utils.Number_Map_String(result, 7);
                        YOUCODE = Utils.Number_Map_String(result, 8);
                        YOUNAME = Utils.Number_Map_String(result, 9);
                        YOUGROUP = Utils.Number_Map_String(result, 10);
                        YOUSUPER = Utils.Number_Map_String(result, 11);
                        YOUTILL = Utils.Number_Map_String(result, 12);
                        DEFACCOUNT = Utils.Number_Map_String(result, 13);
                        PRICECODE = Utils.Number_Map_String(result, 14);
                        DEFSALESREP = Utils.Number_Map_String(result, 15);
                        DEBGROUPCODE = Utils.Number_Map_String(result, 16);
                        ACCOUNTTYPE = Utils.Number_Map_String(result, 17);
                        DEFWH = Utils.Number_Map_String(result, 18);
                        String CHANGE_PWD = Utils.Number_Map_String(result, 101);

                        // A reply with an empty error code is reported as EMPTY_CODE along with
                        // whatever message came back.
                        if (!error_code.isEmpty()) {
                            // On "0" the chosen profile's ClientID, CO, BRANCH and Account are
                            // written to settings 1 to 4, then the session is initialised again
                            // for APPID before the result is built.
                            if (error_code.equalsIgnoreCase("0")) {
                                GLOBAL_SESSION.myDB.updateSetting(1, mProfile.ClientID);
                                GLOBAL_SESSION.myDB.updateSetting(2, mProfile.CO);
                                GLOBAL_SESSION.myDB.updateSetting(3, mProfile.BRANCH);
                                GLOBAL_SESSION.myDB.updateSetting(4, mProfile.Account);
                                GLOBAL_SESSION.ini(curActivity, APPID);
                                // CHANGE_PWD "Y" opens PasswordActivity with every signed-in
                                // field; its result comes back to launchActivity, whose "0" branch
                                // with CHANGE_PWD "Y" finishes this activity with the forwarded
                                // fields.
                                if (CHANGE_PWD.equalsIgnoreCase("Y")) {
                                    Intent myIntent = new Intent(curActivity, PasswordActivity.class);
                                    myIntent.putExtra("MODULE", MODULE);
                                    myIntent.putExtra("APPID", APPID);
                                    myIntent.putExtra("PROFILE", mProfile);
                                    // USER_TYPE "DEBTOR" with IS_NEW "Y" is what the OCO path
                                    // passes to the password screen; the non-OCO path passes
                                    // "USER".
                                    myIntent.putExtra("USER_TYPE", "DEBTOR");
                                    myIntent.putExtra("IS_NEW", "Y");
                                    myIntent.putExtra("ACCOUNT", ACCOUNT);
                                    myIntent.putExtra("NAME", NAME);
                                    myIntent.putExtra("VATINDICATOR", VATINDICATOR);
                                    myIntent.putExtra("TYPE", TYPE);
                                    myIntent.putExtra("CO", CO);
                                    myIntent.putExtra("BRANCH", BRANCH);
                                    myIntent.putExtra("USERCODE", YOUCODE);
                                    myIntent.putExtra("USERNAME", YOUNAME);
                                    myIntent.putExtra("USERGROUP", YOUGROUP);
                                    myIntent.putExtra("USERSUPER", YOUSUPER);
                                    myIntent.putExtra("TILLNO", YOUTILL);
                                    myIntent.putExtra("DEFACCOUNT", DEFACCOUNT);
                                    myIntent.putExtra("PRICECODE", PRICECODE);
                                    myIntent.putExtra("DEFSALESREP", DEFSALESREP);
                                    myIntent.putExtra("DEBGROUPCODE", DEBGROUPCODE);
                                    myIntent.putExtra("ACCOUNTTYPE", ACCOUNTTYPE);
                                    myIntent.putExtra("DEFWH", DEFWH);
                                    launchActivity.launch(myIntent);

                                } else {
                                    // With no password change the result goes straight back to the
                                    // caller with Status "0" and the debtor fields.
                                    Intent myIntent = new Intent();
                                    myIntent.putExtra("Status", "0");
                                    myIntent.putExtra("ACCOUNT", ACCOUNT);
                                    myIntent.putExtra("NAME", NAME);
                                    myIntent.putExtra("VATINDICATOR", VATINDICATOR);
                                    myIntent.putExtra("TYPE", TYPE);
                                    myIntent.putExtra("CO", CO);
                                    myIntent.putExtra("BRANCH", BRANCH);
                                    myIntent.putExtra("USERCODE", YOUCODE);
                                    myIntent.putExtra("USERNAME", YOUNAME);
                                    myIntent.putExtra("USERGROUP", YOUGROUP);
                                    myIntent.putExtra("USERSUPER", YOUSUPER);
                                    myIntent.putExtra("TILLNO", YOUTILL);
                                    myIntent.putExtra("DEFACCOUNT", DEFACCOUNT);
                                    myIntent.putExtra("PRICECODE", PRICECODE);
                                    myIntent.putExtra("DEFSALESREP", DEFSALESREP);
                                    myIntent.putExtra("DEBGROUPCODE", DEBGROUPCODE);
                                    myIntent.putExtra("ACCOUNTTYPE", ACCOUNTTYPE);
                                    myIntent.putExtra("DEFWH", DEFWH);

                                    curActivity.setResult(RESULT_OK, myIntent);
                                    curActivity.finish();
                                }
                            } else if (error_code.equalsIgnoreCase("707") || error_code.equalsIgnoreCase("808")) {
                                BlockDialog(error_msg, APPID, false);
                            } else if (error_code.equalsIgnoreCase("707.1")) {
                                BlockDialog(error_msg, APPID, true);
                            } else {
                                // Any other non-empty code opens FatalError, whose Retry runs
                                // SignIn again.
                                FatalError(error_code, error_msg);
                            }
                        } else {
                            FatalError("EMPTY_CODE", error_msg);
                        }
                    } else {
                        // Non-OCO reply layout: keys 2 to 15 hold the user, till, till MAC, port
                        // and scale (keys 7 to 9), defaults, company, branch, sales rep and
                        // warehouse; there are no debtor fields.
                        YOUCODE = Utils.Number_Map_String(result, 2);
                        YOUNAME = Utils.Number_Map_String(result, 3);
                        YOUGROUP = Utils.Number_Map_String(result, 4);
                        YOUSUPER = Utils.Number_Map_String(result, 5);
                        YOUTILL = Utils.Number_Map_String(result, 6);
                        YOUTILLMAC = Utils.Number_Map_String(result, 7);
                        YOUPORTNO = Utils.Number_Map_String(result, 8);
                        YOUATTACHSCALE = Utils.Number_Map_String(result, 9);
                        DEFACCOUNT = Utils.Number_Map_String(result, 10);
                        PRICECODE = Utils.Number_Map_String(result, 11);
                        CO = Utils.Number_Map_String(result, 12);
                        BRANCH = Utils.Number_Map_String(result, 13);
                        DEFSALESREP = Utils.Number_Map_String(result, 14);
                        DEFWH = Utils.Number_Map_String(result, 15);
                        String CHANGE_PWD = Utils.Number_Map_String(result, 101);

                        // Same handling of the error code as the OCO branch, only with the user
                        // and till field set.
                        if (!error_code.isEmpty()) {
                            if (error_code.equalsIgnoreCase("0")) {
                                GLOBAL_SESSION.myDB.updateSetting(1, mProfile.ClientID);
                                GLOBAL_SESSION.myDB.updateSetting(2, mProfile.CO);
                                GLOBAL_SESSION.myDB.updateSetting(3, mProfile.BRANCH);
                                GLOBAL_SESSION.myDB.updateSetting(4, mProfile.Account);
                                GLOBAL_SESSION.ini(curActivity, APPID);
                                if (CHANGE_PWD.equalsIgnoreCase("Y")) {
                                    Intent myIntent = new Intent(curActivity, PasswordActivity.class);
                                    myIntent.putExtra("MODULE", MODULE);
                                    myIntent.putExtra("APPID", APPID);
                                    myIntent.putExtra("PROFILE", mProfile);
                                    // USER_TYPE "USER" marks a non-OCO sign-in for the password
                                    // screen.
                                    myIntent.putExtra("USER_TYPE", "USER");
                                    myIntent.putExtra("IS_NEW", "Y");
                                    myIntent.putExtra("USERCODE", YOUCODE);
                                    myIntent.putExtra("USERNAME", YOUNAME);
                                    myIntent.putExtra("USERGROUP", YOUGROUP);
                                    myIntent.putExtra("USERSUPER", YOUSUPER);
                                    myIntent.putExtra("TILLNO", YOUTILL);
                                    myIntent.putExtra("TILLMAC", YOUTILLMAC);
                                    myIntent.putExtra("TILLPORTNO", YOUPORTNO);
                                    myIntent.putExtra("TILLATTACHSCALE", YOUATTACHSCALE);
                                    myIntent.putExtra("DEFACCOUNT", DEFACCOUNT);
                                    myIntent.putExtra("PRICECODE", PRICECODE);
                                    myIntent.putExtra("CO", CO);
                                    myIntent.putExtra("BRANCH", BRANCH);
                                    myIntent.putExtra("DEFSALESREP", DEFSALESREP);
                                    myIntent.putExtra("DEFWH", DEFWH);
                                    launchActivity.launch(myIntent);

                                } else {
                                    // With no password change the non-OCO fields go straight back
                                    // to the caller with Status "0".
                                    Intent myIntent = new Intent();
                                    myIntent.putExtra("Status", "0");
                                    myIntent.putExtra("USERCODE", YOUCODE);
                                    myIntent.putExtra("USERNAME", YOUNAME);
                                    myIntent.putExtra("USERGROUP", YOUGROUP);
                                    myIntent.putExtra("USERSUPER", YOUSUPER);
                                    myIntent.putExtra("TILLNO", YOUTILL);
                                    myIntent.putExtra("TILLMAC", YOUTILLMAC);
                                    myIntent.putExtra("TILLPORTNO", YOUPORTNO);
                                    myIntent.putExtra("TILLATTACHSCALE", YOUATTACHSCALE);
                                    myIntent.putExtra("DEFACCOUNT", DEFACCOUNT);
                                    myIntent.putExtra("PRICECODE", PRICECODE);
                                    myIntent.putExtra("CO", CO);
                                    myIntent.putExtra("BRANCH", BRANCH);
                                    myIntent.putExtra("DEFSALESREP", DEFSALESREP);
                                    myIntent.putExtra("DEFWH", DEFWH);

                                    curActivity.setResult(RESULT_OK, myIntent);
                                    curActivity.finish();
                                }
                            } else if (error_code.equalsIgnoreCase("707") || error_code.equalsIgnoreCase("808")) {
                                BlockDialog(error_msg, APPID, false);
                            } else if (error_code.equalsIgnoreCase("707.1")) {
                                BlockDialog(error_msg, APPID, true);
                            } else {
                                FatalError(error_code, error_msg);
                            }
                        } else {
                            FatalError("EMPTY_CODE", error_msg);
                        }
                    }
                } catch (Exception e) {
                    // An exception while reading the reply or building intents is reported with
                    // the code EXCEPTION and its message.
                    FatalError("EXCEPTION", e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                StatusView(false, "");
                FatalError("EX", e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
