package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One line of a workshop checklist: the stock item, quantity and prices it adds to an order. No
 * equals or hashCode, so two rows with the same values are different objects.
 */
public class WKSCheckListHdr implements Serializable {

    public String CheckListCode = "";
    public String CheckListName = "";
    public String Description1 = "";
    public String Description2 = "";
    public String WKSType = "";
    public String LinkCode = "";
    public String StockCode = "";
    public float Quantity;
    public float PriceExcl;
    public float PriceIncl;
    public float TotalExcl;
    public float TotalIncl;
    public float TotalVAT;
}
