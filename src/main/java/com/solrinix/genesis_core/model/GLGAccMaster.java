package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One general ledger account. No equals or hashCode, so two rows with the same values are
 * different objects.
 */
public class GLGAccMaster implements Serializable {

    public String CO = "";
    public int GLAccNo;
    public String Description = "";
    public String AccType = "";
    public String GLCategory = "";
    public String AllowJnls = "";
    public String AllowVAT = "";
    public String AllowCode = "";
    public String ControlAcc = "";
    public String GroupDescription = "";
    public String CAT_DESC = "";
}
