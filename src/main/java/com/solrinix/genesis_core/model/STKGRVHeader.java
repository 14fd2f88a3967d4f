/*
 * Holds one header row as public mutable fields and has no behaviour. Strings start empty and
 * numbers start at zero, so a new object has no null strings until a caller assigns one. Being
 * Serializable, the whole object can pass through Java serialization as one value.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One goods received voucher header (GRV table). No equals or hashCode, so two rows with the same
 * values are different objects.
 */
public class STKGRVHeader implements Serializable {

    public int RecID;
    /**
     * DocNo is a String here, while STKDocHead.DocNo is an int, so the two can't be compared
     * without converting one of them.
     */
    public String DocNo = "";
    public String GRVno = "";
    public String CO = "";
    public String Branch = "";
    public String DOCDate = "";
    public String Account = "";
    public String SUBAccount = "";
    public String TXTP = "";
    public String DOCTYPE = "";
    public String DOCREFERENCE = "";
    /**
     * The amounts are float, which keeps about seven significant digits, so 1234567.89 is held as
     * 1234567.875.
     */
    public float DOCTOTALINCL;
    public float DOCTOTALEXCL;
    public float DOCTAX;
    public float GRVTOTALEXCL;
    public float GRVTOTALINCL;
    public float GRVTAX;
    public float GRVDISCOUNT;
    public float RATE;
    public float INVTOTAL;
    public float INVTAX;
    public float GRVTallyExcl;
    public float GRVTallyIncl;
    public float GRVReturnsExcl;
    public float GRVReturnsVAT;
    public float Tonnage;
    public float TonnageRebExcl;
    public float TonnageRebIncl;
    public String InterCO = "";
    public String FreeStockGRV = "";
    public String InUse = "";
    public String VERSION = "";
    /**
     * INVDATE and the other date and time fields are plain strings, and nothing here checks their
     * format.
     */
    public String INVDATE = "";
    public String DUEDATE = "";
    public String POSTDATE = "";
    public String SAPDOCNO = "";
    public String AUTHMACID = "";
    public String AUTHTIME = "";
    public String AUTHDATE = "";
    public String AUTHUSER = "";
    public String CREATEMACID = "";
    public String CREATEUSER = "";
    public String CREATETIME = "";
    public String CREATEDATE = "";
    public String GRVSTATUS = "";
    public String TRUCKREGNO = "";
    public String DRIVER = "";
    public String WH = "";
    public String CURRENCY = "";
    public String TAXINDICATOR = "";
    public String CREDITORPOST = "";
    public String GRVDATE = "";
    /**
     * ORDERNO, DETAILLINES and AP default to 0, so an unset value reads the same as a real 0.
     */
    public int ORDERNO;
    public int DETAILLINES;
    public int AP;
    public String Status = "";
    public String DTO = "";
    public String NAME = "";
}
