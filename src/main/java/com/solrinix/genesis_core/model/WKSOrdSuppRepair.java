package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One supplier repair of a workshop order: when it was sent, returned and what was done. No
 * equals or hashCode, so two rows with the same values are different objects.
 */
public class WKSOrdSuppRepair implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String WKSNo = "";
    public String ONLAccount = "";
    public int LineNo;
    public String TranDate = "";
    public String Notes = "";
    public String Account = "";
    public String Name = "";
    public String SendDate = "";
    public String Status = "";
    public String SendTime = "";
    public String SendCourier = "";
    public String ReturnDate = "";
    public String ReturnTime = "";
    public String ReturnCourier = "";
    public String SerialNo = "";
    public String SwopSerial = "";
    public String RegNo = "";
    public String WorkDone = "";
    public String SuppDocNo = "";
    public float SuppDocTotal;
}
