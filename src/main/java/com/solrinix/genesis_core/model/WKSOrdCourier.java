package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One courier movement of a workshop order. No equals or hashCode, so two rows with the same
 * values are different objects.
 */
public class WKSOrdCourier implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String WKSNo = "";
    public String ONLAccount = "";
    public int LineNo;
    public String CourierCode = "";
    public String SendReceive = "";
    public String WaybillNo = "";
    public String Status = "";
    public String TranDate = "";
    public String CollectDate = "";
    public String CollectTime = "";
    public String SuppOrdNo = "";
    public String Reference = "";
    public String Comments = "";
    public String Notes = "";
}
