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

/**
 * Maps rows from the server's JSON replies onto the model objects, one static method per model
 * type. Every method returns null when given null, so callers must null-check the result. Keys are
 * always read in upper case, even where the target field uses mixed case.
 */
public class JSONObjectConvert {

    /**
     * Copies every daily POS figure through Utils.JSON_Float, including counts such as SLIPCNT,
     * SLIPLINES and LBCUSTCNT. Those counts therefore arrive as floating values, not integers.
     */
    public static POSDAILYSUMMARY JSON2POSDAILYSUMMARY(JSONObject result) {
        POSDAILYSUMMARY obj = null;
        // A null reply gives a null summary, never an empty one.
        if (result != null) {
            obj = new POSDAILYSUMMARY();
            obj.CASHSALEEXCL = Utils.JSON_Float(result, "CASHSALEEXCL");
            obj.CASHSALEINCL = Utils.JSON_Float(result, "CASHSALEINCL");
            obj.CASHSALEVAT = Utils.JSON_Float(result, "CASHSALEVAT");
            obj.CASHSALECOSTEXCL = Utils.JSON_Float(result, "CASHSALECOSTEXCL");
            obj.CASHSALECOSTINCL = Utils.JSON_Float(result, "CASHSALECOSTINCL");
            obj.CASHSALEPRFT = Utils.JSON_Float(result, "CASHSALEPRFT");
            obj.CASHSALEGP = Utils.JSON_Float(result, "CASHSALEGP");
            obj.CASHSALEREBATES = Utils.JSON_Float(result, "CASHSALEREBATES");
            obj.CASHSALENETGP = Utils.JSON_Float(result, "CASHSALENETGP");
            obj.CASHRETNEXCL = Utils.JSON_Float(result, "CASHRETNEXCL");
            obj.CASHRETNINCL = Utils.JSON_Float(result, "CASHRETNINCL");
            obj.CASHRETNVAT = Utils.JSON_Float(result, "CASHRETNVAT");
            obj.CASHRETNCOSTEXCL = Utils.JSON_Float(result, "CASHRETNCOSTEXCL");
            obj.CASHRETNCOSTINCL = Utils.JSON_Float(result, "CASHRETNCOSTINCL");
            obj.CASHRETNPRFT = Utils.JSON_Float(result, "CASHRETNPRFT");
            obj.CASHRETNGP = Utils.JSON_Float(result, "CASHRETNGP");
            obj.CASHRETNREBATES = Utils.JSON_Float(result, "CASHRETNREBATES");
            obj.CASHRETNNETGP = Utils.JSON_Float(result, "CASHRETNNETGP");
            obj.ACCSALEEXCL = Utils.JSON_Float(result, "ACCSALEEXCL");
            obj.ACCSALEINCL = Utils.JSON_Float(result, "ACCSALEINCL");
            obj.ACCSALEVAT = Utils.JSON_Float(result, "ACCSALEVAT");
            obj.ACCSALECOSTEXCL = Utils.JSON_Float(result, "ACCSALECOSTEXCL");
            obj.ACCSALECOSTINCL = Utils.JSON_Float(result, "ACCSALECOSTINCL");
            obj.ACCSALEPRFT = Utils.JSON_Float(result, "ACCSALEPRFT");
            obj.ACCSALEGP = Utils.JSON_Float(result, "ACCSALEGP");
            obj.ACCSALEREBATES = Utils.JSON_Float(result, "ACCSALEREBATES");
            obj.ACCSALENETGP = Utils.JSON_Float(result, "ACCSALENETGP");
            obj.ACCRETNEXCL = Utils.JSON_Float(result, "ACCRETNEXCL");
            obj.ACCRETNINCL = Utils.JSON_Float(result, "ACCRETNINCL");
            obj.ACCRETNVAT = Utils.JSON_Float(result, "ACCRETNVAT");
            obj.ACCRETNCOSTEXCL = Utils.JSON_Float(result, "ACCRETNCOSTEXCL");
            obj.ACCRETNCOSTINCL = Utils.JSON_Float(result, "ACCRETNCOSTINCL");
            obj.ACCRETNPRFT = Utils.JSON_Float(result, "ACCRETNPRFT");
            obj.ACCRETNGP = Utils.JSON_Float(result, "ACCRETNGP");
            obj.ACCRETNREBATES = Utils.JSON_Float(result, "ACCRETNREBATES");
            obj.ACCRETNNETGP = Utils.JSON_Float(result, "ACCRETNNETGP");
            obj.ACCPAYMENTS = Utils.JSON_Float(result, "ACCPAYMENTS");
            obj.SALESEXEMPT = Utils.JSON_Float(result, "SALESEXEMPT");
            obj.SALESTAXABLE = Utils.JSON_Float(result, "SALESTAXABLE");
            obj.DISCOUNT = Utils.JSON_Float(result, "DISCOUNT");
            obj.SLIPCNT = Utils.JSON_Float(result, "SLIPCNT");
            obj.SLIPLINES = Utils.JSON_Float(result, "SLIPLINES");
            obj.SLIPITEMCNT = Utils.JSON_Float(result, "SLIPITEMCNT");
            obj.SLIPAVGVALUE = Utils.JSON_Float(result, "SLIPAVGVALUE");
            obj.SLIPAVGPROFIT = Utils.JSON_Float(result, "SLIPAVGPROFIT");
            obj.LBCUSTCNT = Utils.JSON_Float(result, "LBCUSTCNT");
            obj.LBNEW = Utils.JSON_Float(result, "LBNEW");
            obj.LBINVCNT = Utils.JSON_Float(result, "LBINVCNT");
            obj.LBINVVALUE = Utils.JSON_Float(result, "LBINVVALUE");
            obj.LBPAYMENTS = Utils.JSON_Float(result, "LBPAYMENTS");
            obj.ROUNDINGUP = Utils.JSON_Float(result, "ROUNDINGUP");
            obj.ROUNDINGDOWN = Utils.JSON_Float(result, "ROUNDINGDOWN");
            obj.CHARITY = Utils.JSON_Float(result, "CHARITY");
            obj.STKRECEIPTS = Utils.JSON_Float(result, "STKRECEIPTS");
            obj.STKRETURNS = Utils.JSON_Float(result, "STKRETURNS");
            obj.STKADJUST = Utils.JSON_Float(result, "STKADJUST");
            obj.DEBPAYMENTS = Utils.JSON_Float(result, "DEBPAYMENTS");
            obj.DEBBALGROUP1 = Utils.JSON_Float(result, "DEBBALGROUP1");
            obj.DEBBALGROUP2 = Utils.JSON_Float(result, "DEBBALGROUP2");
            obj.DEBBALGROUP3 = Utils.JSON_Float(result, "DEBBALGROUP3");
            obj.CRDPAYMENTS = Utils.JSON_Float(result, "CRDPAYMENTS");
            obj.CRDBALGROUP1 = Utils.JSON_Float(result, "CRDBALGROUP1");
            obj.CRDBALGROUP2 = Utils.JSON_Float(result, "CRDBALGROUP2");
            obj.CRDBALGROUP3 = Utils.JSON_Float(result, "CRDBALGROUP3");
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
     * Builds one line of the most-sold list. NOOFBOX is the only value read as an int; quantities
     * and amounts are read as floats.
     */
    public static MOSTSOLDSTOCK JSON2MOSTSOLDSTOCK(JSONObject result) {
        MOSTSOLDSTOCK obj = null;
        if (result != null) {
            obj = new MOSTSOLDSTOCK();
            obj.STOCKCODE = Utils.JSON_String(result, "STOCKCODE");
            obj.DESCRIPTION1 = Utils.JSON_String(result, "DESCRIPTION1");
            obj.LINEDISCOUNT = Utils.JSON_Float(result, "LINEDISCOUNT");
            obj.LINKQTY = Utils.JSON_Float(result, "LINKQTY");
            obj.LINETOTAL = Utils.JSON_Float(result, "LINETOTAL");
            obj.LINETOTALINCL = Utils.JSON_Float(result, "LINETOTALINCL");
            obj.LINETOTALEXCL = Utils.JSON_Float(result, "LINETOTALEXCL");
            obj.TOTALCOSTEXCL = Utils.JSON_Float(result, "TOTALCOSTEXCL");
            obj.TOTALCOSTINCL = Utils.JSON_Float(result, "TOTALCOSTINCL");
            obj.PROFIT = Utils.JSON_Float(result, "PROFIT");
            obj.WEIGHT = Utils.JSON_Float(result, "WEIGHT");
            obj.NOOFBOX = Utils.JSON_Int(result, "NOOFBOX");
            obj.DISPATCHQTY = Utils.JSON_Float(result, "DISPATCHQTY");
            obj.REBAMNT = Utils.JSON_Float(result, "REBAMNT");
        }
        return obj;
    }

    /**
     * Builds one debtor row. DETAILLINES is the only value read as an int; every money and tender
     * value is read as a float.
     */
    public static TOPDEBTORS JSON2TOPDEBTORS(JSONObject result) {
        TOPDEBTORS obj = null;
        if (result != null) {
            obj = new TOPDEBTORS();
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.NAME = Utils.JSON_String(result, "NAME");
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
            obj.DETAILLINES = Utils.JSON_Int(result, "DETAILLINES");
            obj.TOTALDISCOUNT = Utils.JSON_Float(result, "TOTALDISCOUNT");
            obj.FINALTOTAL = Utils.JSON_Float(result, "FINALTOTAL");
            obj.DROPSAFE = Utils.JSON_Float(result, "DROPSAFE");
            obj.WALLETS = Utils.JSON_Float(result, "WALLETS");
            obj.LOYALTYPNTS = Utils.JSON_Float(result, "LOYALTYPNTS");
            obj.TRANSPORT = Utils.JSON_Float(result, "TRANSPORT");
        }
        return obj;
    }

    /**
     * Returns a single TOPCREDITOR despite the plural in the method name, since each call maps one
     * JSON row.
     */
    public static TOPCREDITOR JSON2TOPCREDITORS(JSONObject result) {
        TOPCREDITOR obj = null;
        if (result != null) {
            obj = new TOPCREDITOR();
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.DOCDISCOUNT = Utils.JSON_Float(result, "DOCDISCOUNT");
            obj.DOCTOTALINCL = Utils.JSON_Float(result, "DOCTOTALINCL");
            obj.DOCTOTALEXCL = Utils.JSON_Float(result, "DOCTOTALEXCL");
            obj.DOCTAX = Utils.JSON_Float(result, "DOCTAX");
            obj.GRVTOTALEXCL = Utils.JSON_Float(result, "GRVTOTALEXCL");
            obj.GRVTOTALINCL = Utils.JSON_Float(result, "GRVTOTALINCL");
            obj.GRVTAX = Utils.JSON_Float(result, "GRVTAX");
            obj.GRVDISCOUNT = Utils.JSON_Float(result, "GRVDISCOUNT");
            obj.INVTOTAL = Utils.JSON_Float(result, "INVTOTAL");
            obj.INVTAX = Utils.JSON_Float(result, "INVTAX");
            obj.GRVTALLYEXCL = Utils.JSON_Float(result, "GRVTALLYEXCL");
            obj.GRVTALLYINCL = Utils.JSON_Float(result, "GRVTALLYINCL");
            obj.GRVRETURNSEXCL = Utils.JSON_Float(result, "GRVRETURNSEXCL");
            obj.GRVRETURNSVAT = Utils.JSON_Float(result, "GRVRETURNSVAT");
            obj.TONNAGEREBEXCL = Utils.JSON_Float(result, "TONNAGEREBEXCL");
            obj.TONNAGEREBINCL = Utils.JSON_Float(result, "TONNAGEREBINCL");
        }
        return obj;
    }

    /**
     * Builds a ledger account from its JSON row. The key "GLACCNO" fills the mixed-case field
     * GLAccNo, so renaming the field does not change the key it reads.
     */
    public static GLGAccMaster JSON2GLGACCMASTER(JSONObject result) {
        GLGAccMaster obj = null;
        if (result != null) {
            obj = new GLGAccMaster();
            obj.CO = Utils.JSON_String(result, "CO");
            // GLACCNO is read as an int here. JSON2GLTXAN reads the same key as a string, because
            // the two model types hold it differently.
            obj.GLAccNo = Utils.JSON_Int(result, "GLACCNO");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.AccType = Utils.JSON_String(result, "ACCTYPE");
            obj.GLCategory = Utils.JSON_String(result, "GLCATEGORY");
            obj.AllowJnls = Utils.JSON_String(result, "ALLOWJNLS");
            obj.AllowVAT = Utils.JSON_String(result, "ALLOWVAT");
            obj.AllowCode = Utils.JSON_String(result, "ALLOWCODE");
            obj.ControlAcc = Utils.JSON_String(result, "CONTROLACC");
            obj.GroupDescription = Utils.JSON_String(result, "GROUPDESCRIPTION");
            obj.CAT_DESC = Utils.JSON_String(result, "CAT_DESC");
        }
        return obj;
    }

    /**
     * Builds one ledger transaction line. DEBIT, CREDIT and AMOUNT are copied separately, and no
     * value is derived from the others here.
     */
    public static GLTXAN JSON2GLTXAN(JSONObject result) {
        GLTXAN obj = null;
        if (result != null) {
            obj = new GLTXAN();
            // Read as a string, unlike the int read of the same key in JSON2GLGACCMASTER.
            obj.GLACCNO = Utils.JSON_String(result, "GLACCNO");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.GLTRACE = Utils.JSON_String(result, "GLTRACE");
            obj.DEBIT = Utils.JSON_Float(result, "DEBIT");
            obj.CREDIT = Utils.JSON_Float(result, "CREDIT");
            obj.AMOUNT = Utils.JSON_Float(result, "AMOUNT");
            obj.CAT_DESC = Utils.JSON_String(result, "CAT_DESC");
            obj.GROUPDESCRIPTION = Utils.JSON_String(result, "GROUPDESCRIPTION");
        }
        return obj;
    }

    /**
     * Builds a ledger category. DISPLAYSEQ, FROMACCOUNT and TOACCOUNT are read as ints, and no
     * check is made that FROMACCOUNT is not above TOACCOUNT.
     */
    public static GLCAT JSON2GLCATEGORY(JSONObject result) {
        GLCAT obj = null;
        if (result != null) {
            obj = new GLCAT();
            obj.CO = Utils.JSON_String(result, "CO");
            obj.Description = Utils.JSON_String(result, "DESCRIPTION");
            obj.AccType = Utils.JSON_String(result, "ACCTYPE");
            obj.GLCategory = Utils.JSON_String(result, "GLCATEGORY");
            obj.DisplaySeq = Utils.JSON_Int(result, "DISPLAYSEQ");
            obj.FromAccount = Utils.JSON_Int(result, "FROMACCOUNT");
            obj.ToAccount = Utils.JSON_Int(result, "TOACCOUNT");
        }
        return obj;
    }

    /**
     * Builds one dispatch invoice row. DOCDATE and the DTO date and time are kept as the strings
     * sent, and no date parsing happens here.
     */
    public static DEBDISPINV JSON2DEBDISPINV(JSONObject result) {
        DEBDISPINV obj = null;
        if (result != null) {
            obj = new DEBDISPINV();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.DOCDATE = Utils.JSON_String(result, "DOCDATE");
            obj.STATUS = Utils.JSON_String(result, "STATUS");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
            obj.TELEPHONE = Utils.JSON_String(result, "TELEPHONE");
        }
        return obj;
    }

    /**
     * Builds a dispatch header. DISPATCHNO, PRINTCOUNT, IBTNO and DETAILLINES are read as ints;
     * dates and times stay strings.
     */
    public static DEBDISPHDR JSON2DEBDISPHDR(JSONObject result) {
        DEBDISPHDR obj = null;
        if (result != null) {
            obj = new DEBDISPHDR();
            obj.recID = Utils.JSON_Int(result, "RECID");
            obj.CO = Utils.JSON_String(result, "CO");
            obj.BRANCH = Utils.JSON_String(result, "BRANCH");
            obj.BRNAME = Utils.JSON_String(result, "BRNAME");
            obj.CONAME = Utils.JSON_String(result, "CONAME");
            obj.ACCOUNT = Utils.JSON_String(result, "ACCOUNT");
            obj.NAME = Utils.JSON_String(result, "NAME");
            obj.TXTP = Utils.JSON_String(result, "TXTP");
            obj.DOCNO = Utils.JSON_String(result, "DOCNO");
            obj.DISPATCHNO = Utils.JSON_Int(result, "DISPATCHNO");
            obj.DISPDATE = Utils.JSON_String(result, "DISPDATE");
            obj.PRINTCOUNT = Utils.JSON_Int(result, "PRINTCOUNT");
            obj.ADDRESS1 = Utils.JSON_String(result, "ADDRESS1");
            obj.ADDRESS2 = Utils.JSON_String(result, "ADDRESS2");
            obj.ADDRESS3 = Utils.JSON_String(result, "ADDRESS3");
            obj.ADDRESS4 = Utils.JSON_String(result, "ADDRESS4");
            obj.POSTCODE = Utils.JSON_String(result, "POSTCODE");
            obj.NOTES = Utils.JSON_String(result, "NOTES");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.WHNAME = Utils.JSON_String(result, "WHNAME");
            obj.IBTNO = Utils.JSON_Int(result, "IBTNO");
            obj.FROMBRANCH = Utils.JSON_String(result, "FROMBRANCH");
            obj.TOBRANCH = Utils.JSON_String(result, "TOBRANCH");
            obj.DTODATE = Utils.JSON_String(result, "DTODATE");
            obj.DTOTIME = Utils.JSON_String(result, "DTOTIME");
            obj.DTOUSER = Utils.JSON_String(result, "DTOUSER");
            obj.DTOMACID = Utils.JSON_String(result, "DTOMACID");
            obj.DETAILLINES = Utils.JSON_Int(result, "DETAILLINES");
            obj.AUTHUSER = Utils.JSON_String(result, "AUTHUSER");

            // Must run after both BRANCH and FROMBRANCH are read. An empty FROMBRANCH is then
            // replaced by BRANCH, so a header sent without a source branch reports its own branch
            // as the source. FROMBRANCH must be non-null here, since isEmpty is called on it
            // directly.
            if (obj.FROMBRANCH.isEmpty())
                obj.FROMBRANCH = obj.BRANCH;
        }
        return obj;
    }

	/**
	 * Static converters that build model records from JSON objects, using the
	 * Utils helpers for each field.
	 */

    /**
     * Builds one DEBDISPDET from a JSON object, or returns null when the object is null, so
     * callers must check the result. INVQTY is kept exactly as read, with no fallback to QUANTITY
     * as in JSON2DISPATCHGRID.
     */
    public static DEBDISPDET JSON2DEBDISPDET(JSONObject result) {
        DEBDISPDET obj = null;

        if (result != null) {

            obj = new DEBDISPDET();

            // Each field reads the upper-case key named in its literal, not the field name.
            // Renaming a field leaves the key it reads unchanged, and changing a literal changes
            // which JSON value fills the field.
            obj.recID = Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.BRANCH= Utils.JSON_String(result,"BRANCH");
            obj.TXTP= Utils.JSON_String(result,"TXTP");
            obj.DOCNO= Utils.JSON_String(result,"DOCNO");
            obj.DISPATCHNO= Utils.JSON_Int(result,"DISPATCHNO");
            obj.LINENO= Utils.JSON_Int(result,"LINENO");
            obj.STOCKCODE= Utils.JSON_String(result,"STOCKCODE");
            obj.LINKCODE= Utils.JSON_String(result,"LINKCODE");
            obj.DESCRIPTION1= Utils.JSON_String(result,"DESCRIPTION1");
            obj.DESCRIPTION2= Utils.JSON_String(result,"DESCRIPTION2");
            obj.TILEITEM= Utils.JSON_String(result,"TILEITEM");
            // The quantities, weights and box counts are read with JSON_Float, so they are held as
            // floats. They are taken as sent, and no value is derived from another here.
            obj.SQMBOX= Utils.JSON_Float(result,"SQMBOX");
            obj.QUANTITY= Utils.JSON_Float(result,"QUANTITY");
            obj.NOOFBOX= Utils.JSON_Float(result,"NOOFBOX");
            obj.WEIGHT= Utils.JSON_Float(result,"WEIGHT");
            obj.UNITS= Utils.JSON_Float(result,"UNITS");
            obj.WH= Utils.JSON_String(result,"WH");
            obj.INVQTY= Utils.JSON_Float(result,"INVQTY");
            obj.DISPATCHQTY= Utils.JSON_Float(result,"DISPATCHQTY");
            obj.DISPATCHBALANCE= Utils.JSON_Float(result,"DISPATCHBALANCE");
        }
        return obj;
    }

    /**
     * Builds one DispatchGrid row from a JSON object, or returns null when the object is null, so
     * callers must check the result. Unlike JSON2DEBDISPDET, it also reads STOCKTYPE, DISPATCHWH
     * and QTYDECIMAL. It is the only converter here that changes a value after reading it: a zero
     * INVQTY is replaced with QUANTITY.
     */
    public static DispatchGrid JSON2DISPATCHGRID(JSONObject result) {
        DispatchGrid obj = null;

        if (result != null) {

            obj = new DispatchGrid();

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
            obj.QUANTITY = Utils.JSON_Float(result, "QUANTITY");
            obj.UNITS = Utils.JSON_Float(result, "UNITS");
            obj.WH = Utils.JSON_String(result, "WH");
            obj.DISPATCHWH = Utils.JSON_String(result, "DISPATCHWH");
            obj.INVQTY = Utils.JSON_Float(result, "INVQTY");
            obj.DISPATCHQTY = Utils.JSON_Float(result, "DISPATCHQTY");
            obj.DISPATCHBALANCE = Utils.JSON_Float(result, "DISPATCHBALANCE");
            obj.NOOFBOX= Utils.JSON_Float(result,"NOOFBOX");
            obj.WEIGHT= Utils.JSON_Float(result,"WEIGHT");
            obj.QTYDECIMAL= Utils.JSON_Float(result,"QTYDECIMAL");

            // This check must run after both INVQTY and QUANTITY are read, because it copies
            // QUANTITY into INVQTY when INVQTY is exactly 0. For example, INVQTY 0 with QUANTITY
            // 12 gives INVQTY 12, while INVQTY 5 stays 5. After this step INVQTY is zero only when
            // QUANTITY is also zero. The test is an exact float compare, so a small value such as
            // 0.0001 is kept as read.
            if (obj.INVQTY==0)
                obj.INVQTY = obj.QUANTITY;
        }
        return obj;
    }

    /**
     * Builds one WKSTechnician from a JSON object, or returns null when the object is null. Every
     * field except RecID is read as a string.
     */
    public static WKSTechnician JSON2WKSTECH(JSONObject result) {
        WKSTechnician obj = null;

        if (result != null) {

            obj = new WKSTechnician();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.TechName= Utils.JSON_String(result,"TECHNAME");
            obj.TechType= Utils.JSON_String(result,"TECHTYPE");
            obj.CellNo= Utils.JSON_String(result,"CELLNO");
            obj.EMail= Utils.JSON_String(result,"EMAIL");
            obj.GenUserCode= Utils.JSON_String(result,"GENUSERCODE");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdCourier line from a JSON object, or returns null when the object is null.
     * RecID and LineNo are the only numeric fields.
     */
    public static WKSOrdCourier JSON2WKSORDCOURIER(JSONObject result) {
        WKSOrdCourier obj = null;

        if (result != null) {

            obj = new WKSOrdCourier();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
            obj.WKSNo= Utils.JSON_String(result,"WKSNO");
            obj.ONLAccount= Utils.JSON_String(result,"ONLACCOUNT");
            obj.LineNo=Utils.JSON_Int(result,"LINENO");
            obj.CourierCode= Utils.JSON_String(result,"COURIERCODE");
            obj.SendReceive= Utils.JSON_String(result,"SENDRECEIVE");
            obj.WaybillNo= Utils.JSON_String(result,"WAYBILLNO");
            obj.Status= Utils.JSON_String(result,"STATUS");
            // TRANDATE, COLLECTDATE and COLLECTTIME are read with JSON_String. This method does no
            // date or time parsing, so the values keep whatever text form the JSON holds.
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
     * Builds one WKSOrdDetl line from a JSON object, or returns null when the object is null.
     * Every amount is read as sent, and none is recomputed here. For example, LineTotalIncl is not
     * derived from LineTotalExcl and LineVAT, and Profit is not derived from the totals and costs.
     * Any mismatch between them comes straight from the JSON.
     */
    public static WKSOrdDetl JSON2WKSORDDETL(JSONObject result) {
        WKSOrdDetl obj = null;

        if (result != null) {

            obj = new WKSOrdDetl();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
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
            obj.Quantity= Utils.JSON_Float(result,"QUANTITY");
            obj.PriceExcl= Utils.JSON_Float(result,"PRICEEXCL");
            obj.PriceIncl= Utils.JSON_Float(result,"PRICEINCL");
            obj.DiscountType= Utils.JSON_String(result,"DISCOUNTTYPE");
            obj.DiscountValue= Utils.JSON_Float(result,"DISCOUNTVALUE");
            obj.LineDiscount= Utils.JSON_Float(result,"LINEDISCOUNT");
            obj.LineVAT= Utils.JSON_Float(result,"LINEVAT");
            obj.LineTotalExcl= Utils.JSON_Float(result,"LINETOTALEXCL");
            obj.LineTotalIncl= Utils.JSON_Float(result,"LINETOTALINCL");
            obj.LinkQty= Utils.JSON_Float(result,"LINKQTY");
            obj.VATCode= Utils.JSON_String(result,"VATCODE");
            obj.VATRate= Utils.JSON_Float(result,"VATRATE");
            obj.CostExcl= Utils.JSON_Float(result,"COSTEXCL");
            obj.CostIncl= Utils.JSON_Float(result,"COSTINCL");
            obj.TotalCostExcl= Utils.JSON_Float(result,"TOTALCOSTEXCL");
            obj.TotalCostIncl= Utils.JSON_Float(result,"TOTALCOSTINCL");
            obj.Profit= Utils.JSON_Float(result,"PROFIT");
            obj.LocnCode= Utils.JSON_String(result,"LOCNCODE");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.Supervisor= Utils.JSON_String(result,"SUPERVISOR");
            obj.SerialTrack= Utils.JSON_String(result,"SERIALTRACK");
        }
        return obj;
    }

    /**
     * Builds one WKSQuoteDetl line from a JSON object, or returns null when the object is null. It
     * reads the same price, cost and VAT keys as JSON2WKSORDDETL. However, it takes its document
     * number from DOCNO into the DOCNO field rather than WKSNO, and it does not read LOCNCODE,
     * TECHCODE or SUPERVISOR.
     */
    public static WKSQuoteDetl JSON2WKSQUOTEDETL(JSONObject result) {
        WKSQuoteDetl obj = null;

        if (result != null) {

            obj = new WKSQuoteDetl();

            obj.RecID=Utils.JSON_Int(result,"RECID");
            obj.CO= Utils.JSON_String(result,"CO");
            obj.Branch= Utils.JSON_String(result,"BRANCH");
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
            obj.Quantity= Utils.JSON_Float(result,"QUANTITY");
            obj.PriceExcl= Utils.JSON_Float(result,"PRICEEXCL");
            obj.PriceIncl= Utils.JSON_Float(result,"PRICEINCL");
            obj.DiscountType= Utils.JSON_String(result,"DISCOUNTTYPE");
            obj.DiscountValue= Utils.JSON_Float(result,"DISCOUNTVALUE");
            obj.LineDiscount= Utils.JSON_Float(result,"LINEDISCOUNT");
            obj.LineVAT= Utils.JSON_Float(result,"LINEVAT");
            obj.LineTotalExcl= Utils.JSON_Float(result,"LINETOTALEXCL");
            obj.LineTotalIncl= Utils.JSON_Float(result,"LINETOTALINCL");
            obj.LinkQty= Utils.JSON_Float(result,"LINKQTY");
            obj.VATCode= Utils.JSON_String(result,"VATCODE");
            obj.VATRate= Utils.JSON_Float(result,"VATRATE");
            obj.CostExcl= Utils.JSON_Float(result,"COSTEXCL");
            obj.CostIncl= Utils.JSON_Float(result,"COSTINCL");
            obj.TotalCostExcl= Utils.JSON_Float(result,"TOTALCOSTEXCL");
            obj.TotalCostIncl= Utils.JSON_Float(result,"TOTALCOSTINCL");
            obj.Profit= Utils.JSON_Float(result,"PROFIT");
            obj.SerialTrack= Utils.JSON_String(result,"SERIALTRACK");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdSuppRepair from a JSON object, or returns null when the object is null.
     * SuppDocTotal is the only float field. The send and return dates and times stay as strings.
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
            obj.Account= Utils.JSON_String(result,"ACCOUNT");
            obj.Name= Utils.JSON_String(result,"NAME");
            obj.SendDate= Utils.JSON_String(result,"SENDDATE");
            obj.Status= Utils.JSON_String(result,"STATUS");
            obj.SendTime= Utils.JSON_String(result,"SENDTIME");
            obj.SendCourier= Utils.JSON_String(result,"SENDCOURIER");
            obj.ReturnDate= Utils.JSON_String(result,"RETURNDATE");
            obj.ReturnTime= Utils.JSON_String(result,"RETURNTIME");
            obj.ReturnCourier= Utils.JSON_String(result,"RETURNCOURIER");
            obj.SerialNo= Utils.JSON_String(result,"SERIALNO");
            obj.SwopSerial= Utils.JSON_String(result,"SWOPSERIAL");
            obj.RegNo= Utils.JSON_String(result,"REGNO");
            obj.WorkDone= Utils.JSON_String(result,"WORKDONE");
            obj.SuppDocNo= Utils.JSON_String(result,"SUPPDOCNO");
            obj.SuppDocTotal= Utils.JSON_Float(result,"SUPPDOCTOTAL");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdParties record from a JSON object, or returns null when the object is null.
     * RecID is its only numeric field, and it has no LineNo.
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
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Notes= Utils.JSON_String(result,"NOTES");
            obj.Name= Utils.JSON_String(result,"NAME");
            obj.Address1= Utils.JSON_String(result,"ADDRESS1");
            obj.Contact= Utils.JSON_String(result,"CONTACT");
            obj.Address2= Utils.JSON_String(result,"ADDRESS2");
            obj.Address3= Utils.JSON_String(result,"ADDRESS3");
            obj.Address4= Utils.JSON_String(result,"ADDRESS4");
            obj.PostCode= Utils.JSON_String(result,"POSTCODE");
            obj.TranDate= Utils.JSON_String(result,"TRANDATE");
            obj.Telephone1= Utils.JSON_String(result,"TELEPHONE1");
            obj.Telephone2= Utils.JSON_String(result,"TELEPHONE2");
            obj.Cellphone= Utils.JSON_String(result,"CELLPHONE");
            obj.Reference= Utils.JSON_String(result,"REFERENCE");
            obj.EMail= Utils.JSON_String(result,"EMAIL");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdLog entry from a JSON object, or returns null when the object is null.
     * TRANDATE and TRANTIME are read as separate strings and are not combined here.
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
            obj.TxTp= Utils.JSON_String(result,"TXTP");
            obj.LocnCode= Utils.JSON_String(result,"LOCNCODE");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.TranTime= Utils.JSON_String(result,"TRANTIME");
            obj.Supervisor= Utils.JSON_String(result,"SUPERVISOR");
        }
        return obj;
    }

    /**
     * Builds one WKSOrdHdr from a JSON object, or returns null when the object is null. LocnName
     * and TechName are read from the JSON as sent rather than looked up from LocnCode and
     * TechCode.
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
            obj.LocnCode= Utils.JSON_String(result,"LOCNCODE");
            obj.TechCode= Utils.JSON_String(result,"TECHCODE");
            obj.LocnName= Utils.JSON_String(result,"LOCNNAME");
            obj.TechName= Utils.JSON_String(result,"TECHNAME");
            obj.Supervisor= Utils.JSON_String(result,"SUPERVISOR");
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
            obj.DeliveryDate= Utils.JSON_String(result,"DELIVERYDATE");
            obj.Warranty= Utils.JSON_String(result,"WARRANTY");
            obj.WarrantyRef= Utils.JSON_String(result,"WARANTYREF");
            obj.WarrantyExpDate= Utils.JSON_String(result,"WARRANTYEXPDATE");
            obj.SerialNo= Utils.JSON_String(result,"SERIALNO");
            obj.RegNo= Utils.JSON_String(result,"REGNO");
            obj.DeliveryMethod= Utils.JSON_String(result,"DELIVERYMETHOD");
            obj.Fault= Utils.JSON_String(result,"FAULT");
            obj.Accessories= Utils.JSON_String(result,"ACCESSORIES");
            // TOTALEXCL, TOTALINCL and TOTALVAT are read as sent. They are not summed from detail
            // lines here, so they match the lines only as far as the JSON does.
            obj.TotalExcl= Utils.JSON_Float(result,"TOTALEXCL");
            obj.TotalIncl= Utils.JSON_Float(result,"TOTALINCL");
            obj.TotalVAT= Utils.JSON_Float(result,"TOTALVAT");
            obj.CheckListCode= Utils.JSON_String(result,"CHECKLISTCODE");
            obj.CheckListName= Utils.JSON_String(result,"CHECKLISTNAME");
        }
        return obj;
    }

	/**
	 * Converts rows received as org.json JSONObjects into model objects, with one static method per
	 * model type. Every key is upper case and must match exactly, because JSONObject keys are
	 * case-sensitive. Model field names need not match the keys, so each mapping is written out by
	 * hand. A new column shows up on a model only once a line for it is added here. What a missing key
	 * or a wrongly typed value turns into is decided by the Utils.JSON_* helpers, not by this class.
	 */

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
