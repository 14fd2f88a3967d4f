package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.RunHistory;
import com.solrinix.genesis_core.model.STKGRVHeader;
import com.solrinix.genesis_core.model.STKGrvDetl;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the STK_GRV_HEAD, STK_GRV_DET and RUN_HISTORY tables over one SQLiteDatabase
 * handle. Every method opens the handle through open() when needed and never closes it. Errors are
 * printed and swallowed, so callers get null, false or an empty list instead of an exception.
 */
public class LiteDB {
    private SQLiteDatabase database;

    /*
    * GRV Methods [START]
    * */

    //MAP A CURSOR ROW TO A GRV HEADER
    private STKGRVHeader cursorToGRV(Cursor cursor) {
        STKGRVHeader my = new STKGRVHeader();
        // Every column name here must be in the projection passed to the query and spelled as the
        // table stores it, prefixes included. getColumnIndex returns -1 for a name the cursor
        // lacks.
        my.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.DocNo = cursor.getString(cursor.getColumnIndex("_docno"));
        my.GRVno = cursor.getString(cursor.getColumnIndex("_GRVNO"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        my.DOCDate = cursor.getString(cursor.getColumnIndex("_DOCDate"));
        my.Account = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        my.SUBAccount = cursor.getString(cursor.getColumnIndex("_SUBACCOUNT"));
        my.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        my.DOCTYPE = cursor.getString(cursor.getColumnIndex("_DOCTYPE"));
        my.DOCREFERENCE = cursor.getString(cursor.getColumnIndex("_DOCREFERENCE"));

        // Amounts are read as float, which keeps about seven significant digits; for example,
        // 123456.78 comes back as 123456.78125.
        my.DOCTOTALINCL = cursor.getFloat(cursor.getColumnIndex("_DOCTOTALINCL"));
        my.DOCTOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_DOCTOTALEXCL"));
        my.DOCTAX = cursor.getFloat(cursor.getColumnIndex("_DOCTAX"));

        my.GRVTOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_GRVTOTALEXCL"));
        my.GRVTOTALINCL = cursor.getFloat(cursor.getColumnIndex("_GRVTOTALINCL"));
        my.GRVTAX = cursor.getFloat(cursor.getColumnIndex("_GRVTAX"));
        my.GRVDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_GRVDISCOUNT"));
        my.RATE = cursor.getFloat(cursor.getColumnIndex("_Rate"));
        // Field INVTOTAL is filled from column "_INVTOTA"; the two names must stay in step with
        // the table.
        my.INVTOTAL = cursor.getFloat(cursor.getColumnIndex("_INVTOTA"));
        my.INVTAX = cursor.getFloat(cursor.getColumnIndex("_INVTAX"));

        my.GRVTallyExcl = cursor.getFloat(cursor.getColumnIndex("_GRVTallyExcl"));
        my.GRVTallyIncl = cursor.getFloat(cursor.getColumnIndex("_GRVTallyIncl"));
        // These columns use no prefix or a "COLUMN_" prefix, unlike the "_" names above, and must
        // match the table exactly as written.
        my.GRVReturnsExcl = cursor.getFloat(cursor.getColumnIndex("GRVReturnsExcl"));
        my.GRVReturnsVAT = cursor.getFloat(cursor.getColumnIndex("COLUMN_GRVReturnsVAT"));
        my.Tonnage = cursor.getFloat(cursor.getColumnIndex("COLUMN_Tonnage"));
        my.TonnageRebExcl = cursor.getFloat(cursor.getColumnIndex("COLUMN_TonnageRebExcl"));
        my.TonnageRebIncl = cursor.getFloat(cursor.getColumnIndex("COLUMN_TonnageRebIncl"));

        my.InterCO = cursor.getString(cursor.getColumnIndex("COLUMN_InterCO"));
        my.FreeStockGRV = cursor.getString(cursor.getColumnIndex("COLUMN_FreeStockGRV"));
        my.InUse = cursor.getString(cursor.getColumnIndex("_InUse"));
        my.VERSION = cursor.getString(cursor.getColumnIndex("_VERSION"));
        my.INVDATE = cursor.getString(cursor.getColumnIndex("COLUMN_INVDATE"));
        my.DUEDATE = cursor.getString(cursor.getColumnIndex("COLUMN_DUEDATE"));
        my.POSTDATE = cursor.getString(cursor.getColumnIndex("COLUMN_POSTDATE"));

        my.SAPDOCNO = cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));
        my.AUTHMACID = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHMACID"));
        my.AUTHTIME = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHTIME"));
        my.AUTHDATE = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHDATE"));
        my.AUTHUSER = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHUSER"));
        my.CREATEMACID = cursor.getString(cursor.getColumnIndex("COLUMN_CREATEMACID"));
        my.CREATEUSER = cursor.getString(cursor.getColumnIndex("COLUMN_CREATEUSER"));
        my.CREATETIME = cursor.getString(cursor.getColumnIndex("COLUMN_CREATETIME"));
        my.CREATEDATE = cursor.getString(cursor.getColumnIndex("COLUMN_CREATEDATE"));
        my.GRVSTATUS = cursor.getString(cursor.getColumnIndex("COLUMN_GRVSTATUS"));
        my.TRUCKREGNO = cursor.getString(cursor.getColumnIndex("COLUMN_TRUCKREGNO"));
        my.DRIVER = cursor.getString(cursor.getColumnIndex("COLUMN_DRIVER"));
        my.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        my.CURRENCY = cursor.getString(cursor.getColumnIndex("COLUMN_CURRENCY"));
        my.TAXINDICATOR = cursor.getString(cursor.getColumnIndex("COLUMN_TAXINDICATOR"));
        my.CREDITORPOST = cursor.getString(cursor.getColumnIndex("COLUMN_CREDITORPOST"));
        my.GRVDATE = cursor.getString(cursor.getColumnIndex("COLUMN_GRVDATE"));

        my.ORDERNO = cursor.getInt(cursor.getColumnIndex("_ORDERNO"));
        my.DETAILLINES = cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));

        my.AP = cursor.getInt(cursor.getColumnIndex("_AP"));
        my.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));

        my.DTO = cursor.getString(cursor.getColumnIndex("_DTO"));
        return my;
    }

    //GET GRV HEADER (USING PRIMARY KEY)
    public STKGRVHeader getGRV(int RecID) {
        STKGRVHeader list = null;
        try {
            // Reopens when the handle is missing, closed or locked by the current thread. The same
            // test guards every method except the batch insert.
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            // RecID is an int, so the concatenated clause can only hold digits and an optional
            // leading minus.
            String WhereClause = "_recid='" + RecID + "' ";
            Cursor cursor = database.query("STK_GRV_HEAD", allGRV, WhereClause, null, null, null, "_recid ASC");
            cursor.moveToFirst();
            // Only the first row is used; any further matches are ignored and null is returned
            // when there are none.
            if (!cursor.isAfterLast()) {
                list = cursorToGRV(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            // A null result means either that no row matched or that the query failed.
            ex.printStackTrace();
        }
        return list;
    }

    //GET GRV HEADER ( USING PRIMARY KEY DIFFERENT FORMAT)
    public STKGRVHeader getGRV(String CO, String Branch, String txtp, String grvno) {
        STKGRVHeader list = null;
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=?";
            // String.valueOf turns a null argument into the text "null", which never matches a
            // NULL column.
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(grvno)};
            Cursor cursor = database.query("STK_GRV_HEAD", allGRV, WhereClause, WhereArgs, null, null, "_recid ASC");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToGRV(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    //GET GRV HEADER ( SEARCHING FOR A GRV BY GRV NO OR DOCUMENT NO. HENCE 'LIKE' INSTEAD OF '='
    public List<STKGRVHeader> getGRV(String CO, String Branch, String keyword) {
        List<STKGRVHeader> list = new ArrayList<STKGRVHeader>();
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND (_GRVNO LIKE ? OR _docno LIKE ?)";
            // The keyword is wrapped in % for a substring match on either number. A % or _ inside
            // the keyword also acts as a wildcard, an empty keyword matches every row for the
            // company and branch, and a null keyword becomes "%null%".
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), "%" + keyword + "%", "%" + keyword + "%"};
            // Newest first: the highest _recid leads the list.
            Cursor cursor = database.query("STK_GRV_HEAD", allGRV, WhereClause, WhereArgs, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKGRVHeader comment = cursorToGRV(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    /*
    * GRV DETAILS Methods [START]
    * */
    //DELETE A GRV DETAIL
    public void deleteGRVDet(STKGrvDetl my) {
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            // Deletes by row ID only. A null argument throws inside the try, so nothing is
            // deleted.
            String WhereClause = "_recid='" + my.RecID + "' ";
            database.delete("STK_GRV_DET", WhereClause, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //DELETE THE GRV DETAILS OF A GRV
    public void deleteGRVDet(String CO, String Branch, String txtp, String grvno) {

        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            // Removes every detail line of one GRV, matched by company, branch, TXTP and GRV
            // number.
            String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=?";
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(grvno)};
            database.delete("STK_GRV_DET", WhereClause, WhereArgs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //CHECK IF THE GRV DETAIL ALREADY EXISTS
    public boolean checkGRVDet(String CO, String Branch, String txtp, String grvno, String STOCKCODE, String LINKCODE) {
        boolean res = false;
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=? AND _STOCKCODE=? AND _LINKCODE=?  ";
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(grvno), String.valueOf(STOCKCODE), String.valueOf(LINKCODE)};
            Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, WhereArgs, null, null, null);
            // Only the row count is used; the selected columns are never read.
            if (cursor.getCount() > 0) {
                res = true;
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    //CHECK IF THE GRV DETAIL ALREADY EXISTS (USING THE STKGrvDetl MODEL)
    private boolean checkGRVDet(STKGrvDetl my) {
        boolean res = false;
        // A null model returns false without touching the database.
        if (my != null) {
            try {
                if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                    open();
                }
                String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=? AND _STOCKCODE=? AND _LINKCODE=?  ";
                // String.valueOf turns a null field into the text "null", so a null key part
                // matches only rows holding that text, never NULL columns.
                String[] WhereArgs = {String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.TXTP), String.valueOf(my.GRVNO), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE)};
                Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, WhereArgs, null, null, null);
                if (cursor.getCount() > 0) {
                    res = true;
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    //CREATE A GRV DETAIL (USING THE STKGrvDetl MODEL). RETURNS TRUE IF A RECORD IS INSERTED
    private boolean createGRVDet(STKGrvDetl my) {
        boolean res = false;
        if (my != null) {
            try {
                if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                    open();
                }
                ContentValues values = new ContentValues();
                values.put("_GRVNO", my.GRVNO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_STOCKTYPE", my.STOCKTYPE);
                values.put("_BARCODE", my.BARCODE);
                values.put("_TXTP", my.TXTP);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_DESCRIPTION2", my.DESCRIPTION2);

                values.put("_RECVQTY", my.RECVQTY);
                values.put("COLUMN_RECVFREEQTY", my.RECVFREEQTY);
                values.put("COLUMN_RECVPRICE", my.RECVPRICE);
                values.put("COLUMN_RECVDISCOUNT", my.RECVDISCOUNT);
                values.put("_WEIGHT", my.RecvWeight);
                values.put("_DTO", my.DTO);
                // insert() returns the new row ID or -1 on failure, so only a positive ID counts
                // as inserted.
                if (database.insert("STK_GRV_DET", null, values) > 0) {
                    res = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    //INSERT ALL THE GIVEN GRV DETAILS IN ONE TRANSACTION
    public void createGRVDet(List<STKGrvDetl> list) {
        try {
            // This check leaves out the current-thread lock test the other methods use, so a
            // handle this thread already holds is kept for the transaction instead of being
            // reopened.
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            // All inserts share one transaction so the batch commits once. insert() reports a
            // failed row as -1 rather than throwing, so such rows are skipped and the rest still
            // commit.
            database.beginTransaction();
            // An empty list commits an empty transaction; a null list throws before the
            // transaction begins.
            for (final STKGrvDetl my : list) {
                ContentValues values = new ContentValues();
                values.put("_GRVNO", my.GRVNO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_STOCKTYPE", my.STOCKTYPE);
                values.put("_BARCODE", my.BARCODE);
                values.put("_TXTP", my.TXTP);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_DESCRIPTION2", my.DESCRIPTION2);

                values.put("_RECVQTY", my.RECVQTY);
                values.put("COLUMN_RECVFREEQTY", my.RECVFREEQTY);
                values.put("COLUMN_RECVPRICE", my.RECVPRICE);
                values.put("COLUMN_RECVDISCOUNT", my.RECVDISCOUNT);
                values.put("_WEIGHT", my.RecvWeight);
                values.put("_DTO", my.DTO);
                database.insert("STK_GRV_DET", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //UPDATE A GRV DETAIL (USING STKGrvDetl), OR CREATE IT IF IT DOESN'T EXIST
    public boolean updateGRVDet(STKGrvDetl my) {
        boolean res = false;
        if (my != null) {
            try {
                if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                    open();
                }
                // The existence check and the update use the same six-column key. If several rows
                // share that key, all of them are overwritten and the result is still true.
                if (checkGRVDet(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_GRVNO", my.GRVNO);
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_STOCKTYPE", my.STOCKTYPE);
                    values.put("_BARCODE", my.BARCODE);
                    values.put("_TXTP", my.TXTP);
                    values.put("_DESCRIPTION1", my.DESCRIPTION1);
                    values.put("_DESCRIPTION2", my.DESCRIPTION2);

                    values.put("_RECVQTY", my.RECVQTY);
                    values.put("COLUMN_RECVFREEQTY", my.RECVFREEQTY);
                    values.put("COLUMN_RECVPRICE", my.RECVPRICE);
                    values.put("COLUMN_RECVDISCOUNT", my.RECVDISCOUNT);
                    values.put("_WEIGHT", my.RecvWeight);
                    values.put("_DTO", my.DTO);
                    String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=? AND _STOCKCODE=? AND _LINKCODE=?  ";
                    String[] WhereArgs = {String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.TXTP), String.valueOf(my.GRVNO), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE)};
                    if (database.update("STK_GRV_DET", values, WhereClause, WhereArgs) > 0) {
                        res = true;
                    }
                } else {
                    // No matching row means the detail is inserted instead, so true can mean
                    // either an update or a new row.
                    res = createGRVDet(my);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    //MAP A CURSOR ROW TO A GRV DETAIL
    private STKGrvDetl cursorToGRVDet(Cursor cursor) {
        STKGrvDetl my = new STKGrvDetl();
        my.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.GRVNO = cursor.getString(cursor.getColumnIndex("_GRVNO"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        my.STOCKTYPE = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
        my.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
        my.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        my.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        my.DESCRIPTION2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        my.RECVQTY = cursor.getFloat(cursor.getColumnIndex("_RECVQTY"));
        my.RECVFREEQTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_RECVFREEQTY"));
        my.RECVPRICE = cursor.getFloat(cursor.getColumnIndex("COLUMN_RECVPRICE"));
        my.RECVDISCOUNT = cursor.getFloat(cursor.getColumnIndex("COLUMN_RECVDISCOUNT"));
        my.RecvWeight = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        my.DTO = cursor.getString(cursor.getColumnIndex("_DTO"));
        return my;
    }

    //GET A GRV DETAIL (USING PRIMARY KEY)
    public STKGrvDetl getGRVDet(String CO, String Branch, String txtp, String grvno, String STOCKCODE, String LINKCODE) {
        // Returns null when no line matches or the query fails.
        STKGrvDetl list = null;

        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=? AND _STOCKCODE=? AND _LINKCODE=?  ";
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(grvno), String.valueOf(STOCKCODE), String.valueOf(LINKCODE)};

            // If duplicate keys exist, the row with the largest received quantity wins, and ties
            // go to the lowest _recid.
            Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, WhereArgs, null, null, "_RECVQTY DESC, _recid ASC");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToGRVDet(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    //GET A GRV DETAIL (USING A DIFFERENT PRIMARY KEY)
    public STKGrvDetl getGRVDet(int RecID) {
        STKGrvDetl list = null;

        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            // RecID is an int, so only digits and an optional minus reach the clause.
            String WhereClause = "_recid='" + RecID + "' ";
            Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, null, null, null, "_recid ASC");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToGRVDet(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    //GET GRV DETAILS FOR A HEADER
    public List<STKGrvDetl> getGRVDet(String CO, String Branch, String Txtp, String grno) {
        List<STKGrvDetl> list = new ArrayList<STKGrvDetl>();

        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND _TXTP = ?  AND _GRVNO = ? ";
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp), String.valueOf(grno)};
            // Lines with the largest received quantity come first; equal quantities list the
            // newest _recid first.
            Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, WhereArgs, null, null, "_RECVQTY DESC, _recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKGrvDetl comment = cursorToGRVDet(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Deletes the run-history row with this row ID, and nothing else.
     */
    public void deleteRunHistory(RunHistory my) {
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_recid='" + my.RecID + "' ";
            database.delete("RUN_HISTORY", WhereClause, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only when a RUN_HISTORY row with this row ID exists. A null argument or a failed query
     * gives false.
     */
    private boolean checkRunHistory(final RunHistory my) {
        boolean res = false;
        if (my != null) {
            try {
                if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                    open();
                }
                String WhereClause = "_recid='" + my.RecID + "' ";
                Cursor cursor = database.query("RUN_HISTORY", allRunHistory, WhereClause, null, null, null, null);
                if (cursor.getCount() > 0) {
                    res = true;
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

}
