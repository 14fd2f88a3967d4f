package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DEBDISPDET;
import com.solrinix.genesis_core.model.DEBDISPHDR;
import com.solrinix.genesis_core.model.STKDocDetail;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for stock document details and for dispatch headers and lines. Each public
 * method opens the database when it is closed. Exceptions are printed and swallowed, so a failure
 * shows up only as null, false or whatever list was built so far.
 */
public class LiteDB {

    private SQLiteDatabase database;

    /**
     * Returns the matching row with the lowest _recid, or null when none matches or the query
     * fails.
     */
    public STKDocDetail getStkDocDet(String CO, String Branch, String Txtp, int DocNo, String stockcode, String LinkCode) {
        STKDocDetail list = null;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            // String.valueOf on a null String argument gives the text "null", so a null key is
            // searched for literally rather than as SQL NULL.
            Cursor cursor = database.query("STKDocDet",
                    allStkDocDet, "_co = ? AND _branch = ? AND _TXTP = ? AND _docno = ? AND _STOCKCODE = ? AND _LINKCODE = ?",
                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp),
                            String.valueOf(DocNo), String.valueOf(stockcode), String.valueOf(LinkCode)},
                    null, null, "_recid ASC");

            cursor.moveToFirst();

            // The break stops after the first row, so this loop acts as a single if.
            while (!cursor.isAfterLast()) {
                STKDocDetail newCmt = cursorToStkDocDet(cursor);

                list = newCmt;
                cursor.moveToNext();
                break;
            }
            // Make sure to close the cursor
            cursor.close();
        }catch(Exception err){err.printStackTrace();}
        return list;
    }

    //DEBDISPHDR
    public boolean clearDEBDISPHDRs() {
        // Deletes every header row. Returns false when the table was already empty, not only on
        // failure.
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            int rowsDeleted = 0;
            rowsDeleted = database.delete("TAKE_DEBDISPHDR", null, null);
            if (rowsDeleted > 0) {
                result = true;
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Matches on recID alone and ignores company and branch. Returns false for a null header or on
     * error.
     */
    public boolean checkDEBDISPHDR(DEBDISPHDR my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
                Cursor cursor = database.query("TAKE_DEBDISPHDR",
                        allDispatchHeader, "_recid= "+my.recID+" ", null, null, null, null);
                if (cursor.getCount() > 0) {
                    result = true;
                }
                cursor.close();
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * recID is not written, so the database chooses the new row's _recid. The result is true only
     * when insert returns a row id above zero; insert returns -1 on failure.
     */
    public boolean createDEBDISPHDR(DEBDISPHDR my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("COLUMN_DOC_TRANSDATE", my.DOC_TRANSDATE);
                values.put("COLUMN_DOC_TRANSTIME", my.DOC_TRANSTIME);
                values.put("COLUMN_DOC_TILL_NO", my.DOC_TILL_NO);
                values.put("COLUMN_DOC_TILL_USER", my.DOC_TILL_USER);
                values.put("COLUMN_WHNAME", my.WHNAME);
                values.put("COLUMN_BRNAME", my.BRNAME);
                values.put("COLUMN_CONAME", my.CONAME);
                values.put("COLUMN_DISPTIME", my.DISPTIME);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_ACCOUNT", my.ACCOUNT);
                values.put("_name", my.NAME);
                values.put("_TXTP", my.TXTP);
                values.put("_docno", my.DOCNO);
                values.put("COLUMN_DISPATCHNO", my.DISPATCHNO);
                values.put("COLUMN_DISPDATE", my.DISPDATE);
                values.put("_PRINTCOUNT", my.PRINTCOUNT);

                values.put("_ADDRESS1", my.ADDRESS1);
                values.put("_ADDRESS2", my.ADDRESS2);
                values.put("_ADDRESS3", my.ADDRESS3);
                values.put("_ADDRESS4", my.ADDRESS4);
                values.put("_POSTALCODE", my.POSTCODE);
                values.put("_NOTES", my.NOTES);
                values.put("_WH", my.WH);
                values.put("COLUMN_IBTNO", my.IBTNO);
                values.put("COLUMN_FROMBRANCH", my.FROMBRANCH);
                values.put("COLUMN_TOBRANCH", my.TOBRANCH);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);
                values.put("_DETAILLINES", my.DETAILLINES);
                values.put("COLUMN_AUTHUSER", my.AUTHUSER);

                long affected = database.insert("TAKE_DEBDISPHDR", null,
                        values);
                if (affected > 0) {
                    result = true;
                }
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Upsert by record id. A header whose recID exists is overwritten in full. Otherwise a new row
     * is inserted and the database assigns its own _recid, so the caller's recID no longer matches
     * the stored row.
     */
    public boolean updateDEBDISPHDR(DEBDISPHDR my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
            // checkDEBDISPHDR and createDEBDISPHDR catch their own errors, so a failure inside
            // them only surfaces as a false result.
            if (checkDEBDISPHDR(my)) {
                    ContentValues values = new ContentValues();
                    values.put("COLUMN_DOC_TRANSDATE", my.DOC_TRANSDATE);
                    values.put("COLUMN_DOC_TRANSTIME", my.DOC_TRANSTIME);
                    values.put("COLUMN_DOC_TILL_NO", my.DOC_TILL_NO);
                    values.put("COLUMN_DOC_TILL_USER", my.DOC_TILL_USER);
                    values.put("COLUMN_WHNAME", my.WHNAME);
                    values.put("COLUMN_BRNAME", my.BRNAME);
                    values.put("COLUMN_CONAME", my.CONAME);
                    values.put("COLUMN_DISPTIME", my.DISPTIME);
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_ACCOUNT", my.ACCOUNT);
                    values.put("_name", my.NAME);
                    values.put("_TXTP", my.TXTP);
                    values.put("_docno", my.DOCNO);
                    values.put("COLUMN_DISPATCHNO", my.DISPATCHNO);
                    values.put("COLUMN_DISPDATE", my.DISPDATE);
                    values.put("_PRINTCOUNT", my.PRINTCOUNT);

                    values.put("_ADDRESS1", my.ADDRESS1);
                    values.put("_ADDRESS2", my.ADDRESS2);
                    values.put("_ADDRESS3", my.ADDRESS3);
                    values.put("_ADDRESS4", my.ADDRESS4);
                    values.put("_POSTALCODE", my.POSTCODE);
                    values.put("_NOTES", my.NOTES);
                    values.put("_WH", my.WH);

                    values.put("COLUMN_IBTNO", my.IBTNO);
                    values.put("COLUMN_FROMBRANCH", my.FROMBRANCH);
                    values.put("COLUMN_TOBRANCH", my.TOBRANCH);
                    values.put("_DTODATE", my.DTODATE);
                    values.put("_DTOTIME", my.DTOTIME);
                    values.put("_DTOUSER", my.DTOUSER);
                    values.put("_DTOMACID", my.DTOMACID);
                    values.put("_DETAILLINES", my.DETAILLINES);
                    values.put("COLUMN_AUTHUSER", my.AUTHUSER);

                    // Key fields such as _co, _branch, _TXTP and _docno are written as well, so an
                    // update can move the header to another document.
                    long affected = database.update("TAKE_DEBDISPHDR", values, "_recid= "+my.recID+" ", null );

                    if (affected > 0) {
                        result = true;
                    }
                } else {
                result = createDEBDISPHDR(my);
            }
        }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * The cursor must include every column read here. A missing name gives index -1 and the getter
     * throws, which the calling query method catches.
     */
    private DEBDISPHDR cursorToDEBDISPHDR(Cursor cursor) {
        DEBDISPHDR my = new DEBDISPHDR();
        my.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.DOC_TRANSDATE = cursor.getString(cursor.getColumnIndex("COLUMN_DOC_TRANSDATE"));
        my.DOC_TRANSTIME = cursor.getString(cursor.getColumnIndex("COLUMN_DOC_TRANSTIME"));
        my.DOC_TILL_NO = cursor.getString(cursor.getColumnIndex("COLUMN_DOC_TILL_NO"));
        my.DOC_TILL_USER = cursor.getString(cursor.getColumnIndex("COLUMN_DOC_TILL_USER"));
        my.WHNAME = cursor.getString(cursor.getColumnIndex("COLUMN_WHNAME"));
        my.BRNAME = cursor.getString(cursor.getColumnIndex("COLUMN_BRNAME"));
        my.CONAME = cursor.getString(cursor.getColumnIndex("COLUMN_CONAME"));
        my.DISPTIME = cursor.getString(cursor.getColumnIndex("COLUMN_DISPTIME"));
        my.BRANCH =  cursor.getString(cursor.getColumnIndex("_branch"));
        my.CO =  cursor.getString(cursor.getColumnIndex("_co"));
        my.ACCOUNT =  cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        my.NAME =  cursor.getString(cursor.getColumnIndex("_name"));
        my.TXTP =  cursor.getString(cursor.getColumnIndex("_TXTP"));
        my.DOCNO =  cursor.getString(cursor.getColumnIndex("_docno"));
        // The dispatch number is read as an int, so a stored empty string comes back as 0, the
        // same as '0'.
        my.DISPATCHNO = cursor.getInt(cursor.getColumnIndex("COLUMN_DISPATCHNO"));
        my.DISPDATE = cursor.getString(cursor.getColumnIndex("COLUMN_DISPDATE"));

        my.PRINTCOUNT = cursor.getInt(cursor.getColumnIndex("_PRINTCOUNT"));
        my.ADDRESS1= cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
        my.ADDRESS2= cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
        my.ADDRESS3= cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
        my.ADDRESS4= cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
        my.POSTCODE = cursor.getString(cursor.getColumnIndex("_POSTALCODE"));
        my.NOTES = cursor.getString(cursor.getColumnIndex("_NOTES"));
        my.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        my.IBTNO = cursor.getInt(cursor.getColumnIndex("COLUMN_IBTNO"));
        my.FROMBRANCH = cursor.getString(cursor.getColumnIndex("COLUMN_FROMBRANCH"));
        my.TOBRANCH = cursor.getString(cursor.getColumnIndex("COLUMN_TOBRANCH"));

        my.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        my.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        my.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        my.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        my.DETAILLINES = cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));
        my.AUTHUSER = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHUSER"));

        return my;
    }

    /**
     * Returns the header with the lowest _recid for this company, branch and dispatch number, or
     * null.
     */
    public DEBDISPHDR getDEBDISPHDR(String CO, String Branch, int dispatchno) {
        DEBDISPHDR list = null;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            String whereclause =  "_co = ? AND _branch = ?  AND COLUMN_DISPATCHNO = ? ";
            Cursor cursor = database.query("TAKE_DEBDISPHDR",
                    allDispatchHeader, whereclause,
                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(dispatchno)},
                    null, null, "_recid ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DEBDISPHDR newCmt = cursorToDEBDISPHDR(cursor);

                list = newCmt;
                cursor.moveToNext();
                break;
            }
            // Make sure to close the cursor
            cursor.close();
        }catch(Exception err){err.printStackTrace();}
        return list;
    }

    /**
     * Returns the oldest header for the document by _recid, or null if every matching header
     * already has a dispatch number.
     */
    public DEBDISPHDR getDEBDISPHDR(String CO, String Branch, String txtp,String Docno) {
        DEBDISPHDR list = null;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            // only headers that have not been given a dispatch number yet
            String whereclause =  "_co = ? AND _branch = ?  AND (COLUMN_DISPATCHNO = '0' OR COLUMN_DISPATCHNO = '') AND _TXTP = ? AND _docno = ?";
            Cursor cursor = database.query("TAKE_DEBDISPHDR",
                    allDispatchHeader, whereclause,
                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(Docno)},
                    null, null, "_recid ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DEBDISPHDR newCmt = cursorToDEBDISPHDR(cursor);

                list = newCmt;
                cursor.moveToNext();
                break;
            }
            // Make sure to close the cursor
            cursor.close();
        }catch(Exception err){err.printStackTrace();}
        return list;
    }

    public List<DEBDISPHDR> getDEBDISPHDRs(String CO, String Branch, String keyword) {
        List<DEBDISPHDR> list = new ArrayList<DEBDISPHDR>();
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            // Only headers that already have a dispatch number; '0' and '' both mean none. The
            // keyword is matched as a substring of either the document number or the dispatch
            // number.
            String whereclause =  "_co = ? AND _branch = ?  AND (COLUMN_DISPATCHNO <> '0' AND COLUMN_DISPATCHNO <> '')  AND (_docno LIKE ? OR COLUMN_DISPATCHNO LIKE ?)";
            // An empty keyword becomes "%%", which matches every non-null value, so all dispatched
            // headers are returned. A % or _ typed in the keyword acts as a LIKE wildcard. Rows
            // come back newest first by _recid.
            Cursor cursor = database.query("TAKE_DEBDISPHDR",
                    allDispatchHeader, whereclause,
                    new String[]{String.valueOf(CO), String.valueOf(Branch), "%"+keyword+"%", "%"+keyword+"%"},
                    null, null, "_recid DESC");

            // If mapping a row throws, the rows already added are still returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DEBDISPHDR newCmt = cursorToDEBDISPHDR(cursor);
                list.add(newCmt);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch(Exception err){err.printStackTrace();}
        return list;
    }

    //DEBDISPDET
    public boolean clearDEBDISPDETs() {
        // Deletes every detail line. Returns false when the table was already empty, not only on
        // failure.
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            int rowsDeleted = 0;
            rowsDeleted = database.delete("TAKE_DEBDISPDET", null, null);
            if (rowsDeleted > 0) {
                result = true;
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Matches on the six key columns and ignores the dispatch number, so lines from any dispatch
     * count. Returns false for a null line or on error.
     */
    public boolean checkDEBDISPDET(DEBDISPDET my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
                Cursor cursor = database.query("TAKE_DEBDISPDET",
                        allDispatchDetail,
                        "_co= ? " +
                                "AND _branch= ? "+
                                "AND _STOCKCODE= ? "+
                                "AND _LINKCODE= ? "+
                                "AND _TXTP= ? "+
                                "AND _docno= ? "
                        , new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.STOCKCODE),
                                String.valueOf(my.LINKCODE), String.valueOf(my.TXTP), String.valueOf(my.DOCNO)},
                        null, null, null);
                if (cursor.getCount() > 0) {
                    result = true;
                }
                cursor.close();
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Same six-column match as checkDEBDISPDET, but only lines whose dispatch number is still '0'
     * or empty count.
     */
    public boolean checkDEBDISPDET_Generic(DEBDISPDET my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
                Cursor cursor = database.query("TAKE_DEBDISPDET",
                        allDispatchDetail, "_co= ? " +
                                "AND _branch= ? "+
                                "AND _STOCKCODE= ? "+
                                "AND _LINKCODE= ? "+
                                "AND _TXTP= ? "+
                                "AND _docno= ? "+
                                " AND (COLUMN_DISPATCHNO = '0' "  + "OR COLUMN_DISPATCHNO = '')"

                        , new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.STOCKCODE),
                                String.valueOf(my.LINKCODE), String.valueOf(my.TXTP), String.valueOf(my.DOCNO)},
                        null, null, null);

                if (cursor.getCount() > 0) {
                    result = true;
                }
                cursor.close();

            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }
    /**
     * Inserts without looking for an existing line with the same key. updateDEBDISPDET checks for
     * that key before inserting.
     */
    public boolean createDEBDISPDET(DEBDISPDET my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }

            if (my != null) {

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_ACCOUNT", my.ACCOUNT);
                values.put("_TXTP", my.TXTP);
                values.put("_docno", my.DOCNO);
                values.put("COLUMN_DISPATCHNO", my.DISPATCHNO);
                values.put("_LINENO", my.LINENO);

                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_DESCRIPTION2", my.DESCRIPTION2);
                values.put("COLUMN_TILEITEM", my.TILEITEM);
                values.put("_SQMBOX", my.SQMBOX);

                values.put("_QUANTITY", my.QUANTITY);
                values.put("_WEIGHT", my.WEIGHT);
                values.put("_NOOFBOX", my.NOOFBOX);
                values.put("_UNITS", my.UNITS);
                values.put("_WH", my.WH);
                values.put("COLUMN_INVQTY", my.INVQTY);
                values.put("_DISPATCHQTY", my.DISPATCHQTY);
                values.put("_DISPATCHBALANCE", my.DISPATCHBALANCE);
                long affected = database.insert("TAKE_DEBDISPDET", null,
                        values);
                if (affected > 0) {
                    result = true;
                }
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Upsert keyed on company, branch, stock code, link code, transaction type and document
     * number. The dispatch number is not part of the key, so a line that already carries one is
     * overwritten rather than added again. Returns false for a null line or on any error.
     */
    public boolean updateDEBDISPDET(DEBDISPDET my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
                if (checkDEBDISPDET(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_ACCOUNT", my.ACCOUNT);
                    values.put("_TXTP", my.TXTP);
                    values.put("_docno", my.DOCNO);
                    values.put("COLUMN_DISPATCHNO", my.DISPATCHNO);
                    values.put("_LINENO", my.LINENO);

                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_DESCRIPTION1", my.DESCRIPTION1);
                    values.put("_DESCRIPTION2", my.DESCRIPTION2);
                    values.put("COLUMN_TILEITEM", my.TILEITEM);
                    values.put("_SQMBOX", my.SQMBOX);

                    values.put("_QUANTITY", my.QUANTITY);
                    values.put("_WEIGHT", my.WEIGHT);
                    values.put("_NOOFBOX", my.NOOFBOX);
                    values.put("_UNITS", my.UNITS);
                    values.put("_WH", my.WH);
                    values.put("COLUMN_INVQTY", my.INVQTY);
                    values.put("_DISPATCHQTY", my.DISPATCHQTY);
                    values.put("_DISPATCHBALANCE", my.DISPATCHBALANCE);

                    // Every row sharing the six-column key is rewritten. If duplicates exist they
                    // all get the same values, and the result is true when at least one row
                    // changed.
                    long affected = database.update("TAKE_DEBDISPDET", values,
                            "_co= ? " +
                                    "AND _branch= ? "+
                                    "AND _STOCKCODE= ? "+
                                    "AND _LINKCODE= ? "+
                                    "AND _TXTP= ? "+
                                    "AND _docno= ? "
                            , new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.STOCKCODE),
                                    String.valueOf(my.LINKCODE), String.valueOf(my.TXTP), String.valueOf(my.DOCNO)});

                    if (affected > 0) {
                        result = true;
                    }
                } else {
                    result = createDEBDISPDET(my);
                }
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

}
