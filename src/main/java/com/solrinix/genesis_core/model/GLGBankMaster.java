/*
 * Immutable bank entry whose final fields the only constructor sets empty; equality and hash use
 * CO and BankCode, not BankName.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class GLGBankMaster implements Serializable
{
	public final String CO;

	public final String BankCode;

	public final String BankName;

	public GLGBankMaster() {
		this.CO = "";
		this.BankCode = "";
		this.BankName = "";
	}

	@Override
	public String toString() {
		// For example, BankCode "01" and BankName "Main" give "01 - Main".
		return BankCode+" - "+BankName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GLGBankMaster that = (GLGBankMaster) o;
		return CO.equals(that.CO) && BankCode.equals(that.BankCode);
	}

	@Override
	public int hashCode() {
		int result = CO.hashCode();
		result = 31 * result + BankCode.hashCode();
		return result;
	}

}
