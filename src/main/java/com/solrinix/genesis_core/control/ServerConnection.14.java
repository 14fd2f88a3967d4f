package com.solrinix.genesis_core.control;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.StkLastSale;
import com.solrinix.genesis_core.model.StkMaster;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Stock search and last-sale queries: build the request parameters, call the server and
// collect the results, appending any failure to ErrorMessage.
public class ServerConnection {

    /**
     * Appended to ErrorMessage after the X-NULL message when no result comes back. It is final, so
     * it can only be changed in place, never replaced.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();
    /**
     * "GET/" is appended directly, so this must end with a separator. A ServerURL ending in
     * "/api/" with AppID "pos" gives "/api/GET/POS/" followed by customer, company and branch.
     */
    public String ServerURL;
    /**
     * Accumulates HTML-formatted text as "CODE: <b>…</b><br>MESSAGE: <b>…</b>". The methods here
     * only append to it. Codes are X-APP for a missing AppID or MODULE, X-NULL for no reply,
     * X-0013 for exceptions, or otherwise the server's own CODE.
     */
    public StringBuilder ErrorMessage = new StringBuilder();


    /**
     * Product search keyed by supplier and cross order instead of debtor. It always returns a
     * list, never null. Failures leave the list empty or partly filled and are described in
     * ErrorMessage.
     */
    public List<StkMaster> SearchStockCRD(String AppID, String MODULE, String usercode, String app_version, String supplier,
                                          String pricecode, String wh, String keyword,
                                          boolean only_active_stock, boolean allow_parent, boolean search_by_name, boolean get_promotions,
                                          boolean all_stores, boolean getbalance, String CrossOrder, int page, int pagemax,
                                          boolean pagination ) {
        List<StkMaster> recList = new ArrayList<>();
        this.ResetGlobals();
        String FullURL="";
        ListMultimap<String, String> params;
        try {
            // Checked before any request is built. An empty AppID or MODULE returns an empty list
            // with code X-APP and makes no server call. AppID is upper-cased in the URL path, so
            // its case does not matter there.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            //HTTP GET-Method URL
            FullURL = this.ServerURL + "GET/"+AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Add HTTP Params
            params = ArrayListMultimap.create();

            params.put("action", "PRODUCTS");
            params.put("supplier", supplier);
            params.put("crossorder", CrossOrder);
            params.put("pricecode", pricecode);
            params.put("wh", wh);
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            // Flags travel as "Y" or "N", and page and pagemax as decimal text, so page 2 with
            // pagemax 50 sends "2" and "50".
            params.put("pagination", pagination ? "Y" : "N");
            params.put("only_active_stock", only_active_stock ? "Y" : "N");
            params.put("allow_parent", allow_parent ? "Y" : "N");
            params.put("search_by_name", search_by_name ? "Y" : "N");
            params.put("get_promotions", get_promotions ? "Y" : "N");
            params.put("all_stores", all_stores ? "Y" : "N");
            params.put("get_balance", getbalance ? "Y" : "N");
            params.put("module", MODULE);
            params.put("usercode", usercode);

            params.put("version", app_version);
            // AddGlobalParams returns the map that gets sent, so its result replaces params.
            params = this.AddGlobalParams(params);

            //HTTP REQUEST
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                // "0" is the only success code, compared ignoring case. Any other code is reported
                // together with the server's MESSAGE, while a missing CODE key throws and is
                // reported as X-0013 instead.
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    // A RESULT that is not an array still counts as success: the list comes back
                    // empty and no error text is added, the same as a search that matched nothing.
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            // Elements are converted in array order, so recList keeps the order
                            // the server returned.
                            if (jsonObj != null) recList.add(JSONObjectConvert.JSON2STOCK(jsonObj));
                        }
                    }
                } else {
                    // MESSAGE must be present even when empty. A missing key throws and replaces
                    // the server's code with X-0013.
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

                // SetGlobals runs only when the server answered, whether CODE was 0 or not. A null
                // result or an exception skips it.
                this.SetGlobals(result);
                return recList;
            } else {
                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                // Any tips already in FailedResultTips follow the X-NULL message in the same
                // ErrorMessage text.
                ErrorMessage.append(FailedResultTips);
                return recList;
            }
        } catch (Exception ex) {
            // Entries converted before a failure stay in recList, so an error partway through
            // RESULT returns a partly filled list along with X-0013. A null AppID or MODULE, a
            // missing CODE, MESSAGE or RESULT key, or a null StockTypes also ends up here.
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * SearchStock variant that sends no only_onhand_stock flag at all.
     */
    public List<StkMaster> SearchStock(String AppID, String MODULE, String usercode, String app_version, String debtor, String pricecode,
                                       String wh, String keyword, boolean only_active_stock, boolean allow_parent,
                                       boolean search_by_name, boolean get_promotions, boolean all_stores, boolean getbalance,
                                       int page, int pagemax, boolean pagination ) {
        List<StkMaster> recList = new ArrayList<>();
        this.ResetGlobals();
        String FullURL="";
        ListMultimap<String, String> params;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            //HTTP GET-Method URL
            FullURL = this.ServerURL + "GET/"+AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Add HTTP Params
            params = ArrayListMultimap.create();

            params.put("action", "PRODUCTS");
            params.put("debtor", debtor);
            params.put("pricecode", pricecode);
            params.put("wh", wh);
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params.put("only_active_stock", only_active_stock ? "Y" : "N");
            params.put("allow_parent", allow_parent ? "Y" : "N");
            params.put("search_by_name", search_by_name ? "Y" : "N");
            params.put("get_promotions", get_promotions ? "Y" : "N");
            params.put("all_stores", all_stores ? "Y" : "N");
            params.put("get_balance", getbalance ? "Y" : "N");
            params.put("module", MODULE);
            params.put("usercode", usercode);

            params.put("version", app_version);
            params = this.AddGlobalParams(params);

            //HTTP REQUEST
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) recList.add(JSONObjectConvert.JSON2STOCK(jsonObj));
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

                this.SetGlobals(result);
                return recList;
            } else {

                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                ErrorMessage.append(FailedResultTips);
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }

    /**
     * Same as the other SearchStock, but it also sends only_onhand_stock. The two overloads differ
     * only by this boolean placed before only_active_stock, so one boolean too many in a call
     * compiles against this overload and shifts every later flag by one.
     */
    public List<StkMaster> SearchStock(String AppID, String MODULE, String usercode, String app_version, String debtor, String pricecode,
                                       String wh, String keyword, boolean only_onhand_stock,boolean only_active_stock, boolean allow_parent,
                                       boolean search_by_name, boolean get_promotions, boolean all_stores, boolean getbalance,
                                       int page, int pagemax, boolean pagination ) {
        List<StkMaster> recList = new ArrayList<>();
        this.ResetGlobals();
        String FullURL="";
        ListMultimap<String, String> params;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }

            //HTTP GET-Method URL
            FullURL = this.ServerURL + "GET/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Add HTTP Params
            params = ArrayListMultimap.create();

            params.put("action", "PRODUCTS");
            params.put("debtor", debtor);
            params.put("pricecode", pricecode);
            params.put("wh", wh);
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params.put("only_onhand_stock", only_onhand_stock ? "Y" : "N");
            params.put("only_active_stock", only_active_stock ? "Y" : "N");
            params.put("allow_parent", allow_parent ? "Y" : "N");
            params.put("search_by_name", search_by_name ? "Y" : "N");
            params.put("get_promotions", get_promotions ? "Y" : "N");
            params.put("all_stores", all_stores ? "Y" : "N");
            params.put("get_balance", getbalance ? "Y" : "N");
            params.put("module", MODULE);
            params.put("usercode", usercode);

            params.put("version", app_version);
            params = this.AddGlobalParams(params);

            //HTTP REQUEST
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) recList.add(JSONObjectConvert.JSON2STOCK(jsonObj));
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

                this.SetGlobals(result);
                return recList;
            } else {

                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                ErrorMessage.append(FailedResultTips);
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }


    /**
     * Same product search as SearchStock, narrowed to the given stock types.
     */
    public List<StkMaster> SearchStock_ByTypes(String AppID, String MODULE, String usercode, String app_version, String debtor, String pricecode,
                                               String wh, String keyword, boolean only_active_stock, boolean allow_parent,
                                               boolean search_by_name, boolean get_promotions, boolean all_stores,
                                               boolean getbalance,
                                               String[] StockTypes,int page, int pagemax, boolean pagination) {
        List<StkMaster> recList = new ArrayList<>();
        this.ResetGlobals();
        String FullURL="";
        ListMultimap<String, String> params;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }
            //HTTP GET-Method URL
            FullURL = this.ServerURL + "GET/"+AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Add HTTP Params
            params = ArrayListMultimap.create();

            params.put("action", "PRODUCTS");
            params.put("debtor", debtor);
            params.put("pricecode", pricecode);
            params.put("keyword", keyword);
            params.put("wh", wh);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");
            params.put("only_active_stock", only_active_stock ? "Y" : "N");
            params.put("allow_parent", allow_parent ? "Y" : "N");
            params.put("search_by_name", search_by_name ? "Y" : "N");
            params.put("get_promotions", get_promotions ? "Y" : "N");
            params.put("all_stores", all_stores ? "Y" : "N");
            params.put("get_balance", getbalance ? "Y" : "N");
            params.put("module", MODULE);

            params.put("usercode", usercode);
            params.put("version", app_version);

            //Add Global Params
            params=this.AddGlobalParams(params);

            // These are added after AddGlobalParams, so they come last. The multimap keeps every
            // value under the repeated key "stock_type[]", one entry per type in array order. An
            // empty array sends no stock_type at all.
            for(String sType:StockTypes){
                params.put("stock_type[]",sType);
            }
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) recList.add(JSONObjectConvert.JSON2STOCK(jsonObj));
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

                this.SetGlobals(result);
                return recList;
            } else {

                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                ErrorMessage.append(FailedResultTips);
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }


    /**
     * Last-sale lookup for a debtor and price code. Rows are converted with JSON2LASTSTOCK into
     * StkLastSale, and failures are reported the same way as in the stock searches.
     */
    public List<StkLastSale> GetLastSaleStock(String AppID, String MODULE, String usercode, String app_version, String debtor,String PRICECODE,int page, int pagemax, boolean pagination) {
        List<StkLastSale> recList = new ArrayList<>();
        this.ResetGlobals();
        String FullURL="";
        ListMultimap<String, String> params;
        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                return recList;
            }
            //HTTP GET-Method URL
            FullURL = this.ServerURL + "GET/"+AppID.toUpperCase() + "/"+ GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            //Add HTTP Params
            params = ArrayListMultimap.create();

            params.put("action", "LASTSALES");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }


        // params is always assigned by this point, because the only way to leave the first try
        // without assigning it is its catch, which returns.
        try {

            params.put("debtor", debtor);
            params.put("pricecode", PRICECODE);
            params.put("module", MODULE);
            params.put("usercode", usercode);
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
        // Each block reports failures the same way and returns early, so a failure at any step
        // means no request is sent.
        try {
            params.put("version", app_version);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pagemax));
            params.put("pagination", pagination ? "Y" : "N");

            //Add Global Params
            params = this.AddGlobalParams(params);

            //HTTP REQUEST
            JSONObject result = HttpRequest(FullURL, params);

            if (result != null) {
                if (result.getString("CODE").equalsIgnoreCase("0")) {
                    if (result.get("RESULT") instanceof JSONArray) {
                        JSONArray RESULT = result.getJSONArray("RESULT");
                        for (int i = 0; i < RESULT.length(); i++) {
                            JSONObject jsonObj = RESULT.getJSONObject(i);
                            if (jsonObj != null) recList.add(JSONObjectConvert.JSON2LASTSTOCK(jsonObj));
                        }
                    }
                } else {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                    } else {
                        ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                        ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }

                this.SetGlobals(result);
                return recList;
            } else {

                ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                ErrorMessage.append(FailedResultTips);
                return recList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
            return recList;
        }
    }


}
