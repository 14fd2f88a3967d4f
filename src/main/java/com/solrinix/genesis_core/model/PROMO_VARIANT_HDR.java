package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One variant promotion header (PROMO_VARIANT_HDR table). No equals or hashCode, so two rows with
 * the same values are different objects.
 */
public class PROMO_VARIANT_HDR implements Serializable {

    public int RECID;
    public int VARIANTPROMO;
    public String VARPROMTYPE = "";
    public String CO = "";
    public String BRANCH = "";
    public String STATUS = "";
    public String DESCRIPTION = "";
    public String FROMDATE = "";
    public String TODATE = "";
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
    public String DTOMACID = "";
}
