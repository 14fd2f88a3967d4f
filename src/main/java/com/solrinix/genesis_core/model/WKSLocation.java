package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One workshop location. No equals or hashCode, so two rows with the same values are different
 * objects.
 */
public class WKSLocation implements Serializable {

    public int RecID;
    public String LocnCode = "";
    public String LocnName = "";
}
