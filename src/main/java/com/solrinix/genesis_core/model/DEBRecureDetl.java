package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One line of a recurring invoice. No equals or hashCode, so two rows with the same values are
 * different objects.
 */
public class DEBRecureDetl implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String DocNo = "";
    public String Account = "";
    public int LineNo;
    public String StockCode = "";
    public String LinkCode = "";
    public String StockType = "";
    public String Description1 = "";
    public String Description2 = "";
    public float Quantity;
    public float LinkQty;
    public float Price;
    public float PriceExcl;
    public float PriceIncl;
    public float LineVAT;
    public float LineTotal;
    public float LineTotalExcl;
    public float LineTotalIncl;
    public String VATCode = "";
    public float VATRate;
    public String DTODate = "";
    public String DTOTime = "";
    public String DTOUser = "";
    public String DTOMacID = "";
    public String SAPDocNo = "";
}
