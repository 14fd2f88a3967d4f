package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCDetails;
import com.solrinix.genesis_core.model.SysCompany;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access over one SQLiteDatabase handle. Each public method opens the handle itself if it is
 * null or closed, so callers never need to open it first. Failures are printed and turned into a
 * false, empty or no-op result rather than thrown.
 */
public class LiteDB {
    // Database fields
    private SQLiteDatabase database;

    /**
     * Inserts one document line into DOCDetails. Returns true only when the row was written. It
     * returns false for a null argument, a failed insert or any exception.
     */
    public boolean createDOCDetail(DOCDetails my) {
        boolean res = false;
        try {
            // The handle may have been closed elsewhere, so it is checked on every call, not only
            // on first use.
            if (database == null || !database.isOpen())
                open();
            // A null line is not an error here; nothing is written and the method returns false.
            if (my != null) {
                // Each key is a DOCDetails column name, and each must pair with the same field
                // that cursorToDOCDetail reads back. A field written under one column and read
                // from another would silently swap values. SQLite matches column names regardless
                // of case, so mixed spellings such as _AP and _Supervisor2 still resolve.
                ContentValues values = new ContentValues();
                values.put("_AP", my.AP);
                values.put("_tillno", my.TILLNO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_TXTP", my.TXTP);
                values.put("_docno", my.DOCNO);
                values.put("_ACCOUNT", my.ACCOUNT);
                values.put("_TRANDATE", my.TRANDATE);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_LINENO", my.LINENO);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_DESCRIPTION2", my.DESCRIPTION2);
                values.put("_QUANTITY", my.QUANTITY);
                values.put("_PRICE", my.PRICE);
                values.put("_PRICEEXCL", my.PRICEEXCL);
                values.put("_PRICEINCL", my.PRICEINCL);
                values.put("_DISCOUNTTYPE", my.DISCOUNTTYPE);
                values.put("_DISCOUNTVALUE", my.DISCOUNTVALUE);
                values.put("_LINEDISCOUNT", my.LINEDISCOUNT);
                values.put("_LINEVAT", my.LINEVAT);
                values.put("_LINETOTAL", my.LINETOTAL);
                values.put("_LINETOTALEXCL", my.LINETOTALEXCL);
                values.put("_LINETOTALINCL", my.LINETOTALINCL);
                values.put("_LINKQTY", my.LINKQTY);
                values.put("_VATCODE", my.VATCODE);
                values.put("_VATRATE", my.VATRATE);
                values.put("_VATINDICATOR", my.VATINDICATOR);
                values.put("_COSTEXCL", my.COSTEXCL);
                values.put("_COSTINCL", my.COSTINCL);
                values.put("_TOTALCOSTEXCL", my.TOTALCOSTEXCL);
                values.put("_TOTALCOSTINCL", my.TOTALCOSTINCL);
                values.put("_PROFIT", my.PROFIT);
                values.put("_WH", my.WH);
                values.put("_SALESREP", my.SALESREP);
                values.put("_DEPT", my.DEPT);
                values.put("_SUBDEPT", my.SUBDEPT);
                values.put("_UNITS", my.UNITS);
                values.put("_WEIGHT", my.WEIGHT);
                values.put("_STOCKTYPE", my.STOCKTYPE);
                values.put("_TEXT1", my.TEXT1);
                values.put("_TEXT2", my.TEXT2);
                values.put("_PRICECODE", my.PRICECODE);
                values.put("_PROMOTION", my.PROMOTION);
                values.put("_PROMOTIONTYPE", my.PROMOTIONTYPE);
                values.put("_PROMOTIONCODE", my.PROMOTIONCODE);
                values.put("_AUTHORISECODE", my.AUTHORISECODE);
                values.put("_PACKSIZE", my.PACKSIZE);
                values.put("_SERIALTRACK", my.SERIALTRACK);
                values.put("_SERIALCOUNT", my.SERIALCOUNT);
                values.put("_OLDPRICE", my.OLDPRICE);
                values.put("_SQMBOX", my.SQMBOX);
                values.put("_TILESIZE", my.TILESIZE);
                values.put("_TILEGRADE", my.TILEGRADE);
                values.put("_NOOFBOX", my.NOOFBOX);
                values.put("_CASES", my.CASES);
                values.put("_PALETTES", my.PALETTES);
                values.put("_DISPATCHQTY", my.DISPATCHQTY);
                values.put("_DISPATCHRETURNS", my.DISPATCHRETURNS);
                values.put("_DISPATCHBALANCE", my.DISPATCHBALANCE);
                values.put("_STATUS", my.STATUS);
                values.put("_BASETYPE", my.BASETYPE);
                values.put("_BASEREF", my.BASEREF);
                values.put("_BASELINE", my.BASELINE);
                values.put("_REBAMNT", my.REBAMNT);
                values.put("_FREELINEIND", my.FREELINEIND);
                values.put("_CREDITNOTEREASON", my.CREDITNOTEREASON);
                values.put("_BARCODE", my.BARCODE);
                values.put("_EODDATE", my.EODDATE);
                values.put("_SUPERVISOR", my.SUPERVISOR);
                values.put("_SAPDOCNO", my.SAPDOCNO);
                values.put("_QTYINVOICE", my.QTYINVOICE);
                values.put("_QTYRETURNED", my.QTYRETURNED);
                values.put("_QTYBALANCE", my.QTYBALANCE);
                values.put("_BASEDOCAMNT", my.BASEDOCAMNT);
                values.put("_BASEDOCBAL", my.BASEDOCBAL);
                values.put("_BASEPAYAMNT", my.BASEPAYAMNT);
                values.put("_BASEPAYDISC", my.BASEPAYDISC);
                values.put("_DIMENSIONS", my.DIMENSIONS);
                values.put("_DRCR", my.DRCR);
                values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
                values.put("_FINALTOTAL", my.FINALTOTAL);
                values.put("_MANPROFIT", my.MANPROFIT);
                values.put("_MANDISCOUNT", my.MANDISCOUNT);
                values.put("_MANVAT", my.MANVAT);
                values.put("_MANTOTAL", my.MANTOTAL);
                values.put("_ONHAND", my.ONHAND);
                values.put("_AVGWEEKSALE", my.AVGWEEKSALE);
                values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                values.put("_AVGCOSTINCL", my.AvgCostIncl);
                values.put("_Supervisor2", my.Supervisor2);
                values.put("_RebAvgAmnt", my.RebAvgAmnt);
                values.put("_Variant", my.Variant);
                values.put("_SourceBranch", my.SourceBranch);
                values.put("_BasePrice", my.BasePrice);
                values.put("_BasePriceCode", my.BasePriceCode);
                values.put("_PriceChange", my.PriceChange);
                values.put("_SaleGroup", my.SaleGroup);
                values.put("_ManQty", my.ManQty);
                values.put("_ManPrice", my.ManPrice);
                values.put("_DispatchBranch", my.DispatchBranch);
                values.put("_DispatchBox", my.DispatchBox);
                values.put("_LoyaltyPnts", my.LoyaltyPnts);
                values.put("_SplitCode", my.SplitCode);
                values.put("_SplitQty", my.SplitQty);
                values.put("_SplitUnits", my.SplitUnits);
                values.put("_SplitPriceExcl", my.SplitPriceExcl);
                values.put("_SplitPriceIncl", my.SplitPriceIncl);
                values.put("_PickQty", my.PickQty);
                values.put("_PickBox", my.PickBox);
                // _recid is not supplied, so the database assigns it; it is read back as recID
                // when rows are loaded.
                long insertId = database.insert("DOCDetails", null, values);
                // SQLiteDatabase.insert returns -1 on failure, and assigned row ids start at 1, so
                // any positive id means success.
                if (insertId > 0) res = true;
            }
        } catch (Exception ex) {
            // The exception stops here and the caller sees only the false result.
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Copies the cursor's current row into a new DOCDetails without moving the cursor. The query
     * that produced the cursor must include every column read below. getColumnIndex gives -1 for a
     * column that is not in the result, and reading index -1 throws.
     */
    private DOCDetails cursorToDOCDetail(Cursor cursor) {
        DOCDetails item = new DOCDetails();
        // recID comes from the database-assigned key, not from anything set before insert.
        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.TILLNO = cursor.getString(cursor.getColumnIndex("_tillno"));
        item.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        item.DOCNO = cursor.getString(cursor.getColumnIndex("_docno"));
        item.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        item.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        item.TRANDATE = cursor.getString(cursor.getColumnIndex("_TRANDATE"));
        item.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        item.LINENO = cursor.getInt(cursor.getColumnIndex("_LINENO"));
        item.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        item.DESCRIPTION2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        // Quantities and money amounts are read as float, so values come back with float precision
        // whatever type the column stores.
        item.QUANTITY = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
        item.PRICE = cursor.getFloat(cursor.getColumnIndex("_PRICE"));
        item.PRICEEXCL = cursor.getFloat(cursor.getColumnIndex("_PRICEEXCL"));
        item.PRICEINCL = cursor.getFloat(cursor.getColumnIndex("_PRICEINCL"));
        item.DISCOUNTTYPE = cursor.getString(cursor.getColumnIndex("_DISCOUNTTYPE"));
        item.DISCOUNTVALUE = cursor.getFloat(cursor.getColumnIndex("_DISCOUNTVALUE"));
        item.LINEDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_LINEDISCOUNT"));
        item.LINEVAT = cursor.getFloat(cursor.getColumnIndex("_LINEVAT"));
        item.LINETOTAL = cursor.getFloat(cursor.getColumnIndex("_LINETOTAL"));
        item.LINETOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALEXCL"));
        item.LINETOTALINCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALINCL"));
        item.LINKQTY = cursor.getFloat(cursor.getColumnIndex("_LINKQTY"));
        item.VATCODE = cursor.getString(cursor.getColumnIndex("_VATCODE"));
        item.VATRATE = cursor.getFloat(cursor.getColumnIndex("_VATRATE"));
        item.VATINDICATOR = cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
        item.COSTEXCL = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
        item.COSTINCL = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
        item.TOTALCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTEXCL"));
        item.TOTALCOSTINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTINCL"));
        item.PROFIT = cursor.getFloat(cursor.getColumnIndex("_PROFIT"));
        item.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        item.SALESREP = cursor.getString(cursor.getColumnIndex("_SALESREP"));
        item.DEPT = cursor.getString(cursor.getColumnIndex("_DEPT"));
        item.SUBDEPT = cursor.getString(cursor.getColumnIndex("_SUBDEPT"));
        item.UNITS = cursor.getInt(cursor.getColumnIndex("_UNITS"));
        item.WEIGHT = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        item.STOCKTYPE = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
        item.AP = cursor.getInt(cursor.getColumnIndex("_AP"));
        item.TEXT1 = cursor.getString(cursor.getColumnIndex("_TEXT1"));
        item.TEXT2 = cursor.getString(cursor.getColumnIndex("_TEXT2"));
        item.PRICECODE = cursor.getString(cursor.getColumnIndex("_PRICECODE"));
        item.PROMOTION = cursor.getString(cursor.getColumnIndex("_PROMOTION"));
        item.PROMOTIONTYPE = cursor.getString(cursor.getColumnIndex("_PROMOTIONTYPE"));
        item.PROMOTIONCODE = cursor.getString(cursor.getColumnIndex("_PROMOTIONCODE"));
        item.AUTHORISECODE = cursor.getString(cursor.getColumnIndex("_AUTHORISECODE"));
        item.PACKSIZE = cursor.getString(cursor.getColumnIndex("_PACKSIZE"));
        item.SERIALTRACK = cursor.getString(cursor.getColumnIndex("_SERIALTRACK"));
        item.SERIALCOUNT = cursor.getInt(cursor.getColumnIndex("_SERIALCOUNT"));
        item.OLDPRICE = cursor.getFloat(cursor.getColumnIndex("_OLDPRICE"));
        item.SQMBOX = cursor.getFloat(cursor.getColumnIndex("_SQMBOX"));
        item.TILESIZE = cursor.getString(cursor.getColumnIndex("_TILESIZE"));
        item.TILEGRADE = cursor.getString(cursor.getColumnIndex("_TILEGRADE"));
        item.NOOFBOX = cursor.getInt(cursor.getColumnIndex("_NOOFBOX"));
        item.CASES = cursor.getFloat(cursor.getColumnIndex("_CASES"));
        item.PALETTES = cursor.getFloat(cursor.getColumnIndex("_PALETTES"));
        item.DISPATCHQTY = cursor.getFloat(cursor.getColumnIndex("_DISPATCHQTY"));
        item.DISPATCHRETURNS = cursor.getFloat(cursor.getColumnIndex("_DISPATCHRETURNS"));
        item.DISPATCHBALANCE = cursor.getFloat(cursor.getColumnIndex("_DISPATCHBALANCE"));
        item.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        item.BASETYPE = cursor.getString(cursor.getColumnIndex("_BASETYPE"));
        item.BASEREF = cursor.getString(cursor.getColumnIndex("_BASEREF"));
        item.BASELINE = cursor.getInt(cursor.getColumnIndex("_BASELINE"));
        item.REBAMNT = cursor.getFloat(cursor.getColumnIndex("_REBAMNT"));
        item.FREELINEIND = cursor.getString(cursor.getColumnIndex("_FREELINEIND"));
        item.CREDITNOTEREASON = cursor.getString(cursor.getColumnIndex("_CREDITNOTEREASON"));
        item.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
        item.EODDATE = cursor.getString(cursor.getColumnIndex("_EODDATE"));
        item.SUPERVISOR = cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        item.SAPDOCNO = cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));
        item.QTYINVOICE = cursor.getFloat(cursor.getColumnIndex("_QTYINVOICE"));
        item.QTYRETURNED = cursor.getFloat(cursor.getColumnIndex("_QTYRETURNED"));
        item.QTYBALANCE = cursor.getFloat(cursor.getColumnIndex("_QTYBALANCE"));
        item.BASEDOCAMNT = cursor.getFloat(cursor.getColumnIndex("_BASEDOCAMNT"));
        item.BASEDOCBAL = cursor.getFloat(cursor.getColumnIndex("_BASEDOCBAL"));
        item.BASEPAYAMNT = cursor.getFloat(cursor.getColumnIndex("_BASEPAYAMNT"));
        item.BASEPAYDISC = cursor.getFloat(cursor.getColumnIndex("_BASEPAYDISC"));
        item.DIMENSIONS = cursor.getFloat(cursor.getColumnIndex("_DIMENSIONS"));
        item.DRCR = cursor.getString(cursor.getColumnIndex("_DRCR"));
        item.TOTALDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_TOTALDISCOUNT"));
        item.FINALTOTAL = cursor.getFloat(cursor.getColumnIndex("_FINALTOTAL"));
        item.MANPROFIT = cursor.getFloat(cursor.getColumnIndex("_MANPROFIT"));
        item.MANVAT = cursor.getFloat(cursor.getColumnIndex("_MANVAT"));
        item.MANTOTAL = cursor.getFloat(cursor.getColumnIndex("_MANTOTAL"));
        item.ONHAND = cursor.getFloat(cursor.getColumnIndex("_ONHAND"));
        item.AVGWEEKSALE = cursor.getFloat(cursor.getColumnIndex("_AVGWEEKSALE"));
        item.AvgCostExcl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
        item.AvgCostIncl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
        item.Supervisor2 = cursor.getString(cursor.getColumnIndex("_Supervisor2"));
        item.RebAvgAmnt = cursor.getFloat(cursor.getColumnIndex("_RebAvgAmnt"));
        item.Variant = cursor.getString(cursor.getColumnIndex("_Variant"));
        item.SourceBranch = cursor.getString(cursor.getColumnIndex("_SourceBranch"));
        item.BasePrice = cursor.getFloat(cursor.getColumnIndex("_BasePrice"));
        item.BasePriceCode = cursor.getString(cursor.getColumnIndex("_BasePriceCode"));
        item.PriceChange = cursor.getString(cursor.getColumnIndex("_PriceChange"));
        item.SaleGroup = cursor.getString(cursor.getColumnIndex("_SaleGroup"));
        item.ManQty = cursor.getFloat(cursor.getColumnIndex("_ManQty"));
        item.ManPrice = cursor.getFloat(cursor.getColumnIndex("_ManPrice"));
        item.DispatchBranch = cursor.getString(cursor.getColumnIndex("_DispatchBranch"));
        item.DispatchBox = cursor.getInt(cursor.getColumnIndex("_DispatchBox"));
        item.LoyaltyPnts = cursor.getInt(cursor.getColumnIndex("_LoyaltyPnts"));
        item.SplitCode = cursor.getInt(cursor.getColumnIndex("_SplitCode"));
        item.SplitQty = cursor.getInt(cursor.getColumnIndex("_SplitQty"));
        item.SplitUnits = cursor.getInt(cursor.getColumnIndex("_SplitUnits"));
        item.SplitPriceExcl = cursor.getFloat(cursor.getColumnIndex("_SplitPriceExcl"));
        item.SplitPriceIncl = cursor.getFloat(cursor.getColumnIndex("_SplitPriceIncl"));
        item.PickQty = cursor.getFloat(cursor.getColumnIndex("_PickQty"));
        item.PickBox = cursor.getInt(cursor.getColumnIndex("_PickBox"));
        return item;
    }

    /**
     * Returns every line of one document, matched by both number and type and ordered by _LINENO.
     * The list is empty when nothing matches or the query fails. It is never null.
     */
    public List<DOCDetails> getDOCDetails(String DocNo, String TXTP) {
        List<DOCDetails> comments = new ArrayList<DOCDetails>();
        try {
            if (database == null || !database.isOpen())
                open();
            // Both arguments go through String.valueOf, so a null argument becomes the text
            // "null". It matches only rows holding that text, never SQL NULL.
            Cursor cursor = database.query("DOCDetails",
                    allDOCDetails, "_docno = ? AND _TXTP = ?",
                    new String[]{String.valueOf(DocNo), String.valueOf(TXTP)}, null, null, "_LINENO ASC");
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DOCDetails comment = cursorToDOCDetail(cursor);
                comments.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return comments;
    }

    /**
     * Removes every SysCompany row, because a null where clause deletes all rows. Errors are
     * printed and otherwise ignored.
     */
    public void clearSysCompany() {
        try {
            if (database == null || !database.isOpen())
                open();
            database.delete("SysCompany", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports whether a SysCompany row exists with the same _co as the argument; no other field is
     * compared. Returns false for a null argument, no match or any exception.
     */
    public boolean checkSysCompany(SysCompany my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {
                // The company code is passed through String.valueOf, so a null code is looked up
                // as the text "null".
                Cursor cursor = database.query("SysCompany",
                        allSysCompany, "_co=?", new String[]{String.valueOf(my.CO)},
                        null, null, null);
                // Any count above zero counts as present, so duplicate rows for one code still
                // give true.
                if (cursor.getCount() > 0) res = true;
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }
}
