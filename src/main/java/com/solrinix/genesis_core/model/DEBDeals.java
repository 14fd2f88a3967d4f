/*
 * Holds one serializable deal record for a debtor account and stock item, with validity fields,
 * quantities, amounts, and creation and update stamps. equals and hashCode share one key of CO,
 * Branch, DEBTORTYPE, ACCOUNT, STOCKCODE, LINKCODE, FROMDATE, TODATE, DEALNO and MINIMUMBUY, so
 * prices, costs and stamps never affect identity; toString shows DESCRIPTION1.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class DEBDeals implements Serializable {

    public int recID;
    public String CO;
    public String Branch;
    public String DEBTORTYPE;
    public String ACCOUNT;
    public String STOCKCODE;
    public String DESCRIPTION1;
    public String LINKCODE;
    public String ReasonCode;
    public String FROMDATE;
    public String TODATE;
    public int DEALNO;
    public float MINIMUMBUY;
    public int DealRangeDays;
    public String ProductionDate;
    public float REBAMNT;

    public String CREATEDMACID;
    public String CREATEDDATE;
    public float PRICEINCL;
    public float PRICEEXCL;
    public float AVGCOSTINCL;
    public float AVGCOSTEXCL;
    public float LASTCOSTINCL;
    public float LASTCOSTEXCL;
    public float RebAvgAmnt;
    public String CREATEDUSER;
    public String CREATEDTIME;
    public String DTODATE;
    public String DTOUSER;
    public String DTOTIME;
    public String DTOMACID;

    @Override
    public String toString() {
        // Returns null when DESCRIPTION1 was never set.
        return DESCRIPTION1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DEBDeals debDeals = (DEBDeals) o;

        if (DEALNO != debDeals.DEALNO) return false;
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Float.compare(debDeals.MINIMUMBUY, MINIMUMBUY) != 0) return false;
        // The eight String keys have no default and are dereferenced directly, so each must be
        // non-null before equals or hashCode runs.
        if (!CO.equals(debDeals.CO)) return false;
        if (!Branch.equals(debDeals.Branch)) return false;
        if (!DEBTORTYPE.equals(debDeals.DEBTORTYPE)) return false;
        if (!ACCOUNT.equals(debDeals.ACCOUNT)) return false;
        if (!STOCKCODE.equals(debDeals.STOCKCODE)) return false;
        if (!LINKCODE.equals(debDeals.LINKCODE)) return false;
        if (!FROMDATE.equals(debDeals.FROMDATE)) return false;
        return TODATE.equals(debDeals.TODATE);

    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + DEBTORTYPE.hashCode();
        result = 31 * result + ACCOUNT.hashCode();
        result = 31 * result + STOCKCODE.hashCode();
        result = 31 * result + LINKCODE.hashCode();
        result = 31 * result + FROMDATE.hashCode();
        result = 31 * result + TODATE.hashCode();
        result = 31 * result + DEALNO;
        // The != test is false for both zeros, so +0.0 and -0.0 add 0; any other value adds its
        // bit pattern, for example 1.0f adds 1065353216.
        result = 31 * result + (MINIMUMBUY != +0.0f ? Float.floatToIntBits(MINIMUMBUY) : 0);
        return result;
    }

}
