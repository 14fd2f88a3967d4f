package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.PUROrdDet;
import com.solrinix.genesis_core.model.SysBranch;
import com.solrinix.genesis_core.model.SysCompany;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for SysCompany, SysBranch and PurOrdDet rows. Every public method first
 * opens the database when it is null or closed. All exceptions are caught and printed, and the
 * method then returns false, null or an empty list instead of throwing.
 */
public class LiteDB {

	// Database fields
	private SQLiteDatabase database;
	
	public boolean createSysCompany(SysCompany my) {
		
		boolean ret = false;
		
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_co", my.CO);
				values.put("_name", my.CONAME);
			    values.put("_ADDRESS1", my.COBUSADDRESS1);
			    values.put("_ADDRESS2", my.COBUSADDRESS2);
			    values.put("_ADDRESS3", my.COBUSADDRESS3);
			    values.put("_ADDRESS4", my.COBUSADDRESS4);
			    values.put("_postADDRESS1", my.COPOSTADDRESS1);
			    values.put("_postADDRESS2", my.COPOSTADDRESS2);
				values.put("_postADDRESS3", my.COPOSTADDRESS3);
				values.put("_postADDRESS4", my.COPOSTADDRESS4);				
				values.put("_PHONE", my.COPHONE);
				values.put("_FAX", my.COFAX);
				values.put("_EMAIL", my.COEMAIL);
				values.put("_REGNO", my.COREGNO);
				values.put("_VATNO", my.COVATNO);
				values.put("_SerialNo", my.SERIALNO);
				values.put("_SHORTNAME", my.ShortName);
				values.put("_GROUP", my.COGroup);
				values.put("_WEBSITE", my.COWebSite);
				values.put("_BRANCHES", my.BRANCHES);
				// SQLiteDatabase.insert returns the new row ID, or -1 on failure, so only a
				// positive ID counts as success. Nothing here looks for an existing _co first;
				// updateSysCompany is the method that chooses between update and insert.
				long insertID = database.insert("SysCompany", null, values);
				if (insertID > 0) {
					ret = true;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;
	}
	
	
	/**
	 * Insert-or-update keyed on _co. When checkSysCompany(my) returns true the matching rows are
	 * overwritten, otherwise createSysCompany inserts a new row. A null my does nothing.
	 */
	public void updateSysCompany(SysCompany my) {

		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				
				if(checkSysCompany(my)){
					//Update Item
					ContentValues values = new ContentValues();
					values.put("_co", my.CO);
					values.put("_name", my.CONAME);
				    values.put("_ADDRESS1", my.COBUSADDRESS1);
				    values.put("_ADDRESS2", my.COBUSADDRESS2);
				    values.put("_ADDRESS3", my.COBUSADDRESS3);
				    values.put("_ADDRESS4", my.COBUSADDRESS4);
				    values.put("_postADDRESS1", my.COPOSTADDRESS1);
				    values.put("_postADDRESS2", my.COPOSTADDRESS2);
					values.put("_postADDRESS3", my.COPOSTADDRESS3);
					values.put("_postADDRESS4", my.COPOSTADDRESS4);				
					values.put("_PHONE", my.COPHONE);
					values.put("_FAX", my.COFAX);
					values.put("_EMAIL", my.COEMAIL);
					values.put("_REGNO", my.COREGNO);
					values.put("_VATNO", my.COVATNO);
					values.put("_SerialNo", my.SERIALNO);
					values.put("_SHORTNAME", my.ShortName);
					values.put("_GROUP", my.COGroup);
					values.put("_WEBSITE", my.COWebSite);
					values.put("_BRANCHES", my.BRANCHES);
					long ret = 0l;
					// Every row with this _co is rewritten. _co is set to the same value it is
					// matched on, so the key itself never changes here.
					ret = database.update("SysCompany", values,"_co=? "
							, new String[]{String.valueOf(my.CO)});
					
					
					if (ret > 0) {
					}
				}else{
					createSysCompany(my);
				}

				
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Reads the current row only. Each column named here must be in the projection of the query
	 * that produced the cursor. getColumnIndex gives -1 for a missing column, and the get call
	 * that follows then fails.
	 */
	private SysCompany cursorToSysCompany(Cursor cursor) {
		SysCompany objNew = new SysCompany();
		objNew.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
		objNew.CO = cursor.getString(cursor.getColumnIndex("_co"));
		objNew.CONAME = cursor.getString(cursor.getColumnIndex("_name"));
		objNew.COBUSADDRESS1 = cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
		objNew.COBUSADDRESS2 = cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
		objNew.COBUSADDRESS3 = cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
		objNew.COBUSADDRESS4 = cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
		objNew.COPOSTADDRESS1 = cursor.getString(cursor.getColumnIndex("_postADDRESS1"));
		objNew.COPOSTADDRESS2 = cursor.getString(cursor.getColumnIndex("_postADDRESS2"));
		objNew.COPOSTADDRESS3 = cursor.getString(cursor.getColumnIndex("_postADDRESS3"));
		objNew.COPOSTADDRESS4 = cursor.getString(cursor.getColumnIndex("_postADDRESS4"));
		objNew.COPHONE = cursor.getString(cursor.getColumnIndex("_PHONE"));
		objNew.COFAX = cursor.getString(cursor.getColumnIndex("_FAX"));
		objNew.COEMAIL = cursor.getString(cursor.getColumnIndex("_EMAIL"));
		objNew.COREGNO = cursor.getString(cursor.getColumnIndex("_REGNO"));
		objNew.COVATNO = cursor.getString(cursor.getColumnIndex("_VATNO"));
		objNew.SERIALNO = cursor.getString(cursor.getColumnIndex("_SerialNo"));
		objNew.ShortName = cursor.getString(cursor.getColumnIndex("_SHORTNAME"));
		objNew.COGroup = cursor.getString(cursor.getColumnIndex("_GROUP"));
		objNew.COWebSite = cursor.getString(cursor.getColumnIndex("_WEBSITE"));
		objNew.BRANCHES = cursor.getInt(cursor.getColumnIndex("_BRANCHES"));
		return objNew;
	}
	
	/**
	 * Returns the first row whose _co equals CO, or null when nothing matches or the query throws.
	 * A null CO becomes the text "null" through String.valueOf and is matched as that text.
	 */
	public SysCompany getSysCompany(String CO) {

		SysCompany objRet = null;

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			Cursor cursor = database.query("SysCompany",allSysCompany, "_co=?", new String[]{String.valueOf(CO)}, null,
					null, null);

			// On an empty cursor isAfterLast is true, so objRet stays null.
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				objRet = cursorToSysCompany(cursor);
				cursor.moveToNext();
			}
			// Make sure to close the cursor
			cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return objRet;
	}
	
	/**
	 * Removes every branch row, for all companies.
	 */
	public void clearSysBranch() {

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			database.delete("SysBranch", null, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * True when at least one row has the same _co and Branch as my. Returns false for a null my or
	 * on error.
	 */
	public boolean checkSysBranch(SysBranch my) {

		boolean ret = false;
		Cursor cursor = null;
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
                cursor = database.query("SysBranch", allSysBranch, "_co=? AND _branch=? ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch)}, null, null, null);

				if (cursor.getCount() > 0) {
					ret = true;
				}
				cursor.close();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;

	}
	
	public boolean createSysBranch(SysBranch my) {
		
		boolean ret = false;
		
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_co", my.CO);
				values.put("_branch", my.Branch);
				values.put("_name", my.BRName);
			    values.put("_ADDRESS1", my.BRBusAddress1);
			    values.put("_ADDRESS2", my.BRBusAddress2);
			    values.put("_ADDRESS3", my.BRBusAddress3);
			    values.put("_ADDRESS4", my.BRBusAddress4);
			    values.put("_postADDRESS1", my.BRPostAddress1);
			    values.put("_postADDRESS2", my.BRPostAddress2);
				values.put("_postADDRESS3", my.BRPostAddress3);
				values.put("_postADDRESS4", my.BRPostAddress4);				
				values.put("_PHONE", my.BRTel);
				values.put("_FAX", my.BRFax);
				values.put("_EMAIL", my.BREmail);
				values.put("_Licence", my.Licence);
				values.put("_BranchType", my.BranchType);
				values.put("_BranchCategory", my.BranchCategory);
				values.put("_SHORTNAME", my.ShortName);
				values.put("_TradingBranch", my.TradingBranch);
				values.put("_WEBSITE", my.BRWebSite);
				values.put("_ONLINE", my.Online);
				
				// A positive row ID means success; insert returns -1 when the row could not be
				// written.
				long insertID = database.insert("SysBranch", null, values);
				if (insertID > 0) {
					ret = true;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;
	}
	
	
	/**
	 * Insert-or-update keyed on the pair _co and _branch, following the same flow as
	 * updateSysCompany.
	 */
	public void updateSysBranch(SysBranch my) {

		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				
				if(checkSysBranch(my)){
					//Update Item
					ContentValues values = new ContentValues();
					values.put("_co", my.CO);
					values.put("_branch", my.Branch);
					values.put("_name", my.BRName);
				    values.put("_ADDRESS1", my.BRBusAddress1);
				    values.put("_ADDRESS2", my.BRBusAddress2);
				    values.put("_ADDRESS3", my.BRBusAddress3);
				    values.put("_ADDRESS4", my.BRBusAddress4);
				    values.put("_postADDRESS1", my.BRPostAddress1);
				    values.put("_postADDRESS2", my.BRPostAddress2);
					values.put("_postADDRESS3", my.BRPostAddress3);
					values.put("_postADDRESS4", my.BRPostAddress4);				
					values.put("_PHONE", my.BRTel);
					values.put("_FAX", my.BRFax);
					values.put("_EMAIL", my.BREmail);
					values.put("_Licence", my.Licence);
					values.put("_BranchType", my.BranchType);
					values.put("_BranchCategory", my.BranchCategory);
					values.put("_SHORTNAME", my.ShortName);
					values.put("_TradingBranch", my.TradingBranch);
					values.put("_WEBSITE", my.BRWebSite);
					values.put("_ONLINE", my.Online);
					long ret = 0l;
					// Both key columns are written back with the values they are matched on. A
					// branch therefore cannot be moved to another company or code through this
					// call.
					ret = database.update("SysBranch", values,"_co=? AND _branch=? "
							, new String[]{String.valueOf(my.CO), String.valueOf(my.Branch)});
					
					
					if (ret > 0) {
					}
				}else{
					createSysBranch(my);
				}

				
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private SysBranch cursorToSysBranch(Cursor cursor) {
		SysBranch objNew = new SysBranch();
		objNew.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
		objNew.CO = cursor.getString(cursor.getColumnIndex("_co"));
		objNew.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
		objNew.BRName = cursor.getString(cursor.getColumnIndex("_name"));
		objNew.BRBusAddress1 = cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
		objNew.BRBusAddress2 = cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
		objNew.BRBusAddress3 = cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
		objNew.BRBusAddress4 = cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
		objNew.BRPostAddress1 = cursor.getString(cursor.getColumnIndex("_postADDRESS1"));
		objNew.BRPostAddress2 = cursor.getString(cursor.getColumnIndex("_postADDRESS2"));
		objNew.BRPostAddress3 = cursor.getString(cursor.getColumnIndex("_postADDRESS3"));
		objNew.BRPostAddress4 = cursor.getString(cursor.getColumnIndex("_postADDRESS4"));
		objNew.BRTel = cursor.getString(cursor.getColumnIndex("_PHONE"));
		objNew.BRFax = cursor.getString(cursor.getColumnIndex("_FAX"));
		objNew.BREmail = cursor.getString(cursor.getColumnIndex("_EMAIL"));
		objNew.Licence = cursor.getString(cursor.getColumnIndex("_Licence"));
		objNew.BranchType = cursor.getString(cursor.getColumnIndex("_BranchType"));
		objNew.BranchCategory = cursor.getString(cursor.getColumnIndex("_BranchCategory"));
		objNew.ShortName = cursor.getString(cursor.getColumnIndex("_SHORTNAME"));
		objNew.TradingBranch = cursor.getString(cursor.getColumnIndex("_TradingBranch"));
		objNew.BRWebSite = cursor.getString(cursor.getColumnIndex("_WEBSITE"));
		objNew.Online = cursor.getString(cursor.getColumnIndex("_ONLINE"));
		
		return objNew;
	}
	
	public SysBranch getSysBranch(String CO,String Branch) {

		SysBranch objRet = null;

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			// Both CO and Branch must match, and only the first match is returned.
			Cursor cursor = database.query("SysBranch",allSysBranch, "_co=?" + " AND _branch=?",
					new String[]{String.valueOf(CO), String.valueOf(Branch)}, null,
					null, null);

			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				objRet = cursorToSysBranch(cursor);
				cursor.moveToNext();
			}
			// Make sure to close the cursor
			cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return objRet;
	}
	
	/**
	 * Matches word anywhere in _co or _name; for example, word "11" gives the pattern "%11%". LIKE
	 * in SQLite ignores ASCII case, and any % or _ inside word acts as a wildcard. No match gives
	 * an empty list.
	 */
	public List<SysBranch> getSysBranches(String word, String ORDER) {

		List<SysBranch> list = new ArrayList<SysBranch>();

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			Cursor cursor = database.query("SysBranch", allSysBranch,
					"_co LIKE ?"
							+ " OR _name LIKE ?", 
							 new String[]{"%" + word + "%", "%" + word + "%"}, null, null, "_branch "+ORDER);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				SysBranch comment = cursorToSysBranch(cursor);
				list.add(comment);
				cursor.moveToNext();
			}
			// Make sure to close the cursor
			cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return list;
	}
	
	/**
	 * Removes every purchase order line, for all orders, companies and branches.
	 */
	public void clearPURORDDets() {

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			database.delete("PurOrdDet", null, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Deletes all lines of one order, limited to the given company and branch.
	 */
	public void deletePURORDDet(String DocNo,String CO,String Branch) {

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			database.delete("PurOrdDet", "_ORDERNO=? AND _co=? AND _branch=?",
					new String[]{String.valueOf(DocNo), String.valueOf(CO), String.valueOf(Branch)});

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean checkPURORDDet(PUROrdDet my) {

		boolean ret = false;
		Cursor cursor = null;
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
                // Matches on _recid alone. RecID is written into the SQL text rather than bound as
                // an argument.
                cursor = database.query("PurOrdDet", allPURORDDET, "_recid="
                        + my.RecID + " ", null, null, null, null);

				if (cursor.getCount() > 0) {
					ret = true;
				}
				cursor.close();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;

	}
	
	/**
	 * True when a line with this order number, company, branch, stock code and link code exists.
	 * ord is bound as text, so 42 becomes "42".
	 */
	public boolean checkPURORDDet(String CO, String Branch, int ord, String stockcode,String linkcode) {

		boolean ret = false;
		Cursor cursor = null;
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

            cursor = database.query("PurOrdDet", allPURORDDET,
                    "_ORDERNO = ?" +" AND _co = ?"+
                            " AND _branch = ?"+
                            " AND _STOCKCODE = ?"+
                            " AND _LINKCODE = ? "
                    , new String[]{String.valueOf(ord), String.valueOf(CO), String.valueOf(Branch),
                            String.valueOf(stockcode), String.valueOf(linkcode)}, null, null, null);
				

				if (cursor.getCount() > 0) {
					ret = true;
				}
				cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;

	}
	
	/**
	 * _recid is not among the values, so its value is left to the table. A null my inserts nothing
	 * and returns false.
	 */
	public boolean createPURORDDet(PUROrdDet my) {
		
		boolean ret = false;
		
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_ORDERNO", my.ORDERNO );
				values.put("_SUBACCOUNT", my.SUBACCOUNT );
				values.put("_co", my.CO);
				values.put("_branch", my.BRANCH );
				values.put("_TRANDATE", my.TRANDATE );
				values.put("_FREEQTY", my.FREEQTY);
				values.put("_ACCOUNT", my.ACCOUNT );
				values.put("_RECVQTY", my.RECVQTY);
				values.put("_STOCKCODE", my.STOCKCODE );
				values.put("_LINKCODE", my.LINKCODE );
				values.put("_LINENO", my.LINENO );
				values.put("_DESCRIPTION1", my.DESCRIPTION1 );
				values.put("_DESCRIPTION2", my.DESCRIPTION2 );
				values.put("_QUANTITY", my.QUANTITY);
				values.put("_PRICE", my.PRICE);
				values.put("_PRICEEXCL", my.PRICEEXCL);
				values.put("_PRICEINCL", my.PRICEINCL);
				values.put("_BALQTY", my.BALQTY);
				values.put("_DISCOUNT", my.DISCOUNT);
				// Several model fields map to differently named columns. VAT goes to _LINEVAT,
				// TOTALEXCL and TOTALINCL go to _LINETOTALEXCL and _LINETOTALINCL, and DIMENSION
				// goes to _DIMENSIONS. Code reading these rows must use the column names.
				values.put("_LINEVAT", my.VAT);
				values.put("_FREESTOCKIND", my.FREESTOCKIND);
				values.put("_LINETOTALEXCL", my.TOTALEXCL);
				values.put("_LINETOTALINCL", my.TOTALINCL);
				values.put("_LINKQTY", my.LinkQty);
				values.put("_VATINDICATOR", my.VATINDICATOR);
				values.put("_SELLEXCL", my.SELLEXCL);
				values.put("_SELLINCL", my.SELLINCL);
				values.put("_AVGCOSTEXCL", my.AVGCOSTEXCL);
				values.put("_AVGCOSTINCL", my.AVGCOSTINCL);
				values.put("_GRVQUANTITY", my.GRVQUANTITY);
				values.put("_WH", my.WH);
				values.put("_GRVCOSTEXCL", my.GRVCOSTEXCL);
				values.put("_GRVCOSTINCL", my.GRVCOSTINCL);
				values.put("_TOTALUNITS", my.TOTALUNITS);
				values.put("_TOTALCASES", my.TOTALCASES);
				values.put("_TOTALPALETTES", my.TOTALPALETTES);
				values.put("_TOTALWEIGHT", my.TOTALWEIGHT);
				values.put("_DIMENSIONS", my.DIMENSION);
				values.put("_SERIALTRACK", my.SERIALTRACK);
				values.put("_BARCODE", my.BARCODE);
				values.put("_SUPPCODE", my.SUPPCODE);
				values.put("_DTODATE", my.DTODATE);
				values.put("_DTOTIME", my.DTOTIME);
				values.put("_DTOUSER", my.DTOUSER);
				values.put("_DTOMACID", my.DTOMACID);
				values.put("_VATCODE", my.VATCODE);
				values.put("_VATRATE", my.VATRATE);
				values.put("_SUGGEXCL", my.SUGGEXCL);
				values.put("_SUGGINCL", my.SUGGINCL);
				values.put("_BALANCEQTY", my.BALANCEQTY);
				values.put("_RECFREEQTY", my.RECFREEQTY);
				values.put("_BALFREEQTY", my.BALFREEQTY);
				values.put("_UNITS", my.Units);
				values.put("_LinkFreeQty", my.LinkFreeQty);
				values.put("_LinkRecvQty", my.LinkRecvQty);
				values.put("_LinkBalQty", my.LinkBalQty);
				values.put("_LinkRecvFreeQty", my.LinkRecvFreeQty);
				values.put("_LinkBalFreeQty", my.LinkBalFreeQty);
				values.put("_DocClaimExcl", my.DocClaimExcl);
				values.put("_DocClaimIncl", my.DocClaimIncl);
				values.put("_LineClaimExcl", my.LineClaimExcl);
				values.put("_LineClaimIncl", my.LineClaimIncl);			
				values.put("_ScanQty", my.ScanQty);
				values.put("_ScanLinkQty", my.ScanLinkQty);
				values.put("_ONHAND", my.Onhand);
				values.put("_MinQty", my.MinQty);
				values.put("_MAXQTY", my.MaxQty);
				values.put("_BackOrders", my.BackOrders);
				// Success only when insert returns a positive row ID; -1 means the row was not
				// written.
				long insertID = database.insert("PurOrdDet", null, values);
				if (insertID > 0) {
					ret = true;
				}
			}
	
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	
		return ret;
	}

}
