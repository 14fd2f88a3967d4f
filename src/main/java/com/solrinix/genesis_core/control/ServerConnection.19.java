package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.STKGRVHeader;
import com.solrinix.genesis_core.model.SubTrolleyItem;
import com.solrinix.genesis_core.model.TrolleyItem;
import java.util.List;
import org.json.JSONObject;

/**
 * All Server Model Function Connection Type
 */
public class ServerConnection {
    /**
     * Prefix for every request URL. Paths are appended directly, with no separator added.
     */
    public String ServerURL;
    /**
     * Appended as it is to every null-response message. It is shared across calls, and nothing in
     * this class clears it.
     */
    public final StringBuilder FailedResultTips = new StringBuilder();

    /**
     * Sends a receiving header and its item lines to the PUT endpoint. Returns a SparseArray where
     * key 0 is the code, key 1 the message and key 2 extra text. Exceptions never leave this
     * method: local failures come back as X-APP, X-NULL or X-0013. Key 2 stays "" on every path
     * here, because the success branch does not read NUMBER.
     */
    public SparseArray<String> SaveReceiving(String AppID, String MODULE, String app_version, String usercode, STKGRVHeader Model, List<TrolleyItem> Detail) {
        SparseArray<String> result = new SparseArray<>();
        result.put(0, "X-000");
        result.put(1, "Failed To Connect");
        result.put(2, "");
        String FullURL;
        ListMultimap<String, String> postParams;
        JSONObject MainObject = null;

        try {
            // Only an empty AppID is stopped here, before any network call. A null AppID throws,
            // is caught below and is reported as X-0013.
            if (AppID.isEmpty()) {
                result.put(0, "X-APP");
                result.put(1, "Sorry, AppID is Missing!!");
                result.put(2, "");
                return result;
            }
            // ServerURL is joined with no separator, so it must end with "/". A null ServerURL or
            // session value is written into the path as "null" rather than failing. toUpperCase
            // uses the device's default locale.
            FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            postParams = ArrayListMultimap.create();
            postParams.put("action", "SAVE_RECEIVING");
            postParams.put("txtp", Model.TXTP);
            postParams.put("grvno", Model.GRVno);
            postParams.put("driver", Model.DRIVER);
            postParams.put("truckregno", Model.TRUCKREGNO);
            postParams.put("status", Model.GRVSTATUS);
            postParams.put("ref", Model.DOCREFERENCE);
            // one pipe-separated line per item; amounts are sent as whole numbers scaled by 10000
            for (TrolleyItem item : Detail) {
                // Columns are positional and the trailing pipe is part of the layout, so adding,
                // removing or reordering any term shifts every later column the server reads. Each
                // amount is Math.round(value * 10000) on a float and gives an int. A price of 12.5
                // is sent as 125000, and 0.00004 is sent as 0. Halves round toward positive
                // infinity, so a scaled 2.5 gives 3 and -2.5 gives -2. Scaled values beyond the
                // int range clamp, so any amount above about 214748.3647 arrives as 2147483647,
                // and NaN arrives as 0. Text values go in as they are: a "|" inside one adds a
                // column, and a null object field is sent as the text "null".
                String detaildata = item.getStockCode() + "|" +
                        item.getLinkCode() + "|" +
                        item.getBarcode() + "|" +
                        item.getDescription1() + "|" +
                        item.getStockType() + "|" +
                        item.getPackSize() + "|" +
                        item.getVariant() + "|" +
                        item.getSerialTrack() + "|" +
                        Math.round(item.getDIMENSIONS() * 10000.0F) + "|" +
                        item.getDept() + "|" +
                        item.getSubDept() + "|" +
                        item.getPriceChange() + "|" +
                        item.getSUPERVISOR() + "|" +
                        item.getSupervisor2() + "|" +
                        item.getPromotion() + "|" +
                        item.getPromotionCode() + "|" +
                        item.getPromotionType() + "|" +
                        item.getPriceCode() + "|" +
                        item.getVATCode() + "|" +
                        item.getSerialCount() + "|" +
                        item.getUnits() + "|" +
                        Math.round(item.getWEIGHT() * 10000.0F) + "|" +
                        Math.round(item.getOldPrice() * 10000.0F) + "|" +
                        Math.round(item.getQuantity() * 10000.0F) + "|" +
                        Math.round(item.getIncl() * 10000.0F) + "|" +
                        Math.round(item.getExcl() * 10000.0F) + "|" +
                        Math.round(item.getPrice() * 10000.0F) + "|" +
                        Math.round(item.getVATRate() * 10000.0F) + "|" +
                        item.getDiscountType() + "|" +
                        Math.round(item.getDiscountValue() * 10000.0F) + "|" +
                        Math.round(item.getLineDiscount() * 10000.0F) + "|" +
                        Math.round(item.getCostExcl() * 10000.0F) + "|" +
                        Math.round(item.getCostIncl() * 10000.0F) + "|" +
                        Math.round(item.getRebAmnt() * 10000.0F) + "|" +
                        Math.round(item.getRebAvgAmnt() * 10000.0F) + "|" +
                        item.getSellDecimal() + "|" +
                        item.getQtyDecimal() + "|" + item.getCostDecimal() + "|" + item.getGLPostGroup() + "|" + Math.round(item.getFreeQuantity() * 10000.0F) + "|" +
                        item.SuppCode + "|" +
                        Math.round(item.ORDERQTY * 10000.0F) + "|" +
                        Math.round(item.ORDERFREEQTY * 10000.0F) + "|" +
                        Math.round(item.ORDERPRICE * 10000.0F) + "|" +
                        Math.round(item.INVQTY * 10000.0F) + "|" +
                        Math.round(item.INVFREEQTY * 10000.0F) + "|" +
                        Math.round(item.INVPRICE * 10000.0F) + "|" +
                        Math.round(item.INVDISCOUNT * 10000.0F) + "|" +
                        Math.round(item.INVTAX * 10000.0F) + "|" +
                        Math.round(item.Invweight * 10000.0F) + "|" +
                        Math.round(item.Invcases * 10000.0F) + "|" +
                        Math.round(item.getCASES() * 10000.0F) + "|" +
                        Math.round(item.getSQMBOX() * 10000.0F) + "|" +
                        item.getScaleItem() + "|" +
                        item.getScaleType() + "|" +
                        item.FOREIGNCCY + "|" +
                        Math.round(item.RATE * 10000.0F) + "|" +
                        Math.round(item.REBATECOST * 10000.0F) + "|" +
                        Math.round(item.REBATENCOST * 10000.0F) + "|" +
                        Math.round(item.INPUTRTOTAL * 10000.0F) + "|" +
                        Math.round(item.INPUTITOTAL * 10000.0F) + "|" +
                        item.BASETYPE + "|" + item.BASEREF + "|" + item.BASELINE + "|" +
                        Math.round(item.LINKCODENETCOST * 10000.0F) + "|" +
                        item.getSerialTrack() + "|" + item.Virtualcard + "|" +
                        Math.round(item.Doccharges * 10000.0F) + "|" +
                        Math.round(item.Docdiscounts * 10000.0F) + "|" +
                        Math.round(item.RECVNETUNIT * 10000.0F) + "|" +
                        Math.round(item.RECVNNET * 10000.0F) + "|" +
                        Math.round(item.Doctallyexcl * 10000.0F) + "|" +
                        Math.round(item.Doctallyincl * 10000.0F) + "|" +
                        Math.round(item.Linetallyexcl * 10000.0F) + "|" +
                        Math.round(item.Linetallyincl * 10000.0F) + "|" +
                        Math.round(item.Tonnagerebcosted * 10000.0F) + "|" +
                        Math.round(item.Tonnagerebnoncosted * 10000.0F) + "|" +
                        item.getDescription2() + "|" +
                        item.Returnline + "|" +
                        item.Returnreason + "|";
                // ListMultimap keeps every value put under the repeated "item[]" key, in insertion
                // order, so each item gets its own entry; a plain Map would keep only the last
                // line. An empty Detail adds no item[] entry, but the request is still sent.
                postParams.put("item[]", detaildata);
            }
            postParams.put("module", MODULE);
            postParams.put("usercode", usercode);
            postParams.put("version", app_version);
            // HttpRequest receives the map returned by AddGlobalParams, so any parameter must be
            // put before this line or into the returned map.
            postParams = AddGlobalParams(postParams);
            MainObject = HttpRequest(FullURL, postParams);

            if (MainObject != null) {
                // getString throws if CODE is absent, and that lands in the catch as X-0013 rather
                // than in the branches below. The test is on text, so only "0" counts as success
                // and every other code falls through to the MESSAGE checks.
                if (MainObject.getString("CODE").equalsIgnoreCase("0")) {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, Utils.JSON_String(MainObject, "MESSAGE"));
                } else if (!MainObject.getString("MESSAGE").isEmpty()) {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, Utils.JSON_String(MainObject, "MESSAGE"));
                    result.put(2, "");
                } else {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, "[CLOUD] Failed To Get Message!!");
                    result.put(2, "");
                }
            } else {
                // A null response from HttpRequest is reported as a failed connection. The message
                // embeds ServerURL and whatever FailedResultTips holds at this moment.
                result.put(0, "X-NULL");
                result.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                result.put(2, "");
            }
        } catch (Exception ex) {
            // getMessage can return null, as with many NullPointerExceptions, so key 1 may hold
            // null.
            result.put(0, "X-0013");
            result.put(1, ex.getMessage());
            result.put(2, "");
        }
        return result;
    }

    /**
     * Same request shape as SaveReceiving, under action SAVE_GRV, with more header fields and
     * document totals. Key 2 carries the server's NUMBER on every server answer, success or not.
     * It is "" only when there is no response or an exception occurs.
     */
    public SparseArray<String> SaveGRV(String AppID, String MODULE, String app_version, String usercode, STKGRVHeader Model, List<TrolleyItem> Detail) {
        SparseArray<String> result = new SparseArray<>();
        result.put(0, "X-000");
        result.put(1, "Failed To Connect");
        result.put(2, "");
        String FullURL;
        ListMultimap<String, String> postParams;
        JSONObject MainObject = null;
        try {
            if (AppID.isEmpty()) {
                result.put(0, "X-APP");
                result.put(1, "Sorry, AppID is Missing!!");
                result.put(2, "");
                return result;
            }
            FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            postParams = ArrayListMultimap.create();
            postParams.put("action", "SAVE_GRV");
            postParams.put("txtp", Model.TXTP);
            postParams.put("name", Model.NAME);
            postParams.put("driver", Model.DRIVER);
            postParams.put("truckregno", Model.TRUCKREGNO);
            postParams.put("status", Model.GRVSTATUS);
            postParams.put("ref", Model.DOCREFERENCE);
            postParams.put("account", Model.Account);
            postParams.put("docno", Model.DocNo);
            postParams.put("orderno", String.valueOf(Model.ORDERNO));
            // Header totals are scaled but not rounded, so they are sent as Java float text. 12.5
            // becomes "125000.0", and from 10,000,000 upward Float.toString switches to exponent
            // form, so 1500.0 becomes "1.5E7". Item amounts below are sent as whole numbers
            // instead.
            postParams.put("doctax", String.valueOf(Model.DOCTAX * 10000.0F));
            postParams.put("docexcl", String.valueOf(Model.DOCTOTALEXCL * 10000.0F));
            postParams.put("docincl", String.valueOf(Model.DOCTOTALINCL * 10000.0F));
            postParams.put("doctype", Model.DOCTYPE);
            postParams.put("docdate", Model.DOCDate);
            postParams.put("creditpost", Model.CREDITORPOST);
            postParams.put("taxindicator", Model.TAXINDICATOR);
            postParams.put("wh", Model.WH);
            // one pipe-separated line per item; amounts are sent as whole numbers scaled by 10000
            for (TrolleyItem item : Detail) {
                // Same column layout, column for column, as the item line in SaveReceiving.
                String detaildata = item.getStockCode() + "|" +
                        item.getLinkCode() + "|" +
                        item.getBarcode() + "|" +
                        item.getDescription1() + "|" +
                        item.getStockType() + "|" +
                        item.getPackSize() + "|" +
                        item.getVariant() + "|" +
                        item.getSerialTrack() + "|" +
                        Math.round(item.getDIMENSIONS() * 10000.0F) + "|" +
                        item.getDept() + "|" +
                        item.getSubDept() + "|" +
                        item.getPriceChange() + "|" +
                        item.getSUPERVISOR() + "|" +
                        item.getSupervisor2() + "|" +
                        item.getPromotion() + "|" +
                        item.getPromotionCode() + "|" +
                        item.getPromotionType() + "|" +
                        item.getPriceCode() + "|" +
                        item.getVATCode() + "|" +
                        item.getSerialCount() + "|" +
                        item.getUnits() + "|" +
                        Math.round(item.getWEIGHT() * 10000.0F) + "|" +
                        Math.round(item.getOldPrice() * 10000.0F) + "|" +
                        Math.round(item.getQuantity() * 10000.0F) + "|" +
                        Math.round(item.getIncl() * 10000.0F) + "|" +
                        Math.round(item.getExcl() * 10000.0F) + "|" +
                        Math.round(item.getPrice() * 10000.0F) + "|" +
                        Math.round(item.getVATRate() * 10000.0F) + "|" +
                        item.getDiscountType() + "|" +
                        Math.round(item.getDiscountValue() * 10000.0F) + "|" +
                        Math.round(item.getLineDiscount() * 10000.0F) + "|" +
                        Math.round(item.getCostExcl() * 10000.0F) + "|" +
                        Math.round(item.getCostIncl() * 10000.0F) + "|" +
                        Math.round(item.getRebAmnt() * 10000.0F) + "|" +
                        Math.round(item.getRebAvgAmnt() * 10000.0F) + "|" +
                        item.getSellDecimal() + "|" +
                        item.getQtyDecimal() + "|" + item.getCostDecimal() + "|" + item.getGLPostGroup() + "|" + Math.round(item.getFreeQuantity() * 10000.0F) + "|" +
                        item.SuppCode + "|" +
                        Math.round(item.ORDERQTY * 10000.0F) + "|" +
                        Math.round(item.ORDERFREEQTY * 10000.0F) + "|" +
                        Math.round(item.ORDERPRICE * 10000.0F) + "|" +
                        Math.round(item.INVQTY * 10000.0F) + "|" +
                        Math.round(item.INVFREEQTY * 10000.0F) + "|" +
                        Math.round(item.INVPRICE * 10000.0F) + "|" +
                        Math.round(item.INVDISCOUNT * 10000.0F) + "|" +
                        Math.round(item.INVTAX * 10000.0F) + "|" +
                        Math.round(item.Invweight * 10000.0F) + "|" +
                        Math.round(item.Invcases * 10000.0F) + "|" +
                        Math.round(item.getCASES() * 10000.0F) + "|" +
                        Math.round(item.getSQMBOX() * 10000.0F) + "|" +
                        item.getScaleItem() + "|" +
                        item.getScaleType() + "|" +
                        item.FOREIGNCCY + "|" +
                        Math.round(item.RATE * 10000.0F) + "|" +
                        Math.round(item.REBATECOST * 10000.0F) + "|" +
                        Math.round(item.REBATENCOST * 10000.0F) + "|" +
                        Math.round(item.INPUTRTOTAL * 10000.0F) + "|" +
                        Math.round(item.INPUTITOTAL * 10000.0F) + "|" +
                        item.BASETYPE + "|" + item.BASEREF + "|" + item.BASELINE + "|" +
                        Math.round(item.LINKCODENETCOST * 10000.0F) + "|" +
                        item.getSerialTrack() + "|" + item.Virtualcard + "|" +
                        Math.round(item.Doccharges * 10000.0F) + "|" +
                        Math.round(item.Docdiscounts * 10000.0F) + "|" +
                        Math.round(item.RECVNETUNIT * 10000.0F) + "|" +
                        Math.round(item.RECVNNET * 10000.0F) + "|" +
                        Math.round(item.Doctallyexcl * 10000.0F) + "|" +
                        Math.round(item.Doctallyincl * 10000.0F) + "|" +
                        Math.round(item.Linetallyexcl * 10000.0F) + "|" +
                        Math.round(item.Linetallyincl * 10000.0F) + "|" +
                        Math.round(item.Tonnagerebcosted * 10000.0F) + "|" +
                        Math.round(item.Tonnagerebnoncosted * 10000.0F) + "|" +
                        item.getDescription2() + "|" +
                        item.Returnline + "|" +
                        item.Returnreason + "|";
                postParams.put("item[]", detaildata);
            }
            postParams.put("module", MODULE);
            postParams.put("usercode", usercode);
            postParams.put("version", app_version);
            postParams = AddGlobalParams(postParams);
            MainObject = HttpRequest(FullURL, postParams);
            if (MainObject != null) {
                if (MainObject.getString("CODE").equalsIgnoreCase("0")) {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, Utils.JSON_String(MainObject, "MESSAGE"));
                    result.put(2, Utils.JSON_String(MainObject, "NUMBER"));
                } else if (!MainObject.getString("MESSAGE").isEmpty()) {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, Utils.JSON_String(MainObject, "MESSAGE"));
                    result.put(2, Utils.JSON_String(MainObject, "NUMBER"));
                } else {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, "[CLOUD] Failed To Get Message!!");
                    result.put(2, Utils.JSON_String(MainObject, "NUMBER"));
                }
            } else {
                result.put(0, "X-NULL");
                result.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                result.put(2, "");
            }
        } catch (Exception ex) {
            result.put(0, "X-0013");
            result.put(1, ex.getMessage());
            result.put(2, "");
        }
        return result;
    }

    /**
     * Sends serial lines for a GRV under action SAVE_GRV_SERIALS. The return layout matches
     * SaveGRV, with NUMBER in key 2.
     */
    public SparseArray<String> saveGRVSerials(String AppID, String MODULE, String app_version, String usercode, String TXTP, String GRVNO, List<SubTrolleyItem> Detail) {
        SparseArray<String> result = new SparseArray<>();
        result.put(0, "X-000");
        result.put(1, "Failed To Connect");
        result.put(2, "");
        String FullURL;
        ListMultimap<String, String> postParams;
        JSONObject MainObject = null;
        try {
            if (AppID.isEmpty()) {
                result.put(0, "X-APP");
                result.put(1, "Sorry, AppID is Missing!!");
                result.put(2, "");
                return result;
            }
            FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            postParams = ArrayListMultimap.create();
            postParams.put("action", "SAVE_GRV_SERIALS");
            postParams.put("txtp", TXTP);
            postParams.put("grvno", GRVNO);
            // A null Detail throws here and is reported as X-0013.
            for (SubTrolleyItem item : Detail) {
                // Five positional columns with a trailing pipe. Text is placed as it is, the same
                // as in the trolley item lines.
                String detaildata = item.StockCode + "|" +
                        item.LinkCode + "|" +
                        item.Code + "|" +
                        item.PARENT + "|" +
                        item.Title + "|";
                postParams.put("item[]", detaildata);
            }
            postParams.put("module", MODULE);
            postParams.put("usercode", usercode);
            postParams.put("version", app_version);
            postParams = AddGlobalParams(postParams);
            MainObject = HttpRequest(FullURL, postParams);
            if (MainObject != null) {
                if (MainObject.getString("CODE").equalsIgnoreCase("0")) {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, Utils.JSON_String(MainObject, "MESSAGE"));
                    result.put(2, Utils.JSON_String(MainObject, "NUMBER"));
                } else if (!MainObject.getString("MESSAGE").isEmpty()) {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, Utils.JSON_String(MainObject, "MESSAGE"));
                    result.put(2, Utils.JSON_String(MainObject, "NUMBER"));
                } else {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, "[CLOUD] Failed To Get Message!!");
                    result.put(2, Utils.JSON_String(MainObject, "NUMBER"));
                }
            } else {
                result.put(0, "X-NULL");
                result.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                result.put(2, "");
            }
        } catch (Exception ex) {
            result.put(0, "X-0013");
            result.put(1, ex.getMessage());
            result.put(2, "");
        }
        return result;
    }

    /**
     * Same as saveGRVSerials, but the action is SAVE_SALE_SERIALS and the document number goes
     * under "docno" instead of "grvno".
     */
    public SparseArray<String> saveDOCSerials(String AppID, String MODULE, String app_version, String usercode, String TXTP, String DOCNO, List<SubTrolleyItem> Detail) {
        SparseArray<String> result = new SparseArray<>();
        result.put(0, "X-000");
        result.put(1, "Failed To Connect");
        result.put(2, "");
        String FullURL;
        ListMultimap<String, String> postParams;
        JSONObject MainObject = null;
        try {
            if (AppID.isEmpty()) {
                result.put(0, "X-APP");
                result.put(1, "Sorry, AppID is Missing!!");
                result.put(2, "");
                return result;
            }
            FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            postParams = ArrayListMultimap.create();
            postParams.put("action", "SAVE_SALE_SERIALS");
            postParams.put("txtp", TXTP);
            postParams.put("docno", DOCNO);
            for (SubTrolleyItem item : Detail) {
                String detaildata = item.StockCode + "|" +
                        item.LinkCode + "|" +
                        item.Code + "|" +
                        item.PARENT + "|" +
                        item.Title + "|";
                postParams.put("item[]", detaildata);
            }
            postParams.put("module", MODULE);
            postParams.put("usercode", usercode);
            postParams.put("version", app_version);
            postParams = AddGlobalParams(postParams);
            MainObject = HttpRequest(FullURL, postParams);
            if (MainObject != null) {
                if (MainObject.getString("CODE").equalsIgnoreCase("0")) {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, Utils.JSON_String(MainObject, "MESSAGE"));
                    result.put(2, Utils.JSON_String(MainObject, "NUMBER"));
                } else if (!MainObject.getString("MESSAGE").isEmpty()) {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, Utils.JSON_String(MainObject, "MESSAGE"));
                    result.put(2, Utils.JSON_String(MainObject, "NUMBER"));
                } else {
                    result.put(0, Utils.JSON_String(MainObject, "CODE"));
                    result.put(1, "[CLOUD] Failed To Get Message!!");
                    result.put(2, Utils.JSON_String(MainObject, "NUMBER"));
                }
            } else {
                result.put(0, "X-NULL");
                result.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                result.put(2, "");
            }
        } catch (Exception ex) {
            result.put(0, "X-0013");
            result.put(1, ex.getMessage());
            result.put(2, "");
        }
        return result;
    }

}
