package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCHeader;

/**
 * Writes DOCHeader objects into the "DOCHeader" table. Each method opens the database itself when
 * needed and reports the outcome as a boolean instead of throwing.
 */
public class LiteDB {

    /**
     * Opened on demand by the methods below. It is reopened whenever it is null or has been
     * closed.
     */
    private SQLiteDatabase database;

    /**
     * Inserts one header row and returns true only if SQLite gave back a positive row id. A null
     * header, a failed insert or any exception all return false. There is no existence check here,
     * so calling this for a key already stored relies on the table's own constraints. Use
     * updateDOCHeader to check first.
     */
    public boolean createDOCHeader(DOCHeader DOCHeader) {
        boolean ret = false;
        try {
            // The open check runs before the null check, so even a null header can trigger open().
            if (database == null || (!database.isOpen()))
                open();

            // With a null header nothing is written and the method returns false.
            if (DOCHeader != null) {
                // Each key must match a column name in the DOCHeader table exactly, including its
                // case and leading underscore. SQLiteDatabase.insert and update report a failed
                // statement by returning -1 or 0 rather than throwing. A misspelt key therefore
                // shows up only as a false result. The update method below builds the same list,
                // so both must be changed together.
                ContentValues values = new ContentValues();
                values.put("_tillno", DOCHeader.TILLNO);
                values.put("_TXTP", DOCHeader.TXTP);
                values.put("_co", DOCHeader.CO);
                values.put("_branch", DOCHeader.BRANCH);
                values.put("_docno", DOCHeader.DOCNO);
                values.put("_ACCOUNT", DOCHeader.ACCOUNT);
                values.put("_TRANDATE", DOCHeader.TRANDATE);
                values.put("_TRANTIME", DOCHeader.TRANTIME);
                values.put("_name", DOCHeader.NAME);
                values.put("_ADDRESS1", DOCHeader.ADDRESS1);
                values.put("_ADDRESS2", DOCHeader.ADDRESS2);
                values.put("_ADDRESS3", DOCHeader.ADDRESS3);
                values.put("_ADDRESS4", DOCHeader.ADDRESS4);
                values.put("_CONTACT", DOCHeader.CONTACT);
                values.put("_TELEPHONE", DOCHeader.TELEPHONE);
                values.put("_FAX", DOCHeader.FAX);
                values.put("_VATNUMBER", DOCHeader.VATNUMBER);
                values.put("_SALESREP", DOCHeader.SALESREP);
                values.put("_REFERENCE", DOCHeader.REFERENCE);
                values.put("_BASETYPE", DOCHeader.BASETYPE);
                values.put("_BASEREF", DOCHeader.BASEREF);
                values.put("_VATINDICATOR", DOCHeader.VATINDICATOR);
                values.put("_DOCDISCOUNT", DOCHeader.DOCDISCOUNT);
                values.put("_TOTALVAT", DOCHeader.TOTALVAT);
                values.put("_TOTALEXCL", DOCHeader.TOTALEXCL);
                values.put("_TOTALINCL", DOCHeader.TOTALINCL);
                values.put("_TOTALTAXABLE", DOCHeader.TOTALTAXABLE);
                values.put("_TOTALEXEMPT", DOCHeader.TOTALEXEMPT);
                values.put("_TOTALCOSTEXCL", DOCHeader.TOTALCOSTEXCL);
                values.put("_TOTALCOSTINCL", DOCHeader.TOTALCOSTINCL);
                values.put("_PROFIT", DOCHeader.PROFIT);
                values.put("_AP", DOCHeader.AP);
                values.put("_WH", DOCHeader.WH);
                values.put("_PAYMENTDATE", DOCHeader.PAYMENTDATE);
                values.put("_DETAILS", DOCHeader.DETAILS);
                values.put("_NOTES", DOCHeader.NOTES);
                values.put("_DELIVERYMETHOD", DOCHeader.DELIVERYMETHOD);
                values.put("_DELIVERYDATE", DOCHeader.DELIVERYDATE);
                values.put("_DISPATCH", DOCHeader.DISPATCH);
                values.put("_CASH", DOCHeader.CASH);
                values.put("_CHEQUES", DOCHeader.CHEQUES);
                values.put("_CREDITCARDS", DOCHeader.CREDITCARDS);
                values.put("_VOUCHERS", DOCHeader.VOUCHERS);
                values.put("_TRANSFERS", DOCHeader.TRANSFERS);
                values.put("_TENDERAMOUNT1", DOCHeader.TENDERAMOUNT1);
                values.put("_TENDERAMOUNT2", DOCHeader.TENDERAMOUNT2);
                values.put("_TENDERAMOUNT3", DOCHeader.TENDERAMOUNT3);
                values.put("_TENDERAMOUNT4", DOCHeader.TENDERAMOUNT4);
                values.put("_TENDERED", DOCHeader.TENDERED);
                values.put("_TENDERCHANGE", DOCHeader.TENDERCHANGE);
                values.put("_ROUNDINGDOWN", DOCHeader.ROUNDINGDOWN);
                values.put("_ROUNDINGUP", DOCHeader.ROUNDINGUP);
                values.put("_DTODATE", DOCHeader.DTODATE);
                values.put("_DTOTIME", DOCHeader.DTOTIME);
                values.put("_DTOUSER", DOCHeader.DTOUSER);
                values.put("_DTOMACID", DOCHeader.DTOMACID);
                values.put("_CASHUPNUMBER", DOCHeader.CASHUPNUMBER);
                values.put("_CASHUPDATE", DOCHeader.CASHUPDATE);
                values.put("_CASHUPTIME", DOCHeader.CASHUPTIME);
                values.put("_UFIELD1", DOCHeader.UFIELD1);
                values.put("_UFIELD2", DOCHeader.UFIELD2);
                values.put("_UFIELD3", DOCHeader.UFIELD3);
                values.put("_UFIELD4", DOCHeader.UFIELD4);
                values.put("_UNALLOCATED", DOCHeader.UNALLOCATED);
                values.put("_RETURNINVOICE", DOCHeader.RETURNINVOICE);
                values.put("_DEPOSIT", DOCHeader.DEPOSIT);
                values.put("_PAID", DOCHeader.PAID);
                values.put("_BALANCE", DOCHeader.BALANCE);
                values.put("_REFINV", DOCHeader.REFINV);
                values.put("_ORDERBY", DOCHeader.ORDERBY);
                values.put("_PURCHASEORDER", DOCHeader.PURCHASEORDER);
                values.put("_TERMDAYS", DOCHeader.TERMDAYS);
                values.put("_STATUS", DOCHeader.STATUS);
                values.put("_SBO_TIMESTAMP", DOCHeader.SBO_TIMESTAMP);
                values.put("_DELIVERYADDRESS1", DOCHeader.DELIVERYADDRESS1);
                values.put("_DELIVERYADDRESS2", DOCHeader.DELIVERYADDRESS2);
                values.put("_DELIVERYADDRESS3", DOCHeader.DELIVERYADDRESS3);
                values.put("_DELIVERYADDRESS4", DOCHeader.DELIVERYADDRESS4);
                values.put("_EODDATE", DOCHeader.EODDATE);
                values.put("_SUPERVISOR", DOCHeader.SUPERVISOR);
                values.put("_SAPDOCNO", DOCHeader.SAPDOCNO);
                values.put("_SERVERSTATUS", DOCHeader.SERVERSTATUS);
                values.put("_SERVERDATE", DOCHeader.SERVERDATE);
                values.put("_SERVERTIME", DOCHeader.SERVERTIME);
                values.put("_DCURR", DOCHeader.DCURR);
                values.put("_D030", DOCHeader.D030);
                values.put("_D060", DOCHeader.D060);
                values.put("_D090", DOCHeader.D090);
                values.put("_D120", DOCHeader.D120);
                values.put("_D150", DOCHeader.D150);
                values.put("_D180", DOCHeader.D180);
                values.put("_DOVER", DOCHeader.DOVER);
                values.put("_TOTALLINEDISC", DOCHeader.TOTALLINEDISC);
                values.put("_TOTALREBAMNT", DOCHeader.TOTALREBAMNT);
                values.put("_WEIGHT", DOCHeader.WEIGHT);
                values.put("_CASES", DOCHeader.CASES);
                values.put("_PALLETS", DOCHeader.PALLETS);
                values.put("_DIMENSIONS", DOCHeader.DIMENSIONS);
                values.put("_DRCR", DOCHeader.DRCR);
                values.put("_DETAILLINES", DOCHeader.DETAILLINES);
                values.put("_TOTALDISCOUNT", DOCHeader.TOTALDISCOUNT);
                values.put("_FINALTOTAL", DOCHeader.FINALTOTAL);
                values.put("_MANPROFIT", DOCHeader.MANPROFIT);
                values.put("_MANDISCOUNT", DOCHeader.MANDISCOUNT);
                values.put("_MANVAT", DOCHeader.MANVAT);
                values.put("_MANTOTAL", DOCHeader.MANTOTAL);
                values.put("_VERSION", DOCHeader.VERSION);
                values.put("_SCANUSER", DOCHeader.SCANUSER);
                values.put("_SCANDATE", DOCHeader.SCANDATE);
                values.put("_SCANTIME", DOCHeader.SCANTIME);
                values.put("_SourceBranch", DOCHeader.SourceBranch);
                values.put("_InUse", DOCHeader.InUse);
                values.put("_CellPhone", DOCHeader.CellPhone);
                values.put("_DocDiscVAT", DOCHeader.DocDiscVAT);
                values.put("_DropSafe", DOCHeader.DropSafe);
                values.put("_DispatchBranch", DOCHeader.DispatchBranch);
                values.put("_OnlineAccount", DOCHeader.OnlineAccount);
                values.put("_Wallets", DOCHeader.Wallets);


                // insert returns -1 on failure and the new row id otherwise, so "> 0" is the
                // success test.
                if (database.insert("DOCHeader", null, values) > 0)
                    ret = true;
            }
        } catch (Exception e) {
            // Any exception, including one thrown by open(), is only printed. The caller sees just
            // the false result.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Updates the stored row that matches this header's document number, type, company and branch.
     * When checkDOCHeader reports false, it inserts the header instead. Returns false for a null
     * header, an exception, or an update that changes no rows.
     */
    public boolean updateDOCHeader(DOCHeader DOCHeader) {
        boolean ret = false;
        try {

            if (database == null || (!database.isOpen()))
                open();

            // A null header skips both the update and the insert fallback and returns false.
            if (DOCHeader != null) {
                // A false result here hands the whole header to createDOCHeader, so its result
                // becomes this method's result. Because that method catches its own exceptions, a
                // failed insert comes back as false rather than reaching the catch below.
                if (checkDOCHeader(DOCHeader)) {
                    // Same column set as createDOCHeader. An update therefore overwrites every
                    // column, including ones that are null or default on the passed object, not
                    // just the fields that changed.
                    ContentValues values = new ContentValues();
                    values.put("_tillno", DOCHeader.TILLNO);
                    values.put("_TXTP", DOCHeader.TXTP);
                    values.put("_co", DOCHeader.CO);
                    values.put("_branch", DOCHeader.BRANCH);
                    values.put("_docno", DOCHeader.DOCNO);
                    values.put("_ACCOUNT", DOCHeader.ACCOUNT);
                    values.put("_TRANDATE", DOCHeader.TRANDATE);
                    values.put("_TRANTIME", DOCHeader.TRANTIME);
                    values.put("_name", DOCHeader.NAME);
                    values.put("_ADDRESS1", DOCHeader.ADDRESS1);
                    values.put("_ADDRESS2", DOCHeader.ADDRESS2);
                    values.put("_ADDRESS3", DOCHeader.ADDRESS3);
                    values.put("_ADDRESS4", DOCHeader.ADDRESS4);
                    values.put("_CONTACT", DOCHeader.CONTACT);
                    values.put("_TELEPHONE", DOCHeader.TELEPHONE);
                    values.put("_FAX", DOCHeader.FAX);
                    values.put("_VATNUMBER", DOCHeader.VATNUMBER);
                    values.put("_SALESREP", DOCHeader.SALESREP);
                    values.put("_REFERENCE", DOCHeader.REFERENCE);
                    values.put("_BASETYPE", DOCHeader.BASETYPE);
                    values.put("_BASEREF", DOCHeader.BASEREF);
                    values.put("_VATINDICATOR", DOCHeader.VATINDICATOR);
                    values.put("_DOCDISCOUNT", DOCHeader.DOCDISCOUNT);
                    values.put("_TOTALVAT", DOCHeader.TOTALVAT);
                    values.put("_TOTALEXCL", DOCHeader.TOTALEXCL);
                    values.put("_TOTALINCL", DOCHeader.TOTALINCL);
                    values.put("_TOTALTAXABLE", DOCHeader.TOTALTAXABLE);
                    values.put("_TOTALEXEMPT", DOCHeader.TOTALEXEMPT);
                    values.put("_TOTALCOSTEXCL", DOCHeader.TOTALCOSTEXCL);
                    values.put("_TOTALCOSTINCL", DOCHeader.TOTALCOSTINCL);
                    values.put("_PROFIT", DOCHeader.PROFIT);
                    values.put("_AP", DOCHeader.AP);
                    values.put("_WH", DOCHeader.WH);
                    values.put("_PAYMENTDATE", DOCHeader.PAYMENTDATE);
                    values.put("_DETAILS", DOCHeader.DETAILS);
                    values.put("_NOTES", DOCHeader.NOTES);
                    values.put("_DELIVERYMETHOD", DOCHeader.DELIVERYMETHOD);
                    values.put("_DELIVERYDATE", DOCHeader.DELIVERYDATE);
                    values.put("_DISPATCH", DOCHeader.DISPATCH);
                    values.put("_CASH", DOCHeader.CASH);
                    values.put("_CHEQUES", DOCHeader.CHEQUES);
                    values.put("_CREDITCARDS", DOCHeader.CREDITCARDS);
                    values.put("_VOUCHERS", DOCHeader.VOUCHERS);
                    values.put("_TRANSFERS", DOCHeader.TRANSFERS);
                    values.put("_TENDERAMOUNT1", DOCHeader.TENDERAMOUNT1);
                    values.put("_TENDERAMOUNT2", DOCHeader.TENDERAMOUNT2);
                    values.put("_TENDERAMOUNT3", DOCHeader.TENDERAMOUNT3);
                    values.put("_TENDERAMOUNT4", DOCHeader.TENDERAMOUNT4);
                    values.put("_TENDERED", DOCHeader.TENDERED);
                    values.put("_TENDERCHANGE", DOCHeader.TENDERCHANGE);
                    values.put("_ROUNDINGDOWN", DOCHeader.ROUNDINGDOWN);
                    values.put("_ROUNDINGUP", DOCHeader.ROUNDINGUP);
                    values.put("_DTODATE", DOCHeader.DTODATE);
                    values.put("_DTOTIME", DOCHeader.DTOTIME);
                    values.put("_DTOUSER", DOCHeader.DTOUSER);
                    values.put("_DTOMACID", DOCHeader.DTOMACID);
                    values.put("_CASHUPNUMBER", DOCHeader.CASHUPNUMBER);
                    values.put("_CASHUPDATE", DOCHeader.CASHUPDATE);
                    values.put("_CASHUPTIME", DOCHeader.CASHUPTIME);
                    values.put("_UFIELD1", DOCHeader.UFIELD1);
                    values.put("_UFIELD2", DOCHeader.UFIELD2);
                    values.put("_UFIELD3", DOCHeader.UFIELD3);
                    values.put("_UFIELD4", DOCHeader.UFIELD4);
                    values.put("_UNALLOCATED", DOCHeader.UNALLOCATED);
                    values.put("_RETURNINVOICE", DOCHeader.RETURNINVOICE);
                    values.put("_DEPOSIT", DOCHeader.DEPOSIT);
                    values.put("_PAID", DOCHeader.PAID);
                    values.put("_BALANCE", DOCHeader.BALANCE);
                    values.put("_REFINV", DOCHeader.REFINV);
                    values.put("_ORDERBY", DOCHeader.ORDERBY);
                    values.put("_PURCHASEORDER", DOCHeader.PURCHASEORDER);
                    values.put("_TERMDAYS", DOCHeader.TERMDAYS);
                    values.put("_STATUS", DOCHeader.STATUS);
                    values.put("_SBO_TIMESTAMP", DOCHeader.SBO_TIMESTAMP);
                    values.put("_DELIVERYADDRESS1", DOCHeader.DELIVERYADDRESS1);
                    values.put("_DELIVERYADDRESS2", DOCHeader.DELIVERYADDRESS2);
                    values.put("_DELIVERYADDRESS3", DOCHeader.DELIVERYADDRESS3);
                    values.put("_DELIVERYADDRESS4", DOCHeader.DELIVERYADDRESS4);
                    values.put("_EODDATE", DOCHeader.EODDATE);
                    values.put("_SUPERVISOR", DOCHeader.SUPERVISOR);
                    values.put("_SAPDOCNO", DOCHeader.SAPDOCNO);
                    values.put("_SERVERSTATUS", DOCHeader.SERVERSTATUS);
                    values.put("_SERVERDATE", DOCHeader.SERVERDATE);
                    values.put("_SERVERTIME", DOCHeader.SERVERTIME);
                    values.put("_DCURR", DOCHeader.DCURR);
                    values.put("_D030", DOCHeader.D030);
                    values.put("_D060", DOCHeader.D060);
                    values.put("_D090", DOCHeader.D090);
                    values.put("_D120", DOCHeader.D120);
                    values.put("_D150", DOCHeader.D150);
                    values.put("_D180", DOCHeader.D180);
                    values.put("_DOVER", DOCHeader.DOVER);
                    values.put("_TOTALLINEDISC", DOCHeader.TOTALLINEDISC);
                    values.put("_TOTALREBAMNT", DOCHeader.TOTALREBAMNT);
                    values.put("_WEIGHT", DOCHeader.WEIGHT);
                    values.put("_CASES", DOCHeader.CASES);
                    values.put("_PALLETS", DOCHeader.PALLETS);
                    values.put("_DIMENSIONS", DOCHeader.DIMENSIONS);
                    values.put("_DRCR", DOCHeader.DRCR);
                    values.put("_DETAILLINES", DOCHeader.DETAILLINES);
                    values.put("_TOTALDISCOUNT", DOCHeader.TOTALDISCOUNT);
                    values.put("_FINALTOTAL", DOCHeader.FINALTOTAL);
                    values.put("_MANPROFIT", DOCHeader.MANPROFIT);
                    values.put("_MANDISCOUNT", DOCHeader.MANDISCOUNT);
                    values.put("_MANVAT", DOCHeader.MANVAT);
                    values.put("_MANTOTAL", DOCHeader.MANTOTAL);
                    values.put("_VERSION", DOCHeader.VERSION);
                    values.put("_SCANUSER", DOCHeader.SCANUSER);
                    values.put("_SCANDATE", DOCHeader.SCANDATE);
                    values.put("_SCANTIME", DOCHeader.SCANTIME);
                    values.put("_SourceBranch", DOCHeader.SourceBranch);
                    values.put("_InUse", DOCHeader.InUse);
                    values.put("_CellPhone", DOCHeader.CellPhone);
                    values.put("_DocDiscVAT", DOCHeader.DocDiscVAT);
                    values.put("_DropSafe", DOCHeader.DropSafe);
                    values.put("_DispatchBranch", DOCHeader.DispatchBranch);
                    values.put("_OnlineAccount", DOCHeader.OnlineAccount);
                    values.put("_Wallets", DOCHeader.Wallets);

                    // The row is located by the four values _docno, _TXTP, _co and _branch, passed
                    // as string arguments in that same order as the placeholders. Reordering
                    // either list would compare the wrong columns. Those four columns are also in
                    // the values, so they are rewritten with the same values. Every row sharing
                    // the key is updated, and any count above zero counts as success. If
                    // checkDOCHeader passed but no row matches, the result is false and no insert
                    // is attempted.
                    if (database.update("DOCHeader", values, "_docno=? AND _TXTP=? AND _co=? AND _branch=?",
                            new String[]{String.valueOf(DOCHeader.DOCNO), String.valueOf(DOCHeader.TXTP),
                                    String.valueOf(DOCHeader.CO), String.valueOf(DOCHeader.BRANCH)}) > 0)
                        ret = true;
                } else
                    ret = createDOCHeader(DOCHeader);
            }
        } catch (Exception e) {
            // As in createDOCHeader, exceptions are printed and turned into a false result.
            e.printStackTrace();
        }
        return ret;
    }
}
