/*
 * Lets the user enter or edit an app profile (client, company, branch, debtor account, server
 * type, local server, company name and three database connection blocks), either by typing or by
 * scanning a JSON code. onCreate reads the launch extras in INI, binds the views and pre-fills
 * them from a passed profile in loadMain_Controls. Scanned JSON arrives by two routes, the camera
 * scanner's activity result and the base activity's scan listener, and both fill the same fields
 * and then call Setup. Setup validates the required fields, saves the profile through
 * GLOBAL_SESSION.myDB and finishes with Status "XX", while the power button and Back finish with
 * Status "0". The view fields are shared by every path and are only assigned in loadMain_Controls,
 * so that method must run before any scan result or Setup call.
 */
package com.solrinix.genesis_core;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.CameraScanner;
import com.solrinix.genesis_core.view.MyBounceInterpolator;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Screen that builds an AppProfile from form input or a scanned JSON code and stores it, reporting
 * the outcome to its caller through a result Intent with a "Status" extra.
 */
public class ManualProfileActivity extends MyAppActivity {
    /**
     * INITIALIZE VARIABLES
     */


    private MyAppActivity curActivity;
    /**
     * Launch extra passed on unchanged to the camera scanner. It stays "" when the caller does not
     * supply it.
     */
    private String MODULE = "";
    /**
     * Application id from the launch extras. It is compared with the APPID key of scanned codes,
     * written into the saved profile, and used to initialise GLOBAL_SESSION when no settings are
     * loaded yet.
     */
    private String APPID = "";
    /**
     * Profile being edited. When null after INI the form starts empty and Setup creates a new
     * AppProfile. Otherwise the same object is overwritten in place and saved.
     */
    private AppProfile PROFILE;

    // EDITTEXT (PROFILE)
    private TextInputEditText edtClient;
    /**
     * Company code input. Setup requires it to be non-empty.
     */
    private TextInputEditText edtCO;
    /**
     * Branch code input. Setup requires it to be non-empty, and it is checked after client and
     * company.
     */
    private TextInputEditText edtBranch;

    private TextInputEditText edtDebtorAccount;
    /**
     * Server type choice. Scans and the pre-fill select position 1 for "CLOUD" and position 0 for
     * anything else, so the adapter's order must match that mapping.
     */
    private Spinner spSvr;
    private TextInputEditText edtLocalServer;
    private TextInputEditText edtCompanyName;

    /**
     * Primary, secondary and common connection fields are copied into the profile as trimmed text
     * with no checks, so blank values are saved as empty strings.
     */
    private TextInputEditText edtPrimary_DB_HOST;
    private TextInputEditText edtPrimary_DB_PORT;
    private TextInputEditText edtPrimary_DB_USER;
    private TextInputEditText edtPrimary_DB_PWD;
    private TextInputEditText edtPrimary_DB_NAME;

    private TextInputEditText edtSecondary_DB_HOST;
    private TextInputEditText edtSecondary_DB_PORT;
    private TextInputEditText edtSecondary_DB_USER;
    private TextInputEditText edtSecondary_DB_PWD;
    private TextInputEditText edtSecondary_DB_NAME;

    private TextInputEditText edtCommon_DB_HOST;
    private TextInputEditText edtCommon_DB_PORT;
    private TextInputEditText edtCommon_DB_USER;
    private TextInputEditText edtCommon_DB_PWD;
    private TextInputEditText edtCommon_DB_NAME;

    /**
     * Intent activity Launcher Initialization
     */
    protected final ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // -1 is Activity.RESULT_OK. Any other result code, such as a cancelled scan,
                    // is ignored without feedback.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if ((data != null)) {
                            String msg = "";
                            // Missing keys leave the defaults "", so the branches below can test
                            // with isEmpty instead of checking for null.
                            Bundle b = data.getExtras();
                            String status = "";
                            String scanText = "";
                            if (b != null) {
                                if (b.containsKey("Text")) {
                                    scanText = b.getString("Text");
                                }
                                if (b.containsKey("Status")) {
                                    status = b.getString("Status");
                                }
                                if (b.containsKey("Message")) {
                                    msg = b.getString("Message");
                                }
                                // "MSG" is read after "Message", so if both are present "MSG"
                                // wins.
                                if (b.containsKey("MSG")) {
                                    msg = b.getString("MSG");
                                }
                            }

                            // A non-empty "Text" means the scanner returned a code, and the status
                            // switch below is skipped entirely. Only a result without text is
                            // treated as a status report.
                            if (!scanText.isEmpty()) {
                                // Text that does not parse as JSON is rejected with "Not
                                // Supported" before any field is touched.
                                if (Utils.isJSONValid(scanText)) {
                                    try {
                                        JSONObject obj = new JSONObject(scanText);
                                        // The keys are upper case in the code (for example
                                        // "PRIMARY_DB_HOST") while the form fields use mixed case.
                                        // The mapping here must stay identical to the one in the
                                        // scan listener in loadMain_Controls.
                                        String SERVER = Utils.JSON_String(obj, "SERVER");
                                        String CO = Utils.JSON_String(obj, "CO");
                                        String BRANCH = Utils.JSON_String(obj, "BRANCH");
                                        String ID = Utils.JSON_String(obj, "ID");
                                        String ACCOUNT = Utils.JSON_String(obj, "ACCOUNT");
                                        String APP_ID = Utils.JSON_String(obj, "APPID");
                                        String LocalServer = Utils.JSON_String(obj, "LOCALSERVER");
                                        String CompanyName = Utils.JSON_String(obj, "COMPANYNAME");
                                        String Primary_DB_HOST = Utils.JSON_String(obj, "PRIMARY_DB_HOST");
                                        String Primary_DB_PORT = Utils.JSON_String(obj, "PRIMARY_DB_PORT");
                                        String Primary_DB_USER = Utils.JSON_String(obj, "PRIMARY_DB_USER");
                                        String Primary_DB_PWD = Utils.JSON_String(obj, "PRIMARY_DB_PWD");
                                        String Primary_DB_NAME = Utils.JSON_String(obj, "PRIMARY_DB_NAME");
                                        String Secondary_DB_HOST = Utils.JSON_String(obj, "SECONDARY_DB_HOST");
                                        String Secondary_DB_PORT = Utils.JSON_String(obj, "SECONDARY_DB_PORT");
                                        String Secondary_DB_USER = Utils.JSON_String(obj, "SECONDARY_DB_USER");
                                        String Secondary_DB_PWD = Utils.JSON_String(obj, "SECONDARY_DB_PWD");
                                        String Secondary_DB_NAME = Utils.JSON_String(obj, "SECONDARY_DB_NAME");
                                        String Common_DB_HOST = Utils.JSON_String(obj, "COMMON_DB_HOST");
                                        String Common_DB_PORT = Utils.JSON_String(obj, "COMMON_DB_PORT");
                                        String Common_DB_USER = Utils.JSON_String(obj, "COMMON_DB_USER");
                                        String Common_DB_PWD = Utils.JSON_String(obj, "COMMON_DB_PWD");
                                        String Common_DB_NAME = Utils.JSON_String(obj, "COMMON_DB_NAME");
                                        // The code is accepted when its APPID matches this
                                        // screen's APPID ignoring case ("abc" matches "ABC"), or
                                        // when it carries no APPID at all. Any other id aborts
                                        // without changing the form.
                                        if (APP_ID.equalsIgnoreCase(APPID) || APP_ID.isEmpty()) {
                                            edtClient.setText(ID);
                                            edtCO.setText(CO);
                                            edtBranch.setText(BRANCH);
                                            edtDebtorAccount.setText(ACCOUNT);

                                            edtLocalServer.setText(LocalServer);
                                            edtCompanyName.setText(CompanyName);

                                            edtPrimary_DB_HOST.setText(Primary_DB_HOST);
                                            edtPrimary_DB_PORT.setText(Primary_DB_PORT);
                                            edtPrimary_DB_USER.setText(Primary_DB_USER);
                                            edtPrimary_DB_PWD.setText(Primary_DB_PWD);
                                            edtPrimary_DB_NAME.setText(Primary_DB_NAME);

                                            edtSecondary_DB_HOST.setText(Secondary_DB_HOST);
                                            edtSecondary_DB_PORT.setText(Secondary_DB_PORT);
                                            edtSecondary_DB_USER.setText(Secondary_DB_USER);
                                            edtSecondary_DB_PWD.setText(Secondary_DB_PWD);
                                            edtSecondary_DB_NAME.setText(Secondary_DB_NAME);

                                            edtCommon_DB_HOST.setText(Common_DB_HOST);
                                            edtCommon_DB_PORT.setText(Common_DB_PORT);
                                            edtCommon_DB_USER.setText(Common_DB_USER);
                                            edtCommon_DB_PWD.setText(Common_DB_PWD);
                                            edtCommon_DB_NAME.setText(Common_DB_NAME);

                                            // Only the exact, case-sensitive value "CLOUD" selects
                                            // position 1. "cloud" or a missing SERVER falls back
                                            // to position 0.
                                            if ("CLOUD".equals(SERVER)) {
                                                spSvr.setSelection(1);
                                            } else {
                                                spSvr.setSelection(0);
                                            }

                                            // Saves right away with the scanned values. Setup
                                            // still runs its own required-field checks, so a code
                                            // missing ID, CO or BRANCH stops there with an error
                                            // on that field.
                                            Setup();
                                        } else {
                                            // Nothing is written to the form in this case, so any
                                            // earlier manual input is kept.
                                            FatalError("QR SETUP", "Sorry, Code Is Not For The App.");

                                        }
                                    } catch (Exception ex) {
                                        // Errors thrown while parsing or filling the form,
                                        // including from the Utils helpers, end up here and are
                                        // shown through FatalError with the exception message.
                                        FatalError("QR SETUP", ex.getMessage());
                                    }
                                } else {
                                    FatalError("QR SETUP", "Not Supported");
                                }

                            } else {

                                // Trimmed, so a status of " 1 " still matches. Statuses other than
                                // "0", "1" and "XX" fall through and do nothing.
                                switch (status.trim()) {
                                    // Statuses "0" and "1" differ only in the dialog title. When
                                    // the message is empty, no dialog is shown at all.
                                    case "0":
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
                                    // "XX" from the child screen is passed up to this screen's
                                    // caller with an empty message, and this screen closes. Setup
                                    // reports success with the same status.
                                    case "XX":
                                        final Intent myIntent = new Intent();
                                        myIntent.putExtra("Status", "XX");
                                        myIntent.putExtra("Message", "");
                                        // curActivity is this activity, assigned in onCreate, so
                                        // this sets the result of this screen.
                                        curActivity.setResult(RESULT_OK, myIntent);
                                        curActivity.finish();
                                        break;
                                }
                            }
                        }
                    }

                }
            });

    /**
     * OTHERS METHOD
     */

    void Out() {
        // PASSING BACK TO INTERFACE
        Intent returnIntent = new Intent();
        // Status "0" is the result for leaving without saving. Setup uses "XX" instead, and
        // callers tell the two apart by this extra, since both finish with RESULT_OK.
        returnIntent.putExtra("Status", "0");
        curActivity.setResult(RESULT_OK, returnIntent);
        curActivity.finish();
    }

    /**
     * Reads the launch extras into MODULE, APPID and PROFILE. It must run before
     * loadMain_Controls, which reads PROFILE, and before any scan, which compares against APPID.
     */
    void INI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("MODULE")) {
                MODULE = bundle.getString("MODULE");
            }
            if (bundle.containsKey("APPID")) {
                APPID = bundle.getString("APPID");
            }
            if (bundle.containsKey("PROFILE")) {
                // Bundle.get returns Object, so the cast assumes the caller stored an AppProfile
                // under this key. Any other type throws, and the exception is caught by onCreate's
                // handler.
                PROFILE = (AppProfile) bundle.get("PROFILE");
            }
        }

        // Initialises the shared session only when its SETTINGS are empty. It uses the APPID just
        // read, so it has to come after the bundle is parsed.
        if (GLOBAL_SESSION.SETTINGS.size() == 0) GLOBAL_SESSION.ini(curActivity, APPID);
    }

    /**
     * Sets the header title and makes the power button leave through Out, so it reports Status "0"
     * without saving.
     */
    void loadHeader_Controls() {
        // INITIALIZE VIEWS
        ImageButton btnEnd = findViewById(R.id.btnPower);
        TextView txtHeader = findViewById(R.id.txtHeader);
        // The app name goes through Html.fromHtml, so markup in the string resource is rendered
        // rather than shown as text.
        txtHeader.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));

        // BUTTON
        btnEnd.setOnClickListener(v -> Out());

    } // END LOADHEADERCONTROL

    /**
     * Binds every input view to its field, pre-fills the form from PROFILE, and wires the save
     * button, the camera scan button and the base activity's scan listener. All later paths depend
     * on the field assignments made here.
     */
    void loadMain_Controls() {
        // INITIALIZE VIEWS
        View vwServer = findViewById(R.id.vwServer);


        FloatingActionButton btnOk = findViewById(R.id.btnOk);
        FloatingActionButton btnScanQR = findViewById(R.id.btnScanQR);

        edtClient = findViewById(R.id.edtClient);
        edtCO = findViewById(R.id.edtCO);
        edtBranch = findViewById(R.id.edtBranch);
        spSvr = findViewById(R.id.spSvr);
        edtDebtorAccount = findViewById(R.id.edtDebtorAccount);
        edtLocalServer = findViewById(R.id.edtLocalServer);
        edtCompanyName = findViewById(R.id.edtCompanyName);

        edtPrimary_DB_HOST = findViewById(R.id.edtPrimary_DB_HOST);
        edtPrimary_DB_PORT = findViewById(R.id.edtPrimary_DB_PORT);
        edtPrimary_DB_USER = findViewById(R.id.edtPrimary_DB_USER);
        edtPrimary_DB_PWD = findViewById(R.id.edtPrimary_DB_PWD);
        edtPrimary_DB_NAME = findViewById(R.id.edtPrimary_DB_NAME);

        edtSecondary_DB_HOST = findViewById(R.id.edtSecondary_DB_HOST);
        edtSecondary_DB_PORT = findViewById(R.id.edtSecondary_DB_PORT);
        edtSecondary_DB_USER = findViewById(R.id.edtSecondary_DB_USER);
        edtSecondary_DB_PWD = findViewById(R.id.edtSecondary_DB_PWD);
        edtSecondary_DB_NAME = findViewById(R.id.edtSecondary_DB_NAME);

        edtCommon_DB_HOST = findViewById(R.id.edtCommon_DB_HOST);
        edtCommon_DB_PORT = findViewById(R.id.edtCommon_DB_PORT);
        edtCommon_DB_USER = findViewById(R.id.edtCommon_DB_USER);
        edtCommon_DB_PWD = findViewById(R.id.edtCommon_DB_PWD);
        edtCommon_DB_NAME = findViewById(R.id.edtCommon_DB_NAME);

        // FILL PROFILE
        if (PROFILE != null) {
            // The server section is made visible only when an existing profile is being edited.
            // Otherwise it keeps whatever visibility the layout gives it.
            vwServer.setVisibility(View.VISIBLE);

            edtClient.setText(PROFILE.ClientID);
            edtCO.setText(PROFILE.CO);
            edtBranch.setText(PROFILE.BRANCH);
            edtDebtorAccount.setText(PROFILE.Account);

            // Same "CLOUD" to position 1 mapping as the scan paths, so a stored ServerType
            // round-trips through the spinner.
            if ("CLOUD".equals(PROFILE.ServerType)) {
                spSvr.setSelection(1);
            } else {
                spSvr.setSelection(0);
            }
            edtLocalServer.setText(PROFILE.LocalServer);
            edtCompanyName.setText(PROFILE.CompanyName);

            edtPrimary_DB_HOST.setText(PROFILE.Primary_DB_HOST);
            edtPrimary_DB_PORT.setText(PROFILE.Primary_DB_PORT);
            edtPrimary_DB_USER.setText(PROFILE.Primary_DB_USER);
            edtPrimary_DB_PWD.setText(PROFILE.Primary_DB_PWD);
            edtPrimary_DB_NAME.setText(PROFILE.Primary_DB_NAME);

            edtSecondary_DB_HOST.setText(PROFILE.Secondary_DB_HOST);
            edtSecondary_DB_PORT.setText(PROFILE.Secondary_DB_PORT);
            edtSecondary_DB_USER.setText(PROFILE.Secondary_DB_USER);
            edtSecondary_DB_PWD.setText(PROFILE.Secondary_DB_PWD);
            edtSecondary_DB_NAME.setText(PROFILE.Secondary_DB_NAME);

            edtCommon_DB_HOST.setText(PROFILE.Common_DB_HOST);
            edtCommon_DB_PORT.setText(PROFILE.Common_DB_PORT);
            edtCommon_DB_USER.setText(PROFILE.Common_DB_USER);
            edtCommon_DB_PWD.setText(PROFILE.Common_DB_PWD);
            edtCommon_DB_NAME.setText(PROFILE.Common_DB_NAME);
        }


        ///LOAD  ANIMATION
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // One Animation instance with this interpolator is shared by both buttons below, so they
        // bounce together.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);

        btnOk.startAnimation(myAnim);
        btnScanQR.startAnimation(myAnim);


        // Manual save runs the same validation and storage as a successful scan.
        btnOk.setOnClickListener(v -> Setup());
        // Opens the camera scanner with MODULE and APPID. Its reply is handled by the
        // launchActivity callback above.
        btnScanQR.setOnClickListener(view -> {
            Intent myIntent = new Intent(curActivity, CameraScanner.class);
            myIntent.putExtra("MODULE", MODULE);
            myIntent.putExtra("APPID", APPID);
            launchActivity.launch(myIntent);
        });

        // Second scan route, fed by the base activity rather than by the camera screen's result.
        // The JSON handling below duplicates the launcher callback field for field, so any change
        // to the keys or fields must be made in both places.
        curActivity.setOnScanListner((ScanContent, ScanFormat) -> {
            // An empty scan is ignored silently here, whereas the launcher path falls through to
            // its status switch.
            if (!ScanContent.isEmpty()) {
                if (Utils.isJSONValid(ScanContent)) {

                    try {
                        JSONObject obj = new JSONObject(ScanContent);
                        String SERVER = Utils.JSON_String(obj, "SERVER");
                        String CO = Utils.JSON_String(obj, "CO");
                        String BRANCH = Utils.JSON_String(obj, "BRANCH");
                        String ID = Utils.JSON_String(obj, "ID");
                        String ACCOUNT = Utils.JSON_String(obj, "ACCOUNT");
                        String APP_ID = Utils.JSON_String(obj, "APPID");
                        String LocalServer = Utils.JSON_String(obj, "LOCALSERVER");
                        String CompanyName = Utils.JSON_String(obj, "COMPANYNAME");
                        String Primary_DB_HOST = Utils.JSON_String(obj, "PRIMARY_DB_HOST");
                        String Primary_DB_PORT = Utils.JSON_String(obj, "PRIMARY_DB_PORT");
                        String Primary_DB_USER = Utils.JSON_String(obj, "PRIMARY_DB_USER");
                        String Primary_DB_PWD = Utils.JSON_String(obj, "PRIMARY_DB_PWD");
                        String Primary_DB_NAME = Utils.JSON_String(obj, "PRIMARY_DB_NAME");
                        String Secondary_DB_HOST = Utils.JSON_String(obj, "SECONDARY_DB_HOST");
                        String Secondary_DB_PORT = Utils.JSON_String(obj, "SECONDARY_DB_PORT");
                        String Secondary_DB_USER = Utils.JSON_String(obj, "SECONDARY_DB_USER");
                        String Secondary_DB_PWD = Utils.JSON_String(obj, "SECONDARY_DB_PWD");
                        String Secondary_DB_NAME = Utils.JSON_String(obj, "SECONDARY_DB_NAME");
                        String Common_DB_HOST = Utils.JSON_String(obj, "COMMON_DB_HOST");
                        String Common_DB_PORT = Utils.JSON_String(obj, "COMMON_DB_PORT");
                        String Common_DB_USER = Utils.JSON_String(obj, "COMMON_DB_USER");
                        String Common_DB_PWD = Utils.JSON_String(obj, "COMMON_DB_PWD");
                        String Common_DB_NAME = Utils.JSON_String(obj, "COMMON_DB_NAME");
                        // Same APPID rule as the launcher path: a case-insensitive match or an
                        // empty APPID is accepted.
                        if (APP_ID.equalsIgnoreCase(APPID) || APP_ID.isEmpty()) {
                            edtClient.setText(ID);
                            edtCO.setText(CO);
                            edtBranch.setText(BRANCH);
                            edtDebtorAccount.setText(ACCOUNT);

                            edtLocalServer.setText(LocalServer);
                            edtCompanyName.setText(CompanyName);

                            edtPrimary_DB_HOST.setText(Primary_DB_HOST);
                            edtPrimary_DB_PORT.setText(Primary_DB_PORT);
                            edtPrimary_DB_USER.setText(Primary_DB_USER);
                            edtPrimary_DB_PWD.setText(Primary_DB_PWD);
                            edtPrimary_DB_NAME.setText(Primary_DB_NAME);

                            edtSecondary_DB_HOST.setText(Secondary_DB_HOST);
                            edtSecondary_DB_PORT.setText(Secondary_DB_PORT);
                            edtSecondary_DB_USER.setText(Secondary_DB_USER);
                            edtSecondary_DB_PWD.setText(Secondary_DB_PWD);
                            edtSecondary_DB_NAME.setText(Secondary_DB_NAME);

                            edtCommon_DB_HOST.setText(Common_DB_HOST);
                            edtCommon_DB_PORT.setText(Common_DB_PORT);
                            edtCommon_DB_USER.setText(Common_DB_USER);
                            edtCommon_DB_PWD.setText(Common_DB_PWD);
                            edtCommon_DB_NAME.setText(Common_DB_NAME);

                            if ("CLOUD".equals(SERVER)) {
                                spSvr.setSelection(1);
                            } else {
                                spSvr.setSelection(0);
                            }

                            // Saves at once, so a valid scan closes the screen with Status "XX"
                            // unless Setup's checks fail.
                            Setup();
                        } else {
                            // The form is left unchanged when the code belongs to another app.
                            FatalError("QR SETUP", "Sorry, Code Is Not For The App.");

                        }
                    } catch (Exception ex) {
                        FatalError("QR SETUP", ex.getMessage());
                    }
                } else {
                    FatalError("QR SETUP", "Not Supported");
                }

            }
        });

    } // END LOADMAINCONTROLS

    /**
     * Validates the form, writes it into PROFILE, persists it, and on success finishes with Status
     * "XX". On a validation failure the screen stays open with the offending field flagged.
     */
    void Setup() {
        try {
            // requireNonNull throws if a field has no Editable, and that exception is reported by
            // the catch below as an error dialog instead of crashing.
            String ClientCode = Objects.requireNonNull(edtClient.getText()).toString().trim();
            String ClientCO = Objects.requireNonNull(edtCO.getText()).toString().trim();
            String ClientBR = Objects.requireNonNull(edtBranch.getText()).toString().trim();
            String DebtorAccount = Objects.requireNonNull(edtDebtorAccount.getText()).toString().trim();

            // Server type comes from the spinner's selected item passed through Utils.StripCode.
            // If nothing is selected, getSelectedItem returns null and the resulting exception
            // reaches the catch below.
            String Svr = Utils.StripCode(spSvr.getSelectedItem().toString()).trim();
            String LocalServer = Objects.requireNonNull(edtLocalServer.getText()).toString().trim();
            String CompanyName = Objects.requireNonNull(edtCompanyName.getText()).toString().trim();

            String Primary_DB_HOST = Objects.requireNonNull(edtPrimary_DB_HOST.getText()).toString().trim();
            String Primary_DB_PORT = Objects.requireNonNull(edtPrimary_DB_PORT.getText()).toString().trim();
            String Primary_DB_USER = Objects.requireNonNull(edtPrimary_DB_USER.getText()).toString().trim();
            String Primary_DB_PWD = Objects.requireNonNull(edtPrimary_DB_PWD.getText()).toString().trim();
            String Primary_DB_NAME = Objects.requireNonNull(edtPrimary_DB_NAME.getText()).toString().trim();

            String Secondary_DB_HOST = Objects.requireNonNull(edtSecondary_DB_HOST.getText()).toString().trim();
            String Secondary_DB_PORT = Objects.requireNonNull(edtSecondary_DB_PORT.getText()).toString().trim();
            String Secondary_DB_USER = Objects.requireNonNull(edtSecondary_DB_USER.getText()).toString().trim();
            String Secondary_DB_PWD = Objects.requireNonNull(edtSecondary_DB_PWD.getText()).toString().trim();
            String Secondary_DB_NAME = Objects.requireNonNull(edtSecondary_DB_NAME.getText()).toString().trim();

            String Common_DB_HOST = Objects.requireNonNull(edtCommon_DB_HOST.getText()).toString().trim();
            String Common_DB_PORT = Objects.requireNonNull(edtCommon_DB_PORT.getText()).toString().trim();
            String Common_DB_USER = Objects.requireNonNull(edtCommon_DB_USER.getText()).toString().trim();
            String Common_DB_PWD = Objects.requireNonNull(edtCommon_DB_PWD.getText()).toString().trim();
            String Common_DB_NAME = Objects.requireNonNull(edtCommon_DB_NAME.getText()).toString().trim();


            // Checks run in order (client, company, branch, server) and stop at the first empty
            // one, so only one field is flagged at a time. For example, with client filled but
            // company and branch blank, only the company field gets the error.
            if (ClientCode.isEmpty()) {
                edtClient.setError("Please enter Client id!!");
                edtClient.requestFocus();

            } else if (ClientCO.isEmpty()) {
                edtCO.setError("Please enter Company code!!");
                edtCO.requestFocus();
            } else if (ClientBR.isEmpty()) {
                edtBranch.setError("Please enter Branch code!!");
                edtBranch.requestFocus();


            } else if (Svr.isEmpty()) {
                // The spinner cannot show an inline error the way the text fields do, so an empty
                // server value is reported in a dialog.
                msgDialog = Utils.MessageDialog(curActivity, "Primary Server", "Please Select Primary Server", 1);
                msgDialog.show();
                spSvr.requestFocus();


            } else {
                // Reuses the profile passed in when there is one, so it is updated rather than
                // duplicated; otherwise a new profile is created.
                if (PROFILE == null) PROFILE = new AppProfile();
                PROFILE.CO = ClientCO;
                PROFILE.BRANCH = ClientBR;
                // The AppID comes from the launch extras, not from the form or from a scanned
                // code.
                PROFILE.AppID = APPID;
                PROFILE.ClientID = ClientCode;
                PROFILE.Account = DebtorAccount;

                PROFILE.CompanyName = CompanyName;
                PROFILE.LocalServer = LocalServer;
                PROFILE.ServerType = Svr;

                PROFILE.Primary_DB_HOST = Primary_DB_HOST;
                PROFILE.Primary_DB_PORT = Primary_DB_PORT;
                PROFILE.Primary_DB_USER = Primary_DB_USER;
                PROFILE.Primary_DB_PWD = Primary_DB_PWD;
                PROFILE.Primary_DB_NAME = Primary_DB_NAME;

                PROFILE.Secondary_DB_HOST = Secondary_DB_HOST;
                PROFILE.Secondary_DB_PORT = Secondary_DB_PORT;
                PROFILE.Secondary_DB_USER = Secondary_DB_USER;
                PROFILE.Secondary_DB_PWD = Secondary_DB_PWD;
                PROFILE.Secondary_DB_NAME = Secondary_DB_NAME;

                PROFILE.Common_DB_HOST = Common_DB_HOST;
                PROFILE.Common_DB_PORT = Common_DB_PORT;
                PROFILE.Common_DB_USER = Common_DB_USER;
                PROFILE.Common_DB_PWD = Common_DB_PWD;
                PROFILE.Common_DB_NAME = Common_DB_NAME;

                // Each save is stamped with the fixed user "SYS" and the value returned by
                // Utils.getMAC_Address.
                PROFILE.DTOUSER = "SYS";
                PROFILE.DTOMACID = Utils.getMAC_Address(curActivity);

                // The follow-up work below runs only when the store reports success. A false
                // return keeps the screen open with an error.
                if (GLOBAL_SESSION.myDB.updateAppProfile(PROFILE)) {

                    // Settings 1 to 4 receive client code, company, branch and debtor account, in
                    // that order. They are written only when at least one of the four matching
                    // session values is empty, so an already filled session is not overwritten by
                    // later edits.
                    if (GLOBAL_SESSION.CUSTOMER_ID.isEmpty() || GLOBAL_SESSION.ACCOUNT_COMPANY.isEmpty() || GLOBAL_SESSION.ACCOUNT_BRANCH.isEmpty() || GLOBAL_SESSION.DEBTOR_ACCOUNT.isEmpty()) {
                        GLOBAL_SESSION.myDB.updateSetting(1, ClientCode);
                        GLOBAL_SESSION.myDB.updateSetting(2, ClientCO);
                        GLOBAL_SESSION.myDB.updateSetting(3, ClientBR);
                        GLOBAL_SESSION.myDB.updateSetting(4, DebtorAccount);
                    }

                    // The app cache is cleared after each successful save, before returning to the
                    // caller.
                    Utils.deleteCache(curActivity);


                    // PASSING BACK TO INTERFACE
                    Intent returnIntent = new Intent();
                    // "XX" is the success status, and the launcher callback forwards the same
                    // value when it receives it from a child screen.
                    returnIntent.putExtra("Status", "XX");
                    curActivity.setResult(RESULT_OK, returnIntent);
                    curActivity.finish();

                } else {
                    // The profile store returned false. The form keeps its values so the user can
                    // retry.
                    ErrorDialog("Failed To Save App Profile!!");

                }


            }

        } catch (Exception ex) {
            // Covers exceptions from reading the form and from the database calls. Nothing is
            // finished, so the user stays on the screen.
            ErrorDialog(ex.getMessage());
        }


    }

    /**
     * ON OPEN
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_profile);
        // Requests full-screen mode for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // INITIALIZE
            curActivity = this;
            // curActivity is assigned just above because INI and the control loaders use it.
            // Binding and loadStatus_Controls come from the base activity.
            Binding(null);
            // Must precede loadMain_Controls, which pre-fills the form from the PROFILE read here.
            INI();
            // LOAD CONTROLS
            loadStatus_Controls();
            // Runs after INI, since the header's power button relies on Out and curActivity being
            // ready.
            loadHeader_Controls();
            // A failure anywhere in this sequence skips the remaining steps and shows the error
            // below, which can leave fields unbound.
            loadMain_Controls();
        } catch (Exception ex) {

            // curActivity is assigned before anything in the try that can throw, so the dialog has
            // a valid context.
            msgDialog = Utils.MessageDialog(curActivity, "Error:[E-0006]", ex.getMessage(), 1);
            msgDialog.show();
        }

    } // END ONCREATE

    /**
     * ON BACK PRESSED
     */
    @Override
    public void onBackPressed() {
        // Back is routed through Out, so the caller receives RESULT_OK with Status "0" rather than
        // a cancelled result.
        Out();
    }

}
