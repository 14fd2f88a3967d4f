package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.PURORDHeader;
import com.solrinix.genesis_core.model.PUROrdDet;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for purchase order headers (PurOrdHdr) and their detail lines (PurOrdDet).
 * Each public method opens the database itself when it is null or closed. Each one catches and
 * prints its own exceptions, so failures show up only as false, empty or default results.
 */
public class LiteDB {
    private SQLiteDatabase database;

    /**
     * Saves one detail line: updates it if it already exists, otherwise creates it. A null line
     * returns false without touching the database.
     */
    public boolean updatePURORDDet (PUROrdDet my) {
        boolean res = false;
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            if (my != null) {
                if (checkPURORDDet(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_ORDERNO", my.ORDERNO);
                    values.put("_SUBACCOUNT", my.SUBACCOUNT);
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_TRANDATE", my.TRANDATE);
                    values.put("_FREEQTY", my.FREEQTY);
                    values.put("_ACCOUNT", my.ACCOUNT);
                    values.put("_RECVQTY", my.RECVQTY);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_LINENO", my.LINENO);
                    values.put("_DESCRIPTION1", my.DESCRIPTION1);
                    values.put("_DESCRIPTION2", my.DESCRIPTION2);
                    values.put("_QUANTITY", my.QUANTITY);
                    values.put("_PRICE", my.PRICE);
                    values.put("_PRICEEXCL", my.PRICEEXCL);
                    values.put("_PRICEINCL", my.PRICEINCL);
                    values.put("_BALQTY", my.BALQTY);
                    values.put("_DISCOUNT", my.DISCOUNT);
                    values.put("_LINEVAT", my.VAT);
                    values.put("_FREESTOCKIND", my.FREESTOCKIND);
                    values.put("_LINETOTALEXCL", my.TOTALEXCL);
                    values.put("_LINETOTALINCL", my.TOTALINCL);
                    values.put("_LINKQTY", my.LinkQty);
                    values.put("_VATINDICATOR", my.VATINDICATOR);
                    values.put("_SELLEXCL", my.SELLEXCL);
                    values.put("_SELLINCL", my.SELLINCL);
                    values.put("_AVGCOSTEXCL", my.AVGCOSTEXCL);
                    values.put("_AVGCOSTINCL", my.AVGCOSTINCL);
                    values.put("_GRVQUANTITY", my.GRVQUANTITY);
                    values.put("_WH", my.WH);
                    values.put("_GRVCOSTEXCL", my.GRVCOSTEXCL);
                    values.put("_GRVCOSTINCL", my.GRVCOSTINCL);
                    values.put("_TOTALUNITS", my.TOTALUNITS);
                    values.put("_TOTALCASES", my.TOTALCASES);
                    values.put("_TOTALPALETTES", my.TOTALPALETTES);
                    values.put("_TOTALWEIGHT", my.TOTALWEIGHT);
                    values.put("_DIMENSIONS", my.DIMENSION);
                    values.put("_SERIALTRACK", my.SERIALTRACK);
                    values.put("_BARCODE", my.BARCODE);
                    values.put("_SUPPCODE", my.SUPPCODE);
                    values.put("_DTODATE", my.DTODATE);
                    values.put("_DTOTIME", my.DTOTIME);
                    values.put("_DTOUSER", my.DTOUSER);
                    values.put("_DTOMACID", my.DTOMACID);
                    values.put("_VATCODE", my.VATCODE);
                    values.put("_VATRATE", my.VATRATE);
                    values.put("_SUGGEXCL", my.SUGGEXCL);
                    values.put("_SUGGINCL", my.SUGGINCL);
                    values.put("_BALANCEQTY", my.BALANCEQTY);
                    values.put("_RECFREEQTY", my.RECFREEQTY);
                    values.put("_BALFREEQTY", my.BALFREEQTY);
                    values.put("_UNITS", my.Units);
                    values.put("_LinkFreeQty", my.LinkFreeQty);
                    values.put("_LinkRecvQty", my.LinkRecvQty);
                    values.put("_LinkBalQty", my.LinkBalQty);
                    values.put("_LinkRecvFreeQty", my.LinkRecvFreeQty);
                    values.put("_LinkBalFreeQty", my.LinkBalFreeQty);
                    values.put("_DocClaimExcl", my.DocClaimExcl);
                    values.put("_DocClaimIncl", my.DocClaimIncl);
                    values.put("_LineClaimExcl", my.LineClaimExcl);
                    values.put("_LineClaimIncl", my.LineClaimIncl);
                    values.put("_ScanQty", my.ScanQty);
                    values.put("_ScanLinkQty", my.ScanLinkQty);
                    values.put("_ONHAND", my.Onhand);
                    values.put("_MinQty", my.MinQty);
                    values.put("_MAXQTY", my.MaxQty);
                    values.put("_BackOrders", my.BackOrders);
                    // The row is matched by _recid alone, and _recid is never put into the values,
                    // so an update keeps the row's id. The result is true only when at least one
                    // row actually changed.
                    if (database.update("PurOrdDet", values, "_recid=" + my.RecID + " ", null) > 0) {
                        res = true;
                    }
                } else {
                    // When checkPURORDDet returns false, the line is handed to createPURORDDet and
                    // its result becomes this method's result, so a single call either updates or
                    // inserts.
                    res = createPURORDDet(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Every column read here must pair with the same column written in updatePURORDDet. Several
     * names differ between field and column: VAT is _LINEVAT, TOTALEXCL and TOTALINCL are
     * _LINETOTALEXCL and _LINETOTALINCL, and DIMENSION is _DIMENSIONS. Renaming either side alone
     * silently breaks the round trip.
     */
    private PUROrdDet cursorToPURORDDet(Cursor cursor) {
        PUROrdDet item = new PUROrdDet();
        try {
            item.ORDERNO = cursor.getInt(cursor.getColumnIndex("_ORDERNO"));
            item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
            item.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
            item.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
            item.CO = cursor.getString(cursor.getColumnIndex("_co"));
            item.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
            item.TRANDATE = cursor.getString(cursor.getColumnIndex("_TRANDATE"));
            item.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
            item.LINENO = cursor.getInt(cursor.getColumnIndex("_LINENO"));
            item.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
            item.DESCRIPTION2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
            item.QUANTITY = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
            item.PRICE = cursor.getFloat(cursor.getColumnIndex("_PRICE"));
            item.PRICEEXCL = cursor.getFloat(cursor.getColumnIndex("_PRICEEXCL"));
            item.PRICEINCL = cursor.getFloat(cursor.getColumnIndex("_PRICEINCL"));
            item.DISCOUNT = cursor.getFloat(cursor.getColumnIndex("_DISCOUNT"));
            item.VAT = cursor.getFloat(cursor.getColumnIndex("_LINEVAT"));
            item.TOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALEXCL"));
            item.TOTALINCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALINCL"));
            item.LinkQty = cursor.getFloat(cursor.getColumnIndex("_LINKQTY"));
            item.VATCODE = cursor.getString(cursor.getColumnIndex("_VATCODE"));
            item.VATRATE = cursor.getFloat(cursor.getColumnIndex("_VATRATE"));
            item.VATINDICATOR = cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
            item.WH = cursor.getString(cursor.getColumnIndex("_WH"));
            item.SERIALTRACK = cursor.getString(cursor.getColumnIndex("_SERIALTRACK"));
            item.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
            item.SUBACCOUNT = cursor.getString(cursor.getColumnIndex("_SUBACCOUNT"));
            item.TRANDATE = cursor.getString(cursor.getColumnIndex("_TRANDATE"));
            item.FREEQTY = cursor.getFloat(cursor.getColumnIndex("_FREEQTY"));
            item.RECVQTY = cursor.getFloat(cursor.getColumnIndex("_RECVQTY"));
            item.BALQTY = cursor.getFloat(cursor.getColumnIndex("_BALQTY"));
            item.FREESTOCKIND = cursor.getString(cursor.getColumnIndex("_FREESTOCKIND"));
            item.SELLEXCL = cursor.getFloat(cursor.getColumnIndex("_SELLEXCL"));
            item.SELLINCL = cursor.getFloat(cursor.getColumnIndex("_SELLINCL"));
            item.AVGCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
            item.AVGCOSTINCL = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
            item.GRVQUANTITY = cursor.getFloat(cursor.getColumnIndex("_GRVQUANTITY"));
            item.GRVCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_GRVCOSTEXCL"));
            item.GRVCOSTINCL = cursor.getFloat(cursor.getColumnIndex("_GRVCOSTINCL"));
            item.TOTALUNITS = cursor.getFloat(cursor.getColumnIndex("_TOTALUNITS"));    // Total units on order
            item.TOTALCASES = cursor.getFloat(cursor.getColumnIndex("_TOTALCASES"));    // Total Cases
            item.TOTALPALETTES = cursor.getFloat(cursor.getColumnIndex("_TOTALPALETTES")); // Total Palettes
            item.TOTALWEIGHT = cursor.getFloat(cursor.getColumnIndex("_TOTALWEIGHT"));   // Total Weight
            item.DIMENSION = cursor.getFloat(cursor.getColumnIndex("_DIMENSIONS"));
            item.SUPPCODE = cursor.getString(cursor.getColumnIndex("_SUPPCODE"));
            item.BALANCEQTY = cursor.getFloat(cursor.getColumnIndex("_BALANCEQTY"));
            item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
            item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
            item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
            item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
            item.SUGGEXCL = cursor.getFloat(cursor.getColumnIndex("_SUGGEXCL"));
            item.SUGGINCL = cursor.getFloat(cursor.getColumnIndex("_SUGGINCL"));
            item.RECFREEQTY = cursor.getFloat(cursor.getColumnIndex("_RECFREEQTY"));
            item.BALFREEQTY = cursor.getFloat(cursor.getColumnIndex("_BALFREEQTY"));
            item.Units = cursor.getInt(cursor.getColumnIndex("_UNITS"));
            item.LinkFreeQty = cursor.getFloat(cursor.getColumnIndex("_LinkFreeQty"));
            item.LinkRecvQty = cursor.getFloat(cursor.getColumnIndex("_LinkRecvQty"));
            item.LinkBalQty = cursor.getFloat(cursor.getColumnIndex("_LinkBalQty"));
            item.LinkRecvFreeQty = cursor.getFloat(cursor.getColumnIndex("_LinkRecvFreeQty"));
            item.LinkBalFreeQty = cursor.getFloat(cursor.getColumnIndex("_LinkBalFreeQty"));
            item.DocClaimExcl = cursor.getFloat(cursor.getColumnIndex("_DocClaimExcl"));
            item.DocClaimIncl = cursor.getFloat(cursor.getColumnIndex("_DocClaimIncl"));
            item.LineClaimExcl = cursor.getFloat(cursor.getColumnIndex("_LineClaimExcl"));
            item.LineClaimIncl = cursor.getFloat(cursor.getColumnIndex("_LineClaimIncl"));
            item.ScanQty = cursor.getFloat(cursor.getColumnIndex("_ScanQty"));
            item.ScanLinkQty = cursor.getFloat(cursor.getColumnIndex("_ScanLinkQty"));
            item.Onhand = cursor.getFloat(cursor.getColumnIndex("_ONHAND"));
            item.MinQty = cursor.getFloat(cursor.getColumnIndex("_MinQty"));
            item.MaxQty = cursor.getFloat(cursor.getColumnIndex("_MAXQTY"));
            item.BackOrders = cursor.getFloat(cursor.getColumnIndex("_BackOrders"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

    /**
     * Returns the lines of one order for a company and branch, ordered by line number. The result
     * is never null.
     */
    public List<PUROrdDet> getPURORDDets(String DocNo, String CO, String Branch) {
        List<PUROrdDet> list = new ArrayList<PUROrdDet>();
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            Cursor cursor = database.query("PurOrdDet",
                    allPURORDDET, "_ORDERNO = ? AND _co = ? AND _branch = ? ",
                    new String[] { String.valueOf(DocNo), String.valueOf(CO), String.valueOf(Branch) },
                    null, null, "_LINENO ASC");
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PUROrdDet comment = cursorToPURORDDet(cursor);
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
     * Same lookup as the String overload, but the order number is given as an int.
     */
    public List<PUROrdDet> getPURORDDets(int ord, String CO, String Branch) {
        List<PUROrdDet> list = new ArrayList<PUROrdDet>();
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            Cursor cursor = database.query("PurOrdDet",
                    allPURORDDET, "_ORDERNO = " + ord + " AND _co = ? AND _branch = ?",
                    new String[] { String.valueOf(CO), String.valueOf(Branch) },
                    null, null, "_LINENO ASC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PUROrdDet comment = cursorToPURORDDet(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public void clearPUROrdHrds () {
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            // Passing a null where clause deletes every row in PurOrdHdr. Only the header table is
            // touched here; PurOrdDet rows are left as they are.
            database.delete("PurOrdHdr", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void deletePUROrdHrd (String DocNo, String CO, String Branch) {
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            // Header rows are matched on order number, company and branch together. Rows of the
            // same order number under another company or branch stay.
            database.delete("PurOrdHdr", "_ORDERNO=? AND _co=? AND _branch=?",
                    new String[] { String.valueOf(DocNo), String.valueOf(CO), String.valueOf(Branch) });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only when a header row with this RecID exists. A null header returns false.
     */
    public boolean checkPUROrdHrd (PURORDHeader my) {
        boolean res = false;
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            if (my != null) {
                Cursor cursor = database.query("PurOrdHdr", allPURORDHDR, "_recid=" + my.RecID + " ", null, null, null, null);
                if (cursor.getCount() > 0) {
                    res = true;
                }
                cursor.close();
            }
        } catch (Exception ex) {
            // A query failure also yields false, so "no such header" and "lookup failed" look the
            // same to the caller.
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts the header as a new PurOrdHdr row. Returns true only when the insert succeeded, and
     * false for a null header.
     */
    public boolean createPUROrdHrd (PURORDHeader my) {
        boolean res = false;
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_docno", my.DocNODC);
                values.put("_ORDERNO", my.ORDERNO);
                values.put("_SUBACCOUNT", my.SUBACCOUNT);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_DELIVERYTIME", my.DELIVERYTIME);
                values.put("_ACCOUNT", my.ACCOUNT);
                values.put("_ORDERDATE", my.ORDERDATE);
                values.put("_DELIVERYDATE", my.DELIVERYDATE);
                values.put("_name", my.NAME);
                values.put("_ADDRESS1", my.ADDRESS1);
                values.put("_ADDRESS2", my.ADDRESS2);
                values.put("_ADDRESS3", my.ADDRESS3);
                values.put("_ADDRESS4", my.ADDRESS4);
                values.put("_POSTALCODE", my.POSTALCODE);
                values.put("_CONTACT", my.CONTACT);
                values.put("_TELEPHONE", my.TELEPHONE);
                values.put("_FAX", my.FAX);
                values.put("_BUYER", my.BUYER);
                values.put("_TERMCODE", my.TERMCODE);
                values.put("_REFERENCE", my.REFERENCE);
                values.put("_BASETYPE", my.BASETYPE);
                values.put("_VATINDICATOR", my.VATINDICATOR);
                values.put("_ORDCARDNO", my.ORDCARDNO);
                values.put("_TOTALVAT", my.TOTALVAT);
                values.put("_TOTALEXCL", my.TOTALEXCL);
                values.put("_TOTALINCL", my.TOTALINCL);
                values.put("_GRVNO", my.GRVNO);
                values.put("_TOTALCASES", my.TOTALCASES);
                // The header column is spelled _TOTALPALLETTES, unlike _TOTALPALETTES in the
                // detail table; each must match its own table.
                values.put("_TOTALPALLETTES", my.TOTALPALLETTES);
                values.put("_TOTALWEIGHT", my.TOTALWEIGHT);
                values.put("_TOTALDIMENSION", my.TOTALDIMENSION);
                values.put("_NOTES", my.NOTES);
                values.put("_WH", my.WH);
                values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
                values.put("_SUGGORDEXCL", my.SUGGORDEXCL);
                values.put("_SUGGORDINCL", my.SUGGORDINCL);
                values.put("_COMMMETHOD", my.COMMMETHOD);
                values.put("_APPROVED", my.APPROVED);
                values.put("_APPROVEDATE", my.APPROVEDATE);
                values.put("_APPROCEDUSER", my.APPROCEDUSER);
                values.put("_PAYMENTDATE", my.PAYMENTDATE);
                values.put("_DUEOVERRIDE", my.DUEOVERRIDE);
                values.put("_DETAILLINES", my.DETAILLINES);
                values.put("_EXTENDEDTERMS", my.EXTENDEDTERMS);
                values.put("_EXTENDEDDAYS", my.EXTENDEDDAYS);
                values.put("_EXTENDEDDATE", my.EXTENDEDDATE);
                values.put("_DESTCO", my.DESTCO);
                values.put("_DESTBRANCH", my.DESTBRANCH);
                values.put("_DEBACCOUNT", my.DEBACCOUNT);
                values.put("_INDICATORS", my.INDICATORS);
                values.put("_BASEREF", my.BASEREF);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);
                values.put("_SUPPACC", my.SUPPACC);
                values.put("_ApprovedUser", my.ApprovedUser);
                values.put("_DocTallyExcl", my.DocTallyExcl);
                values.put("_DocTallyIncl", my.DocTallyIncl);
                values.put("_STATUS", my.STATUS);
                // _DETAILLINES and _TOTALDISCOUNT were already put above. ContentValues keeps the
                // last put, and both puts use the same field, so the stored value is unchanged.
                values.put("_DETAILLINES", my.DETAILLINES);
                values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
                values.put("_VERSION", my.VERSION);
                values.put("_InUse", my.InUse);
                // insert returns -1 when it fails, so only a real new row id counts as success. No
                // _recid is supplied here, so this call never targets an existing row by id.
                if (database.insert("PurOrdHdr", null, values) > 0) {
                    res = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }


}
