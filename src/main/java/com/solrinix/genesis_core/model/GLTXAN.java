package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One general ledger transaction line. No equals or hashCode, so two rows with the same values
 * are different objects.
 */
public class GLTXAN implements Serializable {

    public String GLACCNO = "";
    public String NAME = "";
    public String GLTRACE = "";
    public float DEBIT;
    public float CREDIT;
    public float AMOUNT;
    public String CAT_DESC = "";
    public String GROUPDESCRIPTION = "";
}
