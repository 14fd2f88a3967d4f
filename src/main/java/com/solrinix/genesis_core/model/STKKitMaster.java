/*
 * Kit component record whose code, quantity, unit and flag fields are final with fixed
 * initializers. StockType is the only field that can change, through its getter and setter.
 * Equality compares KitQty, KitLinkQty and KitUnits, and the hash is built from those three plus
 * constant terms.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class STKKitMaster implements Serializable {

    public final String CO             = "";
    public final String Branch         = "";
    public final String StockCode      = "";
    public final String KitStockCode   = "";
    public final String KitLinkCode    = "";
    public final float  KitQty         = 0;
    public final float  KitLinkQty     = 0;
    public final int    KitUnits       = 0;
    public final String KitFixedCost   = "";
    public final String KitWaste       = "";
    public final String KitProdItem    = "";
    public String StockType            = "";

    public String getStockType() {
        return StockType;
    }

    /**
     * StockType is outside equals and hashCode, so setting it never changes an object's place in a
     * hash set.
     */
    public void setStockType(String stockType) {
        StockType = stockType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        STKKitMaster that = (STKKitMaster) o;
        // Each Objects.equals term compares a literal with itself and holds for every pair, which
        // leaves the three numeric fields to decide the result.
        return Float.compare(that.KitQty, KitQty) == 0 &&
                Float.compare(that.KitLinkQty, KitLinkQty) == 0 &&
                KitUnits == that.KitUnits &&
                Objects.equals("", "") &&
                Objects.equals("", "") &&
                Objects.equals("", "") &&
                Objects.equals("", "") &&
                Objects.equals("", "") &&
                Objects.equals("", "") &&
                Objects.equals("", "") &&
                Objects.equals("", "") &&
                Objects.equals("", "") &&
                Objects.equals("", "");
    }

    @Override
    public int hashCode() {
        int result = "".hashCode();
        result = 31 * result + "".hashCode();
        result = 31 * result + "".hashCode();
        result = 31 * result + "".hashCode();
        result = 31 * result + "".hashCode();
        // Both zeros contribute 0 here, while Float.compare in equals separates them. For example,
        // KitQty 2.0f would add floatToIntBits 0x40000000, that is 1073741824.
        result = 31 * result + (KitQty != +0.0f ? Float.floatToIntBits(KitQty) : 0);
        result = 31 * result + (KitLinkQty != +0.0f ? Float.floatToIntBits(KitLinkQty) : 0);
        result = 31 * result + KitUnits;
        result = 31 * result + "".hashCode();
        result = 31 * result + "".hashCode();
        result = 31 * result + "".hashCode();
        return result;
    }
}
