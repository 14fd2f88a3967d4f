/*
 * Shows the details of one hosted APK and lets the user download and install it, open it,
 * uninstall it, or follow its external link. onCreate reads the app from the intent extras, binds
 * the header and main views, then calls RefreshMethod, which fetches the APK details off the main
 * thread and decides which buttons are visible. RefreshMethod fills AppPackage and AppLauncher,
 * which the Open and Uninstall buttons read at click time, so both do nothing until a refresh has
 * returned CODE "0". Uninstall, Open, the external link and the installer all return through the
 * two result launchers, which parse a status bundle and refresh the screen again.
 */
package com.solrinix.genesisapps.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.GenApps;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.BoldDialog;
import com.solrinix.genesisapps.R;
import com.solrinix.genesisapps.SplashActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewAppActivity extends MyAppActivity {
    /**
     * Set from the "GENAPP" extra; its AppID is the base name for the image URL, the details
     * request and the download URL, each of which adds ".apk". When it stays null, RefreshMethod
     * closes the screen.
     */
    private  GenApps MYAPP;
    private String MODULE = "APP";
    private String APPID = "GenesisApps";
    /**
     * Assigned in onCreate before any other setup step, because Out, Glide, the dialogs and
     * DownloadApp all use it.
     */
    private MyAppActivity curActivity = null;
    /**
     * Stays empty until a details response with CODE "0" arrives, and while it is empty the Open
     * and Uninstall clicks do nothing.
     */
    private String AppPackage = "";
    /**
     * Cleared on each successful refresh and then set from the ACTIVITIES entry flagged
     * isLauncher; Open combines it with AppPackage to name the component to start.
     */
    private String AppLauncher = "";
    private String AppVersion = "";

    private TextView txtTitle;
    private TextView txtDesc;
    private TextView txtCurrent;
    private TextView appDetails;
    private ImageView imgApp;
    private Button btnInstall;
    private Button btnOpen;
    private Button btnUninstall;
    private Button btnGoogle;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Depends on curActivity, so it only works once onCreate has assigned it.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Each key overwrites its field only when present, so missing extras keep the defaults. The
     * "GENAPP" value is cast to GenApps, and any other type throws ClassCastException. This method
     * runs again when a returned status is "xx".
     */
    void DB_INI()  {
        Bundle B=getIntent().getExtras();
        if(B!=null){
            if(B.containsKey("APPID")){
                APPID =B.getString("APPID");
            }
            if(B.containsKey("MODULE")){
                MODULE =B.getString("MODULE");
            }
            if(B.containsKey("GENAPP")){
                MYAPP =(GenApps) B.get("GENAPP");
            }
        }
    }

    void loadHeader_Controls(){
        View mainPage=findViewById(R.id.pageTop);
        ImageView imgLogo=(ImageView)findViewById(R.id.imgLogo);
        imgLogo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        TextView txtLogo=(TextView)findViewById(R.id.txtHeader);
        if(MYAPP!=null){
            // AppID is parsed as HTML, so any markup in the ID is rendered rather than shown as
            // text.
            txtLogo.setText(Html.fromHtml(MYAPP.AppID));
        }
        ImageButton btnEnd=(ImageButton)findViewById(R.id.btnPower);
        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Out();
            }
        });
    }

    /**
     * The listeners read MYAPP, AppPackage and AppLauncher when clicked, not when they are
     * registered, so they always see the values from the latest refresh.
     */
    void loadMain_Controls(){
        txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtDesc=(TextView)findViewById(R.id.txtDesc);
        txtCurrent=(TextView)findViewById(R.id.txtCurrent);
        appDetails=(TextView)findViewById(R.id.appDetails);
        imgApp=(ImageView)findViewById(R.id.imgApp);
        btnInstall=(Button)findViewById(R.id.btnInstall);
        btnOpen=(Button)findViewById(R.id.btnOpen);
        btnUninstall=(Button)findViewById(R.id.btnUninstall);
        btnGoogle=(Button)findViewById(R.id.btnGoogle);

        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(()->{
            // The swipe spinner is stopped at once, and RefreshMethod shows its own wait status
            // through StatusView instead.
            swipeRefreshLayout.setRefreshing(false);
            RefreshMethod();
        });

        btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on MYAPP and its AppLink being non-null; an empty link does nothing, and
                // the button is hidden in that case after a refresh anyway.
                if(!MYAPP.AppLink.isEmpty()){
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MYAPP.AppLink));
                    // Launching through launchActivity means the screen refreshes when the user
                    // comes back from the browser.
                    launchActivity.launch(browserIntent);
                }
            }
        });
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onClick(View view) {
                try {
                    // A new task is created for each click because an AsyncTask instance can only
                    // be executed once.
                    DownloadApp task=new DownloadApp();
                    task.execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    msgDialog = Utils.MessageDialog(curActivity, "Error", ex.getMessage(), 1);
                    msgDialog.show();
                }
            }
        });

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(!AppPackage.isEmpty()){
                        Intent i = new Intent();
                        // The component comes from the package and launcher name found by the last
                        // refresh; any failure to start it is caught below and shown in a dialog.
                        i.setClassName(AppPackage,AppLauncher);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchActivity.launch(i);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    msgDialog = Utils.MessageDialog(curActivity, "Error", ex.getMessage(), 1);
                    msgDialog.show();
                }
            }
        });

        btnUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(!AppPackage.isEmpty()){
                        final Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        intent.setData(Uri.parse("package:" + AppPackage));
                        // EXTRA_RETURN_RESULT asks the system uninstaller to report a result, so
                        // the launchActivity callback runs and refreshes the buttons.
                        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                        launchActivity.launch(intent);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });
    }


    /**
     * Loads the app image, then requests the APK details on the io scheduler and applies them on
     * the main thread. A response with CODE "0" fills the package fields and a permissions
     * summary. Any other code leaves only Install visible. A missing MYAPP closes the screen.
     */
    void RefreshMethod(){
        if(MYAPP!=null){

            try {
                 // For example, an AppID of "Foo" gives HTTP_PROTOCOL + CLOUDHOST +
                 // "/ApkImages?apk=Foo.apk".
                 String Full_IMAGE_URL=GLOBAL_SESSION.HTTP_PROTOCOL+GLOBAL_SESSION.CLOUDHOST+"/ApkImages?apk="+MYAPP.AppID+".apk";
                Glide.with(curActivity)
                        .load(Full_IMAGE_URL)
                        .into(imgApp);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            StatusView(true,"Please Wait...");
            // The network call runs in fromCallable on Schedulers.io(), and the observer runs on
            // the Android main thread, so the view updates below happen on the UI thread.
            Observable.fromCallable(() -> {
                return GLOBAL_SESSION.connection.GetAPKDetails(MYAPP.AppID+".apk");
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is kept in disposables so it can be disposed together with
                    // the screen's other subscriptions.
                    disposables.add(d);
                }

                @Override
                public void onNext(JSONObject result) {
                       // The wait status is cleared before the result is parsed, so it clears even
                       // when parsing fails below.
                       StatusView(false,"");
                    try{
                        if(result==null){
                            Out();
                        }else {
                            StringBuilder display=new StringBuilder();
                            txtTitle.setText(MYAPP.AppDescription);
                            if(!MYAPP.AppLink.isEmpty()){
                                btnGoogle.setVisibility(View.VISIBLE);
                            }else{
                                btnGoogle.setVisibility(View.GONE);
                            }
                           // The compare ignores case, and any code other than "0" (for example
                           // "1") means no package details are shown: Install becomes visible, and
                           // AppPackage and AppLauncher keep whatever values they had before.
                           if(result.getString("CODE").equalsIgnoreCase("0")==false){
                               btnOpen.setVisibility(View.GONE);
                               btnUninstall.setVisibility(View.GONE);
                               btnInstall.setVisibility(View.VISIBLE);
                           }else{
                               AppPackage=result.getString("PACKAGE");
                               AppVersion=result.getString("VERSION");
                               // Reset here so that a launcher found by an earlier refresh does
                               // not survive when this response has none.
                               AppLauncher="";
                               txtDesc.setText(AppPackage);
                               txtCurrent.setText(result.getString("VERSION"));
                               // If the package is installed, the title gets the approval icon and
                               // Open and Uninstall are shown; otherwise only Install is shown.
                               if(Utils.isAppInstalled(curActivity,AppPackage)){
                                   txtTitle.setCompoundDrawablesWithIntrinsicBounds(curActivity.getResources().getDrawable( R.drawable.icons8_approval_32px),null,null,null);
                                   btnOpen.setVisibility(View.VISIBLE);
                                   btnUninstall.setVisibility(View.VISIBLE);
                                   btnInstall.setVisibility(View.GONE);
                               }else{
                                   txtTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                                   btnOpen.setVisibility(View.GONE);
                                   btnUninstall.setVisibility(View.GONE);
                                   btnInstall.setVisibility(View.VISIBLE);
                               }
                               appDetails.setText("");
                               // Built as HTML with bold values and <br/> breaks, then rendered
                               // once through Html.fromHtml after the permissions block.
                               display.append("MIN SDK LEVEL: <b>");
                               display.append(result.getString("MIN_SDK_LEVEL"));
                               display.append("</b>");
                               display.append("<br/>");
                               display.append("MIN SDK PLATFORM: <b>");
                               display.append(result.getString("MIN_SDK_PLATFORM"));
                               display.append("</b>");
                               display.append("<br/>");
                               try{
                                   // The scan is wrapped in its own catch, so a missing ACTIVITIES
                                   // key or an entry without isLauncher only ends the scan early
                                   // and leaves AppLauncher as it is.
                                   if (result.get("ACTIVITIES") instanceof JSONArray){
                                       JSONArray ACTIVITIES=result.getJSONArray("ACTIVITIES");
                                       for(int i=0;i<ACTIVITIES.length();i++){
                                           JSONObject jsonObj = ACTIVITIES.getJSONObject(i);
                                           if(jsonObj!=null){
                                               if(jsonObj.getBoolean("isLauncher")){
                                                   // No break follows, so if several activities are
                                                   // flagged, the last one in the array wins.
                                                   AppLauncher=jsonObj.getString("name");
                                               }
                                           }
                                       }
                                   }
                               }catch (Exception ex){
                               }

                                //PERMISSIONS
                               try{
                                   display.append("<h3>PERMISSIONS<h3/>");
                                   // PERMISSIONS maps each permission name to an object with a
                                   // description, so a key "CAMERA" with description "Take
                                   // pictures" adds "CAMERA: <b>Take pictures</b><br/>". If an
                                   // entry fails, the lines appended before it are still
                                   // displayed.
                                   if (result.get("PERMISSIONS") instanceof JSONObject){
                                       JSONObject PERMISSIONS=result.getJSONObject("PERMISSIONS");
                                       Iterator<String> mKeys = PERMISSIONS.keys();
                                       while (mKeys.hasNext()){
                                           String KEY=mKeys.next();
                                           String VALUE= PERMISSIONS.getJSONObject(KEY).getString("description");
                                           display.append(KEY);
                                           display.append(": <b>");
                                           display.append(VALUE);
                                           display.append("</b>");
                                           display.append("<br/>");
                                       }
                                   }
                               }catch (Exception ex){
                               }
                               appDetails.setText(Html.fromHtml(display.toString()));

                           }

                        }
                    }catch (Exception ex){
                        // A missing required field such as CODE, PACKAGE or MIN_SDK_LEVEL throws
                        // JSONException and is reported here.
                        FatalError("EXCEPTION",ex.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    StatusView(false,"");
                    // Receives any exception thrown by GetAPKDetails on the io thread.
                    FatalError("EX",e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });

        }else{
            Out();
        }

    }

    /**
     * The order matters: curActivity is assigned first, DB_INI must fill MYAPP before the header
     * reads it, and the views must be bound before RefreshMethod writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_app);
        try{
            Binding(SplashActivity.class);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            curActivity=this;
            DB_INI();
            loadHeader_Controls();
            loadMain_Controls();
            RefreshMethod();
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, "Window Error: "+ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Registered in a field initializer, so it runs during construction, before the activity is
     * started, as registerForActivityResult requires. On RESULT_OK the returned extras are parsed.
     * When both "Message" and "MSG" are present, "MSG" wins, and Status is lower-cased, so "X" is
     * handled like "x".
     */
    ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try{
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if(intent!=null){
                            String Status="";
                            String MSG="";
                            String TYPE="";
                            boolean REFRESH=false;
                            Bundle B=intent.getExtras();
                            if(B!=null){
                                if(B.containsKey("Status")){
                                    Status=B.getString("Status");
                                }
                                if(B.containsKey("Message")){
                                    MSG=B.getString("Message");
                                }
                                if(B.containsKey("MSG")){
                                    MSG=B.getString("MSG");
                                }
                                if(B.containsKey("TYPE")){
                                    TYPE=B.getString("TYPE");
                                }
                                if(B.containsKey("REFRESH")){
                                    REFRESH=B.getBoolean("REFRESH");
                                }

                            }
                            // Status "0" shows any message and refreshes, "1" only shows the
                            // message, "x" closes the screen, "xx" re-reads the launch extras, and
                            // any other value falls through.
                            switch (Status.toLowerCase()){
                                case "0":
                                    if(MSG.isEmpty()==false){
                                        FatalError("SUB_FORM",MSG,true);
                                    }
                                    // With Status "0" the screen refreshes here and again after
                                    // the if/else, so it makes two requests.
                                    RefreshMethod();
                                    break;
                                case "1":
                                    if(MSG.isEmpty()==false){
                                        FatalError("SUB_FORM",MSG,true);
                                    }
                                    break;
                                case "x":
                                    curActivity.finish();
                                    break;
                                case "xx":
                                    DB_INI();break;

                            }
                        }
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        Intent intent = result.getData();
                        if(intent!=null){
                            Bundle B=intent.getExtras();
                        }
                    }
                    // Runs after every result, including cancellation and the "x" case.
                    RefreshMethod();
                } catch (Exception ex){

                }
            });


    /**
     * Receives the result of the installer started by OpenFile and handles returned statuses the
     * same way as launchActivity.
     */
    ActivityResultLauncher<Intent> fileOpenActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try{

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if(intent!=null){
                            String Status="";
                            String MSG="";
                            String TYPE="";
                            boolean REFRESH=false;
                            Bundle B=intent.getExtras();
                            if(B!=null){
                                if(B.containsKey("Status")){
                                    Status=B.getString("Status");
                                }
                                if(B.containsKey("Message")){
                                    MSG=B.getString("Message");
                                }
                                if(B.containsKey("MSG")){
                                    MSG=B.getString("MSG");
                                }
                                if(B.containsKey("TYPE")){
                                    TYPE=B.getString("TYPE");
                                }
                                if(B.containsKey("REFRESH")){
                                    REFRESH=B.getBoolean("REFRESH");
                                }

                            }
                            switch (Status.toLowerCase()){
                                case "0":
                                    if(MSG.isEmpty()==false){
                                        FatalError("SUB_FORM",MSG,true);
                                    }
                                    RefreshMethod();
                                    break;
                                case "1":
                                    if(MSG.isEmpty()==false){
                                        FatalError("SUB_FORM",MSG,true);
                                    }
                                    break;
                                case "x":
                                    curActivity.finish();
                                    break;
                                case "xx":
                                    DB_INI();break;

                            }
                        }
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        // On cancel, a content picker aimed at the public Downloads folder is
                        // opened through launchActivity, so its result is handled by that
                        // callback.
                        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                        Uri uri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/");
                        intent1.setDataAndType(uri,"*/*");
                        launchActivity.launch(intent1);
                    }
                    RefreshMethod();
                } catch (Throwable ex){

                }
            });

    /**
     * Opens the downloaded file with ACTION_VIEW, taking the MIME type from the extension; for
     * "apk" MimeTypeMap gives the Android package archive type. It returns true once the intent is
     * launched and false on any Throwable, such as FileProvider rejecting a path outside its
     * configured roots.
     */
    public boolean OpenFile(String fileName,String typeFile){
        try {
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            String mimeType  = myMime.getMimeTypeFromExtension(typeFile);
            File outputFile = new File(fileName);
            Uri myPath;
            final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                myPath = Uri.fromFile(outputFile);
                intent.setDataAndType(myPath, mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // The authority string must match a FileProvider declared in the manifest,
                // otherwise getUriForFile throws and the method returns false.
                myPath = FileProvider.getUriForFile(curActivity, "com.solrinix.genesisapps", outputFile);
                // Grants the receiving installer temporary read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                intent.setDataAndType(myPath,mimeType);
            }

            // Asks for a result so that fileOpenActivity's callback runs after the installer
            // closes.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT,true);
            fileOpenActivity.launch(intent);
            return true;
        } catch (Throwable ex){
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * Downloads the APK into the public Downloads folder while showing a progress dialog, and
     * returns a map holding CODE and MSG. On CODE "0", onPostExecute hands the file to OpenFile.
     */
    private class DownloadApp extends AsyncTask<String, Double, HashMap<String, String>> {
        HttpURLConnection urlConnection;
        String filePath="";
        URL url=null;
        /**
         * Bytes received so far, held as a double so that the percentage division is done in
         * floating point.
         */
        double counter=0;
        protected BoldDialog StatusDialog =null;
        protected BoldDialog msgDialog =null;
        protected TextView MessageView;
        protected ProgressBar progressBar;


        /**
         * Built on the UI thread in the Install click handler; for an AppID of "Foo", filePath is
         * the Downloads directory plus "/Foo.apk".
         */
        public DownloadApp(){
            StatusDialog =new BoldDialog(curActivity, Gravity.CENTER);
            StatusDialog.setContentView(R.layout.dialog_loader);
            MessageView=StatusDialog.findViewById(R.id.StatusMessage);
            progressBar=StatusDialog.findViewById(R.id.progressBar);
            ImageButton btnClose =StatusDialog.findViewById(R.id.btnClose);
            // Closing the dialog only hides it; the download keeps running.
            btnClose.setOnClickListener((v -> {
                StatusDialog.dismiss();
            }));
            filePath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/"+MYAPP.AppID+".apk";
        }
        @Override
        protected void onPreExecute() {
            try {
                StatusDialog.show();
                MessageView.setText("Please wait...");
                progressBar.setIndeterminate(false);
                progressBar.setMax(100);
                // The bar starts full until the first progress update, which only arrives if the
                // server sends a content length.
                progressBar.setProgress(100);
            } catch (Exception ex){

            }
        }

        @Override
        protected void onProgressUpdate(Double... progress) {
           try {
               MessageView.setText(Html.fromHtml(MYAPP.AppDescription+"..."+"<b>"+Utils.formatDecimal(progress[0])+"%</b>"));
               // intValue truncates, so 49.9 percent shows as 49 on the bar.
               progressBar.setProgress(progress[0].intValue());
           }catch (Exception ex){

           }
        }


        @SuppressLint("SdCardPath")
        @Override
        protected  HashMap<String, String> doInBackground(String... urls) {
            HashMap<String, String> response=new HashMap<>();
            try {
                url=new URL(GLOBAL_SESSION.HTTP_PROTOCOL+GLOBAL_SESSION.CLOUDHOST+"/Downloads/"+MYAPP.AppID+".apk");
                urlConnection= (HttpURLConnection) url.openConnection();
                // Asks for an uncompressed body, so that the Content-Length used for the
                // percentage counts the same bytes the loop reads.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                counter=0;
                // getContentLength returns -1 when the length is unknown, and the size > 0 check
                // then skips every progress update.
                double size=urlConnection.getContentLength();
                int len1 = 0;
                File outputFile= new File(filePath);
                // Any earlier download at the same path is removed before writing.
                if(outputFile.exists()){
                    outputFile.delete();
                }
                // Try-with-resources closes both streams before the file is checked below.
                try (FileOutputStream fos = new FileOutputStream(outputFile);
                     InputStream is = urlConnection.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    double perc=0;
                    // For a 3000-byte file read in 1024-byte chunks, progress goes 34.13, 68.27,
                    // then 100.
                    while ((len1 = is.read(buffer, 0, buffer.length)) != -1) {
                        fos.write(buffer, 0, len1);
                        counter += len1; //Here len is the number of byte received from input.
                        if(size>0){
                            perc=(counter/size)*100;
                            publishProgress(perc);
                        }
                        fos.flush();
                    }
                }
                if(outputFile.exists()==true){
                    response.put("CODE","0");
                    response.put("MSG","Done!!");
                }else{
                    response.put("CODE","1");
                    response.put("MSG","Oops, Failed to download file[Tracker]!!");
                }
            } catch (Exception ex){
                ex.printStackTrace();
                response.put("CODE","E-0010");
                response.put("MSG",ex.getMessage());
            } finally {
                // Runs on both success and failure, so the connection is always released.
                if(urlConnection!=null){
                    urlConnection.disconnect();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute( HashMap<String, String> result) {
           // The dialog is dismissed before the result is checked, so it closes on success and on
           // failure alike.
           StatusDialog.dismiss();
           try{
               if(result!=null){
                   if(Utils.Map_String(result,"CODE").equalsIgnoreCase("0")){
                       if(OpenFile(filePath,"apk")==false){
                           // Shown when OpenFile could not launch the installer for the downloaded
                           // file.
                           msgDialog = Utils.MessageDialog(curActivity, "Oops", "Even Me, I Don't Know!!<br><h3>NOTES::</h3>* Permission to read Uri not granted.<br>* File not found.", 2);
                           msgDialog.show();
                       }
                   }else {
                       msgDialog = Utils.MessageDialog(curActivity, "Error", Utils.Map_String(result,"MSG"), 1);
                       msgDialog.show();
                   }
               }else{
                   msgDialog = Utils.MessageDialog(curActivity, "Error", "Failed to download file!!", 1);
                   msgDialog.show();
               }
           }catch (Exception ex){
                   ex.printStackTrace();
           }
        }

        /**
         * Runs instead of onPostExecute when the task is cancelled.
         */
        @Override
        protected void onCancelled() {
            StatusView(false,"");
            Toast.makeText(curActivity, "Process, Cancelled!!", Toast.LENGTH_LONG).show();
        }
    }
}
