/*
 * Holds one quote header as public mutable fields with no behaviour. Strings start empty and
 * numbers start at zero. Unlike WKSOrdHdr it has no RecID, CO or Branch, and it carries DOCNO
 * where WKSOrdHdr carries WKSNo.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One workshop quote header. No equals or hashCode, so two rows with the same values are
 * different objects.
 */
public class WKSQuoteHdr implements Serializable {

    public String DOCNO = "";
    public String ONLAccount = "";
    public String WKSType = "";
    public String Name = "";
    public String Reference = "";
    public String Status = "";
    public String Fault = "";
    public String Accessories = "";
    public String Notes = "";
    public String Address1 = "";
    public String Address2 = "";
    public String Address3 = "";
    public String Address4 = "";
    public String PostCode = "";
    public String Telephone = "";
    public String Cellphone = "";
    public String Contact = "";
    public String EMail = "";
    public String TranDate = "";
    public String Warranty = "";
    public String WarrantyRef = "";
    public String WarrantyExpDate = "";
    public String SerialNo = "";
    public String RegNo = "";
    /**
     * The totals are stored values, not sums of any WKSQuoteDetl lines.
     */
    public float TotalExcl;
    public float TotalIncl;
    public float TotalVAT;
}
