package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCDetails;
import com.solrinix.genesis_core.model.PURORDHeader;
import java.util.ArrayList;
import java.util.List;

public class LiteDB {
    private SQLiteDatabase database;
    
  public boolean updatePUROrdHrd(PURORDHeader my) {
		boolean res = false;
		
		try {
			// Each public method reopens the connection if it is missing or closed, so callers
			// need not open it first.
			if (database == null || !(database.isOpen()))
				this.open();
			
			if (my != null) {		
				// Rows found by checkPUROrdHrd are updated by _recid; all others go through
				// createPUROrdHrd, so this method acts as an upsert. A null header returns false.
				if (checkPUROrdHrd(my)) {
					// documentHDR update:
					ContentValues values = new ContentValues();
					
					values.put("_docno", my.DocNODC);
					values.put("_ORDERNO", my.ORDERNO);
					values.put("_SUBACCOUNT", my.SUBACCOUNT);
					values.put("_co", my.CO);
					values.put("_branch", my.Branch);
					
					values.put("_DELIVERYTIME", my.DELIVERYTIME);
					values.put("_ACCOUNT", my.ACCOUNT);
					values.put("_ORDERDATE", my.ORDERDATE);
					values.put("_DELIVERYDATE", my.DELIVERYDATE);
					values.put("_name", my.NAME);
					
					
					values.put("_ADDRESS1", my.ADDRESS1);
					values.put("_ADDRESS2", my.ADDRESS2);
					values.put("_ADDRESS3", my.ADDRESS3);
					values.put("_ADDRESS4", my.ADDRESS4);
					values.put("_POSTALCODE", my.POSTALCODE);
					values.put("_CONTACT", my.CONTACT);
					values.put("_TELEPHONE", my.TELEPHONE);
					values.put("_FAX", my.FAX);
					values.put("_BUYER", my.BUYER);
					values.put("_TERMCODE", my.TERMCODE);
					
					values.put("_REFERENCE", my.REFERENCE);
					values.put("_BASETYPE", my.BASETYPE);
					values.put("_VATINDICATOR", my.VATINDICATOR);
					values.put("_ORDCARDNO", my.ORDCARDNO);
					values.put("_TOTALVAT", my.TOTALVAT);
					values.put("_TOTALEXCL", my.TOTALEXCL);
					values.put("_TOTALINCL", my.TOTALINCL);
					values.put("_GRVNO", my.GRVNO);
					values.put("_TOTALCASES", my.TOTALCASES);
					values.put("_TOTALPALLETTES", my.TOTALPALLETTES);
					
					values.put("_TOTALWEIGHT", my.TOTALWEIGHT);
					values.put("_TOTALDIMENSION", my.TOTALDIMENSION);
					values.put("_NOTES", my.NOTES);
					values.put("_WH", my.WH);
					values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
					values.put("_SUGGORDEXCL", my.SUGGORDEXCL);
					values.put("_SUGGORDINCL", my.SUGGORDINCL);
					values.put("_COMMMETHOD", my.COMMMETHOD);
					values.put("_APPROVED", my.APPROVED);
					values.put("_APPROVEDATE", my.APPROVEDATE);
					
					values.put("_APPROCEDUSER", my.APPROCEDUSER);
					values.put("_PAYMENTDATE", my.PAYMENTDATE);
					values.put("_DUEOVERRIDE", my.DUEOVERRIDE);
					values.put("_DETAILLINES", my.DETAILLINES);
					values.put("_EXTENDEDTERMS", my.EXTENDEDTERMS);
					values.put("_EXTENDEDDAYS", my.EXTENDEDDAYS);
					values.put("_EXTENDEDDATE", my.EXTENDEDDATE);
					values.put("_DESTCO", my.DESTCO);
					values.put("_DESTBRANCH", my.DESTBRANCH);
					values.put("_DEBACCOUNT", my.DEBACCOUNT);
					
					values.put("_INDICATORS", my.INDICATORS);
					values.put("_BASEREF", my.BASEREF);
					values.put("_DTODATE", my.DTODATE);
					values.put("_DTOTIME", my.DTOTIME);
					values.put("_DTOUSER", my.DTOUSER);
					values.put("_DTOMACID", my.DTOMACID);
					values.put("_SUPPACC", my.SUPPACC);
					values.put("_ApprovedUser", my.ApprovedUser);
					values.put("_DocTallyExcl", my.DocTallyExcl);
					values.put("_DocTallyIncl", my.DocTallyIncl);
					
					values.put("_STATUS", my.STATUS);
					// These keys were already put above; a repeated key replaces the earlier entry
					// with the same value, so each column is written once.
					values.put("_DETAILLINES", my.DETAILLINES);
					values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
					
					values.put("_VERSION", my.VERSION);
					values.put("_InUse", my.InUse);
					
					// update returns the number of rows changed, so true only when a row with this
					// RecID exists; an insert is never attempted from here even if none matched.
					long insertId = database.update("PurOrdHdr", values, "_recid" + "=" + my.RecID + " ", null);
					if (insertId > 0)
						res = true;
					
				} else {
					// documentHDR insert:
					res = createPUROrdHrd(my);
				}
			}
		} catch (Exception ex) {
			// Errors are only printed; the caller sees false.
			ex.printStackTrace();
		}

		return res;
	}
  
  private PURORDHeader cursorToPUROrdHrd(Cursor cursor) {
	  PURORDHeader item = new PURORDHeader();
		// Any exception leaves the fields read so far and returns the partly filled item. A
		// missing column gives index -1, which makes the getter throw; if that happens on the
		// first read, RecID stays at its default.
		try{			
			item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
			item.ORDERDATE = cursor.getString(cursor.getColumnIndex("_ORDERDATE"));
			item.SUBACCOUNT = cursor.getString(cursor.getColumnIndex("_SUBACCOUNT"));
			item.CO = cursor.getString(cursor.getColumnIndex("_co"));
			item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
			item.DocNODC = cursor.getString(cursor.getColumnIndex("_docno"));
			item.ORDERNO = cursor.getInt(cursor.getColumnIndex("_ORDERNO"));
			item.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
			item.DELIVERYDATE = cursor.getString(cursor.getColumnIndex("_DELIVERYDATE"));
			item.DELIVERYTIME = cursor.getString(cursor.getColumnIndex("_DELIVERYTIME"));
			item.NAME = cursor.getString(cursor.getColumnIndex("_name"));
			
			item.ADDRESS1 = cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
			item.ADDRESS2 = cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
			item.ADDRESS3 = cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
			item.ADDRESS4 = cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
			item.POSTALCODE = cursor.getString(cursor.getColumnIndex("_POSTALCODE"));
			item.CONTACT = cursor.getString(cursor.getColumnIndex("_CONTACT"));
			item.TELEPHONE = cursor.getString(cursor.getColumnIndex("_TELEPHONE"));
			item.FAX = cursor.getString(cursor.getColumnIndex("_FAX"));
			item.BUYER = cursor.getString(cursor.getColumnIndex("_BUYER"));
			item.TERMCODE = cursor.getString(cursor.getColumnIndex("_TERMCODE"));
			
			item.REFERENCE = cursor.getString(cursor.getColumnIndex("_REFERENCE"));
			item.BASETYPE = cursor.getString(cursor.getColumnIndex("_BASETYPE"));
			item.BASEREF = cursor.getString(cursor.getColumnIndex("_BASEREF"));
			item.VATINDICATOR = cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
			item.ORDCARDNO = cursor.getInt(cursor.getColumnIndex("_ORDCARDNO"));
			item.TOTALVAT = cursor.getFloat(cursor.getColumnIndex("_TOTALVAT"));
			item.TOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALEXCL"));
			item.TOTALINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALINCL"));
			item.GRVNO = cursor.getInt(cursor.getColumnIndex("_GRVNO"));
			item.TOTALCASES = cursor.getFloat(cursor.getColumnIndex("_TOTALCASES"));
			item.TOTALPALLETTES = cursor.getFloat(cursor.getColumnIndex("_TOTALPALLETTES"));
			
			item.TOTALWEIGHT = cursor.getFloat(cursor.getColumnIndex("_TOTALWEIGHT"));
			item.TOTALDIMENSION = cursor.getInt(cursor.getColumnIndex("_TOTALDIMENSION"));
			item.WH = cursor.getString(cursor.getColumnIndex("_WH"));
			item.PAYMENTDATE = cursor.getString(cursor.getColumnIndex("_PAYMENTDATE"));
			item.SUGGORDEXCL = cursor.getFloat(cursor.getColumnIndex("_SUGGORDEXCL"));
			item.NOTES = cursor.getString(cursor.getColumnIndex("_NOTES"));
			item.SUGGORDINCL = cursor.getFloat(cursor.getColumnIndex("_SUGGORDINCL"));
			item.COMMMETHOD = cursor.getString(cursor.getColumnIndex("_COMMMETHOD"));
			item.APPROVED = cursor.getString(cursor.getColumnIndex("_APPROVED"));
			item.APPROVEDATE = cursor.getString(cursor.getColumnIndex("_APPROVEDATE"));
			
			item.APPROCEDUSER= cursor.getString(cursor.getColumnIndex("_APPROCEDUSER"));
			// PAYMENTDATE, BASETYPE and BASEREF are each read twice from the same column, so the
			// second read gives the same value.
			item.PAYMENTDATE= cursor.getString(cursor.getColumnIndex("_PAYMENTDATE"));
			item.DUEOVERRIDE= cursor.getString(cursor.getColumnIndex("_DUEOVERRIDE"));
			
			item.DETAILLINES = cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));
			item.EXTENDEDTERMS = cursor.getString(cursor.getColumnIndex("_EXTENDEDTERMS"));
			item.EXTENDEDDAYS = cursor.getFloat(cursor.getColumnIndex("_EXTENDEDDAYS"));
			item.EXTENDEDDATE = cursor.getString(cursor.getColumnIndex("_EXTENDEDDATE"));
			item.DESTCO = cursor.getString(cursor.getColumnIndex("_DESTCO"));
			item.DESTBRANCH = cursor.getString(cursor.getColumnIndex("_DESTBRANCH"));
			
			item.DEBACCOUNT = cursor.getString(cursor.getColumnIndex("_DEBACCOUNT"));
			item.INDICATORS = cursor.getString(cursor.getColumnIndex("_INDICATORS"));
			item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
			item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
			item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
			item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
			
			item.BASETYPE= cursor.getString(cursor.getColumnIndex("_BASETYPE"));
			item.BASEREF= cursor.getString(cursor.getColumnIndex("_BASEREF"));
			item.SUPPACC = cursor.getString(cursor.getColumnIndex("_SUPPACC"));
			item.ApprovedUser = cursor.getString(cursor.getColumnIndex("_ApprovedUser"));
			
			item.DocTallyExcl = cursor.getFloat(cursor.getColumnIndex("_DocTallyExcl"));
			item.DocTallyIncl = cursor.getFloat(cursor.getColumnIndex("_DocTallyIncl"));
			
			item.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
			
			item.VERSION = cursor.getString(cursor.getColumnIndex("_VERSION"));
			item.InUse = cursor.getString(cursor.getColumnIndex("_InUse"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return item;
	}
  
  /**
   * DocNo is matched against _ORDERNO, not _docno. No match or an error returns a fresh empty
   * header rather than null, so callers must test its fields.
   */
  public PURORDHeader getPUROrdHrd(String DocNo) {   
	  PURORDHeader obj = new PURORDHeader();
	  try{	
		if (database == null || !(database.isOpen()))
			this.open();
		
		Cursor cursor = database.query("PurOrdHdr", allPURORDHDR,
				"_ORDERNO" + "=? ", new String[] { String.valueOf(DocNo) }, null, null,
				null);
		 
		cursor.moveToFirst();
		
		// only the first matching row is used
		if (!cursor.isAfterLast()) {
			
			obj = cursorToPUROrdHrd(cursor);
		      cursor.moveToNext();
		}
		cursor.close();
	  } catch (Exception ex) {
		  	ex.printStackTrace();
		 }
		return obj;
	}
	
 
  public List<PURORDHeader> getPUROrdHrds(String word, String ORDER) {   
	  List<PURORDHeader> list = new ArrayList<PURORDHeader>();
	  try{	
		  		if (database == null || !(database.isOpen()))
		  				this.open();
				PURORDHeader comment = null;
				// Substring match on reference, order number, name and account. A null word is
				// concatenated as the text "null", so it matches only rows containing that text.
				String pattern = "%" + word + "%";
				// ORDER is appended after "_recid" as the sort direction, e.g. "DESC" returns the
				// highest _recid first.
				Cursor cursor = database.query("PurOrdHdr", allPURORDHDR,
						"_REFERENCE" + " LIKE ? OR "+"_ORDERNO" + " LIKE ? OR "+"_name" + " LIKE ? " +
								"OR "+"_ACCOUNT" + " LIKE ?",
						new String[] { pattern, pattern, pattern, pattern }, null, null,
						"_recid" +" "+ORDER);
				 
				cursor.moveToFirst();
				
				while (!cursor.isAfterLast()) {
					
					comment = cursorToPUROrdHrd(cursor);
					 // Skips rows whose mapping left RecID at 0, including those where the cursor
					 // read failed before RecID was set.
					 if(comment != null && comment.RecID!=0)
					      list.add(comment);
				      cursor.moveToNext();
				}
				cursor.close();
	  } catch (Exception ex) {
		  	ex.printStackTrace();
		 }
		// An empty list means either no match or a swallowed error.
		return list;
	}
  
  public void clearORDDetails() {
 	 try {
 		if (database == null || !(database.isOpen()))
 			this.open();
 		
 		// A null where clause removes every row in ORDDetails.
 		database.delete("ORDDetails",
 					null, null);

 	 } catch (Exception ex){
 		ex.printStackTrace();
 	 }
 	}
  
  public void deleteORDDetail(String Txtp, String DocNo, String CO, String Branch) {
	 	 try {
	 		if (database == null || !(database.isOpen()))
	 			this.open();
	 		
	 		// All rows sharing these four keys are deleted. String.valueOf turns a null argument
	 		// into the text "null", which matches only that literal value.
	 		database.delete("ORDDetails", 
	 				"_TXTP" + "=? AND "+ 
                     "_docno" + "=?" +" AND "+ 
                   "_co" + "=?" +" AND "+ 
                   "_branch" + "=?"
                   , new String[] { String.valueOf(Txtp), String.valueOf(DocNo),
                           String.valueOf(CO), String.valueOf(Branch) });
	 	 } catch (Exception ex){
	 		ex.printStackTrace();
	 	 }
	}
  
  /**
   * Exists-check by recID alone; used to tell a stored detail row from a new one. Null input or
   * any error gives false.
   */
  public boolean checkORDDetail(DOCDetails my) {
		
		boolean res = false;
		
		try {
			if (database == null || !(database.isOpen()))
				this.open();
		
			if (my != null) {
				Cursor cursor = database.query("ORDDetails", allDOCDetails,
						"_recid" + "=" + my.recID + " ", null, null, null,
						null);
				 
				if(cursor.getCount()>0)
					res = true;
				
				cursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
  
  /**
   * Exists-check on the seven business keys, ignoring recID, so it finds a row with the same
   * content even when the recID differs. Null fields are sent as the text "null".
   */
  public boolean checkORDDetail_Content(DOCDetails my) {
		
		boolean res = false;
		
		try {
			if (database == null || !(database.isOpen()))
				this.open();
		
			if (my != null) {
				Cursor cursor = database.query("ORDDetails", allDOCDetails,
						"_co" + "=? AND " +
						"_branch" + "=? AND " +
						"_TXTP" + "=? AND " +
						"_docno" + "=? AND " +
						"_STOCKCODE" + "=? AND " +
						"_LINKCODE" + "=? AND " +
						"_LINENO" + "=? "										
						, new String[] { String.valueOf(my.CO), String.valueOf(my.BRANCH),
								String.valueOf(my.TXTP), String.valueOf(my.DOCNO),
								String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE),
								String.valueOf(my.LINENO) }, null, null,
						null);
				
				if(cursor.getCount()>0)
                   res = true;
             
				cursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
  
}
