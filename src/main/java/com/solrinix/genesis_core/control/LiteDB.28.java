package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.PROMO_COMBO_PRICE;
import com.solrinix.genesis_core.model.PROMO_CONTRACT_SUPPLIER;
import java.util.ArrayList;
import java.util.List;

public class LiteDB {
	
	private SQLiteDatabase database;
	
	// <editor-fold defaultstate="collapsed" desc="Empty And Queries Data">
	
	public boolean clearPROMO_COMBO_PRICE() {
		int res = 0;
		try {
			// Every method reopens the connection when it is missing or closed before using it, so
			// callers need not open it first.
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			// A null where-clause deletes every row and returns the count, so this returns false
			// both on error and when the table was already empty.
			res = database.delete("SysComboPrices", null, null);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res > 0;
	}
	
	public boolean checkPROMO_COMBO_PRICE(PROMO_COMBO_PRICE my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				// True only when at least one row matches all four keys. A null argument or any
				// exception gives false.
				Cursor cursor = database.query("SysComboPrices", allCombos, "(_VARIANTCODE=?) AND ("
						+ "_STOCKCODE=? AND _LINKCODE=?) AND COLUMN_COMBONO"
						+ "=? ", new String[] {String.valueOf(my.VARIANTCODE), String.valueOf(my.STOCKCODE),
						String.valueOf(my.LINKCODE), String.valueOf(my.COMBONO)}, null, null, null);
				if (cursor.getCount() > 0) {
					res = true;
				}
				cursor.close();
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	public boolean createPROMO_COMBO_PRICE(PROMO_COMBO_PRICE my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_VARIANTCODE", my.VARIANTCODE);
				values.put("COLUMN_COMBONO", my.COMBONO);
				values.put("_STATUS", my.STATUS);
				values.put("_co", my.CO);
				values.put("_branch", my.BRANCH);
				values.put("_STOCKCODE", my.STOCKCODE);
				values.put("_LINKCODE", my.LINKCODE);
				values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
				values.put("_QUANTITY", my.QUANTITY);
				values.put("COLUMN_GRIDQTY", my.GRIDQTY);
				values.put("_SELLEXCL", my.SELLEXCL);
				values.put("_SELLINCL", my.SELLINCL);
				values.put("_COSTEXCL", my.COSTEXCL);
				values.put("_COSTINCL", my.COSTINCL);
				values.put("COLUMN_TOTCOSTEXCL", my.TOTCOSTEXCL);
				values.put("COLUMN_TOTCOSTINCL", my.TOTCOSTINCL);
				values.put("_TOTALEXCL", my.TOTALEXCL);
				values.put("_TOTALINCL", my.TOTALINCL);
				values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
				values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
				values.put("COLUMN_PERCOFTOTAL", my.PERCOFTOTAL);
				values.put("_DTODATE", my.DTODATE);
				values.put("_DTOTIME", my.DTOTIME);
				values.put("_DTOUSER", my.DTOUSER);
				values.put("_DTOMACID", my.DTOMACID);
				long insertId = database.insert("SysComboPrices", null, values);
				// SQLiteDatabase.insert returns -1 on failure, and row ids start at 1, so only a
				// real insert sets true. There is no duplicate check; call checkPROMO_COMBO_PRICE
				// first to avoid a second row with the same keys.
				if (insertId > 0) {
					res = true;
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	public void createPROMO_COMBO_PRICE(List<PROMO_COMBO_PRICE> data) {
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			// One transaction for the whole list, so the rows become visible together once
			// setTransactionSuccessful and endTransaction run.
			database.beginTransaction();
			for (PROMO_COMBO_PRICE my : data) {
				// Per-row catch: a row that throws is skipped and the rest of the list is still
				// inserted and committed.
				try {
					ContentValues values = new ContentValues();
					values.put("_VARIANTCODE", my.VARIANTCODE);
					values.put("COLUMN_COMBONO", my.COMBONO);
					values.put("_STATUS", my.STATUS);
					values.put("_co", my.CO);
					values.put("_branch", my.BRANCH);
					values.put("_STOCKCODE", my.STOCKCODE);
					values.put("_LINKCODE", my.LINKCODE);
					values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
					values.put("_QUANTITY", my.QUANTITY);
					values.put("COLUMN_GRIDQTY", my.GRIDQTY);
					values.put("_SELLEXCL", my.SELLEXCL);
					values.put("_SELLINCL", my.SELLINCL);
					values.put("_COSTEXCL", my.COSTEXCL);
					values.put("_COSTINCL", my.COSTINCL);
					values.put("COLUMN_TOTCOSTEXCL", my.TOTCOSTEXCL);
					values.put("COLUMN_TOTCOSTINCL", my.TOTCOSTINCL);
					values.put("_TOTALEXCL", my.TOTALEXCL);
					values.put("_TOTALINCL", my.TOTALINCL);
					values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
					values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
					values.put("COLUMN_PERCOFTOTAL", my.PERCOFTOTAL);
					values.put("_DTODATE", my.DTODATE);
					values.put("_DTOTIME", my.DTOTIME);
					values.put("_DTOUSER", my.DTOUSER);
					values.put("_DTOMACID", my.DTOMACID);
					// The insert result is not checked, so a row the database rejects without
					// throwing is dropped silently.
					database.insert("SysComboPrices", null, values);
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public boolean updatePROMO_COMBO_PRICE(PROMO_COMBO_PRICE my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				// Upsert: an existing row with the same variant, stock code, link code and combo
				// number is overwritten, otherwise a new row is inserted and that insert's result
				// is returned.
				if (checkPROMO_COMBO_PRICE(my)) {
					ContentValues values = new ContentValues();
					values.put("_VARIANTCODE", my.VARIANTCODE);
					values.put("COLUMN_COMBONO", my.COMBONO);
					values.put("_co", my.CO);
					values.put("_STATUS", my.STATUS);
					values.put("_branch", my.BRANCH);
					values.put("_STOCKCODE", my.STOCKCODE);
					values.put("_LINKCODE", my.LINKCODE);
					values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
					values.put("_QUANTITY", my.QUANTITY);
					values.put("COLUMN_GRIDQTY", my.GRIDQTY);
					values.put("_SELLEXCL", my.SELLEXCL);
					values.put("_SELLINCL", my.SELLINCL);
					values.put("_COSTEXCL", my.COSTEXCL);
					values.put("_COSTINCL", my.COSTINCL);
					values.put("COLUMN_TOTCOSTEXCL", my.TOTCOSTEXCL);
					values.put("COLUMN_TOTCOSTINCL", my.TOTCOSTINCL);
					values.put("_TOTALEXCL", my.TOTALEXCL);
					values.put("_TOTALINCL", my.TOTALINCL);
					values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
					values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
					values.put("COLUMN_PERCOFTOTAL", my.PERCOFTOTAL);
					values.put("_DTODATE", my.DTODATE);
					values.put("_DTOTIME", my.DTOTIME);
					values.put("_DTOUSER", my.DTOUSER);
					values.put("_DTOMACID", my.DTOMACID);
					// Same four-key filter as checkPROMO_COMBO_PRICE, so a row found there is the
					// one updated here; change both together. The key columns are written back
					// with their unchanged values. Success means at least one row changed.
					long updateId = database.update("SysComboPrices", values, "_VARIANTCODE=? AND "
							+ "_STOCKCODE=? AND _LINKCODE=? AND "
							+ "COLUMN_COMBONO=? ", new String[] {String.valueOf(my.VARIANTCODE), String.valueOf(my.STOCKCODE),
							String.valueOf(my.LINKCODE), String.valueOf(my.COMBONO)});
					if (updateId > 0) {
						res = true;
					}
				}
				else {
					res = createPROMO_COMBO_PRICE(my);
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	private PROMO_COMBO_PRICE cursorToPROMO_COMBO_PRICE(Cursor cursor) {
		PROMO_COMBO_PRICE my = new PROMO_COMBO_PRICE();
		// Columns are looked up by name, so the query projection must include every column read
		// here; getColumnIndex gives -1 for a column that is absent.
		my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
		my.VARIANTCODE = cursor.getString(cursor.getColumnIndex("_VARIANTCODE"));
		my.COMBONO = cursor.getString(cursor.getColumnIndex("COLUMN_COMBONO"));
		my.CO = cursor.getString(cursor.getColumnIndex("_co"));
		my.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
		my.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
		my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
		my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
		my.DESCRIPTION = cursor.getString(cursor.getColumnIndex("COLUMN_DESCRIPTION"));
		my.QUANTITY = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
		my.GRIDQTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_GRIDQTY"));
		my.SELLEXCL = cursor.getFloat(cursor.getColumnIndex("_SELLEXCL"));
		my.SELLINCL = cursor.getFloat(cursor.getColumnIndex("_SELLINCL"));
		my.COSTEXCL = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
		my.COSTINCL = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
		my.TOTCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_TOTCOSTEXCL"));
		my.TOTCOSTINCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_TOTCOSTINCL"));
		my.TOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALEXCL"));
		my.TOTALINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALINCL"));
		my.DEFSELLEXCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_DEFSELLEXCL"));
		my.DEFSELLINCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_DEFSELLINCL"));
		my.PERCOFTOTAL = cursor.getFloat(cursor.getColumnIndex("COLUMN_PERCOFTOTAL"));
		my.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
		my.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
		my.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
		my.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
		return my;
	}
	
	public List<PROMO_COMBO_PRICE> getPROMO_COMBO_PRICE() {
		List<PROMO_COMBO_PRICE> list = new ArrayList<PROMO_COMBO_PRICE>();
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor = database.query("SysComboPrices", allCombos, null, null, null, null, null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				PROMO_COMBO_PRICE comment = cursorToPROMO_COMBO_PRICE(cursor);
				list.add(comment);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		// Errors are printed and swallowed; the caller gets whatever rows were read before the
		// failure, possibly an empty list.
		return list;
	}
	
	public List<PROMO_COMBO_PRICE> getPROMO_COMBO_PRICE_SEARCH(String keyword) {
		List<PROMO_COMBO_PRICE> list = new ArrayList<PROMO_COMBO_PRICE>();
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor = database.query("SysComboPrices", allCombos, "COLUMN_DESCRIPTION LIKE ? OR "
					+ "_STOCKCODE LIKE ? ", new String[] {"%" + keyword + "%", "%" + keyword + "%"}, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				PROMO_COMBO_PRICE comment = cursorToPROMO_COMBO_PRICE(cursor);
				list.add(comment);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}
	
	public List<PROMO_COMBO_PRICE> getPROMO_COMBO_PRICE(String ComboNo) {
		List<PROMO_COMBO_PRICE> list = new ArrayList<PROMO_COMBO_PRICE>();
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			// String.valueOf on a null ComboNo gives the text "null", which is then matched
			// literally.
			Cursor cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=?", new String[] {String.valueOf(ComboNo)}, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				PROMO_COMBO_PRICE comment = cursorToPROMO_COMBO_PRICE(cursor);
				list.add(comment);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}
	
	public PROMO_COMBO_PRICE getPROMO_COMBO_PRICE(String ComboNo, String Variant, String StockCode, String LinkCode) {
		PROMO_COMBO_PRICE comment = null;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor;
			// Match on stock and link code when a stock code is given, otherwise on the variant
			if (!StockCode.isEmpty()) {
				cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=? AND _STOCKCODE=?"
					+ " AND _LINKCODE=?", new String[] {String.valueOf(ComboNo), StockCode, String.valueOf(LinkCode)}, null, null, null);
			}
			else {
				cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=? AND _VARIANTCODE=?",
					new String[] {String.valueOf(ComboNo), String.valueOf(Variant)}, null, null, null);
			}
			cursor.moveToFirst();
			// When several rows match, each one overwrites the previous, so the last row returned
			// wins; null when none match.
			while (!cursor.isAfterLast()) {
				comment = cursorToPROMO_COMBO_PRICE(cursor);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return comment;
	}
	
	public PROMO_COMBO_PRICE getPROMO_COMBO_PRICE(String ComboNo, String StockCode, String LinkCode) {
		PROMO_COMBO_PRICE comment = null;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=? AND _STOCKCODE=?"
					+ " AND _LINKCODE=?", new String[] {String.valueOf(ComboNo), String.valueOf(StockCode), String.valueOf(LinkCode)}, null, null, null);
			// Returns the last matching row, or null when none match or the query fails.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				comment = cursorToPROMO_COMBO_PRICE(cursor);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return comment;
	}
	
	public PROMO_COMBO_PRICE getPROMO_COMBO_PRICE(String ComboNo, String Variant) {
		PROMO_COMBO_PRICE comment = null;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=? AND _VARIANTCODE=?",
					new String[] {String.valueOf(ComboNo), String.valueOf(Variant)}, null, null, null);
			// Returns the last row for this combo and variant, or null when none match or the
			// query fails.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				comment = cursorToPROMO_COMBO_PRICE(cursor);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return comment;
	}
	
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Operations PROMO_CONTRACT_SUPPLIER">
	
	public boolean clearPROMO_CONTRACT_SUPPLIER() {
		int res = 0;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			// Deletes every row; returns false on error and also when the table had no rows.
			res = database.delete("SysContactSuppliers", null, null);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res > 0;
	}
	
	public boolean checkPROMO_CONTRACT_SUPPLIER(PROMO_CONTRACT_SUPPLIER my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				if (database == null || (database != null && !database.isOpen())) {
					open();
				}
				// A match needs CPRNO, account, co and branch all equal; null fields are compared
				// as the text "null".
				Cursor cursor = database.query("SysContactSuppliers", allTABLE_PROMO_CONTRACT_SUPPLIER, "_CPRNO=? AND "
						+ "_ACCOUNT=? AND _co=? AND _branch=? ", new String[] {String.valueOf(my.CPRNO),
						String.valueOf(my.ACCOUNT), String.valueOf(my.CO), String.valueOf(my.BRANCH)},
						null, null, null);
				if (cursor.getCount() > 0) {
					res = true;
				}
				cursor.close();
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	public boolean createPROMO_CONTRACT_SUPPLIER(PROMO_CONTRACT_SUPPLIER my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_CPRNO", my.CPRNO);
				values.put("_co", my.CO);
				values.put("_branch", my.BRANCH);
				values.put("_ACCOUNT", my.ACCOUNT);
				values.put("_PRICECODE", my.PRICECODE);
				values.put("COLUMN_COSTPLUS", my.COSTPLUS);
				values.put("COLUMN_COSTPLUSF", my.COSTPLUSF);
				values.put("COLUMN_SELLPLUS", my.SELLPLUS);
				values.put("COLUMN_SELLMINUS", my.SELLMINUS);
				values.put("COLUMN_ALLOWPROMO", my.ALLOWPROMO);
				values.put("COLUMN_EXCLUDEACC", my.EXCLUDEACC);
				values.put("COLUMN_EXCLUDETENDER", my.EXCLUDETENDER);
				values.put("COLUMN_SELLMINUSPROMO", my.SELLMINUSPROMO);
				values.put("COLUMN_SELLPLUSPROMO", my.SELLPLUSPROMO);
				values.put("_DISCOUNT", my.DISCOUNT);
				values.put("COLUMN_FORCEPRICE", my.FORCEPRICE);
				values.put("_PriceRule", my.PriceRule);
				values.put("COLUMN_CPRTYPE", my.CPRTYPE);
				
				values.put("_DTODATE", my.DTODATE);
				values.put("_DTOTIME", my.DTOTIME);
				values.put("_DTOUSER", my.DTOUSER);
				values.put("_DTOMACID", my.DTOMACID);
				// Inserts without checking for an existing row with the same CPRNO, account, co
				// and branch; -1 from insert means failure.
				long insertId = database.insert("SysContactSuppliers", null, values);
				if (insertId > 0) {
					res = true;
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	// </editor-fold>
	
}
