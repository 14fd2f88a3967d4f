package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One invoice that can be dispatched, as listed by the dispatch screens. No equals or hashCode,
 * so two rows with the same values are different objects.
 */
public class DEBDISPINV implements Serializable {

    public int recID;
    public String CO = "";
    public String BRANCH = "";
    public String TXTP = "";
    public String DOCNO = "";
    public String ACCOUNT = "";
    public String NAME = "";
    public String DOCDATE = "";
    public String STATUS = "";
    public String DTODATE = "";
    public String DTOTIME = "";
    public String DTOUSER = "";
    public String DTOMACID = "";
    public String TELEPHONE = "";
}
