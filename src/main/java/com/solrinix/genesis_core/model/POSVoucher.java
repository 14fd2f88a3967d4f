package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * Voucher row. Identity covers company, branch, number, type, both dates, TXTP, STATUS and IDNO,
 * not just the voucher number.
 */
public class POSVoucher implements Serializable, Cloneable
{
	// POS_VOUCHER  Table
	public int RecID;

	public String CO = ""; 							//"Company Code";
	public String VOUCHERBRANCH = ""; 				//"Branch as per Document Created";
	public String VOUCHERNO = ""; 					//"Voucher No";
	public String VOUCHERTYPE = ""; 				//"Voucher Type";
	public String DATECREATED = ""; 				//"Voucher Created";
	public String VOUCHEREXPDATE = "";				//"Voucher Expiry Date";
	public String VOUCHERTXTP = "";
	public String STATUS = "";						//"Voucher Status";
	public int BufferPeriod;						//"Voucher Buffer Period";
	public String DOCTXTP = "";						//"Document Type";
	public String DOCNO = "";						//"Document No";
	public String TILLNO = "";						//"Till No";
	public String ACCOUNT = "";						//"Customer Account";
	public String NAME = "";						//"Name";
	public String ADDRESS1 = "";					//"Address1";
	public String ADDRESS2 = "";					//"Address2";
	public String ADDRESS3 = "";					//"Address3";
	public String ADDRESS4 = "";					//"Address4";
	public String PHONE = "";						//"Telephone No";
	public String IDNO = "";						//"ID No";
	public String DESCRIPTION = "";					//"Voucher Line Description";
	/**
	 * Amounts are floats, not decimals.
	 */
	public float AMOUNT;							//"Voucher Value";
	public int CashUpNo;            	   			// Cash-up No
	public String PAIDDATE = "";					//"Date Paid";
	public String PAIDTILLNO = "";		   			//"Till Paid At";
	public String PAIDTXTP = "";		   			//"Payment Document Type";
	public String PAIDDOCNO = "";		   			//"Payment Document No";
	public String CASHED = "";			   			//"Voucher Cashed";
	/**
	 * Base and target fields each hold an amount, branch and number that point to another voucher.
	 */
	public float BASEVOUCHERAMNT;                   //"Basevoucher Amount";
	public String BASEBRANCH = "";	                //"Basevoucher Branch";
	public String BASEVOUCHERNO = "";               //"Basevoucher No";
	public float TARGETVOUCHERAMNT;                 //"Targetvoucher Amount";
	public String TARGETBRANCH = "";               	//"Targetvoucher Branch";
	public String TARGETVOUCHERNO = "";             //"Targetvoucher No";
	public float HANDLINGFEE;                       //"Returnvoucher Handling Fee";
	public float VAT;                               //"Handling Fee VAT";
	public String DTODATE = "";			   			//"System Generated Date";
	public String DTOTIME = "";			   			//"System Generated Time";
	public String DTOUSER = "";			   			//"System Generated User";
	public String DTOMACID = "";		   			//"System Generated Mac ID";
	public int OrderNo;				   				//"Auto-Generated Internal No";
	public String VOUCHERKEY = "";		   			//"Security Key";
	public String PENSIONNO = "";					// Pension Number
	public String EXTERNALNO = "";					// Project/State/Gov Job No.
	public String RetnCounterNo = "";				// Return Counter No
	public String OrigInvoiceNo = "";				// Original Invoice No for Returns
	public String PickupDate = "";             		// Voucher Pickup Date
	public String PickupTime = "";             		// Voucher Pickup Time
	public String PickupTill = "";             		// Voucher Pickup Till
	public String EmptiesVerified = "";             // Empties Verified at Pickup
	public String ReferenceNo = "";                 // External Reference No

    // Constructor
	public POSVoucher() {}

	/**
	 * Changing STATUS or any other compared field alters equality and hash. Remove a voucher from
	 * a hash-based set or map before such a change and re-add it after. String.equals needs these
	 * fields non-null. They default to "".
	 */
	@Override
	public boolean equals(Object o) 
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		POSVoucher that = (POSVoucher) o;
		return CO.equals(that.CO) &&
				VOUCHERBRANCH.equals(that.VOUCHERBRANCH) &&
				VOUCHERNO.equals(that.VOUCHERNO) &&
				VOUCHERTYPE.equals(that.VOUCHERTYPE) &&
				DATECREATED.equals(that.DATECREATED) &&
				VOUCHEREXPDATE.equals(that.VOUCHEREXPDATE) &&
				VOUCHERTXTP.equals(that.VOUCHERTXTP) &&
				STATUS.equals(that.STATUS) &&
				IDNO.equals(that.IDNO);
	}

	@Override
	public int hashCode() {
		int result = CO.hashCode();
		result = 31 * result + VOUCHERBRANCH.hashCode();
		result = 31 * result + VOUCHERNO.hashCode();
		result = 31 * result + VOUCHERTYPE.hashCode();
		result = 31 * result + DATECREATED.hashCode();
		result = 31 * result + VOUCHEREXPDATE.hashCode();
		result = 31 * result + VOUCHERTXTP.hashCode();
		result = 31 * result + STATUS.hashCode();
		result = 31 * result + IDNO.hashCode();
		return result;
	}

	/**
	 * Display text is the voucher line description.
	 */
	@Override
	public String toString() {
		return DESCRIPTION;
	}
}
