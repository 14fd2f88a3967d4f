package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One line of the dispatch grid. NEWQUANTITY holds the quantity being dispatched now; the
 * converter leaves it 0. No equals or hashCode, so two rows with the same values are different
 * objects.
 */
public class DispatchGrid implements Serializable {

    public int recID;
    public String CO = "";
    public String BRANCH = "";
    public String TXTP = "";
    public String DOCNO = "";
    public int DISPATCHNO;
    public int LINENO;
    public String STOCKCODE = "";
    public String LINKCODE = "";
    public String STOCKTYPE = "";
    public String DESCRIPTION1 = "";
    public String DESCRIPTION2 = "";
    public String TILEITEM = "";
    public float SQMBOX;
    public float QUANTITY;
    public float UNITS;
    public String WH = "";
    public String DISPATCHWH = "";
    public float INVQTY;
    public float DISPATCHQTY;
    public float DISPATCHBALANCE;
    public float NOOFBOX;
    public float WEIGHT;
    public float QTYDECIMAL;
    public float NEWQUANTITY;
}
