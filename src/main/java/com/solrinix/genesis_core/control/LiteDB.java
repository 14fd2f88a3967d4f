package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.STKGRVHeader;

/**
 * Local SQLite access built on db_core. The String arrays are projection column lists, one per
 * table. Every GRV method below checks the database handle before use and reopens it if needed.
 */
public class LiteDB {
    private final String[] serverAccess = {"_recid", "_accessNO", "_co", "_branch", "_modcode", "_accessOption"};

    public final String[] allSVMTech = {"_recid", "COLUMN_TechCode", "COLUMN_TechName", "COLUMN_ShortName", "_co",
            "_branch", "_CellPhone", "COLUMN_EMailAddy", "COLUMN_GenesisUserCode"};

    public final String[] allAppProfiles = {"_recid", "_co", "_branch", "COLUMN_AppID", "_ACCOUNT", "COLUMN_CUSTID",
            "COLUMN_AppType", "COLUMN_SrvType", "COLUMN_CompanyName", "COLUMN_LocalSRV",
            "COLUMN_COM_DB_HOST", "COLUMN_COM_DB_PORT", "COLUMN_COM_DB_USER", "COLUMN_COM_DB_PWD", "COLUMN_COM_DB_NAME",
            "COLUMN_PRI_DB_HOST", "COLUMN_PRI_DB_PORT", "COLUMN_PRI_DB_USER", "COLUMN_PRI_DB_PWD", "COLUMN_PRI_DB_NAME",
            "COLUMN_SEC_DB_HOST", "COLUMN_SEC_DB_PORT", "COLUMN_SEC_DB_USER", "COLUMN_SEC_DB_PWD", "COLUMN_SEC_DB_NAME",
            "_DTODATE", "_DTOTIME", "_DTOUSER", "_DTOMACID"};

    public final String[] allStkDocHdr = {"_recid", "_docno", "_co", "_branch", "_TXTP", "COLUMN_REF", "_DETAILS",
            "COLUMN_FROM_BRANCH", "COLUMN_TO_BRANCH", "COLUMN_FROM_WH", "COLUMN_TO_WH", "COLUMN_TRANSDATE",
            "COLUMN_FROM_BRANCH_DESC", "COLUMN_TO_BRANCH_DESC", "COLUMN_FROM_WH_DESC", "COLUMN_TO_WH_DESC", "_SAPDOCNO",
            "COLUMN_PrintPrice", "COLUMN_PriceCat", "COLUMN_StockTake", "COLUMN_BaseTxTp", "COLUMN_BaseDoc",
            "COLUMN_AdjReason", "_BASEREF", "_AP", "_NOTES", "_STATUS"};

    public final String[] allStkDocDet = {"_recid", "_parent", "_docno", "_co", "_branch", "_TXTP", "_ONHAND", "_UNITS",
            "_WEIGHT", "_STOCKCODE", "_LINKCODE", "_STOCKTYPE", "_BARCODE", "_DESCRIPTION1", "_DESCRIPTION2", "_QUANTITY",
            "_COSTEXCL", "_COSTINCL", "_AVGCOSTEXCL", "_AVGCOSTINCL", "_VATRATE", "_SELLEXCL", "_SELLINCL", "COLUMN_EXCL",
            "COLUMN_INCL", "COLUMN_CAPTURE_QTY", "COLUMN_LineibtRebate", "COLUMN_ADJUST_TYPE", "COLUMN_CAPTURE_TYPE",
            "COLUMN_Virtualcard", "COLUMN_Onhand2", "_SQMBOX", "_CASES", "COLUMN_TileBatchTrack", "COLUMN_SizeItem",
            "_REBAMNT", "_RebAvgAmnt", "_PRICE", "_TileItem", "_VATCODE", "_STATUS"
           };

    private final String[] allTABLE_PROMO_CONTRACT_PRICE = {"_recid", "_co", "_branch", "_CPRNO", "_STOCKCODE",
            "_LINKCODE", "_DESCRIPTION1", "_FROMQTY", "_TOQTY", "_PRCODE", "_DISCOUNTPERC", "_PRICEINCL", "_PRICEEXCL",
            "_MAXQTY", "_FREESTOCKCODE", "_FREELINKCODE", "_FREEDESCRIPTION01", "_FREEQTY", "_FREEPER", "_LASTCOSTEXCL",
            "_AVGCOSTEXCL", "_BUYCOSTEXCL", "_REBAMNT", "_SALESQTY", "_SALESEXCL", "_PAGENO", "_SCALERANGE", "_MINBUY",
            "_SPOTNO", "_UNITS", "_VATCODE", "_LastCostIncl", "_AVGCOSTINCL", "_BUYCOSTINCL", "_SalesCostExcl",
            "_SalesVAT", "_SalesProfit", "_SalesIncl", "_SalesRebate", "_ProductionDate", "_DealRangeDays",
            "_LoyaltyPnts", "_PriceDiscount", "_VoucherDiscount", "_Scale", "_PriceRule", "COLUMN_CPRTYPE",
            "_DTODATE", "_DTOTIME", "_DTOUSER", "_DTOMACID"};

    private final String[] allVariants = {"_recid", "_STATUS", "_VARIANTPROMO", "_VARIANTCODE", "_FROMQTY", "_TOQTY",
            "COLUMN_PERQTY", "COLUMN_ORIGSELLEXCL", "COLUMN_ORIGSELLINCL", "_PRICEEXCL", "_PRICEINCL",
            "COLUMN_TOTAL_BUY_QTY"};

    private final String[] allVariantHDR = {"_recid", "_co", "_branch", "_STATUS", "_VARIANTPROMO",
            "COLUMN_DESCRIPTION", "COLUMN_VARPROMTYPE", "COLUMN_FROMDATE", "COLUMN_TODATE", "_DTODATE", "_DTOTIME",
            "_DTOUSER", "_DTOMACID"};

    private final String[] allComboHDR = {"_recid", "COLUMN_COMBONO", "_co", "_branch", "COLUMN_DESCRIPTION", "_STATUS",
            "COLUMN_FROMDATE", "COLUMN_TODATE", "_SELLEXCL", "_SELLINCL", "_COSTEXCL",
            "_COSTINCL", "COLUMN_DEFSELLEXCL", "COLUMN_DEFSELLINCL", "COLUMN_MAXCUST", "_DTODATE", "_DTOTIME",
            "_DTOUSER", "_DTOMACID"};

    private final String[] allCombos = {"_recid", "COLUMN_COMBONO", "_co", "_STATUS", "_branch", "_STOCKCODE",
            "_LINKCODE", "_VARIANTCODE", "COLUMN_DESCRIPTION", "_QUANTITY", "COLUMN_GRIDQTY",
            "_SELLEXCL", "_SELLINCL", "_COSTEXCL", "_COSTINCL", "COLUMN_TOTCOSTEXCL",
            "COLUMN_TOTCOSTINCL", "_TOTALEXCL", "_TOTALINCL", "COLUMN_DEFSELLEXCL", "COLUMN_DEFSELLINCL",
            "COLUMN_PERCOFTOTAL", "_DTODATE", "_DTOTIME", "_DTOUSER", "_DTOMACID"};

    private final String[] allTABLE_PROMO_CONTRACT_SUPPLIER = {"_recid", "_CPRNO", "_co", "_branch", "_ACCOUNT"
            , "_PRICECODE", "COLUMN_COSTPLUS", "COLUMN_COSTPLUSF", "COLUMN_SELLPLUS", "COLUMN_SELLMINUS",
            "COLUMN_ALLOWPROMO", "COLUMN_EXCLUDEACC", "COLUMN_EXCLUDETENDER", "COLUMN_SELLMINUSPROMO",
            "COLUMN_SELLPLUSPROMO", "_DISCOUNT", "COLUMN_FORCEPRICE", "_PriceRule",
            "COLUMN_CPRTYPE", "_DTODATE", "_DTOTIME", "_DTOUSER", "_DTOMACID"};

    private final String[] allVIPRewards = {"_recid", "COLUMN_REWARD_CODE", "_STOCKCODE", "_LINKCODE",
            "_DESCRIPTION1", "_FROMQTY", "_TOQTY", "COLUMN_POINTS"};

    private final String[] allUSER = {"_recid", "_usercode", "_usergroup", "_name", "_EMAIL", "_PHONE", "_STATUS",
            "_SUPERVISOR", "COLUMN_UserID", "COLUMN_DEFCO", "COLUMN_DEFBRANCH", "COLUMN_DEFSALESREP",
            "COLUMN_DEFACCOUNT", "COLUMN_DEFTILLNO", "COLUMN_SUPERCARDNO", "COLUMN_ProfitCalcCost",
            "COLUMN_AllowViewCost", "COLUMN_AllowViewProfit",
            "COLUMN_ALLOWCASH", "COLUMN_ALLOWCHEQUES", "COLUMN_ALLOWCREDITCARDS", "COLUMN_ALLOWVOUCHERS",
            "COLUMN_ALLOWTRANSFERS",
            "COLUMN_ALLOWTENDERTYPE1", "COLUMN_ALLOWTENDERTYPE2", "COLUMN_ALLOWTENDERTYPE3", "COLUMN_ALLOWTENDERTYPE4",
            "COLUMN_TENDERTYPE1", "COLUMN_TENDERTYPE2", "COLUMN_TENDERTYPE3", "COLUMN_TENDERTYPE4",
            "COLUMN_LIMITCASH", "COLUMN_LIMITCHEQUES", "COLUMN_LIMITCREDITCARDS", "COLUMN_LIMITVOUCHERS",
            "COLUMN_LIMITTRANSFERS",
            "COLUMN_LIMITTENDERTYPE1", "COLUMN_LIMITTENDERTYPE2", "COLUMN_LIMITTENDERTYPE3", "COLUMN_LIMITTENDERTYPE4",
            "COLUMN_DEFWH", "COLUMN_TENDERFORM1", "COLUMN_TENDERFORM2",
            "COLUMN_TENDERFORM3", "COLUMN_TENDERFORM4", "_DTO"};

    private final String[] allUSERGROUP = {"_recid", "_usergroup", "_name", "_GroupType", "_AllowSaleGroup",
            "_BlockSaleGroup", "COLUMN_ProfitCalcCost", "COLUMN_AllowViewCost",
            "COLUMN_AllowViewProfit", "COLUMN_ALLOWCASH", "COLUMN_ALLOWCHEQUES",
            "COLUMN_ALLOWCREDITCARDS", "COLUMN_ALLOWVOUCHERS", "COLUMN_ALLOWTRANSFERS",
            "COLUMN_ALLOWTENDERTYPE1", "COLUMN_ALLOWTENDERTYPE2", "COLUMN_ALLOWTENDERTYPE3", "COLUMN_ALLOWTENDERTYPE4",
            "COLUMN_TENDERTYPE1", "COLUMN_TENDERTYPE2", "COLUMN_TENDERTYPE3", "COLUMN_TENDERTYPE4",
            "COLUMN_LIMITCASH", "COLUMN_LIMITCHEQUES", "COLUMN_LIMITCREDITCARDS", "COLUMN_LIMITVOUCHERS",
            "COLUMN_LIMITTRANSFERS", "COLUMN_LIMITTENDERTYPE1", "COLUMN_LIMITTENDERTYPE2", "COLUMN_LIMITTENDERTYPE3",
            "COLUMN_LIMITTENDERTYPE4", "COLUMN_DEFWH", "COLUMN_TENDERFORM1", "COLUMN_TENDERFORM2",
            "COLUMN_TENDERFORM3", "COLUMN_TENDERFORM4", "_DTO"};

    private SQLiteDatabase database;
    private db_core dbHelper;
    Context context;

    /**
     * If db_core construction throws, the exception is only printed and dbHelper stays null.
     * open() then leaves database null, and every later query fails inside its own try block.
     */
    public LiteDB(Context mHCtx) {
        try {
            this.dbHelper = new db_core(mHCtx);
            this.context = mHCtx;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Ends a transaction held by this thread, closes the helper and reopens a writable database.
    public void open() {
        try {
            // A thread that holds the lock is inside a transaction, so it is ended first. On
            // Android, ending a transaction not marked successful rolls it back. Any unfinished
            // work on this thread is therefore discarded by a reopen.
            if(database != null && database.isOpen() && database.isDbLockedByCurrentThread())
                database.endTransaction();

            // The helper is closed before a new handle is requested, so the old connection is not
            // left open next to the new one.
            if (dbHelper != null)
                dbHelper.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Cleared so that a failed getWritableDatabase below leaves null rather than the handle
        // just closed.
        database =null;

        try {
            if (dbHelper != null) {
                database = dbHelper.getWritableDatabase();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Failures are swallowed. The database field is not cleared, but the guards in the GRV methods
     * reopen whenever the handle reports it is not open.
     */
    public void close() {
        try {
            dbHelper.close();
        } catch (Exception ignored) {

        }
    }

    /**
     * Deletes by _recid alone, not by the co/branch/TXTP/GRVno key used elsewhere. Matching no row
     * is silent. A null header throws inside the try and is only printed.
     */
    public  void deleteGRV(STKGRVHeader my){
        try{
            // Reopens when there is no handle, the handle is closed, or this thread holds the
            // lock. The last case ends any open transaction on this thread.
            if (database==null || (database != null && !database.isOpen()) || database.isDbLockedByCurrentThread())
                open();

            database.delete("STK_GRV_HEAD", "_recid=? ", new String[]{String.valueOf(my.RecID)});

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Reports whether a header with the same co, branch, TXTP and GRVno exists. Returns false for
     * a null header and also when the query throws, so an error looks the same as "not found".
     */
    private boolean checkGRV( STKGRVHeader my) {
        boolean res = false;

        if (my != null) {
            try {

                if (database==null || (database != null && !database.isOpen()) || database.isDbLockedByCurrentThread())
                    open();

                // Only the row count is read. The key here must match the WHERE clause in
                // updateGRV, or the existence test and the update will disagree.
                Cursor cursor = database.query("STK_GRV_HEAD",
                        allGRV,    "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=?  ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch),
                                String.valueOf(my.TXTP), String.valueOf(my.GRVno)},
                        null, null, null);

                // Any count above zero counts as a match, including several rows sharing one key.
                if (cursor.getCount() > 0) {
                    res = true;
                }

                cursor.close();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }
    /**
     * Inserts a header row with no duplicate check; updateGRV checks for an existing key before
     * calling this. Returns true only when the insert reports a new row id.
     */
    private boolean createGRV(STKGRVHeader my) {
        boolean res = false;

        if(my!=null){
            try
            {
                if (database==null || (database != null && !database.isOpen()) || database.isDbLockedByCurrentThread())
                    open();

                // This column list mirrors the one in updateGRV. A column added or renamed in one
                // place must be changed in the other, or insert and update will write different
                // fields.
                ContentValues values = new ContentValues();
                values.put("_docno", my.DocNo);
                values.put("_GRVNO", my.GRVno);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_DOCDate", my.DOCDate);
                values.put("_ACCOUNT", my.Account);
                values.put("_SUBACCOUNT", my.SUBAccount);
                values.put("_TXTP", my.TXTP);
                values.put("_DOCTYPE", my.DOCTYPE);

                values.put("_DOCREFERENCE", my.DOCREFERENCE);
                values.put("_DOCTOTALINCL", my.DOCTOTALINCL);
                values.put("_DOCTOTALEXCL", my.DOCTOTALEXCL);
                values.put("_DOCTAX", my.DOCTAX);
                values.put("_GRVTOTALEXCL", my.GRVTOTALEXCL);
                values.put("_GRVTOTALINCL", my.GRVTOTALINCL);
                values.put("_GRVTAX", my.GRVTAX);
                values.put("_GRVDISCOUNT", my.GRVDISCOUNT);
                values.put("_Rate", my.RATE);
                values.put("_INVTOTA", my.INVTOTAL);
                values.put("_INVTAX", my.INVTAX);
                values.put("_GRVTallyExcl", my.GRVTallyExcl);
                values.put("_GRVTallyIncl", my.GRVTallyIncl);
                values.put("GRVReturnsExcl", my.GRVReturnsExcl);
                values.put( "COLUMN_GRVReturnsVAT", my.GRVReturnsVAT);
                values.put("COLUMN_Tonnage", my.Tonnage);
                values.put("COLUMN_TonnageRebExcl", my.TonnageRebExcl);
                values.put("COLUMN_TonnageRebIncl", my.TonnageRebIncl);
                values.put("COLUMN_InterCO", my.InterCO);
                values.put( "COLUMN_FreeStockGRV", my.FreeStockGRV);
                values.put("_InUse", my.InUse);
                values.put("_VERSION", my.VERSION);
                values.put( "COLUMN_INVDATE", my.INVDATE);
                values.put("COLUMN_DUEDATE", my.DUEDATE);
                values.put("COLUMN_POSTDATE", my.POSTDATE);
                values.put("_SAPDOCNO", my.SAPDOCNO);
                values.put("COLUMN_AUTHMACID", my.AUTHMACID);
                values.put("COLUMN_AUTHTIME", my.AUTHTIME);
                values.put("COLUMN_AUTHDATE", my.AUTHDATE);

                values.put("COLUMN_AUTHUSER", my.AUTHUSER);
                values.put( "COLUMN_CREATEMACID", my.CREATEMACID);
                values.put( "COLUMN_CREATEUSER", my.CREATEUSER);
                values.put( "COLUMN_CREATETIME", my.CREATETIME);
                values.put("COLUMN_CREATEDATE", my.CREATEDATE);
                values.put("COLUMN_GRVSTATUS", my.GRVSTATUS);
                values.put( "COLUMN_TRUCKREGNO", my.TRUCKREGNO);
                values.put( "COLUMN_DRIVER", my.DRIVER);
                values.put( "_WH", my.WH);
                values.put( "COLUMN_CURRENCY", my.CURRENCY);
                values.put( "COLUMN_TAXINDICATOR", my.TAXINDICATOR);
                values.put("COLUMN_CREDITORPOST", my.CREDITORPOST);
                values.put( "COLUMN_GRVDATE", my.GRVDATE);
                values.put("_ORDERNO", my.ORDERNO);
                values.put( "_DETAILLINES", my.DETAILLINES);
                values.put( "_AP", my.AP);
                values.put("_STATUS", my.Status);
                values.put("_DTO", my.DTO);

                // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a rejected
                // row comes back as false here rather than through the catch.
                long id = database.insert("STK_GRV_HEAD", null, values);
                if (id > 0 ) {
                    res = true;
                }

            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return res;

    }
    /**
     * Upsert by the co/branch/TXTP/GRVno key. An existing match is overwritten in every listed
     * column, otherwise a new row is inserted. Returns true if at least one row changed or the
     * insert succeeded, and false for a null header or any caught error.
     */
    public boolean updateGRV(STKGRVHeader my) {
        boolean res = false;

        if(my!=null){
            try
            {
                if (database==null || (database != null && !database.isOpen()) || database.isDbLockedByCurrentThread())
                    open();

                // checkGRV runs its own open guard and catches its own errors. A query failure
                // therefore sends this method down the insert path.
                boolean hasvalue = checkGRV(my);
                if(hasvalue) {
                    ContentValues values = new ContentValues();
                    values.put("_docno", my.DocNo);
                    values.put("_GRVNO", my.GRVno);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_DOCDate", my.DOCDate);
                    values.put("_ACCOUNT", my.Account);
                    values.put("_SUBACCOUNT", my.SUBAccount);
                    values.put("_TXTP", my.TXTP);
                    values.put("_DOCTYPE", my.DOCTYPE);

                    values.put("_DOCREFERENCE", my.DOCREFERENCE);
                    values.put("_DOCTOTALINCL", my.DOCTOTALINCL);
                    values.put("_DOCTOTALEXCL", my.DOCTOTALEXCL);
                    values.put("_DOCTAX", my.DOCTAX);
                    values.put("_GRVTOTALEXCL", my.GRVTOTALEXCL);
                    values.put("_GRVTOTALINCL", my.GRVTOTALINCL);
                    values.put("_GRVTAX", my.GRVTAX);
                    values.put("_GRVDISCOUNT", my.GRVDISCOUNT);
                    values.put("_Rate", my.RATE);
                    values.put("_INVTOTA", my.INVTOTAL);
                    values.put("_INVTAX", my.INVTAX);
                    values.put("_GRVTallyExcl", my.GRVTallyExcl);
                    values.put("_GRVTallyIncl", my.GRVTallyIncl);
                    values.put("GRVReturnsExcl", my.GRVReturnsExcl);
                    values.put("COLUMN_GRVReturnsVAT", my.GRVReturnsVAT);
                    values.put("COLUMN_Tonnage", my.Tonnage);
                    values.put("COLUMN_TonnageRebExcl", my.TonnageRebExcl);
                    values.put("COLUMN_TonnageRebIncl", my.TonnageRebIncl);
                    values.put("COLUMN_InterCO", my.InterCO);
                    values.put("COLUMN_FreeStockGRV", my.FreeStockGRV);
                    values.put("_InUse", my.InUse);
                    values.put("_VERSION", my.VERSION);
                    values.put("COLUMN_INVDATE", my.INVDATE);
                    values.put("COLUMN_DUEDATE", my.DUEDATE);
                    values.put("COLUMN_POSTDATE", my.POSTDATE);
                    values.put("_SAPDOCNO", my.SAPDOCNO);
                    values.put("COLUMN_AUTHMACID", my.AUTHMACID);
                    values.put("COLUMN_AUTHTIME", my.AUTHTIME);
                    values.put("COLUMN_AUTHDATE", my.AUTHDATE);

                    values.put("COLUMN_AUTHUSER", my.AUTHUSER);
                    values.put("COLUMN_CREATEMACID", my.CREATEMACID);
                    values.put("COLUMN_CREATEUSER", my.CREATEUSER);
                    values.put("COLUMN_CREATETIME", my.CREATETIME);
                    values.put("COLUMN_CREATEDATE", my.CREATEDATE);
                    values.put("COLUMN_GRVSTATUS", my.GRVSTATUS);
                    values.put("COLUMN_TRUCKREGNO", my.TRUCKREGNO);
                    values.put("COLUMN_DRIVER", my.DRIVER);
                    values.put("_WH", my.WH);
                    values.put("COLUMN_CURRENCY", my.CURRENCY);
                    values.put("COLUMN_TAXINDICATOR", my.TAXINDICATOR);
                    values.put("COLUMN_CREDITORPOST", my.CREDITORPOST);
                    values.put("COLUMN_GRVDATE", my.GRVDATE);
                    values.put("_ORDERNO", my.ORDERNO);
                    values.put("_DETAILLINES", my.DETAILLINES);
                    values.put("_AP", my.AP);
                    values.put("_STATUS", my.Status);
                    values.put("_DTO", my.DTO);

                    // All rows matching the key are overwritten, and the returned count is the
                    // number changed. A zero count, such as a row removed after the check, leaves
                    // the result false without falling back to insert.
                    long id = database.update("STK_GRV_HEAD", values,
                            "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=?  ",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.Branch),
                                    String.valueOf(my.TXTP), String.valueOf(my.GRVno)});
                    if (id > 0) {
                        res = true;
                    }
                }
                else
                    res = createGRV( my);

            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return res;

    }

}
