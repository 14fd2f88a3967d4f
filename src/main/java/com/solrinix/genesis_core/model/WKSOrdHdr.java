/*
 * Holds one order header as public mutable fields with no behaviour. Strings start empty and
 * numbers start at zero. Nothing here links the header to its lines, though WKSOrdDetl carries the
 * same WKSNo field.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One workshop order header. No equals or hashCode, so two rows with the same values are
 * different objects.
 */
public class WKSOrdHdr implements Serializable {

    public int RecID;
    public String CO = "";
    public String TranDate = "";
    public String Branch = "";
    public String WKSNo = "";
    public String ONLAccount = "";
    public String Notes = "";
    /**
     * LocnName and TechName are kept beside LocnCode and TechCode. Nothing here looks a name up
     * from its code, so each pair must be set separately.
     */
    public String LocnCode = "";
    public String TechCode = "";
    public String LocnName = "";
    public String TechName = "";
    public String Supervisor = "";
    public String WKSType = "";
    public String Name = "";
    public String Address1 = "";
    public String Address2 = "";
    public String Address3 = "";
    public String Address4 = "";
    public String PostCode = "";
    public String Telephone = "";
    public String Cellphone = "";
    public String Contact = "";
    public String EMail = "";
    public String Reference = "";
    public String Status = "";
    public String DeliveryDate = "";
    public String Warranty = "";
    public String WarrantyRef = "";
    public String WarrantyExpDate = "";
    public String SerialNo = "";
    public String RegNo = "";
    public String DeliveryMethod = "";
    public String Fault = "";
    public String Accessories = "";
    /**
     * TotalExcl, TotalIncl and TotalVAT are stored values, not sums computed here from any lines.
     */
    public float TotalExcl;
    public float TotalIncl;
    public float TotalVAT;
    public String CheckListCode = "";
    public String CheckListName = "";
}
