package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One item of a combo promotion with its share of the combo price (PROMO_COMBO_PRICE table). No
 * equals or hashCode, so two rows with the same values are different objects.
 */
public class PROMO_COMBO_PRICE implements Serializable {

    public int RECID;
    public String VARIANTCODE = "";
    public String COMBONO = "";
    public String CO = "";
    public String STATUS = "";
    public String BRANCH = "";
    public String STOCKCODE = "";
    public String LINKCODE = "";
    public String DESCRIPTION = "";
    public float QUANTITY;
    public float GRIDQTY;
    public float SELLEXCL;
    public float SELLINCL;
    public float COSTEXCL;
    public float COSTINCL;
    public float TOTCOSTEXCL;
    public float TOTCOSTINCL;
    public float TOTALEXCL;
    public float TOTALINCL;
    public float DEFSELLEXCL;
    public float DEFSELLINCL;
    public float PERCOFTOTAL;
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
    public String DTOMACID = "";
}
