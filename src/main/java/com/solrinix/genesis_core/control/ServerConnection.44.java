package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.GLCAT;
import com.solrinix.genesis_core.model.GLGAccMaster;
import com.solrinix.genesis_core.model.MOSTSOLDSTOCK;
import com.solrinix.genesis_core.model.POSDAILYSUMMARY;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the GET endpoints. No public method throws. Every failure ends as text appended to
 * ErrorMessage, and the list built so far is returned. An empty list alone does not show whether
 * the call succeeded, so callers must also look at ErrorMessage.
 */
public class ServerConnection {
    /**
     * Final only as a reference; its contents can change. Whatever it holds is appended to the
     * no-response error, so set it before calling a Get method.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Messages are HTML fragments ("CODE: <b>..</b><br>MESSAGE: <b>..</b>") and are appended,
     * never assigned.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    
    /**
     * Must end with a separator, since "GET/" is appended directly. For example "S/" gives
     * "S/GET/ABC/...".
     */
    public String ServerURL;

    /**
     * Fetches GLGACCMASTER rows filtered by keyword. The path carries AppID and the session
     * customer, company and branch. Returns an empty list with ErrorMessage set on any failure.
     */
    public List<GLGAccMaster> GetGLGAccMaster(String AppID, String MODULE, String usercode, String app_version, String keyword) {
        List<GLGAccMaster> recList = new ArrayList<>();
        
        // Runs before the AppID check, so it also runs when that check fails.
        ResetGlobals();
    
        //<editor-fold defaultstate="collapsed" desc="MAIN PROSS">
        JSONObject result;
        String FullURL;
        ListMultimap<String, String> params;

        try {
            // An empty AppID or MODULE gives X-APP. A null one throws here and is reported by the
            // catch below as X-0013 instead.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            // AppID is upper-cased, so "abc" and "ABC" build the same path. With ServerURL "S/"
            // the result is S/GET/ABC/<customer>/<company>/<branch>.
            FullURL = ServerURL
                    + "GET/"
                    + AppID.toUpperCase()
                    + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;

            // The Guava multimap allows repeated keys and null values. A key put twice is kept
            // twice, not overwritten.
            params = ArrayListMultimap.create();
            params.put("action", "GLGACCMASTER");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            // Null arguments are stored as null values rather than rejected here.
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            // Put before AddGlobalParams so the version is part of the map that gets sent.
            params.put("version", app_version);

            // The returned map replaces params, and only that map is passed to HttpRequest.
            params = AddGlobalParams(params);

            result = HttpRequest(FullURL, params);
            if (result != null) {
                // Success is only CODE "0", compared ignoring case. A missing CODE key throws and
                // ends as X-0013.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A RESULT that is present but not an array still counts as success and
                    // returns an empty list with no error. A missing RESULT key throws and ends as
                    // X-0013.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;

                        // If one element fails to convert, the catch returns the rows added so far
                        // together with an X-0013 message.
                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2GLGACCMASTER(jsonObj));
                            }
                        }
                    }

                    return recList;
                } else {
                    // An empty MESSAGE gets the fixed "[CLOUD]" text. A missing MESSAGE key throws
                    // and ends as X-0013 with the server CODE lost.
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                // A null response is reported with the ServerURL that was tried, followed by
                // FailedResultTips.
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                 return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        //</editor-fold>
    }
    
    /**
     * Same flow as GetGLGAccMaster, but sends action GLCATEGORY and converts each row with
     * JSON2GLCATEGORY.
     */
    public List<GLCAT> GetGLCAT(String AppID, String MODULE, String usercode, String app_version, String keyword) {
        List<GLCAT> recList = new ArrayList<>();
        
        ResetGlobals();
    
        //<editor-fold defaultstate="collapsed" desc="MAIN PROSS">
        JSONObject result;
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL
                    + "GET/"
                    + AppID.toUpperCase()
                    + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action", "GLCATEGORY");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);

            result = HttpRequest(FullURL, params);
            if (result != null) {
                // Only CODE "0", ignoring case, is success. A missing CODE key ends as X-0013.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A non-array RESULT returns an empty list with no error.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2GLCATEGORY(jsonObj));
                            }
                        }
                    }

                    return recList;
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                 return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        //</editor-fold>
    }
    
    /**
     * The three POSDAILYSUMMARY methods send the same action and differ only in the range
     * parameter pair: fromdate/todate here, fromap/toap and fromyear/toyear in the others.
     */
    public List<POSDAILYSUMMARY> GetPOSDAILYSUMMARIES_DATE
        (
            String AppID, String MODULE, String usercode
            , String app_version
            , String fromdate, String todate
        )
    {
        List<POSDAILYSUMMARY> recList = new ArrayList<>();
    
        ResetGlobals();
    
        //<editor-fold defaultstate="collapsed" desc="MAIN PROSS">
        JSONObject result;
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL
                    + "GET/"
                    + AppID.toUpperCase()
                    + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action", "POSDAILYSUMMARY");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            // Both bounds are sent as given, with no format or order check. A null bound is sent
            // as a null value.
            params.put("fromdate", fromdate);
            params.put("todate", todate);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);

            result = HttpRequest(FullURL, params);
            if (result != null) {
                // Only CODE "0" is success. Missing CODE, RESULT or MESSAGE keys all end as
                // X-0013.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2POSDAILYSUMMARY(jsonObj));
                            }
                        }
                    }

                    return recList;
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                 return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        //</editor-fold>
    }

    /**
     * POSDAILYSUMMARY selected by the fromap/toap pair instead of dates.
     */
    public List<POSDAILYSUMMARY> GetPOSDAILYSUMMARIES_AP
        (
            String AppID, String MODULE, String usercode
            , String app_version
            , String fromap, String toap
        )
    {
        List<POSDAILYSUMMARY> recList = new ArrayList<>();
    
        ResetGlobals();

        //<editor-fold defaultstate="collapsed" desc="MAIN PROSS">
        JSONObject result;
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL
                    + "GET/"
                    + AppID.toUpperCase()
                    + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action", "POSDAILYSUMMARY");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            // Passed through unchecked. The order of the two bounds is not compared.
            params.put("fromap", fromap);
            params.put("toap", toap);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);

            result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2POSDAILYSUMMARY(jsonObj));
                            }
                        }
                    }

                    return recList;
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                 return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        //</editor-fold>
    }

    /**
     * POSDAILYSUMMARY selected by the fromyear/toyear pair. The years travel as strings, not
     * numbers.
     */
    public List<POSDAILYSUMMARY> GetPOSDAILYSUMMARIES_YEAR
        (
            String AppID, String MODULE, String usercode
            , String app_version
            , String fromyear, String toyear
        )
    {
        List<POSDAILYSUMMARY> recList = new ArrayList<>();
    
        ResetGlobals();
    
        //<editor-fold defaultstate="collapsed" desc="MAIN PROSS">
        JSONObject result;
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL
                    + "GET/"
                    + AppID.toUpperCase()
                    + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action", "POSDAILYSUMMARY");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            // No check that the values are numeric or that fromyear is not after toyear.
            params.put("fromyear", fromyear);
            params.put("toyear", toyear);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);

            result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;

                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2POSDAILYSUMMARY(jsonObj));
                            }
                        }
                    }

                    return recList;
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                 return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        //</editor-fold>
    }
    
    /**
     * Fetches MOSTSOLDSTOCK rows for a date range. The list can be narrowed by stockcode, ordered
     * by order_by and capped by max_records. Error handling is the same as the other Get methods.
     */
    public List<MOSTSOLDSTOCK> GetMOSTSOLDSTOCKS_DATE
        (
            String AppID, String MODULE, String usercode
            , String app_version
            , String fromdate, String todate
            , String order_by, int max_records
            , String stockcode
        )
    {
        List<MOSTSOLDSTOCK> recList = new ArrayList<>();

        ResetGlobals();

        //<editor-fold defaultstate="collapsed" desc="MAIN PROSS">
        JSONObject result;
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL
                    + "GET/"
                    + AppID.toUpperCase()
                    + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action", "MOSTSOLDSTOCK");
            
            // Sits in the first try block, unlike the other range values, so any failure here is
            // reported there as X-0013.
            params.put("fromdate", fromdate);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            params.put("todate", todate);
            
            // Sent even when empty or null. No filter is dropped on this side.
            params.put("stockcode", stockcode);
            
            params.put("order_by", order_by);
            // Sent as decimal text. 50 becomes "50", and zero or negative values pass through
            // unchanged as "0" or "-5".
            params.put("max_records", String.valueOf(max_records));
            
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);

            result = HttpRequest(FullURL, params);
            if (result != null) {
                // Only CODE "0", ignoring case, is success.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A non-array RESULT yields an empty list with no error.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        JSONObject jsonObj;

                        // A conversion failure partway through returns the earlier rows plus an
                        // X-0013 message.
                        for (int i = 0; i < RESULT.length(); i++) {
                            jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2MOSTSOLDSTOCK(jsonObj));
                            }
                        }
                    }

                    return recList;
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>").append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                 return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");

            return recList;
        }

        //</editor-fold>
    }
    
}
