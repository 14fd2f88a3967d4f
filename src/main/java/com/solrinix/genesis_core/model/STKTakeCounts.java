/*
 * Mutable count line within a batch: item codes, units, counted and link quantities, page,
 * counter, line, scanner and cost fields. Equality uses BATCHNO, STOCKCODE and LINKCODE with
 * null-safe comparisons. LocalNumber starts null and needs no value for either method.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

 public class STKTakeCounts implements Serializable, Cloneable{

    /**
     * Final and fixed at 0, this field is distinct from the mutable PageNo below. Only this one
     * feeds hashCode, where its guarded term adds 0.
     */
    public final int pageNo            = 0;
    public int BATCHNO             = 0;
    public String LocalNumber;
    public int REC_ID              = 0;
    public String STOCKCODE        = "";
    public String LINKCODE         = "";
    public String STOCKTYPE        = "";
    public int UNITS               = 0;
    public int COUNT_QTY           = 0;
    public int PageNo              = 0;
    public int CounterID           = 0;
    public int COUNT_LINK_QTY      = 0;
    public int LINE_NO             = 0;
    public  String CO              = "";
    public  String Branch          = "";
    public  String SCANNER_FILE    = "";
    public  String SCANNER_DTO     = "";
    public  String DESCRIPTION     = "";
    public  String BARCODE         = "";
    public  String COUNT_NAME      = "";
    public  String PACKSIZE        = "";
    public float COST_EXCL       = 0;
    public float COST_INCL       = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        STKTakeCounts that = (STKTakeCounts) o;
        return BATCHNO == that.BATCHNO &&
                Objects.equals(STOCKCODE, that.STOCKCODE) &&
                Objects.equals(LINKCODE, that.LINKCODE);
    }

    @Override
    public int hashCode() {
        // For example, BATCHNO 3 with both codes null gives 3, then 93, then 2883, then 89373
        // after the pageNo step.
        int result = BATCHNO;
        result = 31 * result + (STOCKCODE != null ? STOCKCODE.hashCode() : 0);
        result = 31 * result + (LINKCODE != null ? LINKCODE.hashCode() : 0);
        result = 31 * result + (pageNo != 0 ? Integer.hashCode(pageNo) : 0);
        return result;
    }
}
