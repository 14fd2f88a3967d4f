/*
 * Holds one serializable, cloneable debtor transaction: keys, document and payment references,
 * amounts, VAT figures, float buckets and audit stamps. The constructor gives every String field
 * an empty string, and equals and hashCode depend on this because they call methods on ten String
 * fields directly. compareTo orders transactions by TranDate, with parsing done by
 * Utils.String2Date, and clone produces a field-by-field copy.
 */
package com.solrinix.genesis_core.model;

import com.solrinix.genesis_core.control.Utils;

import java.io.Serializable;
import java.util.Date;

public class DEBTxan implements Serializable, Cloneable {
    /**
     * RecID and TxNo start at 0 and take no part in equality.
     */
    public int RecID = 0;
    /**
     * The only constructor sets it to the empty string.
     */
    public String CO;
    public String Branch;
    public String DebtorType;
    public String Account;
    public String SubAccount;
    public String SourceBranch;
    public int TxNo = 0;
    public String TranDate;
    public int AP;
    public String DocType;
    public String DocNo;
    public String Reference;
    public String TxTp;
    public String TxTpDesc;
    public String Details;
    public float Amount;
    public String DrCr;
    public float VATAmount;
    public float VATRate;
    public String VATCode;
    /**
     * Numeric fields that the constructor does not list, such as DiscVATRate and Gltrace, keep
     * Java's default of 0.
     */
    public float DiscVATRate, DiscVATAmount;
    public int Gltrace;
    public int GLAccNo;
    public float Balance;
    public float DCurr, D060, D090, D120, D150, D180, DOver,
            Discount, PaidAmount, D030, tempAllocation;
    public String DTODate;
    public String DTOTime;
    public String DTOUser;
    public String DTOMacID;
    public int Age;
    public String BaseDocType;
    public String BaseDocNo;
    public String BaseDocDate;
    public String TermCode;
    public String PaymentDue;
    public String PaymentMethod;
    public String PaymentRef;
    public String PaymentStatus;
    public String Previouspost;
    public String TargetdocType;
    public String TargetDocNo;
    public String PaymentDate;
    public String Notepad;
    public String PaymentBank;
    public String PostingDate;
    public String ProductionDate;
    public String ReasonCode;
    public int DealRangeDays;

    /**
     * The key String fields must stay non-null after construction, because equals and hashCode
     * dereference them.
     */
    public DEBTxan() {
        CO = "";
        Branch = "";
        DebtorType = "";
        Account = "";
        SubAccount = "";
        SourceBranch = "";
        TxNo = 0;
        TranDate = "";
        AP = 0;
        DocType = "";
        DocNo = "";
        Reference = "";
        TxTp = "";
        TxTpDesc = "";
        Details = "";
        Amount = 0f;
        DrCr = "";
        VATAmount = 0f;
        VATRate = 0f;
        VATCode = "";
        Balance = 0f;
        DCurr = 0f;
        D030 = 0f;
        DTODate = "";
        DTOTime = "";
        DTOUser = "";
        DTOMacID = "";
        BaseDocType = "";
        BaseDocNo = "";
        BaseDocDate = "";
        TermCode = "";
        PaymentDue = "";
        PaymentMethod = "";
        PaymentRef = "";
        PaymentStatus = "";
        Previouspost = "";
        TargetdocType = "";
        TargetDocNo = "";
        PaymentDate = "";
        Notepad = "";
        PaymentBank = "";
        PostingDate = "";
        ProductionDate = "";
        ReasonCode = "";
    }

    /**
     * Does not implement Comparable. Compares this object's TranDate with the argument's TranDate,
     * both parsed with the pattern yyyy/MM/dd.
     */
    public int compareTo(Object o) {

        // instanceof is false for null, so a null argument also throws ClassCastException.
        if (!(o instanceof DEBTxan))
            throw new ClassCastException("A DEBTxan object expected.");

        // If this transaction's date is one day later, diff is 86400000 ms and the result is 1;
        // equal dates give 0.
        String dateString = ((DEBTxan) o).TranDate;
        // The argument's date is parsed before this object's own, and both use the same pattern,
        // so only the parsed instants are compared.
        Date xDate = Utils.String2Date("yyyy/MM/dd", dateString);
        Date ownDate = Utils.String2Date("yyyy/MM/dd", TranDate);

        // milliseconds between this transaction's date and the other transaction's date
        long diff = ownDate.getTime() - xDate.getTime();

        // Only the sign is returned, so large gaps cannot wrap.
        return Long.signum(diff);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field, and Strings are immutable, so the copy's fields can be
        // reassigned without affecting the original.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DEBTxan debTxan = (DEBTxan) o;

        // Amounts, balances, VAT values and stamps are left out, so two rows that differ only in
        // Amount are equal.
        if (AP != debTxan.AP) return false;
        if (!CO.equals(debTxan.CO)) return false;
        if (!Branch.equals(debTxan.Branch)) return false;
        if (!DebtorType.equals(debTxan.DebtorType)) return false;
        if (!Account.equals(debTxan.Account)) return false;
        if (!SubAccount.equals(debTxan.SubAccount)) return false;
        if (!SourceBranch.equals(debTxan.SourceBranch)) return false;
        if (!TranDate.equals(debTxan.TranDate)) return false;
        if (!DocNo.equals(debTxan.DocNo)) return false;
        if (!TxTp.equals(debTxan.TxTp)) return false;
        return DrCr.equals(debTxan.DrCr);

    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields that equals compares, AP included, so equal transactions hash
        // alike; the mixing order differs from the comparison order, which does not affect the
        // result.
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + DebtorType.hashCode();
        result = 31 * result + Account.hashCode();
        result = 31 * result + SubAccount.hashCode();
        result = 31 * result + SourceBranch.hashCode();
        result = 31 * result + TranDate.hashCode();
        result = 31 * result + AP;
        result = 31 * result + DocNo.hashCode();
        result = 31 * result + TxTp.hashCode();
        result = 31 * result + DrCr.hashCode();
        return result;
    }
}
