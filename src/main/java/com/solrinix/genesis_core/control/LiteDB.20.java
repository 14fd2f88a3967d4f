package com.solrinix.genesis_core.control;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCDetails;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads order detail lines from ORDDetails and deletes rows from ORDHeader. Every public method
 * catches its own exceptions and prints the trace. It then returns an empty or partial list, null,
 * or nothing instead of throwing.
 */
public class LiteDB {

    /**
     * Null until open() first runs. Every method calls open() when this is null or closed, before
     * any use.
     */
    private SQLiteDatabase database;

    /**
     * Copies the current cursor row into a new DOCDetails by column name. The cursor must already
     * be on a row, and it is neither moved nor closed here.
     */
    private DOCDetails cursorToORDDetail(Cursor cursor) {

        DOCDetails item = new DOCDetails();

        try {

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
            // Amounts are read with getFloat, so they hold about seven significant digits:
            // 1234567.89 comes back as 1234567.875.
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

        } catch (Exception ex) {
            // An exception from any read stops filling at that column. Fields read before it keep
            // their values, later ones keep their defaults, and the object is still returned.
            ex.printStackTrace();
        }

        return item;
    }

    /**
     * Returns the lines of one document and transaction type in _LINENO order. The list is empty
     * when nothing matches. On an error it keeps any rows read before it.
     */
    public List<DOCDetails> getORDDetails(String DocNo, String TXTP) {
        List<DOCDetails> list = new ArrayList<>();

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            // String.valueOf turns a null argument into the text "null", so a null DocNo or TXTP
            // matches only rows holding that text instead of failing.
            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? ", new String[]{String.valueOf(DocNo), String.valueOf(TXTP)}, null, null, "_LINENO ASC");

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DOCDetails comment = cursorToORDDetail(cursor);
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
     * Same as the two-argument form, further limited to one company and branch.
     */
    public List<DOCDetails> getORDDetails(String DocNo, String TXTP, String CO, String Branch) {
        List<DOCDetails> list = new ArrayList<>();

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? AND _co = ? AND _branch = ?", new String[]{String.valueOf(DocNo), String.valueOf(TXTP), String.valueOf(CO), String.valueOf(Branch)}, null, null, "_LINENO ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DOCDetails comment = cursorToORDDetail(cursor);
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
     * Looks up by document, type, stock code and link code.
     */
    public DOCDetails getORDDetail(String CO, String Branch, String DocNo, String TXTP, String StockCode, String Linkcode) {
        DOCDetails comment = null;

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? AND _STOCKCODE = ? AND _LINKCODE = ?", new String[]{String.valueOf(DocNo), String.valueOf(TXTP), String.valueOf(StockCode), String.valueOf(Linkcode)}, null, null, "_LINENO ASC");

            cursor.moveToFirst();

            // Each row overwrites the one before, and rows come in ascending _LINENO. The result
            // is therefore the matching line with the highest line number, or null when nothing
            // matches.
            while (!cursor.isAfterLast()) {
                comment = cursorToORDDetail(cursor);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return comment;
    }

    /**
     * Also pins _LINENO, which is bound as text like the other values.
     */
    public DOCDetails getORDDetail(String CO, String Branch, String DocNo, String TXTP, String StockCode, String Linkcode, String LineNo) {
        DOCDetails comment = null;

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? AND _STOCKCODE = ? AND _LINKCODE = ? AND _LINENO = ?", new String[]{String.valueOf(DocNo), String.valueOf(TXTP), String.valueOf(StockCode), String.valueOf(Linkcode), String.valueOf(LineNo)}, null, null, "_LINENO ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // Last row wins, as in the lookup above.
                comment = cursorToORDDetail(cursor);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return comment;
    }

    /**
     * Appends a line-number clause built from ignores to the four fixed filters.
     */
    public DOCDetails getORDDetail(String CO, String Branch, String DocNo, String TXTP, String StockCode, String Linkcode, String[] ignores) {
        DOCDetails comment = null;

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            StringBuilder ig_where = new StringBuilder();
            List<String> ig_args = new ArrayList<>();
            // A null array, or a null entry reaching isEmpty, throws inside the try, so the method
            // prints the trace and returns null.
            for (String s : ignores) {

                // Empty entries add nothing to the clause and no bound value.
                if (!s.isEmpty()) {

                    if (!ig_where.toString().isEmpty()) {
                        ig_where.append(",");
                    }

                    // Each non-empty entry adds two placeholders, the bare one here and the
                    // _LINENO one below, and is bound once for each, so ig_args stays in step with
                    // the question marks. With {"", "3"} the clause is "? OR _LINENO=? " and the
                    // bound values are "3", "3".
                    ig_where.append("?");
                    ig_args.add(s);

                    if (ig_where.length() > 0) {
                        ig_where.append(" OR ");
                    }

                    ig_where.append("_LINENO");
                    ig_where.append("=? ");
                    ig_args.add(s);
                }
            }

            // Stays empty when no entry is non-empty, so the query then uses only the four fixed
            // filters.
            String full_Ignore = "";
            if (!ig_where.toString().isEmpty()) {
                full_Ignore = " AND (" + ig_where + ") ";
            }

            // Bound values: the fixed filter first, then those of the line-number clause
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(DocNo));
            args.add(String.valueOf(TXTP));
            args.add(String.valueOf(StockCode));
            args.add(String.valueOf(Linkcode));
            args.addAll(ig_args);

            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? AND _STOCKCODE = ? AND _LINKCODE = ? " + full_Ignore, args.toArray(new String[0]), null, null, "_LINENO ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // Last row wins, so the highest matching line number is returned, or null when
                // nothing matches.
                comment = cursorToORDDetail(cursor);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return comment;
    }

    /**
     * Empties ORDHeader entirely. ORDDetails rows are left as they are.
     */
    public void clearORDHeaders() {
        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            this.database.delete("ORDHeader", null, null);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes only headers matching document, company and branch together. Their detail lines in
     * ORDDetails stay.
     */
    public void deleteORDHeader(String DocNo, String CO, String Branch) {
        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            this.database.delete("ORDHeader", "_docno=? AND _co=? AND _branch=?", new String[]{String.valueOf(DocNo), String.valueOf(CO), String.valueOf(Branch)});

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
