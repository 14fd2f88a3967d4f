package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One code of the stock take file (TakeStockFile table): a stock code or barcode and its pack
 * size. No equals or hashCode, so two rows with the same values are different objects.
 */
public class TakeStockFile implements Serializable {

    public String CODE = "";
    public String CODETYPE = "";
    public String DESCRIPTION = "";
    public String PACKSIZE = "";
    public int RecID;
}
