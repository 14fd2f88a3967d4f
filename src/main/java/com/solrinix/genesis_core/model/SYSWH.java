/*
 * Holds a warehouse row with name, address and contact fields, all defaulting to empty strings.
 * Warehouses are matched and hashed on the WH code alone, and toString shows WHNAME.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class SYSWH implements Serializable, Cloneable {

    public String CO = "";

    public String Branch = "";

    public String WH = "";

    public String WHNAME = "";

    public String ADDRESS1 = "";

    public String ADDRESS2 = "";

    public String ADDRESS3 = "";

    public String ADDRESS4 = "";

    public String POSTCODE = "";

    public String TELEPHONE = "";

    public String FAX = "";

    public int RecID;

    public SYSWH() {

    }

    /**
     * Builds a code-and-name pair with empty CO and Branch, leaving the address fields at their
     * defaults and RecID at 0.
     */
    public SYSWH(String WH, String WHNAME) {
        this.CO = "";
        this.Branch = "";
        this.WH = WH;
        this.WHNAME = WHNAME;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SYSWH syswh = (SYSWH) o;
        // WH of this object must be non-null; passing null through the two-argument constructor
        // leaves it null.
        return WH.equals(syswh.WH);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so warehouses with the same code hash alike.
        return WH.hashCode();
    }

    @Override
    public String toString() {
        return this.WHNAME;
    }
}
