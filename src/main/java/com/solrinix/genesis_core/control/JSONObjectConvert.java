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
}
