package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.WKSCheckListHdr;
import com.solrinix.genesis_core.model.WKSOrdCheckList;
import com.solrinix.genesis_core.model.WKSOrdCourier;
import com.solrinix.genesis_core.model.WKSOrdDetl;
import com.solrinix.genesis_core.model.WKSTechnician;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the WKS getters. Each call builds a GET URL from ServerURL and the session IDs, sends
 * it through HttpRequest, and turns the JSON reply into model objects. Failures are not thrown:
 * they are written as HTML into ErrorMessage and the method returns an empty list or null.
 */
public class ServerConnection {

    /**
     * Appended as is after the X-NULL message. Only the reference is final, so its text can still
     * be changed between calls.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Most getters replace this with a new builder at the start, so a reference taken before a
     * call keeps the old text. Read it after each call on the same instance; an empty builder
     * means no error, even when the result is empty or null.
     */
    public StringBuilder ErrorMessage = new StringBuilder();  // Error details from the last request

    /**
     * Joined directly to "GET/" with no separator, so it must end with a slash.
     */
    public String ServerURL;

    /**
     * Returns one header or null. If RESULT has several objects, the last converted one is
     * returned.
     */
    public WKSCheckListHdr GetWKSCheckListHdr(String AppID, String MODULE, String app_version,
                                              String usercode, String code) {
        WKSCheckListHdr recList = null;

        // This is the only getter that calls ResetGlobals here instead of replacing ErrorMessage
        // with a new builder.
        ResetGlobals();
        String FullURL;
        ListMultimap<String, String> params;

        try {
            // A null AppID or MODULE throws NullPointerException here. It is caught below and
            // reported as X-0013 with the exception message, not as X-APP.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            // Example: ServerURL ending in "/" with AppID "wks" gives ServerURL + "GET/WKS/" +
            // customer + "/" + company + "/" + branch. AppID is upper-cased, the session IDs are
            // not.
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;
            // A ListMultimap keeps every put. Putting the same key twice sends both values instead
            // of replacing the first.
            params = ArrayListMultimap.create();
            params.put("action", "WKSCHECKLISTHDR");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            // ArrayListMultimap accepts null values, so a null code, module or usercode is stored
            // as is. How a null is sent depends on HttpRequest.
            params.put("code", code);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            // The returned map, which may be a different object, is the one sent.
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                // A reply without CODE makes getString throw. That ends up as X-0013, not as a
                // server error.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A success reply whose RESULT is not an array returns null with no error
                    // recorded, so the caller sees it the same way as "no record".
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // Each pass overwrites recList, so only the last element counts. A
                                // null from the converter for that element gives a null result
                                // even if earlier elements converted.
                                recList = JSONObjectConvert.JSON2WKSCHECKLISTHDR(jsonObj);
                            }

                        }
                    }
                } else {
                    // If MESSAGE is missing, getString throws and the error becomes X-0013 rather
                    // than the "[CLOUD]" text below.
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                // A null reply is reported with the configured ServerURL and then
                // FailedResultTips, so the user can see which server failed.
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").
                        append(ServerURL).append(")!!</b>").
                        append(FailedResultTips);

                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // If getMessage() is null, StringBuilder appends the text "null".
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Returns matching technicians for keyword, or an empty list. The list is never null.
     */
    public List<WKSTechnician> GetWKSTechnicians(String AppID, String MODULE, String app_version,
                                                 String usercode, String keyword) {
        List<WKSTechnician> recList = new ArrayList<>();

        // A new builder, not a cleared one, so callers holding the previous builder still see the
        // previous call's error.
        ErrorMessage = new StringBuilder();
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSTECHNICIAN");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        // If an element is not an object or the converter throws, the loop stops.
                        // The items added so far are returned together with an X-0013 error, so
                        // check ErrorMessage, not only whether the list is empty.
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                WKSTechnician obj = JSONObjectConvert.JSON2WKSTECH(jsonObj);
                                if (obj != null) {
                                    // Elements the converter returns as null are skipped silently,
                                    // so the list can be shorter than RESULT.
                                    recList.add(obj);
                                }
                            }

                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").
                        append(ServerURL).append(")!!</b>").
                        append(FailedResultTips);

                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Uses the same action as GetWKSTechnicians but sends techcode instead of keyword. Returns the
     * last converted element of RESULT, or null.
     */
    public WKSTechnician GetWKSTechnician(String AppID, String MODULE, String app_version,
                                          String usercode, String techcode) {
        WKSTechnician recList = null;

        ErrorMessage = new StringBuilder();
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSTECHNICIAN");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("techcode", techcode);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // As in the header getter, later elements overwrite earlier ones
                                // and a null conversion of the last element gives null.
                                recList = JSONObjectConvert.JSON2WKSTECH(jsonObj);
                            }

                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").
                        append(ServerURL).append(")!!</b>").
                        append(FailedResultTips);

                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Returns couriers matching keyword, or an empty list. The error handling is the same as in
     * GetWKSTechnicians.
     */
    public List<WKSOrdCourier> GetWKSOrderCourier(String AppID, String MODULE, String app_version,
                                                  String usercode, String keyword) {
        List<WKSOrdCourier> recList = new ArrayList<>();

        ErrorMessage = new StringBuilder();
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSORDCOURIER");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // Null conversions are dropped. An exception part-way through
                                // returns the items read so far along with X-0013.
                                WKSOrdCourier obj = JSONObjectConvert.JSON2WKSORDCOURIER(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }

                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").
                        append(ServerURL).append(")!!</b>").
                        append(FailedResultTips);

                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Returns the detail lines for one wksno, or an empty list. A null wksno is still sent,
     * because the multimap accepts nulls.
     */
    public List<WKSOrdDetl> GetWKSOrderDetails(String AppID, String MODULE, String app_version,
                                               String usercode, String wksno) {
        List<WKSOrdDetl> recList = new ArrayList<>();

        ErrorMessage = new StringBuilder();
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSORDDETL");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("wksno", wksno);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                WKSOrdDetl obj = JSONObjectConvert.JSON2WKSORDDETL(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }

                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").
                        append(ServerURL).append(")!!</b>").
                        append(FailedResultTips);

                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }

    /**
     * Returns the checklist lines for one wksno and code. Both are sent together, so the server
     * receives them as a pair.
     */
    public List<WKSOrdCheckList> GetWKSJobCheckList(String AppID, String MODULE, String app_version,
                                                    String usercode, String wksno, String code) {
        List<WKSOrdCheckList> recList = new ArrayList<>();

        ErrorMessage = new StringBuilder();
        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/"
                    + GLOBAL_SESSION.CUSTOMER_ID + "/"
                    + GLOBAL_SESSION.ACCOUNT_COMPANY + "/"
                    + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSORDCHECKLIST");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("wksno", wksno);
            params.put("code", code);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);
            params = AddGlobalParams(params);

            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                // Null conversions are dropped, and an exception here returns the
                                // lines added so far with an X-0013 error.
                                WKSOrdCheckList obj = JSONObjectConvert.JSON2WKSORDCheckList(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }

                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        return recList;
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        return recList;
                    }
                }
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").
                        append(ServerURL).append(")!!</b>").
                        append(FailedResultTips);

                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return recList;
    }
}
