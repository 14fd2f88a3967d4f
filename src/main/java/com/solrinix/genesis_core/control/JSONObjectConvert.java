/*
 * Turns single JSON rows into the application's model records, with one static method per record
 * type and no state of its own. Every method has the same shape: a null JSONObject gives back
 * null; otherwise a new record is created and each field is filled by one Utils.JSON_String,
 * JSON_Float or JSON_Int call with an upper-case key, so the helper on each line fixes the form a
 * field takes. There are three kinds of exception. JSON2DOCUMENT takes company and branch from
 * GLOBAL_SESSION, so the session must be filled before that method runs. JSON2DEBDISPHDR and
 * JSON2DISPATCHGRID patch one field after reading it. The ComboItem builders at the end pour
 * different columns into the generic title, subtext and recid slots.
 */
package com.solrinix.genesis_core.control;

import com.solrinix.genesis_core.model.DEBDISPHDR;
import com.solrinix.genesis_core.model.DEBDISPINV;
import com.solrinix.genesis_core.model.GLCAT;
import com.solrinix.genesis_core.model.GLGAccMaster;
import com.solrinix.genesis_core.model.GLTXAN;
import com.solrinix.genesis_core.model.MOSTSOLDSTOCK;
import com.solrinix.genesis_core.model.POSDAILYSUMMARY;
import com.solrinix.genesis_core.model.TOPCREDITOR;
import com.solrinix.genesis_core.model.TOPDEBTORS;
import org.json.JSONObject;
import com.solrinix.genesis_core.model.DEBDISPDET;
import com.solrinix.genesis_core.model.DispatchGrid;
import com.solrinix.genesis_core.model.WKSOrdCourier;
import com.solrinix.genesis_core.model.WKSOrdDetl;
import com.solrinix.genesis_core.model.WKSOrdHdr;
import com.solrinix.genesis_core.model.WKSOrdLog;
import com.solrinix.genesis_core.model.WKSOrdParties;
import com.solrinix.genesis_core.model.WKSOrdSuppRepair;
import com.solrinix.genesis_core.model.WKSQuoteDetl;
import com.solrinix.genesis_core.model.WKSTechnician;
import com.solrinix.genesis_core.model.DEBRecureDetl;
import com.solrinix.genesis_core.model.DEBRecureHdr;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.TempPayments;
import com.solrinix.genesis_core.model.TempSerials;
import com.solrinix.genesis_core.model.CRDMASTER;
import com.solrinix.genesis_core.model.CodeMaster;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.DEBContact;
import com.solrinix.genesis_core.model.DEBMaster;
import com.solrinix.genesis_core.model.DEBOnlineCustMst;
import com.solrinix.genesis_core.model.DEBPREAUTH;
import com.solrinix.genesis_core.model.DEBTxan;
import com.solrinix.genesis_core.model.DOCDetails;
import com.solrinix.genesis_core.model.DeliveryTrip;
import com.solrinix.genesis_core.model.DeliveryTripDetl;
import com.solrinix.genesis_core.model.DeliveryTripLog;
import com.solrinix.genesis_core.model.FLTEMPLOYEES;
import com.solrinix.genesis_core.model.FLTVEHICLES;
import com.solrinix.genesis_core.model.GENURL;
import com.solrinix.genesis_core.model.GenApps;
import com.solrinix.genesis_core.model.POSTillMaster;
import com.solrinix.genesis_core.model.POSVIPRewardDet;
import com.solrinix.genesis_core.model.POSVoucher;
import com.solrinix.genesis_core.model.PROMO_COMBO_HDR;
import com.solrinix.genesis_core.model.PROMO_COMBO_PRICE;
import com.solrinix.genesis_core.model.PROMO_CONTRACT_SUPPLIER;
import com.solrinix.genesis_core.model.PROMO_VARIANT_HDR;
import com.solrinix.genesis_core.model.PROMO_VARIANT_PRICE;
import com.solrinix.genesis_core.model.PURORDHeader;
import com.solrinix.genesis_core.model.PUROrdDet;
import com.solrinix.genesis_core.model.STKAltBarcodes;
import com.solrinix.genesis_core.model.STKCprDet;
import com.solrinix.genesis_core.model.STKDocHead;
import com.solrinix.genesis_core.model.STKGRVHeader;
import com.solrinix.genesis_core.model.STKGrvDetl;
import com.solrinix.genesis_core.model.STKLIVE;
import com.solrinix.genesis_core.model.STKPrice;
import com.solrinix.genesis_core.model.STKSerialMst;
import com.solrinix.genesis_core.model.STKTakeHead;
import com.solrinix.genesis_core.model.SVMJobDetails;
import com.solrinix.genesis_core.model.SVMJobHeader;
import com.solrinix.genesis_core.model.SVMTIMESHEETCATS;
import com.solrinix.genesis_core.model.SVMTechBillCodes;
import com.solrinix.genesis_core.model.SVMTechMaster;
import com.solrinix.genesis_core.model.SVMTimeSheet;
import com.solrinix.genesis_core.model.SYSWH;
import com.solrinix.genesis_core.model.StkLastSale;
import com.solrinix.genesis_core.model.StkMaster;
import com.solrinix.genesis_core.model.SysBranch;
import com.solrinix.genesis_core.model.SysCardDevice;
import com.solrinix.genesis_core.model.SysCompany;
import com.solrinix.genesis_core.model.SysSalesRep;
import com.solrinix.genesis_core.model.SysTax;
import com.solrinix.genesis_core.model.SysTender;
import com.solrinix.genesis_core.model.SysTxTp;
import com.solrinix.genesis_core.model.SysUser;
import com.solrinix.genesis_core.model.SysUserGroup;
import com.solrinix.genesis_core.model.TakeStockFile;
import com.solrinix.genesis_core.model.VIPMembers;
import com.solrinix.genesis_core.model.WKSCheckListHdr;
import com.solrinix.genesis_core.model.WKSLocation;
import com.solrinix.genesis_core.model.WKSNotesTemplates;
import com.solrinix.genesis_core.model.WKSOrdCheckList;
import com.solrinix.genesis_core.model.WKSOrdDiary;
import com.solrinix.genesis_core.model.WKSQuoteHdr;
import com.solrinix.genesis_core.model.WKSStatus;
import com.solrinix.genesis_core.model.WKSVehicles;

/**
 * Declares no fields and no constructor, so every converter is a pure static call. Callers can use
 * these methods in any order. The only outside state any of them reads is GLOBAL_SESSION, in
 * JSON2DOCUMENT.
 */
public class JSONObjectConvert {

    /**
     * Builds a POSDAILYSUMMARY from one row. Every figure is read through JSON_Float, including
     * counters such as SLIPCNT, SLIPLINES, SLIPITEMCNT, LBCUSTCNT, LBNEW and LBINVCNT. So these
     * counters take whatever form JSON_Float yields rather than whole numbers, and code that shows
     * them as counts must round or cast them itself.
     */
    public static POSDAILYSUMMARY JSON2POSDAILYSUMMARY(JSONObject result) {
        // Starts as null so that a null row skips the whole block and the method hands back null
        // instead of an empty summary. Callers must therefore check the result before reading any
        // field.
        POSDAILYSUMMARY obj = null;
        if (result != null) {
            obj = new POSDAILYSUMMARY();
            // The cash-sale group is the first of four parallel blocks: CASHSALE, CASHRETN,
            // ACCSALE and ACCRETN. Each block reads the same nine suffixes in the same order
            // (EXCL, INCL, VAT, COSTEXCL, COSTINCL, PRFT, GP, REBATES, NETGP). A suffix added to
            // one block has to be added to the other three to keep them parallel.
            obj.CASHSALEEXCL = Utils.JSON_Float(result, "CASHSALEEXCL");
            obj.CASHSALEINCL = Utils.JSON_Float(result, "CASHSALEINCL");
            obj.CASHSALEVAT = Utils.JSON_Float(result, "CASHSALEVAT");
            obj.CASHSALECOSTEXCL = Utils.JSON_Float(result, "CASHSALECOSTEXCL");
            obj.CASHSALECOSTINCL = Utils.JSON_Float(result, "CASHSALECOSTINCL");
            // Profit and GP are copied as sent and not worked out from the sale and cost figures
            // above. A row with CASHSALEEXCL 100 and CASHSALECOSTEXCL 60 keeps whatever
            // CASHSALEPRFT the row carries, even if that is not 40.
            obj.CASHSALEPRFT = Utils.JSON_Float(result, "CASHSALEPRFT");
            obj.CASHSALEGP = Utils.JSON_Float(result, "CASHSALEGP");
            obj.CASHSALEREBATES = Utils.JSON_Float(result, "CASHSALEREBATES");
            obj.CASHSALENETGP = Utils.JSON_Float(result, "CASHSALENETGP");
            // Start of the cash-return block, with the same nine suffixes as the cash-sale block.
            // Returns and sales are kept in separate fields, and nothing here nets one against the
            // other.
            obj.CASHRETNEXCL = Utils.JSON_Float(result, "CASHRETNEXCL");
            obj.CASHRETNINCL = Utils.JSON_Float(result, "CASHRETNINCL");
            obj.CASHRETNVAT = Utils.JSON_Float(result, "CASHRETNVAT");
            obj.CASHRETNCOSTEXCL = Utils.JSON_Float(result, "CASHRETNCOSTEXCL");
            obj.CASHRETNCOSTINCL = Utils.JSON_Float(result, "CASHRETNCOSTINCL");
            obj.CASHRETNPRFT = Utils.JSON_Float(result, "CASHRETNPRFT");
            obj.CASHRETNGP = Utils.JSON_Float(result, "CASHRETNGP");
            obj.CASHRETNREBATES = Utils.JSON_Float(result, "CASHRETNREBATES");
            obj.CASHRETNNETGP = Utils.JSON_Float(result, "CASHRETNNETGP");
            // Start of the account-sale block. Its layout mirrors the cash-sale block, so a report
            // can pair CASHSALEEXCL with ACCSALEEXCL and so on without any key mapping.
            obj.ACCSALEEXCL = Utils.JSON_Float(result, "ACCSALEEXCL");
            obj.ACCSALEINCL = Utils.JSON_Float(result, "ACCSALEINCL");
            obj.ACCSALEVAT = Utils.JSON_Float(result, "ACCSALEVAT");
            obj.ACCSALECOSTEXCL = Utils.JSON_Float(result, "ACCSALECOSTEXCL");
            obj.ACCSALECOSTINCL = Utils.JSON_Float(result, "ACCSALECOSTINCL");
            obj.ACCSALEPRFT = Utils.JSON_Float(result, "ACCSALEPRFT");
            obj.ACCSALEGP = Utils.JSON_Float(result, "ACCSALEGP");
            obj.ACCSALEREBATES = Utils.JSON_Float(result, "ACCSALEREBATES");
            obj.ACCSALENETGP = Utils.JSON_Float(result, "ACCSALENETGP");
            // Start of the account-return block, the last of the four parallel groups. It is
            // followed by single figures that have no cash or account split.
            obj.ACCRETNEXCL = Utils.JSON_Float(result, "ACCRETNEXCL");
            obj.ACCRETNINCL = Utils.JSON_Float(result, "ACCRETNINCL");
            obj.ACCRETNVAT = Utils.JSON_Float(result, "ACCRETNVAT");
            obj.ACCRETNCOSTEXCL = Utils.JSON_Float(result, "ACCRETNCOSTEXCL");
            obj.ACCRETNCOSTINCL = Utils.JSON_Float(result, "ACCRETNCOSTINCL");
            obj.ACCRETNPRFT = Utils.JSON_Float(result, "ACCRETNPRFT");
            obj.ACCRETNGP = Utils.JSON_Float(result, "ACCRETNGP");
            obj.ACCRETNREBATES = Utils.JSON_Float(result, "ACCRETNREBATES");
            obj.ACCRETNNETGP = Utils.JSON_Float(result, "ACCRETNNETGP");
            // From ACCPAYMENTS on, the fields are standalone totals: payments, the tax split,
            // discounts, slip statistics and rounding. None of them is derived from the four
            // groups above, so they can disagree with those groups if the row does.
            obj.ACCPAYMENTS = Utils.JSON_Float(result, "ACCPAYMENTS");
            obj.SALESEXEMPT = Utils.JSON_Float(result, "SALESEXEMPT");
            obj.SALESTAXABLE = Utils.JSON_Float(result, "SALESTAXABLE");
            obj.DISCOUNT = Utils.JSON_Float(result, "DISCOUNT");
            obj.SLIPCNT = Utils.JSON_Float(result, "SLIPCNT");
            obj.SLIPLINES = Utils.JSON_Float(result, "SLIPLINES");
            obj.SLIPITEMCNT = Utils.JSON_Float(result, "SLIPITEMCNT");
            // SLIPAVGVALUE and SLIPAVGPROFIT are taken as given, not divided out from the other
            // fields. A row with 10 slips and a total of 500 still keeps whatever average the row
            // carries.
            obj.SLIPAVGVALUE = Utils.JSON_Float(result, "SLIPAVGVALUE");
            obj.SLIPAVGPROFIT = Utils.JSON_Float(result, "SLIPAVGPROFIT");
            // The LB-prefixed keys form their own small group of count and value fields.
            // LBCUSTCNT, LBNEW and LBINVCNT go through JSON_Float like the money values in this
            // group.
            obj.LBCUSTCNT = Utils.JSON_Float(result, "LBCUSTCNT");
            obj.LBNEW = Utils.JSON_Float(result, "LBNEW");
            obj.LBINVCNT = Utils.JSON_Float(result, "LBINVCNT");
            obj.LBINVVALUE = Utils.JSON_Float(result, "LBINVVALUE");
            obj.LBPAYMENTS = Utils.JSON_Float(result, "LBPAYMENTS");
            // ROUNDINGUP and ROUNDINGDOWN are two separate fields, not one signed figure. Code
            // that needs the net rounding must combine the two itself.
            obj.ROUNDINGUP = Utils.JSON_Float(result, "ROUNDINGUP");
            obj.ROUNDINGDOWN = Utils.JSON_Float(result, "ROUNDINGDOWN");
            obj.CHARITY = Utils.JSON_Float(result, "CHARITY");
            // The stock movement totals STKRECEIPTS, STKRETURNS and STKADJUST are read as plain
            // floats, with no sign convention applied here.
            obj.STKRECEIPTS = Utils.JSON_Float(result, "STKRECEIPTS");
            obj.STKRETURNS = Utils.JSON_Float(result, "STKRETURNS");
            obj.STKADJUST = Utils.JSON_Float(result, "STKADJUST");
            obj.DEBPAYMENTS = Utils.JSON_Float(result, "DEBPAYMENTS");
            // Debtor and creditor balances come in three numbered groups each (DEBBALGROUP1 to 3
            // and CRDBALGROUP1 to 3). The numbering is positional, so a fourth group in the reply
            // would be ignored until a field and a line are added for it.
            obj.DEBBALGROUP1 = Utils.JSON_Float(result, "DEBBALGROUP1");
            obj.DEBBALGROUP2 = Utils.JSON_Float(result, "DEBBALGROUP2");
            obj.DEBBALGROUP3 = Utils.JSON_Float(result, "DEBBALGROUP3");
            obj.CRDPAYMENTS = Utils.JSON_Float(result, "CRDPAYMENTS");
            obj.CRDBALGROUP1 = Utils.JSON_Float(result, "CRDBALGROUP1");
            obj.CRDBALGROUP2 = Utils.JSON_Float(result, "CRDBALGROUP2");
            obj.CRDBALGROUP3 = Utils.JSON_Float(result, "CRDBALGROUP3");
            // CASHONHAND and the GLG totals close the record. The GLGTENDER1 to 4 clearing keys
            // line up with the four numbered tender slots used elsewhere in this class.
            obj.CASHONHAND = Utils.JSON_Float(result, "CASHONHAND");
            obj.GLGBANKTOTAL = Utils.JSON_Float(result, "GLGBANKTOTAL");
            obj.GLGCASHCLEARING = Utils.JSON_Float(result, "GLGCASHCLEARING");
            obj.GLGCHEQCLEARING = Utils.JSON_Float(result, "GLGCHEQCLEARING");
            obj.GLGCARDCLEARING = Utils.JSON_Float(result, "GLGCARDCLEARING");
            obj.GLGVOUCHCLEARING = Utils.JSON_Float(result, "GLGVOUCHCLEARING");
            obj.GLGTENDER1CLEARING = Utils.JSON_Float(result, "GLGTENDER1CLEARING");
            obj.GLGTENDER2CLEARING = Utils.JSON_Float(result, "GLGTENDER2CLEARING");
            obj.GLGTENDER3CLEARING = Utils.JSON_Float(result, "GLGTENDER3CLEARING");
            obj.GLGTENDER4CLEARING = Utils.JSON_Float(result, "GLGTENDER4CLEARING");
        }
        return obj;
    }

    /**
     * Builds a MOSTSOLDSTOCK row. NOOFBOX is the only numeric field read through JSON_Int; every
     * quantity, money and weight value goes through JSON_Float. JSON2DEBDISPDET reads the same
     * NOOFBOX key through JSON_Float, so the two records may hold it in different numeric forms.
     */
    public static MOSTSOLDSTOCK JSON2MOSTSOLDSTOCK(JSONObject result) {
        MOSTSOLDSTOCK obj = null;
        if (result != null) {
            obj = new MOSTSOLDSTOCK();
            // STOCKCODE and DESCRIPTION1 are the only text fields. All other keys in this method
            // are numeric.
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.LINEDISCOUNT = Utils.JSON_Float(result, "LINEDISCOUNT");
            obj.LINKQTY = Utils.JSON_Float(result, "LINKQTY");
            // LINETOTAL, LINETOTALINCL and LINETOTALEXCL are three separate readings. None is
            // computed from another, so all three must be present in the row to be filled.
            obj.LINETOTAL = Utils.JSON_Float(result, "LINETOTAL");
            obj.LINETOTALINCL = Utils.JSON_Float(result, "LINETOTALINCL");
            obj.LINETOTALEXCL = Utils.JSON_Float(result, "LINETOTALEXCL");
            obj.TOTALCOSTEXCL = Utils.JSON_Float(result, "TOTALCOSTEXCL");
            obj.TOTALCOSTINCL = Utils.JSON_Float(result, "TOTALCOSTINCL");
            // PROFIT is copied as sent. It is not recomputed from LINETOTALEXCL minus
            // TOTALCOSTEXCL.
            obj.PROFIT = Utils.JSON_Float(result, "PROFIT");
            obj.WEIGHT = Utils.JSON_Float(result, "WEIGHT");
            obj.NOOFBOX = Utils.JSON_Int(result, "NOOFBOX");
            // DISPATCHQTY and REBAMNT finish the row. Both use the float helper, so fractional
            // quantities survive.
            obj.DISPATCHQTY = Utils.JSON_Float(result, "DISPATCHQTY");
            obj.REBAMNT = Utils.JSON_Float(result, "REBAMNT");
        }
        return obj;
    }

    /**
     * Builds a TOPDEBTORS row. ACCOUNT and NAME are text and DETAILLINES is the one JSON_Int
     * field; everything else is a money or points figure read as a float. The tender and rounding
     * keys are the same names that JSON2DOCUMENT reads, so both records carry the same totals
     * layout.
     */
    public static TOPDEBTORS JSON2TOPDEBTORS(JSONObject result) {
        TOPDEBTORS obj = null;
        if (result != null) {
            obj = new TOPDEBTORS();
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.NAME = Utils.JSON_String(result, "NAME");
            // Discount, tax and the EXCL, INCL, TAXABLE and EXEMPT totals are copied
            // independently. No check ties TOTALINCL to TOTALEXCL plus TOTALVAT.
            obj.DOCDISCOUNT = Utils.JSON_Float(result, "DOCDISCOUNT");
            obj.TOTALVAT = Utils.JSON_Float(result, "TOTALVAT");
            obj.TOTALEXCL = Utils.JSON_Float(result, "TOTALEXCL");
            obj.TOTALINCL = Utils.JSON_Float(result, "TOTALINCL");
            obj.TOTALTAXABLE = Utils.JSON_Float(result, "TOTALTAXABLE");
            obj.TOTALEXEMPT = Utils.JSON_Float(result, "TOTALEXEMPT");
            obj.TOTALCOSTEXCL = Utils.JSON_Float(result, "TOTALCOSTEXCL");
            obj.TOTALCOSTINCL = Utils.JSON_Float(result, "TOTALCOSTINCL");
            obj.PROFIT = Utils.JSON_Float(result, "PROFIT");
            obj.BALANCE = Utils.JSON_Float(result, "BALANCE");
            // Payment breakdown: cash, cheques, cards, vouchers, transfers and the four numbered
            // TENDERAMOUNT slots. The slot number is the only link to a tender type, so the slots
            // must stay in order.
            obj.CASH = Utils.JSON_Float(result, "CASH");
            obj.CHEQUES = Utils.JSON_Float(result, "CHEQUES");
            obj.CREDITCARDS = Utils.JSON_Float(result, "CREDITCARDS");
            obj.VOUCHERS = Utils.JSON_Float(result, "VOUCHERS");
            obj.TRANSFERS = Utils.JSON_Float(result, "TRANSFERS");
            obj.TENDERAMOUNT1 = Utils.JSON_Float(result, "TENDERAMOUNT1");
            obj.TENDERAMOUNT2 = Utils.JSON_Float(result, "TENDERAMOUNT2");
            obj.TENDERAMOUNT3 = Utils.JSON_Float(result, "TENDERAMOUNT3");
            obj.TENDERAMOUNT4 = Utils.JSON_Float(result, "TENDERAMOUNT4");
            // TENDERED and TENDERCHANGE are stored as sent. Change is not derived from TENDERED
            // minus FINALTOTAL.
            obj.TENDERED = Utils.JSON_Float(result, "TENDERED");
            obj.TENDERCHANGE = Utils.JSON_Float(result, "TENDERCHANGE");
            obj.ROUNDINGDOWN = Utils.JSON_Float(result, "ROUNDINGDOWN");
            obj.ROUNDINGUP = Utils.JSON_Float(result, "ROUNDINGUP");
            // DETAILLINES is read through JSON_Int, unlike LOYALTYPNTS below, which this method
            // reads as a float. JSON2DOCUMENT reads LOYALTYPNTS as an int.
            obj.DETAILLINES = Utils.JSON_Int(result, "DETAILLINES");
            obj.TOTALDISCOUNT = Utils.JSON_Float(result, "TOTALDISCOUNT");
            obj.FINALTOTAL = Utils.JSON_Float(result, "FINALTOTAL");
            obj.DROPSAFE = Utils.JSON_Float(result, "DROPSAFE");
            obj.WALLETS = Utils.JSON_Float(result, "WALLETS");
            // LOYALTYPNTS goes through JSON_Float in this record, so fractional points from the
            // server are kept rather than cut off.
            obj.LOYALTYPNTS = Utils.JSON_Float(result, "LOYALTYPNTS");
            obj.TRANSPORT = Utils.JSON_Float(result, "TRANSPORT");
        }
        return obj;
    }

    /**
     * Builds a TOPCREDITOR, despite the plural method name. ACCOUNT and NAME are text and every
     * other key is read as a float. The DOC, GRV, INV and TONNAGE keys match those that
     * JSON2GRVHEADER reads, so figures from the two records can be compared field by field.
     */
    public static TOPCREDITOR JSON2TOPCREDITORS(JSONObject result) {
        TOPCREDITOR obj = null;
        if (result != null) {
            obj = new TOPCREDITOR();
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.NAME = Utils.JSON_String(result, "NAME");
            // The document totals (DOCDISCOUNT, DOCTOTALINCL, DOCTOTALEXCL, DOCTAX) are copied as
            // received, with no tax derivation.
            obj.DOCDISCOUNT = Utils.JSON_Float(result, "DOCDISCOUNT");
            obj.DOCTOTALINCL = Utils.JSON_Float(result, "DOCTOTALINCL");
            obj.DOCTOTALEXCL = Utils.JSON_Float(result, "DOCTOTALEXCL");
            obj.DOCTAX = Utils.JSON_Float(result, "DOCTAX");
            // The GRV totals and discount are a second, separate set of figures. Nothing here
            // compares them with the document totals.
            obj.GRVTOTALEXCL = Utils.JSON_Float(result, "GRVTOTALEXCL");
            obj.GRVTOTALINCL = Utils.JSON_Float(result, "GRVTOTALINCL");
            obj.GRVTAX = Utils.JSON_Float(result, "GRVTAX");
            obj.GRVDISCOUNT = Utils.JSON_Float(result, "GRVDISCOUNT");
            // INVTOTAL and INVTAX are a third set, followed by the tally and return figures. Each
            // is a direct copy.
            obj.INVTOTAL = Utils.JSON_Float(result, "INVTOTAL");
            obj.INVTAX = Utils.JSON_Float(result, "INVTAX");
            obj.GRVTALLYEXCL = Utils.JSON_Float(result, "GRVTALLYEXCL");
            obj.GRVTALLYINCL = Utils.JSON_Float(result, "GRVTALLYINCL");
            obj.GRVRETURNSEXCL = Utils.JSON_Float(result, "GRVRETURNSEXCL");
            obj.GRVRETURNSVAT = Utils.JSON_Float(result, "GRVRETURNSVAT");
            // The tonnage rebate figures come in both EXCL and INCL forms. Neither is computed
            // from the other.
            obj.TONNAGEREBEXCL = Utils.JSON_Float(result, "TONNAGEREBEXCL");
            obj.TONNAGEREBINCL = Utils.JSON_Float(result, "TONNAGEREBINCL");
        }
        return obj;
    }

    /**
     * Builds a GLGAccMaster. The GLACCNO key is read through JSON_Int, while JSON2GLTXAN reads the
     * same key as a string, so code matching ledger lines to accounts must convert one side.
     */
    public static GLGAccMaster JSON2GLGACCMASTER(JSONObject result) {
        GLGAccMaster obj = null;
        if (result != null) {
            obj = new GLGAccMaster();
            // CO is read from the row here. This differs from JSON2DOCUMENT, which takes the
            // company from the session.
            obj.CO = Utils.JSON_String(result, "CO");
            obj.GLAccNo = Utils.JSON_Int(result, "GLACCNO");
            // DESCRIPTION, ACCTYPE and GLCATEGORY are text. GLCATEGORY is the same key
            // JSON2GLCATEGORY reads, which allows accounts to be grouped under categories.
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.AccType = Utils.JSON_String(result, "ACCTYPE");
            obj.GLCategory = Utils.JSON_String(result, "GLCATEGORY");
            // The ALLOW flags and CONTROLACC are kept as strings exactly as sent. No boolean
            // conversion happens here, so callers compare against the literal flag values.
            obj.AllowJnls = Utils.JSON_String(result, "ALLOWJNLS");
            obj.AllowVAT = Utils.JSON_String(result, "ALLOWVAT");
            obj.AllowCode = Utils.JSON_String(result, "ALLOWCODE");
            obj.ControlAcc = Utils.JSON_String(result, "CONTROLACC");
            // GROUPDESCRIPTION and CAT_DESC are display text carried alongside the account. They
            // are not looked up from any other record.
            obj.GroupDescription = Utils.JSON_String(result, "GROUPDESCRIPTION");
            obj.CAT_DESC = Utils.JSON_String(result, "CAT_DESC");
        }
        return obj;
    }

    /**
     * Builds a GLTXAN line. GLACCNO and GLTRACE are read as strings here, while JSON2DEBTOR_TXAN
     * and JSON2GLGACCMASTER read the same keys through JSON_Int, so joins across these records
     * need a conversion.
     */
    public static GLTXAN JSON2GLTXAN(JSONObject result) {
        GLTXAN obj = null;
        if (result != null) {
            obj = new GLTXAN();
            obj.GLACCNO = Utils.JSON_String(result, "GLACCNO");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.GLTRACE = Utils.JSON_String(result, "GLTRACE");
            // DEBIT, CREDIT and AMOUNT are three independent floats. AMOUNT is not computed as
            // DEBIT minus CREDIT, so a row with DEBIT 50 and CREDIT 20 keeps whatever AMOUNT it
            // carries.
            obj.DEBIT = Utils.JSON_Float(result, "DEBIT");
            obj.CREDIT = Utils.JSON_Float(result, "CREDIT");
            obj.AMOUNT = Utils.JSON_Float(result, "AMOUNT");
            // CAT_DESC and GROUPDESCRIPTION use the same keys as JSON2GLGACCMASTER, so the two
            // records label accounts alike.
            obj.CAT_DESC = Utils.JSON_String(result, "CAT_DESC");
            obj.GROUPDESCRIPTION = Utils.JSON_String(result, "GROUPDESCRIPTION");
        }
        return obj;
    }

    /**
     * Builds a GLCAT category. DISPLAYSEQ, FROMACCOUNT and TOACCOUNT are read through JSON_Int,
     * the same helper JSON2GLGACCMASTER uses for GLACCNO, so these values and account numbers
     * share one numeric form.
     */
    public static GLCAT JSON2GLCATEGORY(JSONObject result) {
        GLCAT obj = null;
        if (result != null) {
            obj = new GLCAT();
            // The text fields CO, DESCRIPTION, ACCTYPE and GLCATEGORY are read before the numeric
            // ones. Their order has no effect on the result, because each line reads its own key.
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.AccType = Utils.JSON_String(result, "ACCTYPE");
            obj.GLCategory = Utils.JSON_String(result, "GLCATEGORY");
            // DisplaySeq is an int, so sorting categories by it is a numeric sort. A category with
            // sequence 10 comes after one with sequence 9.
            obj.DisplaySeq = Utils.JSON_Int(result, "DISPLAYSEQ");
            obj.FromAccount = Utils.JSON_Int(result, "FROMACCOUNT");
            obj.ToAccount = Utils.JSON_Int(result, "TOACCOUNT");
        }
        return obj;
    }

    /**
     * Builds a DEBDISPINV row. RECID is the only JSON_Int field; every other key, including the
     * DOCDATE, DTODATE and DTOTIME values, is kept as a string with no date parsing.
     */
    public static DEBDISPINV JSON2DEBDISPINV(JSONObject result) {
        DEBDISPINV obj = null;
        if (result != null) {
            obj = new DEBDISPINV();
            // RECID fills recID, which carries a lower-case prefix in this model. The other
            // converters in the file vary between recID, RecID and RECID, so field names do not
            // follow one pattern.
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.NAME = Utils.JSON_String(result, "NAME");
            // DOCDATE and STATUS are plain strings. Any date comparison or status test has to be
            // done by the caller on the raw text.
            obj.DOCDATE = Utils.JSON_String(result, "DOCDATE");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
            // TELEPHONE is the last field read. It is the only contact detail this record takes
            // from the row.
            obj.TELEPHONE = Utils.JSON_String(result, "TELEPHONE");
        }
        return obj;
    }

    /**
     * Builds a DEBDISPHDR and, after reading, fills in FROMBRANCH from BRANCH when the row leaves
     * it empty. DISPATCHNO, PRINTCOUNT, IBTNO and DETAILLINES are read through JSON_Int; all other
     * keys are strings.
     */
    public static DEBDISPHDR JSON2DEBDISPHDR(JSONObject result) {
        DEBDISPHDR obj = null;
        if (result != null) {
            obj = new DEBDISPHDR();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            // BRANCH has to be read before the FROMBRANCH check further down, because that check
            // copies this value. Moving this line below the check would make the fallback copy an
            // unset field.
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.BRNAME = Utils.JSON_String(result, "BRNAME");
            obj.CONAME = Utils.JSON_String(result, "CONAME");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            // DISPATCHNO is an int here and also in JSON2DEBDISPDET and JSON2DISPATCHGRID, so
            // header and detail rows can be matched on it numerically.
            obj.DISPATCHNO = Utils.JSON_Int(result, "DISPATCHNO");
            obj.DISPDATE = Utils.JSON_String(result, "DISPDATE");
            obj.PRINTCOUNT = Utils.JSON_Int(result, "PRINTCOUNT");
            // The four address lines and POSTCODE are copied separately. Nothing joins or trims
            // them.
            obj.ADDRESS1 = Utils.JSON_String(result, "ADDRESS1");
            obj.ADDRESS2 = Utils.JSON_String(result, "ADDRESS2");
            obj.ADDRESS3 = Utils.JSON_String(result, "ADDRESS3");
            obj.ADDRESS4 = Utils.JSON_String(result, "ADDRESS4");
            obj.POSTCODE = Utils.JSON_String(result, "POSTCODE");
            obj.NOTES = Utils.JSON_String(result, "NOTES");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.WHNAME = Utils.JSON_String(result, "WHNAME");
            // IBTNO is read as an int next to the FROMBRANCH and TOBRANCH strings. This is the
            // block the fallback below acts on.
            obj.IBTNO = Utils.JSON_Int(result, "IBTNO");
            obj.FROMBRANCH = Utils.JSON_String(result, "FROMBRANCH");
            obj.TOBRANCH = Utils.JSON_String(result, "TOBRANCH");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
            // DETAILLINES is an int copied as sent. It is not counted from any detail rows.
            obj.DETAILLINES = Utils.JSON_Int(result, "DETAILLINES");
            obj.AUTHUSER = Utils.JSON_String(result, "AUTHUSER");

            // When FROMBRANCH comes back empty, the header's own BRANCH is used instead: BRANCH
            // "B01" with an empty FROMBRANCH ends as FROMBRANCH "B01", while a non-empty
            // FROMBRANCH is kept. The isEmpty call relies on JSON_String having returned a
            // non-null string for this key.
            if (obj.FROMBRANCH.isEmpty())
                obj.FROMBRANCH = obj.BRANCH;
        }
        return obj;
    }

	/**
	 * Static converters that build model records from JSON objects, using the
	 * Utils helpers for each field.
	 */

    public static DEBDISPDET JSON2DEBDISPDET(JSONObject result) {
        // Builds a DEBDISPDET line; a null row returns null. RECID, DISPATCHNO and LINENO are read
        // through JSON_Int, and NOOFBOX goes through JSON_Float here, while JSON2MOSTSOLDSTOCK and
        // JSON2DETAILS read NOOFBOX as an int.
        DEBDISPDET obj = null;

        if (result != null) {

            obj = new DEBDISPDET();

            // recID, CO, BRANCH, TXTP and DOCNO identify the document line. They use the same keys
            // as JSON2DEBDISPHDR, so a detail can be tied to its header by comparing these values.
            obj.recID = Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.BRANCH= Utils.JSON_String(result,"BRANCH");
            obj.TXTP= Utils.JSON_String(result,"TXTP");
            obj.DOCNO= Utils.JSON_String(result,"DOCNO");
            // DISPATCHNO and LINENO are ints. Together with the document keys above, they locate
            // one line within one dispatch.
            obj.DISPATCHNO= Utils.JSON_Int(result,"DISPATCHNO");
            obj.LINENO= Utils.JSON_Int(result,"LINENO");
            obj.STOCKCODE= Utils.JSON_String(result,"STOCKCODE");
            obj.LINKCODE= Utils.JSON_String(result,"LINKCODE");
            obj.DESCRIPTION1= Utils.JSON_String(result,"DESCRIPTION1");
            obj.DESCRIPTION2= Utils.JSON_String(result,"DESCRIPTION2");
            // TILEITEM is kept as a string flag. SQMBOX, QUANTITY, NOOFBOX, WEIGHT and UNITS are
            // floats, so fractional boxes and units survive.
            obj.TILEITEM= Utils.JSON_String(result,"TILEITEM");
            obj.SQMBOX= Utils.JSON_Float(result,"SQMBOX");
            obj.QUANTITY= Utils.JSON_Float(result,"QUANTITY");
            obj.NOOFBOX= Utils.JSON_Float(result,"NOOFBOX");
            obj.WEIGHT= Utils.JSON_Float(result,"WEIGHT");
            obj.UNITS= Utils.JSON_Float(result,"UNITS");
            // WH is the only warehouse key read here; JSON2DISPATCHGRID also reads DISPATCHWH,
            // which this record does not.
            obj.WH= Utils.JSON_String(result,"WH");
            // INVQTY, DISPATCHQTY and DISPATCHBALANCE are copied as sent. Unlike
            // JSON2DISPATCHGRID, no fallback fills INVQTY from QUANTITY, and the balance is not
            // worked out from the other two.
            obj.INVQTY= Utils.JSON_Float(result,"INVQTY");
            obj.DISPATCHQTY= Utils.JSON_Float(result,"DISPATCHQTY");
            obj.DISPATCHBALANCE= Utils.JSON_Float(result,"DISPATCHBALANCE");
        }
        return obj;
    }

    /**
     * Builds a DispatchGrid line; a null row returns null. After reading, INVQTY falls back to
     * QUANTITY when it reads as zero. QTYDECIMAL is read through JSON_Float, while JSON2GRVDET and
     * JSON2STOCK read the same key through JSON_Int.
     */
    public static DispatchGrid JSON2DISPATCHGRID(JSONObject result) {
        DispatchGrid obj = null;

        if (result != null) {

            obj = new DispatchGrid();

            // The identifying keys match JSON2DEBDISPDET, with STOCKTYPE added, so a grid row
            // carries the same document and line numbers as its detail record.
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.DISPATCHNO = Utils.JSON_Int(result, "DISPATCHNO");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.STOCKTYPE = Utils.JSON_String(result, "STOCKTYPE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.DESCRIPTION2 = Utils.JSON_String(result, "DESCRIPTION2");
            obj.TILEITEM= Utils.JSON_String(result,"TILEITEM");
            obj.SQMBOX = Utils.JSON_Float(result, "SQMBOX");
            // QUANTITY is read before the INVQTY fallback at the end, which copies from it.
            // Keeping this read above that check is required.
            obj.QUANTITY = Utils.JSON_Float(result, "QUANTITY");
            obj.UNITS = Utils.JSON_Float(result, "UNITS");
            // WH and DISPATCHWH are two separate warehouse strings. Neither one defaults to the
            // other.
            obj.WH = Utils.JSON_String(result, "WH");
            obj.DISPATCHWH = Utils.JSON_String(result, "DISPATCHWH");
            // INVQTY is read here and may be overwritten by the check below. DISPATCHQTY and
            // DISPATCHBALANCE are never adjusted.
            obj.INVQTY = Utils.JSON_Float(result, "INVQTY");
            obj.DISPATCHQTY = Utils.JSON_Float(result, "DISPATCHQTY");
            obj.DISPATCHBALANCE = Utils.JSON_Float(result, "DISPATCHBALANCE");
            obj.NOOFBOX= Utils.JSON_Float(result,"NOOFBOX");
            obj.WEIGHT= Utils.JSON_Float(result,"WEIGHT");
            // QTYDECIMAL comes through the float helper. Code that uses it as a count of decimal
            // places must convert it to an integer first.
            obj.QTYDECIMAL= Utils.JSON_Float(result,"QTYDECIMAL");

            // An INVQTY of exactly 0 is replaced by QUANTITY: QUANTITY 12 with INVQTY 0 gives
            // INVQTY 12, while INVQTY 3 stays 3. The test is exact equality, so a tiny non-zero
            // value such as 0.001 is kept.
            if (obj.INVQTY==0)
                obj.INVQTY = obj.QUANTITY;
        }
        return obj;
    }

    /**
     * Builds a WKSTechnician. RECID is read through JSON_Int and every other key is a string,
     * including CELLNO, EMAIL and GENUSERCODE.
     */
    public static WKSTechnician JSON2WKSTECH(JSONObject result) {
        WKSTechnician obj = null;

        if (result != null) {

            obj = new WKSTechnician();

            // The field names here are mixed case (RecID, TechCode), but the keys they read stay
            // upper case. A renamed field keeps working as long as its key string is unchanged.
            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.TechName= Utils.JSON_String(result,"TECHNAME");
            obj.TechType= Utils.JSON_String(result,"TECHTYPE");
            // CellNo and EMail are copied as text with no format check.
            obj.CellNo= Utils.JSON_String(result,"CELLNO");
            obj.EMail= Utils.JSON_String(result,"EMAIL");
            obj.GenUserCode= Utils.JSON_String(result,"GENUSERCODE");
        }
        return obj;
    }

    /**
     * Builds a WKSOrdCourier line. RECID and LINENO are ints; the dates, times, waybill and
     * reference keys are strings with no parsing.
     */
    public static WKSOrdCourier JSON2WKSORDCOURIER(JSONObject result) {
        WKSOrdCourier obj = null;

        if (result != null) {

            obj = new WKSOrdCourier();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            // WKSNo and ONLAccount are the same pair every WKS converter reads, which is how
            // courier lines are tied back to the header from JSON2WKSORDHDR.
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.LineNo=Utils.JSON_Int(result,"LINENO");
            obj.CourierCode= Utils.JSON_String(result,"COURIERCODE");
            // SENDRECEIVE and STATUS are raw strings. Any test of their values is done by the
            // caller.
            obj.SendReceive= Utils.JSON_String(result,"SENDRECEIVE");
            obj.WaybillNo= Utils.JSON_String(result,"WAYBILLNO");
            obj.Status= Utils.JSON_String(result,"STATUS");
            // TranDate, CollectDate and CollectTime stay as strings. Date and time come in
            // separate fields and are never combined here.
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.CollectDate= Utils.JSON_String(result,"COLLECTDATE");
            obj.CollectTime= Utils.JSON_String(result,"COLLECTTIME");
            obj.SuppOrdNo= Utils.JSON_String(result,"SUPPORDNO");
            obj.Reference= Utils.JSON_String(result,"REFERENCE");
            obj.Comments= Utils.JSON_String(result,"COMMENTS");
            obj.Notes= Utils.JSON_String(result,"NOTES");
        }
        return obj;
    }

    /**
     * Builds a WKSOrdDetl line. RECID and LINENO are ints; quantity, price, discount, tax, cost
     * and profit are floats; and the code, text and flag keys are strings.
     */
    public static WKSOrdDetl JSON2WKSORDDETL(JSONObject result) {
        WKSOrdDetl obj = null;

        if (result != null) {

            obj = new WKSOrdDetl();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            // WKSNo and LineNo together place the line within its order, matching the numbering
            // used by JSON2WKSORDCOURIER.
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.LineNo=Utils.JSON_Int(result,"LINENO");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.WKSType= Utils.JSON_String(result,"WKSTYPE");
            obj.StockCode= Utils.JSON_String(result,"STOCKCODE");
            obj.LinkCode= Utils.JSON_String(result,"LINKCODE");
            obj.Description1= Utils.JSON_String(result,"DESCRIPTION1");
            obj.Description2= Utils.JSON_String(result,"DESCRIPTION2");
            // Quantity, PriceExcl and PriceIncl are copied independently. PriceIncl is not derived
            // from PriceExcl and VATRate.
            obj.Quantity= Utils.JSON_Float(result,"QUANTITY");
            obj.PriceExcl= Utils.JSON_Float(result,"PRICEEXCL");
            obj.PriceIncl= Utils.JSON_Float(result,"PRICEINCL");
            // DiscountType stays a string and DiscountValue a float. This method does not decide
            // whether the value is a percentage or an amount, and LineDiscount is taken as sent.
            obj.DiscountType= Utils.JSON_String(result,"DISCOUNTTYPE");
            obj.DiscountValue= Utils.JSON_Float(result,"DISCOUNTVALUE");
            obj.LineDiscount= Utils.JSON_Float(result,"LINEDISCOUNT");
            obj.LineVAT= Utils.JSON_Float(result,"LINEVAT");
            // LineTotalExcl and LineTotalIncl are copied, not computed. A line with quantity 2 at
            // PriceExcl 10 keeps whatever LineTotalExcl the row carries.
            obj.LineTotalExcl= Utils.JSON_Float(result,"LINETOTALEXCL");
            obj.LineTotalIncl= Utils.JSON_Float(result,"LINETOTALINCL");
            obj.LinkQty= Utils.JSON_Float(result,"LINKQTY");
            obj.VATCode= Utils.JSON_String(result,"VATCODE");
            obj.VATRate= Utils.JSON_Float(result,"VATRATE");
            // The cost and profit figures follow the price figures. Profit is not recomputed from
            // the totals and costs.
            obj.CostExcl= Utils.JSON_Float(result,"COSTEXCL");
            obj.CostIncl= Utils.JSON_Float(result,"COSTINCL");
            obj.TotalCostExcl= Utils.JSON_Float(result,"TOTALCOSTEXCL");
            obj.TotalCostIncl= Utils.JSON_Float(result,"TOTALCOSTINCL");
            obj.Profit= Utils.JSON_Float(result,"PROFIT");
            // LocnCode, TechCode and Supervisor link the line to location and technician codes.
            // JSON2WKSQUOTEDETL does not read these keys.
            obj.LocnCode= Utils.JSON_String(result,"LOCNCODE");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.Supervisor= Utils.JSON_String(result,"SUPERVISOR");
            // SerialTrack is a string flag, the same key that JSON2STOCK and JSON2DETAILS read.
            obj.SerialTrack= Utils.JSON_String(result,"SERIALTRACK");
        }
        return obj;
    }

    /**
     * Builds a WKSQuoteDetl line. It reads the same pricing keys in the same forms as
     * JSON2WKSORDDETL, with two differences: it identifies the quote by DOCNO instead of WKSNO,
     * and it skips LOCNCODE, TECHCODE and SUPERVISOR.
     */
    public static WKSQuoteDetl JSON2WKSQUOTEDETL(JSONObject result) {
        WKSQuoteDetl obj = null;

        if (result != null) {

            obj = new WKSQuoteDetl();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            // DOCNO is read into an upper-case field, while the order detail uses WKSNo. Code
            // moving lines between quote and order must map one to the other.
            obj.DOCNO= Utils.JSON_String(result,"DOCNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.LineNo=Utils.JSON_Int(result,"LINENO");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.WKSType= Utils.JSON_String(result,"WKSTYPE");
            obj.StockCode= Utils.JSON_String(result,"STOCKCODE");
            obj.LinkCode= Utils.JSON_String(result,"LINKCODE");
            obj.Description1= Utils.JSON_String(result,"DESCRIPTION1");
            obj.Description2= Utils.JSON_String(result,"DESCRIPTION2");
            // Quantity and the price pair are copied with no tax arithmetic, exactly as in the
            // order detail converter.
            obj.Quantity= Utils.JSON_Float(result,"QUANTITY");
            obj.PriceExcl= Utils.JSON_Float(result,"PRICEEXCL");
            obj.PriceIncl= Utils.JSON_Float(result,"PRICEINCL");
            obj.DiscountType= Utils.JSON_String(result,"DISCOUNTTYPE");
            obj.DiscountValue= Utils.JSON_Float(result,"DISCOUNTVALUE");
            obj.LineDiscount= Utils.JSON_Float(result,"LINEDISCOUNT");
            obj.LineVAT= Utils.JSON_Float(result,"LINEVAT");
            obj.LineTotalExcl= Utils.JSON_Float(result,"LINETOTALEXCL");
            obj.LineTotalIncl= Utils.JSON_Float(result,"LINETOTALINCL");
            // LinkQty, VATCode and VATRate come next, with VATRate as a float. The rate is stored
            // but not applied to any field here.
            obj.LinkQty= Utils.JSON_Float(result,"LINKQTY");
            obj.VATCode= Utils.JSON_String(result,"VATCODE");
            obj.VATRate= Utils.JSON_Float(result,"VATRATE");
            obj.CostExcl= Utils.JSON_Float(result,"COSTEXCL");
            obj.CostIncl= Utils.JSON_Float(result,"COSTINCL");
            obj.TotalCostExcl= Utils.JSON_Float(result,"TOTALCOSTEXCL");
            obj.TotalCostIncl= Utils.JSON_Float(result,"TOTALCOSTINCL");
            // Profit is taken from the row as given, then SerialTrack closes the line.
            obj.Profit= Utils.JSON_Float(result,"PROFIT");
            obj.SerialTrack= Utils.JSON_String(result,"SERIALTRACK");
        }
        return obj;
    }

    /**
     * Builds a WKSOrdSuppRepair line. RECID and LINENO are ints, SUPPDOCTOTAL is the only float,
     * and every date, time, courier and serial key is a string.
     */
    public static WKSOrdSuppRepair JSON2WKSORDSUPPREPAIR(JSONObject result) {
        WKSOrdSuppRepair obj = null;

        if (result != null) {

            obj = new WKSOrdSuppRepair();

            obj.RecID= Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.LineNo= Utils.JSON_Int(result,"LINENO");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            // ACCOUNT and NAME sit alongside ONLAccount. This record carries both sets of account
            // keys, and each is read separately.
            obj.Account= Utils.JSON_String(result,"ACCOUNT");
            obj.Name= Utils.JSON_String(result,"NAME");
            // Send and return dates and times are four separate strings. No turnaround time is
            // worked out.
            obj.SendDate= Utils.JSON_String(result,"SENDDATE");
            obj.Status= Utils.JSON_String(result,"STATUS");
            obj.SendTime= Utils.JSON_String(result,"SENDTIME");
            obj.SendCourier= Utils.JSON_String(result,"SENDCOURIER");
            obj.ReturnDate= Utils.JSON_String(result,"RETURNDATE");
            obj.ReturnTime= Utils.JSON_String(result,"RETURNTIME");
            obj.ReturnCourier= Utils.JSON_String(result,"RETURNCOURIER");
            // SerialNo and SwopSerial are both kept, so a replaced unit's serial can be held next
            // to the original.
            obj.SerialNo= Utils.JSON_String(result,"SERIALNO");
            obj.SwopSerial= Utils.JSON_String(result,"SWOPSERIAL");
            obj.RegNo= Utils.JSON_String(result,"REGNO");
            obj.WorkDone= Utils.JSON_String(result,"WORKDONE");
            obj.SuppDocNo= Utils.JSON_String(result,"SUPPDOCNO");
            // SuppDocTotal is copied as a float without reference to any line amounts.
            obj.SuppDocTotal= Utils.JSON_Float(result,"SUPPDOCTOTAL");
        }
        return obj;
    }

    /**
     * Builds a WKSOrdParties record. RECID is the only int, there is no line number, and every
     * contact and address key is a string.
     */
    public static WKSOrdParties JSON2WKSORDPARTIES(JSONObject result) {
        WKSOrdParties obj = null;

        if (result != null) {

            obj = new WKSOrdParties();

            obj.RecID= Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            // TranDate is read from TRANDATE before the contact details. The same key appears once
            // more further down in this method.
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.Name= Utils.JSON_String(result,"NAME");
            // Name, Contact, the address lines and PostCode are copied one by one, in no order
            // that matters.
            obj.Address1= Utils.JSON_String(result,"ADDRESS1");
            obj.Contact= Utils.JSON_String(result,"CONTACT");
            obj.Address2= Utils.JSON_String(result,"ADDRESS2");
            obj.Address3= Utils.JSON_String(result,"ADDRESS3");
            obj.Address4= Utils.JSON_String(result,"ADDRESS4");
            obj.PostCode= Utils.JSON_String(result,"POSTCODE");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            // TELEPHONE1, TELEPHONE2 and CELLPHONE fill separate fields. None of them falls back
            // to another.
            obj.Telephone1= Utils.JSON_String(result,"TELEPHONE1");
            obj.Telephone2= Utils.JSON_String(result,"TELEPHONE2");
            obj.Cellphone= Utils.JSON_String(result,"CELLPHONE");
            obj.Reference= Utils.JSON_String(result,"REFERENCE");
            obj.EMail= Utils.JSON_String(result,"EMAIL");
        }
        return obj;
    }

    /**
     * Builds a WKSOrdLog entry. RECID is an int; every other key, including TXTP, TRANDATE and
     * TRANTIME, is a string.
     */
    public static WKSOrdLog JSON2WKSORDLOG(JSONObject result) {
        WKSOrdLog obj = null;

        if (result != null) {

            obj = new WKSOrdLog();

            obj.RecID= Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            // TxTp, LocnCode and TechCode record what kind of entry this is and who it applies to.
            // Their values are kept as sent.
            obj.TxTp= Utils.JSON_String(result,"TXTP");
            obj.LocnCode= Utils.JSON_String(result,"LOCNCODE");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            // TranTime is separate from TranDate and is not combined with it here.
            obj.TranTime= Utils.JSON_String(result,"TRANTIME");
            obj.Supervisor= Utils.JSON_String(result,"SUPERVISOR");
        }
        return obj;
    }

    /**
     * Builds a WKSOrdHdr. RECID is the only int, TOTALEXCL, TOTALINCL and TOTALVAT are the only
     * floats, and all other keys, including dates and warranty details, are strings.
     */
    public static WKSOrdHdr JSON2WKSORDHDR(JSONObject result) {
        WKSOrdHdr obj = null;

        if (result != null) {

            obj = new WKSOrdHdr();

            obj.RecID= Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            // LocnCode and TechCode are read together with LocnName and TechName. The names come
            // from the row itself and are not looked up from JSON2WKSLocation or JSON2WKSTECH.
            obj.LocnCode= Utils.JSON_String(result,"LOCNCODE");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.LocnName= Utils.JSON_String(result,"LOCNNAME");
            obj.TechName= Utils.JSON_String(result,"TECHNAME");
            obj.Supervisor= Utils.JSON_String(result,"SUPERVISOR");
            // WKSType, the contact details and Status follow. Status is a raw string that matches
            // the STATUS key read by JSON2WKSStatus.
            obj.WKSType= Utils.JSON_String(result,"WKSTYPE");
            obj.Name= Utils.JSON_String(result,"NAME");
            obj.Address1= Utils.JSON_String(result,"ADDRESS1");
            obj.Address2= Utils.JSON_String(result,"ADDRESS2");
            obj.Address3= Utils.JSON_String(result,"ADDRESS3");
            obj.Address4= Utils.JSON_String(result,"ADDRESS4");
            obj.PostCode= Utils.JSON_String(result,"POSTCODE");
            obj.Telephone= Utils.JSON_String(result,"TELEPHONE");
            obj.Cellphone= Utils.JSON_String(result,"CELLPHONE");
            obj.Contact= Utils.JSON_String(result,"CONTACT");
            obj.EMail= Utils.JSON_String(result,"EMAIL");
            obj.Reference= Utils.JSON_String(result,"REFERENCE");
            obj.Status= Utils.JSON_String(result,"STATUS");
            // DeliveryDate and the three warranty keys stay as strings. WarrantyExpDate is not
            // compared with any date here.
            obj.DeliveryDate= Utils.JSON_String(result,"DELIVERYDATE");
            obj.Warranty= Utils.JSON_String(result,"WARRANTY");
            obj.WarrantyRef= Utils.JSON_String(result,"WARRANTYREF");
            obj.WarrantyExpDate= Utils.JSON_String(result,"WARRANTYEXPDATE");
            // SerialNo and RegNo are kept as text, so leading zeros in either survive.
            obj.SerialNo= Utils.JSON_String(result,"SERIALNO");
            obj.RegNo= Utils.JSON_String(result,"REGNO");
            obj.DeliveryMethod= Utils.JSON_String(result,"DELIVERYMETHOD");
            obj.Fault= Utils.JSON_String(result,"FAULT");
            obj.Accessories= Utils.JSON_String(result,"ACCESSORIES");
            // The three totals are copied as sent. TotalIncl is not checked against TotalExcl plus
            // TotalVAT.
            obj.TotalExcl= Utils.JSON_Float(result,"TOTALEXCL");
            obj.TotalIncl= Utils.JSON_Float(result,"TOTALINCL");
            obj.TotalVAT= Utils.JSON_Float(result,"TOTALVAT");
            // CheckListCode and CheckListName match the keys read by JSON2WKSCHECKLISTHDR, which
            // allows the header to be tied to a checklist.
            obj.CheckListCode= Utils.JSON_String(result,"CHECKLISTCODE");
            obj.CheckListName= Utils.JSON_String(result,"CHECKLISTNAME");
        }
        return obj;
    }


    /**
     * Builds a TempSerials record from a serial row. RECID, LINENO and NOOFBOX are ints; the
     * serial numbers and document keys are strings.
     */
    static public TempSerials JSON2DOCSERIALS(JSONObject result) {
        TempSerials obj = null;
        if (result != null) {
            obj = new TempSerials();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            // TXTP, DOCNO and LINENO locate the document line that the serial belongs to. These
            // are the same keys JSON2DETAILS reads.
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.TILLNO = Utils.JSON_String(result, "TILLNO");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            // SerialNo and LinkedSerialNo are kept separately. Neither is checked against the
            // stock serial master.
            obj.SerialNo = Utils.JSON_String(result, "SERIALNO");
            obj.LinkedSerialNo = Utils.JSON_String(result, "LINKEDSERIALNO");
            obj.NoOfBox = Utils.JSON_Int(result, "NOOFBOX");
        }
        return obj;
    }

    /**
     * Builds a TempPayments record. Note that no RECID is read for it. CARDBUDGET and CCTXANID are
     * ints, AMOUNT and VOUCHAMOUNT are floats, and every other key is a string, including
     * CASHUPNUMBER, which JSON2DOCUMENT reads through JSON_Int.
     */
    static public TempPayments JSON2DOCPAYMENT(JSONObject result) {
        TempPayments obj = null;
        if (result != null) {
            obj = new TempPayments();
            // CO and BRANCH come from the row here. JSON2DOCUMENT takes them from the session
            // instead, so a payment and its document can end up with different values.
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
            obj.SUPERVISOR = Utils.JSON_String(result, "SUPERVISOR");
            // PAYCODE is the key that separates one tender from another. The cheque, card and
            // voucher blocks below are all read whatever the PAYCODE is.
            obj.PAYCODE = Utils.JSON_String(result, "PAYCODE");
            obj.TILLNO = Utils.JSON_String(result, "TILLNO");
            // The cheque details are five strings, including CHEQDATE, which is not parsed.
            obj.CHEQNO = Utils.JSON_String(result, "CHEQNO");
            obj.CHEQDATE = Utils.JSON_String(result, "CHEQDATE");
            obj.CHEQACCNO = Utils.JSON_String(result, "CHEQACCNO");
            obj.CHEQNAME = Utils.JSON_String(result, "CHEQNAME");
            obj.CHEQBANK = Utils.JSON_String(result, "CHEQBANK");
            // The card details are kept as text, except CARDBUDGET, which is an int.
            obj.CARDNO = Utils.JSON_String(result, "CARDNO");
            obj.CARDNAME = Utils.JSON_String(result, "CARDNAME");
            obj.CARDTYPE = Utils.JSON_String(result, "CARDTYPE");
            obj.CARDEXPDATE = Utils.JSON_String(result, "CARDEXPDATE");
            obj.CARDCVC = Utils.JSON_String(result, "CARDCVC");
            obj.CARDBUDGET = Utils.JSON_Int(result, "CARDBUDGET");
            obj.PHONE = Utils.JSON_String(result, "PHONE");
            obj.IDNO = Utils.JSON_String(result, "IDNO");
            // AMOUNT is the one payment value. AUTHCODE, BATCHNO and STATUS are copied beside it
            // without validation.
            obj.AMOUNT = Utils.JSON_Float(result, "AMOUNT");
            obj.AUTHCODE = Utils.JSON_String(result, "AUTHCODE");
            obj.BATCHNO = Utils.JSON_String(result, "BATCHNO");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            // The voucher fields carry their own number, branch, dates, name, amount and type.
            // VOUCHAMOUNT is a separate float from AMOUNT and is not reconciled with it.
            obj.VOUCHERNO = Utils.JSON_String(result, "VOUCHERNO");
            obj.VOUCHERBRANCH = Utils.JSON_String(result, "VOUCHERBRANCH");
            obj.VOUCHEREXPDATE = Utils.JSON_String(result, "VOUCHEREXPDATE");
            obj.VOUCHDATE = Utils.JSON_String(result, "VOUCHDATE");
            obj.VOUCHNAME = Utils.JSON_String(result, "VOUCHNAME");
            obj.VOUCHAMOUNT = Utils.JSON_Float(result, "VOUCHAMOUNT");
            obj.VOUCHERTYPE = Utils.JSON_String(result, "VOUCHERTYPE");
            // CASHUPNUMBER is read as a string in this record. Compare it with JSON2DOCUMENT's int
            // form with care.
            obj.CASHUPNUMBER = Utils.JSON_String(result, "CASHUPNUMBER");
            obj.SOURCEBRANCH = Utils.JSON_String(result, "SOURCEBRANCH");
            obj.CASHUPDATE = Utils.JSON_String(result, "CASHUPDATE");
            obj.CASHUPTIME = Utils.JSON_String(result, "CASHUPTIME");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            // The CC-prefixed keys hold the card terminal reply. CCTxanID is the only one read as
            // an int.
            obj.CCTerminalID = Utils.JSON_String(result, "CCTERMINALID");
            obj.CCSessionID = Utils.JSON_String(result, "CCSESSIONID");
            obj.CCAcceptorID = Utils.JSON_String(result, "CCACCEPTORID");
            obj.CCAuthID = Utils.JSON_String(result, "CCAUTHID");
            obj.CCRRN = Utils.JSON_String(result, "CCRRN");
            obj.CCTxanID = Utils.JSON_Int(result, "CCTXANID");
            obj.CCMerchantID = Utils.JSON_String(result, "CCMERCHANTID");
            obj.CCMerchantRef = Utils.JSON_String(result, "CCMERCHANTREF");
            obj.CCUUID = Utils.JSON_String(result, "CCUUID");
            // The CCEMV keys are copied verbatim as strings, with no decoding.
            obj.CCPOSEntry = Utils.JSON_String(result,"CCPOSENTRY");
            obj.CCPinStatement = Utils.JSON_String(result,"CCPINSTATEMENT");
            obj.CCEMVAppLabel =  Utils.JSON_String(result,"CCEMVAPPLABEL");
            obj.CCEMVAID = Utils.JSON_String(result,"CCEMVAID");
            obj.CCEMVTVR = Utils.JSON_String(result,"CCEMVTVR");
            obj.CCEMVTSI = Utils.JSON_String(result,"CCEMVTSI");
            obj.CCEMVTC =  Utils.JSON_String(result,"CCEMVTC");
            // ReconNo is the last key read and is held as text.
            obj.ReconNo = Utils.JSON_String(result,"RECONNO");
        }
        return obj;
    }


    /**
     * Builds a DOCHeader. Unlike the other converters, it fills CO and BRANCH from GLOBAL_SESSION
     * rather than from the row, so the session must be set first. Totals and tender amounts are
     * floats. DETAILLINES, CASHUPNUMBER, TERMDAYS, PRINTCOUNT and LOYALTYPNTS are ints, and the
     * rest are strings.
     */
    static public DOCHeader JSON2DOCUMENT(JSONObject result) {
        DOCHeader obj = null;
        if (result != null) {
            obj = new DOCHeader();
            // CO and BRANCH ignore any company or branch in the row. A header fetched for branch
            // "B02" while the session holds "B01" ends up labelled "B01".
            obj.CO = GLOBAL_SESSION.ACCOUNT_COMPANY;
            obj.BRANCH = GLOBAL_SESSION.ACCOUNT_BRANCH;
            // TXTP and DOCNO are the first row-sourced keys. They identify the document that
            // JSON2DETAILS lines point back to.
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

            // The document totals are copied as sent. No total is derived from another, so
            // TOTALINCL need not equal TOTALEXCL plus TOTALVAT.
            obj.TOTALDISCOUNT = Utils.JSON_Float(result, "TOTALDISCOUNT");
            obj.TOTALVAT = Utils.JSON_Float(result, "TOTALVAT");
            obj.TOTALEXCL = Utils.JSON_Float(result, "TOTALEXCL");
            obj.TOTALINCL = Utils.JSON_Float(result, "TOTALINCL");
            obj.TOTALTAXABLE = Utils.JSON_Float(result, "TOTALTAXABLE");
            obj.TOTALEXEMPT = Utils.JSON_Float(result, "TOTALEXEMPT");
            obj.TOTALCOSTEXCL = Utils.JSON_Float(result, "TOTALCOSTEXCL");
            obj.TOTALCOSTINCL = Utils.JSON_Float(result, "TOTALCOSTINCL");
            obj.PROFIT = Utils.JSON_Float(result, "PROFIT");
            // WH and the delivery address lines are plain strings. DELIVERYDATE and PAYMENTDATE
            // are not parsed.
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
            // DEPOSIT, PAID and BALANCE are independent floats. BALANCE is not recomputed as a
            // total minus PAID.
            obj.DEPOSIT = Utils.JSON_Float(result, "DEPOSIT");
            obj.PAID = Utils.JSON_Float(result, "PAID");
            obj.BALANCE = Utils.JSON_Float(result, "BALANCE");
            // The tender breakdown uses the same keys as JSON2TOPDEBTORS, including the four
            // numbered TENDERAMOUNT slots.
            obj.CASH = Utils.JSON_Float(result, "CASH");
            obj.CHEQUES = Utils.JSON_Float(result, "CHEQUES");
            obj.CREDITCARDS = Utils.JSON_Float(result, "CREDITCARDS");
            obj.VOUCHERS = Utils.JSON_Float(result, "VOUCHERS");
            obj.TRANSFERS = Utils.JSON_Float(result, "TRANSFERS");
            obj.TENDERAMOUNT1 = Utils.JSON_Float(result, "TENDERAMOUNT1");
            obj.TENDERAMOUNT2 = Utils.JSON_Float(result, "TENDERAMOUNT2");
            obj.TENDERAMOUNT3 = Utils.JSON_Float(result, "TENDERAMOUNT3");
            obj.TENDERAMOUNT4 = Utils.JSON_Float(result, "TENDERAMOUNT4");
            // TENDERED and TENDERCHANGE are copied as sent, with no change calculation here.
            obj.TENDERED = Utils.JSON_Float(result, "TENDERED");
            obj.TENDERCHANGE = Utils.JSON_Float(result, "TENDERCHANGE");
            obj.ROUNDINGDOWN = Utils.JSON_Float(result, "ROUNDINGDOWN");
            obj.ROUNDINGUP = Utils.JSON_Float(result, "ROUNDINGUP");
            obj.SCANDATE = Utils.JSON_String(result, "SCANDATE");
            obj.SCANTIME = Utils.JSON_String(result, "SCANTIME");
            obj.SCANUSER = Utils.JSON_String(result, "SCANUSER");
            // UFIELD1 to UFIELD4 are four free string slots, copied in order.
            obj.UFIELD1 = Utils.JSON_String(result, "UFIELD1");
            obj.UFIELD2 = Utils.JSON_String(result, "UFIELD2");
            obj.UFIELD3 = Utils.JSON_String(result, "UFIELD3");
            obj.UFIELD4 = Utils.JSON_String(result, "UFIELD4");
            obj.SALESREP = Utils.JSON_String(result, "SALESREP");
            // CASHUPNUMBER is read through JSON_Int here, while JSON2DOCPAYMENT keeps it as a
            // string.
            obj.CASHUPNUMBER = Utils.JSON_Int(result, "CASHUPNUMBER");
            obj.CASHUPDATE = Utils.JSON_String(result, "CASHUPDATE");
            obj.CASHUPTIME = Utils.JSON_String(result, "CASHUPTIME");
            obj.UNALLOCATED = Utils.JSON_String(result, "UNALLOCATED");
            obj.RETURNINVOICE = Utils.JSON_String(result, "RETURNINVOICE");
            obj.REFINV = Utils.JSON_String(result, "REFINV");
            obj.ORDERBY = Utils.JSON_String(result, "ORDERBY");
            obj.PURCHASEORDER = Utils.JSON_String(result, "PURCHASEORDER");
            // TERMDAYS and PRINTCOUNT are ints. No due date is computed from TERMDAYS.
            obj.TERMDAYS = Utils.JSON_Int(result, "TERMDAYS");
            obj.PRINTCOUNT = Utils.JSON_Int(result, "PRINTCOUNT");
            obj.SBO_TIMESTAMP = Utils.JSON_String(result, "SBO_TIMESTAMP");
            obj.EODDATE = Utils.JSON_String(result, "EODDATE");
            obj.SUPERVISOR = Utils.JSON_String(result, "SUPERVISOR");
            obj.SAPDOCNO = Utils.JSON_String(result, "SAPDOCNO");
            // The SERVERSTATUS, SERVERDATE and SERVERTIME strings are copied without parsing.
            obj.SERVERSTATUS = Utils.JSON_String(result, "SERVERSTATUS");
            obj.SERVERDATE = Utils.JSON_String(result, "SERVERDATE");
            obj.SERVERTIME = Utils.JSON_String(result, "SERVERTIME");
            // DCURR, D030 through D180 and DOVER are eight floats read one after another. Nothing
            // here sums them or checks them against BALANCE.
            obj.DCURR = Utils.JSON_Float(result, "DCURR");
            obj.D030 = Utils.JSON_Float(result, "D030");
            obj.D060 = Utils.JSON_Float(result, "D060");
            obj.D090 = Utils.JSON_Float(result, "D090");
            obj.D120 = Utils.JSON_Float(result, "D120");
            obj.D150 = Utils.JSON_Float(result, "D150");
            obj.D180 = Utils.JSON_Float(result, "D180");
            obj.DOVER = Utils.JSON_Float(result, "DOVER");
            // TOTALLINEDISC and TOTALREBAMNT sit beside TOTALDISCOUNT. Each of the three is copied
            // separately.
            obj.TOTALLINEDISC = Utils.JSON_Float(result, "TOTALLINEDISC");
            obj.TOTALREBAMNT = Utils.JSON_Float(result, "TOTALREBAMNT");
            // WEIGHT, CASES, PALLETS and DIMENSIONS are all floats. None is counted from the
            // lines.
            obj.WEIGHT = Utils.JSON_Float(result, "WEIGHT");
            obj.CASES = Utils.JSON_Float(result, "CASES");
            obj.PALLETS = Utils.JSON_Float(result, "PALLETS");
            obj.DIMENSIONS = Utils.JSON_Float(result, "DIMENSIONS");
            // DRCR is a raw string, with no sign applied to the amounts above.
            obj.DRCR = Utils.JSON_String(result, "DRCR");
            obj.DETAILLINES = Utils.JSON_Int(result, "DETAILLINES");
            obj.TOTALDISCOUNT = Utils.JSON_Float(result, "TOTALDISCOUNT");
            obj.FINALTOTAL = Utils.JSON_Float(result, "FINALTOTAL");
            // The MAN-prefixed figures are a second set of values next to the standard totals.
            // They are copied and never compared with them.
            obj.MANPROFIT = Utils.JSON_Float(result, "MANPROFIT");
            obj.MANDISCOUNT = Utils.JSON_Float(result, "MANDISCOUNT");
            obj.MANVAT = Utils.JSON_Float(result, "MANVAT");
            obj.MANTOTAL = Utils.JSON_Float(result, "MANTOTAL");
            obj.VERSION = Utils.JSON_String(result, "VERSION");
            obj.SCANUSER = Utils.JSON_String(result, "SCANUSER");
            obj.SCANDATE = Utils.JSON_String(result, "SCANDATE");
            obj.SCANTIME = Utils.JSON_String(result, "SCANTIME");
            // From here the fields use mixed-case names, but the keys stay upper case, for example
            // SourceBranch from SOURCEBRANCH.
            obj.SourceBranch = Utils.JSON_String(result,"SOURCEBRANCH");
            obj.InUse = Utils.JSON_String(result,"INUSE");
            obj.CellPhone = Utils.JSON_String(result,"CELLPHONE");
            obj.DocDiscVAT = Utils.JSON_Float(result,"DOCDISCVAT");
            obj.DropSafe = Utils.JSON_Float(result,"DROPSAFE");
            // DispatchBranch is read independently of the session BRANCH set at the top. It can
            // differ from that value.
            obj.DispatchBranch = Utils.JSON_String(result,"DISPATCHBRANCH");
            obj.OnlineAccount = Utils.JSON_String(result,"ONLINEACCOUNT");
            obj.Wallets = Utils.JSON_Float(result,"WALLETS");
            // LoyaltyPnts is read through JSON_Int here, while JSON2TOPDEBTORS reads LOYALTYPNTS
            // through JSON_Float, so fractional points are handled differently in the two records.
            obj.LoyaltyPnts = Utils.JSON_Int(result,"LOYALTYPNTS");

        }
        return obj;
    }

    /**
     * Builds a DEBRecureHdr. RECID and DAYNO are ints, the four totals plus TotalVAT are floats,
     * and every other key, including the frequency and last-generated details, is a string.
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
            // Frequency and DayNo are stored as given. No next run date is computed here, and
            // AutoGenerate stays a string flag.
            obj.Frequency = Utils.JSON_String(result,"FREQUENCY");
            obj.DayNo = Utils.JSON_Int(result,"DAYNO");
            obj.AutoGenerate = Utils.JSON_String(result,"AUTOGENERATE");
            // LastGenDate, LastGenTime, LastGenTxTp and LastGenDocNo are copied together. They are
            // not checked against any generated document.
            obj.LastGenDate = Utils.JSON_String(result,"LASTGENDATE");
            obj.LastGenTime = Utils.JSON_String(result,"LASTGENTIME");
            obj.LastGenTxTp = Utils.JSON_String(result,"LASTGENTXTP");
            obj.LastGenDocNo = Utils.JSON_String(result,"LASTGENDOCNO");
            obj.VATIndicator = Utils.JSON_String(result,"VATINDICATOR");
            // The totals are copied independently, with no tax arithmetic.
            obj.TotalVAT = Utils.JSON_Float(result,"TOTALVAT");
            obj.TotalExcl = Utils.JSON_Float(result,"TOTALEXCL");
            obj.TotalIncl = Utils.JSON_Float(result,"TOTALINCL");
            obj.TotalTaxable = Utils.JSON_Float(result,"TOTALTAXABLE");
            // TotalExempt is read from the key "TOTALEXCEMPT", so the row must use that exact
            // spelling for a value to reach this field.
            obj.TotalExempt = Utils.JSON_Float(result,"TOTALEXCEMPT");
            // The DTO-prefixed keys and SAPDOCNO are strings, and REFERENCE closes the header.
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
     * Builds a DEBRecureDetl line. RECID and LINENO are ints, every quantity, price, tax and total
     * is a float, and codes and descriptions are strings.
     */
    static public DEBRecureDetl JSON2RECUREDET(JSONObject result) {
        DEBRecureDetl obj = null;

        if (result != null) {
            obj = new DEBRecureDetl();

            obj.RecID = Utils.JSON_Int(result,"RECID");
            obj.CO = Utils.JSON_String(result,"CO");
            obj.Branch = Utils.JSON_String(result,"BRANCH");
            // DocNo and Account repeat the header keys read by JSON2RECUREHDR, so a line can be
            // matched to its header.
            obj.DocNo = Utils.JSON_String(result,"DOCNO");
            obj.Account = Utils.JSON_String(result,"ACCOUNT");
            obj.LineNo = Utils.JSON_Int(result,"LINENO");
            obj.StockCode = Utils.JSON_String(result,"STOCKCODE");
            obj.LinkCode = Utils.JSON_String(result,"LINKCODE");
            obj.StockType = Utils.JSON_String(result,"STOCKTYPE");
            obj.Description1 = Utils.JSON_String(result,"DESCRIPTION1");
            obj.Description2 = Utils.JSON_String(result,"DESCRIPTION2");
            // Quantity and LinkQty are separate floats. Neither is derived from the other.
            obj.Quantity = Utils.JSON_Float(result,"QUANTITY");
            obj.LinkQty = Utils.JSON_Float(result,"LINKQTY");
            // PRICE, PRICEEXCL and PRICEINCL are three separate values. The line totals after them
            // are also copied rather than computed.
            obj.Price = Utils.JSON_Float(result,"PRICE");
            obj.PriceExcl = Utils.JSON_Float(result,"PRICEEXCL");
            obj.PriceIncl = Utils.JSON_Float(result,"PRICEINCL");
            obj.LineVAT = Utils.JSON_Float(result,"LINEVAT");
            obj.LineTotal = Utils.JSON_Float(result,"LINETOTAL");
            obj.LineTotalExcl = Utils.JSON_Float(result,"LINETOTALEXCL");
            obj.LineTotalIncl = Utils.JSON_Float(result,"LINETOTALINCL");
            // VATCode is a string and VATRate a float. The rate is not applied to any amount here.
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

    /**
     * Builds one SysBranch from a PARAMETERS and BRANCHES reply row, or returns null for a null row.
     * Each field reads its own name in upper case.
     */
    public static SysBranch JSON2BRANCH(JSONObject result) {
        // recID is the only int; every address, contact and flag key of the branch is a string.
        // Online, Licence and Loyalty are raw strings that callers compare against literal values.
        SysBranch obj = null;
        if (result != null) {
            obj = new SysBranch();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.BRName = Utils.JSON_String(result, "BRNAME");
            obj.ShortName = Utils.JSON_String(result, "SHORTNAME");
            // Business and postal addresses are two separate blocks of four lines each, and
            // neither falls back to the other.
            obj.BRBusAddress1 = Utils.JSON_String(result, "BRBUSADDRESS1");
            obj.BRBusAddress2 = Utils.JSON_String(result, "BRBUSADDRESS2");
            obj.BRBusAddress3 = Utils.JSON_String(result, "BRBUSADDRESS3");
            obj.BRBusAddress4 = Utils.JSON_String(result, "BRBUSADDRESS4");
            obj.BRPostAddress1 = Utils.JSON_String(result, "BRPOSTADDRESS1");
            obj.BRPostAddress2 = Utils.JSON_String(result, "BRPOSTADDRESS2");
            obj.BRPostAddress3 = Utils.JSON_String(result, "BRPOSTADDRESS3");
            obj.BRPostAddress4 = Utils.JSON_String(result, "BRPOSTADDRESS4");
            obj.BRTel = Utils.JSON_String(result, "BRTEL");
            obj.BRFax = Utils.JSON_String(result, "BRFAX");
            obj.BREmail = Utils.JSON_String(result, "BREMAIL");
            obj.TradingBranch = Utils.JSON_String(result, "TRADINGBRANCH");
            obj.BranchCategory = Utils.JSON_String(result, "BRANCHCATEGORY");
            obj.BranchType = Utils.JSON_String(result, "BRANCHTYPE");
            obj.Online = Utils.JSON_String(result, "ONLINE");
            obj.Licence = Utils.JSON_String(result, "LICENCE");
            obj.BRWebSite = Utils.JSON_String(result, "BRWEBSITE");
            obj.Loyalty = Utils.JSON_String(result, "LOYALTY");
        }
        return obj;
    }

    /**
     * Builds one CodeMaster from a CODEMASTER reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static CodeMaster JSON2CODEMASTER(JSONObject result) {
        // RecID, GLAccNo and GLSubAccNo are read through JSON_Int; the code, description, flags
        // and the three user fields are strings.
        CodeMaster obj = null;
        if (result != null) {
            obj = new CodeMaster();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Code = Utils.JSON_String(result, "CODE");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.AllowVAT = Utils.JSON_String(result, "ALLOWVAT");
            // GLAccNo matches the int form used by JSON2GLGACCMASTER, so a code can be joined to
            // its ledger account without conversion.
            obj.GLAccNo = Utils.JSON_Int(result, "GLACCNO");
            obj.GLSubAccNo = Utils.JSON_Int(result, "GLSUBACCNO");
            obj.TxTp = Utils.JSON_String(result, "TXTP");
            obj.SystemField = Utils.JSON_String(result, "SYSTEMFIELD");
            obj.CodeType = Utils.JSON_String(result, "CODETYPE");
            // UserFld1 to UserFld3 are free string slots, copied as sent.
            obj.UserFld1 = Utils.JSON_String(result, "USERFLD1");
            obj.UserFld2 = Utils.JSON_String(result, "USERFLD2");
            obj.UserFld3 = Utils.JSON_String(result, "USERFLD3");
        }
        return obj;
    }

    /**
     * Builds one SysCompany from a PARAMETERS and COMPANY reply row, or returns null for a null row.
     * Each field reads its own name in upper case.
     */
    public static SysCompany JSON2COMPANY(JSONObject result) {
        // recID and BRANCHES are the two int fields; every name, address and number key is a
        // string.
        SysCompany obj = null;
        if (result != null) {
            obj = new SysCompany();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.ShortName = Utils.JSON_String(result, "SHORTNAME");
            obj.CONAME = Utils.JSON_String(result, "CONAME");
            obj.COGroup = Utils.JSON_String(result, "COGROUP");
            obj.COBUSADDRESS1 = Utils.JSON_String(result, "COBUSADDRESS1");
            obj.COBUSADDRESS2 = Utils.JSON_String(result, "COBUSADDRESS2");
            obj.COBUSADDRESS3 = Utils.JSON_String(result, "COBUSADDRESS3");
            obj.COBUSADDRESS4 = Utils.JSON_String(result, "COBUSADDRESS4");
            obj.COPOSTADDRESS1 = Utils.JSON_String(result, "COPOSTADDRESS1");
            obj.COPOSTADDRESS2 = Utils.JSON_String(result, "COPOSTADDRESS2");
            obj.COPOSTADDRESS3 = Utils.JSON_String(result, "COPOSTADDRESS3");
            obj.COPOSTADDRESS4 = Utils.JSON_String(result, "COPOSTADDRESS4");
            obj.COPHONE = Utils.JSON_String(result, "COPHONE");
            obj.COFAX = Utils.JSON_String(result, "COFAX");
            obj.COEMAIL = Utils.JSON_String(result, "COEMAIL");
            obj.COWebSite = Utils.JSON_String(result, "COWEBSITE");
            obj.COREGNO = Utils.JSON_String(result, "COREGNO");
            obj.COVATNO = Utils.JSON_String(result, "COVATNO");
            // BRANCHES is read as a plain int. It is not counted from any branch rows.
            obj.BRANCHES = Utils.JSON_Int(result, "BRANCHES");
            obj.SERIALNO = Utils.JSON_String(result, "SERIALNO");
        }
        return obj;
    }

    /**
     * Builds one CRDMASTER from a CREDITOR and CREDITORS reply row, or returns null for a null row.
     * Each field reads its own name in upper case.
     */
    public static CRDMASTER JSON2CREDITOR(JSONObject result) {
        // Only ACCOUNT and NAME are read. Every other CRDMASTER field keeps whatever value a new
        // instance starts with.
        CRDMASTER obj = null;
        if (result != null) {
            obj = new CRDMASTER();
            obj.Account = Utils.JSON_String(result, "ACCOUNT");
            obj.Name = Utils.JSON_String(result, "NAME");
        }
        return obj;
    }

    /**
     * Builds one DEBContact from a DEBCONTACTS reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static DEBContact JSON2DEBCONTACTS(JSONObject result) {
        // recID is the only int. All name, phone, fax, email and birthday keys are strings, so
        // BIRTHDAY is not parsed.
        DEBContact obj = null;
        if (result != null) {
            obj = new DEBContact();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.DEBTORTYPE = Utils.JSON_String(result, "DEBTORTYPE");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.SURNAME = Utils.JSON_String(result, "SURNAME");
            obj.TITLE = Utils.JSON_String(result, "TITLE");
            obj.DEPARTMENT = Utils.JSON_String(result, "DEPARTMENT");
            // The business and residential numbers each have their own code field, and nothing
            // joins a code to its number.
            obj.BIZTELPHONE1 = Utils.JSON_String(result, "BIZTELPHONE1");
            obj.BIZTELCODE1 = Utils.JSON_String(result, "BIZTELCODE1");
            obj.RESTELPHONE1 = Utils.JSON_String(result, "RESTELPHONE1");
            obj.RESTELCODE1 = Utils.JSON_String(result, "RESTELCODE1");
            obj.RESTELPHONE2 = Utils.JSON_String(result, "RESTELPHONE2");
            obj.RESTELCODE2 = Utils.JSON_String(result, "RESTELCODE2");
            // CELLPHONE, TELPHONE and FAX are separate from the coded numbers above. All of them
            // are copied as sent.
            obj.CELLPHONE = Utils.JSON_String(result, "CELLPHONE");
            obj.TELPHONE = Utils.JSON_String(result, "TELPHONE");
            obj.BIZFAX = Utils.JSON_String(result, "BIZFAX");
            obj.BIZFAXCODE1 = Utils.JSON_String(result, "BIZFAXCODE1");
            obj.FAX = Utils.JSON_String(result, "FAX");
            obj.EMAIL = Utils.JSON_String(result, "EMAIL");
            obj.WEBSITE = Utils.JSON_String(result, "WEBSITE");
            obj.DESIGNATION = Utils.JSON_String(result, "DESIGNATION");
            obj.BIRTHDAY = Utils.JSON_String(result, "BIRTHDAY");
        }
        return obj;
    }

    /**
     * Builds one DEBOnlineCustMst from a ONLINECUST reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static DEBOnlineCustMst JSON2DEBONLINECUSTMST(JSONObject result) {
        // No RECID or other numeric key is read; every field is a string, including BirthDate and
        // IDNo.
        DEBOnlineCustMst obj = null;
        if (result != null) {
            obj = new DEBOnlineCustMst();
            obj.Account = Utils.JSON_String(result, "ACCOUNT");
            obj.Name = Utils.JSON_String(result, "NAME");
            obj.CellPhone = Utils.JSON_String(result, "CELLPHONE");
            obj.Telephone = Utils.JSON_String(result, "TELEPHONE");
            obj.Email = Utils.JSON_String(result, "EMAIL");
            obj.Gender = Utils.JSON_String(result, "GENDER");
            obj.Title = Utils.JSON_String(result, "TITLE");
            obj.Area = Utils.JSON_String(result, "AREA");
            obj.Suburb = Utils.JSON_String(result, "SUBURB");
            obj.Region = Utils.JSON_String(result, "REGION");
            // The delivery address lines and DelPostCode are a separate block from Area, Suburb
            // and Region, and neither fills the other.
            obj.DelAddress1 = Utils.JSON_String(result, "DELADDRESS1");
            obj.DelAddress2 = Utils.JSON_String(result, "DELADDRESS2");
            obj.DelAddress3 = Utils.JSON_String(result, "DELADDRESS3");
            obj.DelAddress4 = Utils.JSON_String(result, "DELADDRESS4");
            obj.DelPostCode = Utils.JSON_String(result, "DELPOSTCODE");
            obj.Fax = Utils.JSON_String(result, "FAX");
            // GenesisAccount is held beside Account. The two are read from different keys and
            // never compared.
            obj.GenesisAccount = Utils.JSON_String(result, "GENESISACCOUNT");
            obj.BirthDate = Utils.JSON_String(result, "BIRTHDATE");
            obj.IDNo = Utils.JSON_String(result, "IDNO");
        }
        return obj;
    }

    /**
     * Builds one DEBPREAUTH from a DEBPREAUTH reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static DEBPREAUTH JSON2DEBPREAUTH(JSONObject result) {
        // Only recID is numeric. No CO or branch key is read, so the record carries no company or
        // branch of its own.
        DEBPREAUTH obj = null;
        if (result != null) {
            obj = new DEBPREAUTH();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.TILLNO = Utils.JSON_String(result, "TILLNO");
            // CURRENCY and STATUS are strings. No amount is read for this record.
            obj.CURRENCY = Utils.JSON_String(result, "CURRENCY");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
        }
        return obj;
    }

    /**
     * Builds one DEBMaster from a DEBTOR and DEBTORS reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static DEBMaster JSON2DEBTOR(JSONObject result) {
        // Only ALLOWPROMO, ACCOUNT and NAME are read. Other DEBMaster fields keep the values a new
        // instance starts with.
        DEBMaster obj = null;
        if (result != null) {
            obj = new DEBMaster();
            // AllowPromo is a raw string flag. The record JSON2PROMO_CONTRACT_SUPPLIER builds also
            // has an ALLOWPROMO key.
            obj.AllowPromo = Utils.JSON_String(result, "ALLOWPROMO");
            obj.Account = Utils.JSON_String(result, "ACCOUNT");
            obj.Name = Utils.JSON_String(result, "NAME");
        }
        return obj;
    }

    /**
     * Builds one DEBTxan from a DEBTOR_STATEMENT reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static DEBTxan JSON2DEBTOR_TXAN(JSONObject result) {
        // RECID, TXNO, AP, GLTRACE, GLACCNO, AGE and DEALRANGEDAYS are read as ints; AMOUNT,
        // VATAMOUNT, VATRATE and BALANCE as floats; everything else as strings.
        DEBTxan obj = null;
        if (result != null) {
            obj = new DEBTxan();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.DebtorType = Utils.JSON_String(result, "DEBTORTYPE");
            obj.Account = Utils.JSON_String(result, "ACCOUNT");
            obj.SubAccount = Utils.JSON_String(result, "SUBACCOUNT");
            obj.SourceBranch = Utils.JSON_String(result, "SOURCEBRANCH");
            // TxNo and AP are ints, while TranDate stays a string. No period is derived from the
            // date.
            obj.TxNo = Utils.JSON_Int(result, "TXNO");
            obj.TranDate = Utils.JSON_String(result, "TRANDATE");
            obj.AP = Utils.JSON_Int(result, "AP");
            obj.DocType = Utils.JSON_String(result, "DOCTYPE");
            obj.DocNo = Utils.JSON_String(result, "DOCNO");
            obj.Reference = Utils.JSON_String(result, "REFERENCE");
            obj.TxTp = Utils.JSON_String(result, "TXTP");
            obj.TxTpDesc = Utils.JSON_String(result, "TXTPDESC");
            obj.Details = Utils.JSON_String(result, "DETAILS");
            // Amount is copied together with DrCr as a separate string. No sign is applied, so a
            // credit of 50 may still arrive as a positive 50.
            obj.Amount = Utils.JSON_Float(result, "AMOUNT");
            obj.DrCr = Utils.JSON_String(result, "DRCR");
            obj.VATAmount = Utils.JSON_Float(result, "VATAMOUNT");
            obj.VATRate = Utils.JSON_Float(result, "VATRATE");
            obj.VATCode = Utils.JSON_String(result, "VATCODE");
            // Gltrace and GLAccNo are ints here, while JSON2GLTXAN keeps GLTRACE and GLACCNO as
            // strings.
            obj.Gltrace = Utils.JSON_Int(result, "GLTRACE");
            obj.GLAccNo = Utils.JSON_Int(result, "GLACCNO");
            // Balance is copied as sent. It is not a running total built from earlier
            // transactions.
            obj.Balance = Utils.JSON_Float(result, "BALANCE");
            obj.DTODate = Utils.JSON_String(result, "DTODATE");
            obj.DTOTime = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUser = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMacID = Utils.JSON_String(result, "DTOMACID");
            // Age is an int taken from the row, not computed from TranDate.
            obj.Age = Utils.JSON_Int(result, "AGE");
            // The BaseDoc and TargetDoc keys link to other documents only by their string values.
            obj.BaseDocType = Utils.JSON_String(result, "BASEDOCTYPE");
            obj.BaseDocNo = Utils.JSON_String(result, "BASEDOCNO");
            obj.BaseDocDate = Utils.JSON_String(result, "BASEDOCDATE");
            obj.TermCode = Utils.JSON_String(result, "TERMCODE");
            // The payment keys are all strings, so PaymentDue and PaymentDate are not parsed.
            obj.PaymentDue = Utils.JSON_String(result, "PAYMENTDUE");
            obj.PaymentMethod = Utils.JSON_String(result, "PAYMENTMETHOD");
            obj.PaymentRef = Utils.JSON_String(result, "PAYMENTREF");
            obj.PaymentStatus = Utils.JSON_String(result, "PAYMENTSTATUS");
            obj.Previouspost = Utils.JSON_String(result, "PREVIOUSPOST");
            obj.TargetdocType = Utils.JSON_String(result, "TARGETDOCTYPE");
            obj.TargetDocNo = Utils.JSON_String(result, "TARGETDOCNO");
            obj.PaymentDate = Utils.JSON_String(result, "PAYMENTDATE");
            obj.Notepad = Utils.JSON_String(result, "NOTEPAD");
            obj.PaymentBank = Utils.JSON_String(result, "PAYMENTBANK");
            obj.PostingDate = Utils.JSON_String(result, "POSTINGDATE");
            obj.ProductionDate = Utils.JSON_String(result, "PRODUCTIONDATE");
            obj.ReasonCode = Utils.JSON_String(result, "REASONCODE");
            // DealRangeDays is an int, matching how JSON2PROMO_CONTRACT_PRICE reads the same key.
            obj.DealRangeDays = Utils.JSON_Int(result, "DEALRANGEDAYS");
        }
        return obj;
    }

    /**
     * Builds one DOCDetails from a DOC_DETAILS and PARKSALE_DETAILS reply row, or returns null for a
     * null row. Each field reads its own name in upper case.
     */
    public static DOCDetails JSON2DETAILS(JSONObject result) {
        // Ints are used for RECID, LINENO, UNITS, SERIALCOUNT, NOOFBOX, DISPATCHBOX, LOYALTYPNTS,
        // AP, PICKBOX, the SPLIT codes and quantities, and BASELINE. Quantities, prices, costs and
        // totals are floats, and codes and flags are strings.
        DOCDetails obj = null;
        if (result != null) {
            obj = new DOCDetails();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            // TXTP, TILLNO and DOCNO tie the line to the header from JSON2DOCUMENT. LINENO sets
            // its place within that header.
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.TILLNO = Utils.JSON_String(result, "TILLNO");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.DESCRIPTION2 = Utils.JSON_String(result, "DESCRIPTION2");
            obj.QUANTITY = Utils.JSON_Float(result, "QUANTITY");
            // BASEDOCBAL, BASEDOCAMNT and BASEPAYAMNT are copied with the quantity, and none is
            // computed from another.
            obj.BASEDOCBAL = Utils.JSON_Float(result, "BASEDOCBAL");
            obj.BASEDOCAMNT = Utils.JSON_Float(result, "BASEDOCAMNT");
            obj.BASEPAYAMNT = Utils.JSON_Float(result, "BASEPAYAMNT");
            obj.LINKQTY = Utils.JSON_Float(result, "LINKQTY");
            // The line totals and LINEVAT are copied, not worked out. A line with quantity 3 at
            // PRICEEXCL 10 keeps whatever LINETOTALEXCL the row carries.
            obj.LINETOTAL = Utils.JSON_Float(result, "LINETOTAL");
            obj.LINETOTALEXCL = Utils.JSON_Float(result, "LINETOTALEXCL");
            obj.LINETOTALINCL = Utils.JSON_Float(result, "LINETOTALINCL");
            obj.LINEDISCOUNT = Utils.JSON_Float(result, "LINEDISCOUNT");
            obj.LINEVAT = Utils.JSON_Float(result, "LINEVAT");
            obj.FINALTOTAL = Utils.JSON_Float(result, "FINALTOTAL");
            // VATRATE and the three price fields sit next to OLDPRICE. A price change is not
            // detected by comparing them here.
            obj.VATRATE = Utils.JSON_Float(result, "VATRATE");
            obj.PRICE = Utils.JSON_Float(result, "PRICE");
            obj.PRICEEXCL = Utils.JSON_Float(result, "PRICEEXCL");
            obj.PRICEINCL = Utils.JSON_Float(result, "PRICEINCL");
            obj.BASEPAYDISC = Utils.JSON_Float(result, "BASEPAYDISC");
            obj.OLDPRICE = Utils.JSON_Float(result, "OLDPRICE");
            obj.COSTEXCL = Utils.JSON_Float(result, "COSTEXCL");
            obj.COSTINCL = Utils.JSON_Float(result, "COSTINCL");
            obj.TOTALCOSTEXCL = Utils.JSON_Float(result, "TOTALCOSTEXCL");
            obj.TOTALCOSTINCL = Utils.JSON_Float(result, "TOTALCOSTINCL");
            obj.PROFIT = Utils.JSON_Float(result, "PROFIT");
            // DISPATCHQTY, QTYINVOICE, QTYBALANCE and QTYRETURNED are independent floats.
            // QTYBALANCE is not derived from the others.
            obj.DISPATCHQTY = Utils.JSON_Float(result, "DISPATCHQTY");
            obj.QTYINVOICE = Utils.JSON_Float(result, "QTYINVOICE");
            obj.QTYBALANCE = Utils.JSON_Float(result, "QTYBALANCE");
            obj.QTYRETURNED = Utils.JSON_Float(result, "QTYRETURNED");
            // DISCOUNTTYPE and DISCOUNTVALUE are read apart, as in the WKS detail converters. No
            // discount is applied.
            obj.DISCOUNTTYPE = Utils.JSON_String(result, "DISCOUNTTYPE");
            obj.VATCODE = Utils.JSON_String(result, "VATCODE");
            obj.VATINDICATOR = Utils.JSON_String(result, "VATINDICATOR");
            obj.DISCOUNTVALUE = Utils.JSON_Float(result, "DISCOUNTVALUE");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.SALESREP = Utils.JSON_String(result, "SALESREP");
            obj.DEPT = Utils.JSON_String(result, "DEPT");
            obj.SUBDEPT = Utils.JSON_String(result, "SUBDEPT");
            // UNITS is read through JSON_Int in this record, while JSON2DEBDISPDET reads it
            // through JSON_Float, so fractional units are cut off only here.
            obj.UNITS = Utils.JSON_Int(result, "UNITS");
            obj.STOCKTYPE = Utils.JSON_String(result, "STOCKTYPE");
            obj.TEXT1 = Utils.JSON_String(result, "TEXT1");
            obj.TEXT2 = Utils.JSON_String(result, "TEXT2");
            obj.PRICECODE = Utils.JSON_String(result, "PRICECODE");
            // The PROMOTION, PROMOTIONTYPE and PROMOTIONCODE keys are strings. They are not
            // checked against any promotion record.
            obj.PROMOTION = Utils.JSON_String(result, "PROMOTION");
            obj.PROMOTIONTYPE = Utils.JSON_String(result, "PROMOTIONTYPE");
            obj.PROMOTIONCODE = Utils.JSON_String(result, "PROMOTIONCODE");
            obj.AUTHORISECODE = Utils.JSON_String(result, "AUTHORISECODE");
            obj.CASES = Utils.JSON_Float(result, "CASES");
            obj.PALETTES = Utils.JSON_Float(result, "PALETTES");
            obj.PACKSIZE = Utils.JSON_String(result, "PACKSIZE");
            obj.WEIGHT = Utils.JSON_Float(result, "WEIGHT");
            obj.ONHAND = Utils.JSON_Float(result, "ONHAND");
            // SERIALTRACK is a flag and SERIALCOUNT an int. Nothing here compares the count with
            // any serial rows.
            obj.SERIALTRACK = Utils.JSON_String(result, "SERIALTRACK");
            obj.DIMENSIONS = Utils.JSON_Float(result, "DIMENSIONS");
            obj.SERIALCOUNT = Utils.JSON_Int(result, "SERIALCOUNT");
            obj.SQMBOX = Utils.JSON_Float(result, "SQMBOX");
            // TILESIZE and TILEGRADE are strings beside the float SQMBOX, the same trio that
            // JSON2STOCK reads.
            obj.TILESIZE = Utils.JSON_String(result, "TILESIZE");
            obj.TILEGRADE = Utils.JSON_String(result, "TILEGRADE");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.BASETYPE = Utils.JSON_String(result, "BASETYPE");
            obj.BASEREF = Utils.JSON_String(result, "BASEREF");
            obj.DISPATCHBALANCE = Utils.JSON_Float(result, "DISPATCHBALANCE");
            obj.FREELINEIND = Utils.JSON_String(result, "FREELINEIND");
            obj.CREDITNOTEREASON = Utils.JSON_String(result, "CREDITNOTEREASON");
            obj.BARCODE = Utils.JSON_String(result, "BARCODE");
            obj.EODDATE = Utils.JSON_String(result, "EODDATE");
            obj.SUPERVISOR = Utils.JSON_String(result, "SUPERVISOR");
            // NOOFBOX and DispatchBox are ints, unlike the float NOOFBOX in JSON2DEBDISPDET.
            obj.NOOFBOX = Utils.JSON_Int(result, "NOOFBOX");
            obj.DispatchBox = Utils.JSON_Int(result, "DISPATCHBOX");
            obj.LoyaltyPnts = Utils.JSON_Int(result, "LOYALTYPNTS");
            obj.REBAMNT = Utils.JSON_Float(result, "REBAMNT");
            obj.DISPATCHRETURNS = Utils.JSON_Float(result, "DISPATCHRETURNS");
            obj.SAPDOCNO = Utils.JSON_String(result, "SAPDOCNO");
            // AvgCostExcl, AvgCostIncl and AVGWEEKSALE are copied. None is averaged here.
            obj.AvgCostExcl = Utils.JSON_Float(result, "AVGCOSTEXCL");
            obj.AvgCostIncl = Utils.JSON_Float(result, "AVGCOSTINCL");
            obj.AVGWEEKSALE = Utils.JSON_Float(result, "AVGWEEKSALE");
            obj.DRCR = Utils.JSON_String(result, "DRCR");
            obj.Supervisor2 = Utils.JSON_String(result, "SUPERVISOR2");
            obj.RebAvgAmnt = Utils.JSON_Float(result, "REBAVGAMNT");
            // ManPrice, ManQty and the MAN totals are a second set of values. They are kept next
            // to the standard ones without being compared.
            obj.ManPrice = Utils.JSON_Float(result, "MANPRICE");
            obj.ManQty = Utils.JSON_Float(result, "MANQTY");
            obj.MANDISCOUNT = Utils.JSON_Float(result, "MANDISCOUNT");
            obj.MANVAT = Utils.JSON_Float(result, "MANVAT");
            obj.MANTOTAL = Utils.JSON_Float(result, "MANTOTAL");
            obj.MANPROFIT = Utils.JSON_Float(result, "MANPROFIT");
            obj.Variant = Utils.JSON_String(result, "VARIANT");
            obj.AP = Utils.JSON_Int(result, "AP");
            // PickBox is an int and PickQty a float, so picked boxes are whole numbers while
            // picked quantity can be fractional.
            obj.PickBox = Utils.JSON_Int(result, "PICKBOX");
            obj.PickQty = Utils.JSON_Float(result, "PICKQTY");
            obj.SourceBranch = Utils.JSON_String(result, "SOURCEBRANCH");
            // SplitCode, SplitQty and SplitUnits are ints, and the two split prices are floats.
            obj.SplitCode = Utils.JSON_Int(result, "SPLITCODE");
            obj.SplitQty = Utils.JSON_Int(result, "SPLITQTY");
            obj.SplitUnits = Utils.JSON_Int(result, "SPLITUNITS");
            obj.SplitPriceIncl = Utils.JSON_Float(result, "SPLITPRICEINCL");
            obj.SplitPriceExcl = Utils.JSON_Float(result, "SPLITPRICEEXCL");
            // BasePriceCode and BasePrice are copied with PriceChange as a raw flag. Nothing
            // compares BasePrice with PRICE.
            obj.BasePriceCode = Utils.JSON_String(result, "BASEPRICECODE");
            obj.BasePrice = Utils.JSON_Float(result, "BASEPRICE");
            obj.PriceChange = Utils.JSON_String(result, "PRICECHANGE");
            obj.TOTALDISCOUNT = Utils.JSON_Float(result, "TOTALDISCOUNT");
            obj.SaleGroup = Utils.JSON_String(result, "SALEGROUP");
            // BASELINE is an int here, while JSON2GRVDET keeps BASELINE as a string.
            obj.BASELINE = Utils.JSON_Int(result, "BASELINE");
            obj.DispatchBranch = Utils.JSON_String(result, "DISPATCHBRANCH");
        }
        return obj;
    }

    /**
     * Builds one DeliveryTrip from a TRIPS reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static DeliveryTrip JSON2DeliveryTrip(JSONObject result) {
        // recID, StartKM and EndKM are ints; every other key, including TRANSDATE and TRANSTIME,
        // is a string.
        DeliveryTrip obj = null;
        if (result != null) {
            obj = new DeliveryTrip();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.SHEETNO = Utils.JSON_String(result, "SHEETNO");
            obj.REGNO = Utils.JSON_String(result, "REGNO");
            obj.DRIVER = Utils.JSON_String(result, "DRIVER");
            obj.ASSISTANT1 = Utils.JSON_String(result, "ASSISTANT1");
            obj.ASSISTANT2 = Utils.JSON_String(result, "ASSISTANT2");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            // StartKM and EndKM are stored as given. No trip distance is computed.
            obj.StartKM = Utils.JSON_Int(result, "STARTKM");
            obj.EndKM = Utils.JSON_Int(result, "ENDKM");
            obj.COMMENTS = Utils.JSON_String(result, "COMMENTS");
            obj.TRANSDATE = Utils.JSON_String(result, "TRANSDATE");
            obj.TRANSTIME = Utils.JSON_String(result, "TRANSTIME");
        }
        return obj;
    }

    /**
     * Builds one DeliveryTripDetl from a TRIP-SHEET reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static DeliveryTripDetl JSON2DeliveryTripDetl(JSONObject result) {
        // No RECID is read; every key is a string, including the recipient date and time.
        DeliveryTripDetl obj = null;
        if (result != null) {
            obj = new DeliveryTripDetl();
            obj.SHEETNO = Utils.JSON_String(result, "SHEETNO");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.COMMENT = Utils.JSON_String(result, "COMMENT");
            // RecipientName, RecipientDate and RecipientTime are copied together. They are not
            // checked against the sheet STATUS.
            obj.RecipientName = Utils.JSON_String(result, "RECIPIENTNAME");
            obj.RecipientDate = Utils.JSON_String(result, "RECIPIENTDATE");
            obj.RecipientTime = Utils.JSON_String(result, "RECIPIENTTIME");
        }
        return obj;
    }

    /**
     * Builds one DeliveryTripLog from a TRIP-LOGS reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static DeliveryTripLog JSON2DeliveryTripLog(JSONObject result) {
        // recID is the only int; ACTION, ACTIONTYPE, COMMENT and the DTO keys are strings.
        DeliveryTripLog obj = null;
        if (result != null) {
            obj = new DeliveryTripLog();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.SHEETNO = Utils.JSON_String(result, "SHEETNO");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.ACTION = Utils.JSON_String(result, "ACTION");
            obj.ACTIONTYPE = Utils.JSON_String(result, "ACTIONTYPE");
            obj.COMMENT = Utils.JSON_String(result, "COMMENT");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
        }
        return obj;
    }

    /**
     * Builds one FLTEMPLOYEES from a FLTEMPLOYEES reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static FLTEMPLOYEES JSON2FLTEMPLOYEES(JSONObject result) {
        // recID is the only int; the renewal dates and identity numbers are strings, so dates are
        // not parsed and leading zeros are kept.
        FLTEMPLOYEES obj = null;
        if (result != null) {
            obj = new FLTEMPLOYEES();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.EmplNo = Utils.JSON_String(result, "EMPLNO");
            obj.SurName = Utils.JSON_String(result, "SURNAME");
            obj.FirstName = Utils.JSON_String(result, "FIRSTNAME");
            obj.CellPhone = Utils.JSON_String(result, "CELLPHONE");
            obj.IDNo = Utils.JSON_String(result, "IDNO");
            obj.ContractNo = Utils.JSON_String(result, "CONTRACTNO");
            // LicenseRenewal and PDPRenewal are strings. No expiry check is made here.
            obj.LicenseRenewal = Utils.JSON_String(result, "LICENSERENEWAL");
            obj.LicenseCode = Utils.JSON_String(result, "LICENSECODE");
            obj.PDPNo = Utils.JSON_String(result, "PDPNO");
            obj.PDPRenewal = Utils.JSON_String(result, "PDPRENEWAL");
            obj.RoleType = Utils.JSON_String(result, "ROLETYPE");
            obj.AssignedBranch = Utils.JSON_String(result, "ASSIGNEDBRANCH");
        }
        return obj;
    }

    /**
     * Builds one FLTVEHICLES from a FLTVEHICLES reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static FLTVEHICLES JSON2FLTVEHICLES(JSONObject result) {
        // recID, FUELCAPACITY, SERVICEINTERVALS, FINANCEPERIOD, LASTKM and LASTSERVICEKM are ints;
        // TONNAGE, ASSETVALUE and INSUREVALUE are floats; all else is strings.
        FLTVEHICLES obj = null;
        if (result != null) {
            obj = new FLTVEHICLES();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.RegisterNo = Utils.JSON_String(result, "REGISTERNO");
            obj.LicenseNo = Utils.JSON_String(result, "LICENSENO");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.VehicleType = Utils.JSON_String(result, "VEHICLETYPE");
            obj.Make = Utils.JSON_String(result, "MAKE");
            obj.Model = Utils.JSON_String(result, "MODEL");
            // Year is a string here and also in JSON2WKSVEHICLE, so comparisons between years must
            // parse it.
            obj.Year = Utils.JSON_String(result, "YEAR");
            obj.VINNo = Utils.JSON_String(result, "VINNO");
            obj.EngineNo = Utils.JSON_String(result, "ENGINENO");
            obj.FuelType = Utils.JSON_String(result, "FUELTYPE");
            obj.TransType = Utils.JSON_String(result, "TRANSTYPE");
            // FuelCapacity is an int in this record, while JSON2WKSVEHICLE reads the same key
            // through JSON_Float.
            obj.FuelCapacity = Utils.JSON_Int(result, "FUELCAPACITY");
            obj.Tonnage = Utils.JSON_Float(result, "TONNAGE");
            obj.TrackingID = Utils.JSON_String(result, "TRACKINGID");
            obj.TollTagID = Utils.JSON_String(result, "TOLLTAGID");
            obj.LicenseRenewal = Utils.JSON_String(result, "LICENSERENEWAL");
            obj.CostCenter = Utils.JSON_String(result, "COSTCENTER");
            obj.AssetValue = Utils.JSON_Float(result, "ASSETVALUE");
            obj.AssetValueDate = Utils.JSON_String(result, "ASSETVALUEDATE");
            obj.InsuredBy = Utils.JSON_String(result, "INSUREDBY");
            obj.InsurePolNo = Utils.JSON_String(result, "INSUREPOLNO");
            obj.InsurePolRenewal = Utils.JSON_String(result, "INSUREPOLRENEWAL");
            obj.InsureValue = Utils.JSON_Float(result, "INSUREVALUE");
            obj.MaintPlanBy = Utils.JSON_String(result, "MAINTPLANBY");
            obj.MaintPlanNo = Utils.JSON_String(result, "MAINTPLANNO");
            obj.MaintPlanExpDate = Utils.JSON_String(result, "MAINTPLANEXPDATE");
            // ServiceIntervals, LastKM and LastServiceKM are stored separately. No next service
            // point is worked out.
            obj.ServiceIntervals = Utils.JSON_Int(result, "SERVICEINTERVALS");
            obj.FinanceBy = Utils.JSON_String(result, "FINANCEBY");
            obj.FinanceNo = Utils.JSON_String(result, "FINANCENO");
            obj.FinancePeriod = Utils.JSON_Int(result, "FINANCEPERIOD");
            obj.LastKM = Utils.JSON_Int(result, "LASTKM");
            obj.LastServiceDate = Utils.JSON_String(result, "LASTSERVICEDATE");
            obj.LastServiceKM = Utils.JSON_Int(result, "LASTSERVICEKM");
            obj.Status = Utils.JSON_String(result, "STATUS");
        }
        return obj;
    }

    /**
     * Builds one GenApps from a LISTAPPS reply row, or returns null for a null row. Each field reads
     * its own name in upper case.
     */
    public static GenApps JSON2GENAPP(JSONObject result) {
        // RecID is an int; APPID, APPDESCRIPTION and APPLINK are strings copied as sent.
        GenApps obj = null;
        if (result != null) {
            obj = new GenApps();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.AppID = Utils.JSON_String(result, "APPID");
            obj.AppDescription = Utils.JSON_String(result, "APPDESCRIPTION");
            obj.AppLink = Utils.JSON_String(result, "APPLINK");
        }
        return obj;
    }

    /**
     * Builds one GENURL from a LISTURLS reply row, or returns null for a null row. Each field reads
     * its own name in upper case.
     */
    public static GENURL JSON2GENURL(JSONObject result) {
        // RecID and LINENO are ints, so entries can be sorted numerically by LINENO.
        GENURL obj = null;
        if (result != null) {
            obj = new GENURL();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.TITLE = Utils.JSON_String(result, "TITLE");
            obj.DESCRIPTION = Utils.JSON_String(result, "DESCRIPTION");
            obj.URL = Utils.JSON_String(result, "URL");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
        }
        return obj;
    }

    /**
     * Builds one STKGrvDetl from a STKGRV-DETAILS reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static STKGrvDetl JSON2GRVDET(JSONObject result) {
        // Ints are used for RECID, LINENO, COSTDECIMAL, QTYDECIMAL, RECVCASES, INVCASES and AP.
        // BASELINE stays a string, unlike JSON2DETAILS. All quantity, price, cost and total keys
        // are floats.
        STKGrvDetl obj = null;
        if (result != null) {
            obj = new STKGrvDetl();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.SUBACCOUNT = Utils.JSON_String(result, "SUBACCOUNT");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.DESCRIPTION2 = Utils.JSON_String(result, "DESCRIPTION2");
            obj.STOCKTYPE = Utils.JSON_String(result, "STOCKTYPE");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.RECVTAXCODE = Utils.JSON_String(result, "RECVTAXCODE");
            obj.RATE = Utils.JSON_Float(result, "RATE");
            // The invoice, order and received quantities, plus their free-quantity counterparts,
            // are six separate floats. No difference is computed here.
            obj.INVQTY = Utils.JSON_Float(result, "INVQTY");
            obj.ORDERQTY = Utils.JSON_Float(result, "ORDERQTY");
            obj.RECVQTY = Utils.JSON_Float(result, "RECVQTY");
            obj.ORDERFREEQTY = Utils.JSON_Float(result, "ORDERFREEQTY");
            obj.INVFREEQTY = Utils.JSON_Float(result, "INVFREEQTY");
            obj.RECVFREEQTY = Utils.JSON_Float(result, "RECVFREEQTY");
            obj.UNITS = Utils.JSON_Float(result, "UNITS");
            obj.PACKSIZE = Utils.JSON_String(result, "PACKSIZE");
            obj.LINKQTY = Utils.JSON_Float(result, "LINKQTY");
            // ORDERPRICE and INVPRICE are kept apart, so a price variance has to be worked out by
            // the caller.
            obj.ORDERPRICE = Utils.JSON_Float(result, "ORDERPRICE");
            obj.INVPRICE = Utils.JSON_Float(result, "INVPRICE");
            obj.SUPPCODE = Utils.JSON_String(result, "SUPPCODE");
            obj.BARCODE = Utils.JSON_String(result, "BARCODE");
            obj.FOREIGNCCY = Utils.JSON_String(result, "FOREIGNCCY");
            // INPUTRTOTAL and INPUTITOTAL are copied as sent. Neither is summed from the line.
            obj.INPUTRTOTAL = Utils.JSON_Float(result, "INPUTRTOTAL");
            obj.INPUTITOTAL = Utils.JSON_Float(result, "INPUTITOTAL");
            obj.BASETYPE = Utils.JSON_String(result, "BASETYPE");
            obj.BASEREF = Utils.JSON_String(result, "BASEREF");
            // BASELINE is a string here. Matching it to an int line number from another record
            // needs a conversion.
            obj.BASELINE = Utils.JSON_String(result, "BASELINE");
            obj.GRVDATE = Utils.JSON_String(result, "GRVDATE");
            obj.TAXINDICATOR = Utils.JSON_String(result, "TAXINDICATOR");
            obj.TAXRATE = Utils.JSON_Float(result, "TAXRATE");
            obj.ReturnLine = Utils.JSON_String(result, "RETURNLINE");
            // The rebate and cost figures are copied, with no netting against the prices above.
            obj.LINKCODENETCOST = Utils.JSON_Float(result, "LINKCODENETCOST");
            obj.REBATECOST = Utils.JSON_Float(result, "REBATECOST");
            obj.REBATENCOST = Utils.JSON_Float(result, "REBATENCOST");
            obj.SerialTrack = Utils.JSON_String(result, "SERIALTRACK");
            obj.VirtualCard = Utils.JSON_String(result, "VIRTUALCARD");
            obj.ScaleItem = Utils.JSON_String(result, "SCALEITEM");
            obj.ScaleType = Utils.JSON_String(result, "SCALETYPE");
            obj.CASES = Utils.JSON_Float(result, "CASES");
            // The RECV and INV totals, tax and discount are two parallel sets. Nothing here
            // reconciles them.
            obj.RECVTOTAL = Utils.JSON_Float(result, "RECVTOTAL");
            obj.RECVPRICE = Utils.JSON_Float(result, "RECVPRICE");
            obj.RECVTAX = Utils.JSON_Float(result, "RECVTAX");
            obj.RECVDISCOUNT = Utils.JSON_Float(result, "RECVDISCOUNT");
            obj.INVDISCOUNT = Utils.JSON_Float(result, "INVDISCOUNT");
            obj.INVTAX = Utils.JSON_Float(result, "INVTAX");
            obj.INVTOTAL = Utils.JSON_Float(result, "INVTOTAL");
            obj.Status = Utils.JSON_String(result, "STATUS");
            // CostDecimal and QtyDecimal are ints here. JSON2DISPATCHGRID reads QTYDECIMAL through
            // JSON_Float.
            obj.CostDecimal = Utils.JSON_Int(result, "COSTDECIMAL");
            obj.QtyDecimal = Utils.JSON_Int(result, "QTYDECIMAL");
            obj.RECVDOCDISC = Utils.JSON_Float(result, "RECVDOCDISC");
            obj.RECVDOCCHARGES = Utils.JSON_Float(result, "RECVDOCCHARGES");
            obj.RECVNETUNIT = Utils.JSON_Float(result, "RECVNETUNIT");
            obj.RECVNNET = Utils.JSON_Float(result, "RECVNNET");
            // The link and free-link quantities are floats and are copied alone, with no
            // link-factor arithmetic.
            obj.INVLinkQty = Utils.JSON_Float(result, "INVLINKQTY");
            obj.RECVFreeLinkQty = Utils.JSON_Float(result, "RECVFREELINKQTY");
            obj.INVFreeLinkQty = Utils.JSON_Float(result, "INVFREELINKQTY");
            obj.ReturnReason = Utils.JSON_String(result, "RETURNREASON");
            obj.SQMBOX = Utils.JSON_Float(result, "SQMBOX");
            obj.TonnageRebCosted = Utils.JSON_Float(result, "TONNAGEREBCOSTED");
            obj.TonnageRebNonCosted = Utils.JSON_Float(result, "TONNAGEREBNONCOSTED");
            obj.DTO = Utils.JSON_String(result, "DTO");
            obj.GRVNO = Utils.JSON_String(result, "GRVNO");
            // RecvCases and InvCases are ints, while CASES above is a float.
            obj.RecvCases = Utils.JSON_Int(result, "RECVCASES");
            obj.InvCases = Utils.JSON_Int(result, "INVCASES");
            obj.InvWeight = Utils.JSON_Float(result, "INVWEIGHT");
            obj.RecvWeight = Utils.JSON_Float(result, "RECVWEIGHT");
            obj.AP = Utils.JSON_Int(result, "AP");
            // The tally, discount and charge figures close the line. Each is a direct copy.
            obj.DocTallyExcl = Utils.JSON_Float(result, "DOCTALLYEXCL");
            obj.DocTallyIncl = Utils.JSON_Float(result, "DOCTALLYINCL");
            obj.LineTallyExcl = Utils.JSON_Float(result, "LINETALLYEXCL");
            obj.LineTallyIncl = Utils.JSON_Float(result, "LINETALLYINCL");
            obj.DocDiscounts = Utils.JSON_Float(result, "DOCDISCOUNTS");
            obj.DocCharges = Utils.JSON_Float(result, "DOCCHARGES");
        }
        return obj;
    }

    /**
     * Builds one STKGRVHeader from a STKGRV reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static STKGRVHeader JSON2GRVHEADER(JSONObject result) {
        // RECID, ORDERNO, DETAILLINES and AP are ints; the totals, tax, discount, rate and tonnage
        // keys are floats; all other keys, including DocNo and GRVno, are strings.
        STKGRVHeader obj = null;
        if (result != null) {
            obj = new STKGRVHeader();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            // DocNo and GRVno are both strings, while JSON2PURCHASE reads GRVNO as an int. Linking
            // an order to its GRV therefore needs a conversion.
            obj.DocNo = Utils.JSON_String(result, "DOCNO");
            obj.GRVno = Utils.JSON_String(result, "GRVNO");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.DOCDate = Utils.JSON_String(result, "DOCDATE");
            obj.Account = Utils.JSON_String(result, "ACCOUNT");
            obj.SUBAccount = Utils.JSON_String(result, "SUBACCOUNT");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCTYPE = Utils.JSON_String(result, "DOCTYPE");
            obj.DOCREFERENCE = Utils.JSON_String(result, "DOCREFERENCE");
            // The DOC totals, GRV totals, INV totals, tallies and returns are separate sets copied
            // as sent. No set is checked against another.
            obj.DOCTOTALINCL = Utils.JSON_Float(result, "DOCTOTALINCL");
            obj.DOCTOTALEXCL = Utils.JSON_Float(result, "DOCTOTALEXCL");
            obj.DOCTAX = Utils.JSON_Float(result, "DOCTAX");
            obj.GRVTOTALEXCL = Utils.JSON_Float(result, "GRVTOTALEXCL");
            obj.GRVTOTALINCL = Utils.JSON_Float(result, "GRVTOTALINCL");
            obj.GRVTAX = Utils.JSON_Float(result, "GRVTAX");
            obj.GRVDISCOUNT = Utils.JSON_Float(result, "GRVDISCOUNT");
            obj.RATE = Utils.JSON_Float(result, "RATE");
            obj.INVTOTAL = Utils.JSON_Float(result, "INVTOTAL");
            obj.INVTAX = Utils.JSON_Float(result, "INVTAX");
            obj.GRVTallyExcl = Utils.JSON_Float(result, "GRVTALLYEXCL");
            obj.GRVTallyIncl = Utils.JSON_Float(result, "GRVTALLYINCL");
            obj.GRVReturnsExcl = Utils.JSON_Float(result, "GRVRETURNSEXCL");
            obj.GRVReturnsVAT = Utils.JSON_Float(result, "GRVRETURNSVAT");
            // Tonnage and the two tonnage rebates are floats. Neither rebate is computed from
            // Tonnage.
            obj.Tonnage = Utils.JSON_Float(result, "TONNAGE");
            obj.TonnageRebExcl = Utils.JSON_Float(result, "TONNAGEREBEXCL");
            obj.TonnageRebIncl = Utils.JSON_Float(result, "TONNAGEREBINCL");
            obj.InterCO = Utils.JSON_String(result, "INTERCO");
            obj.FreeStockGRV = Utils.JSON_String(result, "FREESTOCKGRV");
            obj.InUse = Utils.JSON_String(result, "INUSE");
            obj.VERSION = Utils.JSON_String(result, "VERSION");
            // INVDATE, DUEDATE and POSTDATE are strings, so no due-date arithmetic is done.
            obj.INVDATE = Utils.JSON_String(result, "INVDATE");
            obj.DUEDATE = Utils.JSON_String(result, "DUEDATE");
            obj.POSTDATE = Utils.JSON_String(result, "POSTDATE");
            obj.SAPDOCNO = Utils.JSON_String(result, "SAPDOCNO");
            // The AUTH and CREATE keys each store a date, time, user and machine as separate
            // strings.
            obj.AUTHMACID = Utils.JSON_String(result, "AUTHMACID");
            obj.AUTHTIME = Utils.JSON_String(result, "AUTHTIME");
            obj.AUTHDATE = Utils.JSON_String(result, "AUTHDATE");
            obj.AUTHUSER = Utils.JSON_String(result, "AUTHUSER");
            obj.CREATEMACID = Utils.JSON_String(result, "CREATEMACID");
            obj.CREATEUSER = Utils.JSON_String(result, "CREATEUSER");
            obj.CREATETIME = Utils.JSON_String(result, "CREATETIME");
            obj.CREATEDATE = Utils.JSON_String(result, "CREATEDATE");
            obj.GRVSTATUS = Utils.JSON_String(result, "GRVSTATUS");
            obj.TRUCKREGNO = Utils.JSON_String(result, "TRUCKREGNO");
            obj.DRIVER = Utils.JSON_String(result, "DRIVER");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.CURRENCY = Utils.JSON_String(result, "CURRENCY");
            obj.TAXINDICATOR = Utils.JSON_String(result, "TAXINDICATOR");
            obj.CREDITORPOST = Utils.JSON_String(result, "CREDITORPOST");
            obj.GRVDATE = Utils.JSON_String(result, "GRVDATE");
            // ORDERNO is an int, matching JSON2PURCHASE, so a GRV can be matched to its order
            // numerically.
            obj.ORDERNO = Utils.JSON_Int(result, "ORDERNO");
            obj.DETAILLINES = Utils.JSON_Int(result, "DETAILLINES");
            obj.AP = Utils.JSON_Int(result, "AP");
            obj.Status = Utils.JSON_String(result, "STATUS");
            obj.DTO = Utils.JSON_String(result, "DTO");
            obj.NAME = Utils.JSON_String(result, "NAME");
        }
        return obj;
    }

    /**
     * Builds one StkLastSale from a LASTSALES reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static StkLastSale JSON2LASTSTOCK(JSONObject result) {
        // Every key is a string except QUANTITY, PRICEEXCL and PRICEINCL, which are floats.
        // TRANDATE is not parsed.
        StkLastSale obj = null;
        if (result != null) {
            obj = new StkLastSale();
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.PRICECODE = Utils.JSON_String(result, "PRICECODE");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.QUANTITY = Utils.JSON_Float(result, "QUANTITY");
            // The two prices are copied independently. PRICEINCL is not derived from PRICEEXCL.
            obj.PRICEEXCL = Utils.JSON_Float(result, "PRICEEXCL");
            obj.PRICEINCL = Utils.JSON_Float(result, "PRICEINCL");
        }
        return obj;
    }

    /**
     * Builds one POSVoucher from a POSVOUCHER reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static POSVoucher JSON2POSVOUCHER(JSONObject result) {
        // RECID, BUFFERPERIOD, CASHUPNO and ORDERNO are ints; AMOUNT, BASEVOUCHERAMNT,
        // TARGETVOUCHERAMNT, HANDLINGFEE and VAT are floats; everything else is a string.
        POSVoucher obj = null;
        if (result != null) {
            obj = new POSVoucher();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.VOUCHERBRANCH = Utils.JSON_String(result, "VOUCHERBRANCH");
            obj.VOUCHERNO = Utils.JSON_String(result, "VOUCHERNO");
            obj.VOUCHERTYPE = Utils.JSON_String(result, "VOUCHERTYPE");
            obj.DATECREATED = Utils.JSON_String(result, "DATECREATED");
            // VOUCHEREXPDATE is a string, and BufferPeriod is read as an int next to it. No expiry
            // is checked here.
            obj.VOUCHEREXPDATE = Utils.JSON_String(result, "VOUCHEREXPDATE");
            obj.VOUCHERTXTP = Utils.JSON_String(result, "VOUCHERTXTP");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.BufferPeriod = Utils.JSON_Int(result, "BUFFERPERIOD");
            obj.DOCTXTP = Utils.JSON_String(result, "DOCTXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.TILLNO = Utils.JSON_String(result, "TILLNO");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.ADDRESS1 = Utils.JSON_String(result, "ADDRESS1");
            obj.ADDRESS2 = Utils.JSON_String(result, "ADDRESS2");
            obj.ADDRESS3 = Utils.JSON_String(result, "ADDRESS3");
            obj.ADDRESS4 = Utils.JSON_String(result, "ADDRESS4");
            obj.PHONE = Utils.JSON_String(result, "PHONE");
            obj.IDNO = Utils.JSON_String(result, "IDNO");
            obj.DESCRIPTION = Utils.JSON_String(result, "DESCRIPTION");
            // AMOUNT, HANDLINGFEE and VAT are copied separately. No total is formed from them.
            obj.AMOUNT = Utils.JSON_Float(result, "AMOUNT");
            obj.CashUpNo = Utils.JSON_Int(result, "CASHUPNO");
            obj.PAIDDATE = Utils.JSON_String(result, "PAIDDATE");
            obj.PAIDTILLNO = Utils.JSON_String(result, "PAIDTILLNO");
            obj.PAIDTXTP = Utils.JSON_String(result, "PAIDTXTP");
            obj.PAIDDOCNO = Utils.JSON_String(result, "PAIDDOCNO");
            obj.CASHED = Utils.JSON_String(result, "CASHED");
            // The BASE and TARGET voucher blocks each hold an amount, branch and number. Neither
            // is checked against AMOUNT.
            obj.BASEVOUCHERAMNT = Utils.JSON_Float(result, "BASEVOUCHERAMNT");
            obj.BASEBRANCH = Utils.JSON_String(result, "BASEBRANCH");
            obj.BASEVOUCHERNO = Utils.JSON_String(result, "BASEVOUCHERNO");
            obj.TARGETVOUCHERAMNT = Utils.JSON_Float(result, "TARGETVOUCHERAMNT");
            obj.TARGETBRANCH = Utils.JSON_String(result, "TARGETBRANCH");
            obj.TARGETVOUCHERNO = Utils.JSON_String(result, "TARGETVOUCHERNO");
            obj.HANDLINGFEE = Utils.JSON_Float(result, "HANDLINGFEE");
            obj.VAT = Utils.JSON_Float(result, "VAT");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
            obj.OrderNo = Utils.JSON_Int(result, "ORDERNO");
            obj.VOUCHERKEY = Utils.JSON_String(result, "VOUCHERKEY");
            obj.PENSIONNO = Utils.JSON_String(result, "PENSIONNO");
            obj.EXTERNALNO = Utils.JSON_String(result, "EXTERNALNO");
            obj.RetnCounterNo = Utils.JSON_String(result, "RETNCOUNTERNO");
            obj.OrigInvoiceNo = Utils.JSON_String(result, "ORIGINVOICENO");
            // The pickup date, time and till are strings. PickupDate is not compared with any
            // date.
            obj.PickupDate = Utils.JSON_String(result, "PICKUPDATE");
            obj.PickupTime = Utils.JSON_String(result, "PICKUPTIME");
            obj.PickupTill = Utils.JSON_String(result, "PICKUPTILL");
            obj.EmptiesVerified = Utils.JSON_String(result, "EMPTIESVERIFIED");
            obj.ReferenceNo = Utils.JSON_String(result, "REFERENCENO");
        }
        return obj;
    }

    /**
     * Builds one PROMO_COMBO_HDR from a PROMO_LOADALL and PROMO_LOADCOMBOS reply row, or returns null
     * for a null row. Each field reads its own name in upper case.
     */
    public static PROMO_COMBO_HDR JSON2PROMO_COMBO_HDR(JSONObject result) {
        // RECID and MAXCUST are ints; the sell, cost and default prices are floats; dates and
        // flags are strings.
        PROMO_COMBO_HDR obj = null;
        if (result != null) {
            obj = new PROMO_COMBO_HDR();
            obj.RECID = Utils.JSON_Int(result, "RECID");
            obj.COMBONO = Utils.JSON_String(result, "COMBONO");
            obj.MAXCUST = Utils.JSON_Int(result, "MAXCUST");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.DESCRIPTION = Utils.JSON_String(result, "DESCRIPTION");
            // FROMDATE and TODATE are strings. No check here decides whether the combo is current.
            obj.FROMDATE = Utils.JSON_String(result, "FROMDATE");
            obj.TODATE = Utils.JSON_String(result, "TODATE");
            obj.SELLEXCL = Utils.JSON_Float(result, "SELLEXCL");
            obj.SELLINCL = Utils.JSON_Float(result, "SELLINCL");
            obj.COSTEXCL = Utils.JSON_Float(result, "COSTEXCL");
            obj.COSTINCL = Utils.JSON_Float(result, "COSTINCL");
            // DEFSELLEXCL and DEFSELLINCL are read alongside SELLEXCL and SELLINCL, and the two
            // pairs are never compared.
            obj.DEFSELLEXCL = Utils.JSON_Float(result, "DEFSELLEXCL");
            obj.DEFSELLINCL = Utils.JSON_Float(result, "DEFSELLINCL");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
        }
        return obj;
    }

    /**
     * Builds one PROMO_COMBO_PRICE from a PROMO_LOADALL and PROMO_LOADCOMBOS reply row, or returns
     * null for a null row. Each field reads its own name in upper case.
     */
    public static PROMO_COMBO_PRICE JSON2PROMO_COMBO_PRICE(JSONObject result) {
        // RECID is the only int; quantities, prices, costs, totals and PERCOFTOTAL are floats.
        PROMO_COMBO_PRICE obj = null;
        if (result != null) {
            obj = new PROMO_COMBO_PRICE();
            obj.RECID = Utils.JSON_Int(result, "RECID");
            obj.VARIANTCODE = Utils.JSON_String(result, "VARIANTCODE");
            // COMBONO ties the price line to the header from JSON2PROMO_COMBO_HDR by string value.
            obj.COMBONO = Utils.JSON_String(result, "COMBONO");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.DESCRIPTION = Utils.JSON_String(result, "DESCRIPTION");
            // QUANTITY and GRIDQTY are separate floats. Neither is derived from the other.
            obj.QUANTITY = Utils.JSON_Float(result, "QUANTITY");
            obj.GRIDQTY = Utils.JSON_Float(result, "GRIDQTY");
            obj.SELLEXCL = Utils.JSON_Float(result, "SELLEXCL");
            obj.SELLINCL = Utils.JSON_Float(result, "SELLINCL");
            obj.COSTEXCL = Utils.JSON_Float(result, "COSTEXCL");
            obj.COSTINCL = Utils.JSON_Float(result, "COSTINCL");
            // The total cost and total sell figures are copied as sent, not multiplied out from
            // QUANTITY.
            obj.TOTCOSTEXCL = Utils.JSON_Float(result, "TOTCOSTEXCL");
            obj.TOTCOSTINCL = Utils.JSON_Float(result, "TOTCOSTINCL");
            obj.TOTALEXCL = Utils.JSON_Float(result, "TOTALEXCL");
            obj.TOTALINCL = Utils.JSON_Float(result, "TOTALINCL");
            obj.DEFSELLEXCL = Utils.JSON_Float(result, "DEFSELLEXCL");
            obj.DEFSELLINCL = Utils.JSON_Float(result, "DEFSELLINCL");
            // PERCOFTOTAL is taken as sent. It is not recomputed as this line's share of the combo
            // total.
            obj.PERCOFTOTAL = Utils.JSON_Float(result, "PERCOFTOTAL");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
        }
        return obj;
    }

    /**
     * Builds one STKCprDet from a PROMO_LOADALL and PROMO_LOADCONTRACTS reply row, or returns null
     * for a null row. Each field reads its own name in upper case.
     */
    public static STKCprDet JSON2PROMO_CONTRACT_PRICE(JSONObject result) {
        // Builds an STKCprDet. RECID, PAGENO, LOYALTYPNTS, UNITS and DEALRANGEDAYS are ints; every
        // quantity, price, cost and sales figure is a float; codes and dates are strings.
        STKCprDet obj = null;
        if (result != null) {
            obj = new STKCprDet();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            // CPRNO links the price line to the supplier row from JSON2PROMO_CONTRACT_SUPPLIER by
            // string value.
            obj.CPRNO = Utils.JSON_String(result, "CPRNO");
            obj.CPRTYPE = Utils.JSON_String(result, "CPRTYPE");
            obj.Scale = Utils.JSON_String(result, "SCALE");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.PRCODE = Utils.JSON_String(result, "PRCODE");
            obj.PAGENO = Utils.JSON_Int(result, "PAGENO");
            // FROMQTY and TOQTY bound the quantity band for this price. Nothing here checks that
            // FROMQTY does not exceed TOQTY.
            obj.FROMQTY = Utils.JSON_Float(result, "FROMQTY");
            obj.REBAMNT = Utils.JSON_Float(result, "REBAMNT");
            // FREEQTY, FREEPER and the FREE stock keys describe a free item. They are copied but
            // not applied.
            obj.FREEQTY = Utils.JSON_Float(result, "FREEQTY");
            obj.TOQTY = Utils.JSON_Float(result, "TOQTY");
            obj.PRICEINCL = Utils.JSON_Float(result, "PRICEINCL");
            obj.FREEPER = Utils.JSON_Float(result, "FREEPER");
            obj.PRICEEXCL = Utils.JSON_Float(result, "PRICEEXCL");
            obj.FREESTOCKCODE = Utils.JSON_String(result, "FREESTOCKCODE");
            obj.FREELINKCODE = Utils.JSON_String(result, "FREELINKCODE");
            obj.FREEDESCRIPTION1 = Utils.JSON_String(result, "FREEDESCRIPTION1");
            obj.LoyaltyPnts = Utils.JSON_Int(result, "LOYALTYPNTS");
            obj.VATCode = Utils.JSON_String(result, "VATCODE");
            obj.SCALERANGE = Utils.JSON_String(result, "SCALERANGE");
            obj.SPOTNO = Utils.JSON_String(result, "SPOTNO");
            obj.ProductionDate = Utils.JSON_String(result, "PRODUCTIONDATE");
            obj.PriceRule = Utils.JSON_String(result, "PRICERULE");
            // Paired fields use mixed casing (BuyCostIncl and BUYCOSTEXCL), but both read
            // upper-case keys. The field name has no effect on which key is read.
            obj.BuyCostIncl = Utils.JSON_Float(result, "BUYCOSTINCL");
            obj.BUYCOSTEXCL = Utils.JSON_Float(result, "BUYCOSTEXCL");
            obj.AvgCostIncl = Utils.JSON_Float(result, "AVGCOSTINCL");
            obj.AVGCOSTEXCL = Utils.JSON_Float(result, "AVGCOSTEXCL");
            obj.LastCostIncl = Utils.JSON_Float(result, "LASTCOSTINCL");
            obj.LASTCOSTEXCL = Utils.JSON_Float(result, "LASTCOSTEXCL");
            obj.DISCOUNTPERC = Utils.JSON_Float(result, "DISCOUNTPERC");
            obj.VoucherDiscount = Utils.JSON_Float(result, "VOUCHERDISCOUNT");
            obj.PriceDiscount = Utils.JSON_Float(result, "PRICEDISCOUNT");
            obj.Units = Utils.JSON_Int(result, "UNITS");
            obj.DealRangeDays = Utils.JSON_Int(result, "DEALRANGEDAYS");
            // MINBUY and MAXQTY are floats copied as sent.
            obj.MINBUY = Utils.JSON_Float(result, "MINBUY");
            obj.MAXQTY = Utils.JSON_Float(result, "MAXQTY");
            // The SALES figures are a separate set of totals. None is derived from the price
            // fields.
            obj.SalesCostExcl = Utils.JSON_Float(result, "SALESCOSTEXCL");
            obj.SalesRebate = Utils.JSON_Float(result, "SALESREBATE");
            obj.SALESQTY = Utils.JSON_Float(result, "SALESQTY");
            obj.SALESEXCL = Utils.JSON_Float(result, "SALESEXCL");
            obj.SalesVAT = Utils.JSON_Float(result, "SALESVAT");
            obj.SalesProfit = Utils.JSON_Float(result, "SALESPROFIT");
            obj.SalesIncl = Utils.JSON_Float(result, "SALESINCL");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
        }
        return obj;
    }

    /**
     * Builds one PROMO_CONTRACT_SUPPLIER from a PROMO_LOADALL and PROMO_LOADCONTRACTS reply row, or
     * returns null for a null row. Each field reads its own name in upper case.
     */
    public static PROMO_CONTRACT_SUPPLIER JSON2PROMO_CONTRACT_SUPPLIER(JSONObject result) {
        // RECID is the only int; the cost-plus, sell-plus, sell-minus and discount values are
        // floats, and every flag is a string.
        PROMO_CONTRACT_SUPPLIER obj = null;
        if (result != null) {
            obj = new PROMO_CONTRACT_SUPPLIER();
            obj.RECID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.CPRNO = Utils.JSON_String(result, "CPRNO");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.PRICECODE = Utils.JSON_String(result, "PRICECODE");
            // COSTPLUS and COSTPLUSF are two separate floats, and neither is derived from the
            // other.
            obj.COSTPLUS = Utils.JSON_Float(result, "COSTPLUS");
            obj.COSTPLUSF = Utils.JSON_Float(result, "COSTPLUSF");
            obj.SELLPLUS = Utils.JSON_Float(result, "SELLPLUS");
            obj.SELLMINUS = Utils.JSON_Float(result, "SELLMINUS");
            // ALLOWPROMO, EXCLUDEACC, EXCLUDETENDER and FORCEPRICE are raw string flags. This
            // method does not turn them into booleans.
            obj.ALLOWPROMO = Utils.JSON_String(result, "ALLOWPROMO");
            obj.EXCLUDEACC = Utils.JSON_String(result, "EXCLUDEACC");
            obj.EXCLUDETENDER = Utils.JSON_String(result, "EXCLUDETENDER");
            obj.SELLMINUSPROMO = Utils.JSON_String(result, "SELLMINUSPROMO");
            obj.SELLPLUSPROMO = Utils.JSON_String(result, "SELLPLUSPROMO");
            obj.DISCOUNT = Utils.JSON_Float(result, "DISCOUNT");
            obj.FORCEPRICE = Utils.JSON_String(result, "FORCEPRICE");
            obj.PriceRule = Utils.JSON_String(result, "PRICERULE");
            obj.CPRTYPE = Utils.JSON_String(result, "CPRTYPE");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
        }
        return obj;
    }

    /**
     * Builds one PROMO_VARIANT_HDR from a PROMO_LOADALL and PROMO_LOADVARGRID reply row, or returns
     * null for a null row. Each field reads its own name in upper case.
     */
    public static PROMO_VARIANT_HDR JSON2PROMO_VARIANT_HDR(JSONObject result) {
        // RECID and VARIANTPROMO are ints; VARPROMTYPE, the dates and the DTO keys are strings.
        PROMO_VARIANT_HDR obj = null;
        if (result != null) {
            obj = new PROMO_VARIANT_HDR();
            obj.RECID = Utils.JSON_Int(result, "RECID");
            // VARIANTPROMO is an int here and also in JSON2PROMO_VARIANT_PRICE, so price lines can
            // be matched to this header numerically.
            obj.VARIANTPROMO = Utils.JSON_Int(result, "VARIANTPROMO");
            obj.VARPROMTYPE = Utils.JSON_String(result, "VARPROMTYPE");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.DESCRIPTION = Utils.JSON_String(result, "DESCRIPTION");
            obj.FROMDATE = Utils.JSON_String(result, "FROMDATE");
            obj.TODATE = Utils.JSON_String(result, "TODATE");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
        }
        return obj;
    }

    /**
     * Builds one PROMO_VARIANT_PRICE from a PROMO_LOADALL and PROMO_LOADVARGRID reply row, or returns
     * null for a null row. Each field reads its own name in upper case.
     */
    public static PROMO_VARIANT_PRICE JSON2PROMO_VARIANT_PRICE(JSONObject result) {
        // RECID and VARIANTPROMO are ints; every quantity and price is a float; VARIANTCODE and
        // STATUS are strings.
        PROMO_VARIANT_PRICE obj = null;
        if (result != null) {
            obj = new PROMO_VARIANT_PRICE();
            obj.RECID = Utils.JSON_Int(result, "RECID");
            obj.VARIANTPROMO = Utils.JSON_Int(result, "VARIANTPROMO");
            obj.TOTAL_BUY_QTY = Utils.JSON_Float(result, "TOTAL_BUY_QTY");
            obj.VARIANTCODE = Utils.JSON_String(result, "VARIANTCODE");
            obj.PERQTY = Utils.JSON_Float(result, "PERQTY");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            // FROMQTY and TOQTY bound the band and PERQTY is read separately. None of them is
            // checked against TOTAL_BUY_QTY.
            obj.FROMQTY = Utils.JSON_Float(result, "FROMQTY");
            obj.TOQTY = Utils.JSON_Float(result, "TOQTY");
            // ORIGSELLEXCL and ORIGSELLINCL are kept beside PRICEEXCL and PRICEINCL, so the
            // discount from the original price can be derived later.
            obj.ORIGSELLEXCL = Utils.JSON_Float(result, "ORIGSELLEXCL");
            obj.ORIGSELLINCL = Utils.JSON_Float(result, "ORIGSELLINCL");
            obj.PRICEEXCL = Utils.JSON_Float(result, "PRICEEXCL");
            obj.PRICEINCL = Utils.JSON_Float(result, "PRICEINCL");
        }
        return obj;
    }

    /**
     * Builds one PURORDHeader from a PUR-ORDERS reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static PURORDHeader JSON2PURCHASE(JSONObject result) {
        // RECID, ORDERNO, ORDCARDNO, GRVNO, TOTALDIMENSION and DETAILLINES are ints; EXTENDEDDAYS
        // and the totals are floats; all else is strings.
        PURORDHeader obj = null;
        if (result != null) {
            obj = new PURORDHeader();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.ORDERDATE = Utils.JSON_String(result, "ORDERDATE");
            obj.SUBACCOUNT = Utils.JSON_String(result, "SUBACCOUNT");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.DocNODC = Utils.JSON_String(result, "DOCNODC");
            // ORDERNO is an int, matching JSON2PURCHASE_DETAILS and JSON2GRVHEADER.
            obj.ORDERNO = Utils.JSON_Int(result, "ORDERNO");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.DELIVERYDATE = Utils.JSON_String(result, "DELIVERYDATE");
            obj.DELIVERYTIME = Utils.JSON_String(result, "DELIVERYTIME");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.ADDRESS1 = Utils.JSON_String(result, "ADDRESS1");
            obj.ADDRESS2 = Utils.JSON_String(result, "ADDRESS2");
            obj.ADDRESS3 = Utils.JSON_String(result, "ADDRESS3");
            obj.ADDRESS4 = Utils.JSON_String(result, "ADDRESS4");
            obj.POSTALCODE = Utils.JSON_String(result, "POSTALCODE");
            obj.CONTACT = Utils.JSON_String(result, "CONTACT");
            obj.TELEPHONE = Utils.JSON_String(result, "TELEPHONE");
            obj.FAX = Utils.JSON_String(result, "FAX");
            obj.BUYER = Utils.JSON_String(result, "BUYER");
            obj.TERMCODE = Utils.JSON_String(result, "TERMCODE");
            obj.REFERENCE = Utils.JSON_String(result, "REFERENCE");
            obj.BASETYPE = Utils.JSON_String(result, "BASETYPE");
            obj.BASEREF = Utils.JSON_String(result, "BASEREF");
            obj.VATINDICATOR = Utils.JSON_String(result, "VATINDICATOR");
            obj.ORDCARDNO = Utils.JSON_Int(result, "ORDCARDNO");
            // The totals are copied with no tax check. TOTALINCL need not equal TOTALEXCL plus
            // TOTALVAT.
            obj.TOTALVAT = Utils.JSON_Float(result, "TOTALVAT");
            obj.TOTALEXCL = Utils.JSON_Float(result, "TOTALEXCL");
            obj.TOTALINCL = Utils.JSON_Float(result, "TOTALINCL");
            // GRVNO is an int here, while JSON2GRVHEADER keeps GRVno as a string.
            obj.GRVNO = Utils.JSON_Int(result, "GRVNO");
            obj.TOTALCASES = Utils.JSON_Float(result, "TOTALCASES");
            obj.TOTALPALLETTES = Utils.JSON_Float(result, "TOTALPALLETTES");
            obj.TOTALWEIGHT = Utils.JSON_Float(result, "TOTALWEIGHT");
            // TOTALDIMENSION is read through JSON_Int here, while JSON2PURCHASE_DETAILS reads
            // DIMENSION as a float, so fractions are lost at header level.
            obj.TOTALDIMENSION = Utils.JSON_Int(result, "TOTALDIMENSION");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.PAYMENTDATE = Utils.JSON_String(result, "PAYMENTDATE");
            obj.SUGGORDEXCL = Utils.JSON_Float(result, "SUGGORDEXCL");
            obj.NOTES = Utils.JSON_String(result, "NOTES");
            obj.SUGGORDINCL = Utils.JSON_Float(result, "SUGGORDINCL");
            obj.COMMMETHOD = Utils.JSON_String(result, "COMMMETHOD");
            // APPROVED, APPROVEDATE and APPROCEDUSER are strings. APPROVEDUSER is read further
            // down into a separate field.
            obj.APPROVED = Utils.JSON_String(result, "APPROVED");
            obj.APPROVEDATE = Utils.JSON_String(result, "APPROVEDATE");
            obj.APPROCEDUSER = Utils.JSON_String(result, "APPROCEDUSER");
            obj.DUEOVERRIDE = Utils.JSON_String(result, "DUEOVERRIDE");
            obj.DETAILLINES = Utils.JSON_Int(result, "DETAILLINES");
            obj.EXTENDEDTERMS = Utils.JSON_String(result, "EXTENDEDTERMS");
            // EXTENDEDDAYS is a float next to the string EXTENDEDDATE. No date is computed from
            // the days.
            obj.EXTENDEDDAYS = Utils.JSON_Float(result, "EXTENDEDDAYS");
            obj.EXTENDEDDATE = Utils.JSON_String(result, "EXTENDEDDATE");
            obj.DESTCO = Utils.JSON_String(result, "DESTCO");
            obj.DESTBRANCH = Utils.JSON_String(result, "DESTBRANCH");
            obj.DEBACCOUNT = Utils.JSON_String(result, "DEBACCOUNT");
            obj.INDICATORS = Utils.JSON_String(result, "INDICATORS");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
            obj.SUPPACC = Utils.JSON_String(result, "SUPPACC");
            // ApprovedUser comes from APPROVEDUSER, a different key from APPROCEDUSER above, so
            // the record can hold two user values.
            obj.ApprovedUser = Utils.JSON_String(result, "APPROVEDUSER");
            obj.DocTallyExcl = Utils.JSON_Float(result, "DOCTALLYEXCL");
            obj.DocTallyIncl = Utils.JSON_Float(result, "DOCTALLYINCL");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.VERSION = Utils.JSON_String(result, "VERSION");
            obj.InUse = Utils.JSON_String(result, "INUSE");
            obj.TOTALDISCOUNT = Utils.JSON_Float(result, "TOTALDISCOUNT");
        }
        return obj;
    }

    /**
     * Builds one PUROrdDet from a PUR-ORDERS-DETAILS reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static PUROrdDet JSON2PURCHASE_DETAILS(JSONObject result) {
        // ORDERNO, RECID, LINENO and UNITS are ints; every quantity, price, cost, weight and stock
        // level is a float; codes and dates are strings.
        PUROrdDet obj = null;
        if (result != null) {
            obj = new PUROrdDet();
            // ORDERNO is read first, but the order of lines does not matter because each line
            // reads its own key.
            obj.ORDERNO = Utils.JSON_Int(result, "ORDERNO");
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.LINENO = Utils.JSON_Int(result, "LINENO");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.DESCRIPTION2 = Utils.JSON_String(result, "DESCRIPTION2");
            // QUANTITY and the three price fields are copied apart. DISCOUNT, VAT and the totals
            // are not computed from them.
            obj.QUANTITY = Utils.JSON_Float(result, "QUANTITY");
            obj.PRICE = Utils.JSON_Float(result, "PRICE");
            obj.PRICEEXCL = Utils.JSON_Float(result, "PRICEEXCL");
            obj.PRICEINCL = Utils.JSON_Float(result, "PRICEINCL");
            obj.DISCOUNT = Utils.JSON_Float(result, "DISCOUNT");
            obj.VAT = Utils.JSON_Float(result, "VAT");
            obj.TOTALEXCL = Utils.JSON_Float(result, "TOTALEXCL");
            obj.TOTALINCL = Utils.JSON_Float(result, "TOTALINCL");
            obj.LinkQty = Utils.JSON_Float(result, "LINKQTY");
            obj.VATCODE = Utils.JSON_String(result, "VATCODE");
            obj.VATRATE = Utils.JSON_Float(result, "VATRATE");
            obj.VATINDICATOR = Utils.JSON_String(result, "VATINDICATOR");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.SERIALTRACK = Utils.JSON_String(result, "SERIALTRACK");
            obj.BARCODE = Utils.JSON_String(result, "BARCODE");
            obj.SUBACCOUNT = Utils.JSON_String(result, "SUBACCOUNT");
            // FREEQTY, RECVQTY and BALQTY are independent floats. BALQTY is not derived from the
            // other two.
            obj.FREEQTY = Utils.JSON_Float(result, "FREEQTY");
            obj.RECVQTY = Utils.JSON_Float(result, "RECVQTY");
            obj.BALQTY = Utils.JSON_Float(result, "BALQTY");
            obj.FREESTOCKIND = Utils.JSON_String(result, "FREESTOCKIND");
            obj.SELLEXCL = Utils.JSON_Float(result, "SELLEXCL");
            obj.SELLINCL = Utils.JSON_Float(result, "SELLINCL");
            obj.AVGCOSTEXCL = Utils.JSON_Float(result, "AVGCOSTEXCL");
            obj.AVGCOSTINCL = Utils.JSON_Float(result, "AVGCOSTINCL");
            obj.GRVQUANTITY = Utils.JSON_Float(result, "GRVQUANTITY");
            obj.GRVCOSTEXCL = Utils.JSON_Float(result, "GRVCOSTEXCL");
            obj.GRVCOSTINCL = Utils.JSON_Float(result, "GRVCOSTINCL");
            // The unit, case, pallet and weight totals are floats copied as sent.
            obj.TOTALUNITS = Utils.JSON_Float(result, "TOTALUNITS");
            obj.TOTALCASES = Utils.JSON_Float(result, "TOTALCASES");
            obj.TOTALPALETTES = Utils.JSON_Float(result, "TOTALPALETTES");
            obj.TOTALWEIGHT = Utils.JSON_Float(result, "TOTALWEIGHT");
            obj.DIMENSION = Utils.JSON_Float(result, "DIMENSION");
            obj.SUPPCODE = Utils.JSON_String(result, "SUPPCODE");
            // BALANCEQTY is read from its own key, separate from BALQTY above.
            obj.BALANCEQTY = Utils.JSON_Float(result, "BALANCEQTY");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
            obj.SUGGEXCL = Utils.JSON_Float(result, "SUGGEXCL");
            obj.SUGGINCL = Utils.JSON_Float(result, "SUGGINCL");
            obj.RECFREEQTY = Utils.JSON_Float(result, "RECFREEQTY");
            obj.BALFREEQTY = Utils.JSON_Float(result, "BALFREEQTY");
            // Units is an int. The LINK quantity fields after it are floats, and none is scaled by
            // Units.
            obj.Units = Utils.JSON_Int(result, "UNITS");
            obj.LinkFreeQty = Utils.JSON_Float(result, "LINKFREEQTY");
            obj.LinkRecvQty = Utils.JSON_Float(result, "LINKRECVQTY");
            obj.LinkBalQty = Utils.JSON_Float(result, "LINKBALQTY");
            obj.LinkRecvFreeQty = Utils.JSON_Float(result, "LINKRECVFREEQTY");
            obj.LinkBalFreeQty = Utils.JSON_Float(result, "LINKBALFREEQTY");
            // The claim figures come in doc and line pairs, each in EXCL and INCL form.
            obj.DocClaimExcl = Utils.JSON_Float(result, "DOCCLAIMEXCL");
            obj.DocClaimIncl = Utils.JSON_Float(result, "DOCCLAIMINCL");
            obj.LineClaimExcl = Utils.JSON_Float(result, "LINECLAIMEXCL");
            obj.LineClaimIncl = Utils.JSON_Float(result, "LINECLAIMINCL");
            obj.ScanQty = Utils.JSON_Float(result, "SCANQTY");
            obj.ScanLinkQty = Utils.JSON_Float(result, "SCANLINKQTY");
            // Onhand, MinQty, MaxQty and BackOrders are copied. No reorder quantity is computed
            // here.
            obj.Onhand = Utils.JSON_Float(result, "ONHAND");
            obj.MinQty = Utils.JSON_Float(result, "MINQTY");
            obj.MaxQty = Utils.JSON_Float(result, "MAXQTY");
            obj.BackOrders = Utils.JSON_Float(result, "BACKORDERS");
        }
        return obj;
    }

    /**
     * Builds one SysSalesRep from a PARAMETERS and SALEREP reply row, or returns null for a null row.
     * Each field reads its own name in upper case.
     */
    public static SysSalesRep JSON2REPS(JSONObject result) {
        // RECID and SAPREPCODE are ints; every other key is a string. EarnComm stays a raw flag.
        SysSalesRep obj = null;
        if (result != null) {
            obj = new SysSalesRep();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.RepCode = Utils.JSON_String(result, "REPCODE");
            obj.RepName = Utils.JSON_String(result, "REPNAME");
            obj.EarnComm = Utils.JSON_String(result, "EARNCOMM");
            obj.SalesCategory = Utils.JSON_String(result, "SALESCATEGORY");
            obj.SAPREPCODE = Utils.JSON_Int(result, "SAPREPCODE");
        }
        return obj;
    }

    /**
     * Builds one StkMaster from a PAGE-PRODUCTS, PRODUCTS and STKMASTERS reply row, or returns null
     * for a null row. Each field reads its own name in upper case.
     */
    public static StkMaster JSON2STOCK(JSONObject result) {
        // Ints are used for RECID, SINGLES, PACKCASE, CASEPALL, SELLDECIMAL, QTYDECIMAL,
        // COSTDECIMAL, UNITS, KITBUILDPER and SELLBYDAYS. Every cost, price, weight, size and rate
        // is a float, and every code and flag is a string.
        StkMaster obj = null;
        if (result != null) {
            obj = new StkMaster();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.StockType = Utils.JSON_String(result, "STOCKTYPE");
            obj.StockCode = Utils.JSON_String(result, "STOCKCODE");
            obj.LinkCode = Utils.JSON_String(result, "LINKCODE");
            obj.Description1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.Description2 = Utils.JSON_String(result, "DESCRIPTION2");
            obj.VatCode = Utils.JSON_String(result, "VATCODE");
            obj.Barcode = Utils.JSON_String(result, "BARCODE");
            // CATEGORY00 and CATEGORY1 to CATEGORY4 are five separate strings, with no hierarchy
            // built here.
            obj.Category00 = Utils.JSON_String(result, "CATEGORY00");
            obj.Category1 = Utils.JSON_String(result, "CATEGORY1");
            obj.Category2 = Utils.JSON_String(result, "CATEGORY2");
            obj.Category3 = Utils.JSON_String(result, "CATEGORY3");
            obj.Category4 = Utils.JSON_String(result, "CATEGORY4");
            obj.DeptCode = Utils.JSON_String(result, "DEPTCODE");
            obj.SubDept = Utils.JSON_String(result, "SUBDEPT");
            obj.Supplier = Utils.JSON_String(result, "SUPPLIER");
            obj.SupplierName = Utils.JSON_String(result, "SUPPLIERNAME");
            obj.SupplierCode = Utils.JSON_String(result, "SUPPLIERCODE");
            obj.Status = Utils.JSON_String(result, "STATUS");
            obj.Variant = Utils.JSON_String(result, "VARIANT");
            obj.PackSize = Utils.JSON_String(result, "PACKSIZE");
            obj.Binlocation = Utils.JSON_String(result, "BINLOCATION");
            // SerialTrack, LinkedSerial and KitFunction are raw flags. Their values are not
            // checked.
            obj.SerialTrack = Utils.JSON_String(result, "SERIALTRACK");
            obj.LinkedSerial = Utils.JSON_String(result, "LINKEDSERIAL");
            obj.KitFunction = Utils.JSON_String(result, "KITFUNCTION");
            // SINGLES, PACKCASE and CASEPALL are ints. No units-per-pallet figure is multiplied
            // out here.
            obj.Singles = Utils.JSON_Int(result, "SINGLES");
            obj.PackCase = Utils.JSON_Int(result, "PACKCASE");
            obj.CasePall = Utils.JSON_Int(result, "CASEPALL");
            obj.KVI = Utils.JSON_String(result, "KVI");
            obj.DivertCode = Utils.JSON_String(result, "DIVERTCODE");
            obj.ScaleType = Utils.JSON_String(result, "SCALETYPE");
            obj.PromPerm = Utils.JSON_String(result, "PROMPERM");
            obj.CustomsGroup = Utils.JSON_String(result, "CUSTOMSGROUP");
            obj.CustomsRate = Utils.JSON_Float(result, "CUSTOMSRATE");
            obj.ForeignCCY = Utils.JSON_String(result, "FOREIGNCCY");
            obj.Manufacturer = Utils.JSON_String(result, "MANUFACTURER");
            obj.DCItem = Utils.JSON_String(result, "DCITEM");
            // The decimal counts are ints here, while JSON2DISPATCHGRID reads QTYDECIMAL as a
            // float.
            obj.SellDecimal = Utils.JSON_Int(result, "SELLDECIMAL");
            obj.QtyDecimal = Utils.JSON_Int(result, "QTYDECIMAL");
            obj.CostDecimal = Utils.JSON_Int(result, "COSTDECIMAL");
            obj.TaxRate = Utils.JSON_Float(result, "TAXRATE");
            obj.PurchaseItem = Utils.JSON_String(result, "PURCHASEITEM");
            obj.SaleItem = Utils.JSON_String(result, "SALEITEM");
            obj.InventoryItem = Utils.JSON_String(result, "INVENTORYITEM");
            obj.PrintLabel = Utils.JSON_String(result, "PRINTLABEL");
            obj.ScalePrice = Utils.JSON_String(result, "SCALEPRICE");
            obj.Weight = Utils.JSON_Float(result, "WEIGHT");
            obj.TareWeight = Utils.JSON_Float(result, "TAREWEIGHT");
            // The cost pairs (CostExcl and CostIncl, BuyCost, AvgCost) are each copied, with no
            // tax derivation between the two halves.
            obj.CostExcl = Utils.JSON_Float(result, "COSTEXCL");
            obj.CostIncl = Utils.JSON_Float(result, "COSTINCL");
            obj.BuyCostExcl = Utils.JSON_Float(result, "BUYCOSTEXCL");
            obj.BuyCostIncl = Utils.JSON_Float(result, "BUYCOSTINCL");
            obj.AvgCostExcl = Utils.JSON_Float(result, "AVGCOSTEXCL");
            obj.AvgCostIncl = Utils.JSON_Float(result, "AVGCOSTINCL");
            // OnHand, Excl, Incl, OnLaybye and OnDispatch are floats as sent. No available stock
            // is computed.
            obj.OnHand = Utils.JSON_Float(result, "ONHAND");
            obj.Excl = Utils.JSON_Float(result, "EXCL");
            obj.Incl = Utils.JSON_Float(result, "INCL");
            obj.OnLaybye = Utils.JSON_Float(result, "ONLAYBYE");
            obj.OnDispatch = Utils.JSON_Float(result, "ONDISPATCH");
            obj.TDSS = Utils.JSON_String(result, "TDSS");
            // ItemLength, ItemHeight and ItemBreadth are separate floats. No volume is calculated.
            obj.ItemLength = Utils.JSON_Float(result, "ITEMLENGTH");
            obj.ItemHeight = Utils.JSON_Float(result, "ITEMHEIGHT");
            obj.ItemBreadth = Utils.JSON_Float(result, "ITEMBREADTH");
            obj.SqmBox = Utils.JSON_Float(result, "SQMBOX");
            obj.TileSize = Utils.JSON_String(result, "TILESIZE");
            obj.TileGrade = Utils.JSON_String(result, "TILEGRADE");
            obj.SeasonCode = Utils.JSON_String(result, "SEASONCODE");
            obj.ChangeSelling = Utils.JSON_String(result, "CHANGESELLING");
            obj.PurCardRule = Utils.JSON_String(result, "PURCARDRULE");
            obj.KitPrint = Utils.JSON_String(result, "KITPRINT");
            obj.Frequency = Utils.JSON_String(result, "FREQUENCY");
            obj.StockTakeDate = Utils.JSON_String(result, "STOCKTAKEDATE");
            obj.Express = Utils.JSON_String(result, "EXPRESS");
            obj.OnlineRange = Utils.JSON_String(result, "ONLINERANGE");
            obj.IgnorePallet = Utils.JSON_String(result, "IGNOREPALLET");
            obj.ExclGRVDisc = Utils.JSON_String(result, "EXCLGRVDISC");
            obj.ForeignBuyCost = Utils.JSON_Float(result, "FOREIGNBUYCOST");
            obj.BinlocMax = Utils.JSON_Float(result, "BINLOCMAX");
            obj.MiscGP = Utils.JSON_Float(result, "MISCGP");
            obj.BinlocRate = Utils.JSON_Float(result, "BINLOCRATE");
            obj.LISTCOSTINCL = Utils.JSON_Float(result, "LISTCOSTINCL");
            obj.LISTCOSTEXCL = Utils.JSON_Float(result, "LISTCOSTEXCL");
            obj.AvgRebateExcl = Utils.JSON_Float(result, "AVGREBATEEXCL");
            obj.LastRebateExcl = Utils.JSON_Float(result, "LASTREBATEEXCL");
            // The Item flags from EXPRESSITEM to SPLITCODEITEM are raw strings that callers
            // compare against literal values.
            obj.ExpressItem = Utils.JSON_String(result, "EXPRESSITEM");
            obj.ScaleItem = Utils.JSON_String(result, "SCALEITEM");
            obj.AllowReturns = Utils.JSON_String(result, "ALLOWRETURNS");
            obj.FabricItem = Utils.JSON_String(result, "FABRICITEM");
            obj.TileItem = Utils.JSON_String(result, "TILEITEM");
            obj.WeightedItem = Utils.JSON_String(result, "WEIGHTEDITEM");
            obj.BestBeforeCode = Utils.JSON_String(result, "BESTBEFORECODE");
            obj.SCTemplate = Utils.JSON_String(result, "SCTEMPLATE");
            obj.PalletItem = Utils.JSON_String(result, "PALLETITEM");
            obj.SplitCodeItem = Utils.JSON_String(result, "SPLITCODEITEM");
            obj.SellBelowCost = Utils.JSON_String(result, "SELLBELOWCOST");
            obj.GLPostGroup = Utils.JSON_String(result, "GLPOSTGROUP");
            obj.LastInvoiceNo = Utils.JSON_String(result, "LASTINVOICENO");
            obj.LastCountedDate = Utils.JSON_String(result, "LASTCOUNTEDDATE");
            obj.GLExpenseAcc = Utils.JSON_String(result, "GLEXPENSEACC");
            obj.ReportingItem = Utils.JSON_String(result, "REPORTINGITEM");
            obj.Descriptions = Utils.JSON_String(result, "DESCRIPTIONS");
            obj.GLSalesAcc = Utils.JSON_String(result, "GLSALESACC");
            // DefaultGP is a float and is not applied to any cost here.
            obj.DefaultGP = Utils.JSON_Float(result, "DEFAULTGP");
            obj.ReturnLine = Utils.JSON_String(result, "RETURNLINE");
            obj.INVOICE_PRICE = Utils.JSON_Float(result, "INVOICE_PRICE");
            obj.CustomVATRate = Utils.JSON_Float(result, "CUSTOMVATRATE");
            obj.Units = Utils.JSON_Int(result, "UNITS");
            obj.AvgSalesQty = Utils.JSON_Float(result, "AVGSALESQTY");
            obj.KitBuildPer = Utils.JSON_Int(result, "KITBUILDPER");
            obj.Description3 = Utils.JSON_String(result, "DESCRIPTION3");
            obj.KitCostDesc1 = Utils.JSON_String(result, "KITCOSTDESC1");
            obj.KitCostDesc2 = Utils.JSON_String(result, "KITCOSTDESC2");
            obj.KitCostDesc3 = Utils.JSON_String(result, "KITCOSTDESC3");
            // KitCost1 to 3 go with KitCostDesc1 to 3. The costs are not summed or scaled by
            // KitCostFactor.
            obj.KitCost1 = Utils.JSON_Float(result, "KITCOST1");
            obj.KitCost2 = Utils.JSON_Float(result, "KITCOST2");
            obj.KitCost3 = Utils.JSON_Float(result, "KITCOST3");
            obj.KitWastePerc = Utils.JSON_Float(result, "KITWASTEPERC");
            obj.KitWeightTol = Utils.JSON_Float(result, "KITWEIGHTTOL");
            obj.UNIPin = Utils.JSON_String(result, "UNIPIN");
            obj.KitCostFactor = Utils.JSON_Float(result, "KITCOSTFACTOR");
            obj.SellByDays = Utils.JSON_Int(result, "SELLBYDAYS");
            // DispatchWH and DefaultWH are separate warehouse strings, and neither falls back to
            // the other.
            obj.DispatchItem = Utils.JSON_String(result, "DISPATCHITEM");
            obj.DispatchWH = Utils.JSON_String(result, "DISPATCHWH");
            obj.DefaultWH = Utils.JSON_String(result, "DEFAULTWH");
            obj.ReOrderType = Utils.JSON_String(result, "REORDERTYPE");
            obj.CostCode = Utils.JSON_String(result, "COSTCODE");
            obj.PriceCode = Utils.JSON_String(result, "PRICECODE");
            obj.PriceRule = Utils.JSON_String(result, "PRICERULE");
            obj.Rounding = Utils.JSON_String(result, "ROUNDING");
        }
        return obj;
    }

    /**
     * Builds one STKAltBarcodes from a PAGE-STKALTBARCODES and STKALTBARCODES reply row, or returns
     * null for a null row. Each field reads its own name in upper case.
     */
    public static STKAltBarcodes JSON2STOCKBARCODE(JSONObject result) {
        // RecID is the only int; every other key is a string, so barcodes keep leading zeros.
        STKAltBarcodes obj = null;
        if (result != null) {
            obj = new STKAltBarcodes();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.BARCODE = Utils.JSON_String(result, "BARCODE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
        }
        return obj;
    }

    /**
     * Builds one STKDocHead from a STKDOCHDR reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static STKDocHead JSON2STOCKDOC(JSONObject result) {
        // RECID, DOCNO and AP are ints. DocNo is numeric here, while JSON2DOCUMENT reads DOCNO as
        // a string.
        STKDocHead obj = null;
        if (result != null) {
            obj = new STKDocHead();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.DocNo = Utils.JSON_Int(result, "DOCNO");
            obj.TxTp = Utils.JSON_String(result, "TXTP");
            obj.Reference = Utils.JSON_String(result, "REFERENCE");
            obj.Details = Utils.JSON_String(result, "DETAILS");
            // The branch and warehouse codes come with their _DESC texts from the row. They are
            // not looked up from the branch or warehouse records.
            obj.FromBranch = Utils.JSON_String(result, "FROMBRANCH");
            obj.ToBranch = Utils.JSON_String(result, "TOBRANCH");
            obj.FromWH = Utils.JSON_String(result, "FROMWH");
            obj.ToWH = Utils.JSON_String(result, "TOWH");
            obj.FromBranch_Desc = Utils.JSON_String(result, "FROMBRANCH_DESC");
            obj.ToBranch_Desc = Utils.JSON_String(result, "TOBRANCH_DESC");
            obj.FromWH_Desc = Utils.JSON_String(result, "FROMWH_DESC");
            obj.ToWH_Desc = Utils.JSON_String(result, "TOWH_DESC");
            obj.TranDate = Utils.JSON_String(result, "TRANDATE");
            obj.SapDocNo = Utils.JSON_String(result, "SAPDOCNO");
            obj.PrintPrice = Utils.JSON_String(result, "PRINTPRICE");
            obj.PriceCat = Utils.JSON_String(result, "PRICECAT");
            obj.StockTake = Utils.JSON_String(result, "STOCKTAKE");
            // BaseTxTp, BaseDoc and BaseRef link to an earlier document by string value only.
            obj.BaseTxTp = Utils.JSON_String(result, "BASETXTP");
            obj.BaseDoc = Utils.JSON_String(result, "BASEDOC");
            obj.AdjReason = Utils.JSON_String(result, "ADJREASON");
            obj.BaseRef = Utils.JSON_String(result, "BASEREF");
            obj.AP = Utils.JSON_Int(result, "AP");
            obj.Notes = Utils.JSON_String(result, "NOTES");
            obj.Status = Utils.JSON_String(result, "STATUS");
        }
        return obj;
    }

    /**
     * Builds one STKLIVE from a STKLIVE reply row, or returns null for a null row. Each field reads
     * its own name in upper case.
     */
    public static STKLIVE JSON2STOCKLIVE(JSONObject result) {
        // LINE is the only int; ONHAND, the prices and the discount limits are floats; dates and
        // users are strings.
        STKLIVE obj = null;
        if (result != null) {
            obj = new STKLIVE();
            obj.LINE = Utils.JSON_Int(result, "LINE");
            obj.ONHAND = Utils.JSON_Float(result, "ONHAND");
            obj.Incl = Utils.JSON_Float(result, "INCL");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.Excl = Utils.JSON_Float(result, "EXCL");
            obj.FromDate = Utils.JSON_String(result, "FROMDATE");
            obj.ToDate = Utils.JSON_String(result, "TODATE");
            // DiscP and DiscV are read with MaxDiscP and MaxDiscV. Nothing here checks that a
            // discount stays within its maximum.
            obj.DiscP = Utils.JSON_Float(result, "DISCP");
            obj.DiscV = Utils.JSON_Float(result, "DISCV");
            obj.MaxDiscP = Utils.JSON_Float(result, "MAXDISCP");
            obj.MaxDiscV = Utils.JSON_Float(result, "MAXDISCV");
            obj.PromoNo = Utils.JSON_String(result, "PROMONO");
            obj.DealDate = Utils.JSON_String(result, "DEALDATE");
            obj.DealTime = Utils.JSON_String(result, "DEALTIME");
            obj.DealUser = Utils.JSON_String(result, "DEALUSER");
        }
        return obj;
    }

    /**
     * Builds one STKPrice from a STKPRICE reply row, or returns null for a null row. Each field reads
     * its own name in upper case.
     */
    public static STKPrice JSON2STOCKPRICE(JSONObject result) {
        // Only EXCL and INCL are read, as independent floats. INCL is not derived from EXCL.
        STKPrice obj = null;
        if (result != null) {
            obj = new STKPrice();
            obj.Excl = Utils.JSON_Float(result, "EXCL");
            obj.Incl = Utils.JSON_Float(result, "INCL");
        }
        return obj;
    }

    /**
     * Builds one STKSerialMst from a STKSERIALMST reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static STKSerialMst JSON2STOCKSERIAL(JSONObject result) {
        // MASS and TARE are floats. No net mass is computed from them.
        STKSerialMst obj = null;
        if (result != null) {
            obj = new STKSerialMst();
            obj.SerialNo = Utils.JSON_String(result, "SERIALNO");
            obj.Status = Utils.JSON_String(result, "STATUS");
            obj.StockCode = Utils.JSON_String(result, "STOCKCODE");
            obj.LinkCode = Utils.JSON_String(result, "LINKCODE");
            obj.Mass = Utils.JSON_Float(result, "MASS");
            obj.Tare = Utils.JSON_Float(result, "TARE");
        }
        return obj;
    }

    /**
     * Builds one TakeStockFile from a STOCK-TAKE-FILES reply row, or returns null for a null row.
     * Each field reads its own name in upper case.
     */
    public static TakeStockFile JSON2STOCKTAKEFILE(JSONObject result) {
        // RecID is an int and the four descriptive keys are strings. RECID is read last, which
        // changes nothing because each line reads its own key.
        TakeStockFile obj = null;
        if (result != null) {
            obj = new TakeStockFile();
            obj.CODE = Utils.JSON_String(result, "CODE");
            obj.CODETYPE = Utils.JSON_String(result, "CODETYPE");
            obj.DESCRIPTION = Utils.JSON_String(result, "DESCRIPTION");
            obj.PACKSIZE = Utils.JSON_String(result, "PACKSIZE");
            obj.RecID = Utils.JSON_Int(result, "RECID");
        }
        return obj;
    }

    /**
     * Builds one SVMJobDetails from a SVMACTIVITIES reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static SVMJobDetails JSON2SVMDETAILS(JSONObject result) {
        // LINENUMBER and JOBNO are ints, QUANTITY and both prices are floats, and the four time
        // keys are strings, so times are not summed.
        SVMJobDetails obj = null;
        if (result != null) {
            obj = new SVMJobDetails();
            obj.LineNumber = Utils.JSON_Int(result, "LINENUMBER");
            obj.TechCode = Utils.JSON_String(result, "TECHCODE");
            obj.LOBCODE = Utils.JSON_String(result, "LOBCODE");
            obj.BillCode = Utils.JSON_String(result, "BILLCODE");
            obj.JobNo = Utils.JSON_Int(result, "JOBNO");
            obj.StockCode = Utils.JSON_String(result, "STOCKCODE");
            obj.LinkCode = Utils.JSON_String(result, "LINKCODE");
            obj.TRANDATE = Utils.JSON_String(result, "TRANDATE");
            obj.Description1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.Description2 = Utils.JSON_String(result, "DESCRIPTION2");
            // QUANTITY fills the lower-case field quantity, so code referring to Quantity will not
            // find it on this record.
            obj.quantity = Utils.JSON_Float(result, "QUANTITY");
            obj.PriceExcl = Utils.JSON_Float(result, "PRICEEXCL");
            obj.PriceIncl = Utils.JSON_Float(result, "PRICEINCL");
            obj.SerialNo = Utils.JSON_String(result, "SERIALNO");
            // TimeBillable, TimeNonBillable, TimeTotal and TravelBillable are strings. TimeTotal
            // is not derived from the other two.
            obj.TimeBillable = Utils.JSON_String(result, "TIMEBILLABLE");
            obj.TimeNonBillable = Utils.JSON_String(result, "TIMENONBILLABLE");
            obj.TimeTotal = Utils.JSON_String(result, "TIMETOTAL");
            obj.TravelBillable = Utils.JSON_String(result, "TRAVELBILLABLE");
            obj.Notes = Utils.JSON_String(result, "NOTES");
        }
        return obj;
    }

    /**
     * Builds one SVMJobHeader from a SVMHEADER reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static SVMJobHeader JSON2SVMHEADER(JSONObject result) {
        // JOBNO and PRIORITY are ints; every other key, including SCHEDULEDATE and SCHEDULETIME,
        // is a string.
        SVMJobHeader obj = null;
        if (result != null) {
            obj = new SVMJobHeader();
            obj.Account = Utils.JSON_String(result, "ACCOUNT");
            obj.TechCode = Utils.JSON_String(result, "TECHCODE");
            obj.LOBCODE = Utils.JSON_String(result, "LOBCODE");
            obj.JobType = Utils.JSON_String(result, "JOBTYPE");
            // JobNo is an int, matching JSON2SVMDETAILS and JSON2SVMTIMESHEET, so details and
            // timesheets can be tied to the header numerically.
            obj.JobNo = Utils.JSON_Int(result, "JOBNO");
            obj.Status = Utils.JSON_String(result, "STATUS");
            obj.Contact = Utils.JSON_String(result, "CONTACT");
            obj.ContactPhone = Utils.JSON_String(result, "CONTACTPHONE");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.NOTES = Utils.JSON_String(result, "NOTES");
            obj.Name = Utils.JSON_String(result, "NAME");
            obj.LogMethod = Utils.JSON_String(result, "LOGMETHOD");
            obj.Reference = Utils.JSON_String(result, "REFERENCE");
            obj.Priority = Utils.JSON_Int(result, "PRIORITY");
            obj.SCHEDULEDATE = Utils.JSON_String(result, "SCHEDULEDATE");
            obj.SCHEDULETIME = Utils.JSON_String(result, "SCHEDULETIME");
        }
        return obj;
    }

    /**
     * Builds one SVMTechBillCodes from a SVMTECHBILLCODES reply row, or returns null for a null row.
     * Each field reads its own name in upper case.
     */
    public static SVMTechBillCodes JSON2SVMTECHBILL(JSONObject result) {
        // RATE, TAXRATE and ONHAND are the only floats; no RECID is read, and all other keys are
        // strings.
        SVMTechBillCodes obj = null;
        if (result != null) {
            obj = new SVMTechBillCodes();
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.TechCode = Utils.JSON_String(result, "TECHCODE");
            obj.BillCode = Utils.JSON_String(result, "BILLCODE");
            obj.TravelCode = Utils.JSON_String(result, "TRAVELCODE");
            obj.StockCode = Utils.JSON_String(result, "STOCKCODE");
            obj.LinkCode = Utils.JSON_String(result, "LINKCODE");
            obj.StockType = Utils.JSON_String(result, "STOCKTYPE");
            // Rate and TaxRate are stored but not combined. No taxed rate is derived here.
            obj.Rate = Utils.JSON_Float(result, "RATE");
            obj.Description01 = Utils.JSON_String(result, "DESCRIPTION01");
            obj.Description02 = Utils.JSON_String(result, "DESCRIPTION02");
            obj.CodeDescription = Utils.JSON_String(result, "CODEDESCRIPTION");
            obj.TaxDesc = Utils.JSON_String(result, "TAXDESC");
            obj.VATCode = Utils.JSON_String(result, "VATCODE");
            obj.TaxRate = Utils.JSON_Float(result, "TAXRATE");
            obj.TravelBillable = Utils.JSON_String(result, "TRAVELBILLABLE");
            obj.OnHand = Utils.JSON_Float(result, "ONHAND");
        }
        return obj;
    }

    /**
     * Builds one SVMTechMaster from a SVMTECH and SVMJOBTEAM reply row, or returns null for a null
     * row. Each field reads its own name in upper case.
     */
    public static SVMTechMaster JSON2SVMTECHMSTER(JSONObject result) {
        // RecID is the only int; the name, contact and user code keys are strings.
        SVMTechMaster obj = null;
        if (result != null) {
            obj = new SVMTechMaster();
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.TechCode = Utils.JSON_String(result, "TECHCODE");
            obj.TechName = Utils.JSON_String(result, "TECHNAME");
            obj.ShortName = Utils.JSON_String(result, "SHORTNAME");
            obj.CellPhone = Utils.JSON_String(result, "CELLPHONE");
            obj.EMailAddy = Utils.JSON_String(result, "EMAILADDY");
            obj.GenesisUserCode = Utils.JSON_String(result, "GENESISUSERCODE");
        }
        return obj;
    }

    /**
     * Builds one SVMTimeSheet from a SVMTIMESHEETS reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static SVMTimeSheet JSON2SVMTIMESHEET(JSONObject result) {
        // RECID and JOBNO are ints, HOURS and BILLCODERATE are floats, and everything else is a
        // string, including TOTALHOURS.
        SVMTimeSheet obj = null;
        if (result != null) {
            obj = new SVMTimeSheet();
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.JobNo = Utils.JSON_Int(result, "JOBNO");
            obj.Account = Utils.JSON_String(result, "ACCOUNT");
            obj.Name = Utils.JSON_String(result, "NAME");
            obj.Cellphone = Utils.JSON_String(result, "CELLPHONE");
            obj.Contact = Utils.JSON_String(result, "CONTACT");
            obj.TechCode = Utils.JSON_String(result, "TECHCODE");
            // The logged, started and completed dates and times are six separate strings. No
            // elapsed time is computed.
            obj.DateLogged = Utils.JSON_String(result, "DATELOGGED");
            obj.TimeLogged = Utils.JSON_String(result, "TIMELOGGED");
            obj.DateStarted = Utils.JSON_String(result, "DATESTARTED");
            obj.TimeStarted = Utils.JSON_String(result, "TIMESTARTED");
            obj.TechName = Utils.JSON_String(result, "TECHNAME");
            obj.TECHPHONE = Utils.JSON_String(result, "TECHPHONE");
            obj.TimeComplete = Utils.JSON_String(result, "TIMECOMPLETE");
            obj.DateComplete = Utils.JSON_String(result, "DATECOMPLETE");
            // Hours is a float while TotalHours is a string, so the two cannot be compared without
            // parsing.
            obj.Hours = Utils.JSON_Float(result, "HOURS");
            obj.DTOUser = Utils.JSON_String(result, "DTOUSER");
            obj.DTODate = Utils.JSON_String(result, "DTODATE");
            obj.TotalHours = Utils.JSON_String(result, "TOTALHOURS");
            obj.DTOMacID = Utils.JSON_String(result, "DTOMACID");
            obj.DTOTime = Utils.JSON_String(result, "DTOTIME");
            obj.Notes = Utils.JSON_String(result, "NOTES");
            obj.JobType = Utils.JSON_String(result, "JOBTYPE");
            obj.JobTypeName = Utils.JSON_String(result, "JOBTYPENAME");
            obj.Category = Utils.JSON_String(result, "CATEGORY");
            obj.CategoryName = Utils.JSON_String(result, "CATEGORYNAME");
            obj.TECHEMAIL = Utils.JSON_String(result, "TECHEMAIL");
            // BILLCODERATE is a float. It is not multiplied by Hours here.
            obj.BILLCODERATE = Utils.JSON_Float(result, "BILLCODERATE");
            obj.BILLCODEGROUP = Utils.JSON_String(result, "BILLCODEGROUP");
            obj.BILLCODEGROUPNAME = Utils.JSON_String(result, "BILLCODEGROUPNAME");
            obj.BillCode = Utils.JSON_String(result, "BILLCODE");
            obj.BillCodeName = Utils.JSON_String(result, "BILLCODENAME");
            obj.LOBCODE = Utils.JSON_String(result, "LOBCODE");
            obj.LOBNAME = Utils.JSON_String(result, "LOBNAME");
        }
        return obj;
    }

    /**
     * Builds one SVMTIMESHEETCATS from a SVMTIMESHEETCATS reply row, or returns null for a null row.
     * Each field reads its own name in upper case.
     */
    public static SVMTIMESHEETCATS JSON2SVMTIMESHEETCAT(JSONObject result) {
        // RecID is the only int; CatCode, Description and BusLineCode are strings.
        SVMTIMESHEETCATS obj = null;
        if (result != null) {
            obj = new SVMTIMESHEETCATS();
            obj.CO = Utils.JSON_String(result, "CO");
            obj.CatCode = Utils.JSON_String(result, "CATCODE");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.BusLineCode = Utils.JSON_String(result, "BUSLINECODE");
            obj.RecID = Utils.JSON_Int(result, "RECID");
        }
        return obj;
    }

    /**
     * Builds one SysCardDevice from a SYSCARDDEVICE reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static SysCardDevice JSON2SYSCARDDEVICE(JSONObject result) {
        // RecID is the only int; the device, bank, host and serial keys are strings.
        SysCardDevice obj = null;
        if (result != null) {
            obj = new SysCardDevice();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.DeviceID = Utils.JSON_String(result, "DEVICEID");
            obj.BankName = Utils.JSON_String(result, "BANKNAME");
            obj.DeviceType = Utils.JSON_String(result, "DEVICETYPE");
            obj.ReferenceID = Utils.JSON_String(result, "REFERENCEID");
            // DefaultMACID and DefaultTill are copied as sent. No check ties them to the current
            // till.
            obj.DefaultMACID = Utils.JSON_String(result, "DEFAULTMACID");
            obj.DefaultTill = Utils.JSON_String(result, "DEFAULTTILL");
            obj.HostAddress = Utils.JSON_String(result, "HOSTADDRESS");
            obj.UniqueID = Utils.JSON_String(result, "UNIQUEID");
            obj.SerialNo = Utils.JSON_String(result, "SERIALNO");
            obj.Issuer = Utils.JSON_String(result, "ISSUER");
            obj.Status = Utils.JSON_String(result, "STATUS");
        }
        return obj;
    }

    /**
     * Builds one SysTender from a SYSTENDERS reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static SysTender JSON2SYSTENDER(JSONObject result) {
        // RecID and DisplaySeq are ints, and every other key is a string. GLACNO stays text here.
        SysTender obj = null;
        if (result != null) {
            obj = new SysTender();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.TENDERTYPE = Utils.JSON_String(result, "TENDERTYPE");
            obj.TENDERDESC = Utils.JSON_String(result, "TENDERDESC");
            // DisplaySeq is an int, so tenders sort numerically by it.
            obj.DisplaySeq = Utils.JSON_Int(result, "DISPLAYSEQ");
            obj.GLACNO = Utils.JSON_String(result, "GLACNO");
            obj.CodeType = Utils.JSON_String(result, "CODETYPE");
            obj.TenderForm = Utils.JSON_String(result, "TENDERFORM");
            obj.SAPGLCODE = Utils.JSON_String(result, "SAPGLCODE");
            obj.ALLOWSUBTYPES = Utils.JSON_String(result, "ALLOWSUBTYPES");
        }
        return obj;
    }

    /**
     * Builds one STKTakeHead from a STKSTAKEHEAD reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static STKTakeHead JSON2TAKEHEAD(JSONObject result) {
        // No RECID is read; every key is a string, including BatchDate and LocalNumber.
        STKTakeHead obj = null;
        if (result != null) {
            obj = new STKTakeHead();
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.BatchNo = Utils.JSON_String(result, "BATCHNO");
            obj.BatchDate = Utils.JSON_String(result, "BATCHDATE");
            obj.Status = Utils.JSON_String(result, "STATUS");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.LocalNumber = Utils.JSON_String(result, "LOCALNUMBER");
            obj.ExtractSelection = Utils.JSON_String(result, "EXTRACTSELECTION");
            obj.CounterID = Utils.JSON_String(result, "COUNTERID");
            obj.CounterName = Utils.JSON_String(result, "COUNTERNAME");
            obj.Details = Utils.JSON_String(result, "DETAILS");
        }
        return obj;
    }

    /**
     * Builds one SysTax from a PARAMETERS and TAX reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static SysTax JSON2TAX(JSONObject result) {
        // taxRate is the only float and recID the only int. The rate is not applied to anything
        // here.
        SysTax obj = null;
        if (result != null) {
            obj = new SysTax();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.taxCode = Utils.JSON_String(result, "TAXCODE");
            obj.taxDesc = Utils.JSON_String(result, "TAXDESC");
            obj.taxRate = Utils.JSON_Float(result, "TAXRATE");
        }
        return obj;
    }

    /**
     * Builds one POSTillMaster from a POSTILL reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static POSTillMaster JSON2TILL(JSONObject result) {
        // RECID, VOIDCOUNT, CASHUPNO and EXPRESSCALLTIME are ints, the float, cash, tender, count
        // and rounding figures are floats, and codes and flags are strings.
        POSTillMaster obj = null;
        if (result != null) {
            obj = new POSTillMaster();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.TILLNO = Utils.JSON_String(result, "TILLNO");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.DOCPREFIX = Utils.JSON_String(result, "DOCPREFIX");
            // OPENFLOAT, CLOSEFLOAT and DEFAULTFLOAT are separate. None falls back to another.
            obj.OPENFLOAT = Utils.JSON_Float(result, "OPENFLOAT");
            obj.CLOSEFLOAT = Utils.JSON_Float(result, "CLOSEFLOAT");
            obj.DEFAULTFLOAT = Utils.JSON_Float(result, "DEFAULTFLOAT");
            obj.CASH = Utils.JSON_Float(result, "CASH");
            obj.CASHCOUNTGROSS = Utils.JSON_Float(result, "CASHCOUNTGROSS");
            obj.CASHCOUNT = Utils.JSON_Float(result, "CASHCOUNT");
            // Each of the four numbered tenders reads a code, an amount and a count. The count
            // goes through JSON_Float like the amount.
            obj.TENDERCODE1 = Utils.JSON_String(result, "TENDERCODE1");
            obj.TENDERAMOUNT1 = Utils.JSON_Float(result, "TENDERAMOUNT1");
            obj.TENDER1COUNT = Utils.JSON_Float(result, "TENDER1COUNT");
            obj.TENDERCODE2 = Utils.JSON_String(result, "TENDERCODE2");
            obj.TENDERAMOUNT2 = Utils.JSON_Float(result, "TENDERAMOUNT2");
            obj.TENDER2COUNT = Utils.JSON_Float(result, "TENDER2COUNT");
            obj.TENDERCODE3 = Utils.JSON_String(result, "TENDERCODE3");
            obj.TENDERAMOUNT3 = Utils.JSON_Float(result, "TENDERAMOUNT3");
            obj.TENDER3COUNT = Utils.JSON_Float(result, "TENDER3COUNT");
            obj.TENDERCODE4 = Utils.JSON_String(result, "TENDERCODE4");
            obj.TENDERAMOUNT4 = Utils.JSON_Float(result, "TENDERAMOUNT4");
            obj.TENDER4COUNT = Utils.JSON_Float(result, "TENDER4COUNT");
            // Each total for cards, cheques, vouchers and transfers comes with its own count
            // float, and the two are not compared.
            obj.CREDITCARDS = Utils.JSON_Float(result, "CREDITCARDS");
            obj.CREDITCARDSCOUNT = Utils.JSON_Float(result, "CREDITCARDSCOUNT");
            obj.MANDISCOUNT = Utils.JSON_Float(result, "MANDISCOUNT");
            obj.MANTOTAL = Utils.JSON_Float(result, "MANTOTAL");
            // VOIDCOUNT is an int, unlike the tender counts around it, which are floats.
            obj.VOIDCOUNT = Utils.JSON_Int(result, "VOIDCOUNT");
            obj.CHEQUES = Utils.JSON_Float(result, "CHEQUES");
            obj.CHEQUESCOUNT = Utils.JSON_Float(result, "CHEQUESCOUNT");
            obj.VOUCHERS = Utils.JSON_Float(result, "VOUCHERS");
            obj.VOUCHERSCOUNT = Utils.JSON_Float(result, "VOUCHERSCOUNT");
            obj.TRANSFERS = Utils.JSON_Float(result, "TRANSFERS");
            obj.TRANSFERSCOUNT = Utils.JSON_Float(result, "TRANSFERSCOUNT");
            obj.LASTCASHUPDATE = Utils.JSON_String(result, "LASTCASHUPDATE");
            obj.LASTCASHUPTIME = Utils.JSON_String(result, "LASTCASHUPTIME");
            obj.CASHUPNO = Utils.JSON_Int(result, "CASHUPNO");
            obj.LASTTXTP = Utils.JSON_String(result, "LASTTXTP");
            obj.LASTDOCNO = Utils.JSON_String(result, "LASTDOCNO");
            obj.PICKUPS = Utils.JSON_Float(result, "PICKUPS");
            obj.PAYOUTS = Utils.JSON_Float(result, "PAYOUTS");
            obj.ROUNDINGUP = Utils.JSON_Float(result, "ROUNDINGUP");
            obj.ROUNDINGDOWN = Utils.JSON_Float(result, "ROUNDINGDOWN");
            // UnderOver is copied as sent. It is not computed from the counts and amounts above.
            obj.UnderOver = Utils.JSON_Float(result, "UNDEROVER");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
            obj.TILLMESSAGE = Utils.JSON_String(result, "TILLMESSAGE");
            obj.SEALNO = Utils.JSON_String(result, "SEALNO");
            obj.SEALSECURITY = Utils.JSON_String(result, "SEALSECURITY");
            obj.UNLOCKKEY = Utils.JSON_String(result, "UNLOCKKEY");
            obj.RELIEFTILL = Utils.JSON_String(result, "RELIEFTILL");
            // TENDERFORM1 to 4 line up with TENDERCODE1 to 4 by slot number.
            obj.TENDERFORM1 = Utils.JSON_String(result, "TENDERFORM1");
            obj.TENDERFORM2 = Utils.JSON_String(result, "TENDERFORM2");
            obj.TENDERFORM3 = Utils.JSON_String(result, "TENDERFORM3");
            obj.TENDERFORM4 = Utils.JSON_String(result, "TENDERFORM4");
            obj.RETURNTILL = Utils.JSON_String(result, "RETURNTILL");
            obj.RETURNVOUCHERS = Utils.JSON_String(result, "RETURNVOUCHERS");
            obj.AdminTill = Utils.JSON_String(result, "ADMINTILL");
            // Wallets and WalletsCount are floats. WalletKey and WalletPin are kept as strings.
            obj.Wallets = Utils.JSON_Float(result, "WALLETS");
            obj.WalletsCount = Utils.JSON_Float(result, "WALLETSCOUNT");
            obj.WalletKey = Utils.JSON_String(result, "WALLETKEY");
            obj.WalletPin = Utils.JSON_String(result, "WALLETPIN");
            obj.DefaultName = Utils.JSON_String(result, "DEFAULTNAME");
            obj.SysLock = Utils.JSON_String(result, "SYSLOCK");
            obj.ParkSalesOnly = Utils.JSON_String(result, "PARKSALESONLY");
            obj.ExpressTill = Utils.JSON_String(result, "EXPRESSTILL");
            obj.ExpressStatus = Utils.JSON_String(result, "EXPRESSSTATUS");
            obj.ExpressCallTill = Utils.JSON_String(result, "EXPRESSCALLTILL");
            // ExpressCallTime is an int, while the other express keys are strings.
            obj.ExpressCallTime = Utils.JSON_Int(result, "EXPRESSCALLTIME");
            obj.TellerTill = Utils.JSON_String(result, "TELLERTILL");
        }
        return obj;
    }

    /**
     * Builds one SysTxTp from a PARAMETERS reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static SysTxTp JSON2TXTP(JSONObject result) {
        // RecID is the only int; TxTp, DrCr, ApplyTax and AllowGL are strings that callers compare
        // against literal values.
        SysTxTp obj = null;
        if (result != null) {
            obj = new SysTxTp();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.ModCode = Utils.JSON_String(result, "MODCODE");
            obj.TxTp = Utils.JSON_String(result, "TXTP");
            obj.TxTpDesc = Utils.JSON_String(result, "TXTPDESC");
            obj.DrCr = Utils.JSON_String(result, "DRCR");
            obj.ApplyTax = Utils.JSON_String(result, "APPLYTAX");
            obj.AllowGL = Utils.JSON_String(result, "ALLOWGL");
            obj.TxTpType = Utils.JSON_String(result, "TXTPTYPE");
            obj.ALLOWDISCOUNT = Utils.JSON_String(result, "ALLOWDISCOUNT");
        }
        return obj;
    }

    /**
     * Builds one SysUser from a PARAMETERS and USER reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static SysUser JSON2USER(JSONObject result) {
        // No RECID is read. The LIMIT keys are floats, and the ALLOW, TENDER and default keys are
        // strings.
        SysUser obj = null;
        if (result != null) {
            obj = new SysUser();
            obj.USERCODE = Utils.JSON_String(result, "USERCODE");
            // USERPSWD is copied as a plain string with no processing here.
            obj.USERPSWD = Utils.JSON_String(result, "USERPSWD");
            obj.USERNAME = Utils.JSON_String(result, "USERNAME");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.DEFCO = Utils.JSON_String(result, "DEFCO");
            obj.PSWDDATE = Utils.JSON_String(result, "PSWDDATE");
            obj.DEFBRANCH = Utils.JSON_String(result, "DEFBRANCH");
            obj.DEFSALESREP = Utils.JSON_String(result, "DEFSALESREP");
            obj.DEFACCOUNT = Utils.JSON_String(result, "DEFACCOUNT");
            obj.DEFTILLNO = Utils.JSON_String(result, "DEFTILLNO");
            obj.INUSE = Utils.JSON_String(result, "INUSE");
            obj.USERGROUP = Utils.JSON_String(result, "USERGROUP");
            obj.SUPERVISOR = Utils.JSON_String(result, "SUPERVISOR");
            obj.SUPERCARDNO = Utils.JSON_String(result, "SUPERCARDNO");
            obj.DEFWH = Utils.JSON_String(result, "DEFWH");
            obj.LICENSE = Utils.JSON_String(result, "LICENSE");
            // The nine limits are floats taken from the row. Nothing here merges them with the
            // user group limits from JSON2USERGROUP.
            obj.LimitCash = Utils.JSON_Float(result, "LIMITCASH");
            obj.LimitCheques = Utils.JSON_Float(result, "LIMITCHEQUES");
            obj.LimitCreditCards = Utils.JSON_Float(result, "LIMITCREDITCARDS");
            obj.LimitVouchers = Utils.JSON_Float(result, "LIMITVOUCHERS");
            obj.LimitTransfers = Utils.JSON_Float(result, "LIMITTRANSFERS");
            obj.LimitTenderType1 = Utils.JSON_Float(result, "LIMITTENDERTYPE1");
            obj.LimitTenderType2 = Utils.JSON_Float(result, "LIMITTENDERTYPE2");
            obj.LimitTenderType3 = Utils.JSON_Float(result, "LIMITTENDERTYPE3");
            obj.LimitTenderType4 = Utils.JSON_Float(result, "LIMITTENDERTYPE4");
            obj.AllowViewCost = Utils.JSON_String(result, "ALLOWVIEWCOST");
            obj.AllowViewProfit = Utils.JSON_String(result, "ALLOWVIEWPROFIT");
            obj.DefaultPrinter = Utils.JSON_String(result, "DEFAULTPRINTER");
            // The ALLOW flags stay raw strings for the five fixed tenders and the four numbered
            // ones.
            obj.AllowCash = Utils.JSON_String(result, "ALLOWCASH");
            obj.AllowCheques = Utils.JSON_String(result, "ALLOWCHEQUES");
            obj.AllowCreditCards = Utils.JSON_String(result, "ALLOWCREDITCARDS");
            obj.AllowVouchers = Utils.JSON_String(result, "ALLOWVOUCHERS");
            obj.AllowTransfers = Utils.JSON_String(result, "ALLOWTRANSFERS");
            obj.AllowTenderType1 = Utils.JSON_String(result, "ALLOWTENDERTYPE1");
            obj.AllowTenderType2 = Utils.JSON_String(result, "ALLOWTENDERTYPE2");
            obj.AllowTenderType3 = Utils.JSON_String(result, "ALLOWTENDERTYPE3");
            obj.AllowTenderType4 = Utils.JSON_String(result, "ALLOWTENDERTYPE4");
            // TenderType1 to 4 and TenderForm1 to 4 pair up by slot number, the same numbering the
            // till and payment records use.
            obj.TenderType1 = Utils.JSON_String(result, "TENDERTYPE1");
            obj.TenderType2 = Utils.JSON_String(result, "TENDERTYPE2");
            obj.TenderType3 = Utils.JSON_String(result, "TENDERTYPE3");
            obj.TenderType4 = Utils.JSON_String(result, "TENDERTYPE4");
            obj.TenderForm1 = Utils.JSON_String(result, "TENDERFORM1");
            obj.TenderForm2 = Utils.JSON_String(result, "TENDERFORM2");
            obj.TenderForm3 = Utils.JSON_String(result, "TENDERFORM3");
            obj.TenderForm4 = Utils.JSON_String(result, "TENDERFORM4");
            obj.DTO = Utils.JSON_String(result, "DTO");
            obj.EMAIL = Utils.JSON_String(result, "EMAIL");
            obj.PHONE = Utils.JSON_String(result, "PHONE");
            obj.ProfitCalcCost = Utils.JSON_String(result, "PROFITCALCCOST");
        }
        return obj;
    }

    /**
     * Builds one SysUserGroup from a PARAMETERS and USERGROUP reply row, or returns null for a null
     * row. Each field reads its own name in upper case.
     */
    public static SysUserGroup JSON2USERGROUP(JSONObject result) {
        // recID is the only int, the limits are floats and all flags are strings. The tender
        // layout matches JSON2USER.
        SysUserGroup obj = null;
        if (result != null) {
            obj = new SysUserGroup();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.USERGROUP = Utils.JSON_String(result, "USERGROUP");
            obj.GROUPDESC = Utils.JSON_String(result, "GROUPDESC");
            obj.GroupType = Utils.JSON_String(result, "GROUPTYPE");
            obj.AllowCash = Utils.JSON_String(result, "ALLOWCASH");
            obj.AllowCheques = Utils.JSON_String(result, "ALLOWCHEQUES");
            obj.AllowCreditCards = Utils.JSON_String(result, "ALLOWCREDITCARDS");
            obj.AllowVouchers = Utils.JSON_String(result, "ALLOWVOUCHERS");
            obj.AllowTransfers = Utils.JSON_String(result, "ALLOWTRANSFERS");
            obj.AllowTenderType1 = Utils.JSON_String(result, "ALLOWTENDERTYPE1");
            obj.AllowTenderType2 = Utils.JSON_String(result, "ALLOWTENDERTYPE2");
            obj.AllowTenderType3 = Utils.JSON_String(result, "ALLOWTENDERTYPE3");
            obj.AllowTenderType4 = Utils.JSON_String(result, "ALLOWTENDERTYPE4");
            obj.TenderType1 = Utils.JSON_String(result, "TENDERTYPE1");
            obj.TenderType2 = Utils.JSON_String(result, "TENDERTYPE2");
            obj.TenderType3 = Utils.JSON_String(result, "TENDERTYPE3");
            obj.TenderType4 = Utils.JSON_String(result, "TENDERTYPE4");
            obj.TenderForm1 = Utils.JSON_String(result, "TENDERFORM1");
            obj.TenderForm2 = Utils.JSON_String(result, "TENDERFORM2");
            obj.TenderForm3 = Utils.JSON_String(result, "TENDERFORM3");
            obj.TenderForm4 = Utils.JSON_String(result, "TENDERFORM4");
            // The group limits are floats read separately from the user limits. The two are not
            // compared here.
            obj.LimitCash = Utils.JSON_Float(result, "LIMITCASH");
            obj.LimitCheques = Utils.JSON_Float(result, "LIMITCHEQUES");
            obj.LimitCreditCards = Utils.JSON_Float(result, "LIMITCREDITCARDS");
            obj.LimitVouchers = Utils.JSON_Float(result, "LIMITVOUCHERS");
            obj.LimitTransfers = Utils.JSON_Float(result, "LIMITTRANSFERS");
            obj.LimitTenderType1 = Utils.JSON_Float(result, "LIMITTENDERTYPE1");
            obj.LimitTenderType2 = Utils.JSON_Float(result, "LIMITTENDERTYPE2");
            obj.LimitTenderType3 = Utils.JSON_Float(result, "LIMITTENDERTYPE3");
            obj.LimitTenderType4 = Utils.JSON_Float(result, "LIMITTENDERTYPE4");
            // AllowSaleGroup and BlockSaleGroup are two separate strings, and neither overrides
            // the other here.
            obj.AllowSaleGroup = Utils.JSON_String(result, "ALLOWSALEGROUP");
            obj.BlockSaleGroup = Utils.JSON_String(result, "BLOCKSALEGROUP");
            obj.AllowViewCost = Utils.JSON_String(result, "ALLOWVIEWCOST");
            obj.AllowViewProfit = Utils.JSON_String(result, "ALLOWVIEWPROFIT");
            obj.DTO = Utils.JSON_String(result, "DTO");
            obj.ProfitCalcCost = Utils.JSON_String(result, "PROFITCALCCOST");
        }
        return obj;
    }

    /**
     * Builds one POSVIPRewardDet from a PROMO_LOADALL reply row, or returns null for a null row. Each
     * field reads its own name in upper case.
     */
    public static POSVIPRewardDet JSON2VIPREWARDS(JSONObject result) {
        // RecID and Points are ints, FROMQTY and TOQTY are floats, and the codes and description
        // are strings.
        POSVIPRewardDet obj = null;
        if (result != null) {
            obj = new POSVIPRewardDet();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.RewardCode = Utils.JSON_String(result, "REWARDCODE");
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.LINKCODE = Utils.JSON_String(result, "LINKCODE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            // FROMQTY and TOQTY bound the band for Points. Nothing here checks their order.
            obj.FROMQTY = Utils.JSON_Float(result, "FROMQTY");
            obj.TOQTY = Utils.JSON_Float(result, "TOQTY");
            obj.Points = Utils.JSON_Int(result, "POINTS");
        }
        return obj;
    }

    /**
     * Builds one VIPMembers from a VIPMEMBERS reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static VIPMembers JSON2VIP_MEM(JSONObject result) {
        // No RECID is read; every key is a string, including DOB and IDNUM.
        VIPMembers obj = null;
        if (result != null) {
            obj = new VIPMembers();
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.BRCATEGORY = Utils.JSON_String(result, "BRCATEGORY");
            obj.VIPNUM = Utils.JSON_String(result, "VIPNUM");
            obj.VIPCARD = Utils.JSON_String(result, "VIPCARD");
            obj.CATEGORY = Utils.JSON_String(result, "CATEGORY");
            obj.TITLE = Utils.JSON_String(result, "TITLE");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.GENDER = Utils.JSON_String(result, "GENDER");
            obj.DOB = Utils.JSON_String(result, "DOB");
            obj.IDNUM = Utils.JSON_String(result, "IDNUM");
            obj.CELLPHONE = Utils.JSON_String(result, "CELLPHONE");
            obj.EMAIL = Utils.JSON_String(result, "EMAIL");
            obj.ADDRESS1 = Utils.JSON_String(result, "ADDRESS1");
            obj.ADDRESS2 = Utils.JSON_String(result, "ADDRESS2");
            obj.ADDRESS3 = Utils.JSON_String(result, "ADDRESS3");
            obj.ADDRESS4 = Utils.JSON_String(result, "ADDRESS4");
            obj.POSTCODE = Utils.JSON_String(result, "POSTCODE");
            obj.AREA = Utils.JSON_String(result, "AREA");
            obj.SUBURB = Utils.JSON_String(result, "SUBURB");
        }
        return obj;
    }

    /**
     * Builds one SYSWH from a PARAMETERS and WH reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static SYSWH JSON2WH(JSONObject result) {
        // RecID is an int, read last; every other key is a string. The order has no effect.
        SYSWH obj = null;
        if (result != null) {
            obj = new SYSWH();
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Branch = Utils.JSON_String(result, "BRANCH");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.WHNAME = Utils.JSON_String(result, "WHNAME");
            obj.ADDRESS1 = Utils.JSON_String(result, "ADDRESS1");
            obj.ADDRESS2 = Utils.JSON_String(result, "ADDRESS2");
            obj.ADDRESS3 = Utils.JSON_String(result, "ADDRESS3");
            obj.ADDRESS4 = Utils.JSON_String(result, "ADDRESS4");
            obj.POSTCODE = Utils.JSON_String(result, "POSTCODE");
            obj.TELEPHONE = Utils.JSON_String(result, "TELEPHONE");
            obj.FAX = Utils.JSON_String(result, "FAX");
            obj.RecID = Utils.JSON_Int(result, "RECID");
        }
        return obj;
    }

    /**
     * Builds one WKSCheckListHdr from a WKSCHECKLISTHDR reply row, or returns null for a null row.
     * Each field reads its own name in upper case.
     */
    public static WKSCheckListHdr JSON2WKSCHECKLISTHDR(JSONObject result) {
        // QUANTITY, both prices and the three totals are floats; the codes and descriptions are
        // strings. No total is computed from quantity times price.
        WKSCheckListHdr obj = null;
        if (result != null) {
            obj = new WKSCheckListHdr();
            obj.CheckListCode = Utils.JSON_String(result, "CHECKLISTCODE");
            obj.CheckListName = Utils.JSON_String(result, "CHECKLISTNAME");
            obj.Description1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.Description2 = Utils.JSON_String(result, "DESCRIPTION2");
            obj.WKSType = Utils.JSON_String(result, "WKSTYPE");
            obj.LinkCode = Utils.JSON_String(result, "LINKCODE");
            obj.StockCode = Utils.JSON_String(result, "STOCKCODE");
            obj.Quantity = Utils.JSON_Float(result, "QUANTITY");
            obj.PriceExcl = Utils.JSON_Float(result, "PRICEEXCL");
            obj.PriceIncl = Utils.JSON_Float(result, "PRICEINCL");
            obj.TotalExcl = Utils.JSON_Float(result, "TOTALEXCL");
            obj.TotalIncl = Utils.JSON_Float(result, "TOTALINCL");
            obj.TotalVAT = Utils.JSON_Float(result, "TOTALVAT");
        }
        return obj;
    }

    /**
     * Builds one WKSLocation from a WKSLOCATION reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static WKSLocation JSON2WKSLocation(JSONObject result) {
        // Only RecID, LocnCode and LocnName are read. These are the same code and name keys
        // JSON2WKSORDHDR carries.
        WKSLocation obj = null;
        if (result != null) {
            obj = new WKSLocation();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.LocnCode = Utils.JSON_String(result, "LOCNCODE");
            obj.LocnName = Utils.JSON_String(result, "LOCNNAME");
        }
        return obj;
    }

    /**
     * Builds one WKSNotesTemplates from a WKSNOTESTEMPLATES reply row, or returns null for a null
     * row. Each field reads its own name in upper case.
     */
    public static WKSNotesTemplates JSON2WKSNOTESTEMP(JSONObject result) {
        // NoteType and Notes are strings, and RecID is an int.
        WKSNotesTemplates obj = null;
        if (result != null) {
            obj = new WKSNotesTemplates();
            obj.NoteType = Utils.JSON_String(result, "NOTETYPE");
            obj.Notes = Utils.JSON_String(result, "NOTES");
            obj.RecID = Utils.JSON_Int(result, "RECID");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdCheckList from a WKSORDCHECKLIST reply row, or returns null for a null row.
     * Each field reads its own name in upper case.
     */
    public static WKSOrdCheckList JSON2WKSORDCheckList(JSONObject result) {
        // RecID is an int and Quantity a float. WKSNo and CheckListCode link the line to an order
        // and a checklist.
        WKSOrdCheckList obj = null;
        if (result != null) {
            obj = new WKSOrdCheckList();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.WKSNo = Utils.JSON_String(result, "WKSNO");
            obj.CheckListCode = Utils.JSON_String(result, "CHECKLISTCODE");
            obj.CheckListName = Utils.JSON_String(result, "CHECKLISTNAME");
            obj.StockCode = Utils.JSON_String(result, "STOCKCODE");
            obj.LinkCode = Utils.JSON_String(result, "LINKCODE");
            obj.Description1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.Description2 = Utils.JSON_String(result, "DESCRIPTION2");
            obj.Quantity = Utils.JSON_Float(result, "QUANTITY");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdDiary from a WKSORDDIARY reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static WKSOrdDiary JSON2WKSORDDIARY(JSONObject result) {
        // RecID is an int; every date is a string, so DueDate and CompleteDate are not compared.
        WKSOrdDiary obj = null;
        if (result != null) {
            obj = new WKSOrdDiary();
            obj.WKSNo = Utils.JSON_String(result, "WKSNO");
            obj.ONLAccount = Utils.JSON_String(result, "ONLACCOUNT");
            obj.EntryDate = Utils.JSON_String(result, "ENTRYDATE");
            obj.DueDate = Utils.JSON_String(result, "DUEDATE");
            obj.CompleteDate = Utils.JSON_String(result, "COMPLETEDATE");
            obj.Title = Utils.JSON_String(result, "TITLE");
            obj.Notes = Utils.JSON_String(result, "NOTES");
            obj.TranDate = Utils.JSON_String(result, "TRANDATE");
            obj.RecID = Utils.JSON_Int(result, "RECID");
        }
        return obj;
    }

    /**
     * Builds one WKSQuoteHdr from a WKSQUOTEHDR reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static WKSQuoteHdr JSON2WKSQUOTEHDR(JSONObject result) {
        // No RECID is read; the three totals are floats and everything else is a string. The keys
        // mirror the quote-related fields of JSON2WKSORDHDR.
        WKSQuoteHdr obj = null;
        if (result != null) {
            obj = new WKSQuoteHdr();
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.ONLAccount = Utils.JSON_String(result, "ONLACCOUNT");
            obj.WKSType = Utils.JSON_String(result, "WKSTYPE");
            obj.Name = Utils.JSON_String(result, "NAME");
            obj.Reference = Utils.JSON_String(result, "REFERENCE");
            obj.Status = Utils.JSON_String(result, "STATUS");
            obj.Fault = Utils.JSON_String(result, "FAULT");
            obj.Accessories = Utils.JSON_String(result, "ACCESSORIES");
            obj.Notes = Utils.JSON_String(result, "NOTES");
            obj.Address1 = Utils.JSON_String(result, "ADDRESS1");
            obj.Address2 = Utils.JSON_String(result, "ADDRESS2");
            obj.Address3 = Utils.JSON_String(result, "ADDRESS3");
            obj.Address4 = Utils.JSON_String(result, "ADDRESS4");
            obj.PostCode = Utils.JSON_String(result, "POSTCODE");
            obj.Telephone = Utils.JSON_String(result, "TELEPHONE");
            obj.Cellphone = Utils.JSON_String(result, "CELLPHONE");
            obj.Contact = Utils.JSON_String(result, "CONTACT");
            obj.EMail = Utils.JSON_String(result, "EMAIL");
            obj.TranDate = Utils.JSON_String(result, "TRANDATE");
            obj.Warranty = Utils.JSON_String(result, "WARRANTY");
            obj.WarrantyRef = Utils.JSON_String(result, "WARRANTYREF");
            obj.WarrantyExpDate = Utils.JSON_String(result, "WARRANTYEXPDATE");
            obj.SerialNo = Utils.JSON_String(result, "SERIALNO");
            obj.RegNo = Utils.JSON_String(result, "REGNO");
            // TotalExcl, TotalIncl and TotalVAT are copied as sent, with no tax check.
            obj.TotalExcl = Utils.JSON_Float(result, "TOTALEXCL");
            obj.TotalIncl = Utils.JSON_Float(result, "TOTALINCL");
            obj.TotalVAT = Utils.JSON_Float(result, "TOTALVAT");
        }
        return obj;
    }

    /**
     * Builds one WKSStatus from a WKSSTATUS reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static WKSStatus JSON2WKSStatus(JSONObject result) {
        // Only RecID, Status and Description are read. Status is the code other WKS records carry
        // in their STATUS key.
        WKSStatus obj = null;
        if (result != null) {
            obj = new WKSStatus();
            obj.RecID = Utils.JSON_Int(result, "RECID");
            obj.Status = Utils.JSON_String(result, "STATUS");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
        }
        return obj;
    }

    /**
     * Builds one WKSVehicles from a WKSVEHICLES reply row, or returns null for a null row. Each field
     * reads its own name in upper case.
     */
    public static WKSVehicles JSON2WKSVEHICLE(JSONObject result) {
        // FuelCapacity and EngineCapacity are floats, the three KM keys are ints, and everything
        // else is a string, including Year and all dates.
        WKSVehicles obj = null;
        if (result != null) {
            obj = new WKSVehicles();
            obj.RegNo = Utils.JSON_String(result, "REGNO");
            obj.Make = Utils.JSON_String(result, "MAKE");
            obj.Model = Utils.JSON_String(result, "MODEL");
            obj.Year = Utils.JSON_String(result, "YEAR");
            obj.VINNo = Utils.JSON_String(result, "VINNO");
            obj.Status = Utils.JSON_String(result, "STATUS");
            obj.EngineNo = Utils.JSON_String(result, "ENGINENO");
            obj.FuelType = Utils.JSON_String(result, "FUELTYPE");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.Gearbox = Utils.JSON_String(result, "GEARBOX");
            obj.VehicleUsage = Utils.JSON_String(result, "VEHICLEUSAGE");
            obj.MaintPlanBy = Utils.JSON_String(result, "MAINTPLANBY");
            obj.MaintPlanNo = Utils.JSON_String(result, "MAINTPLANNO");
            // FuelCapacity is a float here, while JSON2FLTVEHICLES reads the same key through
            // JSON_Int.
            obj.FuelCapacity = Utils.JSON_Float(result, "FUELCAPACITY");
            obj.EngineCapacity = Utils.JSON_Float(result, "ENGINECAPACITY");
            // CurrentKM, LastServiceKM and NextServiceKM are ints copied as sent. NextServiceKM is
            // not computed from the other two.
            obj.CurrentKM = Utils.JSON_Int(result, "CURRENTKM");
            obj.LastServiceKM = Utils.JSON_Int(result, "LASTSERVICEKM");
            obj.NextServiceKM = Utils.JSON_Int(result, "NEXTSERVICEKM");
            obj.LastServiceDate = Utils.JSON_String(result, "LASTSERVICEDATE");
            obj.NextServiceDate = Utils.JSON_String(result, "NEXTSERVICEDATE");
            obj.MaintPlanExpDate = Utils.JSON_String(result, "MAINTPLANEXPDATE");
        }
        return obj;
    }

    /**
     * Builds one area code from an AREACODES reply row, or returns null for a null row. The area
     * code goes to subtext1, its description to title and its postcode to subtext2.
     */
    public static ComboItem JSON2AREA_CODES(JSONObject result) {
        // Three keys fill generic ComboItem slots, and every other slot keeps the value a new
        // ComboItem starts with.
        ComboItem obj = null;
        if (result != null) {
            obj = new ComboItem();
            obj.subtext1 = Utils.JSON_String(result, "CODE");
            obj.title = Utils.JSON_String(result, "DESCRIPTION");
            obj.subtext2 = Utils.JSON_String(result, "POSTCODE");
        }
        return obj;
    }

    /**
     * Builds one debtor area from a DEBAREA reply row, or returns null for a null row. The code
     * goes to subtext1 and the description to title.
     */
    public static ComboItem JSON2DEBAREA(JSONObject result) {
        // Fills only subtext1 and title. recid and the later subtext slots are left as a new
        // ComboItem has them.
        ComboItem obj = null;
        if (result != null) {
            obj = new ComboItem();
            obj.subtext1 = Utils.JSON_String(result, "CODE");
            obj.title = Utils.JSON_String(result, "DESCRIPTION");
        }
        return obj;
    }

    /**
     * Builds one debtor region from a DEBREGION reply row, or returns null for a null row. The
     * code goes to subtext1 and the description to title.
     */
    public static ComboItem JSON2DEBREGION(JSONObject result) {
        // Same two-slot layout as JSON2DEBAREA, so lists built from either converter can share one
        // display path.
        ComboItem obj = null;
        if (result != null) {
            obj = new ComboItem();
            obj.subtext1 = Utils.JSON_String(result, "CODE");
            obj.title = Utils.JSON_String(result, "DESCRIPTION");
        }
        return obj;
    }

    /**
     * Builds one VIP category from a POSVIPCATEGORY reply row, or returns null for a null row. The
     * code goes to subtext1 and the description to title.
     */
    public static ComboItem JSON2POSVIPCATEGORY(JSONObject result) {
        // Uses the same CODE and DESCRIPTION keys and slots as the area and region converters.
        ComboItem obj = null;
        if (result != null) {
            obj = new ComboItem();
            obj.subtext1 = Utils.JSON_String(result, "CODE");
            obj.title = Utils.JSON_String(result, "DESCRIPTION");
        }
        return obj;
    }

    /**
     * Builds one line of business from an SVMLOB reply row, or returns null for a null row. The
     * code goes to subtext1 and the description to title.
     */
    public static ComboItem JSON2SVMLOB(JSONObject result) {
        // Uses the same two slots as the other code lists, so the code sits in subtext1 and the
        // description in title.
        ComboItem obj = null;
        if (result != null) {
            obj = new ComboItem();
            obj.subtext1 = Utils.JSON_String(result, "CODE");
            obj.title = Utils.JSON_String(result, "DESCRIPTION");
        }
        return obj;
    }

    /**
     * Builds one stored image of a service job from an SVMJOBIMAGES reply row, or returns null for
     * a null row. recid and title take the image's RECID and description, subtext1 and subtext2
     * the job and line numbers it was saved under, subtext3 its file extension and subtext4 the
     * link the image is fetched from.
     */
    public static ComboItem JSON2SVMJOBIMG(JSONObject result) {
        // JOBNO and LINENO are read as strings into subtext1 and subtext2, although
        // JSON2SVMDETAILS reads them as ints. Comparing them with job numbers needs a conversion.
        ComboItem obj = null;
        if (result != null) {
            obj = new ComboItem();
            obj.recid = Utils.JSON_Int(result, "RECID");
            obj.title = Utils.JSON_String(result, "DESCRIPTION");
            obj.subtext1 = Utils.JSON_String(result, "JOBNO");
            obj.subtext2 = Utils.JSON_String(result, "LINENO");
            obj.subtext3 = Utils.JSON_String(result, "EXT");
            obj.subtext4 = Utils.JSON_String(result, "IMAGE");
        }
        return obj;
    }

    /**
     * Builds one stock take summary row from an STKSTAKESUMMARY or PAGE-STKSTAKESUMMARY reply row,
     * or returns null for a null row. The slots match the local summary store (SSTAKESUMMARY):
     * subtext1 the stock code, subtext2 the stock type, subtext3 the company, subtext4 the branch,
     * subtext5 the batch number and title the description. Each row is one count page of the
     * batch, so subtext1 is also the page id that SaveTakeCount sends back in pages[].
     */
    public static ComboItem JSON2TAKESUMMARY(JSONObject result) {
        // Only string keys are read, so subtext1 to subtext5 and title all hold text; recid is
        // left as a new ComboItem has it.
        ComboItem obj = null;
        if (result != null) {
            obj = new ComboItem();
            obj.subtext1 = Utils.JSON_String(result, "STOCKCODE");
            obj.subtext2 = Utils.JSON_String(result, "STOCKTYPE");
            obj.subtext3 = Utils.JSON_String(result, "CO");
            obj.subtext4 = Utils.JSON_String(result, "BRANCH");
            obj.subtext5 = Utils.JSON_String(result, "BATCHNO");
            obj.title = Utils.JSON_String(result, "DESCRIPTION1");
        }
        return obj;
    }

    /**
     * Builds one stored image of a delivery sheet from a TRIP-IMAGES reply row, or returns null for
     * a null row. recid and title take the image's RECID and description, subtext1 to subtext4
     * the sheet, document type, document number and task type it was saved under, subtext5 its
     * file extension and subtext6 the link the image is fetched from.
     */
    public static ComboItem JSON2TRIPIMG(JSONObject result) {
        // recid is the only int. SHEETNO, TXTP, DOCNO, TASKTYPE, EXT and IMAGE fill subtext1 to
        // subtext6 in that order, so a reader must take each slot's meaning from this mapping.
        ComboItem obj = null;
        if (result != null) {
            obj = new ComboItem();
            obj.recid = Utils.JSON_Int(result, "RECID");
            obj.title = Utils.JSON_String(result, "DESCRIPTION");
            obj.subtext1 = Utils.JSON_String(result, "SHEETNO");
            obj.subtext2 = Utils.JSON_String(result, "TXTP");
            obj.subtext3 = Utils.JSON_String(result, "DOCNO");
            obj.subtext4 = Utils.JSON_String(result, "TASKTYPE");
            obj.subtext5 = Utils.JSON_String(result, "EXT");
            obj.subtext6 = Utils.JSON_String(result, "IMAGE");
        }
        return obj;
    }
}
