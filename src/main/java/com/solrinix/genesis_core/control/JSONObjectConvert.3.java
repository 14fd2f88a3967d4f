package com.solrinix.genesis_core.control;
import com.solrinix.genesis_core.model.DEBRecureDetl;
import com.solrinix.genesis_core.model.DEBRecureHdr;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.TempPayments;
import com.solrinix.genesis_core.model.TempSerials;

import org.json.JSONObject;

/**
 * Converts rows received as org.json JSONObjects into model objects, with one static method per
 * model type. Every key is upper case and must match exactly, because JSONObject keys are
 * case-sensitive. Model field names need not match the keys, so each mapping is written out by
 * hand. A new column shows up on a model only once a line for it is added here. What a missing key
 * or a wrongly typed value turns into is decided by the Utils.JSON_* helpers, not by this class.
 */
public class JSONObjectConvert {

    /**
     * Builds a TempSerials from one serial row. Returns null when result is null, so callers must
     * check before use. Any non-null object, even one with no keys, yields a new TempSerials.
     */
    static public TempSerials JSON2DOCSERIALS(JSONObject result) {
        TempSerials obj = null;
        if (result != null) {
            obj = new TempSerials();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.TILLNO = Utils.JSON_String(result, "TILLNO");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.SerialNo = Utils.JSON_String(result, "SERIALNO");
            obj.LinkedSerialNo = Utils.JSON_String(result, "LINKEDSERIALNO");
            obj.NoOfBox = Utils.JSON_Int(result, "NOOFBOX");
        }
        return obj;
    }

    /**
     * Builds a TempPayments from one payment row, or returns null for a null row. Unlike the
     * serial and recurring mappings, no RECID key is read here.
     */
    static public TempPayments JSON2DOCPAYMENT(JSONObject result) {
        TempPayments obj = null;
        if (result != null) {
            obj = new TempPayments();
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
            obj.SUPERVISOR = Utils.JSON_String(result, "SUPERVISOR");
            obj.PAYCODE = Utils.JSON_String(result, "PAYCODE");
            obj.TILLNO = Utils.JSON_String(result, "TILLNO");
            obj.CHEQNO = Utils.JSON_String(result, "CHEQNO");
            obj.CHEQDATE = Utils.JSON_String(result, "CHEQDATE");
            obj.CHEQACCNO = Utils.JSON_String(result, "CHEQACCNO");
            obj.CHEQNAME = Utils.JSON_String(result, "CHEQNAME");
            obj.CHEQBANK = Utils.JSON_String(result, "CHEQBANK");
            obj.CARDNO = Utils.JSON_String(result, "CARDNO");
            obj.CARDNAME = Utils.JSON_String(result, "CARDNAME");
            obj.CARDTYPE = Utils.JSON_String(result, "CARDTYPE");
            obj.CARDEXPDATE = Utils.JSON_String(result, "CARDEXPDATE");
            obj.CARDCVC = Utils.JSON_String(result, "CARDCVC");
            // CARDBUDGET and CCTXANID use the integer helper, while AMOUNT and VOUCHAMOUNT use the
            // float helper. If a model field's type changes, the helper used for it here must
            // change with it.
            obj.CARDBUDGET = Utils.JSON_Int(result, "CARDBUDGET");
            obj.PHONE = Utils.JSON_String(result, "PHONE");
            obj.IDNO = Utils.JSON_String(result, "IDNO");
            obj.AMOUNT = Utils.JSON_Float(result, "AMOUNT");
            obj.AUTHCODE = Utils.JSON_String(result, "AUTHCODE");
            obj.BATCHNO = Utils.JSON_String(result, "BATCHNO");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.VOUCHERNO = Utils.JSON_String(result, "VOUCHERNO");
            obj.VOUCHERBRANCH = Utils.JSON_String(result, "VOUCHERBRANCH");
            obj.VOUCHEREXPDATE = Utils.JSON_String(result, "VOUCHEREXPDATE");
            obj.VOUCHDATE = Utils.JSON_String(result, "VOUCHDATE");
            obj.VOUCHNAME = Utils.JSON_String(result, "VOUCHNAME");
            obj.VOUCHAMOUNT = Utils.JSON_Float(result, "VOUCHAMOUNT");
            obj.VOUCHERTYPE = Utils.JSON_String(result, "VOUCHERTYPE");
            // CASHUPNUMBER is read as text here but as an integer in JSON2DOCUMENT. The same key
            // from the two row types lands in fields of different types, so comparing a payment
            // with its document header needs a conversion.
            obj.CASHUPNUMBER = Utils.JSON_String(result, "CASHUPNUMBER");
            obj.SOURCEBRANCH = Utils.JSON_String(result, "SOURCEBRANCH");
            obj.CASHUPDATE = Utils.JSON_String(result, "CASHUPDATE");
            obj.CASHUPTIME = Utils.JSON_String(result, "CASHUPTIME");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.CCTerminalID = Utils.JSON_String(result, "CCTERMINALID");
            obj.CCSessionID = Utils.JSON_String(result, "CCSESSIONID");
            obj.CCAcceptorID = Utils.JSON_String(result, "CCACCEPTORID");
            obj.CCAuthID = Utils.JSON_String(result, "CCAUTHID");
            obj.CCRRN = Utils.JSON_String(result, "CCRRN");
            obj.CCTxanID = Utils.JSON_Int(result, "CCTXANID");
            obj.CCMerchantID = Utils.JSON_String(result, "CCMERCHANTID");
            obj.CCMerchantRef = Utils.JSON_String(result, "CCMERCHANTREF");
            obj.CCUUID = Utils.JSON_String(result, "CCUUID");
            obj.CCPOSEntry = Utils.JSON_String(result,"CCPOSENTRY");
            obj.CCPinStatement = Utils.JSON_String(result,"CCPINSTATEMENT");
            obj.CCEMVAppLabel =  Utils.JSON_String(result,"CCEMVAPPLABEL");
            obj.CCEMVAID = Utils.JSON_String(result,"CCEMVAID");
            obj.CCEMVTVR = Utils.JSON_String(result,"CCEMVTVR");
            obj.CCEMVTSI = Utils.JSON_String(result,"CCEMVTSI");
            obj.CCEMVTC =  Utils.JSON_String(result,"CCEMVTC");
            obj.ReconNo = Utils.JSON_String(result,"RECONNO");
        }
        return obj;
    }


    /**
     * Builds a DOCHeader from one document row, or returns null for a null row. The result always
     * carries the session's company and branch, never the row's own CO and BRANCH.
     */
    static public DOCHeader JSON2DOCUMENT(JSONObject result) {
        DOCHeader obj = null;
        if (result != null) {
            obj = new DOCHeader();
            // Company and branch come from GLOBAL_SESSION at the moment of conversion. The session
            // must therefore already hold the account company and branch before this is called.
            // Any CO or BRANCH key in the row is ignored, and a header keeps the session values
            // that were current when it was converted.
            obj.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
            obj.BRANCH = GLOBAL_SESSION.ACCOUNT_BRANCH;
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.REFERENCE = Utils.JSON_String(result, "REFERENCE");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.TRANTIME = Utils.JSON_String(result, "TRANTIME");
            obj.TILLNO = Utils.JSON_String(result, "TILLNO");
            obj.DETAILS = Utils.JSON_String(result, "DETAILS");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.VATINDICATOR = Utils.JSON_String(result, "VATINDICATOR");

            obj.TOTALDISCOUNT = Utils.JSON_Float(result, "TOTALDISCOUNT");
            obj.TOTALVAT = Utils.JSON_Float(result, "TOTALVAT");
            obj.TOTALEXCL = Utils.JSON_Float(result, "TOTALEXCL");
            obj.TOTALINCL = Utils.JSON_Float(result, "TOTALINCL");
            obj.TOTALTAXABLE = Utils.JSON_Float(result, "TOTALTAXABLE");
            obj.TOTALEXEMPT = Utils.JSON_Float(result, "TOTALEXEMPT");
            obj.TOTALCOSTEXCL = Utils.JSON_Float(result, "TOTALCOSTEXCL");
            obj.TOTALCOSTINCL = Utils.JSON_Float(result, "TOTALCOSTINCL");
            obj.PROFIT = Utils.JSON_Float(result, "PROFIT");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.PAYMENTDATE = Utils.JSON_String(result, "PAYMENTDATE");
            obj.NOTES = Utils.JSON_String(result, "NOTES");
            obj.DELIVERYMETHOD = Utils.JSON_String(result, "DELIVERYMETHOD");
            obj.DELIVERYDATE = Utils.JSON_String(result, "DELIVERYDATE");
            obj.DELIVERYADDRESS1 = Utils.JSON_String(result, "DELIVERYADDRESS1");
            obj.DELIVERYADDRESS2 = Utils.JSON_String(result, "DELIVERYADDRESS2");
            obj.DELIVERYADDRESS3 = Utils.JSON_String(result, "DELIVERYADDRESS3");
            obj.DELIVERYADDRESS4 = Utils.JSON_String(result, "DELIVERYADDRESS4");
            obj.DETAILLINES = Utils.JSON_Int(result, "DETAILLINES");
            obj.DEPOSIT = Utils.JSON_Float(result, "DEPOSIT");
            obj.PAID = Utils.JSON_Float(result, "PAID");
            obj.BALANCE = Utils.JSON_Float(result, "BALANCE");
            obj.CASH = Utils.JSON_Float(result, "CASH");
            obj.CHEQUES = Utils.JSON_Float(result, "CHEQUES");
            obj.CREDITCARDS = Utils.JSON_Float(result, "CREDITCARDS");
            obj.VOUCHERS = Utils.JSON_Float(result, "VOUCHERS");
            obj.TRANSFERS = Utils.JSON_Float(result, "TRANSFERS");
            obj.TENDERAMOUNT1 = Utils.JSON_Float(result, "TENDERAMOUNT1");
            obj.TENDERAMOUNT2 = Utils.JSON_Float(result, "TENDERAMOUNT2");
            obj.TENDERAMOUNT3 = Utils.JSON_Float(result, "TENDERAMOUNT3");
            obj.TENDERAMOUNT4 = Utils.JSON_Float(result, "TENDERAMOUNT4");
            obj.TENDERED = Utils.JSON_Float(result, "TENDERED");
            obj.TENDERCHANGE = Utils.JSON_Float(result, "TENDERCHANGE");
            obj.ROUNDINGDOWN = Utils.JSON_Float(result, "ROUNDINGDOWN");
            obj.ROUNDINGUP = Utils.JSON_Float(result, "ROUNDINGUP");
            obj.SCANDATE = Utils.JSON_String(result, "SCANDATE");
            obj.SCANTIME = Utils.JSON_String(result, "SCANTIME");
            obj.SCANUSER = Utils.JSON_String(result, "SCANUSER");
            obj.UFIELD1 = Utils.JSON_String(result, "UFIELD1");
            obj.UFIELD2 = Utils.JSON_String(result, "UFIELD2");
            obj.UFIELD3 = Utils.JSON_String(result, "UFIELD3");
            obj.UFIELD4 = Utils.JSON_String(result, "UFIELD4");
            obj.SALESREP = Utils.JSON_String(result, "SALESREP");
            // Read as an integer here, whereas TempPayments reads the same key as text.
            obj.CASHUPNUMBER = Utils.JSON_Int(result, "CASHUPNUMBER");
            obj.CASHUPDATE = Utils.JSON_String(result, "CASHUPDATE");
            obj.CASHUPTIME = Utils.JSON_String(result, "CASHUPTIME");
            obj.UNALLOCATED = Utils.JSON_String(result, "UNALLOCATED");
            obj.RETURNINVOICE = Utils.JSON_String(result, "RETURNINVOICE");
            obj.REFINV = Utils.JSON_String(result, "REFINV");
            obj.ORDERBY = Utils.JSON_String(result, "ORDERBY");
            obj.PURCHASEORDER = Utils.JSON_String(result, "PURCHASEORDER");
            obj.TERMDAYS = Utils.JSON_Int(result, "TERMDAYS");
            obj.PRINTCOUNT = Utils.JSON_Int(result, "PRINTCOUNT");
            obj.SBO_TIMESTAMP = Utils.JSON_String(result, "SBO_TIMESTAMP");
            obj.EODDATE = Utils.JSON_String(result, "EODDATE");
            obj.SUPERVISOR = Utils.JSON_String(result, "SUPERVISOR");
            obj.SAPDOCNO = Utils.JSON_String(result, "SAPDOCNO");
            obj.SERVERSTATUS = Utils.JSON_String(result, "SERVERSTATUS");
            obj.SERVERDATE = Utils.JSON_String(result, "SERVERDATE");
            obj.SERVERTIME = Utils.JSON_String(result, "SERVERTIME");
            // Aging buckets, from DCURR through DOVER. Each is read independently as a float, and
            // no total or cross-check across them is done here.
            obj.DCURR = Utils.JSON_Float(result, "DCURR");
            obj.D030 = Utils.JSON_Float(result, "D030");
            obj.D060 = Utils.JSON_Float(result, "D060");
            obj.D090 = Utils.JSON_Float(result, "D090");
            obj.D120 = Utils.JSON_Float(result, "D120");
            obj.D150 = Utils.JSON_Float(result, "D150");
            obj.D180 = Utils.JSON_Float(result, "D180");
            obj.DOVER = Utils.JSON_Float(result, "DOVER");
            obj.TOTALLINEDISC = Utils.JSON_Float(result, "TOTALLINEDISC");
            obj.TOTALREBAMNT = Utils.JSON_Float(result, "TOTALREBAMNT");
            obj.WEIGHT = Utils.JSON_Float(result, "WEIGHT");
            obj.CASES = Utils.JSON_Float(result, "CASES");
            obj.PALLETS = Utils.JSON_Float(result, "PALLETS");
            obj.DIMENSIONS = Utils.JSON_Float(result, "DIMENSIONS");
            obj.DRCR = Utils.JSON_String(result, "DRCR");
            obj.DETAILLINES = Utils.JSON_Int(result, "DETAILLINES");
            obj.TOTALDISCOUNT = Utils.JSON_Float(result, "TOTALDISCOUNT");
            obj.FINALTOTAL = Utils.JSON_Float(result, "FINALTOTAL");
            obj.MANPROFIT = Utils.JSON_Float(result, "MANPROFIT");
            obj.MANDISCOUNT = Utils.JSON_Float(result, "MANDISCOUNT");
            obj.MANVAT = Utils.JSON_Float(result, "MANVAT");
            obj.MANTOTAL = Utils.JSON_Float(result, "MANTOTAL");
            obj.VERSION = Utils.JSON_String(result, "VERSION");
            obj.SCANUSER = Utils.JSON_String(result, "SCANUSER");
            obj.SCANDATE = Utils.JSON_String(result, "SCANDATE");
            obj.SCANTIME = Utils.JSON_String(result, "SCANTIME");
            obj.SourceBranch = Utils.JSON_String(result,"SOURCEBRANCH");
            obj.InUse = Utils.JSON_String(result,"INUSE");
            obj.CellPhone = Utils.JSON_String(result,"CELLPHONE");
            obj.DocDiscVAT = Utils.JSON_Float(result,"DOCDISCVAT");
            obj.DropSafe = Utils.JSON_Float(result,"DROPSAFE");
            obj.DispatchBranch = Utils.JSON_String(result,"DISPATCHBRANCH");
            obj.OnlineAccount = Utils.JSON_String(result,"ONLINEACCOUNT");
            obj.Wallets = Utils.JSON_Float(result,"WALLETS");
            obj.LoyaltyPnts = Utils.JSON_Int(result,"LOYALTYPNTS");

        }
        return obj;
    }

    /**
     * Builds a DEBRecureHdr from one recurring-document header row, or returns null for a null
     * row. Unlike JSON2DOCUMENT, CO and BRANCH are taken from the row itself rather than from the
     * session.
     */
    static public DEBRecureHdr JSON2RECUREHDR(JSONObject result) {
        DEBRecureHdr obj = null;
        if (result != null) {
            obj = new DEBRecureHdr();

            obj.RecID = Utils.JSON_Int(result,"RECID");
            obj.CO = Utils.JSON_String(result,"CO");
            obj.Branch = Utils.JSON_String(result,"BRANCH");
            obj.DocNo = Utils.JSON_String(result,"DOCNO");
            obj.Account = Utils.JSON_String(result,"ACCOUNT");
            obj.Name = Utils.JSON_String(result,"NAME");
            obj.Status = Utils.JSON_String(result,"STATUS");
            obj.Frequency = Utils.JSON_String(result,"FREQUENCY");
            obj.DayNo = Utils.JSON_Int(result,"DAYNO");
            obj.AutoGenerate = Utils.JSON_String(result,"AUTOGENERATE");
            obj.LastGenDate = Utils.JSON_String(result,"LASTGENDATE");
            obj.LastGenTime = Utils.JSON_String(result,"LASTGENTIME");
            obj.LastGenTxTp = Utils.JSON_String(result,"LASTGENTXTP");
            obj.LastGenDocNo = Utils.JSON_String(result,"LASTGENDOCNO");
            obj.VATIndicator = Utils.JSON_String(result,"VATINDICATOR");
            obj.TotalVAT = Utils.JSON_Float(result,"TOTALVAT");
            obj.TotalExcl = Utils.JSON_Float(result,"TOTALEXCL");
            obj.TotalIncl = Utils.JSON_Float(result,"TOTALINCL");
            obj.TotalTaxable = Utils.JSON_Float(result,"TOTALTAXABLE");
            obj.TotalExempt = Utils.JSON_Float(result,"TOTALEXCEMPT");
            obj.DTODate = Utils.JSON_String(result,"DTODATE");
            obj.DTOTime = Utils.JSON_String(result,"DTOTIME");
            obj.DTOUser = Utils.JSON_String(result,"DTOUSER");
            obj.DTOMacID = Utils.JSON_String(result,"DTOMACID");
            obj.SAPDocNo = Utils.JSON_String(result,"SAPDOCNO");
            obj.Reference = Utils.JSON_String(result,"REFERENCE");

        }
        return obj;
    }

    /**
     * Builds one DEBRecureDetl line from a recurring-document detail row, or returns null for a
     * null row. A line is tied to its header only through the CO, Branch, DocNo and Account values
     * read here. No reference between the two objects is set.
     */
    static public DEBRecureDetl JSON2RECUREDET(JSONObject result) {
        DEBRecureDetl obj = null;

        if (result != null) {
            obj = new DEBRecureDetl();

            // Unlike the document header, the detail line keeps its own RECID, CO and BRANCH from
            // the row.
            obj.RecID = Utils.JSON_Int(result,"RECID");
            obj.CO = Utils.JSON_String(result,"CO");
            obj.Branch = Utils.JSON_String(result,"BRANCH");
            obj.DocNo = Utils.JSON_String(result,"DOCNO");
            obj.Account = Utils.JSON_String(result,"ACCOUNT");
            obj.LineNo = Utils.JSON_Int(result,"LINENO");
            obj.StockCode = Utils.JSON_String(result,"STOCKCODE");
            obj.LinkCode = Utils.JSON_String(result,"LINKCODE");
            obj.StockType = Utils.JSON_String(result,"STOCKTYPE");
            obj.Description1 = Utils.JSON_String(result,"DESCRIPTION1");
            obj.Description2 = Utils.JSON_String(result,"DESCRIPTION2");
            obj.Quantity = Utils.JSON_Float(result,"QUANTITY");
            obj.LinkQty = Utils.JSON_Float(result,"LINKQTY");
            obj.Price = Utils.JSON_Float(result,"PRICE");
            obj.PriceExcl = Utils.JSON_Float(result,"PRICEEXCL");
            obj.PriceIncl = Utils.JSON_Float(result,"PRICEINCL");
            obj.LineVAT = Utils.JSON_Float(result,"LINEVAT");
            obj.LineTotal = Utils.JSON_Float(result,"LINETOTAL");
            obj.LineTotalExcl = Utils.JSON_Float(result,"LINETOTALEXCL");
            obj.LineTotalIncl = Utils.JSON_Float(result,"LINETOTALINCL");
            obj.VATCode = Utils.JSON_String(result,"VATCODE");
            obj.VATRate = Utils.JSON_Float(result,"VATRATE");
            obj.DTODate = Utils.JSON_String(result,"DTODATE");
            obj.DTOTime = Utils.JSON_String(result,"DTOTIME");
            obj.DTOUser = Utils.JSON_String(result,"DTOUSER");
            obj.DTOMacID = Utils.JSON_String(result,"DTOMACID");
            obj.SAPDocNo = Utils.JSON_String(result,"SAPDOCNO");

        }
        return obj;
    }
}
