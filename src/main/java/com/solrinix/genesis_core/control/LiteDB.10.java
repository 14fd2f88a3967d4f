package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.SysNumbers;
import com.solrinix.genesis_core.model.SysSalesRep;
import com.solrinix.genesis_core.model.SysTxTp;
import com.solrinix.genesis_core.model.TempPayments;
import java.util.ArrayList;
import java.util.List;

// Database helpers for the transaction types, numbering sequences, temporary payments and sales reps.
public class LiteDB {
    // Declares DB objects
    private SQLiteDatabase database;

    // Identifies table fields
    /**
     * SysSalesRep data table columns
     */
    private final String[] allSysReps = {"_recid","_co","_branch" ,
            "_code", "_name", "_SAPREPCODE","_EarnComm", "_SALESCATEGORY"};
    /**
     * SysTxTp data table columns
     */
    private final String[] allTXTP = {"_recid", "_modcode", "_TXTP" ,
            "_Desc", "_DRCR", "_APPLYTAX","_ALLOWDISCOUNT","_AllowGL","_TxTpType"};
    /**
     * SysNumbers data table columns
     */
    private final String[] allNUMBERS = {"_recid", "_modcode", "_TXTP" ,
            "_co", "_branch", "_FieldCode","_number"};

    public List<SysSalesRep> getSalesReps(String word, String ORDER) {
        List<SysSalesRep> list = new ArrayList<>();
        try {
            // Reopens the connection when it was never opened or has been closed. The same check
            // starts every public method except checkTempPayment and createTempPayment.
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            // The search word is wrapped in %, so an empty word matches every rep with a non-null
            // name. ORDER is appended after _recid and should be ASC, DESC or empty. On any
            // failure the list built so far is returned, possibly empty.
            Cursor cursor = database.query("SysSalesRep", this.allSysReps, "_name LIKE ?", new String[]{"%" + word + "%"}, null, null, "_recid"+" "+ORDER);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysSalesRep comment = cursorToSalesReps(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public void clearTXTPs(){
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // Removes every transaction type row. Failures are only printed, so the caller cannot
            // tell whether anything was deleted.
            database.delete("SysTxTp", null, null);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean checkTXTP(SysTxTp my){
        boolean res = false;
        if (my != null){
            try {
                if (database == null)
                    open();
                else if (!database.isOpen())
                    open();
                // String.valueOf turns a null field into the text "null", so a null code is
                // matched against that literal instead of failing.
                Cursor cursor = database.query("SysTxTp",
                        this.allTXTP,"_modcode=? AND _TXTP=? ", new String[]{String.valueOf(my.ModCode), String.valueOf(my.TxTp)},
                        null, null, null);
                if(cursor.getCount() > 0) res = true;
                // Make sure to close the cursor
                cursor.close();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return res;
    }

    public boolean createTXTP(SysTxTp my) {
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_modcode",my.ModCode);
                values.put("_TXTP",my.TxTp);
                values.put("_Desc",my.TxTpDesc);
                values.put("_DRCR",my.DrCr);
                values.put("_APPLYTAX",my.ApplyTax);
                values.put("_ALLOWDISCOUNT",my.ALLOWDISCOUNT);
                values.put("_AllowGL",my.AllowGL);
                values.put("_TxTpType",my.TxTpType);
                // insert into SysTxTp
                long insertId = 0;
                insertId = database.insert("SysTxTp", null, values);
                // insert returns the new row id, or -1 on failure, so > 0 means the row was
                // stored.
                if (insertId > 0) res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public void createTXTP(List<SysTxTp> list) {
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            // All inserts share one transaction. Each row has its own try, so a row that throws is
            // skipped and the rest still commit. insert itself reports failure by returning -1
            // rather than throwing.
            database.beginTransaction();
            for (SysTxTp my:list) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("_modcode",my.ModCode);
                    values.put("_TXTP",my.TxTp);
                    values.put("_Desc",my.TxTpDesc);
                    values.put("_DRCR",my.DrCr);
                    values.put("_APPLYTAX",my.ApplyTax);
                    values.put("_ALLOWDISCOUNT",my.ALLOWDISCOUNT);
                    values.put("_AllowGL",my.AllowGL);
                    values.put("_TxTpType",my.TxTpType);
                    // insert into SysTxTp
                    database.insert("SysTxTp", null, values);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            // Must come before endTransaction; without it endTransaction rolls every insert back.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateTXTP(SysTxTp my) {
        if (my != null) {
            try {
                if (database == null)
                    open();
                else
                if (!database.isOpen())
                    open();
                // A row exists when _modcode and _TXTP both match, and that pair is the key for
                // both the check and the update. Without a match the item is inserted instead.
                if (checkTXTP(my)){
                    ContentValues values = new ContentValues();
                    values.put("_modcode",my.ModCode);
                    values.put("_TXTP",my.TxTp);
                    values.put("_Desc",my.TxTpDesc);
                    values.put("_DRCR",my.DrCr);
                    values.put("_APPLYTAX",my.ApplyTax);
                    values.put("_ALLOWDISCOUNT",my.ALLOWDISCOUNT);
                    values.put("_AllowGL",my.AllowGL);
                    values.put("_TxTpType",my.TxTpType);
                    // Update the existing row
                    long insertId = database.update("SysTxTp",values,"_modcode=? AND _TXTP=? ",new String[]{String.valueOf(my.ModCode), String.valueOf(my.TxTp)});
                    // The number of updated rows is not used, and the method returns nothing
                    // either way.
                    if (insertId > 0) {
                    }
                }else{
                    // Else create new
                    createTXTP(my);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Columns are read by name, so each name must be in allTXTP. getColumnIndex gives -1 for a
     * missing column, and the read then fails.
     */
    private SysTxTp cursorToTXTP(Cursor cursor) {
        SysTxTp item = new SysTxTp();
        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.ModCode = cursor.getString(cursor.getColumnIndex("_modcode"));
        item.TxTp = cursor.getString(cursor.getColumnIndex("_TXTP"));
        item.TxTpDesc = cursor.getString(cursor.getColumnIndex("_Desc"));
        item.DrCr = cursor.getString(cursor.getColumnIndex("_DRCR"));
        item.ApplyTax = cursor.getString(cursor.getColumnIndex("_APPLYTAX"));
        item.ALLOWDISCOUNT = cursor.getString(cursor.getColumnIndex("_ALLOWDISCOUNT"));
        item.AllowGL = cursor.getString(cursor.getColumnIndex("_AllowGL"));
        item.TxTpType = cursor.getString(cursor.getColumnIndex("_TxTpType"));
        return  item;
    }

    /**
     * Returns the first row matching both codes, or null when none matches or the query fails.
     */
    public SysTxTp getTXTp(String txtp, String module) {
        SysTxTp obj = null;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            Cursor cursor = database.query("SysTxTp",
                    this.allTXTP,"_TXTP=? AND _modcode=?", new String[]{String.valueOf(txtp), String.valueOf(module)},
                    null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToTXTP(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return obj;
    }

    public List<SysTxTp> getTXTPs(String word, String ORDER) {
        List<SysTxTp> list = new ArrayList<>();
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            // Same search rules as getSalesReps, applied to _Desc.
            Cursor cursor = database.query("SysTxTp", this.allTXTP, "_Desc LIKE ?", new String[]{"%" + word + "%"}, null, null, "_recid"+" "+ORDER);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysTxTp comment = cursorToTXTP(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * The key is module, type, company and branch. A null field is matched as the text "null". A
     * null argument gives false.
     */
    public boolean checkNumber(SysNumbers my){
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                Cursor cursor = database.query("SysNumbers",
                        allNUMBERS, "_modcode=? AND _TXTP=? AND _co=? AND _branch=? ",
                        new String[]{String.valueOf(my.ModCode), String.valueOf(my.TxTp), String.valueOf(my.CO), String.valueOf(my.Branch)},
                        null, null, null);
                if(cursor.getCount() > 0) res = true;
                // Make sure to close the cursor
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createNumber(SysNumbers my) {
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_modcode",my.ModCode);
                values.put("_TXTP",my.TxTp);
                values.put("_co",my.CO);
                values.put("_branch",my.Branch);
                values.put("_FieldCode",my.FieldCode);
                values.put("_number",my.Number);
                // insert into SysNumbers
                long insertId = 0;
                insertId = database.insert("SysNumbers", null, values);
                if (insertId > 0) res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public boolean updateNumber(SysNumbers my) {
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                if (checkNumber(my)){
                    ContentValues values = new ContentValues();
                    values.put("_modcode",my.ModCode);
                    values.put("_TXTP",my.TxTp);
                    values.put("_co",my.CO);
                    values.put("_branch",my.Branch);
                    values.put("_FieldCode",my.FieldCode);
                    values.put("_number",my.Number);
                    // Update the existing row
                    long insertId = database.update("SysNumbers",values,"_modcode=? AND _TXTP=? AND _co=? AND _branch=? ",
                            new String[]{String.valueOf(my.ModCode), String.valueOf(my.TxTp), String.valueOf(my.CO), String.valueOf(my.Branch)});
                    // True when at least one row with the key was updated; otherwise the result of
                    // inserting it.
                    if (insertId > 0) res = true;
                }else{
                    // Else create new
                    res = createNumber(my);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Returns the next document number for the ModCode/TxTp/CO/Branch key and stores it, or null
     * when the store or any step fails. A stored row for the key continues from its number plus
     * one. With no row, POSPIK starts at 100 and every other type at 1000.
     */
    public SysNumbers GenerateLocalDocNo(String ModCode, String TxTp, String CO, String Branch) {
        SysNumbers res = new SysNumbers();
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            int iNumber = 1000;
            // TxTp must not be null: equalsIgnoreCase on null throws, and the catch turns that
            // into a null result.
            if (TxTp.equalsIgnoreCase("POSPIK"))
                iNumber = 100;
            res.ModCode = ModCode;
            res.TxTp = TxTp;
            res.CO = CO;
            res.Branch = Branch;
            res.Number = iNumber;
            res.FieldCode = "";
            SysNumbers oldNumber = getNumber(TxTp, ModCode, CO, Branch);
            // getNumber returns an empty object rather than null when no row matches, so RecID > 0
            // is what marks a stored row. Taking oldNumber keeps its stored FieldCode instead of
            // the empty one set above.
            if (oldNumber != null && oldNumber.RecID > 0) {
                res = oldNumber;
                iNumber = oldNumber.Number + 1;
            }
            // For types other than POSPIK, any number above -2 becomes -9999999. On the first call
            // 1000 is replaced by -9999999 and stored. The next call reads -9999999 and gives
            // -9999998, which is kept, so those sequences count upward from -9999999.
            if (!TxTp.equalsIgnoreCase("POSPIK"))
                if (iNumber > -2)
                    iNumber = -9999999;
            res.Number = iNumber;
            // updateNumber writes back under the same four-part key and inserts the row on the
            // first call for that key.
            if (!updateNumber(res)) res = null;
        } catch (Exception ex) {
            res = null;
            ex.printStackTrace();
        }
        return res;
    }

    private SysNumbers cursorToNumber(Cursor cursor) {
        SysNumbers item = new SysNumbers();
        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.ModCode = cursor.getString(cursor.getColumnIndex("_modcode"));
        item.TxTp = cursor.getString(cursor.getColumnIndex("_TXTP"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        // _number is read as an int, and GenerateLocalDocNo adds one to that value.
        item.Number = cursor.getInt(cursor.getColumnIndex("_number"));
        item.FieldCode = cursor.getString(cursor.getColumnIndex("_FieldCode"));
        return  item;
    }

    /**
     * Returns the first matching row, or a fresh SysNumbers when nothing matches or the query
     * fails, so the result is never null. The parameters come as txtp, module, but the query binds
     * module first.
     */
    public SysNumbers getNumber(String txtp, String module, String CO, String Branch) {
        SysNumbers obj = new SysNumbers();
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            Cursor cursor = database.query("SysNumbers",
                    this.allNUMBERS,"_modcode=? AND _TXTP=? AND _co=? AND _branch=? ",
                    new String[]{String.valueOf(module), String.valueOf(txtp), String.valueOf(CO), String.valueOf(Branch)},
                    null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToNumber(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return obj;
    }

    public int clearTempPayments() {
        int res = 0;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // Removes all temporary payments for every till and document. Returns 0 if the delete
            // throws.
            res = database.delete("TempPayments", null, null);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean clearTempPayments(String paycode,String txtp,String docno,String CO, String Branch,String tillno) {
        boolean res = false;
        int resaf = 0;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // Only rows with an empty _CARDNO are removed, so card payments for the same document
            // stay. The result is true only when at least one row was deleted.
            resaf = database.delete("TempPayments", "_TXTP=? AND _CARDNO='' AND _PAYCODE=? AND _tillno=? AND _co=? AND _branch=? AND _docno=? ",
                    new String[]{String.valueOf(txtp), String.valueOf(paycode), String.valueOf(tillno), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)});
            if (resaf > 0) res = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean clearTempPayments(String txtp, String docno, String CO, String Branch,String tillno) {
        boolean res = false;
        int resaf = 0;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // Same rule as the overload above, but across every pay code for the document on this
            // till.
            resaf = database.delete("TempPayments", "_TXTP=? AND _CARDNO='' AND _tillno=? AND _co=? AND _branch=? AND _docno=? ",
                    new String[]{String.valueOf(txtp), String.valueOf(tillno), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)});
            if (resaf > 0) res = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean deleteTempPayment(int recid) {
        boolean res = false;
        int resaf = 0;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // recid is an int, so the concatenated clause is a plain numeric match. The result is
            // true only when a row was removed.
            resaf = database.delete("TempPayments", "_recid="+recid, null);
            if (resaf > 0) res = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Expects the database to be open already, because unlike most methods here it does not call
     * open(). When called from updateTempPayment, open() has just been checked there. A null
     * database throws inside the try and the result is false.
     */
    public boolean checkTempPayment(TempPayments my){
        boolean res = false;
        if (my != null){
            try {
                Cursor cursor = database.query("TempPayments",
                        allTEMPPAYMENTS, "_recid=" + my.RecID, null,
                        null, null, null);
                if(cursor.getCount() > 0) res = true;
                // Make sure to close the cursor
                cursor.close();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Also does not open the database, so callers must open it first. _recid is not written, so
     * the new row gets a fresh id whatever my.RecID holds.
     */
    public boolean createTempPayment(TempPayments my) {
        boolean res = false;
        if (my != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("_PAYCODE",my.PAYCODE);
                values.put("_TXTP",my.TXTP);
                values.put("_co",my.CO);
                values.put("_branch",my.BRANCH);
                values.put("_tillno",my.TILLNO);
                values.put("_LINENO",my.LINENO);
                values.put("_docno",my.DOCNO);
                values.put("_CHEQNO",my.CHEQNO);
                values.put("_CHEQDATE",my.CHEQDATE);
                values.put("_CHEQACCNO",my.CHEQACCNO);
                values.put("_CHEQNAME",my.CHEQNAME);
                values.put("_CHEQBANK",my.CHEQBANK);
                values.put("_CARDNO",my.CARDNO);
                values.put("_CARDNAME",my.CARDNAME);
                values.put("_CARDTYPE",my.CARDTYPE);
                values.put("_CARDEXPDATE",my.CARDEXPDATE);
                values.put("_CARDBUDGET",my.CARDBUDGET);
                values.put("_PHONE",my.PHONE);
                values.put("_IDNO",my.IDNO);
                values.put("_AMOUNT",my.AMOUNT);
                values.put("_AUTHCODE",my.AUTHCODE);
                values.put("_BATCHNO",my.BATCHNO);
                values.put("_SUPERVISOR",my.SUPERVISOR);
                values.put("_STATUS",my.STATUS);
                values.put("_VOUCHERNO",my.VOUCHERNO);
                values.put("_VOUCHERBRANCH",my.VOUCHERBRANCH);
                values.put("_VOUCHEREXPDATE",my.VOUCHEREXPDATE);
                values.put("_VOUCHDATE",my.VOUCHDATE );
                values.put("_VOUCHNAME",my.VOUCHNAME);
                values.put("_VOUCHAMOUNT",my.VOUCHAMOUNT);
                values.put("_VOUCHERTYPE",my.VOUCHERTYPE);
                values.put("_CASHUPNUMBER",my.CASHUPNUMBER);
                values.put("_SOURCEBRANCH",my.SOURCEBRANCH);
                values.put("_CASHUPDATE",my.CASHUPDATE );
                values.put("_CASHUPTIME",my.CASHUPTIME);
                values.put("_TRANDATE",my.TRANDATE );
                values.put("_ACCOUNT",my.ACCOUNT);
                values.put("_CCTerminalID",my.CCTerminalID);
                values.put("_CCSessionID",my.CCSessionID);
                values.put("_CCAcceptorID",my.CCAcceptorID);
                values.put("_CCAuthID",my.CCAuthID);
                values.put("_CCRRN",my.CCRRN);
                values.put("_CCTxanID",my.CCTxanID);
                values.put("_CCMerchantID",my.CCMerchantID);
                values.put("_CCMerchantRef",my.CCMerchantRef);
                values.put("_CCUUID",my.CCUUID);
                values.put("_CCPOSEntry",my.CCPOSEntry);
                values.put("_CCPinStatement",my.CCPinStatement);
                values.put("_CCEMVAppLabel",my.CCEMVAppLabel);
                values.put("_CCEMVAID",my.CCEMVAID);
                values.put("_CCEMVTVR",my.CCEMVTVR);
                values.put("_CCEMVTSI",my.CCEMVTSI);
                values.put("_CCEMVTC",my.CCEMVTC);
                // insert into TempPayments
                long insertId = 0;
                insertId = database.insert("TempPayments", null, values);
                if (insertId > 0) res = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    public boolean updateTempPayment(TempPayments my) {
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                // Rows are matched by RecID alone. When no row has that RecID, a new row is
                // inserted with a new _recid, so the object's RecID does not carry over.
                if (checkTempPayment(my)){
                    ContentValues values = new ContentValues();
                    values.put("_PAYCODE",my.PAYCODE);
                    values.put("_TXTP",my.TXTP);
                    values.put("_co",my.CO);
                    values.put("_branch",my.BRANCH);
                    values.put("_tillno",my.TILLNO);
                    values.put("_LINENO",my.LINENO);
                    values.put("_docno",my.DOCNO);
                    values.put("_CHEQNO",my.CHEQNO);
                    values.put("_CHEQDATE",my.CHEQDATE);
                    values.put("_CHEQACCNO",my.CHEQACCNO);
                    values.put("_CHEQNAME",my.CHEQNAME);
                    values.put("_CHEQBANK",my.CHEQBANK);
                    values.put("_CARDNO",my.CARDNO);
                    values.put("_CARDNAME",my.CARDNAME);
                    values.put("_CARDTYPE",my.CARDTYPE);
                    values.put("_CARDEXPDATE",my.CARDEXPDATE);
                    values.put("_CARDBUDGET",my.CARDBUDGET);
                    values.put("_PHONE",my.PHONE);
                    values.put("_IDNO",my.IDNO);
                    values.put("_AMOUNT",my.AMOUNT);
                    values.put("_AUTHCODE",my.AUTHCODE);
                    values.put("_BATCHNO",my.BATCHNO);
                    values.put("_SUPERVISOR",my.SUPERVISOR);
                    values.put("_STATUS",my.STATUS);
                    values.put("_VOUCHERNO",my.VOUCHERNO);
                    values.put("_VOUCHERBRANCH",my.VOUCHERBRANCH);
                    values.put("_VOUCHEREXPDATE",my.VOUCHEREXPDATE);
                    values.put("_VOUCHDATE",my.VOUCHDATE );
                    values.put("_VOUCHNAME",my.VOUCHNAME);
                    values.put("_VOUCHAMOUNT",my.VOUCHAMOUNT);
                    values.put("_VOUCHERTYPE",my.VOUCHERTYPE);
                    values.put("_CASHUPNUMBER",my.CASHUPNUMBER);
                    values.put("_SOURCEBRANCH",my.SOURCEBRANCH);
                    values.put("_CASHUPDATE",my.CASHUPDATE );
                    values.put("_CASHUPTIME",my.CASHUPTIME);
                    values.put("_TRANDATE",my.TRANDATE );
                    values.put("_ACCOUNT",my.ACCOUNT);
                    values.put("_CCTerminalID",my.CCTerminalID);
                    values.put("_CCSessionID",my.CCSessionID);
                    values.put("_CCAcceptorID",my.CCAcceptorID);
                    values.put("_CCAuthID",my.CCAuthID);
                    values.put("_CCRRN",my.CCRRN);
                    values.put("_CCTxanID",my.CCTxanID);
                    values.put("_CCMerchantID",my.CCMerchantID);
                    values.put("_CCMerchantRef",my.CCMerchantRef);
                    values.put("_CCUUID",my.CCUUID);
                    values.put("_CCPOSEntry",my.CCPOSEntry);
                    values.put("_CCPinStatement",my.CCPinStatement);
                    values.put("_CCEMVAppLabel",my.CCEMVAppLabel);
                    values.put("_CCEMVAID",my.CCEMVAID);
                    values.put("_CCEMVTVR",my.CCEMVTVR);
                    values.put("_CCEMVTSI",my.CCEMVTSI);
                    values.put("_CCEMVTC",my.CCEMVTC);
                    // Update the existing row
                    long insertId = database.update("TempPayments",values,"_recid="+my.RecID,null);
                    if (insertId > 0) res = true;
                }else{
                    // Else create new
                    res = createTempPayment(my);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

}
