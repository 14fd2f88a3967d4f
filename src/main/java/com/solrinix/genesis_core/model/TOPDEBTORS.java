package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One debtor of the top-debtors list, with its summed sales and tenders. No equals or hashCode,
 * so two rows with the same values are different objects.
 */
public class TOPDEBTORS implements Serializable {

    public String ACCOUNT = "";
    public String NAME = "";
    public float DOCDISCOUNT;
    public float TOTALVAT;
    public float TOTALEXCL;
    public float TOTALINCL;
    public float TOTALTAXABLE;
    public float TOTALEXEMPT;
    public float TOTALCOSTEXCL;
    public float TOTALCOSTINCL;
    public float PROFIT;
    public float BALANCE;
    public float CASH;
    public float CHEQUES;
    public float CREDITCARDS;
    public float VOUCHERS;
    public float TRANSFERS;
    public float TENDERAMOUNT1;
    public float TENDERAMOUNT2;
    public float TENDERAMOUNT3;
    public float TENDERAMOUNT4;
    public float TENDERED;
    public float TENDERCHANGE;
    public float ROUNDINGDOWN;
    public float ROUNDINGUP;
    public int DETAILLINES;
    public float TOTALDISCOUNT;
    public float FINALTOTAL;
    public float DROPSAFE;
    public float WALLETS;
    public float LOYALTYPNTS;
    public float TRANSPORT;
}
