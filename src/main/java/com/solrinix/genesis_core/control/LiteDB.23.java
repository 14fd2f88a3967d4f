package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.STKDocHead;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Local SQLite store for app profiles (table "Profiles") and stock document headers (table
 * "STKDocHdr"). Every public method opens the database itself when it is missing or closed. It
 * catches and prints every exception, so callers only ever see false, an empty list or null, never
 * a throw.
 */
public class LiteDB {

    //// Classes Objects
    private SQLiteDatabase database;
    /**
     * The fields are zero-padded, so for four-digit years the stored text sorts in the same order
     * as the dates it holds.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * SimpleDateFormat keeps internal state, and these two instances are shared by every call on
     * this object, so one LiteDB should not stamp rows from two threads at once.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Returns true when at least one profile matches all five key columns. Returns false for a
     * null profile, for no match, and for any exception.
     */
    public boolean checkAppProfile(AppProfile my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null) {
                // Each key value is sent as text through String.valueOf. A null key field
                // therefore becomes the word "null" and can never match a row holding SQL NULL in
                // that column.
                Cursor cursor = database.query("Profiles", allAppProfiles,
                        "_ACCOUNT=? AND " +
                                "COLUMN_AppID=? AND " +
                                "COLUMN_CUSTID=? AND " +
                                "_co=? AND " +
                                "_branch=?",
                        new String[]{String.valueOf(my.Account), String.valueOf(my.AppID),
                                String.valueOf(my.ClientID), String.valueOf(my.CO), String.valueOf(my.BRANCH)},
                        null, null, null);
                // Only the count is used, so duplicate rows under one key still give true.
                if (cursor.getCount() > 0) res = true;
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts a new profile row without checking for an existing one. Use updateAppProfile when
     * the row may already exist.
     */
    public boolean createAppProfile(AppProfile my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null) {
                ContentValues values = new ContentValues();

                values.put("_ACCOUNT", my.Account);
                values.put("COLUMN_AppID", my.AppID);
                values.put("COLUMN_CUSTID", my.ClientID);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);

                values.put("COLUMN_AppType", my.AppType);
                values.put("COLUMN_CompanyName", my.CompanyName);
                values.put("COLUMN_LocalSRV", my.LocalServer);
                values.put("COLUMN_SrvType", my.ServerType);

                values.put("COLUMN_PRI_DB_HOST", my.Primary_DB_HOST);
                values.put("COLUMN_PRI_DB_PORT", my.Primary_DB_PORT);
                values.put("COLUMN_PRI_DB_USER", my.Primary_DB_USER);
                values.put("COLUMN_PRI_DB_PWD", my.Primary_DB_PWD);
                values.put("COLUMN_PRI_DB_NAME", my.Primary_DB_NAME);

                values.put("COLUMN_COM_DB_HOST", my.Common_DB_HOST);
                values.put("COLUMN_COM_DB_PORT", my.Common_DB_PORT);
                values.put("COLUMN_COM_DB_USER", my.Common_DB_USER);
                values.put("COLUMN_COM_DB_PWD", my.Common_DB_PWD);
                values.put("COLUMN_COM_DB_NAME", my.Common_DB_NAME);

                values.put("COLUMN_SEC_DB_HOST", my.Secondary_DB_HOST);
                values.put("COLUMN_SEC_DB_PORT", my.Secondary_DB_PORT);
                values.put("COLUMN_SEC_DB_USER", my.Secondary_DB_USER);
                values.put("COLUMN_SEC_DB_PWD", my.Secondary_DB_PWD);
                values.put("COLUMN_SEC_DB_NAME", my.Secondary_DB_NAME);

                // The audit date and time always come from the device clock at write time. Any
                // DTODATE or DTOTIME already on the profile is ignored.
                values.put("_DTODATE", dateFormat.format(new Date()));
                values.put("_DTOTIME", timeFormat.format(new Date()));
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                // Inserting Row
                long newrowId = database.insert("Profiles", null, values);
                // SQLiteDatabase.insert returns -1 on failure. Anything above zero is a real
                // rowid.
                if (newrowId > 0) res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Works as an upsert on the five-column key. It updates every matching row, or inserts when
     * none exists. A null profile gives false without touching the table.
     */
    public boolean updateAppProfile(AppProfile my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null) {
                // This reruns the same five-column query as the update below. The later WHERE must
                // stay identical to it, or a row that passed the check could still be missed and
                // reported as false.
                if (checkAppProfile(my)) {

                    ContentValues values = new ContentValues();

                    // The key columns are written back with the same values the WHERE clause
                    // matches on, so an update never moves a row to another key.
                    values.put("_ACCOUNT", my.Account);
                    values.put("COLUMN_AppID", my.AppID);
                    values.put("COLUMN_CUSTID", my.ClientID);
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);

                    values.put("COLUMN_AppType", my.AppType);
                    values.put("COLUMN_CompanyName", my.CompanyName);
                    values.put("COLUMN_LocalSRV", my.LocalServer);
                    values.put("COLUMN_SrvType", my.ServerType);

                    values.put("COLUMN_PRI_DB_HOST", my.Primary_DB_HOST);
                    values.put("COLUMN_PRI_DB_PORT", my.Primary_DB_PORT);
                    values.put("COLUMN_PRI_DB_USER", my.Primary_DB_USER);
                    values.put("COLUMN_PRI_DB_PWD", my.Primary_DB_PWD);
                    values.put("COLUMN_PRI_DB_NAME", my.Primary_DB_NAME);

                    values.put("COLUMN_SEC_DB_HOST", my.Secondary_DB_HOST);
                    values.put("COLUMN_SEC_DB_PORT", my.Secondary_DB_PORT);
                    values.put("COLUMN_SEC_DB_USER", my.Secondary_DB_USER);
                    values.put("COLUMN_SEC_DB_PWD", my.Secondary_DB_PWD);
                    values.put("COLUMN_SEC_DB_NAME", my.Secondary_DB_NAME);

                    values.put("COLUMN_COM_DB_HOST", my.Common_DB_HOST);
                    values.put("COLUMN_COM_DB_PORT", my.Common_DB_PORT);
                    values.put("COLUMN_COM_DB_USER", my.Common_DB_USER);
                    values.put("COLUMN_COM_DB_PWD", my.Common_DB_PWD);
                    values.put("COLUMN_COM_DB_NAME", my.Common_DB_NAME);

                    values.put("_DTODATE", dateFormat.format(new Date()));
                    values.put("_DTOTIME", timeFormat.format(new Date()));
                    values.put("_DTOUSER", my.DTOUSER);
                    values.put("_DTOMACID", my.DTOMACID);

                    // Updating Row
                    long result = database.update("Profiles", values,
                            "_ACCOUNT=? AND " +
                                    "COLUMN_AppID=? AND " +
                                    "COLUMN_CUSTID=? AND " +
                                    "_co=? AND " +
                                    "_branch=?",
                            new String[]{String.valueOf(my.Account), String.valueOf(my.AppID),
                                    String.valueOf(my.ClientID), String.valueOf(my.CO), String.valueOf(my.BRANCH)});

                    // update returns the number of rows changed. If the key matches three rows,
                    // all three are overwritten and the result is 3.
                    if (result > 0) res = true;
                } else {
                    // Insert path: the result is whatever createAppProfile returns, so a failed
                    // insert still gives false here.
                    res = createAppProfile(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Maps the cursor's current row to an AppProfile. If a named column is absent from the
     * projection, getColumnIndex gives -1 and the read throws. The throw is caught, so the profile
     * comes back only partly filled: fields read before the failure are set, and the rest keep
     * their defaults.
     */
    private AppProfile cursorToAppProfile(Cursor cursor) {
        AppProfile item = new AppProfile();
        try {
            item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
            item.CO = cursor.getString(cursor.getColumnIndex("_co"));
            item.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));

            item.AppID = cursor.getString(cursor.getColumnIndex("COLUMN_AppID"));
            item.Account = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
            item.ClientID = cursor.getString(cursor.getColumnIndex("COLUMN_CUSTID"));
            item.AppType = cursor.getString(cursor.getColumnIndex("COLUMN_AppType"));
            item.CompanyName = cursor.getString(cursor.getColumnIndex("COLUMN_CompanyName"));
            item.LocalServer = cursor.getString(cursor.getColumnIndex("COLUMN_LocalSRV"));
            item.ServerType = cursor.getString(cursor.getColumnIndex("COLUMN_SrvType"));

            item.Primary_DB_HOST = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_HOST"));
            item.Primary_DB_PORT = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_PORT"));
            item.Primary_DB_USER = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_USER"));
            item.Primary_DB_PWD = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_PWD"));
            item.Primary_DB_NAME = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_NAME"));

            item.Common_DB_HOST = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_HOST"));
            item.Common_DB_PORT = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_PORT"));
            item.Common_DB_USER = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_USER"));
            item.Common_DB_PWD = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_PWD"));
            item.Common_DB_NAME = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_NAME"));

            item.Secondary_DB_HOST = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_HOST"));
            item.Secondary_DB_PORT = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_PORT"));
            item.Secondary_DB_USER = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_USER"));
            item.Secondary_DB_PWD = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_PWD"));
            item.Secondary_DB_NAME = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_NAME"));

            item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
            item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
            item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
            item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

    /**
     * All profiles for one AppID, oldest _recid first. The list is empty when nothing matches or
     * an error occurs, and never null.
     */
    public List<AppProfile> getAppProfiles(String AppId) {
        List<AppProfile> list = new ArrayList<AppProfile>();
        try {
            if (database == null || !database.isOpen()) open();
            Cursor cursor = database.query("Profiles", allAppProfiles,
                    "COLUMN_AppID = ?", new String[]{String.valueOf(AppId)}, null, null, "_recid ASC");

            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AppProfile comment = cursorToAppProfile(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    /**
     * Looks up one profile on the same five key columns that checkAppProfile uses, in a different
     * order. Returns null when there is no match or on error.
     */
    public AppProfile getAppProfile(String AppId, String CustID, String Account, String CO, String Branch) {
        AppProfile obj = null;
        try {
            if (database == null || !database.isOpen()) open();
            Cursor cursor = database.query("Profiles", allAppProfiles,
                    "_co = ? AND " +
                            "_branch = ? AND " +
                            "COLUMN_AppID = ? AND " +
                            "COLUMN_CUSTID = ? AND " +
                            "_ACCOUNT = ?",
                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(AppId),
                            String.valueOf(CustID), String.valueOf(Account)}, null, null, null);

            cursor.moveToFirst();
            // Only the first row is read, and with no ORDER BY the choice among duplicate keys is
            // unspecified.
            if (!cursor.isAfterLast()) {
                obj = cursorToAppProfile(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    //////////////////////////////////////////////////////////////////////////////////

    public void clearStkDocHdr() {
        // Removes every STKDocHdr row. A null WHERE clause on delete matches all rows.
        try {
            if (database == null || !database.isOpen()) open();

            // delete all rows
            database.delete("STKDocHdr", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Deletes by record id. An id that matches nothing deletes nothing and raises no error.
     */
    public void deleteStkDocHdr(int recid) {
        try {
            if (database == null || !database.isOpen()) open();

            // delete row
            database.delete("STKDocHdr", "_recid='" + recid + "'", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Existence check on the header key: company, branch, transaction type and document number. A
     * null header gives false.
     */
    public boolean checkStkDocHdr(STKDocHead my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();

            if (my != null) {

                Cursor cursor = database.query("STKDocHdr", allStkDocHdr, "_co=? AND _branch=? AND _TXTP=? AND _docno=?",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.TxTp), String.valueOf(my.DocNo)},
                        null, null, null);

                if (cursor.getCount() > 0) res = true;

                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts a header without checking for an existing one. _recid is not in the values, so the
     * row id always comes from the database.
     */
    public boolean createStkDocHdr(STKDocHead my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("COLUMN_REF", my.Reference);
                values.put("_DETAILS", my.Details);
                values.put("COLUMN_FROM_BRANCH", my.FromBranch);
                values.put("COLUMN_TO_BRANCH", my.ToBranch);
                values.put("COLUMN_FROM_WH", my.FromWH);
                values.put("COLUMN_TO_WH", my.ToWH);
                values.put("COLUMN_FROM_BRANCH_DESC", my.FromBranch_Desc);
                values.put("COLUMN_TO_BRANCH_DESC", my.ToBranch_Desc);
                values.put("COLUMN_FROM_WH_DESC", my.FromWH_Desc);
                values.put("COLUMN_TO_WH_DESC", my.ToWH_Desc);
                values.put("COLUMN_TRANSDATE", my.TranDate);
                values.put("_SAPDOCNO", my.SapDocNo);

                values.put("COLUMN_PrintPrice", my.PrintPrice);
                values.put("COLUMN_PriceCat", my.PriceCat);
                values.put("COLUMN_StockTake", my.StockTake);
                values.put("COLUMN_BaseTxTp", my.BaseTxTp);
                values.put("COLUMN_BaseDoc", my.BaseDoc);

                values.put("COLUMN_AdjReason", my.AdjReason);
                values.put("_BASEREF", my.BaseRef);
                values.put("_AP", my.AP);
                values.put("_NOTES", my.Notes);
                values.put("_STATUS", my.Status);


                // Inserting Row
                long newrowId = database.insert("STKDocHdr", null, values);
                // -1 means the insert failed, so only a positive rowid counts as success.
                if (newrowId > 0) res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Upsert on the four-column header key, in the same pattern as updateAppProfile. It updates
     * all matching rows, or inserts when none match.
     */
    public boolean updateStkDocHdr(STKDocHead my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();

            if (my != null) {

                // This check and the WHERE of the update below must use the same four columns.
                // Otherwise a row that passed the check could still be missed.
                if (checkStkDocHdr(my)) {

                    ContentValues values = new ContentValues();
                    values.put("_docno", my.DocNo);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_TXTP", my.TxTp);
                    values.put("COLUMN_REF", my.Reference);
                    values.put("_DETAILS", my.Details);
                    values.put("COLUMN_FROM_BRANCH", my.FromBranch);
                    values.put("COLUMN_TO_BRANCH", my.ToBranch);
                    values.put("COLUMN_FROM_WH", my.FromWH);
                    values.put("COLUMN_TO_WH", my.ToWH);
                    values.put("COLUMN_FROM_BRANCH_DESC", my.FromBranch_Desc);
                    values.put("COLUMN_TO_BRANCH_DESC", my.ToBranch_Desc);
                    values.put("COLUMN_FROM_WH_DESC", my.FromWH_Desc);
                    values.put("COLUMN_TO_WH_DESC", my.ToWH_Desc);
                    values.put("COLUMN_TRANSDATE", my.TranDate);
                    values.put("_SAPDOCNO", my.SapDocNo);

                    values.put("COLUMN_PrintPrice", my.PrintPrice);
                    values.put("COLUMN_PriceCat", my.PriceCat);
                    values.put("COLUMN_StockTake", my.StockTake);
                    values.put("COLUMN_BaseTxTp", my.BaseTxTp);
                    values.put("COLUMN_BaseDoc", my.BaseDoc);

                    values.put("COLUMN_AdjReason", my.AdjReason);
                    values.put("_BASEREF", my.BaseRef);
                    values.put("_AP", my.AP);
                    values.put("_NOTES", my.Notes);
                    values.put("_STATUS", my.Status);

                    // Updating Row
                    long result = database.update("STKDocHdr", values, "_co=? AND _branch=? AND _TXTP=? AND _docno=?",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.TxTp), String.valueOf(my.DocNo)});

                    if (result > 0) res = true;
                } else {
                    // No existing header, so the returned flag is the insert's result.
                    res = createStkDocHdr(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Updates by RecID rather than by the business key, so this path can change _co, _branch,
     * _TXTP or _docno on an existing row. It never inserts: an unknown RecID gives false.
     */
    public boolean updateStkDocHdr_ID(STKDocHead my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();

            if (my != null) {

                ContentValues values = new ContentValues();
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("COLUMN_REF", my.Reference);
                values.put("_DETAILS", my.Details);
                values.put("COLUMN_FROM_BRANCH", my.FromBranch);
                values.put("COLUMN_TO_BRANCH", my.ToBranch);
                values.put("COLUMN_FROM_WH", my.FromWH);
                values.put("COLUMN_TO_WH", my.ToWH);
                values.put("COLUMN_FROM_BRANCH_DESC", my.FromBranch_Desc);
                values.put("COLUMN_TO_BRANCH_DESC", my.ToBranch_Desc);
                values.put("COLUMN_FROM_WH_DESC", my.FromWH_Desc);
                values.put("COLUMN_TO_WH_DESC", my.ToWH_Desc);
                values.put("COLUMN_TRANSDATE", my.TranDate);
                values.put("_SAPDOCNO", my.SapDocNo);

                values.put("COLUMN_PrintPrice", my.PrintPrice);
                values.put("COLUMN_PriceCat", my.PriceCat);
                values.put("COLUMN_StockTake", my.StockTake);
                values.put("COLUMN_BaseTxTp", my.BaseTxTp);
                values.put("COLUMN_BaseDoc", my.BaseDoc);

                values.put("COLUMN_AdjReason", my.AdjReason);
                values.put("_BASEREF", my.BaseRef);
                values.put("_AP", my.AP);
                values.put("_NOTES", my.Notes);
                values.put("_STATUS", my.Status);

                // Updating Row
                long result = database.update("STKDocHdr", values, "_recid='" + my.RecID + "' ", null);

                if (result > 0) res = true;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Maps the cursor's current row to an STKDocHead. As in cursorToAppProfile, a missing column
     * stops the mapping partway, and the partly filled header is still returned.
     */
    private STKDocHead cursorToStkDocHdr(Cursor cursor) {
        STKDocHead item = new STKDocHead();
        try {
            item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
            item.CO = cursor.getString(cursor.getColumnIndex("_co"));
            item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
            // DocNo and AP are read as integers, while every other field is read as text.
            item.DocNo = cursor.getInt(cursor.getColumnIndex("_docno"));
            item.TxTp = cursor.getString(cursor.getColumnIndex("_TXTP"));

            item.Reference = cursor.getString(cursor.getColumnIndex("COLUMN_REF"));
            item.Details = cursor.getString(cursor.getColumnIndex("_DETAILS"));
            item.FromBranch = cursor.getString(cursor.getColumnIndex("COLUMN_FROM_BRANCH"));
            item.ToBranch = cursor.getString(cursor.getColumnIndex("COLUMN_TO_BRANCH"));
            item.FromWH = cursor.getString(cursor.getColumnIndex("COLUMN_FROM_WH"));

            item.ToWH = cursor.getString(cursor.getColumnIndex("COLUMN_TO_WH"));
            item.FromBranch_Desc = cursor.getString(cursor.getColumnIndex("COLUMN_FROM_BRANCH_DESC"));
            item.ToBranch_Desc = cursor.getString(cursor.getColumnIndex("COLUMN_TO_BRANCH_DESC"));
            item.FromWH_Desc = cursor.getString(cursor.getColumnIndex("COLUMN_FROM_WH_DESC"));
            item.ToWH_Desc = cursor.getString(cursor.getColumnIndex("COLUMN_TO_WH_DESC"));

            item.TranDate = cursor.getString(cursor.getColumnIndex("COLUMN_TRANSDATE"));
            item.SapDocNo = cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));

            item.PrintPrice = cursor.getString(cursor.getColumnIndex("COLUMN_PrintPrice"));
            item.PriceCat = cursor.getString(cursor.getColumnIndex("COLUMN_PriceCat"));
            item.StockTake = cursor.getString(cursor.getColumnIndex("COLUMN_StockTake"));
            item.BaseTxTp = cursor.getString(cursor.getColumnIndex("COLUMN_BaseTxTp"));
            item.BaseDoc = cursor.getString(cursor.getColumnIndex("COLUMN_BaseDoc"));

            item.AdjReason = cursor.getString(cursor.getColumnIndex("COLUMN_AdjReason"));
            item.BaseRef = cursor.getString(cursor.getColumnIndex("_BASEREF"));
            item.AP = cursor.getInt(cursor.getColumnIndex("_AP"));
            item.Notes = cursor.getString(cursor.getColumnIndex("_NOTES"));
            item.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

}
