package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One other party of a workshop order. No equals or hashCode, so two rows with the same values
 * are different objects.
 */
public class WKSOrdParties implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String WKSNo = "";
    public String ONLAccount = "";
    public String TranDate = "";
    public String Notes = "";
    public String Name = "";
    public String Address1 = "";
    public String Contact = "";
    public String Address2 = "";
    public String Address3 = "";
    public String Address4 = "";
    public String PostCode = "";
    public String Telephone1 = "";
    public String Telephone2 = "";
    public String Cellphone = "";
    public String Reference = "";
    public String EMail = "";
}
