package com.solrinix.genesis_core.control;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCDetails;
import com.solrinix.genesis_core.model.DOCHeader;
import java.util.ArrayList;
import java.util.List;

public class LiteDB {
    private SQLiteDatabase database;

    /**
     * Maps the row the cursor is on into a new DOCHeader, looking up each value by column name, so
     * every name here must be in the cursor's projection. A missing name gives index -1 and the
     * getter throws, which the callers catch and print. SQL NULL reads as 0 for the int and float
     * fields and as null for the string fields.
     */
    private DOCHeader cursorToDOCHeader(Cursor cursor) {
        DOCHeader _item = new DOCHeader();
        _item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        _item.TILLNO = cursor.getString(cursor.getColumnIndex("_tillno"));
        _item.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        _item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        _item.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        _item.DOCNO = cursor.getString(cursor.getColumnIndex("_docno"));
        _item.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        _item.TRANDATE = cursor.getString(cursor.getColumnIndex("_TRANDATE"));
        _item.TRANTIME = cursor.getString(cursor.getColumnIndex("_TRANTIME"));
        _item.NAME = cursor.getString(cursor.getColumnIndex("_name"));
        _item.ADDRESS1 = cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
        _item.ADDRESS2 = cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
        _item.ADDRESS3 = cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
        _item.ADDRESS4 = cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
        _item.CONTACT = cursor.getString(cursor.getColumnIndex("_CONTACT"));
        _item.TELEPHONE = cursor.getString(cursor.getColumnIndex("_TELEPHONE"));
        _item.FAX = cursor.getString(cursor.getColumnIndex("_FAX"));
        _item.VATNUMBER = cursor.getString(cursor.getColumnIndex("_VATNUMBER"));
        _item.SALESREP = cursor.getString(cursor.getColumnIndex("_SALESREP"));
        _item.REFERENCE = cursor.getString(cursor.getColumnIndex("_REFERENCE"));
        _item.BASETYPE = cursor.getString(cursor.getColumnIndex("_BASETYPE"));
        _item.BASEREF = cursor.getString(cursor.getColumnIndex("_BASEREF"));
        _item.VATINDICATOR = cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
        // Money and quantity columns are read as float, so stored values keep only about seven
        // significant digits, e.g. 12345678.9 reads back as 12345679.0.
        _item.DOCDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_DOCDISCOUNT"));
        _item.TOTALVAT = cursor.getFloat(cursor.getColumnIndex("_TOTALVAT"));
        _item.TOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALEXCL"));
        _item.TOTALINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALINCL"));
        _item.TOTALTAXABLE = cursor.getFloat(cursor.getColumnIndex("_TOTALTAXABLE"));
        _item.TOTALEXEMPT = cursor.getFloat(cursor.getColumnIndex("_TOTALEXEMPT"));
        _item.TOTALCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTEXCL"));
        _item.TOTALCOSTINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTINCL"));
        _item.PROFIT = cursor.getFloat(cursor.getColumnIndex("_PROFIT"));
        _item.AP = cursor.getInt(cursor.getColumnIndex("_AP"));
        _item.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        _item.PAYMENTDATE = cursor.getString(cursor.getColumnIndex("_PAYMENTDATE"));
        _item.DETAILS = cursor.getString(cursor.getColumnIndex("_DETAILS"));
        _item.NOTES = cursor.getString(cursor.getColumnIndex("_NOTES"));
        _item.DELIVERYMETHOD = cursor.getString(cursor.getColumnIndex("_DELIVERYMETHOD"));
        _item.DELIVERYDATE = cursor.getString(cursor.getColumnIndex("_DELIVERYDATE"));
        _item.DISPATCH = cursor.getString(cursor.getColumnIndex("_DISPATCH"));
        _item.CASH = cursor.getFloat(cursor.getColumnIndex("_CASH"));
        _item.CHEQUES = cursor.getFloat(cursor.getColumnIndex("_CHEQUES"));
        _item.CREDITCARDS = cursor.getFloat(cursor.getColumnIndex("_CREDITCARDS"));
        _item.VOUCHERS = cursor.getFloat(cursor.getColumnIndex("_VOUCHERS"));
        _item.TRANSFERS = cursor.getFloat(cursor.getColumnIndex("_TRANSFERS"));
        _item.TENDERAMOUNT1 = cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT1"));
        _item.TENDERAMOUNT2 = cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT2"));
        _item.TENDERAMOUNT3 = cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT3"));
        _item.TENDERAMOUNT4 = cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT4"));
        _item.TENDERED = cursor.getFloat(cursor.getColumnIndex("_TENDERED"));
        _item.TENDERCHANGE = cursor.getFloat(cursor.getColumnIndex("_TENDERCHANGE"));
        _item.ROUNDINGDOWN = cursor.getFloat(cursor.getColumnIndex("_ROUNDINGDOWN"));
        _item.ROUNDINGUP = cursor.getFloat(cursor.getColumnIndex("_ROUNDINGUP"));
        _item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        _item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        _item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        _item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        _item.CASHUPNUMBER = cursor.getInt(cursor.getColumnIndex("_CASHUPNUMBER"));
        _item.CASHUPDATE = cursor.getString(cursor.getColumnIndex("_CASHUPDATE"));
        _item.CASHUPTIME = cursor.getString(cursor.getColumnIndex("_CASHUPTIME"));
        _item.UFIELD1 = cursor.getString(cursor.getColumnIndex("_UFIELD1"));
        _item.UFIELD2 = cursor.getString(cursor.getColumnIndex("_UFIELD2"));
        _item.UFIELD3 = cursor.getString(cursor.getColumnIndex("_UFIELD3"));
        _item.UFIELD4 = cursor.getString(cursor.getColumnIndex("_UFIELD4"));
        _item.UNALLOCATED = cursor.getString(cursor.getColumnIndex("_UNALLOCATED"));
        _item.RETURNINVOICE = cursor.getString(cursor.getColumnIndex("_RETURNINVOICE"));
        _item.DEPOSIT = cursor.getFloat(cursor.getColumnIndex("_DEPOSIT"));
        _item.PAID = cursor.getFloat(cursor.getColumnIndex("_PAID"));
        _item.BALANCE = cursor.getFloat(cursor.getColumnIndex("_BALANCE"));
        _item.REFINV = cursor.getString(cursor.getColumnIndex("_REFINV"));
        _item.ORDERBY = cursor.getString(cursor.getColumnIndex("_ORDERBY"));
        _item.PURCHASEORDER = cursor.getString(cursor.getColumnIndex("_PURCHASEORDER"));
        _item.TERMDAYS = cursor.getInt(cursor.getColumnIndex("_TERMDAYS"));
        _item.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        _item.PRINTCOUNT = cursor.getInt(cursor.getColumnIndex("_PRINTCOUNT"));
        _item.SBO_TIMESTAMP = cursor.getString(cursor.getColumnIndex("_SBO_TIMESTAMP"));
        _item.DELIVERYADDRESS1 = cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS1"));
        _item.DELIVERYADDRESS2 = cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS2"));
        _item.DELIVERYADDRESS3 = cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS3"));
        _item.DELIVERYADDRESS4 = cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS4"));
        _item.EODDATE = cursor.getString(cursor.getColumnIndex("_EODDATE"));
        _item.SUPERVISOR = cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        _item.SAPDOCNO = cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));
        _item.SERVERSTATUS = cursor.getString(cursor.getColumnIndex("_SERVERSTATUS"));
        _item.SERVERDATE = cursor.getString(cursor.getColumnIndex("_SERVERDATE"));
        _item.SERVERTIME = cursor.getString(cursor.getColumnIndex("_SERVERTIME"));
        _item.DCURR = cursor.getFloat(cursor.getColumnIndex("_DCURR"));
        _item.D030 = cursor.getFloat(cursor.getColumnIndex("_D030"));
        _item.D060 = cursor.getFloat(cursor.getColumnIndex("_D060"));
        _item.D090 = cursor.getFloat(cursor.getColumnIndex("_D090"));
        _item.D120 = cursor.getFloat(cursor.getColumnIndex("_D120"));
        _item.D150 = cursor.getFloat(cursor.getColumnIndex("_D150"));
        _item.D180 = cursor.getFloat(cursor.getColumnIndex("_D180"));
        _item.DOVER = cursor.getFloat(cursor.getColumnIndex("_DOVER"));
        _item.TOTALLINEDISC = cursor.getFloat(cursor.getColumnIndex("_TOTALLINEDISC"));
        _item.TOTALREBAMNT = cursor.getFloat(cursor.getColumnIndex("_TOTALREBAMNT"));
        _item.WEIGHT = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        _item.CASES = cursor.getFloat(cursor.getColumnIndex("_CASES"));
        _item.PALLETS = cursor.getFloat(cursor.getColumnIndex("_PALLETS"));
        _item.DIMENSIONS = cursor.getFloat(cursor.getColumnIndex("_DIMENSIONS"));
        _item.DRCR = cursor.getString(cursor.getColumnIndex("_DRCR"));
        _item.DETAILLINES = cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));
        _item.TOTALDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_TOTALDISCOUNT"));
        _item.FINALTOTAL = cursor.getFloat(cursor.getColumnIndex("_FINALTOTAL"));
        _item.MANPROFIT = cursor.getFloat(cursor.getColumnIndex("_MANPROFIT"));
        _item.MANDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_MANDISCOUNT"));
        _item.MANVAT = cursor.getFloat(cursor.getColumnIndex("_MANVAT"));
        _item.MANTOTAL = cursor.getFloat(cursor.getColumnIndex("_MANTOTAL"));
        _item.VERSION = cursor.getString(cursor.getColumnIndex("_VERSION"));
        _item.SCANUSER = cursor.getString(cursor.getColumnIndex("_SCANUSER"));
        _item.SCANDATE = cursor.getString(cursor.getColumnIndex("_SCANDATE"));
        _item.SCANTIME = cursor.getString(cursor.getColumnIndex("_SCANTIME"));
        _item.SourceBranch = cursor.getString(cursor.getColumnIndex("_SourceBranch"));
        _item.InUse = cursor.getString(cursor.getColumnIndex("_InUse"));
        _item.CellPhone = cursor.getString(cursor.getColumnIndex("_CellPhone"));
        _item.DocDiscVAT = cursor.getFloat(cursor.getColumnIndex("_DocDiscVAT"));
        _item.DropSafe = cursor.getFloat(cursor.getColumnIndex("_DropSafe"));
        _item.DispatchBranch = cursor.getString(cursor.getColumnIndex("_DispatchBranch"));
        _item.OnlineAccount = cursor.getString(cursor.getColumnIndex("_OnlineAccount"));
        _item.Wallets = cursor.getFloat(cursor.getColumnIndex("_Wallets"));
        return _item;
    }

    /**
     * Get a DOCHeader object from DB
     *
     * @param DocNo     String
     * @param TxTp      String
     * @return              DOCHeader  object from db
     */
    public DOCHeader getDOCHeader(String DocNo, String TxTp) {
        // The caller always gets an object back, never null. When nothing matches or the query
        // fails, this is an empty DOCHeader, so a lookup miss has to be detected from its fields.
        DOCHeader obj= new DOCHeader();
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            // String.valueOf turns a null argument into the text "null", which is then matched
            // literally instead of as SQL NULL.
            Cursor cursor = this.database.query("DOCHeader", allDOCHeader,
                   "_docno=? AND _TXTP=?", new String[]{String.valueOf(DocNo), String.valueOf(TxTp)}, null, null, null);
            // Only the first matching row is mapped. If several headers share a document number
            // and type, which one comes back is not fixed, because the query has no ORDER BY.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToDOCHeader(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * Get a list of DOCHeader objects from DB
     *
     * @param keyword     String
     * @param TxTps       String[]
     * @return  	List of DOCHeader  objects from db
     */
    public List<DOCHeader> getDOCHeaders(String keyword,String[] TxTps) {
        // Returns headers of any of the given types whose document number contains the keyword,
        // newest _recid first. A failed query leaves the list empty rather than throwing.
        List<DOCHeader> lst =new ArrayList<DOCHeader>();
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            // Builds one "_TXTP=?" per type, joined with OR, and adds the matching argument each
            // time so placeholders and args stay in step. For {"A","B"} the selection is "(_TXTP=?
            // OR _TXTP=? ) AND (_docno LIKE ?)" with args [A, B, %kw%].
            StringBuilder TxTp=new StringBuilder();
            List<String> args = new ArrayList<String>();
            // An empty array leaves the group as "()", which SQLite rejects. The exception is
            // caught and the result is an empty list.
            for (String _TxTp : TxTps) {
                if(TxTp.length()>0){TxTp.append(" OR ");}
                TxTp.append("_TXTP");
                TxTp.append("=?");
                TxTp.append(" ");
                args.add(String.valueOf(_TxTp));
            }
            // Added last because the LIKE placeholder comes after all the type placeholders. Any %
            // or _ inside the keyword acts as a wildcard, and an empty keyword matches every
            // document number.
            args.add("%" + keyword + "%");

            // the OR'ed types are grouped so the keyword filter applies to all of them
            Cursor cursor = this.database.query("DOCHeader", allDOCHeader,
                   " ("+TxTp+")  AND (_docno LIKE ?)", args.toArray(new String[0]), null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DOCHeader obj = cursorToDOCHeader(cursor);
                lst.add(obj);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return lst;
    }

    /**
     * Get a list of DOCHeader objects from DB
     *
     * @param keyword     String
     * @param TxTp       String
     * @param Status       String
     * @return  	List of DOCHeader  objects from db
     */
    public List<DOCHeader> getDOCHeaders(String keyword,String TxTp , String Status) {
        // Same as the array form but for a single type, and the status must also match exactly.
        // Results are newest first.
        List<DOCHeader> lst =new ArrayList<DOCHeader>();
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            // SQLite LIKE ignores case only for ASCII letters, so keyword matching on other
            // characters is case-sensitive.
            Cursor cursor = this.database.query("DOCHeader", allDOCHeader,
                   "_TXTP=? AND _STATUS=? AND (_docno LIKE ?)",
                   new String[]{String.valueOf(TxTp), String.valueOf(Status), "%" + keyword + "%"}, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DOCHeader obj = cursorToDOCHeader(cursor);
                lst.add(obj);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return lst;
    }

    /**
     * delete  all details from DOCDetails table in db
     */
    public void clearDOCDetails() {
        // A null where clause makes delete remove every row in DOCDetails, for all documents,
        // tills, companies and branches.
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            this.database.delete("DOCDetails", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * delete  details from DOCDetails table in db
     *
     * @param  docno 		String
     * @param  CO 		String
     * @param  Branch 		String
     */
    public void deleteDOCDetail(String docno, String CO, String Branch) {
        // Removes every detail line of the document for this company and branch, whatever the
        // till. Failures are only printed, so the caller cannot tell whether rows were removed.
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            this.database.delete("DOCDetails", "_docno=? AND _co=? AND _branch=?",
                    new String[]{String.valueOf(docno), String.valueOf(CO), String.valueOf(Branch)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * check if detail exist or not
     *
     * @param 	my	DOCDetails		filters
     * @return boolean
     */
    public boolean checkDOCDetail(DOCDetails my) {
        // True only when a line matches all seven key fields exactly. A null argument, an empty
        // result or a failed query all give false.
        boolean res = false;
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }

            // A null filter skips the query entirely, but the database has already been opened by
            // this point.
            if(my!=null) {

                // Each field is compared with "=", so a column holding SQL NULL never matches,
                // even when the filter field is null and is sent as the text "null".
                Cursor cursor = this.database.query("DOCDetails",
                        allDOCDetails, "_docno=? AND _STOCKCODE=? AND _LINKCODE=?"
                                + " AND _tillno=? AND _co=? AND _branch=?"
                                + " AND _PROMOTIONCODE=?",
                        new String[]{String.valueOf(my.DOCNO), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE),
                                String.valueOf(my.TILLNO), String.valueOf(my.CO), String.valueOf(my.BRANCH),
                                String.valueOf(my.PROMOTIONCODE)}, null, null, null);
                // Only whether any row exists matters here, so no row is read.
                if (cursor.getCount() > 0) {
                    res = true;
                }

                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return res;
    }


}
