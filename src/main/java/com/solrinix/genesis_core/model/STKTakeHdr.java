/*
 * Holds one header row of a stock take as public mutable fields, including a separate number,
 * batch and status for damaged stock. Identity rests on MainID, CO, Branch, BatchNo and WH, which
 * equals and hashCode both use, so instances behave consistently in hash sets and maps; toString
 * shows the Details text.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class STKTakeHdr implements Serializable, Cloneable {
    public String CO;
    public String Branch;
    public int MainID;
    public String BatchNo;
    public String BatchDate;
    public String Status;
    public String AP;
    public String WH;
    public String MainStatus;
    public int MainID_Damage;
    public String BatchNo_Damage;
    public String MainStatus_Damage;
    public int TotalItems = 0;
    public String Details;


    /**
     * Status, dates, damage fields, TotalItems and Details play no part here; CO, Branch, BatchNo
     * and WH of this object must be non-null because equals is called on them directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STKTakeHdr that = (STKTakeHdr) o;
        return MainID == that.MainID
                && CO.equals(that.CO)
                && Branch.equals(that.Branch)
                && BatchNo.equals(that.BatchNo)
                && WH.equals(that.WH);
    }

    @Override
    public int hashCode() {
        int hash = MainID;
        hash = 31 * hash + CO.hashCode();
        hash = 31 * hash + Branch.hashCode();
        hash = 31 * hash + BatchNo.hashCode();
        hash = 31 * hash + WH.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        // Returns null when Details was never set.
        return Details;
    }
}
