package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;
import com.solrinix.genesis_core.model.SysAccess;
import com.solrinix.genesis_core.model.SysParameter;
import com.solrinix.genesis_core.model.SysSalesRep;
import com.solrinix.genesis_core.model.SysTax;
import com.solrinix.genesis_core.model.SysTender;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for the system lookup tables: tenders, tax, parameters, access options and
 * sales reps. Each method opens the handle first if it is null or closed. Each method also catches
 * every exception and prints it, then returns its default (null, an empty list or map, false or
 * 0), so a caller gets the same result for "no rows" as for a failed query.
 */
public class LiteDB {

    private SQLiteDatabase database;

    /**
     * Projection for SysSalesRep queries. The cursorTo methods look columns up by name, so the
     * order here does not matter. Every column they read must be listed, though: a missing name
     * gives index -1, the read throws, and the caller's catch turns the whole lookup into null or
     * an empty result.
     */
    private final String[] allSysReps = {"_recid",
            "_co",
            "_branch",
            "_code",
            "_name",
            "_SAPREPCODE",
            "_EarnComm",
            "_SALESCATEGORY"
    };

    private final String[] allSysTax = {"_recid",
            "_code",
            "_Desc",
            "_Rate"
    };

    private final String[] allSysTender = {"_recid",
            "_co",
            "_displayseq",
            "_TENDERTYPE",
            "_TENDERDESC",
            "_ALLOWSUBTYPES",
            "_GLACNO",
            "_SAPGLCODE",
            "_CodeType",
            "_TenderForm"
    };

    private final String[] serverParameters = {"_recid",
            "_paramNO",
            "_co",
            "_branch",
            "_modcode",
            "_paramValue"
    };

    private final String[] serverAccess = {"_recid",
            "_accessNO",
            "_co",
            "_branch",
            "_modcode",
            "_accessOption"
    };




    public SysTender getSysTender(String type) {
        SysTender obj = null;
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysTender",
                    allSysTender, "_TENDERTYPE=? ", new String[]{String.valueOf(type)},
                    null, null, null);
            // Only the first matching row is returned. Others with the same _TENDERTYPE are
            // ignored, and the result is null when none match. The moveToNext after the read has
            // no effect on the result.
            cursor.moveToFirst();

            if (!cursor.isAfterLast()) {
                obj = cursorToSysTender(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    public List<SysTender> getSysTenders() {
        List<SysTender> obj = new ArrayList<SysTender>();
        try {
            if (database == null || !database.isOpen())
                open();

            // No selection and no ORDER BY, so this returns every tender in whatever order SQLite
            // yields. displayseq is read but not used for sorting.
            Cursor cursor = database.query("SysTender",
                    allSysTender, null, null,
                    null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                obj.add(cursorToSysTender(cursor));
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }


    public void clearSysTax() {
        try {
            if (database == null || !database.isOpen())
                open();
            // Empties the whole SysTAX table; nothing is kept per company or branch.
            database.delete("SysTAX", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean checkSysTax(SysTax my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                // Tax rows are keyed by _code alone, with no company or branch. A null my returns
                // false without querying.
                Cursor cursor = database.query("SysTAX",
                        allSysTax, "_code= ? ", new String[]{String.valueOf(my.taxCode)},
                        null, null, null);
                // Only the row count is used, as a test for existence. The projected columns are
                // never read.
                if (cursor.getCount() > 0)
                    res = true;
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysTax(SysTax my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_code", my.taxCode);
                values.put("_Desc", my.taxDesc);
                values.put("_Rate", my.taxRate);

                // insert() returns the new row id, or -1 when the row could not be written. So
                // false means a failed insert, a null my or an exception.
                if (database.insert("SysTAX", null, values) > 0)
                    res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public void createSysTax(List<SysTax> list) {
        try {
            if (database == null || !database.isOpen())
                open();
            database.beginTransaction();
            // Unlike the parameter, access and rep batches, there is no per-row try here. insert()
            // reports a constraint failure by returning -1 rather than throwing, so such rows are
            // dropped and the others still commit together.
            for (SysTax my : list) {
                ContentValues values = new ContentValues();
                values.put("_code", my.taxCode);
                values.put("_Desc", my.taxDesc);
                values.put("_Rate", my.taxRate);

                database.insert("SysTAX", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateSysTax(SysTax my) {
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {

                // Upsert. The existence check and the write are two separate statements, keyed the
                // same way on _code only.
                if (checkSysTax(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_code", my.taxCode);
                    values.put("_Desc", my.taxDesc);
                    values.put("_Rate", my.taxRate);

                    // Writing _code back with its own value leaves the key unchanged. Every row
                    // with this code is updated, and the returned row count is not used.
                    if (database.update("SysTAX", values,
                            "_code= ? ", new String[]{String.valueOf(my.taxCode)}) > 0) {
                    }
                } else {
                    createSysTax(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private SysTax cursorToSysTax(Cursor cursor) {
        SysTax item = new SysTax();

        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.taxCode = cursor.getString(cursor.getColumnIndex("_code"));
        item.taxDesc = cursor.getString(cursor.getColumnIndex("_Desc"));
        // _Rate is read as a float, so whatever precision was stored comes back rounded to float.
        item.taxRate = cursor.getFloat(cursor.getColumnIndex("_Rate"));
        return item;
    }

    public SysTax getSysTax(String code) {
        SysTax obj = null;
        try {
            if (database == null || !database.isOpen())
                open();

            // A null code becomes the argument "null" (for example getSysTax(null) looks for _code
            // = 'null'), so it can never match a row whose _code is NULL.
            Cursor cursor = database.query("SysTAX",
                    allSysTax, "_code=? ", new String[]{String.valueOf(code)}, null, null,
                    null);
            // Returns the first row for the code, or null when there is none or the query fails.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToSysTax(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }


    public int clearSysParameter() {
        int res = 0;
        try {
            if (database == null || !database.isOpen())
                open();
            // Returns the delete's row count, or 0 when the open or the delete throws.
            res = database.delete("SysParam", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }


    /**
     * A null my returns false without opening the database or querying.
     */
    public boolean checkSysParameter(SysParameter my) {
        boolean res = false;
        try {
            if (my != null) {
                if (database == null || !database.isOpen())
                    open();

                // The key is _paramNO plus co, branch and modcode, and updateSysParameter uses the
                // same key. paramNO is an int, so the concatenation adds only digits.
                // String.valueOf turns a null field into the text "null", so a null CO matches
                // rows whose _co is the string "null", never SQL NULL.
                Cursor cursor = database.query("SysParam",
                        serverParameters, "_paramNO=" + my.paramNO +
                                " AND _co=? AND _branch=? AND _modcode=? ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.MODCODE)},
                        null, null, null);
                if (cursor.getCount() > 0) {
                    res = true;

                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysParameter(SysParameter my) {
        boolean res = false;
        if (my != null) {
            try {
                if (database == null || !database.isOpen())
                    open();

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_modcode", my.MODCODE);
                values.put("_paramNO", my.paramNO);
                values.put("_paramValue", my.paramValue);


                if (database.insert("SysParam", null, values) > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Batch insert in one transaction, so the whole list commits together. It does not check for
     * existing rows, so re-sending a list without clearSysParameter first adds duplicate keys.
     */
    public void createSysParameter(List<SysParameter> list) {

        try {
            if (database == null || !database.isOpen())
                open();
            database.beginTransaction();
            for (SysParameter my : list) {

                // The try sits inside the loop, so an element that throws (for example a null
                // entry) is skipped and printed. The loop then goes on, and the rows before and
                // after it still commit with the transaction.
                try {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_modcode", my.MODCODE);
                    values.put("_paramNO", my.paramNO);
                    values.put("_paramValue", my.paramValue);
                    database.insert("SysParam", null, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateSysParameter(SysParameter my) {
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {
                if (database == null || !database.isOpen())
                    open();

                if (checkSysParameter(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_modcode", my.MODCODE);
                    values.put("_paramNO", my.paramNO);
                    values.put("_paramValue", my.paramValue);

                    // The where clause matches checkSysParameter's, so the update touches exactly
                    // the rows the check just found. If several rows share the key, all of them
                    // get the new value.
                    if (database.update("SysParam", values,
                            "_paramNO=" + my.paramNO +
                                    " AND _co=? AND _branch=? AND _modcode=?",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.MODCODE)}) > 0) {
                    }
                } else {
                    createSysParameter(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private SysParameter cursorToSysParameter(Cursor cursor) {
        SysParameter item = new SysParameter();
        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.paramNO = cursor.getInt(cursor.getColumnIndex("_paramNO"));
        item.paramValue = cursor.getString(cursor.getColumnIndex("_paramValue"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        item.MODCODE = cursor.getString(cursor.getColumnIndex("_modcode"));
        return item;
    }

    /**
     * Every parameter for one co, branch and modcode, in ascending _paramNO. Duplicate numbers are
     * all kept, unlike getSysParameters.
     */
    public List<SysParameter> getSysParameterObj(String MOD, String co, String branch) {
        List<SysParameter> list = new ArrayList<SysParameter>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysParam",
                    serverParameters, "_co=? AND _branch=? AND _modcode=?",
                    new String[]{String.valueOf(co), String.valueOf(branch), String.valueOf(MOD)},
                    null, null, "_paramNO ASC ");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysParameter comment = cursorToSysParameter(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public SparseArray<String> getSysParameters(String MOD, String co, String branch) {
        SparseArray<String> list = new SparseArray<String>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysParam",
                    serverParameters, "_co=? AND _branch=? AND _modcode=?",
                    new String[]{String.valueOf(co), String.valueOf(branch), String.valueOf(MOD)},
                    null, null, "_paramNO ASC ");
            // Ascending _paramNO means each put lands after the previous key. Rows come out of the
            // SparseArray in parameter-number order.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysParameter comment = cursorToSysParameter(cursor);
                // Keyed by _paramNO alone. If two rows share a number within one co, branch and
                // modcode, the later row overwrites the earlier one. The query does not fix which
                // of the two comes last. getSysParameterObj keeps both rows.
                list.put(comment.paramNO, comment.paramValue);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public void clearSysAccess() {
        try {
            if (database == null || !database.isOpen())
                open();
            database.delete("SysAccess", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean checkSysAccess(SysAccess my) {
        boolean res = false;
        try {
            if (my != null) {
                if (database == null || !database.isOpen())
                    open();

                Cursor cursor = database.query("SysAccess",
                        serverAccess, "_accessNO=" + my.AccessNo +
                                " AND _co=? AND _branch=? AND _modcode=? ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.ModCode)},
                        null, null, null);
                if (cursor.getCount() > 0) {
                    res = true;

                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysAccess(SysAccess my) {
        boolean res = false;
        if (my != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_modcode", my.ModCode);
                values.put("_accessNO", my.AccessNo);
                values.put("_accessOption", my.Option);


                if (database.insert("SysAccess", null, values) > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    public void createSysAccess(List<SysAccess> list) {
        try {

            if (database == null || !database.isOpen())
                open();
            database.beginTransaction();
            for (SysAccess my : list) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_modcode", my.ModCode);
                    values.put("_accessNO", my.AccessNo);
                    values.put("_accessOption", my.Option);
                    database.insert("SysAccess", null, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void updateSysAccess(SysAccess my) {
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {
                if (checkSysAccess(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_modcode", my.ModCode);
                    values.put("_accessNO", my.AccessNo);
                    values.put("_accessOption", my.Option);

                    // Same key as checkSysAccess: _accessNO plus co, branch and modcode.
                    if (database.update("SysAccess", values,
                            "_accessNO=" + my.AccessNo +
                                    " AND _co=? AND _branch=? AND _modcode=?",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.ModCode)}) > 0) {
                    }
                } else {
                    createSysAccess(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private SysAccess cursorToSysAccess(Cursor cursor) {
        SysAccess item = new SysAccess();
        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.AccessNo = cursor.getInt(cursor.getColumnIndex("_accessNO"));
        item.Option = cursor.getString(cursor.getColumnIndex("_accessOption"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        item.ModCode = cursor.getString(cursor.getColumnIndex("_modcode"));
        return item;
    }

    /**
     * Every access row for one co, branch and modcode, in ascending _accessNO. Duplicate numbers
     * are all kept, unlike getSysAccesses.
     */
    public List<SysAccess> getSysAccessesObj(String MOD, String co, String branch) {
        List<SysAccess> list = new ArrayList<SysAccess>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysAccess",
                    serverAccess, "_co=? AND _branch=? AND _modcode=?",
                    new String[]{String.valueOf(co), String.valueOf(branch), String.valueOf(MOD)},
                    null, null, "_accessNO ASC ");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysAccess comment = cursorToSysAccess(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    public SparseArray<String> getSysAccesses(String MOD, String co, String branch) {
        SparseArray<String> list = new SparseArray<String>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysAccess",
                    serverAccess, "_co=? AND _branch=? AND _modcode=?",
                    new String[]{String.valueOf(co), String.valueOf(branch), String.valueOf(MOD)},
                    null, null, "_accessNO ASC ");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysAccess comment = cursorToSysAccess(cursor);
                // Same rule as getSysParameters: a repeated _accessNO within one co, branch and
                // modcode keeps only one option, and the query does not fix which one.
                list.put(comment.AccessNo, comment.Option);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    public void clearSalesReps() {
        try {
            if (database == null || !database.isOpen())
                open();
            database.delete("SysSalesRep", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean checkSalesReps(SysSalesRep my) {
        boolean res = false;
        if (my != null) {
            try {
                if (database == null || !database.isOpen())
                    open();
                // Reps are keyed by co, branch and code together. The same code under another
                // branch counts as a different rep.
                Cursor cursor = database.query("SysSalesRep",
                        allSysReps, "_co=? AND _branch=? AND _code=?  ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.RepCode)},
                        null, null, null);
                if (cursor.getCount() > 0)
                    res = true;
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    public boolean createSalesReps(SysSalesRep my) {
        boolean res = false;
        if (my != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("_code", my.RepCode);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_SAPREPCODE", my.SAPREPCODE);
                values.put("_EarnComm", my.EarnComm);
                values.put("_SALESCATEGORY", my.SalesCategory);
                values.put("_name", my.RepName);


                if (database.insert("SysSalesRep", null, values) > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }


    /**
     * Same pattern as the parameter batch: one transaction, a per-row try, and no duplicate check
     * against rows already stored.
     */
    public void createSalesReps(List<SysSalesRep> list) {

        try {
            if (database == null || !database.isOpen())
                open();
            database.beginTransaction();
            for (SysSalesRep my : list) {

                try {
                    ContentValues values = new ContentValues();
                    values.put("_code", my.RepCode);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_SAPREPCODE", my.SAPREPCODE);
                    values.put("_EarnComm", my.EarnComm);
                    values.put("_SALESCATEGORY", my.SalesCategory);
                    values.put("_name", my.RepName);
                    database.insert("SysSalesRep", null, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Upsert on co, branch and code. When no row matches, the rep is inserted through
     * createSalesReps(SysSalesRep).
     */
    public void updateSalesReps(SysSalesRep my) {
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {

                if (checkSalesReps(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_code", my.RepCode);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_SAPREPCODE", my.SAPREPCODE);
                    values.put("_EarnComm", my.EarnComm);
                    values.put("_SALESCATEGORY", my.SalesCategory);
                    values.put("_name", my.RepName);
                    if (database.update("SysSalesRep", values,
                            "_co=? AND _branch=? AND _code=?  ",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.RepCode)}) > 0) {
                    }
                } else {
                    createSalesReps(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private SysSalesRep cursorToSalesReps(Cursor cursor) {
        SysSalesRep item = new SysSalesRep();
        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.RepCode = cursor.getString(cursor.getColumnIndex("_code"));
        item.RepName = cursor.getString(cursor.getColumnIndex("_name"));
        // _SAPREPCODE is read as an int and _EarnComm as a string. A change to either model field
        // type must be matched here and in the ContentValues puts.
        item.SAPREPCODE = cursor.getInt(cursor.getColumnIndex("_SAPREPCODE"));
        item.EarnComm = cursor.getString(cursor.getColumnIndex("_EarnComm"));
        item.SalesCategory = cursor.getString(cursor.getColumnIndex("_SALESCATEGORY"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        return item;
    }

    public SysSalesRep getSalesReps(int recid) {
        SysSalesRep obj = null;
        try {
            if (database == null || !database.isOpen())
                open();
            // recid is an int, so building the clause by concatenation inserts only a number.
            // Returns null when no row has that id.
            Cursor cursor = database.query("SysSalesRep",
                    allSysReps, "_recid=" + recid, null, null,
                    null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToSalesReps(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    public SysSalesRep getSalesReps(String CODE) {
        SysSalesRep obj = null;
        try {
            if (database == null || !database.isOpen())
                open();
            // Matches on _code alone, while checkSalesReps and updateSalesReps also use co and
            // branch. If the same code exists in several companies or branches, the row returned
            // is whichever the query yields first, since there is no ORDER BY.
            Cursor cursor = database.query("SysSalesRep",
                    allSysReps, "_code=?", new String[]{String.valueOf(CODE)}, null,
                    null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToSalesReps(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }




}
