/*
 * Holds one payment line of a transaction: cheque, card, voucher, cash-up and card-terminal
 * details plus the AMOUNT. Every String field starts as "" and every number as 0. equals and
 * hashCode work over one fixed key of LINENO and fifteen String fields. Payments can therefore be
 * found in hash-based collections by that key, while AMOUNT, dates, names and the CC terminal
 * fields vary freely.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class TempPayments implements Serializable {
    public int RecID;
    public String CO = "";
    public String BRANCH = "";
    public String PAYCODE = "";
    public String TILLNO = "";
    public String TXTP = "";
    public String DOCNO = "";
    public int LINENO;
    public String CHEQNO = "";
    public String CHEQDATE = "";
    public String CHEQACCNO = "";
    public String CHEQNAME = "";
    public String CHEQBANK = "";
    public String CARDNO = "";
    public String CARDNAME = "";
    public String CARDTYPE = "";
    public String CARDEXPDATE = "";
    public String CARDCVC = "";
    public int CARDBUDGET;
    public String PHONE = "";
    public String IDNO = "";
    public String AUTHCODE = "";
    public String BATCHNO = "";
    public String SUPERVISOR = "";
    public String STATUS = "";
    /**
     * AMOUNT takes no part in equals or hashCode. Two records that differ only here, say 100.0 and
     * 250.0 with the same document, line and card number, compare equal.
     */
    public float AMOUNT;
    public String VOUCHERNO = "";
    public String VOUCHERBRANCH = "";
    public String VOUCHEREXPDATE = "";
    public String VOUCHDATE = "";
    public String VOUCHNAME = "";
    public String VOUCHERTYPE = "";
    public float VOUCHAMOUNT;
    public String CASHUPNUMBER = "";
    public String SOURCEBRANCH = "";
    public String CASHUPDATE = "";
    public String CASHUPTIME = "";
    public int CCTxanID;
    public String TRANDATE = "";
    public String ACCOUNT = "";
    public String CCTerminalID = "";
    public String CCSessionID = "";
    public String CCAcceptorID = "";
    public String CCAuthID = "";
    public String CCRRN = "";
    public String CCMerchantID = "";
    public String CCMerchantRef = "";
    public String CCUUID = "";
    public String CCPOSEntry = "";
    public String CCPinStatement = "";
    public String CCEMVAppLabel = "";
    public String CCEMVAID = "";
    public String CCEMVTVR = "";
    public String CCEMVTSI = "";
    public String CCEMVTC = "";
    public String ReconNo = "";

    /**
     * RecID is left out too, so a row with a different RecID still matches an otherwise identical
     * object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TempPayments that = (TempPayments) o;
        // Each of the fifteen String fields is dereferenced, so none may be null; the "" defaults
        // keep a new object from failing here.
        return LINENO == that.LINENO &&
                CO.equals(that.CO) &&
                BRANCH.equals(that.BRANCH) &&
                PAYCODE.equals(that.PAYCODE) &&
                TILLNO.equals(that.TILLNO) &&
                TXTP.equals(that.TXTP) &&
                DOCNO.equals(that.DOCNO) &&
                CHEQNO.equals(that.CHEQNO) &&
                CHEQACCNO.equals(that.CHEQACCNO) &&
                CARDNO.equals(that.CARDNO) &&
                PHONE.equals(that.PHONE) &&
                IDNO.equals(that.IDNO) &&
                AUTHCODE.equals(that.AUTHCODE) &&
                BATCHNO.equals(that.BATCHNO) &&
                STATUS.equals(that.STATUS) &&
                VOUCHERNO.equals(that.VOUCHERNO);
    }

    @Override
    public int hashCode() {
        // Uses the same sixteen fields as equals in a different order, which still gives equal
        // objects equal hashes; LINENO is added as its int value.
        int result = CO.hashCode();
        result = 31 * result + BRANCH.hashCode();
        result = 31 * result + PAYCODE.hashCode();
        result = 31 * result + TILLNO.hashCode();
        result = 31 * result + TXTP.hashCode();
        result = 31 * result + LINENO;
        result = 31 * result + DOCNO.hashCode();
        result = 31 * result + CHEQNO.hashCode();
        result = 31 * result + CHEQACCNO.hashCode();
        result = 31 * result + CARDNO.hashCode();
        result = 31 * result + PHONE.hashCode();
        result = 31 * result + IDNO.hashCode();
        result = 31 * result + AUTHCODE.hashCode();
        result = 31 * result + BATCHNO.hashCode();
        result = 31 * result + STATUS.hashCode();
        result = 31 * result + VOUCHERNO.hashCode();
        return result;
    }
}
