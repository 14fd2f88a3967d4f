package com.solrinix.genesis_core.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.TempPayments;
import com.solrinix.genesis_core.model.TempSerials;
import com.solrinix.genesis_core.model.TrolleyImports;
import com.solrinix.genesis_core.model.TrolleyItem;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends documents to the server and turns the JSON reply into code, message and payload strings;
 * FailedResultTips is appended to the message when no reply is parsed.
 */
public class ServerConnection {
    public final StringBuilder FailedResultTips = new StringBuilder();
    public String ServerURL;

    /*** Save DOCUMENT ***/
    public SparseArray<String> SaveSale(String AppID, String MODULE, DOCHeader doc, List<TrolleyItem> items, List<TempPayments> item_payments, List<TempSerials> item_serials, List<TrolleyImports> item_imports, String DebGroupCode, int preauthrecid, String emptiestill, String app_version, String usercode){
        SparseArray<String> res = new SparseArray<>();
        res.put(0, "X-000");
        res.put(1, "Failed To Connect");
        ResetGlobals();
        try {
            // A null AppID or MODULE throws here and is reported as X-0013 by the catch, not as
            // X-APP.
            if (AppID.isEmpty() || MODULE.isEmpty()) {
                res.put(0, "X-APP");
                res.put(1, "Sorry, AppID is Missing!!");
                res.put(2, "");
                return res;
            }
            // The path order is PUT/APPID/customer/company/branch, with AppID upper-cased.
            String URL = ServerURL + "PUT/" + AppID.toUpperCase();
            URL = URL + "/" + GLOBAL_SESSION.CUSTOMER_ID + "/" + GLOBAL_SESSION.ACCOUNT_COMPANY + "/" + GLOBAL_SESSION.ACCOUNT_BRANCH;
            ListMultimap<String, String> data = ArrayListMultimap.create();
            // DocTXTP only feeds docno_txtp, which chooses the numbering series; "txtp" below
            // always sends the unchanged doc.TXTP.
            String DocTXTP = doc.TXTP;
            //USE CASH SALE / CASH RETURN NUMBERING FOR POSASL / POSART
            if (Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 78).equalsIgnoreCase("Y")) {
                if (doc.TXTP.equalsIgnoreCase("POSCSH") || doc.TXTP.equalsIgnoreCase("POSASL")) {
                    DocTXTP = "POSCSH";
                }
                if (doc.TXTP.equalsIgnoreCase("POSCSR") || doc.TXTP.equalsIgnoreCase("POSART")) {
                    DocTXTP = "POSCSR";
                }
            }
            //SEPARATE NUMBERING WHEN NO CASH IS TENDERED, EXCEPT FOR THE CONFIGURED DEBTOR GROUP
            if (Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 76).equalsIgnoreCase("Y")) {
                if (doc.TXTP.equalsIgnoreCase("POSCSH")) {
                    if (doc.CASH == 0) {
                        DocTXTP = "POSCCS";
                    }
                    // The isEmpty guard stops an unset param 77 from matching an empty
                    // DebGroupCode.
                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty() && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {
                        DocTXTP = "POSCSH";
                    }
                }
                if (doc.TXTP.equalsIgnoreCase("POSASL") && !Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty() && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {
                    DocTXTP = "POSCSH";
                }
                if (doc.TXTP.equalsIgnoreCase("POSCSR")) {
                    if (doc.CASH == 0) {
                        DocTXTP = "POSCCR";
                    }
                    if (!Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty() && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {
                        DocTXTP = "POSCSR";
                    }
                }
                if (doc.TXTP.equalsIgnoreCase("POSART") && !Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).isEmpty() && Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 77).equalsIgnoreCase(DebGroupCode)) {
                    DocTXTP = "POSCSR";
                }
            }
            data.put("action", "SAVE_DOC");
            data.put("docno", doc.DOCNO);
            data.put("debtor", doc.ACCOUNT);
            data.put("name", doc.NAME);
            data.put("address1", doc.ADDRESS1);
            data.put("address2", doc.ADDRESS2);
            data.put("address3", doc.ADDRESS3);
            data.put("address4", doc.ADDRESS4);
            data.put("deladdress1", doc.DELIVERYADDRESS1);
            data.put("deladdress2", doc.DELIVERYADDRESS2);
            data.put("deladdress3", doc.DELIVERYADDRESS3);
            data.put("deladdress4", doc.DELIVERYADDRESS4);
            data.put("tel", doc.TELEPHONE);
            data.put("txtp", doc.TXTP);
            data.put("tillno", doc.TILLNO);
            data.put("vatindicator", doc.VATINDICATOR);
            data.put("wh", doc.WH);
            data.put("salerep", doc.SALESREP);
            data.put("sourcebranch", doc.SourceBranch);
            data.put("reference", doc.REFERENCE);
            data.put("details", doc.DETAILS);
            data.put("drcr", doc.DRCR);
            data.put("dispatch", doc.DISPATCH);
            data.put("onlineaccount", doc.OnlineAccount);
            data.put("baseref", doc.BASEREF);
            data.put("basetype", doc.BASETYPE);
            data.put("notes", doc.NOTES);
            data.put("deliverymethod", doc.DELIVERYMETHOD);
            data.put("cashupnumber", String.valueOf(doc.CASHUPNUMBER));
            data.put("cashupdate", doc.CASHUPDATE);
            data.put("cashuptime", doc.CASHUPTIME);
            data.put("ufield1", doc.UFIELD1);
            data.put("ufield2", doc.UFIELD2);
            data.put("ufield3", doc.UFIELD3);
            data.put("ufield4", doc.UFIELD4);
            data.put("unallocated", doc.UNALLOCATED);
            // Amounts are sent as rounded integers scaled by 10000, so 12.5 becomes "125000" and
            // 0.00004 becomes "0".
            data.put("deposit", String.valueOf(Math.round(doc.DEPOSIT * 10000)));
            data.put("paid", String.valueOf(Math.round(doc.PAID * 10000)));
            data.put("refinv", doc.REFINV);
            data.put("orderby", doc.ORDERBY);
            data.put("purchaseorder", doc.PURCHASEORDER);
            data.put("termdays", String.valueOf(doc.TERMDAYS));
            data.put("status", doc.STATUS);
            data.put("sbo_timestamp", doc.SBO_TIMESTAMP);
            data.put("sapdocno", doc.SAPDOCNO);
            data.put("serverstatus", doc.SERVERSTATUS);
            data.put("inuse", doc.InUse);
            data.put("deliverydate", doc.DELIVERYDATE);
            data.put("cash", String.valueOf(Math.round(doc.CASH * 10000)));
            data.put("cheques", String.valueOf(Math.round(doc.CHEQUES * 10000)));
            data.put("creditcards", String.valueOf(Math.round(doc.CREDITCARDS * 10000)));
            data.put("vouchers", String.valueOf(Math.round(doc.VOUCHERS * 10000)));
            data.put("transfers", String.valueOf(Math.round(doc.TRANSFERS * 10000)));
            data.put("tenderamount1", String.valueOf(Math.round(doc.TENDERAMOUNT1 * 10000)));
            data.put("tenderamount2", String.valueOf(Math.round(doc.TENDERAMOUNT2 * 10000)));
            data.put("tenderamount3", String.valueOf(Math.round(doc.TENDERAMOUNT3 * 10000)));
            data.put("tenderamount4", String.valueOf(Math.round(doc.TENDERAMOUNT4 * 10000)));
            data.put("tendered", String.valueOf(Math.round(doc.TENDERED * 10000)));
            data.put("tenderchange", String.valueOf(Math.round(doc.TENDERCHANGE * 10000)));
            data.put("roundingdown", String.valueOf(Math.round(doc.ROUNDINGDOWN * 10000)));
            data.put("roundingup", String.valueOf(Math.round(doc.ROUNDINGUP * 10000)));
            data.put("dcurr", String.valueOf(Math.round(doc.DCURR * 10000)));
            data.put("d030", String.valueOf(Math.round(doc.D030 * 10000)));
            data.put("d060", String.valueOf(Math.round(doc.D060 * 10000)));
            data.put("d090", String.valueOf(Math.round(doc.D090 * 10000)));
            data.put("d120", String.valueOf(Math.round(doc.D120 * 10000)));
            data.put("d150", String.valueOf(Math.round(doc.D150 * 10000)));
            data.put("d180", String.valueOf(Math.round(doc.D180 * 10000)));
            data.put("dover", String.valueOf(Math.round(doc.DOVER * 10000)));
            data.put("returninvoice", doc.RETURNINVOICE);
            data.put("supervisor", doc.SUPERVISOR);
            data.put("preauthrecid", String.valueOf(preauthrecid));
            data.put("emptiestill", emptiestill);
            data.put("docno_txtp", DocTXTP);
            data.put("docno_prefix", Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 62));
            data.put("docno_surfix", Utils.Number_Map_String(GLOBAL_SESSION.BR_Param, 70));
            //Items
            for (TrolleyItem det : items) {
                // Fields are positional and each line ends with "|", so the field order must match
                // what the server reads. Adding or moving a field shifts every later one.
                String itemline = det.getStockCode() + "|" + det.getLinkCode() + "|" + det.getBarcode() + "|" + det.getDescription1() + "|" + det.getStockType() + "|" + det.getPackSize() + "|" +
                        det.getVariant() + "|" + det.getSerialTrack() + "|" + Math.round(det.getDIMENSIONS() * 10000) + "|" + det.getDept() + "|" + det.getSubDept() + "|" + det.getPriceChange() + "|" +
                        det.getSUPERVISOR() + "|" + det.getSupervisor2() + "|" + det.getPromotion() + "|" + det.getPromotionCode() + "|" + det.getPromotionType() + "|" + det.getPriceCode() + "|" +
                        det.getVATCode() + "|" + det.getSerialCount() + "|" + det.getUnits() + "|" + Math.round(det.getWEIGHT() * 10000) + "|" + Math.round(det.getOldPrice() * 10000) + "|" + Math.round(det.getQuantity() * 10000) + "|" + Math.round(det.getIncl() * 10000) + "|" + Math.round(det.getExcl() * 10000) + "|" +
                        Math.round(det.getPrice() * 10000) + "|" + Math.round(det.getVATRate() * 10000) + "|" + det.getDiscountType() + "|" + Math.round(det.getDiscountValue() * 10000) + "|" + Math.round(det.getLineDiscount() * 10000) + "|" + Math.round(det.getCostExcl() * 10000) + "|" + Math.round(det.getCostIncl() * 10000) + "|" + Math.round(det.getRebAmnt() * 10000) + "|" + Math.round(det.getRebAvgAmnt() * 10000) + "|" +
                        det.getSellDecimal() + "|" + det.getQtyDecimal() + "|" + det.getCostDecimal() + "|" + det.getGLPostGroup() + "|" + det.getGroup() + "|" + det.getSupplier() + "|" + det.getFreeQuantity() + "|" + det.getNOOFBOX() + "|" + det.getLoyaltyPnts() + "|" + det.getTileItem() + "|" + det.getTILESIZE() + "|" + det.getTILEGRADE() + "|";
                // The key repeats for every line. ListMultimap keeps all values in insertion
                // order, so each item is a separate "item[]" entry.
                data.put("item[]", itemline);
            }//Payments
            for (TempPayments det : item_payments) {
                String itemline = det.PAYCODE + "|" + det.LINENO + "|" + det.CHEQNO + "|" + det.CHEQDATE + "|" + det.CHEQNAME + "|" + det.CHEQBANK + "|" + det.CHEQACCNO + "|" + det.IDNO + "|" + det.PHONE + "|" + det.AUTHCODE + "|" + det.BATCHNO + "|" + det.VOUCHDATE + "|" + det.VOUCHERBRANCH + "|" + det.VOUCHEREXPDATE + "|" + det.VOUCHERNO + "|" + det.VOUCHERTYPE + "|" + det.VOUCHNAME + "|" + Math.round(det.VOUCHAMOUNT * 10000) + "|" + det.CARDTYPE + "|" + det.CARDCVC + "|" + det.CARDEXPDATE + "|" + det.CARDNAME + "|" + det.CARDNO + "|" + det.CARDBUDGET + "|" + det.CCAcceptorID + "|" + det.CCAuthID + "|" + det.CCEMVAID + "|" + det.CCEMVTC + "|" + det.CCEMVTSI + "|" + det.CCEMVAppLabel + "|" + det.CCEMVTVR + "|" + det.CCMerchantID + "|" + det.CCMerchantRef + "|" + det.CCPinStatement + "|" + det.CCPOSEntry + "|" + det.CCRRN + "|" + det.CCSessionID + "|" + det.CCTerminalID + "|" + det.CCUUID + "|" + det.CCTxanID + "|" + det.CASHUPDATE + "|" + det.CASHUPNUMBER + "|" + det.CASHUPTIME + "|" + det.SOURCEBRANCH + "|" + det.STATUS + "|" + det.SUPERVISOR + "|" + det.TRANDATE + "|" + Math.round(det.AMOUNT * 10000) + "|" + det.ReconNo + "|";
                data.put("payments[]", itemline);
            }//Serials
            for (TempSerials det : item_serials) {
                String itemline = det.STOCKCODE + "|" + det.LINKCODE + "|" + det.SerialNo + "|" + det.LinkedSerialNo + "|" + det.LINENO + "|";
                data.put("serials[]", itemline);
            }//Imports
            for (TrolleyImports det : item_imports) {
                String itemline = det.DocTxTp + "|" + det.DocNo + "|" + det.TxTp + "|" + det.TillNo + "|" + det.Account + "|";
                data.put("imports[]", itemline);
            }
            data.put("module", MODULE);
            data.put("usercode", usercode);
            data.put("version", app_version);
            // The returned multimap replaces data, so whatever AddGlobalParams returns is what
            // gets sent.
            data = AddGlobalParams(data);
            //SEND REQUEST TO SERVER
            JSONObject result = HttpRequest(URL, data);
            if (result != null) {
                // "0" is the only success code. A missing CODE or MESSAGE key throws and ends in
                // X-0013.
                if (!result.getString("CODE").equalsIgnoreCase("0")) {
                    if (!result.getString("MESSAGE").isEmpty()) {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, Utils.JSON_String(result, "MESSAGE"));
                        res.put(2, "");
                        return res;
                    } else {
                        res.put(0, Utils.JSON_String(result, "CODE"));
                        res.put(1, "[CLOUD] Failed To Get Message!!");
                        res.put(2, "");
                        return res;
                    }
                } else {
                    // On success keys 2 to 6 are filled below. Key 2 stays unset if DOCHEADER is
                    // not an object.
                    res.put(0, Utils.JSON_String(result, "CODE"));
                    res.put(1, Utils.JSON_String(result, "MESSAGE"));
                }
            } else {
                res.put(0, "X-NULL");
                res.put(1, "Sorry, Failed To Get Result From Server(" + ServerURL + ")!!" + FailedResultTips);
                res.put(2, "");
                return res;
            }
            //DOCHEADER
            if (result.get("DOCHEADER") instanceof JSONObject) {
                JSONObject RESULT = result.getJSONObject("DOCHEADER");
                res.put(2, RESULT.toString());
            }//DOCDETAILS
            // A present key holding a non-array value, such as null, is skipped and leaves its
            // result key unset.
            if (result.get("DOCDETAILS") instanceof JSONArray) {
                res.put(3, result.getJSONArray("DOCDETAILS").toString());
            }//DOCPAYMENTS
            if (result.get("DOCPAYMENTS") instanceof JSONArray) {
                res.put(4, result.getJSONArray("DOCPAYMENTS").toString());
            }//DOCSERIALS
            if (result.get("DOCSERIALS") instanceof JSONArray) {
                res.put(5, result.getJSONArray("DOCSERIALS").toString());
            }//VOUCHER
            if (result.get("VOUCHER") instanceof JSONArray) {
                res.put(6, result.getJSONArray("VOUCHER").toString());
            }
            return res;
        } catch (Exception ex) {
            // Every exception lands here, including JSON errors after a successful save. The
            // message comes from the exception and may be null.
            res.put(0, "X-0013");
            res.put(1, ex.getMessage());
            res.put(2, "");
            return res;
        }
    }
}
