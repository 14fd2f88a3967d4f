package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;

public class ServerConnection {
    public final StringBuilder FailedResultTips = new StringBuilder();
    public StringBuilder ErrorMessage = new StringBuilder();
    public final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    public int PAGE_NUM=1;
    public int PAGE_MAX=12;
    public int TOTAL_RECORDS=0;
    public int TOTAL_PAGES=0;
    public String ServerURL;
    public String ServerHost;
    OkHttpClient long_client;
    OkHttpClient quick_client;
    public ServerConnection(){
        FailedResultTips.append("<h3>***Tip***</h3>")
                .append("#1 Check Network Connection On <b>The Device</b> And On <b>The Server</b>.<br/>")
                .append("#2 Check Internet Speed On <b>The Device</b> And On <b>The Server</b>.<br/>")
                .append("#3 Check If The Server Is <b>Connected Genesis</b>.<br/>")
                .append("#4 Check If The Server Has <b>Valid Genesis Database</b>.<br/>");
        long_client= new OkHttpClient();
        quick_client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        if(GLOBAL_SESSION.CurrentProfile != null) {
            if(GLOBAL_SESSION.CurrentProfile.ServerType.equalsIgnoreCase("LOCAL")) {
                ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CurrentProfile.LocalServer + "/";
                ServerHost = GLOBAL_SESSION.CurrentProfile.LocalServer;
            }else{
                ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "/";
                ServerHost = GLOBAL_SESSION.CLOUDHOST;
            }
        }else{
            ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "/";
            ServerHost = GLOBAL_SESSION.CLOUDHOST;
        }
        // Probe the server in the background; on failure switch between http and https and retry once
        final Observable<Boolean> NetworkStatusCallback = Observable.fromCallable(() -> {
            boolean resNet = false;
            int tries = 0;
            try {
                do {
                    String oldhttps = GLOBAL_SESSION.HTTP_PROTOCOL;
                    tries += 1;
                    resNet = Utils.serverAvailable(GLOBAL_SESSION.connection.ServerURL);
                    if (!resNet) {
                        if (oldhttps.equalsIgnoreCase("https://")) {
                            GLOBAL_SESSION.myDB.updateSetting(5, "http://");
                            GLOBAL_SESSION.HTTP_PROTOCOL = "http://";
                        } else {
                            GLOBAL_SESSION.myDB.updateSetting(5, "https://");
                            GLOBAL_SESSION.HTTP_PROTOCOL = "https://";
                        }
                        if (GLOBAL_SESSION.CurrentProfile != null) {
                            if (GLOBAL_SESSION.CurrentProfile.ServerType.equalsIgnoreCase("LOCAL")) {
                                GLOBAL_SESSION.connection.ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CurrentProfile.LocalServer + "/";
                                GLOBAL_SESSION.connection.ServerHost = GLOBAL_SESSION.CurrentProfile.LocalServer;
                            } else {
                                GLOBAL_SESSION.connection.ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "/";
                                GLOBAL_SESSION.connection.ServerHost = GLOBAL_SESSION.CLOUDHOST;
                            }
                        } else {
                            GLOBAL_SESSION.connection.ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "/";
                            GLOBAL_SESSION.connection.ServerHost = GLOBAL_SESSION.CLOUDHOST;
                        }
                    }
                } while (tries < 2 && !resNet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return resNet;
        });
        NetworkStatusCallback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>(){
                    @Override
                    public void onSubscribe(Disposable d_) {

                    }

                    @Override
                    public void onNext(Boolean result_) {

                    }

                    @Override
                    public void onError(Throwable e_) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    public JSONObject HttpRequest(String URLAddress, ListMultimap<String, String> params) throws IOException {
        JSONObject obj = null;
        HttpUrl url = HttpUrl.parse(URLAddress);
        Objects.requireNonNull(url);
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (String key : params.keySet()) {
            List<String> values = params.get(key);
            for(String val: values)
                urlBuilder.addQueryParameter(key, val);
        }

        String urlString = urlBuilder.build().toString();
        Request request = new Request.Builder()
                .url(urlString)
                .build();
        Response response = quick_client.newCall(request).execute();
        ResponseBody body = response.body();
        Objects.requireNonNull(body);
        String response_string = body.string();

        if(!response_string.isEmpty()) {
            try {
                obj = new JSONObject(response_string);
            } catch (Throwable ex) {
                try {
                    obj = new JSONObject("{\"CODE\": \"13.3\",\"MESSAGE\": \"JSON ERROR: <br>" + ex.getMessage() + "\"}");
                }catch (Throwable ignored) {
                }
            }
        }else {
            try {
                obj = new JSONObject("{\"CODE\": \"13.4\",\"MESSAGE\": \"Empty HTTP Response\"}");
            }catch (Throwable ignored) {
            }
        }

        return obj;
    }
    public JSONObject HttpRequestLong(String URLAddress, ListMultimap<String, String> params) throws IOException {
        JSONObject obj = null;
        HttpUrl url = HttpUrl.parse(URLAddress);
        Objects.requireNonNull(url);
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (String key : params.keySet()) {
            List<String> values = params.get(key);
            for(String val: values)
                urlBuilder.addQueryParameter(key, val);
        }

        String urlString = urlBuilder.build().toString();
        Request request = new Request.Builder()
                .url(urlString)
                .build();
        Response response = long_client.newCall(request).execute();
        ResponseBody body = response.body();
        Objects.requireNonNull(body);
        String response_string = body.string();

        if(!response_string.isEmpty()) {
            try {
                obj = new JSONObject(response_string);
            } catch (Throwable ex) {
                try {
                    obj = new JSONObject("{\"CODE\": \"13.3\",\"MESSAGE\": \"JSON ERROR: <br>" + ex.getMessage() + "\"}");
                }catch (Throwable ignored) {
                }
            }
        }else {
            try {
                obj = new JSONObject("{\"CODE\": \"13.4\",\"MESSAGE\": \"Empty HTTP Response\"}");
            }catch (Throwable ignored) {
            }
        }

        return obj;
    }
    public JSONObject HttpRequest(String URLAddress, InputStream bitmap, ListMultimap<String, String> params) throws IOException {
        JSONObject obj = null;
        MultipartBody.Builder requestBody =new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        requestBody.addFormDataPart("data", "gen_file", RequestBodyUtil.create(MediaType.get("image/png"), bitmap))
                .build();

        for (String key : params.keySet()) {
            List<String> values = params.get(key);
            for(String val: values)
                requestBody.addFormDataPart(key, val);
        }

        Request request = new Request.Builder()
                .url(URLAddress)
                .post(requestBody.build())
                .build();
        Response response = long_client.newCall(request).execute();
        ResponseBody body = response.body();
        Objects.requireNonNull(body);
        String response_string = body.string();

        if(!response_string.isEmpty()) {
            try {
                obj = new JSONObject(response_string);
            } catch (Throwable ex) {
                try {
                    obj = new JSONObject("{\"CODE\": \"13.3\",\"MESSAGE\": \"JSON ERROR: <br>" + ex.getMessage() + "\"}");
                }catch (Throwable ignored) {
                }
            }
        }else {
            try {
                obj = new JSONObject("{\"CODE\": \"13.4\",\"MESSAGE\": \"Empty HTTP Response\"}");
            }catch (Throwable ignored) {
            }
        }

        return obj;
    }
    public JSONObject HttpRequest(String URLAddress, ListMultimap<InputStream, String> Files, ListMultimap<String, String> params) throws IOException {
        JSONObject obj = null;

        MultipartBody.Builder requestBody =new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for(InputStream key : Files.keySet()){

            List<String> values = Files.get(key);
            for(String val: values)
                requestBody.addFormDataPart("data_arr[]", val, RequestBodyUtil.create(MEDIA_TYPE_MARKDOWN, key)).build();

        }

        for (String key : params.keySet()) {
            List<String> values = params.get(key);
            for(String val: values)
                requestBody.addFormDataPart(key, val);
        }

        Request request = new Request.Builder()
                .url(URLAddress)
                .post(requestBody.build())
                .build();
        Response response = long_client.newCall(request).execute();
        ResponseBody body = response.body();
        Objects.requireNonNull(body);
        String response_string = body.string();

        if(!response_string.isEmpty()) {
            try {
                obj = new JSONObject(response_string);
            } catch (Throwable ex) {
                try {
                    obj = new JSONObject("{\"CODE\": \"13.3\",\"MESSAGE\": \"JSON ERROR: <br>" + ex.getMessage() + "\"}");
                }catch (Throwable ignored) {
                }
            }
        }else {
            try {
                obj = new JSONObject("{\"CODE\": \"13.4\",\"MESSAGE\": \"Empty HTTP Response\"}");
            }catch (Throwable ignored) {
            }
        }

        return obj;
    }
    public ListMultimap<String, String> AddGlobalParams(ListMultimap<String, String> params){
        //APP SETTINGS
        params.put("version", GLOBAL_SESSION.APP_VERSION);
        params.put("deviceid", GLOBAL_SESSION.DEVICEID);
        params.put("longitude", String.valueOf(GLOBAL_SESSION.LONGITUDE));
        params.put("latitude", String.valueOf(GLOBAL_SESSION.LATITUDE));

        //PROFILE SETTINGS
        if(GLOBAL_SESSION.CurrentProfile!=null) {
            params.put("db_host", GLOBAL_SESSION.CurrentProfile.Primary_DB_HOST);
            params.put("db_port", GLOBAL_SESSION.CurrentProfile.Primary_DB_PORT);
            params.put("db_name", GLOBAL_SESSION.CurrentProfile.Primary_DB_NAME);
            params.put("db_user", GLOBAL_SESSION.CurrentProfile.Primary_DB_USER);
            params.put("db_pwd", GLOBAL_SESSION.CurrentProfile.Primary_DB_PWD);
        }
        return params;
    }
    void ResetGlobals(){
        PAGE_NUM=0;
        PAGE_MAX=0;
        TOTAL_RECORDS=0;
        TOTAL_PAGES=0;
        ErrorMessage = new StringBuilder();
    }
    void SetGlobals(JSONObject result){
        PAGE_NUM = !Utils.JSON_String(result, "PAGE").isEmpty()? Utils.String2Int(Utils.JSON_String(result, "PAGE")):0;
        PAGE_MAX = !Utils.JSON_String(result, "PAGE_MAX").isEmpty()? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")):0;
        TOTAL_RECORDS = !Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")):0;
        TOTAL_PAGES = !Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")):0;
    }
    public SparseArray<String> ErrorJson(JSONObject result){
        SparseArray<String> res= new SparseArray<>();
        String errMsg="";
        if(result.has("VERSION")){
            errMsg+="SERVICE VERSION: "+ Utils.JSON_String(result,"VERSION")+"<br/>";
        }
        if (result.has("SQL_MESSAGE")){
            errMsg+=Utils.JSON_String(result,"SQL_MESSAGE")+"<br/>";
        }
        if (result.has("MESSAGE")) {
            errMsg+=Utils.JSON_String(result,"MESSAGE")+"<br/>";
        }
        res.put(0, "NET-ERR");
        res.put(1, errMsg);
        return res;
    }
    public SparseArray<String> TestPOST(String AppID, String MODULE, String app_version, String usercode){
        SparseArray<String> res= new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        try {
            if (!AppID.isEmpty()) {
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY +"/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "TEST");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);
                if (result != null) {

                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else if(!result.getString("MESSAGE").isEmpty()){
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, "");
                    }else{
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, "[CLOUD] Failed To Get Message!!");
                        res.put(2, "");
                    }
                } else {
                    res.put(0, "X-NULL");
                    res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    res.put(2, "");
                }
            }else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
        }
        return res;
    }
    public SparseArray<String> TestImage(String AppID, String MODULE, String app_version, String usercode, InputStream images) {
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        try {
            if (!AppID.isEmpty()) {
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY +"/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "TEST");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, images, params);

                if (result != null) {

                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else if (!result.getString("MESSAGE").isEmpty()) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, "");
                    } else {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, "[CLOUD] Failed To Get Message!!");
                        res.put(2, "");
                    }
                } else {
                    res.put(0, "X-NULL");
                    res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    res.put(2, "");
                }

            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
        }
        return res;
    }
    public SparseArray<String> TestImages(String AppID, String MODULE, String app_version, String usercode, ListMultimap<InputStream, String> images) {
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        try {
            if (!AppID.isEmpty()) {
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY +"/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "TEST_POST");
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, images, params);

                if (result != null) {

                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else if (!result.getString("MESSAGE").isEmpty()) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, "");
                    } else {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, "[CLOUD] Failed To Get Message!!");
                        res.put(2, "");
                    }
                } else {
                    res.put(0, "X-NULL");
                    res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    res.put(2, "");
                }

            } else {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        } catch (Exception ex) {
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
        }
        return res;
    }
    public JSONObject GetSQLResult(String AppID, String MODULE, String usercode, String app_version, String sql) {
        JSONObject recList = null;
        ResetGlobals();
        try {
            if (!AppID.isEmpty()&&!MODULE.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY +"/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "QUERY");
                params.put("sql", sql);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);
                recList = HttpRequest(FullURL, params);
            }else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }
    public JSONObject ExecuteSQLResult(String AppID, String MODULE, String usercode, String app_version, String sql) {
        JSONObject recList = null;
        ResetGlobals();
        try {
            if (!AppID.isEmpty()&&!MODULE.isEmpty()) {
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY +"/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "QUERY");
                params.put("sql", sql);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);
                recList = HttpRequest(FullURL, params);
            }else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

}
