package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCDetails;

public class LiteDB {
    private SQLiteDatabase database;
    /**
     * Upsert for one order line, matched on the seven-column natural key rather than the record
     * id. Returns true only if a row was updated or the insert path reported success. A null
     * argument does nothing and returns false.
     */
    public boolean updateORDDetail_Content(DOCDetails my) {
        boolean res = false;
        try {
            // Opens the connection lazily, so callers need not open it first. This also reopens it
            // if it was closed elsewhere.
            if (database == null || !database.isOpen()) open();
            if (my != null) {
                // When this check is false, the line is inserted through createORDDetail instead
                // of updated.
                if (checkORDDetail_Content(my)) {
                    // Every column is written, including the seven used as the match key. Because
                    // they are rewritten with the same values they were matched on, the key of the
                    // matched row is left unchanged here.
                    ContentValues data = new ContentValues();
                    data.put("_AP", my.AP);
                    data.put("_tillno", my.TILLNO);
                    data.put("_co", my.CO);
                    data.put("_branch", my.BRANCH);
                    data.put("_TXTP", my.TXTP);
                    data.put("_docno", my.DOCNO);
                    data.put("_ACCOUNT", my.ACCOUNT);
                    data.put("_TRANDATE", my.TRANDATE);
                    data.put("_STOCKCODE", my.STOCKCODE);
                    data.put("_LINKCODE", my.LINKCODE);
                    data.put("_LINENO", my.LINENO);
                    data.put("_DESCRIPTION1", my.DESCRIPTION1);
                    data.put("_DESCRIPTION2", my.DESCRIPTION2);
                    data.put("_QUANTITY", my.QUANTITY);
                    data.put("_PRICE", my.PRICE);
                    data.put("_PRICEEXCL", my.PRICEEXCL);
                    data.put("_PRICEINCL", my.PRICEINCL);
                    data.put("_DISCOUNTTYPE", my.DISCOUNTTYPE);
                    data.put("_DISCOUNTVALUE", my.DISCOUNTVALUE);
                    data.put("_LINEDISCOUNT", my.LINEDISCOUNT);
                    data.put("_LINEVAT", my.LINEVAT);
                    data.put("_LINETOTAL", my.LINETOTAL);
                    data.put("_LINETOTALEXCL", my.LINETOTALEXCL);
                    data.put("_LINETOTALINCL", my.LINETOTALINCL);
                    data.put("_LINKQTY", my.LINKQTY);
                    data.put("_VATCODE", my.VATCODE);
                    data.put("_VATRATE", my.VATRATE);
                    data.put("_VATINDICATOR", my.VATINDICATOR);
                    data.put("_COSTEXCL", my.COSTEXCL);
                    data.put("_COSTINCL", my.COSTINCL);
                    data.put("_TOTALCOSTEXCL", my.TOTALCOSTEXCL);
                    data.put("_TOTALCOSTINCL", my.TOTALCOSTINCL);
                    data.put("_PROFIT", my.PROFIT);
                    data.put("_WH", my.WH);
                    data.put("_SALESREP", my.SALESREP);
                    data.put("_DEPT", my.DEPT);
                    data.put("_SUBDEPT", my.SUBDEPT);
                    data.put("_UNITS", my.UNITS);
                    data.put("_WEIGHT", my.WEIGHT);
                    data.put("_STOCKTYPE", my.STOCKTYPE);
                    data.put("_TEXT1", my.TEXT1);
                    data.put("_TEXT2", my.TEXT2);
                    data.put("_PRICECODE", my.PRICECODE);
                    data.put("_PROMOTION", my.PROMOTION);
                    data.put("_PROMOTIONTYPE", my.PROMOTIONTYPE);
                    data.put("_PROMOTIONCODE", my.PROMOTIONCODE);
                    data.put("_AUTHORISECODE", my.AUTHORISECODE);
                    data.put("_PACKSIZE", my.PACKSIZE);
                    data.put("_SERIALTRACK", my.SERIALTRACK);
                    data.put("_SERIALCOUNT", my.SERIALCOUNT);
                    data.put("_OLDPRICE", my.OLDPRICE);
                    data.put("_SQMBOX", my.SQMBOX);
                    data.put("_TILESIZE", my.TILESIZE);
                    data.put("_TILEGRADE", my.TILEGRADE);
                    data.put("_NOOFBOX", my.NOOFBOX);
                    data.put("_CASES", my.CASES);
                    data.put("_PALETTES", my.PALETTES);
                    data.put("_DISPATCHQTY", my.DISPATCHQTY);
                    data.put("_DISPATCHRETURNS", my.DISPATCHRETURNS);
                    data.put("_DISPATCHBALANCE", my.DISPATCHBALANCE);
                    data.put("_STATUS", my.STATUS);
                    data.put("_BASETYPE", my.BASETYPE);
                    data.put("_BASEREF", my.BASEREF);
                    data.put("_BASELINE", my.BASELINE);
                    data.put("_REBAMNT", my.REBAMNT);
                    data.put("_FREELINEIND", my.FREELINEIND);
                    data.put("_CREDITNOTEREASON", my.CREDITNOTEREASON);
                    data.put("_BARCODE", my.BARCODE);
                    data.put("_EODDATE", my.EODDATE);
                    data.put("_SUPERVISOR", my.SUPERVISOR);
                    data.put("_SAPDOCNO", my.SAPDOCNO);
                    data.put("_QTYINVOICE", my.QTYINVOICE);
                    data.put("_QTYRETURNED", my.QTYRETURNED);
                    data.put("_QTYBALANCE", my.QTYBALANCE);
                    data.put("_BASEDOCAMNT", my.BASEDOCAMNT);
                    data.put("_BASEDOCBAL", my.BASEDOCBAL);
                    data.put("_BASEPAYAMNT", my.BASEPAYAMNT);
                    data.put("_BASEPAYDISC", my.BASEPAYDISC);
                    data.put("_DIMENSIONS", my.DIMENSIONS);
                    data.put("_DRCR", my.DRCR);
                    data.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
                    data.put("_FINALTOTAL", my.FINALTOTAL);
                    data.put("_MANPROFIT", my.MANPROFIT);
                    data.put("_MANDISCOUNT", my.MANDISCOUNT);
                    data.put("_MANVAT", my.MANVAT);
                    data.put("_MANTOTAL", my.MANTOTAL);
                    data.put("_ONHAND", my.ONHAND);
                    data.put("_AVGWEEKSALE", my.AVGWEEKSALE);
                    // Column names switch from upper case to mixed case from this point on. Each
                    // entry must match the schema spelling exactly.
                    data.put("_AVGCOSTEXCL", my.AvgCostExcl);
                    data.put("_AVGCOSTINCL", my.AvgCostIncl);
                    data.put("_Supervisor2", my.Supervisor2);
                    data.put("_RebAvgAmnt", my.RebAvgAmnt);
                    data.put("_Variant", my.Variant);
                    data.put("_SourceBranch", my.SourceBranch);
                    data.put("_BasePrice", my.BasePrice);
                    data.put("_BasePriceCode", my.BasePriceCode);
                    data.put("_PriceChange", my.PriceChange);
                    data.put("_SaleGroup", my.SaleGroup);
                    data.put("_ManQty", my.ManQty);
                    data.put("_ManPrice", my.ManPrice);
                    data.put("_DispatchBranch", my.DispatchBranch);
                    data.put("_DispatchBox", my.DispatchBox);
                    data.put("_LoyaltyPnts", my.LoyaltyPnts);
                    data.put("_SplitCode", my.SplitCode);
                    data.put("_SplitQty", my.SplitQty);
                    data.put("_SplitUnits", my.SplitUnits);
                    data.put("_SplitPriceExcl", my.SplitPriceExcl);
                    data.put("_SplitPriceIncl", my.SplitPriceIncl);
                    data.put("_PickQty", my.PickQty);
                    data.put("_PickBox", my.PickBox);

                    // The key values are passed as bound arguments, each turned into a string. If
                    // several rows share all seven values, every one of them is overwritten with
                    // the same data.
                    long h = database.update("ORDDetails",
                            data, "_co=?"
                                    + " AND _branch=?"
                                    + " AND _TXTP=?"
                                    + " AND _docno=?"
                                    + " AND _STOCKCODE=?"
                                    + " AND _LINKCODE=?"
                                    + " AND _LINENO=? ",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH),
                                    String.valueOf(my.TXTP), String.valueOf(my.DOCNO),
                                    String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE),
                                    String.valueOf(my.LINENO)});
                    // The update returns the number of affected rows. Zero means the check passed
                    // but nothing matched, and that case returns false with no insert attempted.
                    if (h > 0) {
                        res = true;
                    }
                } else {
                    // On this branch the result is the insert's result, not an update count.
                    res = createORDDetail(my);
                }
            }
        } catch (Exception ex) {
            // Any failure, including one from open(), is only printed. The method then returns
            // false, so callers cannot tell an error apart from a row that was not found.
            ex.printStackTrace();
        }
        return res;
    }
    /**
     * Same upsert as updateORDDetail_Content, but the row is located by my.recID instead of the
     * natural key.
     */
    public boolean updateORDDetail(DOCDetails my){
        boolean res = false;
        try{
            // Lazy open, the same as in the content variant.
            if (database == null || !database.isOpen()) {
                open();
            }
            if (my != null) {
                // This is a different existence check from the one the content variant uses. Which
                // rows count as present depends on which method is called.
                if (checkORDDetail(my)) {
                    // The seven natural-key columns are written here too. Since the row is found
                    // by record id, an update through this method can change a line's company,
                    // branch, document, stock code, link code or line number.
                    ContentValues data = new ContentValues();
                    data.put("_AP", my.AP);
                    data.put("_tillno", my.TILLNO);
                    data.put("_co", my.CO);
                    data.put("_branch", my.BRANCH);
                    data.put("_TXTP", my.TXTP);
                    data.put("_docno", my.DOCNO);
                    data.put("_ACCOUNT", my.ACCOUNT);
                    data.put("_TRANDATE", my.TRANDATE);
                    data.put("_STOCKCODE", my.STOCKCODE);
                    data.put("_LINKCODE", my.LINKCODE);
                    data.put("_LINENO", my.LINENO);
                    data.put("_DESCRIPTION1", my.DESCRIPTION1);
                    data.put("_DESCRIPTION2", my.DESCRIPTION2);
                    data.put("_QUANTITY", my.QUANTITY);
                    data.put("_PRICE", my.PRICE);
                    data.put("_PRICEEXCL", my.PRICEEXCL);
                    data.put("_PRICEINCL", my.PRICEINCL);
                    data.put("_DISCOUNTTYPE", my.DISCOUNTTYPE);
                    data.put("_DISCOUNTVALUE", my.DISCOUNTVALUE);
                    data.put("_LINEDISCOUNT", my.LINEDISCOUNT);
                    data.put("_LINEVAT", my.LINEVAT);
                    data.put("_LINETOTAL", my.LINETOTAL);
                    data.put("_LINETOTALEXCL", my.LINETOTALEXCL);
                    data.put("_LINETOTALINCL", my.LINETOTALINCL);
                    data.put("_LINKQTY", my.LINKQTY);
                    data.put("_VATCODE", my.VATCODE);
                    data.put("_VATRATE", my.VATRATE);
                    data.put("_VATINDICATOR", my.VATINDICATOR);
                    data.put("_COSTEXCL", my.COSTEXCL);
                    data.put("_COSTINCL", my.COSTINCL);
                    data.put("_TOTALCOSTEXCL", my.TOTALCOSTEXCL);
                    data.put("_TOTALCOSTINCL", my.TOTALCOSTINCL);
                    data.put("_PROFIT", my.PROFIT);
                    data.put("_WH", my.WH);
                    data.put("_SALESREP", my.SALESREP);
                    data.put("_DEPT", my.DEPT);
                    data.put("_SUBDEPT", my.SUBDEPT);
                    data.put("_UNITS", my.UNITS);
                    data.put("_WEIGHT", my.WEIGHT);
                    data.put("_STOCKTYPE", my.STOCKTYPE);
                    data.put("_TEXT1", my.TEXT1);
                    data.put("_TEXT2", my.TEXT2);
                    data.put("_PRICECODE", my.PRICECODE);
                    data.put("_PROMOTION", my.PROMOTION);
                    data.put("_PROMOTIONTYPE", my.PROMOTIONTYPE);
                    data.put("_PROMOTIONCODE", my.PROMOTIONCODE);
                    data.put("_AUTHORISECODE", my.AUTHORISECODE);
                    data.put("_PACKSIZE", my.PACKSIZE);
                    data.put("_SERIALTRACK", my.SERIALTRACK);
                    data.put("_SERIALCOUNT", my.SERIALCOUNT);
                    data.put("_OLDPRICE", my.OLDPRICE);
                    data.put("_SQMBOX", my.SQMBOX);
                    data.put("_TILESIZE", my.TILESIZE);
                    data.put("_TILEGRADE", my.TILEGRADE);
                    data.put("_NOOFBOX", my.NOOFBOX);
                    data.put("_CASES", my.CASES);
                    data.put("_PALETTES", my.PALETTES);
                    data.put("_DISPATCHQTY", my.DISPATCHQTY);
                    data.put("_DISPATCHRETURNS", my.DISPATCHRETURNS);
                    data.put("_DISPATCHBALANCE", my.DISPATCHBALANCE);
                    data.put("_STATUS", my.STATUS);
                    data.put("_BASETYPE", my.BASETYPE);
                    data.put("_BASEREF", my.BASEREF);
                    data.put("_BASELINE", my.BASELINE);
                    data.put("_REBAMNT", my.REBAMNT);
                    data.put("_FREELINEIND", my.FREELINEIND);
                    data.put("_CREDITNOTEREASON", my.CREDITNOTEREASON);
                    data.put("_BARCODE", my.BARCODE);
                    data.put("_EODDATE", my.EODDATE);
                    data.put("_SUPERVISOR", my.SUPERVISOR);
                    data.put("_SAPDOCNO", my.SAPDOCNO);
                    data.put("_QTYINVOICE", my.QTYINVOICE);
                    data.put("_QTYRETURNED", my.QTYRETURNED);
                    data.put("_QTYBALANCE", my.QTYBALANCE);
                    data.put("_BASEDOCAMNT", my.BASEDOCAMNT);
                    data.put("_BASEDOCBAL", my.BASEDOCBAL);
                    data.put("_BASEPAYAMNT", my.BASEPAYAMNT);
                    data.put("_BASEPAYDISC", my.BASEPAYDISC);
                    data.put("_DIMENSIONS", my.DIMENSIONS);
                    data.put("_DRCR", my.DRCR);
                    data.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
                    data.put("_FINALTOTAL", my.FINALTOTAL);
                    data.put("_MANPROFIT", my.MANPROFIT);
                    data.put("_MANDISCOUNT", my.MANDISCOUNT);
                    data.put("_MANVAT", my.MANVAT);
                    data.put("_MANTOTAL", my.MANTOTAL);
                    data.put("_ONHAND", my.ONHAND);
                    data.put("_AVGWEEKSALE", my.AVGWEEKSALE);
                    data.put("_AVGCOSTEXCL", my.AvgCostExcl);
                    data.put("_AVGCOSTINCL", my.AvgCostIncl);
                    data.put("_Supervisor2", my.Supervisor2);
                    data.put("_RebAvgAmnt", my.RebAvgAmnt);
                    data.put("_Variant", my.Variant);
                    data.put("_SourceBranch", my.SourceBranch);
                    data.put("_BasePrice", my.BasePrice);
                    data.put("_BasePriceCode", my.BasePriceCode);
                    data.put("_PriceChange", my.PriceChange);
                    data.put("_SaleGroup", my.SaleGroup);
                    data.put("_ManQty", my.ManQty);
                    data.put("_ManPrice", my.ManPrice);
                    data.put("_DispatchBranch", my.DispatchBranch);
                    data.put("_DispatchBox", my.DispatchBox);
                    data.put("_LoyaltyPnts", my.LoyaltyPnts);
                    data.put("_SplitCode", my.SplitCode);
                    data.put("_SplitQty", my.SplitQty);
                    data.put("_SplitUnits", my.SplitUnits);
                    data.put("_SplitPriceExcl", my.SplitPriceExcl);
                    data.put("_SplitPriceIncl", my.SplitPriceIncl);
                    data.put("_PickQty", my.PickQty);
                    // _recid is never put into data, so the record id is never modified by this
                    // update.
                    data.put("_PickBox", my.PickBox);

                    // The record id is concatenated into the where clause and no bound arguments
                    // are used. A recID matching no row gives zero affected rows.
                    long h = database.update("ORDDetails", data, "_recid=" + my.recID+" ",
                            null);
                    // As in the content variant, false here means no row had the given record id,
                    // even though the check said it existed.
                    if (h > 0) {
                        res = true;
                    }
                }else{
                    // The insert takes place only when the check fails, never when the update
                    // touches zero rows.
                    res = createORDDetail(my);
                }
            }
        }catch (Exception ex){
            // Errors are printed and swallowed, and false is returned.
            ex.printStackTrace();
        }
        return res;
    }
}
