/*
 * Mutable document line carrying order, invoice and received quantities and free quantities, with
 * prices, tax, discounts, rebates, tallies, weights and cases. It also holds account, item,
 * warehouse and barcode codes. Identity is ten code fields: CO, BRANCH, ACCOUNT, SUBACCOUNT, TXTP,
 * STOCKCODE, LINKCODE, STOCKTYPE, WH and BARCODE. LINENO, GRVNO and every amount stay outside it,
 * so two lines for the same item, warehouse and barcode compare equal and a hash set keeps only
 * one of them.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class STKGrvDetl implements Serializable, Cloneable{
    public int    RecID         = 0;
    public String CO            = "";
    public String BRANCH        = "";
    public String ACCOUNT       = "";
    public String SUBACCOUNT    = "";
    public String TXTP          = "";
    public int    LINENO        = 0;
    public String STOCKCODE     = "";
    public String LINKCODE      = "";
    public String DESCRIPTION1  = "";
    public String DESCRIPTION2  = "";
    public String STOCKTYPE     = "";
    public String WH            = "";
    public String RECVTAXCODE   = "";
    public float  RATE          = 0;
    public float  INVQTY        = 0;
    public float  ORDERQTY      = 0;
    public float  RECVQTY       = 0;
    public float  ORDERFREEQTY  = 0;
    public float  INVFREEQTY    = 0;
    public float  RECVFREEQTY   = 0;
    public float  UNITS         = 0;
    public String PACKSIZE      = "";
    public float  LINKQTY       = 0;
    public float  ORDERPRICE    = 0;
    public float  INVPRICE      = 0;
    public String SUPPCODE      = "";
    public String BARCODE       = "";
    public String FOREIGNCCY    = "";
    public float  INPUTRTOTAL   = 0;
    public float  INPUTITOTAL   = 0;
    public String BASETYPE      = "";
    public String BASEREF       = "";
    public String BASELINE      = "";
    public String GRVDATE       = "";
    public String TAXINDICATOR  = "";
    public float  TAXRATE       = 0;
    public String ReturnLine   = "";
    public float  LINKCODENETCOST = 0;
    public float  REBATECOST    = 0;
    public float  REBATENCOST   = 0;
    public String SerialTrack  = "";
    public String VirtualCard  = "";
    public String ScaleItem    = "";
    public String ScaleType       = "";
    /**
     * CASES has no initializer, but as a float field it starts at 0 like the others, so a fresh
     * line has no unset numeric. RecvCases and InvCases are separate int counts.
     */
    public float  CASES;
    public float  RECVTOTAL     = 0;
    public float  RECVPRICE     = 0;
    public float  RECVTAX       = 0;
    public float  RECVDISCOUNT  = 0;
    public float  INVDISCOUNT   = 0;
    public float  INVTAX         = 0;
    public float  INVTOTAL       = 0;

    public String Status        = "";
    public int    CostDecimal  = 0;
    public int    QtyDecimal   = 0;

    public float  RECVDOCDISC   = 0;
    public float  RECVDOCCHARGES = 0;
    public float  RECVNETUNIT   = 0;
    public float  RECVNNET      = 0;
    public float  INVLinkQty    = 0;
    public float  RECVFreeLinkQty = 0;
    public float  INVFreeLinkQty = 0;
    public String ReturnReason = "";
    public float  SQMBOX         = 0;
    public float  TonnageRebCosted    = 0;
    public float  TonnageRebNonCosted = 0;

    public String DTO           = "";
    public String GRVNO         = "";
    public int    RecvCases     = 0;
    public int    InvCases       = 0;
    public float InvWeight      = 0;
    public float RecvWeight      = 0;
    /**
     * AP here is a plain mutable int and takes no part in equals or hashCode.
     */
    public int AP              = 0;
    public float DocTallyExcl    = 0;
    public float DocTallyIncl    = 0;
    public float LineTallyExcl   = 0;
    public float LineTallyIncl   = 0;
    public float DocDiscounts    = 0;
    public float DocCharges      = 0;

    @Override
    public String toString() {
        // Prints seven of the ten identity fields plus DESCRIPTION1 and leaves out STOCKTYPE, WH
        // and BARCODE. Two lines that print the same can therefore still be unequal.
        return "STKGrvDetl{" +
                "CO='" + CO + '\'' +
                ", BRANCH='" + BRANCH + '\'' +
                ", ACCOUNT='" + ACCOUNT + '\'' +
                ", SUBACCOUNT='" + SUBACCOUNT + '\'' +
                ", TXTP='" + TXTP + '\'' +
                ", STOCKCODE='" + STOCKCODE + '\'' +
                ", LINKCODE='" + LINKCODE + '\'' +
                ", DESCRIPTION1='" + DESCRIPTION1 + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        STKGrvDetl that = (STKGrvDetl) o;
        // Each key is dereferenced directly. The string fields start non-null through their
        // initializers, so only an explicit null assigned to a key makes this throw
        // NullPointerException. The check order matches the hash order below.
        return CO.equals(that.CO) &&
                BRANCH.equals(that.BRANCH) &&
                ACCOUNT.equals(that.ACCOUNT) &&
                SUBACCOUNT.equals(that.SUBACCOUNT) &&
                TXTP.equals(that.TXTP) &&
                STOCKCODE.equals(that.STOCKCODE) &&
                LINKCODE.equals(that.LINKCODE) &&
                STOCKTYPE.equals(that.STOCKTYPE) &&
                WH.equals(that.WH) &&
                BARCODE.equals(that.BARCODE);
    }

    @Override
    public int hashCode() {
        // Combines the ten equals keys as 31 * result + next in the same order, so equal lines get
        // equal hashes. Editing any key after insertion into a hash-based collection leaves the
        // entry under its old hash.
        int result = CO.hashCode();
        result = 31 * result + BRANCH.hashCode();
        result = 31 * result + ACCOUNT.hashCode();
        result = 31 * result + SUBACCOUNT.hashCode();
        result = 31 * result + TXTP.hashCode();
        result = 31 * result + STOCKCODE.hashCode();
        result = 31 * result + LINKCODE.hashCode();
        result = 31 * result + STOCKTYPE.hashCode();
        result = 31 * result + WH.hashCode();
        result = 31 * result + BARCODE.hashCode();
        return result;
    }
}
