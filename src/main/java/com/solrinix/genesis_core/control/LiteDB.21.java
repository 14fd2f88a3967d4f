package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCHeader;

// Handles the ORDHeader table: inserts, checks for and updates order header records from a DOCHeader.
public class LiteDB {
				/**
				 * Shared handle for all three methods; each one reopens it through open() whenever
				 * it is null or has been closed.
				 */
				private SQLiteDatabase database;

		/**
		 * Inserts one ORDHeader row built from the header and returns true only when SQLite
		 * reports a new row. It does not check for an existing row first, so updateORDHeader is
		 * the entry point for insert-or-update. A null header returns false.
		 */
		public boolean createORDHeader(DOCHeader my)
		{
			boolean res = false;

			try {
				if (database == null || !database.isOpen() ) {
					open();
				}

				if (my != null) {
					ContentValues values = new ContentValues();

					// Column names here must match the ORDHeader schema and the identical list in
					// updateORDHeader; a column added to one list and not the other is written on
					// only one path.
					values.put("_tillno", my.TILLNO);
					values.put("_TXTP", my.TXTP);
					values.put("_co", my.CO);
					values.put("_branch", my.BRANCH);
					values.put("_docno", my.DOCNO);
					values.put("_ACCOUNT", my.ACCOUNT);
					values.put("_TRANDATE", my.TRANDATE);
					values.put("_TRANTIME", my.TRANTIME);
					values.put("_name", my.NAME);
					values.put("_ADDRESS1", my.ADDRESS1);
					values.put("_ADDRESS2", my.ADDRESS2);
					values.put("_ADDRESS3", my.ADDRESS3);
					values.put("_ADDRESS4", my.ADDRESS4);
					values.put("_CONTACT", my.CONTACT);
					values.put("_TELEPHONE", my.TELEPHONE);
					values.put("_FAX", my.FAX);
					values.put("_VATNUMBER", my.VATNUMBER);
					values.put("_SALESREP", my.SALESREP);
					values.put("_REFERENCE", my.REFERENCE);
					values.put("_BASETYPE", my.BASETYPE);
					values.put("_BASEREF", my.BASEREF);
					values.put("_VATINDICATOR", my.VATINDICATOR);
					values.put("_DOCDISCOUNT", my.DOCDISCOUNT);
					values.put("_TOTALVAT", my.TOTALVAT);
					values.put("_TOTALEXCL", my.TOTALEXCL);
					values.put("_TOTALINCL", my.TOTALINCL);
					values.put("_TOTALTAXABLE", my.TOTALTAXABLE);
					values.put("_TOTALEXEMPT", my.TOTALEXEMPT);
					values.put("_TOTALCOSTEXCL", my.TOTALCOSTEXCL);
					values.put("_TOTALCOSTINCL", my.TOTALCOSTINCL);
					values.put("_PROFIT", my.PROFIT);
					values.put("_AP", my.AP);
					values.put("_WH", my.WH);
					values.put("_PAYMENTDATE", my.PAYMENTDATE);
					values.put("_DETAILS", my.DETAILS);
					values.put("_NOTES", my.NOTES);
					values.put("_DELIVERYMETHOD", my.DELIVERYMETHOD);
					values.put("_DELIVERYDATE", my.DELIVERYDATE);
					values.put("_DISPATCH", my.DISPATCH);
					values.put("_CASH", my.CASH);
					values.put("_CHEQUES", my.CHEQUES);
					values.put("_CREDITCARDS", my.CREDITCARDS);
					values.put("_VOUCHERS", my.VOUCHERS);
					values.put("_TRANSFERS", my.TRANSFERS);
					values.put("_TENDERAMOUNT1", my.TENDERAMOUNT1);
					values.put("_TENDERAMOUNT2", my.TENDERAMOUNT2);
					values.put("_TENDERAMOUNT3", my.TENDERAMOUNT3);
					values.put("_TENDERAMOUNT4", my.TENDERAMOUNT4);
					values.put("_TENDERED", my.TENDERED);
					values.put("_TENDERCHANGE", my.TENDERCHANGE);
					values.put("_ROUNDINGDOWN", my.ROUNDINGDOWN);
					values.put("_ROUNDINGUP", my.ROUNDINGUP);
					values.put("_DTODATE", my.DTODATE);
					values.put("_DTOTIME", my.DTOTIME);
					values.put("_DTOUSER", my.DTOUSER);
					values.put("_DTOMACID", my.DTOMACID);
					values.put("_CASHUPNUMBER", my.CASHUPNUMBER);
					values.put("_CASHUPDATE", my.CASHUPDATE);
					values.put("_CASHUPTIME", my.CASHUPTIME);
					values.put("_UFIELD1", my.UFIELD1);
					values.put("_UFIELD2", my.UFIELD2);
					values.put("_UFIELD3", my.UFIELD3);
					values.put("_UFIELD4", my.UFIELD4);
					values.put("_UNALLOCATED", my.UNALLOCATED);
					values.put("_RETURNINVOICE", my.RETURNINVOICE);
					values.put("_DEPOSIT", my.DEPOSIT);
					values.put("_PAID", my.PAID);
					values.put("_BALANCE", my.BALANCE);
					values.put("_REFINV", my.REFINV);
					values.put("_ORDERBY", my.ORDERBY);
					values.put("_PURCHASEORDER", my.PURCHASEORDER);
					values.put("_TERMDAYS", my.TERMDAYS);
					values.put("_STATUS", my.STATUS);
					values.put("_SBO_TIMESTAMP", my.SBO_TIMESTAMP);
					values.put("_DELIVERYADDRESS1", my.DELIVERYADDRESS1);
					values.put("_DELIVERYADDRESS2", my.DELIVERYADDRESS2);
					values.put("_DELIVERYADDRESS3", my.DELIVERYADDRESS3);
					values.put("_DELIVERYADDRESS4", my.DELIVERYADDRESS4);
					values.put("_EODDATE", my.EODDATE);
					values.put("_SUPERVISOR", my.SUPERVISOR);
					values.put("_SAPDOCNO", my.SAPDOCNO);
					values.put("_SERVERSTATUS", my.SERVERSTATUS);
					values.put("_SERVERDATE", my.SERVERDATE);
					values.put("_SERVERTIME", my.SERVERTIME);
					values.put("_DCURR", my.DCURR);
					values.put("_D030", my.D030);
					values.put("_D060", my.D060);
					values.put("_D090", my.D090);
					values.put("_D120", my.D120);
					values.put("_D150", my.D150);
					values.put("_D180", my.D180);
					values.put("_DOVER", my.DOVER);
					values.put("_TOTALLINEDISC", my.TOTALLINEDISC);
					values.put("_TOTALREBAMNT", my.TOTALREBAMNT);
					values.put("_WEIGHT", my.WEIGHT);
					values.put("_CASES", my.CASES);
					values.put("_PALLETS", my.PALLETS);
					values.put("_DIMENSIONS", my.DIMENSIONS);
					values.put("_DRCR", my.DRCR);
					values.put("_DETAILLINES", my.DETAILLINES);
					values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
					values.put("_FINALTOTAL", my.FINALTOTAL);
					values.put("_MANPROFIT", my.MANPROFIT);
					values.put("_MANDISCOUNT", my.MANDISCOUNT);
					values.put("_MANVAT", my.MANVAT);
					values.put("_MANTOTAL", my.MANTOTAL);
					values.put("_VERSION", my.VERSION);
					values.put("_SCANUSER", my.SCANUSER);
					values.put("_SCANDATE", my.SCANDATE);
					values.put("_SCANTIME", my.SCANTIME);
					values.put("_SourceBranch", my.SourceBranch);
					values.put("_InUse", my.InUse);
					values.put("_CellPhone", my.CellPhone);
					values.put("_DocDiscVAT", my.DocDiscVAT);
					values.put("_DropSafe", my.DropSafe);
					values.put("_DispatchBranch", my.DispatchBranch);
					values.put("_OnlineAccount", my.OnlineAccount);
					values.put("_Wallets", my.Wallets);

					// insert returns -1 when the row cannot be written, so the positive test below
					// turns that into false instead of an exception.
					long newrowId = database.insert("ORDHeader",
							null, values);

					if (newrowId > 0)
						res = true;
				}
			} catch (Exception e) {
				 // Any exception is printed and swallowed, so callers see the same false as a
				 // failed insert.
				 e.printStackTrace();
			}

			return res;
		}

		/**
		 * Reports whether at least one ORDHeader row matches the header's document key: _docno,
		 * _TXTP, _co and _branch. _tillno is not part of the key. A null header or any exception
		 * gives false.
		 */
		public boolean checkORDHeader(DOCHeader my)
		{
			boolean res = false;

			try {
				if (database == null || !database.isOpen()) {
					open();
				}

				if (my != null) {

					// Each key value is bound as a string through String.valueOf, so the WHERE
					// clause compares against text forms of DOCNO, TXTP, CO and BRANCH.
					Cursor cursor = database.query("ORDHeader", allDOCHeader,
							"_docno=? AND _TXTP=? AND _co=? AND _branch=? ",
							new String[] { String.valueOf(my.DOCNO), String.valueOf(my.TXTP), String.valueOf(my.CO), String.valueOf(my.BRANCH) },
							null, null, null);

					// Any match counts, so duplicate rows under one key still read as "exists".
					if (cursor.getCount() > 0)
						res = true;

					cursor.close();
				}
			} catch (Exception e) {
				 e.printStackTrace();
			}

			return res;
		}

		/**
		 * Insert-or-update keyed on _docno, _TXTP, _co and _branch. If a row with that key exists,
		 * every column is overwritten. Otherwise the result of createORDHeader is returned.
		 */
		public boolean updateORDHeader(DOCHeader my)
		{
			boolean res = false;

			try {
				if (database == null || !database.isOpen() ) {
					open();
				}

				if (my != null) {

					// checkORDHeader returns false on its own exceptions as well as on "no row",
					// so a failed lookup falls through to an insert.
					if (checkORDHeader(my)) {

						ContentValues values = new ContentValues();

						// Same column list as createORDHeader. The key columns are rewritten with
						// the values they were matched on, so the row keeps its key.
						values.put("_tillno", my.TILLNO);
						values.put("_TXTP", my.TXTP);
						values.put("_co", my.CO);
						values.put("_branch", my.BRANCH);
						values.put("_docno", my.DOCNO);
						values.put("_ACCOUNT", my.ACCOUNT);
						values.put("_TRANDATE", my.TRANDATE);
						values.put("_TRANTIME", my.TRANTIME);
						values.put("_name", my.NAME);
						values.put("_ADDRESS1", my.ADDRESS1);
						values.put("_ADDRESS2", my.ADDRESS2);
						values.put("_ADDRESS3", my.ADDRESS3);
						values.put("_ADDRESS4", my.ADDRESS4);
						values.put("_CONTACT", my.CONTACT);
						values.put("_TELEPHONE", my.TELEPHONE);
						values.put("_FAX", my.FAX);
						values.put("_VATNUMBER", my.VATNUMBER);
						values.put("_SALESREP", my.SALESREP);
						values.put("_REFERENCE", my.REFERENCE);
						values.put("_BASETYPE", my.BASETYPE);
						values.put("_BASEREF", my.BASEREF);
						values.put("_VATINDICATOR", my.VATINDICATOR);
						values.put("_DOCDISCOUNT", my.DOCDISCOUNT);
						values.put("_TOTALVAT", my.TOTALVAT);
						values.put("_TOTALEXCL", my.TOTALEXCL);
						values.put("_TOTALINCL", my.TOTALINCL);
						values.put("_TOTALTAXABLE", my.TOTALTAXABLE);
						values.put("_TOTALEXEMPT", my.TOTALEXEMPT);
						values.put("_TOTALCOSTEXCL", my.TOTALCOSTEXCL);
						values.put("_TOTALCOSTINCL", my.TOTALCOSTINCL);
						values.put("_PROFIT", my.PROFIT);
						values.put("_AP", my.AP);
						values.put("_WH", my.WH);
						values.put("_PAYMENTDATE", my.PAYMENTDATE);
						values.put("_DETAILS", my.DETAILS);
						values.put("_NOTES", my.NOTES);
						values.put("_DELIVERYMETHOD", my.DELIVERYMETHOD);
						values.put("_DELIVERYDATE", my.DELIVERYDATE);
						values.put("_DISPATCH", my.DISPATCH);
						values.put("_CASH", my.CASH);
						values.put("_CHEQUES", my.CHEQUES);
						values.put("_CREDITCARDS", my.CREDITCARDS);
						values.put("_VOUCHERS", my.VOUCHERS);
						values.put("_TRANSFERS", my.TRANSFERS);
						values.put("_TENDERAMOUNT1", my.TENDERAMOUNT1);
						values.put("_TENDERAMOUNT2", my.TENDERAMOUNT2);
						values.put("_TENDERAMOUNT3", my.TENDERAMOUNT3);
						values.put("_TENDERAMOUNT4", my.TENDERAMOUNT4);
						values.put("_TENDERED", my.TENDERED);
						values.put("_TENDERCHANGE", my.TENDERCHANGE);
						values.put("_ROUNDINGDOWN", my.ROUNDINGDOWN);
						values.put("_ROUNDINGUP", my.ROUNDINGUP);
						values.put("_DTODATE", my.DTODATE);
						values.put("_DTOTIME", my.DTOTIME);
						values.put("_DTOUSER", my.DTOUSER);
						values.put("_DTOMACID", my.DTOMACID);
						values.put("_CASHUPNUMBER", my.CASHUPNUMBER);
						values.put("_CASHUPDATE", my.CASHUPDATE);
						values.put("_CASHUPTIME", my.CASHUPTIME);
						values.put("_UFIELD1", my.UFIELD1);
						values.put("_UFIELD2", my.UFIELD2);
						values.put("_UFIELD3", my.UFIELD3);
						values.put("_UFIELD4", my.UFIELD4);
						values.put("_UNALLOCATED", my.UNALLOCATED);
						values.put("_RETURNINVOICE", my.RETURNINVOICE);
						values.put("_DEPOSIT", my.DEPOSIT);
						values.put("_PAID", my.PAID);
						values.put("_BALANCE", my.BALANCE);
						values.put("_REFINV", my.REFINV);
						values.put("_ORDERBY", my.ORDERBY);
						values.put("_PURCHASEORDER", my.PURCHASEORDER);
						values.put("_TERMDAYS", my.TERMDAYS);
						values.put("_STATUS", my.STATUS);
						values.put("_SBO_TIMESTAMP", my.SBO_TIMESTAMP);
						values.put("_DELIVERYADDRESS1", my.DELIVERYADDRESS1);
						values.put("_DELIVERYADDRESS2", my.DELIVERYADDRESS2);
						values.put("_DELIVERYADDRESS3", my.DELIVERYADDRESS3);
						values.put("_DELIVERYADDRESS4", my.DELIVERYADDRESS4);
						values.put("_EODDATE", my.EODDATE);
						values.put("_SUPERVISOR", my.SUPERVISOR);
						values.put("_SAPDOCNO", my.SAPDOCNO);
						values.put("_SERVERSTATUS", my.SERVERSTATUS);
						values.put("_SERVERDATE", my.SERVERDATE);
						values.put("_SERVERTIME", my.SERVERTIME);
						values.put("_DCURR", my.DCURR);
						values.put("_D030", my.D030);
						values.put("_D060", my.D060);
						values.put("_D090", my.D090);
						values.put("_D120", my.D120);
						values.put("_D150", my.D150);
						values.put("_D180", my.D180);
						values.put("_DOVER", my.DOVER);
						values.put("_TOTALLINEDISC", my.TOTALLINEDISC);
						values.put("_TOTALREBAMNT", my.TOTALREBAMNT);
						values.put("_WEIGHT", my.WEIGHT);
						values.put("_CASES", my.CASES);
						values.put("_PALLETS", my.PALLETS);
						values.put("_DIMENSIONS", my.DIMENSIONS);
						values.put("_DRCR", my.DRCR);
						values.put("_DETAILLINES", my.DETAILLINES);
						values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
						values.put("_FINALTOTAL", my.FINALTOTAL);
						values.put("_MANPROFIT", my.MANPROFIT);
						values.put("_MANDISCOUNT", my.MANDISCOUNT);
						values.put("_MANVAT", my.MANVAT);
						values.put("_MANTOTAL", my.MANTOTAL);
						values.put("_VERSION", my.VERSION);
						values.put("_SCANUSER", my.SCANUSER);
						values.put("_SCANDATE", my.SCANDATE);
						values.put("_SCANTIME", my.SCANTIME);
						values.put("_SourceBranch", my.SourceBranch);
						values.put("_InUse", my.InUse);
						values.put("_CellPhone", my.CellPhone);
						values.put("_DocDiscVAT", my.DocDiscVAT);
						values.put("_DropSafe", my.DropSafe);
						values.put("_DispatchBranch", my.DispatchBranch);
						values.put("_OnlineAccount", my.OnlineAccount);
						values.put("_Wallets", my.Wallets);

						// update returns the number of rows changed, not a row id. If duplicate
						// rows share the key, all of them are overwritten and the count is above
						// 1.
						long newrowId = database.update("ORDHeader",
								values, "_docno=? AND _TXTP=? AND _co=? AND _branch=? ",
								new String[] { String.valueOf(my.DOCNO), String.valueOf(my.TXTP), String.valueOf(my.CO), String.valueOf(my.BRANCH) });

						// A count of 0 (the row vanished after the check) gives false, and no
						// insert is attempted.
						if (newrowId > 0)
							res = true;

					} else {
						// Insert path: the result here is the insert result, so false can mean a
						// failed insert as well as a null header or an exception.
						res = createORDHeader(my);
					}

				}
			} catch (Exception e) {
        // Exceptions from the update path are printed and reported as false, the same as "no row
        // updated".
        e.printStackTrace();
			}

			return res;
		}

		}
