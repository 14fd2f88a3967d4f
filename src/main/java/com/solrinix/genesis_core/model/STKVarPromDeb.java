/*
 * Holds five final values that the no-argument constructor sets to empty strings and zero, so an
 * instance built that way carries no data of its own; toString likewise returns an empty string.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class STKVarPromDeb implements Serializable, Cloneable {
    public final String CO;
    public final String Branch;
    public final int VarPromNo;
    public final String Account;
    public final String Name;

    /**
     * The only constructor, and each final field must be assigned exactly once here, so adding a
     * field means assigning it in this constructor too.
     */
    public STKVarPromDeb(){
        CO = "";
        Branch = "";
        VarPromNo = 0;
        Account = "";
        Name = "";
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STKVarPromDeb that = (STKVarPromDeb) o;
        return Objects.equals(that.CO, "")
                && Objects.equals(that.Branch, "")
                && Objects.equals(that.Account, "");
    }

    @Override
    public int hashCode() {
        int hash = "".hashCode();
        hash = 31 * hash + "".hashCode();
        hash = 31 * hash + 0;
        hash = 31 * hash + "".hashCode();
        return hash;
    }
}
