/*
 * Holds one purchase order line as public mutable fields with no behaviour; strings start empty
 * and numbers at 0. ORDERNO is an int here as in PURORDHeader, so the two compare directly as
 * numbers.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One purchase order line (PUROrdDet table). No equals or hashCode, so two rows with the same
 * values are different objects.
 */
public class PUROrdDet implements Serializable {

    public int ORDERNO;
    public int RecID;
    public String ACCOUNT = "";
    public String STOCKCODE = "";
    public String CO = "";
    public String BRANCH = "";
    public String TRANDATE = "";
    public String LINKCODE = "";
    public int LINENO;
    public String DESCRIPTION1 = "";
    public String DESCRIPTION2 = "";
    /**
     * Quantities, prices and totals are floats, so sums pick up rounding: 0.1f added ten times
     * gives about 1.0000001, not 1, and equality tests on fields such as BALQTY can fail.
     */
    public float QUANTITY;
    public float PRICE;
    public float PRICEEXCL;
    public float PRICEINCL;
    public float DISCOUNT;
    public float VAT;
    public float TOTALEXCL;
    public float TOTALINCL;
    public float LinkQty;
    public String VATCODE = "";
    public float VATRATE;
    public String VATINDICATOR = "";
    public String WH = "";
    public String SERIALTRACK = "";
    public String BARCODE = "";
    public String SUBACCOUNT = "";
    /**
     * FREEQTY, RECVQTY, BALQTY, RECFREEQTY and BALFREEQTY each have a Link counterpart further
     * down. Nothing in the class keeps a pair in step, so setting one leaves its counterpart as it
     * was.
     */
    public float FREEQTY;
    public float RECVQTY;
    public float BALQTY;
    public String FREESTOCKIND = "";
    public float SELLEXCL;
    public float SELLINCL;
    public float AVGCOSTEXCL;
    public float AVGCOSTINCL;
    public float GRVQUANTITY;
    public float GRVCOSTEXCL;
    public float GRVCOSTINCL;
    public float TOTALUNITS;
    public float TOTALCASES;
    public float TOTALPALETTES;
    public float TOTALWEIGHT;
    public float DIMENSION;
    public String SUPPCODE = "";
    public float BALANCEQTY;
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
    public String DTOMACID = "";
    public float SUGGEXCL;
    public float SUGGINCL;
    public float RECFREEQTY;
    public float BALFREEQTY;
    /**
     * Units is an int whereas the other quantity fields are floats, so it holds only whole units.
     */
    public int Units;
    public float LinkFreeQty;
    public float LinkRecvQty;
    public float LinkBalQty;
    public float LinkRecvFreeQty;
    public float LinkBalFreeQty;
    public float DocClaimExcl;
    public float DocClaimIncl;
    public float LineClaimExcl;
    public float LineClaimIncl;
    public float ScanQty;
    public float ScanLinkQty;
    public float Onhand;
    public float MinQty;
    public float MaxQty;
    public float BackOrders;
}
