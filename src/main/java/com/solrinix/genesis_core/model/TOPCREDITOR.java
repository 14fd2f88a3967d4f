package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One creditor of the top-creditors list, with its summed GRV and invoice amounts. No equals or
 * hashCode, so two rows with the same values are different objects.
 */
public class TOPCREDITOR implements Serializable {

    public String ACCOUNT = "";
    public String NAME = "";
    public float DOCDISCOUNT;
    public float DOCTOTALINCL;
    public float DOCTOTALEXCL;
    public float DOCTAX;
    public float GRVTOTALEXCL;
    public float GRVTOTALINCL;
    public float GRVTAX;
    public float GRVDISCOUNT;
    public float INVTOTAL;
    public float INVTAX;
    public float GRVTALLYEXCL;
    public float GRVTALLYINCL;
    public float GRVRETURNSEXCL;
    public float GRVRETURNSVAT;
    public float TONNAGEREBEXCL;
    public float TONNAGEREBINCL;
}
