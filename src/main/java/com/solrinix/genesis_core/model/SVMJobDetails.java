package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One line of a service job. No equals or hashCode, so two rows with the same values are
 * different objects.
 */
public class SVMJobDetails implements Serializable {

    public int LineNumber;
    public String TechCode = "";
    public String LOBCODE = "";
    public String BillCode = "";
    public int JobNo;
    public String StockCode = "";
    public String LinkCode = "";
    public String TRANDATE = "";
    public String Description1 = "";
    public String Description2 = "";
    public float quantity;
    public float PriceExcl;
    public float PriceIncl;
    public String SerialNo = "";
    public String TimeBillable = "";
    public String TimeNonBillable = "";
    public String TimeTotal = "";
    public String TravelBillable = "";
    public String Notes = "";
}
