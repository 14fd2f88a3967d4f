package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One line of a dispatch (DEBDISPDET table): the invoiced stock line and how much of it is
 * dispatched. No equals or hashCode, so two rows with the same values are different objects.
 */
public class DEBDISPDET implements Serializable {

    public int recID;
    public String BRANCH = "";
    public String CO = "";
    public String ACCOUNT = "";
    public String TXTP = "";
    public String DOCNO = "";
    public int DISPATCHNO;
    public int LINENO;
    public String STOCKCODE = "";
    public String LINKCODE = "";
    public String DESCRIPTION1 = "";
    public String DESCRIPTION2 = "";
    public String TILEITEM = "";
    public float SQMBOX;
    public float QUANTITY;
    public float WEIGHT;
    public float NOOFBOX;
    public float UNITS;
    public String WH = "";
    public float INVQTY;
    public float DISPATCHQTY;
    public float DISPATCHBALANCE;
}
