package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One document on a delivery sheet, with who received it and when. No equals or hashCode, so two
 * rows with the same values are different objects.
 */
public class DeliveryTripDetl implements Serializable {

    public String SHEETNO = "";
    public String STATUS = "";
    public String TXTP = "";
    public String DOCNO = "";
    public String COMMENT = "";
    public String RecipientName = "";
    public String RecipientDate = "";
    public String RecipientTime = "";
}
