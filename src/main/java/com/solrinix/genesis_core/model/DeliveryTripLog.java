package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One logged action on a delivery sheet (SAVE_TRIP_LOG), optionally for one document on it. No
 * equals or hashCode, so two rows with the same values are different objects.
 */
public class DeliveryTripLog implements Serializable {

    public int recID;
    public String SHEETNO = "";
    public String TXTP = "";
    public String DOCNO = "";
    public String ACTION = "";
    public String ACTIONTYPE = "";
    public String COMMENT = "";
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
}
