package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DOCHeader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the paging state and error text of the last request, so one instance serves one call at a
 * time. Every search method here catches all exceptions and reports failure only through
 * ErrorMessage and an empty or null result.
 */
public class ServerConnection {
    /**
     * The field is final, but its content can still be changed. It is appended only to the
     * null-response message.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();

    /**
     * Each failure appends an HTML fragment of the form "CODE: <b>..</b><br>MESSAGE: <b>..</b>" to
     * this builder. Nothing in these methods replaces the existing content.
     */
    public StringBuilder ErrorMessage = new StringBuilder();

    public int PAGE_NUM = 1;
    public int PAGE_MAX = 12;
    public int TOTAL_RECORDS = 0;
    public int TOTAL_PAGES = 0;

    public String ServerURL;

    public List<DOCHeader> SearchInvoices(String AppID, String MODULE, String usercode, String app_version,
                                          String debtor, String[] txtps, String keyword, String[] status, String del_method, int page, int pagemax, boolean pagination) {
        List<DOCHeader> recList = new ArrayList<>();

        // Called before validation, so even the X-APP early return happens after it.
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;

        try {
            // A null AppID or MODULE throws here, and the catch below reports it as X-0013 rather
            // than X-APP. Only empty strings get X-APP.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            // ServerURL is joined to "GET/" with no separator, so it must end with "/". For
            // example, ServerURL "base/" and AppID "inv" give
            // "base/GET/INV/<customer>/<company>/<branch>". Only AppID is upper-cased.
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();

            params.put("action", "INVOICES");
            params.put("debtor", debtor);
            params.put("keyword", keyword);
            params.put("del_method", del_method);
            // The multimap allows repeated keys, so each status becomes its own "status[]" entry,
            // in array order. An empty array sends no entry. A null array throws and ends in
            // X-0013.
            for (String status_ : status)
                params.put("status[]", status_);
            for (String status_ : txtps)
                params.put("txtps[]", status_);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            // The server receives "Y" or "N", not "true" or "false".
            params.put("pagination", pagination ? "Y" : "N");

            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            // The returned multimap replaces the local one, so parameters must all be put before
            // this call.
            params = this.AddGlobalParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
            // getMessage() may be null, and StringBuilder then appends the text "null". The
            // request-phase catch uses the same X-0013 code, so callers cannot tell a build
            // failure from a request failure.
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            JSONObject result = this.HttpRequest(FullURL, params);

            if (result != null) {
                // getString throws if CODE is absent, which lands in the catch below. Only "0"
                // counts as success. Any other code goes to the message branch.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A RESULT that is not an array leaves the list empty, and the paging fields
                    // are still read.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DOCUMENT(jsonObj));
                            }
                        }
                    }

                    // An empty PAGE value gives 0, not the initial 1. The same holds for PAGE_MAX,
                    // whose empty value gives 0, not 12. A PAGE of "3" sets PAGE_NUM to 3. These
                    // fields are written only on CODE "0".
                    this.PAGE_NUM = Utils.JSON_String(result, "PAGE").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "PAGE"));
                    this.PAGE_MAX = Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX"));
                    this.TOTAL_RECORDS = Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS"));
                    this.TOTAL_PAGES = Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES"));
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>")
                                .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>")
                                .append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }

                // Runs for both success and server-reported errors, but not for a null response or
                // an exception.
                this.SetGlobals(result);
            } else {
                // A null response appends FailedResultTips after the server URL. The method
                // returns before SetGlobals.
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>")
                        .append(this.FailedResultTips);
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        //Return Back
        return recList;
    }

    /**
     * Same request as the overload above, but it sends no "debtor" parameter. The order of the put
     * calls does not matter, because ArrayListMultimap keeps insertion order only among the values
     * of one key.
     */
    public List<DOCHeader> SearchInvoices(String AppID, String MODULE, String usercode, String app_version, String[] txtps, String keyword, String[] status, String del_method, int page, int pagemax, boolean pagination) {
        List<DOCHeader> recList = new ArrayList<>();

        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();

            params.put("action", "INVOICES");
            params.put("del_method", del_method);
            params.put("keyword", keyword);
            for (String status_ : txtps)
                params.put("txtps[]", status_);
            for (String status_ : status)
                params.put("status[]", status_);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");

            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = this.AddGlobalParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            JSONObject result = this.HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DOCUMENT(jsonObj));
                            }
                        }
                    }

                    this.PAGE_NUM = Utils.JSON_String(result, "PAGE").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "PAGE"));
                    this.PAGE_MAX = Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX"));
                    this.TOTAL_RECORDS = Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS"));
                    this.TOTAL_PAGES = Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES"));
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>")
                                .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>")
                                .append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }

                this.SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>")
                        .append(this.FailedResultTips);
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        //Return Back
        return recList;
    }

    /**
     * Looks up a single document by number. It returns null on any failure or when RESULT holds no
     * object, so callers must check ErrorMessage to tell "not found" from an error. No page,
     * pagemax or pagination parameters are sent, yet the paging fields are still read from the
     * response.
     */
    public DOCHeader SearchInvoice(String AppID, String MODULE, String usercode, String app_version, String[] txtps, String docno) {
        DOCHeader recList = null;

        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();

            params.put("action", "INVOICES");
            params.put("docno", docno);
            for (String status_ : txtps)
                params.put("txtps[]", status_);

            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = this.AddGlobalParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            JSONObject result = this.HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // Only the first document in the result is taken
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList = JSONObjectConvert.JSON2DOCUMENT(jsonObj);
                                // Stops at the first object, so any later documents in RESULT are
                                // ignored.
                                break;
                            }
                        }
                    }
                    this.PAGE_NUM = Utils.JSON_String(result, "PAGE").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "PAGE"));
                    this.PAGE_MAX = Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX"));
                    this.TOTAL_RECORDS = Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS"));
                    this.TOTAL_PAGES = Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES"));
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>")
                                .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>")
                                .append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }

                this.SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>")
                        .append(this.FailedResultTips);
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        //Return Back
        return recList;
    }

    /**
     * Sends only_with_serials=Y. Unlike the other searches, status here is a single value under
     * "status", not repeated "status[]" entries, and no del_method or debtor is sent.
     */
    public List<DOCHeader> SearchInvoices_WithSerials(String AppID, String MODULE, String usercode, String app_version,
                                                      String[] txtps, String keyword, String status, int page, int pagemax, boolean pagination) {
        List<DOCHeader> recList = new ArrayList<>();

        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>X-APP</b><br>").append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return recList;
            }
            FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();

            params.put("action", "INVOICES");
            params.put("only_with_serials", "Y");
            params.put("keyword", keyword);
            params.put("status", status);
            for (String status_ : txtps)
                params.put("txtps[]", status_);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");

            params.put("module", MODULE);
            params.put("usercode", usercode);
            params.put("version", app_version);
            params = this.AddGlobalParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        try {
            JSONObject result = this.HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) {
                                recList.add(JSONObjectConvert.JSON2DOCUMENT(jsonObj));
                            }
                        }
                    }
                    this.PAGE_NUM = Utils.JSON_String(result, "PAGE").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "PAGE"));
                    this.PAGE_MAX = Utils.JSON_String(result, "PAGE_MAX").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX"));
                    this.TOTAL_RECORDS = Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS"));
                    this.TOTAL_PAGES = Utils.JSON_String(result, "TOTAL_PAGES").isEmpty() ? 0 : Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES"));
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>")
                                .append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        this.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>")
                                .append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                }

                this.SetGlobals(result);
            } else {
                ErrorMessage.append("CODE: <b>X-NULL</b><br>").append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>")
                        .append(this.FailedResultTips);
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>").append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }

        //Return Back
        return recList;
    }
}
