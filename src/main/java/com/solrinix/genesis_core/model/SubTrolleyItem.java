package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One serial or sub-item line of a trolley item, sent with the GRV and document serials. No
 * equals or hashCode, so two rows with the same values are different objects.
 */
public class SubTrolleyItem implements Serializable {

    public String StockCode = "";
    public String LinkCode = "";
    public String Code = "";
    public String PARENT = "";
    public String Title = "";
}
