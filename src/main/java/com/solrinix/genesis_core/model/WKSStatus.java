package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One workshop order status. No equals or hashCode, so two rows with the same values are
 * different objects.
 */
public class WKSStatus implements Serializable {

    public int RecID;
    public String Status = "";
    public String Description = "";
}
