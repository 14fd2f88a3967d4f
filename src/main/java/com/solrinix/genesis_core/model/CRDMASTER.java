package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One creditor (supplier) account as the CREDITOR and CREDITORS replies send it. No equals or
 * hashCode, so two rows with the same values are different objects.
 */
public class CRDMASTER implements Serializable {

    public String Account = "";
    public String Name = "";
}
