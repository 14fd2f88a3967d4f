/*
 * Holds one set of price figures: excluding and including amounts, markup, gross profit, discount
 * percentage and value, and their maximums. It has no key or id, so equals and hashCode compare
 * all eight floats.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SysPrice implements Serializable,Cloneable{
    public float Excl ;
    public float Incl ;
    public float MUP ;
    public float GP ;
    public float DiscP ;
    public float DiscV ;
    public float Max_DiscP ;
    public float Max_DispV ;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SysPrice sysPrice = (SysPrice) o;
        // Float.compare treats NaN as equal to NaN and -0.0f as different from 0.0f, so prices of
        // -0.0f and 0.0f are unequal; this agrees with the floatToIntBits values used in hashCode.
        return Float.compare(sysPrice.Excl, Excl) == 0 &&
                Float.compare(sysPrice.Incl, Incl) == 0 &&
                Float.compare(sysPrice.MUP, MUP) == 0 &&
                Float.compare(sysPrice.GP, GP) == 0 &&
                Float.compare(sysPrice.DiscP, DiscP) == 0 &&
                Float.compare(sysPrice.DiscV, DiscV) == 0 &&
                Float.compare(sysPrice.Max_DiscP, Max_DiscP) == 0 &&
                Float.compare(sysPrice.Max_DispV, Max_DispV) == 0;
    }

    @Override
    public int hashCode() {
        // float bits are widened to long (sign-extended) before folding
        long temp = Float.floatToIntBits(Excl);
        // For a non-negative float the sign-extended upper 32 bits are zero, so the fold returns
        // the raw int bits. For a negative float they are all ones, so the fold yields the bitwise
        // complement: for example, -1.0f has bits 0xBF800000 and becomes 0x407FFFFF.
        int result = (int) (temp >>> 32 ^ temp);
        temp = Float.floatToIntBits(Incl);
        result = 31 * result + (int) (temp >>> 32 ^ temp);
        temp = Float.floatToIntBits(MUP);
        result = 31 * result + (int) (temp >>> 32 ^ temp);
        temp = Float.floatToIntBits(GP);
        result = 31 * result + (int) (temp >>> 32 ^ temp);
        temp = Float.floatToIntBits(DiscP);
        result = 31 * result + (int) (temp >>> 32 ^ temp);
        temp = Float.floatToIntBits(DiscV);
        result = 31 * result + (int) (temp >>> 32 ^ temp);
        temp = Float.floatToIntBits(Max_DiscP);
        result = 31 * result + (int) (temp >>> 32 ^ temp);
        temp = Float.floatToIntBits(Max_DispV);
        result = 31 * result + (int) (temp >>> 32 ^ temp);
        return result;
    }

    @Override
    public String toString() {
        return "SysPrice{" +
                "Excl=" + Excl +
                ", Incl=" + Incl +
                ", MUP=" + MUP +
                ", GP=" + GP +
                ", DiscP=" + DiscP +
                ", DiscV=" + DiscV +
                ", Max_DiscP=" + Max_DiscP +
                ", Max_DispV=" + Max_DispV +
                '}';
    }
}
