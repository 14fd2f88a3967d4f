package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One VIP reward tier: points earned for a quantity range of a stock item. No equals or hashCode,
 * so two rows with the same values are different objects.
 */
public class POSVIPRewardDet implements Serializable {

    public int RecID;
    public String RewardCode = "";
    public String STOCKCODE = "";
    public String LINKCODE = "";
    public String DESCRIPTION1 = "";
    public float FROMQTY;
    public float TOQTY;
    public int Points;
}
