/*
 * Holds a technician billing code row with its rate, tax details, stock link and on-hand quantity,
 * with strings defaulting to empty and TravelBillable to "N". Equality and hashing are keyed on
 * BillCode, and toString shows Description01.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class SVMTechBillCodes implements Serializable {
    public String CO = "";
    public String Branch = "";
    public String TechCode = "";
    public String BillCode = "";
    public String TravelCode = "";
    public String StockCode = "";
    public String LinkCode = "";
    public String StockType = "";
    public double Rate;
    public String Description01 = "";
    public String Description02 = "";
    public String CodeDescription = "";
    public String TaxDesc = "";
    public String VATCode = "";
    public double TaxRate;
    public String TravelBillable = "N";
    public double OnHand;

    @Override
    public String toString() {
        return Description01;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        // isAssignableFrom accepts instances of subclasses as well as this exact class.
        if (!SVMTechBillCodes.class.isAssignableFrom(obj.getClass()))
            return false;

        final SVMTechBillCodes other = (SVMTechBillCodes) obj;
        // When the BillCodes match, !BillCode.equals(...) is false, so the grouped & is false and
        // its negation true, leaving TechCode without effect on the result; & does not
        // short-circuit, so TechCode.equals still runs and this TechCode must be non-null.
        if (Objects.equals(this.BillCode, other.BillCode)
                && !(!this.BillCode.equals(other.BillCode) & !this.TechCode.equals(other.TechCode)))
            return true;
        else return false;
    }

    @Override
    public int hashCode() {
        // Only BillCode is hashed, matching equals, so rows differing only in TechCode share a
        // bucket.
        int hash = 3;
        hash = 53 * hash + (this.BillCode != null ? this.BillCode.hashCode() : 0);
        return hash;
    }

}
