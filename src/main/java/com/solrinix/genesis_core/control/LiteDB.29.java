package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.POSVIPRewardDet;
import com.solrinix.genesis_core.model.PROMO_CONTRACT_SUPPLIER;
import com.solrinix.genesis_core.model.SysUser;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for supplier price contracts, VIP reward details and users. Every public
 * method reopens the handle through open() when it is null or closed, and catches and logs its own
 * exceptions rather than passing them to the caller.
 */
public class LiteDB {

    private SQLiteDatabase database;
    /**
     * Appends every supplier row in one transaction. Existing rows are not cleared or replaced
     * first, so loading the same list twice stores it twice unless the table's schema rejects
     * duplicates.
     */
    public void createPROMO_CONTRACT_SUPPLIER(List<PROMO_CONTRACT_SUPPLIER> list) {
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            database.beginTransaction();
            for (PROMO_CONTRACT_SUPPLIER my :list){
                // Each row has its own try/catch so one failing row does not stop the loop.
                // SQLiteDatabase.insert also reports most failures by returning -1 instead of
                // throwing, so rows that were not stored are not reported back.
                try {
                    ContentValues values = new ContentValues();
                    values.put("_CPRNO", my.CPRNO);
                    values.put("_co",my.CO);
                    values.put("_branch",my.BRANCH);
                    values.put("_ACCOUNT",my.ACCOUNT);
                    values.put("_PRICECODE",my.PRICECODE);

                    // These keys are the literal column names of the SysContactSuppliers table.
                    // They must match the names that cursorToPROMO_CONTRACT_SUPPLIER reads back.
                    values.put("COLUMN_COSTPLUS",my.COSTPLUS);
                    values.put("COLUMN_COSTPLUSF",my.COSTPLUSF);
                    values.put("COLUMN_SELLPLUS",my.SELLPLUS);
                    values.put("COLUMN_SELLMINUS",my.SELLMINUS);
                    values.put("COLUMN_ALLOWPROMO",my.ALLOWPROMO);
                    values.put("COLUMN_EXCLUDEACC",my.EXCLUDEACC);
                    values.put("COLUMN_EXCLUDETENDER",my.EXCLUDETENDER);
                    values.put("COLUMN_SELLMINUSPROMO",my.SELLMINUSPROMO);
                    values.put("COLUMN_SELLPLUSPROMO",my.SELLPLUSPROMO);
                    values.put("_DISCOUNT",my.DISCOUNT);
                    values.put("COLUMN_FORCEPRICE",my.FORCEPRICE);
                    values.put("_PriceRule",my.PriceRule);
                    values.put("COLUMN_CPRTYPE",my.CPRTYPE);
                    values.put("_DTODATE",my.DTODATE);
                    values.put("_DTOTIME",my.DTOTIME);
                    values.put("_DTOUSER",my.DTOUSER);
                    values.put("_DTOMACID",my.DTOMACID);
                    database.insert("SysContactSuppliers", null, values);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The transaction is marked successful after the loop whatever happened to individual
            // rows, so every row that did insert is committed.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each getColumnIndex call returns -1 when the column is not in the cursor, so the query's
     * projection must include every column read here, including "_recid".
     */
    private PROMO_CONTRACT_SUPPLIER cursorToPROMO_CONTRACT_SUPPLIER(Cursor cursor) {
        PROMO_CONTRACT_SUPPLIER my = new PROMO_CONTRACT_SUPPLIER();
        my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH= cursor.getString(cursor.getColumnIndex("_branch"));
        my.CPRNO= cursor.getString(cursor.getColumnIndex("_CPRNO"));
        my.ACCOUNT= cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        my.PRICECODE= cursor.getString(cursor.getColumnIndex("_PRICECODE"));
        my.COSTPLUS= cursor.getFloat(cursor.getColumnIndex("COLUMN_COSTPLUS"));
        my.COSTPLUSF= cursor.getFloat(cursor.getColumnIndex("COLUMN_COSTPLUSF"));
        my.SELLPLUS= cursor.getFloat(cursor.getColumnIndex("COLUMN_SELLPLUS"));
        my.SELLMINUS= cursor.getFloat(cursor.getColumnIndex("COLUMN_SELLMINUS"));
        my.ALLOWPROMO= cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWPROMO"));
        my.EXCLUDEACC= cursor.getString(cursor.getColumnIndex("COLUMN_EXCLUDEACC"));
        my.EXCLUDETENDER= cursor.getString(cursor.getColumnIndex("COLUMN_EXCLUDETENDER"));
        my.SELLMINUSPROMO= cursor.getString(cursor.getColumnIndex("COLUMN_SELLMINUSPROMO"));
        my.SELLPLUSPROMO= cursor.getString(cursor.getColumnIndex("COLUMN_SELLPLUSPROMO"));
        my.DISCOUNT= cursor.getFloat(cursor.getColumnIndex("_DISCOUNT"));
        my.FORCEPRICE= cursor.getString(cursor.getColumnIndex("COLUMN_FORCEPRICE"));
        my.PriceRule= cursor.getString(cursor.getColumnIndex("_PriceRule"));
        my.CPRTYPE= cursor.getString(cursor.getColumnIndex("COLUMN_CPRTYPE"));
        my.DTODATE= cursor.getString(cursor.getColumnIndex("_DTODATE"));
        my.DTOTIME= cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        my.DTOUSER= cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        my.DTOMACID= cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        return my;
    }
    public List<PROMO_CONTRACT_SUPPLIER> getPROMO_CONTRACT_SUPPLIERS() {
        List<PROMO_CONTRACT_SUPPLIER> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }

            Cursor cursor = database.query("SysContactSuppliers",
                    allTABLE_PROMO_CONTRACT_SUPPLIER, null, null, null, null, null);

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // does not run and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_CONTRACT_SUPPLIER my = cursorToPROMO_CONTRACT_SUPPLIER(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            // Any failure is only logged, so callers get an empty or partial list and cannot tell
            // it apart from a table with no matching rows.
            e.printStackTrace();
        }
        return list;
    }
    public List<PROMO_CONTRACT_SUPPLIER> getPROMO_CONTRACT_SUPPLIERS(String Account) {
        List<PROMO_CONTRACT_SUPPLIER> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("SysContactSuppliers",
                    allTABLE_PROMO_CONTRACT_SUPPLIER, "_ACCOUNT=?",
                    new String[]{String.valueOf(Account)}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_CONTRACT_SUPPLIER my = cursorToPROMO_CONTRACT_SUPPLIER(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    public List<PROMO_CONTRACT_SUPPLIER> getPROMO_CONTRACT_SUPPLIERS_SEARCH(String keyword) {
        List<PROMO_CONTRACT_SUPPLIER> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("SysContactSuppliers",
                    allTABLE_PROMO_CONTRACT_SUPPLIER,
                    "_ACCOUNT LIKE ?",
                    new String[]{"%" + keyword + "%"}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_CONTRACT_SUPPLIER my = cursorToPROMO_CONTRACT_SUPPLIER(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * This is the projection for every POSVIPRewardDet query. cursorToVIPReward looks up each of
     * these names, so removing one breaks reading rows.
     */
    private final String[] allVIPRewards= {
            "_recid",
            "COLUMN_REWARD_CODE",
            "_STOCKCODE",
            "_LINKCODE",
            "_DESCRIPTION1",
            "_FROMQTY",
            "_TOQTY",
            "COLUMN_POINTS"
    };
    public boolean clearVIPRewards() {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            // A null where-clause deletes every row, and delete returns how many rows were
            // removed. An already empty table therefore gives false even though nothing failed.
            int d = database.delete("POSVIPRewardDet",null,null);
            if (d > 0) {
                b = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }
    /**
     * True only when at least one row matches all three key columns. A null argument gives false
     * without querying.
     */
    public boolean checkVIPReward(POSVIPRewardDet my) {
        boolean isfound = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                // All three key fields pass through String.valueOf, so a null field is matched
                // against the literal text "null" rather than against SQL NULL, and a row stored
                // with a NULL key part is never found.
                Cursor cursor = database.query("POSVIPRewardDet",
                        allVIPRewards,
                        "COLUMN_REWARD_CODE=? AND _STOCKCODE=? AND _LINKCODE=? ",
                        new String[]{String.valueOf(my.RewardCode), String.valueOf(my.STOCKCODE),
                                String.valueOf(my.LINKCODE)}, null, null, null);
                if (cursor.getCount() > 0) {
                    isfound = true;
                }
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isfound;
    }
    /**
     * Returns false for a null reward, for a rejected insert and for any exception. The specific
     * cause is only printed.
     */
    public boolean createVIPReward(POSVIPRewardDet my) {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                ContentValues values = new ContentValues();
                values.put("COLUMN_REWARD_CODE",my.RewardCode);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE",my.LINKCODE);
                values.put("_DESCRIPTION1",my.DESCRIPTION1);
                values.put("_FROMQTY",my.FROMQTY);
                values.put("_TOQTY",my.TOQTY);
                values.put("COLUMN_POINTS", my.Points);
                long l = database.insert("POSVIPRewardDet", null, values);
                // insert returns the new row ID, or -1 on failure, so only a positive ID counts as
                // success.
                if (l > 0) {
                    b = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }
    /**
     * Bulk counterpart of createVIPReward(POSVIPRewardDet). It returns nothing, so callers cannot
     * learn how many rows were stored.
     */
    public void createVIPReward(List<POSVIPRewardDet> list) {
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            database.beginTransaction();
            for (POSVIPRewardDet my :list){
                // As with supplier rows, a failing reward row is skipped, and the rest are still
                // committed when the loop ends.
                try {
                    ContentValues values = new ContentValues();
                    values.put("COLUMN_REWARD_CODE",my.RewardCode);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE",my.LINKCODE);
                    values.put("_DESCRIPTION1",my.DESCRIPTION1);
                    values.put("_FROMQTY",my.FROMQTY);
                    values.put("_TOQTY",my.TOQTY);
                    values.put("COLUMN_POINTS", my.Points);
                    database.insert("POSVIPRewardDet", null, values);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean updateVIPReward(POSVIPRewardDet my) {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                // Acts as an upsert: if a row with the same reward code, stock code and link code
                // exists it is overwritten, otherwise a new row is inserted. If duplicates share
                // that key, every one of them is updated and the result is still true.
                if (checkVIPReward(my)){
                    ContentValues values = new ContentValues();
                    values.put("COLUMN_REWARD_CODE",my.RewardCode);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE",my.LINKCODE);
                    values.put("_DESCRIPTION1",my.DESCRIPTION1);
                    values.put("_FROMQTY",my.FROMQTY);
                    values.put("_TOQTY",my.TOQTY);
                    values.put("COLUMN_POINTS", my.Points);
                    long l = database.update("POSVIPRewardDet", values,
                            "COLUMN_REWARD_CODE=? AND _STOCKCODE=? AND _LINKCODE=? ",
                            new String[]{String.valueOf(my.RewardCode), String.valueOf(my.STOCKCODE),
                                    String.valueOf(my.LINKCODE)});
                    if (l > 0) {
                        b = true;
                    }
                }else {
                    b = createVIPReward(my);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }
    /**
     * Reads by column name, so every name used here must appear in allVIPRewards. Quantities are
     * read as floats and points as an int.
     */
    private POSVIPRewardDet cursorToVIPReward(Cursor cursor) {
        POSVIPRewardDet my = new POSVIPRewardDet();
        my.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.RewardCode = cursor.getString(cursor.getColumnIndex("COLUMN_REWARD_CODE"));
        my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        my.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        my.FROMQTY = cursor.getFloat(cursor.getColumnIndex("_FROMQTY"));
        my.TOQTY = cursor.getFloat(cursor.getColumnIndex("_TOQTY"));
        my.Points = cursor.getInt(cursor.getColumnIndex("COLUMN_POINTS"));
        return my;
    }
    public List<POSVIPRewardDet> getVIPRewards() {
        List<POSVIPRewardDet> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet", allVIPRewards, null , null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                POSVIPRewardDet my = cursorToVIPReward(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    public List<POSVIPRewardDet> getVIPRewards_SEARCH(String keyword) {
        List<POSVIPRewardDet> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet",
                    allVIPRewards, "_DESCRIPTION1 LIKE ? OR _STOCKCODE LIKE ? ",
                    new String[]{"%" + keyword + "%", "%" + keyword + "%"}, null, null,null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                POSVIPRewardDet promo =cursorToVIPReward(cursor);
                list.add(promo);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Every detail row for one reward code, in the order the table returns them.
     */
    public List<POSVIPRewardDet> getVIPRewards(String code) {
        List<POSVIPRewardDet> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet",
                    allVIPRewards, "COLUMN_REWARD_CODE=?", new String[]{String.valueOf(code)}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                POSVIPRewardDet my = cursorToVIPReward(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Returns the reward row for the full three-part key, or null when there is no match or an
     * error occurs.
     */
    public POSVIPRewardDet getVIPReward(String code,String StockCode,String LinkCode) {
        POSVIPRewardDet my = null;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet",
                    allVIPRewards,
                    "COLUMN_REWARD_CODE=? AND _STOCKCODE=? AND _LINKCODE=?",
                    new String[]{String.valueOf(code), String.valueOf(StockCode), String.valueOf(LinkCode)},
                    null, null, null);
            // If several rows share the key, the loop keeps only the last row the cursor returns.
            // If none match, the method returns null.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                 my = cursorToVIPReward(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return my;
    }
    /**
     * Rewards for a stock code and link code under any reward code. A null argument becomes the
     * text "null", as in the other lookups.
     */
    public List<POSVIPRewardDet> getVIPRewards(String StockCode,String LinkCode) {
        List<POSVIPRewardDet> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet",
                    allVIPRewards,
                    "_STOCKCODE=? AND _LINKCODE=?",
                    new String[]{String.valueOf(StockCode), String.valueOf(LinkCode)}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                POSVIPRewardDet my = cursorToVIPReward(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean clearUsers() {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            // Deletes every user row. The result is false both on error and when the table was
            // already empty.
            int d = database.delete("SysUser",null,null);
            if (d > 0) {
                b = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }
    public boolean checkUser(SysUser my) {
        boolean isfound = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                if (database == null || !database.isOpen()) {
                    open();
                }
                // Users are looked up by _usercode alone. Only the presence of a row matters, not
                // its contents.
                Cursor cursor = database.query("SysUser", allUSER,
                        "_usercode=? ", new String[]{String.valueOf(my.USERCODE)}, null, null, null);
                if (cursor.getCount() > 0) {
                    isfound = true;
                }
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isfound;
    }
    /**
     * Inserts without checking for an existing user code, so calling it twice with the same user
     * adds two rows unless the table's schema rejects the second one.
     */
    public boolean createUser(SysUser my) {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                ContentValues values = new ContentValues();
                values.put("_usergroup",my.USERGROUP);
                values.put("_usercode", my.USERCODE);
                values.put("_name",my.USERNAME);
                values.put("_EMAIL",my.EMAIL);
                values.put("_PHONE",my.PHONE);
                values.put("_STATUS",my.STATUS);
                values.put("_SUPERVISOR",my.SUPERVISOR);
                values.put("COLUMN_UserID",my.USERID);
                values.put("COLUMN_DEFCO",my.DEFCO);
                values.put("COLUMN_DEFBRANCH",my.DEFBRANCH);
                values.put("COLUMN_DEFSALESREP",my.DEFSALESREP);
                values.put("COLUMN_DEFACCOUNT",my.DEFACCOUNT);
                values.put("COLUMN_DEFTILLNO", my.DEFTILLNO);
                values.put("COLUMN_SUPERCARDNO", my.SUPERCARDNO);
                values.put("COLUMN_ProfitCalcCost",my.ProfitCalcCost);
                values.put("COLUMN_AllowViewCost",my.AllowViewCost);
                values.put("COLUMN_AllowViewProfit",my.AllowViewProfit);
                values.put("COLUMN_ALLOWCASH",my.AllowCash);
                values.put("COLUMN_ALLOWCHEQUES",my.AllowCheques);
                values.put("COLUMN_ALLOWCREDITCARDS",my.AllowCreditCards);
                values.put("COLUMN_ALLOWVOUCHERS",my.AllowVouchers);
                values.put("COLUMN_ALLOWTRANSFERS",my.AllowTransfers);
                values.put("COLUMN_ALLOWTENDERTYPE1",my.AllowTenderType1);
                values.put("COLUMN_ALLOWTENDERTYPE2",my.AllowTenderType2);
                values.put("COLUMN_ALLOWTENDERTYPE3",my.AllowTenderType3);
                values.put("COLUMN_ALLOWTENDERTYPE4",my.AllowTenderType4);
                values.put("COLUMN_TENDERTYPE1",my.TenderType1);
                values.put("COLUMN_TENDERTYPE2",my.TenderType2);
                values.put("COLUMN_TENDERTYPE3",my.TenderType3);
                values.put("COLUMN_TENDERTYPE4",my.TenderType4);
                values.put("COLUMN_LIMITCASH",my.LimitCash);
                values.put("COLUMN_LIMITCHEQUES",my.LimitCheques);
                values.put("COLUMN_LIMITCREDITCARDS",my.LimitCreditCards);
                values.put("COLUMN_LIMITVOUCHERS",my.LimitVouchers);
                values.put("COLUMN_LIMITTRANSFERS",my.LimitTransfers);
                values.put("COLUMN_LIMITTENDERTYPE1",my.LimitTenderType1);
                values.put("COLUMN_LIMITTENDERTYPE2",my.LimitTenderType2);
                values.put("COLUMN_LIMITTENDERTYPE3",my.LimitTenderType3);
                values.put("COLUMN_LIMITTENDERTYPE4",my.LimitTenderType4);
                values.put("COLUMN_DEFWH",my.DEFWH);
                values.put("COLUMN_TENDERFORM1",my.TenderForm1);
                values.put("COLUMN_TENDERFORM2",my.TenderForm2);
                values.put("COLUMN_TENDERFORM3",my.TenderForm3);
                values.put("COLUMN_TENDERFORM4",my.TenderForm4);
                values.put("_DTO", my.DTO);
                // Success means a positive row ID. Failure returns false instead of throwing.
                long l = database.insert("SysUser", null, values);
                if (l > 0) {
                    b = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }

}
