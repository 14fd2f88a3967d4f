package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.WKSOrdDiary;
import com.solrinix.genesis_core.model.WKSOrdHdr;
import com.solrinix.genesis_core.model.WKSOrdParties;
import com.solrinix.genesis_core.model.WKSOrdSuppRepair;
import com.solrinix.genesis_core.model.WKSQuoteDetl;
import com.solrinix.genesis_core.model.WKSQuoteHdr;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the server's GET endpoint. Each public method fetches one record type and returns a
 * list that is never null. Failures are reported through ErrorMessage as HTML-marked text, not as
 * exceptions.
 */
public class ServerConnection {

    /**
     * Used as a raw prefix with "GET/" appended directly, so it must end with a slash. For
     * example, "base/" with AppID "abc" gives "base/GET/ABC/<customer>/<company>/<branch>".
     */
    public String ServerURL;

    /**
     * Appended unchanged to every X-NULL message. Nothing in this class clears it, so whatever
     * text it holds shows up on each null-result failure.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();

    /**
     * Replaced with a new builder at the start of every fetch, so read it after the call that
     * filled it. A reference kept from an earlier call will not see later errors. Concurrent calls
     * on one instance overwrite each other's message.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    
    /**
     * Fetches quote detail rows for one docno. An empty list with an empty ErrorMessage means the
     * server answered CODE "0" with no usable rows. An empty list with text in ErrorMessage means
     * the call failed.
     */
    public List<WKSQuoteDetl> GetWKSQuoteDetails(String AppID, String MODULE, String app_version, String usercode, String docno) {
        final List<WKSQuoteDetl> recList = new ArrayList();
        String FullURL;
        ListMultimap<String, String> params;
        // Reset before any check so a message from a previous call can't leak into this one.
        ErrorMessage = new StringBuilder();

        try {
            // A null AppID or MODULE throws here rather than taking this branch. The catch below
            // then reports it as X-0013 instead of X-APP.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            // The GLOBAL_SESSION values are read at call time, so a change to the session takes
            // effect on the next fetch. The URL carries no query part; all request data travels in
            // params.
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            // ArrayListMultimap accepts null values and repeated keys, so null arguments are sent
            // as given rather than rejected.
            params = ArrayListMultimap.create();
            params.put("action", "WKSQUOTEDETL");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("docno", docno);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            // The returned map replaces the local one, so every put must happen before this line
            // or it won't be sent.
            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                // Success is only the string "0" (case is ignored). A missing CODE makes getString
                // throw, which is reported as X-0013. On success RESULT must exist, because get
                // throws on a missing key. A RESULT that is present but not an array is treated as
                // "no rows" with no error text.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // correct
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            // Throws if an element is not an object. The loop stops there, and the
                            // rows already added are still returned along with an X-0013 message,
                            // so a partial list is possible.
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                WKSQuoteDetl obj = JSONObjectConvert.JSON2WKSQUOTEDETL(jsonObj);
                                // Rows the converter can't map are dropped silently. The list may
                                // therefore be shorter than RESULT.
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                } else {
                    // error
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        // A server error with an empty MESSAGE still reports its CODE. A missing
                        // MESSAGE key instead throws and ends up as X-0013, which loses the server
                        // CODE.
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

            } else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                // A null result from HttpRequest is the only case that names the server URL in the
                // message.
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }

        } catch (Exception e) {
            // getMessage() may be null. StringBuilder then appends the text "null".
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        // Always returns the same list instance. It may hold rows even when ErrorMessage is
        // non-empty.
        return recList;
    }

    /**
     * Same flow and error rules as GetWKSQuoteDetails, but uses action WKSORDSUPPREPAIR and
     * filters by keyword instead of docno.
     */
    public List<WKSOrdSuppRepair> GetWKSOrderSuppRepairs(String AppID, String MODULE, String app_version, String usercode, String keyword) {
        final List<WKSOrdSuppRepair> recList = new ArrayList();
        String FullURL;
        ListMultimap<String, String> params;
        ErrorMessage = new StringBuilder();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSORDSUPPREPAIR");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // correct
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                WKSOrdSuppRepair obj = JSONObjectConvert.JSON2WKSORDSUPPREPAIR(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                } else {
                    // error
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

            } else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Same flow and error rules as GetWKSQuoteDetails, but uses action WKSORDPARTIES and filters
     * by keyword.
     */
    public List<WKSOrdParties> GetWKSOrderParties(String AppID, String MODULE, String app_version, String usercode, String keyword) {
        final List<WKSOrdParties> recList = new ArrayList();
        String FullURL;
        ListMultimap<String, String> params;
        ErrorMessage = new StringBuilder();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSORDPARTIES");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // correct
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                WKSOrdParties obj = JSONObjectConvert.JSON2WKSORDPARTIES(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                } else {
                    // error
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

            } else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Same flow and error rules as GetWKSQuoteDetails, but uses action WKSORDHDR and filters by
     * keyword.
     */
    public List<WKSOrdHdr> GetWKSOrderHeader(String AppID, String MODULE, String app_version, String usercode, String keyword) {
        final List<WKSOrdHdr> recList = new ArrayList();
        String FullURL;
        ListMultimap<String, String> params;
        ErrorMessage = new StringBuilder();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSORDHDR");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // correct
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                WKSOrdHdr obj = JSONObjectConvert.JSON2WKSORDHDR(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                } else {
                    // error
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

            } else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Same flow and error rules as GetWKSQuoteDetails, but uses action WKSQUOTEHDR and filters by
     * keyword.
     */
    public List<WKSQuoteHdr> GetWKSQuoteHeader(String AppID, String MODULE, String app_version, String usercode, String keyword) {
        final List<WKSQuoteHdr> recList = new ArrayList();
        String FullURL;
        ListMultimap<String, String> params;
        ErrorMessage = new StringBuilder();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSQUOTEHDR");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        try {
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // correct
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                WKSQuoteHdr obj = JSONObjectConvert.JSON2WKSQUOTEHDR(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                } else {
                    // error
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

            } else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Same flow and error rules as GetWKSQuoteDetails, but uses action WKSORDDIARY and sends both
     * wksno and keyword.
     */
    public List<WKSOrdDiary> GetWKSOrderDiary(String AppID, String MODULE, String app_version, String usercode, String wksno, String keyword) {
        final List<WKSOrdDiary> recList = new ArrayList();
        String FullURL;
        ListMultimap<String, String> params;
        ErrorMessage = new StringBuilder();

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            params = ArrayListMultimap.create();
            params.put("action", "WKSORDDIARY");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }
        try {
            // Both values are always sent, including when one of them is null or empty.
            params.put("wksno", wksno);
            params.put("keyword", keyword);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            return recList;
        }

        try {
            params.put("version", app_version);

            params = AddGlobalParams(params);
            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // correct
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                WKSOrdDiary obj = JSONObjectConvert.JSON2WKSORDDIARY(jsonObj);
                                if (obj != null) {
                                    recList.add(obj);
                                }
                            }
                        }
                    }
                } else {
                    // error
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

            } else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!").append("</b>").append(FailedResultTips);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return recList;
    }


}
