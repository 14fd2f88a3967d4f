/*
 * Shows an admin screen for editing the cloud host setting and hands a result back to whichever
 * screen opened it. onCreate sets up the window, reads the MODULE and APPID extras, loads the
 * shared session settings if none are loaded yet, and then fills the header and the host field.
 * Pressing OK runs Setup, which saves the trimmed host, calls the session init again and finishes
 * with Status "0" and a MSG text. Back and the power button finish with Status "0" and nothing
 * saved. launchActivity handles results from screens started here, passing "XX" further up or
 * showing message dialogs.
 */
package com.solrinix.genesis_core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.MyBounceInterpolator;

import java.util.Objects;

public class AdminSettingActivity extends MyAppActivity {

    /**
     * Both default to empty strings, so a caller that omits the extras leaves "" in place; APPID
     * is what GLOBAL_SESSION.ini receives.
     */
    private String MODULE ="";
    private String APPID="";
    /**
     * Set at the very start of onCreate's try block; INI, Out, Setup and the result callback all
     * use it and would fail if it were still null.
     */
    private MyAppActivity curActivity;

    private TextInputEditText edtCloudHost;

    /**
     * Leave without saving: like Setup it returns RESULT_OK with Status "0", but it adds no MSG
     * extra.
     */
    void Out(){
        Intent returnIntent =new Intent();
        returnIntent.putExtra("Status","0");
        curActivity.setResult(Activity.RESULT_OK,returnIntent);
        curActivity.finish();
    }

    void INI(){
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            if (extras.containsKey("MODULE")){this.MODULE = extras.getString("MODULE");}
            if (extras.containsKey("APPID")){this.APPID = extras.getString("APPID");}
        }
        // Init runs only when no settings are loaded yet, so opening this screen again does not
        // reload an already filled session.
        if (GLOBAL_SESSION.SETTINGS.size()==0) {
            GLOBAL_SESSION.ini(curActivity,APPID);
        }
    }

    void loadHeader_Controls(){
        ImageButton btnEnd = (ImageButton) findViewById(R.id.btnPower);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        // Passed through Html.fromHtml, so any markup in the app_name string is rendered rather
        // than shown as text.
        txtHeader.setText( Html.fromHtml( curActivity.getResources().getString(R.string.app_name) ));

        btnEnd.setOnClickListener( v -> Out() );
    }

    void loadMain_Controls(){
        findViewById(R.id.vwServer);
        FloatingActionButton btnOk = (FloatingActionButton) findViewById(R.id.btnOk);
        edtCloudHost = (TextInputEditText) findViewById(R.id.edtCloudHost);

        // The field starts with the current host, so pressing OK without edits saves the same
        // value again.
        edtCloudHost.setText(GLOBAL_SESSION.CLOUDHOST);

        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        btnOk.startAnimation(myAnim);

        btnOk.setOnClickListener( v -> Setup() );
    }

    void Setup(){
        try {
            Editable eText = edtCloudHost.getText();
            // A null Editable throws here and is caught below, so the screen stays open and shows
            // the error instead of saving.
            Objects.requireNonNull(eText);
            // Leading and trailing spaces are dropped, e.g. "  abc " is stored as "abc".
            String CloudHost = eText.toString().trim();

            GLOBAL_SESSION.myDB.updateSetting(7,CloudHost);
            // The session init is called again only after the update, so it runs with the new
            // value already written.
            GLOBAL_SESSION.ini(curActivity,APPID);

            Intent returnIntent =new Intent();
            returnIntent.putExtra("Status","0");
            returnIntent.putExtra("MSG","Settings Saved!");
            curActivity.setResult(Activity.RESULT_OK,returnIntent);
            curActivity.finish();
        } catch (Exception ex) {
            ErrorDialog(ex.getMessage());
        }
    }

    //Activity Launcher
    protected final ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode() == Activity.RESULT_OK){
                        Intent data = result.getData();
                        if (data!=null){
                            // Empty defaults keep the isEmpty checks and the switch working when a
                            // key is absent.
                            String sStatus="",sMessage="",sText="";
                            Bundle b = data.getExtras();
                            if (b!=null){
                                if(b.containsKey("Text")){sText = b.getString("Text"); }
                                if(b.containsKey("Status")){sStatus = b.getString("Status"); }
                                if(b.containsKey("Message")){sMessage = b.getString("Message"); }
                                // Checked after "Message", so "MSG" wins when both keys are
                                // present.
                                if(b.containsKey("MSG")){sMessage = b.getString("MSG"); }
                            }

                            //QRScanner
                            if (sText.isEmpty()){
                                switch (sStatus.trim()){
                                    // Passes "XX" upward: this screen finishes with Status "XX"
                                    // and an empty Message, so each screen that forwards it closes
                                    // in turn.
                                    case "XX":
                                        //return to main
                                        Intent myIntent =new Intent();
                                        myIntent.putExtra("Status","XX");
                                        myIntent.putExtra("Message","");
                                        curActivity.setResult(Activity.RESULT_OK,myIntent);
                                        curActivity.finish();
                                        break;
                                    // "0" and "1" differ only in dialog title; an empty message
                                    // shows nothing, and any other status is ignored.
                                    case "0":
                                        if (!sMessage.isEmpty()){
                                            msgDialog = Utils.MessageDialog(curActivity,"Error:[E-0004]",sMessage,1);
                                            msgDialog.show();
                                        }
                                        break;
                                    case "1":
                                        if (!sMessage.isEmpty()) {
                                            msgDialog = Utils.MessageDialog(curActivity, "Error", sMessage, 1);
                                            msgDialog.show();
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_setting);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            curActivity = this;
            // curActivity must be set before INI, which passes it to the session init;
            // loadMain_Controls runs after INI so the field shows the loaded host.
            Binding(null);
            this.INI();
            this.loadStatus_Controls();
            this.loadHeader_Controls();
            this.loadMain_Controls();
        } catch (Exception ex) {
            // Any setup failure shows an E-0006 dialog, and the screen stays up with whatever
            // controls were wired before the exception.
            msgDialog = Utils.MessageDialog(curActivity,"Error:[E-0006]",ex.getMessage(),1);
            msgDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as the power button, ending the screen without saving.
        Out();
    }

}
