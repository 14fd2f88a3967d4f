/*
 * Holds one purchase order header as public mutable fields with no behaviour. Strings start as
 * empty text and numbers as 0, so an unset field cannot be told from a real empty or zero value.
 * Dates and times such as ORDERDATE, DELIVERYDATE and DTODATE are kept as text and are neither
 * parsed nor checked here.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One purchase order header (PURORDHeader table). No equals or hashCode, so two rows with the
 * same values are different objects.
 */
public class PURORDHeader implements Serializable {

    public int RecID;
    public String ORDERDATE = "";
    public String SUBACCOUNT = "";
    public String CO = "";
    public String Branch = "";
    public String DocNODC = "";
    public int ORDERNO;
    public String ACCOUNT = "";
    public String DELIVERYDATE = "";
    public String DELIVERYTIME = "";
    public String NAME = "";
    public String ADDRESS1 = "";
    public String ADDRESS2 = "";
    public String ADDRESS3 = "";
    public String ADDRESS4 = "";
    public String POSTALCODE = "";
    public String CONTACT = "";
    public String TELEPHONE = "";
    public String FAX = "";
    public String BUYER = "";
    public String TERMCODE = "";
    public String REFERENCE = "";
    public String BASETYPE = "";
    public String BASEREF = "";
    public String VATINDICATOR = "";
    public int ORDCARDNO;
    public float TOTALVAT;
    public float TOTALEXCL;
    public float TOTALINCL;
    public int GRVNO;
    public float TOTALCASES;
    public float TOTALPALLETTES;
    public float TOTALWEIGHT;
    /**
     * TOTALDIMENSION is an int while the totals beside it are floats, so only whole numbers fit: a
     * value of 2.5 has to be rounded or cut to 2 before it is stored.
     */
    public int TOTALDIMENSION;
    public String WH = "";
    public String PAYMENTDATE = "";
    public float SUGGORDEXCL;
    public String NOTES = "";
    public float SUGGORDINCL;
    public String COMMMETHOD = "";
    public String APPROVED = "";
    public String APPROVEDATE = "";
    public String APPROCEDUSER = "";
    public String DUEOVERRIDE = "";
    /**
     * DETAILLINES is a plain int held apart from any lines and is not worked out from them, so it
     * changes only when something sets it.
     */
    public int DETAILLINES;
    public String EXTENDEDTERMS = "";
    public float EXTENDEDDAYS;
    public String EXTENDEDDATE = "";
    public String DESTCO = "";
    public String DESTBRANCH = "";
    public String DEBACCOUNT = "";
    public String INDICATORS = "";
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
    public String DTOMACID = "";
    public String SUPPACC = "";
    public String ApprovedUser = "";
    public float DocTallyExcl;
    public float DocTallyIncl;
    public String STATUS = "";
    public String VERSION = "";
    public String InUse = "";
    public float TOTALDISCOUNT;
}
