package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.StkMaster;
import java.util.ArrayList;
import java.util.List;

public class LiteDB {

    private SQLiteDatabase database;

    /**
     * Writes one stock record to my_stock. Returns true only when the update changed at least one
     * row or createSTKMaster(my) reported success. A null record, a null key field or any
     * exception gives false.
     */
    public boolean updateSTKMaster(StkMaster my){
        boolean res = false;
        try{
            // Calls open() whenever there is no handle, the handle is closed, or this thread
            // already holds the database lock.
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread()) {
                open();
            }
            if (my != null){
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread()) {
                    open();
                }
                // When checkSTKMaster(my) is false, nothing is updated. The record goes to
                // createSTKMaster instead, and its result becomes the return value.
                if (checkSTKMaster(my)){
                    ContentValues values = new ContentValues();
                    String col = null;

                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    // Description1, Description2 and Barcode must be non-null. A null here throws
                    // before any write, which leaves res false.
                    col = my.Description1.replace("'", "''");
                    values.put("_DESCRIPTION1", col);
                    col = my.Description2.replace("'", "''");
                    values.put("_DESCRIPTION2", col);
                    col = my.Barcode.replace("'", "''");
                    values.put("_BARCODE", col);
                    values.put("_STOCKCODE", my.StockCode);
                    values.put("_LINKCODE", my.LinkCode);
                    values.put("_STOCKTYPE", my.StockType);
                    values.put("_VATCODE", my.VatCode);
                    values.put("_VATRATE", my.TaxRate);
                    values.put("_UNITS", my.Units);
                    values.put("_PACKSIZE", my.PackSize);
                    values.put("_SINGLES", my.Singles);
                    values.put("_DeptCode", my.DeptCode);
                    values.put("_SUPPCODE", my.SupplierCode);
                    values.put("_Variant", my.Variant);
                    values.put("_SubDept", my.SubDept);
                    values.put("_WEIGHT", my.Weight);
                    values.put("_Supplier", my.Supplier);
                    values.put("_Category1", my.Category1);
                    values.put("_Category2", my.Category2);
                    values.put("_Category3", my.Category3);
                    values.put("_Category4", my.Category4);
                    values.put("_LinkedSerial", my.LinkedSerial);
                    values.put("_SERIALTRACK", my.SerialTrack);
                    values.put("_QtyDecimal", my.QtyDecimal);
                    values.put("_CostDecimal", my.CostDecimal);
                    values.put("_SellDecimal", my.SellDecimal);
                    values.put("_COSTEXCL", my.CostExcl);
                    values.put("_COSTINCL", my.CostIncl);
                    values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                    values.put("_AVGCOSTINCL", my.AvgCostIncl);
                    values.put("_BUYCOSTEXCL", my.BuyCostExcl);
                    values.put("_BUYCOSTINCL", my.BuyCostIncl);
                    values.put("_REBATEAvgExcl", my.AvgRebateExcl);
                    values.put("_REBATELASTEXCL", my.LastRebateExcl);
                    values.put("_SINGLES", my.Singles);
                    values.put("_PackCase", my.PackCase);
                    values.put("_CasePall", my.CasePall);
                    values.put("_ItemLength", my.ItemLength);
                    values.put("_ItemBreadth", my.ItemBreadth);
                    values.put("_ItemHeight", my.ItemHeight);
                    values.put("_KitFunction", my.KitFunction);
                    values.put("_SeasonCode", my.SeasonCode);
                    values.put("_ChangeSelling", my.ChangeSelling);
                    values.put("_ScaleType", my.ScaleType);
                    values.put("_ScaleItem", my.ScaleItem);
                    values.put("_TILESIZE", my.TileSize);
                    values.put("_TILEGRADE", my.TileGrade);
                    values.put("_MiscGP", my.MiscGP);
                    values.put("_SQMBOX", my.SqmBox);
                    values.put("_Binlocation", my.Binlocation);
                    values.put("_PurchaseItem", my.PurchaseItem);
                    values.put("_SaleItem", my.SaleItem);
                    values.put("_InventoryItem", my.InventoryItem);
                    values.put("_PrintLabel", my.PrintLabel);
                    values.put("_SCTemplate", my.SCTemplate);
                    // The field Category00 is stored in the column _Food. cursorToSTKMaster reads
                    // it back the same way, so both ends must change together.
                    values.put("_Food", my.Category00);
                    values.put("_Descriptions", my.Descriptions);
                    values.put("_KVI", my.KVI);
                    values.put("_DivertCode", my.DivertCode);
                    values.put("_Status", my.Status);
                    values.put("_Manufacturer", my.Manufacturer);
                    values.put("_ForeignBuyCost", my.ForeignBuyCost);
                    values.put("_ForeignCCY", my.ForeignCCY);
                    values.put("_GLSalesAcc", my.GLSalesAcc);
                    values.put("_KitPrint", my.KitPrint);
                    values.put("_KitBuildPer", my.KitBuildPer);
                    values.put("_TDSS", my.TDSS);
                    values.put("_SellBelowCost", my.SellBelowCost);
                    values.put("_Description3", my.Description3);
                    values.put("_DefaultGP", my.DefaultGP);
                    values.put("_AllowReturns", my.AllowReturns);

                    values.put("_KitCostDesc1", my.KitCostDesc1);
                    values.put("_KitCostDesc2", my.KitCostDesc2);
                    values.put("_KitCostDesc3", my.KitCostDesc3);

                    values.put("_KitCost1", my.KitCost1);
                    values.put("_KitCost2", my.KitCost2);
                    values.put("_KitCost3", my.KitCost3);

                    values.put("_KitWastePerc", my.KitWastePerc);

                    values.put("_BinlocMax", my.BinlocMax);
                    values.put("_BinlocRate", my.BinlocRate);

                    values.put("_GLPostGroup", my.GLPostGroup);

                    values.put("_AvgSalesQty", my.AvgSalesQty);

                    values.put("_ScalePrice", my.ScalePrice);

                    values.put("_KitWeightTol", my.KitWeightTol);

                    values.put("_FabricItem", my.FabricItem);

                    values.put("_TileItem", my.TileItem);

                    values.put("_WeightedItem", my.WeightedItem);

                    values.put("_BestBeforeCode", my.BestBeforeCode);

                    values.put("_PalletItem", my.PalletItem);

                    values.put("_SplitCodeItem", my.SplitCodeItem);

                    values.put("_TareWeight", my.TareWeight);

                    values.put("_UNIPin", my.UNIPin);

                    values.put("_KitCostFactor", my.KitCostFactor);

                    values.put("_SellByDays", my.SellByDays);

                    values.put("_DispatchItem", my.DispatchItem);

                    values.put("_DispatchWH", my.DispatchWH);

                    values.put("_ReportingItem", my.ReportingItem);

                    values.put("_DCItem", my.DCItem);

                    values.put("_CustomsGroup", my.CustomsGroup);

                    values.put("_CustomsRate", my.CustomsRate);

                    values.put("_DefaultWH", my.DefaultWH);

                    values.put("_ReOrderType", my.ReOrderType);

                    values.put("_GLExpenseAcc", my.GLExpenseAcc);
                    values.put("_CUSTOM_VATRATE", my.CustomVATRate);

                    // The row is matched on all five of barcode, company, branch, stock code and
                    // link code. If no row matches, nothing is inserted here and res stays false.
                    // A null in any of these five fields throws and also gives false.
                    if (database.update(
                            "my_stock",
                            values,
                            "_BARCODE" + "='" + my.Barcode.replace("'", "''") + "' "
                                    + "AND " + "_co" + "='" + my.CO.replace("'", "''") + "' "
                                    + "AND " + "_branch" + "='" + my.Branch.replace("'", "''") + "' "
                                    + "AND " + "_STOCKCODE" + "='" + my.StockCode.replace("'", "''") + "' "
                                    + "AND " + "_LINKCODE" + "='" + my.LinkCode.replace("'", "''") + "' "
                            , null) > 0
                    ) {
                        res = true;
                    }
                }
                else{
                    res = createSTKMaster(my);
                }

            }
        }
        catch(Exception ex){
            // Every failure is only printed. The caller sees it as a false return.
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Maps the current cursor row to a new StkMaster. Cursor.getColumnIndex returns -1 for a
     * column that is not in the result, and reading index -1 throws. So the projection must
     * contain every column read below. The exception reaches the calling method's catch.
     */
    private StkMaster cursorToSTKMaster(Cursor cursor) {
        StkMaster my = new StkMaster();
        // The cursor must already be positioned on a row. This method never moves it.
        my.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.Description1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        my.Description2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        my.Barcode = cursor.getString(cursor.getColumnIndex("_BARCODE"));
        my.StockType = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
        my.StockCode = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        my.LinkCode = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        my.VatCode = cursor.getString(cursor.getColumnIndex("_VATCODE"));
        my.TaxRate = cursor.getFloat(cursor.getColumnIndex("_VATRATE"));
        my.Units = cursor.getInt(cursor.getColumnIndex("_UNITS"));
        my.PackSize = cursor.getString(cursor.getColumnIndex("_PACKSIZE"));
        my.Singles = cursor.getInt(cursor.getColumnIndex("_SINGLES"));
        my.DeptCode = cursor.getString(cursor.getColumnIndex("_DeptCode"));
        my.SupplierCode = cursor.getString(cursor.getColumnIndex("_SUPPCODE"));
        my.Variant = cursor.getString(cursor.getColumnIndex("_Variant"));
        my.SubDept = cursor.getString(cursor.getColumnIndex("_SubDept"));
        my.Weight = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        my.Supplier = cursor.getString(cursor.getColumnIndex("_Supplier"));
        my.Category1 = cursor.getString(cursor.getColumnIndex("_Category1"));
        my.Category2 = cursor.getString(cursor.getColumnIndex("_Category2"));
        my.Category3 = cursor.getString(cursor.getColumnIndex("_Category3"));
        my.Category4 = cursor.getString(cursor.getColumnIndex("_Category4"));
        my.LinkedSerial = cursor.getString(cursor.getColumnIndex("_LinkedSerial"));
        my.SerialTrack = cursor.getString(cursor.getColumnIndex("_SERIALTRACK"));
        my.QtyDecimal = cursor.getInt(cursor.getColumnIndex("_QtyDecimal"));
        my.CostDecimal = cursor.getInt(cursor.getColumnIndex("_CostDecimal"));
        my.SellDecimal = cursor.getInt(cursor.getColumnIndex("_SellDecimal"));
        my.CostExcl = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
        my.CostIncl = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
        my.AvgCostExcl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
        my.AvgCostIncl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
        my.BuyCostExcl = cursor.getFloat(cursor.getColumnIndex("_BUYCOSTEXCL"));
        my.BuyCostIncl = cursor.getFloat(cursor.getColumnIndex("_BUYCOSTINCL"));
        my.AvgRebateExcl = cursor.getFloat(cursor.getColumnIndex("_REBATEAvgExcl"));
        my.LastRebateExcl = cursor.getFloat(cursor.getColumnIndex("_REBATELASTEXCL"));
        my.Singles = cursor.getInt(cursor.getColumnIndex("_SINGLES"));
        my.PackCase = cursor.getInt(cursor.getColumnIndex("_PackCase"));
        my.CasePall = cursor.getInt(cursor.getColumnIndex("_CasePall"));
        my.ItemLength = cursor.getFloat(cursor.getColumnIndex("_ItemLength"));
        my.ItemBreadth = cursor.getFloat(cursor.getColumnIndex("_ItemBreadth"));
        my.ItemHeight = cursor.getFloat(cursor.getColumnIndex("_ItemHeight"));
        my.KitFunction = cursor.getString(cursor.getColumnIndex("_KitFunction"));
        my.SeasonCode = cursor.getString(cursor.getColumnIndex("_SeasonCode"));
        my.ChangeSelling = cursor.getString(cursor.getColumnIndex("_ChangeSelling"));
        my.ScaleType = cursor.getString(cursor.getColumnIndex("_ScaleType"));
        my.ScaleItem = cursor.getString(cursor.getColumnIndex("_ScaleItem"));
        my.TileSize = cursor.getString(cursor.getColumnIndex("_TILESIZE"));
        my.TileGrade = cursor.getString(cursor.getColumnIndex("_TILEGRADE"));
        my.MiscGP = cursor.getFloat(cursor.getColumnIndex("_MiscGP"));
        my.SqmBox = cursor.getFloat(cursor.getColumnIndex("_SQMBOX"));
        my.Binlocation = cursor.getString(cursor.getColumnIndex("_Binlocation"));
        my.PurchaseItem = cursor.getString(cursor.getColumnIndex("_PurchaseItem"));
        my.SaleItem = cursor.getString(cursor.getColumnIndex("_SaleItem"));
        my.InventoryItem = cursor.getString(cursor.getColumnIndex("_InventoryItem"));
        my.PrintLabel = cursor.getString(cursor.getColumnIndex("_PrintLabel"));
        my.SCTemplate = cursor.getString(cursor.getColumnIndex("_SCTemplate"));
        // The column name differs from the field name here. It mirrors the write in
        // updateSTKMaster.
        my.Category00 = cursor.getString(cursor.getColumnIndex("_Food"));
        my.Descriptions = cursor.getString(cursor.getColumnIndex("_Descriptions"));
        my.KVI = cursor.getString(cursor.getColumnIndex("_KVI"));
        my.DivertCode = cursor.getString(cursor.getColumnIndex("_DivertCode"));
        my.Status = cursor.getString(cursor.getColumnIndex("_Status"));
        my.Manufacturer = cursor.getString(cursor.getColumnIndex("_Manufacturer"));
        my.ForeignBuyCost = cursor.getFloat(cursor.getColumnIndex("_ForeignBuyCost"));
        my.ForeignCCY = cursor.getString(cursor.getColumnIndex("_ForeignCCY"));
        my.GLSalesAcc = cursor.getString(cursor.getColumnIndex("_GLSalesAcc"));
        my.KitPrint = cursor.getString(cursor.getColumnIndex("_KitPrint"));
        my.KitBuildPer = cursor.getInt(cursor.getColumnIndex("_KitBuildPer"));
        my.TDSS = cursor.getString(cursor.getColumnIndex("_TDSS"));
        my.SellBelowCost = cursor.getString(cursor.getColumnIndex("_SellBelowCost"));
        my.Description3 = cursor.getString(cursor.getColumnIndex("_Description3"));
        my.DefaultGP = cursor.getFloat(cursor.getColumnIndex("_DefaultGP"));
        my.AllowReturns = cursor.getString(cursor.getColumnIndex("_AllowReturns"));

        my.KitCostDesc1 = cursor.getString(cursor.getColumnIndex("_KitCostDesc1"));
        my.KitCostDesc2 = cursor.getString(cursor.getColumnIndex("_KitCostDesc2"));
        my.KitCostDesc3 = cursor.getString(cursor.getColumnIndex("_KitCostDesc3"));

        my.KitCost1 = cursor.getFloat(cursor.getColumnIndex("_KitCost1"));
        my.KitCost2 = cursor.getFloat(cursor.getColumnIndex("_KitCost2"));
        my.KitCost3 = cursor.getFloat(cursor.getColumnIndex("_KitCost3"));

        my.KitWastePerc = cursor.getFloat(cursor.getColumnIndex("_KitWastePerc"));

        my.BinlocMax = cursor.getFloat(cursor.getColumnIndex("_BinlocMax"));
        my.BinlocRate = cursor.getFloat(cursor.getColumnIndex("_BinlocRate"));

        my.GLPostGroup = cursor.getString(cursor.getColumnIndex("_GLPostGroup"));

        my.AvgSalesQty = cursor.getFloat(cursor.getColumnIndex("_AvgSalesQty"));

        my.ScalePrice = cursor.getString(cursor.getColumnIndex("_ScalePrice"));
        my.KitWeightTol = cursor.getFloat(cursor.getColumnIndex("_KitWeightTol"));

        my.FabricItem = cursor.getString(cursor.getColumnIndex("_FabricItem"));

        my.TileItem = cursor.getString(cursor.getColumnIndex("_TileItem"));

        my.WeightedItem = cursor.getString(cursor.getColumnIndex("_WeightedItem"));

        my.BestBeforeCode = cursor.getString(cursor.getColumnIndex("_BestBeforeCode"));

        my.SplitCodeItem = cursor.getString(cursor.getColumnIndex("_SplitCodeItem"));

        my.TareWeight = cursor.getFloat(cursor.getColumnIndex("_TareWeight"));

        my.UNIPin = cursor.getString(cursor.getColumnIndex("_UNIPin"));

        my.KitCostFactor = cursor.getFloat(cursor.getColumnIndex("_KitCostFactor"));

        my.SellByDays = cursor.getInt(cursor.getColumnIndex("_SellByDays"));

        my.DispatchItem = cursor.getString(cursor.getColumnIndex("_DispatchItem"));

        my.DispatchWH = cursor.getString(cursor.getColumnIndex("_DispatchWH"));

        my.ReportingItem = cursor.getString(cursor.getColumnIndex("_ReportingItem"));

        my.DCItem = cursor.getString(cursor.getColumnIndex("_DCItem"));

        my.CustomsGroup = cursor.getString(cursor.getColumnIndex("_CustomsGroup"));

        my.CustomsRate = cursor.getFloat(cursor.getColumnIndex("_CustomsRate"));

        my.DefaultWH = cursor.getString(cursor.getColumnIndex("_DefaultWH"));

        my.ReOrderType = cursor.getString(cursor.getColumnIndex("_ReOrderType"));

        my.GLExpenseAcc = cursor.getString(cursor.getColumnIndex("_GLExpenseAcc"));
        my.CustomVATRate= cursor.getFloat(cursor.getColumnIndex("_CUSTOM_VATRATE"));

        try {
            // An empty Barcode is replaced from BARCODE2 when that column is in the result. If
            // Barcode is null, or BARCODE2 is absent, the exception is ignored and Barcode keeps
            // its value.
            if(my.Barcode.isEmpty()) my.Barcode = cursor.getString(cursor.getColumnIndex("BARCODE2"));
        }
        catch(Exception ex){

        }
        return my;
    }

    /**
     * Returns the first row matching stock code, link code, company and branch. Returns null when
     * nothing matches or on any exception.
     */
    public  StkMaster getSTKMaster (String stockode,String linkcode, String CO, String Branch) {
        StkMaster obj = null;
        try {
            if (this.database == null || !this.database.isOpen() || this.database.isDbLockedByCurrentThread()) {
                open();
            }

            // String.valueOf on a null argument yields the text "null", so a null parameter
            // matches only a stored "null" value.
            Cursor cursor = database.query(
                    "my_stock",
                    this.allTempStock,
                    "(" + "_STOCKCODE" + "=? "
                            + " AND " + "_LINKCODE" + "=?)"
                            + " AND " + "_co" + "=?"
                            + " AND " + "_branch" + "=?",
                    new String[]{String.valueOf(stockode), String.valueOf(linkcode),
                            String.valueOf(CO), String.valueOf(Branch)},
                    null, null, null);

            if (cursor != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so obj
                // stays null.
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    obj = cursorToSTKMaster(cursor);
                    cursor.moveToNext();
                }
                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return obj;
    }

    /**
     * Exact lookup within one company and branch. Code is compared against stock code, link code
     * and barcode, and a row matching any of them is returned.
     */
    public List<StkMaster> getSTKMaster(String Code, String CO, String Branch) {
        List<StkMaster> comments = new ArrayList<StkMaster>();
        try {
            if (this.database == null || !this.database.isOpen() || this.database.isDbLockedByCurrentThread()) {
                open();
            }

            // Results are sorted by _DESCRIPTION1 ascending and capped at 100 rows. A code that
            // matches more rows returns only the first 100 in that order.
            Cursor cursor = database.query("my_stock", this.allTempStock,
                    "_co" + "=? "
                            + "AND " + "_branch" + "=? "
                            + "AND (" + "_STOCKCODE" + "=? "
                            + "OR " + "_LINKCODE" + "=? "
                            + "OR " + "_BARCODE" + "=?) ",
                    new String[]{String.valueOf(CO), String.valueOf(Branch),
                            String.valueOf(Code), String.valueOf(Code), String.valueOf(Code)},
                    null, null, "_DESCRIPTION1" + " ASC",
                    "100");

            // An empty result skips the loop and returns an empty list. An exception part way
            // keeps the rows already added.
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    StkMaster comment = cursorToSTKMaster(cursor);
                    comments.add(comment);
                    cursor.moveToNext();
                }
                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return comments;
    }
    /**
     * Prefix search within one company and branch. Matches rows whose stock code, link code,
     * barcode or first description starts with keyword.
     */
    public List<StkMaster> getSTKMasters_START(String keyword, String CO, String Branch) {
        List<StkMaster> comments = new ArrayList<StkMaster>();
        try {
            if (this.database == null || !this.database.isOpen() || this.database.isDbLockedByCurrentThread()) {
                open();
            }

            // For example, keyword "AB" becomes "AB%", which matches "AB12" and "ABC" but not
            // "XAB". A % or _ inside keyword also acts as a wildcard. An empty keyword gives "%",
            // which matches every non-null value in those columns.
            String prefix = keyword + "%";
            // SQLite LIKE ignores case for ASCII letters by default, so "ab" finds "AB12". At most
            // 100 rows are returned, ordered by _DESCRIPTION1.
            Cursor cursor = database.query("my_stock"
                    , this.allTempStock
                    , "_co" + "=? "
                            + "AND " + "_branch" + "=? "
                            + "AND (" + "_STOCKCODE" + " LIKE ? "
                            + "OR " + "_LINKCODE" + " LIKE ? "
                            + "OR " + "_BARCODE" + " LIKE ? "
                            + " OR " + "_DESCRIPTION1" + " LIKE ?) ",
                    new String[]{String.valueOf(CO), String.valueOf(Branch),
                            prefix, prefix, prefix, prefix},
                    null, null, "_DESCRIPTION1" + " ASC",
                    "100");


            // No match, or an exception before the query returns, leaves the list empty. It never
            // returns null.
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    StkMaster comment = cursorToSTKMaster(cursor);
                    comments.add(comment);
                    cursor.moveToNext();
                }
                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return comments;
    }

}
