/*
 * Holds one grid row as mutable public fields, with strings starting empty and numbers at 0.00F.
 * Ordering compares only PriceIncl, so sorting puts the lowest PriceIncl first. equals and
 * hashCode are not overridden, so equality stays by identity.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class PriceGrid implements Serializable, Cloneable, Comparable<PriceGrid>
{
	// PRICEGRID  Table
	public String Prty = "";
	public String Description = "";
	public float PriceExcl = 0.00F;
	public float PriceIncl = 0.00F;
	public float FromQty = 0.00F;
	public float ToQty = 0.00F;
	public float MinBuy = 0.00F;
	public String DebDeal = "";
	public String PromoCode = "";
	public String PriceCode = "";
	public String ValidFrom = "";
	public String ValidTo = "";
	public float DiscP = 0.00F;
	public float DiscV = 0.00F;
	public float MaxDiscP = 0.00F;
	public float MaxDiscV = 0.00F;
	public String FreeStCode = "";
	public String FreeLCode = "";
	public String FreeDescr = "";
	public float FreeQty = 0.00F;
	public float FreePer = 0.00F;
	public String PromoNo = "";
	public String BranchPrice = "";
	public float Max_Cust = 0.00F;
	public float SaleQty = 0.00F;
	public String FromTime = "";
	public String ToTime = "";
	public String Code = "";
	public String DealDate = "";
	public String DealTime = "";
	public String DealUser = "";
	public float Effective_Price_Excl = 0.00F;
	public String Scale_Contract = "";

    @Override
    public int compareTo(PriceGrid u) 
    {
        // Float.compare orders numerically, with -0.0 before 0.0 and NaN after every number, e.g.
        // 9.99 against 12.50 gives a negative result. Rows with equal PriceIncl give 0, so
        // List.sort keeps their existing order.
        return Float.compare(PriceIncl, u.PriceIncl);
    }
}
