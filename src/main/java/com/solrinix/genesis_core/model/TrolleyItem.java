/*
 * Stores one item line a user has picked: its stock identity, descriptions, selling and cost
 * prices with and without tax, discounts and promotions, quantities, stock levels, packing and
 * logistics figures, and order, invoice and rebate values. Most of the state sits in private
 * fields behind plain get/set pairs that assign without checks or recalculation, while a group of
 * public fields is read and written directly. Equality and hashing use a fixed set of thirteen
 * identifying fields and ignore every quantity and money field. Instances are serializable and
 * copy themselves shallowly through clone, and toString gives the first description for display.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Class That holds the information a user selected for item
 */

@SuppressWarnings("unused")
public class TrolleyItem implements Serializable, Cloneable {
    /**
     * recID and PickBox are private and reached through accessors. LastPickBox and LastPickQty are
     * public fields with no accessors, so callers set and read them directly. None of the four
     * takes part in equals or hashCode.
     */
    private int recID, PickBox;
    public int LastPickBox;
    public float LastPickQty;
    /**
     * SplitCode starts at 0 and is the only numeric field used by equals and hashCode. Changing it
     * on an item already held as a key in a HashMap or HashSet moves the item to another bucket
     * and makes it unfindable there. SerialCount is set to 0 explicitly, and the other ints start
     * at Java's default of 0 as instance fields.
     */
    private int SplitCode = 0, Units, LoyaltyPnts, SplitQty, SplitUnits, OrdItemUnits, SerialCount = 0;
    /**
     * Every float here starts at zero except QTYInvoice, MaxQuantity and PromoMaxQuantity, which
     * start at 9999999.0F so a quantity bound reads as very large until a setter lowers it. That
     * value is below 2^24, so a float holds it exactly. Setters never derive one field from
     * another: setting Incl leaves Excl, LineTotalIncl and LineVAT as they were, so callers keep
     * related figures in step themselves.
     */
    private float Quantity, Incl, Excl, LineTotal, GP, Profit,
            LineTotalIncl, LineTotalExcl, AvgCostIncl, AvgCostExcl,
            CostIncl, CostExcl, DiscP, DiscV, MaxDiscP, MaxDiscV, MiscGP, MUP,
            FreeStockQty, FreePerQty, FreeQuantity, MinGP, LineDiscount, LinkQty,
            Incl01, Excl01, Price01, QTYInvoice = 9999999.0F, DIMENSIONS, SQMBOX,
            CASES, PALETTES, WEIGHT, LineWEIGHT, PickQty, onHand, onLaybye, onDispatch,
            onAvailable, DebDealIncl, DebDealExcl, SplitRemQty = 0.0F, BasePrice = 0.0F, LineVAT,
            VarPromCount = 0.0F, VarPromMulti = 0.0F, OldIncl, OldExcl, OldPrice, ScaleValue = 0.0F,
            RebAvgAmnt, QTYRETURNED, QTYBalance, Price, PromoFromQty, PromoToQty,
            RebAmnt, PromoExcl, LineTotalCostExcl, LineTotalCostIncl, PromoIncl,
            MaxQuantity = 9999999.0F, PromoMaxQuantity = 9999999.0F, DiscountValue, VATRate, CustomVATRate;
    /**
     * String fields start as the empty string rather than null, so getters return a non-null value
     * unless a setter was given null. equals and hashCode still cope with null through null-safe
     * checks. Status starts as "A", ChangeSelling and SerialTrack as "N", and Editable as "Y", so
     * yes/no style flags are held as one-letter strings, not booleans.
     */
    private String StockCode = "", Group = "", Supplier = "", CO = "", Branch = "",
            StockType = "", KitStockCode = "", ScaleLine = "", ScaleType = "", ScaleItem = "",
            PriceCode = "", Promotion = "", FreeStockCode = "",
            FreeLinkCode = "", FreeDescription01 = "", LinkCode = "", Barcode = "",
            WH = "", Description1 = "", Description2 = "", SalesRep = "",
            PackSize = "", DiscountType = "", Dept = "", SubDept = "",
            PromotionCode = "", PromotionNo = "", PromotionType = "", Status = "A",
            VATCode = "", TileItem = "", SUPERVISOR = "", ChangeSelling = "N",
            BaseType = "", BaseRef = "", BasePriceCode = "", PriceChange = "",
            PinType = "", Serial = "", TILEGRADE = "", TILESIZE = "", SaleGroup = "",
            DRCR = "", Reference = "", DEBDeal = "", SellBelow = "", TrueMiscItem = "",
            AuthoriseCode = "", SerialTrack = "N", PinHeader = "", PinBody = "", PinHelp = "",
            PinFooter = "", Pin = "", Supervisor2 = "", Variant = "", Rounding = "",
            GLPostGroup = "", DEBDealUser = "", Editable = "Y", KitLinkCode = "", BinLocation = "",
            KitFunction = "";
    /**
     * FreeItem is a public one-letter flag that starts at "N" and has no accessor, so it is read
     * and changed by direct field access.
     */
    public String FreeItem = "N";
    /**
     * QtyDecimal, CostDecimal and SellDecimal each start at 3. This class only stores these counts
     * and applies no rounding to its own float values.
     */
    private int QtyDecimal = 3, CostDecimal = 3, SellDecimal = 3,
            DispatchBox, NOOFBOX, Singles;
    /**
     * NegativeQty starts as "N", like the other one-letter flags.
     */
    private String DispatchBranch = "", NegativeQty = "N";
    /**
     * Java names are case-sensitive, so BASETYPE and BASEREF are separate from the private
     * BaseType and BaseRef. setBaseType and setBaseRef never change these public fields, and the
     * two pairs can hold different values at the same time.
     */
    public String SuppCode = "", FOREIGNCCY = "", BASETYPE = "", BASEREF = "", BASELINE = "",
            Virtualcard = "", Returnline = "", Returnreason = "";
    /**
     * These order, invoice, rebate and document-level figures are public, start at zero and are
     * written directly. None of them is copied into or derived from the private price and total
     * fields, and none affects equality or hashing.
     */
    public float ORDERQTY = 0.0F, ORDERFREEQTY = 0.0F, ORDERPRICE = 0.0F,
            INVQTY = 0.0F, INVFREEQTY = 0.0F, INVPRICE = 0.0F, INVDISCOUNT = 0.0F, INVTAX = 0.0F,
            Invweight = 0.0F, Invcases = 0.0F, RATE = 0.0F, REBATECOST = 0.0F, REBATENCOST = 0.0F,
            INPUTRTOTAL = 0.0F, INPUTITOTAL = 0.0F, LINKCODENETCOST = 0.0F,
            Doccharges = 0.0F, Docdiscounts = 0.0F, RECVNETUNIT = 0.0F, RECVNNET = 0.0F,
            Doctallyexcl = 0.0F, Doctallyincl = 0.0F, Linetallyexcl = 0.0F, Linetallyincl = 0.0F,
            Tonnagerebcosted = 0.0F, Tonnagerebnoncosted = 0.0F;


    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getGroup() {
        return Group;
    }

    public void setGroup(String group) {
        Group = group;
    }

    public String getTileItem() {
        return TileItem;
    }

    public void setTileItem(String tileItem) {
        TileItem = tileItem;
    }

    public String getGLPostGroup() {
        return GLPostGroup;
    }

    public void setGLPostGroup( String GLPostGroup ) {
        this.GLPostGroup = GLPostGroup;
    }

    /**
     * Object.clone makes a field-by-field copy. Every field is a primitive or a String, and
     * Strings cannot be changed, so a setter called on the copy never alters the original. Because
     * the class implements Cloneable, the super call does not throw here, though callers still
     * handle the checked exception the signature declares. The copy equals its source until one of
     * the identity fields is changed.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns only Description1, so a list or combo box built from these items shows the first
     * description. It is empty for a new item and null if setDescription1 was given null.
     */
    @Override
    public String toString() {
        return getDescription1();
    }

    @Override
    public boolean equals(Object o) {
        // The same reference short-circuits before any field is compared.
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of any subclass is
        // never equal to a plain TrolleyItem, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TrolleyItem that = (TrolleyItem) o;

        // Two items match when SplitCode and all twelve identity strings agree. The kit codes are
        // read through their getters with a hand-written null check that behaves like
        // Objects.equals. Quantity, prices, discounts and recID are left out, so a line of 2 units
        // and a line of 5 units with the same stock, link, price code, warehouse and pin are
        // equal, and List.indexOf or a HashSet treats them as one entry. A field added here must
        // also be added to hashCode.
        return SplitCode == that.SplitCode &&
                Objects.equals(StockCode, that.StockCode) &&
                Objects.equals(LinkCode, that.LinkCode) &&
                Objects.equals(PriceCode, that.PriceCode) &&
                Objects.equals(StockType, that.StockType) &&
                (getKitStockCode() != null ? getKitStockCode().equals(that.getKitStockCode()) : that.getKitStockCode() == null) &&
                (getKitLinkCode() != null ? getKitLinkCode().equals(that.getKitLinkCode()) : that.getKitLinkCode() == null) &&
                Objects.equals(Description1, that.Description1) &&
                Objects.equals(Description2, that.Description2) &&
                Objects.equals(PackSize, that.PackSize) &&
                Objects.equals(Barcode, that.Barcode) &&
                Objects.equals(WH, that.WH) &&
                Objects.equals(Pin, that.Pin);
    }

    /**
     * Combines exactly the fields that equals compares, so equal items always get equal hash
     * codes. Changing one of those fields after the item is stored in a hash-based collection
     * leaves it filed under its old code.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field's hash, so
        // position matters: the same two values swapped between StockCode and LinkCode generally
        // give a different result. A null field adds 0, and int overflow simply wraps, which is
        // harmless for a hash.
        int result = StockCode != null ? StockCode.hashCode() : 0;
        result = 31 * result + SplitCode;
        result = 31 * result + (LinkCode != null ? LinkCode.hashCode() : 0);
        result = 31 * result + (PriceCode != null ? PriceCode.hashCode() : 0);
        result = 31 * result + (StockType != null ? StockType.hashCode() : 0);
        result = 31 * result + (getKitStockCode() != null ? getKitStockCode().hashCode() : 0);
        result = 31 * result + (getKitLinkCode() != null ? getKitLinkCode().hashCode() : 0);
        result = 31 * result + (Description1 != null ? Description1.hashCode() : 0);
        result = 31 * result + (Description2 != null ? Description2.hashCode() : 0);
        result = 31 * result + (PackSize != null ? PackSize.hashCode() : 0);
        result = 31 * result + (Barcode != null ? Barcode.hashCode() : 0);
        result = 31 * result + (WH != null ? WH.hashCode() : 0);
        result = 31 * result + (Pin != null ? Pin.hashCode() : 0);
        return result;
    }

    public int getRecID() {
        return recID;
    }

    public void setRecID(int recID) {
        this.recID = recID;
    }

    public String getStockCode() {
        return StockCode;
    }

    public void setStockCode(String stockCode) {
        StockCode = stockCode;
    }

    public int getSplitCode() {
        return SplitCode;
    }

    public void setSplitCode(int splitCode) {
        SplitCode = splitCode;
    }

    public String getDescription1() {
        return Description1;
    }

    /**
     * Description1 feeds both toString and equality, so changing it alters how the item displays
     * and which items it matches.
     */
    public void setDescription1(String description1) {
        Description1 = description1;
    }

    public String getDescription2() {
        return Description2;
    }

    public void setDescription2(String description2) {
        Description2 = description2;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public float getIncl() {
        return Incl;
    }

    /**
     * Stores only the given price. Excl, Price and the line totals are not recomputed, so callers
     * update them alongside.
     */
    public void setIncl(float incl) {
        Incl = incl;
    }

    public float getExcl() {
        return Excl;
    }

    public void setExcl(float excl) {
        Excl = excl;
    }

    public float getQuantity() {
        return Quantity;
    }

    /**
     * A plain assignment, with no check against MaxQuantity, PromoMaxQuantity or QTYInvoice and no
     * rounding to QtyDecimal places. Any limit is enforced by the caller.
     */
    public void setQuantity(float quantity) {
        Quantity = quantity;
    }

    public int getUnits() {
        return Units;
    }

    /**
     * The parameter is named packUnit but is stored as Units, the same value that getUnits
     * returns.
     */
    public void setUnits(int packUnit) {
        Units = packUnit;
    }


    public String getPackSize() {
        return PackSize;
    }

    public void setPackSize(String packSize) {
        PackSize = packSize;
    }

    public String getLinkCode() {
        return LinkCode;
    }

    public void setLinkCode(String linkCode) {
        LinkCode = linkCode;
    }

    public float getFreeQuantity() {
        return FreeQuantity;
    }

    public void setFreeQuantity(float freeQuantity) {
        FreeQuantity = freeQuantity;
    }

    public String getWH() {
        return WH;
    }

    /**
     * WH takes part in equality, so the same stock in two warehouses gives two unequal items.
     */
    public void setWH(String WH) {
        this.WH = WH;
    }

    public float getCostIncl() {
        return CostIncl;
    }

    public void setCostIncl(float costIncl) {
        CostIncl = costIncl;
    }

    public float getCostExcl() {
        return CostExcl;
    }

    public void setCostExcl(float costExcl) {
        CostExcl = costExcl;
    }

    public float getMUP() {
        return MUP;
    }

    public void setMUP(float MUP) {
        this.MUP = MUP;
    }

    public float getGP() {
        return GP;
    }

    public void setGP(float GP) {
        this.GP = GP;
    }

    public float getDiscP() {
        return DiscP;
    }

    public void setDiscP(float discP) {
        DiscP = discP;
    }

    public float getDiscV() {
        return DiscV;
    }

    public void setDiscV(float discV) {
        DiscV = discV;
    }

    public float getMaxDiscP() {
        return MaxDiscP;
    }

    public void setMaxDiscP(float maxDiscP) {
        MaxDiscP = maxDiscP;
    }

    public float getMaxDiscV() {
        return MaxDiscV;
    }

    public void setMaxDiscV(float maxDiscV) {
        MaxDiscV = maxDiscV;
    }

    public float getMinGP() {
        return MinGP;
    }

    public void setMinGP(float minGP) {
        MinGP = minGP;
    }


    public String getRounding() {
        return Rounding;
    }

    public void setRounding(String rounding) {
        Rounding = rounding;
    }


    public String getPriceCode() {
        return PriceCode;
    }

    public void setPriceCode(String priceCode) {
        PriceCode = priceCode;
    }

    public String getStockType() {
        return StockType;
    }

    public void setStockType(String stockType) {
        StockType = stockType;
    }

    public String getPromotion() {
        return Promotion;
    }

    public void setPromotion(String promotion) {
        Promotion = promotion;
    }

    public String getPromotionType() {
        return PromotionType;
    }

    public void setPromotionType(String promotionType) {
        PromotionType = promotionType;
    }

    public String getPromotionCode() {
        return PromotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        PromotionCode = promotionCode;
    }


    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public float getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(float discountValue) {
        DiscountValue = discountValue;
    }


    public float getPromoIncl() {
        return PromoIncl;
    }

    public void setPromoIncl(float promoIncl) {
        PromoIncl = promoIncl;
    }

    public float getPromoExcl() {
        return PromoExcl;
    }

    public void setPromoExcl(float promoExcl) {
        PromoExcl = promoExcl;
    }

    public float getRebAmnt() {
        return RebAmnt;
    }

    public void setRebAmnt(float rebAmnt) {
        RebAmnt = rebAmnt;
    }

    public void setLoyaltyPnts(int loyaltyPnts) {
        LoyaltyPnts = loyaltyPnts;
    }

    public int getLoyaltyPnts() {
        return LoyaltyPnts;
    }


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Returns 9999999.0F until setMaxQuantity is called.
     */
    public float getMaxQuantity() {
        return MaxQuantity;
    }

    public void setMaxQuantity(float maxQuantity) {
        MaxQuantity = maxQuantity;
    }

    public String getVATCode() {
        return VATCode;
    }

    public void setVATCode(String VATCode) {
        this.VATCode = VATCode;
    }

    public float getVATRate() {
        return VATRate;
    }

    public void setVATRate( float VATRate ) {
        this.VATRate = VATRate;
    }

    public String getPin() {
        return Pin;
    }

    /**
     * Pin is compared in equals, so two otherwise identical lines that differ only in Pin stay
     * separate entries.
     */
    public void setPin(String pin) {
        Pin = pin;
    }

    public String getPinType() {
        return PinType;
    }

    public void setPinType(String pinType) {
        PinType = pinType;
    }

    public String getReference() {
        return Reference;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String serial) {
        Serial = serial;
    }

    public String getPinHeader() {
        return PinHeader;
    }

    public void setPinHeader(String pinHeader) {
        PinHeader = pinHeader;
    }

    public String getPinBody() {
        return PinBody;
    }

    public void setPinBody(String pinBody) {
        PinBody = pinBody;
    }

    public String getPinHelp() {
        return PinHelp;
    }

    public void setPinHelp(String pinHelp) {
        PinHelp = pinHelp;
    }

    public String getPinFooter() {
        return PinFooter;
    }

    public void setPinFooter(String pinFooter) {
        PinFooter = pinFooter;
    }

    public int getQtyDecimal() {
        return QtyDecimal;
    }

    public void setQtyDecimal(int qtyDecimal) {
        QtyDecimal = qtyDecimal;
    }

    public int getCostDecimal() {
        return CostDecimal;
    }

    public void setCostDecimal(int costDecimal) {
        CostDecimal = costDecimal;
    }

    public int getSellDecimal() {
        return SellDecimal;
    }

    public void setSellDecimal(int sellDecimal) {
        SellDecimal = sellDecimal;
    }

    /**
     * Starts at 9999999.0F, like MaxQuantity, until it is set.
     */
    public float getQTYInvoice() {
        return QTYInvoice;
    }

    public void setQTYInvoice(float QTYInvoice) {
        this.QTYInvoice = QTYInvoice;
    }


    public String getSalesRep() {
        return SalesRep;
    }

    public void setSalesRep(String salesRep) {
        SalesRep = salesRep;
    }

    public float getLineVAT() {
        return LineVAT;
    }

    public void setLineVAT(float lineVAT) {
        LineVAT = lineVAT;
    }

    public float getLineTotalExcl() {
        return LineTotalExcl;
    }

    public void setLineTotalExcl(float lineTotalExcl) {
        LineTotalExcl = lineTotalExcl;
    }

    public float getLineTotalIncl() {
        return LineTotalIncl;
    }

    public void setLineTotalIncl(float lineTotalIncl) {
        // Assigned as given. LineTotalExcl, LineVAT and LineTotal are not adjusted to match.
        LineTotalIncl = lineTotalIncl;
    }   public float getLineTotalCostExcl() {
        return LineTotalCostExcl;
    }

    public void setLineTotalCostExcl(float lineTotalCostExcl) {
        LineTotalCostExcl = lineTotalCostExcl;
    }

    public float getLineTotalCostIncl() {
        return LineTotalCostIncl;
    }

    public void setLineTotalCostIncl(float lineTotalCostIncl) {
        LineTotalCostIncl = lineTotalCostIncl;
    }


    public float getProfit() {
        return Profit;
    }

    public void setProfit(float profit) {
        Profit = profit;
    }

    public float getAvgCostIncl() {
        return AvgCostIncl;
    }

    public void setAvgCostIncl(float avgCostIncl) {
        AvgCostIncl = avgCostIncl;
    }

    public float getAvgCostExcl() {
        return AvgCostExcl;
    }

    public void setAvgCostExcl(float avgCostExcl) {
        AvgCostExcl = avgCostExcl;
    }

    public float getLineTotal() {
        return LineTotal;
    }

    public void setLineTotal(float lineTotal) {
        LineTotal = lineTotal;
    }

    public String getPromotionNo() {
        return PromotionNo;
    }

    public void setPromotionNo(String promotionNo) {
        PromotionNo = promotionNo;
    }


    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public float getLineDiscount() {
        return LineDiscount;
    }

    public void setLineDiscount(float lineDiscount) {
        LineDiscount = lineDiscount;
    }

    public float getMiscGP() {
        return MiscGP;
    }

    public void setMiscGP(float miscGP) {
        MiscGP = miscGP;
    }

    public String getDept() {
        return Dept;
    }

    public void setDept(String dept) {
        Dept = dept;
    }

    public String getSubDept() {
        return SubDept;
    }

    public void setSubDept(String subDept) {
        SubDept = subDept;
    }


    public float getLinkQty() {
        return LinkQty;
    }

    public void setLinkQty(float linkQty) {
        LinkQty = linkQty;
    }

    public String getDEBDeal() {
        return DEBDeal;
    }

    public void setDEBDeal(String DEBDeal) {
        this.DEBDeal = DEBDeal;
    }


    public String getSellBelow() {
        return SellBelow;
    }

    public void setSellBelow(String sellBelow) {
        SellBelow = sellBelow;
    }

    public String getTrueMiscItem() {
        return TrueMiscItem;
    }

    public void setTrueMiscItem(String trueMiscItem) {
        TrueMiscItem = trueMiscItem;
    }


    public float getIncl01() {
        return Incl01;
    }

    public void setIncl01(float Incl01) {
        this.Incl01 = Incl01;
    }

    public float getExcl01() {
        return Excl01;
    }

    public void setExcl01(float Excl01) {
        this.Excl01 = Excl01;
    }

    public float getPrice01() {
        return Price01;
    }

    public void setPrice01(float Price01) {
        this.Price01 = Price01;
    }


    public String getSaleGroup() {
        return SaleGroup;
    }

    public void setSaleGroup(String saleGroup) {
        SaleGroup = saleGroup;
    }

    public float getDIMENSIONS() {
        return DIMENSIONS;
    }

    public void setDIMENSIONS(float DIMENSIONS) {
        this.DIMENSIONS = DIMENSIONS;
    }


    public String getDRCR() {
        return DRCR;
    }

    public void setDRCR(String DRCR) {
        this.DRCR = DRCR;
    }


    public float getSQMBOX() {
        return SQMBOX;
    }

    public void setSQMBOX(float SQMBOX) {
        this.SQMBOX = SQMBOX;
    }


    public String getTILESIZE() {
        return TILESIZE;
    }

    public void setTILESIZE(String TILESIZE) {
        this.TILESIZE = TILESIZE;
    }


    public String getTILEGRADE() {
        return TILEGRADE;
    }

    public void setTILEGRADE(String TILEGRADE) {
        this.TILEGRADE = TILEGRADE;
    }


    public int getNOOFBOX() {
        return NOOFBOX;
    }

    public void setNOOFBOX(int NOOFBOX) {
        this.NOOFBOX = NOOFBOX;
    }


    public float getCASES() {
        return CASES;
    }

    public void setCASES(float CASES) {
        this.CASES = CASES;
    }


    public float getPALETTES() {
        return PALETTES;
    }

    public void setPALETTES(float PALETTES) {
        this.PALETTES = PALETTES;
    }


    public float getWEIGHT() {
        return WEIGHT;
    }

    public void setWEIGHT(float WEIGHT) {
        this.WEIGHT = WEIGHT;
    }

    public float getLineWEIGHT() {
        return LineWEIGHT;
    }

    public void setLineWEIGHT(float LineWEIGHT) {
        this.LineWEIGHT = LineWEIGHT;
    }

    public String getSerialTrack() {
        return SerialTrack;
    }

    public void setSerialTrack(String SerialTrack) {
        this.SerialTrack = SerialTrack;
    }


    public String getVariant() {
        return Variant;
    }

    public void setVariant(String variant) {
        Variant = variant;
    }


    public int getSerialCount() {
        return SerialCount;
    }

    public void setSerialCount(int SerialCount) {
        this.SerialCount = SerialCount;
    }


    public int getSplitQty() {
        return SplitQty;
    }

    public void setSplitQty(int SplitQty) {
        this.SplitQty = SplitQty;
    }

    public int getSplitUnits() {
        return SplitUnits;
    }

    public void setSplitUnits(int SplitUnits) {
        this.SplitUnits = SplitUnits;
    }

    public float getSplitPriceExcl() {
        return SplitPriceExcl;
    }

    public void setSplitPriceExcl(float SplitPriceExcl) {
        this.SplitPriceExcl = SplitPriceExcl;
    }

    public float getSplitPriceIncl() {
        return SplitPriceIncl;
    }

    public void setSplitPriceIncl(float SplitPriceIncl) {
        this.SplitPriceIncl = SplitPriceIncl;
    }

    /**
     * Declared after the methods that use them. A field's position in the class body does not
     * change its initialization, so both are zero until set.
     */
    private float SplitPriceExcl, SplitPriceIncl;

    public float getPickQty() {
        return PickQty;
    }

    public void setPickQty(float PickQty) {
        this.PickQty = PickQty;
    }


    public int getPickBox() {
        return PickBox;
    }

    public void setPickBox(int PickBox) {
        this.PickBox = PickBox;
    }

    public float getOnHand() {
        return onHand;
    }

    public void setOnHand(float onHand) {
        this.onHand = onHand;
    }


    public String getNegativeQty() {
        return NegativeQty;
    }

    public void setNegativeQty(String negativeQty) {
        NegativeQty = negativeQty;
    }

    public String getDEBDealUser() {
        return DEBDealUser;
    }

    public String getFreeStockCode() {
        return FreeStockCode;
    }

    public void setFreeStockCode(String freeStockCode) {
        FreeStockCode = freeStockCode;
    }

    public String getFreeLinkCode() {
        return FreeLinkCode;
    }

    public void setFreeLinkCode(String freeLinkCode) {
        FreeLinkCode = freeLinkCode;
    }

    public String getFreeDescription01() {
        return FreeDescription01;
    }

    public void setFreeDescription01(String freeDescription01) {
        FreeDescription01 = freeDescription01;
    }

    public float getFreeStockQty() {
        return FreeStockQty;
    }

    public void setFreeStockQty(float freeStockQty) {
        FreeStockQty = freeStockQty;
    }


    public float getFreePerQty() {
        return FreePerQty;
    }

    public void setFreePerQty(float freePerQty) {
        FreePerQty = freePerQty;
    }

    public String getBinLocation() {
        return BinLocation;
    }

    public void setBinLocation(String BinLocation) {
        this.BinLocation = BinLocation;
    }


    public float getRebAvgAmnt() {
        return RebAvgAmnt;
    }

    public void setRebAvgAmnt(float rebAvgAmnt) {
        RebAvgAmnt = rebAvgAmnt;
    }

    public int getDispatchBox() {
        return DispatchBox;
    }

    public void setDispatchBox(int DispatchBox) {
        this.DispatchBox = DispatchBox;
    }

    public String getDispatchBranch() {
        return DispatchBranch;
    }

    public void setDispatchBranch(String DispatchBranch) {
        this.DispatchBranch = DispatchBranch;
    }


    public float getQTYBalance() {
        return QTYBalance;
    }

    /**
     * Stored as given. No relation to QTYRETURNED or Quantity is kept by this class.
     */
    public void setQTYBalance(float QTYBalance) {
        this.QTYBalance = QTYBalance;
    }

    public float getQTYRETURNED() {
        return QTYRETURNED;
    }

    public void setQTYRETURNED(float QTYRETURNED) {
        this.QTYRETURNED = QTYRETURNED;
    }

    public String getSUPERVISOR() {
        return SUPERVISOR;
    }

    public void setSUPERVISOR(String SUPERVISOR) {
        this.SUPERVISOR = SUPERVISOR;
    }


    public String getSupervisor2() {
        return Supervisor2;
    }

    public void setSupervisor2(String supervisor2) {
        Supervisor2 = supervisor2;
    }


    public String getBaseType() {
        return BaseType;
    }

    public void setBaseType(String baseType) {
        BaseType = baseType;
    }


    public String getBaseRef() {
        return BaseRef;
    }

    public void setBaseRef(String baseRef) {
        BaseRef = baseRef;
    }


    public String getBasePriceCode() {
        return BasePriceCode;
    }

    public void setBasePriceCode(String basePriceCode) {
        BasePriceCode = basePriceCode;
    }


    public float getBasePrice() {
        return BasePrice;
    }

    public void setBasePrice(float basePrice) {
        BasePrice = basePrice;
    }


    public String getChangeSelling() {
        return ChangeSelling;
    }

    public void setChangeSelling(String changeSelling) {
        ChangeSelling = changeSelling;
    }


    public float getDebDealIncl() {
        return DebDealIncl;
    }

    public void setDebDealIncl(float debDealIncl) {
        DebDealIncl = debDealIncl;
    }

    public float getDebDealExcl() {
        return DebDealExcl;
    }

    public void setDebDealExcl(float debDealExcl) {
        DebDealExcl = debDealExcl;
    }


    public String getAuthoriseCode() {
        return AuthoriseCode;
    }

    public void setAuthoriseCode(String authoriseCode) {
        AuthoriseCode = authoriseCode;
    }


    public String getCO() {
        return CO;
    }

    public void setCO(String CO) {
        this.CO = CO;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }


    /**
     * Starts at 0.0F and is independent of SplitQty and SplitUnits, which are ints. No setter
     * keeps the three consistent.
     */
    public float getSplitRemQty() {
        return SplitRemQty;
    }

    public void setSplitRemQty(float splitRemQty) {
        SplitRemQty = splitRemQty;
    }


    public String getPriceChange() {
        return PriceChange;
    }

    public void setPriceChange(String priceChange) {
        PriceChange = priceChange;
    }


    public float getVarPromCount() {
        return VarPromCount;
    }

    public void setVarPromCount(float varPromCount) {
        VarPromCount = varPromCount;
    }


    public float getVarPromMulti() {
        return VarPromMulti;
    }

    public void setVarPromMulti(float varPromMulti) {
        VarPromMulti = varPromMulti;
    }


    /**
     * OldIncl, OldExcl and OldPrice are not filled automatically when Incl, Excl or Price change.
     * A caller that wants the previous value kept must copy it here before calling the new-price
     * setter.
     */
    public float getOldIncl() {
        return OldIncl;
    }

    public void setOldIncl(float oldIncl) {
        OldIncl = oldIncl;
    }

    public float getOldExcl() {
        return OldExcl;
    }

    public void setOldExcl(float oldExcl) {
        OldExcl = oldExcl;
    }

    public float getOldPrice() {
        return OldPrice;
    }

    public void setOldPrice(float oldPrice) {
        OldPrice = oldPrice;
    }


    public int getOrdItemUnits() {
        return OrdItemUnits;
    }

    public void setOrdItemUnits(int ordItemUnits) {
        OrdItemUnits = ordItemUnits;
    }


    public String getKitFunction() {
        return KitFunction;
    }


    public void setKitFunction(String kitFunction) {
        KitFunction = kitFunction;
    }


    /**
     * onAvailable is its own stored field. It is not computed from onHand, onLaybye or onDispatch,
     * so all four are set separately.
     */
    public float getOnAvailable() {
        return onAvailable;
    }

    public void setOnAvailable(float onAvailable) {
        this.onAvailable = onAvailable;
    }


    public float getOnDispatch() {
        return onDispatch;
    }

    public void setOnDispatch(float onDispatch) {
        this.onDispatch = onDispatch;
    }


    public float getOnLaybye() {
        return onLaybye;
    }

    public void setOnLaybye(float onLaybye) {
        this.onLaybye = onLaybye;
    }

    public int getSingles() {
        return Singles;
    }

    public void setSingles(int singles) {
        Singles = singles;
    }


    public String getScaleItem() {
        return ScaleItem;
    }

    public void setScaleItem(String scaleItem) {
        ScaleItem = scaleItem;
    }

    public String getScaleType() {
        return ScaleType;
    }

    public void setScaleType(String scaleType) {
        ScaleType = scaleType;
    }


    public float getScaleValue() {
        return ScaleValue;
    }


    public void setScaleValue(float scaleValue) {
        ScaleValue = scaleValue;
    }


    public String getScaleLine() {
        return ScaleLine;
    }


    public void setScaleLine(String scaleLine) {
        ScaleLine = scaleLine;
    }

    /**
     * Returns "Y" for a new item until setEditable is called.
     */
    public String getEditable() {
        return Editable;
    }

    public void setEditable(String editable) {
        Editable = editable;
    }


    /**
     * equals and hashCode read the kit stock code through this getter rather than the field, so
     * both use the same value this method returns.
     */
    public String getKitStockCode() {
        return KitStockCode;
    }

    public void setKitStockCode(String kitStockCode) {
        KitStockCode = kitStockCode;
    }


    /**
     * Like the kit stock code, this value is part of item identity for equals and hashCode.
     */
    public String getKitLinkCode() {
        return KitLinkCode;
    }

    public void setKitLinkCode(String kitLinkCode) {
        KitLinkCode = kitLinkCode;
    }

    /**
     * No check keeps PromoFromQty at or below PromoToQty, and neither value is compared with
     * Quantity here.
     */
    public float getPromoFromQty() {
        return PromoFromQty;
    }

    public void setPromoFromQty(float PromoFromQty) {
        this.PromoFromQty = PromoFromQty;
    }

    public float getPromoToQty() {
        return PromoToQty;
    }

    public void setPromoToQty(float PromoToQty) {
        this.PromoToQty = PromoToQty;
    }

    /**
     * Starts at 9999999.0F and is separate from MaxQuantity. Setting one leaves the other
     * unchanged.
     */
    public float getPromoMaxQuantity() {
        return PromoMaxQuantity;
    }

    public void setPromoMaxQuantity(float PromoMaxQuantity) {
        this.PromoMaxQuantity = PromoMaxQuantity;
    }

    /**
     * CustomVATRate is stored apart from VATRate and VATCode. Nothing in this class chooses
     * between them or feeds either one into LineVAT.
     */
    public float getCustomVATRate() { return CustomVATRate;  }

    public void setCustomVATRate(float customVATRate) {
        CustomVATRate = customVATRate;
    }
}
