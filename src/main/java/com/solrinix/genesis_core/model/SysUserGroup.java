/*
 * Holds one user group's settings for a company: per-tender allow flags, tender types and forms,
 * float limits, sale-group allow and block values, and cost and profit viewing flags. String
 * fields start as "" and floats as 0. Identity is the triple of CO, USERGROUP and GroupType, and
 * toString returns GROUPDESC.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysUserGroup implements Serializable {
    public int recID;
    public String CO = "";
    public String USERGROUP = "";
    public String GROUPDESC = "";
    public String GroupType = "";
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
    public float LimitCash;
    public float LimitCheques;
    public float LimitCreditCards;
    public float LimitVouchers;
    public float LimitTransfers;
    public float LimitTenderType1;
    public float LimitTenderType2;
    public float LimitTenderType3;
    public float LimitTenderType4;
    public String AllowSaleGroup = "";
    public String BlockSaleGroup = "";
    public String AllowViewCost = "";
    public String AllowViewProfit = "";
    public String DTO = "";
    public String ProfitCalcCost = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SysUserGroup that = (SysUserGroup) o;
        // A group code repeated under another CO or GroupType is a different group, so groups with
        // USERGROUP "A" in companies "01" and "02" compare unequal. None of the three fields may
        // be null, since each is dereferenced.
        return CO.equals(that.CO) &&
                USERGROUP.equals(that.USERGROUP) &&
                GroupType.equals(that.GroupType);
    }

    @Override
    public int hashCode() {
        // Folds the same three fields as equals, in order, with the usual 31 multiplier, so equal
        // groups hash alike.
        int result = CO.hashCode();
        result = 31 * result + USERGROUP.hashCode();
        result = 31 * result + GroupType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return GROUPDESC;
    }
}
