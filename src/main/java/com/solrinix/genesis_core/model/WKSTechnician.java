package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One workshop technician. No equals or hashCode, so two rows with the same values are different
 * objects.
 */
public class WKSTechnician implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public String TechCode = "";
    public String TechName = "";
    public String TechType = "";
    public String CellNo = "";
    public String EMail = "";
    public String GenUserCode = "";
}
