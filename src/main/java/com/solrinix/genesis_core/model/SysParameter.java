/*
 * Holds one parameter value keyed by company, branch, module code and parameter number. equals and
 * hashCode use those four keys and ignore recID and paramValue, so two rows with different values
 * for the same key are equal.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysParameter implements Serializable {

    public int recID;
    public String CO;
    public String Branch;
    public String MODCODE;
    public int paramNO;
    public String paramValue;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysParameter that = (SysParameter) o;
        return paramNO == that.paramNO &&
                CO.equals(that.CO) &&
                Branch.equals(that.Branch) &&
                MODCODE.equals(that.MODCODE);
    }

    @Override
    public int hashCode() {
        int result = paramNO;
        result = 31 * result + CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + MODCODE.hashCode();
        return result;
    }
}
