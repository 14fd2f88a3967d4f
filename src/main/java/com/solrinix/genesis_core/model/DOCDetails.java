/*
 * Holds one line of a document as public fields, with string fields starting empty rather than
 * null and amounts held as float. Identity rests on eleven key fields that equals compares and
 * hashCode hashes. Every amount, quantity and cost field is left out of both, so two lines that
 * differ only in figures count as the same line in a HashSet or HashMap.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class DOCDetails implements Serializable, Cloneable
{
    /**
     * Not part of equals or hashCode, so a stored copy and a new instance with the same key fields
     * are equal even when recID differs.
     */
    public int recID;
    /**
     * String fields start empty rather than null, so a new instance can be compared and hashed
     * before any field is set.
     */
    public String CO = "";
    public String BRANCH = "";
    public String TXTP = "";
    public String TILLNO = "";
    public String DOCNO = "";
    public int LINENO;
    public String ACCOUNT = "";
    public String TRANDATE = "";
    public String STOCKCODE = "";
    public String LINKCODE = "";
    public String DESCRIPTION1 = "";
    public String DESCRIPTION2 = "";
    /**
     * Float amounts keep about seven significant digits, e.g. 12345678.9 stored here reads back as
     * 12345679.0.
     */
    public float QUANTITY;
    public float BASEDOCBAL;
    public float BASEDOCAMNT;
    public float BASEPAYAMNT;
    public float LINKQTY;
    public float LINETOTAL;
    public float LINETOTALEXCL;
    public float LINETOTALINCL;
    public float LINEDISCOUNT;
    public float LINEVAT;
    public float FINALTOTAL;
    public float VATRATE;
    public float PRICE;
    public float PRICEEXCL;
    public float PRICEINCL;
    public float BASEPAYDISC;
    public float OLDPRICE;
    public float COSTEXCL;
    public float COSTINCL;
    public float TOTALCOSTEXCL;
    public float TOTALCOSTINCL;
    public float PROFIT;
    public float DISPATCHQTY;
    public float QTYINVOICE;
    public float QTYBALANCE;
    public float QTYRETURNED;
    public String DISCOUNTTYPE = "";
    public String VATCODE = "";
    public String VATINDICATOR = "";
    public float DISCOUNTVALUE;
    public String WH = "";
    public String SALESREP = "";
    public String DEPT = "";
    public String SUBDEPT = "";
    /**
     * Starts at 1, while every other numeric field starts at 0.
     */
    public int UNITS = 1;
    public String STOCKTYPE = "";
    public String TEXT1 = "";
    public String TEXT2 = "";
    public String PRICECODE = "";
    public String PROMOTION = "";
    public String PROMOTIONTYPE = "";
    public String PROMOTIONCODE = "";
    public String AUTHORISECODE = "";
    public float CASES;
    public float PALETTES;
    public String PACKSIZE = "";
    public float WEIGHT;
    public float ONHAND;
    public String SERIALTRACK = "";
    public float DIMENSIONS;
    public int SERIALCOUNT;
    public float SQMBOX;
    public String TILESIZE = "";
    public String TILEGRADE = "";
    /**
     * Starts as "0", while every other string field starts empty.
     */
    public String STATUS = "0";
    public String BASETYPE = "";
    public String BASEREF = "";
    public float DISPATCHBALANCE;
    public String FREELINEIND = "";
    public String CREDITNOTEREASON = "";
    public String BARCODE = "";
    public String EODDATE = "";
    public String SUPERVISOR = "";
    public int NOOFBOX;
    public int DispatchBox;
    public int LoyaltyPnts;
    public float REBAMNT;
    public float DISPATCHRETURNS;
    public String SAPDOCNO = "";
    public float AvgCostExcl;
    public float AvgCostIncl;
    public float AVGWEEKSALE;
    public String DRCR = "";
    public String Supervisor2 = "";
    public float RebAvgAmnt;
    public float ManPrice;
    public float ManQty;
    public float MANDISCOUNT;
    public float MANVAT;
    public float MANTOTAL;
    public float MANPROFIT;
    public String Variant = "";
    public int AP;
    public int PickBox;
    public float PickQty;
    public String SourceBranch = "";
    public int SplitCode;
    public int SplitQty;
    public int SplitUnits;
    public float SplitPriceIncl;
    public float SplitPriceExcl;
    public String BasePriceCode = "";
    public float BasePrice;
    public String PriceChange = "";
	public float TOTALDISCOUNT;
    public String SaleGroup = "";
    public int BASELINE;
    public String DispatchBranch = "";

    /**
     * super.clone copies every field, and since all fields are primitives or immutable Strings,
     * changing one copy never alters the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{return super.clone();}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // DOCDetails.
        if (o == null || getClass() != o.getClass()) return false;
        DOCDetails that = (DOCDetails) o;
			// LINENO is compared as an int and the other ten fields with Objects.equals, so a null
			// key field matches only null.
			return LINENO == that.LINENO &&
				Objects.equals(CO, that.CO) &&
				Objects.equals(BRANCH, that.BRANCH) &&
				Objects.equals(TXTP, that.TXTP) &&
				Objects.equals(TILLNO, that.TILLNO) &&
				Objects.equals(DOCNO, that.DOCNO) &&
				Objects.equals(ACCOUNT, that.ACCOUNT) &&
				Objects.equals(TRANDATE, that.TRANDATE) &&
				Objects.equals(STOCKCODE, that.STOCKCODE) &&
				Objects.equals(LINKCODE, that.LINKCODE) &&
				Objects.equals(STOCKTYPE, that.STOCKTYPE);
    }

    /**
     * Hashes the same eleven fields that equals compares, so equal lines always give equal hashes;
     * the order differs from equals without breaking that rule.
     */
    @Override
    public int hashCode() {
        return Objects.hash(CO, BRANCH, TXTP, TILLNO, DOCNO, ACCOUNT, TRANDATE, LINENO, STOCKCODE, LINKCODE, STOCKTYPE);
    }
}
