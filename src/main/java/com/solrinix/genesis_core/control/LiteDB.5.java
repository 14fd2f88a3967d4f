package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.STKAltBarcodes;
import com.solrinix.genesis_core.model.TakeStockFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Local SQLite storage for take-stock summaries, take-stock files, settings and alternate barcodes.
 */
public class LiteDB{

	// Database fields
	private SQLiteDatabase database;

	/**
	 * These formatters are shared by every method. SimpleDateFormat keeps internal state, so calls
	 * must not run on several threads at once.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy/MM/dd");
	private final SimpleDateFormat DTO = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	private final String[] all_Settings = { "_code","_value","_DTO" };
	/**
	 * _recid is included so that cursorToTakeStockFile can fill RecID.
	 */
	private final String[] allTakeStockFile = { "_recid","_CodeType","_code","_PACKSIZE","_DESCRIPTION1" };
	private final String[] allTempStockAlt = { "_recid","_STOCKCODE","_LINKCODE","_co","_branch","_BARCODE","_DESCRIPTION1" };


    private final String[] allTempSTKTakeSummary = {"_recid", "_co", "_branch", "_BATCHNO", "_STOCKCODE", "_DESCRIPTION1", "_LOCALNUMBER"};

	/**
	 * Removes every summary row for one local number within a company and branch.
	 */
	public void deleteSTKTakeSummary(String CO, String Branch, String LocalNo) {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("SSTAKESUMMARY",  "_co=? AND _branch=? AND _LOCALNUMBER=?  ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo)});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as above, but selects rows by batch number instead of local number.
	 */
	public void deleteSTKTakeSummary_Batch(String CO, String Branch, String LocalNo) {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("SSTAKESUMMARY",  "_co=? AND _branch=? AND _BATCHNO=?  ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo)});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkSTKTakeSummary(ComboItem my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				// The match key is subtext3 as company, subtext4 as branch, subtext6 as local
				// number and subtext1 as stock code. String.valueOf turns a null field into the
				// text "null", so such an item only matches rows holding that literal text.
				Cursor cursor2 = database.query("SSTAKESUMMARY", allTempSTKTakeSummary, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _STOCKCODE=? ", new String[]{String.valueOf(my.subtext3), String.valueOf(my.subtext4), String.valueOf(my.subtext6), String.valueOf(my.subtext1)}, null, null, null);
				if(cursor2.getCount() > 0){res = true;}
				cursor2.close();
			}catch (Exception e) {
				e.printStackTrace();
			}}
		return res;}

	private void createSTKTakeSummary(ComboItem my) {
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				ContentValues values = new ContentValues();
				values.put("_co", my.subtext3);
				values.put("_branch", my.subtext4);
				values.put("_BATCHNO", my.subtext5);
				values.put("_STOCKCODE", my.subtext1);
				values.put("_STOCKTYPE", my.subtext2);
				values.put("_DESCRIPTION1", my.title);
				values.put("_LOCALNUMBER", my.subtext6);

				Date x = new Date();
				values.put("_DTODATE", dateFormat.format(x));
				values.put("_DTOTIME", timeFormat.format(x));
				database.insert("SSTAKESUMMARY", null, values);
			}catch (Exception e) {
				e.printStackTrace();
			}}
	}

	/**
	 * Inserts the whole list in one transaction, which commits once for the batch. One Date is
	 * taken before the loop, so every row in a batch gets the same _DTODATE and _DTOTIME. A row
	 * whose insert throws is skipped, and the rest still commit. An empty list commits no rows.
	 */
	public void createSTKTakeSummary(List<ComboItem> list) {
        try {
            if(database == null || !database.isOpen()){open();}
            database.beginTransaction();
            ContentValues values;
            Date x = new java.util.Date();
            for (ComboItem myObj : list) {
                try {
                    values = new ContentValues();
                    values.put("_co", myObj.subtext3);
                    values.put("_branch", myObj.subtext4);
                    values.put("_BATCHNO", myObj.subtext5);
                    values.put("_STOCKCODE", myObj.subtext1);
                    values.put("_STOCKTYPE", myObj.subtext2);
                    values.put("_DESCRIPTION1", myObj.title);
                    values.put("_LOCALNUMBER", myObj.subtext6);

                    values.put("_DTODATE", dateFormat.format(x));
                    values.put("_DTOTIME", timeFormat.format(x));
                    database.insert("SSTAKESUMMARY", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}


	/**
	 * Upsert keyed on company, branch, local number and stock code. A matching row gets every
	 * stored field overwritten and a fresh timestamp. Otherwise a new row is inserted. A null item
	 * does nothing.
	 */
	public void updateSTKTakeSummary(ComboItem my) {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			if(my != null){
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				if(checkSTKTakeSummary(my)){
					ContentValues values = new ContentValues();
					values.put("_co", my.subtext3);
					values.put("_branch", my.subtext4);
					values.put("_BATCHNO", my.subtext5);
					values.put("_STOCKCODE", my.subtext1);
					values.put("_STOCKTYPE", my.subtext2);
					values.put("_DESCRIPTION1", my.title);
					values.put("_LOCALNUMBER", my.subtext6);

					Date x = new Date();
					values.put("_DTODATE", dateFormat.format(x));
					values.put("_DTOTIME", timeFormat.format(x));
					database.update("SSTAKESUMMARY", values, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _STOCKCODE=? ", new String[]{String.valueOf(my.subtext3), String.valueOf(my.subtext4), String.valueOf(my.subtext6), String.valueOf(my.subtext1)});
				}else{
					createSTKTakeSummary(my);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field mapping used throughout this class: subtext1 is the stock code, subtext2 the stock
	 * type, subtext3 the company, subtext4 the branch, subtext5 the batch number, subtext6 the
	 * local number, and title the description.
	 */
	private ComboItem cursorToSTKTakeSummary(Cursor cursor) {
		ComboItem comment = new ComboItem();
		comment.subtext4 = (cursor.getString(cursor.getColumnIndex("_branch")));
		comment.subtext3 = (cursor.getString(cursor.getColumnIndex("_co")));
		comment.subtext5 = (cursor.getString(cursor.getColumnIndex("_BATCHNO")));
		comment.subtext1 = (cursor.getString(cursor.getColumnIndex("_STOCKCODE")));
		comment.subtext2 = (cursor.getString(cursor.getColumnIndex("_STOCKTYPE")));
		comment.title = (cursor.getString(cursor.getColumnIndex("_DESCRIPTION1")));
		comment.subtext6 = (cursor.getString(cursor.getColumnIndex("_LOCALNUMBER")));

		return comment;
	}
	public List<ComboItem> getSTKTakeSummarys_Local(String CO, String Branch, String LocalNO) {
		List<ComboItem> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			// Rows come back newest insert first, by descending _recid.
			Cursor cursor = database.query("SSTAKESUMMARY",	allTempSTKTakeSummary, "_co=? AND _branch=? AND _LOCALNUMBER=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO)}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ComboItem comment = cursorToSTKTakeSummary(cursor);
				list.add(comment);cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return list;
	}

	public List<ComboItem> getSTKTakeSummarys_Batch(String CO, String Branch,
			String BatchNO) {
		List<ComboItem> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			Cursor cursor = database.query("SSTAKESUMMARY",	allTempSTKTakeSummary, "_co=? AND _branch=? AND _BATCHNO=? ",
					new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO)}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ComboItem comment = cursorToSTKTakeSummary(cursor);
				list.add(comment);cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return list;
	}
	public String[] getSTKTakeSummaries(String CO, String Branch) {
		List<String> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			Cursor cursor = database.query("SSTAKESUMMARY",	allTempSTKTakeSummary, "_co=? AND _branch=?  ", new String[]{String.valueOf(CO), String.valueOf(Branch)}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ComboItem comment = cursorToSTKTakeSummary(cursor);
				// Each entry is "stockcode,batchno", so stock code A12 in batch 7 yields "A12,7".
				// Entries run newest first.
				list.add(comment.subtext1+","+comment.subtext5);
				cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// toArray fills the presized array. No rows, or a failed query, gives a zero-length array,
		// never null.
		String[] res = new String[list.size()];
		return list.toArray(res);
	}
	/**
	 * Deletes every take-stock file row.
	 */
	public void clearTakeStockFile() {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("TAKE_STOCK_FILE", null, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void deleteTakeStockFile(String CODE) {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("TAKE_STOCK_FILE",  "_code=?  ", new String[]{String.valueOf(CODE)});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Presence is decided by _code alone, whatever the other fields hold.
	 */
	private boolean checkTakeStockFile(TakeStockFile my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				Cursor cursor2 = database.query("TAKE_STOCK_FILE", allTakeStockFile, "_code=? ", new String[]{String.valueOf(my.CODE)}, null, null, null);
				res = cursor2.getCount() > 0;
				cursor2.close();
			}catch (Exception e) {
				e.printStackTrace();}}
		return res;
	}
	private boolean createTakeStockFile(TakeStockFile my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				ContentValues values = new ContentValues();
				values.put("_code", my.CODE);
				values.put("_CodeType", my.CODETYPE);
				values.put("_DESCRIPTION1", my.DESCRIPTION);
				values.put("_PACKSIZE", my.PACKSIZE);

				Date x = new Date();
				values.put("_DTODATE", dateFormat.format(x));
				values.put("_DTOTIME", timeFormat.format(x));
				// insert returns the new row id, or -1 when the row could not be written, so only
				// a positive id counts as success.
				if(database.insert("TAKE_STOCK_FILE", null, values) > 0){res = true;}
			}catch (Exception e) {
				e.printStackTrace();
			}}
		return res;
	}

	public void createTakeStockFile(List<TakeStockFile> list) {
        try {
            if(database == null || !database.isOpen()){open();}
            database.beginTransaction();
            ContentValues values;
            Date x = new java.util.Date();
            for (TakeStockFile myObj : list) {
                try {
                    values = new ContentValues();

                    values.put("_code", myObj.CODE);
                    values.put("_CodeType", myObj.CODETYPE);
                    values.put("_DESCRIPTION1", myObj.DESCRIPTION);
                    values.put("_PACKSIZE", myObj.PACKSIZE);

                    values.put("_DTODATE", dateFormat.format(x));
                    values.put("_DTOTIME", timeFormat.format(x));
                    database.insert("TAKE_STOCK_FILE", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Upsert keyed on _code alone. Returns true when at least one row was updated or a new row was
	 * inserted. Returns false for a null item or when the write throws.
	 */
	public boolean updateTakeStockFile(TakeStockFile my) {
		boolean res = false;
		if(my != null){
			try {
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				if(checkTakeStockFile(my)){
					ContentValues values = new ContentValues();
					values.put("_code", my.CODE);
					values.put("_CodeType", my.CODETYPE);
					values.put("_DESCRIPTION1", my.DESCRIPTION);
					values.put("_PACKSIZE", my.PACKSIZE);

					Date x = new Date();
					values.put("_DTODATE", dateFormat.format(x));
					values.put("_DTOTIME", timeFormat.format(x));
					// Every row sharing this code is rewritten, not just the first one.
					if(database.update("TAKE_STOCK_FILE", values, "_code=?", new String[]{String.valueOf(my.CODE)}) > 0){res = true;}
				}else{
					res = createTakeStockFile(my);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				res = false;
			}
		}
		return res;
	}

	private TakeStockFile cursorToTakeStockFile(Cursor cursor) {
		TakeStockFile list = new TakeStockFile();
		list.CODE =(cursor.getString(cursor.getColumnIndex("_code")));
		list.CODETYPE =(cursor.getString(cursor.getColumnIndex("_CodeType")));
		list.DESCRIPTION =(cursor.getString(cursor.getColumnIndex("_DESCRIPTION1")));
		list.PACKSIZE =(cursor.getString(cursor.getColumnIndex("_PACKSIZE")));

		list.RecID =(cursor.getInt(cursor.getColumnIndex("_recid")));
		return list;
	}

	/**
	 * Exact code match, newest first. An unknown code gives an empty list.
	 */
	public List<TakeStockFile> getTakeStockFile(String CODE) {
		List<TakeStockFile> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			Cursor cursor = database.query("TAKE_STOCK_FILE",	allTakeStockFile, "_code=?", new String[]{String.valueOf(CODE)}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TakeStockFile comment = cursorToTakeStockFile(cursor);
				list.add(comment);cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return list;
	}
	public List<TakeStockFile> searchTakeStockFile(String CODE) {
		List<TakeStockFile> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			// Substring match on either code or description. LIKE is case-insensitive for ASCII
			// letters, and % or _ typed in the search text act as wildcards. An empty search
			// matches every row with a non-null code or description, and a null search looks for
			// the text "null".
			Cursor cursor = database.query("TAKE_STOCK_FILE",	allTakeStockFile, "_code LIKE ? OR _DESCRIPTION1 LIKE ?  ", new String[]{"%"+CODE+"%", "%"+CODE+"%"}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TakeStockFile comment = cursorToTakeStockFile(cursor);
				list.add(comment);cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return list;
	}
	/**
	 * Returns only the codes of all take-stock file rows, newest first.
	 */
	public String[] getTakeStockFile() {
		List<String> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			Cursor cursor = database.query("TAKE_STOCK_FILE",	allTakeStockFile, null, null, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TakeStockFile comment = cursorToTakeStockFile(cursor);
				list.add(comment.CODE);
				cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		String[] res = new String[list.size()];
		return list.toArray(res);
	}
	//======================== SETTINGS ========================
	public void clearSettings() {
		try{
			if(database == null || !database.isOpen()){open();}
			database.delete("Settings", null, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public boolean checkSetting(int code) {
		boolean res = false;
		try{
			if(database == null || !database.isOpen()){open();}
			// The code is an int, so concatenating it into the clause cannot inject text, and no
			// argument array is needed.
			Cursor cursor2 = database.query("Settings", all_Settings, "_code= "+code+" ", null, null, null, null);
			if(cursor2.getCount() > 0){res = true;}
			cursor2.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return res;
	}

	/**
	 * Inserts unconditionally, so calling it twice for one code stores two rows. Use updateSetting
	 * to replace a value.
	 */
	public boolean createSetting(int code, String value) {
		boolean res = false;
		try{
			if(database == null || !database.isOpen()){open();}
			ContentValues values = new ContentValues();
			values.put("_code", code);
			values.put("_value", value);
			values.put("_DTO", DTO.format(new Date()));
			if(database.insert("Settings", null, values) > 0){res = true;}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Upsert keyed on the setting code. The value is stored with a full "yyyy/MM/dd HH:mm:ss"
	 * stamp in _DTO.
	 */
	public void updateSetting(int code, String value) {
		try{
			if(database == null || !database.isOpen()){open();}
			if(checkSetting(code)){
				ContentValues values = new ContentValues();
				values.put("_value", value);
				values.put("_DTO", DTO.format(new Date()));
				if(database.update("Settings", values, "_code= "+code+" ", null) > 0){}
			}else{
				createSetting(code, value);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Maps each setting code to its value. When two rows share a code, the one read last wins,
	 * because put replaces an existing key. An empty or unreadable table gives an empty map.
	 */
	public SparseArray<String> getSettings() {
		SparseArray<String> list = new SparseArray<>();
		try{
			if(database == null || !database.isOpen()){open();}
			// If open() leaves no database, an empty map is returned instead of querying.
			if(database != null){
			Cursor cursor = database.query("Settings",	all_Settings, null, null, null, null, "_code ASC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.put((cursor.getInt(cursor.getColumnIndex("_code"))),(cursor.getString(cursor.getColumnIndex("_value"))));
				cursor.moveToNext();
			}
			cursor.close();}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	//======================== SETTINGS ========================
	public void clearSTKAlt() {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("my_barcodes", null, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkSTKAlt(STKAltBarcodes my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				// A barcode row counts as present only when all five of barcode, company, branch,
				// stock code and link code match.
				Cursor cursor2 = database.query("my_barcodes", allTempStockAlt, "_BARCODE=? AND _co=? AND _branch=? AND _STOCKCODE=? AND _LINKCODE=? ", new String[]{String.valueOf(my.BARCODE), String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE)}, null, null, null);
				if(cursor2.getCount() > 0){res = true;}
				cursor2.close();
			}catch (Exception e) {
				e.printStackTrace();}}
		return res;
	}

	private boolean createSTKAlt(STKAltBarcodes my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				ContentValues values = new ContentValues();

				values.put("_co", my.Branch);
				values.put("_branch", my.CO);
				values.put("_DESCRIPTION1", my.DESCRIPTION1);
				values.put("_BARCODE", my.BARCODE);
				values.put("_STOCKCODE", my.STOCKCODE);
				values.put("_LINKCODE", my.LINKCODE);

				if(database.insert("my_barcodes", null, values) > 0){res = true;}
			}catch (Exception e) {
				e.printStackTrace();
			}}
		return res;
	}

	/**
	 * Inserts all barcodes in one transaction. A row whose insert throws is skipped, and the rest
	 * still commit. Barcode rows carry no timestamp columns.
	 */
	public void createSTKAlt(List<STKAltBarcodes> list) {
        try {
            if(database == null || !database.isOpen()){open();}
            database.beginTransaction();
            ContentValues values;
            for (STKAltBarcodes myObj : list) {
                try {
                    values = new ContentValues();


                    values.put("_co", myObj.Branch);
                    values.put("_branch", myObj.CO);
                    values.put("_DESCRIPTION1", myObj.DESCRIPTION1);
                    values.put("_BARCODE", myObj.BARCODE);
                    values.put("_STOCKCODE", myObj.STOCKCODE);
                    values.put("_LINKCODE", myObj.LINKCODE);


                    database.insert("my_barcodes", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

}
