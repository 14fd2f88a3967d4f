package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One supplier contract price rule (PROMO_CONTRACT_SUPPLIER table). No equals or hashCode, so two
 * rows with the same values are different objects.
 */
public class PROMO_CONTRACT_SUPPLIER implements Serializable {

    public int RECID;
    public String CO = "";
    public String BRANCH = "";
    public String CPRNO = "";
    public String ACCOUNT = "";
    public String PRICECODE = "";
    public float COSTPLUS;
    public float COSTPLUSF;
    public float SELLPLUS;
    public float SELLMINUS;
    public String ALLOWPROMO = "";
    public String EXCLUDEACC = "";
    public String EXCLUDETENDER = "";
    public String SELLMINUSPROMO = "";
    public String SELLPLUSPROMO = "";
    public float DISCOUNT;
    public String FORCEPRICE = "";
    public String PriceRule = "";
    public String CPRTYPE = "";
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
    public String DTOMACID = "";
}
