package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * The last sale of a stock item to a debtor. No equals or hashCode, so two rows with the same
 * values are different objects.
 */
public class StkLastSale implements Serializable {

    public String ACCOUNT = "";
    public String PRICECODE = "";
    public String TXTP = "";
    public String DOCNO = "";
    public String TRANDATE = "";
    public String STOCKCODE = "";
    public String LINKCODE = "";
    public String DESCRIPTION1 = "";
    public float QUANTITY;
    public float PRICEEXCL;
    public float PRICEINCL;
}
