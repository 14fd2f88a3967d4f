/*
 * Mutable holder of company, branch, stock and link codes, a barcode and a description, keyed by
 * RecID. It keeps the equals and hashCode of Object, so two instances with the same fields are
 * still distinct.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class STKAltBarcodes implements Serializable, Cloneable {
    public int     RecID           = 0;
    public String  CO              = "";
    public String  Branch          = "";
    public String  STOCKCODE       = "";
    public String  LINKCODE        = "";
    public String  BARCODE         = "";
    public String  DESCRIPTION1    = "";

    public int getRecID() {
        return RecID;
    }

    public void setRecID(int recID) {
        RecID = recID;
    }

}
