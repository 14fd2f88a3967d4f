/*
 * Holds one access-option row for a company, branch and module. equals and hashCode use AccessNo,
 * CO, Branch and ModCode, and leave recID, Option and AccessName out.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysAccess implements Serializable {

    public int recID;
    /**
     * String fields start as null, so CO, Branch and ModCode must be set before equals or hashCode
     * is called; both methods call methods on these fields and would throw NullPointerException.
     */
    public String CO;
    public String Branch;
    public String ModCode;
    public int    AccessNo;
    public String Option;
    public String AccessName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysAccess sysAccess = (SysAccess) o;
        return AccessNo == sysAccess.AccessNo &&
                CO.equals(sysAccess.CO) &&
                Branch.equals(sysAccess.Branch) &&
                ModCode.equals(sysAccess.ModCode);
    }

    @Override
    public int hashCode() {
        int result = AccessNo;
        result = 31 * result + CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + ModCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return AccessName;
    }
}
