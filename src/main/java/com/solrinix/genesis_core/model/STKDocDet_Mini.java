/*
 * Compact mutable stock-document line: document and item codes, quantity, units, on-hand, weight,
 * cost and VAT totals, adjustment type, parent link and status. Identity spans RecID, MainID, CO,
 * Branch, DocNo, StockCode, LinkCode and Barcode. Two lines that differ only in amounts or status
 * compare equal. toString shows Description01.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class STKDocDet_Mini implements Serializable, Cloneable{
    //header
    public int  RecID         = 0;
    public int  MainID        = 0;
    public String TxTp          = "";
    public String CO            = "";
    public String Branch        = "";
    public String DocNo         = "";
    public String StockCode     = "";
    public String LinkCode      = "";
    public String Description01 = "";
    public String Description02 = "";
    public String Barcode       = "";
    public String VATCODE       = "";
    public float Quantity      = 0;
    public int   Units         = 0;
    public float Onhand        = 0;
    public float Weight        = 0;
    public float LinkQuantity  = 0;
    public float Cost          = 0;
    public float TotalCost     = 0;
    public float Excl          = 0;
    public float Totalvat      = 0;
    public float Incl          = 0;
    public String AdjustType    = "";
    public int   Parent        = 0;
    public String Status        = "";

    @Override
    public String toString() {
        return
                Description01;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STKDocDet_Mini that = (STKDocDet_Mini) o;

        // The cheap int checks run first, then the string keys. The strings start non-null only
        // through their initializers, so a key later set to null throws NullPointerException here.
        if (RecID != that.RecID) return false;
        if (MainID != that.MainID) return false;
        if (!CO.equals(that.CO)) return false;
        if (!Branch.equals(that.Branch)) return false;
        if (!DocNo.equals(that.DocNo)) return false;
        if (!StockCode.equals(that.StockCode)) return false;
        if (!LinkCode.equals(that.LinkCode)) return false;
        return Barcode.equals(that.Barcode);
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields as equals, in the same order, each step being 31 * result +
        // next. For example, RecID 1 and MainID 2 give 33 before the strings are mixed in.
        int result = RecID;
        result = 31 * result + MainID;
        result = 31 * result + CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + DocNo.hashCode();
        result = 31 * result + StockCode.hashCode();
        result = 31 * result + LinkCode.hashCode();
        result = 31 * result + Barcode.hashCode();
        return result;
    }
}
