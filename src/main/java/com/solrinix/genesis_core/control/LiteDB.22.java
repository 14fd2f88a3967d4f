package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.SVMTechMaster;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the ORDHeader, SVMTechMaster and Profiles tables. Every public method calls
 * open() first if the handle is null or closed, so callers need no setup order. Errors are caught
 * and printed, never thrown: callers get the default result (empty object, empty list, null or
 * false) and cannot tell a failure from a miss.
 */
public class LiteDB {
    private SQLiteDatabase database;
    
    /**
     * Copies one row into a DOCHeader by column name. Every column read here must be in the
     * projection used by the query, because getColumnIndex returns -1 for an absent column and the
     * getter then throws. SQL NULL comes back as null for strings and as 0 for getInt and
     * getFloat, so a missing amount reads the same as zero.
     */
    private DOCHeader cursorToORDHeader(Cursor cursor)
    {
        DOCHeader item= new DOCHeader();
        item.recID=cursor.getInt(cursor.getColumnIndex("_recid"));
        item.TILLNO=cursor.getString(cursor.getColumnIndex("_tillno"));
        item.TXTP=cursor.getString(cursor.getColumnIndex("_TXTP"));
        item.CO=cursor.getString(cursor.getColumnIndex("_co"));
        item.BRANCH=cursor.getString(cursor.getColumnIndex("_branch"));
        item.DOCNO=cursor.getString(cursor.getColumnIndex("_docno"));
        item.ACCOUNT=cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        item.TRANDATE=cursor.getString(cursor.getColumnIndex("_TRANDATE"));
        item.TRANTIME=cursor.getString(cursor.getColumnIndex("_TRANTIME"));
        item.NAME=cursor.getString(cursor.getColumnIndex("_name"));
        item.ADDRESS1=cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
        item.ADDRESS2=cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
        item.ADDRESS3=cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
        item.ADDRESS4=cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
        item.CONTACT=cursor.getString(cursor.getColumnIndex("_CONTACT"));
        item.TELEPHONE=cursor.getString(cursor.getColumnIndex("_TELEPHONE"));
        item.FAX=cursor.getString(cursor.getColumnIndex("_FAX"));
        item.VATNUMBER=cursor.getString(cursor.getColumnIndex("_VATNUMBER"));
        item.SALESREP=cursor.getString(cursor.getColumnIndex("_SALESREP"));
        item.REFERENCE=cursor.getString(cursor.getColumnIndex("_REFERENCE"));
        item.BASETYPE=cursor.getString(cursor.getColumnIndex("_BASETYPE"));
        item.BASEREF=cursor.getString(cursor.getColumnIndex("_BASEREF"));
        item.VATINDICATOR=cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
        item.DOCDISCOUNT=cursor.getFloat(cursor.getColumnIndex("_DOCDISCOUNT"));
        item.TOTALVAT=cursor.getFloat(cursor.getColumnIndex("_TOTALVAT"));
        item.TOTALEXCL=cursor.getFloat(cursor.getColumnIndex("_TOTALEXCL"));
        item.TOTALINCL=cursor.getFloat(cursor.getColumnIndex("_TOTALINCL"));
        item.TOTALTAXABLE=cursor.getFloat(cursor.getColumnIndex("_TOTALTAXABLE"));
        item.TOTALEXEMPT=cursor.getFloat(cursor.getColumnIndex("_TOTALEXEMPT"));
        item.TOTALCOSTEXCL=cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTEXCL"));
        item.TOTALCOSTINCL=cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTINCL"));
        item.PROFIT=cursor.getFloat(cursor.getColumnIndex("_PROFIT"));
        item.AP=cursor.getInt(cursor.getColumnIndex("_AP"));
        item.WH=cursor.getString(cursor.getColumnIndex("_WH"));
        item.PAYMENTDATE=cursor.getString(cursor.getColumnIndex("_PAYMENTDATE"));
        item.DETAILS=cursor.getString(cursor.getColumnIndex("_DETAILS"));
        item.NOTES=cursor.getString(cursor.getColumnIndex("_NOTES"));
        item.DELIVERYMETHOD=cursor.getString(cursor.getColumnIndex("_DELIVERYMETHOD"));
        item.DELIVERYDATE=cursor.getString(cursor.getColumnIndex("_DELIVERYDATE"));
        item.DISPATCH=cursor.getString(cursor.getColumnIndex("_DISPATCH"));
        item.CASH=cursor.getFloat(cursor.getColumnIndex("_CASH"));
        item.CHEQUES=cursor.getFloat(cursor.getColumnIndex("_CHEQUES"));
        item.CREDITCARDS=cursor.getFloat(cursor.getColumnIndex("_CREDITCARDS"));
        item.VOUCHERS=cursor.getFloat(cursor.getColumnIndex("_VOUCHERS"));
        item.TRANSFERS=cursor.getFloat(cursor.getColumnIndex("_TRANSFERS"));
        item.TENDERAMOUNT1=cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT1"));
        item.TENDERAMOUNT2=cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT2"));
        item.TENDERAMOUNT3=cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT3"));
        item.TENDERAMOUNT4=cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT4"));
        item.TENDERED=cursor.getFloat(cursor.getColumnIndex("_TENDERED"));
        item.TENDERCHANGE=cursor.getFloat(cursor.getColumnIndex("_TENDERCHANGE"));
        item.ROUNDINGDOWN=cursor.getFloat(cursor.getColumnIndex("_ROUNDINGDOWN"));
        item.ROUNDINGUP=cursor.getFloat(cursor.getColumnIndex("_ROUNDINGUP"));
        item.DTODATE=cursor.getString(cursor.getColumnIndex("_DTODATE"));
        item.DTOTIME=cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        item.DTOUSER=cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        item.DTOMACID=cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        item.CASHUPNUMBER=cursor.getInt(cursor.getColumnIndex("_CASHUPNUMBER"));
        item.CASHUPDATE=cursor.getString(cursor.getColumnIndex("_CASHUPDATE"));
        item.CASHUPTIME=cursor.getString(cursor.getColumnIndex("_CASHUPTIME"));
        item.UFIELD1=cursor.getString(cursor.getColumnIndex("_UFIELD1"));
        item.UFIELD2=cursor.getString(cursor.getColumnIndex("_UFIELD2"));
        item.UFIELD3=cursor.getString(cursor.getColumnIndex("_UFIELD3"));
        item.UFIELD4=cursor.getString(cursor.getColumnIndex("_UFIELD4"));
        item.UNALLOCATED=cursor.getString(cursor.getColumnIndex("_UNALLOCATED"));
        item.RETURNINVOICE=cursor.getString(cursor.getColumnIndex("_RETURNINVOICE"));
        item.DEPOSIT=cursor.getFloat(cursor.getColumnIndex("_DEPOSIT"));
        item.PAID=cursor.getFloat(cursor.getColumnIndex("_PAID"));
        item.BALANCE=cursor.getFloat(cursor.getColumnIndex("_BALANCE"));
        item.REFINV=cursor.getString(cursor.getColumnIndex("_REFINV"));
        item.ORDERBY=cursor.getString(cursor.getColumnIndex("_ORDERBY"));
        item.PURCHASEORDER=cursor.getString(cursor.getColumnIndex("_PURCHASEORDER"));
        item.TERMDAYS=cursor.getInt(cursor.getColumnIndex("_TERMDAYS"));
        item.STATUS=cursor.getString(cursor.getColumnIndex("_STATUS"));
        item.PRINTCOUNT=cursor.getInt(cursor.getColumnIndex("_PRINTCOUNT"));
        item.SBO_TIMESTAMP=cursor.getString(cursor.getColumnIndex("_SBO_TIMESTAMP"));
        item.DELIVERYADDRESS1=cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS1"));
        item.DELIVERYADDRESS2=cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS2"));
        item.DELIVERYADDRESS3=cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS3"));
        item.DELIVERYADDRESS4=cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS4"));
        item.EODDATE=cursor.getString(cursor.getColumnIndex("_EODDATE"));
        item.SUPERVISOR=cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        item.SAPDOCNO=cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));
        item.SERVERSTATUS=cursor.getString(cursor.getColumnIndex("_SERVERSTATUS"));
        item.SERVERDATE=cursor.getString(cursor.getColumnIndex("_SERVERDATE"));
        item.SERVERTIME=cursor.getString(cursor.getColumnIndex("_SERVERTIME"));
        item.DCURR=cursor.getFloat(cursor.getColumnIndex("_DCURR"));
        item.D030=cursor.getFloat(cursor.getColumnIndex("_D030"));
        item.D060=cursor.getFloat(cursor.getColumnIndex("_D060"));
        item.D090=cursor.getFloat(cursor.getColumnIndex("_D090"));
        item.D120=cursor.getFloat(cursor.getColumnIndex("_D120"));
        item.D150=cursor.getFloat(cursor.getColumnIndex("_D150"));
        item.D180=cursor.getFloat(cursor.getColumnIndex("_D180"));
        item.DOVER=cursor.getFloat(cursor.getColumnIndex("_DOVER"));
        item.TOTALLINEDISC=cursor.getFloat(cursor.getColumnIndex("_TOTALLINEDISC"));
        item.TOTALREBAMNT=cursor.getFloat(cursor.getColumnIndex("_TOTALREBAMNT"));
        item.WEIGHT=cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        item.CASES=cursor.getFloat(cursor.getColumnIndex("_CASES"));
        item.PALLETS=cursor.getFloat(cursor.getColumnIndex("_PALLETS"));
        item.DIMENSIONS=cursor.getFloat(cursor.getColumnIndex("_DIMENSIONS"));
        item.DRCR=cursor.getString(cursor.getColumnIndex("_DRCR"));
        item.DETAILLINES=cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));
        item.TOTALDISCOUNT=cursor.getFloat(cursor.getColumnIndex("_TOTALDISCOUNT"));
        item.FINALTOTAL=cursor.getFloat(cursor.getColumnIndex("_FINALTOTAL"));
        item.MANPROFIT=cursor.getFloat(cursor.getColumnIndex("_MANPROFIT"));
        item.MANDISCOUNT=cursor.getFloat(cursor.getColumnIndex("_MANDISCOUNT"));
        item.MANVAT=cursor.getFloat(cursor.getColumnIndex("_MANVAT"));
        item.MANTOTAL=cursor.getFloat(cursor.getColumnIndex("_MANTOTAL"));
        item.VERSION=cursor.getString(cursor.getColumnIndex("_VERSION"));
        item.SCANUSER=cursor.getString(cursor.getColumnIndex("_SCANUSER"));
        item.SCANDATE=cursor.getString(cursor.getColumnIndex("_SCANDATE"));
        item.SCANTIME=cursor.getString(cursor.getColumnIndex("_SCANTIME"));
        item.SourceBranch=cursor.getString(cursor.getColumnIndex("_SourceBranch"));
        item.InUse=cursor.getString(cursor.getColumnIndex("_InUse"));
        item.CellPhone=cursor.getString(cursor.getColumnIndex("_CellPhone"));
        item.DocDiscVAT=cursor.getFloat(cursor.getColumnIndex("_DocDiscVAT"));
        item.DropSafe=cursor.getFloat(cursor.getColumnIndex("_DropSafe"));
        item.DispatchBranch=cursor.getString(cursor.getColumnIndex("_DispatchBranch"));
        item.OnlineAccount=cursor.getString(cursor.getColumnIndex("_OnlineAccount"));
        item.Wallets=cursor.getFloat(cursor.getColumnIndex("_Wallets"));
        
        return item;
    }
    
    public DOCHeader getORDHeader(String DocNo, String TxTp)
    {
        // Returned as is when nothing matches or the query fails, so the result is never null. An
        // empty DOCHeader stands for "not found".
        DOCHeader obj=new DOCHeader();
        try {
            if (database == null || !database.isOpen()){
                open();
            }
            
            
            // The arguments go through String.valueOf because bind arguments may not be null. A
            // null DocNo therefore matches the literal text "null", never a NULL column.
            Cursor cursor=database.query("ORDHeader", allDOCHeader, "_docno=? AND _TXTP=?", new String[]{String.valueOf(DocNo), String.valueOf(TxTp)}, null, null, null);
            
            // At most one header is used. With no ORDER BY, SQLite does not fix which row comes
            // first when several share the same document number and type.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToORDHeader(cursor);
                cursor.moveToNext();
            }
            cursor.close();
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return obj;
    }
    
    /**
     * Matches documents whose number contains the keyword, for one type and status, newest recid
     * first. An empty keyword gives "%%" and matches every non-null number. A null keyword
     * searches for the text "null". % and _ in the keyword act as LIKE wildcards.
     */
    public List<DOCHeader> getORDHeaders(String keyword, String TxTp, String Status)
    {
        List<DOCHeader> lst=new ArrayList<DOCHeader>();
        try {
            if (database == null || !database.isOpen()){
                open();
            }
            Cursor cursor=database.query("ORDHeader", allDOCHeader, "_TXTP=? AND _STATUS=? AND (_docno LIKE ?)", new String[]{String.valueOf(TxTp), String.valueOf(Status), "%" + keyword + "%"}, null, null, "_recid DESC");
            cursor.moveToFirst();
            // If a row fails to convert, the catch ends the loop, and the rows already added are
            // still returned.
            while(!cursor.isAfterLast()) {
                DOCHeader comment= cursorToORDHeader(cursor);
                lst.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return lst;
    }
    
    /**
     * Column order for every SVMTechMaster query. cursorToSVMTechMaster reads each of these names,
     * so a column added there must be added here too.
     */
    public final String[] allSVMTech = {"_recid", "COLUMN_TechCode", "COLUMN_TechName", "COLUMN_ShortName","_co", "_branch", "_CellPhone", "COLUMN_EMailAddy", "COLUMN_GenesisUserCode"};
    
    /**
     * Removes every technician row, for all companies and branches.
     */
    public void clearSVMTechMaster(){
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            database.delete("SVMTechMaster", null, null);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
           
    //SVMTECH
    public void deleteSVMTechMaster(String code, String CO, String Branch)
    {
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            database.delete("SVMTechMaster", "COLUMN_TechCode=? AND _co=? AND _branch=?", new String[]{String.valueOf(code), String.valueOf(CO), String.valueOf(Branch)}); 
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * True only if a row with the same code, company and branch exists. False for null input or on
     * any error.
     */
    public boolean checkSVMTechMaster(SVMTechMaster my)
    {
        boolean res=false;
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            if(my != null)
            {
                Cursor cursor=database.query("SVMTechMaster", allSVMTech, "COLUMN_TechCode=? AND _co=? AND _branch=?", new String[]{String.valueOf(my.TechCode), String.valueOf(my.CO), String.valueOf(my.Branch)}, null, null, null);
                if(cursor.getCount()>0) res= true;
                cursor.close();
            }
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return res;
    }
    
    /**
     * Inserts without a duplicate check, so a second call with the same key adds a second row
     * unless the table forbids it. insert returns -1 on failure, and rowids start at 1, so > 0
     * means the row was written.
     */
    public boolean createSVMTechMaster(SVMTechMaster my)
    {
        boolean res=false;
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            if(my != null)
            {
                ContentValues values = new ContentValues();
                values.put("COLUMN_TechName", my.TechName);
                values.put("COLUMN_TechCode", my.TechCode);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_CellPhone", my.CellPhone);
                values.put("COLUMN_GenesisUserCode", my.GenesisUserCode);
                values.put("COLUMN_EMailAddy", my.EMailAddy);
                values.put("COLUMN_ShortName", my.ShortName);

                long insertId = database.insert("SVMTechMaster", null, values);
                res = insertId > 0;
            }
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return res;
    }
    
    /**
     * Update if the key exists, insert otherwise. The check and the write are separate statements,
     * not one transaction.
     */
    public void updateSVMTechMaster(SVMTechMaster my)
    {
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            if(my != null)
            {
                if(checkSVMTechMaster(my))
                {
                    ContentValues values = new ContentValues();
                    values.put("COLUMN_TechName", my.TechName);
                    // The key columns are written back with the values they were just matched on,
                    // so this never moves a row to another key.
                    values.put("COLUMN_TechCode", my.TechCode);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_CellPhone", my.CellPhone);
                    values.put("COLUMN_GenesisUserCode", my.GenesisUserCode);
                    values.put("COLUMN_EMailAddy", my.EMailAddy);
                    values.put("COLUMN_ShortName", my.ShortName);

                    // Only rows matching the old key are touched. The affected count is not
                    // reported to the caller.
                    int res=database.update("SVMTechMaster", values, "COLUMN_TechCode=? AND _co=? AND _branch=?", new String[]{String.valueOf(my.TechCode), String.valueOf(my.CO), String.valueOf(my.Branch)});
                    if(res>0)
                    {
                        
                    }
                }else{
                    createSVMTechMaster(my);
                }
            }
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * One transaction around all inserts, so the rows commit together instead of once per insert.
     * insert reports a failed row as -1 rather than throwing, so a bad row is skipped and the rest
     * still commit. A null list throws at the loop and is caught.
     */
    public void createSVMTechMaster(List<SVMTechMaster> list)
    {
        try{
             if (database == null || !database.isOpen()){
                 open();
             }
            database.beginTransaction();
            for(SVMTechMaster my : list)
            {
                ContentValues values = new ContentValues();
                values.put("COLUMN_TechName", my.TechName);
                values.put("COLUMN_TechCode", my.TechCode);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_CellPhone", my.CellPhone);
                values.put("COLUMN_GenesisUserCode", my.GenesisUserCode);
                values.put("COLUMN_EMailAddy", my.EMailAddy);
                values.put("COLUMN_ShortName", my.ShortName);

                database.insert("SVMTechMaster", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Each field is read in turn. If one read throws, the item is returned with only the fields
     * read before it.
     */
    private SVMTechMaster cursorToSVMTechMaster(Cursor cursor)
    {
        SVMTechMaster item=new SVMTechMaster();
        try{
            item.RecID=cursor.getInt(cursor.getColumnIndex("_recid"));
            item.TechName=cursor.getString(cursor.getColumnIndex("COLUMN_TechName"));
            item.TechCode=cursor.getString(cursor.getColumnIndex("COLUMN_TechCode"));
            item.CO=cursor.getString(cursor.getColumnIndex("_co"));
            item.Branch=cursor.getString(cursor.getColumnIndex("_branch"));
            item.CellPhone=cursor.getString(cursor.getColumnIndex("_CellPhone"));
            item.GenesisUserCode=cursor.getString(cursor.getColumnIndex("COLUMN_GenesisUserCode"));
            item.EMailAddy=cursor.getString(cursor.getColumnIndex("COLUMN_EMailAddy"));
            item.ShortName=cursor.getString(cursor.getColumnIndex("COLUMN_ShortName"));
            
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return item;
    }
    
    /**
     * All technicians for one company and branch, sorted by name. Empty list if none match or the
     * query fails.
     */
    public List<SVMTechMaster> getSVMTechMasters(String CO, String Branch)
    {
        List<SVMTechMaster> list=new ArrayList<SVMTechMaster>();
        try{
             if (database == null || !database.isOpen()){
                 open();
             }
            Cursor cursor = database.query("SVMTechMaster", allSVMTech, "_co = ? AND _branch = ?", new String[]{String.valueOf(CO), String.valueOf(Branch)}, null, null, "COLUMN_TechName ASC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SVMTechMaster comment = cursorToSVMTechMaster(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return list;
    }
    
    /**
     * Null when no technician has this code in the company and branch. If several do, the one
     * first by name is returned.
     */
    public SVMTechMaster getSVMTechMaster_ByTech(String CO, String Branch, String TechCode)
    {
        SVMTechMaster obj=null;
        try{
             if (database == null || !database.isOpen()){
                 open();
             }
            Cursor cursor = database.query("SVMTechMaster", allSVMTech, "_co = ? AND _branch = ? AND COLUMN_TechCode = ?", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(TechCode)}, null, null, "COLUMN_TechName ASC");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToSVMTechMaster(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return obj;
    }
    
    //SVMTECH
    public SVMTechMaster getSVMTechMaster_ByUser(String CO, String Branch, String TechCode)
    {
        SVMTechMaster obj=null;
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            Cursor cursor = database.query("SVMTechMaster", allSVMTech, "_co = ? AND _branch = ? AND COLUMN_GenesisUserCode = ?", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(TechCode)}, null, null, "COLUMN_TechName ASC");
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                obj = cursorToSVMTechMaster(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return obj;
    }
    
    //APPS Profile
    public void clearAppProfiles(){
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            database.delete("Profiles", null, null);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    public void deleteAppProfile(int recid)
    {
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            // recid is an int, so only digits and an optional minus sign reach the clause. The
            // value is quoted as text, and SQLite converts it for comparison with the recid
            // column.
            database.delete("Profiles", "_recid='" + recid + "'", null);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
