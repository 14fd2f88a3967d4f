/*
 * Holds one branch's details (names, addresses, contact data and type flags), keyed by company and
 * branch code. equals and hashCode use only CO and Branch, and toString shows BRName.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysBranch implements Serializable{


    public int recID;

    public String CO= "";
    public String Branch= "";
    public String BRName = "";
    public String ShortName = "";
    public String BRBusAddress1= "";
    public String BRBusAddress2= "";
    public String BRBusAddress3= "";
    public String BRBusAddress4= "";
    public String BRPostAddress1= "";
    public String BRPostAddress2= "";
    public String BRPostAddress3= "";
    public String BRPostAddress4= "";
    public String BRTel= "";
    public String BRFax= "";
    public String BREmail= "";
    public String TradingBranch= "";
    public String BranchCategory= "";
    public String BranchType= "";
    public String Online= "";
    public String Licence= "";
    public String BRWebSite= "";
    public String Loyalty= "";

    public SysBranch(){}

    /**
     * Sets only Branch and BRName, leaving CO as "". Two instances built this way are equal when
     * their Branch codes match, but they differ from a branch whose CO is non-empty.
     */
    public SysBranch(String branch, String BRName) {
        Branch = branch;
        this.BRName = BRName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysBranch that = (SysBranch) o;
        return CO.equals(that.CO) &&
                Branch.equals(that.Branch) ;
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return BRName;
    }
}
