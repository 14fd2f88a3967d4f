package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One price of a stock item, excluding and including VAT. No equals or hashCode, so two rows with
 * the same values are different objects.
 */
public class STKPrice implements Serializable {

    public float Excl;
    public float Incl;
}
