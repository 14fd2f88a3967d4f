package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.STKLIVE;
import com.solrinix.genesis_core.model.STKPrice;
import com.solrinix.genesis_core.model.StkMaster;
import com.solrinix.genesis_core.model.TrolleyItem;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches stock prices, stock live data, product details and stock master records from the
 * server, building the request parameters and reading the JSON replies.
 */
public class ServerConnection {
    /**
     * Appended only after the X-NULL message, so whatever is put here shows up only when the
     * server gives no reply. The reference is final but its contents can still change.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * Methods only append to this and never clear it here. Each entry is HTML (<b>, <br>), so it
     * is meant for an HTML-capable view. GetStockDetails never writes to it and reports through
     * its returned array instead.
     */
    public StringBuilder ErrorMessage = new StringBuilder();
    public String ServerURL;

    /**
     * Returns an empty list on every failure path. Callers must check ErrorMessage to tell "no
     * prices" apart from an error.
     */
    public List<STKPrice> GetStockPrices(String AppID, String MODULE, String usercode, String app_version, String stockcode,
                                         String linkcode, String PRICECODE, int page, int pagemax, boolean pagination) {
        List<STKPrice> recList = new ArrayList<>();
        ResetGlobals();

        try {
            // A null AppID or MODULE makes isEmpty throw inside the try, so it ends as X-0013
            // rather than X-APP.
            if (!AppID.isEmpty() && !MODULE.isEmpty()) {
                // Plain concatenation, so ServerURL must already end with its separator. For
                // example, AppID "abc" gives ServerURL + "GET/ABC/" followed by customer, company
                // and branch.
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                // A multimap allows repeated keys, so anything AddGlobalParams adds under an
                // existing name is sent alongside it, not in place of it.
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "STKPRICE");
                params.put("stockcode", stockcode);
                params.put("linkcode", linkcode);
                params.put("pricecode", PRICECODE);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                // The server takes the flag as "Y" or "N", not as a boolean literal.
                params.put("pagination", pagination ? "Y" : "N");

                // The returned map is the one sent, so keep the reassignment.
                params = AddGlobalParams(params);

                org.json.JSONObject result = HttpRequest(FullURL, params);
                if (result != null) {
                    // Success is the string "0" compared case-insensitively. Any other CODE is
                    // treated as a server-side error.
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        // get throws when RESULT is absent, sending a success reply into the
                        // X-0013 branch. A present but non-array RESULT just yields an empty list.
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                org.json.JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    recList.add(JSONObjectConvert.JSON2STOCKPRICE(jsonObj));
                                }
                            }
                        }
                    } else {
                        // getString throws if MESSAGE is missing, so an error reply without it is
                        // reported as X-0013, not as the server's CODE.
                        if (!result.getString("MESSAGE").isEmpty()) {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    // Runs for both success and error replies, but never when there is no reply or
                    // an exception is thrown.
                    SetGlobals(result);
                } else {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            // getMessage can be null, and StringBuilder then appends the text "null".
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return recList;
    }

    /**
     * Same request and error handling as GetStockPrices, with the extra "wh" parameter and STKLIVE
     * action.
     */
    public List<STKLIVE> GetStockLives(String AppID, String MODULE, String usercode, String app_version, String stockcode,
                                       String linkcode, String PRICECODE, String WH, int page, int pagemax, boolean pagination) {
        List<STKLIVE> recList = new ArrayList<>();
        ResetGlobals();

        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "STKLIVE");
                params.put("stockcode", stockcode);
                params.put("linkcode", linkcode);
                params.put("pricecode", PRICECODE);
                params.put("wh", WH);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                params.put("pagination", pagination ? "Y" : "N");

                params = AddGlobalParams(params);

                org.json.JSONObject result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                org.json.JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    recList.add(JSONObjectConvert.JSON2STOCKLIVE(jsonObj));
                                }
                            }
                        }
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    SetGlobals(result);
                } else {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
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

    /**
     * Result layout by key: 0 CODE, 1 MESSAGE, 2 BARCODES, 3 BALANCE, 4 PRICE, 5 PROMOS, 6
     * DAILY_STATS, 7 MONTHLY_STATS. Arrays are stored as JSON text. Key 7 means something else in
     * the TrolleyItem overload.
     */
    public SparseArray<String> GetStockDetails(String AppID, String MODULE, String wh, String pricecode,
                                               boolean all_stores, StkMaster stk, String app_version, String usercode) {
        // Keys 0 to 2 are filled up front so callers can always read them. Every path overwrites 0
        // and 1, and key 2 stays "" unless BARCODES arrives as an array.
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        try {
            // Only AppID is checked here, not MODULE, unlike the list methods. ResetGlobals and
            // SetGlobals are never called.
            if (!AppID.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "PRODUCT_DETAILS");
                // A null stk throws here and is reported as X-0013.
                params.put("variantcode", stk.Variant);
                params.put("wh", wh);
                params.put("pricecode", pricecode);
                params.put("all_stores", all_stores ? "Y" : "N");
                params.put("stockcode", stk.StockCode);
                params.put("linkcode", stk.LinkCode);
                params.put("supcode", stk.SupplierCode);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);

                params = AddGlobalParams(params);

                org.json.JSONObject result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));

                        // Each get throws if its key is absent. That jumps to the catch, but keys
                        // 3 and up that were already stored stay in the array.
                        if (result.get("BARCODES") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("BARCODES");
                            res.put(2, RESULT.toString());
                        }
                        // Keys 3 to 7 are only present when the reply holds an array. Callers
                        // should expect get to return null for them.
                        if (result.get("BALANCE") instanceof JSONArray) {
                            res.put(3, result.getJSONArray("BALANCE").toString());
                        }
                        if (result.get("PRICE") instanceof JSONArray) {
                            res.put(4, result.getJSONArray("PRICE").toString());
                        }
                        if (result.get("PROMOS") instanceof JSONArray) {
                            res.put(5, result.getJSONArray("PROMOS").toString());
                        }
                        if (result.get("DAILY_STATS") instanceof JSONArray) {
                            res.put(6, result.getJSONArray("DAILY_STATS").toString());
                        }
                        if (result.get("MONTHLY_STATS") instanceof JSONArray) {
                            res.put(7, result.getJSONArray("MONTHLY_STATS").toString());
                        }
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, "");
                        } else {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, "[CLOUD] Failed To Get Message!!");
                            res.put(2, "");
                        }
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
            // May store null when the exception has no message.
            res.put(1, ex.getMessage());
            res.put(2, "");
        }
        return res;
    }

    /**
     * Result layout: 0 to 6 as in the StkMaster overload, then 7 ALLOW_VIEW_COST, 8
     * ALLOW_VIEW_PROFIT, 9 DEFAULT_WH as plain strings. There is no MONTHLY_STATS here.
     */
    public SparseArray<String> GetStockDetails(String AppID, String MODULE, String wh, String pricecode,
                                               boolean all_stores, TrolleyItem stk, String app_version,String usercode) {
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");

        try {
            if (!AppID.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "PRODUCT_DETAILS");
                params.put("variantcode", stk.getVariant());
                params.put("wh", wh);
                params.put("pricecode", pricecode);
                params.put("all_stores", all_stores ? "Y" : "N");
                params.put("stockcode", stk.getStockCode());
                params.put("linkcode", stk.getLinkCode());
                // Read as a field, while the other codes come from getters.
                params.put("supcode", stk.SuppCode);
                params.put("module", MODULE);
                params.put("usercode",usercode);
                params.put("version", app_version);

                params = AddGlobalParams(params);

                org.json.JSONObject result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));

                        if (result.get("BARCODES") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("BARCODES");
                            res.put(2, RESULT.toString());
                        }
                        if (result.get("BALANCE") instanceof JSONArray) {
                            res.put(3, result.getJSONArray("BALANCE").toString());
                        }
                        if (result.get("PRICE") instanceof JSONArray) {
                            res.put(4, result.getJSONArray("PRICE").toString());
                        }
                        if (result.get("PROMOS") instanceof JSONArray) {
                            res.put(5, result.getJSONArray("PROMOS").toString());
                        }
                        if (result.get("DAILY_STATS") instanceof JSONArray) {
                            res.put(6, result.getJSONArray("DAILY_STATS").toString());
                        }

                        // Stored on every successful reply, unlike the array keys. Their value for
                        // a missing key depends on Utils.JSON_String.
                        res.put(7, Utils.JSON_String(result, "ALLOW_VIEW_COST"));
                        res.put(8, Utils.JSON_String(result, "ALLOW_VIEW_PROFIT"));
                        res.put(9, Utils.JSON_String(result, "DEFAULT_WH"));

                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, Utils.JSON_String(result, "MESSAGE"));
                            res.put(2, "");
                        } else {
                            res.put(0, Utils.JSON_String(result, "CODE"));
                            res.put(1, "[CLOUD] Failed To Get Message!!");
                            res.put(2, "");
                        }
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

    /**
     * List search by keyword. It returns an empty list on failure, with details in ErrorMessage.
     */
    public List<StkMaster> SearchStkMaster(String AppID, String MODULE, String usercode, String app_version, String keyword, int page, int pagemax, boolean pagination) {
        List<StkMaster> recList = new ArrayList<>();
        ResetGlobals();

        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "STKMASTERS");
                params.put("keyword", keyword);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pagemax));
                params.put("pagination", pagination ? "Y" : "N");

                params = AddGlobalParams(params);

                org.json.JSONObject result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            for (int i = 0; i < RESULT.length(); i++) {
                                org.json.JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    recList.add(JSONObjectConvert.JSON2STOCK(jsonObj));
                                }
                            }
                        }
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    SetGlobals(result);
                } else {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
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

    /**
     * Parameter order is app_version then usercode, the reverse of the list overload. Both are
     * Strings, so swapping them still compiles. Returns null when nothing is found or on any
     * failure.
     */
    public StkMaster SearchStkMaster(String AppID, String MODULE, String app_version,String usercode,String stockcode,String LinkCode) {
        StkMaster obj = null;
        // Unlike the list methods, this overload never calls SetGlobals on a reply.
        ResetGlobals();
        try {
            if (!AppID.isEmpty() && !MODULE.isEmpty()) {
                String FullURL = ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "STKMASTERS");
                params.put("stockcode", stockcode);
                params.put("linkcode", LinkCode);
                params.put("module", MODULE);
                params.put("usercode", usercode);
                params.put("version", app_version);

                params = AddGlobalParams(params);

                org.json.JSONObject result = HttpRequest(FullURL, params);
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray RESULT = result.getJSONArray("RESULT");
                            // Each element overwrites obj, so when several records match, the last
                            // one is returned.
                            for (int i = 0; i < RESULT.length(); i++) {
                                org.json.JSONObject jsonObj = RESULT.getJSONObject(i);
                                if (jsonObj != null) {
                                    obj = JSONObjectConvert.JSON2STOCK(jsonObj);
                                }
                            }
                        }
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                } else {
                    ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>").append(FailedResultTips);
                }
            } else {
                ErrorMessage.append("CODE: <b>X-APP</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>X-0013</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return obj;
    }

}
