package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One log entry of a workshop order. No equals or hashCode, so two rows with the same values are
 * different objects.
 */
public class WKSOrdLog implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String WKSNo = "";
    public String ONLAccount = "";
    public String TranDate = "";
    public String Notes = "";
    public String TxTp = "";
    public String LocnCode = "";
    public String TechCode = "";
    public String TranTime = "";
    public String Supervisor = "";
}
