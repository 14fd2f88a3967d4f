package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One device transaction kept locally until it is sent with SAVE_POSDEVICETXANS (RunHistory
 * table). No equals or hashCode, so two rows with the same values are different objects.
 */
public class RunHistory implements Serializable {

    public int RecID;
    public String BRANCH = "";
    public String CO = "";
    public String MODCODE = "";
    public String STOCKCODE = "";
    public String LINKCODE = "";
    public String TXTP = "";
    public String ACTION = "";
    public float VALUE1;
    public float VALUE2;
    public float VALUE3;
    public float VALUE4;
    public float VALUE5;
    public String TEXT1 = "";
    public String TEXT2 = "";
    public String TEXT3 = "";
    public String TEXT4 = "";
    public String TEXT5 = "";
    public String DTOUSER = "";
    public String DTO = "";
    public String STATUS = "";
    public String Description1 = "";
    public String Description2 = "";
    public String Account = "";
    public String PriceCode = "";
}
