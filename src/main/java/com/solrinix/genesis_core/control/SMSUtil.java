/*
 * Sends a text message through an HTTP API, using a GET request whose query string carries the
 * action, credentials, number and text. Send checks the configured host name and delegates to
 * HttpRequest. HttpRequest builds the URL, performs the call synchronously with this object's
 * OkHttpClient and parses the reply into a JSONObject. Send reports success only when that
 * object's status is "1".
 */
package com.solrinix.genesis_core.control;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SMSUtil {

    /**
     * Host_Name only decides in Send whether the request is made; the URLAddress value is the
     * endpoint actually called.
     */
    private String Host_Name = "";
    private String URLAddress = "";
    private String UserCode = "";
    private String Password = "";

    /**
     * One client per SMSUtil instance, reused for every request it sends.
     */
    OkHttpClient client = new OkHttpClient();
    public final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    public SMSUtil(String Host_Name_, String URLAddress_, String UserCode_, String Password_) {
        Host_Name = Host_Name_;
        URLAddress = URLAddress_;
        UserCode = UserCode_;
        Password = Password_;
    }

    /**
     * The URLAddress parameter, not the field, is requested. An unparsable address makes
     * requireNonNull throw NullPointerException, and network failures surface as IOException.
     * execute() blocks the calling thread until the response arrives.
     */
    public JSONObject HttpRequest(String URLAddress, final HashMap<String, String> params) throws IOException {
        JSONObject obj = null;

        HttpUrl url = Objects.requireNonNull(HttpUrl.parse(URLAddress));
        HttpUrl.Builder urlBuilder = url.newBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            // addQueryParameter percent-encodes keys and values, so text containing spaces or &
            // arrives intact.
            urlBuilder.addQueryParameter(key, val);
        }

        String urlText = urlBuilder.build().toString();
        Request request = new Request.Builder().url(urlText).build();

        Response response = client.newCall(request).execute();
        ResponseBody body = Objects.requireNonNull(response.body());

        String response_string = body.string();

        // Parse failures and empty bodies become objects with CODE and MESSAGE keys instead of
        // exceptions. If even that fallback cannot be built, for example when the error message
        // contains a double quote, null is returned.
        if (!response_string.isEmpty()) {
            try {
                obj = new JSONObject(response_string);
            }
            catch (Throwable ex) {
                try {
                    obj = new JSONObject("{\"CODE\": \"13.3\",\"MESSAGE\": \"JSON ERROR: <br>"+ ex.getMessage() +"\"}");
                } catch (Throwable ignored) {
                }
            }
        }
        else {
            try {
                obj = new JSONObject("{\"CODE\": \"13.4\",\"MESSAGE\": \"Empty HTTP Response\"}");
            } catch (Throwable ignored) {
            }
        }

        return obj;
    }

    /**
     * Returns false when the phone is empty, when the trimmed, upper-cased host name is not the
     * single supported value, or on any exception. The fallback objects from HttpRequest have no
     * status key, so getString throws JSONException and the result is false.
     */
    public boolean Send(String msg, String phone) {
        boolean res = false;
        try{
            //SMS
            if (!phone.isEmpty()) {
                if ("API.PANACEAMOBILE.COM".equals(Host_Name.toUpperCase().trim())) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "message_send");
                    params.put("username", UserCode);
                    params.put("password", Password);
                    params.put("to", phone);
                    params.put("text", msg);

                    JSONObject obj = HttpRequest(URLAddress, params);

                    if (obj != null) {
                        res = obj.getString("status").equalsIgnoreCase("1");
                    }
                    else {
                        res = false;
                    }
                }
            }
        }
        catch(Exception ignored) {}
        return res;
    }

}
