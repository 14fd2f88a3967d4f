/*
 * Settings screen that shows the active connection profile and lets the user switch the database
 * connection, open the profile list, reload parameters or clear the cache. onCreate records the
 * module, sets curActivity and wires the controls, and loadMain_Controls calls DB_INI to pull
 * APPID, MODULE and USERCODE from the launching intent and initialise the static GLOBAL_SESSION if
 * it holds no settings. Network and database work runs on the RxJava io scheduler, and results are
 * handled on the main thread. Each job returns a SparseArray in which key 0 holds a status code
 * and key 1 holds a message. Results from the profiles screen come back through launchActivity,
 * which may re-initialise the session or pass an "XX" status back to this screen's own caller.
 */
package com.solrinix.genesis_core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.model.SysBranch;
import com.solrinix.genesis_core.view.BoldDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

public class ConnectionsActivity extends MyAppActivity {
    /**
     * Set to this in onCreate before any control is wired; every dialog, toast, setResult and
     * finish call goes through it.
     */
    private MyAppActivity curActivity;
    private BoldDialog StatusDialog;
    private TextView MessageView;
    /**
     * MODULE, APPID and USERCODE start empty and stay empty when the intent lacks the extra; they
     * are forwarded unchanged to ProfilesActivity and to the backend loaders.
     */
    private String MODULE = "";
    private String APPID = "";

    private String USERCODE = "";

    private final Date today = new Date();
    private BoldDialog msgDialog;

    /**
     * Registered as a field initialiser so the launcher exists before the activity starts, as the
     * Activity Result API requires. Results other than RESULT_OK, or results with no data Intent,
     * are ignored.
     */
    protected final ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            BoldDialog msgDialog;
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String msg = "";
                    Bundle b = data.getExtras();
                    String status = "";
                    if (b != null) {
                        if (b.containsKey("Status")) {
                            status = b.getString("Status");
                        }
                        if (b.containsKey("Message")) {
                            msg = b.getString("Message");
                        }
                        // Checked after "Message", so when both extras are present the "MSG" text
                        // wins.
                        if (b.containsKey("MSG")) {
                            msg = b.getString("MSG");
                        }
                    }
                    // Status "0" re-initialises the session for APPID and shows any message under
                    // the E-0004 title. "1" shows the message as a plain error. "XX" returns "XX"
                    // with an empty message to this screen's caller and closes. Any other status
                    // does nothing.
                    switch (status.trim()) {
                        case "0":
                            GLOBAL_SESSION.ini(curActivity, APPID);
                            if (!msg.isEmpty()) {
                                msgDialog = Utils.MessageDialog(curActivity, "Error:[E-0004]", msg, 1);
                                msgDialog.show();
                            }
                            break;
                        case "1":
                            if (!msg.isEmpty()) {
                                msgDialog = Utils.MessageDialog(curActivity, "Error", msg, 1);
                                msgDialog.show();
                            }
                            break;
                        case "XX":
                            Intent myIntent = new Intent();
                            myIntent.putExtra("Status", "XX");
                            myIntent.putExtra("Message", "");
                            curActivity.setResult(Activity.RESULT_OK, myIntent);
                            curActivity.finish();
                            break;
                    }
                }
            }
        }
    });

    /**
     * Reads the launch extras that the screen's actions use. MODULE is read here again after
     * onCreate has set it, from the same key, so the two reads agree.
     */
    void DB_INI() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            if (bundle.containsKey("APPID")) {
                APPID = bundle.getString("APPID");
            }
            if (bundle.containsKey("MODULE")) {
                MODULE = bundle.getString("MODULE");
            }
            if (bundle.containsKey("USERCODE")) {
                USERCODE = bundle.getString("USERCODE");
            }
            if (bundle.containsKey("SHOW_RESET")) {
                boolean SHOW_RESET = bundle.getBoolean("SHOW_RESET");
            }

        }

        // Initialises the session only when SETTINGS is empty, so repeated calls do not reload it.
        // This uses curActivity, so it must run after onCreate has assigned that field.
        if (GLOBAL_SESSION.SETTINGS.size() == 0) {
            GLOBAL_SESSION.ini(curActivity, APPID);
        }
    }


    /**
     * Switches the stored DB settings first and only then checks the new connection through
     * server_auth. An exception from ChangeDBSettings shows a toast, and no wait status or network
     * call happens. The retry button in server_auth's dialog calls this again, so every retry
     * switches the settings once more.
     */
    void ToggleConnection() {
        try {
            GLOBAL_SESSION.ChangeDBSettings();
            StatusView(true, "Please wait...");
            this.server_auth();
        } catch (Exception ex) {
            Toast.makeText(curActivity, "Oops: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    void Profiles() {
        try {
            Intent myIntent = new Intent(curActivity, ProfilesActivity.class);
            myIntent.putExtra("MODULE", MODULE);
            myIntent.putExtra("APPID", APPID);
            launchActivity.launch(myIntent);
        } catch (Exception ex) {
            Toast.makeText(curActivity, "Oops: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears nine local tables synchronously on the calling thread before any background work
     * starts. If one clear throws, the later clears and the reload are skipped and a toast is
     * shown.
     */
    void RestParams() {
        try {
            GLOBAL_SESSION.myDB.clearSysParameter();
            GLOBAL_SESSION.myDB.clearWH();
            GLOBAL_SESSION.myDB.clearSysAccess();
            GLOBAL_SESSION.myDB.clearSalesReps();
            GLOBAL_SESSION.myDB.clearTXTPs();
            GLOBAL_SESSION.myDB.clearSysTax();
            GLOBAL_SESSION.myDB.clearUsers();
            GLOBAL_SESSION.myDB.clearUserGroups();
            GLOBAL_SESSION.myDB.clearSysTenders();
            StatusView(true, "Please Wait...");
            // Loads from local storage first and calls the remote LoadParameters only if
            // USER_TIL_Param is still empty afterwards. The remote response then replaces the
            // local one, and publishStatus is passed in to report progress.
            Observable<SparseArray<String>> observable = Observable.fromCallable(() -> {
                SparseArray<String> response = new SparseArray<>();
                try {
                    String MyVersion = Utils.getMyVersion(curActivity);
                    publishStatus("Loading Parameters...");
                    response = GLOBAL_SESSION.LoadLocalParameters(this, APPID, MODULE, USERCODE, MyVersion);
                    if (GLOBAL_SESSION.USER_TIL_Param.size() == 0) {
                        response = GLOBAL_SESSION.connection.LoadParameters(APPID, MODULE, USERCODE, MyVersion, this::publishStatus);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response.put(0, "E-0006");
                    response.put(1, e.getMessage());
                }
                return response;
            });
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SparseArray<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is handed to the inherited disposables collection.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(SparseArray<String> result) {
                            StatusView(false, "");
                            try {
                                // Code "0" leads to the success dialog. "707" and "808" block with
                                // false, and "707.1" blocks with true. Any other non-empty code is
                                // fatal, for example "E-0006" from the catch above becomes
                                // FatalError("E-0006", message). An empty code is reported as
                                // EMPTY_CODE.
                                String error_code = Utils.Number_Map_String(result, 0);
                                String error_msg = Utils.Number_Map_String(result, 1);
                                if (!error_code.isEmpty()) {
                                    if (error_code.equalsIgnoreCase("0")) {
                                        SuccessDialog(error_msg);
                                    } else if (error_code.equalsIgnoreCase("707") || error_code.equalsIgnoreCase("808")) {
                                        BlockDialog(error_msg, APPID, MODULE, false);
                                    } else if (error_code.equalsIgnoreCase("707.1")) {
                                        BlockDialog(error_msg, APPID, MODULE, true);
                                    } else {
                                        FatalError(error_code, error_msg);
                                    }
                                } else {
                                    FatalError("EMPTY_CODE", error_msg);
                                }
                            } catch (Exception ex) {
                                FatalError("EXCEPTION", ex.getMessage());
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
        } catch (Exception ex) {
            Toast.makeText(curActivity, "Oops: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED with no data.
     */
    void Out() {
        curActivity.finish();
    }

    void loadHeader_Controls() {
        ImageButton btnPower = (ImageButton) findViewById(R.id.btnPower);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        // The app name string is parsed as HTML, so markup in that resource is rendered rather
        // than shown literally.
        txtHeader.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));
        btnPower.setOnClickListener(v -> Out());
    }

    /**
     * DB_INI runs before the summary is built, so the session exists before CurrentProfile is
     * read.
     */
    void loadMain_Controls() {
        TextView txtAccName = (TextView) findViewById(R.id.txtAccName);
        Button btnConnection = (Button) findViewById(R.id.btnConnection);
        Button btnProfiles = (Button) findViewById(R.id.btnProfiles);
        Button btnResetParam = (Button) findViewById(R.id.btnResetParam);
        Button btnClearCache = (Button) findViewById(R.id.btnClearCache);
        DB_INI();
        // Builds an HTML summary of company name, company code and branch, with the debtor account
        // line only when Account is non-empty. With no current profile the text view is set to an
        // empty string.
        StringBuilder disp = new StringBuilder();
        if (GLOBAL_SESSION.CurrentProfile != null) {
            disp.append("Company: <b>");
            disp.append(GLOBAL_SESSION.CurrentProfile.CompanyName);
            disp.append("</b><br/>");
            disp.append("Company Code: <b>");
            disp.append(GLOBAL_SESSION.CurrentProfile.CO);
            disp.append("</b><br/>");
            disp.append("Branch Code: <b>");
            disp.append(GLOBAL_SESSION.CurrentProfile.BRANCH);
            disp.append("</b><br/>");
            if (!GLOBAL_SESSION.CurrentProfile.Account.isEmpty()) {
                disp.append("Debtor Account: <b>");
                disp.append(GLOBAL_SESSION.CurrentProfile.Account);
                disp.append("</b><br/>");
            }
        }
        txtAccName.setText(Html.fromHtml(disp.toString()));
        btnConnection.setOnClickListener(v -> ToggleConnection());
        btnProfiles.setOnClickListener(v -> Profiles());
        btnResetParam.setOnClickListener(v -> RestParams());
        // Cache clearing runs directly on the click, with no confirmation or wait status.
        btnClearCache.setOnClickListener(v -> Utils.deleteCache(curActivity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is applied before setContentView, while the window is being set up.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_connections);
        try {
            // MODULE is read here ahead of the other extras, which DB_INI reads later from
            // loadMain_Controls.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("MODULE")) {
                    MODULE = bundle.getString("MODULE");
                }
            }
            curActivity = this;
            Binding(null);
            // Permissions are requested only on SDK versions M and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Utils.workPermissions(this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.INTERNET,
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                "com.android.launcher.permission.INSTALL_SHORTCUT",
                                Manifest.permission.CHANGE_WIFI_STATE
                        }
                );
            }
            // These calls come after curActivity is assigned because they use it. An exception in
            // any step stops the remaining steps and shows only a toast.
            loadStatus_Controls();
            loadHeader_Controls();
            loadMain_Controls();
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the power button and closes the screen with no explicit result.
        Out();
    }

    /**
     * Checks the current connection by requesting the branch for GLOBAL_SESSION.ACCOUNT_BRANCH. A
     * non-empty Branch counts as connected and yields code "0". Otherwise the code is "1", with
     * the connection's ErrorMessage if it has one, or a generic failure text, each followed by a
     * retry heading.
     */
    private void server_auth() {
        Observable<SparseArray<String>> observable = Observable.fromCallable(() -> {
            SparseArray<String> response = new SparseArray<>();
            publishStatus("Loading Branch...");
            SysBranch branches = GLOBAL_SESSION.connection.GetBranch(APPID, MODULE, "", Utils.getMyVersion(curActivity), GLOBAL_SESSION.ACCOUNT_BRANCH);
            if (branches != null && branches.Branch != null && !branches.Branch.isEmpty()) {
                response.put(0, "0");
                response.put(1, "Connected");
            } else if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                response.put(0, "1");
                response.put(1, GLOBAL_SESSION.connection.ErrorMessage.toString() + "<h3>Try Again!!</h3>");
            } else {
                response.put(0, "1");
                response.put(1, "Failed To Connect<h3>Try Again!!</h3>");
            }
            return response;
        });
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SparseArray<String> result) {
                        StatusView(false, "");
                        try {
                            String error_code = Utils.Number_Map_String(result, 0);
                            String error_msg = Utils.Number_Map_String(result, 1);
                            // On success the screen returns Status "0" with RESULT_OK and closes.
                            // A caller that handles results like launchActivity would then
                            // re-initialise its session.
                            if (error_code.equalsIgnoreCase("0")) {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("Status", "0");
                                curActivity.setResult(Activity.RESULT_OK, returnIntent);
                                curActivity.finish();
                            } else {
                                // The inherited dialog is created once and reused. setContentView
                                // replaces its layout on every failure, so the views and listeners
                                // below are bound again each time.
                                if (dialogX == null) {
                                    dialogX = new BoldDialog(curActivity, Gravity.CENTER);
                                }
                                dialogX.setContentView(R.layout.dialog_button2);

                                TextView title = dialogX.findViewById(R.id.title);
                                TextView message = dialogX.findViewById(R.id.message);
                                ImageButton wClose = dialogX.findViewById(R.id.btnClose);
                                Button btn1 = dialogX.findViewById(R.id.btn1);
                                Button btn2 = dialogX.findViewById(R.id.btn2);

                                wClose.setOnClickListener(view -> dialogX.dismiss());
                                btn1.setText("[Ok]");
                                // Ok dismisses the dialog and retries through ToggleConnection,
                                // which switches the DB settings again before authenticating.
                                btn1.setOnClickListener(view -> {
                                    dialogX.dismiss();
                                    ToggleConnection();
                                });
                                // Only one action button is used, so the second button is hidden.
                                btn2.setVisibility(View.GONE);
                                message.setText(Html.fromHtml(error_msg));
                                title.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));
                                // The result can arrive after the screen has started closing, so
                                // the dialog is shown only while the activity is not finishing.
                                if (!isFinishing()) {
                                    if (dialogX != null) {
                                        dialogX.show();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // Failures while building the dialog use the single-argument
                            // FatalError, with no error code.
                            FatalError(ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The wait status is cleared before the fatal error is reported, the same
                        // order onNext uses.
                        StatusView(false, "");
                        FatalError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
