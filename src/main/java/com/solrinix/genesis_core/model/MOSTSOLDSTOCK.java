package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One stock item of the most-sold list, with its summed quantities and amounts. No equals or
 * hashCode, so two rows with the same values are different objects.
 */
public class MOSTSOLDSTOCK implements Serializable {

    public String STOCKCODE = "";
    public String DESCRIPTION1 = "";
    public float LINEDISCOUNT;
    public float LINKQTY;
    public float LINETOTAL;
    public float LINETOTALINCL;
    public float LINETOTALEXCL;
    public float TOTALCOSTEXCL;
    public float TOTALCOSTINCL;
    public float PROFIT;
    public float WEIGHT;
    public int NOOFBOX;
    public float DISPATCHQTY;
    public float REBAMNT;
}
