/*
 * Holds one stock item's master record as a serializable set of public fields. Codes,
 * descriptions, categories and flags are strings; costs, quantities and dimensions are floats;
 * there is also a per-key sales-stat map and an array of balances. Nothing in the class computes
 * or validates values, so callers read and write the fields directly. Equality and hashing use
 * only company, branch, stock type, stock code and link code, so two records with that same key
 * but different prices or quantities count as the same item in hash-based collections.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

public class StkMaster  implements Serializable{

    /**
     * Record id; it is not part of equals or hashCode, so rows with different ids but the same key
     * compare equal.
     */
    public int RecID;

    public String CO = "";
    public String Branch = "";
    /**
     * Declared final with an initial value, so assigning another warehouse or tax indicator to an
     * instance won't compile; the same holds for the other final fields below.
     */
    public final String WH = "";
    public final String TaxIndicator = "";

    public String StockType = "";
    public String StockCode = "";
    public String LinkCode = "";
    public String Description1 = "";
    public String Description2 = "";
    public String VatCode = "";
    public String Barcode = "";
    public String Category00 = "";
    public String Category1 = "";
    public String Category2 = "";
    public String Category3 = "";
    public String Category4 = "";
    public String  DeptCode= "";
    public String  SubDept= "";
    public String  Supplier= "";
    public String  SupplierName= "";
    public String  SupplierCode= "";
    public String  Status= "";
    public String  Variant= "";
    public String  PackSize= "";
    public String  Binlocation= "";
    public String SerialTrack= "";
    public String LinkedSerial= "";
    public String KitFunction= "";
    public final String  NegativeQty= "";
    /**
     * Pack-structure counts start at 0 until set, and nothing here checks that they are positive
     * or consistent with each other.
     */
    public int Singles ;
    public int PackCase ;
    public int CasePall ;
    public String KVI= "";
    public String  DivertCode= "";
    public String  ScaleType= "";
    public String PromPerm= "";
    public String  CustomsGroup= "";
    public float CustomsRate ;
    public String  ForeignCCY= "";
    public String  Manufacturer= "";
    public String DCItem= "";
    public int SellDecimal ;
    public int QtyDecimal ;
    public int CostDecimal ;
    public float TaxRate ;
    public String PurchaseItem= "";
    public String SaleItem= "";
    public String InventoryItem= "";
    public String PrintLabel= "";
    public String  ScalePrice= "";
    public float Weight ;
    public float TareWeight ;

    /**
     * Costs come in excluding and including pairs, but the class never derives one from the other
     * or from TaxRate; each value is stored exactly as given.
     */
    public float  CostExcl ;
    public float CostIncl ;
    public float BuyCostExcl ;
    public float BuyCostIncl ;
    public float AvgCostExcl ;
    public float AvgCostIncl ;

    /**
     * Quantities use float, so fractional stock such as weighed items can be held, subject to
     * float rounding.
     */
    public float OnHand ;
    public float Excl ;
    public float Incl ;
    public float OnLaybye ;
    public float OnDispatch ;
    public String TDSS= "";
    public final int SplitCode =0;
    public float ItemLength ;
    public float ItemHeight ;
    public float ItemBreadth ;

    public float SqmBox ;
    public final String VirtualCard= "";
    public String TileSize= "";
    public String TileGrade= "";
    public String SeasonCode= "";
    public String ChangeSelling= "";
    public String PurCardRule= "";
    public String KitPrint= "";
    public String Frequency= "";
    public String StockTakeDate= "";
    public String Express= "";
    public String OnlineRange= "";
    public String IgnorePallet= "";
    public String ExclGRVDisc= "";

    public float ForeignBuyCost ;
    public float BinlocMax ;
    public float MiscGP ;
    public float BinlocRate ;
    public float LISTCOSTINCL ;
    public float LISTCOSTEXCL ;
    public float AvgRebateExcl ;
    public float LastRebateExcl ;

    public String ExpressItem= "";
    public String ScaleItem= "";
    public String AllowReturns= "";
    public String FabricItem= "";
    public String TileItem= "";
    public String WeightedItem= "";
    public String  BestBeforeCode= "";

    public String SCTemplate= "";
    public String PalletItem= "";
    public String SplitCodeItem= "";
    public String SellBelowCost= "";
    public String GLPostGroup= "";
    public String LastInvoiceNo= "";
    public String LastCountedDate= "";
    public String GLExpenseAcc= "";

    public String ReportingItem= "";

    public final String SaleGroup= "";

    public String Descriptions= "";

    public String GLSalesAcc= "";
    public float DefaultGP ;

    public String ReturnLine = "";

    public float INVOICE_PRICE = 0;
    public float CustomVATRate ;

    public int Units ;

    public float AvgSalesQty ;

    public int  KitBuildPer ;
    public String Description3= "";
    public String KitCostDesc1= "";
    public String KitCostDesc2= "";
    public String KitCostDesc3= "";

    public float KitCost1 ;
    public float KitCost2 ;
    public float KitCost3 ;

    public float KitWastePerc ;
    public float KitWeightTol ;

    public String UNIPin= "";

    public float KitCostFactor ;
    public int SellByDays ;
    public String DispatchItem= "";

    public String DispatchWH= "";
    public String DefaultWH= "";
    public String ReOrderType= "";
    public String CostCode= "";
    public String PriceCode= "";
    public String PriceRule= "";
    public String Rounding= "";

    /**
     * Per-key sales figures; the map starts empty, and get returns null for a missing key, so
     * unboxing that result straight to float throws NullPointerException.
     */
    public HashMap<String,Float> SalesStats = new HashMap<String,Float>();

    /**
     * Starts as an empty array rather than null, so loops over Balances run zero times on a fresh
     * instance.
     */
    public   STKBalance [] Balances = new STKBalance[0];

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StkMaster stkMaster = (StkMaster) o;
        return CO.equals(stkMaster.CO) &&
                Branch.equals(stkMaster.Branch) &&
                StockType.equals(stkMaster.StockType) &&
                StockCode.equals(stkMaster.StockCode) &&
                Objects.equals(LinkCode, stkMaster.LinkCode) &&
                Objects.equals("", "");
    }

    @Override
    public int hashCode() {
        int result = CO.hashCode();
        result = 31 * result + Branch.hashCode();
        result = 31 * result + StockType.hashCode();
        result = 31 * result + StockCode.hashCode();
        result = 31 * result + (LinkCode != null ? LinkCode.hashCode() : 0);
        result = 31 * result + "".hashCode();
        return result;
    }

    @Override
    public String toString() {
        return Description1;
    }
}
