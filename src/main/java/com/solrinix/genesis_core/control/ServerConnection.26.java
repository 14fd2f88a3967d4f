package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.TempPayments;
import com.solrinix.genesis_core.model.TempSerials;
import com.solrinix.genesis_core.model.TrolleyItem;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConnection {

    public final StringBuilder FailedResultTips = new StringBuilder();
    public String ServerURL;


     /**
      * Slot 0 holds the result code, 1 the message and 2 the header JSON; on success slots 3 to 6
      * hold the details, payments, serials and voucher JSON. Slots 3 to 6 are set only when the
      * server returns those keys as arrays, so callers get null from them otherwise.
      */
     public SparseArray<String> ParkDocument(String AppID, String MODULE, DOCHeader doc, List<TrolleyItem> items, List<TempPayments> item_payments, List<TempSerials> item_serials, String app_version, String usercode) {
        SparseArray<String> res = new SparseArray<>();
        // These defaults are returned only if nothing later overwrites them. Every path below sets
        // slots 0 to 2.
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        res.put(2, "");
        ResetGlobals();

        String FullURL;
        ListMultimap<String, String> params;
        try {
            // A null AppID or MODULE throws here instead of failing the check. The first catch
            // turns that into X-0013.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }

            // No separator is added after ServerURL, so it must already end with one for "PUT/" to
            // form a path segment.
            FullURL = this.ServerURL+"PUT/" + AppID.toUpperCase() + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;

            params = ArrayListMultimap.create();
            params.put("action", "PARK_DOC");

            //docheader (amounts are sent as integers scaled by 10000)
            params.put("debtor", doc.ACCOUNT); //	Debtor
            params.put("name", doc.NAME); //	Name
            params.put("address1", doc.ADDRESS1); //	Address1
            params.put("address2", doc.ADDRESS2); //	Address2
            params.put("address3", doc.ADDRESS3); //	Address3
            params.put("address4", doc.ADDRESS4); //	Address4
            params.put("deladdress1", doc.DELIVERYADDRESS1); //	DeliveryAddress1
            params.put("deladdress2", doc.DELIVERYADDRESS2); //	DeliveryAddress2
            params.put("deladdress3", doc.DELIVERYADDRESS3); //	DeliveryAddress3
            params.put("deladdress4", doc.DELIVERYADDRESS4); //	DeliveryAddress4
            params.put("tel", doc.TELEPHONE); //	Telephone
            params.put("txtp", doc.TXTP); //	TxTp
            params.put("tillno", doc.TILLNO); //	TillNo
            params.put("vatindicator", doc.VATINDICATOR); //	VATIndicator
            params.put("wh", doc.WH); //	WH
            params.put("salerep", doc.SALESREP); //	SalesRep
            params.put("sourcebranch", doc.SourceBranch); //	SourceBranch
            params.put("reference", doc.REFERENCE); //	Reference
            params.put("details", doc.DETAILS); //	Details
            params.put("drcr", doc.DRCR); //	DrCr
            params.put("dispatch", doc.DISPATCH); //	Dispatch
            params.put("onlineaccount", doc.OnlineAccount); //	OnlineAccount
            params.put("baseref", doc.BASEREF); //	BaseRef
            params.put("basetype", doc.BASETYPE); //	BaseType
            params.put("notes", doc.NOTES); //	Notes
            params.put("deliverymethod", doc.DELIVERYMETHOD); //	DeliveryMethod
            params.put("cashupnumber", String.valueOf(doc.CASHUPNUMBER)); //	CashUpNumber
            params.put("cashupdate", doc.CASHUPDATE); //	CashUpDate
            params.put("cashuptime", doc.CASHUPTIME); //	CashUpTime
            params.put("ufield1", doc.UFIELD1); //	UFIELD1
            params.put("ufield2", doc.UFIELD2); //	UFIELD2
            params.put("ufield3", doc.UFIELD3); //	UFIELD3
            params.put("ufield4", doc.UFIELD4); //	UFIELD4
            params.put("unallocated", doc.UNALLOCATED); //	Unallocated
            // Money and quantity values go out as whole numbers of ten-thousandths, rounded half
            // up. For example, 12.345 becomes 123450 and 1.23456 becomes 12346.
            params.put("deposit", String.valueOf(Math.round(doc.DEPOSIT * 10000))); //	Deposit
            params.put("paid", String.valueOf(Math.round(doc.PAID * 10000))); //	Paid
            params.put("refinv", doc.REFINV); //	REFINV
            params.put("orderby", doc.ORDERBY); //	ORDERBY
            params.put("purchaseorder", doc.PURCHASEORDER); //	PurchaseOrder
            params.put("termdays", String.valueOf(doc.TERMDAYS)); //	TERMDAYS
            params.put("status", doc.STATUS); //	STATUS
            params.put("sbo_timestamp", doc.SBO_TIMESTAMP); //	SBO_TimeStamp
            params.put("sapdocno", doc.SAPDOCNO); //	SAPDocNo
            params.put("serverstatus", doc.SERVERSTATUS); //	ServerStatus
            params.put("inuse", doc.InUse); //	InUse
            params.put("deliverydate", doc.DELIVERYDATE); //	DeliveryDate
            params.put("cash", String.valueOf(Math.round(doc.CASH * 10000))); //	Cash
            params.put("cheques", String.valueOf(Math.round(doc.CHEQUES * 10000))); //	Cheques
            params.put("creditcards", String.valueOf(Math.round(doc.CREDITCARDS * 10000))); //	Creditcards
            params.put("vouchers", String.valueOf(Math.round(doc.VOUCHERS * 10000))); //	Vouchers
            params.put("transfers", String.valueOf(Math.round(doc.TRANSFERS * 10000))); //	Transfers
            params.put("tenderamount1", String.valueOf(Math.round(doc.TENDERAMOUNT1 * 10000))); //	TenderAmount1
            params.put("tenderamount2", String.valueOf(Math.round(doc.TENDERAMOUNT2 * 10000))); //	TenderAmount2
            params.put("tenderamount3", String.valueOf(Math.round(doc.TENDERAMOUNT3 * 10000))); //	TenderAmount3
            params.put("tenderamount4", String.valueOf(Math.round(doc.TENDERAMOUNT4 * 10000))); //	TenderAmount4
            params.put("tendered", String.valueOf(Math.round(doc.TENDERED * 10000))); //	Tendered
            params.put("tenderchange", String.valueOf(Math.round(doc.TENDERCHANGE * 10000))); //	TenderChange
            params.put("roundingdown", String.valueOf(Math.round(doc.ROUNDINGDOWN * 10000))); //	RoundingDown
            params.put("roundingup", String.valueOf(Math.round(doc.ROUNDINGUP * 10000))); //	RoundingUp
            params.put("dcurr", String.valueOf(Math.round(doc.DCURR * 10000))); //	DCurr
            params.put("d030", String.valueOf(Math.round(doc.D030 * 10000))); //	D030
            params.put("d060", String.valueOf(Math.round(doc.D060 * 10000))); //	D060
            params.put("d090", String.valueOf(Math.round(doc.D090 * 10000))); //	D090
            params.put("d120", String.valueOf(Math.round(doc.D120 * 10000))); //	D120
            params.put("d150", String.valueOf(Math.round(doc.D150 * 10000))); //	D150
            params.put("d180", String.valueOf(Math.round(doc.D180 * 10000))); //	D180
            params.put("dover", String.valueOf(Math.round(doc.DOVER * 10000))); //	DOver
            params.put("returninvoice", doc.RETURNINVOICE); //	ReturnInvoice
            params.put("supervisor", doc.SUPERVISOR); //	Supervisor
            // This is always the fixed value "POSPRK", separate from the document's own txtp sent
            // above.
            params.put("docno_txtp", "POSPRK"); //	TxTp
            params.put("docno_prefix", ""); //	docno_prefix
            params.put("docno_surfix", ""); //	docno_surfix



            //docdetails: one pipe-delimited line per item
            for (TrolleyItem det : items) {

                // Fields are joined by "|" with a trailing "|" and no escaping, so their order
                // must match the receiving side's column order.
                String itemline = det.getStockCode() + "|" + det.getLinkCode() + "|" +
                        det.getBarcode() + "|" + det.getDescription1() + "|" + det.getStockType() + "|" + det.getPackSize() + "|" + det.getVariant() + "|" +
                        det.getSerialTrack() + "|" + Math.round(det.getDIMENSIONS() * 10000) + "|" + det.getDept() + "|" +
                        det.getSubDept() + "|" + det.getPriceChange() + "|" + det.getSUPERVISOR() + "|" + det.getSupervisor2() + "|" +
                        det.getPromotion() + "|" + det.getPromotionCode() + "|" + det.getPromotionType() + "|" + det.getPriceCode() + "|" + det.getVATCode() + "|" +
                        det.getSerialCount() + "|" + det.getUnits() + "|" + Math.round(det.getWEIGHT() * 10000) + "|" + Math.round(det.getOldPrice() * 10000) + "|" +
                        Math.round(det.getQuantity() * 10000) + "|" + Math.round(det.getIncl() * 10000) + "|" + Math.round(det.getExcl() * 10000) + "|" +
                        Math.round(det.getPrice() * 10000) + "|" + Math.round(det.getVATRate() * 10000) + "|" + det.getDiscountType() + "|" + Math.round(det.getDiscountValue() * 10000) + "|" +
                        Math.round(det.getLineDiscount() * 10000) + "|" + Math.round(det.getCostExcl() * 10000) + "|" + Math.round(det.getCostIncl() * 10000) + "|" + Math.round(det.getRebAmnt() * 10000) + "|" +
                        Math.round(det.getRebAvgAmnt() * 10000) + "|" + det.getSellDecimal() + "|" + det.getQtyDecimal() + "|" + det.getCostDecimal() + "|" + det.getGLPostGroup() + "|" +
                        det.getGroup() + "|" +  det.getSupplier() + "|" + det.getFreeQuantity() + "|" + det.getNOOFBOX() + "|" + det.getLoyaltyPnts() + "|" + det.getTileItem() + "|" + det.getTILESIZE() + "|" + det.getTILEGRADE() + "|";

                // ArrayListMultimap keeps every line under the same "item[]" key, in list order,
                // so duplicate items each produce a separate entry.
                params.put("item[]", itemline);

            }

            //docpayments
            for (TempPayments payments : item_payments) {
                params.put("payments[]", "");
            }



            //docserials
            for (TempSerials det : item_serials) {
                // Serials are matched to detail lines by LINENO, which is sent as it stands.
                String itemline = det.STOCKCODE + "|" + det.LINKCODE + "|" + det.SerialNo + "|" + det.LinkedSerialNo + "|" + det.LINENO + "|";
                params.put("serials[]", itemline);
            }

        } catch (Exception e) {
            res.put(0, "X-0013");
            res.put(1, e.getMessage());
            res.put(2, "");
            return res;
        }


        try {
            // This is added only after the document content was built without error. A null params
            // cannot reach here because the first catch returns.
            params.put("module", MODULE);
            params.put("usercode", usercode);
        }catch (Exception e) {
            res.put(0, "X-0013");
            res.put(1, e.getMessage());
            res.put(2, "");
            return res;
        }


        try {
            params.put("version", app_version);
            // AddGlobalParams may return a different multimap, so the reassignment is kept.
            params = AddGlobalParams(params);


            JSONObject result = HttpRequest(FullURL, params);
            if (result != null) {
                // Only a CODE of "0" is treated as success. A missing CODE throws JSONException,
                // which becomes X-0013 below.
                if(result.getString("CODE").equalsIgnoreCase("0")) {
                    res.put(0, Utils.JSON_String(result,"CODE"));
                    res.put(1, Utils.JSON_String(result,"MESSAGE"));
                    // JSONObject.get throws when a key is absent. A success reply lacking any of
                    // these five keys therefore ends as X-0013, replacing the code already stored
                    // in slot 0.
                    if (result.get("DOCHEADER")instanceof JSONObject)
                    {
                        JSONObject RESULT = result.getJSONObject("DOCHEADER");
                        res.put(2, RESULT.toString());
                    }
                    if (result.get("DOCDETAILS")instanceof JSONArray)
                    {
                        JSONArray RESULT = result.getJSONArray("DOCDETAILS");
                        res.put(3, RESULT.toString());
                    }
                    if (result.get("DOCPAYMENTS")instanceof JSONArray)
                    {
                        JSONArray RESULT = result.getJSONArray("DOCPAYMENTS");
                        res.put(4, RESULT.toString());
                    }
                    if (result.get("DOCSERIALS")instanceof JSONArray)
                    {
                        JSONArray RESULT = result.getJSONArray("DOCSERIALS");
                        res.put(5, RESULT.toString());
                    }
                    if (result.get("VOUCHER")instanceof JSONArray)
                    {
                        JSONArray RESULT = result.getJSONArray("VOUCHER");
                        res.put(6, RESULT.toString());
                    }
                } else {
                    // Non-zero codes are passed through. An empty MESSAGE is replaced with a fixed
                    // text so slot 1 is never blank on this path.
                    if(!result.getString("MESSAGE").isEmpty()) {
                        res.put(0, Utils.JSON_String(result,"CODE"));
                        res.put(1, Utils.JSON_String(result,"MESSAGE"));
                        res.put(2, "");
                        return res;
                    } else {
                        res.put(0, Utils.JSON_String(result,"CODE"));
                        res.put(1, "[CLOUD] Failed To Get Message!!");
                        res.put(2, "");
                        return res;
                    }
                }
            } else {
                res.put(0, "X-NULL");
                // FailedResultTips is appended as it currently stands. It may be empty.
                res.put(1, "Sorry, Failed To Get Result From Server(" + this.ServerURL + ")!!" + this.FailedResultTips);
                res.put(2, "");
                return res;
            }

            return res;

        } catch (Exception ex) {
            // getMessage can be null, in which case slot 1 holds null.
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
        }
        return res;
    }
}
