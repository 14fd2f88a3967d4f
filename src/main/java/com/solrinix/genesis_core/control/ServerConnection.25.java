package com.solrinix.genesis_core.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.TempPayments;
import com.solrinix.genesis_core.model.TempSerials;
import com.solrinix.genesis_core.model.TrolleyItem;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends sale documents and orders to the cloud server. Each call returns a SparseArray whose slot
 * 0 holds a result code and slot 1 holds a message; callers read slot 0 to tell success ("0") from
 * failure.
 */
public class ServerConnection {
    public final StringBuilder FailedResultTips = new StringBuilder();
    public String ServerURL;

    /**
     * Slots 0 to 2 always hold a value on return. Slots 3 to 6 (details, payments, serials,
     * voucher) are filled only on a "0" reply, and only when the server sends that key as a JSON
     * array.
     */
    public SparseArray<String> SaveDocument(String AppID, String MODULE, String name, String address1, String address2,
            String address3, String address4, String tel, String email, String TxTp, String debtor, String DebGroupCode,
            String tillno, String wh, String supervisor, String salerep, String stockbranch, String vatindicator,
            List<TrolleyItem> items, List<TempPayments> item_payments, List<TempSerials> item_serials, int preauthrecid,
            String returninvoice, String emptiestill, float cash, String app_version, String usercode) {
        // These defaults are returned as they stand only if no later branch overwrites them.
        SparseArray<String> DOCUMENT = new SparseArray<>();
        DOCUMENT.put(0, "X-000");
        DOCUMENT.put(1, "Failed To Connect");
        DOCUMENT.put(2, "");
        ResetGlobals();
        JSONObject RESULT = null;

        try {
            // A null AppID or MODULE throws here and returns X-0013 from the catch, not X-APP.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                DOCUMENT.put(0, "X-APP");
                DOCUMENT.put(1, "Sorry, AppID is Missing!!");
                DOCUMENT.put(2, "");
                return DOCUMENT;
            }


            // ServerURL must end with a separator, because "PUT/" is appended directly. For
            // example, base "h/" and AppID "pos" give "h/PUT/POS/<customer>/<company>/<branch>".
            String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            // A ListMultimap is used so the same key can repeat. Each item[], payments[] and
            // serials[] entry is sent as its own value, in insertion order.
            ListMultimap<String, String> params = ArrayListMultimap.create();

            params.put("action", "SAVE_DOC");
            params.put("debtor", debtor);
            params.put("name", name);
            params.put("address1", address1);
            params.put("address2", address2);
            params.put("address3", address3);
            params.put("address4", address4);
            params.put("tel", tel);
            params.put("email", email);
            params.put("txtp", TxTp);
            params.put("tillno", tillno);
            params.put("vatindicator", vatindicator);
            params.put("wh", wh);
            params.put("salerep", salerep);
            params.put("stockbranch", stockbranch);

            params.put("preauthrecid", String.valueOf(preauthrecid));
            params.put("returninvoice", returninvoice);
            params.put("emptiestill", emptiestill);
            params.put("supervisor", supervisor);

            // Document number type is derived from the original transaction type and branch parameters
            String DOC_TXTP = TxTp;

            // Branch parameter 78 folds POSASL into POSCSH and POSART into POSCSR. The parameter
            // 76 block below runs afterwards and can override this result.
            if (Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 78).equalsIgnoreCase("Y")) {

                if ((TxTp.equalsIgnoreCase("POSCSH")) || (TxTp.equalsIgnoreCase("POSASL"))) {
                    DOC_TXTP = "POSCSH";

                }

                if ((TxTp.equalsIgnoreCase("POSCSR")) || (TxTp.equalsIgnoreCase("POSART"))) {
                    DOC_TXTP = "POSCSR";

                }

            }

            // Order matters inside each case. The cash == 0 rule sets POSCCS or POSCCR first, and
            // a debtor-group match against parameter 77 then resets it. For example, POSCSH with
            // cash 0 and a matching group ends as POSCSH. An empty parameter 77 never matches.
            if (Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 76).equalsIgnoreCase("Y")) {

                if ((TxTp.equalsIgnoreCase("POSCSH"))) {

                    // This is an exact float comparison, so any non-zero cash amount, however
                    // small, keeps the cash type.
                    if (cash == 0) {
                        DOC_TXTP = "POSCCS";
                    }


                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty()
                            && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {

                        DOC_TXTP = "POSCSH";
                    }
                }
                if ((TxTp.equalsIgnoreCase("POSASL"))) {


                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty()
                            && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {

                        DOC_TXTP = "POSCSH";
                    }
                }
                if ((TxTp.equalsIgnoreCase("POSCSR"))) {

                    if (cash == 0) {
                        DOC_TXTP = "POSCCR";
                    }


                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty()
                            && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {

                        DOC_TXTP = "POSCSR";
                    }

                }

                if ((TxTp.equalsIgnoreCase("POSART"))) {


                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty()
                            && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {

                        DOC_TXTP = "POSCSR";
                    }
                }

            }


            // When no rule applies, the caller's TxTp passes through with its original case. The
            // rule branches always produce upper-case codes.
            params.put("docno_txtp", DOC_TXTP);
            params.put("docno_prefix", Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 62));
            params.put("docno_surfix", Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 70));

            for (TrolleyItem det : items) {
                // The item line uses positional, pipe-separated fields with a trailing pipe. The
                // receiver depends on both field order and field count, so add fields only at the
                // end. Decimal values are scaled by 10000 and rounded. For example, a price of
                // 12.3456 is sent as 123456 and a quantity of 2.5 as 25000.
                String ITEMLINE = det.getStockCode() +
                        "|" + det.getLinkCode() +
                        "|" + det.getBarcode() +
                        "|" + det.getDescription1() +
                        "|" + det.getStockType() +
                        "|" + det.getPackSize() +
                        "|" + det.getVariant() +
                        "|" + det.getSerialTrack() +
                        "|" + Math.round(det.getDIMENSIONS() * 10000) +
                        "|" + det.getDept() +
                        "|" + det.getSubDept() +
                        "|" + det.getPriceChange() +
                        "|" + det.getSUPERVISOR() +
                        "|" + det.getSupervisor2() +
                        "|" + det.getPromotion() +
                        "|" + det.getPromotionCode() +
                        "|" + det.getPromotionType() +
                        "|" + det.getPriceCode() +
                        "|" + det.getVATCode() +
                        "|" + det.getSerialCount() +
                        "|" + det.getUnits() +
                        "|" + Math.round(det.getWEIGHT() * 10000) +
                        "|" + Math.round(det.getOldPrice() * 10000) +
                        "|" + Math.round(det.getQuantity() * 10000) +
                        "|" + Math.round(det.getIncl() * 10000) +
                        "|" + Math.round(det.getExcl() * 10000) +
                        "|" + Math.round(det.getPrice() * 10000) +
                        "|" + Math.round(det.getVATRate() * 10000) +
                        "|" + det.getDiscountType() +
                        "|" + Math.round(det.getDiscountValue() * 10000) +
                        "|" + Math.round(det.getLineDiscount() * 10000) +
                        "|" + Math.round(det.getCostExcl() * 10000) +
                        "|" + Math.round(det.getCostIncl() * 10000) +
                        "|" + Math.round(det.getRebAmnt() * 10000) +
                        "|" + Math.round(det.getRebAvgAmnt() * 10000) +
                        "|" + det.getSellDecimal() +
                        "|" + det.getQtyDecimal() +
                        "|" + det.getCostDecimal() +
                        "|" + det.getGLPostGroup() +
                        "|" + det.getGroup() +
                        "|" + det.getSupplier() +
                        "|" + det.getFreeQuantity() +
                        "|" + det.getNOOFBOX() +
                        "|";
                // An empty items list sends no item[] key at all.
                params.put("item[]", ITEMLINE);
            }

            // Payment and serial lines are sent empty, one per entry
            for (TempPayments PYMNT : item_payments) {
                String PAYMENTLINE = "";
                params.put("payments[]", PAYMENTLINE);
            }


            for (TempSerials SRL : item_serials) {
                String SERIALLINE = "";

                params.put("serials[]", SERIALLINE);
            }


            params.put("module", MODULE);
            params.put("usercode", usercode);

            params.put("version", app_version);


            // The request goes out with the map returned here, not with params directly.
            ListMultimap<String, String> TMP_PAR = AddGlobalParams(params);

            // A null reply is treated as a transport failure and reported as X-NULL.
            RESULT = HttpRequest(FullURL, TMP_PAR);
            if (RESULT != null) {
                // If the reply has no CODE or MESSAGE key, getString throws and the call returns
                // X-0013.
                if (RESULT.getString("CODE").equalsIgnoreCase("0")) {

                    // On success, slot 0 holds the server's own CODE text rather than a fixed "0".
                    DOCUMENT.put(0, Utils.JSON_String(RESULT, "CODE"));

                    DOCUMENT.put(1, Utils.JSON_String(RESULT, "MESSAGE"));

                    // Slot 2 keeps the empty default when DOCHEADER is not a JSON object.
                    if (RESULT.get("DOCHEADER") instanceof JSONObject) {
                        JSONObject DOCUHEADER = RESULT.getJSONObject("DOCHEADER");
                        DOCUMENT.put(2, DOCUHEADER.toString());
                    }
                    if (RESULT.get("DOCDETAILS") instanceof JSONArray) {
                        JSONArray DOCUDETAILS = RESULT.getJSONArray("DOCDETAILS");
                        DOCUMENT.put(3, DOCUDETAILS.toString());
                    }
                    if (RESULT.get("DOCPAYMENTS") instanceof JSONArray) {
                        JSONArray DOCUPAYMENTS = RESULT.getJSONArray("DOCPAYMENTS");
                        DOCUMENT.put(4, DOCUPAYMENTS.toString());
                    }

                    if (RESULT.get("DOCSERIALS") instanceof JSONArray) {
                        JSONArray DOCSERIALS = RESULT.getJSONArray("DOCSERIALS");
                        DOCUMENT.put(5, DOCSERIALS.toString());
                    }


                    if (RESULT.get("VOUCHER") instanceof JSONArray) {
                        JSONArray DOCUVOUCHER = RESULT.getJSONArray("VOUCHER");
                        DOCUMENT.put(6, DOCUVOUCHER.toString());
                    }


                    return DOCUMENT;
                } else {
                    // An empty MESSAGE is replaced with fixed text so that slot 1 is never blank
                    // on a server-reported error.
                    if (!RESULT.getString("MESSAGE").isEmpty()) {
                        DOCUMENT.put(0, Utils.JSON_String(RESULT, "CODE"));

                        DOCUMENT.put(1, Utils.JSON_String(RESULT, "MESSAGE"));

                        DOCUMENT.put(2, "");
                        return DOCUMENT;
                    } else {
                        DOCUMENT.put(0, Utils.JSON_String(RESULT, "CODE"));

                        DOCUMENT.put(1, "[CLOUD] Failed To Get Message!!");

                        DOCUMENT.put(2, "");
                        return DOCUMENT;
                    }
                }

            } else {
                DOCUMENT.put(0, "X-NULL");

                // FailedResultTips is appended to the message as it stands at this point.
                DOCUMENT.put(1, ("Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips));
                DOCUMENT.put(2, "");
                return DOCUMENT;
            }

        } catch (Exception ex) {
            DOCUMENT.put(0, "X-0013");
            // getMessage() can be null, so slot 1 may be null on this path.
            DOCUMENT.put(1, ex.getMessage());
            DOCUMENT.put(2, "");
            return DOCUMENT;
        }
    }

    /**
     * Same request flow as SaveDocument, but with action SAVE_ORDER, notes and ref added, and no
     * payments, serials, supervisor or pre-auth fields.
     */
    public SparseArray<String> SaveOrder(String AppID, String MODULE, String name, String address1, String address2,
            String address3, String address4, String tel, String email, String TxTp, String debtor, String DebGroupCode,
            String tillno, String wh, String salerep, String stockbranch, String vatindicator, List<TrolleyItem> items,
            float cash, String ref, String notes, String app_version, String usercode) {
        SparseArray<String> DOCUMENT = new SparseArray<>();
        DOCUMENT.put(0, "X-000");
        DOCUMENT.put(1, "Failed To Connect");
        DOCUMENT.put(2, "");
        ResetGlobals();
        JSONObject RESULT = null;

        try {
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                DOCUMENT.put(0, "X-APP");
                DOCUMENT.put(1, "Sorry, AppID is Missing!!");
                DOCUMENT.put(2, "");
                return DOCUMENT;
            }

            String FullURL = ServerURL + "PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> params = ArrayListMultimap.create();

            params.put("action", "SAVE_ORDER");
            params.put("module", MODULE);
            params.put("debtor", debtor);
            params.put("name", name);
            params.put("address1", address1);
            params.put("address2", address2);
            params.put("address3", address3);
            params.put("address4", address4);
            params.put("tel", tel);
            params.put("email", email);
            params.put("txtp", TxTp);

            params.put("tillno", tillno);
            params.put("vatindicator", vatindicator);
            params.put("wh", wh);
            params.put("salerep", salerep);


            params.put("stockbranch", stockbranch);
            params.put("notes", notes);
            params.put("ref", ref);

            // Document number type is derived from the original transaction type and branch parameters
            String DOC_TXTP = TxTp;

            // The document-type rules here match SaveDocument, so a change to one method needs the
            // same change in the other.
            if (Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 78).equalsIgnoreCase("Y")) {

                if ((TxTp.equalsIgnoreCase("POSCSH")) || (TxTp.equalsIgnoreCase("POSASL"))) {
                    DOC_TXTP = "POSCSH";

                }

                if ((TxTp.equalsIgnoreCase("POSCSR")) || (TxTp.equalsIgnoreCase("POSART"))) {
                    DOC_TXTP = "POSCSR";

                }

            }

            if (Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 76).equalsIgnoreCase("Y")) {

                if ((TxTp.equalsIgnoreCase("POSCSH"))) {

                    if (cash == 0) {
                        DOC_TXTP = "POSCCS";
                    }


                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty()
                            && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {

                        DOC_TXTP = "POSCSH";
                    }
                }
                if ((TxTp.equalsIgnoreCase("POSASL"))) {


                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty()
                            && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {

                        DOC_TXTP = "POSCSH";
                    }
                }
                if ((TxTp.equalsIgnoreCase("POSCSR"))) {

                    if (cash == 0) {
                        DOC_TXTP = "POSCCR";
                    }


                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty()
                            && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {

                        DOC_TXTP = "POSCSR";
                    }

                }

                if ((TxTp.equalsIgnoreCase("POSART"))) {


                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty()
                            && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {

                        DOC_TXTP = "POSCSR";
                    }
                }

            }


            params.put("docno_txtp", DOC_TXTP);
            params.put("docno_prefix", Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 62));
            params.put("docno_surfix", Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 70));

            for (TrolleyItem det : items) {
                // This line carries four more fields than the SaveDocument line: split units,
                // split excl and incl prices (scaled by 10000) and promotion number. The order
                // must match what the SAVE_ORDER receiver expects.
                String ITEMLINE = det.getStockCode() +
                        "|" + det.getLinkCode() +
                        "|" + det.getBarcode() +
                        "|" + det.getDescription1() +
                        "|" + det.getStockType() +
                        "|" + det.getPackSize() +
                        "|" + det.getVariant() +
                        "|" + det.getSerialTrack() +
                        "|" + Math.round(det.getDIMENSIONS() * 10000) +
                        "|" + det.getDept() +
                        "|" + det.getSubDept() +
                        "|" + det.getPriceChange() +
                        "|" + det.getSUPERVISOR() +
                        "|" + det.getSupervisor2() +
                        "|" + det.getPromotion() +
                        "|" + det.getPromotionCode() +
                        "|" + det.getPromotionType() +
                        "|" + det.getPriceCode() +
                        "|" + det.getVATCode() +
                        "|" + det.getSerialCount() +
                        "|" + det.getUnits() +
                        "|" + Math.round(det.getWEIGHT() * 10000) +
                        "|" + Math.round(det.getOldPrice() * 10000) +
                        "|" + Math.round(det.getQuantity() * 10000) +
                        "|" + Math.round(det.getIncl() * 10000) +
                        "|" + Math.round(det.getExcl() * 10000) +
                        "|" + Math.round(det.getPrice() * 10000) +
                        "|" + Math.round(det.getVATRate() * 10000) +
                        "|" + det.getDiscountType() +
                        "|" + Math.round(det.getDiscountValue() * 10000) +
                        "|" + Math.round(det.getLineDiscount() * 10000) +
                        "|" + Math.round(det.getCostExcl() * 10000) +
                        "|" + Math.round(det.getCostIncl() * 10000) +
                        "|" + Math.round(det.getRebAmnt() * 10000) +
                        "|" + Math.round(det.getRebAvgAmnt() * 10000) +
                        "|" + det.getSellDecimal() +
                        "|" + det.getQtyDecimal() +
                        "|" + det.getCostDecimal() +
                        "|" + det.getGLPostGroup() +
                        "|" + det.getGroup() +
                        "|" + det.getSupplier() +
                        "|" + det.getFreeQuantity() +
                        "|" + det.getNOOFBOX() +
                        "|" + det.getSplitUnits() +
                        "|" + Math.round(det.getSplitPriceExcl() * 10000) +
                        "|" + Math.round(det.getSplitPriceIncl() * 10000) +
                        "|" + det.getPromotionNo() +
                        "|";

                params.put("item[]", ITEMLINE);
            }


            params.put("module", MODULE);
            params.put("usercode", usercode);

            params.put("version", app_version);


            ListMultimap<String, String> TMP_PAR = AddGlobalParams(params);

            RESULT = HttpRequest(FullURL, TMP_PAR);
            if (RESULT != null) {
                // On success, only slots 0 and 1 are set. Slot 2 stays empty and slots 3 to 6 are
                // never filled.
                if (RESULT.getString("CODE").equalsIgnoreCase("0")) {
                    DOCUMENT.put(0, Utils.JSON_String(RESULT, "CODE"));

                    DOCUMENT.put(1, Utils.JSON_String(RESULT, "MESSAGE"));
                    return DOCUMENT;
                } else {
                    if (!RESULT.getString("MESSAGE").isEmpty()) {

                        DOCUMENT.put(0, Utils.JSON_String(RESULT, "CODE"));

                        DOCUMENT.put(1, Utils.JSON_String(RESULT, "MESSAGE"));

                        DOCUMENT.put(2, "");
                        return DOCUMENT;
                    } else {
                        DOCUMENT.put(0, Utils.JSON_String(RESULT, "CODE"));

                        DOCUMENT.put(1, "[CLOUD] Failed To Get Message!!");

                        DOCUMENT.put(2, "");
                        return DOCUMENT;
                    }
                }

            } else {
                DOCUMENT.put(0, "X-NULL");

                // Unlike SaveDocument, this message includes neither ServerURL nor
                // FailedResultTips.
                DOCUMENT.put(1, "Sorry, Failed To Get Result From Cloud!!");
                DOCUMENT.put(2, "");
                return DOCUMENT;
            }

        } catch (Exception ex) {
            DOCUMENT.put(0, "X-0013");
            DOCUMENT.put(1, ex.getMessage());
            DOCUMENT.put(2, "");
            return DOCUMENT;
        }
    }

}
