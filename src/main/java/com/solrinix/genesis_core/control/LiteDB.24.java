package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.STKDocDetail;
import com.solrinix.genesis_core.model.STKDocHead;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for stock document headers (STKDocHdr) and detail lines (STKDocDet). Every
 * public method calls open() when the handle is null or closed, so callers need not open it first.
 * Every method also catches and prints all exceptions, so failures appear as empty, null or false
 * results, never as thrown errors.
 */
public class LiteDB {
    private SQLiteDatabase database;

    /**
     * All headers for one company, branch and transaction type, in ascending _recid order. All
     * three values are bound as arguments. A null value binds as the text "null".
     */
    public List<STKDocHead> getStkDocHdr(String CO, String Branch, String Txtp) {
        List<STKDocHead> list = new ArrayList<>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("STKDocHdr",
                    allStkDocHdr, "_co = ? AND _branch = ? AND _TXTP = ?",
                    new String[] { String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp) },
                    null, null, "_recid ASC");
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // adds nothing and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKDocHead comment = cursorToStkDocHdr(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            // Rows read before an exception stay in the list, so a failure mid-read returns a
            // partial list rather than an empty one.
            ex.printStackTrace();
        }
        return list;
    }

    public List<STKDocHead> getStkDocHdr(String CO, String Branch, String Txtp, String keyword) {
        List<STKDocHead> list = new ArrayList<>();
        try {
            if (database == null || !database.isOpen())
                open();

            // The keyword is wrapped for a substring match on either _docno or COLUMN_REF. For
            // example, "12" becomes "%12%", which matches "A1203". A null keyword becomes "%null%"
            // by string concatenation. Any % or _ inside the keyword also acts as a LIKE wildcard.
            Cursor cursor = database.query("STKDocHdr",
                    allStkDocHdr, "_co = ? AND _branch = ? AND _TXTP = ? AND " +
                            "(_docno LIKE ? OR COLUMN_REF LIKE ?)",
                    new String[] { String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp),
                            "%" + keyword + "%", "%" + keyword + "%" },
                    null, null, "_recid ASC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKDocHead comment = cursorToStkDocHdr(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public STKDocHead getStkDocHdr(String CO, String Branch, String Txtp, int DocNo) {
        STKDocHead obj = null;
        try {
            if (database == null || !database.isOpen())
                open();

            // Single-header lookup. DocNo is written into the clause as a quoted literal, so 42
            // becomes _docno = '42'. The other values are bound. There is no ordering, so if
            // several rows match, the one returned is whichever SQLite yields first. Returns null
            // when nothing matches or on error.
            Cursor cursor = database.query("STKDocHdr",
                    allStkDocHdr, "_co = ? AND _branch = ? AND _TXTP = ? AND _docno = '" + DocNo + "' ",
                    new String[] { String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp) },
                    null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToStkDocHdr(cursor);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    // Stock Document Detail
    public boolean clearStkDocDet() {
        int res = 0;
        try {
            if (database == null || !database.isOpen())
                open();

            // A null where-clause deletes every row. The result is false both on error and when
            // the table was already empty, so false does not by itself mean failure.
            res = database.delete("STKDocDet", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res > 0;
    }

    public boolean deleteStkDocDet(int recid) {
        int res = 0;
        try {
            if (database == null || !database.isOpen())
                open();

            // Returns true only if a row with this _recid existed and was removed.
            res = database.delete("STKDocDet", "_recid='" + recid + "'", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res > 0;
    }

    /**
     * Existence test on the same six-part key that updateStkDocDet uses. String.valueOf turns a
     * null field into the text "null", so a null StockCode only matches rows that store that
     * literal text. A null detail gives false without a query.
     */
    public boolean checkStkDocDet(STKDocDetail my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                Cursor cursor = database.query("STKDocDet", allStkDocDet,
                        "_co=? AND _branch=? AND _TXTP=? AND _docno='" + my.DocNo + "' AND _STOCKCODE=? AND _LINKCODE=? ",
                        new String[] { String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.TxTp),
                                String.valueOf(my.StockCode), String.valueOf(my.LinkCode) },
                        null, null, null);
                // Only existence matters here. The number of matching rows is not returned.
                if(cursor.getCount() > 0)
                    res = true;
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts one detail line and returns true only when SQLite reports a new row id. insert
     * returns -1 on a constraint failure instead of throwing. RecID is not written, so the stored
     * row gets whatever _recid the table assigns.
     */
    public boolean createStkDocDet(STKDocDetail my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_parent", my.PARENT);
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("_ONHAND", my.Onhand);
                values.put("_UNITS", my.Units);
                values.put("_WEIGHT", my.Weight);
                values.put("_STOCKCODE", my.StockCode);
                values.put("_LINKCODE", my.LinkCode);
                values.put("_STOCKTYPE", my.StockType);
                values.put("_BARCODE", my.BarCode);
                values.put("_DESCRIPTION1", my.Description1);
                values.put("_DESCRIPTION2", my.Description2);
                values.put("_QUANTITY", my.Quantity);
                values.put("_COSTEXCL", my.LastCostExcl);
                values.put("_COSTINCL", my.LastCostIncl);
                values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                values.put("_AVGCOSTINCL", my.AvgCostIncl);
                values.put("_VATRATE", my.VATRate);
                values.put("_SELLEXCL", my.SellExcl);
                values.put("_SELLINCL", my.SellIncl);
                values.put("COLUMN_EXCL", my.Excl);
                values.put("COLUMN_INCL", my.Incl);
                values.put("COLUMN_CAPTURE_QTY", my.CaptureQty);
                values.put("COLUMN_LineibtRebate", my.LineibtRebate);
                values.put("COLUMN_ADJUST_TYPE", my.AdjustType);
                values.put("COLUMN_CAPTURE_TYPE", my.CaptureType);
                values.put("COLUMN_Virtualcard", my.Virtualcard);
                values.put("COLUMN_Onhand2", my.Onhand2);
                values.put("_SQMBOX", my.SQMBox);
                values.put("_CASES", my.Cases);
                values.put("COLUMN_TileBatchTrack", my.TileBatchTrack);
                values.put("COLUMN_SizeItem", my.SizeItem);
                values.put("_REBAMNT", my.RebAmnt);
                values.put("_RebAvgAmnt", my.RebAvgAmnt);
                values.put("_PRICE", my.Price);
                values.put("_TileItem", my.TileItem);
                values.put("_VATCODE", my.VATCode);
                values.put("_STATUS", my.Status);
                // The row id is positive only on success. -1 signals a failed insert.
                long rec = database.insert("STKDocDet", null, values);
                if(rec > 0)
                    res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Bulk insert inside one transaction, so all rows are committed together rather than one
     * commit per row. A failed row insert returns -1 without throwing, so the loop continues and
     * the other rows are still committed. A null list throws before the transaction begins.
     */
    public void createStkDocDet(List<STKDocDetail> list) {
        try {
            if (database == null || !database.isOpen())
                open();

            database.beginTransaction();
            for(STKDocDetail my: list) {
                ContentValues values = new ContentValues();
                values.put("_parent", my.PARENT);
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("_ONHAND", my.Onhand);
                values.put("_UNITS", my.Units);
                values.put("_WEIGHT", my.Weight);
                values.put("_STOCKCODE", my.StockCode);
                values.put("_LINKCODE", my.LinkCode);
                values.put("_STOCKTYPE", my.StockType);
                values.put("_BARCODE", my.BarCode);
                values.put("_DESCRIPTION1", my.Description1);
                values.put("_DESCRIPTION2", my.Description2);
                values.put("_QUANTITY", my.Quantity);
                values.put("_COSTEXCL", my.LastCostExcl);
                values.put("_COSTINCL", my.LastCostIncl);
                values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                values.put("_AVGCOSTINCL", my.AvgCostIncl);
                values.put("_VATRATE", my.VATRate);
                values.put("_SELLEXCL", my.SellExcl);
                values.put("_SELLINCL", my.SellIncl);
                values.put("COLUMN_EXCL", my.Excl);
                values.put("COLUMN_INCL", my.Incl);
                values.put("COLUMN_CAPTURE_QTY", my.CaptureQty);
                values.put("COLUMN_LineibtRebate", my.LineibtRebate);
                values.put("COLUMN_ADJUST_TYPE", my.AdjustType);
                values.put("COLUMN_CAPTURE_TYPE", my.CaptureType);
                values.put("COLUMN_Virtualcard", my.Virtualcard);
                values.put("COLUMN_Onhand2", my.Onhand2);
                values.put("_SQMBOX", my.SQMBox);
                values.put("_CASES", my.Cases);
                values.put("COLUMN_TileBatchTrack", my.TileBatchTrack);
                values.put("COLUMN_SizeItem", my.SizeItem);
                values.put("_REBAMNT", my.RebAmnt);
                values.put("_RebAvgAmnt", my.RebAvgAmnt);
                values.put("_PRICE", my.Price);
                values.put("_TileItem", my.TileItem);
                values.put("_VATCODE", my.VATCode);
                values.put("_STATUS", my.Status);

                database.insert("STKDocDet", null, values);
            }
            // Marking the transaction successful must come before endTransaction. Without it,
            // endTransaction rolls back every insert in the batch.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Upsert keyed on company, branch, TxTp, DocNo, StockCode and LinkCode. If checkStkDocDet
     * finds a match, every matching row is overwritten. If not, the line is inserted. Returns
     * false for a null detail or on error.
     */
    public boolean updateStkDocDet(STKDocDetail my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                if(checkStkDocDet(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_parent", my.PARENT);
                    values.put("_docno", my.DocNo);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_TXTP", my.TxTp);
                    values.put("_ONHAND", my.Onhand);
                    values.put("_UNITS", my.Units);
                    values.put("_WEIGHT", my.Weight);
                    values.put("_STOCKCODE", my.StockCode);
                    values.put("_LINKCODE", my.LinkCode);
                    values.put("_STOCKTYPE", my.StockType);
                    values.put("_BARCODE", my.BarCode);
                    values.put("_DESCRIPTION1", my.Description1);
                    values.put("_DESCRIPTION2", my.Description2);
                    values.put("_QUANTITY", my.Quantity);
                    values.put("_COSTEXCL", my.LastCostExcl);
                    values.put("_COSTINCL", my.LastCostIncl);
                    values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                    values.put("_AVGCOSTINCL", my.AvgCostIncl);
                    values.put("_VATRATE", my.VATRate);
                    values.put("_SELLEXCL", my.SellExcl);
                    values.put("_SELLINCL", my.SellIncl);
                    values.put("COLUMN_EXCL", my.Excl);
                    values.put("COLUMN_INCL", my.Incl);
                    values.put("COLUMN_CAPTURE_QTY", my.CaptureQty);
                    values.put("COLUMN_LineibtRebate", my.LineibtRebate);
                    values.put("COLUMN_ADJUST_TYPE", my.AdjustType);
                    values.put("COLUMN_CAPTURE_TYPE", my.CaptureType);
                    values.put("COLUMN_Virtualcard", my.Virtualcard);
                    values.put("COLUMN_Onhand2", my.Onhand2);
                    values.put("_SQMBOX", my.SQMBox);
                    values.put("_CASES", my.Cases);
                    values.put("COLUMN_TileBatchTrack", my.TileBatchTrack);
                    values.put("COLUMN_SizeItem", my.SizeItem);
                    values.put("_REBAMNT", my.RebAmnt);
                    values.put("_RebAvgAmnt", my.RebAvgAmnt);
                    values.put("_PRICE", my.Price);
                    values.put("_TileItem", my.TileItem);
                    values.put("_VATCODE", my.VATCode);
                    values.put("_STATUS", my.Status);

                    // The update uses the same key as checkStkDocDet, so the existence check and
                    // the update always agree on which rows they touch. If several rows share the
                    // key, all of them get the same values.
                    long rec = database.update("STKDocDet", values,
                            "_co=? AND _branch=? AND _TXTP=? AND _docno='" + my.DocNo + "' AND _STOCKCODE=? AND _LINKCODE=? ",
                            new String[] { String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.TxTp),
                                    String.valueOf(my.StockCode), String.valueOf(my.LinkCode) });

                    if(rec > 0)
                        res = true;
                } else {
                    res = createStkDocDet(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Overwrites the row whose _recid equals RecID. Unlike updateStkDocDet, this can change the
     * key columns (DocNo, StockCode, LinkCode and so on), because the row is found by id rather
     * than by key. It never inserts: returns false if no row has that id.
     */
    public boolean updateStkDocDet_ID(STKDocDetail my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_parent", my.PARENT);
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("_ONHAND", my.Onhand);
                values.put("_UNITS", my.Units);
                values.put("_WEIGHT", my.Weight);
                values.put("_STOCKCODE", my.StockCode);
                values.put("_LINKCODE", my.LinkCode);
                values.put("_STOCKTYPE", my.StockType);
                values.put("_BARCODE", my.BarCode);
                values.put("_DESCRIPTION1", my.Description1);
                values.put("_DESCRIPTION2", my.Description2);
                values.put("_QUANTITY", my.Quantity);
                values.put("_COSTEXCL", my.LastCostExcl);
                values.put("_COSTINCL", my.LastCostIncl);
                values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                values.put("_AVGCOSTINCL", my.AvgCostIncl);
                values.put("_VATRATE", my.VATRate);
                values.put("_SELLEXCL", my.SellExcl);
                values.put("_SELLINCL", my.SellIncl);
                values.put("COLUMN_EXCL", my.Excl);
                values.put("COLUMN_INCL", my.Incl);
                values.put("COLUMN_CAPTURE_QTY", my.CaptureQty);
                values.put("COLUMN_LineibtRebate", my.LineibtRebate);
                values.put("COLUMN_ADJUST_TYPE", my.AdjustType);
                values.put("COLUMN_CAPTURE_TYPE", my.CaptureType);
                values.put("COLUMN_Virtualcard", my.Virtualcard);
                values.put("COLUMN_Onhand2", my.Onhand2);
                values.put("_SQMBOX", my.SQMBox);
                values.put("_CASES", my.Cases);
                values.put("COLUMN_TileBatchTrack", my.TileBatchTrack);
                values.put("COLUMN_SizeItem", my.SizeItem);
                values.put("_REBAMNT", my.RebAmnt);
                values.put("_RebAvgAmnt", my.RebAvgAmnt);
                values.put("_PRICE", my.Price);
                values.put("_TileItem", my.TileItem);
                values.put("_VATCODE", my.VATCode);
                values.put("_STATUS", my.Status);

                // RecID goes in as a quoted literal, so 7 becomes _recid='7'.
                long rec = database.update("STKDocDet", values, "_recid='" + my.RecID + "' ", null);
                if(rec > 0)
                    res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Reads columns by name, so the projection in allStkDocDet must include every column read
     * here. If a column is absent, getColumnIndex gives -1, the getter throws, and the catch
     * returns an item with only the fields assigned before that line. Keep this order in mind when
     * adding columns.
     */
    private STKDocDetail cursorToStkDocDet(Cursor cursor) {
        STKDocDetail item = new STKDocDetail();
        try {
            item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
            item.PARENT = cursor.getString(cursor.getColumnIndex("_parent"));
            item.DocNo = cursor.getInt(cursor.getColumnIndex("_docno"));
            item.CO = cursor.getString(cursor.getColumnIndex("_co"));
            item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
            item.TxTp = cursor.getString(cursor.getColumnIndex("_TXTP"));
            item.Onhand = cursor.getFloat(cursor.getColumnIndex("_ONHAND"));
            item.Units = cursor.getInt(cursor.getColumnIndex("_UNITS"));
            item.Weight = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
            item.StockCode = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
            item.LinkCode = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
            item.StockType = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
            item.BarCode = cursor.getString(cursor.getColumnIndex("_BARCODE"));
            item.Description1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
            item.Description2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
            item.Quantity = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
            item.LastCostExcl = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
            item.LastCostIncl = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
            item.AvgCostExcl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
            item.AvgCostIncl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
            item.VATRate = cursor.getFloat(cursor.getColumnIndex("_VATRATE"));
            item.SellExcl = cursor.getFloat(cursor.getColumnIndex("_SELLEXCL"));
            item.SellIncl = cursor.getFloat(cursor.getColumnIndex("_SELLINCL"));
            item.Excl = cursor.getFloat(cursor.getColumnIndex("COLUMN_EXCL"));
            item.Incl = cursor.getFloat(cursor.getColumnIndex("COLUMN_INCL"));
            item.CaptureQty = cursor.getFloat(cursor.getColumnIndex("COLUMN_CAPTURE_QTY"));
            item.LineibtRebate = cursor.getFloat(cursor.getColumnIndex("COLUMN_LineibtRebate"));
            item.AdjustType = cursor.getString(cursor.getColumnIndex("COLUMN_ADJUST_TYPE"));
            item.CaptureType = cursor.getString(cursor.getColumnIndex("COLUMN_CAPTURE_TYPE"));
            item.Virtualcard = cursor.getString(cursor.getColumnIndex("COLUMN_Virtualcard"));
            item.Onhand2 = cursor.getFloat(cursor.getColumnIndex("COLUMN_Onhand2"));
            item.SQMBox = cursor.getFloat(cursor.getColumnIndex("_SQMBOX"));
            item.Cases = cursor.getFloat(cursor.getColumnIndex("_CASES"));
            item.TileBatchTrack = cursor.getString(cursor.getColumnIndex("COLUMN_TileBatchTrack"));
            item.SizeItem = cursor.getString(cursor.getColumnIndex("COLUMN_SizeItem"));
            item.RebAmnt = cursor.getFloat(cursor.getColumnIndex("_REBAMNT"));
            item.RebAvgAmnt = cursor.getFloat(cursor.getColumnIndex("_RebAvgAmnt"));
            item.Price = cursor.getFloat(cursor.getColumnIndex("_PRICE"));
            item.TileItem = cursor.getString(cursor.getColumnIndex("_TileItem"));
            item.VATCode = cursor.getString(cursor.getColumnIndex("_VATCODE"));
            item.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

    /**
     * All detail lines of one document, in ascending _recid order. DocNo is embedded as a quoted
     * literal, as in the single-header lookup. Returns an empty list on no match or on error.
     */
    public List<STKDocDetail> getStkDocDet(String CO, String Branch, String Txtp, int DocNo)     {
        List<STKDocDetail> list = new ArrayList<>();
        try {
            if(database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("STKDocDet",
                    allStkDocDet, "_co = ? AND _branch = ? AND _TXTP = ? AND _docno = '" + DocNo + "'",
                    new String[] { String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp) },
                    null, null, "_recid ASC");
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                STKDocDetail comment = cursorToStkDocDet(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex)  {
            ex.printStackTrace();
        }
        return list;
    }
}
