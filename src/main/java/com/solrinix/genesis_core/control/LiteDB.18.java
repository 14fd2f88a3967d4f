package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.DOCDetails;
import java.util.List;

// Writes order detail records into the local database, one record or a list of records in a transaction.
public class LiteDB {

  /**
   * Shared by both insert methods. It is reopened through open() whenever it is null or closed, so
   * callers need not open it first.
   */
  private SQLiteDatabase database;

    /**
     * Inserts one record into ORDDetails and returns true only when SQLite reports a new row id. A
     * null record, a failed insert or any exception all give false. Exceptions are printed, not
     * rethrown.
     */
    public boolean createORDDetail(DOCDetails my){
        boolean res = false;
        try {

            // The connection is checked before the null check on the record, so even a null record
            // can cause open() to run.
            if(database == null || !database.isOpen()){
                open();
            }
            // A null record is skipped without touching the table, leaving res false.
            if(my != null) {

                // Each key must name a column of ORDDetails. SQLite column names are
                // case-insensitive, so mixed-case keys such as "_tillno" and "_TXTP" still match.
                // The list method repeats this same mapping, so a column added or renamed here
                // must be changed there too.
                ContentValues values = new ContentValues();
                values.put("_AP", my.AP);
                values.put("_tillno", my.TILLNO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_TXTP", my.TXTP);
                values.put("_docno", my.DOCNO);
                values.put("_ACCOUNT", my.ACCOUNT);
                values.put("_TRANDATE", my.TRANDATE);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_LINENO", my.LINENO);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_DESCRIPTION2", my.DESCRIPTION2);
                values.put("_QUANTITY", my.QUANTITY);
                values.put("_PRICE", my.PRICE);
                values.put("_PRICEEXCL", my.PRICEEXCL);
                values.put("_PRICEINCL", my.PRICEINCL);
                values.put("_DISCOUNTTYPE", my.DISCOUNTTYPE);
                values.put("_DISCOUNTVALUE", my.DISCOUNTVALUE);
                values.put("_LINEDISCOUNT", my.LINEDISCOUNT);
                values.put("_LINEVAT", my.LINEVAT);
                values.put("_LINETOTAL", my.LINETOTAL);
                values.put("_LINETOTALEXCL", my.LINETOTALEXCL);
                values.put("_LINETOTALINCL", my.LINETOTALINCL);
                values.put("_LINKQTY", my.LINKQTY);
                values.put("_VATCODE", my.VATCODE);
                values.put("_VATRATE", my.VATRATE);
                values.put("_VATINDICATOR", my.VATINDICATOR);
                values.put("_COSTEXCL", my.COSTEXCL);
                values.put("_COSTINCL", my.COSTINCL);
                values.put("_TOTALCOSTEXCL", my.TOTALCOSTEXCL);
                values.put("_TOTALCOSTINCL", my.TOTALCOSTINCL);
                values.put("_PROFIT", my.PROFIT);
                values.put("_WH", my.WH);
                values.put("_SALESREP", my.SALESREP);
                values.put("_DEPT", my.DEPT);
                values.put("_SUBDEPT", my.SUBDEPT);
                values.put("_UNITS", my.UNITS);
                values.put("_WEIGHT", my.WEIGHT);
                values.put("_STOCKTYPE", my.STOCKTYPE);
                values.put("_TEXT1", my.TEXT1);
                values.put("_TEXT2", my.TEXT2);
                values.put("_PRICECODE", my.PRICECODE);
                values.put("_PROMOTION", my.PROMOTION);
                values.put("_PROMOTIONTYPE", my.PROMOTIONTYPE);
                values.put("_PROMOTIONCODE", my.PROMOTIONCODE);
                values.put("_AUTHORISECODE", my.AUTHORISECODE);
                values.put("_PACKSIZE", my.PACKSIZE);
                values.put("_SERIALTRACK", my.SERIALTRACK);
                values.put("_SERIALCOUNT", my.SERIALCOUNT);
                values.put("_OLDPRICE", my.OLDPRICE);
                values.put("_SQMBOX", my.SQMBOX);
                values.put("_TILESIZE", my.TILESIZE);
                values.put("_TILEGRADE", my.TILEGRADE);
                values.put("_NOOFBOX", my.NOOFBOX);
                values.put("_CASES", my.CASES);
                values.put("_PALETTES", my.PALETTES);
                values.put("_DISPATCHQTY", my.DISPATCHQTY);
                values.put("_DISPATCHRETURNS", my.DISPATCHRETURNS);
                values.put("_DISPATCHBALANCE", my.DISPATCHBALANCE);
                values.put("_STATUS", my.STATUS);
                values.put("_BASETYPE", my.BASETYPE);
                values.put("_BASEREF", my.BASEREF);
                values.put("_BASELINE", my.BASELINE);
                values.put("_REBAMNT", my.REBAMNT);
                values.put("_FREELINEIND", my.FREELINEIND);
                values.put("_CREDITNOTEREASON", my.CREDITNOTEREASON);
                values.put("_BARCODE", my.BARCODE);
                values.put("_EODDATE", my.EODDATE);
                values.put("_SUPERVISOR", my.SUPERVISOR);
                values.put("_SAPDOCNO", my.SAPDOCNO);
                values.put("_QTYINVOICE", my.QTYINVOICE);
                values.put("_QTYRETURNED", my.QTYRETURNED);
                values.put("_QTYBALANCE", my.QTYBALANCE);
                values.put("_BASEDOCAMNT", my.BASEDOCAMNT);
                values.put("_BASEDOCBAL", my.BASEDOCBAL);
                values.put("_BASEPAYAMNT", my.BASEPAYAMNT);
                values.put("_BASEPAYDISC", my.BASEPAYDISC);
                values.put("_DIMENSIONS", my.DIMENSIONS);
                values.put("_DRCR", my.DRCR);
                values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
                values.put("_FINALTOTAL", my.FINALTOTAL);
                values.put("_MANPROFIT", my.MANPROFIT);
                values.put("_MANDISCOUNT", my.MANDISCOUNT);
                values.put("_MANVAT", my.MANVAT);
                values.put("_MANTOTAL", my.MANTOTAL);
                values.put("_ONHAND", my.ONHAND);
                values.put("_AVGWEEKSALE", my.AVGWEEKSALE);
                // Mixed-case fields feed upper-case column names here. The key spelling follows
                // the table, not the field.
                values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                values.put("_AVGCOSTINCL", my.AvgCostIncl);
                values.put("_Supervisor2", my.Supervisor2);
                values.put("_RebAvgAmnt", my.RebAvgAmnt);
                values.put("_Variant", my.Variant);
                values.put("_SourceBranch", my.SourceBranch);
                values.put("_BasePrice", my.BasePrice);
                values.put("_BasePriceCode", my.BasePriceCode);
                values.put("_PriceChange", my.PriceChange);
                values.put("_SaleGroup", my.SaleGroup);
                values.put("_ManQty", my.ManQty);
                values.put("_ManPrice", my.ManPrice);
                values.put("_DispatchBranch", my.DispatchBranch);
                values.put("_DispatchBox", my.DispatchBox);
                values.put("_LoyaltyPnts", my.LoyaltyPnts);
                values.put("_SplitCode", my.SplitCode);
                values.put("_SplitQty", my.SplitQty);
                values.put("_SplitUnits", my.SplitUnits);
                values.put("_SplitPriceExcl", my.SplitPriceExcl);
                values.put("_SplitPriceIncl", my.SplitPriceIncl);
                values.put("_PickQty", my.PickQty);
                values.put("_PickBox", my.PickBox);

                // The nullColumnHack is null. That is only acceptable because values always holds
                // every column and is never empty.
                long insertId = database.insert("ORDDetails", null,
                        values);

                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
                // Failures inside insert are reported this way rather than thrown.
                if (insertId > 0) {
                    res = true;
                }
            }
        }catch (Exception ex){
            // The caller only sees the false result, and the stack trace goes to the log.
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts every record of the list inside one transaction, so the rows are committed together
     * rather than one commit per row. It returns nothing, so the caller cannot tell how many rows
     * were written.
     */
    public void createORDDetail(List<DOCDetails> list){
        try {

            if(database == null || !database.isOpen()){
                open();
            }
            // Every insert below joins this transaction. Nothing is visible to other readers until
            // endTransaction commits it.
            database.beginTransaction();
            // An empty list begins and commits an empty transaction, writing nothing.
            for(DOCDetails my : list)
            {
                // A new ContentValues is built per record, so no value from one record carries
                // over into the next.
                ContentValues values = new ContentValues();

                values.put("_AP", my.AP);
                values.put("_tillno", my.TILLNO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_TXTP", my.TXTP);
                values.put("_docno", my.DOCNO);
                values.put("_ACCOUNT", my.ACCOUNT);
                values.put("_TRANDATE", my.TRANDATE);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_LINENO", my.LINENO);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_DESCRIPTION2", my.DESCRIPTION2);
                values.put("_QUANTITY", my.QUANTITY);
                values.put("_PRICE", my.PRICE);
                values.put("_PRICEEXCL", my.PRICEEXCL);
                values.put("_PRICEINCL", my.PRICEINCL);
                values.put("_DISCOUNTTYPE", my.DISCOUNTTYPE);
                values.put("_DISCOUNTVALUE", my.DISCOUNTVALUE);
                values.put("_LINEDISCOUNT", my.LINEDISCOUNT);
                values.put("_LINEVAT", my.LINEVAT);
                values.put("_LINETOTAL", my.LINETOTAL);
                values.put("_LINETOTALEXCL", my.LINETOTALEXCL);
                values.put("_LINETOTALINCL", my.LINETOTALINCL);
                values.put("_LINKQTY", my.LINKQTY);
                values.put("_VATCODE", my.VATCODE);
                values.put("_VATRATE", my.VATRATE);
                values.put("_VATINDICATOR", my.VATINDICATOR);
                values.put("_COSTEXCL", my.COSTEXCL);
                values.put("_COSTINCL", my.COSTINCL);
                values.put("_TOTALCOSTEXCL", my.TOTALCOSTEXCL);
                values.put("_TOTALCOSTINCL", my.TOTALCOSTINCL);
                values.put("_PROFIT", my.PROFIT);
                values.put("_WH", my.WH);
                values.put("_SALESREP", my.SALESREP);
                values.put("_DEPT", my.DEPT);
                values.put("_SUBDEPT", my.SUBDEPT);
                values.put("_UNITS", my.UNITS);
                values.put("_WEIGHT", my.WEIGHT);
                values.put("_STOCKTYPE", my.STOCKTYPE);
                values.put("_TEXT1", my.TEXT1);
                values.put("_TEXT2", my.TEXT2);
                values.put("_PRICECODE", my.PRICECODE);
                values.put("_PROMOTION", my.PROMOTION);
                values.put("_PROMOTIONTYPE", my.PROMOTIONTYPE);
                values.put("_PROMOTIONCODE", my.PROMOTIONCODE);
                values.put("_AUTHORISECODE", my.AUTHORISECODE);
                values.put("_PACKSIZE", my.PACKSIZE);
                values.put("_SERIALTRACK", my.SERIALTRACK);
                values.put("_SERIALCOUNT", my.SERIALCOUNT);
                values.put("_OLDPRICE", my.OLDPRICE);
                values.put("_SQMBOX", my.SQMBOX);
                values.put("_TILESIZE", my.TILESIZE);
                values.put("_TILEGRADE", my.TILEGRADE);
                values.put("_NOOFBOX", my.NOOFBOX);
                values.put("_CASES", my.CASES);
                values.put("_PALETTES", my.PALETTES);
                values.put("_DISPATCHQTY", my.DISPATCHQTY);
                values.put("_DISPATCHRETURNS", my.DISPATCHRETURNS);
                values.put("_DISPATCHBALANCE", my.DISPATCHBALANCE);
                values.put("_STATUS", my.STATUS);
                values.put("_BASETYPE", my.BASETYPE);
                values.put("_BASEREF", my.BASEREF);
                values.put("_BASELINE", my.BASELINE);
                values.put("_REBAMNT", my.REBAMNT);
                values.put("_FREELINEIND", my.FREELINEIND);
                values.put("_CREDITNOTEREASON", my.CREDITNOTEREASON);
                values.put("_BARCODE", my.BARCODE);
                values.put("_EODDATE", my.EODDATE);
                values.put("_SUPERVISOR", my.SUPERVISOR);
                values.put("_SAPDOCNO", my.SAPDOCNO);
                values.put("_QTYINVOICE", my.QTYINVOICE);
                values.put("_QTYRETURNED", my.QTYRETURNED);
                values.put("_QTYBALANCE", my.QTYBALANCE);
                values.put("_BASEDOCAMNT", my.BASEDOCAMNT);
                values.put("_BASEDOCBAL", my.BASEDOCBAL);
                values.put("_BASEPAYAMNT", my.BASEPAYAMNT);
                values.put("_BASEPAYDISC", my.BASEPAYDISC);
                values.put("_DIMENSIONS", my.DIMENSIONS);
                values.put("_DRCR", my.DRCR);
                values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
                values.put("_FINALTOTAL", my.FINALTOTAL);
                values.put("_MANPROFIT", my.MANPROFIT);
                values.put("_MANDISCOUNT", my.MANDISCOUNT);
                values.put("_MANVAT", my.MANVAT);
                values.put("_MANTOTAL", my.MANTOTAL);
                values.put("_ONHAND", my.ONHAND);
                values.put("_AVGWEEKSALE", my.AVGWEEKSALE);
                values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                values.put("_AVGCOSTINCL", my.AvgCostIncl);
                values.put("_Supervisor2", my.Supervisor2);
                values.put("_RebAvgAmnt", my.RebAvgAmnt);
                values.put("_Variant", my.Variant);
                values.put("_SourceBranch", my.SourceBranch);
                values.put("_BasePrice", my.BasePrice);
                values.put("_BasePriceCode", my.BasePriceCode);
                values.put("_PriceChange", my.PriceChange);
                values.put("_SaleGroup", my.SaleGroup);
                values.put("_ManQty", my.ManQty);
                values.put("_ManPrice", my.ManPrice);
                values.put("_DispatchBranch", my.DispatchBranch);
                values.put("_DispatchBox", my.DispatchBox);
                values.put("_LoyaltyPnts", my.LoyaltyPnts);
                values.put("_SplitCode", my.SplitCode);
                values.put("_SplitQty", my.SplitQty);
                values.put("_SplitUnits", my.SplitUnits);
                values.put("_SplitPriceExcl", my.SplitPriceExcl);
                values.put("_SplitPriceIncl", my.SplitPriceIncl);
                values.put("_PickQty", my.PickQty);
                values.put("_PickBox", my.PickBox);

                // The row id is ignored. Since insert reports a failed row as -1 rather than
                // throwing, one bad row does not stop the loop, and the remaining rows are still
                // committed.
                database.insert("ORDDetails", null, values);
            }
            // Marking the transaction successful before ending it is what makes endTransaction
            // commit. Without this call, endTransaction rolls back every insert of the batch.
            database.setTransactionSuccessful();
            database.endTransaction();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
