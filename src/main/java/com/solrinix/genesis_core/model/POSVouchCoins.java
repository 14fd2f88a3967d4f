/*
 * Holds one coin entry of a voucher. The five key fields and Description are final, and the
 * constructor sets them empty. CoinValue, CoinCount and CoinTotal stay mutable and start at 0.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class POSVouchCoins implements Serializable, Cloneable
{
	public final String CO;

	public final String VoucherBranch;

	public final String VoucherNo;

	public final String VoucherType;

	public final String CoinCode;

	public final String Description;
	/**
	 * Nothing in this class derives CoinTotal from CoinValue and CoinCount, so each is set
	 * separately.
	 */
	public float CoinValue;
	public float CoinCount;
	public float CoinTotal;

	public POSVouchCoins() {
		this.CO = "";
		this.VoucherBranch = "";
		this.VoucherNo = "";
		this.VoucherType = "";
		this.CoinCode = "";
		this.Description = "";
		CoinValue = 0;
		CoinCount = 0;
		CoinTotal = 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		POSVouchCoins that = (POSVouchCoins) o;
		// Description and the three amounts are left out, so entries with the same voucher and
		// CoinCode compare equal whatever their counts.
		return Objects.equals(CO, that.CO) &&
				Objects.equals(VoucherBranch, that.VoucherBranch) &&
				Objects.equals(VoucherNo, that.VoucherNo) &&
				Objects.equals(VoucherType, that.VoucherType) &&
				Objects.equals(CoinCode, that.CoinCode);
	}

	@Override
	public int hashCode() {
		// Hashes the same five fields that equals compares, in the same order.
		int result = CO.hashCode();
		result = 31 * result + VoucherBranch.hashCode();
		result = 31 * result + VoucherNo.hashCode();
		result = 31 * result + VoucherType.hashCode();
		result = 31 * result + CoinCode.hashCode();
		return result;
	}

	@Override
	public String toString() {
		// Always the empty string, whatever the field values.
		return "";
	}
}
