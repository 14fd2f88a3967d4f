/*
 * Mutable per-warehouse stock balance: identity codes, on-hand and committed quantities,
 * last-receipt details, 31 numbered Onhand fields and five bin locations. Equality and hashing use
 * only CO, Branch, WH, StockCode and LinkCode. Changing a quantity therefore never moves an object
 * within a hash set, but changing one of those codes does. The string form is WHName alone.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class STKBalance implements Serializable, Cloneable {
    public int    RecID          = 0;
    public String CO             = "";
    public String Branch         = "";
    public String WH             = "";
    public String WHName         = "";
    public String StockCode      = "";
    /**
     * LinkCode and AP are final with fixed initializers, so every instance holds the same values
     * for them. Their terms in equals and hashCode are alike across all instances.
     */
    public final String LinkCode        = "";
    public float  OnHand         = 0;
    public final int     AP              = 0;
    public float  Weight;
    public float  Dispatch;
    public float  Intransit;
    public float  SalesOrder;
    public float  PurOrder;
    public float  Damaged;
    public float  Laybye;
    public float  Consignment;
    public float  Unpacked;
    public int    LastGRVNo        = 0;
    public String LastInvoiceNo  = "";
    public float  LastQuantity;
    public String LastSupplier   = "";
    public int    Cases            = 0;
    public int    SplitQty         = 0;
    public float  Onhand01;
    public float  Onhand02;
    public float  Onhand03;
    public float  Onhand04;
    public float  Onhand05;
    public float  Onhand06;
    public float  Onhand07;
    public float  Onhand08;
    public float  Onhand09;
    public float  Onhand10;
    public float  Onhand11;
    public float  Onhand14;
    public float  Onhand13;
    public float  Onhand12;
    public float  Onhand15;
    public float  Onhand16;
    public float  Onhand26;
    public float  Onhand25;
    public float  Onhand24;
    public float  Onhand23;
    public float  Onhand22;
    public float  Onhand21;
    public float  Onhand20;
    public float  Onhand19;
    public float  Onhand18;
    public float  Onhand17;
    public float  Onhand31;
    public float  Onhand30;
    public float  Onhand29;
    public float  Onhand28;
    public float  Onhand27;
    public float  LastCostExcl;
    public String BinLoc1        = "";
    public String BinLoc2        = "";
    public String BinLoc3        = "";
    public String BinLoc4        = "";
    public String BinLoc5        = "";

    public STKBalance() {
    }

    /**
     * Sets only the four identity codes; every other field keeps its initializer. The arguments
     * must be non-null, because equals and hashCode call methods on these fields directly and a
     * null throws NullPointerException.
     */
    public STKBalance(String wH, String stockCode, String cO, String branch) {
        CO            = cO;
        Branch        = branch;
        WH            = wH;
        StockCode     = stockCode;
    }

    @Override
    public String toString() {
        return WHName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        STKBalance that = (STKBalance) o;
        return CO.equals(that.CO) &&
                Branch.equals(that.Branch) &&
                WH.equals(that.WH) &&
                StockCode.equals(that.StockCode) &&
                Objects.equals(LinkCode, that.LinkCode);
    }

    @Override
    public int hashCode() {
        // Chains 31 * previous + next hash over the same fields that equals compares, so equal
        // balances hash alike. AP is added at the end rather than multiplied in.
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + WH.hashCode();
        result = 31 * result + StockCode.hashCode();
        result = 31 * result + LinkCode.hashCode();
        result = result + AP;
        return result;
    }
}
