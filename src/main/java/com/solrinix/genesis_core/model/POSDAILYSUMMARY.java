/*
 * Carries one day's point-of-sale totals as plain public float fields that callers fill and read
 * directly, with no methods or checks; every field starts at 0 until it is set. The class is
 * Serializable with no declared serialVersionUID, so Java derives the version from the class
 * shape, and adding, removing or retyping a field makes older serialized copies unreadable.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * The POS daily summary figures. Counts such as SLIPCNT are held as floats, as the converter
 * reads them. No equals or hashCode, so two rows with the same values are different objects.
 */
public class POSDAILYSUMMARY implements Serializable {

    /**
     * The cash sale block has nine parts in this order: EXCL, INCL, VAT, COSTEXCL, COSTINCL, PRFT,
     * GP, REBATES, NETGP. The cash return, account sale and account return blocks after it use the
     * same nine, so keep all four in step when adding one.
     */
    public float CASHSALEEXCL;
    public float CASHSALEINCL;
    public float CASHSALEVAT;
    public float CASHSALECOSTEXCL;
    public float CASHSALECOSTINCL;
    public float CASHSALEPRFT;
    public float CASHSALEGP;
    public float CASHSALEREBATES;
    public float CASHSALENETGP;
    public float CASHRETNEXCL;
    public float CASHRETNINCL;
    public float CASHRETNVAT;
    public float CASHRETNCOSTEXCL;
    public float CASHRETNCOSTINCL;
    public float CASHRETNPRFT;
    public float CASHRETNGP;
    public float CASHRETNREBATES;
    public float CASHRETNNETGP;
    public float ACCSALEEXCL;
    public float ACCSALEINCL;
    public float ACCSALEVAT;
    public float ACCSALECOSTEXCL;
    public float ACCSALECOSTINCL;
    public float ACCSALEPRFT;
    public float ACCSALEGP;
    public float ACCSALEREBATES;
    public float ACCSALENETGP;
    public float ACCRETNEXCL;
    public float ACCRETNINCL;
    public float ACCRETNVAT;
    public float ACCRETNCOSTEXCL;
    public float ACCRETNCOSTINCL;
    public float ACCRETNPRFT;
    public float ACCRETNGP;
    public float ACCRETNREBATES;
    public float ACCRETNNETGP;
    public float ACCPAYMENTS;
    public float SALESEXEMPT;
    public float SALESTAXABLE;
    public float DISCOUNT;
    /**
     * A count held in a float stays exact only up to 16,777,216 (2^24); 16,777,217 is stored as
     * 16,777,216, and money totals keep only about seven significant digits.
     */
    public float SLIPCNT;
    public float SLIPLINES;
    public float SLIPITEMCNT;
    public float SLIPAVGVALUE;
    public float SLIPAVGPROFIT;
    public float LBCUSTCNT;
    public float LBNEW;
    public float LBINVCNT;
    public float LBINVVALUE;
    public float LBPAYMENTS;
    public float ROUNDINGUP;
    public float ROUNDINGDOWN;
    public float CHARITY;
    public float STKRECEIPTS;
    public float STKRETURNS;
    public float STKADJUST;
    public float DEBPAYMENTS;
    public float DEBBALGROUP1;
    public float DEBBALGROUP2;
    public float DEBBALGROUP3;
    public float CRDPAYMENTS;
    public float CRDBALGROUP1;
    public float CRDBALGROUP2;
    public float CRDBALGROUP3;
    public float CASHONHAND;
    public float GLGBANKTOTAL;
    public float GLGCASHCLEARING;
    public float GLGCHEQCLEARING;
    public float GLGCARDCLEARING;
    public float GLGVOUCHCLEARING;
    public float GLGTENDER1CLEARING;
    public float GLGTENDER2CLEARING;
    public float GLGTENDER3CLEARING;
    public float GLGTENDER4CLEARING;
}
