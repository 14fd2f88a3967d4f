package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One general ledger category and the account range it covers. No equals or hashCode, so two rows
 * with the same values are different objects.
 */
public class GLCAT implements Serializable {

    public String CO = "";
    public String Description = "";
    public String AccType = "";
    public String GLCategory = "";
    public int DisplaySeq;
    public int FromAccount;
    public int ToAccount;
}
