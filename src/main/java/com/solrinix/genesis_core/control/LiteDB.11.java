package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.TempPayments;
import com.solrinix.genesis_core.model.TempSerials;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access over one SQLiteDatabase handle for temporary payments, serials and document headers.
 * Every public method calls open() first when the handle is null or closed. Each method catches
 * every exception and only prints it, so a failed call looks like "no rows": false, null or an
 * empty list.
 */
public class LiteDB {
    // Database fields
      private SQLiteDatabase database;

      /**
       * Projection for both TempSerials and DOCSerials. cursorToTempSerial looks up each of these
       * names, so a new column read there must also be added here. Otherwise getColumnIndex
       * returns -1 and the read throws.
       */
      private final String[] allTEMPSerials = {"_recid","_tillno","_TXTP","_co","_branch","_docno","_ACCOUNT","_TRANDATE","_STOCKCODE","_LINKCODE","_SerialNo","_LinkedSerialNo","_LINENO"};


    /***************************************TEMPORARY PAYMENTS CONTROLS***************************************/
      private TempPayments cursorToTempPayment(Cursor cursor) {
        TempPayments my = new TempPayments();
        my.RecID= cursor.getInt(cursor.getColumnIndex("_recid"));
        my.PAYCODE= cursor.getString(cursor.getColumnIndex("_PAYCODE"));
        my.TXTP= cursor.getString(cursor.getColumnIndex("_TXTP"));
        my.CO= cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH= cursor.getString(cursor.getColumnIndex("_branch"));
        my.TILLNO= cursor.getString(cursor.getColumnIndex("_tillno"));
        my.LINENO= cursor.getInt(cursor.getColumnIndex("_LINENO"));
        my.DOCNO= cursor.getString(cursor.getColumnIndex("_docno"));
        my.CHEQNO= cursor.getString(cursor.getColumnIndex("_CHEQNO"));
        my.CHEQDATE= cursor.getString(cursor.getColumnIndex("_CHEQDATE"));
        my.CHEQACCNO= cursor.getString(cursor.getColumnIndex("_CHEQACCNO"));
        my.CHEQNAME= cursor.getString(cursor.getColumnIndex("_CHEQNAME"));
        my.CHEQBANK= cursor.getString(cursor.getColumnIndex("_CHEQBANK"));
        my.CARDNO= cursor.getString(cursor.getColumnIndex("_CARDNO"));
        my.CARDNAME= cursor.getString(cursor.getColumnIndex("_CARDNAME"));
        my.CARDTYPE= cursor.getString(cursor.getColumnIndex("_CARDTYPE"));
        my.CARDEXPDATE= cursor.getString(cursor.getColumnIndex("_CARDEXPDATE"));
        // A NULL in an integer column comes back as 0, so a missing budget cannot be told apart
        // from 0.
        my.CARDBUDGET= cursor.getInt(cursor.getColumnIndex("_CARDBUDGET"));
        my.PHONE= cursor.getString(cursor.getColumnIndex("_PHONE"));
        my.IDNO= cursor.getString(cursor.getColumnIndex("_IDNO"));
        my.AMOUNT= cursor.getFloat(cursor.getColumnIndex("_AMOUNT"));
        my.AUTHCODE= cursor.getString(cursor.getColumnIndex("_AUTHCODE"));
        my.BATCHNO= cursor.getString(cursor.getColumnIndex("_BATCHNO"));
        my.SUPERVISOR= cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        my.STATUS= cursor.getString(cursor.getColumnIndex("_STATUS"));
        my.VOUCHERNO= cursor.getString(cursor.getColumnIndex("_VOUCHERNO"));
        my.VOUCHERBRANCH= cursor.getString(cursor.getColumnIndex("_VOUCHERBRANCH"));
        my.VOUCHEREXPDATE= cursor.getString(cursor.getColumnIndex("_VOUCHEREXPDATE"));
        my.VOUCHDATE= cursor.getString(cursor.getColumnIndex("_VOUCHDATE"));
        my.VOUCHNAME= cursor.getString(cursor.getColumnIndex("_VOUCHNAME"));
        my.VOUCHAMOUNT= cursor.getFloat(cursor.getColumnIndex("_VOUCHAMOUNT"));
        my.VOUCHERTYPE= cursor.getString(cursor.getColumnIndex("_VOUCHERTYPE"));
        my.CASHUPNUMBER= cursor.getString(cursor.getColumnIndex("_CASHUPNUMBER"));
        my.SOURCEBRANCH= cursor.getString(cursor.getColumnIndex("_SOURCEBRANCH"));
        my.CASHUPDATE= cursor.getString(cursor.getColumnIndex("_CASHUPDATE"));
        my.CASHUPTIME= cursor.getString(cursor.getColumnIndex("_CASHUPTIME"));
        my.TRANDATE= cursor.getString(cursor.getColumnIndex("_TRANDATE"));
        my.ACCOUNT= cursor.getString(cursor.getColumnIndex("_ACCOUNT"));

          my.CCTerminalID= cursor.getString(cursor.getColumnIndex("_CCTerminalID"));
          my.CCSessionID= cursor.getString(cursor.getColumnIndex("_CCSessionID"));
          my.CCAcceptorID= cursor.getString(cursor.getColumnIndex("_CCAcceptorID"));
          my.CCAuthID= cursor.getString(cursor.getColumnIndex("_CCAuthID"));
          my.CCRRN= cursor.getString(cursor.getColumnIndex("_CCRRN"));
          my.CCTxanID=cursor.getInt(cursor.getColumnIndex("_CCTxanID"));
          my.CCMerchantID= cursor.getString(cursor.getColumnIndex("_CCMerchantID"));
          my.CCMerchantRef= cursor.getString(cursor.getColumnIndex("_CCMerchantRef"));
          my.CCUUID= cursor.getString(cursor.getColumnIndex("_CCUUID"));
          my.CCPOSEntry= cursor.getString(cursor.getColumnIndex("_CCPOSEntry"));
          my.CCPinStatement= cursor.getString(cursor.getColumnIndex("_CCPinStatement"));
          my.CCEMVAppLabel= cursor.getString(cursor.getColumnIndex("_CCEMVAppLabel"));
          my.CCEMVAID= cursor.getString(cursor.getColumnIndex("_CCEMVAID"));
          my.CCEMVTVR= cursor.getString(cursor.getColumnIndex("_CCEMVTVR"));
          my.CCEMVTSI= cursor.getString(cursor.getColumnIndex("_CCEMVTSI"));
          my.CCEMVTC= cursor.getString(cursor.getColumnIndex("_CCEMVTC"));

        return my;
      }

      /**
       * Returns every payment line for one document. The list is empty on no match and partial if
       * mapping a row fails.
       */
      public List<TempPayments> getTempPayments(String txtp, String docno, String CO, String Branch) {
          List<TempPayments> myList = new ArrayList<TempPayments>();
    	  try {
            if(database==null || !database.isOpen()) open();
            // Selection arguments bind in placeholder order (TXTP, co, branch, docno), not in
            // parameter order. Keep both lists in step when editing. String.valueOf turns a null
            // argument into the text "null", so it never matches a SQL NULL column.
            Cursor cursor = database.query("TempPayments", allTEMPPAYMENTS,
            		"_TXTP=? AND " +
            		"_co=? AND " +
            		"_branch=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)},
            		null, null, null);

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
            	TempPayments my = cursorToTempPayment(cursor);
            	myList.add(my);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return myList;
      }

      /**
       * Same as the four-key overload but also narrowed to one _PAYCODE.
       */
      public List<TempPayments> getTempPayments(String txtp,String paycode, String docno, String CO, String Branch) {
          List<TempPayments> myList = new ArrayList<TempPayments>();
    	  try {
            if(database==null || !database.isOpen()) open();
            Cursor cursor = database.query("TempPayments", allTEMPPAYMENTS,
            		"_TXTP=? AND " +
                            "_PAYCODE=? AND " +
            		"_co=? AND " +
            		"_branch=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(paycode), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)},
            		null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
            	TempPayments my = cursorToTempPayment(cursor);
            	myList.add(my);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return myList;
      }

      /**
       * Returns only the first matching row, or null when none matches. No ordering is given, so
       * with duplicates the row returned is not fixed.
       */
      public TempPayments getTempPayment(String txtp, String paycode, String docno, String tillno, String CO, String Branch) {
    	  TempPayments my = null;
    	  try {
            if(database==null || !database.isOpen()) open();
            Cursor cursor = database.query("TempPayments", allTEMPPAYMENTS,
            		"_TXTP=? AND " +
            		"_PAYCODE=? AND " +
            		"_tillno=? AND " +
            		"_co=? AND " +
            		"_branch=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(paycode), String.valueOf(tillno), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)},
            		null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
            	my = cursorToTempPayment(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return my;
      }

      /**
       * Unlike the other payment lookups this has no _branch filter. A voucher number recorded
       * under the same company in another branch can match, and only the first row is returned.
       */
      public TempPayments getVoucherPayment(String voucherno,String txtp, String paycode, String docno, String CO) {
    	  TempPayments my = null;
    	  try {
            if(database==null || !database.isOpen()) open();
            Cursor cursor = database.query("TempPayments", allTEMPPAYMENTS,
            		"_TXTP=? AND " +
            		"_PAYCODE=? AND " +
            		"_co=? AND " +
            		"_VOUCHERNO=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(paycode), String.valueOf(CO), String.valueOf(voucherno), String.valueOf(docno)},
            		null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
            	my = cursorToTempPayment(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return my;
      }
    /***************************************END TEMPORARY PAYMENTS CONTROLS***************************************/

    /***************************************TEMPORARY SERIALS CONTROLS***************************************/
      public void clearTempSerials() {
  	    try {
              if(database==null || !database.isOpen()) open();
              // A null where clause deletes every row in TempSerials, whatever the company, branch
              // or document.
              database.delete("TempSerials", null, null);
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    }

    /**
     * Matches on _recid only. True when any row has that id, regardless of the other fields of the
     * passed serial.
     */
    public boolean checkTempSerial(TempSerials my) {
        boolean res = false;
  	    try {
              if(database==null || !database.isOpen()) open();
              if (my != null) {
        	        Cursor cursor = database.query("TempSerials", allTEMPSerials, "_recid=" + my.RecID, null, null, null, null);
        	        if (cursor.getCount()>0) res = true;
          	      // make sure to close the cursor
        	        cursor.close();
  			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    	  return res;
      }

      /**
       * The passed RecID is never written, so _recid is left to the table itself. Returns true
       * only when insert gives a positive row id; a failed insert yields -1.
       */
      public boolean createTempSerial(TempSerials my) {
    	  boolean res = false;
  	    try {
              if(database==null || !database.isOpen()) open();
              if (my != null) {
  	            ContentValues values = new ContentValues();
	            values.put("_SerialNo", my.SerialNo);
	            values.put("_TXTP", my.TXTP);
	            values.put("_co", my.CO);
	            values.put("_branch", my.BRANCH);
	            values.put("_tillno", my.TILLNO);
	            values.put("_LINENO", my.LINENO);
	            values.put("_docno", my.DOCNO);
	            values.put("_LinkedSerialNo", my.LinkedSerialNo);
	            values.put("_STOCKCODE", my.STOCKCODE);
	            values.put("_LINKCODE", my.LINKCODE);
	            values.put("_TRANDATE", my.TRANDATE);
	            values.put("_ACCOUNT", my.ACCOUNT);

                long insertId = database.insert("TempSerials", null,values);
  	            if (insertId>0) res = true;
  			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    	  return res;
      }
      /**
       * Maps the current cursor row only; the caller moves the cursor.
       */
      private TempSerials cursorToTempSerial(Cursor cursor) {
    	  TempSerials my = new TempSerials();
  		  my.RecID= cursor.getInt(cursor.getColumnIndex("_recid"));
  		  my.SerialNo= cursor.getString(cursor.getColumnIndex("_SerialNo"));
    	  my.TXTP= cursor.getString(cursor.getColumnIndex("_TXTP"));
    	  my.CO= cursor.getString(cursor.getColumnIndex("_co"));
      	  my.BRANCH= cursor.getString(cursor.getColumnIndex("_branch"));
      	  my.TILLNO= cursor.getString(cursor.getColumnIndex("_tillno"));
    	  my.LINENO= cursor.getInt(cursor.getColumnIndex("_LINENO"));
      	  my.DOCNO= cursor.getString(cursor.getColumnIndex("_docno"));
    	  my.LinkedSerialNo= cursor.getString(cursor.getColumnIndex("_LinkedSerialNo"));
    	  my.STOCKCODE= cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
    	  my.LINKCODE= cursor.getString(cursor.getColumnIndex("_LINKCODE"));
    	  my.TRANDATE= cursor.getString(cursor.getColumnIndex("_TRANDATE"));
    	  my.ACCOUNT= cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
    	  return my;
      }
    /***************************************END TEMPORARY SERIALS CONTROLS***************************************/

    /***************************************DOC SERIALS CONTROLS***************************************/

      public boolean checkDOCSerial(TempSerials my) {
          boolean res = false;
    	  try {
            if(database==null || !database.isOpen()) open();
            if (my != null) {
      	        Cursor cursor = database.query("DOCSerials", allTEMPSerials, "_recid=" + my.RecID, null, null, null, null);
      	        if (cursor.getCount()>0) res = true;
        	      // make sure to close the cursor
      	        cursor.close();
			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
      	  }
    	  return res;
      }

      /**
       * Writes the same columns as createTempSerial, into DOCSerials instead. A serial copied from
       * TempSerials gets a new _recid here.
       */
      public boolean createDOCSerial(TempSerials my) {
    	  boolean res = false;
    	  try {
            if(database==null || !database.isOpen()) open();
            if (my != null) {
	            ContentValues values = new ContentValues();
	            values.put("_SerialNo", my.SerialNo);
	            values.put("_TXTP", my.TXTP);
	            values.put("_co", my.CO);
	            values.put("_branch", my.BRANCH);
	            values.put("_tillno", my.TILLNO);
	            values.put("_LINENO", my.LINENO);
	            values.put("_docno", my.DOCNO);
	            values.put("_LinkedSerialNo", my.LinkedSerialNo);
	            values.put("_STOCKCODE", my.STOCKCODE);
	            values.put("_LINKCODE", my.LINKCODE);
	            values.put("_TRANDATE", my.TRANDATE);
	            values.put("_ACCOUNT", my.ACCOUNT);
                long insertId = database.insert("DOCSerials", null,values);
	            if (insertId>0) res = true;
			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
      	  }
    	  return res;
      }

      /**
       * Arguments bind in placeholder order (TXTP, co, branch, docno), not in parameter order.
       */
      public List<TempSerials> getDOCSerials(String txtp, String docno, String CO, String Branch) {
          List<TempSerials> myList = new ArrayList<TempSerials>();
    	  try {
            if(database==null || !database.isOpen()) open();
            Cursor cursor = database.query("DOCSerials", allTEMPSerials,
            		"_TXTP=? AND " +
            		"_co=? AND " +
            		"_branch=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)},
            		null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
            	TempSerials my = cursorToTempSerial(cursor);
            	myList.add(my);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return myList;
      }

    /***************************************END DOC SERIALS CONTROLS***************************************/

    /***************************************DOC HEADERS CONTROLS***************************************/
      public boolean checkDOCHeader(DOCHeader my) {
          boolean res = false;
      	  try {
              if(database==null || !database.isOpen()) open();
              if (my != null) {
      	        Cursor cursor = database.query("DOCHeader", allDOCHeader, "_docno=? AND _TXTP=? AND _co=? AND _branch=? ",
      	        		new String[]{String.valueOf(my.DOCNO), String.valueOf(my.TXTP), String.valueOf(my.CO), String.valueOf(my.BRANCH)},
      	        		null, null, null);
      	        if (cursor.getCount()>0) res = true;
        	      // make sure to close the cursor
      	        cursor.close();
			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    	  return res;
      }
      /**
       * Deletes every DOCHeader row.
       */
      public void clearDOCHeaders() {
  	    try {
              if(database==null || !database.isOpen()) open();
              database.delete("DOCHeader", null, null);
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    }

      /**
       * Deletes by docno, co and branch without TXTP, so headers of every transaction type sharing
       * that number are removed. checkDOCHeader, by contrast, also keys on TXTP.
       */
      public void deleteDOCHeader(String docno, String CO, String Branch) {
    	    try {
                if(database==null || !database.isOpen()) open();
                database.delete("DOCHeader",
                		"_docno=? AND " +
                        "_co=? AND " +
                        "_branch=?",
                        new String[]{String.valueOf(docno), String.valueOf(CO), String.valueOf(Branch)});
      	  } catch (Exception ex) {
      		ex.printStackTrace();
    	  }
      }
    /***************************************END DOC HEADERS CONTROLS***************************************/

}
