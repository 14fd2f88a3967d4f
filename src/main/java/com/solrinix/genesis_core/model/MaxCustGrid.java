package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * A maximum quantity per customer for one stock item, with the promotion price and the original
 * price. No equals or hashCode, so two rows with the same values are different objects.
 */
public class MaxCustGrid implements Serializable {

    public String StockCode = "";
    public String LinkCode = "";
    public float MaxQty;
    public float PriceExcl;
    public float PriceIncl;
    public float Original_PriceExcl;
    public float Original_PriceIncl;
}
