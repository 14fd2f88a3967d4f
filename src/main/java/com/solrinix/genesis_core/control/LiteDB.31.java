package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.SysUserGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for user groups, mapping rows of the SysUserGroup table to SysUserGroup
 * objects and back.
 */
public class LiteDB {

    /**
     * Opened on demand: each public method calls open() when this is null or closed, so callers
     * need not open it first.
     */
    private SQLiteDatabase database;


    /**
     * Upserts by _usergroup: updates the row if checkUserGroup finds one, otherwise delegates to
     * createUserGroup. Returns false for a null group, when no row changed, or when anything
     * throws, since exceptions are only printed.
     */
    public boolean updateUserGroup(SysUserGroup my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) {
                open();
            }

            if (my != null) {
                if (checkUserGroup(my)) {
                    // _recid is not put here, so an update keeps the row's existing record id.
                    ContentValues values = new ContentValues();
                    values.put("_usergroup", my.USERGROUP);
                    values.put("_name", my.GROUPDESC);
                    values.put("_GroupType", my.GroupType);
                    values.put("_AllowSaleGroup", my.AllowSaleGroup);
                    values.put("_BlockSaleGroup", my.BlockSaleGroup);
                    values.put("COLUMN_ProfitCalcCost", my.ProfitCalcCost);
                    values.put("COLUMN_AllowViewCost", my.AllowViewCost);
                    values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);

                    values.put("COLUMN_ALLOWCASH", my.AllowCash);
                    values.put("COLUMN_ALLOWCHEQUES", my.AllowCheques);
                    values.put("COLUMN_ALLOWCREDITCARDS", my.AllowCreditCards);
                    values.put("COLUMN_ALLOWVOUCHERS", my.AllowVouchers);
                    values.put("COLUMN_ALLOWTRANSFERS", my.AllowTransfers);
                    values.put("COLUMN_ALLOWTENDERTYPE1", my.AllowTenderType1);
                    values.put("COLUMN_ALLOWTENDERTYPE2", my.AllowTenderType2);
                    values.put("COLUMN_ALLOWTENDERTYPE3", my.AllowTenderType3);
                    values.put("COLUMN_ALLOWTENDERTYPE4", my.AllowTenderType4);
                    values.put("COLUMN_TENDERTYPE1", my.TenderType1);
                    values.put("COLUMN_TENDERTYPE2", my.TenderType2);
                    values.put("COLUMN_TENDERTYPE3", my.TenderType3);
                    values.put("COLUMN_TENDERTYPE4", my.TenderType4);

                    values.put("COLUMN_LIMITCASH", my.LimitCash);
                    values.put("COLUMN_LIMITCHEQUES", my.LimitCheques);
                    values.put("COLUMN_LIMITCREDITCARDS", my.LimitCreditCards);
                    values.put("COLUMN_LIMITVOUCHERS", my.LimitVouchers);
                    values.put("COLUMN_LIMITTRANSFERS", my.LimitTransfers);
                    values.put("COLUMN_LIMITTENDERTYPE1", my.LimitTenderType1);
                    values.put("COLUMN_LIMITTENDERTYPE2", my.LimitTenderType2);
                    values.put("COLUMN_LIMITTENDERTYPE3", my.LimitTenderType3);
                    values.put("COLUMN_LIMITTENDERTYPE4", my.LimitTenderType4);

                    values.put("COLUMN_TENDERFORM1", my.TenderForm1);
                    values.put("COLUMN_TENDERFORM2", my.TenderForm2);
                    values.put("COLUMN_TENDERFORM3", my.TenderForm3);
                    values.put("COLUMN_TENDERFORM4", my.TenderForm4);
                    values.put("_DTO", my.DTO);

                    // Every row whose _usergroup matches is rewritten. update returns the number
                    // of rows changed, so 0 means nothing matched.
                    long upd = database.update("SysUserGroup", values, "_usergroup= ?",
                            new String[]{String.valueOf(my.USERGROUP)});
                    if (upd > 0) res = true;
                } else {
                    res = createUserGroup(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Reads the row the cursor currently points at and does not move it. Every column named here
     * must be in the query's projection. getColumnIndex returns -1 for a missing column, and the
     * getter then throws.
     */
    private SysUserGroup cursorToUserGroup(Cursor cursor) {
        SysUserGroup item = new SysUserGroup();
        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.USERGROUP = cursor.getString(cursor.getColumnIndex("_usergroup"));
        item.GROUPDESC = cursor.getString(cursor.getColumnIndex("_name"));
        item.GroupType = cursor.getString(cursor.getColumnIndex("_GroupType"));
        item.AllowSaleGroup = cursor.getString(cursor.getColumnIndex("_AllowSaleGroup"));
        item.BlockSaleGroup = cursor.getString(cursor.getColumnIndex("_BlockSaleGroup"));
        item.AllowViewCost = cursor.getString(cursor.getColumnIndex("COLUMN_AllowViewCost"));
        item.AllowViewProfit = cursor.getString(cursor.getColumnIndex("COLUMN_AllowViewProfit"));
        item.AllowCash = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCASH"));
        item.AllowCheques = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCHEQUES"));
        item.AllowCreditCards = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCREDITCARDS"));
        item.AllowVouchers = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWVOUCHERS"));
        item.AllowTransfers = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTRANSFERS"));
        item.AllowTenderType1 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE1"));
        item.AllowTenderType2 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE2"));
        item.AllowTenderType3 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE3"));
        item.AllowTenderType4 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE4"));
        item.TenderType1 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE1"));
        item.TenderType2 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE2"));
        item.TenderType3 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE3"));
        item.TenderType4 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE4"));
        item.TenderForm1 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM1"));
        item.TenderForm2 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM2"));
        item.TenderForm3 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM3"));
        item.TenderForm4 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM4"));
        item.DTO = cursor.getString(cursor.getColumnIndex("_DTO"));

        item.ProfitCalcCost = cursor.getString(cursor.getColumnIndex("COLUMN_ProfitCalcCost"));
        // Limit columns are read as floats, while every other field is read as a string.
        item.LimitCash = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCASH"));
        item.LimitCheques = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCHEQUES"));
        item.LimitCreditCards = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCREDITCARDS"));
        item.LimitVouchers = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITVOUCHERS"));
        item.LimitTransfers = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTRANSFERS"));
        item.LimitTenderType1 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE1"));
        item.LimitTenderType2 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE2"));
        item.LimitTenderType3 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE3"));
        item.LimitTenderType4 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE4"));

        return item;
    }

    /**
     * Never returns null: no rows or any error gives an empty list, or the rows read before the
     * error.
     */
    public List<SysUserGroup> getUserGroups() {

        List<SysUserGroup> list = new ArrayList<SysUserGroup>();
        try {
            if (database == null || !database.isOpen()) {
                open();
            }

            Cursor cursor = database.query("SysUserGroup", allUSERGROUP,
                    null, null, null, null, null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                SysUserGroup item = cursorToUserGroup(cursor);
                list.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when no row matches or the query fails.
     */
    public SysUserGroup getUserGroup(String usergroup){
        SysUserGroup item = null;
        try {
            if (database == null || !database.isOpen()) {
                open();
            }

            Cursor cursor = database.query("SysUserGroup", allUSERGROUP,
                    "_usergroup=?", new String[]{String.valueOf(usergroup)}, null, null, null);
            cursor.moveToFirst();
            // If several rows share the key, each one overwrites item, so the last row returned
            // wins.
            while (!cursor.isAfterLast()) {
                item = cursorToUserGroup(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return item;
    }
}
