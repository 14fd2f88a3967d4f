package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One live price line of a stock item. LINE tells the kind of price row (0, 1 or 2). No equals or
 * hashCode, so two rows with the same values are different objects.
 */
public class STKLIVE implements Serializable {

    public int LINE;
    public float ONHAND;
    public float Incl;
    public String Description = "";
    public float Excl;
    public String FromDate = "";
    public String ToDate = "";
    public float DiscP;
    public float DiscV;
    public float MaxDiscP;
    public float MaxDiscV;
    public String PromoNo = "";
    public String DealDate = "";
    public String DealTime = "";
    public String DealUser = "";
}
