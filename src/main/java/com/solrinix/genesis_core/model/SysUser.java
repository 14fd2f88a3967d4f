/*
 * Holds one user's settings as public mutable fields: default company, branch, till and warehouse
 * codes, per-tender allow flags and float limits, and contact details. Every String field starts
 * as "" and every number as 0, so a new object needs no further setup before use. Two objects
 * count as the same user when their USERCODE values match, whatever else differs, and toString
 * gives only USERNAME.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysUser implements Serializable {

    public int recID, USERID;
    public String USERCODE = "";
    public String USERPSWD = "";
    public String USERNAME = "";
    public String STATUS = "";
    public String DEFCO = "";
    public String PSWDDATE = "";
    public String DEFBRANCH = "";
    public String DEFSALESREP = "";
    public String DEFACCOUNT = "";
    public String DEFTILLNO = "";
    public String INUSE = "";
    public String USERGROUP = "";
    public String SUPERVISOR = "";
    public String SUPERCARDNO = "";
    public String DEFWH = "";
    public String LICENSE = "";
    public float LimitCash;
    public float LimitCheques;
    public float LimitCreditCards;
    public float LimitVouchers;
    public float LimitTransfers;
    public float LimitTenderType1;
    public float LimitTenderType2;
    public float LimitTenderType3;
    public float LimitTenderType4;
    public String AllowViewCost = "";
    public String AllowViewProfit = "";
    public String DefaultPrinter = "";
    public String AllowCash = "";
    public String AllowCheques = "";
    public String AllowCreditCards = "";
    public String AllowVouchers = "";
    public String AllowTransfers = "";
    public String AllowTenderType1 = "";
    public String AllowTenderType2 = "";
    public String AllowTenderType3 = "";
    public String AllowTenderType4 = "";
    public String TenderType1 = "";
    public String TenderType2 = "";
    public String TenderType3 = "";
    public String TenderType4 = "";
    public String TenderForm1 = "";
    public String TenderForm2 = "";
    public String TenderForm3 = "";
    public String TenderForm4 = "";
    public String DTO = "";
    public String EMAIL = "";
    public String PHONE = "";
    public String ProfitCalcCost = "";

    /**
     * Compares USERCODE alone, and uses getClass rather than instanceof, so an instance of a
     * subclass never equals a plain SysUser.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SysUser sysUser = (SysUser) o;
        // USERCODE must not be null here or in hashCode, since both call a method on it.
        return USERCODE.equals(sysUser.USERCODE);
    }

    @Override
    public int hashCode() {
        return USERCODE.hashCode();
    }

    @Override
    public String toString() {
        return USERNAME;
    }

}
