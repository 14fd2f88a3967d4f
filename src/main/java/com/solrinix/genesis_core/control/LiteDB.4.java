package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.STKTakeCounts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Local store for stock take pages (SSTAKEPAGE) and counted lines (SSTAKECount). Every public
 * method catches and prints its own exceptions. On failure it returns its default: false, null, an
 * empty or partly filled list, or 0.
 */
public class LiteDB {
    private SQLiteDatabase database;
    /**
     * These formatters are shared by every call on this instance. SimpleDateFormat is not
     * thread-safe, so concurrent calls can garble the stamped _DTODATE and _DTOTIME text. The date
     * pattern gives a four-digit year, then two-digit month and day, separated by slashes.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * 24-hour clock with seconds, e.g. 09:05:07 or 17:30:00.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Projection used for page rows. It has to contain every column cursorToSTKTakePage reads,
     * because getColumnIndex returns -1 for a missing name and the read then throws. The date and
     * time stamps are written but never selected here.
     */
    private final String[] allTempSTKTakePage = { "_recid", "_co","_branch", "_BATCHNO","_PAGENO","_CounterID","_LOCALNUMBER"};

    /**
     * Inserts a page row. The ComboItem slots map as subtext1 to _PAGENO, subtext2 to _co,
     * subtext3 to _branch, subtext4 to _BATCHNO, subtext5 to _CounterID and subtext6 to
     * _LOCALNUMBER. A null item returns false without touching the database.
     */
    private boolean createSTKTakePage(ComboItem my) {
        boolean ret = false;
        if (my!=null) {
            try {
                // open() runs when there is no handle, when it is closed, or when the current
                // thread holds its lock. Otherwise the existing handle is reused. Every method
                // repeats this check before its query.
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
                ContentValues values = new ContentValues();
                values.put("_co", my.subtext2);
                values.put("_branch", my.subtext3);
                values.put("_BATCHNO", my.subtext4);
                values.put("_PAGENO", my.subtext1);
                values.put("_CounterID", my.subtext5);
                values.put("_LOCALNUMBER", my.subtext6);

                Date today = new Date();
                values.put("_DTODATE", dateFormat.format(today));
                values.put("_DTOTIME", timeFormat.format(today));

                // insert returns -1 on failure, so only a positive row id counts as success.
                // _recid is not put, so its value is left to the table.
                long insertID = database.insert("SSTAKEPAGE", null, values);
                if (insertID>0) { ret = true; }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * Update-or-insert for a page. A row is matched on _co, _branch, _LOCALNUMBER, _CounterID and
     * _PAGENO. _BATCHNO is not part of the match, so it is overwritten on the matched rows. When
     * checkSTKTakePage finds nothing, the page is inserted instead.
     */
    public boolean updateSTKTakePage(ComboItem my) {
        boolean ret = false;
        if (my!=null) {
            try {
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
                if (checkSTKTakePage(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.subtext2);
                    values.put("_branch", my.subtext3);
                    values.put("_BATCHNO", my.subtext4);
                    values.put("_PAGENO", my.subtext1);
                    values.put("_CounterID", my.subtext5);
                    values.put("_LOCALNUMBER", my.subtext6);

                    Date today = new Date();
                    values.put("_DTODATE", dateFormat.format(today));
                    values.put("_DTOTIME", timeFormat.format(today));

                    // update returns the number of rows changed. Zero means nothing matched, and
                    // the method then reports false rather than inserting.
                    long updateID = database.update("SSTAKEPAGE", values, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? AND _PAGENO=? ",
                                                    new String[]{String.valueOf(my.subtext2), String.valueOf(my.subtext3),
                                                                 String.valueOf(my.subtext6), String.valueOf(my.subtext5),
                                                                 String.valueOf(my.subtext1)});
                    // True when at least one row was rewritten. Several rows sharing the five key
                    // values are all updated.
                    if (updateID>0) { ret = true; }
                } else {
                    ret = createSTKTakePage(my);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * Reverse of the slot mapping in createSTKTakePage. title also carries _PAGENO, so the item
     * shows its page number.
     */
    private ComboItem cursorToSTKTakePage(Cursor cursor) {
        ComboItem my = new ComboItem();
        my.subtext3 = cursor.getString(cursor.getColumnIndex("_branch"));
        my.subtext2 = cursor.getString(cursor.getColumnIndex("_co"));
        my.subtext4 = cursor.getString(cursor.getColumnIndex("_BATCHNO"));
        my.subtext1 = cursor.getString(cursor.getColumnIndex("_PAGENO"));
        my.subtext5 = cursor.getString(cursor.getColumnIndex("_CounterID"));
        my.subtext6 = cursor.getString(cursor.getColumnIndex("_LOCALNUMBER"));
        my.title = cursor.getString(cursor.getColumnIndex("_PAGENO"));
        return my;
    }
    /**
     * Returns at most one item, or null when nothing matches or the query fails.
     */
    public ComboItem getSTKTakePage(String CO, String Branch, String BatchNO, int CounterID, String PageNO) {
        ComboItem ret = null;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            // Sorting by _recid ascending means the lowest _recid wins when several rows match.
            cursor = database.query("SSTAKEHeader", allTempSTKTakePage,"_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=?  AND _PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)}, null, null, "_recid ASC");
            cursor.moveToFirst();
            // Only the first matching row is used
            if (!cursor.isAfterLast()) {
                ComboItem Comm = cursorToSTKTakePage(cursor);
                ret = Comm;
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * All pages for one company, branch, batch and counter, with the highest _recid first. An
     * empty list means no rows or a failed query.
     */
    public List<ComboItem> getSTKTakePages_Batch(String CO, String Branch, String BatchNO, int CounterID) {
        List<ComboItem> ret = new ArrayList<ComboItem>();
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKEPAGE", allTempSTKTakePage,"_co=? AND "+
                                                                      "_branch=? AND "+
                                                                      "_BATCHNO=? AND "+
                                                                      "_CounterID=?",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID)}, null, null, "_recid DESC");
            // If a row fails to convert, the catch returns the items gathered up to that point.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ComboItem Comm = cursorToSTKTakePage(cursor);
                ret.add(Comm);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Same as getSTKTakePages_Batch, but selected by _LOCALNUMBER instead of _BATCHNO.
     */
    public List<ComboItem> getSTKTakePages_Local(String CO, String Branch, String LocalNO, int CounterID) {
        List<ComboItem> ret = new ArrayList<ComboItem>();
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKEPAGE", allTempSTKTakePage,"_co=? AND "+
                                                                      "_branch=? AND "+
                                                                      "_LOCALNUMBER=? AND "+
                                                                      "_CounterID=?",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO),
                                                 String.valueOf(CounterID)}, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ComboItem Comm = cursorToSTKTakePage(cursor);
                ret.add(Comm);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Total _QUANTITY for one page of one local number. The filter fixes every GROUP BY column, so
     * the cursor holds at most one group. When no rows match, GROUP BY yields no group and the
     * result stays 0.
     */
    public float getSTKTakePages_QuantityLocal(String CO, String Branch, String LocalNo, int CounterID, String PageNO) {
        float ret = 0;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount", new String[]{"SUM(_QUANTITY) AS 'TOT'"}, "_co=? AND "+
                                                                                              "_branch=? AND "+
                                                                                              "_LOCALNUMBER=? AND "+
                                                                                              "_CounterID=? AND "+
                                                                                              "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)},
                                    "_co,_branch,_LOCALNUMBER,_PAGENO", null, null);
            if (cursor!=null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each group total is read with getInt, so only its integer part is added.
                    ret+=(float)Math.round(cursor.getInt(cursor.getColumnIndex("TOT")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Number of counted lines on the page. COUNT(_QUANTITY) skips rows whose _QUANTITY is NULL.
     * The result is returned as a float.
     */
    public float getSTKTakePages_ItemsLocal(String CO, String Branch, String LocalNo, int CounterID, String PageNO) {
        float ret = 0;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount", new String[]{"COUNT(_QUANTITY) AS 'TOT'"}, "_co=? AND "+
                                                                                                "_branch=? AND "+
                                                                                                "_LOCALNUMBER=? AND "+
                                                                                                "_CounterID=? AND "+
                                                                                                "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)},
                                    "_co,_branch,_LOCALNUMBER,_PAGENO", null, null);
            if (cursor!=null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ret+=(float)Math.round(cursor.getInt(cursor.getColumnIndex("TOT")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Filters by _BATCHNO, but the grouping is by _LOCALNUMBER, which the filter does not fix.
     * Each local number on the page then forms its own group, and the loop adds the groups
     * together. For example, groups of 4 and 6 give 10.
     */
    public float getSTKTakePages_QuantityBatch(String CO, String Branch, String BatchNO, int CounterID, String PageNO) {
        float ret = 0;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount", new String[]{"SUM(_QUANTITY) AS 'TOT'"}, "_co=? AND " +
                                                                                              "_branch=? AND " +
                                                                                              "_BATCHNO=? AND " +
                                                                                              "_CounterID=? AND " +
                                                                                              "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)},
                                    "_co,_branch,_LOCALNUMBER,_PAGENO", null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // Runs once per local-number group rather than once per query.
                while (!cursor.isAfterLast()) {
                    ret += (float) Math.round(cursor.getInt(cursor.getColumnIndex("TOT")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Line count for a batch page. As with the quantity total, one group forms per _LOCALNUMBER
     * and the counts are summed, e.g. 3 lines plus 2 lines gives 5.
     */
    public float getSTKTakePages_ItemsBatch(String CO, String Branch, String BatchNO, int CounterID, String PageNO) {
        float ret = 0;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount", new String[]{"COUNT(_QUANTITY) AS 'TOT'"}, "_co=? AND "+
                                                                                                "_branch=? AND "+
                                                                                                "_BATCHNO=? AND "+
                                                                                                "_CounterID=? AND "+
                                                                                                "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)},
                                    "_co,_branch,_LOCALNUMBER,_PAGENO", null, null);
            if (cursor!=null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ret+=(float)Math.round(cursor.getInt(cursor.getColumnIndex("TOT")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Removes a single counted line by _recid. A missing id deletes nothing.
     */
    public void deleteSTKTakeCount(int RecID) {
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            database.delete("SSTAKECount", "_recid=? ", new String[]{String.valueOf(RecID)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes every counted line on one page of one local number. Page rows in SSTAKEPAGE are left
     * as they are.
     */
    public void deleteSTKTakeCount_Local(String CO, String Branch, String LocalNO, int CounterID, String PageNo) {
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            database.delete("SSTAKECount", "_co=? AND "+
                                           "_branch=? AND "+
                                           "_LOCALNUMBER=? AND "+
                                           "_CounterID=? AND "+
                                           "_PAGENO=?",
                            new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO),
                                         String.valueOf(CounterID), String.valueOf(PageNo)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The value passed as LocalNO is bound to _BATCHNO here. This clears the batch's lines on
     * every page for that counter.
     */
    public void deleteSTKTakeCount_Batch(String CO, String Branch, String LocalNO, int CounterID) {
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            database.delete("SSTAKECount", "_co=? AND "+
                                           "_branch=? AND "+
                                           "_BATCHNO=? AND "+
                                           "_CounterID=? ",
                            new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO),
                                         String.valueOf(CounterID)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True only for a positive REC_ID that exists in SSTAKECount. A REC_ID of 0 or less is treated
     * as a new line without querying.
     */
    private boolean checkSTKTakeCount(STKTakeCounts my) {
        boolean ret = false;
        if (my!=null) {
            try {
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
                if (my.REC_ID > 0) {
                    Cursor cursor;
                    cursor = database.query("SSTAKECount", allTempSTKTakeCount, "_recid=? ", new String[]{String.valueOf(my.REC_ID)}, null, null, null);
                    int i = cursor.getCount();
                    if (i>0) { ret = true; }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * Inserts a counted line. REC_ID is not written, so the row id comes from the insert. The
     * caller's object keeps its old REC_ID.
     */
    private boolean createSTKTakeCount(STKTakeCounts my) {
        boolean ret = false;
        if (my!=null) {
            try {
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }

                ContentValues values = new ContentValues();

                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_BATCHNO", my.BATCHNO);
                values.put("_PAGENO", my.PageNo);
                values.put("_CounterID", my.CounterID);
                values.put("_LOCALNUMBER", my.LocalNumber);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_BARCODE", my.BARCODE);
                values.put("_PACKSIZE", my.PACKSIZE);
                values.put("_STOCKTYPE", my.STOCKTYPE);
                values.put("_UNITS", my.UNITS);
                values.put("_DESCRIPTION1", my.DESCRIPTION);
                // COUNT_QTY is stored as _QUANTITY, the column the SUM and COUNT queries
                // aggregate.
                values.put("_QUANTITY", my.COUNT_QTY);
                values.put("_COSTINCL", my.COST_INCL);
                values.put("_COSTEXCL", my.COST_EXCL);

                Date today = new Date();
                values.put("_DTODATE", dateFormat.format(today));
                values.put("_DTOTIME", timeFormat.format(today));

                long insertID = database.insert("SSTAKECount", null, values);
                if (insertID>0) { ret = true; }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * Update-or-insert keyed only on REC_ID. A line with REC_ID of 0 or less, or one no longer in
     * the table, is always inserted as a new row. Calling this repeatedly with the same unsaved
     * object therefore adds duplicate lines.
     */
    public boolean updateSTKTakeCount(STKTakeCounts my) {
        boolean ret = false;
        if (my!=null) {
            try {
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
                if (checkSTKTakeCount(my)) {
                    ContentValues values = new ContentValues();

                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_BATCHNO", my.BATCHNO);
                    values.put("_PAGENO", my.PageNo);
                    values.put("_CounterID", my.CounterID);
                    values.put("_LOCALNUMBER", my.LocalNumber);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_BARCODE", my.BARCODE);
                    values.put("_PACKSIZE", my.PACKSIZE);
                    values.put("_STOCKTYPE", my.STOCKTYPE);
                    values.put("_UNITS", my.UNITS);
                    values.put("_DESCRIPTION1", my.DESCRIPTION);
                    values.put("_QUANTITY", my.COUNT_QTY);
                    values.put("_COSTINCL", my.COST_INCL);
                    values.put("_COSTEXCL", my.COST_EXCL);

                    Date today = new Date();
                    values.put("_DTODATE", dateFormat.format(today));
                    values.put("_DTOTIME", timeFormat.format(today));

                    // Every column, including the grouping keys, is overwritten from the object.
                    // Moving a line to another page or batch is done through this update.
                    long updateID = database.update("SSTAKECount", values, "_recid=? ", new String[]{String.valueOf(my.REC_ID)});
                    if (updateID>0) { ret = true; }
                } else {
                    ret = createSTKTakeCount(my);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * BATCHNO, PageNo, CounterID, UNITS and COUNT_QTY are read as ints. COST_INCL and COST_EXCL
     * are read as floats. Any column absent from the projection makes getColumnIndex return -1,
     * and the read then throws.
     */
    private STKTakeCounts cursorToSTKTakeCount(Cursor cursor) {
        STKTakeCounts my = new STKTakeCounts();
        my.REC_ID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BATCHNO = cursor.getInt(cursor.getColumnIndex("_BATCHNO"));
        my.PageNo = cursor.getInt(cursor.getColumnIndex("_PAGENO"));
        my.CounterID = cursor.getInt(cursor.getColumnIndex("_CounterID"));
        my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        my.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
        my.PACKSIZE = cursor.getString(cursor.getColumnIndex("_PACKSIZE"));
        my.STOCKTYPE = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
        my.DESCRIPTION = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        my.UNITS = cursor.getInt(cursor.getColumnIndex("_UNITS"));
        my.COUNT_QTY = cursor.getInt(cursor.getColumnIndex("_QUANTITY"));
        my.COST_INCL = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
        my.COST_EXCL = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
        my.LocalNumber = cursor.getString(cursor.getColumnIndex("_LOCALNUMBER"));
        return my;
    }
    /**
     * The row is selected by RecID alone. CO, Branch, BatchNO and PageNO do not enter the query.
     * Returns null when RecID is absent.
     */
    public STKTakeCounts getSTKTakeCount(String CO, String Branch, String BatchNO, int RecID, String PageNO) {
        STKTakeCounts ret = null;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount",allTempSTKTakeCount, "_recid=? ", new String[]{String.valueOf(RecID)}, null, null, "_recid ASC");
            cursor.moveToFirst();
            // Only the first matching row is used
            if (!cursor.isAfterLast()) {
                STKTakeCounts Comm = cursorToSTKTakeCount(cursor);
                ret = Comm;
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Lines of one page for a local number, with the highest _recid first.
     */
    public List<STKTakeCounts> getSTKTakeCounts_Local(String CO, String Branch, String LocalNO, int CounterID, String PageNO) {
        List<STKTakeCounts> ret = new ArrayList<STKTakeCounts>();
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount",allTempSTKTakeCount, "_co=? AND "+
                                                                       "_branch=? AND "+
                                                                       "_LOCALNUMBER=? AND "+
                                                                       "_CounterID=? AND "+
                                                                       "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)}, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKTakeCounts Comm = cursorToSTKTakeCount(cursor);
                ret.add(Comm);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Lines of one batch page, with the highest _recid first. Lines from every local number on
     * that page are included.
     */
    public List<STKTakeCounts> getSTKTakeCounts_Batch(String CO, String Branch, String BatchNO, int CounterID, String PageNO) {
        List<STKTakeCounts> ret = new ArrayList<STKTakeCounts>();
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount",allTempSTKTakeCount, "_co=? AND "+
                                                                       "_branch=? AND "+
                                                                       "_BATCHNO=? AND "+
                                                                       "_CounterID=? AND "+
                                                                       "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)}, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKTakeCounts Comm = cursorToSTKTakeCount(cursor);
                ret.add(Comm);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * A null where clause deletes every row in SSTAKESUMMARY.
     */
    public void clearSTKTakeSummary() {
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            database.delete("SSTAKESUMMARY",null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
