package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * One stock document header, such as a transfer or an adjustment (STKDocHead table). No equals or
 * hashCode, so two rows with the same values are different objects.
 */
public class STKDocHead implements Serializable {

    public int RecID;
    public String CO = "";
    public String Branch = "";
    public int DocNo;
    public String TxTp = "";
    public String Reference = "";
    public String Details = "";
    public String FromBranch = "";
    public String ToBranch = "";
    public String FromWH = "";
    public String ToWH = "";
    public String FromBranch_Desc = "";
    public String ToBranch_Desc = "";
    public String FromWH_Desc = "";
    public String ToWH_Desc = "";
    public String TranDate = "";
    public String SapDocNo = "";
    public String PrintPrice = "";
    public String PriceCat = "";
    public String StockTake = "";
    public String BaseTxTp = "";
    public String BaseDoc = "";
    public String AdjReason = "";
    public String BaseRef = "";
    public int AP;
    public String Notes = "";
    public String Status = "";
}
