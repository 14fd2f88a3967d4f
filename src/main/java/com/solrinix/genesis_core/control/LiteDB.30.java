package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.SysUser;
import com.solrinix.genesis_core.model.SysUserGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the SysUser and SysUserGroup tables through one SQLiteDatabase. Each method
 * calls open() first whenever the handle is null or closed. Every public method catches Exception
 * and only prints it, so callers get false, null or an empty list and never an exception.
 */
public class LiteDB {
    private SQLiteDatabase database;
    /**
     * Inserts each user as a new row, all inside one transaction. The list must not be null. No
     * lookup of existing codes is done here; updateUser is the path that replaces a user by code.
     */
    public void createUser(List<SysUser> myusers) {
        try {
            if (database == null || !database.isOpen()) open();
            database.beginTransaction();
            for (SysUser my:myusers)
            {
                ContentValues values = new ContentValues();
                values.put("_usergroup", my.USERGROUP);
                values.put("_usercode", my.USERCODE);
                values.put("_name", my.USERNAME);
                values.put("_EMAIL", my.EMAIL);
                values.put("_PHONE", my.PHONE);
                values.put("_STATUS", my.STATUS);
                values.put("_SUPERVISOR", my.SUPERVISOR);
                values.put("COLUMN_UserID",my.USERID);
                values.put("COLUMN_DEFCO", my.DEFCO);
                values.put("COLUMN_DEFBRANCH", my.DEFBRANCH);
                values.put("COLUMN_DEFSALESREP", my.DEFSALESREP);
                values.put("COLUMN_DEFACCOUNT", my.DEFACCOUNT);
                values.put("COLUMN_DEFTILLNO", my.DEFTILLNO);
                values.put("COLUMN_SUPERCARDNO", my.SUPERCARDNO);
                values.put("COLUMN_ProfitCalcCost", my.ProfitCalcCost);
                values.put("COLUMN_AllowViewCost", my.AllowViewCost);
                values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);
                values.put("COLUMN_ALLOWCASH", my.AllowCash);
                values.put("COLUMN_ALLOWCHEQUES", my.AllowCheques);
                values.put("COLUMN_ALLOWCREDITCARDS", my.AllowCreditCards);
                values.put("COLUMN_ALLOWVOUCHERS", my.AllowVouchers);
                values.put("COLUMN_ALLOWTRANSFERS", my.AllowTransfers);
                values.put("COLUMN_ALLOWTENDERTYPE1", my.AllowTenderType1);
                values.put("COLUMN_ALLOWTENDERTYPE2",  my.AllowTenderType2);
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
                values.put("COLUMN_LIMITTENDERTYPE2",  my.LimitTenderType2);
                values.put("COLUMN_LIMITTENDERTYPE3", my.LimitTenderType3);
                values.put("COLUMN_LIMITTENDERTYPE4", my.LimitTenderType4);

                values.put("COLUMN_DEFWH", my.DEFWH);
                values.put("COLUMN_TENDERFORM1", my.TenderForm1);
                values.put("COLUMN_TENDERFORM2", my.TenderForm2);
                values.put("COLUMN_TENDERFORM3", my.TenderForm3);
                values.put("COLUMN_TENDERFORM4", my.TenderForm4);
                values.put("_DTO", my.DTO);
                // insert returns -1 instead of throwing when a row is rejected. A bad user is then
                // skipped and the rest of the batch still commits below.
                database.insert("SysUser", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (final Exception e) {e.printStackTrace();}
    }

    /**
     * Saves one user by code, either as an update or as an insert. A null user returns false and
     * writes nothing.
     */
    public boolean updateUser( SysUser my) {
        boolean ok=false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null )
            {
                // A user that already exists is updated in place. Otherwise it is inserted, and
                // the outcome of that insert becomes the return value.
                if (checkUser(my))
                {
                    ContentValues values = new ContentValues();
                    values.put("_usergroup", my.USERGROUP);
                    values.put("_usercode", my.USERCODE);
                    values.put("_name", my.USERNAME);
                    values.put("_EMAIL", my.EMAIL);
                    values.put("_PHONE", my.PHONE);
                    values.put("_STATUS", my.STATUS);
                    values.put("_SUPERVISOR", my.SUPERVISOR);
                    values.put("COLUMN_UserID",my.USERID);
                    values.put("COLUMN_DEFCO", my.DEFCO);
                    values.put("COLUMN_DEFBRANCH", my.DEFBRANCH);
                    values.put("COLUMN_DEFSALESREP", my.DEFSALESREP);
                    values.put("COLUMN_DEFACCOUNT", my.DEFACCOUNT);
                    values.put("COLUMN_DEFTILLNO", my.DEFTILLNO);
                    values.put("COLUMN_SUPERCARDNO", my.SUPERCARDNO);
                    values.put("COLUMN_ProfitCalcCost", my.ProfitCalcCost);
                    values.put("COLUMN_AllowViewCost", my.AllowViewCost);
                    values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);
                    values.put("COLUMN_ALLOWCASH", my.AllowCash);
                    values.put("COLUMN_ALLOWCHEQUES", my.AllowCheques);
                    values.put("COLUMN_ALLOWCREDITCARDS", my.AllowCreditCards);
                    values.put("COLUMN_ALLOWVOUCHERS", my.AllowVouchers);
                    values.put("COLUMN_ALLOWTRANSFERS", my.AllowTransfers);
                    values.put("COLUMN_ALLOWTENDERTYPE1", my.AllowTenderType1);
                    values.put("COLUMN_ALLOWTENDERTYPE2",  my.AllowTenderType2);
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
                    values.put("COLUMN_LIMITTENDERTYPE2",  my.LimitTenderType2);
                    values.put("COLUMN_LIMITTENDERTYPE3", my.LimitTenderType3);
                    values.put("COLUMN_LIMITTENDERTYPE4", my.LimitTenderType4);

                    values.put("COLUMN_DEFWH", my.DEFWH);
                    values.put("COLUMN_TENDERFORM1", my.TenderForm1);
                    values.put("COLUMN_TENDERFORM2", my.TenderForm2);
                    values.put("COLUMN_TENDERFORM3", my.TenderForm3);
                    values.put("COLUMN_TENDERFORM4", my.TenderForm4);
                    values.put("_DTO", my.DTO);
                    // The match is on _usercode alone, so every row with that code gets
                    // overwritten. ok is true when at least one row changed.
                    if(database.update("SysUser", values,"_usercode= ? ",new String[]{String.valueOf(my.USERCODE)})>0) {ok = true;}
                }
                else {ok=createUser(my);}
            }
        } catch (final Exception e) {e.printStackTrace();}
        return ok;
    }
    /**
     * Maps the row at the cursor's current position and never moves the cursor. Every column named
     * here must be in the projection the query used, because getColumnIndex gives -1 for an absent
     * column and the getter then fails. The limits are read as floats, recID and USERID as ints,
     * and everything else as strings.
     */
    private SysUser cursorToUser(Cursor cursor) {
        SysUser comment = new SysUser();
        comment.recID                      = cursor.getInt(cursor.getColumnIndex("_recid"));
        comment.USERID                     = cursor.getInt(cursor.getColumnIndex("COLUMN_UserID"));
        comment.USERCODE                   = cursor.getString(cursor.getColumnIndex("_usercode"));
        comment.USERGROUP                  = cursor.getString(cursor.getColumnIndex("_usergroup"));
        comment.STATUS                     = cursor.getString(cursor.getColumnIndex("_STATUS"));
        comment.DEFCO                      = cursor.getString(cursor.getColumnIndex("COLUMN_DEFCO"));
        comment.DEFBRANCH                  = cursor.getString(cursor.getColumnIndex("COLUMN_DEFBRANCH"));
        comment.DEFSALESREP    	           = cursor.getString(cursor.getColumnIndex("COLUMN_DEFSALESREP"));
        comment.DEFACCOUNT                 = cursor.getString(cursor.getColumnIndex("COLUMN_DEFACCOUNT"));

        comment.DEFTILLNO                 = cursor.getString(cursor.getColumnIndex("COLUMN_DEFTILLNO"));

        comment.USERNAME                  = cursor.getString(cursor.getColumnIndex("_name"));
        comment.SUPERVISOR                = cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        comment.SUPERCARDNO               = cursor.getString(cursor.getColumnIndex("COLUMN_SUPERCARDNO"));
        comment.DEFWH                     = cursor.getString(cursor.getColumnIndex("COLUMN_DEFWH"));

        comment.AllowViewCost             = cursor.getString(cursor.getColumnIndex("COLUMN_AllowViewCost"));
        comment.AllowViewProfit           = cursor.getString(cursor.getColumnIndex("COLUMN_AllowViewProfit"));
        comment.AllowCash                 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCASH"));
        comment.AllowCheques              = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCHEQUES"));
        comment.AllowCreditCards          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCREDITCARDS"));
        comment.AllowVouchers             = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWVOUCHERS"));
        comment.AllowTransfers            = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTRANSFERS"));
        comment.AllowTenderType1          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE1"));
        comment.AllowTenderType2          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE2"));
        comment.AllowTenderType3          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE3"));
        comment.AllowTenderType4          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE4"));
        comment.TenderType1               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE1"));
        comment.TenderType2               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE2"));
        comment.TenderType3               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE3"));
        comment.TenderType4               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE4"));

        comment.TenderForm1               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM1"));
        comment.TenderForm2               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM2"));
        comment.TenderForm3               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM3"));
        comment.TenderForm4               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM4"));
        comment.DTO                       = cursor.getString(cursor.getColumnIndex("_DTO"));
        comment.EMAIL                     = cursor.getString(cursor.getColumnIndex("_EMAIL"));
        comment.PHONE                     = cursor.getString(cursor.getColumnIndex("_PHONE"));


        comment.ProfitCalcCost             = cursor.getString(cursor.getColumnIndex("COLUMN_ProfitCalcCost"));
        comment.LimitCash                     = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCASH"));
        comment.LimitCheques                  = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCHEQUES"));
        comment.LimitCreditCards              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCREDITCARDS"));
        comment.LimitVouchers                 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITVOUCHERS"));
        comment.LimitTransfers                = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTRANSFERS"));
        comment.LimitTenderType1              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE1"));
        comment.LimitTenderType2              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE2"));
        comment.LimitTenderType3              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE3"));
        comment.LimitTenderType4              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE4"));

        return comment;
    }
    /**
     * Returns every stored user. An empty table gives an empty list. If reading fails part way,
     * the users read so far are still returned.
     */
    public List<SysUser> getUsers() {
        List<SysUser> commentList = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) open();
            Cursor cursor = database.query("SysUser", allUSER,null, null, null, null, null);
            // On an empty cursor moveToFirst leaves it past the last row, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysUser comment = cursorToUser(cursor);
                commentList.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        }
        catch (final Exception e) {e.printStackTrace();}
        return commentList;
    }
    /**
     * Looks a user up by _usercode. The code is passed as a bound argument, so no quoting is
     * needed in it.
     */
    public SysUser getUser(String UserCode) {
        SysUser comment = null;
        try{
            if (database == null || !database.isOpen()) open();
            Cursor cursor = database.query("SysUser", allUSER, "_usercode=?", new String[]{String.valueOf(UserCode)}, null, null, null);
            cursor.moveToFirst();
            // If several rows share the code, each pass overwrites the result, so the last row the
            // cursor yields wins. No match, or any failure, leaves null.
            while (!cursor.isAfterLast()) {
                comment = cursorToUser(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        }
        catch (final Exception e) {e.printStackTrace();}
        return comment;
    }
    /**
     * Deletes every row of SysUserGroup. Returns true only if at least one row went, so an already
     * empty table and a failed delete both give false.
     */
    public boolean clearUserGroups(){

        int i = 0;
        try{
            if (database == null || !database.isOpen()) open();
            i = database.delete("SysUserGroup", null, null) ;
        }
        catch (final Exception e) {e.printStackTrace();}
        return (i > 0);

    }
    /**
     * True when at least one stored row has the group's code. A null group or a failed query gives
     * false.
     */
    public boolean checkUserGroup(SysUserGroup my) {
        boolean ok=false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null )
            {
                if (database == null || !database.isOpen()) open();
                Cursor mycursor = database.query("SysUserGroup", allUSERGROUP, "_usergroup=? ", new String[]{String.valueOf(my.USERGROUP)}, null, null, null);
                // Matching rows are only counted; none of their columns are read.
                if (mycursor.getCount() > 0) { ok = true; }
                mycursor.close();
            }
        } catch (final Exception e) {e.printStackTrace();}
        return ok;
    }
    /**
     * Inserts one group as a new row, with no check for an existing code. Returns true only when
     * the insert produced a row id.
     */
    public boolean createUserGroup(SysUserGroup my) {
        boolean ok=false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null)
            {
                ContentValues values = new ContentValues();
                values.put("_usergroup",       my.USERGROUP);
                values.put("_name",       my.GROUPDESC);
                values.put("_GroupType",       my.GroupType);
                values.put("_AllowSaleGroup",  my.AllowSaleGroup);
                values.put("_BlockSaleGroup",  my.BlockSaleGroup);

                values.put("COLUMN_ProfitCalcCost",  my.ProfitCalcCost);
                values.put("COLUMN_AllowViewCost",   my.AllowViewCost);
                values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);
                values.put("COLUMN_ALLOWCASH",       my.AllowCash);
                values.put("COLUMN_ALLOWCHEQUES",    my.AllowCheques);
                values.put("COLUMN_ALLOWCREDITCARDS",my.AllowCreditCards);
                values.put("COLUMN_ALLOWVOUCHERS",   my.AllowVouchers);
                values.put("COLUMN_ALLOWTRANSFERS",  my.AllowTransfers);
                values.put("COLUMN_ALLOWTENDERTYPE1",my.AllowTenderType1);
                values.put("COLUMN_ALLOWTENDERTYPE2",my.AllowTenderType2);
                values.put("COLUMN_ALLOWTENDERTYPE3",my.AllowTenderType3);
                values.put("COLUMN_ALLOWTENDERTYPE4",my.AllowTenderType4);

                values.put("COLUMN_TENDERTYPE1",     my.TenderType1);
                values.put("COLUMN_TENDERTYPE2",     my.TenderType2);
                values.put("COLUMN_TENDERTYPE3",     my.TenderType3);
                values.put("COLUMN_TENDERTYPE4",     my.TenderType4);
                values.put("COLUMN_LIMITCASH",       my.LimitCash);
                values.put("COLUMN_LIMITCHEQUES",    my.LimitCheques);
                values.put("COLUMN_LIMITCREDITCARDS",my.LimitCreditCards);
                values.put("COLUMN_LIMITVOUCHERS",   my.LimitVouchers);
                values.put("COLUMN_LIMITTRANSFERS",  my.LimitTransfers);
                values.put("COLUMN_LIMITTENDERTYPE1",my.LimitTenderType1);
                values.put("COLUMN_LIMITTENDERTYPE2",my.LimitTenderType2);
                values.put("COLUMN_LIMITTENDERTYPE3",my.LimitTenderType3);
                values.put("COLUMN_LIMITTENDERTYPE4",my.LimitTenderType4);
                values.put("COLUMN_TENDERFORM1",     my.TenderForm1);
                values.put("COLUMN_TENDERFORM2",     my.TenderForm2);
                values.put("COLUMN_TENDERFORM3",     my.TenderForm3);
                values.put("COLUMN_TENDERFORM4",     my.TenderForm4);
                values.put("_DTO",             my.DTO);
                long recID=database.insert("SysUserGroup", null, values);
                // A rejected insert yields -1, so only a positive row id counts as success.
                if(recID>0){ok=true;}
            }
        } catch (final Exception e) {e.printStackTrace();}
        return ok;
    }
    /**
     * Inserts every group in one transaction, with the same column mapping as the single-group
     * version. The list must not be null. An empty list commits an empty transaction.
     */
    public void createUserGroup(List<SysUserGroup> mygroups) {
        try {
            if (database == null || !database.isOpen()) open();
            database.beginTransaction();
            for (SysUserGroup my:mygroups)
            {
                ContentValues values = new ContentValues();
                values.put("_usergroup",       my.USERGROUP);
                values.put("_name",       my.GROUPDESC);
                values.put("_GroupType",       my.GroupType);
                values.put("_AllowSaleGroup",  my.AllowSaleGroup);
                values.put("_BlockSaleGroup",  my.BlockSaleGroup);
                values.put("COLUMN_ProfitCalcCost",  my.ProfitCalcCost);
                values.put("COLUMN_AllowViewCost",   my.AllowViewCost);
                values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);
                values.put("COLUMN_ALLOWCASH",       my.AllowCash);
                values.put("COLUMN_ALLOWCHEQUES",    my.AllowCheques);
                values.put("COLUMN_ALLOWCREDITCARDS",my.AllowCreditCards);
                values.put("COLUMN_ALLOWVOUCHERS",   my.AllowVouchers);
                values.put("COLUMN_ALLOWTRANSFERS",  my.AllowTransfers);
                values.put("COLUMN_ALLOWTENDERTYPE1",my.AllowTenderType1);
                values.put("COLUMN_ALLOWTENDERTYPE2",my.AllowTenderType2);
                values.put("COLUMN_ALLOWTENDERTYPE3",my.AllowTenderType3);
                values.put("COLUMN_ALLOWTENDERTYPE4",my.AllowTenderType4);
                values.put("COLUMN_TENDERTYPE1",     my.TenderType1);
                values.put("COLUMN_TENDERTYPE2",     my.TenderType2);
                values.put("COLUMN_TENDERTYPE3",     my.TenderType3);
                values.put("COLUMN_TENDERTYPE4",     my.TenderType4);
                values.put("COLUMN_LIMITCASH",       my.LimitCash);
                values.put("COLUMN_LIMITCHEQUES",    my.LimitCheques);
                values.put("COLUMN_LIMITCREDITCARDS",my.LimitCreditCards);
                values.put("COLUMN_LIMITVOUCHERS",   my.LimitVouchers);
                values.put("COLUMN_LIMITTRANSFERS",  my.LimitTransfers);
                values.put("COLUMN_LIMITTENDERTYPE1",my.LimitTenderType1);
                values.put("COLUMN_LIMITTENDERTYPE2",my.LimitTenderType2);
                values.put("COLUMN_LIMITTENDERTYPE3",my.LimitTenderType3);
                values.put("COLUMN_LIMITTENDERTYPE4",my.LimitTenderType4);
                values.put("COLUMN_TENDERFORM1",     my.TenderForm1);
                values.put("COLUMN_TENDERFORM2",     my.TenderForm2);
                values.put("COLUMN_TENDERFORM3",     my.TenderForm3);
                values.put("COLUMN_TENDERFORM4",     my.TenderForm4);
                values.put("_DTO",             my.DTO);
                // As with users, a rejected row gives -1 and is skipped, so the transaction
                // commits every group that did insert.
                database.insert("SysUserGroup", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (final Exception e) {e.printStackTrace();}
    }
}
