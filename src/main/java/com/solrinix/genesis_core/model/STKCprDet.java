/*
 * Mutable detail line of a CPRNO holding item codes and a FROMQTY to TOQTY quantity band. The band
 * carries rebate, free-stock, price, cost, sales-total and DTO stamp fields. Identity is CO,
 * Branch, CPRNO, STOCKCODE, LINKCODE and PRCODE plus both band ends, so one item can appear in
 * several bands under the same CPRNO and PRCODE. toString shows DESCRIPTION1.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class STKCprDet implements Serializable, Cloneable {

    //header
    public int    RecID           = 0;
    public String CO              = "";
    public String Branch          = "";
    public String CPRNO           = "";
    public String CPRTYPE         = "";
    public String Scale           = "";
    public String STOCKCODE       = "";
    public String LINKCODE        = "";
    public String DESCRIPTION1    = "";
    public String PRCODE          = "";
    public int    PAGENO          = 0;
    /**
     * FROMQTY and TOQTY are part of the line's identity. Changing either after the line is put
     * into a hash set leaves the entry under its old hash.
     */
    public float  FROMQTY         = 0f;
    public float  REBAMNT         = 0f;
    public float  FREEQTY         = 0f;
    public float  TOQTY           = 0f;
    public float  PRICEINCL       = 0f;
    public float  FREEPER         = 0f;
    public float  PRICEEXCL       = 0f;
    public String FREESTOCKCODE   = "";
    public String FREELINKCODE    = "";
    public String FREEDESCRIPTION1= "";
    public int    LoyaltyPnts     = 0;
    public String VATCode         = "";
    public String SCALERANGE      = "";
    public String SPOTNO          = "";
    public String ProductionDate  = "";
    public String PriceRule       = "";
    public float  BuyCostIncl     = 0f;
    public float  BUYCOSTEXCL     = 0f;
    public float  AvgCostIncl     = 0f;
    public float  AVGCOSTEXCL     = 0f;
    public float  LastCostIncl    = 0f;
    public float  LASTCOSTEXCL    = 0f;
    public float  DISCOUNTPERC    = 0f;
    public float  VoucherDiscount = 0f;
    public float  PriceDiscount   = 0f;
    public int    Units           = 0;
    public int    DealRangeDays   = 0;
    public float  MINBUY          = 0f;
    public float  MAXQTY          = 0f;
    public float  SalesCostExcl   = 0f;
    public float  SalesRebate     = 0f;
    public float  SALESQTY        = 0f;
    public float  SALESEXCL       = 0f;
    public float  SalesVAT        = 0f;
    public float  SalesProfit     = 0f;
    public float  SalesIncl       = 0f;
    public  String DTODATE         = "";
    public  String DTOTIME         = "";
    public  String DTOUSER         = "";
    public  String DTOMACID        = "";


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        STKCprDet cprDet = (STKCprDet) o;
        // Float.compare treats 0.0f and -0.0f as different and NaN as equal to itself, so band
        // ends are matched by that rule rather than by ==. CPRTYPE, PAGENO and all price fields
        // take no part.
        return Float.compare(cprDet.FROMQTY, FROMQTY) == 0 &&
                Float.compare(cprDet.TOQTY, TOQTY) == 0 &&
                CO.equals(cprDet.CO) &&
                Branch.equals(cprDet.Branch) &&
                CPRNO.equals(cprDet.CPRNO) &&
                STOCKCODE.equals(cprDet.STOCKCODE) &&
                LINKCODE.equals(cprDet.LINKCODE) &&
                PRCODE.equals(cprDet.PRCODE);
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + CPRNO.hashCode();
        result = 31 * result + STOCKCODE.hashCode();
        result = 31 * result + LINKCODE.hashCode();
        // The +0.0f guard sends both zeros to 0 while equals tells them apart, which still keeps
        // equal objects hashing alike. For example, FROMQTY 1.0f contributes floatToIntBits
        // 0x3F800000, that is 1065353216.
        result = 31 * result + (FROMQTY != +0.0f ? Float.floatToIntBits(FROMQTY) : 0);
        result = 31 * result + (TOQTY != +0.0f ? Float.floatToIntBits(TOQTY) : 0);
        result = 31 * result + PRCODE.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return
                DESCRIPTION1 ;
    }
}
