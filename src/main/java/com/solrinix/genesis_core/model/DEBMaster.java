package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One debtor account as the DEBTOR and DEBTORS replies send it. AllowPromo is "Y" when promotions
 * apply to the debtor. No equals or hashCode, so two rows with the same values are different
 * objects.
 */
public class DEBMaster implements Serializable {

    public String AllowPromo = "";
    public String Account = "";
    public String Name = "";
}
