package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.RunHistory;
import com.solrinix.genesis_core.model.STKTakeHead;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes the RUN_HISTORY, SSTAKEHeader and SSTAKEPAGE tables. Every public method
 * catches all exceptions and prints them, so a failure shows up only as false, null, an empty
 * string or an empty list, never as a thrown error.
 */
public class LiteDB{

    private SQLiteDatabase database;
    /**
     * Projection for header queries. cursorToSTKTakeHead reads every column named here except
     * _recid, so removing one makes getColumnIndex return -1 and the read throws.
     */
    private final String[] allTempSTKTakeHead = { "_recid", "_co", "_branch", "_BATCHNO", "_ExtractSelection", "_STATUS", "_CounterID", "_CounterName", "_LOCALNUMBER" };
    /**
     * Used only by checkSTKTakePage, which counts rows and reads no column.
     */
    private final String[] allTempSTKTakePage = { "_recid", "_co", "_branch", "_BATCHNO", "_PAGENO", "_CounterID", "_LOCALNUMBER" };

    /**
     * Both formatters are shared by all calls on this instance and SimpleDateFormat keeps mutable
     * state, so one instance should not be used from several threads at once. Both use the
     * device's default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Reached only through updateRunHistory when checkRunHistory finds no matching row. _recid is
     * not put, so the table assigns it.
     */
    private boolean createRunHistory(RunHistory my) {

        boolean res = false;

        if (my != null) {

            try {
                // Reopens before each access when the handle is null, closed, or locked by the
                // current thread. The same guard opens every method below.
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_modcode", my.MODCODE);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_TXTP", my.TXTP);
                values.put("_ACTION", my.ACTION);
                values.put("_VALUE1", my.VALUE1);
                values.put("_VALUE2", my.VALUE2);
                values.put("_VALUE3", my.VALUE3);
                values.put("_VALUE4", my.VALUE4);
                values.put("_VALUE5", my.VALUE5);
                values.put("_TEXT1", my.TEXT1);
                values.put("_TEXT2", my.TEXT2);
                values.put("_TEXT3", my.TEXT3);
                values.put("_TEXT4", my.TEXT4);
                values.put("_TEXT5", my.TEXT5);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTO", my.DTO);
                values.put("_STATUS", my.STATUS);

                values.put("_DESCRIPTION1", my.Description1);
                values.put("_DESCRIPTION2", my.Description2);
                values.put("_ACCOUNT", my.Account);
                values.put("_PRICECODE", my.PriceCode);

                long id = database.insert("RUN_HISTORY", null, values);
                // insert returns -1 on failure, so only a positive row id counts as success.
                if (id > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    /**
     * Insert-or-update. An existing row, as judged by checkRunHistory, is overwritten in place by
     * _recid; otherwise a new row is inserted.
     */
    public boolean updateRunHistory(RunHistory my) {

        boolean res = false;

        if (my != null) {

            try {
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                if (checkRunHistory(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_modcode", my.MODCODE);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_TXTP", my.TXTP);
                    values.put("_ACTION", my.ACTION);
                    values.put("_VALUE1", my.VALUE1);
                    values.put("_VALUE2", my.VALUE2);
                    values.put("_VALUE3", my.VALUE3);
                    values.put("_VALUE4", my.VALUE4);
                    values.put("_VALUE5", my.VALUE5);
                    values.put("_TEXT1", my.TEXT1);
                    values.put("_TEXT2", my.TEXT2);
                    values.put("_TEXT3", my.TEXT3);
                    values.put("_TEXT4", my.TEXT4);
                    values.put("_TEXT5", my.TEXT5);
                    values.put("_DTOUSER", my.DTOUSER);
                    values.put("_DTO", my.DTO);
                    values.put("_STATUS", my.STATUS);

                    values.put("_DESCRIPTION1", my.Description1);
                    values.put("_DESCRIPTION2", my.Description2);
                    values.put("_ACCOUNT", my.Account);
                    values.put("_PRICECODE", my.PriceCode);


                    // Matches on _recid alone, so every other column, including _co and _branch,
                    // is replaced with the values in my. update returns the number of rows
                    // changed, and zero means no row had that id.
                    long id = database.update("RUN_HISTORY", values, "_recid='" + my.RecID + "' ", null);
                    if (id > 0)
                        res = true;
                } else
                    res = createRunHistory(my);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    /**
     * Expects a cursor already positioned on a row whose projection holds every column read here.
     * Numeric columns come back as 0 when NULL, text columns as null.
     */
    private RunHistory cursorToRunHistory(Cursor cursor) {
        RunHistory comment = new RunHistory();

        comment.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        comment.CO = cursor.getString(cursor.getColumnIndex("_co"));
        comment.MODCODE = cursor.getString(cursor.getColumnIndex("_modcode"));

        comment.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        comment.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        comment.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        comment.ACTION = cursor.getString(cursor.getColumnIndex("_ACTION"));
        comment.VALUE1 = cursor.getFloat(cursor.getColumnIndex("_VALUE1"));
        comment.VALUE2 = cursor.getFloat(cursor.getColumnIndex("_VALUE2"));
        comment.VALUE3 = cursor.getFloat(cursor.getColumnIndex("_VALUE3"));
        comment.VALUE4 = cursor.getFloat(cursor.getColumnIndex("_VALUE4"));
        comment.VALUE5 = cursor.getFloat(cursor.getColumnIndex("_VALUE5"));

        comment.TEXT1 = cursor.getString(cursor.getColumnIndex("_TEXT1"));
        comment.TEXT2 = cursor.getString(cursor.getColumnIndex("_TEXT2"));
        comment.TEXT3 = cursor.getString(cursor.getColumnIndex("_TEXT3"));
        comment.TEXT4 = cursor.getString(cursor.getColumnIndex("_TEXT4"));
        comment.TEXT5 = cursor.getString(cursor.getColumnIndex("_TEXT5"));


        comment.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        comment.DTO = cursor.getString(cursor.getColumnIndex("_DTO"));
        comment.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));

        comment.Description1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        comment.Description2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        comment.Account = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        comment.PriceCode = cursor.getString(cursor.getColumnIndex("_PRICECODE"));

        return comment;
    }

    /**
     * Returns null when no row has this id or the query fails. Only the first row is read.
     */
    public RunHistory getRunHistory(int RecID) {

        RunHistory list = null;
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("RUN_HISTORY", allRunHistory, "_recid='" + RecID + "' ", null, null, null, "_recid ASC");

            // On an empty cursor, moveToFirst fails and isAfterLast is true, so the null result
            // stands.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToRunHistory(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Results run from the highest _recid down.
     */
    public List<RunHistory> getRunHistories(String CO, String Branch, String keyword) {
        List<RunHistory> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            // The keyword is wrapped as %keyword% for a substring match on either code. An empty
            // keyword matches every non-NULL code, and a null keyword becomes the text "%null%". A
            // % or _ inside the keyword acts as a LIKE wildcard. A null CO or Branch is bound as
            // the text "null".
            Cursor cursor = database.query("RUN_HISTORY", allRunHistory, "_co=? AND _branch=? AND (_STOCKCODE LIKE ? OR _LINKCODE LIKE ?)", new String[]{String.valueOf(CO), String.valueOf(Branch), "%" + keyword + "%", "%" + keyword + "%"}, null, null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RunHistory comment = cursorToRunHistory(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public List<RunHistory> getRunHistories(String CO, String Branch, String STOCK, String LINK, String keyword) {
        List<RunHistory> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            // Stock and link codes must match exactly, and only _TXTP and _TEXT1 are searched for
            // the keyword.
            Cursor cursor = database.query("RUN_HISTORY", allRunHistory, "_co=?" + " AND " + "_branch=?" + " AND " + "_STOCKCODE=?" + " AND " + "_LINKCODE=?" + " AND " + "(" + "_TXTP LIKE ? OR " + "_TEXT1 LIKE ?)", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(STOCK), String.valueOf(LINK), "%" + keyword + "%", "%" + keyword + "%"}, null, null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RunHistory comment = cursorToRunHistory(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public List<RunHistory> getRunHistories_byStatus(String CO, String Branch, String Status) {
        List<RunHistory> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("RUN_HISTORY", allRunHistory, "_co=? AND _branch=? AND _STATUS=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(Status)}, null, null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RunHistory comment = cursorToRunHistory(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Deletes by batch number and counter, while check and update find headers by local number and
     * counter. A null my throws inside the try and is only printed.
     */
    public void deleteSTKTakeHead(STKTakeHead my) {
        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            database.delete("SSTAKEHeader", "_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=? ", new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.BatchNo), String.valueOf(my.CounterID)});
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * A header's identity here is company, branch, _LOCALNUMBER and _CounterID. Batch number is
     * not part of it.
     */
    private boolean checkSTKTakeHead(STKTakeHead my) {

        boolean res = false;
        if (my != null) {
            try {

                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                // Any matching row, even several, counts as present.
                Cursor cursor = database.query("SSTAKEHeader", allTempSTKTakeHead, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? ", new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.LocalNumber), String.valueOf(my.CounterID)}, null, null, null);

                if (cursor.getCount() > 0)
                    res = true;

                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return res;
    }

    private boolean createSTKTakeHead(STKTakeHead my) {

        boolean res = false;

        if (my != null) {

            try {

                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_BATCHNO", my.BatchNo);
                values.put("_LOCALNUMBER", my.LocalNumber);
                values.put("_ExtractSelection", my.ExtractSelection);
                values.put("_STATUS", my.Status);
                values.put("_CounterID", my.CounterID);
                values.put("_CounterName", my.CounterName);
                // One Date feeds both strings, so the date and time columns always describe the
                // same instant. The date is written with slashes and a four-digit year, and the
                // time uses the 24-hour clock.
                Date c = new Date();
                String date = dateFormat.format(c);
                String time = timeFormat.format(c);
                values.put("_DTODATE", date);
                values.put("_DTOTIME", time);

                long id = database.insert("SSTAKEHeader", null, values);
                if (id > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    /**
     * Insert-or-update on company, branch, local number and counter. On update, _BATCHNO and the
     * other fields are overwritten and the date and time are refreshed to now.
     */
    public boolean updateSTKTakeHead(STKTakeHead my) {

        boolean res = false;

        if (my != null) {

            try {
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                if (checkSTKTakeHead(my)) {

                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_BATCHNO", my.BatchNo);
                    values.put("_LOCALNUMBER", my.LocalNumber);
                    values.put("_ExtractSelection", my.ExtractSelection);
                    values.put("_STATUS", my.Status);
                    values.put("_CounterID", my.CounterID);
                    values.put("_CounterName", my.CounterName);
                    Date c = new Date();
                    String date = dateFormat.format(c);
                    String time = timeFormat.format(c);
                    values.put("_DTODATE", date);
                    values.put("_DTOTIME", time);

                    long id = database.update("SSTAKEHeader", values, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? ", new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.LocalNumber), String.valueOf(my.CounterID)});
                    if (id > 0) {
                        res = true;
                    }
                } else
                    res = createSTKTakeHead(my);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    /**
     * Changes only _STATUS, on every header of this batch for this counter, and never inserts.
     * Returns false when no header matches.
     */
    public boolean updateSTKTakeHead_batch(STKTakeHead my) {

        boolean res = false;

        if (my != null) {

            try {
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                    ContentValues values = new ContentValues();
                    values.put("_STATUS", my.Status);

                    long id = database.update("SSTAKEHeader", values, "_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=? ", new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.BatchNo), String.valueOf(my.CounterID)});
                    if (id > 0) {
                        res = true;
                    }

            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    private STKTakeHead cursorToSTKTakeHead(Cursor cursor) {
        STKTakeHead comment = new STKTakeHead();

        comment.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        comment.CO = cursor.getString(cursor.getColumnIndex("_co"));
        comment.BatchNo = cursor.getString(cursor.getColumnIndex("_BATCHNO"));
        comment.LocalNumber = cursor.getString(cursor.getColumnIndex("_LOCALNUMBER"));
        comment.ExtractSelection = cursor.getString(cursor.getColumnIndex("_ExtractSelection"));
        comment.CounterID = cursor.getString(cursor.getColumnIndex("_CounterID"));
        comment.CounterName = cursor.getString(cursor.getColumnIndex("_CounterName"));
        comment.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));

        return comment;
    }

    /**
     * Returns null when nothing matches. With several matches, the lowest _recid wins.
     */
    public STKTakeHead getSTKTakeHead(String CO, String Branch, String BatchNO, int CounterID) {

        STKTakeHead list = null;
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("SSTAKEHeader", allTempSTKTakeHead, "_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO), String.valueOf(CounterID)}, null, null, "_recid ASC");

            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToSTKTakeHead(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Grouping by company, branch and batch leaves one row per batch. When several counters share
     * a batch, SQLite takes _CounterName from one row of the group, not a chosen one. Returns ""
     * when no header matches, or null if the stored name is NULL.
     */
    public String getCounterName(String CO, String Branch, String BatchNo) {
        String res = "";

        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("SSTAKEHeader", new String[]{"_CounterName"}, "_co=? AND _branch=? AND _BATCHNO=?  ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNo)}, "_co,_branch,_BATCHNO", null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    res = cursor.getString(cursor.getColumnIndex("_CounterName"));
                    cursor.moveToNext();
                }
                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return res;
    }

    public List<STKTakeHead> getSTKTakeHeads(String CO, String Branch, String keyword) {
        List<STKTakeHead> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();


            // Grouping gives one header per batch, even when several counters have rows in it.
            // Non-grouped fields such as _CounterID come from one row of that group.
            Cursor cursor = database.query("SSTAKEHeader", allTempSTKTakeHead, "_co=? AND _branch=? AND " + "(_BATCHNO LIKE ?)", new String[]{String.valueOf(CO), String.valueOf(Branch), "%" + keyword + "%"}, "_co,_branch,_BATCHNO", null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKTakeHead comment = cursorToSTKTakeHead(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Unlike getSTKTakeHeads, this is not grouped: one entry per counter's header in the batch,
     * with an exact batch match.
     */
    public List<STKTakeHead> getSTKTakeHeads_Batch(String CO, String Branch, String Batch) {
        List<STKTakeHead> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("SSTAKEHeader", allTempSTKTakeHead, "_co=? AND _branch=? AND _BATCHNO = ?", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(Batch)}, null, null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKTakeHead comment = cursorToSTKTakeHead(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Removes every page of this local number for this counter.
     */
    public void deleteSTKTakePages_Local(String CO, String Branch, String LocalNo, int CounterID) {

        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            database.delete("SSTAKEPAGE", "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo), String.valueOf(CounterID)});
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Removes only the one page whose _PAGENO matches.
     */
    public void deleteSTKTakePages_Local(String CO, String Branch, String LocalNo, int CounterID, String PageNo) {

        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            database.delete("SSTAKEPAGE", "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? AND _PAGENO=?", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo), String.valueOf(CounterID), String.valueOf(PageNo)});
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    /**
     * LocalNo here is compared with _BATCHNO, not _LOCALNUMBER, so this removes every page of the
     * batch for this counter.
     */
    public void deleteSTKTakePages_Batch(String CO, String Branch, String LocalNo, int CounterID) {

        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            database.delete("SSTAKEPAGE", "_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo), String.valueOf(CounterID)});
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Reads the page key from a ComboItem laid out as subtext2 = company, subtext3 = branch,
     * subtext6 = local number, subtext5 = counter and subtext1 = page number. A ComboItem filled
     * in any other order finds no row.
     */
    private boolean checkSTKTakePage(ComboItem my) {
        boolean res = false;

        if (my != null) {

            try {

                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                Cursor cursor = database.query("SSTAKEPAGE", allTempSTKTakePage, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? AND _PAGENO=? ", new String[]{String.valueOf(my.subtext2), String.valueOf(my.subtext3), String.valueOf(my.subtext6), String.valueOf(my.subtext5), String.valueOf(my.subtext1)}, null, null, null);

                if (cursor.getCount() > 0)
                    res = true;

                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return res;
    }

}
