/*
 * Holds a link record whose key fields CO, GLAccNo and GLSubAccNo are final and set only by the
 * constructor. DrCr, AmountType, ItemGroup and ParamNo stay mutable and do not affect equality.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;
import java.util.Objects;

public class GLGTxTpLinks implements Serializable, Cloneable
{
	public int recID;

	public final String CO;
	public String DrCr;
	public String AmountType;

	public String ItemGroup;

	public String ParamNo;

	public final int GLAccNo;

	public final int GLSubAccNo;

	public GLGTxTpLinks() {
		this.CO = "";
		this.DrCr = "";
		this.AmountType = "";
		// ItemGroup is the only field that starts non-empty, as "DEFAULT".
		this.ItemGroup = "DEFAULT";
		this.ParamNo = "";
		this.GLAccNo = 0;
		this.GLSubAccNo = 0;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GLGTxTpLinks that = (GLGTxTpLinks) o;
		return GLAccNo == that.GLAccNo &&
				GLSubAccNo == that.GLSubAccNo &&
				Objects.equals(CO, that.CO);
	}

	@Override
	public int hashCode() {
		// The int fields are added in directly, e.g. a CO hash h with GLAccNo 5 and GLSubAccNo 2
		// gives 961*h+157.
		int result = CO.hashCode();
		result = 31 * result + GLAccNo;
		result = 31 * result + GLSubAccNo;
		return result;
	}
}
