/*
 * Holds a record with company, branch, transaction type, stock, price, account and document
 * fields, three free text fields, create and process stamps, return message fields and a key. The
 * only constructor sets every field to an empty string, and every field is final except Status and
 * AllBranches, so after construction only those two can change: Status by direct assignment and
 * AllBranches directly or through its getter and setter. toString returns an empty string.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class SVRTrig implements Serializable {

    public final String CO;

    public final String Branch;

    public final String TxTp;

    public final String StockCode;

    public final String LinkCode;

    public final String Description1;

    public final String PriceCode;

    public final String Account;

    public final String SubAccount;

    public final String DocNo;

    public final String Text1;

    public final String Text2;

    public final String Text3;

    public final String CreateDate;

    public final String CreateTime;

    public final String CreateUser;

    public final String CreateMacID;

    /**
     * Left non-final so it can be updated after construction, unlike the fields around it.
     */
    public String Status;

    public final String ProcessDate;

    public final String ProcessTime;

    public final String ProcessUser;

    public final String ProcessMacID;

    public final String ReturnMsg;

    public final String SAPRetnCode;

    public final String SAPRetnMsg;

    public final String SAPKey;

    /**
     * Set to an empty string both here and in the constructor, so it stays non-null unless a
     * caller passes null to setAllBranches.
     */
    public String AllBranches = "";

    /**
     * Bean-style accessors exist only for this field; the other fields are read directly.
     */
    public String getAllBranches() {
        return AllBranches;
    }

    public void setAllBranches(String allBranches) {
        AllBranches = allBranches;
    }

    /**
     * Java requires each final field to be assigned exactly once in every constructor, so any new
     * final field must be given a value here or the class will not compile.
     */
    public SVRTrig() {
        CO = "";
        Branch = "";
        TxTp = "";
        Status = "";
        StockCode = "";
        LinkCode = "";
        Description1 = "";
        PriceCode = "";
        Account = "";
        SubAccount = "";
        DocNo = "";
        Text1 = "";
        Text2 = "";
        Text3 = "";
        CreateDate = "";
        CreateTime = "";
        CreateUser = "";
        CreateMacID = "";
        ProcessDate = "";
        ProcessTime = "";
        ProcessUser = "";
        ProcessMacID = "";
        ReturnMsg = "";
        SAPRetnCode = "";
        SAPRetnMsg = "";
        SAPKey = "";
        AllBranches = "";
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SVRTrig svrTrig = (SVRTrig) o;
        return Objects.equals(svrTrig.CO, "")
                && Objects.equals(svrTrig.Branch, "")
                && Objects.equals(svrTrig.TxTp, "")
                && Objects.equals(svrTrig.StockCode, "")
                && Objects.equals(svrTrig.LinkCode, "")
                && Objects.equals(svrTrig.Description1, "")
                && Objects.equals(svrTrig.PriceCode, "")
                && Objects.equals(svrTrig.Account, "")
                && Objects.equals(svrTrig.SubAccount, "")
                && Objects.equals(svrTrig.DocNo, "")
                && Objects.equals(svrTrig.Text1, "")
                && Objects.equals(svrTrig.Text2, "")
                && Objects.equals(svrTrig.Text3, "")
                && Objects.equals(svrTrig.CreateDate, "")
                && Objects.equals(svrTrig.CreateTime, "")
                && Objects.equals(svrTrig.CreateUser, "")
                && Objects.equals(svrTrig.CreateMacID, "")
                && Objects.equals(svrTrig.ProcessDate, "")
                && Objects.equals(svrTrig.ProcessTime, "")
                && Objects.equals(svrTrig.ProcessUser, "")
                && Objects.equals(svrTrig.ProcessMacID, "")
                && Objects.equals(svrTrig.ReturnMsg, "")
                && Objects.equals(svrTrig.SAPRetnCode, "")
                && Objects.equals(svrTrig.SAPRetnMsg, "")
                && Objects.equals(svrTrig.SAPKey, "");
    }

    @Override
    public int hashCode() {
        int hash = "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        return hash;
    }
}
