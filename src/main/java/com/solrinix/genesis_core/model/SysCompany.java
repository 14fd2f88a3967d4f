/*
 * Holds one company's registration, contact and address details, with a branch count and serial
 * number. Identity combines CO, the registration number, the VAT number and the serial number, so
 * changing any of them makes the record a different key. toString shows CONAME.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysCompany implements Serializable{

    public int recID;


    /**
     * Fields have no initial values, so CO, COREGNO, COVATNO and SERIALNO must be non-null before
     * equals or hashCode is called, or a NullPointerException follows.
     */
    public String CO;
    public String ShortName;
    public String CONAME;
    public   String COGroup;
    public String COBUSADDRESS1;
    public String COBUSADDRESS2;
    public String COBUSADDRESS3;
    public String COBUSADDRESS4;
    public String COPOSTADDRESS1;
    public String COPOSTADDRESS2;
    public String COPOSTADDRESS3;
    public String COPOSTADDRESS4;
    public String COPHONE;
    public String COFAX;
    public String COEMAIL;
    public String COWebSite;
    public String COREGNO;
    public String COVATNO;
   public int BRANCHES;
   public String SERIALNO;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysCompany that = (SysCompany) o;
        return CO.equals(that.CO) &&
                COREGNO.equals(that.COREGNO) &&
                COVATNO.equals(that.COVATNO) &&
                SERIALNO.equals(that.SERIALNO);
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + COREGNO.hashCode();
        result = 31 * result + COVATNO.hashCode();
        result = 31 * result + SERIALNO.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return CONAME;
    }
}
