/*
 * Holds one detail line of a variant promotion: a FromQty and ToQty pair with its price code,
 * exclusive and inclusive prices and VAT code. Lines are identified by CO, Branch, VarPromNo,
 * VariantCode and the two quantities; prices, RecID and type do not affect equality or hashing,
 * and toString shows only VarPromNo.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class STKVarPromDet implements Serializable, Cloneable {
    public String CO = "";
    public String Branch = "";
    public int VarPromNo = 0;
    public int RecID; //A unique number used to identify the record
    public String VariantCode = "";
    public float FromQty = 0; //Units To Buy
    public float ToQty = 0; //Units To Buy
    public String PriceCode = "";
    public float Excl = 0;
    public float Incl = 0;
    public String VATCode = "";
    public String VarPromType = ""; //Fixed, Exclusive, Inclusive, Avail Discounting

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STKVarPromDet that = (STKVarPromDet) o;
        // Float.compare treats two NaNs as equal and +0.0f and -0.0f as different, unlike ==,
        // while the string fields are compared null-safely.
        return VarPromNo == that.VarPromNo
                && Float.compare(that.FromQty, FromQty) == 0
                && Float.compare(that.ToQty, ToQty) == 0
                && Objects.equals(CO, that.CO)
                && Objects.equals(Branch, that.Branch)
                && Objects.equals(VariantCode, that.VariantCode);
    }

    @Override
    public int hashCode() {
        int hash = CO != null ? CO.hashCode() : 0;
        hash = 31 * hash + (Branch != null ? Branch.hashCode() : 0);
        hash = 31 * hash + VarPromNo;
        hash = 31 * hash + (VariantCode != null ? VariantCode.hashCode() : 0);
        // != is false for both +0.0f and -0.0f, so either zero contributes 0, while any other
        // value, NaN included, contributes its floatToIntBits pattern; objects equal under
        // Float.compare therefore get the same hash.
        hash = 31 * hash + (FromQty != +0.0f ? Float.floatToIntBits(FromQty) : 0);
        hash = 31 * hash + (ToQty != +0.0f ? Float.floatToIntBits(ToQty) : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "STKVarPromDet{VarPromNo=" + VarPromNo + "}";
    }
}
