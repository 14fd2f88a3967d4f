package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One recurring invoice header. Frequency and DayNo say when the next document is generated. No
 * equals or hashCode, so two rows with the same values are different objects.
 */
public class DEBRecureHdr implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String DocNo = "";
    public String Account = "";
    public String Name = "";
    public String Status = "";
    public String Frequency = "";
    public int DayNo;
    public String AutoGenerate = "";
    public String LastGenDate = "";
    public String LastGenTime = "";
    public String LastGenTxTp = "";
    public String LastGenDocNo = "";
    public String VATIndicator = "";
    public float TotalVAT;
    public float TotalExcl;
    public float TotalIncl;
    public float TotalTaxable;
    public float TotalExempt;
    public String DTODate = "";
    public String DTOTime = "";
    public String DTOUser = "";
    public String DTOMacID = "";
    public String SAPDocNo = "";
    public String Reference = "";
}
