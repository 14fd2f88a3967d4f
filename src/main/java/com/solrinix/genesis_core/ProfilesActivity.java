/*
 * Lists the app profiles stored for one APPID and lets the user open, edit, add or delete them.
 * onCreate reads APPID and MODULE from the launching intent, makes sure GLOBAL_SESSION is
 * initialised, and wires the header, empty-state and list views. It then calls DisplayResults,
 * which queries GLOBAL_SESSION.myDB and binds a fresh adapter. Row clicks and the add button start
 * SetupActivity through launchActivity; when that returns RESULT_OK, the session is
 * re-initialised, the Status extra picks a follow-up action, and the list is rebuilt. When no
 * profiles remain, the activity closes itself and hands back Status "XX".
 */
package com.solrinix.genesis_core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.BoldDialog;
import com.solrinix.genesis_core.view.RecyclerProfilesAdapter;

import java.util.Date;
import java.util.List;

public class ProfilesActivity extends MyAppActivity {

    private View EmptyView;
    private TextView MessageEmpty;
    /**
     * Set to this at the start of onCreate and used by the callbacks and listeners below, so it
     * must be assigned before any of them can run.
     */
    private MyAppActivity curActivity;
    private BoldDialog msgDialog;

    private RecyclerView listDoc;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both stay empty unless the launching intent carries them. Both are forwarded to
     * SetupActivity, and APPID also selects which profiles are listed and which session is
     * initialised.
     */
    private String MODULE = "";
    private String APPID = "";

    private final boolean SHOW_RESET = false;
    private final Date today = new Date();


    /**
     * Registered as a field initialiser, so registration happens while the activity is
     * constructed, before it reaches STARTED, as the Activity Result API requires. Only RESULT_OK
     * is handled; any other result leaves the list exactly as it was.
     */
    final ActivityResultLauncher<Intent> launchActivity =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();

                        // Without a data intent, no extras are read and the session is not
                        // re-initialised, but the list is still rebuilt after this block.
                        if(data != null) {
                            String msg = "";
                            Bundle extras = data.getExtras();
                            String status = "";

                            //recreate GLOBAL_SESSION
                            GLOBAL_SESSION.ini(curActivity, APPID);

                            if (extras != null) {
                                if (extras.containsKey("Status")) {status = extras.getString("Status");}
                                if (extras.containsKey("Message")) {msg = extras.getString("Message");}
                                // Later checks win, so when both Message and MSG are present, MSG
                                // supplies the text.
                                if (extras.containsKey("MSG")) {msg = extras.getString("MSG");}
                                if (extras.containsKey("TYPE")) {extras.getString("TYPE");}
                                if (extras.containsKey("REFRESH")) {extras.getBoolean("REFRESH");}
                            }

                            // Status is lower-cased first, so "X" and "XX" match the cancel and
                            // reload cases. A missing Status stays empty and, like any unlisted
                            // code, matches no case.
                            switch(status.toLowerCase()) {
                                case "0": //Success
                                    // A success or failure code that comes with an empty message
                                    // shows no dialog at all.
                                    if (!msg.isEmpty()) {SuccessDialog(msg);};
                                    break;

                                case "1": //Failure
                                    if (!msg.isEmpty()) {FatalError(msg);};
                                    break;

                                case "x": //Cancel
                                    // The switch only breaks, so DisplayResults still runs after
                                    // this finish call.
                                    curActivity.finish();
                                    break;

                                case "xx": //Reload settings
                                    // Re-reads APPID and MODULE from this activity's own launching
                                    // intent, and re-initialises the session only if SETTINGS is
                                    // empty.
                                    DB_INI();
                                    break;

                                case "10":
                                    break;
                            }
                        }

                        // Runs for every RESULT_OK, so the profile list is re-queried after each
                        // successful return.
                        DisplayResults();
                    };
                }
            }
        );


    /**
     * Copies APPID and MODULE from the launching intent, leaving a field unchanged when its key is
     * absent. It then initialises GLOBAL_SESSION for APPID if the session holds no settings yet.
     * It must run before DisplayResults, which queries GLOBAL_SESSION.myDB with APPID; an
     * exception during initialisation is only printed.
     */
    void DB_INI() {
        Intent receive_intent = getIntent();
        Bundle bundle = receive_intent.getExtras();

        if (bundle != null) {
            if (bundle.containsKey("APPID")) {APPID = bundle.getString("APPID");}
            if (bundle.containsKey("MODULE")) {MODULE = bundle.getString("MODULE");}
        }

        try {
            if (GLOBAL_SESSION.SETTINGS.size() == 0) {
                GLOBAL_SESSION.ini(curActivity, APPID);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Closes without setting a result; the back button also routes here.
     */
    void Out() {
        curActivity.finish();
    }


    /**
     * Each call re-queries the database and binds a new adapter over a fresh list, so row
     * positions index the list shown by the latest call.
     */
    void DisplayResults() {
        final List<AppProfile> profileList = GLOBAL_SESSION.myDB.getAppProfiles(APPID);

        if (profileList.size() > 0) {
            RecyclerProfilesAdapter objAdapter = new RecyclerProfilesAdapter(curActivity, profileList);
            listDoc.setAdapter(objAdapter);

            objAdapter.setOnClickListner(
                new RecyclerProfilesAdapter.ClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // position indexes profileList, the list this adapter was built from. A
                        // null entry shows an error dialog instead of opening SetupActivity.
                        final AppProfile sel = profileList.get(position);

                        try {
                            if (sel != null) {
                                Intent myIntent = new Intent(curActivity, SetupActivity.class);
                                myIntent.putExtra("MODULE", MODULE);
                                myIntent.putExtra("APPID", APPID);
                                // The selected profile travels as the PROFILE extra; the add
                                // button launches the same screen without it.
                                myIntent.putExtra("PROFILE", sel);
                                launchActivity.launch(myIntent);

                            } else {
                                StatusView(false, "");
                                BoldDialog dialog = Utils.MessageDialog(curActivity, "Error", "Invalid Profile!!", 1);
                                dialog.show();
                            }
                        } catch (Exception ex) {
                            StatusView(false, "");
                            BoldDialog dialog = Utils.MessageDialog(curActivity, "Error", ex.getMessage(), 1);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onEditClick(View v, int position) {
                        // Same steps as onItemClick: both open SetupActivity with the chosen
                        // profile.
                        final AppProfile sel = profileList.get(position);

                        try {
                            if (sel != null) {
                                Intent myIntent = new Intent(curActivity, SetupActivity.class);
                                myIntent.putExtra("MODULE", MODULE);
                                myIntent.putExtra("APPID", APPID);
                                myIntent.putExtra("PROFILE", sel);
                                launchActivity.launch(myIntent);

                            } else {
                                StatusView(false, "");
                                BoldDialog dialog = Utils.MessageDialog(curActivity, "Error", "Invalid Profile!!", 1);
                                dialog.show();
                            }
                        } catch (Exception ex) {
                            StatusView(false, "");
                            BoldDialog dialog = Utils.MessageDialog(curActivity, "Error", ex.getMessage(), 1);
                            dialog.show();
                        }
                    }


                    @Override
                    public void onDeleteClick(View v, int position) {
                        final AppProfile sel = profileList.get(position);

                        try {
                            if (sel != null) {
                                // After the row is removed by RecID, the list is rebuilt. Deleting
                                // the last profile therefore makes DisplayResults close the
                                // activity with Status "XX".
                                GLOBAL_SESSION.myDB.deleteAppProfile(sel.RecID);

                                DisplayResults();

                            } else {
                                StatusView(false, "");
                                BoldDialog dialog = Utils.MessageDialog(curActivity, "Error", "Invalid Profile!!", 1);
                                dialog.show();
                            }
                        } catch (Exception ex) {
                            StatusView(false, "");
                            BoldDialog dialog = Utils.MessageDialog(curActivity, "Error", ex.getMessage(), 1);
                            dialog.show();
                        }
                    }
                }
            );

            //set ui components
            ShowRecords(!profileList.isEmpty());
        }
        else {
            // With no profiles for APPID, no list is shown: the caller gets RESULT_OK with Status
            // "XX" and the activity finishes.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Status", "XX");
            setResult(Activity.RESULT_OK, returnIntent);
            curActivity.finish();
        }
    }


    /**
     * Fills the header with the app_name string parsed as HTML and makes the power button close
     * the screen through Out.
     */
    void loadHeader_Controls() {
        ImageButton btnPower = findViewById(R.id.btnPower);
        TextView txtHeader = findViewById(R.id.txtHeader);

        txtHeader.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));

        btnPower.setOnClickListener(v -> Out());
    }


    /**
     * Must run before loadMain_Controls, because its DisplayResults call reaches ShowRecords,
     * which uses these two views.
     */
    void loadEmpty_Controls() {
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = findViewById(R.id.txtEmpty);
    }


    /**
     * true shows the list and hides the empty view; false does the reverse. The empty-state
     * message is reset on every call.
     */
    private void ShowRecords(boolean status) {
        MessageEmpty.setText(Html.fromHtml("No Profiles Found!!"));

        if (status) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        }
        else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Wires the add button, the list layout and pull-to-refresh, then shows the first results.
     * listDoc has to be found before DisplayResults binds an adapter to it.
     */
    void loadMain_Controls() {
        findViewById(R.id.pageMain);
        FloatingActionButton btnAdd = findViewById(R.id.btnAdd);
        listDoc = findViewById(R.id.lstEvents);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);

        btnAdd.setOnClickListener(v -> {
            Intent myIntent = new Intent(curActivity, SetupActivity.class);
            myIntent.putExtra("MODULE", MODULE);
            myIntent.putExtra("APPID", APPID);
            launchActivity.launch(myIntent);
        });

        listDoc.setLayoutManager(new LinearLayoutManager(this));
        listDoc.setItemAnimator(new DefaultItemAnimator());

        //Refresh
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The refresh indicator is stopped first; the reload itself is the direct
            // DisplayResults call that follows.
            swipeRefreshLayout.setRefreshing(false);
            DisplayResults();
        });

        //Display list
        DisplayResults();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiles);

        // Order matters. curActivity comes first, since later steps use it. DB_INI precedes view
        // setup, since the list query needs APPID and the session. Empty-state views precede the
        // main list. Any exception skips the remaining steps and is shown in a long toast.
        try {
            //Initialize current activity
            curActivity = this;
            Binding(null);

            //Read intent extras and initialize session
            DB_INI();

            //refresh forms
            loadHeader_Controls();
            loadEmpty_Controls();
            loadMain_Controls();

        } catch(Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Window Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadStatus_Controls();
    }


    @Override
    public void onBackPressed() { Out(); }
}
