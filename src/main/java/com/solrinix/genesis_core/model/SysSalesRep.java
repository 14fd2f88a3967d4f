package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * Holds one sales representative with a name, commission flag, sales category and a numeric rep
 * code that defaults to 0. A rep is keyed by company, branch and RepCode; the name and other
 * fields don't affect equals or hashCode, and toString shows RepName.
 */
public class SysSalesRep implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String RepCode  = "";
    public String RepName  = "";
    public String EarnComm  = "";
    public String SalesCategory  = "";
    public int SAPREPCODE =0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysSalesRep that = (SysSalesRep) o;
        return CO.equals(that.CO) &&
                Branch.equals(that.Branch) &&
                RepCode.equals(that.RepCode);
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + RepCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return RepName;
    }
}
