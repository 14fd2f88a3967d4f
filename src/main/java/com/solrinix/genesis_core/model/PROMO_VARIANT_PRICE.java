package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One quantity break of a variant promotion (PROMO_VARIANT_PRICE table). No equals or hashCode,
 * so two rows with the same values are different objects.
 */
public class PROMO_VARIANT_PRICE implements Serializable {

    public int RECID;
    public int VARIANTPROMO;
    public float TOTAL_BUY_QTY;
    public String VARIANTCODE = "";
    public float PERQTY;
    public String STATUS = "";
    public float FROMQTY;
    public float TOQTY;
    public float ORIGSELLEXCL;
    public float ORIGSELLINCL;
    public float PRICEEXCL;
    public float PRICEINCL;
}
