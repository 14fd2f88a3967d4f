package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One dispatch header (DEBDISPHDR table): the document it dispatches, the delivery address and
 * the audit fields. No equals or hashCode, so two rows with the same values are different
 * objects.
 */
public class DEBDISPHDR implements Serializable {

    public int recID;
    public String DOC_TRANSDATE = "";
    public String DOC_TRANSTIME = "";
    public String DOC_TILL_NO = "";
    public String DOC_TILL_USER = "";
    public String WHNAME = "";
    public String BRNAME = "";
    public String CONAME = "";
    public String DISPTIME = "";
    public String BRANCH = "";
    public String CO = "";
    public String ACCOUNT = "";
    public String NAME = "";
    public String TXTP = "";
    public String DOCNO = "";
    public int DISPATCHNO;
    public String DISPDATE = "";
    public int PRINTCOUNT;
    public String ADDRESS1 = "";
    public String ADDRESS2 = "";
    public String ADDRESS3 = "";
    public String ADDRESS4 = "";
    public String POSTCODE = "";
    public String NOTES = "";
    public String WH = "";
    public int IBTNO;
    public String FROMBRANCH = "";
    public String TOBRANCH = "";
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
    public String DTOMACID = "";
    public int DETAILLINES;
    public String AUTHUSER = "";
}
