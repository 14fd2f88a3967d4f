package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One checklist line of a workshop order. No equals or hashCode, so two rows with the same values
 * are different objects.
 */
public class WKSOrdCheckList implements Serializable {

    public int RecID;
    public String WKSNo = "";
    public String CheckListCode = "";
    public String CheckListName = "";
    public String StockCode = "";
    public String LinkCode = "";
    public String Description1 = "";
    public String Description2 = "";
    public float Quantity;
}
