package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One debtor pre-authorisation, made by GENERATE_DEB_OTP and read back by DEBPREAUTH. Its recID
 * goes with the sale as preauthrecid. No equals or hashCode, so two rows with the same values are
 * different objects.
 */
public class DEBPREAUTH implements Serializable {

    public int recID;
    public String ACCOUNT = "";
    public String TXTP = "";
    public String TRANDATE = "";
    public String TILLNO = "";
    public String CURRENCY = "";
    public String STATUS = "";
}
