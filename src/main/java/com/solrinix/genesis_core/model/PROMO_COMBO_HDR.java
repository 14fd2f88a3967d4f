package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One combo promotion header (PROMO_COMBO_HDR table). No equals or hashCode, so two rows with the
 * same values are different objects.
 */
public class PROMO_COMBO_HDR implements Serializable {

    public int RECID;
    public String COMBONO = "";
    public int MAXCUST;
    public String CO = "";
    public String BRANCH = "";
    public String STATUS = "";
    public String DESCRIPTION = "";
    public String FROMDATE = "";
    public String TODATE = "";
    public float SELLEXCL;
    public float SELLINCL;
    public float COSTEXCL;
    public float COSTINCL;
    public float DEFSELLEXCL;
    public float DEFSELLINCL;
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
    public String DTOMACID = "";
}
