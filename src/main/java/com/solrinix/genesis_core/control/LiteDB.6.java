package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.STKAltBarcodes;
import com.solrinix.genesis_core.model.StkMaster;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one SQLiteDatabase handle. Every method catches its own exceptions and prints them, so
 * callers see null, an empty list, false or no effect rather than an error.
 */
public class LiteDB {
	private SQLiteDatabase database;

	//Alt Barcode
	public void updateSTKAlt(STKAltBarcodes my){
		try{
			// The database is reopened when the handle is null, closed, or already locked by this
			// thread.
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}

			if(my!=null){
				if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
					open();
				}

				// An existing row with these keys is updated; otherwise a new row is inserted.
				if(checkSTKAlt(my)){
					ContentValues values = new ContentValues();
					values.put("_co", my.Branch);//COMPANY
					values.put("_branch", my.CO);//BRANCH
					values.put("_DESCRIPTION1", my.DESCRIPTION1);
					values.put("_BARCODE", my.BARCODE);
					values.put("_STOCKCODE", my.STOCKCODE);
					values.put("_LINKCODE", my.LINKCODE);     

					// A row is changed only when all five key columns match; the number of changed
					// rows is returned by update.
					long id = database.update("my_barcodes", values, "_BARCODE=? AND " +
							"_co=? AND " +
							"_branch=? AND " +
							"_STOCKCODE=? AND " +
							"_LINKCODE=? ",
							new String[]{String.valueOf(my.BARCODE), String.valueOf(my.CO),
									String.valueOf(my.Branch), String.valueOf(my.STOCKCODE),
									String.valueOf(my.LINKCODE)});
				}else{
					//Insert
					createSTKAlt(my);
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}  

	/**
	 * The cursor must be on a row and must include all six mapped columns; _recid is selected by
	 * the queries but not copied into the model.
	 */
	private STKAltBarcodes cursorToSTKAlt(Cursor cursor) {
		STKAltBarcodes my = new STKAltBarcodes();

		my.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
		my.CO = cursor.getString(cursor.getColumnIndex("_co"));
		my.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
		my.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
		my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
		my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));        
		return my;
	} 

	private final String[] allTempStockAlt = { "_recid","_STOCKCODE","_LINKCODE","_co", "_branch", "_BARCODE", "_DESCRIPTION1" };
	
	/**
	 * Returns the first matching row by ascending _recid, or null when nothing matches or the
	 * query fails.
	 */
	public STKAltBarcodes getSTKAlt(String Barcode,String CO,String Branch) {
		STKAltBarcodes list = null;

		try{    	
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}

			// String.valueOf on a null argument yields the text "null", so a null key matches rows
			// holding that literal text, never SQL NULL.
			Cursor cursor = database.query("my_barcodes",
					allTempStockAlt, "_BARCODE=? AND " +
							"_co=? AND " +
							"_branch=?",
							new String[]{String.valueOf(Barcode), String.valueOf(CO), String.valueOf(Branch)},
							null, null, "_recid ASC");

			// On an empty result moveToFirst leaves the cursor after the last row, so the check
			// below returns null instead of reading.
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				list = cursorToSTKAlt(cursor);
				cursor.moveToNext();
			}

			cursor.close();

		}catch(Exception ex){
			ex.printStackTrace();
		} 

		return list;
	}
	
	/**
	 * Returns every row for this stock and link code in the company and branch, oldest _recid
	 * first; the list is empty on no match or failure.
	 */
	public List<STKAltBarcodes> getSTKAlts(String StockCode,String Linkcode,String CO,String Branch) {
		List<STKAltBarcodes> list = new ArrayList<STKAltBarcodes>();

		try{    	
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}

			Cursor cursor = database.query("my_barcodes",
					allTempStockAlt, "_STOCKCODE=? AND " +
							"_LINKCODE=? AND " +
							"_co=? AND " +
							"_branch=?",
							new String[]{String.valueOf(StockCode), String.valueOf(Linkcode),
									String.valueOf(CO), String.valueOf(Branch)},
							null, null, "_recid ASC");

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				STKAltBarcodes comment = cursorToSTKAlt(cursor);
				list.add(comment);
				cursor.moveToNext();
			}

			cursor.close();

		}catch(Exception ex){
			ex.printStackTrace();
		} 

		return list;
	} 
	
	/**
	 * Each entry is "STOCKCODE,LINKCODE,BARCODE", e.g. stock A100, link L1, barcode 6001234 gives
	 * "A100,L1,6001234". Values are joined as they are, so a null field appears as "null".
	 */
	public String[] getBarcodes(String CO,String Branch) {
		List<String> list = new ArrayList<String>();

		try{    	
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}

			Cursor cursor = database.query("my_barcodes",
					allTempStockAlt, "_co=? AND " +
							"_branch=?",
							new String[]{String.valueOf(CO), String.valueOf(Branch)},
							null, null, "_recid ASC");

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				STKAltBarcodes comment = cursorToSTKAlt(cursor);
				list.add(""+comment.STOCKCODE+","+comment.LINKCODE+","+comment.BARCODE);
				cursor.moveToNext();
			}

			cursor.close();

		}catch(Exception ex){
			ex.printStackTrace();
		} 

		// The array is sized to the list, so toArray fills and returns this same array; it is
		// empty when the query fails.
		String[] res=new String[list.size()];
		
		return list.toArray(res);
	}
	
	//Master    
	public void clearSTKMaster_(){
		try{    	
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}
			database.delete("my_stock", null, null);      
		}catch(Exception ex){
			ex.printStackTrace();
		} 
	} 
	
	
	/**
	 * Returns true only when at least one my_stock row matches all five key columns. A null
	 * argument or any failure, including a null key field, gives false.
	 */
	private boolean checkSTKMaster(StkMaster my) {
		boolean Result=false;
		try{
			if(my!=null){
				if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
					open();
				}
				// The key values are built into the SQL text as quoted literals, with each single
				// quote doubled so a value like O'Neil stays inside its literal.
				Cursor cursor=database.query("my_stock",allTempStockAlt,"_BARCODE='"+my.Barcode.replace("'", "''")+"' AND " +
						"_co='"+my.CO.replace("'", "''")+"' AND " +
						"_branch='"+my.Branch.replace("'", "''")+"' AND " +
						"_STOCKCODE='"+my.StockCode.replace("'", "''")+"' AND " +
						"_LINKCODE='"+my.LinkCode.replace("'", "''")+"' ", null, null, null, null);
	
				if(cursor.getCount()>0){
					Result=true;
				}
				cursor.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	
		return Result;
	}
	
	
	/**
	 * Returns true only when insert gives a positive row id; insert returns -1 on failure, and a
	 * null argument also gives false.
	 */
	private boolean createSTKMaster(StkMaster my) {
		boolean res=false;
		try{
			if(my!=null){
				if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
					open();
				}
	
				ContentValues values = new ContentValues();
				values.put("_co", my.Branch);//COMPANY
				values.put("_branch", my.CO);//BRANCH
				values.put("_DESCRIPTION1", my.Description1.replace("'", "''"));
				values.put("_DESCRIPTION2", my.Description2.replace("'", "''"));
				values.put("_BARCODE", my.Barcode.replace("'", "''"));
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
				
				long insertId = database.insert("my_stock", null, values);
				if(insertId>0){
					res=true;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	
		return res;
	} 

	
	/**
	 * Inserts the whole list into my_stock in one transaction. Unlike the other methods it reopens
	 * only when the handle is null or closed.
	 */
	public void createSTKMaster(List<StkMaster> list){
		try{
			if(database==null || !database.isOpen()){
				open();
			}

			// All inserts up to setTransactionSuccessful commit as one unit; an empty list begins
			// and commits a transaction with no rows.
			database.beginTransaction();

			for (StkMaster my : list) {

				ContentValues values = new ContentValues();
				values.put("_co", my.Branch);//COMPANY
				values.put("_branch", my.CO);//BRANCH
				values.put("_DESCRIPTION1", my.Description1.replace("'", "''"));
				values.put("_DESCRIPTION2", my.Description2.replace("'", "''"));
				values.put("_BARCODE", my.Barcode.replace("'", "''"));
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

				// A failed insert returns -1 without throwing, so the loop goes on and the rows
				// that did insert still commit.
				database.insert("my_stock", null, values);
			} 

			// setTransactionSuccessful must come before endTransaction; ending a transaction
			// without it rolls back every insert from this batch.
			database.setTransactionSuccessful();
			database.endTransaction();
		}catch(Exception ex){
			ex.printStackTrace();
		}

	}
	
	
}
