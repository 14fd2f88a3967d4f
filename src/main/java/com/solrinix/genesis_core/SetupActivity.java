/*
 * Collects a client's registration details (client id, CO, branch, an optional debtor account and
 * a server type), checks them and registers them with a server before storing the resulting app
 * profile. onCreate calls INI to read the launch extras and set up GLOBAL_SESSION, then builds the
 * loader, header and main controls. Setup validates the fields and starts server_register, which
 * runs GLOBAL_SESSION.connection.ValidateClient on an io thread and handles the keyed reply on the
 * main thread. The shared launchActivity callback either fills the fields from scanned text and
 * calls Setup itself, or shows messages or passes status "XX" back to the caller. A saved profile
 * also finishes the activity with status "XX".
 */
package com.solrinix.genesis_core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.view.BoldDialog;
import com.solrinix.genesis_core.view.CameraScanner;
import com.solrinix.genesis_core.view.MyBounceInterpolator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

public class SetupActivity extends AppCompatActivity {
    /**
     * Holds the most recently created generic message dialog; each new message replaces the
     * reference.
     */
    private BoldDialog msgDialog;
    /**
     * Loader dialog, built once in loadStatus_Controls and reused by StatusView; it stays null
     * until then, so StatusView must not run earlier.
     */
    private BoldDialog StatusDialog;
    private TextView MessageView;

    /**
     * Bound in loadMain_Controls, read by Setup and filled by the launchActivity callback when a
     * code is scanned.
     */
    private TextInputEditText edtClient,edtCO,edtBranch,edtDebtorAccount;
    private Spinner spSvr;
    private Activity curActivity;

    /**
     * Profile passed in the launch extras, or null. When present, the fields are prefilled and the
     * server row is shown, and it is forwarded to ManualProfileActivity.
     */
    private AppProfile PROFILE ;
    /**
     * MODULE and APPID stay empty unless the launch extras carry them; both are forwarded to child
     * screens and sent to ValidateClient.
     */
    private String MODULE = "";
    private String APPID="";
    /**
     * True only when APPID equals "GENONLINEORDERS" ignoring case; it decides whether the debtor
     * row is visible and whether Setup requires a debtor account.
     */
    private  boolean askforDebtor=false;
    /**
     * Subscription of the running registration request; onDestroy disposes it so no result is
     * delivered to this observer after the activity is gone.
     */
    private Disposable registerDisposable;

    /**
     * Returns RESULT_OK with Status "x" to the caller and closes the screen; both the power button
     * and the back key end here.
     */
    void Out() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Status", "x");
        curActivity.setResult(Activity.RESULT_OK, returnIntent);
        curActivity.finish();
    }

    /**
     * Reads APPID, so it has to run after the extras are read; INI calls it as its last step.
     */
    void DebtorCheck(){
        askforDebtor="GENONLINEORDERS".equalsIgnoreCase(APPID);
    }

    /**
     * Builds the loader dialog a single time. Its close button only hides the dialog through
     * StatusView, so the registration request keeps running and its reply is still handled.
     */
    void loadStatus_Controls(){

        StatusDialog = new BoldDialog(curActivity,Gravity.CENTER);
        StatusDialog.setContentView(R.layout.dialog_loader);

        MessageView  = StatusDialog.findViewById(R.id.StatusMessage);
        ImageButton btnClose = StatusDialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(v->{ StatusView(false,""); });
    }
    /**
     * Creates a new dialog on each call with the code and message in bold, for example code "QR
     * SETUP" shows as "CODE: QR SETUP". Both values are inserted as HTML, so tags in a message
     * render, and a null message prints as the text "null" through string concatenation.
     */
    void FatalError(String code,String msgs){

        BoldDialog dialogX = new BoldDialog(curActivity,Gravity.CENTER);
        dialogX.setContentView(R.layout.dialog_button1);
        TextView title   = dialogX.findViewById(R.id.title);
        TextView message = dialogX.findViewById(R.id.message);
        ImageButton wClose = dialogX.findViewById(R.id.btnClose);
        Button btn1      = dialogX.findViewById(R.id.btnYes);

        wClose.setOnClickListener(view -> { dialogX.dismiss(); });
        btn1.setText("[Reconnect]");
        // Reconnect retries with whatever is currently in the fields, so Setup shows its field
        // errors or the loader before this dialog closes.
        btn1.setOnClickListener(view -> { Setup(); dialogX.dismiss(); });

        String stringBuilder = "CODE: " +
                "<b>" +
                code +
                "</b>" +
                "<br>MESSAGE: " +
                "<b>" +
                msgs +
                "</b>";

        message.setText(Html.fromHtml(stringBuilder));
        title.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));

        dialogX.show();
    }
    /**
     * Error-styled dialog with one OK button. The APPID parameter shadows the field; callers pass
     * the field itself.
     */
    protected void BlockDialog(String msgs,String APPID,boolean reset_app){

        BoldDialog dialogX = new BoldDialog(this,Gravity.CENTER);
        dialogX.setContentView(R.layout.dialog_img_button);

        LinearLayout myView = dialogX.findViewById(R.id.dback);
        myView.setBackground(getResources().getDrawable(R.drawable.dailog_error));

        TextView title   = dialogX.findViewById(R.id.title);
        ImageView logo   = dialogX.findViewById(R.id.logo);
        TextView message = dialogX.findViewById(R.id.message);
        ImageButton wClose = dialogX.findViewById(R.id.btnClose);
        Button btn1      = dialogX.findViewById(R.id.btnYes);
        Button btn2      = dialogX.findViewById(R.id.btnNo);

        btn2.setVisibility(View.GONE);

        logo.setImageDrawable(getResources().getDrawable(R.drawable.icons8_no_mobile_phones_96px));

        wClose.setOnClickListener(view -> {  dialogX.dismiss();  });
        btn1.setText("[Ok]");
        btn1.setOnClickListener(view -> dialogX.dismiss());

        message.setText(Html.fromHtml(msgs));
        title.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
        // The dismiss listener runs however the dialog closes (OK, the close button or any other
        // dismissal), so with reset_app true the session for APPID is always signed out and the
        // stored settings cleared.
        dialogX.setOnDismissListener(dialog -> {
                               if(reset_app){ GLOBAL_SESSION.SignOut(APPID); GLOBAL_SESSION.myDB.clearSettings(); }
                               dialogX.dismiss();
                             });

        dialogX.show();
    }

    /**
     * Missing extras keep the defaults, an empty MODULE and APPID and a null PROFILE. It must run
     * before loadMain_Controls, which reads PROFILE and askforDebtor.
     */
    void INI(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("MODULE")) {
                MODULE = bundle.getString("MODULE");
            }
            if (bundle.containsKey("APPID")) {
                APPID = bundle.getString("APPID");

            }
            if (bundle.containsKey("PROFILE")) {
                // The extra is cast to AppProfile; any other type throws, and the exception is
                // caught and shown by onCreate.
                PROFILE = (AppProfile) bundle.get("PROFILE");

            }
        }
        // The session is initialised only while its SETTINGS are empty, so settings already loaded
        // are not read again.
        if (GLOBAL_SESSION.SETTINGS.size() == 0) {
                       GLOBAL_SESSION.ini(curActivity, APPID);
        }
        DebtorCheck();
    }
    void loadHeader_Controls(){
        ImageButton btnEnd    = findViewById(R.id.btnPower);
        TextView txtHeader    = findViewById(R.id.txtHeader);

        // The app name string is passed through Html.fromHtml, so markup in the resource renders.
        txtHeader.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));

        btnEnd.setOnClickListener(v->{ Out(); });

    }
    void loadFooter_Controls() {

    }
    /**
     * The message is set even when hiding, so StatusView(false,"") also clears the text for the
     * next time the loader is shown.
     */
    private void StatusView(boolean status, String message) {
        MessageView.setText(Html.fromHtml(message));
        if(status){ StatusDialog.show(); } else { StatusDialog.dismiss(); }
    }
    void loadMain_Controls(){
        View vwServer         = findViewById(R.id.vwServer);
        Button btnOk          = findViewById(R.id.btnOk);
        ImageView imgManual   = findViewById(R.id.imgManual);
        FloatingActionButton btnScanQR = findViewById(R.id.btnScanQR);
        FloatingActionButton btnManual = findViewById(R.id.btnManual);

        edtClient = findViewById(R.id.edtClient);
        edtCO = findViewById(R.id.edtCO);
        edtBranch = findViewById(R.id.edtBranch);
        spSvr = findViewById(R.id.spSvr);

        View vwDebtorAccount=findViewById(R.id.vwDebtorAccount);
        edtDebtorAccount=findViewById(R.id.edtDebtorAccount);

        // The debtor row shows only for the app id that needs it; Setup applies the same flag when
        // it checks the field.
        if(askforDebtor){ vwDebtorAccount.setVisibility(View.VISIBLE);  } else { vwDebtorAccount.setVisibility(View.GONE); }

        // With a profile, the server row is shown and every field, the spinner included, is taken
        // from it; without one, the server row is hidden and the spinner keeps its default
        // selection.
        if (PROFILE !=null) {
            vwServer.setVisibility(View.VISIBLE);
            edtClient.setText(PROFILE.ClientID);
            edtCO.setText(PROFILE.CO);
            edtBranch.setText(PROFILE.BRANCH);
            edtDebtorAccount.setText(PROFILE.Account);

            // "CLOUD", matched exactly, selects spinner position 1 and any other value selects
            // position 0. The scan handler uses the same mapping.
            if ("CLOUD".equals(PROFILE.ServerType)) {  spSvr.setSelection(1);  }  else { spSvr.setSelection(0); }

         } else { vwServer.setVisibility(View.GONE); }

                // A single animation object is started on all three buttons so they bounce
                // together.
                Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                myAnim.setInterpolator(interpolator);
                btnOk.startAnimation(myAnim);
                btnScanQR.startAnimation(myAnim);
                btnManual.startAnimation(myAnim);

        btnOk.setOnClickListener(v-> Setup());
        // Only an Enter key-down in the branch field submits and is consumed; Enter key-up and
        // every other key return false and are handled normally.
        edtBranch.setOnKeyListener((v,keyCode,event)->{
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                Setup();

                return true;
            }

            return false;
        });
        // The button and the image open the same ManualProfileActivity with the same extras, and
        // its result comes back through launchActivity.
        btnManual.setOnClickListener(view-> {
            Intent myIntent = new Intent(curActivity, ManualProfileActivity.class);
            myIntent.putExtra("MODULE",MODULE);
            myIntent.putExtra("APPID",APPID);
            myIntent.putExtra("PROFILE",PROFILE);
            launchActivity.launch(myIntent);

        });
        imgManual.setOnClickListener(view-> {
            Intent myIntent = new Intent(curActivity, ManualProfileActivity.class);
            myIntent.putExtra("MODULE",MODULE);
            myIntent.putExtra("APPID",APPID);
            myIntent.putExtra("PROFILE",PROFILE);

            launchActivity.launch(myIntent);

        });
        // The scanner is not given PROFILE. Its scanned text is expected back under the "Text"
        // extra.
        btnScanQR.setOnClickListener(view-> {
            Intent myIntent = new Intent(curActivity, CameraScanner.class);
            myIntent.putExtra("MODULE",MODULE);
            myIntent.putExtra("APPID",APPID);
            launchActivity.launch(myIntent);

        });
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * AndroidX result API requires. The scanner, the manual profile screen and the admin settings
     * screen all share this callback, which tells the results apart only by their extras.
     */
    protected final ActivityResultLauncher<Intent> launchActivity= registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                                        // Any result other than RESULT_OK, or one without data, is
                                        // ignored.
                                        if (result.getResultCode() == Activity.RESULT_OK) {
                                                        Intent data = result.getData();
                                                    if (data != null) {
                                                            String msg = "";
                                                        Bundle b = data.getExtras();
                                                        // Missing extras leave empty strings. "MSG" is read
                                                        // after "Message", so it wins when both are present.
                                                        String status = "";String scan_text="";
                                                        if (b != null) {
                                                            if (b.containsKey("Text")) {
                                                                    scan_text = b.getString("Text");
                                                            }
                                                             if (b.containsKey("Status")) {  status=b.getString("Status");  }
                                                            if (b.containsKey("Message")) {  msg =b.getString("Message");  }
                                                            if (b.containsKey("MSG")) {  msg =b.getString("MSG");  }
                                                        }

                                                        // Non-empty scanned text takes priority, and Status
                                                        // and the message are then ignored.
                                                        if(!scan_text.isEmpty()) {
                                                                      // JSON codes are read by the keys SERVER, CO,
                                                                      // BRANCH, ID, ACCOUNT and APPID. For example
                                                                      // {"ID":"C1","CO":"01","BRANCH":"B2","SERVER":"CLOUD"}
                                                                      // fills C1, 01 and B2, selects spinner position 1
                                                                      // and submits.
                                                                      if(Utils.isJSONValid(scan_text)){
                                                                                    try{
                                                                                            JSONObject obj = new JSONObject(scan_text);
                                                                                            String SERVER = Utils.JSON_String(obj,"SERVER");
                                                                                            String CO = Utils.JSON_String(obj,"CO");
                                                                                            String BRANCH = Utils.JSON_String(obj,"BRANCH");
                                                                                            String ID = Utils.JSON_String(obj,"ID");
                                                                                            String ACCOUNT = Utils.JSON_String(obj,"ACCOUNT");
                                                                                                    String APP_ID = Utils.JSON_String(obj,"APPID");

                                                                                                    // A code is accepted when its APPID matches this
                                                                                                    // screen's APPID ignoring case, or when it carries
                                                                                                    // no APPID at all; otherwise nothing is filled.
                                                                                                    if(APP_ID.equalsIgnoreCase(APPID) || APP_ID.isEmpty())
                                                                                                    {
                                                                                                            edtClient.setText(ID);
                                                                                                            edtCO.setText(CO);
                                                                                                            edtBranch.setText(BRANCH);
                                                                                                            edtDebtorAccount.setText(ACCOUNT);
                                                                                                            if ("CLOUD".equals(SERVER)) {   spSvr.setSelection(1);  }  else { spSvr.setSelection(0);  }

                                                                                                            Setup();
                                                                                                    }
                                                                                                    else
                                                                                                    {
                                                                                                            FatalError("QR SETUP","Sorry, Code Is Not For The App.");
                                                                                                    }
                                                                                        } catch (Exception ex) {
                                                                                                       // Any failure while parsing or filling is shown as a
                                                                                                       // QR SETUP error with the exception message.
                                                                                                       FatalError("QR SETUP",ex.getMessage());
                                                                                            }
                                                                        } else {

                                                                        // plain codes carry comma separated KEY:VALUE pairs
                                                                        String[] arr_contents = scan_text.split(",");
                                                                        // Example: "SERVER:CLOUD,ID:C1,CO:01,BRANCH:B2"
                                                                        // gives SERVER "CLOUD", ID "C1", CO "01" and BRANCH
                                                                        // "B2". Keys match ignoring case but are not
                                                                        // trimmed, so " ID:C1" after a space is skipped.
                                                                        // Only the text between the first and second colon
                                                                        // is kept, so "ID:a:b" yields "a". Pieces without a
                                                                        // colon and unknown keys are ignored, and a repeated
                                                                        // key keeps its last value.
                                                                        String SERVER="";String CO="";String BRANCH="";String ID="";String ACCOUNT="";
                                                                        for (String arr_content : arr_contents) {
                                                                            String[] arr_line = arr_content.split(":");
                                                                            if(arr_line.length>1){
                                                                                if(arr_line[0].equalsIgnoreCase("SERVER")){ SERVER=arr_line[1].trim();       }else
                                                                                if(arr_line[0].equalsIgnoreCase("ID")){     ID=arr_line[1].trim();           }else
                                                                                if(arr_line[0].equalsIgnoreCase("CO")){     CO=arr_line[1].trim();           }else
                                                                                if(arr_line[0].equalsIgnoreCase("BRANCH")){ BRANCH=arr_line[1].trim();       }else
                                                                                 if(arr_line[0].equalsIgnoreCase("ACCOUNT")){ ACCOUNT=arr_line[1].trim();   }
                                                                            }
                                                                        }
                                                                        // Keys missing from the code leave their fields
                                                                        // empty, so Setup stops at a field error instead of
                                                                        // connecting.
                                                                        edtClient.setText(ID);
                                                                        edtCO.setText(CO);
                                                                        edtBranch.setText(BRANCH);
                                                                        edtDebtorAccount.setText(ACCOUNT);
                                                                        // The server value is compared case-sensitively, so
                                                                        // "cloud" selects position 0.
                                                                        if ("CLOUD".equals(SERVER)) {   spSvr.setSelection(1);  }  else { spSvr.setSelection(0);  }

                                                                        Setup();
                                                                         }
                                                                } else
                                                            {
                                                                // Status "1" and "0" show an error dialog of type 1
                                                                // or 0, but only when a message came back. Status
                                                                // "XX" passes the completion on to this screen's
                                                                // caller and closes it. An empty or any other status
                                                                // does nothing.
                                                                switch (status.trim()) {
                                                                    case "1":
                                                                        if (!msg.isEmpty()) {
                                                                            msgDialog = Utils.MessageDialog(curActivity, "Error", msg, 1);
                                                                            msgDialog.show();
                                                                        }
                                                                        break;
                                                                    case "0":
                                                                        if (!msg.isEmpty()) {
                                                                            msgDialog = Utils.MessageDialog(curActivity, "Error:[E-0004]", msg, 0);
                                                                            msgDialog.show();
                                                                        }
                                                                        break;
                                                                    case "XX": {
                                                                        Intent myIntent = new Intent();
                                                                        myIntent.putExtra("Status", "XX");
                                                                        myIntent.putExtra("Message", "");
                                                                        // Forwarding "XX" with an empty Message means a
                                                                        // profile completed on a child screen also ends this
                                                                        // one.
                                                                        curActivity.setResult(Activity.RESULT_OK, myIntent);
                                                                        curActivity.finish();
                                                                    }
                                                                    break;
                                                                }
                                                          }
                                                    }
                                         }
                    }
            });

    /**
     * Checks client id, CO, branch, debtor account (only when askforDebtor) and server, in that
     * order. The first empty one gets the error and focus, and the method stops there; for example
     * client "C1" with a blank CO marks only CO. Values are trimmed, so whitespace alone counts as
     * empty. Any exception is shown as E-0006.
     */
    void Setup() {
                try {
                    String ClientCode = Objects.requireNonNull(edtClient.getText()).toString().trim();
                    String ClientCO = Objects.requireNonNull(edtCO.getText()).toString().trim();
                    String ClientBR = Objects.requireNonNull(edtBranch.getText()).toString().trim();
                    String DebtorAccount = Objects.requireNonNull(edtDebtorAccount.getText()).toString().trim();
                    // The server value is the selected spinner text passed through
                    // Utils.StripCode. With nothing selected, getSelectedItem returns null and the
                    // resulting exception is shown below.
                    String Svr = Utils.StripCode(spSvr.getSelectedItem().toString()).trim();

                    if (ClientCode.isEmpty()) {
                         edtClient.setError("Please enter Client id!!");
                         edtClient.requestFocus();
                    }
                    else if (ClientCO.isEmpty()) {
                            edtCO.setError("Please enter Company code!!");
                            edtCO.requestFocus();
                    }
                    else if (ClientBR.isEmpty()) {
                            edtBranch.setError("Please enter Branch code!!");
                            edtBranch.requestFocus();
                    } else  if(askforDebtor && DebtorAccount.isEmpty() ){
                                edtDebtorAccount.setError("Please enter Debtor Account!!");
                                edtDebtorAccount.requestFocus();
                            }
                            else if (Svr.isEmpty()) {
                                    msgDialog = Utils.MessageDialog(curActivity, "Primary Server", "Please Select Primary Server", 1);
                                    msgDialog.show();
                                    spSvr.requestFocus();
                            }
                            else {
                                  // The loader is shown before the request starts; onNext and
                                  // onError both hide it again.
                                  StatusView(true, "<b>Connecting...</b>");
                                  server_register(ClientCode, ClientCO,ClientBR,Svr,DebtorAccount);
                        }

                    } catch (Exception ex) {
                    msgDialog = Utils.MessageDialog(curActivity, "Error:[E-0006]", ex.getMessage(), 1);
                    msgDialog.show();
                }
    }
    /**
     * requestWindowFeature must come before setContentView. curActivity is set first because every
     * later step uses it, and INI runs before the controls are built. An exception stops the
     * remaining steps and is shown as E-0006 while the screen stays open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
                   curActivity=this;
                   INI();
                   loadStatus_Controls();
                   loadHeader_Controls();
                   loadFooter_Controls();
                   loadMain_Controls();

        } catch (Exception ex) {
            msgDialog = Utils.MessageDialog(curActivity, "Error:[E-0006]", ex.getMessage(), 1);
            msgDialog.show();
        }
    }

    @Override
    public void onBackPressed() { Out();  }
    @Override
    protected void onDestroy() {
        if (registerDisposable != null) { registerDisposable.dispose(); }
        super.onDestroy();
    }
    /**
     * Both volume keys are consumed for key-down and key-up alike, so they never change the volume
     * here. Only key-up opens the PIN dialog, so one press opens one dialog. All other keys go to
     * the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
                // volume keys open the PIN prompt for the admin settings
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (action == KeyEvent.ACTION_UP) {
                         BoldDialog dialogX = new BoldDialog(this,Gravity.CENTER);
                         dialogX.setContentView(R.layout.dialog_input);
                         TextView title   = dialogX.findViewById(R.id.title);
                         TextView message = dialogX.findViewById(R.id.message);
                         ImageButton wClose = dialogX.findViewById(R.id.btnClose);
                         TextInputEditText txtInput = dialogX.findViewById(R.id.txtInput);
                         Button button = dialogX.findViewById(R.id.button);

                         wClose.setOnClickListener(view -> dialogX.dismiss());

                         // The PIN field is masked as a password.
                         txtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                         txtInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                         txtInput.requestFocus();
                                    // The entered PIN is compared, ignoring case, with the current
                                    // date formatted by Utils.PinFormat, so the expected value
                                    // follows the device clock. A match clears the field, closes
                                    // the dialog and opens AdminSettingActivity, whose result
                                    // returns through launchActivity. A mismatch or an empty entry
                                    // clears the field and shows an error.
                                    button.setOnClickListener(view->{
                                            try {
                                                       txtInput.setError(null);
                                                       String mPin = Objects.requireNonNull(txtInput.getText()).toString();
                                                         if (!mPin.isEmpty()) {
                                                                     String curPin = Utils.PinFormat.format(new Date());
                                                                     if (curPin.equalsIgnoreCase(mPin)) {
                                                                                  txtInput.setText("");
                                                                                  dialogX.dismiss();

                                                                                    Intent myIntent = new Intent(curActivity, AdminSettingActivity.class);
                                                                                    myIntent.putExtra("MODULE",MODULE);
                                                                                    myIntent.putExtra("APPID",APPID);
                                                                                    launchActivity.launch(myIntent);
                                                                        } else {
                                                                                         txtInput.setText("");
                                                                                         txtInput.setError("Invalid PIN!");
                                                                                         txtInput.requestFocus();
                                                                                     }
                                                           } else {
                                                                   txtInput.setText("");
                                                                   txtInput.setError("Please Enter PIN!");
                                                                   txtInput.requestFocus();
                                                                   }
                                                            } catch (Exception exception) {
                                            exception.getStackTrace();
                                                                  }
                                                });

                                message.setText(Html.fromHtml("Please Enter <b>PIN</b>"));
                                title.setText(Html.fromHtml(getResources().getString(R.string.app_name)));

                            // Enter repeats the button's check and is consumed only on key-down;
                            // other keys reach the field normally.
                            txtInput.setOnKeyListener((v,keyCode_t,event_t)->{
                                                   if ((event_t.getAction() == KeyEvent.ACTION_DOWN) && (keyCode_t == KeyEvent.KEYCODE_ENTER)) {

                                                        try {
                                                                    txtInput.setError(null);
                                                                    String mPin = Objects.requireNonNull(txtInput.getText()).toString();
                                                            if (!mPin.isEmpty()) {
                                                                       String curPin = Utils.PinFormat.format(new Date());
                                                                       if (curPin.equalsIgnoreCase(mPin)) {
                                                                                       dialogX.dismiss();
                                                                                       txtInput.setText("");

                                                                                    Intent myIntent = new Intent(curActivity, AdminSettingActivity.class);
                                                                                    myIntent.putExtra("MODULE",MODULE);
                                                                                    myIntent.putExtra("APPID",APPID);
                                                                                    launchActivity.launch(myIntent);


                                                                        } else {
                                                                                 txtInput.setText("");
                                                                                 txtInput.setError("Invalid PIN!");
                                                                                 txtInput.requestFocus();
                                                                                            }
                                                                } else {
                                                                         txtInput.setText("");
                                                                         txtInput.setError("Please Enter PIN!");
                                                                          txtInput.requestFocus();
                                                                         }
                                                            } catch (Exception exception) {
                                                exception.getStackTrace();
                                                                                 }
                                                        return true;
                                                    }
                                                    return false;
                                                });
                               dialogX.show();
                                    }
                    return  true;
                      default:
                    return super.dispatchKeyEvent(event);
        }
    }

    /**
     * The callable runs on an io thread and the observer on the main thread. If ValidateClient
     * throws, the reply is built as key 0 "E-0006", key 1 the exception message and key 2 empty.
     * onNext then reports it through FatalError("E-0006", message), because that code matches none
     * of the handled codes.
     */
    private void server_register(String client_code, String co_code,String branch_code,String svr,String debtor) {
        Observable.fromCallable(() -> {
                                    SparseArray<String> response= new SparseArray<>();
                                    try {
                                        response = GLOBAL_SESSION.connection.ValidateClient(APPID,MODULE, client_code,"", Utils.getMyVersion(curActivity),co_code,branch_code,svr,debtor);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        response.put(0,"E-0006");
                                        response.put(1,ex.getMessage());
                                        response.put(2,"");
                                    }
                                            return response;
                                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SparseArray<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) { registerDisposable = d; }
                    @Override
                    public void onNext(SparseArray<String> result) {
                         // The loader is hidden before any dialog appears.
                         StatusView(false,"");
                        try {
                                    // Reply keys: 0 error code, 1 message, 2 company name, 3 local
                                    // server, 4 to 8 primary database, 9 to 13 secondary (named
                                    // local here), 15 to 19 common database. Key 14 is not read,
                                    // and AppType comes from MODULE.
                                    String error_code = Utils.Number_Map_String( result,0);
                                    String error_msg  = Utils.Number_Map_String( result,1);

                                    String company_name =Utils.Number_Map_String( result,2);
                                    String local_server =Utils.Number_Map_String( result,3);

                                    String db_host = Utils.Number_Map_String( result,4);
                                    String db_port = Utils.Number_Map_String( result,5);
                                    String db_name = Utils.Number_Map_String( result,6);
                                    String db_user = Utils.Number_Map_String( result,7);
                                    String db_pwd  = Utils.Number_Map_String( result,8);
                                    String  local_db_host = Utils.Number_Map_String( result,9);
                                    String local_db_port = Utils.Number_Map_String( result,10);
                                    String local_db_name = Utils.Number_Map_String( result,11);
                                    String local_db_user = Utils.Number_Map_String( result,12);
                                    String local_db_pwd  = Utils.Number_Map_String( result,13);
                                    String AppType = MODULE;
                                    String com_db_host = Utils.Number_Map_String( result,15);
                                    String com_db_port = Utils.Number_Map_String( result,16);
                                    String com_db_name = Utils.Number_Map_String( result,17);
                                    String com_db_user = Utils.Number_Map_String( result,18);
                                    String com_db_pwd  = Utils.Number_Map_String( result,19);

                            // Codes are compared ignoring case. An empty code gives EMPTY_CODE,
                            // "0" saves the profile, "707" and "808" block without a reset,
                            // "707.1" blocks and resets the session on dismiss, and any other code
                            // is shown as it arrived.
                            if(!error_code.isEmpty()){
                                        if (error_code.equalsIgnoreCase("0")  ) {

                                            // The ids and the server type are the values the user
                                            // submitted. Only the company name, the local server
                                            // and the database details come from the reply.
                                            AppProfile appProfile = new AppProfile();
                                            appProfile.CO = co_code;
                                            appProfile.BRANCH = branch_code;
                                            appProfile.AppID = APPID;
                                            appProfile.ClientID = client_code;
                                            appProfile.AppType =AppType;
                                            appProfile.Account = debtor;
                                            appProfile.CompanyName = company_name;
                                            appProfile.LocalServer = local_server;
                                            appProfile.ServerType = svr;
                                            appProfile.Primary_DB_HOST = db_host;
                                            appProfile.Primary_DB_PORT = db_port;

                                            appProfile.Primary_DB_USER = db_user;
                                            appProfile.Primary_DB_PWD = db_pwd;
                                            appProfile.Primary_DB_NAME = db_name;

                                            appProfile.Secondary_DB_HOST = local_db_host;
                                            appProfile.Secondary_DB_PORT = local_db_port;
                                            appProfile.Secondary_DB_USER = local_db_user;
                                            appProfile.Secondary_DB_PWD = local_db_pwd;
                                            appProfile.Secondary_DB_NAME = local_db_name;

                                            appProfile.Common_DB_HOST = com_db_host;
                                            appProfile.Common_DB_PORT = com_db_port;
                                            appProfile.Common_DB_USER = com_db_user;
                                            appProfile.Common_DB_PWD = com_db_pwd;
                                            appProfile.Common_DB_NAME = com_db_name;

                                            // DTOUSER is always "SYS" here, and DTOMACID comes
                                            // from Utils.getMAC_Address.
                                            appProfile.DTOUSER = "SYS";
                                            appProfile.DTOMACID = Utils.getMAC_Address(curActivity);

                                            if(GLOBAL_SESSION.myDB.updateAppProfile(appProfile))
                                            {
                                                    // Settings 1 to 4 are written only when at least one
                                                    // of the four session values is empty. When all four
                                                    // are set, the stored settings stay as they are and
                                                    // only the profile changes. The debtor value may be
                                                    // empty when it was not required.
                                                    if( GLOBAL_SESSION.CUSTOMER_ID.isEmpty() || GLOBAL_SESSION.ACCOUNT_COMPANY.isEmpty() ||
                                                        GLOBAL_SESSION.ACCOUNT_BRANCH.isEmpty() || GLOBAL_SESSION.DEBTOR_ACCOUNT.isEmpty() )
                                                    {
                                                        GLOBAL_SESSION.myDB.updateSetting(1, client_code);
                                                        GLOBAL_SESSION.myDB.updateSetting(2, co_code);
                                                        GLOBAL_SESSION.myDB.updateSetting(3, branch_code);
                                                        GLOBAL_SESSION.myDB.updateSetting(4, debtor);
                                                    }

                                                    // After a successful save the cache is cleared, and
                                                    // the caller gets "XX", the same completion status
                                                    // the launchActivity callback forwards from child
                                                    // screens.
                                                    Utils.deleteCache(curActivity);

                                                    Intent returnIntent = new Intent();
                                                    returnIntent.putExtra("Status", "XX");
                                                    curActivity.setResult(Activity.RESULT_OK, returnIntent);
                                                    curActivity.finish();

                                             }
                                            else
                                            {
                                                 // A failed save shows a blocking message without
                                                 // resetting the session.
                                                 BlockDialog("Failed To Save App Profile!!",APPID,false);
                                            }



                                         }else if(error_code.equalsIgnoreCase("707") ||
                                                  error_code.equalsIgnoreCase("808")) {

                                                         BlockDialog(error_msg,APPID,false);

                                         } else if(error_code.equalsIgnoreCase("707.1")) {

                                                         BlockDialog(error_msg,APPID,true);
                                        }else {
                                                                FatalError(error_code, error_msg);
                                        }

                            }
                            else
                            {
                                             FatalError("EMPTY_CODE", error_msg);
                            }

                            } catch (Exception ex) {
                                              // An exception while reading the reply or saving is
                                              // reported with code EXCEPTION.
                                              FatalError("EXCEPTION",ex.getMessage());
                                }
                    }
                    @Override
                    public void onError(Throwable e) {
                            StatusView(false,"");
                            FatalError("EX",e.getMessage());
                    }
                    @Override
                    public void onComplete() { }
                });
    }
}
