/*
 * Cashier entry keyed by CO, Branch and EmplNo, shown by its Name through toString.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class POSCashier implements Serializable, Cloneable
{
	public String CO;

	public String Branch;

	public String EmplNo;
	public String Name;

	/**
	 * Fields start null, and equals and hashCode call methods on CO, Branch and EmplNo, so those
	 * three must be set first.
	 */
	public POSCashier() {}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		POSCashier that = (POSCashier) o;
		return CO.equals(that.CO) &&
				Branch.equals(that.Branch) &&
				EmplNo.equals(that.EmplNo);
	}

	@Override
	public int hashCode() {
		int result = CO.hashCode();
		result = 31 * result + Branch.hashCode();
		result = 31 * result + EmplNo.hashCode();
		return result;
	}

	@Override
	public String toString() { return Name;	}
}
