package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DEBDISPDET;
import com.solrinix.genesis_core.model.STKCprDet;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one SQLiteDatabase handle. Each public method opens it on demand, prints and swallows any
 * exception, and returns false or an empty list instead of throwing.
 */
public class LiteDB {
    private SQLiteDatabase database;

    public boolean updateDEBDISPDET_Generic(DEBDISPDET my){
        boolean res=false;
        try {
            // The handle may be null or closed after an earlier close, so it is reopened before
            // use.
            if (database==null || !database.isOpen()) {
                open();
            }
            if(my!=null){
                // When the check finds no match, the row is inserted instead, and the result comes
                // from createDEBDISPDET.
                if(checkDEBDISPDET_Generic(my)){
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
                    values.put("_DISPATCHBALANCE",my.DISPATCHBALANCE);
                    // Only rows whose dispatch number is still '0' or empty are updated. A line
                    // already tied to a dispatch is left alone, so a match found by the check can
                    // still give zero updated rows and a false result, with no insert.
                    if(database.update("TAKE_DEBDISPDET",values, "_co= ? AND _branch= ? AND _STOCKCODE= ? AND _LINKCODE= ? AND _TXTP= ? AND _docno= ?  AND (COLUMN_DISPATCHNO = '0' OR COLUMN_DISPATCHNO = '')",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE), String.valueOf(my.TXTP), String.valueOf(my.DOCNO)})>0){
                        res=true;
                    }
                }else{
                    res=createDEBDISPDET(my);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // False covers a null argument, no updatable row, a failed insert and any exception alike.
        return res;
    }

    /**
     * getColumnIndex returns -1 for a column that is not in the query's projection. Every column
     * read here must be listed in the projection passed to the query.
     */
    private DEBDISPDET cursorToDEBDISPDET(Cursor cursor) {
        DEBDISPDET Comment = new DEBDISPDET();
        Comment.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        Comment.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        Comment.CO = cursor.getString(cursor.getColumnIndex("_co"));
        Comment.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        Comment.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        Comment.DOCNO = cursor.getString(cursor.getColumnIndex("_docno"));
        // An empty COLUMN_DISPATCHNO reads back as 0. Both forms therefore mean "not yet
        // dispatched", which is why the update filter accepts '0' and ''.
        Comment.DISPATCHNO = cursor.getInt(cursor.getColumnIndex("COLUMN_DISPATCHNO"));
        Comment.LINENO = cursor.getInt(cursor.getColumnIndex("_LINENO"));
        Comment.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        Comment.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        Comment.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        Comment.DESCRIPTION2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        Comment.TILEITEM = cursor.getString(cursor.getColumnIndex("COLUMN_TILEITEM"));
        Comment.SQMBOX = cursor.getFloat(cursor.getColumnIndex("_SQMBOX"));
        Comment.QUANTITY = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
        Comment.WEIGHT = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        Comment.NOOFBOX = cursor.getFloat(cursor.getColumnIndex("_NOOFBOX"));
        Comment.UNITS = cursor.getFloat(cursor.getColumnIndex("_UNITS"));
        Comment.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        Comment.INVQTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_INVQTY"));
        Comment.DISPATCHQTY = cursor.getFloat(cursor.getColumnIndex("_DISPATCHQTY"));
        Comment.DISPATCHBALANCE = cursor.getFloat(cursor.getColumnIndex("_DISPATCHBALANCE"));
        return Comment;
    }
    public List<DEBDISPDET> getDEBDISPDETs(String CO,String Branch,int Dispatchno) {
        List<DEBDISPDET> DEBDISPDETsList=new ArrayList<>();
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            // Dispatchno is an int placed into the SQL as a quoted literal. Company and branch are
            // bound as arguments. Rows come back in _recid order.
            Cursor cursor = database.query("TAKE_DEBDISPDET",
                    allDispatchDetail, "_co = ? AND _branch = ?  AND COLUMN_DISPATCHNO = '"+Dispatchno+"'",
                    new String[]{String.valueOf(CO), String.valueOf(Branch)}, null, null, "_recid ASC");
            // On an empty result moveToFirst leaves the cursor after the last row. The loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DEBDISPDET Comment = cursorToDEBDISPDET(cursor);
                DEBDISPDETsList.add(Comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return DEBDISPDETsList;
    }

    public boolean clearPROMO_CONTRACT_PRICE() {
        int res = 0;
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            // A null where clause deletes every row and returns the count. An already empty table
            // therefore also gives false, not only a failure.
            res = database.delete("SysContactDet",  null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res > 0;
    }

    public boolean checkPROMO_CONTRACT_PRICE(STKCprDet my) {
        boolean res = false;
        if (my != null) {
            try {
                if (database == null || !database.isOpen()) {
                    open();
                }
                // The five fields together form the lookup key. Any number of matches counts as
                // present, and duplicates are not told apart.
                Cursor cursor = database.query("SysContactDet",
                        allTABLE_PROMO_CONTRACT_PRICE, "_CPRNO=? AND _STOCKCODE=? AND _LINKCODE=? AND _FROMQTY=? AND _TOQTY=?",
                        new String[]{String.valueOf(my.CPRNO), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE), String.valueOf(my.FROMQTY), String.valueOf(my.TOQTY)}, null, null, null);

                if (cursor.getCount()>0) {
                    res = true;
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }
    public boolean createPROMO_CONTRACT_PRICE(STKCprDet my) {
        boolean res = false;
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            // A null item skips the insert and returns false.
            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_CPRNO", my.CPRNO);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_PRCODE", my.PRCODE);
                values.put("_VATCODE", my.VATCode);
                values.put("_FROMQTY", my.FROMQTY);
                values.put("_TOQTY", my.TOQTY);
                values.put("_DISCOUNTPERC", my.DISCOUNTPERC);
                values.put("_PRICEINCL", my.PRICEINCL);
                values.put("_PRICEEXCL", my.PRICEEXCL);
                values.put("_MAXQTY", my.MAXQTY);
                values.put("_FREESTOCKCODE",my.FREESTOCKCODE);
                values.put("_FREELINKCODE",my.FREELINKCODE);
                values.put("_FREEDESCRIPTION01",my.DESCRIPTION1);
                values.put("_FREEQTY",my.FREEQTY);
                values.put("_FREEPER",my.FREEPER);
                values.put("_LASTCOSTEXCL",my.LASTCOSTEXCL);
                values.put("_AVGCOSTEXCL",my.AVGCOSTEXCL);
                values.put("_BUYCOSTEXCL",my.BUYCOSTEXCL);
                values.put("_REBAMNT",my.REBAMNT);
                values.put("_SALESQTY",my.SALESQTY);
                values.put("_SALESEXCL",my.SALESEXCL);
                values.put("_PAGENO",my.PAGENO);
                values.put("_SCALERANGE",my.SCALERANGE);
                values.put("_MINBUY",my.MINBUY);
                values.put("_SPOTNO",my.SPOTNO);
                values.put("_UNITS",my.Units);
                values.put("_LastCostIncl",my.LastCostIncl);
                values.put("_AVGCOSTINCL",my.AvgCostIncl);
                values.put("_BUYCOSTINCL",my.BuyCostIncl);
                values.put("_SalesCostExcl",my.SalesCostExcl);
                values.put("_SalesVAT",my.SalesVAT);
                values.put("_SalesProfit",my.SalesProfit);
                values.put("_SalesIncl",my.SalesIncl);
                values.put("_SalesRebate",my.SalesRebate);
                values.put("_ProductionDate",my.ProductionDate);
                values.put("_DealRangeDays",my.DealRangeDays);
                values.put("_LoyaltyPnts",my.LoyaltyPnts);
                values.put("_PriceDiscount",my.PriceDiscount);
                values.put("_VoucherDiscount",my.VoucherDiscount);
                values.put("_Scale",my.Scale);
                values.put("_PriceRule",my.PriceRule);
                values.put("COLUMN_CPRTYPE",my.CPRTYPE);
                values.put("_DTODATE",my.DTODATE);
                values.put("_DTOTIME",my.DTOTIME);
                values.put("_DTOUSER",my.DTOUSER);
                values.put("_DTOMACID",my.DTOMACID);
                long insertId = database
                        .insert("SysContactDet", null, values);
                // insert returns the new row id, or -1 when the row could not be written.
                if(insertId>0){
                    res=true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }


    /**
     * All rows go in under one transaction so the batch commits once. A row that fails to insert
     * returns -1 from insert and the loop goes on. No existence check is made here.
     */
    public void createPROMO_CONTRACT_PRICE(List<STKCprDet> CPRDETLIST) {
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            database.beginTransaction();
            for(STKCprDet my:CPRDETLIST){
                ContentValues values = new ContentValues();
                values.put("_CPRNO", my.CPRNO);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_PRCODE", my.PRCODE);
                values.put("_VATCODE", my.VATCode);
                values.put("_FROMQTY", my.FROMQTY);
                values.put("_TOQTY", my.TOQTY);
                values.put("_DISCOUNTPERC", my.DISCOUNTPERC);
                values.put("_PRICEINCL", my.PRICEINCL);
                values.put("_PRICEEXCL", my.PRICEEXCL);
                values.put("_MAXQTY", my.MAXQTY);
                values.put("_FREESTOCKCODE",my.FREESTOCKCODE);
                values.put("_FREELINKCODE",my.FREELINKCODE);
                values.put("_FREEDESCRIPTION01",my.DESCRIPTION1);
                values.put("_FREEQTY",my.FREEQTY);
                values.put("_FREEPER",my.FREEPER);
                values.put("_LASTCOSTEXCL",my.LASTCOSTEXCL);
                values.put("_AVGCOSTEXCL",my.AVGCOSTEXCL);
                values.put("_BUYCOSTEXCL",my.BUYCOSTEXCL);
                values.put("_REBAMNT",my.REBAMNT);
                values.put("_SALESQTY",my.SALESQTY);
                values.put("_SALESEXCL",my.SALESEXCL);
                values.put("_PAGENO",my.PAGENO);
                values.put("_SCALERANGE",my.SCALERANGE);
                values.put("_MINBUY",my.MINBUY);
                values.put("_SPOTNO",my.SPOTNO);
                values.put("_UNITS",my.Units);
                values.put("_LastCostIncl",my.LastCostIncl);
                values.put("_AVGCOSTINCL",my.AvgCostIncl);
                values.put("_BUYCOSTINCL",my.BuyCostIncl);
                values.put("_SalesCostExcl",my.SalesCostExcl);
                values.put("_SalesVAT",my.SalesVAT);
                values.put("_SalesProfit",my.SalesProfit);
                values.put("_SalesIncl",my.SalesIncl);
                values.put("_SalesRebate",my.SalesRebate);
                values.put("_ProductionDate",my.ProductionDate);
                values.put("_DealRangeDays",my.DealRangeDays);
                values.put("_LoyaltyPnts",my.LoyaltyPnts);
                values.put("_PriceDiscount",my.PriceDiscount);
                values.put("_VoucherDiscount",my.VoucherDiscount);
                values.put("_Scale",my.Scale);
                values.put("_PriceRule",my.PriceRule);
                values.put("COLUMN_CPRTYPE",my.CPRTYPE);
                values.put("_DTODATE",my.DTODATE);
                values.put("_DTOTIME",my.DTOTIME);
                values.put("_DTOUSER",my.DTOUSER);
                values.put("_DTOMACID",my.DTOMACID);
                database.insert("SysContactDet", null, values);

            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Quantities, prices and costs come back as float, while page number, units, deal days and
     * loyalty points come back as int. A fractional value stored in an int column is truncated on
     * read.
     */
    private STKCprDet cursorToPROMO_CONTRACT_PRICE(Cursor cursor) {
        STKCprDet Item = new STKCprDet();
        Item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        Item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        Item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        Item.CPRNO = cursor.getString(cursor.getColumnIndex("_CPRNO"));
        Item.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        Item.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        Item.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        Item.VATCode = cursor.getString(cursor.getColumnIndex("_VATCODE"));
        Item.PRCODE = cursor.getString(cursor.getColumnIndex("_PRCODE"));
        Item.FROMQTY = cursor.getFloat(cursor.getColumnIndex("_FROMQTY"));
        Item.TOQTY = cursor.getFloat(cursor.getColumnIndex("_TOQTY"));
        Item.DISCOUNTPERC = cursor.getFloat(cursor.getColumnIndex("_DISCOUNTPERC"));
        Item.PRICEINCL = cursor.getFloat(cursor.getColumnIndex("_PRICEINCL"));
        Item.PRICEEXCL = cursor.getFloat(cursor.getColumnIndex("_PRICEEXCL"));
        Item.MAXQTY = cursor.getFloat(cursor.getColumnIndex("_MAXQTY"));
        Item.FREESTOCKCODE = cursor.getString(cursor.getColumnIndex("_FREESTOCKCODE"));
        Item.FREELINKCODE = cursor.getString(cursor.getColumnIndex("_FREELINKCODE"));
        Item.FREEDESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_FREEDESCRIPTION01"));
        Item.FREEQTY = cursor.getFloat(cursor.getColumnIndex("_FREEQTY"));
        Item.FREEPER = cursor.getFloat(cursor.getColumnIndex("_FREEPER"));
        Item.LASTCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_LASTCOSTEXCL"));
        Item.AVGCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
        Item.BUYCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_BUYCOSTEXCL"));
        Item.REBAMNT = cursor.getFloat(cursor.getColumnIndex("_REBAMNT"));
        Item.SALESQTY = cursor.getFloat(cursor.getColumnIndex("_SALESQTY"));
        Item.SALESEXCL = cursor.getFloat(cursor.getColumnIndex("_SALESEXCL"));
        Item.PAGENO = cursor.getInt(cursor.getColumnIndex("_PAGENO"));
        Item.SCALERANGE = cursor.getString(cursor.getColumnIndex("_SCALERANGE"));
        Item.MINBUY = cursor.getFloat(cursor.getColumnIndex("_MINBUY"));
        Item.SPOTNO = cursor.getString(cursor.getColumnIndex("_SPOTNO"));
        Item.Units = cursor.getInt(cursor.getColumnIndex("_UNITS"));
        Item.LastCostIncl = cursor.getFloat(cursor.getColumnIndex("_LastCostIncl"));
        Item.AvgCostIncl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
        Item.BuyCostIncl = cursor.getFloat(cursor.getColumnIndex("_BUYCOSTINCL"));
        Item.SalesCostExcl = cursor.getFloat(cursor.getColumnIndex("_SalesCostExcl"));
        Item.SalesVAT = cursor.getFloat(cursor.getColumnIndex("_SalesVAT"));
        Item.SalesProfit = cursor.getFloat(cursor.getColumnIndex("_SalesProfit"));
        Item.SalesIncl = cursor.getFloat(cursor.getColumnIndex("_SalesIncl"));
        Item.SalesRebate = cursor.getFloat(cursor.getColumnIndex("_SalesRebate"));
        Item.ProductionDate = cursor.getString(cursor.getColumnIndex("_ProductionDate"));
        Item.DealRangeDays = cursor.getInt(cursor.getColumnIndex("_DealRangeDays"));
        Item.LoyaltyPnts = cursor.getInt(cursor.getColumnIndex("_LoyaltyPnts"));
        Item.PriceDiscount = cursor.getFloat(cursor.getColumnIndex("_PriceDiscount"));
        Item.VoucherDiscount = cursor.getFloat(cursor.getColumnIndex("_VoucherDiscount"));
        Item.Scale = cursor.getString(cursor.getColumnIndex("_Scale"));
        Item.PriceRule = cursor.getString(cursor.getColumnIndex("_PriceRule"));
        Item.CPRTYPE = cursor.getString(cursor.getColumnIndex("COLUMN_CPRTYPE"));
        Item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        Item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        Item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        Item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        return Item;
    }
    /**
     * Both codes must match exactly. Company, branch and contract number are not filtered, so
     * lines from every contract for that item are returned.
     */
    public List<STKCprDet> getPROMO_CONTRACT_PRICE(String Stockcode,String LinkCode) {
        List<STKCprDet> Bullitem =new ArrayList<>();
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            Cursor cursor = database.query("SysContactDet",
                    allTABLE_PROMO_CONTRACT_PRICE, "_STOCKCODE=? AND _LINKCODE=?",
                    new String[]{String.valueOf(Stockcode), String.valueOf(LinkCode)}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKCprDet Comment = cursorToPROMO_CONTRACT_PRICE(cursor);
                Bullitem.add(Comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Bullitem;
    }
    public List<STKCprDet> getPROMO_CONTRACT_PRICE_SEARCH(String keyword) {
        List<STKCprDet> Bullitem =new ArrayList<>();
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            // This is a substring match on stock code, link code or description. A % or _ inside
            // the keyword acts as a wildcard. A null keyword becomes the pattern "%null%".
            String pattern = "%" + keyword + "%";
            Cursor cursor = database.query("SysContactDet",
                    allTABLE_PROMO_CONTRACT_PRICE, "_STOCKCODE LIKE ? OR _LINKCODE LIKE ? OR _DESCRIPTION1 LIKE ?",
                    new String[]{pattern, pattern, pattern}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKCprDet Comment = cursorToPROMO_CONTRACT_PRICE(cursor);
                Bullitem.add(Comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Bullitem;
    }

    /**
     * This clears the variant table, with the same count-based result as the contract clear above.
     */
    public boolean clearPROMO_VARIANT_PRICE() {
        int res = 0;
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            res = database.delete("SysVariantDet",  null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res > 0;
    }
}
