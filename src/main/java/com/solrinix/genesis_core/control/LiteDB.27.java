package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.PROMO_COMBO_HDR;
import com.solrinix.genesis_core.model.PROMO_VARIANT_HDR;
import com.solrinix.genesis_core.model.PROMO_VARIANT_PRICE;
import java.util.ArrayList;
import java.util.List;

public class LiteDB {

    private SQLiteDatabase database;

    /**
     * Projection for SysVariantHdr. It must name every column cursorToPROMO_VARIANT_HDR reads. The
     * names are the literal column names, prefixes included.
     */
    private final String[] allVariantHDR = { "_recid","_co","_branch","_STATUS",
            "_VARIANTPROMO","COLUMN_DESCRIPTION","COLUMN_VARPROMTYPE",
            "COLUMN_FROMDATE","COLUMN_TODATE",
            "_DTODATE","_DTOTIME","_DTOUSER","_DTOMACID"
    };

    public boolean checkPROMO_VARIANT_PRICE(PROMO_VARIANT_PRICE my) {
        boolean res = false;
        try{
            // The connection is opened lazily here and again whenever it has been closed, so each
            // public method can be called without a prior open.
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){
                Cursor cursor = database.query("SysVariantDet",
                        allVariants, "_VARIANTCODE=? AND "
                                + "_VARIANTPROMO=? AND "
                                + "_FROMQTY=? AND "
                                + "_TOQTY=?",
                        new String[]{String.valueOf(my.VARIANTCODE), String.valueOf(my.VARIANTPROMO),
                                String.valueOf(my.FROMQTY), String.valueOf(my.TOQTY)},
                        null, null, null);

                if(cursor.getCount()>0){
                    // At least one row with this four-part key exists. Every method here swallows
                    // exceptions, prints the trace and returns its default (false, or an empty or
                    // partial list), so false here can also mean the query failed.
                    res = true;
                }

                cursor.close();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createPROMO_VARIANT_PRICE(PROMO_VARIANT_PRICE my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){

                ContentValues values = new ContentValues();
                values.put("_VARIANTCODE", my.VARIANTCODE);
                values.put("_VARIANTPROMO", my.VARIANTPROMO);
                values.put("COLUMN_TOTAL_BUY_QTY", my.TOTAL_BUY_QTY);
                values.put("COLUMN_PERQTY", my.PERQTY);
                values.put("_STATUS", my.STATUS);
                values.put("_FROMQTY", my.FROMQTY);
                values.put("_TOQTY", my.TOQTY);
                values.put("COLUMN_ORIGSELLEXCL", my.ORIGSELLEXCL);
                values.put("COLUMN_ORIGSELLINCL", my.ORIGSELLINCL);
                values.put("_PRICEEXCL",my.PRICEEXCL);
                values.put("_PRICEINCL",my.PRICEINCL);

                long id = database.insert("SysVariantDet", null, values);

                // insert returns the new row id, or -1 when SQLite rejects the row, so only a
                // positive id counts as success.
                if(id > 0){
                    res = true;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }


    public void createPROMO_VARIANT_PRICE(List<PROMO_VARIANT_PRICE> list) {
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // All rows go in under one transaction so they commit together. SQLiteDatabase.insert
            // returns -1 instead of throwing on a rejected row, so such rows are skipped and the
            // rest still commit. The list must not be null and has no null check, unlike the
            // single-row overload.
            database.beginTransaction();

            for(PROMO_VARIANT_PRICE my:list){
                ContentValues values = new ContentValues();
                values.put("_VARIANTCODE", my.VARIANTCODE);
                values.put("_VARIANTPROMO", my.VARIANTPROMO);
                values.put("COLUMN_TOTAL_BUY_QTY", my.TOTAL_BUY_QTY);
                values.put("COLUMN_PERQTY", my.PERQTY);
                values.put("_STATUS", my.STATUS);
                values.put("_FROMQTY", my.FROMQTY);
                values.put("_TOQTY", my.TOQTY);
                values.put("COLUMN_ORIGSELLEXCL", my.ORIGSELLEXCL);
                values.put("COLUMN_ORIGSELLINCL", my.ORIGSELLINCL);
                values.put("_PRICEEXCL",my.PRICEEXCL);
                values.put("_PRICEINCL",my.PRICEINCL);

                // The returned id is ignored, so the caller cannot tell how many rows were stored.
                database.insert("SysVariantDet", null, values);

            }

            database.setTransactionSuccessful();

            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    public boolean updatePROMO_VARIANT_PRICE(PROMO_VARIANT_PRICE my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){
                // This is an upsert keyed on VARIANTCODE, VARIANTPROMO, FROMQTY and TOQTY. A
                // matching row is overwritten in place, and otherwise a new row is inserted.
                // Changing any key field on the object therefore creates a new row rather than
                // moving the old one.
                if (checkPROMO_VARIANT_PRICE(my)) {

                    ContentValues values = new ContentValues();
                    values.put("_VARIANTCODE", my.VARIANTCODE);
                    values.put("_VARIANTPROMO", my.VARIANTPROMO);
                    values.put("COLUMN_TOTAL_BUY_QTY", my.TOTAL_BUY_QTY);
                    values.put("COLUMN_PERQTY", my.PERQTY);
                    values.put("_STATUS", my.STATUS);
                    values.put("_FROMQTY", my.FROMQTY);
                    values.put("_TOQTY", my.TOQTY);
                    values.put("COLUMN_ORIGSELLEXCL", my.ORIGSELLEXCL);
                    values.put("COLUMN_ORIGSELLINCL", my.ORIGSELLINCL);
                    values.put("_PRICEEXCL",my.PRICEEXCL);
                    values.put("_PRICEINCL",my.PRICEINCL);

                    long id = database.update("SysVariantDet", values,
                            "_VARIANTCODE=? AND "
                                    + "_VARIANTPROMO=? AND "
                                    + "_FROMQTY=? AND "
                                    + "_TOQTY=?",
                            new String[]{String.valueOf(my.VARIANTCODE), String.valueOf(my.VARIANTPROMO),
                                    String.valueOf(my.FROMQTY), String.valueOf(my.TOQTY)});
                    // update returns the number of rows changed, so true means one or more rows
                    // carried this key.
                    if(id > 0){
                        res = true;
                    }
                }else{
                    res = createPROMO_VARIANT_PRICE(my);
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Columns are looked up by name, so their order in the projection does not matter. Every name
     * read here must still be in the projection used by the query, or getColumnIndex yields -1 and
     * the read throws.
     */
    private PROMO_VARIANT_PRICE cursorToPROMO_VARIANT_PRICE(Cursor cursor) {
        PROMO_VARIANT_PRICE my = new PROMO_VARIANT_PRICE();
        my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.VARIANTPROMO = cursor.getInt(cursor.getColumnIndex("_VARIANTPROMO"));
        my.TOTAL_BUY_QTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_TOTAL_BUY_QTY"));
        my.VARIANTCODE = cursor.getString(cursor.getColumnIndex("_VARIANTCODE"));
        my.PERQTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_PERQTY"));
        my.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        my.FROMQTY = cursor.getFloat(cursor.getColumnIndex("_FROMQTY"));
        my.TOQTY = cursor.getFloat(cursor.getColumnIndex("_TOQTY"));
        my.ORIGSELLEXCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_ORIGSELLEXCL"));
        my.ORIGSELLINCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_ORIGSELLINCL"));
        my.PRICEEXCL = cursor.getFloat(cursor.getColumnIndex("_PRICEEXCL"));
        my.PRICEINCL = cursor.getFloat(cursor.getColumnIndex("_PRICEINCL"));
        return my;
    }

    public List<PROMO_VARIANT_PRICE> getPROMO_VARIANT_PRICE(String variant) {
        List<PROMO_VARIANT_PRICE> list = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // A null or empty code returns an empty list without querying, rather than matching
            // every row.
            if(variant!=null && !variant.isEmpty()){
                Cursor cursor = database.query("SysVariantDet",
                        allVariants, "_VARIANTCODE=? ",
                        new String[]{variant}, null, null, null);

                // On an empty cursor moveToFirst leaves it after the last row, so the loop runs
                // zero times.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    PROMO_VARIANT_PRICE comment = cursorToPROMO_VARIANT_PRICE(cursor);
                    list.add(comment);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public List<PROMO_VARIANT_PRICE> getPROMO_VARIANT_PRICE_SEARCH(String keyword) {
        List<PROMO_VARIANT_PRICE> list = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // The keyword is wrapped as a substring pattern, so "AB" becomes "%AB%". A null
            // keyword becomes the literal text "%null%". An empty keyword becomes "%%" and matches
            // every non-null code. Any % or _ inside the keyword also acts as a wildcard, and
            // SQLite LIKE ignores ASCII case.
            Cursor cursor = database.query("SysVariantDet",
                    allVariants, "_VARIANTCODE LIKE ? ",
                    new String[]{"%" + keyword + "%"}, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_VARIANT_PRICE comment = cursorToPROMO_VARIANT_PRICE(cursor);
                list.add(comment);
                cursor.moveToNext();
            }

            cursor.close();

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }


    public boolean clearPROMO_VARIANT_HDR(){
        int res=0;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // A null where clause deletes every row and returns the count, so false means the
            // table was already empty or the delete failed.
            res = database.delete("SysVariantHdr", null, null);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res > 0;
    }

    public boolean checkPROMO_VARIANT_HDR(PROMO_VARIANT_HDR my) {
        boolean res = false;
        // The null check sits outside the try, so a null header returns false without opening the
        // database.
        if(my!=null){
           try{
               if (database == null || !database.isOpen()) {
                   open();
               }

               // Only VARIANTPROMO identifies a header here. It is an int concatenated straight
               // into the selection, so no arguments are bound.
               Cursor cursor = database.query("SysVariantHdr",
                       allVariantHDR, "_VARIANTPROMO=" + my.VARIANTPROMO + " ",
                       null, null, null, null);

               if(cursor.getCount()>0){
                   res = true;
               }

               cursor.close();

           }catch (Exception ex){
               ex.printStackTrace();
           }
        }

        return res;
    }

    public boolean createPROMO_VARIANT_HDR(PROMO_VARIANT_HDR my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_VARIANTPROMO", my.VARIANTPROMO);
                values.put("_branch", my.BRANCH);
                values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
                values.put("_STATUS", my.STATUS);
                values.put("COLUMN_FROMDATE", my.FROMDATE);
                values.put("COLUMN_TODATE", my.TODATE);
                values.put("COLUMN_VARPROMTYPE",my.VARPROMTYPE);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                long id = database.insert("SysVariantHdr", null, values);

                if(id > 0){
                    res = true;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void createPROMO_VARIANT_HDR(List<PROMO_VARIANT_HDR> list) {
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // Same batching rule as the variant price list: one transaction, rejected rows
            // skipped, non-null list required.
            database.beginTransaction();

            for(PROMO_VARIANT_HDR my:list){
                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_VARIANTPROMO", my.VARIANTPROMO);
                values.put("_branch", my.BRANCH);
                values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
                values.put("_STATUS", my.STATUS);
                values.put("COLUMN_FROMDATE", my.FROMDATE);
                values.put("COLUMN_TODATE", my.TODATE);
                values.put("COLUMN_VARPROMTYPE",my.VARPROMTYPE);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                database.insert("SysVariantHdr", null, values);

            }

            database.setTransactionSuccessful();

            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private PROMO_VARIANT_HDR cursorToPROMO_VARIANT_HDR(Cursor cursor) {
        PROMO_VARIANT_HDR my = new PROMO_VARIANT_HDR();
        my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.VARIANTPROMO = cursor.getInt(cursor.getColumnIndex("_VARIANTPROMO"));
        my.VARPROMTYPE = cursor.getString(cursor.getColumnIndex("COLUMN_VARPROMTYPE"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        my.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        my.DESCRIPTION = cursor.getString(cursor.getColumnIndex("COLUMN_DESCRIPTION"));
        my.FROMDATE = cursor.getString(cursor.getColumnIndex("COLUMN_FROMDATE"));
        my.TODATE = cursor.getString(cursor.getColumnIndex("COLUMN_TODATE"));
        my.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        my.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        my.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        my.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        return my;
    }

    public List<PROMO_VARIANT_HDR> getPROMO_VARIANT_HDR() {
        List<PROMO_VARIANT_HDR> list = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            Cursor cursor = database.query("SysVariantHdr",
                    allVariantHDR, null,
                    null, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_VARIANT_HDR comment = cursorToPROMO_VARIANT_HDR(cursor);
                list.add(comment);
                cursor.moveToNext();
            }

            cursor.close();

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }


    public boolean clearPROMO_COMBO_HDR(){
        int res=0;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // Removes all combo headers. Returns false when none existed or the delete failed.
            res = database.delete("SysComboHdr", null, null);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res > 0;
    }

    public boolean checkPROMO_COMBO_HDR(PROMO_COMBO_HDR my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){
                // No update method exists for combo headers, so this check only reports presence.
                // Writes always insert a new row.
                Cursor cursor = database.query("SysComboHdr",
                        allComboHDR, "_co=? AND " +
                                "_branch=? AND " +
                                "COLUMN_COMBONO=? ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH),
                                String.valueOf(my.COMBONO)},
                        null, null, null);

                if(cursor.getCount()>0){
                    res = true;
                }

                cursor.close();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createPROMO_COMBO_HDR(PROMO_COMBO_HDR my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){
                ContentValues values = new ContentValues();
                values.put("COLUMN_COMBONO", my.COMBONO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
                values.put("_STATUS", my.STATUS);
                values.put("COLUMN_FROMDATE", my.FROMDATE);
                values.put("COLUMN_TODATE", my.TODATE);
                values.put("_SELLEXCL", my.SELLEXCL);
                values.put("_SELLINCL", my.SELLINCL);
                values.put("_COSTEXCL", my.COSTEXCL);
                values.put("_COSTINCL", my.COSTINCL);
                values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
                values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
                values.put("COLUMN_MAXCUST", my.MAXCUST);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                long id = database.insert("SysComboHdr", null, values);

                if(id > 0){
                    res = true;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void createPROMO_COMBO_HDR(List<PROMO_COMBO_HDR> list) {
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // One transaction for the whole list. Rejected rows are skipped and the others still
            // commit, and the list must not be null.
            database.beginTransaction();

            for(PROMO_COMBO_HDR my:list){
                ContentValues values = new ContentValues();
                values.put("COLUMN_COMBONO", my.COMBONO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
                values.put("_STATUS", my.STATUS);
                values.put("COLUMN_FROMDATE", my.FROMDATE);
                values.put("COLUMN_TODATE", my.TODATE);
                values.put("_SELLEXCL", my.SELLEXCL);
                values.put("_SELLINCL", my.SELLINCL);
                values.put("_COSTEXCL", my.COSTEXCL);
                values.put("_COSTINCL", my.COSTINCL);
                values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
                values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
                values.put("COLUMN_MAXCUST", my.MAXCUST);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                database.insert("SysComboHdr", null, values);


            }

            database.setTransactionSuccessful();

            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private PROMO_COMBO_HDR cursorToPROMO_COMBO_HDR(Cursor cursor) {
        PROMO_COMBO_HDR my = new PROMO_COMBO_HDR();
        my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.COMBONO = cursor.getString(cursor.getColumnIndex("COLUMN_COMBONO"));
        // MAXCUST is read as an int while the price columns are read as floats, so a fractional
        // value stored in it is truncated.
        my.MAXCUST = cursor.getInt(cursor.getColumnIndex("COLUMN_MAXCUST"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        my.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        my.DESCRIPTION = cursor.getString(cursor.getColumnIndex("COLUMN_DESCRIPTION"));
        my.FROMDATE = cursor.getString(cursor.getColumnIndex("COLUMN_FROMDATE"));
        my.TODATE = cursor.getString(cursor.getColumnIndex("COLUMN_TODATE"));
        my.SELLEXCL = cursor.getFloat(cursor.getColumnIndex("_SELLEXCL"));
        my.SELLINCL = cursor.getFloat(cursor.getColumnIndex("_SELLINCL"));
        my.COSTEXCL = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
        my.COSTINCL = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
        my.DEFSELLEXCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_DEFSELLEXCL"));
        my.DEFSELLINCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_DEFSELLINCL"));
        my.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        my.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        my.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        my.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        return my;
    }

    public List<PROMO_COMBO_HDR> getPROMO_COMBO_HDR() {
        List<PROMO_COMBO_HDR> list = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            Cursor cursor = database.query("SysComboHdr",
                    allComboHDR, null,
                    null, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_COMBO_HDR comment = cursorToPROMO_COMBO_HDR(cursor);
                list.add(comment);
                cursor.moveToNext();
            }

            cursor.close();

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }


}
