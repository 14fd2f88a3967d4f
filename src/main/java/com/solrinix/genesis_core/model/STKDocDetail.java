/*
 * Holds one stock document line as public mutable fields with no behaviour. Strings start empty
 * and numbers at 0, and nothing here checks a value or derives one from another.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One stock document line (STKDocDetail table). No equals or hashCode, so two rows with the same
 * values are different objects.
 */
public class STKDocDetail implements Serializable {

    public int RecID;
    public String PARENT = "";
    /**
     * DocNo is an int, unlike the text DOCNO of the dispatch rows, so matching the two needs a
     * conversion, and any leading zeros in a text number are lost.
     */
    public int DocNo;
    public String CO = "";
    public String Branch = "";
    public String TxTp = "";
    public float Onhand;
    /**
     * Units is an int while Quantity and CaptureQty are floats, so only whole units fit here.
     */
    public int Units;
    public float Weight;
    public String StockCode = "";
    public String LinkCode = "";
    public String StockType = "";
    public String BarCode = "";
    public String Description1 = "";
    public String Description2 = "";
    public float Quantity;
    public float LastCostExcl;
    public float LastCostIncl;
    public float AvgCostExcl;
    public float AvgCostIncl;
    public float VATRate;
    public float SellExcl;
    public float SellIncl;
    public float Excl;
    public float Incl;
    public float CaptureQty;
    public float LineibtRebate;
    public String AdjustType = "";
    public String CaptureType = "";
    public String Virtualcard = "";
    public float Onhand2;
    public float SQMBox;
    public float Cases;
    public String TileBatchTrack = "";
    public String SizeItem = "";
    public float RebAmnt;
    public float RebAvgAmnt;
    public float Price;
    public String TileItem = "";
    public String VATCode = "";
    public String Status = "";
    public String SuppCode = "";
}
