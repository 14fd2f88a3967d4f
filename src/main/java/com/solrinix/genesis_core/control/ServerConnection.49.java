package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DeliveryTrip;
import com.solrinix.genesis_core.model.DeliveryTripDetl;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Sends trip-related requests to the server and turns the replies into results or error text.
 */
public class ServerConnection {
    /**
     * The reference is fixed, but its contents are not. Whatever it holds is appended to every
     * "X-NULL" message except in the two image saves.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();

    /**
     * This must end with "/", because every request path is appended to it directly.
     */
    public String ServerURL;
    /**
     * Only GetDeliveryTripDetls writes here; the save methods report through their returned array
     * instead.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    /**
     * Fetches one page of trip sheet lines. Failures are never thrown; they are appended to
     * ErrorMessage as HTML. An empty list, or a list cut short by an exception partway through the
     * loop, is still returned, so callers must look at ErrorMessage rather than the list size to
     * tell failure from no data.
     */
    public List<DeliveryTripDetl> GetDeliveryTripDetls(String AppID, String MODULE, String usercode, String app_version, String sheetno, String keyword
            , int page, int pagemax, boolean pagination, String[] status){
        List<DeliveryTripDetl> recList = new ArrayList<>();
        // This runs before any check, so it happens even when AppID is empty and no request is
        // sent.
        ResetGlobals();
        try {
            // A null AppID or MODULE throws on isEmpty and is reported by the outer catch as
            // X-0013, not X-APP.
            if (!AppID.isEmpty() && !MODULE.isEmpty()){
                // ServerURL is joined with no separator, so it must end with "/". With ServerURL
                // "base/" and AppID "trip", the path starts "base/GET/TRIP/" and is followed by
                // the session's customer, company and branch, separated by "/".
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "TRIP-SHEET");
                try {
                    params.put("keyword", keyword);
                    params.put("sheetno", sheetno);
                    // Each status becomes its own "status[]" entry, and the multimap keeps both
                    // order and duplicates. For example, {"OPEN","DONE"} sends status[]=OPEN and
                    // then status[]=DONE. An empty array sends no status entry at all. A null
                    // array throws here and returns an empty list with X-0013.
                    for(String s : status){
                        params.put("status[]", s);
                    }
                    params.put("page", String.valueOf(page));
                    params.put("pagemax", String.valueOf(pagemax));
                    params.put("pagination", pagination ? "Y" : "N");
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception e) {
                    e.printStackTrace();
                    // ErrorMessage is appended to here and below, never replaced, and the
                    // exception message goes into the HTML unchanged.
                    ErrorMessage.append("CODE: <b>X-0013</b><br>");
                    ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
                    return recList;
                }
                params.put("version", app_version);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);

                if(result!=null){
                    // CODE "0", compared ignoring case, is the only success value. A reply with no
                    // CODE key makes getString throw, and the outer catch then reports X-0013
                    // instead of a server error.
                    if (result.getString("CODE").equalsIgnoreCase("0")){
                        // JSONObject.get throws when RESULT is absent, so a success reply without
                        // it becomes X-0013. A RESULT that is present but is not an array gives an
                        // empty list and adds no error text, the same outcome as zero matching
                        // rows.
                        if (result.get("RESULT") instanceof JSONArray){
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++){
                                JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj!=null){
                                    recList.add(JSONObjectConvert.JSON2DeliveryTripDetl(jsonObj));
                                }
                            }
                        }
                    }
                    else{
                        // Only an empty MESSAGE reaches the fallback text. A reply with no MESSAGE
                        // key throws here and ends in the outer catch as X-0013.
                        if (!result.getString("MESSAGE").isEmpty()){
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        }
                        else{
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    // This runs for both success and server-error replies, but not when no reply
                    // came back. None of the save methods call it.
                    SetGlobals(result);
                }
                else{
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    // FailedResultTips is added after the closing tag, outside the bold text.
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            }
            else{
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }
    /**
     * Saves a trip header. Slot 0 holds the code, slot 1 the message, and slot 2 the SHEETNO
     * returned on success, or "" otherwise. Every path below rewrites all three slots, so the
     * starting defaults never reach the caller.
     */
    public SparseArray<String> SaveTripHeader(String AppID, String MODULE, String app_version, String usercode, DeliveryTrip header
            , String Action, String ActionType, String Comments){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()){
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_TRIP");
                // A null header throws on its first field and returns X-0013 before any request is
                // sent.
                try {
                    params.put("taskvalue", Action);
                    params.put("tasktype", ActionType);
                    params.put("comment", Comments);
                    params.put("sheetno", header.SHEETNO);
                    params.put("regno", header.REGNO);
                    params.put("driver", header.DRIVER);
                    // The kilometre values are sent as their String.valueOf text.
                    params.put("startkm", String.valueOf(header.StartKM));
                    params.put("endkm", String.valueOf(header.EndKM));
                    params.put("assistant1", header.ASSISTANT1);
                    params.put("assistant2", header.ASSISTANT2);
                    params.put("status", header.STATUS);
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception e) {
                    res.put(0, "X-0013");
                    res.put(1, e.getMessage());
                    res.put(2, "");
                    return res;
                }
                // Version and global parameters are added outside the inner try, so a failure here
                // lands in the outer catch. The slot values end up the same either way.
                params.put("version", app_version);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);
                if(result!=null){
                    // Slot 2 is filled only on success. A server error leaves it as "" even if the
                    // reply carries a SHEETNO.
                    if (result.getString("CODE").equalsIgnoreCase("0")){
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, Utils.JSON_String(result, "SHEETNO"));
                    }
                    else{
                        if (!result.getString("MESSAGE").isEmpty()){
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, "");
                        }
                        else{
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, "[CLOUD] Failed To Get Message!!");
                            res.put(2, "");
                        }
                    }
                }
                else{
                    res.put(0, "X-NULL");
                    res.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                    res.put(2, "");
                }
            }
            else{
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        }
        catch (Exception e) {
            res.put(0, "X-0013");
            res.put(1, e.getMessage());
            res.put(2, "");
        }
        return res;
    }
    /**
     * Uploads several images in one request. Unlike the other saves, only AppID is checked, so an
     * empty MODULE is still sent. On success, slot 2 holds VIPNUM instead of SHEETNO.
     */
    public SparseArray<String> SaveTripImages(String AppID, String MODULE, String app_version, String usercode, ListMultimap<InputStream, String> files, String photo_desc
            , String ext, DeliveryTrip Trip, DeliveryTripDetl TripItem, String ActionType){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        try {
            if (!AppID.isEmpty()){
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_TRIPIMAGE");
                try {
                    params.put("tasktype", ActionType);
                    params.put("desc", photo_desc);
                    params.put("ext", ext);
                    // A null Trip throws here and returns X-0013 before the upload starts.
                    params.put("sheetno", Trip.SHEETNO);
                    // With no TripItem, txtp and docno are still sent, as empty strings, instead
                    // of being left out.
                    if (TripItem!=null){
                        params.put("txtp", TripItem.TXTP);
                        params.put("docno", TripItem.DOCNO);
                    }
                    else{
                        params.put("txtp", "");
                        params.put("docno", "");
                    }
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                    params.put("version", app_version);
                    // Here the version and global parameters are added inside the inner try, so a
                    // failure in AddGlobalParams returns X-0013 before the request.
                    params = AddGlobalParams(params);
                } catch (Exception e) {
                    res.put(0, "X-0013");
                    res.put(1, e.getMessage());
                    res.put(2, "");
                    return res;
                }

                JSONObject result = HttpRequest(FullURL, files, params);
                if(result!=null){
                    if (result.getString("CODE").equalsIgnoreCase("0")){
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, Utils.JSON_String(result, "VIPNUM"));
                    }
                    else{
                        if (!result.getString("MESSAGE").isEmpty()){
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, "");
                        }
                        else{
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, "[CLOUD] Failed To Get Message!!");
                            res.put(2, "");
                        }
                    }
                }
                else{
                    res.put(0, "X-NULL");
                    // This null-reply message leaves out ServerURL and FailedResultTips, unlike
                    // the header, line, log and dispatch saves.
                    res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    res.put(2, "");
                }
            }
            else{
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        }
        catch (Exception e) {
            res.put(0, "X-0013");
            res.put(1, e.getMessage());
            res.put(2, "");
        }
        return res;
    }
    /**
     * This is the single-stream form of SaveTripImages. It sends the same parameters, makes the
     * same MODULE-free check and returns VIPNUM in slot 2.
     */
    public SparseArray<String> SaveTripImage(String AppID, String MODULE, String app_version, String usercode, InputStream images, String photo_desc
            , String ext, DeliveryTrip Trip, DeliveryTripDetl TripItem, String ActionType){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        try {
            if (!AppID.isEmpty()){
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_TRIPIMAGE");
                try {
                    params.put("tasktype", ActionType);
                    params.put("desc", photo_desc);
                    params.put("ext", ext);
                    params.put("sheetno", Trip.SHEETNO);
                    if (TripItem!=null){
                        params.put("txtp", TripItem.TXTP);
                        params.put("docno", TripItem.DOCNO);
                    }
                    else{
                        params.put("txtp", "");
                        params.put("docno", "");
                    }
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                    params.put("version", app_version);
                    params = AddGlobalParams(params);
                } catch (Exception e) {
                    res.put(0, "X-0013");
                    res.put(1, e.getMessage());
                    res.put(2, "");
                    return res;
                }
                JSONObject result = HttpRequest(FullURL, images, params);
                if(result!=null){
                    if (result.getString("CODE").equalsIgnoreCase("0")){
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, Utils.JSON_String(result, "VIPNUM"));
                    }
                    else{
                        if (!result.getString("MESSAGE").isEmpty()){
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, "");
                        }
                        else{
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, "[CLOUD] Failed To Get Message!!");
                            res.put(2, "");
                        }
                    }
                }
                else{
                    res.put(0, "X-NULL");
                    res.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    res.put(2, "");
                }
            }
            else{
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        }
        catch (Exception e) {
            res.put(0, "X-0013");
            res.put(1, e.getMessage());
            res.put(2, "");
        }
        return res;
    }
    /**
     * Saves one trip line. The comment, status and recipient fields are read from the given detail
     * row, so a null row returns X-0013 before any request. On success, slot 2 holds SHEETNO.
     */
    public SparseArray<String> SaveTripLine(String AppID, String MODULE, String app_version, String usercode, DeliveryTripDetl header
            , String Action, String ActionType){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()){
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_TRIP_LINE");
                try {
                    params.put("taskvalue", Action);
                    params.put("tasktype", ActionType);
                    params.put("comment", header.COMMENT);
                    params.put("sheetno", header.SHEETNO);
                    params.put("txtp", header.TXTP);
                    params.put("docno", header.DOCNO);
                    params.put("status", header.STATUS);
                    params.put("recipientname", header.RecipientName);
                    // The recipient date and time are sent as given; nothing here checks their
                    // format.
                    params.put("recipientdate", header.RecipientDate);
                    params.put("recipienttime", header.RecipientTime);
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                } catch (Exception e) {
                    res.put(0, "X-0013");
                    res.put(1, e.getMessage());
                    res.put(2, "");
                    return res;
                }
                params.put("version", app_version);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);
                if(result!=null){
                    if (result.getString("CODE").equalsIgnoreCase("0")){
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, Utils.JSON_String(result, "SHEETNO"));
                    }
                    else{
                        if (!result.getString("MESSAGE").isEmpty()){
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, "");
                        }
                        else{
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, "[CLOUD] Failed To Get Message!!");
                            res.put(2, "");
                        }
                    }
                }
                else{
                    res.put(0, "X-NULL");
                    res.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                    res.put(2, "");
                }
            }
            else{
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        }
        catch (Exception e) {
            res.put(0, "X-0013");
            res.put(1, e.getMessage());
            res.put(2, "");
        }
        return res;
    }
    /**
     * Sends a log entry for a sheet, or for one of its lines when txtp and docno are set. Empty
     * strings are passed through unchanged.
     */
    public SparseArray<String> SaveTripLog(String AppID, String MODULE, String app_version, String usercode, String Action, String ActionType
            , String Comments, String sheetno, String txtp, String docno){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()){
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_TRIP_LOG");
                try {
                    params.put("taskvalue", Action);
                    params.put("tasktype", ActionType);
                    params.put("comment", Comments);
                    params.put("sheetno", sheetno);
                    params.put("txtp", txtp);
                    params.put("docno", docno);
                    params.put("module", MODULE);
                } catch (Exception e) {
                    res.put(0, "X-0013");
                    res.put(1, e.getMessage());
                    res.put(2, "");
                    return res;
                }
                // usercode sits outside the inner try, but put on this multimap accepts the value
                // either way, so the order has no effect on the result.
                params.put("usercode", usercode);
                params.put("version", app_version);
                params = AddGlobalParams(params);

                JSONObject result = HttpRequest(FullURL, params);
                if(result!=null){
                    if (result.getString("CODE").equalsIgnoreCase("0")){
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, Utils.JSON_String(result, "SHEETNO"));
                    }
                    else{
                        if (!result.getString("MESSAGE").isEmpty()){
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, "");
                        }
                        else{
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, "[CLOUD] Failed To Get Message!!");
                            res.put(2, "");
                        }
                    }
                }
                else{
                    res.put(0, "X-NULL");
                    res.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                    res.put(2, "");
                }
            }
            else{
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        }
        catch (Exception e) {
            res.put(0, "X-0013");
            res.put(1, e.getMessage());
            res.put(2, "");
        }
        return res;
    }
    /**
     * Saves a dispatch note together with the account name and address. The second inner try also
     * wraps the request, so an exception there returns X-0013 early. The slot values match what
     * the outer catch would have set.
     */
    public SparseArray<String> SaveTripDispatch(String AppID, String MODULE, String app_version, String usercode, String Action, String ActionType
            , String Comments, String sheetno, String txtp, String docno, String account, String name, String notes, String address1, String address2
            , String address3, String address4, String postcode){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();
        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()){
                String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_TRIP_DISPATCH_NOTE");
                try {
                    params.put("taskvalue", Action);
                    params.put("tasktype", ActionType);
                    params.put("comment", Comments);
                    params.put("sheetno", sheetno);
                    params.put("txtp", txtp);
                    params.put("docno", docno);
                    params.put("notes", notes);
                } catch (Exception e) {
                    res.put(0, "X-0013");
                    res.put(1, e.getMessage());
                    res.put(2, "");
                    return res;
                }

                // Address lines and the postcode are sent as four separate fields plus postcode,
                // each possibly null or empty, with no joining or checking here.
                try {
                    params.put("account", account);
                    params.put("name", name);
                    params.put("address1", address1);
                    params.put("address2", address2);
                    params.put("address3", address3);
                    params.put("address4", address4);
                    params.put("postcode", postcode);
                    params.put("module", MODULE);
                    params.put("usercode", usercode);
                    params.put("version", app_version);
                    params = AddGlobalParams(params);

                    JSONObject result = HttpRequest(FullURL, params);
                    if(result!=null){
                        if (result.getString("CODE").equalsIgnoreCase("0")){
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, Utils.JSON_String(result, "SHEETNO"));
                        }
                        else{
                            if (!result.getString("MESSAGE").isEmpty()){
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, Utils.JSON_String(result, "MESSAGE"));
                                res.put(2, "");
                            }
                            else{
                                res.put(0, Utils.JSON_String(result, "CODE"));
                                res.put(1, "[CLOUD] Failed To Get Message!!");
                                res.put(2, "");
                            }
                        }
                    }
                    else{
                        res.put(0, "X-NULL");
                        res.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                        res.put(2, "");
                    }
                } catch (Exception e) {
                    res.put(0, "X-0013");
                    res.put(1, e.getMessage());
                    res.put(2, "");
                    return res;
                }
            }
            else{
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
            }
        }
        catch (Exception e) {
            res.put(0, "X-0013");
            res.put(1, e.getMessage());
            res.put(2, "");
        }
        return res;
    }
    public interface ProgressListener{
        void onProgressMessage(String message);
    }
}
