package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One serial number of a stock item, with its mass and tare. No equals or hashCode, so two rows
 * with the same values are different objects.
 */
public class STKSerialMst implements Serializable {

    public String SerialNo = "";
    public String Status = "";
    public String StockCode = "";
    public String LinkCode = "";
    public float Mass;
    public float Tare;
}
