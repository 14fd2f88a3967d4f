package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One app in the catalogue. Serializable because it travels in an Intent extra ("GENAPP"). No
 * equals or hashCode, so two rows with the same values are different objects.
 */
public class GenApps implements Serializable {

    public int RecID;
    public String AppID = "";
    public String AppDescription = "";
    public String AppLink = "";
}
