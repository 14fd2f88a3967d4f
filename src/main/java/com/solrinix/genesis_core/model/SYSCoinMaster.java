/*
 * Holds a record whose CO, COINCODE, DESCRIPTION and COINTYPE are final and fixed to empty strings
 * by the only constructor, while COINVALUE stays mutable and starts at 0. compareTo orders
 * instances by COINVALUE, and toString returns an empty string.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Comparable is used without a type argument, so compareTo takes Object and checks the type
 * itself.
 */
public class SYSCoinMaster implements Serializable, Comparable {
    public final String CO;
    public final String COINCODE;
    public final String DESCRIPTION;
    public final String COINTYPE;
    public float COINVALUE;

    public SYSCoinMaster() {
        CO = "";
        COINCODE = "";
        DESCRIPTION = "";
        COINTYPE = "";
    }

    /**
     * Values are scaled by 1000 and rounded to int before subtracting, so differences under 0.0005
     * vanish: 0.5 against 0.2 gives 500 - 200 = 300, a positive result, while 0.1002 against
     * 0.1004 gives 100 - 100 = 0.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof SYSCoinMaster) {
            int another = Math.round(((SYSCoinMaster) o).COINVALUE * 1000);
            int mainV = Math.round(COINVALUE * 1000);
            return Math.round(mainV - another);
        } else {
            // Any other argument, null included since instanceof is false for null, raises
            // ClassCastException.
            throw new ClassCastException("A SYSCoinMaster object expected.");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SYSCoinMaster that = (SYSCoinMaster) o;
        return Objects.equals(that.CO, "")
                && Objects.equals(that.COINCODE, "")
                && Objects.equals(that.COINTYPE, "");
    }

    @Override
    public int hashCode() {
        int hash = "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + "".hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "";
    }
}
