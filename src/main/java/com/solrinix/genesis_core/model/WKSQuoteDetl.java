/*
 * Holds one quote line as public mutable fields with no behaviour. Strings start empty and numbers
 * start at zero. Its fields match WKSOrdDetl's, except that DOCNO takes the place of WKSNo and
 * there is no LocnCode, TechCode or Supervisor.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One line of a workshop quote. No equals or hashCode, so two rows with the same values are
 * different objects.
 */
public class WKSQuoteDetl implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String DOCNO = "";
    public String ONLAccount = "";
    public int LineNo;
    public String TranDate = "";
    public String Notes = "";
    public String WKSType = "";
    public String StockCode = "";
    public String LinkCode = "";
    public String Description1 = "";
    public String Description2 = "";
    public float Quantity;
    public float PriceExcl;
    public float PriceIncl;
    public String DiscountType = "";
    public float DiscountValue;
    public float LineDiscount;
    public float LineVAT;
    public float LineTotalExcl;
    public float LineTotalIncl;
    public float LinkQty;
    public String VATCode = "";
    public float VATRate;
    public float CostExcl;
    public float CostIncl;
    public float TotalCostExcl;
    public float TotalCostIncl;
    /**
     * Profit is stored as given, and nothing here computes it from the costs and the line totals.
     */
    public float Profit;
    public String SerialTrack = "";
}
