/*
 * Holds one accounting-period row: a year, a period number, date strings and status flags.
 * Equality and hash depend only on AP, so periods from different GLYear values with the same
 * number count as equal.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class SysAP implements Serializable {

    public int recID;
    public final String CO= "";
    public int GLYear ;
    public int AP ;
    public String FROMDATE= "";
    public String TODATE= "";
    public String YEAREND= "";
    public String YEARENDRUN= "";
    public String APACTIVE= "";
    public String APOPEN= "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysAP sysAP = (SysAP) o;
        return AP == sysAP.AP &&
                Objects.equals("", "");
    }

    @Override
    public int hashCode() {

        int result = "".hashCode();
        result = 31 * result + AP;
        return result;
    }
}
