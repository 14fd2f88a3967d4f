/*
 * Lists apps fetched page by page from GLOBAL_SESSION.connection in a grid, with a search box,
 * swipe-to-refresh, a numbered pager and a footer that shows either the page position or the
 * record count. onCreate builds the local session first, then DB_INI reads the launch extras and
 * initializes GLOBAL_SESSION, then the load* methods bind the views, and loadMain_Controls
 * triggers the first fetch. RefreshMethod runs the query off the main thread and rebuilds the
 * footer, pager, adapter and empty view back on the main thread. Pager buttons, the search key and
 * the swipe gesture all lead back into RefreshMethod. Screens opened from here report back through
 * one result launcher, whose Status extra decides whether to reload, show a message, close or
 * reinitialize.
 */
package com.solrinix.genesisapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LOCAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.GenApps;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesisapps.view.ViewAppActivity;
import com.solrinix.genesisapps.view.widget.GridAppAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends MyAppActivity {
    /**
     * Page size passed to GetGenesisApps as the number of records requested for each page.
     */
    private final int pagemax = 12;
    /**
     * Shared by the item click and the folder button, so every sub-screen result goes through the
     * callback registered in the constructor.
     */
    ActivityResultLauncher<Intent> launchActivity;
    /**
     * Default used unless DB_INI finds a MODULE launch extra; it is forwarded to ViewAppActivity
     * and used when loading the global parameters.
     */
    private String MODULE = "APP";
    /**
     * Default used unless DB_INI finds an APPID launch extra; it names the local session, the
     * global initialization and the extra sent to ViewAppActivity.
     */
    private String APPID = "GenesisApps";
    private LOCAL_SESSION session;
    private MyAppActivity curActivity = null;
    /**
     * Only changes the header text ("Select App" or "View App"); set from the SELECTABLE extra.
     */
    private boolean SELECTABLE = true;
    /**
     * Search text sent with every fetch; it starts from the WORD extra and is replaced when the
     * user presses Enter or Search in edtWords.
     */
    private String query = "";
    /**
     * Remembered by RefreshMethod so that swipe-to-refresh and a Status "0" result reload the page
     * on screen rather than page 1.
     */
    private int last_page = 1;
    private GridView listDoc;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView txtFooter;
    private View EmptyView;
    private TextView MessageEmpty;
    private LinearLayout vwPager;
    private TextInputEditText edtWords;

    /**
     * Registering in the constructor meets the AndroidX rule that registerForActivityResult is
     * called before the activity is started.
     */
    public MainActivity() {
        // Handle the result returned by the launched sub forms
        launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Canceled results and any other result codes are ignored entirely.
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                String msg = "";
                Bundle b = data.getExtras();
                String status = "";
                if (b != null) {
                    if (b.containsKey("Status")) status = b.getString("Status");
                    if (b.containsKey("Message")) msg = b.getString("Message");
                    // MSG is read after Message, so when both keys are present MSG wins.
                    if (b.containsKey("MSG")) msg = b.getString("MSG");
                }
                int option = -1;
                // Status is lowercased, so "X" and "x" both give option 2; an empty or unknown
                // status, such as a file picker result with no Status extra, leaves option at -1
                // and nothing happens.
                switch (status.toLowerCase()) {
                    case "0":
                        option = 0;
                        break;
                    case "1":
                        option = 1;
                        break;
                    case "x":
                        option = 2;
                        break;
                    case "xx":
                        option = 3;
                        break;
                }
                switch (option) {
                    case 0:
                        // Status "0": shows the message, if there is one, then reloads the page
                        // that was on screen.
                        if (!msg.isEmpty()) FatalError("SUB_FORM", msg, true);
                        RefreshMethod(last_page);
                        break;
                    case 1:
                        if (!msg.isEmpty()) FatalError("SUB_FORM", msg, true);
                        break;
                    case 2:
                        // Status "x" closes this list; "xx" instead re-reads the extras and
                        // reinitializes the global session when its settings are empty.
                        curActivity.finish();
                        break;
                    case 3:
                        DB_INI();
                        break;
                }
            }
        });
    }

    /**
     * Used by both the close button and Back; it hands Status "0" to the launching activity before
     * finishing.
     */
    void Out() {
        // The new Intent that wraps the result
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Status", "0");
        setResult(RESULT_OK, returnIntent);
        curActivity.finish();
    }

    /**
     * Must run after session has been built, because the global parameters are loaded with
     * session.USERCODE.
     */
    void DB_INI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("APPID")) APPID = bundle.getString("APPID");
            if (bundle.containsKey("MODULE")) MODULE = bundle.getString("MODULE");
            if (bundle.containsKey("WORD")) query = bundle.getString("WORD");
            if (bundle.containsKey("SELECTABLE")) SELECTABLE = bundle.getBoolean("SELECTABLE");
        }
        // Global initialization is skipped while SETTINGS holds entries, so a repeat call (Status
        // "xx") only re-reads the extras-derived fields.
        if (GLOBAL_SESSION.SETTINGS.size() == 0) {
            GLOBAL_SESSION.ini(curActivity, APPID);
            GLOBAL_SESSION.LoadLocalParameters(curActivity, APPID, MODULE, session.USERCODE, Utils.getMyVersion(curActivity));
        }
    }

    void loadFooter_Controls() {
        //set footer Id
        txtFooter = (TextView) findViewById(R.id.txtFooter);


    }

    /******************************************************************************
     * Load Header Event & Controls
     *****************************************************************************/
    void loadHeader_Controls() {
        ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
        Glide
                .with(this)
                .load(R.mipmap.ic_launcher)
                .placeholder(R.drawable.loader1)
                .into(imgLogo);

        //set Header Id and value
        TextView txtLogo = (TextView) findViewById(R.id.txtHeader);
        // SELECTABLE true gives "Select App"; false gives "View App".
        txtLogo.setText(Html.fromHtml((SELECTABLE ? "Select" : "View") + " App"));
        //Add close button
        ImageButton btnEnd = (ImageButton) findViewById(R.id.btnPower);
        btnEnd.setOnClickListener(v -> Out());
    }

    void loadEmpty_Controls() {
        //EMPTY FORM
        EmptyView = findViewById(R.id.EmptyForm);
        MessageEmpty = (TextView) findViewById(R.id.txtEmpty);
        ImageView imgEmpty = (ImageView) findViewById(R.id.imgEmpty);
        Glide
                .with(this)
                .load(R.mipmap.ic_launcher)
                .placeholder(R.drawable.loader1)
                .into(imgEmpty);
    }

    private void ShowRecords(boolean status) {
        // The empty-state text is set on every call, whichever view ends up visible.
        MessageEmpty.setText(Html.fromHtml("No Record Found!!"));
        // true shows the grid and hides the empty form; false does the reverse.
        if (status) {
            listDoc.setVisibility(View.VISIBLE);
            EmptyView.setVisibility(View.GONE);
        } else {
            listDoc.setVisibility(View.GONE);
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /******************************************************************************
     * Load Main Event & Controls
     *****************************************************************************/

    void loadMain_Controls() {


        //set main
        vwPager = (LinearLayout) findViewById(R.id.pagePager);
        edtWords = (TextInputEditText) findViewById(R.id.edtWords);
        listDoc = (GridView) findViewById(R.id.lstRecords);
        FloatingActionButton btnOpenFolder = (FloatingActionButton) findViewById(R.id.btnOpenFolder);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        //Add an event to refresh
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The indicator is cleared at once because RefreshMethod shows its own loading status.
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod(last_page);
        });
        btnOpenFolder.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Points the picker at the public Downloads folder and accepts any MIME type; its
                // result arrives in the constructor callback, where a missing Status leaves it
                // unhandled.
                Uri uri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/");
                intent.setDataAndType(uri, "*/*");
                launchActivity.launch(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        edtWords.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter or Search runs a search, so the matching key-up does not
            // fire a second fetch; returning true consumes the key.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                query = Objects.requireNonNull(edtWords.getText()).toString().trim();
                // A new query starts from page 1, because the old page number may exceed the page
                // count of the new results.
                RefreshMethod(1);
                return true;
            }
            return false;
        });
        // Pre-fills the box with the WORD extra and loads page 1 as soon as the screen opens.
        edtWords.setText(query);
        RefreshMethod(1);
        edtWords.requestFocus();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            Binding(SplashActivity.class);
            //set full screen
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // The result callback, the pager buttons and DB_INI all use curActivity, so it is set
            // before any of them can run.
            curActivity = this;

            //-- LOAD FILE PARAMETERS SESSION
            session = new LOCAL_SESSION(this, APPID);
            //---------------------------------------------------------------------------
            //DB Initialize after loading the global object (session)
            DB_INI();

            // Order matters: the empty view and footer fields are used by RefreshMethod's
            // callback, so loadMain_Controls, which starts the first fetch, comes last; the header
            // reads SELECTABLE, which DB_INI has already set.
            loadEmpty_Controls();
            loadHeader_Controls();
            loadFooter_Controls();
            loadMain_Controls();

        } catch (Exception ex) {
            // A setup failure is printed and shown as a toast, and the activity stays open with
            // whatever views were already bound.
            ex.printStackTrace();
            Toast.makeText(this, "Window Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the close button and returns Status "0".
        Out();
    }

    //------------------------------------------------------------------------------------------
//----------------- REQUERY FUNCTION
//------------------------------------------------------------------------------------------
    private void RefreshMethod(final int page) {
        // Stored before the fetch so that a swipe or a sub-screen reload repeats this page.
        last_page = page;
        StatusView(true, "Loading Apps...");
        Observable.fromCallable(() -> {
                    // code to execute in the executor's thread
                    List<GenApps> response = new ArrayList<>();
                    try {
                        // Failures are printed and swallowed, leaving an empty list, so a failed
                        // fetch shows the empty view plus any ErrorMessage instead of reaching
                        // onError.
                        response = GLOBAL_SESSION.connection.GetGenesisApps(GLOBAL_SESSION.APP_VERSION, query, page, pagemax, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GenApps>>() {
                    @Override
                    public void onSubscribe(Disposable e) {
                        // Kept in the inherited disposables collection together with the
                        // activity's other subscriptions.
                        disposables.add(e);
                    }//onSubscribe

                    @Override
                    public void onNext(List<GenApps> result) {
                        //quit the loading dialog
                        StatusView(false, "");
                        try {
                            // TOTAL_PAGES and PAGE_NUM are read from GLOBAL_SESSION.connection
                            // once the fetch returns. With no page count, the footer shows the
                            // record count and the pager is cleared.
                            if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0) {
                                // For example, page 3 of 5 shows a bold "3/5" in the footer.
                                txtFooter.setText(Html.fromHtml("<b>" + GLOBAL_SESSION.connection.PAGE_NUM + "/" + GLOBAL_SESSION.connection.TOTAL_PAGES + "</b>"));
                                vwPager.removeAllViews();
                                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParam.setMargins(10, 5, 10, 5);
                                // The pager stays empty when there is a single page or when the
                                // requested page is past TOTAL_PAGES.
                                if (GLOBAL_SESSION.connection.TOTAL_PAGES > 0 && GLOBAL_SESSION.connection.TOTAL_PAGES != 1 && (page <= GLOBAL_SESSION.connection.TOTAL_PAGES)) {
                                    // The window shows one page before the current one and up to
                                    // two after it: page 3 of 5 gives << 2 3 4 >>, and page 1 of 5
                                    // gives 1 2 3 >>.
                                    int left_links = page - 1;
                                    int right_links = page + 2;
                                    boolean first_link = true;

                                    // On page 1, neither "<<" nor a previous-page button is added,
                                    // and first_link stays true.
                                    if (page > 1) {
                                        Button btnFirst = new Button(curActivity);
                                        btnFirst.setLayoutParams(layoutParam);
                                        btnFirst.setBackground(curActivity.getResources().getDrawable(R.drawable.button_white));
                                        btnFirst.setTag(1);
                                        btnFirst.setText("<<");
                                        btnFirst.setHint("First Page");
                                        btnFirst.setOnClickListener(view -> {
                                            int pager = ((int) view.getTag());
                                            RefreshMethod(pager);
                                        });
                                        vwPager.addView(btnFirst);

                                        Button btnPage = null;
                                        for (int pageNum = left_links; pageNum < page; pageNum++) {
                                            if (pageNum > 0) {
                                                btnPage = new Button(curActivity);
                                                btnPage.setLayoutParams(layoutParam);
                                                btnPage.setBackground(curActivity.getResources().getDrawable(R.drawable.button_white));
                                                btnPage.setTag(pageNum);
                                                btnPage.setText(String.valueOf(pageNum));
                                                btnPage.setHint("Page " + pageNum);
                                                btnPage.setOnClickListener(view -> {
                                                    int pager = ((int) view.getTag());
                                                    RefreshMethod(pager);
                                                });
                                                vwPager.addView(btnPage);
                                            }
                                        }
                                        first_link = false;
                                    }

                                    // The current page uses the button_normal background and gets
                                    // no click listener, so tapping it does nothing.
                                    if (first_link) {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(layoutParam);
                                            btnPage.setBackground(curActivity.getResources().getDrawable(R.drawable.button_normal));
                                            btnPage.setTag(page);
                                            btnPage.setText(String.valueOf(page));
                                            btnPage.setHint("Page " + page);
                                            vwPager.addView(btnPage);
                                    } else if (page == GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(layoutParam);
                                        btnPage.setBackground(curActivity.getResources().getDrawable(R.drawable.button_normal));
                                        btnPage.setTag(page);
                                        btnPage.setText(String.valueOf(page));
                                        btnPage.setHint("Page " + page);
                                        vwPager.addView(btnPage);
                                    } else {
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(layoutParam);
                                        btnPage.setBackground(curActivity.getResources().getDrawable(R.drawable.button_normal));
                                        btnPage.setTag(page);
                                        btnPage.setText(String.valueOf(page));
                                        btnPage.setHint("Page " + page);
                                        vwPager.addView(btnPage);
                                    }

                                    // Right-hand neighbours run from page+1 to page+2 but stop at
                                    // TOTAL_PAGES; page 4 of 5 adds only "5".
                                    for (int pageNum = page+1; pageNum < right_links; pageNum++) {
                                        if (pageNum <= GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                            Button btnPage = new Button(curActivity);
                                            btnPage.setLayoutParams(layoutParam);
                                            btnPage.setBackground(curActivity.getResources().getDrawable(R.drawable.button_white));
                                            btnPage.setTag(pageNum);
                                            btnPage.setText(String.valueOf(pageNum));
                                            btnPage.setHint("Page " + pageNum);
                                            btnPage.setOnClickListener(view -> {
                                                int pager = ((int) view.getTag());
                                                RefreshMethod(pager);
                                            });
                                            vwPager.addView(btnPage);
                                        }
                                    }

                                    // ">>" carries TOTAL_PAGES as its tag, so it jumps straight to
                                    // the last page.
                                    if (page < GLOBAL_SESSION.connection.TOTAL_PAGES) {
                                        Button btnPage = new Button(curActivity);
                                        btnPage.setLayoutParams(layoutParam);
                                        btnPage.setBackground(curActivity.getResources().getDrawable(R.drawable.button_white));
                                        btnPage.setTag(GLOBAL_SESSION.connection.TOTAL_PAGES);
                                        btnPage.setText(">>");
                                        btnPage.setHint("Last Page");
                                        btnPage.setOnClickListener(view -> {
                                            int pager = ((int) view.getTag());
                                            RefreshMethod(pager);
                                        });
                                        vwPager.addView(btnPage);
                                    }
                                }
                            } else {
                                // Without a page count, the footer shows the number of rows
                                // returned, for example "Records 7", and no pager.
                                txtFooter.setText(Html.fromHtml("Records <b>" + result.size() + "</b>"));
                                vwPager.removeAllViews();

                            }

                            // A new adapter for each fetch replaces the previous page's items.
                            GridAppAdapter objAdapter = new GridAppAdapter(curActivity, result);

                            //show the list only
                            listDoc.setAdapter(objAdapter);
                            listDoc.setOnItemClickListener((parent, view, position, id) -> {
                                try {
                                    GenApps sel = result.get(position);
                                    // Entries with RecID 0 are not opened.
                                    if (sel != null && sel.RecID != 0) {
                                        Intent myIntent = new Intent(curActivity, ViewAppActivity.class);
                                        myIntent.putExtra("MODULE", MODULE);
                                        myIntent.putExtra("APPID", APPID);
                                        // The selected GenApps goes along as an extra, and
                                        // ViewAppActivity's result returns through the constructor
                                        // callback.
                                        myIntent.putExtra("GENAPP", sel);
                                        launchActivity.launch(myIntent);
                                    }

                                } catch (Exception ex1) {
                                    ErrorDialog(ex1.getMessage());
                                }
                            });

                            //Show the Root
                            ShowRecords(!result.isEmpty());
                            //show Error in Case Message Setup
                            if (!GLOBAL_SESSION.connection.ErrorMessage.toString().isEmpty()) {
                                // A non-empty ErrorMessage left on the connection is shown even
                                // when rows were listed.
                                ErrorDialog(GLOBAL_SESSION.connection.ErrorMessage.toString());
                            }
                        } catch (Exception ex) {
                            // A failure while building the views hides the grid, clears the
                            // loading status and reports code X-0013.
                            ShowRecords(false);
                            StatusView(false, "");
                            FatalError("X-0013", ex.getMessage(), true);
                        }
                    }

                    //onError
                    @Override
                    public void onError(Throwable e) {
                        // Reached when the stream itself fails; the loading status is cleared
                        // before the fatal error is reported.
                        StatusView(false, "");
                        FatalError(e.getMessage(), true);
                    }

                    //onComplete
                    @Override
                    public void onComplete() {
                    }//onComplete
                });
    }

}
