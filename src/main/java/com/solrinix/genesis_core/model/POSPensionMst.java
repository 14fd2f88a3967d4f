/*
 * Holds a record whose key fields are final and set empty by the only constructor; Telephone and
 * Account remain mutable. Equality and hash use CO, Branch, IDNo and CardNo.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class POSPensionMst implements Serializable, Cloneable
{
	public int RecID;

	public final String CO;

	public final String Branch;

	public final String IDNo;

	public final String CardNo;

	public final String Name;

	public String Telephone;
	public String Account;

	public POSPensionMst() {
		this.CO = "";
		this.Branch = "";
		this.IDNo = "";
		this.CardNo = "";
		this.Name = "";
		Telephone = "";
		Account = "";
	}
	@Override
	public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			POSPensionMst that = (POSPensionMst) o;
			// Name is final but not compared, so records differing only in Name are equal.
			return CO.equals(that.CO) &&
					Branch.equals(that.Branch) &&
					IDNo.equals(that.IDNo) &&
					CardNo.equals(that.CardNo);
	}

	@Override
	public int hashCode() {
		// Folds the four compared fields in the same order with multiplier 31.
		int result = CO.hashCode();
		result = 31 * result + Branch.hashCode();
		result = 31 * result + IDNo.hashCode();
		result = 31 * result + CardNo.hashCode();
		return result;
	}

	/**
	 * Returns a fixed "-" for every instance.
	 */
	@Override
	public String toString() { return "-"; }
}
