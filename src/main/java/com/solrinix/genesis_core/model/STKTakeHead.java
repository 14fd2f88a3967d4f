/*
 * Holds a stock-take header row as public mutable fields covering batch, warehouse, counter and
 * selection details. Two headers are the same record when CO, Branch and BatchDate match exactly
 * and BatchNo matches ignoring case, and hashCode folds the case of BatchNo so such headers hash
 * alike.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class STKTakeHead implements Serializable, Cloneable {

    public String CO;
    public String Branch;
    public String BatchNo;
    public String BatchDate;
    public String Status;
    public String WH;
    public String LocalNumber;
    public String ExtractSelection;
    public String CounterID;
    public String CounterName;
    public String Details; //Breakdown of items

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        STKTakeHead that = (STKTakeHead) o;
        // CO, Branch, BatchNo and BatchDate of this object must be non-null; WH, Status and the
        // counter fields do not affect equality.
        return BatchNo.equalsIgnoreCase(that.BatchNo)
                && CO.equals(that.CO)
                && Branch.equals(that.Branch)
                && BatchDate.equals(that.BatchDate);
    }

    @Override
    public int hashCode() {
        int hash = CO.hashCode();
        hash = 31 * hash + Branch.hashCode();
        int batchHash = 0;
        // Walks BatchNo one code point at a time, stepping two chars past a surrogate pair, and
        // maps each through upper then lower case so that, for example, "b7" and "B7" build the
        // same batchHash.
        for (int i = 0; i < BatchNo.length(); ) {
            int cp = BatchNo.codePointAt(i);
            batchHash = 31 * batchHash + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        hash = 31 * hash + batchHash;
        hash = 31 * hash + BatchDate.hashCode();
        return hash;
    }
}
