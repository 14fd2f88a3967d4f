package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * A buy-and-get-free promotion row for one stock item: the free item, its quantity and the
 * prices. No equals or hashCode, so two rows with the same values are different objects.
 */
public class PromoFreeGrid implements Serializable {

    public String StockCode = "";
    public String LinkCode = "";
    public float FromQty;
    public float ToQty;
    public float MinBuy;
    public float PriceExcl;
    public float PriceIncl;
    public float Original_PriceExcl;
    public float Original_PriceIncl;
    public String FreeStockCode = "";
    public String FreeLinkCode = "";
    public float FreeQty;
    public float FreePer;
}
