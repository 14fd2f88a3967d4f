package com.solrinix.genesis_core.control;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.solrinix.genesis_core.model.STKGRVHeader;
import com.solrinix.genesis_core.model.RunHistory;
import com.solrinix.genesis_core.model.STKGrvDetl;
import java.util.ArrayList;
import java.util.List;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.STKTakeHead;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.solrinix.genesis_core.model.STKTakeCounts;
import android.util.SparseArray;
import com.solrinix.genesis_core.model.STKAltBarcodes;
import com.solrinix.genesis_core.model.TakeStockFile;
import com.solrinix.genesis_core.model.StkMaster;
import com.solrinix.genesis_core.model.SYSWH;
import com.solrinix.genesis_core.model.SysCardDevice;
import com.solrinix.genesis_core.model.SysTender;
import com.solrinix.genesis_core.model.SysAccess;
import com.solrinix.genesis_core.model.SysParameter;
import com.solrinix.genesis_core.model.SysSalesRep;
import com.solrinix.genesis_core.model.SysTax;
import com.solrinix.genesis_core.model.SysNumbers;
import com.solrinix.genesis_core.model.SysTxTp;
import com.solrinix.genesis_core.model.TempPayments;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.TempSerials;
import com.solrinix.genesis_core.model.DOCDetails;
import com.solrinix.genesis_core.model.SysCompany;
import com.solrinix.genesis_core.model.PUROrdDet;
import com.solrinix.genesis_core.model.SysBranch;
import com.solrinix.genesis_core.model.PURORDHeader;
import com.solrinix.genesis_core.model.SVMTechMaster;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.STKDocHead;
import com.solrinix.genesis_core.model.STKDocDetail;
import com.solrinix.genesis_core.model.DEBDISPDET;
import com.solrinix.genesis_core.model.DEBDISPHDR;
import com.solrinix.genesis_core.model.STKCprDet;
import com.solrinix.genesis_core.model.PROMO_COMBO_HDR;
import com.solrinix.genesis_core.model.PROMO_VARIANT_HDR;
import com.solrinix.genesis_core.model.PROMO_VARIANT_PRICE;
import com.solrinix.genesis_core.model.PROMO_COMBO_PRICE;
import com.solrinix.genesis_core.model.PROMO_CONTRACT_SUPPLIER;
import com.solrinix.genesis_core.model.POSVIPRewardDet;
import com.solrinix.genesis_core.model.SysUser;
import com.solrinix.genesis_core.model.SysUserGroup;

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

	/**
	 * Data access for the STK_GRV_HEAD, STK_GRV_DET and RUN_HISTORY tables over one SQLiteDatabase
	 * handle. Every method opens the handle through open() when needed and never closes it. Errors are
	 * printed and swallowed, so callers get null, false or an empty list instead of an exception.
	 */

    /*
    * GRV Methods [START]
    * */

    private final String[] allGRV = {"_recid", "_docno", "_GRVNO", "_co", "_branch", "_DOCDate", "_ACCOUNT",
            "_SUBACCOUNT", "_TXTP", "_DOCTYPE", "_DOCREFERENCE", "_DOCTOTALINCL", "_DOCTOTALEXCL", "_DOCTAX",
            "_GRVTOTALEXCL", "_GRVTOTALINCL", "_GRVTAX", "_GRVDISCOUNT", "_Rate", "_INVTOTA", "_INVTAX",
            "_GRVTallyExcl", "_GRVTallyIncl", "GRVReturnsExcl", "COLUMN_GRVReturnsVAT", "COLUMN_Tonnage",
            "COLUMN_TonnageRebExcl", "COLUMN_TonnageRebIncl", "COLUMN_InterCO", "COLUMN_FreeStockGRV", "_InUse",
            "_VERSION", "COLUMN_INVDATE", "COLUMN_DUEDATE", "COLUMN_POSTDATE", "_SAPDOCNO", "COLUMN_AUTHMACID",
            "COLUMN_AUTHTIME", "COLUMN_AUTHDATE", "COLUMN_AUTHUSER", "COLUMN_CREATEMACID", "COLUMN_CREATEUSER",
            "COLUMN_CREATETIME", "COLUMN_CREATEDATE", "COLUMN_GRVSTATUS", "COLUMN_TRUCKREGNO", "COLUMN_DRIVER", "_WH",
            "COLUMN_CURRENCY", "COLUMN_TAXINDICATOR", "COLUMN_CREDITORPOST", "COLUMN_GRVDATE", "_ORDERNO",
            "_DETAILLINES", "_AP", "_STATUS", "_DTO"};

    //MAP A CURSOR ROW TO A GRV HEADER
    private STKGRVHeader cursorToGRV(Cursor cursor) {
        STKGRVHeader my = new STKGRVHeader();
        // Every column name here must be in the projection passed to the query and spelled as the
        // table stores it, prefixes included. getColumnIndex returns -1 for a name the cursor
        // lacks.
        my.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.DocNo = cursor.getString(cursor.getColumnIndex("_docno"));
        my.GRVno = cursor.getString(cursor.getColumnIndex("_GRVNO"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        my.DOCDate = cursor.getString(cursor.getColumnIndex("_DOCDate"));
        my.Account = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        my.SUBAccount = cursor.getString(cursor.getColumnIndex("_SUBACCOUNT"));
        my.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        my.DOCTYPE = cursor.getString(cursor.getColumnIndex("_DOCTYPE"));
        my.DOCREFERENCE = cursor.getString(cursor.getColumnIndex("_DOCREFERENCE"));

        // Amounts are read as float, which keeps about seven significant digits; for example,
        // 123456.78 comes back as 123456.78125.
        my.DOCTOTALINCL = cursor.getFloat(cursor.getColumnIndex("_DOCTOTALINCL"));
        my.DOCTOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_DOCTOTALEXCL"));
        my.DOCTAX = cursor.getFloat(cursor.getColumnIndex("_DOCTAX"));

        my.GRVTOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_GRVTOTALEXCL"));
        my.GRVTOTALINCL = cursor.getFloat(cursor.getColumnIndex("_GRVTOTALINCL"));
        my.GRVTAX = cursor.getFloat(cursor.getColumnIndex("_GRVTAX"));
        my.GRVDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_GRVDISCOUNT"));
        my.RATE = cursor.getFloat(cursor.getColumnIndex("_Rate"));
        // Field INVTOTAL is filled from column "_INVTOTA"; the two names must stay in step with
        // the table.
        my.INVTOTAL = cursor.getFloat(cursor.getColumnIndex("_INVTOTA"));
        my.INVTAX = cursor.getFloat(cursor.getColumnIndex("_INVTAX"));

        my.GRVTallyExcl = cursor.getFloat(cursor.getColumnIndex("_GRVTallyExcl"));
        my.GRVTallyIncl = cursor.getFloat(cursor.getColumnIndex("_GRVTallyIncl"));
        // These columns use no prefix or a "COLUMN_" prefix, unlike the "_" names above, and must
        // match the table exactly as written.
        my.GRVReturnsExcl = cursor.getFloat(cursor.getColumnIndex("GRVReturnsExcl"));
        my.GRVReturnsVAT = cursor.getFloat(cursor.getColumnIndex("COLUMN_GRVReturnsVAT"));
        my.Tonnage = cursor.getFloat(cursor.getColumnIndex("COLUMN_Tonnage"));
        my.TonnageRebExcl = cursor.getFloat(cursor.getColumnIndex("COLUMN_TonnageRebExcl"));
        my.TonnageRebIncl = cursor.getFloat(cursor.getColumnIndex("COLUMN_TonnageRebIncl"));

        my.InterCO = cursor.getString(cursor.getColumnIndex("COLUMN_InterCO"));
        my.FreeStockGRV = cursor.getString(cursor.getColumnIndex("COLUMN_FreeStockGRV"));
        my.InUse = cursor.getString(cursor.getColumnIndex("_InUse"));
        my.VERSION = cursor.getString(cursor.getColumnIndex("_VERSION"));
        my.INVDATE = cursor.getString(cursor.getColumnIndex("COLUMN_INVDATE"));
        my.DUEDATE = cursor.getString(cursor.getColumnIndex("COLUMN_DUEDATE"));
        my.POSTDATE = cursor.getString(cursor.getColumnIndex("COLUMN_POSTDATE"));

        my.SAPDOCNO = cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));
        my.AUTHMACID = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHMACID"));
        my.AUTHTIME = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHTIME"));
        my.AUTHDATE = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHDATE"));
        my.AUTHUSER = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHUSER"));
        my.CREATEMACID = cursor.getString(cursor.getColumnIndex("COLUMN_CREATEMACID"));
        my.CREATEUSER = cursor.getString(cursor.getColumnIndex("COLUMN_CREATEUSER"));
        my.CREATETIME = cursor.getString(cursor.getColumnIndex("COLUMN_CREATETIME"));
        my.CREATEDATE = cursor.getString(cursor.getColumnIndex("COLUMN_CREATEDATE"));
        my.GRVSTATUS = cursor.getString(cursor.getColumnIndex("COLUMN_GRVSTATUS"));
        my.TRUCKREGNO = cursor.getString(cursor.getColumnIndex("COLUMN_TRUCKREGNO"));
        my.DRIVER = cursor.getString(cursor.getColumnIndex("COLUMN_DRIVER"));
        my.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        my.CURRENCY = cursor.getString(cursor.getColumnIndex("COLUMN_CURRENCY"));
        my.TAXINDICATOR = cursor.getString(cursor.getColumnIndex("COLUMN_TAXINDICATOR"));
        my.CREDITORPOST = cursor.getString(cursor.getColumnIndex("COLUMN_CREDITORPOST"));
        my.GRVDATE = cursor.getString(cursor.getColumnIndex("COLUMN_GRVDATE"));

        my.ORDERNO = cursor.getInt(cursor.getColumnIndex("_ORDERNO"));
        my.DETAILLINES = cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));

        my.AP = cursor.getInt(cursor.getColumnIndex("_AP"));
        my.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));

        my.DTO = cursor.getString(cursor.getColumnIndex("_DTO"));
        return my;
    }

    //GET GRV HEADER (USING PRIMARY KEY)
    public STKGRVHeader getGRV(int RecID) {
        STKGRVHeader list = null;
        try {
            // Reopens when the handle is missing, closed or locked by the current thread. The same
            // test guards every method except the batch insert.
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            // RecID is an int, so the concatenated clause can only hold digits and an optional
            // leading minus.
            String WhereClause = "_recid='" + RecID + "' ";
            Cursor cursor = database.query("STK_GRV_HEAD", allGRV, WhereClause, null, null, null, "_recid ASC");
            cursor.moveToFirst();
            // Only the first row is used; any further matches are ignored and null is returned
            // when there are none.
            if (!cursor.isAfterLast()) {
                list = cursorToGRV(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            // A null result means either that no row matched or that the query failed.
            ex.printStackTrace();
        }
        return list;
    }

    //GET GRV HEADER ( USING PRIMARY KEY DIFFERENT FORMAT)
    public STKGRVHeader getGRV(String CO, String Branch, String txtp, String grvno) {
        STKGRVHeader list = null;
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=?";
            // String.valueOf turns a null argument into the text "null", which never matches a
            // NULL column.
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(grvno)};
            Cursor cursor = database.query("STK_GRV_HEAD", allGRV, WhereClause, WhereArgs, null, null, "_recid ASC");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToGRV(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    //GET GRV HEADER ( SEARCHING FOR A GRV BY GRV NO OR DOCUMENT NO. HENCE 'LIKE' INSTEAD OF '='
    public List<STKGRVHeader> getGRV(String CO, String Branch, String keyword) {
        List<STKGRVHeader> list = new ArrayList<STKGRVHeader>();
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND (_GRVNO LIKE ? OR _docno LIKE ?)";
            // The keyword is wrapped in % for a substring match on either number. A % or _ inside
            // the keyword also acts as a wildcard, an empty keyword matches every row for the
            // company and branch, and a null keyword becomes "%null%".
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), "%" + keyword + "%", "%" + keyword + "%"};
            // Newest first: the highest _recid leads the list.
            Cursor cursor = database.query("STK_GRV_HEAD", allGRV, WhereClause, WhereArgs, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKGRVHeader comment = cursorToGRV(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    /*
    * GRV DETAILS Methods [START]
    * */
    //DELETE A GRV DETAIL
    public void deleteGRVDet(STKGrvDetl my) {
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            // Deletes by row ID only. A null argument throws inside the try, so nothing is
            // deleted.
            String WhereClause = "_recid='" + my.RecID + "' ";
            database.delete("STK_GRV_DET", WhereClause, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //DELETE THE GRV DETAILS OF A GRV
    public void deleteGRVDet(String CO, String Branch, String txtp, String grvno) {

        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            // Removes every detail line of one GRV, matched by company, branch, TXTP and GRV
            // number.
            String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=?";
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(grvno)};
            database.delete("STK_GRV_DET", WhereClause, WhereArgs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //CHECK IF THE GRV DETAIL ALREADY EXISTS
    public boolean checkGRVDet(String CO, String Branch, String txtp, String grvno, String STOCKCODE, String LINKCODE) {
        boolean res = false;
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=? AND _STOCKCODE=? AND _LINKCODE=?  ";
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(grvno), String.valueOf(STOCKCODE), String.valueOf(LINKCODE)};
            Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, WhereArgs, null, null, null);
            // Only the row count is used; the selected columns are never read.
            if (cursor.getCount() > 0) {
                res = true;
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    //CHECK IF THE GRV DETAIL ALREADY EXISTS (USING THE STKGrvDetl MODEL)
    private boolean checkGRVDet(STKGrvDetl my) {
        boolean res = false;
        // A null model returns false without touching the database.
        if (my != null) {
            try {
                if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                    open();
                }
                String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=? AND _STOCKCODE=? AND _LINKCODE=?  ";
                // String.valueOf turns a null field into the text "null", so a null key part
                // matches only rows holding that text, never NULL columns.
                String[] WhereArgs = {String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.TXTP), String.valueOf(my.GRVNO), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE)};
                Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, WhereArgs, null, null, null);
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

    //CREATE A GRV DETAIL (USING THE STKGrvDetl MODEL). RETURNS TRUE IF A RECORD IS INSERTED
    private boolean createGRVDet(STKGrvDetl my) {
        boolean res = false;
        if (my != null) {
            try {
                if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                    open();
                }
                ContentValues values = new ContentValues();
                values.put("_GRVNO", my.GRVNO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_STOCKTYPE", my.STOCKTYPE);
                values.put("_BARCODE", my.BARCODE);
                values.put("_TXTP", my.TXTP);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_DESCRIPTION2", my.DESCRIPTION2);

                values.put("_RECVQTY", my.RECVQTY);
                values.put("COLUMN_RECVFREEQTY", my.RECVFREEQTY);
                values.put("COLUMN_RECVPRICE", my.RECVPRICE);
                values.put("COLUMN_RECVDISCOUNT", my.RECVDISCOUNT);
                values.put("_WEIGHT", my.RecvWeight);
                values.put("_DTO", my.DTO);
                // insert() returns the new row ID or -1 on failure, so only a positive ID counts
                // as inserted.
                if (database.insert("STK_GRV_DET", null, values) > 0) {
                    res = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    //INSERT ALL THE GIVEN GRV DETAILS IN ONE TRANSACTION
    public void createGRVDet(List<STKGrvDetl> list) {
        try {
            // This check leaves out the current-thread lock test the other methods use, so a
            // handle this thread already holds is kept for the transaction instead of being
            // reopened.
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            // All inserts share one transaction so the batch commits once. insert() reports a
            // failed row as -1 rather than throwing, so such rows are skipped and the rest still
            // commit.
            database.beginTransaction();
            // An empty list commits an empty transaction; a null list throws before the
            // transaction begins.
            for (final STKGrvDetl my : list) {
                ContentValues values = new ContentValues();
                values.put("_GRVNO", my.GRVNO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_STOCKTYPE", my.STOCKTYPE);
                values.put("_BARCODE", my.BARCODE);
                values.put("_TXTP", my.TXTP);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_DESCRIPTION2", my.DESCRIPTION2);

                values.put("_RECVQTY", my.RECVQTY);
                values.put("COLUMN_RECVFREEQTY", my.RECVFREEQTY);
                values.put("COLUMN_RECVPRICE", my.RECVPRICE);
                values.put("COLUMN_RECVDISCOUNT", my.RECVDISCOUNT);
                values.put("_WEIGHT", my.RecvWeight);
                values.put("_DTO", my.DTO);
                database.insert("STK_GRV_DET", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //UPDATE A GRV DETAIL (USING STKGrvDetl), OR CREATE IT IF IT DOESN'T EXIST
    public boolean updateGRVDet(STKGrvDetl my) {
        boolean res = false;
        if (my != null) {
            try {
                if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                    open();
                }
                // The existence check and the update use the same six-column key. If several rows
                // share that key, all of them are overwritten and the result is still true.
                if (checkGRVDet(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_GRVNO", my.GRVNO);
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_STOCKTYPE", my.STOCKTYPE);
                    values.put("_BARCODE", my.BARCODE);
                    values.put("_TXTP", my.TXTP);
                    values.put("_DESCRIPTION1", my.DESCRIPTION1);
                    values.put("_DESCRIPTION2", my.DESCRIPTION2);

                    values.put("_RECVQTY", my.RECVQTY);
                    values.put("COLUMN_RECVFREEQTY", my.RECVFREEQTY);
                    values.put("COLUMN_RECVPRICE", my.RECVPRICE);
                    values.put("COLUMN_RECVDISCOUNT", my.RECVDISCOUNT);
                    values.put("_WEIGHT", my.RecvWeight);
                    values.put("_DTO", my.DTO);
                    String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=? AND _STOCKCODE=? AND _LINKCODE=?  ";
                    String[] WhereArgs = {String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.TXTP), String.valueOf(my.GRVNO), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE)};
                    if (database.update("STK_GRV_DET", values, WhereClause, WhereArgs) > 0) {
                        res = true;
                    }
                } else {
                    // No matching row means the detail is inserted instead, so true can mean
                    // either an update or a new row.
                    res = createGRVDet(my);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    private final String[] allGRVDetails = {"_recid", "_GRVNO", "_co", "_branch", "_STOCKCODE", "_LINKCODE",
            "_STOCKTYPE", "_BARCODE", "_TXTP", "_DESCRIPTION1", "_DESCRIPTION2", "_RECVQTY", "COLUMN_RECVFREEQTY",
            "COLUMN_RECVPRICE", "COLUMN_RECVDISCOUNT", "_WEIGHT", "_DTO"};

    //MAP A CURSOR ROW TO A GRV DETAIL
    private STKGrvDetl cursorToGRVDet(Cursor cursor) {
        STKGrvDetl my = new STKGrvDetl();
        my.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.GRVNO = cursor.getString(cursor.getColumnIndex("_GRVNO"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        my.STOCKTYPE = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
        my.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
        my.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        my.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        my.DESCRIPTION2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        my.RECVQTY = cursor.getFloat(cursor.getColumnIndex("_RECVQTY"));
        my.RECVFREEQTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_RECVFREEQTY"));
        my.RECVPRICE = cursor.getFloat(cursor.getColumnIndex("COLUMN_RECVPRICE"));
        my.RECVDISCOUNT = cursor.getFloat(cursor.getColumnIndex("COLUMN_RECVDISCOUNT"));
        my.RecvWeight = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        my.DTO = cursor.getString(cursor.getColumnIndex("_DTO"));
        return my;
    }

    //GET A GRV DETAIL (USING PRIMARY KEY)
    public STKGrvDetl getGRVDet(String CO, String Branch, String txtp, String grvno, String STOCKCODE, String LINKCODE) {
        // Returns null when no line matches or the query fails.
        STKGrvDetl list = null;

        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND _TXTP=? AND _GRVNO=? AND _STOCKCODE=? AND _LINKCODE=?  ";
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(grvno), String.valueOf(STOCKCODE), String.valueOf(LINKCODE)};

            // If duplicate keys exist, the row with the largest received quantity wins, and ties
            // go to the lowest _recid.
            Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, WhereArgs, null, null, "_RECVQTY DESC, _recid ASC");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToGRVDet(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    //GET A GRV DETAIL (USING A DIFFERENT PRIMARY KEY)
    public STKGrvDetl getGRVDet(int RecID) {
        STKGrvDetl list = null;

        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            // RecID is an int, so only digits and an optional minus reach the clause.
            String WhereClause = "_recid='" + RecID + "' ";
            Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, null, null, null, "_recid ASC");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToGRVDet(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    //GET GRV DETAILS FOR A HEADER
    public List<STKGrvDetl> getGRVDet(String CO, String Branch, String Txtp, String grno) {
        List<STKGrvDetl> list = new ArrayList<STKGrvDetl>();

        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_co=? AND _branch=? AND _TXTP = ?  AND _GRVNO = ? ";
            String[] WhereArgs = {String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp), String.valueOf(grno)};
            // Lines with the largest received quantity come first; equal quantities list the
            // newest _recid first.
            Cursor cursor = database.query("STK_GRV_DET", allGRVDetails, WhereClause, WhereArgs, null, null, "_RECVQTY DESC, _recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKGrvDetl comment = cursorToGRVDet(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Deletes the run-history row with this row ID, and nothing else.
     */
    public void deleteRunHistory(RunHistory my) {
        try {
            if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                open();
            }
            String WhereClause = "_recid='" + my.RecID + "' ";
            database.delete("RUN_HISTORY", WhereClause, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only when a RUN_HISTORY row with this row ID exists. A null argument or a failed query
     * gives false.
     */
    private boolean checkRunHistory(final RunHistory my) {
        boolean res = false;
        if (my != null) {
            try {
                if ((database == null) || (!database.isOpen()) || (database.isDbLockedByCurrentThread())) {
                    open();
                }
                String WhereClause = "_recid='" + my.RecID + "' ";
                Cursor cursor = database.query("RUN_HISTORY", allRunHistory, WhereClause, null, null, null, null);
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
	 * Reads and writes the RUN_HISTORY, SSTAKEHeader and SSTAKEPAGE tables. Every public method
	 * catches all exceptions and prints them, so a failure shows up only as false, null, an empty
	 * string or an empty list, never as a thrown error.
	 */
    /**
     * Projection for header queries. cursorToSTKTakeHead reads every column named here except
     * _recid, so removing one makes getColumnIndex return -1 and the read throws.
     */
    private final String[] allTempSTKTakeHead = { "_recid", "_co", "_branch", "_BATCHNO", "_ExtractSelection", "_STATUS", "_CounterID", "_CounterName", "_LOCALNUMBER" };
    /**
     * Used only by checkSTKTakePage, which counts rows and reads no column.
     */
    private final String[] allTempSTKTakePage = { "_recid", "_co", "_branch", "_BATCHNO", "_PAGENO", "_CounterID", "_LOCALNUMBER" };

    /**
     * Both formatters are shared by all calls on this instance and SimpleDateFormat keeps mutable
     * state, so one instance should not be used from several threads at once. Both use the
     * device's default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Reached only through updateRunHistory when checkRunHistory finds no matching row. _recid is
     * not put, so the table assigns it.
     */
    private boolean createRunHistory(RunHistory my) {

        boolean res = false;

        if (my != null) {

            try {
                // Reopens before each access when the handle is null, closed, or locked by the
                // current thread. The same guard opens every method below.
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_modcode", my.MODCODE);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_TXTP", my.TXTP);
                values.put("_ACTION", my.ACTION);
                values.put("_VALUE1", my.VALUE1);
                values.put("_VALUE2", my.VALUE2);
                values.put("_VALUE3", my.VALUE3);
                values.put("_VALUE4", my.VALUE4);
                values.put("_VALUE5", my.VALUE5);
                values.put("_TEXT1", my.TEXT1);
                values.put("_TEXT2", my.TEXT2);
                values.put("_TEXT3", my.TEXT3);
                values.put("_TEXT4", my.TEXT4);
                values.put("_TEXT5", my.TEXT5);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTO", my.DTO);
                values.put("_STATUS", my.STATUS);

                values.put("_DESCRIPTION1", my.Description1);
                values.put("_DESCRIPTION2", my.Description2);
                values.put("_ACCOUNT", my.Account);
                values.put("_PRICECODE", my.PriceCode);

                long id = database.insert("RUN_HISTORY", null, values);
                // insert returns -1 on failure, so only a positive row id counts as success.
                if (id > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    /**
     * Insert-or-update. An existing row, as judged by checkRunHistory, is overwritten in place by
     * _recid; otherwise a new row is inserted.
     */
    public boolean updateRunHistory(RunHistory my) {

        boolean res = false;

        if (my != null) {

            try {
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                if (checkRunHistory(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_modcode", my.MODCODE);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_TXTP", my.TXTP);
                    values.put("_ACTION", my.ACTION);
                    values.put("_VALUE1", my.VALUE1);
                    values.put("_VALUE2", my.VALUE2);
                    values.put("_VALUE3", my.VALUE3);
                    values.put("_VALUE4", my.VALUE4);
                    values.put("_VALUE5", my.VALUE5);
                    values.put("_TEXT1", my.TEXT1);
                    values.put("_TEXT2", my.TEXT2);
                    values.put("_TEXT3", my.TEXT3);
                    values.put("_TEXT4", my.TEXT4);
                    values.put("_TEXT5", my.TEXT5);
                    values.put("_DTOUSER", my.DTOUSER);
                    values.put("_DTO", my.DTO);
                    values.put("_STATUS", my.STATUS);

                    values.put("_DESCRIPTION1", my.Description1);
                    values.put("_DESCRIPTION2", my.Description2);
                    values.put("_ACCOUNT", my.Account);
                    values.put("_PRICECODE", my.PriceCode);


                    // Matches on _recid alone, so every other column, including _co and _branch,
                    // is replaced with the values in my. update returns the number of rows
                    // changed, and zero means no row had that id.
                    long id = database.update("RUN_HISTORY", values, "_recid='" + my.RecID + "' ", null);
                    if (id > 0)
                        res = true;
                } else
                    res = createRunHistory(my);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    private final String[] allRunHistory = {"_recid", "_branch", "_co", "_modcode", "_STOCKCODE", "_LINKCODE", "_TXTP",
            "_ACTION", "_VALUE1", "_VALUE2", "_VALUE3", "_VALUE4", "_VALUE5", "_TEXT1", "_TEXT2", "_TEXT3", "_TEXT4",
            "_TEXT5", "_DTOUSER", "_DTO", "_STATUS", "_DESCRIPTION1", "_DESCRIPTION2", "_ACCOUNT", "_PRICECODE"};

    /**
     * Expects a cursor already positioned on a row whose projection holds every column read here.
     * Numeric columns come back as 0 when NULL, text columns as null.
     */
    private RunHistory cursorToRunHistory(Cursor cursor) {
        RunHistory comment = new RunHistory();

        comment.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        comment.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        comment.CO = cursor.getString(cursor.getColumnIndex("_co"));
        comment.MODCODE = cursor.getString(cursor.getColumnIndex("_modcode"));

        comment.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        comment.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        comment.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        comment.ACTION = cursor.getString(cursor.getColumnIndex("_ACTION"));
        comment.VALUE1 = cursor.getFloat(cursor.getColumnIndex("_VALUE1"));
        comment.VALUE2 = cursor.getFloat(cursor.getColumnIndex("_VALUE2"));
        comment.VALUE3 = cursor.getFloat(cursor.getColumnIndex("_VALUE3"));
        comment.VALUE4 = cursor.getFloat(cursor.getColumnIndex("_VALUE4"));
        comment.VALUE5 = cursor.getFloat(cursor.getColumnIndex("_VALUE5"));

        comment.TEXT1 = cursor.getString(cursor.getColumnIndex("_TEXT1"));
        comment.TEXT2 = cursor.getString(cursor.getColumnIndex("_TEXT2"));
        comment.TEXT3 = cursor.getString(cursor.getColumnIndex("_TEXT3"));
        comment.TEXT4 = cursor.getString(cursor.getColumnIndex("_TEXT4"));
        comment.TEXT5 = cursor.getString(cursor.getColumnIndex("_TEXT5"));


        comment.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        comment.DTO = cursor.getString(cursor.getColumnIndex("_DTO"));
        comment.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));

        comment.Description1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        comment.Description2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        comment.Account = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        comment.PriceCode = cursor.getString(cursor.getColumnIndex("_PRICECODE"));

        return comment;
    }

    /**
     * Returns null when no row has this id or the query fails. Only the first row is read.
     */
    public RunHistory getRunHistory(int RecID) {

        RunHistory list = null;
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("RUN_HISTORY", allRunHistory, "_recid='" + RecID + "' ", null, null, null, "_recid ASC");

            // On an empty cursor, moveToFirst fails and isAfterLast is true, so the null result
            // stands.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToRunHistory(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Results run from the highest _recid down.
     */
    public List<RunHistory> getRunHistories(String CO, String Branch, String keyword) {
        List<RunHistory> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            // The keyword is wrapped as %keyword% for a substring match on either code. An empty
            // keyword matches every non-NULL code, and a null keyword becomes the text "%null%". A
            // % or _ inside the keyword acts as a LIKE wildcard. A null CO or Branch is bound as
            // the text "null".
            Cursor cursor = database.query("RUN_HISTORY", allRunHistory, "_co=? AND _branch=? AND (_STOCKCODE LIKE ? OR _LINKCODE LIKE ?)", new String[]{String.valueOf(CO), String.valueOf(Branch), "%" + keyword + "%", "%" + keyword + "%"}, null, null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RunHistory comment = cursorToRunHistory(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public List<RunHistory> getRunHistories(String CO, String Branch, String STOCK, String LINK, String keyword) {
        List<RunHistory> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            // Stock and link codes must match exactly, and only _TXTP and _TEXT1 are searched for
            // the keyword.
            Cursor cursor = database.query("RUN_HISTORY", allRunHistory, "_co=?" + " AND " + "_branch=?" + " AND " + "_STOCKCODE=?" + " AND " + "_LINKCODE=?" + " AND " + "(" + "_TXTP LIKE ? OR " + "_TEXT1 LIKE ?)", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(STOCK), String.valueOf(LINK), "%" + keyword + "%", "%" + keyword + "%"}, null, null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RunHistory comment = cursorToRunHistory(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public List<RunHistory> getRunHistories_byStatus(String CO, String Branch, String Status) {
        List<RunHistory> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("RUN_HISTORY", allRunHistory, "_co=? AND _branch=? AND _STATUS=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(Status)}, null, null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RunHistory comment = cursorToRunHistory(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Deletes by batch number and counter, while check and update find headers by local number and
     * counter. A null my throws inside the try and is only printed.
     */
    public void deleteSTKTakeHead(STKTakeHead my) {
        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            database.delete("SSTAKEHeader", "_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=? ", new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.BatchNo), String.valueOf(my.CounterID)});
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * A header's identity here is company, branch, _LOCALNUMBER and _CounterID. Batch number is
     * not part of it.
     */
    private boolean checkSTKTakeHead(STKTakeHead my) {

        boolean res = false;
        if (my != null) {
            try {

                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                // Any matching row, even several, counts as present.
                Cursor cursor = database.query("SSTAKEHeader", allTempSTKTakeHead, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? ", new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.LocalNumber), String.valueOf(my.CounterID)}, null, null, null);

                if (cursor.getCount() > 0)
                    res = true;

                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return res;
    }

    private boolean createSTKTakeHead(STKTakeHead my) {

        boolean res = false;

        if (my != null) {

            try {

                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_BATCHNO", my.BatchNo);
                values.put("_LOCALNUMBER", my.LocalNumber);
                values.put("_ExtractSelection", my.ExtractSelection);
                values.put("_STATUS", my.Status);
                values.put("_CounterID", my.CounterID);
                values.put("_CounterName", my.CounterName);
                // One Date feeds both strings, so the date and time columns always describe the
                // same instant. The date is written with slashes and a four-digit year, and the
                // time uses the 24-hour clock.
                Date c = new Date();
                String date = dateFormat.format(c);
                String time = timeFormat.format(c);
                values.put("_DTODATE", date);
                values.put("_DTOTIME", time);

                long id = database.insert("SSTAKEHeader", null, values);
                if (id > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    /**
     * Insert-or-update on company, branch, local number and counter. On update, _BATCHNO and the
     * other fields are overwritten and the date and time are refreshed to now.
     */
    public boolean updateSTKTakeHead(STKTakeHead my) {

        boolean res = false;

        if (my != null) {

            try {
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                if (checkSTKTakeHead(my)) {

                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_BATCHNO", my.BatchNo);
                    values.put("_LOCALNUMBER", my.LocalNumber);
                    values.put("_ExtractSelection", my.ExtractSelection);
                    values.put("_STATUS", my.Status);
                    values.put("_CounterID", my.CounterID);
                    values.put("_CounterName", my.CounterName);
                    Date c = new Date();
                    String date = dateFormat.format(c);
                    String time = timeFormat.format(c);
                    values.put("_DTODATE", date);
                    values.put("_DTOTIME", time);

                    long id = database.update("SSTAKEHeader", values, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? ", new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.LocalNumber), String.valueOf(my.CounterID)});
                    if (id > 0) {
                        res = true;
                    }
                } else
                    res = createSTKTakeHead(my);
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    /**
     * Changes only _STATUS, on every header of this batch for this counter, and never inserts.
     * Returns false when no header matches.
     */
    public boolean updateSTKTakeHead_batch(STKTakeHead my) {

        boolean res = false;

        if (my != null) {

            try {
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                    ContentValues values = new ContentValues();
                    values.put("_STATUS", my.Status);

                    long id = database.update("SSTAKEHeader", values, "_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=? ", new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.BatchNo), String.valueOf(my.CounterID)});
                    if (id > 0) {
                        res = true;
                    }

            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return res;
    }

    private STKTakeHead cursorToSTKTakeHead(Cursor cursor) {
        STKTakeHead comment = new STKTakeHead();

        comment.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        comment.CO = cursor.getString(cursor.getColumnIndex("_co"));
        comment.BatchNo = cursor.getString(cursor.getColumnIndex("_BATCHNO"));
        comment.LocalNumber = cursor.getString(cursor.getColumnIndex("_LOCALNUMBER"));
        comment.ExtractSelection = cursor.getString(cursor.getColumnIndex("_ExtractSelection"));
        comment.CounterID = cursor.getString(cursor.getColumnIndex("_CounterID"));
        comment.CounterName = cursor.getString(cursor.getColumnIndex("_CounterName"));
        comment.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));

        return comment;
    }

    /**
     * Returns null when nothing matches. With several matches, the lowest _recid wins.
     */
    public STKTakeHead getSTKTakeHead(String CO, String Branch, String BatchNO, int CounterID) {

        STKTakeHead list = null;
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("SSTAKEHeader", allTempSTKTakeHead, "_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO), String.valueOf(CounterID)}, null, null, "_recid ASC");

            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                list = cursorToSTKTakeHead(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Grouping by company, branch and batch leaves one row per batch. When several counters share
     * a batch, SQLite takes _CounterName from one row of the group, not a chosen one. Returns ""
     * when no header matches, or null if the stored name is NULL.
     */
    public String getCounterName(String CO, String Branch, String BatchNo) {
        String res = "";

        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("SSTAKEHeader", new String[]{"_CounterName"}, "_co=? AND _branch=? AND _BATCHNO=?  ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNo)}, "_co,_branch,_BATCHNO", null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    res = cursor.getString(cursor.getColumnIndex("_CounterName"));
                    cursor.moveToNext();
                }
                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return res;
    }

    public List<STKTakeHead> getSTKTakeHeads(String CO, String Branch, String keyword) {
        List<STKTakeHead> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();


            // Grouping gives one header per batch, even when several counters have rows in it.
            // Non-grouped fields such as _CounterID come from one row of that group.
            Cursor cursor = database.query("SSTAKEHeader", allTempSTKTakeHead, "_co=? AND _branch=? AND " + "(_BATCHNO LIKE ?)", new String[]{String.valueOf(CO), String.valueOf(Branch), "%" + keyword + "%"}, "_co,_branch,_BATCHNO", null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKTakeHead comment = cursorToSTKTakeHead(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Unlike getSTKTakeHeads, this is not grouped: one entry per counter's header in the batch,
     * with an exact batch match.
     */
    public List<STKTakeHead> getSTKTakeHeads_Batch(String CO, String Branch, String Batch) {
        List<STKTakeHead> list = new ArrayList<>();
        try {

            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            Cursor cursor = database.query("SSTAKEHeader", allTempSTKTakeHead, "_co=? AND _branch=? AND _BATCHNO = ?", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(Batch)}, null, null, "_recid DESC");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKTakeHead comment = cursorToSTKTakeHead(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Removes every page of this local number for this counter.
     */
    public void deleteSTKTakePages_Local(String CO, String Branch, String LocalNo, int CounterID) {

        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            database.delete("SSTAKEPAGE", "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo), String.valueOf(CounterID)});
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Removes only the one page whose _PAGENO matches.
     */
    public void deleteSTKTakePages_Local(String CO, String Branch, String LocalNo, int CounterID, String PageNo) {

        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            database.delete("SSTAKEPAGE", "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? AND _PAGENO=?", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo), String.valueOf(CounterID), String.valueOf(PageNo)});
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    /**
     * LocalNo here is compared with _BATCHNO, not _LOCALNUMBER, so this removes every page of the
     * batch for this counter.
     */
    public void deleteSTKTakePages_Batch(String CO, String Branch, String LocalNo, int CounterID) {

        try {
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            database.delete("SSTAKEPAGE", "_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo), String.valueOf(CounterID)});
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Reads the page key from a ComboItem laid out as subtext2 = company, subtext3 = branch,
     * subtext6 = local number, subtext5 = counter and subtext1 = page number. A ComboItem filled
     * in any other order finds no row.
     */
    private boolean checkSTKTakePage(ComboItem my) {
        boolean res = false;

        if (my != null) {

            try {

                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                    open();

                Cursor cursor = database.query("SSTAKEPAGE", allTempSTKTakePage, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? AND _PAGENO=? ", new String[]{String.valueOf(my.subtext2), String.valueOf(my.subtext3), String.valueOf(my.subtext6), String.valueOf(my.subtext5), String.valueOf(my.subtext1)}, null, null, null);

                if (cursor.getCount() > 0)
                    res = true;

                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return res;
    }

	/**
	 * Local store for stock take pages (SSTAKEPAGE) and counted lines (SSTAKECount). Every public
	 * method catches and prints its own exceptions. On failure it returns its default: false, null, an
	 * empty or partly filled list, or 0.
	 */

    /**
     * Inserts a page row. The ComboItem slots map as subtext1 to _PAGENO, subtext2 to _co,
     * subtext3 to _branch, subtext4 to _BATCHNO, subtext5 to _CounterID and subtext6 to
     * _LOCALNUMBER. A null item returns false without touching the database.
     */
    private boolean createSTKTakePage(ComboItem my) {
        boolean ret = false;
        if (my!=null) {
            try {
                // open() runs when there is no handle, when it is closed, or when the current
                // thread holds its lock. Otherwise the existing handle is reused. Every method
                // repeats this check before its query.
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
                ContentValues values = new ContentValues();
                values.put("_co", my.subtext2);
                values.put("_branch", my.subtext3);
                values.put("_BATCHNO", my.subtext4);
                values.put("_PAGENO", my.subtext1);
                values.put("_CounterID", my.subtext5);
                values.put("_LOCALNUMBER", my.subtext6);

                Date today = new Date();
                values.put("_DTODATE", dateFormat.format(today));
                values.put("_DTOTIME", timeFormat.format(today));

                // insert returns -1 on failure, so only a positive row id counts as success.
                // _recid is not put, so its value is left to the table.
                long insertID = database.insert("SSTAKEPAGE", null, values);
                if (insertID>0) { ret = true; }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * Update-or-insert for a page. A row is matched on _co, _branch, _LOCALNUMBER, _CounterID and
     * _PAGENO. _BATCHNO is not part of the match, so it is overwritten on the matched rows. When
     * checkSTKTakePage finds nothing, the page is inserted instead.
     */
    public boolean updateSTKTakePage(ComboItem my) {
        boolean ret = false;
        if (my!=null) {
            try {
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
                if (checkSTKTakePage(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.subtext2);
                    values.put("_branch", my.subtext3);
                    values.put("_BATCHNO", my.subtext4);
                    values.put("_PAGENO", my.subtext1);
                    values.put("_CounterID", my.subtext5);
                    values.put("_LOCALNUMBER", my.subtext6);

                    Date today = new Date();
                    values.put("_DTODATE", dateFormat.format(today));
                    values.put("_DTOTIME", timeFormat.format(today));

                    // update returns the number of rows changed. Zero means nothing matched, and
                    // the method then reports false rather than inserting.
                    long updateID = database.update("SSTAKEPAGE", values, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _CounterID=? AND _PAGENO=? ",
                                                    new String[]{String.valueOf(my.subtext2), String.valueOf(my.subtext3),
                                                                 String.valueOf(my.subtext6), String.valueOf(my.subtext5),
                                                                 String.valueOf(my.subtext1)});
                    // True when at least one row was rewritten. Several rows sharing the five key
                    // values are all updated.
                    if (updateID>0) { ret = true; }
                } else {
                    ret = createSTKTakePage(my);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * Reverse of the slot mapping in createSTKTakePage. title also carries _PAGENO, so the item
     * shows its page number.
     */
    private ComboItem cursorToSTKTakePage(Cursor cursor) {
        ComboItem my = new ComboItem();
        my.subtext3 = cursor.getString(cursor.getColumnIndex("_branch"));
        my.subtext2 = cursor.getString(cursor.getColumnIndex("_co"));
        my.subtext4 = cursor.getString(cursor.getColumnIndex("_BATCHNO"));
        my.subtext1 = cursor.getString(cursor.getColumnIndex("_PAGENO"));
        my.subtext5 = cursor.getString(cursor.getColumnIndex("_CounterID"));
        my.subtext6 = cursor.getString(cursor.getColumnIndex("_LOCALNUMBER"));
        my.title = cursor.getString(cursor.getColumnIndex("_PAGENO"));
        return my;
    }
    /**
     * Returns at most one item, or null when nothing matches or the query fails.
     */
    public ComboItem getSTKTakePage(String CO, String Branch, String BatchNO, int CounterID, String PageNO) {
        ComboItem ret = null;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            // Sorting by _recid ascending means the lowest _recid wins when several rows match.
            cursor = database.query("SSTAKEPAGE", allTempSTKTakePage,"_co=? AND _branch=? AND _BATCHNO=? AND _CounterID=?  AND _PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)}, null, null, "_recid ASC");
            cursor.moveToFirst();
            // Only the first matching row is used
            if (!cursor.isAfterLast()) {
                ComboItem Comm = cursorToSTKTakePage(cursor);
                ret = Comm;
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * All pages for one company, branch, batch and counter, with the highest _recid first. An
     * empty list means no rows or a failed query.
     */
    public List<ComboItem> getSTKTakePages_Batch(String CO, String Branch, String BatchNO, int CounterID) {
        List<ComboItem> ret = new ArrayList<ComboItem>();
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKEPAGE", allTempSTKTakePage,"_co=? AND "+
                                                                      "_branch=? AND "+
                                                                      "_BATCHNO=? AND "+
                                                                      "_CounterID=?",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID)}, null, null, "_recid DESC");
            // If a row fails to convert, the catch returns the items gathered up to that point.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ComboItem Comm = cursorToSTKTakePage(cursor);
                ret.add(Comm);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Same as getSTKTakePages_Batch, but selected by _LOCALNUMBER instead of _BATCHNO.
     */
    public List<ComboItem> getSTKTakePages_Local(String CO, String Branch, String LocalNO, int CounterID) {
        List<ComboItem> ret = new ArrayList<ComboItem>();
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKEPAGE", allTempSTKTakePage,"_co=? AND "+
                                                                      "_branch=? AND "+
                                                                      "_LOCALNUMBER=? AND "+
                                                                      "_CounterID=?",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO),
                                                 String.valueOf(CounterID)}, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ComboItem Comm = cursorToSTKTakePage(cursor);
                ret.add(Comm);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Total _QUANTITY for one page of one local number. The filter fixes every GROUP BY column, so
     * the cursor holds at most one group. When no rows match, GROUP BY yields no group and the
     * result stays 0.
     */
    public float getSTKTakePages_QuantityLocal(String CO, String Branch, String LocalNo, int CounterID, String PageNO) {
        float ret = 0;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount", new String[]{"SUM(_QUANTITY) AS 'TOT'"}, "_co=? AND "+
                                                                                              "_branch=? AND "+
                                                                                              "_LOCALNUMBER=? AND "+
                                                                                              "_CounterID=? AND "+
                                                                                              "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)},
                                    "_co,_branch,_LOCALNUMBER,_PAGENO", null, null);
            if (cursor!=null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each group total is read with getInt, so only its integer part is added.
                    ret+=(float)Math.round(cursor.getInt(cursor.getColumnIndex("TOT")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Number of counted lines on the page. COUNT(_QUANTITY) skips rows whose _QUANTITY is NULL.
     * The result is returned as a float.
     */
    public float getSTKTakePages_ItemsLocal(String CO, String Branch, String LocalNo, int CounterID, String PageNO) {
        float ret = 0;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount", new String[]{"COUNT(_QUANTITY) AS 'TOT'"}, "_co=? AND "+
                                                                                                "_branch=? AND "+
                                                                                                "_LOCALNUMBER=? AND "+
                                                                                                "_CounterID=? AND "+
                                                                                                "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)},
                                    "_co,_branch,_LOCALNUMBER,_PAGENO", null, null);
            if (cursor!=null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ret+=(float)Math.round(cursor.getInt(cursor.getColumnIndex("TOT")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Filters by _BATCHNO, but the grouping is by _LOCALNUMBER, which the filter does not fix.
     * Each local number on the page then forms its own group, and the loop adds the groups
     * together. For example, groups of 4 and 6 give 10.
     */
    public float getSTKTakePages_QuantityBatch(String CO, String Branch, String BatchNO, int CounterID, String PageNO) {
        float ret = 0;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount", new String[]{"SUM(_QUANTITY) AS 'TOT'"}, "_co=? AND " +
                                                                                              "_branch=? AND " +
                                                                                              "_BATCHNO=? AND " +
                                                                                              "_CounterID=? AND " +
                                                                                              "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)},
                                    "_co,_branch,_LOCALNUMBER,_PAGENO", null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // Runs once per local-number group rather than once per query.
                while (!cursor.isAfterLast()) {
                    ret += (float) Math.round(cursor.getInt(cursor.getColumnIndex("TOT")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Line count for a batch page. As with the quantity total, one group forms per _LOCALNUMBER
     * and the counts are summed, e.g. 3 lines plus 2 lines gives 5.
     */
    public float getSTKTakePages_ItemsBatch(String CO, String Branch, String BatchNO, int CounterID, String PageNO) {
        float ret = 0;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount", new String[]{"COUNT(_QUANTITY) AS 'TOT'"}, "_co=? AND "+
                                                                                                "_branch=? AND "+
                                                                                                "_BATCHNO=? AND "+
                                                                                                "_CounterID=? AND "+
                                                                                                "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)},
                                    "_co,_branch,_LOCALNUMBER,_PAGENO", null, null);
            if (cursor!=null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ret+=(float)Math.round(cursor.getInt(cursor.getColumnIndex("TOT")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Removes a single counted line by _recid. A missing id deletes nothing.
     */
    public void deleteSTKTakeCount(int RecID) {
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            database.delete("SSTAKECount", "_recid=? ", new String[]{String.valueOf(RecID)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes every counted line on one page of one local number. Page rows in SSTAKEPAGE are left
     * as they are.
     */
    public void deleteSTKTakeCount_Local(String CO, String Branch, String LocalNO, int CounterID, String PageNo) {
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            database.delete("SSTAKECount", "_co=? AND "+
                                           "_branch=? AND "+
                                           "_LOCALNUMBER=? AND "+
                                           "_CounterID=? AND "+
                                           "_PAGENO=?",
                            new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO),
                                         String.valueOf(CounterID), String.valueOf(PageNo)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The value passed as LocalNO is bound to _BATCHNO here. This clears the batch's lines on
     * every page for that counter.
     */
    public void deleteSTKTakeCount_Batch(String CO, String Branch, String LocalNO, int CounterID) {
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            database.delete("SSTAKECount", "_co=? AND "+
                                           "_branch=? AND "+
                                           "_BATCHNO=? AND "+
                                           "_CounterID=? ",
                            new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO),
                                         String.valueOf(CounterID)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True only for a positive REC_ID that exists in SSTAKECount. A REC_ID of 0 or less is treated
     * as a new line without querying.
     */
    private boolean checkSTKTakeCount(STKTakeCounts my) {
        boolean ret = false;
        if (my!=null) {
            try {
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
                if (my.REC_ID > 0) {
                    Cursor cursor;
                    cursor = database.query("SSTAKECount", allTempSTKTakeCount, "_recid=? ", new String[]{String.valueOf(my.REC_ID)}, null, null, null);
                    int i = cursor.getCount();
                    if (i>0) { ret = true; }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * Inserts a counted line. REC_ID is not written, so the row id comes from the insert. The
     * caller's object keeps its old REC_ID.
     */
    private boolean createSTKTakeCount(STKTakeCounts my) {
        boolean ret = false;
        if (my!=null) {
            try {
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }

                ContentValues values = new ContentValues();

                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_BATCHNO", my.BATCHNO);
                values.put("_PAGENO", my.PageNo);
                values.put("_CounterID", my.CounterID);
                values.put("_LOCALNUMBER", my.LocalNumber);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_BARCODE", my.BARCODE);
                values.put("_PACKSIZE", my.PACKSIZE);
                values.put("_STOCKTYPE", my.STOCKTYPE);
                values.put("_UNITS", my.UNITS);
                values.put("_DESCRIPTION1", my.DESCRIPTION);
                // COUNT_QTY is stored as _QUANTITY, the column the SUM and COUNT queries
                // aggregate.
                values.put("_QUANTITY", my.COUNT_QTY);
                values.put("_COSTINCL", my.COST_INCL);
                values.put("_COSTEXCL", my.COST_EXCL);

                Date today = new Date();
                values.put("_DTODATE", dateFormat.format(today));
                values.put("_DTOTIME", timeFormat.format(today));

                long insertID = database.insert("SSTAKECount", null, values);
                if (insertID>0) { ret = true; }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    /**
     * Update-or-insert keyed only on REC_ID. A line with REC_ID of 0 or less, or one no longer in
     * the table, is always inserted as a new row. Calling this repeatedly with the same unsaved
     * object therefore adds duplicate lines.
     */
    public boolean updateSTKTakeCount(STKTakeCounts my) {
        boolean ret = false;
        if (my!=null) {
            try {
                if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
                if (checkSTKTakeCount(my)) {
                    ContentValues values = new ContentValues();

                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_BATCHNO", my.BATCHNO);
                    values.put("_PAGENO", my.PageNo);
                    values.put("_CounterID", my.CounterID);
                    values.put("_LOCALNUMBER", my.LocalNumber);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_BARCODE", my.BARCODE);
                    values.put("_PACKSIZE", my.PACKSIZE);
                    values.put("_STOCKTYPE", my.STOCKTYPE);
                    values.put("_UNITS", my.UNITS);
                    values.put("_DESCRIPTION1", my.DESCRIPTION);
                    values.put("_QUANTITY", my.COUNT_QTY);
                    values.put("_COSTINCL", my.COST_INCL);
                    values.put("_COSTEXCL", my.COST_EXCL);

                    Date today = new Date();
                    values.put("_DTODATE", dateFormat.format(today));
                    values.put("_DTOTIME", timeFormat.format(today));

                    // Every column, including the grouping keys, is overwritten from the object.
                    // Moving a line to another page or batch is done through this update.
                    long updateID = database.update("SSTAKECount", values, "_recid=? ", new String[]{String.valueOf(my.REC_ID)});
                    if (updateID>0) { ret = true; }
                } else {
                    ret = createSTKTakeCount(my);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    private final String[] allTempSTKTakeCount = {"_recid", "_branch", "_co", "_BATCHNO", "_PAGENO", "_CounterID",
            "_STOCKCODE", "_LINKCODE", "_BARCODE", "_PACKSIZE", "_STOCKTYPE", "_DESCRIPTION1", "_UNITS", "_QUANTITY",
            "_COSTINCL", "_COSTEXCL", "_LOCALNUMBER"};

    /**
     * BATCHNO, PageNo, CounterID, UNITS and COUNT_QTY are read as ints. COST_INCL and COST_EXCL
     * are read as floats. Any column absent from the projection makes getColumnIndex return -1,
     * and the read then throws.
     */
    private STKTakeCounts cursorToSTKTakeCount(Cursor cursor) {
        STKTakeCounts my = new STKTakeCounts();
        my.REC_ID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BATCHNO = cursor.getInt(cursor.getColumnIndex("_BATCHNO"));
        my.PageNo = cursor.getInt(cursor.getColumnIndex("_PAGENO"));
        my.CounterID = cursor.getInt(cursor.getColumnIndex("_CounterID"));
        my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        my.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
        my.PACKSIZE = cursor.getString(cursor.getColumnIndex("_PACKSIZE"));
        my.STOCKTYPE = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
        my.DESCRIPTION = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        my.UNITS = cursor.getInt(cursor.getColumnIndex("_UNITS"));
        my.COUNT_QTY = cursor.getInt(cursor.getColumnIndex("_QUANTITY"));
        my.COST_INCL = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
        my.COST_EXCL = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
        my.LocalNumber = cursor.getString(cursor.getColumnIndex("_LOCALNUMBER"));
        return my;
    }
    /**
     * The row is selected by RecID alone. CO, Branch, BatchNO and PageNO do not enter the query.
     * Returns null when RecID is absent.
     */
    public STKTakeCounts getSTKTakeCount(String CO, String Branch, String BatchNO, int RecID, String PageNO) {
        STKTakeCounts ret = null;
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount",allTempSTKTakeCount, "_recid=? ", new String[]{String.valueOf(RecID)}, null, null, "_recid ASC");
            cursor.moveToFirst();
            // Only the first matching row is used
            if (!cursor.isAfterLast()) {
                STKTakeCounts Comm = cursorToSTKTakeCount(cursor);
                ret = Comm;
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Lines of one page for a local number, with the highest _recid first.
     */
    public List<STKTakeCounts> getSTKTakeCounts_Local(String CO, String Branch, String LocalNO, int CounterID, String PageNO) {
        List<STKTakeCounts> ret = new ArrayList<STKTakeCounts>();
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount",allTempSTKTakeCount, "_co=? AND "+
                                                                       "_branch=? AND "+
                                                                       "_LOCALNUMBER=? AND "+
                                                                       "_CounterID=? AND "+
                                                                       "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)}, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKTakeCounts Comm = cursorToSTKTakeCount(cursor);
                ret.add(Comm);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * Lines of one batch page, with the highest _recid first. Lines from every local number on
     * that page are included.
     */
    public List<STKTakeCounts> getSTKTakeCounts_Batch(String CO, String Branch, String BatchNO, int CounterID, String PageNO) {
        List<STKTakeCounts> ret = new ArrayList<STKTakeCounts>();
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            Cursor cursor;
            cursor = database.query("SSTAKECount",allTempSTKTakeCount, "_co=? AND "+
                                                                       "_branch=? AND "+
                                                                       "_BATCHNO=? AND "+
                                                                       "_CounterID=? AND "+
                                                                       "_PAGENO=? ",
                                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO),
                                                 String.valueOf(CounterID), String.valueOf(PageNO)}, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKTakeCounts Comm = cursorToSTKTakeCount(cursor);
                ret.add(Comm);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * A null where clause deletes every row in SSTAKESUMMARY.
     */
    public void clearSTKTakeSummary() {
        try {
            if (database==null || !database.isOpen() || database.isDbLockedByCurrentThread()) { open(); }
            database.delete("SSTAKESUMMARY",null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Local SQLite storage for take-stock summaries, take-stock files, settings and alternate barcodes.
	 */
	private final SimpleDateFormat DTO = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm:ss");

	private final String[] all_Settings = { "_code","_value","_DTO" };
	/**
	 * _recid is included so that cursorToTakeStockFile can fill RecID.
	 */
	private final String[] allTakeStockFile = { "_recid","_CodeType","_code","_PACKSIZE","_DESCRIPTION1" };
	private final String[] allTempStockAlt = { "_recid","_STOCKCODE","_LINKCODE","_co","_branch","_BARCODE","_DESCRIPTION1" };


    private final String[] allTempSTKTakeSummary = {"_recid", "_co", "_branch", "_BATCHNO", "_STOCKCODE", "_STOCKTYPE", "_DESCRIPTION1", "_LOCALNUMBER"};

	/**
	 * Removes every summary row for one local number within a company and branch.
	 */
	public void deleteSTKTakeSummary(String CO, String Branch, String LocalNo) {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("SSTAKESUMMARY",  "_co=? AND _branch=? AND _LOCALNUMBER=?  ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo)});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as above, but selects rows by batch number instead of local number.
	 */
	public void deleteSTKTakeSummary_Batch(String CO, String Branch, String LocalNo) {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("SSTAKESUMMARY",  "_co=? AND _branch=? AND _BATCHNO=?  ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNo)});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkSTKTakeSummary(ComboItem my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				// The match key is subtext3 as company, subtext4 as branch, subtext6 as local
				// number and subtext1 as stock code. String.valueOf turns a null field into the
				// text "null", so such an item only matches rows holding that literal text.
				Cursor cursor2 = database.query("SSTAKESUMMARY", allTempSTKTakeSummary, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _STOCKCODE=? ", new String[]{String.valueOf(my.subtext3), String.valueOf(my.subtext4), String.valueOf(my.subtext6), String.valueOf(my.subtext1)}, null, null, null);
				if(cursor2.getCount() > 0){res = true;}
				cursor2.close();
			}catch (Exception e) {
				e.printStackTrace();
			}}
		return res;}

	private void createSTKTakeSummary(ComboItem my) {
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				ContentValues values = new ContentValues();
				values.put("_co", my.subtext3);
				values.put("_branch", my.subtext4);
				values.put("_BATCHNO", my.subtext5);
				values.put("_STOCKCODE", my.subtext1);
				values.put("_STOCKTYPE", my.subtext2);
				values.put("_DESCRIPTION1", my.title);
				values.put("_LOCALNUMBER", my.subtext6);

				Date x = new Date();
				values.put("_DTODATE", dateFormat.format(x));
				values.put("_DTOTIME", timeFormat.format(x));
				database.insert("SSTAKESUMMARY", null, values);
			}catch (Exception e) {
				e.printStackTrace();
			}}
	}

	/**
	 * Inserts the whole list in one transaction, which commits once for the batch. One Date is
	 * taken before the loop, so every row in a batch gets the same _DTODATE and _DTOTIME. A row
	 * whose insert throws is skipped, and the rest still commit. An empty list commits no rows.
	 */
	public void createSTKTakeSummary(List<ComboItem> list) {
        try {
            if(database == null || !database.isOpen()){open();}
            database.beginTransaction();
            ContentValues values;
            Date x = new java.util.Date();
            for (ComboItem myObj : list) {
                try {
                    values = new ContentValues();
                    values.put("_co", myObj.subtext3);
                    values.put("_branch", myObj.subtext4);
                    values.put("_BATCHNO", myObj.subtext5);
                    values.put("_STOCKCODE", myObj.subtext1);
                    values.put("_STOCKTYPE", myObj.subtext2);
                    values.put("_DESCRIPTION1", myObj.title);
                    values.put("_LOCALNUMBER", myObj.subtext6);

                    values.put("_DTODATE", dateFormat.format(x));
                    values.put("_DTOTIME", timeFormat.format(x));
                    database.insert("SSTAKESUMMARY", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}


	/**
	 * Upsert keyed on company, branch, local number and stock code. A matching row gets every
	 * stored field overwritten and a fresh timestamp. Otherwise a new row is inserted. A null item
	 * does nothing.
	 */
	public void updateSTKTakeSummary(ComboItem my) {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			if(my != null){
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				if(checkSTKTakeSummary(my)){
					ContentValues values = new ContentValues();
					values.put("_co", my.subtext3);
					values.put("_branch", my.subtext4);
					values.put("_BATCHNO", my.subtext5);
					values.put("_STOCKCODE", my.subtext1);
					values.put("_STOCKTYPE", my.subtext2);
					values.put("_DESCRIPTION1", my.title);
					values.put("_LOCALNUMBER", my.subtext6);

					Date x = new Date();
					values.put("_DTODATE", dateFormat.format(x));
					values.put("_DTOTIME", timeFormat.format(x));
					database.update("SSTAKESUMMARY", values, "_co=? AND _branch=? AND _LOCALNUMBER=? AND _STOCKCODE=? ", new String[]{String.valueOf(my.subtext3), String.valueOf(my.subtext4), String.valueOf(my.subtext6), String.valueOf(my.subtext1)});
				}else{
					createSTKTakeSummary(my);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field mapping used throughout this class: subtext1 is the stock code, subtext2 the stock
	 * type, subtext3 the company, subtext4 the branch, subtext5 the batch number, subtext6 the
	 * local number, and title the description.
	 */
	private ComboItem cursorToSTKTakeSummary(Cursor cursor) {
		ComboItem comment = new ComboItem();
		comment.subtext4 = (cursor.getString(cursor.getColumnIndex("_branch")));
		comment.subtext3 = (cursor.getString(cursor.getColumnIndex("_co")));
		comment.subtext5 = (cursor.getString(cursor.getColumnIndex("_BATCHNO")));
		comment.subtext1 = (cursor.getString(cursor.getColumnIndex("_STOCKCODE")));
		comment.subtext2 = (cursor.getString(cursor.getColumnIndex("_STOCKTYPE")));
		comment.title = (cursor.getString(cursor.getColumnIndex("_DESCRIPTION1")));
		comment.subtext6 = (cursor.getString(cursor.getColumnIndex("_LOCALNUMBER")));

		return comment;
	}
	public List<ComboItem> getSTKTakeSummarys_Local(String CO, String Branch, String LocalNO) {
		List<ComboItem> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			// Rows come back newest insert first, by descending _recid.
			Cursor cursor = database.query("SSTAKESUMMARY",	allTempSTKTakeSummary, "_co=? AND _branch=? AND _LOCALNUMBER=? ", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(LocalNO)}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ComboItem comment = cursorToSTKTakeSummary(cursor);
				list.add(comment);cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return list;
	}

	public List<ComboItem> getSTKTakeSummarys_Batch(String CO, String Branch,
			String BatchNO) {
		List<ComboItem> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			Cursor cursor = database.query("SSTAKESUMMARY",	allTempSTKTakeSummary, "_co=? AND _branch=? AND _BATCHNO=? ",
					new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(BatchNO)}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ComboItem comment = cursorToSTKTakeSummary(cursor);
				list.add(comment);cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return list;
	}
	public String[] getSTKTakeSummaries(String CO, String Branch) {
		List<String> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			Cursor cursor = database.query("SSTAKESUMMARY",	allTempSTKTakeSummary, "_co=? AND _branch=?  ", new String[]{String.valueOf(CO), String.valueOf(Branch)}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ComboItem comment = cursorToSTKTakeSummary(cursor);
				// Each entry is "stockcode,batchno", so stock code A12 in batch 7 yields "A12,7".
				// Entries run newest first.
				list.add(comment.subtext1+","+comment.subtext5);
				cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// toArray fills the presized array. No rows, or a failed query, gives a zero-length array,
		// never null.
		String[] res = new String[list.size()];
		return list.toArray(res);
	}
	/**
	 * Deletes every take-stock file row.
	 */
	public void clearTakeStockFile() {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("TAKE_STOCK_FILE", null, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void deleteTakeStockFile(String CODE) {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("TAKE_STOCK_FILE",  "_code=?  ", new String[]{String.valueOf(CODE)});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Presence is decided by _code alone, whatever the other fields hold.
	 */
	private boolean checkTakeStockFile(TakeStockFile my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				Cursor cursor2 = database.query("TAKE_STOCK_FILE", allTakeStockFile, "_code=? ", new String[]{String.valueOf(my.CODE)}, null, null, null);
				res = cursor2.getCount() > 0;
				cursor2.close();
			}catch (Exception e) {
				e.printStackTrace();}}
		return res;
	}
	private boolean createTakeStockFile(TakeStockFile my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				ContentValues values = new ContentValues();
				values.put("_code", my.CODE);
				values.put("_CodeType", my.CODETYPE);
				values.put("_DESCRIPTION1", my.DESCRIPTION);
				values.put("_PACKSIZE", my.PACKSIZE);

				Date x = new Date();
				values.put("_DTODATE", dateFormat.format(x));
				values.put("_DTOTIME", timeFormat.format(x));
				// insert returns the new row id, or -1 when the row could not be written, so only
				// a positive id counts as success.
				if(database.insert("TAKE_STOCK_FILE", null, values) > 0){res = true;}
			}catch (Exception e) {
				e.printStackTrace();
			}}
		return res;
	}

	public void createTakeStockFile(List<TakeStockFile> list) {
        try {
            if(database == null || !database.isOpen()){open();}
            database.beginTransaction();
            ContentValues values;
            Date x = new java.util.Date();
            for (TakeStockFile myObj : list) {
                try {
                    values = new ContentValues();

                    values.put("_code", myObj.CODE);
                    values.put("_CodeType", myObj.CODETYPE);
                    values.put("_DESCRIPTION1", myObj.DESCRIPTION);
                    values.put("_PACKSIZE", myObj.PACKSIZE);

                    values.put("_DTODATE", dateFormat.format(x));
                    values.put("_DTOTIME", timeFormat.format(x));
                    database.insert("TAKE_STOCK_FILE", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Upsert keyed on _code alone. Returns true when at least one row was updated or a new row was
	 * inserted. Returns false for a null item or when the write throws.
	 */
	public boolean updateTakeStockFile(TakeStockFile my) {
		boolean res = false;
		if(my != null){
			try {
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				if(checkTakeStockFile(my)){
					ContentValues values = new ContentValues();
					values.put("_code", my.CODE);
					values.put("_CodeType", my.CODETYPE);
					values.put("_DESCRIPTION1", my.DESCRIPTION);
					values.put("_PACKSIZE", my.PACKSIZE);

					Date x = new Date();
					values.put("_DTODATE", dateFormat.format(x));
					values.put("_DTOTIME", timeFormat.format(x));
					// Every row sharing this code is rewritten, not just the first one.
					if(database.update("TAKE_STOCK_FILE", values, "_code=?", new String[]{String.valueOf(my.CODE)}) > 0){res = true;}
				}else{
					res = createTakeStockFile(my);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				res = false;
			}
		}
		return res;
	}

	private TakeStockFile cursorToTakeStockFile(Cursor cursor) {
		TakeStockFile list = new TakeStockFile();
		list.CODE =(cursor.getString(cursor.getColumnIndex("_code")));
		list.CODETYPE =(cursor.getString(cursor.getColumnIndex("_CodeType")));
		list.DESCRIPTION =(cursor.getString(cursor.getColumnIndex("_DESCRIPTION1")));
		list.PACKSIZE =(cursor.getString(cursor.getColumnIndex("_PACKSIZE")));

		list.RecID =(cursor.getInt(cursor.getColumnIndex("_recid")));
		return list;
	}

	/**
	 * Exact code match, newest first. An unknown code gives an empty list.
	 */
	public List<TakeStockFile> getTakeStockFile(String CODE) {
		List<TakeStockFile> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			Cursor cursor = database.query("TAKE_STOCK_FILE",	allTakeStockFile, "_code=?", new String[]{String.valueOf(CODE)}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TakeStockFile comment = cursorToTakeStockFile(cursor);
				list.add(comment);cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return list;
	}
	public List<TakeStockFile> searchTakeStockFile(String CODE) {
		List<TakeStockFile> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			// Substring match on either code or description. LIKE is case-insensitive for ASCII
			// letters, and % or _ typed in the search text act as wildcards. An empty search
			// matches every row with a non-null code or description, and a null search looks for
			// the text "null".
			Cursor cursor = database.query("TAKE_STOCK_FILE",	allTakeStockFile, "_code LIKE ? OR _DESCRIPTION1 LIKE ?  ", new String[]{"%"+CODE+"%", "%"+CODE+"%"}, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TakeStockFile comment = cursorToTakeStockFile(cursor);
				list.add(comment);cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return list;
	}
	/**
	 * Returns only the codes of all take-stock file rows, newest first.
	 */
	public String[] getTakeStockFile() {
		List<String> list = new ArrayList<>();
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			Cursor cursor = database.query("TAKE_STOCK_FILE",	allTakeStockFile, null, null, null, null, "_recid DESC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TakeStockFile comment = cursorToTakeStockFile(cursor);
				list.add(comment.CODE);
				cursor.moveToNext();
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		String[] res = new String[list.size()];
		return list.toArray(res);
	}
	//======================== SETTINGS ========================
	public void clearSettings() {
		try{
			if(database == null || !database.isOpen()){open();}
			database.delete("Settings", null, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public boolean checkSetting(int code) {
		boolean res = false;
		try{
			if(database == null || !database.isOpen()){open();}
			// The code is an int, so concatenating it into the clause cannot inject text, and no
			// argument array is needed.
			Cursor cursor2 = database.query("Settings", all_Settings, "_code= "+code+" ", null, null, null, null);
			if(cursor2.getCount() > 0){res = true;}
			cursor2.close();
		}catch (Exception e) {
			e.printStackTrace();}
		return res;
	}

	/**
	 * Inserts unconditionally, so calling it twice for one code stores two rows. Use updateSetting
	 * to replace a value.
	 */
	public boolean createSetting(int code, String value) {
		boolean res = false;
		try{
			if(database == null || !database.isOpen()){open();}
			ContentValues values = new ContentValues();
			values.put("_code", code);
			values.put("_value", value);
			values.put("_DTO", DTO.format(new Date()));
			if(database.insert("Settings", null, values) > 0){res = true;}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Upsert keyed on the setting code. The value is stored with a full "yyyy/MM/dd HH:mm:ss"
	 * stamp in _DTO.
	 */
	public void updateSetting(int code, String value) {
		try{
			if(database == null || !database.isOpen()){open();}
			if(checkSetting(code)){
				ContentValues values = new ContentValues();
				values.put("_value", value);
				values.put("_DTO", DTO.format(new Date()));
				if(database.update("Settings", values, "_code= "+code+" ", null) > 0){}
			}else{
				createSetting(code, value);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Maps each setting code to its value. When two rows share a code, the one read last wins,
	 * because put replaces an existing key. An empty or unreadable table gives an empty map.
	 */
	public SparseArray<String> getSettings() {
		SparseArray<String> list = new SparseArray<>();
		try{
			if(database == null || !database.isOpen()){open();}
			// If open() leaves no database, an empty map is returned instead of querying.
			if(database != null){
			Cursor cursor = database.query("Settings",	all_Settings, null, null, null, null, "_code ASC");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.put((cursor.getInt(cursor.getColumnIndex("_code"))),(cursor.getString(cursor.getColumnIndex("_value"))));
				cursor.moveToNext();
			}
			cursor.close();}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	//======================== SETTINGS ========================
	public void clearSTKAlt() {
		try{
			if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
			database.delete("my_barcodes", null, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkSTKAlt(STKAltBarcodes my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				// A barcode row counts as present only when all five of barcode, company, branch,
				// stock code and link code match.
				Cursor cursor2 = database.query("my_barcodes", allTempStockAlt, "_BARCODE=? AND _co=? AND _branch=? AND _STOCKCODE=? AND _LINKCODE=? ", new String[]{String.valueOf(my.BARCODE), String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE)}, null, null, null);
				if(cursor2.getCount() > 0){res = true;}
				cursor2.close();
			}catch (Exception e) {
				e.printStackTrace();}}
		return res;
	}

	private boolean createSTKAlt(STKAltBarcodes my) {
		boolean res = false;
		if(my != null){
			try{
				if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread()){open();}
				ContentValues values = new ContentValues();

				values.put("_co", my.CO);
				values.put("_branch", my.Branch);
				values.put("_DESCRIPTION1", my.DESCRIPTION1);
				values.put("_BARCODE", my.BARCODE);
				values.put("_STOCKCODE", my.STOCKCODE);
				values.put("_LINKCODE", my.LINKCODE);

				if(database.insert("my_barcodes", null, values) > 0){res = true;}
			}catch (Exception e) {
				e.printStackTrace();
			}}
		return res;
	}

	/**
	 * Inserts all barcodes in one transaction. A row whose insert throws is skipped, and the rest
	 * still commit. Barcode rows carry no timestamp columns.
	 */
	public void createSTKAlt(List<STKAltBarcodes> list) {
        try {
            if(database == null || !database.isOpen()){open();}
            database.beginTransaction();
            ContentValues values;
            for (STKAltBarcodes myObj : list) {
                try {
                    values = new ContentValues();


                    values.put("_co", myObj.CO);
                    values.put("_branch", myObj.Branch);
                    values.put("_DESCRIPTION1", myObj.DESCRIPTION1);
                    values.put("_BARCODE", myObj.BARCODE);
                    values.put("_STOCKCODE", myObj.STOCKCODE);
                    values.put("_LINKCODE", myObj.LINKCODE);


                    database.insert("my_barcodes", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Wraps one SQLiteDatabase handle. Every method catches its own exceptions and prints them, so
	 * callers see null, an empty list, false or no effect rather than an error.
	 */

	//Alt Barcode
	public void updateSTKAlt(STKAltBarcodes my){
		try{
			// The database is reopened when the handle is null, closed, or already locked by this
			// thread.
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}

			if(my!=null){
				if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
					open();
				}

				// An existing row with these keys is updated; otherwise a new row is inserted.
				if(checkSTKAlt(my)){
					ContentValues values = new ContentValues();
					values.put("_co", my.CO);//COMPANY
					values.put("_branch", my.Branch);//BRANCH
					values.put("_DESCRIPTION1", my.DESCRIPTION1);
					values.put("_BARCODE", my.BARCODE);
					values.put("_STOCKCODE", my.STOCKCODE);
					values.put("_LINKCODE", my.LINKCODE);     

					// A row is changed only when all five key columns match; the number of changed
					// rows is returned by update.
					long id = database.update("my_barcodes", values, "_BARCODE=? AND " +
							"_co=? AND " +
							"_branch=? AND " +
							"_STOCKCODE=? AND " +
							"_LINKCODE=? ",
							new String[]{String.valueOf(my.BARCODE), String.valueOf(my.CO),
									String.valueOf(my.Branch), String.valueOf(my.STOCKCODE),
									String.valueOf(my.LINKCODE)});
				}else{
					//Insert
					createSTKAlt(my);
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}  

	/**
	 * The cursor must be on a row and must include all six mapped columns; _recid is selected by
	 * the queries but not copied into the model.
	 */
	private STKAltBarcodes cursorToSTKAlt(Cursor cursor) {
		STKAltBarcodes my = new STKAltBarcodes();

		my.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
		my.CO = cursor.getString(cursor.getColumnIndex("_co"));
		my.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
		my.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
		my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
		my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));        
		return my;
	}
	
	/**
	 * Returns the first matching row by ascending _recid, or null when nothing matches or the
	 * query fails.
	 */
	public STKAltBarcodes getSTKAlt(String Barcode,String CO,String Branch) {
		STKAltBarcodes list = null;

		try{    	
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}

			// String.valueOf on a null argument yields the text "null", so a null key matches rows
			// holding that literal text, never SQL NULL.
			Cursor cursor = database.query("my_barcodes",
					allTempStockAlt, "_BARCODE=? AND " +
							"_co=? AND " +
							"_branch=?",
							new String[]{String.valueOf(Barcode), String.valueOf(CO), String.valueOf(Branch)},
							null, null, "_recid ASC");

			// On an empty result moveToFirst leaves the cursor after the last row, so the check
			// below returns null instead of reading.
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				list = cursorToSTKAlt(cursor);
				cursor.moveToNext();
			}

			cursor.close();

		}catch(Exception ex){
			ex.printStackTrace();
		} 

		return list;
	}
	
	/**
	 * Returns every row for this stock and link code in the company and branch, oldest _recid
	 * first; the list is empty on no match or failure.
	 */
	public List<STKAltBarcodes> getSTKAlts(String StockCode,String Linkcode,String CO,String Branch) {
		List<STKAltBarcodes> list = new ArrayList<STKAltBarcodes>();

		try{    	
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}

			Cursor cursor = database.query("my_barcodes",
					allTempStockAlt, "_STOCKCODE=? AND " +
							"_LINKCODE=? AND " +
							"_co=? AND " +
							"_branch=?",
							new String[]{String.valueOf(StockCode), String.valueOf(Linkcode),
									String.valueOf(CO), String.valueOf(Branch)},
							null, null, "_recid ASC");

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				STKAltBarcodes comment = cursorToSTKAlt(cursor);
				list.add(comment);
				cursor.moveToNext();
			}

			cursor.close();

		}catch(Exception ex){
			ex.printStackTrace();
		} 

		return list;
	} 
	
	/**
	 * Each entry is "STOCKCODE,LINKCODE,BARCODE", e.g. stock A100, link L1, barcode 6001234 gives
	 * "A100,L1,6001234". Values are joined as they are, so a null field appears as "null".
	 */
	public String[] getBarcodes(String CO,String Branch) {
		List<String> list = new ArrayList<String>();

		try{    	
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}

			Cursor cursor = database.query("my_barcodes",
					allTempStockAlt, "_co=? AND " +
							"_branch=?",
							new String[]{String.valueOf(CO), String.valueOf(Branch)},
							null, null, "_recid ASC");

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				STKAltBarcodes comment = cursorToSTKAlt(cursor);
				list.add(""+comment.STOCKCODE+","+comment.LINKCODE+","+comment.BARCODE);
				cursor.moveToNext();
			}

			cursor.close();

		}catch(Exception ex){
			ex.printStackTrace();
		} 

		// The array is sized to the list, so toArray fills and returns this same array; it is
		// empty when the query fails.
		String[] res=new String[list.size()];
		
		return list.toArray(res);
	}
	
	//Master    
	public void clearSTKMaster_(){
		try{    	
			if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
				open();
			}
			database.delete("my_stock", null, null);      
		}catch(Exception ex){
			ex.printStackTrace();
		} 
	} 
	
	
	/**
	 * Returns true only when at least one my_stock row matches all five key columns. A null
	 * argument or any failure, including a null key field, gives false.
	 */
	private boolean checkSTKMaster(StkMaster my) {
		boolean Result=false;
		try{
			if(my!=null){
				if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
					open();
				}
				// The key values are built into the SQL text as quoted literals, with each single
				// quote doubled so a value like O'Neil stays inside its literal.
				Cursor cursor=database.query("my_stock",allTempStockAlt,"_BARCODE='"+my.Barcode.replace("'", "''")+"' AND " +
						"_co='"+my.CO.replace("'", "''")+"' AND " +
						"_branch='"+my.Branch.replace("'", "''")+"' AND " +
						"_STOCKCODE='"+my.StockCode.replace("'", "''")+"' AND " +
						"_LINKCODE='"+my.LinkCode.replace("'", "''")+"' ", null, null, null, null);
	
				if(cursor.getCount()>0){
					Result=true;
				}
				cursor.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	
		return Result;
	}
	
	
	/**
	 * Returns true only when insert gives a positive row id; insert returns -1 on failure, and a
	 * null argument also gives false.
	 */
	private boolean createSTKMaster(StkMaster my) {
		boolean res=false;
		try{
			if(my!=null){
				if(database==null || !database.isOpen() || database.isDbLockedByCurrentThread()){
					open();
				}
	
				ContentValues values = new ContentValues();
				values.put("_co", my.CO);//COMPANY
				values.put("_branch", my.Branch);//BRANCH
				values.put("_DESCRIPTION1", my.Description1);
				values.put("_DESCRIPTION2", my.Description2);
				values.put("_BARCODE", my.Barcode);
				values.put("_STOCKCODE", my.StockCode);
				values.put("_LINKCODE", my.LinkCode);
				values.put("_STOCKTYPE", my.StockType);
				values.put("_VATCODE", my.VatCode);
				values.put("_VATRATE", my.TaxRate);
				values.put("_UNITS", my.Units);
				values.put("_PACKSIZE", my.PackSize);
				values.put("_SINGLES", my.Singles);
				values.put("_DeptCode", my.DeptCode);
				values.put("_SUPPCODE", my.SupplierCode);
				values.put("_Variant", my.Variant);
				values.put("_SubDept", my.SubDept);
				values.put("_WEIGHT", my.Weight);
				values.put("_Supplier", my.Supplier);
				values.put("_Category1", my.Category1);
				values.put("_Category2", my.Category2);
				values.put("_Category3", my.Category3);
				values.put("_Category4", my.Category4);
				values.put("_LinkedSerial", my.LinkedSerial);
				values.put("_SERIALTRACK", my.SerialTrack);
				values.put("_QtyDecimal", my.QtyDecimal);
				values.put("_CostDecimal", my.CostDecimal);
				values.put("_SellDecimal", my.SellDecimal);
				values.put("_COSTEXCL", my.CostExcl);
				values.put("_COSTINCL", my.CostIncl);
				values.put("_AVGCOSTEXCL", my.AvgCostExcl);
				values.put("_AVGCOSTINCL", my.AvgCostIncl);
				values.put("_BUYCOSTEXCL", my.BuyCostExcl);
				values.put("_BUYCOSTINCL", my.BuyCostIncl);
				values.put("_REBATEAvgExcl", my.AvgRebateExcl);
				values.put("_REBATELASTEXCL", my.LastRebateExcl);
				values.put("_SINGLES", my.Singles);
				values.put("_PackCase", my.PackCase);
				values.put("_CasePall", my.CasePall);
				values.put("_ItemLength", my.ItemLength);
				values.put("_ItemBreadth", my.ItemBreadth);
				values.put("_ItemHeight", my.ItemHeight);
				values.put("_KitFunction", my.KitFunction);
				values.put("_SeasonCode", my.SeasonCode);
				values.put("_ChangeSelling", my.ChangeSelling);
				values.put("_ScaleType", my.ScaleType);
				values.put("_ScaleItem", my.ScaleItem);
				values.put("_TILESIZE", my.TileSize);
				values.put("_TILEGRADE", my.TileGrade);
				values.put("_MiscGP", my.MiscGP);
				values.put("_SQMBOX", my.SqmBox);
				values.put("_Binlocation", my.Binlocation);
				values.put("_PurchaseItem", my.PurchaseItem);
				values.put("_SaleItem", my.SaleItem);
				values.put("_InventoryItem", my.InventoryItem);
				values.put("_PrintLabel", my.PrintLabel);
				values.put("_SCTemplate", my.SCTemplate);
				values.put("_Food", my.Category00);
				values.put("_Descriptions", my.Descriptions);
				values.put("_KVI", my.KVI);
				values.put("_DivertCode", my.DivertCode);
				values.put("_Status", my.Status);
				values.put("_Manufacturer", my.Manufacturer);
				values.put("_ForeignBuyCost", my.ForeignBuyCost);
				values.put("_ForeignCCY", my.ForeignCCY);
				values.put("_GLSalesAcc", my.GLSalesAcc);
				values.put("_KitPrint", my.KitPrint);
				values.put("_KitBuildPer", my.KitBuildPer);
				values.put("_TDSS", my.TDSS);
				values.put("_SellBelowCost", my.SellBelowCost);
				values.put("_Description3", my.Description3);
				values.put("_DefaultGP", my.DefaultGP);
				values.put("_AllowReturns", my.AllowReturns);
				values.put("_KitCostDesc1", my.KitCostDesc1);
				values.put("_KitCostDesc2", my.KitCostDesc2);
				values.put("_KitCostDesc3", my.KitCostDesc3);
				values.put("_KitCost1", my.KitCost1);
				values.put("_KitCost2", my.KitCost2);
				values.put("_KitCost3", my.KitCost3);
				values.put("_KitWastePerc", my.KitWastePerc);
				values.put("_BinlocMax", my.BinlocMax);
				values.put("_BinlocRate", my.BinlocRate);
				values.put("_GLPostGroup", my.GLPostGroup);
				values.put("_AvgSalesQty", my.AvgSalesQty);
				values.put("_ScalePrice", my.ScalePrice);
				values.put("_KitWeightTol", my.KitWeightTol);
				values.put("_FabricItem", my.FabricItem);
				values.put("_TileItem", my.TileItem);
				values.put("_WeightedItem", my.WeightedItem);
				values.put("_BestBeforeCode", my.BestBeforeCode);
				values.put("_PalletItem", my.PalletItem);
				values.put("_SplitCodeItem", my.SplitCodeItem);
				values.put("_TareWeight", my.TareWeight);
				values.put("_UNIPin", my.UNIPin);
				values.put("_KitCostFactor", my.KitCostFactor);
				values.put("_SellByDays", my.SellByDays);
				values.put("_DispatchItem", my.DispatchItem);
				values.put("_DispatchWH", my.DispatchWH);
				values.put("_ReportingItem", my.ReportingItem);
				values.put("_DCItem", my.DCItem);
				values.put("_CustomsGroup", my.CustomsGroup);
				values.put("_CustomsRate", my.CustomsRate);
				values.put("_DefaultWH", my.DefaultWH);
				values.put("_ReOrderType", my.ReOrderType);
				values.put("_GLExpenseAcc", my.GLExpenseAcc);
				values.put("_CUSTOM_VATRATE", my.CustomVATRate);    
				
				long insertId = database.insert("my_stock", null, values);
				if(insertId>0){
					res=true;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	
		return res;
	} 

	
	/**
	 * Inserts the whole list into my_stock in one transaction. Unlike the other methods it reopens
	 * only when the handle is null or closed.
	 */
	public void createSTKMaster(List<StkMaster> list){
		try{
			if(database==null || !database.isOpen()){
				open();
			}

			// All inserts up to setTransactionSuccessful commit as one unit; an empty list begins
			// and commits a transaction with no rows.
			database.beginTransaction();

			for (StkMaster my : list) {

				ContentValues values = new ContentValues();
				values.put("_co", my.CO);//COMPANY
				values.put("_branch", my.Branch);//BRANCH
				values.put("_DESCRIPTION1", my.Description1);
				values.put("_DESCRIPTION2", my.Description2);
				values.put("_BARCODE", my.Barcode);
				values.put("_STOCKCODE", my.StockCode);
				values.put("_LINKCODE", my.LinkCode);
				values.put("_STOCKTYPE", my.StockType);
				values.put("_VATCODE", my.VatCode);
				values.put("_VATRATE", my.TaxRate);
				values.put("_UNITS", my.Units);
				values.put("_PACKSIZE", my.PackSize);
				values.put("_SINGLES", my.Singles);
				values.put("_DeptCode", my.DeptCode);
				values.put("_SUPPCODE", my.SupplierCode);
				values.put("_Variant", my.Variant);
				values.put("_SubDept", my.SubDept);
				values.put("_WEIGHT", my.Weight);
				values.put("_Supplier", my.Supplier);
				values.put("_Category1", my.Category1);
				values.put("_Category2", my.Category2);
				values.put("_Category3", my.Category3);
				values.put("_Category4", my.Category4);
				values.put("_LinkedSerial", my.LinkedSerial);
				values.put("_SERIALTRACK", my.SerialTrack);
				values.put("_QtyDecimal", my.QtyDecimal);
				values.put("_CostDecimal", my.CostDecimal);
				values.put("_SellDecimal", my.SellDecimal);
				values.put("_COSTEXCL", my.CostExcl);
				values.put("_COSTINCL", my.CostIncl);
				values.put("_AVGCOSTEXCL", my.AvgCostExcl);
				values.put("_AVGCOSTINCL", my.AvgCostIncl);
				values.put("_BUYCOSTEXCL", my.BuyCostExcl);
				values.put("_BUYCOSTINCL", my.BuyCostIncl);
				values.put("_REBATEAvgExcl", my.AvgRebateExcl);
				values.put("_REBATELASTEXCL", my.LastRebateExcl);
				values.put("_SINGLES", my.Singles);
				values.put("_PackCase", my.PackCase);
				values.put("_CasePall", my.CasePall);
				values.put("_ItemLength", my.ItemLength);
				values.put("_ItemBreadth", my.ItemBreadth);
				values.put("_ItemHeight", my.ItemHeight);
				values.put("_KitFunction", my.KitFunction);
				values.put("_SeasonCode", my.SeasonCode);
				values.put("_ChangeSelling", my.ChangeSelling);
				values.put("_ScaleType", my.ScaleType);
				values.put("_ScaleItem", my.ScaleItem);
				values.put("_TILESIZE", my.TileSize);
				values.put("_TILEGRADE", my.TileGrade);
				values.put("_MiscGP", my.MiscGP);
				values.put("_SQMBOX", my.SqmBox);
				values.put("_Binlocation", my.Binlocation);
				values.put("_PurchaseItem", my.PurchaseItem);
				values.put("_SaleItem", my.SaleItem);
				values.put("_InventoryItem", my.InventoryItem);
				values.put("_PrintLabel", my.PrintLabel);
				values.put("_SCTemplate", my.SCTemplate);
				values.put("_Food", my.Category00);
				values.put("_Descriptions", my.Descriptions);
				values.put("_KVI", my.KVI);
				values.put("_DivertCode", my.DivertCode);
				values.put("_Status", my.Status);
				values.put("_Manufacturer", my.Manufacturer);
				values.put("_ForeignBuyCost", my.ForeignBuyCost);
				values.put("_ForeignCCY", my.ForeignCCY);
				values.put("_GLSalesAcc", my.GLSalesAcc);
				values.put("_KitPrint", my.KitPrint);
				values.put("_KitBuildPer", my.KitBuildPer);
				values.put("_TDSS", my.TDSS);
				values.put("_SellBelowCost", my.SellBelowCost);
				values.put("_Description3", my.Description3);
				values.put("_DefaultGP", my.DefaultGP);
				values.put("_AllowReturns", my.AllowReturns);
				values.put("_KitCostDesc1", my.KitCostDesc1);
				values.put("_KitCostDesc2", my.KitCostDesc2);
				values.put("_KitCostDesc3", my.KitCostDesc3);
				values.put("_KitCost1", my.KitCost1);
				values.put("_KitCost2", my.KitCost2);
				values.put("_KitCost3", my.KitCost3);
				values.put("_KitWastePerc", my.KitWastePerc);
				values.put("_BinlocMax", my.BinlocMax);
				values.put("_BinlocRate", my.BinlocRate);
				values.put("_GLPostGroup", my.GLPostGroup);
				values.put("_AvgSalesQty", my.AvgSalesQty);
				values.put("_ScalePrice", my.ScalePrice);
				values.put("_KitWeightTol", my.KitWeightTol);
				values.put("_FabricItem", my.FabricItem);
				values.put("_TileItem", my.TileItem);
				values.put("_WeightedItem", my.WeightedItem);
				values.put("_BestBeforeCode", my.BestBeforeCode);
				values.put("_PalletItem", my.PalletItem);
				values.put("_SplitCodeItem", my.SplitCodeItem);
				values.put("_TareWeight", my.TareWeight);
				values.put("_UNIPin", my.UNIPin);
				values.put("_KitCostFactor", my.KitCostFactor);
				values.put("_SellByDays", my.SellByDays);
				values.put("_DispatchItem", my.DispatchItem);
				values.put("_DispatchWH", my.DispatchWH);
				values.put("_ReportingItem", my.ReportingItem);
				values.put("_DCItem", my.DCItem);
				values.put("_CustomsGroup", my.CustomsGroup);
				values.put("_CustomsRate", my.CustomsRate);
				values.put("_DefaultWH", my.DefaultWH);
				values.put("_ReOrderType", my.ReOrderType);
				values.put("_GLExpenseAcc", my.GLExpenseAcc);
				values.put("_CUSTOM_VATRATE", my.CustomVATRate);    

				// A failed insert returns -1 without throwing, so the loop goes on and the rows
				// that did insert still commit.
				database.insert("my_stock", null, values);
			} 

			// setTransactionSuccessful must come before endTransaction; ending a transaction
			// without it rolls back every insert from this batch.
			database.setTransactionSuccessful();
			database.endTransaction();
		}catch(Exception ex){
			ex.printStackTrace();
		}

	}

    /**
     * Writes one stock record to my_stock. Returns true only when the update changed at least one
     * row or createSTKMaster(my) reported success. A null record, a null key field or any
     * exception gives false.
     */
    public boolean updateSTKMaster(StkMaster my){
        boolean res = false;
        try{
            // Calls open() whenever there is no handle, the handle is closed, or this thread
            // already holds the database lock.
            if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread()) {
                open();
            }
            if (my != null){
                if (database == null || !database.isOpen() || database.isDbLockedByCurrentThread()) {
                    open();
                }
                // When checkSTKMaster(my) is false, nothing is updated. The record goes to
                // createSTKMaster instead, and its result becomes the return value.
                if (checkSTKMaster(my)){
                    ContentValues values = new ContentValues();
                    String col = null;

                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    col = my.Description1;
                    values.put("_DESCRIPTION1", col);
                    col = my.Description2;
                    values.put("_DESCRIPTION2", col);
                    col = my.Barcode;
                    values.put("_BARCODE", col);
                    values.put("_STOCKCODE", my.StockCode);
                    values.put("_LINKCODE", my.LinkCode);
                    values.put("_STOCKTYPE", my.StockType);
                    values.put("_VATCODE", my.VatCode);
                    values.put("_VATRATE", my.TaxRate);
                    values.put("_UNITS", my.Units);
                    values.put("_PACKSIZE", my.PackSize);
                    values.put("_SINGLES", my.Singles);
                    values.put("_DeptCode", my.DeptCode);
                    values.put("_SUPPCODE", my.SupplierCode);
                    values.put("_Variant", my.Variant);
                    values.put("_SubDept", my.SubDept);
                    values.put("_WEIGHT", my.Weight);
                    values.put("_Supplier", my.Supplier);
                    values.put("_Category1", my.Category1);
                    values.put("_Category2", my.Category2);
                    values.put("_Category3", my.Category3);
                    values.put("_Category4", my.Category4);
                    values.put("_LinkedSerial", my.LinkedSerial);
                    values.put("_SERIALTRACK", my.SerialTrack);
                    values.put("_QtyDecimal", my.QtyDecimal);
                    values.put("_CostDecimal", my.CostDecimal);
                    values.put("_SellDecimal", my.SellDecimal);
                    values.put("_COSTEXCL", my.CostExcl);
                    values.put("_COSTINCL", my.CostIncl);
                    values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                    values.put("_AVGCOSTINCL", my.AvgCostIncl);
                    values.put("_BUYCOSTEXCL", my.BuyCostExcl);
                    values.put("_BUYCOSTINCL", my.BuyCostIncl);
                    values.put("_REBATEAvgExcl", my.AvgRebateExcl);
                    values.put("_REBATELASTEXCL", my.LastRebateExcl);
                    values.put("_SINGLES", my.Singles);
                    values.put("_PackCase", my.PackCase);
                    values.put("_CasePall", my.CasePall);
                    values.put("_ItemLength", my.ItemLength);
                    values.put("_ItemBreadth", my.ItemBreadth);
                    values.put("_ItemHeight", my.ItemHeight);
                    values.put("_KitFunction", my.KitFunction);
                    values.put("_SeasonCode", my.SeasonCode);
                    values.put("_ChangeSelling", my.ChangeSelling);
                    values.put("_ScaleType", my.ScaleType);
                    values.put("_ScaleItem", my.ScaleItem);
                    values.put("_TILESIZE", my.TileSize);
                    values.put("_TILEGRADE", my.TileGrade);
                    values.put("_MiscGP", my.MiscGP);
                    values.put("_SQMBOX", my.SqmBox);
                    values.put("_Binlocation", my.Binlocation);
                    values.put("_PurchaseItem", my.PurchaseItem);
                    values.put("_SaleItem", my.SaleItem);
                    values.put("_InventoryItem", my.InventoryItem);
                    values.put("_PrintLabel", my.PrintLabel);
                    values.put("_SCTemplate", my.SCTemplate);
                    // The field Category00 is stored in the column _Food. cursorToSTKMaster reads
                    // it back the same way, so both ends must change together.
                    values.put("_Food", my.Category00);
                    values.put("_Descriptions", my.Descriptions);
                    values.put("_KVI", my.KVI);
                    values.put("_DivertCode", my.DivertCode);
                    values.put("_Status", my.Status);
                    values.put("_Manufacturer", my.Manufacturer);
                    values.put("_ForeignBuyCost", my.ForeignBuyCost);
                    values.put("_ForeignCCY", my.ForeignCCY);
                    values.put("_GLSalesAcc", my.GLSalesAcc);
                    values.put("_KitPrint", my.KitPrint);
                    values.put("_KitBuildPer", my.KitBuildPer);
                    values.put("_TDSS", my.TDSS);
                    values.put("_SellBelowCost", my.SellBelowCost);
                    values.put("_Description3", my.Description3);
                    values.put("_DefaultGP", my.DefaultGP);
                    values.put("_AllowReturns", my.AllowReturns);

                    values.put("_KitCostDesc1", my.KitCostDesc1);
                    values.put("_KitCostDesc2", my.KitCostDesc2);
                    values.put("_KitCostDesc3", my.KitCostDesc3);

                    values.put("_KitCost1", my.KitCost1);
                    values.put("_KitCost2", my.KitCost2);
                    values.put("_KitCost3", my.KitCost3);

                    values.put("_KitWastePerc", my.KitWastePerc);

                    values.put("_BinlocMax", my.BinlocMax);
                    values.put("_BinlocRate", my.BinlocRate);

                    values.put("_GLPostGroup", my.GLPostGroup);

                    values.put("_AvgSalesQty", my.AvgSalesQty);

                    values.put("_ScalePrice", my.ScalePrice);

                    values.put("_KitWeightTol", my.KitWeightTol);

                    values.put("_FabricItem", my.FabricItem);

                    values.put("_TileItem", my.TileItem);

                    values.put("_WeightedItem", my.WeightedItem);

                    values.put("_BestBeforeCode", my.BestBeforeCode);

                    values.put("_PalletItem", my.PalletItem);

                    values.put("_SplitCodeItem", my.SplitCodeItem);

                    values.put("_TareWeight", my.TareWeight);

                    values.put("_UNIPin", my.UNIPin);

                    values.put("_KitCostFactor", my.KitCostFactor);

                    values.put("_SellByDays", my.SellByDays);

                    values.put("_DispatchItem", my.DispatchItem);

                    values.put("_DispatchWH", my.DispatchWH);

                    values.put("_ReportingItem", my.ReportingItem);

                    values.put("_DCItem", my.DCItem);

                    values.put("_CustomsGroup", my.CustomsGroup);

                    values.put("_CustomsRate", my.CustomsRate);

                    values.put("_DefaultWH", my.DefaultWH);

                    values.put("_ReOrderType", my.ReOrderType);

                    values.put("_GLExpenseAcc", my.GLExpenseAcc);
                    values.put("_CUSTOM_VATRATE", my.CustomVATRate);

                    // The row is matched on all five of barcode, company, branch, stock code and
                    // link code. If no row matches, nothing is inserted here and res stays false.
                    // A null in any of these five fields throws and also gives false.
                    if (database.update(
                            "my_stock",
                            values,
                            "_BARCODE" + "='" + my.Barcode.replace("'", "''") + "' "
                                    + "AND " + "_co" + "='" + my.CO.replace("'", "''") + "' "
                                    + "AND " + "_branch" + "='" + my.Branch.replace("'", "''") + "' "
                                    + "AND " + "_STOCKCODE" + "='" + my.StockCode.replace("'", "''") + "' "
                                    + "AND " + "_LINKCODE" + "='" + my.LinkCode.replace("'", "''") + "' "
                            , null) > 0
                    ) {
                        res = true;
                    }
                }
                else{
                    res = createSTKMaster(my);
                }

            }
        }
        catch(Exception ex){
            // Every failure is only printed. The caller sees it as a false return.
            ex.printStackTrace();
        }
        return res;
    }

    private final String[] allTempStock = {"_recid", "_branch", "_co", "_DESCRIPTION1", "_DESCRIPTION2", "_BARCODE",
            "_STOCKTYPE", "_STOCKCODE", "_LINKCODE", "_VATCODE", "_VATRATE", "_UNITS", "_PACKSIZE", "_SINGLES",
            "_DeptCode", "_SUPPCODE", "_Variant", "_SubDept", "_WEIGHT", "_Supplier", "_Category1", "_Category2",
            "_Category3", "_Category4", "_LinkedSerial", "_SERIALTRACK", "_QtyDecimal", "_CostDecimal", "_SellDecimal",
            "_COSTEXCL", "_COSTINCL", "_AVGCOSTEXCL", "_AVGCOSTINCL", "_BUYCOSTEXCL", "_BUYCOSTINCL", "_REBATEAvgExcl",
            "_REBATELASTEXCL", "_PackCase", "_CasePall", "_ItemLength", "_ItemBreadth", "_ItemHeight", "_KitFunction",
            "_SeasonCode", "_ChangeSelling", "_ScaleType", "_ScaleItem", "_TILESIZE", "_TILEGRADE", "_MiscGP",
            "_SQMBOX", "_Binlocation", "_PurchaseItem", "_SaleItem", "_InventoryItem", "_PrintLabel", "_SCTemplate",
            "_Food", "_Descriptions", "_KVI", "_DivertCode", "_Status", "_Manufacturer", "_ForeignBuyCost",
            "_ForeignCCY", "_GLSalesAcc", "_KitPrint", "_KitBuildPer", "_TDSS", "_SellBelowCost", "_Description3",
            "_DefaultGP", "_AllowReturns", "_KitCostDesc1", "_KitCostDesc2", "_KitCostDesc3", "_KitCost1", "_KitCost2",
            "_KitCost3", "_KitWastePerc", "_BinlocMax", "_BinlocRate", "_GLPostGroup", "_AvgSalesQty", "_ScalePrice",
            "_KitWeightTol", "_FabricItem", "_TileItem", "_WeightedItem", "_BestBeforeCode", "_SplitCodeItem",
            "_TareWeight", "_UNIPin", "_KitCostFactor", "_SellByDays", "_DispatchItem", "_DispatchWH", "_ReportingItem",
            "_DCItem", "_CustomsGroup", "_CustomsRate", "_DefaultWH", "_ReOrderType", "_GLExpenseAcc",
            "_CUSTOM_VATRATE", "_PalletItem"};

    /**
     * Maps the current cursor row to a new StkMaster. Cursor.getColumnIndex returns -1 for a
     * column that is not in the result, and reading index -1 throws. So the projection must
     * contain every column read below. The exception reaches the calling method's catch.
     */
    private StkMaster cursorToSTKMaster(Cursor cursor) {
        StkMaster my = new StkMaster();
        // The cursor must already be positioned on a row. This method never moves it.
        my.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.Description1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        my.Description2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        my.Barcode = cursor.getString(cursor.getColumnIndex("_BARCODE"));
        my.StockType = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
        my.StockCode = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        my.LinkCode = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        my.VatCode = cursor.getString(cursor.getColumnIndex("_VATCODE"));
        my.TaxRate = cursor.getFloat(cursor.getColumnIndex("_VATRATE"));
        my.Units = cursor.getInt(cursor.getColumnIndex("_UNITS"));
        my.PackSize = cursor.getString(cursor.getColumnIndex("_PACKSIZE"));
        my.Singles = cursor.getInt(cursor.getColumnIndex("_SINGLES"));
        my.DeptCode = cursor.getString(cursor.getColumnIndex("_DeptCode"));
        my.SupplierCode = cursor.getString(cursor.getColumnIndex("_SUPPCODE"));
        my.Variant = cursor.getString(cursor.getColumnIndex("_Variant"));
        my.SubDept = cursor.getString(cursor.getColumnIndex("_SubDept"));
        my.Weight = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        my.Supplier = cursor.getString(cursor.getColumnIndex("_Supplier"));
        my.Category1 = cursor.getString(cursor.getColumnIndex("_Category1"));
        my.Category2 = cursor.getString(cursor.getColumnIndex("_Category2"));
        my.Category3 = cursor.getString(cursor.getColumnIndex("_Category3"));
        my.Category4 = cursor.getString(cursor.getColumnIndex("_Category4"));
        my.LinkedSerial = cursor.getString(cursor.getColumnIndex("_LinkedSerial"));
        my.SerialTrack = cursor.getString(cursor.getColumnIndex("_SERIALTRACK"));
        my.QtyDecimal = cursor.getInt(cursor.getColumnIndex("_QtyDecimal"));
        my.CostDecimal = cursor.getInt(cursor.getColumnIndex("_CostDecimal"));
        my.SellDecimal = cursor.getInt(cursor.getColumnIndex("_SellDecimal"));
        my.CostExcl = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
        my.CostIncl = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
        my.AvgCostExcl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
        my.AvgCostIncl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
        my.BuyCostExcl = cursor.getFloat(cursor.getColumnIndex("_BUYCOSTEXCL"));
        my.BuyCostIncl = cursor.getFloat(cursor.getColumnIndex("_BUYCOSTINCL"));
        my.AvgRebateExcl = cursor.getFloat(cursor.getColumnIndex("_REBATEAvgExcl"));
        my.LastRebateExcl = cursor.getFloat(cursor.getColumnIndex("_REBATELASTEXCL"));
        my.Singles = cursor.getInt(cursor.getColumnIndex("_SINGLES"));
        my.PackCase = cursor.getInt(cursor.getColumnIndex("_PackCase"));
        my.CasePall = cursor.getInt(cursor.getColumnIndex("_CasePall"));
        my.ItemLength = cursor.getFloat(cursor.getColumnIndex("_ItemLength"));
        my.ItemBreadth = cursor.getFloat(cursor.getColumnIndex("_ItemBreadth"));
        my.ItemHeight = cursor.getFloat(cursor.getColumnIndex("_ItemHeight"));
        my.KitFunction = cursor.getString(cursor.getColumnIndex("_KitFunction"));
        my.SeasonCode = cursor.getString(cursor.getColumnIndex("_SeasonCode"));
        my.ChangeSelling = cursor.getString(cursor.getColumnIndex("_ChangeSelling"));
        my.ScaleType = cursor.getString(cursor.getColumnIndex("_ScaleType"));
        my.ScaleItem = cursor.getString(cursor.getColumnIndex("_ScaleItem"));
        my.TileSize = cursor.getString(cursor.getColumnIndex("_TILESIZE"));
        my.TileGrade = cursor.getString(cursor.getColumnIndex("_TILEGRADE"));
        my.MiscGP = cursor.getFloat(cursor.getColumnIndex("_MiscGP"));
        my.SqmBox = cursor.getFloat(cursor.getColumnIndex("_SQMBOX"));
        my.Binlocation = cursor.getString(cursor.getColumnIndex("_Binlocation"));
        my.PurchaseItem = cursor.getString(cursor.getColumnIndex("_PurchaseItem"));
        my.SaleItem = cursor.getString(cursor.getColumnIndex("_SaleItem"));
        my.InventoryItem = cursor.getString(cursor.getColumnIndex("_InventoryItem"));
        my.PrintLabel = cursor.getString(cursor.getColumnIndex("_PrintLabel"));
        my.SCTemplate = cursor.getString(cursor.getColumnIndex("_SCTemplate"));
        // The column name differs from the field name here. It mirrors the write in
        // updateSTKMaster.
        my.Category00 = cursor.getString(cursor.getColumnIndex("_Food"));
        my.Descriptions = cursor.getString(cursor.getColumnIndex("_Descriptions"));
        my.KVI = cursor.getString(cursor.getColumnIndex("_KVI"));
        my.DivertCode = cursor.getString(cursor.getColumnIndex("_DivertCode"));
        my.Status = cursor.getString(cursor.getColumnIndex("_Status"));
        my.Manufacturer = cursor.getString(cursor.getColumnIndex("_Manufacturer"));
        my.ForeignBuyCost = cursor.getFloat(cursor.getColumnIndex("_ForeignBuyCost"));
        my.ForeignCCY = cursor.getString(cursor.getColumnIndex("_ForeignCCY"));
        my.GLSalesAcc = cursor.getString(cursor.getColumnIndex("_GLSalesAcc"));
        my.KitPrint = cursor.getString(cursor.getColumnIndex("_KitPrint"));
        my.KitBuildPer = cursor.getInt(cursor.getColumnIndex("_KitBuildPer"));
        my.TDSS = cursor.getString(cursor.getColumnIndex("_TDSS"));
        my.SellBelowCost = cursor.getString(cursor.getColumnIndex("_SellBelowCost"));
        my.Description3 = cursor.getString(cursor.getColumnIndex("_Description3"));
        my.DefaultGP = cursor.getFloat(cursor.getColumnIndex("_DefaultGP"));
        my.AllowReturns = cursor.getString(cursor.getColumnIndex("_AllowReturns"));

        my.KitCostDesc1 = cursor.getString(cursor.getColumnIndex("_KitCostDesc1"));
        my.KitCostDesc2 = cursor.getString(cursor.getColumnIndex("_KitCostDesc2"));
        my.KitCostDesc3 = cursor.getString(cursor.getColumnIndex("_KitCostDesc3"));

        my.KitCost1 = cursor.getFloat(cursor.getColumnIndex("_KitCost1"));
        my.KitCost2 = cursor.getFloat(cursor.getColumnIndex("_KitCost2"));
        my.KitCost3 = cursor.getFloat(cursor.getColumnIndex("_KitCost3"));

        my.KitWastePerc = cursor.getFloat(cursor.getColumnIndex("_KitWastePerc"));

        my.BinlocMax = cursor.getFloat(cursor.getColumnIndex("_BinlocMax"));
        my.BinlocRate = cursor.getFloat(cursor.getColumnIndex("_BinlocRate"));

        my.GLPostGroup = cursor.getString(cursor.getColumnIndex("_GLPostGroup"));

        my.AvgSalesQty = cursor.getFloat(cursor.getColumnIndex("_AvgSalesQty"));

        my.ScalePrice = cursor.getString(cursor.getColumnIndex("_ScalePrice"));
        my.KitWeightTol = cursor.getFloat(cursor.getColumnIndex("_KitWeightTol"));

        my.FabricItem = cursor.getString(cursor.getColumnIndex("_FabricItem"));

        my.TileItem = cursor.getString(cursor.getColumnIndex("_TileItem"));

        my.WeightedItem = cursor.getString(cursor.getColumnIndex("_WeightedItem"));

        my.BestBeforeCode = cursor.getString(cursor.getColumnIndex("_BestBeforeCode"));

        my.SplitCodeItem = cursor.getString(cursor.getColumnIndex("_SplitCodeItem"));

        my.TareWeight = cursor.getFloat(cursor.getColumnIndex("_TareWeight"));

        my.UNIPin = cursor.getString(cursor.getColumnIndex("_UNIPin"));

        my.KitCostFactor = cursor.getFloat(cursor.getColumnIndex("_KitCostFactor"));

        my.SellByDays = cursor.getInt(cursor.getColumnIndex("_SellByDays"));

        my.DispatchItem = cursor.getString(cursor.getColumnIndex("_DispatchItem"));

        my.DispatchWH = cursor.getString(cursor.getColumnIndex("_DispatchWH"));

        my.ReportingItem = cursor.getString(cursor.getColumnIndex("_ReportingItem"));

        my.DCItem = cursor.getString(cursor.getColumnIndex("_DCItem"));

        my.CustomsGroup = cursor.getString(cursor.getColumnIndex("_CustomsGroup"));

        my.CustomsRate = cursor.getFloat(cursor.getColumnIndex("_CustomsRate"));

        my.DefaultWH = cursor.getString(cursor.getColumnIndex("_DefaultWH"));

        my.ReOrderType = cursor.getString(cursor.getColumnIndex("_ReOrderType"));

        my.GLExpenseAcc = cursor.getString(cursor.getColumnIndex("_GLExpenseAcc"));
        my.CustomVATRate= cursor.getFloat(cursor.getColumnIndex("_CUSTOM_VATRATE"));
        my.PalletItem = cursor.getString(cursor.getColumnIndex("_PalletItem"));

        try {
            // An empty Barcode is replaced from BARCODE2 when that column is in the result. If
            // Barcode is null, or BARCODE2 is absent, the exception is ignored and Barcode keeps
            // its value.
            if(my.Barcode.isEmpty()) my.Barcode = cursor.getString(cursor.getColumnIndex("BARCODE2"));
        }
        catch(Exception ex){

        }
        return my;
    }

    /**
     * Returns the first row matching stock code, link code, company and branch. Returns null when
     * nothing matches or on any exception.
     */
    public  StkMaster getSTKMaster (String stockode,String linkcode, String CO, String Branch) {
        StkMaster obj = null;
        try {
            if (this.database == null || !this.database.isOpen() || this.database.isDbLockedByCurrentThread()) {
                open();
            }

            // String.valueOf on a null argument yields the text "null", so a null parameter
            // matches only a stored "null" value.
            Cursor cursor = database.query(
                    "my_stock",
                    this.allTempStock,
                    "(" + "_STOCKCODE" + "=? "
                            + " AND " + "_LINKCODE" + "=?)"
                            + " AND " + "_co" + "=?"
                            + " AND " + "_branch" + "=?",
                    new String[]{String.valueOf(stockode), String.valueOf(linkcode),
                            String.valueOf(CO), String.valueOf(Branch)},
                    null, null, null);

            if (cursor != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so obj
                // stays null.
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    obj = cursorToSTKMaster(cursor);
                    cursor.moveToNext();
                }
                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return obj;
    }

    /**
     * Exact lookup within one company and branch. Code is compared against stock code, link code
     * and barcode, and a row matching any of them is returned.
     */
    public List<StkMaster> getSTKMaster(String Code, String CO, String Branch) {
        List<StkMaster> comments = new ArrayList<StkMaster>();
        try {
            if (this.database == null || !this.database.isOpen() || this.database.isDbLockedByCurrentThread()) {
                open();
            }

            // Results are sorted by _DESCRIPTION1 ascending and capped at 100 rows. A code that
            // matches more rows returns only the first 100 in that order.
            Cursor cursor = database.query("my_stock", this.allTempStock,
                    "_co" + "=? "
                            + "AND " + "_branch" + "=? "
                            + "AND (" + "_STOCKCODE" + "=? "
                            + "OR " + "_LINKCODE" + "=? "
                            + "OR " + "_BARCODE" + "=?) ",
                    new String[]{String.valueOf(CO), String.valueOf(Branch),
                            String.valueOf(Code), String.valueOf(Code), String.valueOf(Code)},
                    null, null, "_DESCRIPTION1" + " ASC",
                    "100");

            // An empty result skips the loop and returns an empty list. An exception part way
            // keeps the rows already added.
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    StkMaster comment = cursorToSTKMaster(cursor);
                    comments.add(comment);
                    cursor.moveToNext();
                }
                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return comments;
    }
    /**
     * Prefix search within one company and branch. Matches rows whose stock code, link code,
     * barcode or first description starts with keyword.
     */
    public List<StkMaster> getSTKMasters_START(String keyword, String CO, String Branch) {
        List<StkMaster> comments = new ArrayList<StkMaster>();
        try {
            if (this.database == null || !this.database.isOpen() || this.database.isDbLockedByCurrentThread()) {
                open();
            }

            // For example, keyword "AB" becomes "AB%", which matches "AB12" and "ABC" but not
            // "XAB". A % or _ inside keyword also acts as a wildcard. An empty keyword gives "%",
            // which matches every non-null value in those columns.
            String prefix = keyword + "%";
            // SQLite LIKE ignores case for ASCII letters by default, so "ab" finds "AB12". At most
            // 100 rows are returned, ordered by _DESCRIPTION1.
            Cursor cursor = database.query("my_stock"
                    , this.allTempStock
                    , "_co" + "=? "
                            + "AND " + "_branch" + "=? "
                            + "AND (" + "_STOCKCODE" + " LIKE ? "
                            + "OR " + "_LINKCODE" + " LIKE ? "
                            + "OR " + "_BARCODE" + " LIKE ? "
                            + " OR " + "_DESCRIPTION1" + " LIKE ?) ",
                    new String[]{String.valueOf(CO), String.valueOf(Branch),
                            prefix, prefix, prefix, prefix},
                    null, null, "_DESCRIPTION1" + " ASC",
                    "100");


            // No match, or an exception before the query returns, leaves the list empty. It never
            // returns null.
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    StkMaster comment = cursorToSTKMaster(cursor);
                    comments.add(comment);
                    cursor.moveToNext();
                }
                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return comments;
    }

    //region GENERAL ACTIONS

    public List<StkMaster> getSTKMasters_END(String keyword,String CO,String Branch) {
        List<StkMaster> list = new ArrayList<StkMaster>();
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            String like = "%" + keyword;
            Cursor cursor = database.query("my_stock", allTempStock, "(_STOCKCODE LIKE ? OR _LINKCODE LIKE ? OR _BARCODE LIKE ?  OR _DESCRIPTION1 LIKE ?) AND _co=? AND _branch=?", new String[]{like, like, like, like, String.valueOf(CO), String.valueOf(Branch)}, null, null,"_DESCRIPTION1 ASC","100");

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    StkMaster stock = cursorToSTKMaster(cursor);
                    list.add(stock);
                    cursor.moveToNext();
                }
                // Make sure to close the cursor
                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public List<StkMaster> getSTKMasters(String keyword,String CO,String Branch) {
        List<StkMaster> list = new ArrayList<StkMaster>();
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            StringBuilder builder = new StringBuilder();
            builder.append("SELECT  ");
            for (String c: allTempStock)
            {
                builder.append("T0.");builder.append(c);builder.append(",");
            }
            builder.append(" T1._BARCODE AS 'BARCODE2'");
            builder.append(" FROM my_stock T0");
            builder.append("  LEFT JOIN my_barcodes T1");
            builder.append("  ");builder.append(" ON  T0._STOCKCODE");
            builder.append("=T1._STOCKCODE");
            builder.append(" AND T0._LINKCODE");
            builder.append("=T1._LINKCODE");builder.append(" ");
            builder.append(" WHERE (");
            builder.append("T1._BARCODE=?");
            builder.append(" OR T0._STOCKCODE=? ");
            builder.append(" OR T0._LINKCODE =? ");
            builder.append(" OR T0._BARCODE=? ");
            builder.append("  OR T0._DESCRIPTION1 LIKE ?");builder.append(") AND ");
            builder.append("T0._co=? AND T0._branch=?");
            builder.append(" GROUP BY T0._co,T0._branch,T0._STOCKCODE,T0._LINKCODE ");
            builder.append(" ORDER BY T0._DESCRIPTION1 ASC LIMIT 100");

            String SQL_=builder.toString();

            String key = String.valueOf(keyword);
            Cursor cursor = database.rawQuery(SQL_, new String[]{key, key, key, key, "%" + key + "%", String.valueOf(CO), String.valueOf(Branch)});

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    StkMaster stock = cursorToSTKMaster(cursor);
                    list.add(stock);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public List<StkMaster> getSTKMasters_StockStake(String keyword,String CO,String Branch) {
        List<StkMaster> list = new ArrayList<StkMaster>();
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            StringBuilder builder = new StringBuilder();
            builder.append("SELECT  ");
            for (String c: allTempStock)
            {
                builder.append("T0.");builder.append(c);builder.append(",");
            }
            builder.append(" T1._BARCODE AS 'BARCODE2'");
            builder.append(" FROM my_stock T0");
            builder.append("  LEFT JOIN my_barcodes T1");
            builder.append("  ");builder.append(" ON  T0._STOCKCODE");
            builder.append("=T1._STOCKCODE");
            builder.append(" AND T0._LINKCODE");
            builder.append("=T1._LINKCODE");builder.append(" ");

            builder.append(" JOIN SSTAKESUMMARY T2");
            builder.append("  ");builder.append(" ON  T0._STOCKCODE");
            builder.append("=T2._STOCKCODE");builder.append(" ");

            builder.append(" WHERE (");
            builder.append("T1._BARCODE=?");
            builder.append(" OR T0._STOCKCODE=? ");
            builder.append(" OR T0._LINKCODE =? ");
            builder.append(" OR T0._BARCODE=? ");
            builder.append("  OR T0._DESCRIPTION1 LIKE ?");builder.append(") AND ");
            builder.append("T0._co=? AND T0._branch=?");
            builder.append(" GROUP BY T0._co,T0._branch,T0._STOCKCODE,T0._LINKCODE ");
            builder.append(" ORDER BY T0._DESCRIPTION1 ASC LIMIT 100");

            String SQL_=builder.toString();
            String key = String.valueOf(keyword);
            Cursor cursor = database.rawQuery(SQL_, new String[]{key, key, key, key, "%" + key + "%", String.valueOf(CO), String.valueOf(Branch)});

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    StkMaster stock = cursorToSTKMaster(cursor);
                    list.add(stock);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public String[]  getAvaiableStock(String CO,String Branch) {
        List<String> list = new ArrayList<String>();
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            String sql = "SELECT  T0._STOCKCODE,T0._LINKCODE";
            sql+= " FROM my_stock T0  LEFT JOIN my_barcodes T1";
            sql+= "  ";
            sql+= " ON  T0._STOCKCODE=T1._STOCKCODE AND T0._LINKCODE=T1._LINKCODE";
            sql+= "  WHERE T0._co=? AND T0._branch=?";
            sql+= " GROUP BY T0._co,T0._branch,T0._STOCKCODE,T0._LINKCODE";
            sql+= "  ORDER BY T0._DESCRIPTION1 ASC";

            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(CO), String.valueOf(Branch)});
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    list.add(cursor.getString(cursor.getColumnIndex("_STOCKCODE")) + "," + cursor.getString(cursor.getColumnIndex("_LINKCODE")));
                    cursor.moveToNext();
                }

                cursor.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String[] res=new String[list.size()];
        return  list.toArray(res);
    }
    //endregion

    //region SYSWH MANAGEMENT
    private final String[] allWH = {"_recid", "_code", "_name"};

    public void clearWH(){
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null){
                database.delete("SysWH", null, null);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public int clearParameters(){
        int res=0;
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null){
                res=database.delete("SysProperties", null, null);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean checkWH(SYSWH my){
        boolean res=false;
        try {
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null && my!=null){
                Cursor cursor = database.query("SysWH", allWH, "_code=? ", new String[]{String.valueOf(my.WH)}, null, null, null);
                if(cursor.getCount()>0){
                    res=true;
                }
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void updateWH(SYSWH my){
        try{
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null && my!=null){
                if(checkWH(my)){
                    ContentValues values = new ContentValues();
                    values.put("_code", my.WH);
                    values.put("_name", my.WHNAME);

                    long insertId = database.update("SysWH", values, "_code= ?", new String[]{String.valueOf(my.WH)});
                    if (insertId > 0) {
                    }
                }else{
                    createWH(my);
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean createWH(SYSWH my){
        boolean res=false;
        try{
            if(database == null || !database.isOpen() || database.isDbLockedByCurrentThread())
                open();

            if(database!=null && my!=null){

                ContentValues values = new ContentValues();
                values.put("_code", my.WH);
                values.put("_name", my.WHNAME);

                long insertId = database.insert("SysWH", null, values);
                if (insertId > 0) {
                    res=true;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void createWH(List<SYSWH> list){
        try{

            if(database == null || !database.isOpen())
                open();

            database.beginTransaction();

            for (SYSWH my : list){
                ContentValues values = new ContentValues();
                values.put("_code", my.WH);
                values.put("_name", my.WHNAME);

                database.insert("SysWH", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private SYSWH cursorToWH(Cursor cursor) {

        SYSWH item=new SYSWH();
        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.WH = cursor.getString(cursor.getColumnIndex("_code"));
        item.WHNAME = cursor.getString(cursor.getColumnIndex("_name"));
        return item;
    }

    public List<SYSWH> getWHs() {
        List<SYSWH> list = new ArrayList<SYSWH>();
        try {
            if(database == null || !database.isOpen())
                open();

            if(database!=null){
                Cursor cursor = database.query("SysWH", allWH,null, null, null, null, "_code ASC");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SYSWH wh = cursorToWH(cursor);
                    list.add(wh);
                    cursor.moveToNext();
                }
                // Make sure to close the cursor
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public SYSWH getWH(String CODE) {
        SYSWH obj=null;
        try {
            if(database == null || !database.isOpen())
                open();

            if(database!=null){
                Cursor cursor = database.query("SysWH", allWH,"_code=?", new String[]{String.valueOf(CODE)}, null, null, "_code ASC");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SYSWH wh = cursorToWH(cursor);
                    obj=wh;
                    cursor.moveToNext();
                }
                // Make sure to close the cursor
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }
    //endregion

    //region SysCardDevice Management

    private final String[] allSysCards = {"_recid", "_co", "_branch", "_DeviceID", "_BankName", "_DeviceType", "_ReferenceID", "_DefaultMACID", "_DefaultTill", "_HostAddress", "_UniqueID", "_Issuer", "_SerialNo", "_STATUS"};

    public void clearSysCards(){
        try {
            if(database == null || !database.isOpen())
                open();

            database.delete("SysCardDevices", null, null);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean checkSysCard(SysCardDevice my){
        boolean res=false;
        try {
            if(database == null || !database.isOpen())
                open();

            if(my!=null){
                Cursor cursor = database.query("SysCardDevices", allSysCards, "_recid= " + my.RecID + " ", null, null, null, null);
                if(cursor.getCount()>0){
                    res=true;
                }
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysCard(SysCardDevice my){
        boolean res=false;
        try{
            if(database == null || !database.isOpen())
                open();

            if(my!=null){

                ContentValues values = new ContentValues();

                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_DeviceID", my.DeviceID);
                values.put("_BankName", my.BankName);
                values.put("_DeviceType", my.DeviceType);

                values.put("_ReferenceID", my.ReferenceID);
                values.put("_DefaultMACID", my.DefaultMACID);
                values.put("_DefaultTill", my.DefaultTill);
                values.put("_HostAddress", my.HostAddress);
                values.put("_UniqueID", my.UniqueID);

                values.put("_Issuer", my.Issuer);
                values.put("_SerialNo", my.SerialNo);
                values.put("_STATUS", my.Status);

                long insertId = database.insert("SysCardDevices", null, values);
                if (insertId > 0) {
                    res=true;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void updateSysCard(SysCardDevice my){
        try{
            if(database == null || !database.isOpen())
                open();

            if(my!=null){
                if(checkSysCard(my)){
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_DeviceID", my.DeviceID);
                    values.put("_BankName", my.BankName);
                    values.put("_DeviceType", my.DeviceType);

                    values.put("_ReferenceID", my.ReferenceID);
                    values.put("_DefaultMACID", my.DefaultMACID);
                    values.put("_DefaultTill", my.DefaultTill);
                    values.put("_HostAddress", my.HostAddress);
                    values.put("_UniqueID", my.UniqueID);

                    values.put("_Issuer", my.Issuer);
                    values.put("_SerialNo", my.SerialNo);
                    values.put("_STATUS", my.Status);

                    long insertId = database.update("SysCardDevices", values, "_recid= " + my.RecID + " ", null);
                    if (insertId > 0) {
                    }
                }else{
                    createSysCard(my);
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    private SysCardDevice cursorToSysCardDevice(Cursor cursor) {

        SysCardDevice item=new SysCardDevice();

        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.DeviceID = cursor.getString(cursor.getColumnIndex("_DeviceID"));
        item.BankName = cursor.getString(cursor.getColumnIndex("_BankName"));
        item.DeviceType = cursor.getString(cursor.getColumnIndex("_DeviceType"));
        item.ReferenceID = cursor.getString(cursor.getColumnIndex("_ReferenceID"));
        item.DefaultMACID = cursor.getString(cursor.getColumnIndex("_DefaultMACID"));
        item.DefaultTill = cursor.getString(cursor.getColumnIndex("_DefaultTill"));

        item.HostAddress = cursor.getString(cursor.getColumnIndex("_HostAddress"));
        item.UniqueID = cursor.getString(cursor.getColumnIndex("_UniqueID"));
        item.Issuer = cursor.getString(cursor.getColumnIndex("_Issuer"));
        item.SerialNo = cursor.getString(cursor.getColumnIndex("_SerialNo"));
        item.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));

        return item;
    }


    //endregion

    //region SysTender Management

    private final String[] allSysTender = {"_recid", "_co", "_displayseq", "_TENDERTYPE", "_TENDERDESC", "_ALLOWSUBTYPES", "_GLACNO", "_SAPGLCODE", "_CodeType", "_TenderForm"};

    public void clearSysTenders(){
        try {
            if(database == null || !database.isOpen())
                open();

            database.delete("SysTender", null, null);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean checkSysTender(SysTender my){
        boolean res=false;
        try {
            if(database == null || !database.isOpen())
                open();

            if(my!=null){
                Cursor cursor = database.query("SysTender", allSysTender, "_recid= " + my.RecID + " ", null, null, null, null);
                if(cursor.getCount()>0){
                    res=true;
                }
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysTender(SysTender my){
        boolean res=false;
        try{
            if(database == null || !database.isOpen())
                open();

            if(my!=null){

                ContentValues values = new ContentValues();

                values.put("_co", my.CO);
                values.put("_displayseq", my.DisplaySeq);
                values.put("_TENDERTYPE", my.TENDERTYPE);
                values.put("_TENDERDESC", my.TENDERDESC);
                values.put("_ALLOWSUBTYPES", my.ALLOWSUBTYPES);

                values.put("_GLACNO", my.GLACNO);
                values.put("_SAPGLCODE", my.SAPGLCODE);
                values.put("_CodeType", my.CodeType);
                values.put("_TenderForm", my.TenderForm);

                long insertId = database.insert("SysTender", null, values);
                if (insertId > 0) {
                    res=true;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void createSysTender(List<SysTender> list){
        try{

            if(database == null || !database.isOpen())
                open();

            database.beginTransaction();
            for (SysTender my : list) {
                try {
                    ContentValues values = new ContentValues();

                    values.put("_co", my.CO);
                    values.put("_displayseq", my.DisplaySeq);
                    values.put("_TENDERTYPE", my.TENDERTYPE);
                    values.put("_TENDERDESC", my.TENDERDESC);
                    values.put("_ALLOWSUBTYPES", my.ALLOWSUBTYPES);

                    values.put("_GLACNO", my.GLACNO);
                    values.put("_SAPGLCODE", my.SAPGLCODE);
                    values.put("_CodeType", my.CodeType);
                    values.put("_TenderForm", my.TenderForm);

                    database.insert("SysTender", null, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            database.setTransactionSuccessful();
            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void updateSysTender(SysTender my){
        try{
            if(database == null || !database.isOpen())
                open();

            if(my!=null){
                if(checkSysTender(my)){
                    ContentValues values = new ContentValues();

                    values.put("_co", my.CO);
                    values.put("_displayseq", my.DisplaySeq);
                    values.put("_TENDERTYPE", my.TENDERTYPE);
                    values.put("_TENDERDESC", my.TENDERDESC);
                    values.put("_ALLOWSUBTYPES", my.ALLOWSUBTYPES);

                    values.put("_GLACNO", my.GLACNO);
                    values.put("_SAPGLCODE", my.SAPGLCODE);
                    values.put("_CodeType", my.CodeType);
                    values.put("_TenderForm", my.TenderForm);

                    long insertId = database.update("SysTender", values, "_recid= " + my.RecID + " ", null);
                    if (insertId > 0) {
                    }
                }else{
                    createSysTender(my);
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    private SysTender cursorToSysTender(Cursor cursor) {

        SysTender item=new SysTender();

        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.DisplaySeq = cursor.getInt(cursor.getColumnIndex("_displayseq"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.TENDERTYPE = cursor.getString(cursor.getColumnIndex("_TENDERTYPE"));
        item.TENDERDESC = cursor.getString(cursor.getColumnIndex("_TENDERDESC"));
        item.ALLOWSUBTYPES = cursor.getString(cursor.getColumnIndex("_ALLOWSUBTYPES"));
        item.GLACNO = cursor.getString(cursor.getColumnIndex("_GLACNO"));
        item.SAPGLCODE = cursor.getString(cursor.getColumnIndex("_SAPGLCODE"));
        item.CodeType = cursor.getString(cursor.getColumnIndex("_CodeType"));
        item.TenderForm = cursor.getString(cursor.getColumnIndex("_TenderForm"));

        return item;
    }

    //endregion


	/**
	 * Local SQLite store for the system lookup tables: tenders, tax, parameters, access options and
	 * sales reps. Each method opens the handle first if it is null or closed. Each method also catches
	 * every exception and prints it, then returns its default (null, an empty list or map, false or
	 * 0), so a caller gets the same result for "no rows" as for a failed query.
	 */

    /**
     * Projection for SysSalesRep queries. The cursorTo methods look columns up by name, so the
     * order here does not matter. Every column they read must be listed, though: a missing name
     * gives index -1, the read throws, and the caller's catch turns the whole lookup into null or
     * an empty result.
     */
    private final String[] allSysReps = {"_recid",
            "_co",
            "_branch",
            "_code",
            "_name",
            "_SAPREPCODE",
            "_EarnComm",
            "_SALESCATEGORY"
    };

    private final String[] allSysTax = {"_recid",
            "_code",
            "_Desc",
            "_Rate"
    };

    private final String[] serverParameters = {"_recid",
            "_paramNO",
            "_co",
            "_branch",
            "_modcode",
            "_paramValue"
    };




    public SysTender getSysTender(String type) {
        SysTender obj = null;
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysTender",
                    allSysTender, "_TENDERTYPE=? ", new String[]{String.valueOf(type)},
                    null, null, null);
            // Only the first matching row is returned. Others with the same _TENDERTYPE are
            // ignored, and the result is null when none match. The moveToNext after the read has
            // no effect on the result.
            cursor.moveToFirst();

            if (!cursor.isAfterLast()) {
                obj = cursorToSysTender(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    public List<SysTender> getSysTenders() {
        List<SysTender> obj = new ArrayList<SysTender>();
        try {
            if (database == null || !database.isOpen())
                open();

            // No selection and no ORDER BY, so this returns every tender in whatever order SQLite
            // yields. displayseq is read but not used for sorting.
            Cursor cursor = database.query("SysTender",
                    allSysTender, null, null,
                    null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                obj.add(cursorToSysTender(cursor));
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }


    public void clearSysTax() {
        try {
            if (database == null || !database.isOpen())
                open();
            // Empties the whole SysTAX table; nothing is kept per company or branch.
            database.delete("SysTAX", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean checkSysTax(SysTax my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                // Tax rows are keyed by _code alone, with no company or branch. A null my returns
                // false without querying.
                Cursor cursor = database.query("SysTAX",
                        allSysTax, "_code= ? ", new String[]{String.valueOf(my.taxCode)},
                        null, null, null);
                // Only the row count is used, as a test for existence. The projected columns are
                // never read.
                if (cursor.getCount() > 0)
                    res = true;
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysTax(SysTax my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_code", my.taxCode);
                values.put("_Desc", my.taxDesc);
                values.put("_Rate", my.taxRate);

                // insert() returns the new row id, or -1 when the row could not be written. So
                // false means a failed insert, a null my or an exception.
                if (database.insert("SysTAX", null, values) > 0)
                    res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public void createSysTax(List<SysTax> list) {
        try {
            if (database == null || !database.isOpen())
                open();
            database.beginTransaction();
            // Unlike the parameter, access and rep batches, there is no per-row try here. insert()
            // reports a constraint failure by returning -1 rather than throwing, so such rows are
            // dropped and the others still commit together.
            for (SysTax my : list) {
                ContentValues values = new ContentValues();
                values.put("_code", my.taxCode);
                values.put("_Desc", my.taxDesc);
                values.put("_Rate", my.taxRate);

                database.insert("SysTAX", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateSysTax(SysTax my) {
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {

                // Upsert. The existence check and the write are two separate statements, keyed the
                // same way on _code only.
                if (checkSysTax(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_code", my.taxCode);
                    values.put("_Desc", my.taxDesc);
                    values.put("_Rate", my.taxRate);

                    // Writing _code back with its own value leaves the key unchanged. Every row
                    // with this code is updated, and the returned row count is not used.
                    if (database.update("SysTAX", values,
                            "_code= ? ", new String[]{String.valueOf(my.taxCode)}) > 0) {
                    }
                } else {
                    createSysTax(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private SysTax cursorToSysTax(Cursor cursor) {
        SysTax item = new SysTax();

        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.taxCode = cursor.getString(cursor.getColumnIndex("_code"));
        item.taxDesc = cursor.getString(cursor.getColumnIndex("_Desc"));
        // _Rate is read as a float, so whatever precision was stored comes back rounded to float.
        item.taxRate = cursor.getFloat(cursor.getColumnIndex("_Rate"));
        return item;
    }

    public SysTax getSysTax(String code) {
        SysTax obj = null;
        try {
            if (database == null || !database.isOpen())
                open();

            // A null code becomes the argument "null" (for example getSysTax(null) looks for _code
            // = 'null'), so it can never match a row whose _code is NULL.
            Cursor cursor = database.query("SysTAX",
                    allSysTax, "_code=? ", new String[]{String.valueOf(code)}, null, null,
                    null);
            // Returns the first row for the code, or null when there is none or the query fails.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToSysTax(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }


    public int clearSysParameter() {
        int res = 0;
        try {
            if (database == null || !database.isOpen())
                open();
            // Returns the delete's row count, or 0 when the open or the delete throws.
            res = database.delete("SysParam", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }


    /**
     * A null my returns false without opening the database or querying.
     */
    public boolean checkSysParameter(SysParameter my) {
        boolean res = false;
        try {
            if (my != null) {
                if (database == null || !database.isOpen())
                    open();

                // The key is _paramNO plus co, branch and modcode, and updateSysParameter uses the
                // same key. paramNO is an int, so the concatenation adds only digits.
                // String.valueOf turns a null field into the text "null", so a null CO matches
                // rows whose _co is the string "null", never SQL NULL.
                Cursor cursor = database.query("SysParam",
                        serverParameters, "_paramNO=" + my.paramNO +
                                " AND _co=? AND _branch=? AND _modcode=? ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.MODCODE)},
                        null, null, null);
                if (cursor.getCount() > 0) {
                    res = true;

                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysParameter(SysParameter my) {
        boolean res = false;
        if (my != null) {
            try {
                if (database == null || !database.isOpen())
                    open();

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_modcode", my.MODCODE);
                values.put("_paramNO", my.paramNO);
                values.put("_paramValue", my.paramValue);


                if (database.insert("SysParam", null, values) > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Batch insert in one transaction, so the whole list commits together. It does not check for
     * existing rows, so re-sending a list without clearSysParameter first adds duplicate keys.
     */
    public void createSysParameter(List<SysParameter> list) {

        try {
            if (database == null || !database.isOpen())
                open();
            database.beginTransaction();
            for (SysParameter my : list) {

                // The try sits inside the loop, so an element that throws (for example a null
                // entry) is skipped and printed. The loop then goes on, and the rows before and
                // after it still commit with the transaction.
                try {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_modcode", my.MODCODE);
                    values.put("_paramNO", my.paramNO);
                    values.put("_paramValue", my.paramValue);
                    database.insert("SysParam", null, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateSysParameter(SysParameter my) {
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {
                if (database == null || !database.isOpen())
                    open();

                if (checkSysParameter(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_modcode", my.MODCODE);
                    values.put("_paramNO", my.paramNO);
                    values.put("_paramValue", my.paramValue);

                    // The where clause matches checkSysParameter's, so the update touches exactly
                    // the rows the check just found. If several rows share the key, all of them
                    // get the new value.
                    if (database.update("SysParam", values,
                            "_paramNO=" + my.paramNO +
                                    " AND _co=? AND _branch=? AND _modcode=?",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.MODCODE)}) > 0) {
                    }
                } else {
                    createSysParameter(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private SysParameter cursorToSysParameter(Cursor cursor) {
        SysParameter item = new SysParameter();
        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.paramNO = cursor.getInt(cursor.getColumnIndex("_paramNO"));
        item.paramValue = cursor.getString(cursor.getColumnIndex("_paramValue"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        item.MODCODE = cursor.getString(cursor.getColumnIndex("_modcode"));
        return item;
    }

    /**
     * Every parameter for one co, branch and modcode, in ascending _paramNO. Duplicate numbers are
     * all kept, unlike getSysParameters.
     */
    public List<SysParameter> getSysParameterObj(String MOD, String co, String branch) {
        List<SysParameter> list = new ArrayList<SysParameter>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysParam",
                    serverParameters, "_co=? AND _branch=? AND _modcode=?",
                    new String[]{String.valueOf(co), String.valueOf(branch), String.valueOf(MOD)},
                    null, null, "_paramNO ASC ");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysParameter comment = cursorToSysParameter(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public SparseArray<String> getSysParameters(String MOD, String co, String branch) {
        SparseArray<String> list = new SparseArray<String>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysParam",
                    serverParameters, "_co=? AND _branch=? AND _modcode=?",
                    new String[]{String.valueOf(co), String.valueOf(branch), String.valueOf(MOD)},
                    null, null, "_paramNO ASC ");
            // Ascending _paramNO means each put lands after the previous key. Rows come out of the
            // SparseArray in parameter-number order.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysParameter comment = cursorToSysParameter(cursor);
                // Keyed by _paramNO alone. If two rows share a number within one co, branch and
                // modcode, the later row overwrites the earlier one. The query does not fix which
                // of the two comes last. getSysParameterObj keeps both rows.
                list.put(comment.paramNO, comment.paramValue);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public void clearSysAccess() {
        try {
            if (database == null || !database.isOpen())
                open();
            database.delete("SysAccess", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean checkSysAccess(SysAccess my) {
        boolean res = false;
        try {
            if (my != null) {
                if (database == null || !database.isOpen())
                    open();

                Cursor cursor = database.query("SysAccess",
                        serverAccess, "_accessNO=" + my.AccessNo +
                                " AND _co=? AND _branch=? AND _modcode=? ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.ModCode)},
                        null, null, null);
                if (cursor.getCount() > 0) {
                    res = true;

                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createSysAccess(SysAccess my) {
        boolean res = false;
        if (my != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_modcode", my.ModCode);
                values.put("_accessNO", my.AccessNo);
                values.put("_accessOption", my.Option);


                if (database.insert("SysAccess", null, values) > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    public void createSysAccess(List<SysAccess> list) {
        try {

            if (database == null || !database.isOpen())
                open();
            database.beginTransaction();
            for (SysAccess my : list) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_modcode", my.ModCode);
                    values.put("_accessNO", my.AccessNo);
                    values.put("_accessOption", my.Option);
                    database.insert("SysAccess", null, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void updateSysAccess(SysAccess my) {
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {
                if (checkSysAccess(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_modcode", my.ModCode);
                    values.put("_accessNO", my.AccessNo);
                    values.put("_accessOption", my.Option);

                    // Same key as checkSysAccess: _accessNO plus co, branch and modcode.
                    if (database.update("SysAccess", values,
                            "_accessNO=" + my.AccessNo +
                                    " AND _co=? AND _branch=? AND _modcode=?",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.ModCode)}) > 0) {
                    }
                } else {
                    createSysAccess(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private SysAccess cursorToSysAccess(Cursor cursor) {
        SysAccess item = new SysAccess();
        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.AccessNo = cursor.getInt(cursor.getColumnIndex("_accessNO"));
        item.Option = cursor.getString(cursor.getColumnIndex("_accessOption"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        item.ModCode = cursor.getString(cursor.getColumnIndex("_modcode"));
        return item;
    }

    /**
     * Every access row for one co, branch and modcode, in ascending _accessNO. Duplicate numbers
     * are all kept, unlike getSysAccesses.
     */
    public List<SysAccess> getSysAccessesObj(String MOD, String co, String branch) {
        List<SysAccess> list = new ArrayList<SysAccess>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysAccess",
                    serverAccess, "_co=? AND _branch=? AND _modcode=?",
                    new String[]{String.valueOf(co), String.valueOf(branch), String.valueOf(MOD)},
                    null, null, "_accessNO ASC ");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysAccess comment = cursorToSysAccess(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    public SparseArray<String> getSysAccesses(String MOD, String co, String branch) {
        SparseArray<String> list = new SparseArray<String>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("SysAccess",
                    serverAccess, "_co=? AND _branch=? AND _modcode=?",
                    new String[]{String.valueOf(co), String.valueOf(branch), String.valueOf(MOD)},
                    null, null, "_accessNO ASC ");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysAccess comment = cursorToSysAccess(cursor);
                // Same rule as getSysParameters: a repeated _accessNO within one co, branch and
                // modcode keeps only one option, and the query does not fix which one.
                list.put(comment.AccessNo, comment.Option);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    public void clearSalesReps() {
        try {
            if (database == null || !database.isOpen())
                open();
            database.delete("SysSalesRep", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean checkSalesReps(SysSalesRep my) {
        boolean res = false;
        if (my != null) {
            try {
                if (database == null || !database.isOpen())
                    open();
                // Reps are keyed by co, branch and code together. The same code under another
                // branch counts as a different rep.
                Cursor cursor = database.query("SysSalesRep",
                        allSysReps, "_co=? AND _branch=? AND _code=?  ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.RepCode)},
                        null, null, null);
                if (cursor.getCount() > 0)
                    res = true;
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    public boolean createSalesReps(SysSalesRep my) {
        boolean res = false;
        if (my != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("_code", my.RepCode);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_SAPREPCODE", my.SAPREPCODE);
                values.put("_EarnComm", my.EarnComm);
                values.put("_SALESCATEGORY", my.SalesCategory);
                values.put("_name", my.RepName);


                if (database.insert("SysSalesRep", null, values) > 0)
                    res = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }


    /**
     * Same pattern as the parameter batch: one transaction, a per-row try, and no duplicate check
     * against rows already stored.
     */
    public void createSalesReps(List<SysSalesRep> list) {

        try {
            if (database == null || !database.isOpen())
                open();
            database.beginTransaction();
            for (SysSalesRep my : list) {

                try {
                    ContentValues values = new ContentValues();
                    values.put("_code", my.RepCode);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_SAPREPCODE", my.SAPREPCODE);
                    values.put("_EarnComm", my.EarnComm);
                    values.put("_SALESCATEGORY", my.SalesCategory);
                    values.put("_name", my.RepName);
                    database.insert("SysSalesRep", null, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Upsert on co, branch and code. When no row matches, the rep is inserted through
     * createSalesReps(SysSalesRep).
     */
    public void updateSalesReps(SysSalesRep my) {
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {

                if (checkSalesReps(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_code", my.RepCode);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_SAPREPCODE", my.SAPREPCODE);
                    values.put("_EarnComm", my.EarnComm);
                    values.put("_SALESCATEGORY", my.SalesCategory);
                    values.put("_name", my.RepName);
                    if (database.update("SysSalesRep", values,
                            "_co=? AND _branch=? AND _code=?  ",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.RepCode)}) > 0) {
                    }
                } else {
                    createSalesReps(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private SysSalesRep cursorToSalesReps(Cursor cursor) {
        SysSalesRep item = new SysSalesRep();
        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.RepCode = cursor.getString(cursor.getColumnIndex("_code"));
        item.RepName = cursor.getString(cursor.getColumnIndex("_name"));
        // _SAPREPCODE is read as an int and _EarnComm as a string. A change to either model field
        // type must be matched here and in the ContentValues puts.
        item.SAPREPCODE = cursor.getInt(cursor.getColumnIndex("_SAPREPCODE"));
        item.EarnComm = cursor.getString(cursor.getColumnIndex("_EarnComm"));
        item.SalesCategory = cursor.getString(cursor.getColumnIndex("_SALESCATEGORY"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        return item;
    }

    public SysSalesRep getSalesReps(int recid) {
        SysSalesRep obj = null;
        try {
            if (database == null || !database.isOpen())
                open();
            // recid is an int, so building the clause by concatenation inserts only a number.
            // Returns null when no row has that id.
            Cursor cursor = database.query("SysSalesRep",
                    allSysReps, "_recid=" + recid, null, null,
                    null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToSalesReps(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    public SysSalesRep getSalesReps(String CODE) {
        SysSalesRep obj = null;
        try {
            if (database == null || !database.isOpen())
                open();
            // Matches on _code alone, while checkSalesReps and updateSalesReps also use co and
            // branch. If the same code exists in several companies or branches, the row returned
            // is whichever the query yields first, since there is no ORDER BY.
            Cursor cursor = database.query("SysSalesRep",
                    allSysReps, "_code=?", new String[]{String.valueOf(CODE)}, null,
                    null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToSalesReps(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

	// Database helpers for the transaction types, numbering sequences, temporary payments and sales reps.
    /**
     * SysTxTp data table columns
     */
    private final String[] allTXTP = {"_recid", "_modcode", "_TXTP" ,
            "_Desc", "_DRCR", "_APPLYTAX","_ALLOWDISCOUNT","_AllowGL","_TxTpType"};
    /**
     * SysNumbers data table columns
     */
    private final String[] allNUMBERS = {"_recid", "_modcode", "_TXTP" ,
            "_co", "_branch", "_FieldCode","_number"};

    public List<SysSalesRep> getSalesReps(String word, String ORDER) {
        List<SysSalesRep> list = new ArrayList<>();
        try {
            // Reopens the connection when it was never opened or has been closed. The same check
            // starts every public method except checkTempPayment and createTempPayment.
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            // The search word is wrapped in %, so an empty word matches every rep with a non-null
            // name. ORDER is appended after _recid and should be ASC, DESC or empty. On any
            // failure the list built so far is returned, possibly empty.
            Cursor cursor = database.query("SysSalesRep", this.allSysReps, "_name LIKE ?", new String[]{"%" + word + "%"}, null, null, "_recid"+" "+ORDER);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysSalesRep comment = cursorToSalesReps(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public void clearTXTPs(){
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // Removes every transaction type row. Failures are only printed, so the caller cannot
            // tell whether anything was deleted.
            database.delete("SysTxTp", null, null);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean checkTXTP(SysTxTp my){
        boolean res = false;
        if (my != null){
            try {
                if (database == null)
                    open();
                else if (!database.isOpen())
                    open();
                // String.valueOf turns a null field into the text "null", so a null code is
                // matched against that literal instead of failing.
                Cursor cursor = database.query("SysTxTp",
                        this.allTXTP,"_modcode=? AND _TXTP=? ", new String[]{String.valueOf(my.ModCode), String.valueOf(my.TxTp)},
                        null, null, null);
                if(cursor.getCount() > 0) res = true;
                // Make sure to close the cursor
                cursor.close();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return res;
    }

    public boolean createTXTP(SysTxTp my) {
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_modcode",my.ModCode);
                values.put("_TXTP",my.TxTp);
                values.put("_Desc",my.TxTpDesc);
                values.put("_DRCR",my.DrCr);
                values.put("_APPLYTAX",my.ApplyTax);
                values.put("_ALLOWDISCOUNT",my.ALLOWDISCOUNT);
                values.put("_AllowGL",my.AllowGL);
                values.put("_TxTpType",my.TxTpType);
                // insert into SysTxTp
                long insertId = 0;
                insertId = database.insert("SysTxTp", null, values);
                // insert returns the new row id, or -1 on failure, so > 0 means the row was
                // stored.
                if (insertId > 0) res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public void createTXTP(List<SysTxTp> list) {
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            // All inserts share one transaction. Each row has its own try, so a row that throws is
            // skipped and the rest still commit. insert itself reports failure by returning -1
            // rather than throwing.
            database.beginTransaction();
            for (SysTxTp my:list) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("_modcode",my.ModCode);
                    values.put("_TXTP",my.TxTp);
                    values.put("_Desc",my.TxTpDesc);
                    values.put("_DRCR",my.DrCr);
                    values.put("_APPLYTAX",my.ApplyTax);
                    values.put("_ALLOWDISCOUNT",my.ALLOWDISCOUNT);
                    values.put("_AllowGL",my.AllowGL);
                    values.put("_TxTpType",my.TxTpType);
                    // insert into SysTxTp
                    database.insert("SysTxTp", null, values);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            // Must come before endTransaction; without it endTransaction rolls every insert back.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateTXTP(SysTxTp my) {
        if (my != null) {
            try {
                if (database == null)
                    open();
                else
                if (!database.isOpen())
                    open();
                // A row exists when _modcode and _TXTP both match, and that pair is the key for
                // both the check and the update. Without a match the item is inserted instead.
                if (checkTXTP(my)){
                    ContentValues values = new ContentValues();
                    values.put("_modcode",my.ModCode);
                    values.put("_TXTP",my.TxTp);
                    values.put("_Desc",my.TxTpDesc);
                    values.put("_DRCR",my.DrCr);
                    values.put("_APPLYTAX",my.ApplyTax);
                    values.put("_ALLOWDISCOUNT",my.ALLOWDISCOUNT);
                    values.put("_AllowGL",my.AllowGL);
                    values.put("_TxTpType",my.TxTpType);
                    // Update the existing row
                    long insertId = database.update("SysTxTp",values,"_modcode=? AND _TXTP=? ",new String[]{String.valueOf(my.ModCode), String.valueOf(my.TxTp)});
                    // The number of updated rows is not used, and the method returns nothing
                    // either way.
                    if (insertId > 0) {
                    }
                }else{
                    // Else create new
                    createTXTP(my);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Columns are read by name, so each name must be in allTXTP. getColumnIndex gives -1 for a
     * missing column, and the read then fails.
     */
    private SysTxTp cursorToTXTP(Cursor cursor) {
        SysTxTp item = new SysTxTp();
        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.ModCode = cursor.getString(cursor.getColumnIndex("_modcode"));
        item.TxTp = cursor.getString(cursor.getColumnIndex("_TXTP"));
        item.TxTpDesc = cursor.getString(cursor.getColumnIndex("_Desc"));
        item.DrCr = cursor.getString(cursor.getColumnIndex("_DRCR"));
        item.ApplyTax = cursor.getString(cursor.getColumnIndex("_APPLYTAX"));
        item.ALLOWDISCOUNT = cursor.getString(cursor.getColumnIndex("_ALLOWDISCOUNT"));
        item.AllowGL = cursor.getString(cursor.getColumnIndex("_AllowGL"));
        item.TxTpType = cursor.getString(cursor.getColumnIndex("_TxTpType"));
        return  item;
    }

    /**
     * Returns the first row matching both codes, or null when none matches or the query fails.
     */
    public SysTxTp getTXTp(String txtp, String module) {
        SysTxTp obj = null;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            Cursor cursor = database.query("SysTxTp",
                    this.allTXTP,"_TXTP=? AND _modcode=?", new String[]{String.valueOf(txtp), String.valueOf(module)},
                    null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToTXTP(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return obj;
    }

    public List<SysTxTp> getTXTPs(String word, String ORDER) {
        List<SysTxTp> list = new ArrayList<>();
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            // Same search rules as getSalesReps, applied to _Desc.
            Cursor cursor = database.query("SysTxTp", this.allTXTP, "_Desc LIKE ?", new String[]{"%" + word + "%"}, null, null, "_recid"+" "+ORDER);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysTxTp comment = cursorToTXTP(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * The key is module, type, company and branch. A null field is matched as the text "null". A
     * null argument gives false.
     */
    public boolean checkNumber(SysNumbers my){
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                Cursor cursor = database.query("SysNumbers",
                        allNUMBERS, "_modcode=? AND _TXTP=? AND _co=? AND _branch=? ",
                        new String[]{String.valueOf(my.ModCode), String.valueOf(my.TxTp), String.valueOf(my.CO), String.valueOf(my.Branch)},
                        null, null, null);
                if(cursor.getCount() > 0) res = true;
                // Make sure to close the cursor
                cursor.close();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createNumber(SysNumbers my) {
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_modcode",my.ModCode);
                values.put("_TXTP",my.TxTp);
                values.put("_co",my.CO);
                values.put("_branch",my.Branch);
                values.put("_FieldCode",my.FieldCode);
                values.put("_number",my.Number);
                // insert into SysNumbers
                long insertId = 0;
                insertId = database.insert("SysNumbers", null, values);
                if (insertId > 0) res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    public boolean updateNumber(SysNumbers my) {
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                if (checkNumber(my)){
                    ContentValues values = new ContentValues();
                    values.put("_modcode",my.ModCode);
                    values.put("_TXTP",my.TxTp);
                    values.put("_co",my.CO);
                    values.put("_branch",my.Branch);
                    values.put("_FieldCode",my.FieldCode);
                    values.put("_number",my.Number);
                    // Update the existing row
                    long insertId = database.update("SysNumbers",values,"_modcode=? AND _TXTP=? AND _co=? AND _branch=? ",
                            new String[]{String.valueOf(my.ModCode), String.valueOf(my.TxTp), String.valueOf(my.CO), String.valueOf(my.Branch)});
                    // True when at least one row with the key was updated; otherwise the result of
                    // inserting it.
                    if (insertId > 0) res = true;
                }else{
                    // Else create new
                    res = createNumber(my);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Returns the next document number for the ModCode/TxTp/CO/Branch key and stores it, or null
     * when the store or any step fails. A stored row for the key continues from its number plus
     * one. With no row, POSPIK starts at 100 and every other type at 1000.
     */
    public SysNumbers GenerateLocalDocNo(String ModCode, String TxTp, String CO, String Branch) {
        SysNumbers res = new SysNumbers();
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            int iNumber = 1000;
            // TxTp must not be null: equalsIgnoreCase on null throws, and the catch turns that
            // into a null result.
            if (TxTp.equalsIgnoreCase("POSPIK"))
                iNumber = 100;
            res.ModCode = ModCode;
            res.TxTp = TxTp;
            res.CO = CO;
            res.Branch = Branch;
            res.Number = iNumber;
            res.FieldCode = "";
            SysNumbers oldNumber = getNumber(TxTp, ModCode, CO, Branch);
            // getNumber returns an empty object rather than null when no row matches, so RecID > 0
            // is what marks a stored row. Taking oldNumber keeps its stored FieldCode instead of
            // the empty one set above.
            if (oldNumber != null && oldNumber.RecID > 0) {
                res = oldNumber;
                iNumber = oldNumber.Number + 1;
            }
            // For types other than POSPIK, any number above -2 becomes -9999999. On the first call
            // 1000 is replaced by -9999999 and stored. The next call reads -9999999 and gives
            // -9999998, which is kept, so those sequences count upward from -9999999.
            if (!TxTp.equalsIgnoreCase("POSPIK"))
                if (iNumber > -2)
                    iNumber = -9999999;
            res.Number = iNumber;
            // updateNumber writes back under the same four-part key and inserts the row on the
            // first call for that key.
            if (!updateNumber(res)) res = null;
        } catch (Exception ex) {
            res = null;
            ex.printStackTrace();
        }
        return res;
    }

    private SysNumbers cursorToNumber(Cursor cursor) {
        SysNumbers item = new SysNumbers();
        item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.ModCode = cursor.getString(cursor.getColumnIndex("_modcode"));
        item.TxTp = cursor.getString(cursor.getColumnIndex("_TXTP"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        // _number is read as an int, and GenerateLocalDocNo adds one to that value.
        item.Number = cursor.getInt(cursor.getColumnIndex("_number"));
        item.FieldCode = cursor.getString(cursor.getColumnIndex("_FieldCode"));
        return  item;
    }

    /**
     * Returns the first matching row, or a fresh SysNumbers when nothing matches or the query
     * fails, so the result is never null. The parameters come as txtp, module, but the query binds
     * module first.
     */
    public SysNumbers getNumber(String txtp, String module, String CO, String Branch) {
        SysNumbers obj = new SysNumbers();
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            Cursor cursor = database.query("SysNumbers",
                    this.allNUMBERS,"_modcode=? AND _TXTP=? AND _co=? AND _branch=? ",
                    new String[]{String.valueOf(module), String.valueOf(txtp), String.valueOf(CO), String.valueOf(Branch)},
                    null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToNumber(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return obj;
    }

    public int clearTempPayments() {
        int res = 0;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // Removes all temporary payments for every till and document. Returns 0 if the delete
            // throws.
            res = database.delete("TempPayments", null, null);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean clearTempPayments(String paycode,String txtp,String docno,String CO, String Branch,String tillno) {
        boolean res = false;
        int resaf = 0;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // Only rows with an empty _CARDNO are removed, so card payments for the same document
            // stay. The result is true only when at least one row was deleted.
            resaf = database.delete("TempPayments", "_TXTP=? AND _CARDNO='' AND _PAYCODE=? AND _tillno=? AND _co=? AND _branch=? AND _docno=? ",
                    new String[]{String.valueOf(txtp), String.valueOf(paycode), String.valueOf(tillno), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)});
            if (resaf > 0) res = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean clearTempPayments(String txtp, String docno, String CO, String Branch,String tillno) {
        boolean res = false;
        int resaf = 0;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // Same rule as the overload above, but across every pay code for the document on this
            // till.
            resaf = database.delete("TempPayments", "_TXTP=? AND _CARDNO='' AND _tillno=? AND _co=? AND _branch=? AND _docno=? ",
                    new String[]{String.valueOf(txtp), String.valueOf(tillno), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)});
            if (resaf > 0) res = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean deleteTempPayment(int recid) {
        boolean res = false;
        int resaf = 0;
        try {
            if (database == null)
                open();
            else if (!database.isOpen())
                open();
            // recid is an int, so the concatenated clause is a plain numeric match. The result is
            // true only when a row was removed.
            resaf = database.delete("TempPayments", "_recid="+recid, null);
            if (resaf > 0) res = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Expects the database to be open already, because unlike most methods here it does not call
     * open(). When called from updateTempPayment, open() has just been checked there. A null
     * database throws inside the try and the result is false.
     */
    public boolean checkTempPayment(TempPayments my){
        boolean res = false;
        if (my != null){
            try {
                Cursor cursor = database.query("TempPayments",
                        allTEMPPAYMENTS, "_recid=" + my.RecID, null,
                        null, null, null);
                if(cursor.getCount() > 0) res = true;
                // Make sure to close the cursor
                cursor.close();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Also does not open the database, so callers must open it first. _recid is not written, so
     * the new row gets a fresh id whatever my.RecID holds.
     */
    public boolean createTempPayment(TempPayments my) {
        boolean res = false;
        if (my != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("_PAYCODE",my.PAYCODE);
                values.put("_TXTP",my.TXTP);
                values.put("_co",my.CO);
                values.put("_branch",my.BRANCH);
                values.put("_tillno",my.TILLNO);
                values.put("_LINENO",my.LINENO);
                values.put("_docno",my.DOCNO);
                values.put("_CHEQNO",my.CHEQNO);
                values.put("_CHEQDATE",my.CHEQDATE);
                values.put("_CHEQACCNO",my.CHEQACCNO);
                values.put("_CHEQNAME",my.CHEQNAME);
                values.put("_CHEQBANK",my.CHEQBANK);
                values.put("_CARDNO",my.CARDNO);
                values.put("_CARDNAME",my.CARDNAME);
                values.put("_CARDTYPE",my.CARDTYPE);
                values.put("_CARDEXPDATE",my.CARDEXPDATE);
                values.put("_CARDBUDGET",my.CARDBUDGET);
                values.put("_PHONE",my.PHONE);
                values.put("_IDNO",my.IDNO);
                values.put("_AMOUNT",my.AMOUNT);
                values.put("_AUTHCODE",my.AUTHCODE);
                values.put("_BATCHNO",my.BATCHNO);
                values.put("_SUPERVISOR",my.SUPERVISOR);
                values.put("_STATUS",my.STATUS);
                values.put("_VOUCHERNO",my.VOUCHERNO);
                values.put("_VOUCHERBRANCH",my.VOUCHERBRANCH);
                values.put("_VOUCHEREXPDATE",my.VOUCHEREXPDATE);
                values.put("_VOUCHDATE",my.VOUCHDATE );
                values.put("_VOUCHNAME",my.VOUCHNAME);
                values.put("_VOUCHAMOUNT",my.VOUCHAMOUNT);
                values.put("_VOUCHERTYPE",my.VOUCHERTYPE);
                values.put("_CASHUPNUMBER",my.CASHUPNUMBER);
                values.put("_SOURCEBRANCH",my.SOURCEBRANCH);
                values.put("_CASHUPDATE",my.CASHUPDATE );
                values.put("_CASHUPTIME",my.CASHUPTIME);
                values.put("_TRANDATE",my.TRANDATE );
                values.put("_ACCOUNT",my.ACCOUNT);
                values.put("_CCTerminalID",my.CCTerminalID);
                values.put("_CCSessionID",my.CCSessionID);
                values.put("_CCAcceptorID",my.CCAcceptorID);
                values.put("_CCAuthID",my.CCAuthID);
                values.put("_CCRRN",my.CCRRN);
                values.put("_CCTxanID",my.CCTxanID);
                values.put("_CCMerchantID",my.CCMerchantID);
                values.put("_CCMerchantRef",my.CCMerchantRef);
                values.put("_CCUUID",my.CCUUID);
                values.put("_CCPOSEntry",my.CCPOSEntry);
                values.put("_CCPinStatement",my.CCPinStatement);
                values.put("_CCEMVAppLabel",my.CCEMVAppLabel);
                values.put("_CCEMVAID",my.CCEMVAID);
                values.put("_CCEMVTVR",my.CCEMVTVR);
                values.put("_CCEMVTSI",my.CCEMVTSI);
                values.put("_CCEMVTC",my.CCEMVTC);
                // insert into TempPayments
                long insertId = 0;
                insertId = database.insert("TempPayments", null, values);
                if (insertId > 0) res = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    public boolean updateTempPayment(TempPayments my) {
        boolean res = false;
        try {
            if (database == null)
                open();
            else
            if (!database.isOpen())
                open();
            if (my != null) {
                // Rows are matched by RecID alone. When no row has that RecID, a new row is
                // inserted with a new _recid, so the object's RecID does not carry over.
                if (checkTempPayment(my)){
                    ContentValues values = new ContentValues();
                    values.put("_PAYCODE",my.PAYCODE);
                    values.put("_TXTP",my.TXTP);
                    values.put("_co",my.CO);
                    values.put("_branch",my.BRANCH);
                    values.put("_tillno",my.TILLNO);
                    values.put("_LINENO",my.LINENO);
                    values.put("_docno",my.DOCNO);
                    values.put("_CHEQNO",my.CHEQNO);
                    values.put("_CHEQDATE",my.CHEQDATE);
                    values.put("_CHEQACCNO",my.CHEQACCNO);
                    values.put("_CHEQNAME",my.CHEQNAME);
                    values.put("_CHEQBANK",my.CHEQBANK);
                    values.put("_CARDNO",my.CARDNO);
                    values.put("_CARDNAME",my.CARDNAME);
                    values.put("_CARDTYPE",my.CARDTYPE);
                    values.put("_CARDEXPDATE",my.CARDEXPDATE);
                    values.put("_CARDBUDGET",my.CARDBUDGET);
                    values.put("_PHONE",my.PHONE);
                    values.put("_IDNO",my.IDNO);
                    values.put("_AMOUNT",my.AMOUNT);
                    values.put("_AUTHCODE",my.AUTHCODE);
                    values.put("_BATCHNO",my.BATCHNO);
                    values.put("_SUPERVISOR",my.SUPERVISOR);
                    values.put("_STATUS",my.STATUS);
                    values.put("_VOUCHERNO",my.VOUCHERNO);
                    values.put("_VOUCHERBRANCH",my.VOUCHERBRANCH);
                    values.put("_VOUCHEREXPDATE",my.VOUCHEREXPDATE);
                    values.put("_VOUCHDATE",my.VOUCHDATE );
                    values.put("_VOUCHNAME",my.VOUCHNAME);
                    values.put("_VOUCHAMOUNT",my.VOUCHAMOUNT);
                    values.put("_VOUCHERTYPE",my.VOUCHERTYPE);
                    values.put("_CASHUPNUMBER",my.CASHUPNUMBER);
                    values.put("_SOURCEBRANCH",my.SOURCEBRANCH);
                    values.put("_CASHUPDATE",my.CASHUPDATE );
                    values.put("_CASHUPTIME",my.CASHUPTIME);
                    values.put("_TRANDATE",my.TRANDATE );
                    values.put("_ACCOUNT",my.ACCOUNT);
                    values.put("_CCTerminalID",my.CCTerminalID);
                    values.put("_CCSessionID",my.CCSessionID);
                    values.put("_CCAcceptorID",my.CCAcceptorID);
                    values.put("_CCAuthID",my.CCAuthID);
                    values.put("_CCRRN",my.CCRRN);
                    values.put("_CCTxanID",my.CCTxanID);
                    values.put("_CCMerchantID",my.CCMerchantID);
                    values.put("_CCMerchantRef",my.CCMerchantRef);
                    values.put("_CCUUID",my.CCUUID);
                    values.put("_CCPOSEntry",my.CCPOSEntry);
                    values.put("_CCPinStatement",my.CCPinStatement);
                    values.put("_CCEMVAppLabel",my.CCEMVAppLabel);
                    values.put("_CCEMVAID",my.CCEMVAID);
                    values.put("_CCEMVTVR",my.CCEMVTVR);
                    values.put("_CCEMVTSI",my.CCEMVTSI);
                    values.put("_CCEMVTC",my.CCEMVTC);
                    // Update the existing row
                    long insertId = database.update("TempPayments",values,"_recid="+my.RecID,null);
                    if (insertId > 0) res = true;
                }else{
                    // Else create new
                    res = createTempPayment(my);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

	/**
	 * Data access over one SQLiteDatabase handle for temporary payments, serials and document headers.
	 * Every public method calls open() first when the handle is null or closed. Each method catches
	 * every exception and only prints it, so a failed call looks like "no rows": false, null or an
	 * empty list.
	 */

      /**
       * Projection for both TempSerials and DOCSerials. cursorToTempSerial looks up each of these
       * names, so a new column read there must also be added here. Otherwise getColumnIndex
       * returns -1 and the read throws.
       */
      private final String[] allTEMPSerials = {"_recid","_tillno","_TXTP","_co","_branch","_docno","_ACCOUNT","_TRANDATE","_STOCKCODE","_LINKCODE","_SerialNo","_LinkedSerialNo","_LINENO"};


    /***************************************TEMPORARY PAYMENTS CONTROLS***************************************/
      private final String[] allTEMPPAYMENTS = {"_recid", "_PAYCODE", "_TXTP", "_co", "_branch", "_tillno", "_LINENO",
              "_docno", "_CHEQNO", "_CHEQDATE", "_CHEQACCNO", "_CHEQNAME", "_CHEQBANK", "_CARDNO", "_CARDNAME",
              "_CARDTYPE", "_CARDEXPDATE", "_CARDBUDGET", "_PHONE", "_IDNO", "_AMOUNT", "_AUTHCODE", "_BATCHNO",
              "_SUPERVISOR", "_STATUS", "_VOUCHERNO", "_VOUCHERBRANCH", "_VOUCHEREXPDATE", "_VOUCHDATE", "_VOUCHNAME",
              "_VOUCHAMOUNT", "_VOUCHERTYPE", "_CASHUPNUMBER", "_SOURCEBRANCH", "_CASHUPDATE", "_CASHUPTIME",
              "_TRANDATE", "_ACCOUNT", "_CCTerminalID", "_CCSessionID", "_CCAcceptorID", "_CCAuthID", "_CCRRN",
              "_CCTxanID", "_CCMerchantID", "_CCMerchantRef", "_CCUUID", "_CCPOSEntry", "_CCPinStatement",
              "_CCEMVAppLabel", "_CCEMVAID", "_CCEMVTVR", "_CCEMVTSI", "_CCEMVTC"};

      private TempPayments cursorToTempPayment(Cursor cursor) {
        TempPayments my = new TempPayments();
        my.RecID= cursor.getInt(cursor.getColumnIndex("_recid"));
        my.PAYCODE= cursor.getString(cursor.getColumnIndex("_PAYCODE"));
        my.TXTP= cursor.getString(cursor.getColumnIndex("_TXTP"));
        my.CO= cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH= cursor.getString(cursor.getColumnIndex("_branch"));
        my.TILLNO= cursor.getString(cursor.getColumnIndex("_tillno"));
        my.LINENO= cursor.getInt(cursor.getColumnIndex("_LINENO"));
        my.DOCNO= cursor.getString(cursor.getColumnIndex("_docno"));
        my.CHEQNO= cursor.getString(cursor.getColumnIndex("_CHEQNO"));
        my.CHEQDATE= cursor.getString(cursor.getColumnIndex("_CHEQDATE"));
        my.CHEQACCNO= cursor.getString(cursor.getColumnIndex("_CHEQACCNO"));
        my.CHEQNAME= cursor.getString(cursor.getColumnIndex("_CHEQNAME"));
        my.CHEQBANK= cursor.getString(cursor.getColumnIndex("_CHEQBANK"));
        my.CARDNO= cursor.getString(cursor.getColumnIndex("_CARDNO"));
        my.CARDNAME= cursor.getString(cursor.getColumnIndex("_CARDNAME"));
        my.CARDTYPE= cursor.getString(cursor.getColumnIndex("_CARDTYPE"));
        my.CARDEXPDATE= cursor.getString(cursor.getColumnIndex("_CARDEXPDATE"));
        // A NULL in an integer column comes back as 0, so a missing budget cannot be told apart
        // from 0.
        my.CARDBUDGET= cursor.getInt(cursor.getColumnIndex("_CARDBUDGET"));
        my.PHONE= cursor.getString(cursor.getColumnIndex("_PHONE"));
        my.IDNO= cursor.getString(cursor.getColumnIndex("_IDNO"));
        my.AMOUNT= cursor.getFloat(cursor.getColumnIndex("_AMOUNT"));
        my.AUTHCODE= cursor.getString(cursor.getColumnIndex("_AUTHCODE"));
        my.BATCHNO= cursor.getString(cursor.getColumnIndex("_BATCHNO"));
        my.SUPERVISOR= cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        my.STATUS= cursor.getString(cursor.getColumnIndex("_STATUS"));
        my.VOUCHERNO= cursor.getString(cursor.getColumnIndex("_VOUCHERNO"));
        my.VOUCHERBRANCH= cursor.getString(cursor.getColumnIndex("_VOUCHERBRANCH"));
        my.VOUCHEREXPDATE= cursor.getString(cursor.getColumnIndex("_VOUCHEREXPDATE"));
        my.VOUCHDATE= cursor.getString(cursor.getColumnIndex("_VOUCHDATE"));
        my.VOUCHNAME= cursor.getString(cursor.getColumnIndex("_VOUCHNAME"));
        my.VOUCHAMOUNT= cursor.getFloat(cursor.getColumnIndex("_VOUCHAMOUNT"));
        my.VOUCHERTYPE= cursor.getString(cursor.getColumnIndex("_VOUCHERTYPE"));
        my.CASHUPNUMBER= cursor.getString(cursor.getColumnIndex("_CASHUPNUMBER"));
        my.SOURCEBRANCH= cursor.getString(cursor.getColumnIndex("_SOURCEBRANCH"));
        my.CASHUPDATE= cursor.getString(cursor.getColumnIndex("_CASHUPDATE"));
        my.CASHUPTIME= cursor.getString(cursor.getColumnIndex("_CASHUPTIME"));
        my.TRANDATE= cursor.getString(cursor.getColumnIndex("_TRANDATE"));
        my.ACCOUNT= cursor.getString(cursor.getColumnIndex("_ACCOUNT"));

          my.CCTerminalID= cursor.getString(cursor.getColumnIndex("_CCTerminalID"));
          my.CCSessionID= cursor.getString(cursor.getColumnIndex("_CCSessionID"));
          my.CCAcceptorID= cursor.getString(cursor.getColumnIndex("_CCAcceptorID"));
          my.CCAuthID= cursor.getString(cursor.getColumnIndex("_CCAuthID"));
          my.CCRRN= cursor.getString(cursor.getColumnIndex("_CCRRN"));
          my.CCTxanID=cursor.getInt(cursor.getColumnIndex("_CCTxanID"));
          my.CCMerchantID= cursor.getString(cursor.getColumnIndex("_CCMerchantID"));
          my.CCMerchantRef= cursor.getString(cursor.getColumnIndex("_CCMerchantRef"));
          my.CCUUID= cursor.getString(cursor.getColumnIndex("_CCUUID"));
          my.CCPOSEntry= cursor.getString(cursor.getColumnIndex("_CCPOSEntry"));
          my.CCPinStatement= cursor.getString(cursor.getColumnIndex("_CCPinStatement"));
          my.CCEMVAppLabel= cursor.getString(cursor.getColumnIndex("_CCEMVAppLabel"));
          my.CCEMVAID= cursor.getString(cursor.getColumnIndex("_CCEMVAID"));
          my.CCEMVTVR= cursor.getString(cursor.getColumnIndex("_CCEMVTVR"));
          my.CCEMVTSI= cursor.getString(cursor.getColumnIndex("_CCEMVTSI"));
          my.CCEMVTC= cursor.getString(cursor.getColumnIndex("_CCEMVTC"));

        return my;
      }

      /**
       * Returns every payment line for one document. The list is empty on no match and partial if
       * mapping a row fails.
       */
      public List<TempPayments> getTempPayments(String txtp, String docno, String CO, String Branch) {
          List<TempPayments> myList = new ArrayList<TempPayments>();
    	  try {
            if(database==null || !database.isOpen()) open();
            // Selection arguments bind in placeholder order (TXTP, co, branch, docno), not in
            // parameter order. Keep both lists in step when editing. String.valueOf turns a null
            // argument into the text "null", so it never matches a SQL NULL column.
            Cursor cursor = database.query("TempPayments", allTEMPPAYMENTS,
            		"_TXTP=? AND " +
            		"_co=? AND " +
            		"_branch=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)},
            		null, null, null);

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
            	TempPayments my = cursorToTempPayment(cursor);
            	myList.add(my);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return myList;
      }

      /**
       * Same as the four-key overload but also narrowed to one _PAYCODE.
       */
      public List<TempPayments> getTempPayments(String txtp,String paycode, String docno, String CO, String Branch) {
          List<TempPayments> myList = new ArrayList<TempPayments>();
    	  try {
            if(database==null || !database.isOpen()) open();
            Cursor cursor = database.query("TempPayments", allTEMPPAYMENTS,
            		"_TXTP=? AND " +
                            "_PAYCODE=? AND " +
            		"_co=? AND " +
            		"_branch=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(paycode), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)},
            		null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
            	TempPayments my = cursorToTempPayment(cursor);
            	myList.add(my);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return myList;
      }

      /**
       * Returns only the first matching row, or null when none matches. No ordering is given, so
       * with duplicates the row returned is not fixed.
       */
      public TempPayments getTempPayment(String txtp, String paycode, String docno, String tillno, String CO, String Branch) {
    	  TempPayments my = null;
    	  try {
            if(database==null || !database.isOpen()) open();
            Cursor cursor = database.query("TempPayments", allTEMPPAYMENTS,
            		"_TXTP=? AND " +
            		"_PAYCODE=? AND " +
            		"_tillno=? AND " +
            		"_co=? AND " +
            		"_branch=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(paycode), String.valueOf(tillno), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)},
            		null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
            	my = cursorToTempPayment(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return my;
      }

      /**
       * Unlike the other payment lookups this has no _branch filter. A voucher number recorded
       * under the same company in another branch can match, and only the first row is returned.
       */
      public TempPayments getVoucherPayment(String voucherno,String txtp, String paycode, String docno, String CO) {
    	  TempPayments my = null;
    	  try {
            if(database==null || !database.isOpen()) open();
            Cursor cursor = database.query("TempPayments", allTEMPPAYMENTS,
            		"_TXTP=? AND " +
            		"_PAYCODE=? AND " +
            		"_co=? AND " +
            		"_VOUCHERNO=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(paycode), String.valueOf(CO), String.valueOf(voucherno), String.valueOf(docno)},
            		null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
            	my = cursorToTempPayment(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return my;
      }
    /***************************************END TEMPORARY PAYMENTS CONTROLS***************************************/

    /***************************************TEMPORARY SERIALS CONTROLS***************************************/
      public void clearTempSerials() {
  	    try {
              if(database==null || !database.isOpen()) open();
              // A null where clause deletes every row in TempSerials, whatever the company, branch
              // or document.
              database.delete("TempSerials", null, null);
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    }

    /**
     * Matches on _recid only. True when any row has that id, regardless of the other fields of the
     * passed serial.
     */
    public boolean checkTempSerial(TempSerials my) {
        boolean res = false;
  	    try {
              if(database==null || !database.isOpen()) open();
              if (my != null) {
        	        Cursor cursor = database.query("TempSerials", allTEMPSerials, "_recid=" + my.RecID, null, null, null, null);
        	        if (cursor.getCount()>0) res = true;
          	      // make sure to close the cursor
        	        cursor.close();
  			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    	  return res;
      }

      /**
       * The passed RecID is never written, so _recid is left to the table itself. Returns true
       * only when insert gives a positive row id; a failed insert yields -1.
       */
      public boolean createTempSerial(TempSerials my) {
    	  boolean res = false;
  	    try {
              if(database==null || !database.isOpen()) open();
              if (my != null) {
  	            ContentValues values = new ContentValues();
	            values.put("_SerialNo", my.SerialNo);
	            values.put("_TXTP", my.TXTP);
	            values.put("_co", my.CO);
	            values.put("_branch", my.BRANCH);
	            values.put("_tillno", my.TILLNO);
	            values.put("_LINENO", my.LINENO);
	            values.put("_docno", my.DOCNO);
	            values.put("_LinkedSerialNo", my.LinkedSerialNo);
	            values.put("_STOCKCODE", my.STOCKCODE);
	            values.put("_LINKCODE", my.LINKCODE);
	            values.put("_TRANDATE", my.TRANDATE);
	            values.put("_ACCOUNT", my.ACCOUNT);

                long insertId = database.insert("TempSerials", null,values);
  	            if (insertId>0) res = true;
  			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    	  return res;
      }
      /**
       * Maps the current cursor row only; the caller moves the cursor.
       */
      private TempSerials cursorToTempSerial(Cursor cursor) {
    	  TempSerials my = new TempSerials();
  		  my.RecID= cursor.getInt(cursor.getColumnIndex("_recid"));
  		  my.SerialNo= cursor.getString(cursor.getColumnIndex("_SerialNo"));
    	  my.TXTP= cursor.getString(cursor.getColumnIndex("_TXTP"));
    	  my.CO= cursor.getString(cursor.getColumnIndex("_co"));
      	  my.BRANCH= cursor.getString(cursor.getColumnIndex("_branch"));
      	  my.TILLNO= cursor.getString(cursor.getColumnIndex("_tillno"));
    	  my.LINENO= cursor.getInt(cursor.getColumnIndex("_LINENO"));
      	  my.DOCNO= cursor.getString(cursor.getColumnIndex("_docno"));
    	  my.LinkedSerialNo= cursor.getString(cursor.getColumnIndex("_LinkedSerialNo"));
    	  my.STOCKCODE= cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
    	  my.LINKCODE= cursor.getString(cursor.getColumnIndex("_LINKCODE"));
    	  my.TRANDATE= cursor.getString(cursor.getColumnIndex("_TRANDATE"));
    	  my.ACCOUNT= cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
    	  return my;
      }
    /***************************************END TEMPORARY SERIALS CONTROLS***************************************/

    /***************************************DOC SERIALS CONTROLS***************************************/

      public boolean checkDOCSerial(TempSerials my) {
          boolean res = false;
    	  try {
            if(database==null || !database.isOpen()) open();
            if (my != null) {
      	        Cursor cursor = database.query("DOCSerials", allTEMPSerials, "_recid=" + my.RecID, null, null, null, null);
      	        if (cursor.getCount()>0) res = true;
        	      // make sure to close the cursor
      	        cursor.close();
			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
      	  }
    	  return res;
      }

      /**
       * Writes the same columns as createTempSerial, into DOCSerials instead. A serial copied from
       * TempSerials gets a new _recid here.
       */
      public boolean createDOCSerial(TempSerials my) {
    	  boolean res = false;
    	  try {
            if(database==null || !database.isOpen()) open();
            if (my != null) {
	            ContentValues values = new ContentValues();
	            values.put("_SerialNo", my.SerialNo);
	            values.put("_TXTP", my.TXTP);
	            values.put("_co", my.CO);
	            values.put("_branch", my.BRANCH);
	            values.put("_tillno", my.TILLNO);
	            values.put("_LINENO", my.LINENO);
	            values.put("_docno", my.DOCNO);
	            values.put("_LinkedSerialNo", my.LinkedSerialNo);
	            values.put("_STOCKCODE", my.STOCKCODE);
	            values.put("_LINKCODE", my.LINKCODE);
	            values.put("_TRANDATE", my.TRANDATE);
	            values.put("_ACCOUNT", my.ACCOUNT);
                long insertId = database.insert("DOCSerials", null,values);
	            if (insertId>0) res = true;
			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
      	  }
    	  return res;
      }

      /**
       * Arguments bind in placeholder order (TXTP, co, branch, docno), not in parameter order.
       */
      public List<TempSerials> getDOCSerials(String txtp, String docno, String CO, String Branch) {
          List<TempSerials> myList = new ArrayList<TempSerials>();
    	  try {
            if(database==null || !database.isOpen()) open();
            Cursor cursor = database.query("DOCSerials", allTEMPSerials,
            		"_TXTP=? AND " +
            		"_co=? AND " +
            		"_branch=? AND " +
            		"_docno=? ",
            		new String[]{String.valueOf(txtp), String.valueOf(CO), String.valueOf(Branch), String.valueOf(docno)},
            		null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
            	TempSerials my = cursorToTempSerial(cursor);
            	myList.add(my);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
    	  } catch (Exception ex) {
    		ex.printStackTrace();
    	  }
    	  return myList;
      }

    /***************************************END DOC SERIALS CONTROLS***************************************/

    /***************************************DOC HEADERS CONTROLS***************************************/
      public boolean checkDOCHeader(DOCHeader my) {
          boolean res = false;
      	  try {
              if(database==null || !database.isOpen()) open();
              if (my != null) {
      	        Cursor cursor = database.query("DOCHeader", allDOCHeader, "_docno=? AND _TXTP=? AND _co=? AND _branch=? ",
      	        		new String[]{String.valueOf(my.DOCNO), String.valueOf(my.TXTP), String.valueOf(my.CO), String.valueOf(my.BRANCH)},
      	        		null, null, null);
      	        if (cursor.getCount()>0) res = true;
        	      // make sure to close the cursor
      	        cursor.close();
			}
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    	  return res;
      }
      /**
       * Deletes every DOCHeader row.
       */
      public void clearDOCHeaders() {
  	    try {
              if(database==null || !database.isOpen()) open();
              database.delete("DOCHeader", null, null);
    	  } catch (Exception ex) {
    		ex.printStackTrace();
  	  }
    }

      /**
       * Deletes by docno, co and branch without TXTP, so headers of every transaction type sharing
       * that number are removed. checkDOCHeader, by contrast, also keys on TXTP.
       */
      public void deleteDOCHeader(String docno, String CO, String Branch) {
    	    try {
                if(database==null || !database.isOpen()) open();
                database.delete("DOCHeader",
                		"_docno=? AND " +
                        "_co=? AND " +
                        "_branch=?",
                        new String[]{String.valueOf(docno), String.valueOf(CO), String.valueOf(Branch)});
      	  } catch (Exception ex) {
      		ex.printStackTrace();
    	  }
      }
    /***************************************END DOC HEADERS CONTROLS***************************************/


	/**
	 * Writes DOCHeader objects into the "DOCHeader" table. Each method opens the database itself when
	 * needed and reports the outcome as a boolean instead of throwing.
	 */

    /**
     * Inserts one header row and returns true only if SQLite gave back a positive row id. A null
     * header, a failed insert or any exception all return false. There is no existence check here,
     * so calling this for a key already stored relies on the table's own constraints. Use
     * updateDOCHeader to check first.
     */
    public boolean createDOCHeader(DOCHeader DOCHeader) {
        boolean ret = false;
        try {
            // The open check runs before the null check, so even a null header can trigger open().
            if (database == null || (!database.isOpen()))
                open();

            // With a null header nothing is written and the method returns false.
            if (DOCHeader != null) {
                // Each key must match a column name in the DOCHeader table exactly, including its
                // case and leading underscore. SQLiteDatabase.insert and update report a failed
                // statement by returning -1 or 0 rather than throwing. A misspelt key therefore
                // shows up only as a false result. The update method below builds the same list,
                // so both must be changed together.
                ContentValues values = new ContentValues();
                values.put("_tillno", DOCHeader.TILLNO);
                values.put("_TXTP", DOCHeader.TXTP);
                values.put("_co", DOCHeader.CO);
                values.put("_branch", DOCHeader.BRANCH);
                values.put("_docno", DOCHeader.DOCNO);
                values.put("_ACCOUNT", DOCHeader.ACCOUNT);
                values.put("_TRANDATE", DOCHeader.TRANDATE);
                values.put("_TRANTIME", DOCHeader.TRANTIME);
                values.put("_name", DOCHeader.NAME);
                values.put("_ADDRESS1", DOCHeader.ADDRESS1);
                values.put("_ADDRESS2", DOCHeader.ADDRESS2);
                values.put("_ADDRESS3", DOCHeader.ADDRESS3);
                values.put("_ADDRESS4", DOCHeader.ADDRESS4);
                values.put("_CONTACT", DOCHeader.CONTACT);
                values.put("_TELEPHONE", DOCHeader.TELEPHONE);
                values.put("_FAX", DOCHeader.FAX);
                values.put("_VATNUMBER", DOCHeader.VATNUMBER);
                values.put("_SALESREP", DOCHeader.SALESREP);
                values.put("_REFERENCE", DOCHeader.REFERENCE);
                values.put("_BASETYPE", DOCHeader.BASETYPE);
                values.put("_BASEREF", DOCHeader.BASEREF);
                values.put("_VATINDICATOR", DOCHeader.VATINDICATOR);
                values.put("_DOCDISCOUNT", DOCHeader.DOCDISCOUNT);
                values.put("_TOTALVAT", DOCHeader.TOTALVAT);
                values.put("_TOTALEXCL", DOCHeader.TOTALEXCL);
                values.put("_TOTALINCL", DOCHeader.TOTALINCL);
                values.put("_TOTALTAXABLE", DOCHeader.TOTALTAXABLE);
                values.put("_TOTALEXEMPT", DOCHeader.TOTALEXEMPT);
                values.put("_TOTALCOSTEXCL", DOCHeader.TOTALCOSTEXCL);
                values.put("_TOTALCOSTINCL", DOCHeader.TOTALCOSTINCL);
                values.put("_PROFIT", DOCHeader.PROFIT);
                values.put("_AP", DOCHeader.AP);
                values.put("_WH", DOCHeader.WH);
                values.put("_PAYMENTDATE", DOCHeader.PAYMENTDATE);
                values.put("_DETAILS", DOCHeader.DETAILS);
                values.put("_NOTES", DOCHeader.NOTES);
                values.put("_DELIVERYMETHOD", DOCHeader.DELIVERYMETHOD);
                values.put("_DELIVERYDATE", DOCHeader.DELIVERYDATE);
                values.put("_DISPATCH", DOCHeader.DISPATCH);
                values.put("_CASH", DOCHeader.CASH);
                values.put("_CHEQUES", DOCHeader.CHEQUES);
                values.put("_CREDITCARDS", DOCHeader.CREDITCARDS);
                values.put("_VOUCHERS", DOCHeader.VOUCHERS);
                values.put("_TRANSFERS", DOCHeader.TRANSFERS);
                values.put("_TENDERAMOUNT1", DOCHeader.TENDERAMOUNT1);
                values.put("_TENDERAMOUNT2", DOCHeader.TENDERAMOUNT2);
                values.put("_TENDERAMOUNT3", DOCHeader.TENDERAMOUNT3);
                values.put("_TENDERAMOUNT4", DOCHeader.TENDERAMOUNT4);
                values.put("_TENDERED", DOCHeader.TENDERED);
                values.put("_TENDERCHANGE", DOCHeader.TENDERCHANGE);
                values.put("_ROUNDINGDOWN", DOCHeader.ROUNDINGDOWN);
                values.put("_ROUNDINGUP", DOCHeader.ROUNDINGUP);
                values.put("_DTODATE", DOCHeader.DTODATE);
                values.put("_DTOTIME", DOCHeader.DTOTIME);
                values.put("_DTOUSER", DOCHeader.DTOUSER);
                values.put("_DTOMACID", DOCHeader.DTOMACID);
                values.put("_CASHUPNUMBER", DOCHeader.CASHUPNUMBER);
                values.put("_CASHUPDATE", DOCHeader.CASHUPDATE);
                values.put("_CASHUPTIME", DOCHeader.CASHUPTIME);
                values.put("_UFIELD1", DOCHeader.UFIELD1);
                values.put("_UFIELD2", DOCHeader.UFIELD2);
                values.put("_UFIELD3", DOCHeader.UFIELD3);
                values.put("_UFIELD4", DOCHeader.UFIELD4);
                values.put("_UNALLOCATED", DOCHeader.UNALLOCATED);
                values.put("_RETURNINVOICE", DOCHeader.RETURNINVOICE);
                values.put("_DEPOSIT", DOCHeader.DEPOSIT);
                values.put("_PAID", DOCHeader.PAID);
                values.put("_BALANCE", DOCHeader.BALANCE);
                values.put("_REFINV", DOCHeader.REFINV);
                values.put("_ORDERBY", DOCHeader.ORDERBY);
                values.put("_PURCHASEORDER", DOCHeader.PURCHASEORDER);
                values.put("_TERMDAYS", DOCHeader.TERMDAYS);
                values.put("_STATUS", DOCHeader.STATUS);
                values.put("_SBO_TIMESTAMP", DOCHeader.SBO_TIMESTAMP);
                values.put("_DELIVERYADDRESS1", DOCHeader.DELIVERYADDRESS1);
                values.put("_DELIVERYADDRESS2", DOCHeader.DELIVERYADDRESS2);
                values.put("_DELIVERYADDRESS3", DOCHeader.DELIVERYADDRESS3);
                values.put("_DELIVERYADDRESS4", DOCHeader.DELIVERYADDRESS4);
                values.put("_EODDATE", DOCHeader.EODDATE);
                values.put("_SUPERVISOR", DOCHeader.SUPERVISOR);
                values.put("_SAPDOCNO", DOCHeader.SAPDOCNO);
                values.put("_SERVERSTATUS", DOCHeader.SERVERSTATUS);
                values.put("_SERVERDATE", DOCHeader.SERVERDATE);
                values.put("_SERVERTIME", DOCHeader.SERVERTIME);
                values.put("_DCURR", DOCHeader.DCURR);
                values.put("_D030", DOCHeader.D030);
                values.put("_D060", DOCHeader.D060);
                values.put("_D090", DOCHeader.D090);
                values.put("_D120", DOCHeader.D120);
                values.put("_D150", DOCHeader.D150);
                values.put("_D180", DOCHeader.D180);
                values.put("_DOVER", DOCHeader.DOVER);
                values.put("_TOTALLINEDISC", DOCHeader.TOTALLINEDISC);
                values.put("_TOTALREBAMNT", DOCHeader.TOTALREBAMNT);
                values.put("_WEIGHT", DOCHeader.WEIGHT);
                values.put("_CASES", DOCHeader.CASES);
                values.put("_PALLETS", DOCHeader.PALLETS);
                values.put("_DIMENSIONS", DOCHeader.DIMENSIONS);
                values.put("_DRCR", DOCHeader.DRCR);
                values.put("_DETAILLINES", DOCHeader.DETAILLINES);
                values.put("_TOTALDISCOUNT", DOCHeader.TOTALDISCOUNT);
                values.put("_FINALTOTAL", DOCHeader.FINALTOTAL);
                values.put("_MANPROFIT", DOCHeader.MANPROFIT);
                values.put("_MANDISCOUNT", DOCHeader.MANDISCOUNT);
                values.put("_MANVAT", DOCHeader.MANVAT);
                values.put("_MANTOTAL", DOCHeader.MANTOTAL);
                values.put("_VERSION", DOCHeader.VERSION);
                values.put("_SCANUSER", DOCHeader.SCANUSER);
                values.put("_SCANDATE", DOCHeader.SCANDATE);
                values.put("_SCANTIME", DOCHeader.SCANTIME);
                values.put("_SourceBranch", DOCHeader.SourceBranch);
                values.put("_InUse", DOCHeader.InUse);
                values.put("_CellPhone", DOCHeader.CellPhone);
                values.put("_DocDiscVAT", DOCHeader.DocDiscVAT);
                values.put("_DropSafe", DOCHeader.DropSafe);
                values.put("_DispatchBranch", DOCHeader.DispatchBranch);
                values.put("_OnlineAccount", DOCHeader.OnlineAccount);
                values.put("_Wallets", DOCHeader.Wallets);


                // insert returns -1 on failure and the new row id otherwise, so "> 0" is the
                // success test.
                if (database.insert("DOCHeader", null, values) > 0)
                    ret = true;
            }
        } catch (Exception e) {
            // Any exception, including one thrown by open(), is only printed. The caller sees just
            // the false result.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Updates the stored row that matches this header's document number, type, company and branch.
     * When checkDOCHeader reports false, it inserts the header instead. Returns false for a null
     * header, an exception, or an update that changes no rows.
     */
    public boolean updateDOCHeader(DOCHeader DOCHeader) {
        boolean ret = false;
        try {

            if (database == null || (!database.isOpen()))
                open();

            // A null header skips both the update and the insert fallback and returns false.
            if (DOCHeader != null) {
                // A false result here hands the whole header to createDOCHeader, so its result
                // becomes this method's result. Because that method catches its own exceptions, a
                // failed insert comes back as false rather than reaching the catch below.
                if (checkDOCHeader(DOCHeader)) {
                    // Same column set as createDOCHeader. An update therefore overwrites every
                    // column, including ones that are null or default on the passed object, not
                    // just the fields that changed.
                    ContentValues values = new ContentValues();
                    values.put("_tillno", DOCHeader.TILLNO);
                    values.put("_TXTP", DOCHeader.TXTP);
                    values.put("_co", DOCHeader.CO);
                    values.put("_branch", DOCHeader.BRANCH);
                    values.put("_docno", DOCHeader.DOCNO);
                    values.put("_ACCOUNT", DOCHeader.ACCOUNT);
                    values.put("_TRANDATE", DOCHeader.TRANDATE);
                    values.put("_TRANTIME", DOCHeader.TRANTIME);
                    values.put("_name", DOCHeader.NAME);
                    values.put("_ADDRESS1", DOCHeader.ADDRESS1);
                    values.put("_ADDRESS2", DOCHeader.ADDRESS2);
                    values.put("_ADDRESS3", DOCHeader.ADDRESS3);
                    values.put("_ADDRESS4", DOCHeader.ADDRESS4);
                    values.put("_CONTACT", DOCHeader.CONTACT);
                    values.put("_TELEPHONE", DOCHeader.TELEPHONE);
                    values.put("_FAX", DOCHeader.FAX);
                    values.put("_VATNUMBER", DOCHeader.VATNUMBER);
                    values.put("_SALESREP", DOCHeader.SALESREP);
                    values.put("_REFERENCE", DOCHeader.REFERENCE);
                    values.put("_BASETYPE", DOCHeader.BASETYPE);
                    values.put("_BASEREF", DOCHeader.BASEREF);
                    values.put("_VATINDICATOR", DOCHeader.VATINDICATOR);
                    values.put("_DOCDISCOUNT", DOCHeader.DOCDISCOUNT);
                    values.put("_TOTALVAT", DOCHeader.TOTALVAT);
                    values.put("_TOTALEXCL", DOCHeader.TOTALEXCL);
                    values.put("_TOTALINCL", DOCHeader.TOTALINCL);
                    values.put("_TOTALTAXABLE", DOCHeader.TOTALTAXABLE);
                    values.put("_TOTALEXEMPT", DOCHeader.TOTALEXEMPT);
                    values.put("_TOTALCOSTEXCL", DOCHeader.TOTALCOSTEXCL);
                    values.put("_TOTALCOSTINCL", DOCHeader.TOTALCOSTINCL);
                    values.put("_PROFIT", DOCHeader.PROFIT);
                    values.put("_AP", DOCHeader.AP);
                    values.put("_WH", DOCHeader.WH);
                    values.put("_PAYMENTDATE", DOCHeader.PAYMENTDATE);
                    values.put("_DETAILS", DOCHeader.DETAILS);
                    values.put("_NOTES", DOCHeader.NOTES);
                    values.put("_DELIVERYMETHOD", DOCHeader.DELIVERYMETHOD);
                    values.put("_DELIVERYDATE", DOCHeader.DELIVERYDATE);
                    values.put("_DISPATCH", DOCHeader.DISPATCH);
                    values.put("_CASH", DOCHeader.CASH);
                    values.put("_CHEQUES", DOCHeader.CHEQUES);
                    values.put("_CREDITCARDS", DOCHeader.CREDITCARDS);
                    values.put("_VOUCHERS", DOCHeader.VOUCHERS);
                    values.put("_TRANSFERS", DOCHeader.TRANSFERS);
                    values.put("_TENDERAMOUNT1", DOCHeader.TENDERAMOUNT1);
                    values.put("_TENDERAMOUNT2", DOCHeader.TENDERAMOUNT2);
                    values.put("_TENDERAMOUNT3", DOCHeader.TENDERAMOUNT3);
                    values.put("_TENDERAMOUNT4", DOCHeader.TENDERAMOUNT4);
                    values.put("_TENDERED", DOCHeader.TENDERED);
                    values.put("_TENDERCHANGE", DOCHeader.TENDERCHANGE);
                    values.put("_ROUNDINGDOWN", DOCHeader.ROUNDINGDOWN);
                    values.put("_ROUNDINGUP", DOCHeader.ROUNDINGUP);
                    values.put("_DTODATE", DOCHeader.DTODATE);
                    values.put("_DTOTIME", DOCHeader.DTOTIME);
                    values.put("_DTOUSER", DOCHeader.DTOUSER);
                    values.put("_DTOMACID", DOCHeader.DTOMACID);
                    values.put("_CASHUPNUMBER", DOCHeader.CASHUPNUMBER);
                    values.put("_CASHUPDATE", DOCHeader.CASHUPDATE);
                    values.put("_CASHUPTIME", DOCHeader.CASHUPTIME);
                    values.put("_UFIELD1", DOCHeader.UFIELD1);
                    values.put("_UFIELD2", DOCHeader.UFIELD2);
                    values.put("_UFIELD3", DOCHeader.UFIELD3);
                    values.put("_UFIELD4", DOCHeader.UFIELD4);
                    values.put("_UNALLOCATED", DOCHeader.UNALLOCATED);
                    values.put("_RETURNINVOICE", DOCHeader.RETURNINVOICE);
                    values.put("_DEPOSIT", DOCHeader.DEPOSIT);
                    values.put("_PAID", DOCHeader.PAID);
                    values.put("_BALANCE", DOCHeader.BALANCE);
                    values.put("_REFINV", DOCHeader.REFINV);
                    values.put("_ORDERBY", DOCHeader.ORDERBY);
                    values.put("_PURCHASEORDER", DOCHeader.PURCHASEORDER);
                    values.put("_TERMDAYS", DOCHeader.TERMDAYS);
                    values.put("_STATUS", DOCHeader.STATUS);
                    values.put("_SBO_TIMESTAMP", DOCHeader.SBO_TIMESTAMP);
                    values.put("_DELIVERYADDRESS1", DOCHeader.DELIVERYADDRESS1);
                    values.put("_DELIVERYADDRESS2", DOCHeader.DELIVERYADDRESS2);
                    values.put("_DELIVERYADDRESS3", DOCHeader.DELIVERYADDRESS3);
                    values.put("_DELIVERYADDRESS4", DOCHeader.DELIVERYADDRESS4);
                    values.put("_EODDATE", DOCHeader.EODDATE);
                    values.put("_SUPERVISOR", DOCHeader.SUPERVISOR);
                    values.put("_SAPDOCNO", DOCHeader.SAPDOCNO);
                    values.put("_SERVERSTATUS", DOCHeader.SERVERSTATUS);
                    values.put("_SERVERDATE", DOCHeader.SERVERDATE);
                    values.put("_SERVERTIME", DOCHeader.SERVERTIME);
                    values.put("_DCURR", DOCHeader.DCURR);
                    values.put("_D030", DOCHeader.D030);
                    values.put("_D060", DOCHeader.D060);
                    values.put("_D090", DOCHeader.D090);
                    values.put("_D120", DOCHeader.D120);
                    values.put("_D150", DOCHeader.D150);
                    values.put("_D180", DOCHeader.D180);
                    values.put("_DOVER", DOCHeader.DOVER);
                    values.put("_TOTALLINEDISC", DOCHeader.TOTALLINEDISC);
                    values.put("_TOTALREBAMNT", DOCHeader.TOTALREBAMNT);
                    values.put("_WEIGHT", DOCHeader.WEIGHT);
                    values.put("_CASES", DOCHeader.CASES);
                    values.put("_PALLETS", DOCHeader.PALLETS);
                    values.put("_DIMENSIONS", DOCHeader.DIMENSIONS);
                    values.put("_DRCR", DOCHeader.DRCR);
                    values.put("_DETAILLINES", DOCHeader.DETAILLINES);
                    values.put("_TOTALDISCOUNT", DOCHeader.TOTALDISCOUNT);
                    values.put("_FINALTOTAL", DOCHeader.FINALTOTAL);
                    values.put("_MANPROFIT", DOCHeader.MANPROFIT);
                    values.put("_MANDISCOUNT", DOCHeader.MANDISCOUNT);
                    values.put("_MANVAT", DOCHeader.MANVAT);
                    values.put("_MANTOTAL", DOCHeader.MANTOTAL);
                    values.put("_VERSION", DOCHeader.VERSION);
                    values.put("_SCANUSER", DOCHeader.SCANUSER);
                    values.put("_SCANDATE", DOCHeader.SCANDATE);
                    values.put("_SCANTIME", DOCHeader.SCANTIME);
                    values.put("_SourceBranch", DOCHeader.SourceBranch);
                    values.put("_InUse", DOCHeader.InUse);
                    values.put("_CellPhone", DOCHeader.CellPhone);
                    values.put("_DocDiscVAT", DOCHeader.DocDiscVAT);
                    values.put("_DropSafe", DOCHeader.DropSafe);
                    values.put("_DispatchBranch", DOCHeader.DispatchBranch);
                    values.put("_OnlineAccount", DOCHeader.OnlineAccount);
                    values.put("_Wallets", DOCHeader.Wallets);

                    // The row is located by the four values _docno, _TXTP, _co and _branch, passed
                    // as string arguments in that same order as the placeholders. Reordering
                    // either list would compare the wrong columns. Those four columns are also in
                    // the values, so they are rewritten with the same values. Every row sharing
                    // the key is updated, and any count above zero counts as success. If
                    // checkDOCHeader passed but no row matches, the result is false and no insert
                    // is attempted.
                    if (database.update("DOCHeader", values, "_docno=? AND _TXTP=? AND _co=? AND _branch=?",
                            new String[]{String.valueOf(DOCHeader.DOCNO), String.valueOf(DOCHeader.TXTP),
                                    String.valueOf(DOCHeader.CO), String.valueOf(DOCHeader.BRANCH)}) > 0)
                        ret = true;
                } else
                    ret = createDOCHeader(DOCHeader);
            }
        } catch (Exception e) {
            // As in createDOCHeader, exceptions are printed and turned into a false result.
            e.printStackTrace();
        }
        return ret;
    }

    private final String[] allDOCHeader = {"_recid", "_tillno", "_TXTP", "_co", "_branch", "_docno", "_ACCOUNT",
            "_TRANDATE", "_TRANTIME", "_name", "_ADDRESS1", "_ADDRESS2", "_ADDRESS3", "_ADDRESS4", "_CONTACT",
            "_TELEPHONE", "_FAX", "_VATNUMBER", "_SALESREP", "_REFERENCE", "_BASETYPE", "_BASEREF", "_VATINDICATOR",
            "_DOCDISCOUNT", "_TOTALVAT", "_TOTALEXCL", "_TOTALINCL", "_TOTALTAXABLE", "_TOTALEXEMPT", "_TOTALCOSTEXCL",
            "_TOTALCOSTINCL", "_PROFIT", "_AP", "_WH", "_PAYMENTDATE", "_DETAILS", "_NOTES", "_DELIVERYMETHOD",
            "_DELIVERYDATE", "_DISPATCH", "_CASH", "_CHEQUES", "_CREDITCARDS", "_VOUCHERS", "_TRANSFERS",
            "_TENDERAMOUNT1", "_TENDERAMOUNT2", "_TENDERAMOUNT3", "_TENDERAMOUNT4", "_TENDERED", "_TENDERCHANGE",
            "_ROUNDINGDOWN", "_ROUNDINGUP", "_DTODATE", "_DTOTIME", "_DTOUSER", "_DTOMACID", "_CASHUPNUMBER",
            "_CASHUPDATE", "_CASHUPTIME", "_UFIELD1", "_UFIELD2", "_UFIELD3", "_UFIELD4", "_UNALLOCATED",
            "_RETURNINVOICE", "_DEPOSIT", "_PAID", "_BALANCE", "_REFINV", "_ORDERBY", "_PURCHASEORDER", "_TERMDAYS",
            "_STATUS", "_PRINTCOUNT", "_SBO_TIMESTAMP", "_DELIVERYADDRESS1", "_DELIVERYADDRESS2", "_DELIVERYADDRESS3",
            "_DELIVERYADDRESS4", "_EODDATE", "_SUPERVISOR", "_SAPDOCNO", "_SERVERSTATUS", "_SERVERDATE", "_SERVERTIME",
            "_DCURR", "_D030", "_D060", "_D090", "_D120", "_D150", "_D180", "_DOVER", "_TOTALLINEDISC", "_TOTALREBAMNT",
            "_WEIGHT", "_CASES", "_PALLETS", "_DIMENSIONS", "_DRCR", "_DETAILLINES", "_TOTALDISCOUNT", "_FINALTOTAL",
            "_MANPROFIT", "_MANDISCOUNT", "_MANVAT", "_MANTOTAL", "_VERSION", "_SCANUSER", "_SCANDATE", "_SCANTIME",
            "_SourceBranch", "_InUse", "_CellPhone", "_DocDiscVAT", "_DropSafe", "_DispatchBranch", "_OnlineAccount",
            "_Wallets"};

    /**
     * Maps the row the cursor is on into a new DOCHeader, looking up each value by column name, so
     * every name here must be in the cursor's projection. A missing name gives index -1 and the
     * getter throws, which the callers catch and print. SQL NULL reads as 0 for the int and float
     * fields and as null for the string fields.
     */
    private DOCHeader cursorToDOCHeader(Cursor cursor) {
        DOCHeader _item = new DOCHeader();
        _item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        _item.TILLNO = cursor.getString(cursor.getColumnIndex("_tillno"));
        _item.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        _item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        _item.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        _item.DOCNO = cursor.getString(cursor.getColumnIndex("_docno"));
        _item.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        _item.TRANDATE = cursor.getString(cursor.getColumnIndex("_TRANDATE"));
        _item.TRANTIME = cursor.getString(cursor.getColumnIndex("_TRANTIME"));
        _item.NAME = cursor.getString(cursor.getColumnIndex("_name"));
        _item.ADDRESS1 = cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
        _item.ADDRESS2 = cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
        _item.ADDRESS3 = cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
        _item.ADDRESS4 = cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
        _item.CONTACT = cursor.getString(cursor.getColumnIndex("_CONTACT"));
        _item.TELEPHONE = cursor.getString(cursor.getColumnIndex("_TELEPHONE"));
        _item.FAX = cursor.getString(cursor.getColumnIndex("_FAX"));
        _item.VATNUMBER = cursor.getString(cursor.getColumnIndex("_VATNUMBER"));
        _item.SALESREP = cursor.getString(cursor.getColumnIndex("_SALESREP"));
        _item.REFERENCE = cursor.getString(cursor.getColumnIndex("_REFERENCE"));
        _item.BASETYPE = cursor.getString(cursor.getColumnIndex("_BASETYPE"));
        _item.BASEREF = cursor.getString(cursor.getColumnIndex("_BASEREF"));
        _item.VATINDICATOR = cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
        // Money and quantity columns are read as float, so stored values keep only about seven
        // significant digits, e.g. 12345678.9 reads back as 12345679.0.
        _item.DOCDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_DOCDISCOUNT"));
        _item.TOTALVAT = cursor.getFloat(cursor.getColumnIndex("_TOTALVAT"));
        _item.TOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALEXCL"));
        _item.TOTALINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALINCL"));
        _item.TOTALTAXABLE = cursor.getFloat(cursor.getColumnIndex("_TOTALTAXABLE"));
        _item.TOTALEXEMPT = cursor.getFloat(cursor.getColumnIndex("_TOTALEXEMPT"));
        _item.TOTALCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTEXCL"));
        _item.TOTALCOSTINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTINCL"));
        _item.PROFIT = cursor.getFloat(cursor.getColumnIndex("_PROFIT"));
        _item.AP = cursor.getInt(cursor.getColumnIndex("_AP"));
        _item.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        _item.PAYMENTDATE = cursor.getString(cursor.getColumnIndex("_PAYMENTDATE"));
        _item.DETAILS = cursor.getString(cursor.getColumnIndex("_DETAILS"));
        _item.NOTES = cursor.getString(cursor.getColumnIndex("_NOTES"));
        _item.DELIVERYMETHOD = cursor.getString(cursor.getColumnIndex("_DELIVERYMETHOD"));
        _item.DELIVERYDATE = cursor.getString(cursor.getColumnIndex("_DELIVERYDATE"));
        _item.DISPATCH = cursor.getString(cursor.getColumnIndex("_DISPATCH"));
        _item.CASH = cursor.getFloat(cursor.getColumnIndex("_CASH"));
        _item.CHEQUES = cursor.getFloat(cursor.getColumnIndex("_CHEQUES"));
        _item.CREDITCARDS = cursor.getFloat(cursor.getColumnIndex("_CREDITCARDS"));
        _item.VOUCHERS = cursor.getFloat(cursor.getColumnIndex("_VOUCHERS"));
        _item.TRANSFERS = cursor.getFloat(cursor.getColumnIndex("_TRANSFERS"));
        _item.TENDERAMOUNT1 = cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT1"));
        _item.TENDERAMOUNT2 = cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT2"));
        _item.TENDERAMOUNT3 = cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT3"));
        _item.TENDERAMOUNT4 = cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT4"));
        _item.TENDERED = cursor.getFloat(cursor.getColumnIndex("_TENDERED"));
        _item.TENDERCHANGE = cursor.getFloat(cursor.getColumnIndex("_TENDERCHANGE"));
        _item.ROUNDINGDOWN = cursor.getFloat(cursor.getColumnIndex("_ROUNDINGDOWN"));
        _item.ROUNDINGUP = cursor.getFloat(cursor.getColumnIndex("_ROUNDINGUP"));
        _item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        _item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        _item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        _item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        _item.CASHUPNUMBER = cursor.getInt(cursor.getColumnIndex("_CASHUPNUMBER"));
        _item.CASHUPDATE = cursor.getString(cursor.getColumnIndex("_CASHUPDATE"));
        _item.CASHUPTIME = cursor.getString(cursor.getColumnIndex("_CASHUPTIME"));
        _item.UFIELD1 = cursor.getString(cursor.getColumnIndex("_UFIELD1"));
        _item.UFIELD2 = cursor.getString(cursor.getColumnIndex("_UFIELD2"));
        _item.UFIELD3 = cursor.getString(cursor.getColumnIndex("_UFIELD3"));
        _item.UFIELD4 = cursor.getString(cursor.getColumnIndex("_UFIELD4"));
        _item.UNALLOCATED = cursor.getString(cursor.getColumnIndex("_UNALLOCATED"));
        _item.RETURNINVOICE = cursor.getString(cursor.getColumnIndex("_RETURNINVOICE"));
        _item.DEPOSIT = cursor.getFloat(cursor.getColumnIndex("_DEPOSIT"));
        _item.PAID = cursor.getFloat(cursor.getColumnIndex("_PAID"));
        _item.BALANCE = cursor.getFloat(cursor.getColumnIndex("_BALANCE"));
        _item.REFINV = cursor.getString(cursor.getColumnIndex("_REFINV"));
        _item.ORDERBY = cursor.getString(cursor.getColumnIndex("_ORDERBY"));
        _item.PURCHASEORDER = cursor.getString(cursor.getColumnIndex("_PURCHASEORDER"));
        _item.TERMDAYS = cursor.getInt(cursor.getColumnIndex("_TERMDAYS"));
        _item.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        _item.PRINTCOUNT = cursor.getInt(cursor.getColumnIndex("_PRINTCOUNT"));
        _item.SBO_TIMESTAMP = cursor.getString(cursor.getColumnIndex("_SBO_TIMESTAMP"));
        _item.DELIVERYADDRESS1 = cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS1"));
        _item.DELIVERYADDRESS2 = cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS2"));
        _item.DELIVERYADDRESS3 = cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS3"));
        _item.DELIVERYADDRESS4 = cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS4"));
        _item.EODDATE = cursor.getString(cursor.getColumnIndex("_EODDATE"));
        _item.SUPERVISOR = cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        _item.SAPDOCNO = cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));
        _item.SERVERSTATUS = cursor.getString(cursor.getColumnIndex("_SERVERSTATUS"));
        _item.SERVERDATE = cursor.getString(cursor.getColumnIndex("_SERVERDATE"));
        _item.SERVERTIME = cursor.getString(cursor.getColumnIndex("_SERVERTIME"));
        _item.DCURR = cursor.getFloat(cursor.getColumnIndex("_DCURR"));
        _item.D030 = cursor.getFloat(cursor.getColumnIndex("_D030"));
        _item.D060 = cursor.getFloat(cursor.getColumnIndex("_D060"));
        _item.D090 = cursor.getFloat(cursor.getColumnIndex("_D090"));
        _item.D120 = cursor.getFloat(cursor.getColumnIndex("_D120"));
        _item.D150 = cursor.getFloat(cursor.getColumnIndex("_D150"));
        _item.D180 = cursor.getFloat(cursor.getColumnIndex("_D180"));
        _item.DOVER = cursor.getFloat(cursor.getColumnIndex("_DOVER"));
        _item.TOTALLINEDISC = cursor.getFloat(cursor.getColumnIndex("_TOTALLINEDISC"));
        _item.TOTALREBAMNT = cursor.getFloat(cursor.getColumnIndex("_TOTALREBAMNT"));
        _item.WEIGHT = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        _item.CASES = cursor.getFloat(cursor.getColumnIndex("_CASES"));
        _item.PALLETS = cursor.getFloat(cursor.getColumnIndex("_PALLETS"));
        _item.DIMENSIONS = cursor.getFloat(cursor.getColumnIndex("_DIMENSIONS"));
        _item.DRCR = cursor.getString(cursor.getColumnIndex("_DRCR"));
        _item.DETAILLINES = cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));
        _item.TOTALDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_TOTALDISCOUNT"));
        _item.FINALTOTAL = cursor.getFloat(cursor.getColumnIndex("_FINALTOTAL"));
        _item.MANPROFIT = cursor.getFloat(cursor.getColumnIndex("_MANPROFIT"));
        _item.MANDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_MANDISCOUNT"));
        _item.MANVAT = cursor.getFloat(cursor.getColumnIndex("_MANVAT"));
        _item.MANTOTAL = cursor.getFloat(cursor.getColumnIndex("_MANTOTAL"));
        _item.VERSION = cursor.getString(cursor.getColumnIndex("_VERSION"));
        _item.SCANUSER = cursor.getString(cursor.getColumnIndex("_SCANUSER"));
        _item.SCANDATE = cursor.getString(cursor.getColumnIndex("_SCANDATE"));
        _item.SCANTIME = cursor.getString(cursor.getColumnIndex("_SCANTIME"));
        _item.SourceBranch = cursor.getString(cursor.getColumnIndex("_SourceBranch"));
        _item.InUse = cursor.getString(cursor.getColumnIndex("_InUse"));
        _item.CellPhone = cursor.getString(cursor.getColumnIndex("_CellPhone"));
        _item.DocDiscVAT = cursor.getFloat(cursor.getColumnIndex("_DocDiscVAT"));
        _item.DropSafe = cursor.getFloat(cursor.getColumnIndex("_DropSafe"));
        _item.DispatchBranch = cursor.getString(cursor.getColumnIndex("_DispatchBranch"));
        _item.OnlineAccount = cursor.getString(cursor.getColumnIndex("_OnlineAccount"));
        _item.Wallets = cursor.getFloat(cursor.getColumnIndex("_Wallets"));
        return _item;
    }

    /**
     * Get a DOCHeader object from DB
     *
     * @param DocNo     String
     * @param TxTp      String
     * @return              DOCHeader  object from db
     */
    public DOCHeader getDOCHeader(String DocNo, String TxTp) {
        // The caller always gets an object back, never null. When nothing matches or the query
        // fails, this is an empty DOCHeader, so a lookup miss has to be detected from its fields.
        DOCHeader obj= new DOCHeader();
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            // String.valueOf turns a null argument into the text "null", which is then matched
            // literally instead of as SQL NULL.
            Cursor cursor = this.database.query("DOCHeader", allDOCHeader,
                   "_docno=? AND _TXTP=?", new String[]{String.valueOf(DocNo), String.valueOf(TxTp)}, null, null, null);
            // Only the first matching row is mapped. If several headers share a document number
            // and type, which one comes back is not fixed, because the query has no ORDER BY.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToDOCHeader(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * Get a list of DOCHeader objects from DB
     *
     * @param keyword     String
     * @param TxTps       String[]
     * @return  	List of DOCHeader  objects from db
     */
    public List<DOCHeader> getDOCHeaders(String keyword,String[] TxTps) {
        // Returns headers of any of the given types whose document number contains the keyword,
        // newest _recid first. A failed query leaves the list empty rather than throwing.
        List<DOCHeader> lst =new ArrayList<DOCHeader>();
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            // Builds one "_TXTP=?" per type, joined with OR, and adds the matching argument each
            // time so placeholders and args stay in step. For {"A","B"} the selection is "(_TXTP=?
            // OR _TXTP=? ) AND (_docno LIKE ?)" with args [A, B, %kw%].
            StringBuilder TxTp=new StringBuilder();
            List<String> args = new ArrayList<String>();
            // An empty array leaves the group as "()", which SQLite rejects. The exception is
            // caught and the result is an empty list.
            for (String _TxTp : TxTps) {
                if(TxTp.length()>0){TxTp.append(" OR ");}
                TxTp.append("_TXTP");
                TxTp.append("=?");
                TxTp.append(" ");
                args.add(String.valueOf(_TxTp));
            }
            // Added last because the LIKE placeholder comes after all the type placeholders. Any %
            // or _ inside the keyword acts as a wildcard, and an empty keyword matches every
            // document number.
            args.add("%" + keyword + "%");

            // the OR'ed types are grouped so the keyword filter applies to all of them
            Cursor cursor = this.database.query("DOCHeader", allDOCHeader,
                   " ("+TxTp+")  AND (_docno LIKE ?)", args.toArray(new String[0]), null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DOCHeader obj = cursorToDOCHeader(cursor);
                lst.add(obj);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return lst;
    }

    /**
     * Get a list of DOCHeader objects from DB
     *
     * @param keyword     String
     * @param TxTp       String
     * @param Status       String
     * @return  	List of DOCHeader  objects from db
     */
    public List<DOCHeader> getDOCHeaders(String keyword,String TxTp , String Status) {
        // Same as the array form but for a single type, and the status must also match exactly.
        // Results are newest first.
        List<DOCHeader> lst =new ArrayList<DOCHeader>();
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            // SQLite LIKE ignores case only for ASCII letters, so keyword matching on other
            // characters is case-sensitive.
            Cursor cursor = this.database.query("DOCHeader", allDOCHeader,
                   "_TXTP=? AND _STATUS=? AND (_docno LIKE ?)",
                   new String[]{String.valueOf(TxTp), String.valueOf(Status), "%" + keyword + "%"}, null, null, "_recid DESC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DOCHeader obj = cursorToDOCHeader(cursor);
                lst.add(obj);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return lst;
    }

    /**
     * delete  all details from DOCDetails table in db
     */
    public void clearDOCDetails() {
        // A null where clause makes delete remove every row in DOCDetails, for all documents,
        // tills, companies and branches.
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            this.database.delete("DOCDetails", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * delete  details from DOCDetails table in db
     *
     * @param  docno 		String
     * @param  CO 		String
     * @param  Branch 		String
     */
    public void deleteDOCDetail(String docno, String CO, String Branch) {
        // Removes every detail line of the document for this company and branch, whatever the
        // till. Failures are only printed, so the caller cannot tell whether rows were removed.
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }
            this.database.delete("DOCDetails", "_docno=? AND _co=? AND _branch=?",
                    new String[]{String.valueOf(docno), String.valueOf(CO), String.valueOf(Branch)});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * check if detail exist or not
     *
     * @param 	my	DOCDetails		filters
     * @return boolean
     */
    public boolean checkDOCDetail(DOCDetails my) {
        // True only when a line matches all seven key fields exactly. A null argument, an empty
        // result or a failed query all give false.
        boolean res = false;
        try {

            if (this.database == null) {
                this.open();
            }else if(!this.database.isOpen()) {
                this.open();
            }

            // A null filter skips the query entirely, but the database has already been opened by
            // this point.
            if(my!=null) {

                // Each field is compared with "=", so a column holding SQL NULL never matches,
                // even when the filter field is null and is sent as the text "null".
                Cursor cursor = this.database.query("DOCDetails",
                        allDOCDetails, "_docno=? AND _STOCKCODE=? AND _LINKCODE=?"
                                + " AND _tillno=? AND _co=? AND _branch=?"
                                + " AND _PROMOTIONCODE=?",
                        new String[]{String.valueOf(my.DOCNO), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE),
                                String.valueOf(my.TILLNO), String.valueOf(my.CO), String.valueOf(my.BRANCH),
                                String.valueOf(my.PROMOTIONCODE)}, null, null, null);
                // Only whether any row exists matters here, so no row is read.
                if (cursor.getCount() > 0) {
                    res = true;
                }

                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return res;
    }

	/**
	 * Data access over one SQLiteDatabase handle. Each public method opens the handle itself if it is
	 * null or closed, so callers never need to open it first. Failures are printed and turned into a
	 * false, empty or no-op result rather than thrown.
	 */

    /**
     * Inserts one document line into DOCDetails. Returns true only when the row was written. It
     * returns false for a null argument, a failed insert or any exception.
     */
    public boolean createDOCDetail(DOCDetails my) {
        boolean res = false;
        try {
            // The handle may have been closed elsewhere, so it is checked on every call, not only
            // on first use.
            if (database == null || !database.isOpen())
                open();
            // A null line is not an error here; nothing is written and the method returns false.
            if (my != null) {
                // Each key is a DOCDetails column name, and each must pair with the same field
                // that cursorToDOCDetail reads back. A field written under one column and read
                // from another would silently swap values. SQLite matches column names regardless
                // of case, so mixed spellings such as _AP and _Supervisor2 still resolve.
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
                // _recid is not supplied, so the database assigns it; it is read back as recID
                // when rows are loaded.
                long insertId = database.insert("DOCDetails", null, values);
                // SQLiteDatabase.insert returns -1 on failure, and assigned row ids start at 1, so
                // any positive id means success.
                if (insertId > 0) res = true;
            }
        } catch (Exception ex) {
            // The exception stops here and the caller sees only the false result.
            ex.printStackTrace();
        }
        return res;
    }

    private final String[] allDOCDetails = {"_recid", "_tillno", "_TXTP", "_docno", "_ACCOUNT", "_STOCKCODE", "_co",
            "_branch", "_TRANDATE", "_LINKCODE", "_LINENO", "_DESCRIPTION1", "_DESCRIPTION2", "_QUANTITY", "_PRICE",
            "_PRICEEXCL", "_PRICEINCL", "_DISCOUNTTYPE", "_DISCOUNTVALUE", "_LINEDISCOUNT", "_LINEVAT", "_LINETOTAL",
            "_LINETOTALEXCL", "_LINETOTALINCL", "_LINKQTY", "_VATCODE", "_VATRATE", "_VATINDICATOR", "_COSTEXCL",
            "_COSTINCL", "_TOTALCOSTEXCL", "_TOTALCOSTINCL", "_PROFIT", "_WH", "_SALESREP", "_DEPT", "_SUBDEPT",
            "_UNITS", "_WEIGHT", "_STOCKTYPE", "_AP", "_TEXT1", "_TEXT2", "_PRICECODE", "_PROMOTION", "_PROMOTIONTYPE",
            "_PROMOTIONCODE", "_AUTHORISECODE", "_PACKSIZE", "_SERIALTRACK", "_SERIALCOUNT", "_OLDPRICE", "_SQMBOX",
            "_TILESIZE", "_TILEGRADE", "_NOOFBOX", "_CASES", "_PALETTES", "_DISPATCHQTY", "_DISPATCHRETURNS",
            "_DISPATCHBALANCE", "_STATUS", "_BASETYPE", "_BASEREF", "_BASELINE", "_REBAMNT", "_FREELINEIND",
            "_CREDITNOTEREASON", "_BARCODE", "_EODDATE", "_SUPERVISOR", "_SAPDOCNO", "_QTYINVOICE", "_QTYRETURNED",
            "_QTYBALANCE", "_BASEDOCAMNT", "_BASEDOCBAL", "_BASEPAYAMNT", "_BASEPAYDISC", "_DIMENSIONS", "_DRCR",
            "_TOTALDISCOUNT", "_FINALTOTAL", "_MANPROFIT", "_MANDISCOUNT", "_MANVAT", "_MANTOTAL", "_ONHAND", "_AVGWEEKSALE",
            "_AVGCOSTEXCL", "_AVGCOSTINCL", "_Supervisor2", "_RebAvgAmnt", "_Variant", "_SourceBranch", "_BasePrice",
            "_BasePriceCode", "_PriceChange", "_SaleGroup", "_ManQty", "_ManPrice", "_DispatchBranch", "_DispatchBox",
            "_LoyaltyPnts", "_SplitCode", "_SplitQty", "_SplitUnits", "_SplitPriceExcl", "_SplitPriceIncl", "_PickQty",
            "_PickBox"};

    /**
     * Copies the cursor's current row into a new DOCDetails without moving the cursor. The query
     * that produced the cursor must include every column read below. getColumnIndex gives -1 for a
     * column that is not in the result, and reading index -1 throws.
     */
    private DOCDetails cursorToDOCDetail(Cursor cursor) {
        DOCDetails item = new DOCDetails();
        // recID comes from the database-assigned key, not from anything set before insert.
        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.TILLNO = cursor.getString(cursor.getColumnIndex("_tillno"));
        item.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        item.DOCNO = cursor.getString(cursor.getColumnIndex("_docno"));
        item.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        item.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        item.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        item.TRANDATE = cursor.getString(cursor.getColumnIndex("_TRANDATE"));
        item.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        item.LINENO = cursor.getInt(cursor.getColumnIndex("_LINENO"));
        item.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        item.DESCRIPTION2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        // Quantities and money amounts are read as float, so values come back with float precision
        // whatever type the column stores.
        item.QUANTITY = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
        item.PRICE = cursor.getFloat(cursor.getColumnIndex("_PRICE"));
        item.PRICEEXCL = cursor.getFloat(cursor.getColumnIndex("_PRICEEXCL"));
        item.PRICEINCL = cursor.getFloat(cursor.getColumnIndex("_PRICEINCL"));
        item.DISCOUNTTYPE = cursor.getString(cursor.getColumnIndex("_DISCOUNTTYPE"));
        item.DISCOUNTVALUE = cursor.getFloat(cursor.getColumnIndex("_DISCOUNTVALUE"));
        item.LINEDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_LINEDISCOUNT"));
        item.LINEVAT = cursor.getFloat(cursor.getColumnIndex("_LINEVAT"));
        item.LINETOTAL = cursor.getFloat(cursor.getColumnIndex("_LINETOTAL"));
        item.LINETOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALEXCL"));
        item.LINETOTALINCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALINCL"));
        item.LINKQTY = cursor.getFloat(cursor.getColumnIndex("_LINKQTY"));
        item.VATCODE = cursor.getString(cursor.getColumnIndex("_VATCODE"));
        item.VATRATE = cursor.getFloat(cursor.getColumnIndex("_VATRATE"));
        item.VATINDICATOR = cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
        item.COSTEXCL = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
        item.COSTINCL = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
        item.TOTALCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTEXCL"));
        item.TOTALCOSTINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTINCL"));
        item.PROFIT = cursor.getFloat(cursor.getColumnIndex("_PROFIT"));
        item.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        item.SALESREP = cursor.getString(cursor.getColumnIndex("_SALESREP"));
        item.DEPT = cursor.getString(cursor.getColumnIndex("_DEPT"));
        item.SUBDEPT = cursor.getString(cursor.getColumnIndex("_SUBDEPT"));
        item.UNITS = cursor.getInt(cursor.getColumnIndex("_UNITS"));
        item.WEIGHT = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        item.STOCKTYPE = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
        item.AP = cursor.getInt(cursor.getColumnIndex("_AP"));
        item.TEXT1 = cursor.getString(cursor.getColumnIndex("_TEXT1"));
        item.TEXT2 = cursor.getString(cursor.getColumnIndex("_TEXT2"));
        item.PRICECODE = cursor.getString(cursor.getColumnIndex("_PRICECODE"));
        item.PROMOTION = cursor.getString(cursor.getColumnIndex("_PROMOTION"));
        item.PROMOTIONTYPE = cursor.getString(cursor.getColumnIndex("_PROMOTIONTYPE"));
        item.PROMOTIONCODE = cursor.getString(cursor.getColumnIndex("_PROMOTIONCODE"));
        item.AUTHORISECODE = cursor.getString(cursor.getColumnIndex("_AUTHORISECODE"));
        item.PACKSIZE = cursor.getString(cursor.getColumnIndex("_PACKSIZE"));
        item.SERIALTRACK = cursor.getString(cursor.getColumnIndex("_SERIALTRACK"));
        item.SERIALCOUNT = cursor.getInt(cursor.getColumnIndex("_SERIALCOUNT"));
        item.OLDPRICE = cursor.getFloat(cursor.getColumnIndex("_OLDPRICE"));
        item.SQMBOX = cursor.getFloat(cursor.getColumnIndex("_SQMBOX"));
        item.TILESIZE = cursor.getString(cursor.getColumnIndex("_TILESIZE"));
        item.TILEGRADE = cursor.getString(cursor.getColumnIndex("_TILEGRADE"));
        item.NOOFBOX = cursor.getInt(cursor.getColumnIndex("_NOOFBOX"));
        item.CASES = cursor.getFloat(cursor.getColumnIndex("_CASES"));
        item.PALETTES = cursor.getFloat(cursor.getColumnIndex("_PALETTES"));
        item.DISPATCHQTY = cursor.getFloat(cursor.getColumnIndex("_DISPATCHQTY"));
        item.DISPATCHRETURNS = cursor.getFloat(cursor.getColumnIndex("_DISPATCHRETURNS"));
        item.DISPATCHBALANCE = cursor.getFloat(cursor.getColumnIndex("_DISPATCHBALANCE"));
        item.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        item.BASETYPE = cursor.getString(cursor.getColumnIndex("_BASETYPE"));
        item.BASEREF = cursor.getString(cursor.getColumnIndex("_BASEREF"));
        item.BASELINE = cursor.getInt(cursor.getColumnIndex("_BASELINE"));
        item.REBAMNT = cursor.getFloat(cursor.getColumnIndex("_REBAMNT"));
        item.FREELINEIND = cursor.getString(cursor.getColumnIndex("_FREELINEIND"));
        item.CREDITNOTEREASON = cursor.getString(cursor.getColumnIndex("_CREDITNOTEREASON"));
        item.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
        item.EODDATE = cursor.getString(cursor.getColumnIndex("_EODDATE"));
        item.SUPERVISOR = cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        item.SAPDOCNO = cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));
        item.QTYINVOICE = cursor.getFloat(cursor.getColumnIndex("_QTYINVOICE"));
        item.QTYRETURNED = cursor.getFloat(cursor.getColumnIndex("_QTYRETURNED"));
        item.QTYBALANCE = cursor.getFloat(cursor.getColumnIndex("_QTYBALANCE"));
        item.BASEDOCAMNT = cursor.getFloat(cursor.getColumnIndex("_BASEDOCAMNT"));
        item.BASEDOCBAL = cursor.getFloat(cursor.getColumnIndex("_BASEDOCBAL"));
        item.BASEPAYAMNT = cursor.getFloat(cursor.getColumnIndex("_BASEPAYAMNT"));
        item.BASEPAYDISC = cursor.getFloat(cursor.getColumnIndex("_BASEPAYDISC"));
        item.DIMENSIONS = cursor.getFloat(cursor.getColumnIndex("_DIMENSIONS"));
        item.DRCR = cursor.getString(cursor.getColumnIndex("_DRCR"));
        item.TOTALDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_TOTALDISCOUNT"));
        item.FINALTOTAL = cursor.getFloat(cursor.getColumnIndex("_FINALTOTAL"));
        item.MANPROFIT = cursor.getFloat(cursor.getColumnIndex("_MANPROFIT"));
        item.MANDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_MANDISCOUNT"));
        item.MANVAT = cursor.getFloat(cursor.getColumnIndex("_MANVAT"));
        item.MANTOTAL = cursor.getFloat(cursor.getColumnIndex("_MANTOTAL"));
        item.ONHAND = cursor.getFloat(cursor.getColumnIndex("_ONHAND"));
        item.AVGWEEKSALE = cursor.getFloat(cursor.getColumnIndex("_AVGWEEKSALE"));
        item.AvgCostExcl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
        item.AvgCostIncl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
        item.Supervisor2 = cursor.getString(cursor.getColumnIndex("_Supervisor2"));
        item.RebAvgAmnt = cursor.getFloat(cursor.getColumnIndex("_RebAvgAmnt"));
        item.Variant = cursor.getString(cursor.getColumnIndex("_Variant"));
        item.SourceBranch = cursor.getString(cursor.getColumnIndex("_SourceBranch"));
        item.BasePrice = cursor.getFloat(cursor.getColumnIndex("_BasePrice"));
        item.BasePriceCode = cursor.getString(cursor.getColumnIndex("_BasePriceCode"));
        item.PriceChange = cursor.getString(cursor.getColumnIndex("_PriceChange"));
        item.SaleGroup = cursor.getString(cursor.getColumnIndex("_SaleGroup"));
        item.ManQty = cursor.getFloat(cursor.getColumnIndex("_ManQty"));
        item.ManPrice = cursor.getFloat(cursor.getColumnIndex("_ManPrice"));
        item.DispatchBranch = cursor.getString(cursor.getColumnIndex("_DispatchBranch"));
        item.DispatchBox = cursor.getInt(cursor.getColumnIndex("_DispatchBox"));
        item.LoyaltyPnts = cursor.getInt(cursor.getColumnIndex("_LoyaltyPnts"));
        item.SplitCode = cursor.getInt(cursor.getColumnIndex("_SplitCode"));
        item.SplitQty = cursor.getInt(cursor.getColumnIndex("_SplitQty"));
        item.SplitUnits = cursor.getInt(cursor.getColumnIndex("_SplitUnits"));
        item.SplitPriceExcl = cursor.getFloat(cursor.getColumnIndex("_SplitPriceExcl"));
        item.SplitPriceIncl = cursor.getFloat(cursor.getColumnIndex("_SplitPriceIncl"));
        item.PickQty = cursor.getFloat(cursor.getColumnIndex("_PickQty"));
        item.PickBox = cursor.getInt(cursor.getColumnIndex("_PickBox"));
        return item;
    }

    /**
     * Returns every line of one document, matched by both number and type and ordered by _LINENO.
     * The list is empty when nothing matches or the query fails. It is never null.
     */
    public List<DOCDetails> getDOCDetails(String DocNo, String TXTP) {
        List<DOCDetails> comments = new ArrayList<DOCDetails>();
        try {
            if (database == null || !database.isOpen())
                open();
            // Both arguments go through String.valueOf, so a null argument becomes the text
            // "null". It matches only rows holding that text, never SQL NULL.
            Cursor cursor = database.query("DOCDetails",
                    allDOCDetails, "_docno = ? AND _TXTP = ?",
                    new String[]{String.valueOf(DocNo), String.valueOf(TXTP)}, null, null, "_LINENO ASC");
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DOCDetails comment = cursorToDOCDetail(cursor);
                comments.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return comments;
    }

    /**
     * Removes every SysCompany row, because a null where clause deletes all rows. Errors are
     * printed and otherwise ignored.
     */
    public void clearSysCompany() {
        try {
            if (database == null || !database.isOpen())
                open();
            database.delete("SysCompany", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports whether a SysCompany row exists with the same _co as the argument; no other field is
     * compared. Returns false for a null argument, no match or any exception.
     */
    public boolean checkSysCompany(SysCompany my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();
            if (my != null) {
                // The company code is passed through String.valueOf, so a null code is looked up
                // as the text "null".
                Cursor cursor = database.query("SysCompany",
                        allSysCompany, "_co=?", new String[]{String.valueOf(my.CO)},
                        null, null, null);
                // Any count above zero counts as present, so duplicate rows for one code still
                // give true.
                if (cursor.getCount() > 0) res = true;
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

	/**
	 * Local SQLite access for SysCompany, SysBranch and PurOrdDet rows. Every public method first
	 * opens the database when it is null or closed. All exceptions are caught and printed, and the
	 * method then returns false, null or an empty list instead of throwing.
	 */
	
	public boolean createSysCompany(SysCompany my) {
		
		boolean ret = false;
		
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_co", my.CO);
				values.put("_name", my.CONAME);
			    values.put("_ADDRESS1", my.COBUSADDRESS1);
			    values.put("_ADDRESS2", my.COBUSADDRESS2);
			    values.put("_ADDRESS3", my.COBUSADDRESS3);
			    values.put("_ADDRESS4", my.COBUSADDRESS4);
			    values.put("_postADDRESS1", my.COPOSTADDRESS1);
			    values.put("_postADDRESS2", my.COPOSTADDRESS2);
				values.put("_postADDRESS3", my.COPOSTADDRESS3);
				values.put("_postADDRESS4", my.COPOSTADDRESS4);				
				values.put("_PHONE", my.COPHONE);
				values.put("_FAX", my.COFAX);
				values.put("_EMAIL", my.COEMAIL);
				values.put("_REGNO", my.COREGNO);
				values.put("_VATNO", my.COVATNO);
				values.put("_SerialNo", my.SERIALNO);
				values.put("_SHORTNAME", my.ShortName);
				values.put("_GROUP", my.COGroup);
				values.put("_WEBSITE", my.COWebSite);
				values.put("_BRANCHES", my.BRANCHES);
				// SQLiteDatabase.insert returns the new row ID, or -1 on failure, so only a
				// positive ID counts as success. Nothing here looks for an existing _co first;
				// updateSysCompany is the method that chooses between update and insert.
				long insertID = database.insert("SysCompany", null, values);
				if (insertID > 0) {
					ret = true;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;
	}
	
	
	/**
	 * Insert-or-update keyed on _co. When checkSysCompany(my) returns true the matching rows are
	 * overwritten, otherwise createSysCompany inserts a new row. A null my does nothing.
	 */
	public void updateSysCompany(SysCompany my) {

		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				
				if(checkSysCompany(my)){
					//Update Item
					ContentValues values = new ContentValues();
					values.put("_co", my.CO);
					values.put("_name", my.CONAME);
				    values.put("_ADDRESS1", my.COBUSADDRESS1);
				    values.put("_ADDRESS2", my.COBUSADDRESS2);
				    values.put("_ADDRESS3", my.COBUSADDRESS3);
				    values.put("_ADDRESS4", my.COBUSADDRESS4);
				    values.put("_postADDRESS1", my.COPOSTADDRESS1);
				    values.put("_postADDRESS2", my.COPOSTADDRESS2);
					values.put("_postADDRESS3", my.COPOSTADDRESS3);
					values.put("_postADDRESS4", my.COPOSTADDRESS4);				
					values.put("_PHONE", my.COPHONE);
					values.put("_FAX", my.COFAX);
					values.put("_EMAIL", my.COEMAIL);
					values.put("_REGNO", my.COREGNO);
					values.put("_VATNO", my.COVATNO);
					values.put("_SerialNo", my.SERIALNO);
					values.put("_SHORTNAME", my.ShortName);
					values.put("_GROUP", my.COGroup);
					values.put("_WEBSITE", my.COWebSite);
					values.put("_BRANCHES", my.BRANCHES);
					long ret = 0l;
					// Every row with this _co is rewritten. _co is set to the same value it is
					// matched on, so the key itself never changes here.
					ret = database.update("SysCompany", values,"_co=? "
							, new String[]{String.valueOf(my.CO)});
					
					
					if (ret > 0) {
					}
				}else{
					createSysCompany(my);
				}

				
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private final String[] allSysCompany = {"_recid", "_co", "_name", "_ADDRESS1", "_ADDRESS2", "_ADDRESS3",
			"_ADDRESS4", "_postADDRESS1", "_postADDRESS2", "_postADDRESS3", "_postADDRESS4", "_PHONE", "_FAX", "_EMAIL",
			"_REGNO", "_VATNO", "_SerialNo", "_SHORTNAME", "_GROUP", "_WEBSITE", "_BRANCHES"};

	/**
	 * Reads the current row only. Each column named here must be in the projection of the query
	 * that produced the cursor. getColumnIndex gives -1 for a missing column, and the get call
	 * that follows then fails.
	 */
	private SysCompany cursorToSysCompany(Cursor cursor) {
		SysCompany objNew = new SysCompany();
		objNew.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
		objNew.CO = cursor.getString(cursor.getColumnIndex("_co"));
		objNew.CONAME = cursor.getString(cursor.getColumnIndex("_name"));
		objNew.COBUSADDRESS1 = cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
		objNew.COBUSADDRESS2 = cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
		objNew.COBUSADDRESS3 = cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
		objNew.COBUSADDRESS4 = cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
		objNew.COPOSTADDRESS1 = cursor.getString(cursor.getColumnIndex("_postADDRESS1"));
		objNew.COPOSTADDRESS2 = cursor.getString(cursor.getColumnIndex("_postADDRESS2"));
		objNew.COPOSTADDRESS3 = cursor.getString(cursor.getColumnIndex("_postADDRESS3"));
		objNew.COPOSTADDRESS4 = cursor.getString(cursor.getColumnIndex("_postADDRESS4"));
		objNew.COPHONE = cursor.getString(cursor.getColumnIndex("_PHONE"));
		objNew.COFAX = cursor.getString(cursor.getColumnIndex("_FAX"));
		objNew.COEMAIL = cursor.getString(cursor.getColumnIndex("_EMAIL"));
		objNew.COREGNO = cursor.getString(cursor.getColumnIndex("_REGNO"));
		objNew.COVATNO = cursor.getString(cursor.getColumnIndex("_VATNO"));
		objNew.SERIALNO = cursor.getString(cursor.getColumnIndex("_SerialNo"));
		objNew.ShortName = cursor.getString(cursor.getColumnIndex("_SHORTNAME"));
		objNew.COGroup = cursor.getString(cursor.getColumnIndex("_GROUP"));
		objNew.COWebSite = cursor.getString(cursor.getColumnIndex("_WEBSITE"));
		objNew.BRANCHES = cursor.getInt(cursor.getColumnIndex("_BRANCHES"));
		return objNew;
	}
	
	/**
	 * Returns the first row whose _co equals CO, or null when nothing matches or the query throws.
	 * A null CO becomes the text "null" through String.valueOf and is matched as that text.
	 */
	public SysCompany getSysCompany(String CO) {

		SysCompany objRet = null;

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			Cursor cursor = database.query("SysCompany",allSysCompany, "_co=?", new String[]{String.valueOf(CO)}, null,
					null, null);

			// On an empty cursor isAfterLast is true, so objRet stays null.
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				objRet = cursorToSysCompany(cursor);
				cursor.moveToNext();
			}
			// Make sure to close the cursor
			cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return objRet;
	}
	
	/**
	 * Removes every branch row, for all companies.
	 */
	public void clearSysBranch() {

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			database.delete("SysBranch", null, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * True when at least one row has the same _co and Branch as my. Returns false for a null my or
	 * on error.
	 */
	public boolean checkSysBranch(SysBranch my) {

		boolean ret = false;
		Cursor cursor = null;
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
                cursor = database.query("SysBranch", allSysBranch, "_co=? AND _branch=? ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch)}, null, null, null);

				if (cursor.getCount() > 0) {
					ret = true;
				}
				cursor.close();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;

	}
	
	public boolean createSysBranch(SysBranch my) {
		
		boolean ret = false;
		
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_co", my.CO);
				values.put("_branch", my.Branch);
				values.put("_name", my.BRName);
			    values.put("_ADDRESS1", my.BRBusAddress1);
			    values.put("_ADDRESS2", my.BRBusAddress2);
			    values.put("_ADDRESS3", my.BRBusAddress3);
			    values.put("_ADDRESS4", my.BRBusAddress4);
			    values.put("_postADDRESS1", my.BRPostAddress1);
			    values.put("_postADDRESS2", my.BRPostAddress2);
				values.put("_postADDRESS3", my.BRPostAddress3);
				values.put("_postADDRESS4", my.BRPostAddress4);				
				values.put("_PHONE", my.BRTel);
				values.put("_FAX", my.BRFax);
				values.put("_EMAIL", my.BREmail);
				values.put("_Licence", my.Licence);
				values.put("_BranchType", my.BranchType);
				values.put("_BranchCategory", my.BranchCategory);
				values.put("_SHORTNAME", my.ShortName);
				values.put("_TradingBranch", my.TradingBranch);
				values.put("_WEBSITE", my.BRWebSite);
				values.put("_ONLINE", my.Online);
				
				// A positive row ID means success; insert returns -1 when the row could not be
				// written.
				long insertID = database.insert("SysBranch", null, values);
				if (insertID > 0) {
					ret = true;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;
	}
	
	
	/**
	 * Insert-or-update keyed on the pair _co and _branch, following the same flow as
	 * updateSysCompany.
	 */
	public void updateSysBranch(SysBranch my) {

		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				
				if(checkSysBranch(my)){
					//Update Item
					ContentValues values = new ContentValues();
					values.put("_co", my.CO);
					values.put("_branch", my.Branch);
					values.put("_name", my.BRName);
				    values.put("_ADDRESS1", my.BRBusAddress1);
				    values.put("_ADDRESS2", my.BRBusAddress2);
				    values.put("_ADDRESS3", my.BRBusAddress3);
				    values.put("_ADDRESS4", my.BRBusAddress4);
				    values.put("_postADDRESS1", my.BRPostAddress1);
				    values.put("_postADDRESS2", my.BRPostAddress2);
					values.put("_postADDRESS3", my.BRPostAddress3);
					values.put("_postADDRESS4", my.BRPostAddress4);				
					values.put("_PHONE", my.BRTel);
					values.put("_FAX", my.BRFax);
					values.put("_EMAIL", my.BREmail);
					values.put("_Licence", my.Licence);
					values.put("_BranchType", my.BranchType);
					values.put("_BranchCategory", my.BranchCategory);
					values.put("_SHORTNAME", my.ShortName);
					values.put("_TradingBranch", my.TradingBranch);
					values.put("_WEBSITE", my.BRWebSite);
					values.put("_ONLINE", my.Online);
					long ret = 0l;
					// Both key columns are written back with the values they are matched on. A
					// branch therefore cannot be moved to another company or code through this
					// call.
					ret = database.update("SysBranch", values,"_co=? AND _branch=? "
							, new String[]{String.valueOf(my.CO), String.valueOf(my.Branch)});
					
					
					if (ret > 0) {
					}
				}else{
					createSysBranch(my);
				}

				
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private final String[] allSysBranch = {"_recid", "_co", "_branch", "_name", "_ADDRESS1", "_ADDRESS2", "_ADDRESS3",
			"_ADDRESS4", "_postADDRESS1", "_postADDRESS2", "_postADDRESS3", "_postADDRESS4", "_PHONE", "_FAX", "_EMAIL",
			"_Licence", "_BranchType", "_BranchCategory", "_SHORTNAME", "_TradingBranch", "_WEBSITE", "_ONLINE"};

	private SysBranch cursorToSysBranch(Cursor cursor) {
		SysBranch objNew = new SysBranch();
		objNew.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
		objNew.CO = cursor.getString(cursor.getColumnIndex("_co"));
		objNew.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
		objNew.BRName = cursor.getString(cursor.getColumnIndex("_name"));
		objNew.BRBusAddress1 = cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
		objNew.BRBusAddress2 = cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
		objNew.BRBusAddress3 = cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
		objNew.BRBusAddress4 = cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
		objNew.BRPostAddress1 = cursor.getString(cursor.getColumnIndex("_postADDRESS1"));
		objNew.BRPostAddress2 = cursor.getString(cursor.getColumnIndex("_postADDRESS2"));
		objNew.BRPostAddress3 = cursor.getString(cursor.getColumnIndex("_postADDRESS3"));
		objNew.BRPostAddress4 = cursor.getString(cursor.getColumnIndex("_postADDRESS4"));
		objNew.BRTel = cursor.getString(cursor.getColumnIndex("_PHONE"));
		objNew.BRFax = cursor.getString(cursor.getColumnIndex("_FAX"));
		objNew.BREmail = cursor.getString(cursor.getColumnIndex("_EMAIL"));
		objNew.Licence = cursor.getString(cursor.getColumnIndex("_Licence"));
		objNew.BranchType = cursor.getString(cursor.getColumnIndex("_BranchType"));
		objNew.BranchCategory = cursor.getString(cursor.getColumnIndex("_BranchCategory"));
		objNew.ShortName = cursor.getString(cursor.getColumnIndex("_SHORTNAME"));
		objNew.TradingBranch = cursor.getString(cursor.getColumnIndex("_TradingBranch"));
		objNew.BRWebSite = cursor.getString(cursor.getColumnIndex("_WEBSITE"));
		objNew.Online = cursor.getString(cursor.getColumnIndex("_ONLINE"));
		
		return objNew;
	}
	
	public SysBranch getSysBranch(String CO,String Branch) {

		SysBranch objRet = null;

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			// Both CO and Branch must match, and only the first match is returned.
			Cursor cursor = database.query("SysBranch",allSysBranch, "_co=?" + " AND _branch=?",
					new String[]{String.valueOf(CO), String.valueOf(Branch)}, null,
					null, null);

			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				objRet = cursorToSysBranch(cursor);
				cursor.moveToNext();
			}
			// Make sure to close the cursor
			cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return objRet;
	}
	
	/**
	 * Matches word anywhere in _co or _name; for example, word "11" gives the pattern "%11%". LIKE
	 * in SQLite ignores ASCII case, and any % or _ inside word acts as a wildcard. No match gives
	 * an empty list.
	 */
	public List<SysBranch> getSysBranches(String word, String ORDER) {

		List<SysBranch> list = new ArrayList<SysBranch>();

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			Cursor cursor = database.query("SysBranch", allSysBranch,
					"_co LIKE ?"
							+ " OR _name LIKE ?", 
							 new String[]{"%" + word + "%", "%" + word + "%"}, null, null, "_branch "+ORDER);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				SysBranch comment = cursorToSysBranch(cursor);
				list.add(comment);
				cursor.moveToNext();
			}
			// Make sure to close the cursor
			cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return list;
	}
	
	/**
	 * Removes every purchase order line, for all orders, companies and branches.
	 */
	public void clearPURORDDets() {

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			database.delete("PurOrdDet", null, null);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Deletes all lines of one order, limited to the given company and branch.
	 */
	public void deletePURORDDet(String DocNo,String CO,String Branch) {

		try {

			if (database == null || !database.isOpen()) {
				open();
			}

			database.delete("PurOrdDet", "_ORDERNO=? AND _co=? AND _branch=?",
					new String[]{String.valueOf(DocNo), String.valueOf(CO), String.valueOf(Branch)});

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean checkPURORDDet(PUROrdDet my) {

		boolean ret = false;
		Cursor cursor = null;
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
                // Matches on _recid alone. RecID is written into the SQL text rather than bound as
                // an argument.
                cursor = database.query("PurOrdDet", allPURORDDET, "_recid="
                        + my.RecID + " ", null, null, null, null);

				if (cursor.getCount() > 0) {
					ret = true;
				}
				cursor.close();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;

	}
	
	/**
	 * True when a line with this order number, company, branch, stock code and link code exists.
	 * ord is bound as text, so 42 becomes "42".
	 */
	public boolean checkPURORDDet(String CO, String Branch, int ord, String stockcode,String linkcode) {

		boolean ret = false;
		Cursor cursor = null;
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

            cursor = database.query("PurOrdDet", allPURORDDET,
                    "_ORDERNO = ?" +" AND _co = ?"+
                            " AND _branch = ?"+
                            " AND _STOCKCODE = ?"+
                            " AND _LINKCODE = ? "
                    , new String[]{String.valueOf(ord), String.valueOf(CO), String.valueOf(Branch),
                            String.valueOf(stockcode), String.valueOf(linkcode)}, null, null, null);
				

				if (cursor.getCount() > 0) {
					ret = true;
				}
				cursor.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;

	}
	
	/**
	 * _recid is not among the values, so its value is left to the table. A null my inserts nothing
	 * and returns false.
	 */
	public boolean createPURORDDet(PUROrdDet my) {
		
		boolean ret = false;
		
		try {
			if (database == null || !database.isOpen()) {
				open();
			}

			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_ORDERNO", my.ORDERNO );
				values.put("_SUBACCOUNT", my.SUBACCOUNT );
				values.put("_co", my.CO);
				values.put("_branch", my.BRANCH );
				values.put("_TRANDATE", my.TRANDATE );
				values.put("_FREEQTY", my.FREEQTY);
				values.put("_ACCOUNT", my.ACCOUNT );
				values.put("_RECVQTY", my.RECVQTY);
				values.put("_STOCKCODE", my.STOCKCODE );
				values.put("_LINKCODE", my.LINKCODE );
				values.put("_LINENO", my.LINENO );
				values.put("_DESCRIPTION1", my.DESCRIPTION1 );
				values.put("_DESCRIPTION2", my.DESCRIPTION2 );
				values.put("_QUANTITY", my.QUANTITY);
				values.put("_PRICE", my.PRICE);
				values.put("_PRICEEXCL", my.PRICEEXCL);
				values.put("_PRICEINCL", my.PRICEINCL);
				values.put("_BALQTY", my.BALQTY);
				values.put("_DISCOUNT", my.DISCOUNT);
				// Several model fields map to differently named columns. VAT goes to _LINEVAT,
				// TOTALEXCL and TOTALINCL go to _LINETOTALEXCL and _LINETOTALINCL, and DIMENSION
				// goes to _DIMENSIONS. Code reading these rows must use the column names.
				values.put("_LINEVAT", my.VAT);
				values.put("_FREESTOCKIND", my.FREESTOCKIND);
				values.put("_LINETOTALEXCL", my.TOTALEXCL);
				values.put("_LINETOTALINCL", my.TOTALINCL);
				values.put("_LINKQTY", my.LinkQty);
				values.put("_VATINDICATOR", my.VATINDICATOR);
				values.put("_SELLEXCL", my.SELLEXCL);
				values.put("_SELLINCL", my.SELLINCL);
				values.put("_AVGCOSTEXCL", my.AVGCOSTEXCL);
				values.put("_AVGCOSTINCL", my.AVGCOSTINCL);
				values.put("_GRVQUANTITY", my.GRVQUANTITY);
				values.put("_WH", my.WH);
				values.put("_GRVCOSTEXCL", my.GRVCOSTEXCL);
				values.put("_GRVCOSTINCL", my.GRVCOSTINCL);
				values.put("_TOTALUNITS", my.TOTALUNITS);
				values.put("_TOTALCASES", my.TOTALCASES);
				values.put("_TOTALPALETTES", my.TOTALPALETTES);
				values.put("_TOTALWEIGHT", my.TOTALWEIGHT);
				values.put("_DIMENSIONS", my.DIMENSION);
				values.put("_SERIALTRACK", my.SERIALTRACK);
				values.put("_BARCODE", my.BARCODE);
				values.put("_SUPPCODE", my.SUPPCODE);
				values.put("_DTODATE", my.DTODATE);
				values.put("_DTOTIME", my.DTOTIME);
				values.put("_DTOUSER", my.DTOUSER);
				values.put("_DTOMACID", my.DTOMACID);
				values.put("_VATCODE", my.VATCODE);
				values.put("_VATRATE", my.VATRATE);
				values.put("_SUGGEXCL", my.SUGGEXCL);
				values.put("_SUGGINCL", my.SUGGINCL);
				values.put("_BALANCEQTY", my.BALANCEQTY);
				values.put("_RECFREEQTY", my.RECFREEQTY);
				values.put("_BALFREEQTY", my.BALFREEQTY);
				values.put("_UNITS", my.Units);
				values.put("_LinkFreeQty", my.LinkFreeQty);
				values.put("_LinkRecvQty", my.LinkRecvQty);
				values.put("_LinkBalQty", my.LinkBalQty);
				values.put("_LinkRecvFreeQty", my.LinkRecvFreeQty);
				values.put("_LinkBalFreeQty", my.LinkBalFreeQty);
				values.put("_DocClaimExcl", my.DocClaimExcl);
				values.put("_DocClaimIncl", my.DocClaimIncl);
				values.put("_LineClaimExcl", my.LineClaimExcl);
				values.put("_LineClaimIncl", my.LineClaimIncl);			
				values.put("_ScanQty", my.ScanQty);
				values.put("_ScanLinkQty", my.ScanLinkQty);
				values.put("_ONHAND", my.Onhand);
				values.put("_MinQty", my.MinQty);
				values.put("_MAXQTY", my.MaxQty);
				values.put("_BackOrders", my.BackOrders);
				// Success only when insert returns a positive row ID; -1 means the row was not
				// written.
				long insertID = database.insert("PurOrdDet", null, values);
				if (insertID > 0) {
					ret = true;
				}
			}
	
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	
		return ret;
	}

	/**
	 * Local SQLite access for purchase order headers (PurOrdHdr) and their detail lines (PurOrdDet).
	 * Each public method opens the database itself when it is null or closed. Each one catches and
	 * prints its own exceptions, so failures show up only as false, empty or default results.
	 */

    /**
     * Saves one detail line: updates it if it already exists, otherwise creates it. A null line
     * returns false without touching the database.
     */
    public boolean updatePURORDDet (PUROrdDet my) {
        boolean res = false;
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            if (my != null) {
                if (checkPURORDDet(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_ORDERNO", my.ORDERNO);
                    values.put("_SUBACCOUNT", my.SUBACCOUNT);
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_TRANDATE", my.TRANDATE);
                    values.put("_FREEQTY", my.FREEQTY);
                    values.put("_ACCOUNT", my.ACCOUNT);
                    values.put("_RECVQTY", my.RECVQTY);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_LINENO", my.LINENO);
                    values.put("_DESCRIPTION1", my.DESCRIPTION1);
                    values.put("_DESCRIPTION2", my.DESCRIPTION2);
                    values.put("_QUANTITY", my.QUANTITY);
                    values.put("_PRICE", my.PRICE);
                    values.put("_PRICEEXCL", my.PRICEEXCL);
                    values.put("_PRICEINCL", my.PRICEINCL);
                    values.put("_BALQTY", my.BALQTY);
                    values.put("_DISCOUNT", my.DISCOUNT);
                    values.put("_LINEVAT", my.VAT);
                    values.put("_FREESTOCKIND", my.FREESTOCKIND);
                    values.put("_LINETOTALEXCL", my.TOTALEXCL);
                    values.put("_LINETOTALINCL", my.TOTALINCL);
                    values.put("_LINKQTY", my.LinkQty);
                    values.put("_VATINDICATOR", my.VATINDICATOR);
                    values.put("_SELLEXCL", my.SELLEXCL);
                    values.put("_SELLINCL", my.SELLINCL);
                    values.put("_AVGCOSTEXCL", my.AVGCOSTEXCL);
                    values.put("_AVGCOSTINCL", my.AVGCOSTINCL);
                    values.put("_GRVQUANTITY", my.GRVQUANTITY);
                    values.put("_WH", my.WH);
                    values.put("_GRVCOSTEXCL", my.GRVCOSTEXCL);
                    values.put("_GRVCOSTINCL", my.GRVCOSTINCL);
                    values.put("_TOTALUNITS", my.TOTALUNITS);
                    values.put("_TOTALCASES", my.TOTALCASES);
                    values.put("_TOTALPALETTES", my.TOTALPALETTES);
                    values.put("_TOTALWEIGHT", my.TOTALWEIGHT);
                    values.put("_DIMENSIONS", my.DIMENSION);
                    values.put("_SERIALTRACK", my.SERIALTRACK);
                    values.put("_BARCODE", my.BARCODE);
                    values.put("_SUPPCODE", my.SUPPCODE);
                    values.put("_DTODATE", my.DTODATE);
                    values.put("_DTOTIME", my.DTOTIME);
                    values.put("_DTOUSER", my.DTOUSER);
                    values.put("_DTOMACID", my.DTOMACID);
                    values.put("_VATCODE", my.VATCODE);
                    values.put("_VATRATE", my.VATRATE);
                    values.put("_SUGGEXCL", my.SUGGEXCL);
                    values.put("_SUGGINCL", my.SUGGINCL);
                    values.put("_BALANCEQTY", my.BALANCEQTY);
                    values.put("_RECFREEQTY", my.RECFREEQTY);
                    values.put("_BALFREEQTY", my.BALFREEQTY);
                    values.put("_UNITS", my.Units);
                    values.put("_LinkFreeQty", my.LinkFreeQty);
                    values.put("_LinkRecvQty", my.LinkRecvQty);
                    values.put("_LinkBalQty", my.LinkBalQty);
                    values.put("_LinkRecvFreeQty", my.LinkRecvFreeQty);
                    values.put("_LinkBalFreeQty", my.LinkBalFreeQty);
                    values.put("_DocClaimExcl", my.DocClaimExcl);
                    values.put("_DocClaimIncl", my.DocClaimIncl);
                    values.put("_LineClaimExcl", my.LineClaimExcl);
                    values.put("_LineClaimIncl", my.LineClaimIncl);
                    values.put("_ScanQty", my.ScanQty);
                    values.put("_ScanLinkQty", my.ScanLinkQty);
                    values.put("_ONHAND", my.Onhand);
                    values.put("_MinQty", my.MinQty);
                    values.put("_MAXQTY", my.MaxQty);
                    values.put("_BackOrders", my.BackOrders);
                    // The row is matched by _recid alone, and _recid is never put into the values,
                    // so an update keeps the row's id. The result is true only when at least one
                    // row actually changed.
                    if (database.update("PurOrdDet", values, "_recid=" + my.RecID + " ", null) > 0) {
                        res = true;
                    }
                } else {
                    // When checkPURORDDet returns false, the line is handed to createPURORDDet and
                    // its result becomes this method's result, so a single call either updates or
                    // inserts.
                    res = createPURORDDet(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    private final String[] allPURORDDET = {"_ORDERNO", "_recid", "_ACCOUNT", "_STOCKCODE", "_co", "_branch",
            "_TRANDATE", "_LINKCODE", "_LINENO", "_DESCRIPTION1", "_DESCRIPTION2", "_QUANTITY", "_PRICE", "_PRICEEXCL",
            "_PRICEINCL", "_DISCOUNT", "_LINEVAT", "_LINETOTALEXCL", "_LINETOTALINCL", "_LINKQTY", "_VATCODE",
            "_VATRATE", "_VATINDICATOR", "_WH", "_SERIALTRACK", "_BARCODE", "_SUBACCOUNT", "_FREEQTY", "_RECVQTY",
            "_BALQTY", "_FREESTOCKIND", "_SELLEXCL", "_SELLINCL", "_AVGCOSTEXCL", "_AVGCOSTINCL", "_GRVQUANTITY",
            "_GRVCOSTEXCL", "_GRVCOSTINCL", "_TOTALUNITS", "_TOTALCASES", "_TOTALPALETTES", "_TOTALWEIGHT",
            "_DIMENSIONS", "_SUPPCODE", "_BALANCEQTY", "_DTODATE", "_DTOTIME", "_DTOUSER", "_DTOMACID", "_SUGGEXCL",
            "_SUGGINCL", "_RECFREEQTY", "_BALFREEQTY", "_UNITS", "_LinkFreeQty", "_LinkRecvQty", "_LinkBalQty",
            "_LinkRecvFreeQty", "_LinkBalFreeQty", "_DocClaimExcl", "_DocClaimIncl", "_LineClaimExcl", "_LineClaimIncl",
            "_ScanQty", "_ScanLinkQty", "_ONHAND", "_MinQty", "_MAXQTY", "_BackOrders"};

    /**
     * Every column read here must pair with the same column written in updatePURORDDet. Several
     * names differ between field and column: VAT is _LINEVAT, TOTALEXCL and TOTALINCL are
     * _LINETOTALEXCL and _LINETOTALINCL, and DIMENSION is _DIMENSIONS. Renaming either side alone
     * silently breaks the round trip.
     */
    private PUROrdDet cursorToPURORDDet(Cursor cursor) {
        PUROrdDet item = new PUROrdDet();
        try {
            item.ORDERNO = cursor.getInt(cursor.getColumnIndex("_ORDERNO"));
            item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
            item.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
            item.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
            item.CO = cursor.getString(cursor.getColumnIndex("_co"));
            item.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
            item.TRANDATE = cursor.getString(cursor.getColumnIndex("_TRANDATE"));
            item.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
            item.LINENO = cursor.getInt(cursor.getColumnIndex("_LINENO"));
            item.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
            item.DESCRIPTION2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
            item.QUANTITY = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
            item.PRICE = cursor.getFloat(cursor.getColumnIndex("_PRICE"));
            item.PRICEEXCL = cursor.getFloat(cursor.getColumnIndex("_PRICEEXCL"));
            item.PRICEINCL = cursor.getFloat(cursor.getColumnIndex("_PRICEINCL"));
            item.DISCOUNT = cursor.getFloat(cursor.getColumnIndex("_DISCOUNT"));
            item.VAT = cursor.getFloat(cursor.getColumnIndex("_LINEVAT"));
            item.TOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALEXCL"));
            item.TOTALINCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALINCL"));
            item.LinkQty = cursor.getFloat(cursor.getColumnIndex("_LINKQTY"));
            item.VATCODE = cursor.getString(cursor.getColumnIndex("_VATCODE"));
            item.VATRATE = cursor.getFloat(cursor.getColumnIndex("_VATRATE"));
            item.VATINDICATOR = cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
            item.WH = cursor.getString(cursor.getColumnIndex("_WH"));
            item.SERIALTRACK = cursor.getString(cursor.getColumnIndex("_SERIALTRACK"));
            item.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
            item.SUBACCOUNT = cursor.getString(cursor.getColumnIndex("_SUBACCOUNT"));
            item.TRANDATE = cursor.getString(cursor.getColumnIndex("_TRANDATE"));
            item.FREEQTY = cursor.getFloat(cursor.getColumnIndex("_FREEQTY"));
            item.RECVQTY = cursor.getFloat(cursor.getColumnIndex("_RECVQTY"));
            item.BALQTY = cursor.getFloat(cursor.getColumnIndex("_BALQTY"));
            item.FREESTOCKIND = cursor.getString(cursor.getColumnIndex("_FREESTOCKIND"));
            item.SELLEXCL = cursor.getFloat(cursor.getColumnIndex("_SELLEXCL"));
            item.SELLINCL = cursor.getFloat(cursor.getColumnIndex("_SELLINCL"));
            item.AVGCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
            item.AVGCOSTINCL = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
            item.GRVQUANTITY = cursor.getFloat(cursor.getColumnIndex("_GRVQUANTITY"));
            item.GRVCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_GRVCOSTEXCL"));
            item.GRVCOSTINCL = cursor.getFloat(cursor.getColumnIndex("_GRVCOSTINCL"));
            item.TOTALUNITS = cursor.getFloat(cursor.getColumnIndex("_TOTALUNITS"));    // Total units on order
            item.TOTALCASES = cursor.getFloat(cursor.getColumnIndex("_TOTALCASES"));    // Total Cases
            item.TOTALPALETTES = cursor.getFloat(cursor.getColumnIndex("_TOTALPALETTES")); // Total Palettes
            item.TOTALWEIGHT = cursor.getFloat(cursor.getColumnIndex("_TOTALWEIGHT"));   // Total Weight
            item.DIMENSION = cursor.getFloat(cursor.getColumnIndex("_DIMENSIONS"));
            item.SUPPCODE = cursor.getString(cursor.getColumnIndex("_SUPPCODE"));
            item.BALANCEQTY = cursor.getFloat(cursor.getColumnIndex("_BALANCEQTY"));
            item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
            item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
            item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
            item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
            item.SUGGEXCL = cursor.getFloat(cursor.getColumnIndex("_SUGGEXCL"));
            item.SUGGINCL = cursor.getFloat(cursor.getColumnIndex("_SUGGINCL"));
            item.RECFREEQTY = cursor.getFloat(cursor.getColumnIndex("_RECFREEQTY"));
            item.BALFREEQTY = cursor.getFloat(cursor.getColumnIndex("_BALFREEQTY"));
            item.Units = cursor.getInt(cursor.getColumnIndex("_UNITS"));
            item.LinkFreeQty = cursor.getFloat(cursor.getColumnIndex("_LinkFreeQty"));
            item.LinkRecvQty = cursor.getFloat(cursor.getColumnIndex("_LinkRecvQty"));
            item.LinkBalQty = cursor.getFloat(cursor.getColumnIndex("_LinkBalQty"));
            item.LinkRecvFreeQty = cursor.getFloat(cursor.getColumnIndex("_LinkRecvFreeQty"));
            item.LinkBalFreeQty = cursor.getFloat(cursor.getColumnIndex("_LinkBalFreeQty"));
            item.DocClaimExcl = cursor.getFloat(cursor.getColumnIndex("_DocClaimExcl"));
            item.DocClaimIncl = cursor.getFloat(cursor.getColumnIndex("_DocClaimIncl"));
            item.LineClaimExcl = cursor.getFloat(cursor.getColumnIndex("_LineClaimExcl"));
            item.LineClaimIncl = cursor.getFloat(cursor.getColumnIndex("_LineClaimIncl"));
            item.ScanQty = cursor.getFloat(cursor.getColumnIndex("_ScanQty"));
            item.ScanLinkQty = cursor.getFloat(cursor.getColumnIndex("_ScanLinkQty"));
            item.Onhand = cursor.getFloat(cursor.getColumnIndex("_ONHAND"));
            item.MinQty = cursor.getFloat(cursor.getColumnIndex("_MinQty"));
            item.MaxQty = cursor.getFloat(cursor.getColumnIndex("_MAXQTY"));
            item.BackOrders = cursor.getFloat(cursor.getColumnIndex("_BackOrders"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

    /**
     * Returns the lines of one order for a company and branch, ordered by line number. The result
     * is never null.
     */
    public List<PUROrdDet> getPURORDDets(String DocNo, String CO, String Branch) {
        List<PUROrdDet> list = new ArrayList<PUROrdDet>();
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            Cursor cursor = database.query("PurOrdDet",
                    allPURORDDET, "_ORDERNO = ? AND _co = ? AND _branch = ? ",
                    new String[] { String.valueOf(DocNo), String.valueOf(CO), String.valueOf(Branch) },
                    null, null, "_LINENO ASC");
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PUROrdDet comment = cursorToPURORDDet(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }
    /**
     * Same lookup as the String overload, but the order number is given as an int.
     */
    public List<PUROrdDet> getPURORDDets(int ord, String CO, String Branch) {
        List<PUROrdDet> list = new ArrayList<PUROrdDet>();
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            Cursor cursor = database.query("PurOrdDet",
                    allPURORDDET, "_ORDERNO = " + ord + " AND _co = ? AND _branch = ?",
                    new String[] { String.valueOf(CO), String.valueOf(Branch) },
                    null, null, "_LINENO ASC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PUROrdDet comment = cursorToPURORDDet(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public void clearPUROrdHrds () {
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            // Passing a null where clause deletes every row in PurOrdHdr. Only the header table is
            // touched here; PurOrdDet rows are left as they are.
            database.delete("PurOrdHdr", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void deletePUROrdHrd (String DocNo, String CO, String Branch) {
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            // Header rows are matched on order number, company and branch together. Rows of the
            // same order number under another company or branch stay.
            database.delete("PurOrdHdr", "_ORDERNO=? AND _co=? AND _branch=?",
                    new String[] { String.valueOf(DocNo), String.valueOf(CO), String.valueOf(Branch) });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only when a header row with this RecID exists. A null header returns false.
     */
    public boolean checkPUROrdHrd (PURORDHeader my) {
        boolean res = false;
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            if (my != null) {
                Cursor cursor = database.query("PurOrdHdr", allPURORDHDR, "_recid=" + my.RecID + " ", null, null, null, null);
                if (cursor.getCount() > 0) {
                    res = true;
                }
                cursor.close();
            }
        } catch (Exception ex) {
            // A query failure also yields false, so "no such header" and "lookup failed" look the
            // same to the caller.
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts the header as a new PurOrdHdr row. Returns true only when the insert succeeded, and
     * false for a null header.
     */
    public boolean createPUROrdHrd (PURORDHeader my) {
        boolean res = false;
        try {
            if ((database == null) || (!database.isOpen())) {
                open();
            }
            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_docno", my.DocNODC);
                values.put("_ORDERNO", my.ORDERNO);
                values.put("_SUBACCOUNT", my.SUBACCOUNT);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_DELIVERYTIME", my.DELIVERYTIME);
                values.put("_ACCOUNT", my.ACCOUNT);
                values.put("_ORDERDATE", my.ORDERDATE);
                values.put("_DELIVERYDATE", my.DELIVERYDATE);
                values.put("_name", my.NAME);
                values.put("_ADDRESS1", my.ADDRESS1);
                values.put("_ADDRESS2", my.ADDRESS2);
                values.put("_ADDRESS3", my.ADDRESS3);
                values.put("_ADDRESS4", my.ADDRESS4);
                values.put("_POSTALCODE", my.POSTALCODE);
                values.put("_CONTACT", my.CONTACT);
                values.put("_TELEPHONE", my.TELEPHONE);
                values.put("_FAX", my.FAX);
                values.put("_BUYER", my.BUYER);
                values.put("_TERMCODE", my.TERMCODE);
                values.put("_REFERENCE", my.REFERENCE);
                values.put("_BASETYPE", my.BASETYPE);
                values.put("_VATINDICATOR", my.VATINDICATOR);
                values.put("_ORDCARDNO", my.ORDCARDNO);
                values.put("_TOTALVAT", my.TOTALVAT);
                values.put("_TOTALEXCL", my.TOTALEXCL);
                values.put("_TOTALINCL", my.TOTALINCL);
                values.put("_GRVNO", my.GRVNO);
                values.put("_TOTALCASES", my.TOTALCASES);
                // The header column is spelled _TOTALPALLETTES, unlike _TOTALPALETTES in the
                // detail table; each must match its own table.
                values.put("_TOTALPALLETTES", my.TOTALPALLETTES);
                values.put("_TOTALWEIGHT", my.TOTALWEIGHT);
                values.put("_TOTALDIMENSION", my.TOTALDIMENSION);
                values.put("_NOTES", my.NOTES);
                values.put("_WH", my.WH);
                values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
                values.put("_SUGGORDEXCL", my.SUGGORDEXCL);
                values.put("_SUGGORDINCL", my.SUGGORDINCL);
                values.put("_COMMMETHOD", my.COMMMETHOD);
                values.put("_APPROVED", my.APPROVED);
                values.put("_APPROVEDATE", my.APPROVEDATE);
                values.put("_APPROCEDUSER", my.APPROCEDUSER);
                values.put("_PAYMENTDATE", my.PAYMENTDATE);
                values.put("_DUEOVERRIDE", my.DUEOVERRIDE);
                values.put("_DETAILLINES", my.DETAILLINES);
                values.put("_EXTENDEDTERMS", my.EXTENDEDTERMS);
                values.put("_EXTENDEDDAYS", my.EXTENDEDDAYS);
                values.put("_EXTENDEDDATE", my.EXTENDEDDATE);
                values.put("_DESTCO", my.DESTCO);
                values.put("_DESTBRANCH", my.DESTBRANCH);
                values.put("_DEBACCOUNT", my.DEBACCOUNT);
                values.put("_INDICATORS", my.INDICATORS);
                values.put("_BASEREF", my.BASEREF);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);
                values.put("_SUPPACC", my.SUPPACC);
                values.put("_ApprovedUser", my.ApprovedUser);
                values.put("_DocTallyExcl", my.DocTallyExcl);
                values.put("_DocTallyIncl", my.DocTallyIncl);
                values.put("_STATUS", my.STATUS);
                // _DETAILLINES and _TOTALDISCOUNT were already put above. ContentValues keeps the
                // last put, and both puts use the same field, so the stored value is unchanged.
                values.put("_DETAILLINES", my.DETAILLINES);
                values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
                values.put("_VERSION", my.VERSION);
                values.put("_InUse", my.InUse);
                // insert returns -1 when it fails, so only a real new row id counts as success. No
                // _recid is supplied here, so this call never targets an existing row by id.
                if (database.insert("PurOrdHdr", null, values) > 0) {
                    res = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }
    
  public boolean updatePUROrdHrd(PURORDHeader my) {
		boolean res = false;
		
		try {
			// Each public method reopens the connection if it is missing or closed, so callers
			// need not open it first.
			if (database == null || !(database.isOpen()))
				this.open();
			
			if (my != null) {		
				// Rows found by checkPUROrdHrd are updated by _recid; all others go through
				// createPUROrdHrd, so this method acts as an upsert. A null header returns false.
				if (checkPUROrdHrd(my)) {
					// documentHDR update:
					ContentValues values = new ContentValues();
					
					values.put("_docno", my.DocNODC);
					values.put("_ORDERNO", my.ORDERNO);
					values.put("_SUBACCOUNT", my.SUBACCOUNT);
					values.put("_co", my.CO);
					values.put("_branch", my.Branch);
					
					values.put("_DELIVERYTIME", my.DELIVERYTIME);
					values.put("_ACCOUNT", my.ACCOUNT);
					values.put("_ORDERDATE", my.ORDERDATE);
					values.put("_DELIVERYDATE", my.DELIVERYDATE);
					values.put("_name", my.NAME);
					
					
					values.put("_ADDRESS1", my.ADDRESS1);
					values.put("_ADDRESS2", my.ADDRESS2);
					values.put("_ADDRESS3", my.ADDRESS3);
					values.put("_ADDRESS4", my.ADDRESS4);
					values.put("_POSTALCODE", my.POSTALCODE);
					values.put("_CONTACT", my.CONTACT);
					values.put("_TELEPHONE", my.TELEPHONE);
					values.put("_FAX", my.FAX);
					values.put("_BUYER", my.BUYER);
					values.put("_TERMCODE", my.TERMCODE);
					
					values.put("_REFERENCE", my.REFERENCE);
					values.put("_BASETYPE", my.BASETYPE);
					values.put("_VATINDICATOR", my.VATINDICATOR);
					values.put("_ORDCARDNO", my.ORDCARDNO);
					values.put("_TOTALVAT", my.TOTALVAT);
					values.put("_TOTALEXCL", my.TOTALEXCL);
					values.put("_TOTALINCL", my.TOTALINCL);
					values.put("_GRVNO", my.GRVNO);
					values.put("_TOTALCASES", my.TOTALCASES);
					values.put("_TOTALPALLETTES", my.TOTALPALLETTES);
					
					values.put("_TOTALWEIGHT", my.TOTALWEIGHT);
					values.put("_TOTALDIMENSION", my.TOTALDIMENSION);
					values.put("_NOTES", my.NOTES);
					values.put("_WH", my.WH);
					values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
					values.put("_SUGGORDEXCL", my.SUGGORDEXCL);
					values.put("_SUGGORDINCL", my.SUGGORDINCL);
					values.put("_COMMMETHOD", my.COMMMETHOD);
					values.put("_APPROVED", my.APPROVED);
					values.put("_APPROVEDATE", my.APPROVEDATE);
					
					values.put("_APPROCEDUSER", my.APPROCEDUSER);
					values.put("_PAYMENTDATE", my.PAYMENTDATE);
					values.put("_DUEOVERRIDE", my.DUEOVERRIDE);
					values.put("_DETAILLINES", my.DETAILLINES);
					values.put("_EXTENDEDTERMS", my.EXTENDEDTERMS);
					values.put("_EXTENDEDDAYS", my.EXTENDEDDAYS);
					values.put("_EXTENDEDDATE", my.EXTENDEDDATE);
					values.put("_DESTCO", my.DESTCO);
					values.put("_DESTBRANCH", my.DESTBRANCH);
					values.put("_DEBACCOUNT", my.DEBACCOUNT);
					
					values.put("_INDICATORS", my.INDICATORS);
					values.put("_BASEREF", my.BASEREF);
					values.put("_DTODATE", my.DTODATE);
					values.put("_DTOTIME", my.DTOTIME);
					values.put("_DTOUSER", my.DTOUSER);
					values.put("_DTOMACID", my.DTOMACID);
					values.put("_SUPPACC", my.SUPPACC);
					values.put("_ApprovedUser", my.ApprovedUser);
					values.put("_DocTallyExcl", my.DocTallyExcl);
					values.put("_DocTallyIncl", my.DocTallyIncl);
					
					values.put("_STATUS", my.STATUS);
					// These keys were already put above; a repeated key replaces the earlier entry
					// with the same value, so each column is written once.
					values.put("_DETAILLINES", my.DETAILLINES);
					values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
					
					values.put("_VERSION", my.VERSION);
					values.put("_InUse", my.InUse);
					
					// update returns the number of rows changed, so true only when a row with this
					// RecID exists; an insert is never attempted from here even if none matched.
					long insertId = database.update("PurOrdHdr", values, "_recid" + "=" + my.RecID + " ", null);
					if (insertId > 0)
						res = true;
					
				} else {
					// documentHDR insert:
					res = createPUROrdHrd(my);
				}
			}
		} catch (Exception ex) {
			// Errors are only printed; the caller sees false.
			ex.printStackTrace();
		}

		return res;
	}
  
  private final String[] allPURORDHDR = {"_recid", "_ORDERDATE", "_SUBACCOUNT", "_co", "_branch", "_docno", "_ORDERNO",
          "_ACCOUNT", "_DELIVERYDATE", "_DELIVERYTIME", "_name", "_ADDRESS1", "_ADDRESS2", "_ADDRESS3", "_ADDRESS4",
          "_POSTALCODE", "_CONTACT", "_TELEPHONE", "_FAX", "_BUYER", "_TERMCODE", "_REFERENCE", "_BASETYPE", "_BASEREF",
          "_VATINDICATOR", "_ORDCARDNO", "_TOTALVAT", "_TOTALEXCL", "_TOTALINCL", "_GRVNO", "_TOTALCASES",
          "_TOTALPALLETTES", "_TOTALWEIGHT", "_TOTALDIMENSION", "_WH", "_PAYMENTDATE", "_SUGGORDEXCL", "_NOTES",
          "_SUGGORDINCL", "_COMMMETHOD", "_APPROVED", "_APPROVEDATE", "_APPROCEDUSER", "_DUEOVERRIDE", "_DETAILLINES",
          "_EXTENDEDTERMS", "_EXTENDEDDAYS", "_EXTENDEDDATE", "_DESTCO", "_DESTBRANCH", "_DEBACCOUNT", "_INDICATORS",
          "_DTODATE", "_DTOTIME", "_DTOUSER", "_DTOMACID", "_SUPPACC", "_ApprovedUser", "_DocTallyExcl",
          "_DocTallyIncl", "_TOTALDISCOUNT", "_STATUS", "_VERSION", "_InUse"};

  private PURORDHeader cursorToPUROrdHrd(Cursor cursor) {
	  PURORDHeader item = new PURORDHeader();
		// Any exception leaves the fields read so far and returns the partly filled item. A
		// missing column gives index -1, which makes the getter throw; if that happens on the
		// first read, RecID stays at its default.
		try{			
			item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
			item.ORDERDATE = cursor.getString(cursor.getColumnIndex("_ORDERDATE"));
			item.SUBACCOUNT = cursor.getString(cursor.getColumnIndex("_SUBACCOUNT"));
			item.CO = cursor.getString(cursor.getColumnIndex("_co"));
			item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
			item.DocNODC = cursor.getString(cursor.getColumnIndex("_docno"));
			item.ORDERNO = cursor.getInt(cursor.getColumnIndex("_ORDERNO"));
			item.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
			item.DELIVERYDATE = cursor.getString(cursor.getColumnIndex("_DELIVERYDATE"));
			item.DELIVERYTIME = cursor.getString(cursor.getColumnIndex("_DELIVERYTIME"));
			item.NAME = cursor.getString(cursor.getColumnIndex("_name"));
			
			item.ADDRESS1 = cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
			item.ADDRESS2 = cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
			item.ADDRESS3 = cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
			item.ADDRESS4 = cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
			item.POSTALCODE = cursor.getString(cursor.getColumnIndex("_POSTALCODE"));
			item.CONTACT = cursor.getString(cursor.getColumnIndex("_CONTACT"));
			item.TELEPHONE = cursor.getString(cursor.getColumnIndex("_TELEPHONE"));
			item.FAX = cursor.getString(cursor.getColumnIndex("_FAX"));
			item.BUYER = cursor.getString(cursor.getColumnIndex("_BUYER"));
			item.TERMCODE = cursor.getString(cursor.getColumnIndex("_TERMCODE"));
			
			item.REFERENCE = cursor.getString(cursor.getColumnIndex("_REFERENCE"));
			item.BASETYPE = cursor.getString(cursor.getColumnIndex("_BASETYPE"));
			item.BASEREF = cursor.getString(cursor.getColumnIndex("_BASEREF"));
			item.VATINDICATOR = cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
			item.ORDCARDNO = cursor.getInt(cursor.getColumnIndex("_ORDCARDNO"));
			item.TOTALVAT = cursor.getFloat(cursor.getColumnIndex("_TOTALVAT"));
			item.TOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALEXCL"));
			item.TOTALINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALINCL"));
			item.GRVNO = cursor.getInt(cursor.getColumnIndex("_GRVNO"));
			item.TOTALCASES = cursor.getFloat(cursor.getColumnIndex("_TOTALCASES"));
			item.TOTALPALLETTES = cursor.getFloat(cursor.getColumnIndex("_TOTALPALLETTES"));
			
			item.TOTALWEIGHT = cursor.getFloat(cursor.getColumnIndex("_TOTALWEIGHT"));
			item.TOTALDIMENSION = cursor.getInt(cursor.getColumnIndex("_TOTALDIMENSION"));
			item.WH = cursor.getString(cursor.getColumnIndex("_WH"));
			item.PAYMENTDATE = cursor.getString(cursor.getColumnIndex("_PAYMENTDATE"));
			item.SUGGORDEXCL = cursor.getFloat(cursor.getColumnIndex("_SUGGORDEXCL"));
			item.NOTES = cursor.getString(cursor.getColumnIndex("_NOTES"));
			item.SUGGORDINCL = cursor.getFloat(cursor.getColumnIndex("_SUGGORDINCL"));
			item.COMMMETHOD = cursor.getString(cursor.getColumnIndex("_COMMMETHOD"));
			item.APPROVED = cursor.getString(cursor.getColumnIndex("_APPROVED"));
			item.APPROVEDATE = cursor.getString(cursor.getColumnIndex("_APPROVEDATE"));
			
			item.APPROCEDUSER= cursor.getString(cursor.getColumnIndex("_APPROCEDUSER"));
			// PAYMENTDATE, BASETYPE and BASEREF are each read twice from the same column, so the
			// second read gives the same value.
			item.PAYMENTDATE= cursor.getString(cursor.getColumnIndex("_PAYMENTDATE"));
			item.DUEOVERRIDE= cursor.getString(cursor.getColumnIndex("_DUEOVERRIDE"));
			
			item.DETAILLINES = cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));
			item.EXTENDEDTERMS = cursor.getString(cursor.getColumnIndex("_EXTENDEDTERMS"));
			item.EXTENDEDDAYS = cursor.getFloat(cursor.getColumnIndex("_EXTENDEDDAYS"));
			item.EXTENDEDDATE = cursor.getString(cursor.getColumnIndex("_EXTENDEDDATE"));
			item.DESTCO = cursor.getString(cursor.getColumnIndex("_DESTCO"));
			item.DESTBRANCH = cursor.getString(cursor.getColumnIndex("_DESTBRANCH"));
			
			item.DEBACCOUNT = cursor.getString(cursor.getColumnIndex("_DEBACCOUNT"));
			item.INDICATORS = cursor.getString(cursor.getColumnIndex("_INDICATORS"));
			item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
			item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
			item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
			item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
			
			item.BASETYPE= cursor.getString(cursor.getColumnIndex("_BASETYPE"));
			item.BASEREF= cursor.getString(cursor.getColumnIndex("_BASEREF"));
			item.SUPPACC = cursor.getString(cursor.getColumnIndex("_SUPPACC"));
			item.ApprovedUser = cursor.getString(cursor.getColumnIndex("_ApprovedUser"));
			
			item.DocTallyExcl = cursor.getFloat(cursor.getColumnIndex("_DocTallyExcl"));
			item.DocTallyIncl = cursor.getFloat(cursor.getColumnIndex("_DocTallyIncl"));
			item.TOTALDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_TOTALDISCOUNT"));
			
			item.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
			
			item.VERSION = cursor.getString(cursor.getColumnIndex("_VERSION"));
			item.InUse = cursor.getString(cursor.getColumnIndex("_InUse"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return item;
	}
  
  /**
   * DocNo is matched against _ORDERNO, not _docno. No match or an error returns a fresh empty
   * header rather than null, so callers must test its fields.
   */
  public PURORDHeader getPUROrdHrd(String DocNo) {   
	  PURORDHeader obj = new PURORDHeader();
	  try{	
		if (database == null || !(database.isOpen()))
			this.open();
		
		Cursor cursor = database.query("PurOrdHdr", allPURORDHDR,
				"_ORDERNO" + "=? ", new String[] { String.valueOf(DocNo) }, null, null,
				null);
		 
		cursor.moveToFirst();
		
		// only the first matching row is used
		if (!cursor.isAfterLast()) {
			
			obj = cursorToPUROrdHrd(cursor);
		      cursor.moveToNext();
		}
		cursor.close();
	  } catch (Exception ex) {
		  	ex.printStackTrace();
		 }
		return obj;
	}
	
 
  public List<PURORDHeader> getPUROrdHrds(String word, String ORDER) {   
	  List<PURORDHeader> list = new ArrayList<PURORDHeader>();
	  try{	
		  		if (database == null || !(database.isOpen()))
		  				this.open();
				PURORDHeader comment = null;
				// Substring match on reference, order number, name and account. A null word is
				// concatenated as the text "null", so it matches only rows containing that text.
				String pattern = "%" + word + "%";
				// ORDER is appended after "_recid" as the sort direction, e.g. "DESC" returns the
				// highest _recid first.
				Cursor cursor = database.query("PurOrdHdr", allPURORDHDR,
						"_REFERENCE" + " LIKE ? OR "+"_ORDERNO" + " LIKE ? OR "+"_name" + " LIKE ? " +
								"OR "+"_ACCOUNT" + " LIKE ?",
						new String[] { pattern, pattern, pattern, pattern }, null, null,
						"_recid" +" "+ORDER);
				 
				cursor.moveToFirst();
				
				while (!cursor.isAfterLast()) {
					
					comment = cursorToPUROrdHrd(cursor);
					 // Skips rows whose mapping left RecID at 0, including those where the cursor
					 // read failed before RecID was set.
					 if(comment != null && comment.RecID!=0)
					      list.add(comment);
				      cursor.moveToNext();
				}
				cursor.close();
	  } catch (Exception ex) {
		  	ex.printStackTrace();
		 }
		// An empty list means either no match or a swallowed error.
		return list;
	}
  
  public void clearORDDetails() {
 	 try {
 		if (database == null || !(database.isOpen()))
 			this.open();
 		
 		// A null where clause removes every row in ORDDetails.
 		database.delete("ORDDetails",
 					null, null);

 	 } catch (Exception ex){
 		ex.printStackTrace();
 	 }
 	}
  
  public void deleteORDDetail(String Txtp, String DocNo, String CO, String Branch) {
	 	 try {
	 		if (database == null || !(database.isOpen()))
	 			this.open();
	 		
	 		// All rows sharing these four keys are deleted. String.valueOf turns a null argument
	 		// into the text "null", which matches only that literal value.
	 		database.delete("ORDDetails", 
	 				"_TXTP" + "=? AND "+ 
                     "_docno" + "=?" +" AND "+ 
                   "_co" + "=?" +" AND "+ 
                   "_branch" + "=?"
                   , new String[] { String.valueOf(Txtp), String.valueOf(DocNo),
                           String.valueOf(CO), String.valueOf(Branch) });
	 	 } catch (Exception ex){
	 		ex.printStackTrace();
	 	 }
	}
  
  /**
   * Exists-check by recID alone; used to tell a stored detail row from a new one. Null input or
   * any error gives false.
   */
  public boolean checkORDDetail(DOCDetails my) {
		
		boolean res = false;
		
		try {
			if (database == null || !(database.isOpen()))
				this.open();
		
			if (my != null) {
				Cursor cursor = database.query("ORDDetails", allDOCDetails,
						"_recid" + "=" + my.recID + " ", null, null, null,
						null);
				 
				if(cursor.getCount()>0)
					res = true;
				
				cursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
  
  /**
   * Exists-check on the seven business keys, ignoring recID, so it finds a row with the same
   * content even when the recID differs. Null fields are sent as the text "null".
   */
  public boolean checkORDDetail_Content(DOCDetails my) {
		
		boolean res = false;
		
		try {
			if (database == null || !(database.isOpen()))
				this.open();
		
			if (my != null) {
				Cursor cursor = database.query("ORDDetails", allDOCDetails,
						"_co" + "=? AND " +
						"_branch" + "=? AND " +
						"_TXTP" + "=? AND " +
						"_docno" + "=? AND " +
						"_STOCKCODE" + "=? AND " +
						"_LINKCODE" + "=? AND " +
						"_LINENO" + "=? "										
						, new String[] { String.valueOf(my.CO), String.valueOf(my.BRANCH),
								String.valueOf(my.TXTP), String.valueOf(my.DOCNO),
								String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE),
								String.valueOf(my.LINENO) }, null, null,
						null);
				
				if(cursor.getCount()>0)
                   res = true;
             
				cursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}

	// Writes order detail records into the local database, one record or a list of records in a transaction.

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

	/**
	 * Reads order detail lines from ORDDetails and deletes rows from ORDHeader. Every public method
	 * catches its own exceptions and prints the trace. It then returns an empty or partial list, null,
	 * or nothing instead of throwing.
	 */

    /**
     * Copies the current cursor row into a new DOCDetails by column name. The cursor must already
     * be on a row, and it is neither moved nor closed here.
     */
    private DOCDetails cursorToORDDetail(Cursor cursor) {

        DOCDetails item = new DOCDetails();

        try {

            item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
            item.TILLNO = cursor.getString(cursor.getColumnIndex("_tillno"));
            item.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
            item.DOCNO = cursor.getString(cursor.getColumnIndex("_docno"));
            item.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
            item.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
            item.CO = cursor.getString(cursor.getColumnIndex("_co"));
            item.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
            item.TRANDATE = cursor.getString(cursor.getColumnIndex("_TRANDATE"));
            item.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
            item.LINENO = cursor.getInt(cursor.getColumnIndex("_LINENO"));
            item.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
            item.DESCRIPTION2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
            // Amounts are read with getFloat, so they hold about seven significant digits:
            // 1234567.89 comes back as 1234567.875.
            item.QUANTITY = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
            item.PRICE = cursor.getFloat(cursor.getColumnIndex("_PRICE"));
            item.PRICEEXCL = cursor.getFloat(cursor.getColumnIndex("_PRICEEXCL"));
            item.PRICEINCL = cursor.getFloat(cursor.getColumnIndex("_PRICEINCL"));

            item.DISCOUNTTYPE = cursor.getString(cursor.getColumnIndex("_DISCOUNTTYPE"));
            item.DISCOUNTVALUE = cursor.getFloat(cursor.getColumnIndex("_DISCOUNTVALUE"));
            item.LINEDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_LINEDISCOUNT"));
            item.LINEVAT = cursor.getFloat(cursor.getColumnIndex("_LINEVAT"));

            item.LINETOTAL = cursor.getFloat(cursor.getColumnIndex("_LINETOTAL"));
            item.LINETOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALEXCL"));
            item.LINETOTALINCL = cursor.getFloat(cursor.getColumnIndex("_LINETOTALINCL"));
            item.LINKQTY = cursor.getFloat(cursor.getColumnIndex("_LINKQTY"));
            item.VATCODE = cursor.getString(cursor.getColumnIndex("_VATCODE"));
            item.VATRATE = cursor.getFloat(cursor.getColumnIndex("_VATRATE"));
            item.VATINDICATOR = cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));

            item.COSTEXCL = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
            item.COSTINCL = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
            item.TOTALCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTEXCL"));

            item.TOTALCOSTINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTINCL"));
            item.PROFIT = cursor.getFloat(cursor.getColumnIndex("_PROFIT"));

            item.WH = cursor.getString(cursor.getColumnIndex("_WH"));
            item.SALESREP = cursor.getString(cursor.getColumnIndex("_SALESREP"));
            item.DEPT = cursor.getString(cursor.getColumnIndex("_DEPT"));
            item.SUBDEPT = cursor.getString(cursor.getColumnIndex("_SUBDEPT"));
            item.UNITS = cursor.getInt(cursor.getColumnIndex("_UNITS"));
            item.WEIGHT = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
            item.STOCKTYPE = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
            item.AP = cursor.getInt(cursor.getColumnIndex("_AP"));
            item.TEXT1 = cursor.getString(cursor.getColumnIndex("_TEXT1"));
            item.TEXT2 = cursor.getString(cursor.getColumnIndex("_TEXT2"));

            item.PRICECODE = cursor.getString(cursor.getColumnIndex("_PRICECODE"));
            item.PROMOTION = cursor.getString(cursor.getColumnIndex("_PROMOTION"));
            item.PROMOTIONTYPE = cursor.getString(cursor.getColumnIndex("_PROMOTIONTYPE"));
            item.PROMOTIONCODE = cursor.getString(cursor.getColumnIndex("_PROMOTIONCODE"));
            item.AUTHORISECODE = cursor.getString(cursor.getColumnIndex("_AUTHORISECODE"));
            item.PACKSIZE = cursor.getString(cursor.getColumnIndex("_PACKSIZE"));
            item.SERIALTRACK = cursor.getString(cursor.getColumnIndex("_SERIALTRACK"));
            item.SERIALCOUNT = cursor.getInt(cursor.getColumnIndex("_SERIALCOUNT"));
            item.OLDPRICE = cursor.getFloat(cursor.getColumnIndex("_OLDPRICE"));

            item.SQMBOX = cursor.getFloat(cursor.getColumnIndex("_SQMBOX"));
            item.TILESIZE = cursor.getString(cursor.getColumnIndex("_TILESIZE"));
            item.TILEGRADE = cursor.getString(cursor.getColumnIndex("_TILEGRADE"));
            item.NOOFBOX = cursor.getInt(cursor.getColumnIndex("_NOOFBOX"));
            item.CASES = cursor.getFloat(cursor.getColumnIndex("_CASES"));
            item.PALETTES = cursor.getFloat(cursor.getColumnIndex("_PALETTES"));
            item.DISPATCHQTY = cursor.getFloat(cursor.getColumnIndex("_DISPATCHQTY"));
            item.DISPATCHRETURNS = cursor.getFloat(cursor.getColumnIndex("_DISPATCHRETURNS"));
            item.DISPATCHBALANCE = cursor.getFloat(cursor.getColumnIndex("_DISPATCHBALANCE"));
            item.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
            item.BASETYPE = cursor.getString(cursor.getColumnIndex("_BASETYPE"));
            item.BASEREF = cursor.getString(cursor.getColumnIndex("_BASEREF"));
            item.BASELINE = cursor.getInt(cursor.getColumnIndex("_BASELINE"));
            item.REBAMNT = cursor.getFloat(cursor.getColumnIndex("_REBAMNT"));
            item.FREELINEIND = cursor.getString(cursor.getColumnIndex("_FREELINEIND"));
            item.CREDITNOTEREASON = cursor.getString(cursor.getColumnIndex("_CREDITNOTEREASON"));
            item.BARCODE = cursor.getString(cursor.getColumnIndex("_BARCODE"));
            item.EODDATE = cursor.getString(cursor.getColumnIndex("_EODDATE"));
            item.SUPERVISOR = cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
            item.SAPDOCNO = cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));

            item.QTYINVOICE = cursor.getFloat(cursor.getColumnIndex("_QTYINVOICE"));
            item.QTYRETURNED = cursor.getFloat(cursor.getColumnIndex("_QTYRETURNED"));
            item.QTYBALANCE = cursor.getFloat(cursor.getColumnIndex("_QTYBALANCE"));

            item.BASEDOCAMNT = cursor.getFloat(cursor.getColumnIndex("_BASEDOCAMNT"));
            item.BASEDOCBAL = cursor.getFloat(cursor.getColumnIndex("_BASEDOCBAL"));
            item.BASEPAYAMNT = cursor.getFloat(cursor.getColumnIndex("_BASEPAYAMNT"));
            item.BASEPAYDISC = cursor.getFloat(cursor.getColumnIndex("_BASEPAYDISC"));
            item.DIMENSIONS = cursor.getFloat(cursor.getColumnIndex("_DIMENSIONS"));
            item.DRCR = cursor.getString(cursor.getColumnIndex("_DRCR"));
            item.TOTALDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_TOTALDISCOUNT"));
            item.FINALTOTAL = cursor.getFloat(cursor.getColumnIndex("_FINALTOTAL"));
            item.MANPROFIT = cursor.getFloat(cursor.getColumnIndex("_MANPROFIT"));
            item.MANDISCOUNT = cursor.getFloat(cursor.getColumnIndex("_MANDISCOUNT"));
            item.MANVAT = cursor.getFloat(cursor.getColumnIndex("_MANVAT"));

            item.MANTOTAL = cursor.getFloat(cursor.getColumnIndex("_MANTOTAL"));
            item.ONHAND = cursor.getFloat(cursor.getColumnIndex("_ONHAND"));
            item.AVGWEEKSALE = cursor.getFloat(cursor.getColumnIndex("_AVGWEEKSALE"));
            item.AvgCostExcl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
            item.AvgCostIncl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
            item.Supervisor2 = cursor.getString(cursor.getColumnIndex("_Supervisor2"));
            item.RebAvgAmnt = cursor.getFloat(cursor.getColumnIndex("_RebAvgAmnt"));
            item.Variant = cursor.getString(cursor.getColumnIndex("_Variant"));
            item.SourceBranch = cursor.getString(cursor.getColumnIndex("_SourceBranch"));
            item.BasePrice = cursor.getFloat(cursor.getColumnIndex("_BasePrice"));
            item.BasePriceCode = cursor.getString(cursor.getColumnIndex("_BasePriceCode"));
            item.PriceChange = cursor.getString(cursor.getColumnIndex("_PriceChange"));
            item.SaleGroup = cursor.getString(cursor.getColumnIndex("_SaleGroup"));
            item.ManQty = cursor.getFloat(cursor.getColumnIndex("_ManQty"));
            item.ManPrice = cursor.getFloat(cursor.getColumnIndex("_ManPrice"));
            item.DispatchBranch = cursor.getString(cursor.getColumnIndex("_DispatchBranch"));

            item.DispatchBox = cursor.getInt(cursor.getColumnIndex("_DispatchBox"));
            item.LoyaltyPnts = cursor.getInt(cursor.getColumnIndex("_LoyaltyPnts"));
            item.SplitCode = cursor.getInt(cursor.getColumnIndex("_SplitCode"));
            item.SplitQty = cursor.getInt(cursor.getColumnIndex("_SplitQty"));

            item.SplitUnits = cursor.getInt(cursor.getColumnIndex("_SplitUnits"));
            item.SplitPriceExcl = cursor.getFloat(cursor.getColumnIndex("_SplitPriceExcl"));
            item.SplitPriceIncl = cursor.getFloat(cursor.getColumnIndex("_SplitPriceIncl"));
            item.PickQty = cursor.getFloat(cursor.getColumnIndex("_PickQty"));
            item.PickBox = cursor.getInt(cursor.getColumnIndex("_PickBox"));

        } catch (Exception ex) {
            // An exception from any read stops filling at that column. Fields read before it keep
            // their values, later ones keep their defaults, and the object is still returned.
            ex.printStackTrace();
        }

        return item;
    }

    /**
     * Returns the lines of one document and transaction type in _LINENO order. The list is empty
     * when nothing matches. On an error it keeps any rows read before it.
     */
    public List<DOCDetails> getORDDetails(String DocNo, String TXTP) {
        List<DOCDetails> list = new ArrayList<>();

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            // String.valueOf turns a null argument into the text "null", so a null DocNo or TXTP
            // matches only rows holding that text instead of failing.
            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? ", new String[]{String.valueOf(DocNo), String.valueOf(TXTP)}, null, null, "_LINENO ASC");

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DOCDetails comment = cursorToORDDetail(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Same as the two-argument form, further limited to one company and branch.
     */
    public List<DOCDetails> getORDDetails(String DocNo, String TXTP, String CO, String Branch) {
        List<DOCDetails> list = new ArrayList<>();

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? AND _co = ? AND _branch = ?", new String[]{String.valueOf(DocNo), String.valueOf(TXTP), String.valueOf(CO), String.valueOf(Branch)}, null, null, "_LINENO ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DOCDetails comment = cursorToORDDetail(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Looks up by document, type, stock code and link code.
     */
    public DOCDetails getORDDetail(String CO, String Branch, String DocNo, String TXTP, String StockCode, String Linkcode) {
        DOCDetails comment = null;

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? AND _STOCKCODE = ? AND _LINKCODE = ?", new String[]{String.valueOf(DocNo), String.valueOf(TXTP), String.valueOf(StockCode), String.valueOf(Linkcode)}, null, null, "_LINENO ASC");

            cursor.moveToFirst();

            // Each row overwrites the one before, and rows come in ascending _LINENO. The result
            // is therefore the matching line with the highest line number, or null when nothing
            // matches.
            while (!cursor.isAfterLast()) {
                comment = cursorToORDDetail(cursor);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return comment;
    }

    /**
     * Also pins _LINENO, which is bound as text like the other values.
     */
    public DOCDetails getORDDetail(String CO, String Branch, String DocNo, String TXTP, String StockCode, String Linkcode, String LineNo) {
        DOCDetails comment = null;

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? AND _STOCKCODE = ? AND _LINKCODE = ? AND _LINENO = ?", new String[]{String.valueOf(DocNo), String.valueOf(TXTP), String.valueOf(StockCode), String.valueOf(Linkcode), String.valueOf(LineNo)}, null, null, "_LINENO ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // Last row wins, as in the lookup above.
                comment = cursorToORDDetail(cursor);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return comment;
    }

    /**
     * Appends a line-number clause built from ignores to the four fixed filters.
     */
    public DOCDetails getORDDetail(String CO, String Branch, String DocNo, String TXTP, String StockCode, String Linkcode, String[] ignores) {
        DOCDetails comment = null;

        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            StringBuilder ig_where = new StringBuilder();
            List<String> ig_args = new ArrayList<>();
            // A null array, or a null entry reaching isEmpty, throws inside the try, so the method
            // prints the trace and returns null.
            for (String s : ignores) {

                // Empty entries add nothing to the clause and no bound value.
                if (!s.isEmpty()) {

                    if (!ig_where.toString().isEmpty()) {
                        ig_where.append(",");
                    }

                    // Each non-empty entry adds one placeholder, bound to it, so ig_args stays in
                    // step with the question marks. With {"", "3", "4"} the list is "?,?" and the
                    // bound values are "3", "4".
                    ig_where.append("?");
                    ig_args.add(s);
                }
            }

            // Stays empty when no entry is non-empty, so the query then uses only the four fixed
            // filters; else the listed line numbers are left out.
            String full_Ignore = "";
            if (!ig_where.toString().isEmpty()) {
                full_Ignore = " AND _LINENO NOT IN (" + ig_where + ") ";
            }

            // Bound values: the fixed filter first, then those of the line-number clause
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(DocNo));
            args.add(String.valueOf(TXTP));
            args.add(String.valueOf(StockCode));
            args.add(String.valueOf(Linkcode));
            args.addAll(ig_args);

            Cursor cursor = this.database.query("ORDDetails", allDOCDetails, "_docno = ? AND _TXTP = ? AND _STOCKCODE = ? AND _LINKCODE = ? " + full_Ignore, args.toArray(new String[0]), null, null, "_LINENO ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // Last row wins, so the highest matching line number is returned, or null when
                // nothing matches.
                comment = cursorToORDDetail(cursor);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return comment;
    }

    /**
     * Empties ORDHeader entirely. ORDDetails rows are left as they are.
     */
    public void clearORDHeaders() {
        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            this.database.delete("ORDHeader", null, null);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes only headers matching document, company and branch together. Their detail lines in
     * ORDDetails stay.
     */
    public void deleteORDHeader(String DocNo, String CO, String Branch) {
        try {
            if (this.database == null || !this.database.isOpen()) {
                open();
            }

            this.database.delete("ORDHeader", "_docno=? AND _co=? AND _branch=?", new String[]{String.valueOf(DocNo), String.valueOf(CO), String.valueOf(Branch)});

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	// Handles the ORDHeader table: inserts, checks for and updates order header records from a DOCHeader.

		/**
		 * Inserts one ORDHeader row built from the header and returns true only when SQLite
		 * reports a new row. It does not check for an existing row first, so updateORDHeader is
		 * the entry point for insert-or-update. A null header returns false.
		 */
		public boolean createORDHeader(DOCHeader my)
		{
			boolean res = false;

			try {
				if (database == null || !database.isOpen() ) {
					open();
				}

				if (my != null) {
					ContentValues values = new ContentValues();

					// Column names here must match the ORDHeader schema and the identical list in
					// updateORDHeader; a column added to one list and not the other is written on
					// only one path.
					values.put("_tillno", my.TILLNO);
					values.put("_TXTP", my.TXTP);
					values.put("_co", my.CO);
					values.put("_branch", my.BRANCH);
					values.put("_docno", my.DOCNO);
					values.put("_ACCOUNT", my.ACCOUNT);
					values.put("_TRANDATE", my.TRANDATE);
					values.put("_TRANTIME", my.TRANTIME);
					values.put("_name", my.NAME);
					values.put("_ADDRESS1", my.ADDRESS1);
					values.put("_ADDRESS2", my.ADDRESS2);
					values.put("_ADDRESS3", my.ADDRESS3);
					values.put("_ADDRESS4", my.ADDRESS4);
					values.put("_CONTACT", my.CONTACT);
					values.put("_TELEPHONE", my.TELEPHONE);
					values.put("_FAX", my.FAX);
					values.put("_VATNUMBER", my.VATNUMBER);
					values.put("_SALESREP", my.SALESREP);
					values.put("_REFERENCE", my.REFERENCE);
					values.put("_BASETYPE", my.BASETYPE);
					values.put("_BASEREF", my.BASEREF);
					values.put("_VATINDICATOR", my.VATINDICATOR);
					values.put("_DOCDISCOUNT", my.DOCDISCOUNT);
					values.put("_TOTALVAT", my.TOTALVAT);
					values.put("_TOTALEXCL", my.TOTALEXCL);
					values.put("_TOTALINCL", my.TOTALINCL);
					values.put("_TOTALTAXABLE", my.TOTALTAXABLE);
					values.put("_TOTALEXEMPT", my.TOTALEXEMPT);
					values.put("_TOTALCOSTEXCL", my.TOTALCOSTEXCL);
					values.put("_TOTALCOSTINCL", my.TOTALCOSTINCL);
					values.put("_PROFIT", my.PROFIT);
					values.put("_AP", my.AP);
					values.put("_WH", my.WH);
					values.put("_PAYMENTDATE", my.PAYMENTDATE);
					values.put("_DETAILS", my.DETAILS);
					values.put("_NOTES", my.NOTES);
					values.put("_DELIVERYMETHOD", my.DELIVERYMETHOD);
					values.put("_DELIVERYDATE", my.DELIVERYDATE);
					values.put("_DISPATCH", my.DISPATCH);
					values.put("_CASH", my.CASH);
					values.put("_CHEQUES", my.CHEQUES);
					values.put("_CREDITCARDS", my.CREDITCARDS);
					values.put("_VOUCHERS", my.VOUCHERS);
					values.put("_TRANSFERS", my.TRANSFERS);
					values.put("_TENDERAMOUNT1", my.TENDERAMOUNT1);
					values.put("_TENDERAMOUNT2", my.TENDERAMOUNT2);
					values.put("_TENDERAMOUNT3", my.TENDERAMOUNT3);
					values.put("_TENDERAMOUNT4", my.TENDERAMOUNT4);
					values.put("_TENDERED", my.TENDERED);
					values.put("_TENDERCHANGE", my.TENDERCHANGE);
					values.put("_ROUNDINGDOWN", my.ROUNDINGDOWN);
					values.put("_ROUNDINGUP", my.ROUNDINGUP);
					values.put("_DTODATE", my.DTODATE);
					values.put("_DTOTIME", my.DTOTIME);
					values.put("_DTOUSER", my.DTOUSER);
					values.put("_DTOMACID", my.DTOMACID);
					values.put("_CASHUPNUMBER", my.CASHUPNUMBER);
					values.put("_CASHUPDATE", my.CASHUPDATE);
					values.put("_CASHUPTIME", my.CASHUPTIME);
					values.put("_UFIELD1", my.UFIELD1);
					values.put("_UFIELD2", my.UFIELD2);
					values.put("_UFIELD3", my.UFIELD3);
					values.put("_UFIELD4", my.UFIELD4);
					values.put("_UNALLOCATED", my.UNALLOCATED);
					values.put("_RETURNINVOICE", my.RETURNINVOICE);
					values.put("_DEPOSIT", my.DEPOSIT);
					values.put("_PAID", my.PAID);
					values.put("_BALANCE", my.BALANCE);
					values.put("_REFINV", my.REFINV);
					values.put("_ORDERBY", my.ORDERBY);
					values.put("_PURCHASEORDER", my.PURCHASEORDER);
					values.put("_TERMDAYS", my.TERMDAYS);
					values.put("_STATUS", my.STATUS);
					values.put("_SBO_TIMESTAMP", my.SBO_TIMESTAMP);
					values.put("_DELIVERYADDRESS1", my.DELIVERYADDRESS1);
					values.put("_DELIVERYADDRESS2", my.DELIVERYADDRESS2);
					values.put("_DELIVERYADDRESS3", my.DELIVERYADDRESS3);
					values.put("_DELIVERYADDRESS4", my.DELIVERYADDRESS4);
					values.put("_EODDATE", my.EODDATE);
					values.put("_SUPERVISOR", my.SUPERVISOR);
					values.put("_SAPDOCNO", my.SAPDOCNO);
					values.put("_SERVERSTATUS", my.SERVERSTATUS);
					values.put("_SERVERDATE", my.SERVERDATE);
					values.put("_SERVERTIME", my.SERVERTIME);
					values.put("_DCURR", my.DCURR);
					values.put("_D030", my.D030);
					values.put("_D060", my.D060);
					values.put("_D090", my.D090);
					values.put("_D120", my.D120);
					values.put("_D150", my.D150);
					values.put("_D180", my.D180);
					values.put("_DOVER", my.DOVER);
					values.put("_TOTALLINEDISC", my.TOTALLINEDISC);
					values.put("_TOTALREBAMNT", my.TOTALREBAMNT);
					values.put("_WEIGHT", my.WEIGHT);
					values.put("_CASES", my.CASES);
					values.put("_PALLETS", my.PALLETS);
					values.put("_DIMENSIONS", my.DIMENSIONS);
					values.put("_DRCR", my.DRCR);
					values.put("_DETAILLINES", my.DETAILLINES);
					values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
					values.put("_FINALTOTAL", my.FINALTOTAL);
					values.put("_MANPROFIT", my.MANPROFIT);
					values.put("_MANDISCOUNT", my.MANDISCOUNT);
					values.put("_MANVAT", my.MANVAT);
					values.put("_MANTOTAL", my.MANTOTAL);
					values.put("_VERSION", my.VERSION);
					values.put("_SCANUSER", my.SCANUSER);
					values.put("_SCANDATE", my.SCANDATE);
					values.put("_SCANTIME", my.SCANTIME);
					values.put("_SourceBranch", my.SourceBranch);
					values.put("_InUse", my.InUse);
					values.put("_CellPhone", my.CellPhone);
					values.put("_DocDiscVAT", my.DocDiscVAT);
					values.put("_DropSafe", my.DropSafe);
					values.put("_DispatchBranch", my.DispatchBranch);
					values.put("_OnlineAccount", my.OnlineAccount);
					values.put("_Wallets", my.Wallets);

					// insert returns -1 when the row cannot be written, so the positive test below
					// turns that into false instead of an exception.
					long newrowId = database.insert("ORDHeader",
							null, values);

					if (newrowId > 0)
						res = true;
				}
			} catch (Exception e) {
				 // Any exception is printed and swallowed, so callers see the same false as a
				 // failed insert.
				 e.printStackTrace();
			}

			return res;
		}

		/**
		 * Reports whether at least one ORDHeader row matches the header's document key: _docno,
		 * _TXTP, _co and _branch. _tillno is not part of the key. A null header or any exception
		 * gives false.
		 */
		public boolean checkORDHeader(DOCHeader my)
		{
			boolean res = false;

			try {
				if (database == null || !database.isOpen()) {
					open();
				}

				if (my != null) {

					// Each key value is bound as a string through String.valueOf, so the WHERE
					// clause compares against text forms of DOCNO, TXTP, CO and BRANCH.
					Cursor cursor = database.query("ORDHeader", allDOCHeader,
							"_docno=? AND _TXTP=? AND _co=? AND _branch=? ",
							new String[] { String.valueOf(my.DOCNO), String.valueOf(my.TXTP), String.valueOf(my.CO), String.valueOf(my.BRANCH) },
							null, null, null);

					// Any match counts, so duplicate rows under one key still read as "exists".
					if (cursor.getCount() > 0)
						res = true;

					cursor.close();
				}
			} catch (Exception e) {
				 e.printStackTrace();
			}

			return res;
		}

		/**
		 * Insert-or-update keyed on _docno, _TXTP, _co and _branch. If a row with that key exists,
		 * every column is overwritten. Otherwise the result of createORDHeader is returned.
		 */
		public boolean updateORDHeader(DOCHeader my)
		{
			boolean res = false;

			try {
				if (database == null || !database.isOpen() ) {
					open();
				}

				if (my != null) {

					// checkORDHeader returns false on its own exceptions as well as on "no row",
					// so a failed lookup falls through to an insert.
					if (checkORDHeader(my)) {

						ContentValues values = new ContentValues();

						// Same column list as createORDHeader. The key columns are rewritten with
						// the values they were matched on, so the row keeps its key.
						values.put("_tillno", my.TILLNO);
						values.put("_TXTP", my.TXTP);
						values.put("_co", my.CO);
						values.put("_branch", my.BRANCH);
						values.put("_docno", my.DOCNO);
						values.put("_ACCOUNT", my.ACCOUNT);
						values.put("_TRANDATE", my.TRANDATE);
						values.put("_TRANTIME", my.TRANTIME);
						values.put("_name", my.NAME);
						values.put("_ADDRESS1", my.ADDRESS1);
						values.put("_ADDRESS2", my.ADDRESS2);
						values.put("_ADDRESS3", my.ADDRESS3);
						values.put("_ADDRESS4", my.ADDRESS4);
						values.put("_CONTACT", my.CONTACT);
						values.put("_TELEPHONE", my.TELEPHONE);
						values.put("_FAX", my.FAX);
						values.put("_VATNUMBER", my.VATNUMBER);
						values.put("_SALESREP", my.SALESREP);
						values.put("_REFERENCE", my.REFERENCE);
						values.put("_BASETYPE", my.BASETYPE);
						values.put("_BASEREF", my.BASEREF);
						values.put("_VATINDICATOR", my.VATINDICATOR);
						values.put("_DOCDISCOUNT", my.DOCDISCOUNT);
						values.put("_TOTALVAT", my.TOTALVAT);
						values.put("_TOTALEXCL", my.TOTALEXCL);
						values.put("_TOTALINCL", my.TOTALINCL);
						values.put("_TOTALTAXABLE", my.TOTALTAXABLE);
						values.put("_TOTALEXEMPT", my.TOTALEXEMPT);
						values.put("_TOTALCOSTEXCL", my.TOTALCOSTEXCL);
						values.put("_TOTALCOSTINCL", my.TOTALCOSTINCL);
						values.put("_PROFIT", my.PROFIT);
						values.put("_AP", my.AP);
						values.put("_WH", my.WH);
						values.put("_PAYMENTDATE", my.PAYMENTDATE);
						values.put("_DETAILS", my.DETAILS);
						values.put("_NOTES", my.NOTES);
						values.put("_DELIVERYMETHOD", my.DELIVERYMETHOD);
						values.put("_DELIVERYDATE", my.DELIVERYDATE);
						values.put("_DISPATCH", my.DISPATCH);
						values.put("_CASH", my.CASH);
						values.put("_CHEQUES", my.CHEQUES);
						values.put("_CREDITCARDS", my.CREDITCARDS);
						values.put("_VOUCHERS", my.VOUCHERS);
						values.put("_TRANSFERS", my.TRANSFERS);
						values.put("_TENDERAMOUNT1", my.TENDERAMOUNT1);
						values.put("_TENDERAMOUNT2", my.TENDERAMOUNT2);
						values.put("_TENDERAMOUNT3", my.TENDERAMOUNT3);
						values.put("_TENDERAMOUNT4", my.TENDERAMOUNT4);
						values.put("_TENDERED", my.TENDERED);
						values.put("_TENDERCHANGE", my.TENDERCHANGE);
						values.put("_ROUNDINGDOWN", my.ROUNDINGDOWN);
						values.put("_ROUNDINGUP", my.ROUNDINGUP);
						values.put("_DTODATE", my.DTODATE);
						values.put("_DTOTIME", my.DTOTIME);
						values.put("_DTOUSER", my.DTOUSER);
						values.put("_DTOMACID", my.DTOMACID);
						values.put("_CASHUPNUMBER", my.CASHUPNUMBER);
						values.put("_CASHUPDATE", my.CASHUPDATE);
						values.put("_CASHUPTIME", my.CASHUPTIME);
						values.put("_UFIELD1", my.UFIELD1);
						values.put("_UFIELD2", my.UFIELD2);
						values.put("_UFIELD3", my.UFIELD3);
						values.put("_UFIELD4", my.UFIELD4);
						values.put("_UNALLOCATED", my.UNALLOCATED);
						values.put("_RETURNINVOICE", my.RETURNINVOICE);
						values.put("_DEPOSIT", my.DEPOSIT);
						values.put("_PAID", my.PAID);
						values.put("_BALANCE", my.BALANCE);
						values.put("_REFINV", my.REFINV);
						values.put("_ORDERBY", my.ORDERBY);
						values.put("_PURCHASEORDER", my.PURCHASEORDER);
						values.put("_TERMDAYS", my.TERMDAYS);
						values.put("_STATUS", my.STATUS);
						values.put("_SBO_TIMESTAMP", my.SBO_TIMESTAMP);
						values.put("_DELIVERYADDRESS1", my.DELIVERYADDRESS1);
						values.put("_DELIVERYADDRESS2", my.DELIVERYADDRESS2);
						values.put("_DELIVERYADDRESS3", my.DELIVERYADDRESS3);
						values.put("_DELIVERYADDRESS4", my.DELIVERYADDRESS4);
						values.put("_EODDATE", my.EODDATE);
						values.put("_SUPERVISOR", my.SUPERVISOR);
						values.put("_SAPDOCNO", my.SAPDOCNO);
						values.put("_SERVERSTATUS", my.SERVERSTATUS);
						values.put("_SERVERDATE", my.SERVERDATE);
						values.put("_SERVERTIME", my.SERVERTIME);
						values.put("_DCURR", my.DCURR);
						values.put("_D030", my.D030);
						values.put("_D060", my.D060);
						values.put("_D090", my.D090);
						values.put("_D120", my.D120);
						values.put("_D150", my.D150);
						values.put("_D180", my.D180);
						values.put("_DOVER", my.DOVER);
						values.put("_TOTALLINEDISC", my.TOTALLINEDISC);
						values.put("_TOTALREBAMNT", my.TOTALREBAMNT);
						values.put("_WEIGHT", my.WEIGHT);
						values.put("_CASES", my.CASES);
						values.put("_PALLETS", my.PALLETS);
						values.put("_DIMENSIONS", my.DIMENSIONS);
						values.put("_DRCR", my.DRCR);
						values.put("_DETAILLINES", my.DETAILLINES);
						values.put("_TOTALDISCOUNT", my.TOTALDISCOUNT);
						values.put("_FINALTOTAL", my.FINALTOTAL);
						values.put("_MANPROFIT", my.MANPROFIT);
						values.put("_MANDISCOUNT", my.MANDISCOUNT);
						values.put("_MANVAT", my.MANVAT);
						values.put("_MANTOTAL", my.MANTOTAL);
						values.put("_VERSION", my.VERSION);
						values.put("_SCANUSER", my.SCANUSER);
						values.put("_SCANDATE", my.SCANDATE);
						values.put("_SCANTIME", my.SCANTIME);
						values.put("_SourceBranch", my.SourceBranch);
						values.put("_InUse", my.InUse);
						values.put("_CellPhone", my.CellPhone);
						values.put("_DocDiscVAT", my.DocDiscVAT);
						values.put("_DropSafe", my.DropSafe);
						values.put("_DispatchBranch", my.DispatchBranch);
						values.put("_OnlineAccount", my.OnlineAccount);
						values.put("_Wallets", my.Wallets);

						// update returns the number of rows changed, not a row id. If duplicate
						// rows share the key, all of them are overwritten and the count is above
						// 1.
						long newrowId = database.update("ORDHeader",
								values, "_docno=? AND _TXTP=? AND _co=? AND _branch=? ",
								new String[] { String.valueOf(my.DOCNO), String.valueOf(my.TXTP), String.valueOf(my.CO), String.valueOf(my.BRANCH) });

						// A count of 0 (the row vanished after the check) gives false, and no
						// insert is attempted.
						if (newrowId > 0)
							res = true;

					} else {
						// Insert path: the result here is the insert result, so false can mean a
						// failed insert as well as a null header or an exception.
						res = createORDHeader(my);
					}

				}
			} catch (Exception e) {
        // Exceptions from the update path are printed and reported as false, the same as "no row
        // updated".
        e.printStackTrace();
			}

			return res;
		}

	/**
	 * Data access for the ORDHeader, SVMTechMaster and Profiles tables. Every public method calls
	 * open() first if the handle is null or closed, so callers need no setup order. Errors are caught
	 * and printed, never thrown: callers get the default result (empty object, empty list, null or
	 * false) and cannot tell a failure from a miss.
	 */
    
    /**
     * Copies one row into a DOCHeader by column name. Every column read here must be in the
     * projection used by the query, because getColumnIndex returns -1 for an absent column and the
     * getter then throws. SQL NULL comes back as null for strings and as 0 for getInt and
     * getFloat, so a missing amount reads the same as zero.
     */
    private DOCHeader cursorToORDHeader(Cursor cursor)
    {
        DOCHeader item= new DOCHeader();
        item.recID=cursor.getInt(cursor.getColumnIndex("_recid"));
        item.TILLNO=cursor.getString(cursor.getColumnIndex("_tillno"));
        item.TXTP=cursor.getString(cursor.getColumnIndex("_TXTP"));
        item.CO=cursor.getString(cursor.getColumnIndex("_co"));
        item.BRANCH=cursor.getString(cursor.getColumnIndex("_branch"));
        item.DOCNO=cursor.getString(cursor.getColumnIndex("_docno"));
        item.ACCOUNT=cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        item.TRANDATE=cursor.getString(cursor.getColumnIndex("_TRANDATE"));
        item.TRANTIME=cursor.getString(cursor.getColumnIndex("_TRANTIME"));
        item.NAME=cursor.getString(cursor.getColumnIndex("_name"));
        item.ADDRESS1=cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
        item.ADDRESS2=cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
        item.ADDRESS3=cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
        item.ADDRESS4=cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
        item.CONTACT=cursor.getString(cursor.getColumnIndex("_CONTACT"));
        item.TELEPHONE=cursor.getString(cursor.getColumnIndex("_TELEPHONE"));
        item.FAX=cursor.getString(cursor.getColumnIndex("_FAX"));
        item.VATNUMBER=cursor.getString(cursor.getColumnIndex("_VATNUMBER"));
        item.SALESREP=cursor.getString(cursor.getColumnIndex("_SALESREP"));
        item.REFERENCE=cursor.getString(cursor.getColumnIndex("_REFERENCE"));
        item.BASETYPE=cursor.getString(cursor.getColumnIndex("_BASETYPE"));
        item.BASEREF=cursor.getString(cursor.getColumnIndex("_BASEREF"));
        item.VATINDICATOR=cursor.getString(cursor.getColumnIndex("_VATINDICATOR"));
        item.DOCDISCOUNT=cursor.getFloat(cursor.getColumnIndex("_DOCDISCOUNT"));
        item.TOTALVAT=cursor.getFloat(cursor.getColumnIndex("_TOTALVAT"));
        item.TOTALEXCL=cursor.getFloat(cursor.getColumnIndex("_TOTALEXCL"));
        item.TOTALINCL=cursor.getFloat(cursor.getColumnIndex("_TOTALINCL"));
        item.TOTALTAXABLE=cursor.getFloat(cursor.getColumnIndex("_TOTALTAXABLE"));
        item.TOTALEXEMPT=cursor.getFloat(cursor.getColumnIndex("_TOTALEXEMPT"));
        item.TOTALCOSTEXCL=cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTEXCL"));
        item.TOTALCOSTINCL=cursor.getFloat(cursor.getColumnIndex("_TOTALCOSTINCL"));
        item.PROFIT=cursor.getFloat(cursor.getColumnIndex("_PROFIT"));
        item.AP=cursor.getInt(cursor.getColumnIndex("_AP"));
        item.WH=cursor.getString(cursor.getColumnIndex("_WH"));
        item.PAYMENTDATE=cursor.getString(cursor.getColumnIndex("_PAYMENTDATE"));
        item.DETAILS=cursor.getString(cursor.getColumnIndex("_DETAILS"));
        item.NOTES=cursor.getString(cursor.getColumnIndex("_NOTES"));
        item.DELIVERYMETHOD=cursor.getString(cursor.getColumnIndex("_DELIVERYMETHOD"));
        item.DELIVERYDATE=cursor.getString(cursor.getColumnIndex("_DELIVERYDATE"));
        item.DISPATCH=cursor.getString(cursor.getColumnIndex("_DISPATCH"));
        item.CASH=cursor.getFloat(cursor.getColumnIndex("_CASH"));
        item.CHEQUES=cursor.getFloat(cursor.getColumnIndex("_CHEQUES"));
        item.CREDITCARDS=cursor.getFloat(cursor.getColumnIndex("_CREDITCARDS"));
        item.VOUCHERS=cursor.getFloat(cursor.getColumnIndex("_VOUCHERS"));
        item.TRANSFERS=cursor.getFloat(cursor.getColumnIndex("_TRANSFERS"));
        item.TENDERAMOUNT1=cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT1"));
        item.TENDERAMOUNT2=cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT2"));
        item.TENDERAMOUNT3=cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT3"));
        item.TENDERAMOUNT4=cursor.getFloat(cursor.getColumnIndex("_TENDERAMOUNT4"));
        item.TENDERED=cursor.getFloat(cursor.getColumnIndex("_TENDERED"));
        item.TENDERCHANGE=cursor.getFloat(cursor.getColumnIndex("_TENDERCHANGE"));
        item.ROUNDINGDOWN=cursor.getFloat(cursor.getColumnIndex("_ROUNDINGDOWN"));
        item.ROUNDINGUP=cursor.getFloat(cursor.getColumnIndex("_ROUNDINGUP"));
        item.DTODATE=cursor.getString(cursor.getColumnIndex("_DTODATE"));
        item.DTOTIME=cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        item.DTOUSER=cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        item.DTOMACID=cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        item.CASHUPNUMBER=cursor.getInt(cursor.getColumnIndex("_CASHUPNUMBER"));
        item.CASHUPDATE=cursor.getString(cursor.getColumnIndex("_CASHUPDATE"));
        item.CASHUPTIME=cursor.getString(cursor.getColumnIndex("_CASHUPTIME"));
        item.UFIELD1=cursor.getString(cursor.getColumnIndex("_UFIELD1"));
        item.UFIELD2=cursor.getString(cursor.getColumnIndex("_UFIELD2"));
        item.UFIELD3=cursor.getString(cursor.getColumnIndex("_UFIELD3"));
        item.UFIELD4=cursor.getString(cursor.getColumnIndex("_UFIELD4"));
        item.UNALLOCATED=cursor.getString(cursor.getColumnIndex("_UNALLOCATED"));
        item.RETURNINVOICE=cursor.getString(cursor.getColumnIndex("_RETURNINVOICE"));
        item.DEPOSIT=cursor.getFloat(cursor.getColumnIndex("_DEPOSIT"));
        item.PAID=cursor.getFloat(cursor.getColumnIndex("_PAID"));
        item.BALANCE=cursor.getFloat(cursor.getColumnIndex("_BALANCE"));
        item.REFINV=cursor.getString(cursor.getColumnIndex("_REFINV"));
        item.ORDERBY=cursor.getString(cursor.getColumnIndex("_ORDERBY"));
        item.PURCHASEORDER=cursor.getString(cursor.getColumnIndex("_PURCHASEORDER"));
        item.TERMDAYS=cursor.getInt(cursor.getColumnIndex("_TERMDAYS"));
        item.STATUS=cursor.getString(cursor.getColumnIndex("_STATUS"));
        item.PRINTCOUNT=cursor.getInt(cursor.getColumnIndex("_PRINTCOUNT"));
        item.SBO_TIMESTAMP=cursor.getString(cursor.getColumnIndex("_SBO_TIMESTAMP"));
        item.DELIVERYADDRESS1=cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS1"));
        item.DELIVERYADDRESS2=cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS2"));
        item.DELIVERYADDRESS3=cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS3"));
        item.DELIVERYADDRESS4=cursor.getString(cursor.getColumnIndex("_DELIVERYADDRESS4"));
        item.EODDATE=cursor.getString(cursor.getColumnIndex("_EODDATE"));
        item.SUPERVISOR=cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        item.SAPDOCNO=cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));
        item.SERVERSTATUS=cursor.getString(cursor.getColumnIndex("_SERVERSTATUS"));
        item.SERVERDATE=cursor.getString(cursor.getColumnIndex("_SERVERDATE"));
        item.SERVERTIME=cursor.getString(cursor.getColumnIndex("_SERVERTIME"));
        item.DCURR=cursor.getFloat(cursor.getColumnIndex("_DCURR"));
        item.D030=cursor.getFloat(cursor.getColumnIndex("_D030"));
        item.D060=cursor.getFloat(cursor.getColumnIndex("_D060"));
        item.D090=cursor.getFloat(cursor.getColumnIndex("_D090"));
        item.D120=cursor.getFloat(cursor.getColumnIndex("_D120"));
        item.D150=cursor.getFloat(cursor.getColumnIndex("_D150"));
        item.D180=cursor.getFloat(cursor.getColumnIndex("_D180"));
        item.DOVER=cursor.getFloat(cursor.getColumnIndex("_DOVER"));
        item.TOTALLINEDISC=cursor.getFloat(cursor.getColumnIndex("_TOTALLINEDISC"));
        item.TOTALREBAMNT=cursor.getFloat(cursor.getColumnIndex("_TOTALREBAMNT"));
        item.WEIGHT=cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        item.CASES=cursor.getFloat(cursor.getColumnIndex("_CASES"));
        item.PALLETS=cursor.getFloat(cursor.getColumnIndex("_PALLETS"));
        item.DIMENSIONS=cursor.getFloat(cursor.getColumnIndex("_DIMENSIONS"));
        item.DRCR=cursor.getString(cursor.getColumnIndex("_DRCR"));
        item.DETAILLINES=cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));
        item.TOTALDISCOUNT=cursor.getFloat(cursor.getColumnIndex("_TOTALDISCOUNT"));
        item.FINALTOTAL=cursor.getFloat(cursor.getColumnIndex("_FINALTOTAL"));
        item.MANPROFIT=cursor.getFloat(cursor.getColumnIndex("_MANPROFIT"));
        item.MANDISCOUNT=cursor.getFloat(cursor.getColumnIndex("_MANDISCOUNT"));
        item.MANVAT=cursor.getFloat(cursor.getColumnIndex("_MANVAT"));
        item.MANTOTAL=cursor.getFloat(cursor.getColumnIndex("_MANTOTAL"));
        item.VERSION=cursor.getString(cursor.getColumnIndex("_VERSION"));
        item.SCANUSER=cursor.getString(cursor.getColumnIndex("_SCANUSER"));
        item.SCANDATE=cursor.getString(cursor.getColumnIndex("_SCANDATE"));
        item.SCANTIME=cursor.getString(cursor.getColumnIndex("_SCANTIME"));
        item.SourceBranch=cursor.getString(cursor.getColumnIndex("_SourceBranch"));
        item.InUse=cursor.getString(cursor.getColumnIndex("_InUse"));
        item.CellPhone=cursor.getString(cursor.getColumnIndex("_CellPhone"));
        item.DocDiscVAT=cursor.getFloat(cursor.getColumnIndex("_DocDiscVAT"));
        item.DropSafe=cursor.getFloat(cursor.getColumnIndex("_DropSafe"));
        item.DispatchBranch=cursor.getString(cursor.getColumnIndex("_DispatchBranch"));
        item.OnlineAccount=cursor.getString(cursor.getColumnIndex("_OnlineAccount"));
        item.Wallets=cursor.getFloat(cursor.getColumnIndex("_Wallets"));
        
        return item;
    }
    
    public DOCHeader getORDHeader(String DocNo, String TxTp)
    {
        // Returned as is when nothing matches or the query fails, so the result is never null. An
        // empty DOCHeader stands for "not found".
        DOCHeader obj=new DOCHeader();
        try {
            if (database == null || !database.isOpen()){
                open();
            }
            
            
            // The arguments go through String.valueOf because bind arguments may not be null. A
            // null DocNo therefore matches the literal text "null", never a NULL column.
            Cursor cursor=database.query("ORDHeader", allDOCHeader, "_docno=? AND _TXTP=?", new String[]{String.valueOf(DocNo), String.valueOf(TxTp)}, null, null, null);
            
            // At most one header is used. With no ORDER BY, SQLite does not fix which row comes
            // first when several share the same document number and type.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToORDHeader(cursor);
                cursor.moveToNext();
            }
            cursor.close();
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return obj;
    }
    
    /**
     * Matches documents whose number contains the keyword, for one type and status, newest recid
     * first. An empty keyword gives "%%" and matches every non-null number. A null keyword
     * searches for the text "null". % and _ in the keyword act as LIKE wildcards.
     */
    public List<DOCHeader> getORDHeaders(String keyword, String TxTp, String Status)
    {
        List<DOCHeader> lst=new ArrayList<DOCHeader>();
        try {
            if (database == null || !database.isOpen()){
                open();
            }
            Cursor cursor=database.query("ORDHeader", allDOCHeader, "_TXTP=? AND _STATUS=? AND (_docno LIKE ?)", new String[]{String.valueOf(TxTp), String.valueOf(Status), "%" + keyword + "%"}, null, null, "_recid DESC");
            cursor.moveToFirst();
            // If a row fails to convert, the catch ends the loop, and the rows already added are
            // still returned.
            while(!cursor.isAfterLast()) {
                DOCHeader comment= cursorToORDHeader(cursor);
                lst.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return lst;
    }
    
    /**
     * Removes every technician row, for all companies and branches.
     */
    public void clearSVMTechMaster(){
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            database.delete("SVMTechMaster", null, null);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
           
    //SVMTECH
    public void deleteSVMTechMaster(String code, String CO, String Branch)
    {
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            database.delete("SVMTechMaster", "COLUMN_TechCode=? AND _co=? AND _branch=?", new String[]{String.valueOf(code), String.valueOf(CO), String.valueOf(Branch)}); 
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * True only if a row with the same code, company and branch exists. False for null input or on
     * any error.
     */
    public boolean checkSVMTechMaster(SVMTechMaster my)
    {
        boolean res=false;
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            if(my != null)
            {
                Cursor cursor=database.query("SVMTechMaster", allSVMTech, "COLUMN_TechCode=? AND _co=? AND _branch=?", new String[]{String.valueOf(my.TechCode), String.valueOf(my.CO), String.valueOf(my.Branch)}, null, null, null);
                if(cursor.getCount()>0) res= true;
                cursor.close();
            }
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return res;
    }
    
    /**
     * Inserts without a duplicate check, so a second call with the same key adds a second row
     * unless the table forbids it. insert returns -1 on failure, and rowids start at 1, so > 0
     * means the row was written.
     */
    public boolean createSVMTechMaster(SVMTechMaster my)
    {
        boolean res=false;
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            if(my != null)
            {
                ContentValues values = new ContentValues();
                values.put("COLUMN_TechName", my.TechName);
                values.put("COLUMN_TechCode", my.TechCode);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_CellPhone", my.CellPhone);
                values.put("COLUMN_GenesisUserCode", my.GenesisUserCode);
                values.put("COLUMN_EMailAddy", my.EMailAddy);
                values.put("COLUMN_ShortName", my.ShortName);

                long insertId = database.insert("SVMTechMaster", null, values);
                res = insertId > 0;
            }
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return res;
    }
    
    /**
     * Update if the key exists, insert otherwise. The check and the write are separate statements,
     * not one transaction.
     */
    public void updateSVMTechMaster(SVMTechMaster my)
    {
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            if(my != null)
            {
                if(checkSVMTechMaster(my))
                {
                    ContentValues values = new ContentValues();
                    values.put("COLUMN_TechName", my.TechName);
                    // The key columns are written back with the values they were just matched on,
                    // so this never moves a row to another key.
                    values.put("COLUMN_TechCode", my.TechCode);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_CellPhone", my.CellPhone);
                    values.put("COLUMN_GenesisUserCode", my.GenesisUserCode);
                    values.put("COLUMN_EMailAddy", my.EMailAddy);
                    values.put("COLUMN_ShortName", my.ShortName);

                    // Only rows matching the old key are touched. The affected count is not
                    // reported to the caller.
                    int res=database.update("SVMTechMaster", values, "COLUMN_TechCode=? AND _co=? AND _branch=?", new String[]{String.valueOf(my.TechCode), String.valueOf(my.CO), String.valueOf(my.Branch)});
                    if(res>0)
                    {
                        
                    }
                }else{
                    createSVMTechMaster(my);
                }
            }
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * One transaction around all inserts, so the rows commit together instead of once per insert.
     * insert reports a failed row as -1 rather than throwing, so a bad row is skipped and the rest
     * still commit. A null list throws at the loop and is caught.
     */
    public void createSVMTechMaster(List<SVMTechMaster> list)
    {
        try{
             if (database == null || !database.isOpen()){
                 open();
             }
            database.beginTransaction();
            for(SVMTechMaster my : list)
            {
                ContentValues values = new ContentValues();
                values.put("COLUMN_TechName", my.TechName);
                values.put("COLUMN_TechCode", my.TechCode);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_CellPhone", my.CellPhone);
                values.put("COLUMN_GenesisUserCode", my.GenesisUserCode);
                values.put("COLUMN_EMailAddy", my.EMailAddy);
                values.put("COLUMN_ShortName", my.ShortName);

                database.insert("SVMTechMaster", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Each field is read in turn. If one read throws, the item is returned with only the fields
     * read before it.
     */
    private SVMTechMaster cursorToSVMTechMaster(Cursor cursor)
    {
        SVMTechMaster item=new SVMTechMaster();
        try{
            item.RecID=cursor.getInt(cursor.getColumnIndex("_recid"));
            item.TechName=cursor.getString(cursor.getColumnIndex("COLUMN_TechName"));
            item.TechCode=cursor.getString(cursor.getColumnIndex("COLUMN_TechCode"));
            item.CO=cursor.getString(cursor.getColumnIndex("_co"));
            item.Branch=cursor.getString(cursor.getColumnIndex("_branch"));
            item.CellPhone=cursor.getString(cursor.getColumnIndex("_CellPhone"));
            item.GenesisUserCode=cursor.getString(cursor.getColumnIndex("COLUMN_GenesisUserCode"));
            item.EMailAddy=cursor.getString(cursor.getColumnIndex("COLUMN_EMailAddy"));
            item.ShortName=cursor.getString(cursor.getColumnIndex("COLUMN_ShortName"));
            
            
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return item;
    }
    
    /**
     * All technicians for one company and branch, sorted by name. Empty list if none match or the
     * query fails.
     */
    public List<SVMTechMaster> getSVMTechMasters(String CO, String Branch)
    {
        List<SVMTechMaster> list=new ArrayList<SVMTechMaster>();
        try{
             if (database == null || !database.isOpen()){
                 open();
             }
            Cursor cursor = database.query("SVMTechMaster", allSVMTech, "_co = ? AND _branch = ?", new String[]{String.valueOf(CO), String.valueOf(Branch)}, null, null, "COLUMN_TechName ASC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SVMTechMaster comment = cursorToSVMTechMaster(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return list;
    }
    
    /**
     * Null when no technician has this code in the company and branch. If several do, the one
     * first by name is returned.
     */
    public SVMTechMaster getSVMTechMaster_ByTech(String CO, String Branch, String TechCode)
    {
        SVMTechMaster obj=null;
        try{
             if (database == null || !database.isOpen()){
                 open();
             }
            Cursor cursor = database.query("SVMTechMaster", allSVMTech, "_co = ? AND _branch = ? AND COLUMN_TechCode = ?", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(TechCode)}, null, null, "COLUMN_TechName ASC");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToSVMTechMaster(cursor);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return obj;
    }
    
    //SVMTECH
    public SVMTechMaster getSVMTechMaster_ByUser(String CO, String Branch, String TechCode)
    {
        SVMTechMaster obj=null;
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            Cursor cursor = database.query("SVMTechMaster", allSVMTech, "_co = ? AND _branch = ? AND COLUMN_GenesisUserCode = ?", new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(TechCode)}, null, null, "COLUMN_TechName ASC");
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                obj = cursorToSVMTechMaster(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return obj;
    }
    
    //APPS Profile
    public void clearAppProfiles(){
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            database.delete("Profiles", null, null);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    public void deleteAppProfile(int recid)
    {
        try{
            if (database == null || !database.isOpen()){
                open();
            }
            // recid is an int, so only digits and an optional minus sign reach the clause. The
            // value is quoted as text, and SQLite converts it for comparison with the recid
            // column.
            database.delete("Profiles", "_recid='" + recid + "'", null);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

	/**
	 * Local SQLite store for app profiles (table "Profiles") and stock document headers (table
	 * "STKDocHdr"). Every public method opens the database itself when it is missing or closed. It
	 * catches and prints every exception, so callers only ever see false, an empty list or null, never
	 * a throw.
	 */

    /**
     * Returns true when at least one profile matches all five key columns. Returns false for a
     * null profile, for no match, and for any exception.
     */
    public boolean checkAppProfile(AppProfile my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null) {
                // Each key value is sent as text through String.valueOf. A null key field
                // therefore becomes the word "null" and can never match a row holding SQL NULL in
                // that column.
                Cursor cursor = database.query("Profiles", allAppProfiles,
                        "_ACCOUNT=? AND " +
                                "COLUMN_AppID=? AND " +
                                "COLUMN_CUSTID=? AND " +
                                "_co=? AND " +
                                "_branch=?",
                        new String[]{String.valueOf(my.Account), String.valueOf(my.AppID),
                                String.valueOf(my.ClientID), String.valueOf(my.CO), String.valueOf(my.BRANCH)},
                        null, null, null);
                // Only the count is used, so duplicate rows under one key still give true.
                if (cursor.getCount() > 0) res = true;
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts a new profile row without checking for an existing one. Use updateAppProfile when
     * the row may already exist.
     */
    public boolean createAppProfile(AppProfile my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null) {
                ContentValues values = new ContentValues();

                values.put("_ACCOUNT", my.Account);
                values.put("COLUMN_AppID", my.AppID);
                values.put("COLUMN_CUSTID", my.ClientID);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);

                values.put("COLUMN_AppType", my.AppType);
                values.put("COLUMN_CompanyName", my.CompanyName);
                values.put("COLUMN_LocalSRV", my.LocalServer);
                values.put("COLUMN_SrvType", my.ServerType);

                values.put("COLUMN_PRI_DB_HOST", my.Primary_DB_HOST);
                values.put("COLUMN_PRI_DB_PORT", my.Primary_DB_PORT);
                values.put("COLUMN_PRI_DB_USER", my.Primary_DB_USER);
                values.put("COLUMN_PRI_DB_PWD", my.Primary_DB_PWD);
                values.put("COLUMN_PRI_DB_NAME", my.Primary_DB_NAME);

                values.put("COLUMN_COM_DB_HOST", my.Common_DB_HOST);
                values.put("COLUMN_COM_DB_PORT", my.Common_DB_PORT);
                values.put("COLUMN_COM_DB_USER", my.Common_DB_USER);
                values.put("COLUMN_COM_DB_PWD", my.Common_DB_PWD);
                values.put("COLUMN_COM_DB_NAME", my.Common_DB_NAME);

                values.put("COLUMN_SEC_DB_HOST", my.Secondary_DB_HOST);
                values.put("COLUMN_SEC_DB_PORT", my.Secondary_DB_PORT);
                values.put("COLUMN_SEC_DB_USER", my.Secondary_DB_USER);
                values.put("COLUMN_SEC_DB_PWD", my.Secondary_DB_PWD);
                values.put("COLUMN_SEC_DB_NAME", my.Secondary_DB_NAME);

                // The audit date and time always come from the device clock at write time. Any
                // DTODATE or DTOTIME already on the profile is ignored.
                values.put("_DTODATE", dateFormat.format(new Date()));
                values.put("_DTOTIME", timeFormat.format(new Date()));
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                // Inserting Row
                long newrowId = database.insert("Profiles", null, values);
                // SQLiteDatabase.insert returns -1 on failure. Anything above zero is a real
                // rowid.
                if (newrowId > 0) res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Works as an upsert on the five-column key. It updates every matching row, or inserts when
     * none exists. A null profile gives false without touching the table.
     */
    public boolean updateAppProfile(AppProfile my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null) {
                // This reruns the same five-column query as the update below. The later WHERE must
                // stay identical to it, or a row that passed the check could still be missed and
                // reported as false.
                if (checkAppProfile(my)) {

                    ContentValues values = new ContentValues();

                    // The key columns are written back with the same values the WHERE clause
                    // matches on, so an update never moves a row to another key.
                    values.put("_ACCOUNT", my.Account);
                    values.put("COLUMN_AppID", my.AppID);
                    values.put("COLUMN_CUSTID", my.ClientID);
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);

                    values.put("COLUMN_AppType", my.AppType);
                    values.put("COLUMN_CompanyName", my.CompanyName);
                    values.put("COLUMN_LocalSRV", my.LocalServer);
                    values.put("COLUMN_SrvType", my.ServerType);

                    values.put("COLUMN_PRI_DB_HOST", my.Primary_DB_HOST);
                    values.put("COLUMN_PRI_DB_PORT", my.Primary_DB_PORT);
                    values.put("COLUMN_PRI_DB_USER", my.Primary_DB_USER);
                    values.put("COLUMN_PRI_DB_PWD", my.Primary_DB_PWD);
                    values.put("COLUMN_PRI_DB_NAME", my.Primary_DB_NAME);

                    values.put("COLUMN_SEC_DB_HOST", my.Secondary_DB_HOST);
                    values.put("COLUMN_SEC_DB_PORT", my.Secondary_DB_PORT);
                    values.put("COLUMN_SEC_DB_USER", my.Secondary_DB_USER);
                    values.put("COLUMN_SEC_DB_PWD", my.Secondary_DB_PWD);
                    values.put("COLUMN_SEC_DB_NAME", my.Secondary_DB_NAME);

                    values.put("COLUMN_COM_DB_HOST", my.Common_DB_HOST);
                    values.put("COLUMN_COM_DB_PORT", my.Common_DB_PORT);
                    values.put("COLUMN_COM_DB_USER", my.Common_DB_USER);
                    values.put("COLUMN_COM_DB_PWD", my.Common_DB_PWD);
                    values.put("COLUMN_COM_DB_NAME", my.Common_DB_NAME);

                    values.put("_DTODATE", dateFormat.format(new Date()));
                    values.put("_DTOTIME", timeFormat.format(new Date()));
                    values.put("_DTOUSER", my.DTOUSER);
                    values.put("_DTOMACID", my.DTOMACID);

                    // Updating Row
                    long result = database.update("Profiles", values,
                            "_ACCOUNT=? AND " +
                                    "COLUMN_AppID=? AND " +
                                    "COLUMN_CUSTID=? AND " +
                                    "_co=? AND " +
                                    "_branch=?",
                            new String[]{String.valueOf(my.Account), String.valueOf(my.AppID),
                                    String.valueOf(my.ClientID), String.valueOf(my.CO), String.valueOf(my.BRANCH)});

                    // update returns the number of rows changed. If the key matches three rows,
                    // all three are overwritten and the result is 3.
                    if (result > 0) res = true;
                } else {
                    // Insert path: the result is whatever createAppProfile returns, so a failed
                    // insert still gives false here.
                    res = createAppProfile(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Maps the cursor's current row to an AppProfile. If a named column is absent from the
     * projection, getColumnIndex gives -1 and the read throws. The throw is caught, so the profile
     * comes back only partly filled: fields read before the failure are set, and the rest keep
     * their defaults.
     */
    private AppProfile cursorToAppProfile(Cursor cursor) {
        AppProfile item = new AppProfile();
        try {
            item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
            item.CO = cursor.getString(cursor.getColumnIndex("_co"));
            item.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));

            item.AppID = cursor.getString(cursor.getColumnIndex("COLUMN_AppID"));
            item.Account = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
            item.ClientID = cursor.getString(cursor.getColumnIndex("COLUMN_CUSTID"));
            item.AppType = cursor.getString(cursor.getColumnIndex("COLUMN_AppType"));
            item.CompanyName = cursor.getString(cursor.getColumnIndex("COLUMN_CompanyName"));
            item.LocalServer = cursor.getString(cursor.getColumnIndex("COLUMN_LocalSRV"));
            item.ServerType = cursor.getString(cursor.getColumnIndex("COLUMN_SrvType"));

            item.Primary_DB_HOST = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_HOST"));
            item.Primary_DB_PORT = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_PORT"));
            item.Primary_DB_USER = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_USER"));
            item.Primary_DB_PWD = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_PWD"));
            item.Primary_DB_NAME = cursor.getString(cursor.getColumnIndex("COLUMN_PRI_DB_NAME"));

            item.Common_DB_HOST = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_HOST"));
            item.Common_DB_PORT = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_PORT"));
            item.Common_DB_USER = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_USER"));
            item.Common_DB_PWD = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_PWD"));
            item.Common_DB_NAME = cursor.getString(cursor.getColumnIndex("COLUMN_COM_DB_NAME"));

            item.Secondary_DB_HOST = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_HOST"));
            item.Secondary_DB_PORT = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_PORT"));
            item.Secondary_DB_USER = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_USER"));
            item.Secondary_DB_PWD = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_PWD"));
            item.Secondary_DB_NAME = cursor.getString(cursor.getColumnIndex("COLUMN_SEC_DB_NAME"));

            item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
            item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
            item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
            item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

    /**
     * All profiles for one AppID, oldest _recid first. The list is empty when nothing matches or
     * an error occurs, and never null.
     */
    public List<AppProfile> getAppProfiles(String AppId) {
        List<AppProfile> list = new ArrayList<AppProfile>();
        try {
            if (database == null || !database.isOpen()) open();
            Cursor cursor = database.query("Profiles", allAppProfiles,
                    "COLUMN_AppID = ?", new String[]{String.valueOf(AppId)}, null, null, "_recid ASC");

            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AppProfile comment = cursorToAppProfile(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    /**
     * Looks up one profile on the same five key columns that checkAppProfile uses, in a different
     * order. Returns null when there is no match or on error.
     */
    public AppProfile getAppProfile(String AppId, String CustID, String Account, String CO, String Branch) {
        AppProfile obj = null;
        try {
            if (database == null || !database.isOpen()) open();
            Cursor cursor = database.query("Profiles", allAppProfiles,
                    "_co = ? AND " +
                            "_branch = ? AND " +
                            "COLUMN_AppID = ? AND " +
                            "COLUMN_CUSTID = ? AND " +
                            "_ACCOUNT = ?",
                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(AppId),
                            String.valueOf(CustID), String.valueOf(Account)}, null, null, null);

            cursor.moveToFirst();
            // Only the first row is read, and with no ORDER BY the choice among duplicate keys is
            // unspecified.
            if (!cursor.isAfterLast()) {
                obj = cursorToAppProfile(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    //////////////////////////////////////////////////////////////////////////////////

    public void clearStkDocHdr() {
        // Removes every STKDocHdr row. A null WHERE clause on delete matches all rows.
        try {
            if (database == null || !database.isOpen()) open();

            // delete all rows
            database.delete("STKDocHdr", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Deletes by record id. An id that matches nothing deletes nothing and raises no error.
     */
    public void deleteStkDocHdr(int recid) {
        try {
            if (database == null || !database.isOpen()) open();

            // delete row
            database.delete("STKDocHdr", "_recid='" + recid + "'", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Existence check on the header key: company, branch, transaction type and document number. A
     * null header gives false.
     */
    public boolean checkStkDocHdr(STKDocHead my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();

            if (my != null) {

                Cursor cursor = database.query("STKDocHdr", allStkDocHdr, "_co=? AND _branch=? AND _TXTP=? AND _docno=?",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.TxTp), String.valueOf(my.DocNo)},
                        null, null, null);

                if (cursor.getCount() > 0) res = true;

                // make sure to close the cursor
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts a header without checking for an existing one. _recid is not in the values, so the
     * row id always comes from the database.
     */
    public boolean createStkDocHdr(STKDocHead my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("COLUMN_REF", my.Reference);
                values.put("_DETAILS", my.Details);
                values.put("COLUMN_FROM_BRANCH", my.FromBranch);
                values.put("COLUMN_TO_BRANCH", my.ToBranch);
                values.put("COLUMN_FROM_WH", my.FromWH);
                values.put("COLUMN_TO_WH", my.ToWH);
                values.put("COLUMN_FROM_BRANCH_DESC", my.FromBranch_Desc);
                values.put("COLUMN_TO_BRANCH_DESC", my.ToBranch_Desc);
                values.put("COLUMN_FROM_WH_DESC", my.FromWH_Desc);
                values.put("COLUMN_TO_WH_DESC", my.ToWH_Desc);
                values.put("COLUMN_TRANSDATE", my.TranDate);
                values.put("_SAPDOCNO", my.SapDocNo);

                values.put("COLUMN_PrintPrice", my.PrintPrice);
                values.put("COLUMN_PriceCat", my.PriceCat);
                values.put("COLUMN_StockTake", my.StockTake);
                values.put("COLUMN_BaseTxTp", my.BaseTxTp);
                values.put("COLUMN_BaseDoc", my.BaseDoc);

                values.put("COLUMN_AdjReason", my.AdjReason);
                values.put("_BASEREF", my.BaseRef);
                values.put("_AP", my.AP);
                values.put("_NOTES", my.Notes);
                values.put("_STATUS", my.Status);


                // Inserting Row
                long newrowId = database.insert("STKDocHdr", null, values);
                // -1 means the insert failed, so only a positive rowid counts as success.
                if (newrowId > 0) res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Upsert on the four-column header key, in the same pattern as updateAppProfile. It updates
     * all matching rows, or inserts when none match.
     */
    public boolean updateStkDocHdr(STKDocHead my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();

            if (my != null) {

                // This check and the WHERE of the update below must use the same four columns.
                // Otherwise a row that passed the check could still be missed.
                if (checkStkDocHdr(my)) {

                    ContentValues values = new ContentValues();
                    values.put("_docno", my.DocNo);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_TXTP", my.TxTp);
                    values.put("COLUMN_REF", my.Reference);
                    values.put("_DETAILS", my.Details);
                    values.put("COLUMN_FROM_BRANCH", my.FromBranch);
                    values.put("COLUMN_TO_BRANCH", my.ToBranch);
                    values.put("COLUMN_FROM_WH", my.FromWH);
                    values.put("COLUMN_TO_WH", my.ToWH);
                    values.put("COLUMN_FROM_BRANCH_DESC", my.FromBranch_Desc);
                    values.put("COLUMN_TO_BRANCH_DESC", my.ToBranch_Desc);
                    values.put("COLUMN_FROM_WH_DESC", my.FromWH_Desc);
                    values.put("COLUMN_TO_WH_DESC", my.ToWH_Desc);
                    values.put("COLUMN_TRANSDATE", my.TranDate);
                    values.put("_SAPDOCNO", my.SapDocNo);

                    values.put("COLUMN_PrintPrice", my.PrintPrice);
                    values.put("COLUMN_PriceCat", my.PriceCat);
                    values.put("COLUMN_StockTake", my.StockTake);
                    values.put("COLUMN_BaseTxTp", my.BaseTxTp);
                    values.put("COLUMN_BaseDoc", my.BaseDoc);

                    values.put("COLUMN_AdjReason", my.AdjReason);
                    values.put("_BASEREF", my.BaseRef);
                    values.put("_AP", my.AP);
                    values.put("_NOTES", my.Notes);
                    values.put("_STATUS", my.Status);

                    // Updating Row
                    long result = database.update("STKDocHdr", values, "_co=? AND _branch=? AND _TXTP=? AND _docno=?",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.TxTp), String.valueOf(my.DocNo)});

                    if (result > 0) res = true;
                } else {
                    // No existing header, so the returned flag is the insert's result.
                    res = createStkDocHdr(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Updates by RecID rather than by the business key, so this path can change _co, _branch,
     * _TXTP or _docno on an existing row. It never inserts: an unknown RecID gives false.
     */
    public boolean updateStkDocHdr_ID(STKDocHead my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) open();

            if (my != null) {

                ContentValues values = new ContentValues();
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("COLUMN_REF", my.Reference);
                values.put("_DETAILS", my.Details);
                values.put("COLUMN_FROM_BRANCH", my.FromBranch);
                values.put("COLUMN_TO_BRANCH", my.ToBranch);
                values.put("COLUMN_FROM_WH", my.FromWH);
                values.put("COLUMN_TO_WH", my.ToWH);
                values.put("COLUMN_FROM_BRANCH_DESC", my.FromBranch_Desc);
                values.put("COLUMN_TO_BRANCH_DESC", my.ToBranch_Desc);
                values.put("COLUMN_FROM_WH_DESC", my.FromWH_Desc);
                values.put("COLUMN_TO_WH_DESC", my.ToWH_Desc);
                values.put("COLUMN_TRANSDATE", my.TranDate);
                values.put("_SAPDOCNO", my.SapDocNo);

                values.put("COLUMN_PrintPrice", my.PrintPrice);
                values.put("COLUMN_PriceCat", my.PriceCat);
                values.put("COLUMN_StockTake", my.StockTake);
                values.put("COLUMN_BaseTxTp", my.BaseTxTp);
                values.put("COLUMN_BaseDoc", my.BaseDoc);

                values.put("COLUMN_AdjReason", my.AdjReason);
                values.put("_BASEREF", my.BaseRef);
                values.put("_AP", my.AP);
                values.put("_NOTES", my.Notes);
                values.put("_STATUS", my.Status);

                // Updating Row
                long result = database.update("STKDocHdr", values, "_recid='" + my.RecID + "' ", null);

                if (result > 0) res = true;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Maps the cursor's current row to an STKDocHead. As in cursorToAppProfile, a missing column
     * stops the mapping partway, and the partly filled header is still returned.
     */
    private STKDocHead cursorToStkDocHdr(Cursor cursor) {
        STKDocHead item = new STKDocHead();
        try {
            item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
            item.CO = cursor.getString(cursor.getColumnIndex("_co"));
            item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
            // DocNo and AP are read as integers, while every other field is read as text.
            item.DocNo = cursor.getInt(cursor.getColumnIndex("_docno"));
            item.TxTp = cursor.getString(cursor.getColumnIndex("_TXTP"));

            item.Reference = cursor.getString(cursor.getColumnIndex("COLUMN_REF"));
            item.Details = cursor.getString(cursor.getColumnIndex("_DETAILS"));
            item.FromBranch = cursor.getString(cursor.getColumnIndex("COLUMN_FROM_BRANCH"));
            item.ToBranch = cursor.getString(cursor.getColumnIndex("COLUMN_TO_BRANCH"));
            item.FromWH = cursor.getString(cursor.getColumnIndex("COLUMN_FROM_WH"));

            item.ToWH = cursor.getString(cursor.getColumnIndex("COLUMN_TO_WH"));
            item.FromBranch_Desc = cursor.getString(cursor.getColumnIndex("COLUMN_FROM_BRANCH_DESC"));
            item.ToBranch_Desc = cursor.getString(cursor.getColumnIndex("COLUMN_TO_BRANCH_DESC"));
            item.FromWH_Desc = cursor.getString(cursor.getColumnIndex("COLUMN_FROM_WH_DESC"));
            item.ToWH_Desc = cursor.getString(cursor.getColumnIndex("COLUMN_TO_WH_DESC"));

            item.TranDate = cursor.getString(cursor.getColumnIndex("COLUMN_TRANSDATE"));
            item.SapDocNo = cursor.getString(cursor.getColumnIndex("_SAPDOCNO"));

            item.PrintPrice = cursor.getString(cursor.getColumnIndex("COLUMN_PrintPrice"));
            item.PriceCat = cursor.getString(cursor.getColumnIndex("COLUMN_PriceCat"));
            item.StockTake = cursor.getString(cursor.getColumnIndex("COLUMN_StockTake"));
            item.BaseTxTp = cursor.getString(cursor.getColumnIndex("COLUMN_BaseTxTp"));
            item.BaseDoc = cursor.getString(cursor.getColumnIndex("COLUMN_BaseDoc"));

            item.AdjReason = cursor.getString(cursor.getColumnIndex("COLUMN_AdjReason"));
            item.BaseRef = cursor.getString(cursor.getColumnIndex("_BASEREF"));
            item.AP = cursor.getInt(cursor.getColumnIndex("_AP"));
            item.Notes = cursor.getString(cursor.getColumnIndex("_NOTES"));
            item.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

	/**
	 * Local SQLite access for stock document headers (STKDocHdr) and detail lines (STKDocDet). Every
	 * public method calls open() when the handle is null or closed, so callers need not open it first.
	 * Every method also catches and prints all exceptions, so failures appear as empty, null or false
	 * results, never as thrown errors.
	 */

    /**
     * All headers for one company, branch and transaction type, in ascending _recid order. All
     * three values are bound as arguments. A null value binds as the text "null".
     */
    public List<STKDocHead> getStkDocHdr(String CO, String Branch, String Txtp) {
        List<STKDocHead> list = new ArrayList<>();
        try {
            if (database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("STKDocHdr",
                    allStkDocHdr, "_co = ? AND _branch = ? AND _TXTP = ?",
                    new String[] { String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp) },
                    null, null, "_recid ASC");
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // adds nothing and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKDocHead comment = cursorToStkDocHdr(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            // Rows read before an exception stay in the list, so a failure mid-read returns a
            // partial list rather than an empty one.
            ex.printStackTrace();
        }
        return list;
    }

    public List<STKDocHead> getStkDocHdr(String CO, String Branch, String Txtp, String keyword) {
        List<STKDocHead> list = new ArrayList<>();
        try {
            if (database == null || !database.isOpen())
                open();

            // The keyword is wrapped for a substring match on either _docno or COLUMN_REF. For
            // example, "12" becomes "%12%", which matches "A1203". A null keyword becomes "%null%"
            // by string concatenation. Any % or _ inside the keyword also acts as a LIKE wildcard.
            Cursor cursor = database.query("STKDocHdr",
                    allStkDocHdr, "_co = ? AND _branch = ? AND _TXTP = ? AND " +
                            "(_docno LIKE ? OR COLUMN_REF LIKE ?)",
                    new String[] { String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp),
                            "%" + keyword + "%", "%" + keyword + "%" },
                    null, null, "_recid ASC");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKDocHead comment = cursorToStkDocHdr(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    public STKDocHead getStkDocHdr(String CO, String Branch, String Txtp, int DocNo) {
        STKDocHead obj = null;
        try {
            if (database == null || !database.isOpen())
                open();

            // Single-header lookup. DocNo is written into the clause as a quoted literal, so 42
            // becomes _docno = '42'. The other values are bound. There is no ordering, so if
            // several rows match, the one returned is whichever SQLite yields first. Returns null
            // when nothing matches or on error.
            Cursor cursor = database.query("STKDocHdr",
                    allStkDocHdr, "_co = ? AND _branch = ? AND _TXTP = ? AND _docno = '" + DocNo + "' ",
                    new String[] { String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp) },
                    null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                obj = cursorToStkDocHdr(cursor);
                cursor.moveToNext();
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    // Stock Document Detail
    public boolean clearStkDocDet() {
        int res = 0;
        try {
            if (database == null || !database.isOpen())
                open();

            // A null where-clause deletes every row. The result is false both on error and when
            // the table was already empty, so false does not by itself mean failure.
            res = database.delete("STKDocDet", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res > 0;
    }

    public boolean deleteStkDocDet(int recid) {
        int res = 0;
        try {
            if (database == null || !database.isOpen())
                open();

            // Returns true only if a row with this _recid existed and was removed.
            res = database.delete("STKDocDet", "_recid='" + recid + "'", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res > 0;
    }

    /**
     * Existence test on the same six-part key that updateStkDocDet uses. String.valueOf turns a
     * null field into the text "null", so a null StockCode only matches rows that store that
     * literal text. A null detail gives false without a query.
     */
    public boolean checkStkDocDet(STKDocDetail my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                Cursor cursor = database.query("STKDocDet", allStkDocDet,
                        "_co=? AND _branch=? AND _TXTP=? AND _docno='" + my.DocNo + "' AND _STOCKCODE=? AND _LINKCODE=? ",
                        new String[] { String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.TxTp),
                                String.valueOf(my.StockCode), String.valueOf(my.LinkCode) },
                        null, null, null);
                // Only existence matters here. The number of matching rows is not returned.
                if(cursor.getCount() > 0)
                    res = true;
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Inserts one detail line and returns true only when SQLite reports a new row id. insert
     * returns -1 on a constraint failure instead of throwing. RecID is not written, so the stored
     * row gets whatever _recid the table assigns.
     */
    public boolean createStkDocDet(STKDocDetail my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_parent", my.PARENT);
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("_ONHAND", my.Onhand);
                values.put("_UNITS", my.Units);
                values.put("_WEIGHT", my.Weight);
                values.put("_STOCKCODE", my.StockCode);
                values.put("_LINKCODE", my.LinkCode);
                values.put("_STOCKTYPE", my.StockType);
                values.put("_BARCODE", my.BarCode);
                values.put("_DESCRIPTION1", my.Description1);
                values.put("_DESCRIPTION2", my.Description2);
                values.put("_QUANTITY", my.Quantity);
                values.put("_COSTEXCL", my.LastCostExcl);
                values.put("_COSTINCL", my.LastCostIncl);
                values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                values.put("_AVGCOSTINCL", my.AvgCostIncl);
                values.put("_VATRATE", my.VATRate);
                values.put("_SELLEXCL", my.SellExcl);
                values.put("_SELLINCL", my.SellIncl);
                values.put("COLUMN_EXCL", my.Excl);
                values.put("COLUMN_INCL", my.Incl);
                values.put("COLUMN_CAPTURE_QTY", my.CaptureQty);
                values.put("COLUMN_LineibtRebate", my.LineibtRebate);
                values.put("COLUMN_ADJUST_TYPE", my.AdjustType);
                values.put("COLUMN_CAPTURE_TYPE", my.CaptureType);
                values.put("COLUMN_Virtualcard", my.Virtualcard);
                values.put("COLUMN_Onhand2", my.Onhand2);
                values.put("_SQMBOX", my.SQMBox);
                values.put("_CASES", my.Cases);
                values.put("COLUMN_TileBatchTrack", my.TileBatchTrack);
                values.put("COLUMN_SizeItem", my.SizeItem);
                values.put("_REBAMNT", my.RebAmnt);
                values.put("_RebAvgAmnt", my.RebAvgAmnt);
                values.put("_PRICE", my.Price);
                values.put("_TileItem", my.TileItem);
                values.put("_VATCODE", my.VATCode);
                values.put("_STATUS", my.Status);
                // The row id is positive only on success. -1 signals a failed insert.
                long rec = database.insert("STKDocDet", null, values);
                if(rec > 0)
                    res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Bulk insert inside one transaction, so all rows are committed together rather than one
     * commit per row. A failed row insert returns -1 without throwing, so the loop continues and
     * the other rows are still committed. A null list throws before the transaction begins.
     */
    public void createStkDocDet(List<STKDocDetail> list) {
        try {
            if (database == null || !database.isOpen())
                open();

            database.beginTransaction();
            for(STKDocDetail my: list) {
                ContentValues values = new ContentValues();
                values.put("_parent", my.PARENT);
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("_ONHAND", my.Onhand);
                values.put("_UNITS", my.Units);
                values.put("_WEIGHT", my.Weight);
                values.put("_STOCKCODE", my.StockCode);
                values.put("_LINKCODE", my.LinkCode);
                values.put("_STOCKTYPE", my.StockType);
                values.put("_BARCODE", my.BarCode);
                values.put("_DESCRIPTION1", my.Description1);
                values.put("_DESCRIPTION2", my.Description2);
                values.put("_QUANTITY", my.Quantity);
                values.put("_COSTEXCL", my.LastCostExcl);
                values.put("_COSTINCL", my.LastCostIncl);
                values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                values.put("_AVGCOSTINCL", my.AvgCostIncl);
                values.put("_VATRATE", my.VATRate);
                values.put("_SELLEXCL", my.SellExcl);
                values.put("_SELLINCL", my.SellIncl);
                values.put("COLUMN_EXCL", my.Excl);
                values.put("COLUMN_INCL", my.Incl);
                values.put("COLUMN_CAPTURE_QTY", my.CaptureQty);
                values.put("COLUMN_LineibtRebate", my.LineibtRebate);
                values.put("COLUMN_ADJUST_TYPE", my.AdjustType);
                values.put("COLUMN_CAPTURE_TYPE", my.CaptureType);
                values.put("COLUMN_Virtualcard", my.Virtualcard);
                values.put("COLUMN_Onhand2", my.Onhand2);
                values.put("_SQMBOX", my.SQMBox);
                values.put("_CASES", my.Cases);
                values.put("COLUMN_TileBatchTrack", my.TileBatchTrack);
                values.put("COLUMN_SizeItem", my.SizeItem);
                values.put("_REBAMNT", my.RebAmnt);
                values.put("_RebAvgAmnt", my.RebAvgAmnt);
                values.put("_PRICE", my.Price);
                values.put("_TileItem", my.TileItem);
                values.put("_VATCODE", my.VATCode);
                values.put("_STATUS", my.Status);

                database.insert("STKDocDet", null, values);
            }
            // Marking the transaction successful must come before endTransaction. Without it,
            // endTransaction rolls back every insert in the batch.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Upsert keyed on company, branch, TxTp, DocNo, StockCode and LinkCode. If checkStkDocDet
     * finds a match, every matching row is overwritten. If not, the line is inserted. Returns
     * false for a null detail or on error.
     */
    public boolean updateStkDocDet(STKDocDetail my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                if(checkStkDocDet(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_parent", my.PARENT);
                    values.put("_docno", my.DocNo);
                    values.put("_co", my.CO);
                    values.put("_branch", my.Branch);
                    values.put("_TXTP", my.TxTp);
                    values.put("_ONHAND", my.Onhand);
                    values.put("_UNITS", my.Units);
                    values.put("_WEIGHT", my.Weight);
                    values.put("_STOCKCODE", my.StockCode);
                    values.put("_LINKCODE", my.LinkCode);
                    values.put("_STOCKTYPE", my.StockType);
                    values.put("_BARCODE", my.BarCode);
                    values.put("_DESCRIPTION1", my.Description1);
                    values.put("_DESCRIPTION2", my.Description2);
                    values.put("_QUANTITY", my.Quantity);
                    values.put("_COSTEXCL", my.LastCostExcl);
                    values.put("_COSTINCL", my.LastCostIncl);
                    values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                    values.put("_AVGCOSTINCL", my.AvgCostIncl);
                    values.put("_VATRATE", my.VATRate);
                    values.put("_SELLEXCL", my.SellExcl);
                    values.put("_SELLINCL", my.SellIncl);
                    values.put("COLUMN_EXCL", my.Excl);
                    values.put("COLUMN_INCL", my.Incl);
                    values.put("COLUMN_CAPTURE_QTY", my.CaptureQty);
                    values.put("COLUMN_LineibtRebate", my.LineibtRebate);
                    values.put("COLUMN_ADJUST_TYPE", my.AdjustType);
                    values.put("COLUMN_CAPTURE_TYPE", my.CaptureType);
                    values.put("COLUMN_Virtualcard", my.Virtualcard);
                    values.put("COLUMN_Onhand2", my.Onhand2);
                    values.put("_SQMBOX", my.SQMBox);
                    values.put("_CASES", my.Cases);
                    values.put("COLUMN_TileBatchTrack", my.TileBatchTrack);
                    values.put("COLUMN_SizeItem", my.SizeItem);
                    values.put("_REBAMNT", my.RebAmnt);
                    values.put("_RebAvgAmnt", my.RebAvgAmnt);
                    values.put("_PRICE", my.Price);
                    values.put("_TileItem", my.TileItem);
                    values.put("_VATCODE", my.VATCode);
                    values.put("_STATUS", my.Status);

                    // The update uses the same key as checkStkDocDet, so the existence check and
                    // the update always agree on which rows they touch. If several rows share the
                    // key, all of them get the same values.
                    long rec = database.update("STKDocDet", values,
                            "_co=? AND _branch=? AND _TXTP=? AND _docno='" + my.DocNo + "' AND _STOCKCODE=? AND _LINKCODE=? ",
                            new String[] { String.valueOf(my.CO), String.valueOf(my.Branch), String.valueOf(my.TxTp),
                                    String.valueOf(my.StockCode), String.valueOf(my.LinkCode) });

                    if(rec > 0)
                        res = true;
                } else {
                    res = createStkDocDet(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Overwrites the row whose _recid equals RecID. Unlike updateStkDocDet, this can change the
     * key columns (DocNo, StockCode, LinkCode and so on), because the row is found by id rather
     * than by key. It never inserts: returns false if no row has that id.
     */
    public boolean updateStkDocDet_ID(STKDocDetail my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen())
                open();

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_parent", my.PARENT);
                values.put("_docno", my.DocNo);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_TXTP", my.TxTp);
                values.put("_ONHAND", my.Onhand);
                values.put("_UNITS", my.Units);
                values.put("_WEIGHT", my.Weight);
                values.put("_STOCKCODE", my.StockCode);
                values.put("_LINKCODE", my.LinkCode);
                values.put("_STOCKTYPE", my.StockType);
                values.put("_BARCODE", my.BarCode);
                values.put("_DESCRIPTION1", my.Description1);
                values.put("_DESCRIPTION2", my.Description2);
                values.put("_QUANTITY", my.Quantity);
                values.put("_COSTEXCL", my.LastCostExcl);
                values.put("_COSTINCL", my.LastCostIncl);
                values.put("_AVGCOSTEXCL", my.AvgCostExcl);
                values.put("_AVGCOSTINCL", my.AvgCostIncl);
                values.put("_VATRATE", my.VATRate);
                values.put("_SELLEXCL", my.SellExcl);
                values.put("_SELLINCL", my.SellIncl);
                values.put("COLUMN_EXCL", my.Excl);
                values.put("COLUMN_INCL", my.Incl);
                values.put("COLUMN_CAPTURE_QTY", my.CaptureQty);
                values.put("COLUMN_LineibtRebate", my.LineibtRebate);
                values.put("COLUMN_ADJUST_TYPE", my.AdjustType);
                values.put("COLUMN_CAPTURE_TYPE", my.CaptureType);
                values.put("COLUMN_Virtualcard", my.Virtualcard);
                values.put("COLUMN_Onhand2", my.Onhand2);
                values.put("_SQMBOX", my.SQMBox);
                values.put("_CASES", my.Cases);
                values.put("COLUMN_TileBatchTrack", my.TileBatchTrack);
                values.put("COLUMN_SizeItem", my.SizeItem);
                values.put("_REBAMNT", my.RebAmnt);
                values.put("_RebAvgAmnt", my.RebAvgAmnt);
                values.put("_PRICE", my.Price);
                values.put("_TileItem", my.TileItem);
                values.put("_VATCODE", my.VATCode);
                values.put("_STATUS", my.Status);

                // RecID goes in as a quoted literal, so 7 becomes _recid='7'.
                long rec = database.update("STKDocDet", values, "_recid='" + my.RecID + "' ", null);
                if(rec > 0)
                    res = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Reads columns by name, so the projection in allStkDocDet must include every column read
     * here. If a column is absent, getColumnIndex gives -1, the getter throws, and the catch
     * returns an item with only the fields assigned before that line. Keep this order in mind when
     * adding columns.
     */
    private STKDocDetail cursorToStkDocDet(Cursor cursor) {
        STKDocDetail item = new STKDocDetail();
        try {
            item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
            item.PARENT = cursor.getString(cursor.getColumnIndex("_parent"));
            item.DocNo = cursor.getInt(cursor.getColumnIndex("_docno"));
            item.CO = cursor.getString(cursor.getColumnIndex("_co"));
            item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
            item.TxTp = cursor.getString(cursor.getColumnIndex("_TXTP"));
            item.Onhand = cursor.getFloat(cursor.getColumnIndex("_ONHAND"));
            item.Units = cursor.getInt(cursor.getColumnIndex("_UNITS"));
            item.Weight = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
            item.StockCode = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
            item.LinkCode = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
            item.StockType = cursor.getString(cursor.getColumnIndex("_STOCKTYPE"));
            item.BarCode = cursor.getString(cursor.getColumnIndex("_BARCODE"));
            item.Description1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
            item.Description2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
            item.Quantity = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
            item.LastCostExcl = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
            item.LastCostIncl = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
            item.AvgCostExcl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
            item.AvgCostIncl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
            item.VATRate = cursor.getFloat(cursor.getColumnIndex("_VATRATE"));
            item.SellExcl = cursor.getFloat(cursor.getColumnIndex("_SELLEXCL"));
            item.SellIncl = cursor.getFloat(cursor.getColumnIndex("_SELLINCL"));
            item.Excl = cursor.getFloat(cursor.getColumnIndex("COLUMN_EXCL"));
            item.Incl = cursor.getFloat(cursor.getColumnIndex("COLUMN_INCL"));
            item.CaptureQty = cursor.getFloat(cursor.getColumnIndex("COLUMN_CAPTURE_QTY"));
            item.LineibtRebate = cursor.getFloat(cursor.getColumnIndex("COLUMN_LineibtRebate"));
            item.AdjustType = cursor.getString(cursor.getColumnIndex("COLUMN_ADJUST_TYPE"));
            item.CaptureType = cursor.getString(cursor.getColumnIndex("COLUMN_CAPTURE_TYPE"));
            item.Virtualcard = cursor.getString(cursor.getColumnIndex("COLUMN_Virtualcard"));
            item.Onhand2 = cursor.getFloat(cursor.getColumnIndex("COLUMN_Onhand2"));
            item.SQMBox = cursor.getFloat(cursor.getColumnIndex("_SQMBOX"));
            item.Cases = cursor.getFloat(cursor.getColumnIndex("_CASES"));
            item.TileBatchTrack = cursor.getString(cursor.getColumnIndex("COLUMN_TileBatchTrack"));
            item.SizeItem = cursor.getString(cursor.getColumnIndex("COLUMN_SizeItem"));
            item.RebAmnt = cursor.getFloat(cursor.getColumnIndex("_REBAMNT"));
            item.RebAvgAmnt = cursor.getFloat(cursor.getColumnIndex("_RebAvgAmnt"));
            item.Price = cursor.getFloat(cursor.getColumnIndex("_PRICE"));
            item.TileItem = cursor.getString(cursor.getColumnIndex("_TileItem"));
            item.VATCode = cursor.getString(cursor.getColumnIndex("_VATCODE"));
            item.Status = cursor.getString(cursor.getColumnIndex("_STATUS"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

    /**
     * All detail lines of one document, in ascending _recid order. DocNo is embedded as a quoted
     * literal, as in the single-header lookup. Returns an empty list on no match or on error.
     */
    public List<STKDocDetail> getStkDocDet(String CO, String Branch, String Txtp, int DocNo)     {
        List<STKDocDetail> list = new ArrayList<>();
        try {
            if(database == null || !database.isOpen())
                open();

            Cursor cursor = database.query("STKDocDet",
                    allStkDocDet, "_co = ? AND _branch = ? AND _TXTP = ? AND _docno = '" + DocNo + "'",
                    new String[] { String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp) },
                    null, null, "_recid ASC");
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                STKDocDetail comment = cursorToStkDocDet(cursor);
                list.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex)  {
            ex.printStackTrace();
        }
        return list;
    }

	/**
	 * Local SQLite access for stock document details and for dispatch headers and lines. Each public
	 * method opens the database when it is closed. Exceptions are printed and swallowed, so a failure
	 * shows up only as null, false or whatever list was built so far.
	 */

    /**
     * Returns the matching row with the lowest _recid, or null when none matches or the query
     * fails.
     */
    public STKDocDetail getStkDocDet(String CO, String Branch, String Txtp, int DocNo, String stockcode, String LinkCode) {
        STKDocDetail list = null;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            // String.valueOf on a null String argument gives the text "null", so a null key is
            // searched for literally rather than as SQL NULL.
            Cursor cursor = database.query("STKDocDet",
                    allStkDocDet, "_co = ? AND _branch = ? AND _TXTP = ? AND _docno = ? AND _STOCKCODE = ? AND _LINKCODE = ?",
                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(Txtp),
                            String.valueOf(DocNo), String.valueOf(stockcode), String.valueOf(LinkCode)},
                    null, null, "_recid ASC");

            cursor.moveToFirst();

            // The break stops after the first row, so this loop acts as a single if.
            while (!cursor.isAfterLast()) {
                STKDocDetail newCmt = cursorToStkDocDet(cursor);

                list = newCmt;
                cursor.moveToNext();
                break;
            }
            // Make sure to close the cursor
            cursor.close();
        }catch(Exception err){err.printStackTrace();}
        return list;
    }

    //DEBDISPHDR
    public boolean clearDEBDISPHDRs() {
        // Deletes every header row. Returns false when the table was already empty, not only on
        // failure.
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            int rowsDeleted = 0;
            rowsDeleted = database.delete("TAKE_DEBDISPHDR", null, null);
            if (rowsDeleted > 0) {
                result = true;
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Matches on recID alone and ignores company and branch. Returns false for a null header or on
     * error.
     */
    public boolean checkDEBDISPHDR(DEBDISPHDR my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
                Cursor cursor = database.query("TAKE_DEBDISPHDR",
                        allDispatchHeader, "_recid= "+my.recID+" ", null, null, null, null);
                if (cursor.getCount() > 0) {
                    result = true;
                }
                cursor.close();
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * recID is not written, so the database chooses the new row's _recid. The result is true only
     * when insert returns a row id above zero; insert returns -1 on failure.
     */
    public boolean createDEBDISPHDR(DEBDISPHDR my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }

            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("COLUMN_DOC_TRANSDATE", my.DOC_TRANSDATE);
                values.put("COLUMN_DOC_TRANSTIME", my.DOC_TRANSTIME);
                values.put("COLUMN_DOC_TILL_NO", my.DOC_TILL_NO);
                values.put("COLUMN_DOC_TILL_USER", my.DOC_TILL_USER);
                values.put("COLUMN_WHNAME", my.WHNAME);
                values.put("COLUMN_BRNAME", my.BRNAME);
                values.put("COLUMN_CONAME", my.CONAME);
                values.put("COLUMN_DISPTIME", my.DISPTIME);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_ACCOUNT", my.ACCOUNT);
                values.put("_name", my.NAME);
                values.put("_TXTP", my.TXTP);
                values.put("_docno", my.DOCNO);
                values.put("COLUMN_DISPATCHNO", my.DISPATCHNO);
                values.put("COLUMN_DISPDATE", my.DISPDATE);
                values.put("_PRINTCOUNT", my.PRINTCOUNT);

                values.put("_ADDRESS1", my.ADDRESS1);
                values.put("_ADDRESS2", my.ADDRESS2);
                values.put("_ADDRESS3", my.ADDRESS3);
                values.put("_ADDRESS4", my.ADDRESS4);
                values.put("_POSTALCODE", my.POSTCODE);
                values.put("_NOTES", my.NOTES);
                values.put("_WH", my.WH);
                values.put("COLUMN_IBTNO", my.IBTNO);
                values.put("COLUMN_FROMBRANCH", my.FROMBRANCH);
                values.put("COLUMN_TOBRANCH", my.TOBRANCH);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);
                values.put("_DETAILLINES", my.DETAILLINES);
                values.put("COLUMN_AUTHUSER", my.AUTHUSER);

                long affected = database.insert("TAKE_DEBDISPHDR", null,
                        values);
                if (affected > 0) {
                    result = true;
                }
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Upsert by record id. A header whose recID exists is overwritten in full. Otherwise a new row
     * is inserted and the database assigns its own _recid, so the caller's recID no longer matches
     * the stored row.
     */
    public boolean updateDEBDISPHDR(DEBDISPHDR my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
            // checkDEBDISPHDR and createDEBDISPHDR catch their own errors, so a failure inside
            // them only surfaces as a false result.
            if (checkDEBDISPHDR(my)) {
                    ContentValues values = new ContentValues();
                    values.put("COLUMN_DOC_TRANSDATE", my.DOC_TRANSDATE);
                    values.put("COLUMN_DOC_TRANSTIME", my.DOC_TRANSTIME);
                    values.put("COLUMN_DOC_TILL_NO", my.DOC_TILL_NO);
                    values.put("COLUMN_DOC_TILL_USER", my.DOC_TILL_USER);
                    values.put("COLUMN_WHNAME", my.WHNAME);
                    values.put("COLUMN_BRNAME", my.BRNAME);
                    values.put("COLUMN_CONAME", my.CONAME);
                    values.put("COLUMN_DISPTIME", my.DISPTIME);
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_ACCOUNT", my.ACCOUNT);
                    values.put("_name", my.NAME);
                    values.put("_TXTP", my.TXTP);
                    values.put("_docno", my.DOCNO);
                    values.put("COLUMN_DISPATCHNO", my.DISPATCHNO);
                    values.put("COLUMN_DISPDATE", my.DISPDATE);
                    values.put("_PRINTCOUNT", my.PRINTCOUNT);

                    values.put("_ADDRESS1", my.ADDRESS1);
                    values.put("_ADDRESS2", my.ADDRESS2);
                    values.put("_ADDRESS3", my.ADDRESS3);
                    values.put("_ADDRESS4", my.ADDRESS4);
                    values.put("_POSTALCODE", my.POSTCODE);
                    values.put("_NOTES", my.NOTES);
                    values.put("_WH", my.WH);

                    values.put("COLUMN_IBTNO", my.IBTNO);
                    values.put("COLUMN_FROMBRANCH", my.FROMBRANCH);
                    values.put("COLUMN_TOBRANCH", my.TOBRANCH);
                    values.put("_DTODATE", my.DTODATE);
                    values.put("_DTOTIME", my.DTOTIME);
                    values.put("_DTOUSER", my.DTOUSER);
                    values.put("_DTOMACID", my.DTOMACID);
                    values.put("_DETAILLINES", my.DETAILLINES);
                    values.put("COLUMN_AUTHUSER", my.AUTHUSER);

                    // Key fields such as _co, _branch, _TXTP and _docno are written as well, so an
                    // update can move the header to another document.
                    long affected = database.update("TAKE_DEBDISPHDR", values, "_recid= "+my.recID+" ", null );

                    if (affected > 0) {
                        result = true;
                    }
                } else {
                result = createDEBDISPHDR(my);
            }
        }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    private final String[] allDispatchHeader = {"_recid", "COLUMN_DOC_TRANSDATE", "COLUMN_DOC_TRANSTIME",
            "COLUMN_DOC_TILL_NO", "COLUMN_DOC_TILL_USER", "COLUMN_WHNAME", "COLUMN_BRNAME", "COLUMN_CONAME",
            "COLUMN_DISPTIME", "_branch", "_co", "_ACCOUNT", "_name", "_TXTP", "_docno", "COLUMN_DISPATCHNO",
            "COLUMN_DISPDATE", "_PRINTCOUNT", "_ADDRESS1", "_ADDRESS2", "_ADDRESS3", "_ADDRESS4", "_POSTALCODE",
            "_NOTES", "_WH", "COLUMN_IBTNO", "COLUMN_FROMBRANCH", "COLUMN_TOBRANCH", "_DTODATE", "_DTOTIME", "_DTOUSER",
            "_DTOMACID", "_DETAILLINES", "COLUMN_AUTHUSER"};

    /**
     * The cursor must include every column read here. A missing name gives index -1 and the getter
     * throws, which the calling query method catches.
     */
    private DEBDISPHDR cursorToDEBDISPHDR(Cursor cursor) {
        DEBDISPHDR my = new DEBDISPHDR();
        my.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.DOC_TRANSDATE = cursor.getString(cursor.getColumnIndex("COLUMN_DOC_TRANSDATE"));
        my.DOC_TRANSTIME = cursor.getString(cursor.getColumnIndex("COLUMN_DOC_TRANSTIME"));
        my.DOC_TILL_NO = cursor.getString(cursor.getColumnIndex("COLUMN_DOC_TILL_NO"));
        my.DOC_TILL_USER = cursor.getString(cursor.getColumnIndex("COLUMN_DOC_TILL_USER"));
        my.WHNAME = cursor.getString(cursor.getColumnIndex("COLUMN_WHNAME"));
        my.BRNAME = cursor.getString(cursor.getColumnIndex("COLUMN_BRNAME"));
        my.CONAME = cursor.getString(cursor.getColumnIndex("COLUMN_CONAME"));
        my.DISPTIME = cursor.getString(cursor.getColumnIndex("COLUMN_DISPTIME"));
        my.BRANCH =  cursor.getString(cursor.getColumnIndex("_branch"));
        my.CO =  cursor.getString(cursor.getColumnIndex("_co"));
        my.ACCOUNT =  cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        my.NAME =  cursor.getString(cursor.getColumnIndex("_name"));
        my.TXTP =  cursor.getString(cursor.getColumnIndex("_TXTP"));
        my.DOCNO =  cursor.getString(cursor.getColumnIndex("_docno"));
        // The dispatch number is read as an int, so a stored empty string comes back as 0, the
        // same as '0'.
        my.DISPATCHNO = cursor.getInt(cursor.getColumnIndex("COLUMN_DISPATCHNO"));
        my.DISPDATE = cursor.getString(cursor.getColumnIndex("COLUMN_DISPDATE"));

        my.PRINTCOUNT = cursor.getInt(cursor.getColumnIndex("_PRINTCOUNT"));
        my.ADDRESS1= cursor.getString(cursor.getColumnIndex("_ADDRESS1"));
        my.ADDRESS2= cursor.getString(cursor.getColumnIndex("_ADDRESS2"));
        my.ADDRESS3= cursor.getString(cursor.getColumnIndex("_ADDRESS3"));
        my.ADDRESS4= cursor.getString(cursor.getColumnIndex("_ADDRESS4"));
        my.POSTCODE = cursor.getString(cursor.getColumnIndex("_POSTALCODE"));
        my.NOTES = cursor.getString(cursor.getColumnIndex("_NOTES"));
        my.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        my.IBTNO = cursor.getInt(cursor.getColumnIndex("COLUMN_IBTNO"));
        my.FROMBRANCH = cursor.getString(cursor.getColumnIndex("COLUMN_FROMBRANCH"));
        my.TOBRANCH = cursor.getString(cursor.getColumnIndex("COLUMN_TOBRANCH"));

        my.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        my.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        my.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        my.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        my.DETAILLINES = cursor.getInt(cursor.getColumnIndex("_DETAILLINES"));
        my.AUTHUSER = cursor.getString(cursor.getColumnIndex("COLUMN_AUTHUSER"));

        return my;
    }

    /**
     * Returns the header with the lowest _recid for this company, branch and dispatch number, or
     * null.
     */
    public DEBDISPHDR getDEBDISPHDR(String CO, String Branch, int dispatchno) {
        DEBDISPHDR list = null;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            String whereclause =  "_co = ? AND _branch = ?  AND COLUMN_DISPATCHNO = ? ";
            Cursor cursor = database.query("TAKE_DEBDISPHDR",
                    allDispatchHeader, whereclause,
                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(dispatchno)},
                    null, null, "_recid ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DEBDISPHDR newCmt = cursorToDEBDISPHDR(cursor);

                list = newCmt;
                cursor.moveToNext();
                break;
            }
            // Make sure to close the cursor
            cursor.close();
        }catch(Exception err){err.printStackTrace();}
        return list;
    }

    /**
     * Returns the oldest header for the document by _recid, or null if every matching header
     * already has a dispatch number.
     */
    public DEBDISPHDR getDEBDISPHDR(String CO, String Branch, String txtp,String Docno) {
        DEBDISPHDR list = null;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            // only headers that have not been given a dispatch number yet
            String whereclause =  "_co = ? AND _branch = ?  AND (COLUMN_DISPATCHNO = '0' OR COLUMN_DISPATCHNO = '') AND _TXTP = ? AND _docno = ?";
            Cursor cursor = database.query("TAKE_DEBDISPHDR",
                    allDispatchHeader, whereclause,
                    new String[]{String.valueOf(CO), String.valueOf(Branch), String.valueOf(txtp), String.valueOf(Docno)},
                    null, null, "_recid ASC");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                DEBDISPHDR newCmt = cursorToDEBDISPHDR(cursor);

                list = newCmt;
                cursor.moveToNext();
                break;
            }
            // Make sure to close the cursor
            cursor.close();
        }catch(Exception err){err.printStackTrace();}
        return list;
    }

    public List<DEBDISPHDR> getDEBDISPHDRs(String CO, String Branch, String keyword) {
        List<DEBDISPHDR> list = new ArrayList<DEBDISPHDR>();
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            // Only headers that already have a dispatch number; '0' and '' both mean none. The
            // keyword is matched as a substring of either the document number or the dispatch
            // number.
            String whereclause =  "_co = ? AND _branch = ?  AND (COLUMN_DISPATCHNO <> '0' AND COLUMN_DISPATCHNO <> '')  AND (_docno LIKE ? OR COLUMN_DISPATCHNO LIKE ?)";
            // An empty keyword becomes "%%", which matches every non-null value, so all dispatched
            // headers are returned. A % or _ typed in the keyword acts as a LIKE wildcard. Rows
            // come back newest first by _recid.
            Cursor cursor = database.query("TAKE_DEBDISPHDR",
                    allDispatchHeader, whereclause,
                    new String[]{String.valueOf(CO), String.valueOf(Branch), "%"+keyword+"%", "%"+keyword+"%"},
                    null, null, "_recid DESC");

            // If mapping a row throws, the rows already added are still returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DEBDISPHDR newCmt = cursorToDEBDISPHDR(cursor);
                list.add(newCmt);
                cursor.moveToNext();
            }
            // Make sure to close the cursor
            cursor.close();
        }catch(Exception err){err.printStackTrace();}
        return list;
    }

    //DEBDISPDET
    public boolean clearDEBDISPDETs() {
        // Deletes every detail line. Returns false when the table was already empty, not only on
        // failure.
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            int rowsDeleted = 0;
            rowsDeleted = database.delete("TAKE_DEBDISPDET", null, null);
            if (rowsDeleted > 0) {
                result = true;
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Matches on the six key columns and ignores the dispatch number, so lines from any dispatch
     * count. Returns false for a null line or on error.
     */
    public boolean checkDEBDISPDET(DEBDISPDET my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
                Cursor cursor = database.query("TAKE_DEBDISPDET",
                        allDispatchDetail,
                        "_co= ? " +
                                "AND _branch= ? "+
                                "AND _STOCKCODE= ? "+
                                "AND _LINKCODE= ? "+
                                "AND _TXTP= ? "+
                                "AND _docno= ? "
                        , new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.STOCKCODE),
                                String.valueOf(my.LINKCODE), String.valueOf(my.TXTP), String.valueOf(my.DOCNO)},
                        null, null, null);
                if (cursor.getCount() > 0) {
                    result = true;
                }
                cursor.close();
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Same six-column match as checkDEBDISPDET, but only lines whose dispatch number is still '0'
     * or empty count.
     */
    public boolean checkDEBDISPDET_Generic(DEBDISPDET my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
                Cursor cursor = database.query("TAKE_DEBDISPDET",
                        allDispatchDetail, "_co= ? " +
                                "AND _branch= ? "+
                                "AND _STOCKCODE= ? "+
                                "AND _LINKCODE= ? "+
                                "AND _TXTP= ? "+
                                "AND _docno= ? "+
                                " AND (COLUMN_DISPATCHNO = '0' "  + "OR COLUMN_DISPATCHNO = '')"

                        , new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.STOCKCODE),
                                String.valueOf(my.LINKCODE), String.valueOf(my.TXTP), String.valueOf(my.DOCNO)},
                        null, null, null);

                if (cursor.getCount() > 0) {
                    result = true;
                }
                cursor.close();

            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }
    /**
     * Inserts without looking for an existing line with the same key. updateDEBDISPDET checks for
     * that key before inserting.
     */
    public boolean createDEBDISPDET(DEBDISPDET my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }

            if (my != null) {

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("_ACCOUNT", my.ACCOUNT);
                values.put("_TXTP", my.TXTP);
                values.put("_docno", my.DOCNO);
                values.put("COLUMN_DISPATCHNO", my.DISPATCHNO);
                values.put("_LINENO", my.LINENO);

                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_DESCRIPTION2", my.DESCRIPTION2);
                values.put("COLUMN_TILEITEM", my.TILEITEM);
                values.put("_SQMBOX", my.SQMBOX);

                values.put("_QUANTITY", my.QUANTITY);
                values.put("_WEIGHT", my.WEIGHT);
                values.put("_NOOFBOX", my.NOOFBOX);
                values.put("_UNITS", my.UNITS);
                values.put("_WH", my.WH);
                values.put("COLUMN_INVQTY", my.INVQTY);
                values.put("_DISPATCHQTY", my.DISPATCHQTY);
                values.put("_DISPATCHBALANCE", my.DISPATCHBALANCE);
                long affected = database.insert("TAKE_DEBDISPDET", null,
                        values);
                if (affected > 0) {
                    result = true;
                }
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

    /**
     * Upsert keyed on company, branch, stock code, link code, transaction type and document
     * number. The dispatch number is not part of the key, so a line that already carries one is
     * overwritten rather than added again. Returns false for a null line or on any error.
     */
    public boolean updateDEBDISPDET(DEBDISPDET my) {
        boolean result = false;
        try {
            if(database==null || !database.isOpen()){
                open();
            }
            if (my != null) {
                if (checkDEBDISPDET(my)) {
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_ACCOUNT", my.ACCOUNT);
                    values.put("_TXTP", my.TXTP);
                    values.put("_docno", my.DOCNO);
                    values.put("COLUMN_DISPATCHNO", my.DISPATCHNO);
                    values.put("_LINENO", my.LINENO);

                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_DESCRIPTION1", my.DESCRIPTION1);
                    values.put("_DESCRIPTION2", my.DESCRIPTION2);
                    values.put("COLUMN_TILEITEM", my.TILEITEM);
                    values.put("_SQMBOX", my.SQMBOX);

                    values.put("_QUANTITY", my.QUANTITY);
                    values.put("_WEIGHT", my.WEIGHT);
                    values.put("_NOOFBOX", my.NOOFBOX);
                    values.put("_UNITS", my.UNITS);
                    values.put("_WH", my.WH);
                    values.put("COLUMN_INVQTY", my.INVQTY);
                    values.put("_DISPATCHQTY", my.DISPATCHQTY);
                    values.put("_DISPATCHBALANCE", my.DISPATCHBALANCE);

                    // Every row sharing the six-column key is rewritten. If duplicates exist they
                    // all get the same values, and the result is true when at least one row
                    // changed.
                    long affected = database.update("TAKE_DEBDISPDET", values,
                            "_co= ? " +
                                    "AND _branch= ? "+
                                    "AND _STOCKCODE= ? "+
                                    "AND _LINKCODE= ? "+
                                    "AND _TXTP= ? "+
                                    "AND _docno= ? "
                            , new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.STOCKCODE),
                                    String.valueOf(my.LINKCODE), String.valueOf(my.TXTP), String.valueOf(my.DOCNO)});

                    if (affected > 0) {
                        result = true;
                    }
                } else {
                    result = createDEBDISPDET(my);
                }
            }
        }catch(Exception err){err.printStackTrace();}
        return result;
    }

	/**
	 * Wraps one SQLiteDatabase handle. Each public method opens it on demand, prints and swallows any
	 * exception, and returns false or an empty list instead of throwing.
	 */

    public boolean updateDEBDISPDET_Generic(DEBDISPDET my){
        boolean res=false;
        try {
            // The handle may be null or closed after an earlier close, so it is reopened before
            // use.
            if (database==null || !database.isOpen()) {
                open();
            }
            if(my!=null){
                // When the check finds no match, the row is inserted instead, and the result comes
                // from createDEBDISPDET.
                if(checkDEBDISPDET_Generic(my)){
                    ContentValues values = new ContentValues();
                    values.put("_co", my.CO);
                    values.put("_branch", my.BRANCH);
                    values.put("_ACCOUNT", my.ACCOUNT);
                    values.put("_TXTP", my.TXTP);
                    values.put("_docno", my.DOCNO);
                    values.put("COLUMN_DISPATCHNO", my.DISPATCHNO);
                    values.put("_LINENO", my.LINENO);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE", my.LINKCODE);
                    values.put("_DESCRIPTION1", my.DESCRIPTION1);
                    values.put("_DESCRIPTION2", my.DESCRIPTION2);
                    values.put("COLUMN_TILEITEM", my.TILEITEM);
                    values.put("_SQMBOX", my.SQMBOX);
                    values.put("_QUANTITY", my.QUANTITY);
                    values.put("_WEIGHT", my.WEIGHT);
                    values.put("_NOOFBOX", my.NOOFBOX);
                    values.put("_UNITS", my.UNITS);
                    values.put("_WH", my.WH);
                    values.put("COLUMN_INVQTY", my.INVQTY);
                    values.put("_DISPATCHQTY", my.DISPATCHQTY);
                    values.put("_DISPATCHBALANCE",my.DISPATCHBALANCE);
                    // Only rows whose dispatch number is still '0' or empty are updated. A line
                    // already tied to a dispatch is left alone, so a match found by the check can
                    // still give zero updated rows and a false result, with no insert.
                    if(database.update("TAKE_DEBDISPDET",values, "_co= ? AND _branch= ? AND _STOCKCODE= ? AND _LINKCODE= ? AND _TXTP= ? AND _docno= ?  AND (COLUMN_DISPATCHNO = '0' OR COLUMN_DISPATCHNO = '')",
                            new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE), String.valueOf(my.TXTP), String.valueOf(my.DOCNO)})>0){
                        res=true;
                    }
                }else{
                    res=createDEBDISPDET(my);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // False covers a null argument, no updatable row, a failed insert and any exception alike.
        return res;
    }

    private final String[] allDispatchDetail = {"_recid", "_branch", "_co", "_ACCOUNT", "_TXTP", "_docno",
            "COLUMN_DISPATCHNO", "_LINENO", "_STOCKCODE", "_LINKCODE", "_DESCRIPTION1", "_DESCRIPTION2",
            "COLUMN_TILEITEM", "_SQMBOX", "_QUANTITY", "_WEIGHT", "_NOOFBOX", "_UNITS", "_WH", "COLUMN_INVQTY",
            "_DISPATCHQTY", "_DISPATCHBALANCE"};

    /**
     * getColumnIndex returns -1 for a column that is not in the query's projection. Every column
     * read here must be listed in the projection passed to the query.
     */
    private DEBDISPDET cursorToDEBDISPDET(Cursor cursor) {
        DEBDISPDET Comment = new DEBDISPDET();
        Comment.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        Comment.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        Comment.CO = cursor.getString(cursor.getColumnIndex("_co"));
        Comment.ACCOUNT = cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        Comment.TXTP = cursor.getString(cursor.getColumnIndex("_TXTP"));
        Comment.DOCNO = cursor.getString(cursor.getColumnIndex("_docno"));
        // An empty COLUMN_DISPATCHNO reads back as 0. Both forms therefore mean "not yet
        // dispatched", which is why the update filter accepts '0' and ''.
        Comment.DISPATCHNO = cursor.getInt(cursor.getColumnIndex("COLUMN_DISPATCHNO"));
        Comment.LINENO = cursor.getInt(cursor.getColumnIndex("_LINENO"));
        Comment.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        Comment.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        Comment.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        Comment.DESCRIPTION2 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION2"));
        Comment.TILEITEM = cursor.getString(cursor.getColumnIndex("COLUMN_TILEITEM"));
        Comment.SQMBOX = cursor.getFloat(cursor.getColumnIndex("_SQMBOX"));
        Comment.QUANTITY = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
        Comment.WEIGHT = cursor.getFloat(cursor.getColumnIndex("_WEIGHT"));
        Comment.NOOFBOX = cursor.getFloat(cursor.getColumnIndex("_NOOFBOX"));
        Comment.UNITS = cursor.getFloat(cursor.getColumnIndex("_UNITS"));
        Comment.WH = cursor.getString(cursor.getColumnIndex("_WH"));
        Comment.INVQTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_INVQTY"));
        Comment.DISPATCHQTY = cursor.getFloat(cursor.getColumnIndex("_DISPATCHQTY"));
        Comment.DISPATCHBALANCE = cursor.getFloat(cursor.getColumnIndex("_DISPATCHBALANCE"));
        return Comment;
    }
    public List<DEBDISPDET> getDEBDISPDETs(String CO,String Branch,int Dispatchno) {
        List<DEBDISPDET> DEBDISPDETsList=new ArrayList<>();
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            // Dispatchno is an int placed into the SQL as a quoted literal. Company and branch are
            // bound as arguments. Rows come back in _recid order.
            Cursor cursor = database.query("TAKE_DEBDISPDET",
                    allDispatchDetail, "_co = ? AND _branch = ?  AND COLUMN_DISPATCHNO = '"+Dispatchno+"'",
                    new String[]{String.valueOf(CO), String.valueOf(Branch)}, null, null, "_recid ASC");
            // On an empty result moveToFirst leaves the cursor after the last row. The loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DEBDISPDET Comment = cursorToDEBDISPDET(cursor);
                DEBDISPDETsList.add(Comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return DEBDISPDETsList;
    }

    public boolean clearPROMO_CONTRACT_PRICE() {
        int res = 0;
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            // A null where clause deletes every row and returns the count. An already empty table
            // therefore also gives false, not only a failure.
            res = database.delete("SysContactDet",  null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res > 0;
    }

    public boolean checkPROMO_CONTRACT_PRICE(STKCprDet my) {
        boolean res = false;
        if (my != null) {
            try {
                if (database == null || !database.isOpen()) {
                    open();
                }
                // The five fields together form the lookup key. Any number of matches counts as
                // present, and duplicates are not told apart.
                Cursor cursor = database.query("SysContactDet",
                        allTABLE_PROMO_CONTRACT_PRICE, "_CPRNO=? AND _STOCKCODE=? AND _LINKCODE=? AND _FROMQTY=? AND _TOQTY=?",
                        new String[]{String.valueOf(my.CPRNO), String.valueOf(my.STOCKCODE), String.valueOf(my.LINKCODE), String.valueOf(my.FROMQTY), String.valueOf(my.TOQTY)}, null, null, null);

                if (cursor.getCount()>0) {
                    res = true;
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }
    public boolean createPROMO_CONTRACT_PRICE(STKCprDet my) {
        boolean res = false;
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            // A null item skips the insert and returns false.
            if (my != null) {
                ContentValues values = new ContentValues();
                values.put("_CPRNO", my.CPRNO);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_PRCODE", my.PRCODE);
                values.put("_VATCODE", my.VATCode);
                values.put("_FROMQTY", my.FROMQTY);
                values.put("_TOQTY", my.TOQTY);
                values.put("_DISCOUNTPERC", my.DISCOUNTPERC);
                values.put("_PRICEINCL", my.PRICEINCL);
                values.put("_PRICEEXCL", my.PRICEEXCL);
                values.put("_MAXQTY", my.MAXQTY);
                values.put("_FREESTOCKCODE",my.FREESTOCKCODE);
                values.put("_FREELINKCODE",my.FREELINKCODE);
                values.put("_FREEDESCRIPTION01",my.FREEDESCRIPTION1);
                values.put("_FREEQTY",my.FREEQTY);
                values.put("_FREEPER",my.FREEPER);
                values.put("_LASTCOSTEXCL",my.LASTCOSTEXCL);
                values.put("_AVGCOSTEXCL",my.AVGCOSTEXCL);
                values.put("_BUYCOSTEXCL",my.BUYCOSTEXCL);
                values.put("_REBAMNT",my.REBAMNT);
                values.put("_SALESQTY",my.SALESQTY);
                values.put("_SALESEXCL",my.SALESEXCL);
                values.put("_PAGENO",my.PAGENO);
                values.put("_SCALERANGE",my.SCALERANGE);
                values.put("_MINBUY",my.MINBUY);
                values.put("_SPOTNO",my.SPOTNO);
                values.put("_UNITS",my.Units);
                values.put("_LastCostIncl",my.LastCostIncl);
                values.put("_AVGCOSTINCL",my.AvgCostIncl);
                values.put("_BUYCOSTINCL",my.BuyCostIncl);
                values.put("_SalesCostExcl",my.SalesCostExcl);
                values.put("_SalesVAT",my.SalesVAT);
                values.put("_SalesProfit",my.SalesProfit);
                values.put("_SalesIncl",my.SalesIncl);
                values.put("_SalesRebate",my.SalesRebate);
                values.put("_ProductionDate",my.ProductionDate);
                values.put("_DealRangeDays",my.DealRangeDays);
                values.put("_LoyaltyPnts",my.LoyaltyPnts);
                values.put("_PriceDiscount",my.PriceDiscount);
                values.put("_VoucherDiscount",my.VoucherDiscount);
                values.put("_Scale",my.Scale);
                values.put("_PriceRule",my.PriceRule);
                values.put("COLUMN_CPRTYPE",my.CPRTYPE);
                values.put("_DTODATE",my.DTODATE);
                values.put("_DTOTIME",my.DTOTIME);
                values.put("_DTOUSER",my.DTOUSER);
                values.put("_DTOMACID",my.DTOMACID);
                long insertId = database
                        .insert("SysContactDet", null, values);
                // insert returns the new row id, or -1 when the row could not be written.
                if(insertId>0){
                    res=true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }


    /**
     * All rows go in under one transaction so the batch commits once. A row that fails to insert
     * returns -1 from insert and the loop goes on. No existence check is made here.
     */
    public void createPROMO_CONTRACT_PRICE(List<STKCprDet> CPRDETLIST) {
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            database.beginTransaction();
            for(STKCprDet my:CPRDETLIST){
                ContentValues values = new ContentValues();
                values.put("_CPRNO", my.CPRNO);
                values.put("_co", my.CO);
                values.put("_branch", my.Branch);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE", my.LINKCODE);
                values.put("_DESCRIPTION1", my.DESCRIPTION1);
                values.put("_PRCODE", my.PRCODE);
                values.put("_VATCODE", my.VATCode);
                values.put("_FROMQTY", my.FROMQTY);
                values.put("_TOQTY", my.TOQTY);
                values.put("_DISCOUNTPERC", my.DISCOUNTPERC);
                values.put("_PRICEINCL", my.PRICEINCL);
                values.put("_PRICEEXCL", my.PRICEEXCL);
                values.put("_MAXQTY", my.MAXQTY);
                values.put("_FREESTOCKCODE",my.FREESTOCKCODE);
                values.put("_FREELINKCODE",my.FREELINKCODE);
                values.put("_FREEDESCRIPTION01",my.FREEDESCRIPTION1);
                values.put("_FREEQTY",my.FREEQTY);
                values.put("_FREEPER",my.FREEPER);
                values.put("_LASTCOSTEXCL",my.LASTCOSTEXCL);
                values.put("_AVGCOSTEXCL",my.AVGCOSTEXCL);
                values.put("_BUYCOSTEXCL",my.BUYCOSTEXCL);
                values.put("_REBAMNT",my.REBAMNT);
                values.put("_SALESQTY",my.SALESQTY);
                values.put("_SALESEXCL",my.SALESEXCL);
                values.put("_PAGENO",my.PAGENO);
                values.put("_SCALERANGE",my.SCALERANGE);
                values.put("_MINBUY",my.MINBUY);
                values.put("_SPOTNO",my.SPOTNO);
                values.put("_UNITS",my.Units);
                values.put("_LastCostIncl",my.LastCostIncl);
                values.put("_AVGCOSTINCL",my.AvgCostIncl);
                values.put("_BUYCOSTINCL",my.BuyCostIncl);
                values.put("_SalesCostExcl",my.SalesCostExcl);
                values.put("_SalesVAT",my.SalesVAT);
                values.put("_SalesProfit",my.SalesProfit);
                values.put("_SalesIncl",my.SalesIncl);
                values.put("_SalesRebate",my.SalesRebate);
                values.put("_ProductionDate",my.ProductionDate);
                values.put("_DealRangeDays",my.DealRangeDays);
                values.put("_LoyaltyPnts",my.LoyaltyPnts);
                values.put("_PriceDiscount",my.PriceDiscount);
                values.put("_VoucherDiscount",my.VoucherDiscount);
                values.put("_Scale",my.Scale);
                values.put("_PriceRule",my.PriceRule);
                values.put("COLUMN_CPRTYPE",my.CPRTYPE);
                values.put("_DTODATE",my.DTODATE);
                values.put("_DTOTIME",my.DTOTIME);
                values.put("_DTOUSER",my.DTOUSER);
                values.put("_DTOMACID",my.DTOMACID);
                database.insert("SysContactDet", null, values);

            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Quantities, prices and costs come back as float, while page number, units, deal days and
     * loyalty points come back as int. A fractional value stored in an int column is truncated on
     * read.
     */
    private STKCprDet cursorToPROMO_CONTRACT_PRICE(Cursor cursor) {
        STKCprDet Item = new STKCprDet();
        Item.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        Item.CO = cursor.getString(cursor.getColumnIndex("_co"));
        Item.Branch = cursor.getString(cursor.getColumnIndex("_branch"));
        Item.CPRNO = cursor.getString(cursor.getColumnIndex("_CPRNO"));
        Item.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        Item.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        Item.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        Item.VATCode = cursor.getString(cursor.getColumnIndex("_VATCODE"));
        Item.PRCODE = cursor.getString(cursor.getColumnIndex("_PRCODE"));
        Item.FROMQTY = cursor.getFloat(cursor.getColumnIndex("_FROMQTY"));
        Item.TOQTY = cursor.getFloat(cursor.getColumnIndex("_TOQTY"));
        Item.DISCOUNTPERC = cursor.getFloat(cursor.getColumnIndex("_DISCOUNTPERC"));
        Item.PRICEINCL = cursor.getFloat(cursor.getColumnIndex("_PRICEINCL"));
        Item.PRICEEXCL = cursor.getFloat(cursor.getColumnIndex("_PRICEEXCL"));
        Item.MAXQTY = cursor.getFloat(cursor.getColumnIndex("_MAXQTY"));
        Item.FREESTOCKCODE = cursor.getString(cursor.getColumnIndex("_FREESTOCKCODE"));
        Item.FREELINKCODE = cursor.getString(cursor.getColumnIndex("_FREELINKCODE"));
        Item.FREEDESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_FREEDESCRIPTION01"));
        Item.FREEQTY = cursor.getFloat(cursor.getColumnIndex("_FREEQTY"));
        Item.FREEPER = cursor.getFloat(cursor.getColumnIndex("_FREEPER"));
        Item.LASTCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_LASTCOSTEXCL"));
        Item.AVGCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTEXCL"));
        Item.BUYCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("_BUYCOSTEXCL"));
        Item.REBAMNT = cursor.getFloat(cursor.getColumnIndex("_REBAMNT"));
        Item.SALESQTY = cursor.getFloat(cursor.getColumnIndex("_SALESQTY"));
        Item.SALESEXCL = cursor.getFloat(cursor.getColumnIndex("_SALESEXCL"));
        Item.PAGENO = cursor.getInt(cursor.getColumnIndex("_PAGENO"));
        Item.SCALERANGE = cursor.getString(cursor.getColumnIndex("_SCALERANGE"));
        Item.MINBUY = cursor.getFloat(cursor.getColumnIndex("_MINBUY"));
        Item.SPOTNO = cursor.getString(cursor.getColumnIndex("_SPOTNO"));
        Item.Units = cursor.getInt(cursor.getColumnIndex("_UNITS"));
        Item.LastCostIncl = cursor.getFloat(cursor.getColumnIndex("_LastCostIncl"));
        Item.AvgCostIncl = cursor.getFloat(cursor.getColumnIndex("_AVGCOSTINCL"));
        Item.BuyCostIncl = cursor.getFloat(cursor.getColumnIndex("_BUYCOSTINCL"));
        Item.SalesCostExcl = cursor.getFloat(cursor.getColumnIndex("_SalesCostExcl"));
        Item.SalesVAT = cursor.getFloat(cursor.getColumnIndex("_SalesVAT"));
        Item.SalesProfit = cursor.getFloat(cursor.getColumnIndex("_SalesProfit"));
        Item.SalesIncl = cursor.getFloat(cursor.getColumnIndex("_SalesIncl"));
        Item.SalesRebate = cursor.getFloat(cursor.getColumnIndex("_SalesRebate"));
        Item.ProductionDate = cursor.getString(cursor.getColumnIndex("_ProductionDate"));
        Item.DealRangeDays = cursor.getInt(cursor.getColumnIndex("_DealRangeDays"));
        Item.LoyaltyPnts = cursor.getInt(cursor.getColumnIndex("_LoyaltyPnts"));
        Item.PriceDiscount = cursor.getFloat(cursor.getColumnIndex("_PriceDiscount"));
        Item.VoucherDiscount = cursor.getFloat(cursor.getColumnIndex("_VoucherDiscount"));
        Item.Scale = cursor.getString(cursor.getColumnIndex("_Scale"));
        Item.PriceRule = cursor.getString(cursor.getColumnIndex("_PriceRule"));
        Item.CPRTYPE = cursor.getString(cursor.getColumnIndex("COLUMN_CPRTYPE"));
        Item.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        Item.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        Item.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        Item.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        return Item;
    }
    /**
     * Both codes must match exactly. Company, branch and contract number are not filtered, so
     * lines from every contract for that item are returned.
     */
    public List<STKCprDet> getPROMO_CONTRACT_PRICE(String Stockcode,String LinkCode) {
        List<STKCprDet> Bullitem =new ArrayList<>();
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            Cursor cursor = database.query("SysContactDet",
                    allTABLE_PROMO_CONTRACT_PRICE, "_STOCKCODE=? AND _LINKCODE=?",
                    new String[]{String.valueOf(Stockcode), String.valueOf(LinkCode)}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKCprDet Comment = cursorToPROMO_CONTRACT_PRICE(cursor);
                Bullitem.add(Comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Bullitem;
    }
    public List<STKCprDet> getPROMO_CONTRACT_PRICE_SEARCH(String keyword) {
        List<STKCprDet> Bullitem =new ArrayList<>();
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            // This is a substring match on stock code, link code or description. A % or _ inside
            // the keyword acts as a wildcard. A null keyword becomes the pattern "%null%".
            String pattern = "%" + keyword + "%";
            Cursor cursor = database.query("SysContactDet",
                    allTABLE_PROMO_CONTRACT_PRICE, "_STOCKCODE LIKE ? OR _LINKCODE LIKE ? OR _DESCRIPTION1 LIKE ?",
                    new String[]{pattern, pattern, pattern}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                STKCprDet Comment = cursorToPROMO_CONTRACT_PRICE(cursor);
                Bullitem.add(Comment);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Bullitem;
    }

    /**
     * This clears the variant table, with the same count-based result as the contract clear above.
     */
    public boolean clearPROMO_VARIANT_PRICE() {
        int res = 0;
        try {
            if (database==null || !database.isOpen()) {
                open();
            }
            res = database.delete("SysVariantDet",  null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res > 0;
    }

    public boolean checkPROMO_VARIANT_PRICE(PROMO_VARIANT_PRICE my) {
        boolean res = false;
        try{
            // The connection is opened lazily here and again whenever it has been closed, so each
            // public method can be called without a prior open.
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){
                Cursor cursor = database.query("SysVariantDet",
                        allVariants, "_VARIANTCODE=? AND "
                                + "_VARIANTPROMO=? AND "
                                + "_FROMQTY=? AND "
                                + "_TOQTY=?",
                        new String[]{String.valueOf(my.VARIANTCODE), String.valueOf(my.VARIANTPROMO),
                                String.valueOf(my.FROMQTY), String.valueOf(my.TOQTY)},
                        null, null, null);

                if(cursor.getCount()>0){
                    // At least one row with this four-part key exists. Every method here swallows
                    // exceptions, prints the trace and returns its default (false, or an empty or
                    // partial list), so false here can also mean the query failed.
                    res = true;
                }

                cursor.close();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createPROMO_VARIANT_PRICE(PROMO_VARIANT_PRICE my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){

                ContentValues values = new ContentValues();
                values.put("_VARIANTCODE", my.VARIANTCODE);
                values.put("_VARIANTPROMO", my.VARIANTPROMO);
                values.put("COLUMN_TOTAL_BUY_QTY", my.TOTAL_BUY_QTY);
                values.put("COLUMN_PERQTY", my.PERQTY);
                values.put("_STATUS", my.STATUS);
                values.put("_FROMQTY", my.FROMQTY);
                values.put("_TOQTY", my.TOQTY);
                values.put("COLUMN_ORIGSELLEXCL", my.ORIGSELLEXCL);
                values.put("COLUMN_ORIGSELLINCL", my.ORIGSELLINCL);
                values.put("_PRICEEXCL",my.PRICEEXCL);
                values.put("_PRICEINCL",my.PRICEINCL);

                long id = database.insert("SysVariantDet", null, values);

                // insert returns the new row id, or -1 when SQLite rejects the row, so only a
                // positive id counts as success.
                if(id > 0){
                    res = true;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }


    public void createPROMO_VARIANT_PRICE(List<PROMO_VARIANT_PRICE> list) {
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // All rows go in under one transaction so they commit together. SQLiteDatabase.insert
            // returns -1 instead of throwing on a rejected row, so such rows are skipped and the
            // rest still commit. The list must not be null and has no null check, unlike the
            // single-row overload.
            database.beginTransaction();

            for(PROMO_VARIANT_PRICE my:list){
                ContentValues values = new ContentValues();
                values.put("_VARIANTCODE", my.VARIANTCODE);
                values.put("_VARIANTPROMO", my.VARIANTPROMO);
                values.put("COLUMN_TOTAL_BUY_QTY", my.TOTAL_BUY_QTY);
                values.put("COLUMN_PERQTY", my.PERQTY);
                values.put("_STATUS", my.STATUS);
                values.put("_FROMQTY", my.FROMQTY);
                values.put("_TOQTY", my.TOQTY);
                values.put("COLUMN_ORIGSELLEXCL", my.ORIGSELLEXCL);
                values.put("COLUMN_ORIGSELLINCL", my.ORIGSELLINCL);
                values.put("_PRICEEXCL",my.PRICEEXCL);
                values.put("_PRICEINCL",my.PRICEINCL);

                // The returned id is ignored, so the caller cannot tell how many rows were stored.
                database.insert("SysVariantDet", null, values);

            }

            database.setTransactionSuccessful();

            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    public boolean updatePROMO_VARIANT_PRICE(PROMO_VARIANT_PRICE my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){
                // This is an upsert keyed on VARIANTCODE, VARIANTPROMO, FROMQTY and TOQTY. A
                // matching row is overwritten in place, and otherwise a new row is inserted.
                // Changing any key field on the object therefore creates a new row rather than
                // moving the old one.
                if (checkPROMO_VARIANT_PRICE(my)) {

                    ContentValues values = new ContentValues();
                    values.put("_VARIANTCODE", my.VARIANTCODE);
                    values.put("_VARIANTPROMO", my.VARIANTPROMO);
                    values.put("COLUMN_TOTAL_BUY_QTY", my.TOTAL_BUY_QTY);
                    values.put("COLUMN_PERQTY", my.PERQTY);
                    values.put("_STATUS", my.STATUS);
                    values.put("_FROMQTY", my.FROMQTY);
                    values.put("_TOQTY", my.TOQTY);
                    values.put("COLUMN_ORIGSELLEXCL", my.ORIGSELLEXCL);
                    values.put("COLUMN_ORIGSELLINCL", my.ORIGSELLINCL);
                    values.put("_PRICEEXCL",my.PRICEEXCL);
                    values.put("_PRICEINCL",my.PRICEINCL);

                    long id = database.update("SysVariantDet", values,
                            "_VARIANTCODE=? AND "
                                    + "_VARIANTPROMO=? AND "
                                    + "_FROMQTY=? AND "
                                    + "_TOQTY=?",
                            new String[]{String.valueOf(my.VARIANTCODE), String.valueOf(my.VARIANTPROMO),
                                    String.valueOf(my.FROMQTY), String.valueOf(my.TOQTY)});
                    // update returns the number of rows changed, so true means one or more rows
                    // carried this key.
                    if(id > 0){
                        res = true;
                    }
                }else{
                    res = createPROMO_VARIANT_PRICE(my);
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Columns are looked up by name, so their order in the projection does not matter. Every name
     * read here must still be in the projection used by the query, or getColumnIndex yields -1 and
     * the read throws.
     */
    private PROMO_VARIANT_PRICE cursorToPROMO_VARIANT_PRICE(Cursor cursor) {
        PROMO_VARIANT_PRICE my = new PROMO_VARIANT_PRICE();
        my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.VARIANTPROMO = cursor.getInt(cursor.getColumnIndex("_VARIANTPROMO"));
        my.TOTAL_BUY_QTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_TOTAL_BUY_QTY"));
        my.VARIANTCODE = cursor.getString(cursor.getColumnIndex("_VARIANTCODE"));
        my.PERQTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_PERQTY"));
        my.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        my.FROMQTY = cursor.getFloat(cursor.getColumnIndex("_FROMQTY"));
        my.TOQTY = cursor.getFloat(cursor.getColumnIndex("_TOQTY"));
        my.ORIGSELLEXCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_ORIGSELLEXCL"));
        my.ORIGSELLINCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_ORIGSELLINCL"));
        my.PRICEEXCL = cursor.getFloat(cursor.getColumnIndex("_PRICEEXCL"));
        my.PRICEINCL = cursor.getFloat(cursor.getColumnIndex("_PRICEINCL"));
        return my;
    }

    public List<PROMO_VARIANT_PRICE> getPROMO_VARIANT_PRICE(String variant) {
        List<PROMO_VARIANT_PRICE> list = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // A null or empty code returns an empty list without querying, rather than matching
            // every row.
            if(variant!=null && !variant.isEmpty()){
                Cursor cursor = database.query("SysVariantDet",
                        allVariants, "_VARIANTCODE=? ",
                        new String[]{variant}, null, null, null);

                // On an empty cursor moveToFirst leaves it after the last row, so the loop runs
                // zero times.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    PROMO_VARIANT_PRICE comment = cursorToPROMO_VARIANT_PRICE(cursor);
                    list.add(comment);
                    cursor.moveToNext();
                }

                cursor.close();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    public List<PROMO_VARIANT_PRICE> getPROMO_VARIANT_PRICE_SEARCH(String keyword) {
        List<PROMO_VARIANT_PRICE> list = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // The keyword is wrapped as a substring pattern, so "AB" becomes "%AB%". A null
            // keyword becomes the literal text "%null%". An empty keyword becomes "%%" and matches
            // every non-null code. Any % or _ inside the keyword also acts as a wildcard, and
            // SQLite LIKE ignores ASCII case.
            Cursor cursor = database.query("SysVariantDet",
                    allVariants, "_VARIANTCODE LIKE ? ",
                    new String[]{"%" + keyword + "%"}, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_VARIANT_PRICE comment = cursorToPROMO_VARIANT_PRICE(cursor);
                list.add(comment);
                cursor.moveToNext();
            }

            cursor.close();

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }


    public boolean clearPROMO_VARIANT_HDR(){
        int res=0;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // A null where clause deletes every row and returns the count, so false means the
            // table was already empty or the delete failed.
            res = database.delete("SysVariantHdr", null, null);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res > 0;
    }

    public boolean checkPROMO_VARIANT_HDR(PROMO_VARIANT_HDR my) {
        boolean res = false;
        // The null check sits outside the try, so a null header returns false without opening the
        // database.
        if(my!=null){
           try{
               if (database == null || !database.isOpen()) {
                   open();
               }

               // Only VARIANTPROMO identifies a header here. It is an int concatenated straight
               // into the selection, so no arguments are bound.
               Cursor cursor = database.query("SysVariantHdr",
                       allVariantHDR, "_VARIANTPROMO=" + my.VARIANTPROMO + " ",
                       null, null, null, null);

               if(cursor.getCount()>0){
                   res = true;
               }

               cursor.close();

           }catch (Exception ex){
               ex.printStackTrace();
           }
        }

        return res;
    }

    public boolean createPROMO_VARIANT_HDR(PROMO_VARIANT_HDR my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){

                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_VARIANTPROMO", my.VARIANTPROMO);
                values.put("_branch", my.BRANCH);
                values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
                values.put("_STATUS", my.STATUS);
                values.put("COLUMN_FROMDATE", my.FROMDATE);
                values.put("COLUMN_TODATE", my.TODATE);
                values.put("COLUMN_VARPROMTYPE",my.VARPROMTYPE);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                long id = database.insert("SysVariantHdr", null, values);

                if(id > 0){
                    res = true;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void createPROMO_VARIANT_HDR(List<PROMO_VARIANT_HDR> list) {
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // Same batching rule as the variant price list: one transaction, rejected rows
            // skipped, non-null list required.
            database.beginTransaction();

            for(PROMO_VARIANT_HDR my:list){
                ContentValues values = new ContentValues();
                values.put("_co", my.CO);
                values.put("_VARIANTPROMO", my.VARIANTPROMO);
                values.put("_branch", my.BRANCH);
                values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
                values.put("_STATUS", my.STATUS);
                values.put("COLUMN_FROMDATE", my.FROMDATE);
                values.put("COLUMN_TODATE", my.TODATE);
                values.put("COLUMN_VARPROMTYPE",my.VARPROMTYPE);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                database.insert("SysVariantHdr", null, values);

            }

            database.setTransactionSuccessful();

            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private PROMO_VARIANT_HDR cursorToPROMO_VARIANT_HDR(Cursor cursor) {
        PROMO_VARIANT_HDR my = new PROMO_VARIANT_HDR();
        my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.VARIANTPROMO = cursor.getInt(cursor.getColumnIndex("_VARIANTPROMO"));
        my.VARPROMTYPE = cursor.getString(cursor.getColumnIndex("COLUMN_VARPROMTYPE"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        my.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        my.DESCRIPTION = cursor.getString(cursor.getColumnIndex("COLUMN_DESCRIPTION"));
        my.FROMDATE = cursor.getString(cursor.getColumnIndex("COLUMN_FROMDATE"));
        my.TODATE = cursor.getString(cursor.getColumnIndex("COLUMN_TODATE"));
        my.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        my.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        my.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        my.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        return my;
    }

    public List<PROMO_VARIANT_HDR> getPROMO_VARIANT_HDR() {
        List<PROMO_VARIANT_HDR> list = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            Cursor cursor = database.query("SysVariantHdr",
                    allVariantHDR, null,
                    null, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_VARIANT_HDR comment = cursorToPROMO_VARIANT_HDR(cursor);
                list.add(comment);
                cursor.moveToNext();
            }

            cursor.close();

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }


    public boolean clearPROMO_COMBO_HDR(){
        int res=0;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // Removes all combo headers. Returns false when none existed or the delete failed.
            res = database.delete("SysComboHdr", null, null);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res > 0;
    }

    public boolean checkPROMO_COMBO_HDR(PROMO_COMBO_HDR my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){
                // No update method exists for combo headers, so this check only reports presence.
                // Writes always insert a new row.
                Cursor cursor = database.query("SysComboHdr",
                        allComboHDR, "_co=? AND " +
                                "_branch=? AND " +
                                "COLUMN_COMBONO=? ",
                        new String[]{String.valueOf(my.CO), String.valueOf(my.BRANCH),
                                String.valueOf(my.COMBONO)},
                        null, null, null);

                if(cursor.getCount()>0){
                    res = true;
                }

                cursor.close();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public boolean createPROMO_COMBO_HDR(PROMO_COMBO_HDR my) {
        boolean res = false;
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            if(my!=null){
                ContentValues values = new ContentValues();
                values.put("COLUMN_COMBONO", my.COMBONO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
                values.put("_STATUS", my.STATUS);
                values.put("COLUMN_FROMDATE", my.FROMDATE);
                values.put("COLUMN_TODATE", my.TODATE);
                values.put("_SELLEXCL", my.SELLEXCL);
                values.put("_SELLINCL", my.SELLINCL);
                values.put("_COSTEXCL", my.COSTEXCL);
                values.put("_COSTINCL", my.COSTINCL);
                values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
                values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
                values.put("COLUMN_MAXCUST", my.MAXCUST);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                long id = database.insert("SysComboHdr", null, values);

                if(id > 0){
                    res = true;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return res;
    }

    public void createPROMO_COMBO_HDR(List<PROMO_COMBO_HDR> list) {
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            // One transaction for the whole list. Rejected rows are skipped and the others still
            // commit, and the list must not be null.
            database.beginTransaction();

            for(PROMO_COMBO_HDR my:list){
                ContentValues values = new ContentValues();
                values.put("COLUMN_COMBONO", my.COMBONO);
                values.put("_co", my.CO);
                values.put("_branch", my.BRANCH);
                values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
                values.put("_STATUS", my.STATUS);
                values.put("COLUMN_FROMDATE", my.FROMDATE);
                values.put("COLUMN_TODATE", my.TODATE);
                values.put("_SELLEXCL", my.SELLEXCL);
                values.put("_SELLINCL", my.SELLINCL);
                values.put("_COSTEXCL", my.COSTEXCL);
                values.put("_COSTINCL", my.COSTINCL);
                values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
                values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
                values.put("COLUMN_MAXCUST", my.MAXCUST);
                values.put("_DTODATE", my.DTODATE);
                values.put("_DTOTIME", my.DTOTIME);
                values.put("_DTOUSER", my.DTOUSER);
                values.put("_DTOMACID", my.DTOMACID);

                database.insert("SysComboHdr", null, values);


            }

            database.setTransactionSuccessful();

            database.endTransaction();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private PROMO_COMBO_HDR cursorToPROMO_COMBO_HDR(Cursor cursor) {
        PROMO_COMBO_HDR my = new PROMO_COMBO_HDR();
        my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.COMBONO = cursor.getString(cursor.getColumnIndex("COLUMN_COMBONO"));
        // MAXCUST is read as an int while the price columns are read as floats, so a fractional
        // value stored in it is truncated.
        my.MAXCUST = cursor.getInt(cursor.getColumnIndex("COLUMN_MAXCUST"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
        my.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
        my.DESCRIPTION = cursor.getString(cursor.getColumnIndex("COLUMN_DESCRIPTION"));
        my.FROMDATE = cursor.getString(cursor.getColumnIndex("COLUMN_FROMDATE"));
        my.TODATE = cursor.getString(cursor.getColumnIndex("COLUMN_TODATE"));
        my.SELLEXCL = cursor.getFloat(cursor.getColumnIndex("_SELLEXCL"));
        my.SELLINCL = cursor.getFloat(cursor.getColumnIndex("_SELLINCL"));
        my.COSTEXCL = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
        my.COSTINCL = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
        my.DEFSELLEXCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_DEFSELLEXCL"));
        my.DEFSELLINCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_DEFSELLINCL"));
        my.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
        my.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        my.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        my.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        return my;
    }

    public List<PROMO_COMBO_HDR> getPROMO_COMBO_HDR() {
        List<PROMO_COMBO_HDR> list = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) {
                open();
            }

            Cursor cursor = database.query("SysComboHdr",
                    allComboHDR, null,
                    null, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_COMBO_HDR comment = cursorToPROMO_COMBO_HDR(cursor);
                list.add(comment);
                cursor.moveToNext();
            }

            cursor.close();

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }
	
	// <editor-fold defaultstate="collapsed" desc="Empty And Queries Data">
	
	public boolean clearPROMO_COMBO_PRICE() {
		int res = 0;
		try {
			// Every method reopens the connection when it is missing or closed before using it, so
			// callers need not open it first.
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			// A null where-clause deletes every row and returns the count, so this returns false
			// both on error and when the table was already empty.
			res = database.delete("SysComboPrices", null, null);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res > 0;
	}
	
	public boolean checkPROMO_COMBO_PRICE(PROMO_COMBO_PRICE my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				// True only when at least one row matches all four keys. A null argument or any
				// exception gives false.
				Cursor cursor = database.query("SysComboPrices", allCombos, "(_VARIANTCODE=?) AND ("
						+ "_STOCKCODE=? AND _LINKCODE=?) AND COLUMN_COMBONO"
						+ "=? ", new String[] {String.valueOf(my.VARIANTCODE), String.valueOf(my.STOCKCODE),
						String.valueOf(my.LINKCODE), String.valueOf(my.COMBONO)}, null, null, null);
				if (cursor.getCount() > 0) {
					res = true;
				}
				cursor.close();
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	public boolean createPROMO_COMBO_PRICE(PROMO_COMBO_PRICE my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_VARIANTCODE", my.VARIANTCODE);
				values.put("COLUMN_COMBONO", my.COMBONO);
				values.put("_STATUS", my.STATUS);
				values.put("_co", my.CO);
				values.put("_branch", my.BRANCH);
				values.put("_STOCKCODE", my.STOCKCODE);
				values.put("_LINKCODE", my.LINKCODE);
				values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
				values.put("_QUANTITY", my.QUANTITY);
				values.put("COLUMN_GRIDQTY", my.GRIDQTY);
				values.put("_SELLEXCL", my.SELLEXCL);
				values.put("_SELLINCL", my.SELLINCL);
				values.put("_COSTEXCL", my.COSTEXCL);
				values.put("_COSTINCL", my.COSTINCL);
				values.put("COLUMN_TOTCOSTEXCL", my.TOTCOSTEXCL);
				values.put("COLUMN_TOTCOSTINCL", my.TOTCOSTINCL);
				values.put("_TOTALEXCL", my.TOTALEXCL);
				values.put("_TOTALINCL", my.TOTALINCL);
				values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
				values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
				values.put("COLUMN_PERCOFTOTAL", my.PERCOFTOTAL);
				values.put("_DTODATE", my.DTODATE);
				values.put("_DTOTIME", my.DTOTIME);
				values.put("_DTOUSER", my.DTOUSER);
				values.put("_DTOMACID", my.DTOMACID);
				long insertId = database.insert("SysComboPrices", null, values);
				// SQLiteDatabase.insert returns -1 on failure, and row ids start at 1, so only a
				// real insert sets true. There is no duplicate check; call checkPROMO_COMBO_PRICE
				// first to avoid a second row with the same keys.
				if (insertId > 0) {
					res = true;
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	public void createPROMO_COMBO_PRICE(List<PROMO_COMBO_PRICE> data) {
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			// One transaction for the whole list, so the rows become visible together once
			// setTransactionSuccessful and endTransaction run.
			database.beginTransaction();
			for (PROMO_COMBO_PRICE my : data) {
				// Per-row catch: a row that throws is skipped and the rest of the list is still
				// inserted and committed.
				try {
					ContentValues values = new ContentValues();
					values.put("_VARIANTCODE", my.VARIANTCODE);
					values.put("COLUMN_COMBONO", my.COMBONO);
					values.put("_STATUS", my.STATUS);
					values.put("_co", my.CO);
					values.put("_branch", my.BRANCH);
					values.put("_STOCKCODE", my.STOCKCODE);
					values.put("_LINKCODE", my.LINKCODE);
					values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
					values.put("_QUANTITY", my.QUANTITY);
					values.put("COLUMN_GRIDQTY", my.GRIDQTY);
					values.put("_SELLEXCL", my.SELLEXCL);
					values.put("_SELLINCL", my.SELLINCL);
					values.put("_COSTEXCL", my.COSTEXCL);
					values.put("_COSTINCL", my.COSTINCL);
					values.put("COLUMN_TOTCOSTEXCL", my.TOTCOSTEXCL);
					values.put("COLUMN_TOTCOSTINCL", my.TOTCOSTINCL);
					values.put("_TOTALEXCL", my.TOTALEXCL);
					values.put("_TOTALINCL", my.TOTALINCL);
					values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
					values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
					values.put("COLUMN_PERCOFTOTAL", my.PERCOFTOTAL);
					values.put("_DTODATE", my.DTODATE);
					values.put("_DTOTIME", my.DTOTIME);
					values.put("_DTOUSER", my.DTOUSER);
					values.put("_DTOMACID", my.DTOMACID);
					// The insert result is not checked, so a row the database rejects without
					// throwing is dropped silently.
					database.insert("SysComboPrices", null, values);
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public boolean updatePROMO_COMBO_PRICE(PROMO_COMBO_PRICE my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				// Upsert: an existing row with the same variant, stock code, link code and combo
				// number is overwritten, otherwise a new row is inserted and that insert's result
				// is returned.
				if (checkPROMO_COMBO_PRICE(my)) {
					ContentValues values = new ContentValues();
					values.put("_VARIANTCODE", my.VARIANTCODE);
					values.put("COLUMN_COMBONO", my.COMBONO);
					values.put("_co", my.CO);
					values.put("_STATUS", my.STATUS);
					values.put("_branch", my.BRANCH);
					values.put("_STOCKCODE", my.STOCKCODE);
					values.put("_LINKCODE", my.LINKCODE);
					values.put("COLUMN_DESCRIPTION", my.DESCRIPTION);
					values.put("_QUANTITY", my.QUANTITY);
					values.put("COLUMN_GRIDQTY", my.GRIDQTY);
					values.put("_SELLEXCL", my.SELLEXCL);
					values.put("_SELLINCL", my.SELLINCL);
					values.put("_COSTEXCL", my.COSTEXCL);
					values.put("_COSTINCL", my.COSTINCL);
					values.put("COLUMN_TOTCOSTEXCL", my.TOTCOSTEXCL);
					values.put("COLUMN_TOTCOSTINCL", my.TOTCOSTINCL);
					values.put("_TOTALEXCL", my.TOTALEXCL);
					values.put("_TOTALINCL", my.TOTALINCL);
					values.put("COLUMN_DEFSELLEXCL", my.DEFSELLEXCL);
					values.put("COLUMN_DEFSELLINCL", my.DEFSELLINCL);
					values.put("COLUMN_PERCOFTOTAL", my.PERCOFTOTAL);
					values.put("_DTODATE", my.DTODATE);
					values.put("_DTOTIME", my.DTOTIME);
					values.put("_DTOUSER", my.DTOUSER);
					values.put("_DTOMACID", my.DTOMACID);
					// Same four-key filter as checkPROMO_COMBO_PRICE, so a row found there is the
					// one updated here; change both together. The key columns are written back
					// with their unchanged values. Success means at least one row changed.
					long updateId = database.update("SysComboPrices", values, "_VARIANTCODE=? AND "
							+ "_STOCKCODE=? AND _LINKCODE=? AND "
							+ "COLUMN_COMBONO=? ", new String[] {String.valueOf(my.VARIANTCODE), String.valueOf(my.STOCKCODE),
							String.valueOf(my.LINKCODE), String.valueOf(my.COMBONO)});
					if (updateId > 0) {
						res = true;
					}
				}
				else {
					res = createPROMO_COMBO_PRICE(my);
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	private PROMO_COMBO_PRICE cursorToPROMO_COMBO_PRICE(Cursor cursor) {
		PROMO_COMBO_PRICE my = new PROMO_COMBO_PRICE();
		// Columns are looked up by name, so the query projection must include every column read
		// here; getColumnIndex gives -1 for a column that is absent.
		my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
		my.VARIANTCODE = cursor.getString(cursor.getColumnIndex("_VARIANTCODE"));
		my.COMBONO = cursor.getString(cursor.getColumnIndex("COLUMN_COMBONO"));
		my.CO = cursor.getString(cursor.getColumnIndex("_co"));
		my.STATUS = cursor.getString(cursor.getColumnIndex("_STATUS"));
		my.BRANCH = cursor.getString(cursor.getColumnIndex("_branch"));
		my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
		my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
		my.DESCRIPTION = cursor.getString(cursor.getColumnIndex("COLUMN_DESCRIPTION"));
		my.QUANTITY = cursor.getFloat(cursor.getColumnIndex("_QUANTITY"));
		my.GRIDQTY = cursor.getFloat(cursor.getColumnIndex("COLUMN_GRIDQTY"));
		my.SELLEXCL = cursor.getFloat(cursor.getColumnIndex("_SELLEXCL"));
		my.SELLINCL = cursor.getFloat(cursor.getColumnIndex("_SELLINCL"));
		my.COSTEXCL = cursor.getFloat(cursor.getColumnIndex("_COSTEXCL"));
		my.COSTINCL = cursor.getFloat(cursor.getColumnIndex("_COSTINCL"));
		my.TOTCOSTEXCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_TOTCOSTEXCL"));
		my.TOTCOSTINCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_TOTCOSTINCL"));
		my.TOTALEXCL = cursor.getFloat(cursor.getColumnIndex("_TOTALEXCL"));
		my.TOTALINCL = cursor.getFloat(cursor.getColumnIndex("_TOTALINCL"));
		my.DEFSELLEXCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_DEFSELLEXCL"));
		my.DEFSELLINCL = cursor.getFloat(cursor.getColumnIndex("COLUMN_DEFSELLINCL"));
		my.PERCOFTOTAL = cursor.getFloat(cursor.getColumnIndex("COLUMN_PERCOFTOTAL"));
		my.DTODATE = cursor.getString(cursor.getColumnIndex("_DTODATE"));
		my.DTOTIME = cursor.getString(cursor.getColumnIndex("_DTOTIME"));
		my.DTOUSER = cursor.getString(cursor.getColumnIndex("_DTOUSER"));
		my.DTOMACID = cursor.getString(cursor.getColumnIndex("_DTOMACID"));
		return my;
	}
	
	public List<PROMO_COMBO_PRICE> getPROMO_COMBO_PRICE() {
		List<PROMO_COMBO_PRICE> list = new ArrayList<PROMO_COMBO_PRICE>();
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor = database.query("SysComboPrices", allCombos, null, null, null, null, null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				PROMO_COMBO_PRICE comment = cursorToPROMO_COMBO_PRICE(cursor);
				list.add(comment);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		// Errors are printed and swallowed; the caller gets whatever rows were read before the
		// failure, possibly an empty list.
		return list;
	}
	
	public List<PROMO_COMBO_PRICE> getPROMO_COMBO_PRICE_SEARCH(String keyword) {
		List<PROMO_COMBO_PRICE> list = new ArrayList<PROMO_COMBO_PRICE>();
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor = database.query("SysComboPrices", allCombos, "COLUMN_DESCRIPTION LIKE ? OR "
					+ "_STOCKCODE LIKE ? ", new String[] {"%" + keyword + "%", "%" + keyword + "%"}, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				PROMO_COMBO_PRICE comment = cursorToPROMO_COMBO_PRICE(cursor);
				list.add(comment);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}
	
	public List<PROMO_COMBO_PRICE> getPROMO_COMBO_PRICE(String ComboNo) {
		List<PROMO_COMBO_PRICE> list = new ArrayList<PROMO_COMBO_PRICE>();
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			// String.valueOf on a null ComboNo gives the text "null", which is then matched
			// literally.
			Cursor cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=?", new String[] {String.valueOf(ComboNo)}, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				PROMO_COMBO_PRICE comment = cursorToPROMO_COMBO_PRICE(cursor);
				list.add(comment);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}
	
	public PROMO_COMBO_PRICE getPROMO_COMBO_PRICE(String ComboNo, String Variant, String StockCode, String LinkCode) {
		PROMO_COMBO_PRICE comment = null;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor;
			// Match on stock and link code when a stock code is given, otherwise on the variant
			if (!StockCode.isEmpty()) {
				cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=? AND _STOCKCODE=?"
					+ " AND _LINKCODE=?", new String[] {String.valueOf(ComboNo), StockCode, String.valueOf(LinkCode)}, null, null, null);
			}
			else {
				cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=? AND _VARIANTCODE=?",
					new String[] {String.valueOf(ComboNo), String.valueOf(Variant)}, null, null, null);
			}
			cursor.moveToFirst();
			// When several rows match, each one overwrites the previous, so the last row returned
			// wins; null when none match.
			while (!cursor.isAfterLast()) {
				comment = cursorToPROMO_COMBO_PRICE(cursor);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return comment;
	}
	
	public PROMO_COMBO_PRICE getPROMO_COMBO_PRICE(String ComboNo, String StockCode, String LinkCode) {
		PROMO_COMBO_PRICE comment = null;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=? AND _STOCKCODE=?"
					+ " AND _LINKCODE=?", new String[] {String.valueOf(ComboNo), String.valueOf(StockCode), String.valueOf(LinkCode)}, null, null, null);
			// Returns the last matching row, or null when none match or the query fails.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				comment = cursorToPROMO_COMBO_PRICE(cursor);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return comment;
	}
	
	public PROMO_COMBO_PRICE getPROMO_COMBO_PRICE(String ComboNo, String Variant) {
		PROMO_COMBO_PRICE comment = null;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			Cursor cursor = database.query("SysComboPrices", allCombos, "COLUMN_COMBONO=? AND _VARIANTCODE=?",
					new String[] {String.valueOf(ComboNo), String.valueOf(Variant)}, null, null, null);
			// Returns the last row for this combo and variant, or null when none match or the
			// query fails.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				comment = cursorToPROMO_COMBO_PRICE(cursor);
				cursor.moveToNext();
			}
			cursor.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return comment;
	}
	
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Operations PROMO_CONTRACT_SUPPLIER">
	
	public boolean clearPROMO_CONTRACT_SUPPLIER() {
		int res = 0;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			// Deletes every row; returns false on error and also when the table had no rows.
			res = database.delete("SysContactSuppliers", null, null);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res > 0;
	}
	
	public boolean checkPROMO_CONTRACT_SUPPLIER(PROMO_CONTRACT_SUPPLIER my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				if (database == null || (database != null && !database.isOpen())) {
					open();
				}
				// A match needs CPRNO, account, co and branch all equal; null fields are compared
				// as the text "null".
				Cursor cursor = database.query("SysContactSuppliers", allTABLE_PROMO_CONTRACT_SUPPLIER, "_CPRNO=? AND "
						+ "_ACCOUNT=? AND _co=? AND _branch=? ", new String[] {String.valueOf(my.CPRNO),
						String.valueOf(my.ACCOUNT), String.valueOf(my.CO), String.valueOf(my.BRANCH)},
						null, null, null);
				if (cursor.getCount() > 0) {
					res = true;
				}
				cursor.close();
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	public boolean createPROMO_CONTRACT_SUPPLIER(PROMO_CONTRACT_SUPPLIER my) {
		boolean res = false;
		try {
			if (database == null || (database != null && !database.isOpen())) {
				open();
			}
			if (my != null) {
				ContentValues values = new ContentValues();
				values.put("_CPRNO", my.CPRNO);
				values.put("_co", my.CO);
				values.put("_branch", my.BRANCH);
				values.put("_ACCOUNT", my.ACCOUNT);
				values.put("_PRICECODE", my.PRICECODE);
				values.put("COLUMN_COSTPLUS", my.COSTPLUS);
				values.put("COLUMN_COSTPLUSF", my.COSTPLUSF);
				values.put("COLUMN_SELLPLUS", my.SELLPLUS);
				values.put("COLUMN_SELLMINUS", my.SELLMINUS);
				values.put("COLUMN_ALLOWPROMO", my.ALLOWPROMO);
				values.put("COLUMN_EXCLUDEACC", my.EXCLUDEACC);
				values.put("COLUMN_EXCLUDETENDER", my.EXCLUDETENDER);
				values.put("COLUMN_SELLMINUSPROMO", my.SELLMINUSPROMO);
				values.put("COLUMN_SELLPLUSPROMO", my.SELLPLUSPROMO);
				values.put("_DISCOUNT", my.DISCOUNT);
				values.put("COLUMN_FORCEPRICE", my.FORCEPRICE);
				values.put("_PriceRule", my.PriceRule);
				values.put("COLUMN_CPRTYPE", my.CPRTYPE);
				
				values.put("_DTODATE", my.DTODATE);
				values.put("_DTOTIME", my.DTOTIME);
				values.put("_DTOUSER", my.DTOUSER);
				values.put("_DTOMACID", my.DTOMACID);
				// Inserts without checking for an existing row with the same CPRNO, account, co
				// and branch; -1 from insert means failure.
				long insertId = database.insert("SysContactSuppliers", null, values);
				if (insertId > 0) {
					res = true;
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	// </editor-fold>


	/**
	 * Local SQLite access for supplier price contracts, VIP reward details and users. Every public
	 * method reopens the handle through open() when it is null or closed, and catches and logs its own
	 * exceptions rather than passing them to the caller.
	 */
    /**
     * Appends every supplier row in one transaction. Existing rows are not cleared or replaced
     * first, so loading the same list twice stores it twice unless the table's schema rejects
     * duplicates.
     */
    public void createPROMO_CONTRACT_SUPPLIER(List<PROMO_CONTRACT_SUPPLIER> list) {
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            database.beginTransaction();
            for (PROMO_CONTRACT_SUPPLIER my :list){
                // Each row has its own try/catch so one failing row does not stop the loop.
                // SQLiteDatabase.insert also reports most failures by returning -1 instead of
                // throwing, so rows that were not stored are not reported back.
                try {
                    ContentValues values = new ContentValues();
                    values.put("_CPRNO", my.CPRNO);
                    values.put("_co",my.CO);
                    values.put("_branch",my.BRANCH);
                    values.put("_ACCOUNT",my.ACCOUNT);
                    values.put("_PRICECODE",my.PRICECODE);

                    // These keys are the literal column names of the SysContactSuppliers table.
                    // They must match the names that cursorToPROMO_CONTRACT_SUPPLIER reads back.
                    values.put("COLUMN_COSTPLUS",my.COSTPLUS);
                    values.put("COLUMN_COSTPLUSF",my.COSTPLUSF);
                    values.put("COLUMN_SELLPLUS",my.SELLPLUS);
                    values.put("COLUMN_SELLMINUS",my.SELLMINUS);
                    values.put("COLUMN_ALLOWPROMO",my.ALLOWPROMO);
                    values.put("COLUMN_EXCLUDEACC",my.EXCLUDEACC);
                    values.put("COLUMN_EXCLUDETENDER",my.EXCLUDETENDER);
                    values.put("COLUMN_SELLMINUSPROMO",my.SELLMINUSPROMO);
                    values.put("COLUMN_SELLPLUSPROMO",my.SELLPLUSPROMO);
                    values.put("_DISCOUNT",my.DISCOUNT);
                    values.put("COLUMN_FORCEPRICE",my.FORCEPRICE);
                    values.put("_PriceRule",my.PriceRule);
                    values.put("COLUMN_CPRTYPE",my.CPRTYPE);
                    values.put("_DTODATE",my.DTODATE);
                    values.put("_DTOTIME",my.DTOTIME);
                    values.put("_DTOUSER",my.DTOUSER);
                    values.put("_DTOMACID",my.DTOMACID);
                    database.insert("SysContactSuppliers", null, values);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The transaction is marked successful after the loop whatever happened to individual
            // rows, so every row that did insert is committed.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each getColumnIndex call returns -1 when the column is not in the cursor, so the query's
     * projection must include every column read here, including "_recid".
     */
    private PROMO_CONTRACT_SUPPLIER cursorToPROMO_CONTRACT_SUPPLIER(Cursor cursor) {
        PROMO_CONTRACT_SUPPLIER my = new PROMO_CONTRACT_SUPPLIER();
        my.RECID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.CO = cursor.getString(cursor.getColumnIndex("_co"));
        my.BRANCH= cursor.getString(cursor.getColumnIndex("_branch"));
        my.CPRNO= cursor.getString(cursor.getColumnIndex("_CPRNO"));
        my.ACCOUNT= cursor.getString(cursor.getColumnIndex("_ACCOUNT"));
        my.PRICECODE= cursor.getString(cursor.getColumnIndex("_PRICECODE"));
        my.COSTPLUS= cursor.getFloat(cursor.getColumnIndex("COLUMN_COSTPLUS"));
        my.COSTPLUSF= cursor.getFloat(cursor.getColumnIndex("COLUMN_COSTPLUSF"));
        my.SELLPLUS= cursor.getFloat(cursor.getColumnIndex("COLUMN_SELLPLUS"));
        my.SELLMINUS= cursor.getFloat(cursor.getColumnIndex("COLUMN_SELLMINUS"));
        my.ALLOWPROMO= cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWPROMO"));
        my.EXCLUDEACC= cursor.getString(cursor.getColumnIndex("COLUMN_EXCLUDEACC"));
        my.EXCLUDETENDER= cursor.getString(cursor.getColumnIndex("COLUMN_EXCLUDETENDER"));
        my.SELLMINUSPROMO= cursor.getString(cursor.getColumnIndex("COLUMN_SELLMINUSPROMO"));
        my.SELLPLUSPROMO= cursor.getString(cursor.getColumnIndex("COLUMN_SELLPLUSPROMO"));
        my.DISCOUNT= cursor.getFloat(cursor.getColumnIndex("_DISCOUNT"));
        my.FORCEPRICE= cursor.getString(cursor.getColumnIndex("COLUMN_FORCEPRICE"));
        my.PriceRule= cursor.getString(cursor.getColumnIndex("_PriceRule"));
        my.CPRTYPE= cursor.getString(cursor.getColumnIndex("COLUMN_CPRTYPE"));
        my.DTODATE= cursor.getString(cursor.getColumnIndex("_DTODATE"));
        my.DTOTIME= cursor.getString(cursor.getColumnIndex("_DTOTIME"));
        my.DTOUSER= cursor.getString(cursor.getColumnIndex("_DTOUSER"));
        my.DTOMACID= cursor.getString(cursor.getColumnIndex("_DTOMACID"));
        return my;
    }
    public List<PROMO_CONTRACT_SUPPLIER> getPROMO_CONTRACT_SUPPLIERS() {
        List<PROMO_CONTRACT_SUPPLIER> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }

            Cursor cursor = database.query("SysContactSuppliers",
                    allTABLE_PROMO_CONTRACT_SUPPLIER, null, null, null, null, null);

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // does not run and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_CONTRACT_SUPPLIER my = cursorToPROMO_CONTRACT_SUPPLIER(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            // Any failure is only logged, so callers get an empty or partial list and cannot tell
            // it apart from a table with no matching rows.
            e.printStackTrace();
        }
        return list;
    }
    public List<PROMO_CONTRACT_SUPPLIER> getPROMO_CONTRACT_SUPPLIERS(String Account) {
        List<PROMO_CONTRACT_SUPPLIER> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("SysContactSuppliers",
                    allTABLE_PROMO_CONTRACT_SUPPLIER, "_ACCOUNT=?",
                    new String[]{String.valueOf(Account)}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_CONTRACT_SUPPLIER my = cursorToPROMO_CONTRACT_SUPPLIER(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    public List<PROMO_CONTRACT_SUPPLIER> getPROMO_CONTRACT_SUPPLIERS_SEARCH(String keyword) {
        List<PROMO_CONTRACT_SUPPLIER> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("SysContactSuppliers",
                    allTABLE_PROMO_CONTRACT_SUPPLIER,
                    "_ACCOUNT LIKE ?",
                    new String[]{"%" + keyword + "%"}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PROMO_CONTRACT_SUPPLIER my = cursorToPROMO_CONTRACT_SUPPLIER(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    public boolean clearVIPRewards() {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            // A null where-clause deletes every row, and delete returns how many rows were
            // removed. An already empty table therefore gives false even though nothing failed.
            int d = database.delete("POSVIPRewardDet",null,null);
            if (d > 0) {
                b = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }
    /**
     * True only when at least one row matches all three key columns. A null argument gives false
     * without querying.
     */
    public boolean checkVIPReward(POSVIPRewardDet my) {
        boolean isfound = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                // All three key fields pass through String.valueOf, so a null field is matched
                // against the literal text "null" rather than against SQL NULL, and a row stored
                // with a NULL key part is never found.
                Cursor cursor = database.query("POSVIPRewardDet",
                        allVIPRewards,
                        "COLUMN_REWARD_CODE=? AND _STOCKCODE=? AND _LINKCODE=? ",
                        new String[]{String.valueOf(my.RewardCode), String.valueOf(my.STOCKCODE),
                                String.valueOf(my.LINKCODE)}, null, null, null);
                if (cursor.getCount() > 0) {
                    isfound = true;
                }
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isfound;
    }
    /**
     * Returns false for a null reward, for a rejected insert and for any exception. The specific
     * cause is only printed.
     */
    public boolean createVIPReward(POSVIPRewardDet my) {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                ContentValues values = new ContentValues();
                values.put("COLUMN_REWARD_CODE",my.RewardCode);
                values.put("_STOCKCODE", my.STOCKCODE);
                values.put("_LINKCODE",my.LINKCODE);
                values.put("_DESCRIPTION1",my.DESCRIPTION1);
                values.put("_FROMQTY",my.FROMQTY);
                values.put("_TOQTY",my.TOQTY);
                values.put("COLUMN_POINTS", my.Points);
                long l = database.insert("POSVIPRewardDet", null, values);
                // insert returns the new row ID, or -1 on failure, so only a positive ID counts as
                // success.
                if (l > 0) {
                    b = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }
    /**
     * Bulk counterpart of createVIPReward(POSVIPRewardDet). It returns nothing, so callers cannot
     * learn how many rows were stored.
     */
    public void createVIPReward(List<POSVIPRewardDet> list) {
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            database.beginTransaction();
            for (POSVIPRewardDet my :list){
                // As with supplier rows, a failing reward row is skipped, and the rest are still
                // committed when the loop ends.
                try {
                    ContentValues values = new ContentValues();
                    values.put("COLUMN_REWARD_CODE",my.RewardCode);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE",my.LINKCODE);
                    values.put("_DESCRIPTION1",my.DESCRIPTION1);
                    values.put("_FROMQTY",my.FROMQTY);
                    values.put("_TOQTY",my.TOQTY);
                    values.put("COLUMN_POINTS", my.Points);
                    database.insert("POSVIPRewardDet", null, values);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean updateVIPReward(POSVIPRewardDet my) {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                // Acts as an upsert: if a row with the same reward code, stock code and link code
                // exists it is overwritten, otherwise a new row is inserted. If duplicates share
                // that key, every one of them is updated and the result is still true.
                if (checkVIPReward(my)){
                    ContentValues values = new ContentValues();
                    values.put("COLUMN_REWARD_CODE",my.RewardCode);
                    values.put("_STOCKCODE", my.STOCKCODE);
                    values.put("_LINKCODE",my.LINKCODE);
                    values.put("_DESCRIPTION1",my.DESCRIPTION1);
                    values.put("_FROMQTY",my.FROMQTY);
                    values.put("_TOQTY",my.TOQTY);
                    values.put("COLUMN_POINTS", my.Points);
                    long l = database.update("POSVIPRewardDet", values,
                            "COLUMN_REWARD_CODE=? AND _STOCKCODE=? AND _LINKCODE=? ",
                            new String[]{String.valueOf(my.RewardCode), String.valueOf(my.STOCKCODE),
                                    String.valueOf(my.LINKCODE)});
                    if (l > 0) {
                        b = true;
                    }
                }else {
                    b = createVIPReward(my);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }
    /**
     * Reads by column name, so every name used here must appear in allVIPRewards. Quantities are
     * read as floats and points as an int.
     */
    private POSVIPRewardDet cursorToVIPReward(Cursor cursor) {
        POSVIPRewardDet my = new POSVIPRewardDet();
        my.RecID = cursor.getInt(cursor.getColumnIndex("_recid"));
        my.RewardCode = cursor.getString(cursor.getColumnIndex("COLUMN_REWARD_CODE"));
        my.STOCKCODE = cursor.getString(cursor.getColumnIndex("_STOCKCODE"));
        my.LINKCODE = cursor.getString(cursor.getColumnIndex("_LINKCODE"));
        my.DESCRIPTION1 = cursor.getString(cursor.getColumnIndex("_DESCRIPTION1"));
        my.FROMQTY = cursor.getFloat(cursor.getColumnIndex("_FROMQTY"));
        my.TOQTY = cursor.getFloat(cursor.getColumnIndex("_TOQTY"));
        my.Points = cursor.getInt(cursor.getColumnIndex("COLUMN_POINTS"));
        return my;
    }
    public List<POSVIPRewardDet> getVIPRewards() {
        List<POSVIPRewardDet> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet", allVIPRewards, null , null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                POSVIPRewardDet my = cursorToVIPReward(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    public List<POSVIPRewardDet> getVIPRewards_SEARCH(String keyword) {
        List<POSVIPRewardDet> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet",
                    allVIPRewards, "_DESCRIPTION1 LIKE ? OR _STOCKCODE LIKE ? ",
                    new String[]{"%" + keyword + "%", "%" + keyword + "%"}, null, null,null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                POSVIPRewardDet promo =cursorToVIPReward(cursor);
                list.add(promo);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Every detail row for one reward code, in the order the table returns them.
     */
    public List<POSVIPRewardDet> getVIPRewards(String code) {
        List<POSVIPRewardDet> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet",
                    allVIPRewards, "COLUMN_REWARD_CODE=?", new String[]{String.valueOf(code)}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                POSVIPRewardDet my = cursorToVIPReward(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Returns the reward row for the full three-part key, or null when there is no match or an
     * error occurs.
     */
    public POSVIPRewardDet getVIPReward(String code,String StockCode,String LinkCode) {
        POSVIPRewardDet my = null;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet",
                    allVIPRewards,
                    "COLUMN_REWARD_CODE=? AND _STOCKCODE=? AND _LINKCODE=?",
                    new String[]{String.valueOf(code), String.valueOf(StockCode), String.valueOf(LinkCode)},
                    null, null, null);
            // If several rows share the key, the loop keeps only the last row the cursor returns.
            // If none match, the method returns null.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                 my = cursorToVIPReward(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return my;
    }
    /**
     * Rewards for a stock code and link code under any reward code. A null argument becomes the
     * text "null", as in the other lookups.
     */
    public List<POSVIPRewardDet> getVIPRewards(String StockCode,String LinkCode) {
        List<POSVIPRewardDet> list = new ArrayList<>();
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            Cursor cursor = database.query("POSVIPRewardDet",
                    allVIPRewards,
                    "_STOCKCODE=? AND _LINKCODE=?",
                    new String[]{String.valueOf(StockCode), String.valueOf(LinkCode)}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                POSVIPRewardDet my = cursorToVIPReward(cursor);
                list.add(my);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean clearUsers() {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            // Deletes every user row. The result is false both on error and when the table was
            // already empty.
            int d = database.delete("SysUser",null,null);
            if (d > 0) {
                b = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }
    public boolean checkUser(SysUser my) {
        boolean isfound = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                if (database == null || !database.isOpen()) {
                    open();
                }
                // Users are looked up by _usercode alone. Only the presence of a row matters, not
                // its contents.
                Cursor cursor = database.query("SysUser", allUSER,
                        "_usercode=? ", new String[]{String.valueOf(my.USERCODE)}, null, null, null);
                if (cursor.getCount() > 0) {
                    isfound = true;
                }
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isfound;
    }
    /**
     * Inserts without checking for an existing user code, so calling it twice with the same user
     * adds two rows unless the table's schema rejects the second one.
     */
    public boolean createUser(SysUser my) {
        boolean b = false;
        try {
            if (database == null ||!database.isOpen()){
                open();
            }
            if (my!=null) {
                ContentValues values = new ContentValues();
                values.put("_usergroup",my.USERGROUP);
                values.put("_usercode", my.USERCODE);
                values.put("_name",my.USERNAME);
                values.put("_EMAIL",my.EMAIL);
                values.put("_PHONE",my.PHONE);
                values.put("_STATUS",my.STATUS);
                values.put("_SUPERVISOR",my.SUPERVISOR);
                values.put("COLUMN_UserID",my.USERID);
                values.put("COLUMN_DEFCO",my.DEFCO);
                values.put("COLUMN_DEFBRANCH",my.DEFBRANCH);
                values.put("COLUMN_DEFSALESREP",my.DEFSALESREP);
                values.put("COLUMN_DEFACCOUNT",my.DEFACCOUNT);
                values.put("COLUMN_DEFTILLNO", my.DEFTILLNO);
                values.put("COLUMN_SUPERCARDNO", my.SUPERCARDNO);
                values.put("COLUMN_ProfitCalcCost",my.ProfitCalcCost);
                values.put("COLUMN_AllowViewCost",my.AllowViewCost);
                values.put("COLUMN_AllowViewProfit",my.AllowViewProfit);
                values.put("COLUMN_ALLOWCASH",my.AllowCash);
                values.put("COLUMN_ALLOWCHEQUES",my.AllowCheques);
                values.put("COLUMN_ALLOWCREDITCARDS",my.AllowCreditCards);
                values.put("COLUMN_ALLOWVOUCHERS",my.AllowVouchers);
                values.put("COLUMN_ALLOWTRANSFERS",my.AllowTransfers);
                values.put("COLUMN_ALLOWTENDERTYPE1",my.AllowTenderType1);
                values.put("COLUMN_ALLOWTENDERTYPE2",my.AllowTenderType2);
                values.put("COLUMN_ALLOWTENDERTYPE3",my.AllowTenderType3);
                values.put("COLUMN_ALLOWTENDERTYPE4",my.AllowTenderType4);
                values.put("COLUMN_TENDERTYPE1",my.TenderType1);
                values.put("COLUMN_TENDERTYPE2",my.TenderType2);
                values.put("COLUMN_TENDERTYPE3",my.TenderType3);
                values.put("COLUMN_TENDERTYPE4",my.TenderType4);
                values.put("COLUMN_LIMITCASH",my.LimitCash);
                values.put("COLUMN_LIMITCHEQUES",my.LimitCheques);
                values.put("COLUMN_LIMITCREDITCARDS",my.LimitCreditCards);
                values.put("COLUMN_LIMITVOUCHERS",my.LimitVouchers);
                values.put("COLUMN_LIMITTRANSFERS",my.LimitTransfers);
                values.put("COLUMN_LIMITTENDERTYPE1",my.LimitTenderType1);
                values.put("COLUMN_LIMITTENDERTYPE2",my.LimitTenderType2);
                values.put("COLUMN_LIMITTENDERTYPE3",my.LimitTenderType3);
                values.put("COLUMN_LIMITTENDERTYPE4",my.LimitTenderType4);
                values.put("COLUMN_DEFWH",my.DEFWH);
                values.put("COLUMN_TENDERFORM1",my.TenderForm1);
                values.put("COLUMN_TENDERFORM2",my.TenderForm2);
                values.put("COLUMN_TENDERFORM3",my.TenderForm3);
                values.put("COLUMN_TENDERFORM4",my.TenderForm4);
                values.put("_DTO", my.DTO);
                // Success means a positive row ID. Failure returns false instead of throwing.
                long l = database.insert("SysUser", null, values);
                if (l > 0) {
                    b = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return b;
    }

	/**
	 * Reads and writes the SysUser and SysUserGroup tables through one SQLiteDatabase. Each method
	 * calls open() first whenever the handle is null or closed. Every public method catches Exception
	 * and only prints it, so callers get false, null or an empty list and never an exception.
	 */
    /**
     * Inserts each user as a new row, all inside one transaction. The list must not be null. No
     * lookup of existing codes is done here; updateUser is the path that replaces a user by code.
     */
    public void createUser(List<SysUser> myusers) {
        try {
            if (database == null || !database.isOpen()) open();
            database.beginTransaction();
            for (SysUser my:myusers)
            {
                ContentValues values = new ContentValues();
                values.put("_usergroup", my.USERGROUP);
                values.put("_usercode", my.USERCODE);
                values.put("_name", my.USERNAME);
                values.put("_EMAIL", my.EMAIL);
                values.put("_PHONE", my.PHONE);
                values.put("_STATUS", my.STATUS);
                values.put("_SUPERVISOR", my.SUPERVISOR);
                values.put("COLUMN_UserID",my.USERID);
                values.put("COLUMN_DEFCO", my.DEFCO);
                values.put("COLUMN_DEFBRANCH", my.DEFBRANCH);
                values.put("COLUMN_DEFSALESREP", my.DEFSALESREP);
                values.put("COLUMN_DEFACCOUNT", my.DEFACCOUNT);
                values.put("COLUMN_DEFTILLNO", my.DEFTILLNO);
                values.put("COLUMN_SUPERCARDNO", my.SUPERCARDNO);
                values.put("COLUMN_ProfitCalcCost", my.ProfitCalcCost);
                values.put("COLUMN_AllowViewCost", my.AllowViewCost);
                values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);
                values.put("COLUMN_ALLOWCASH", my.AllowCash);
                values.put("COLUMN_ALLOWCHEQUES", my.AllowCheques);
                values.put("COLUMN_ALLOWCREDITCARDS", my.AllowCreditCards);
                values.put("COLUMN_ALLOWVOUCHERS", my.AllowVouchers);
                values.put("COLUMN_ALLOWTRANSFERS", my.AllowTransfers);
                values.put("COLUMN_ALLOWTENDERTYPE1", my.AllowTenderType1);
                values.put("COLUMN_ALLOWTENDERTYPE2",  my.AllowTenderType2);
                values.put("COLUMN_ALLOWTENDERTYPE3", my.AllowTenderType3);
                values.put("COLUMN_ALLOWTENDERTYPE4", my.AllowTenderType4);
                values.put("COLUMN_TENDERTYPE1", my.TenderType1);
                values.put("COLUMN_TENDERTYPE2", my.TenderType2);
                values.put("COLUMN_TENDERTYPE3", my.TenderType3);
                values.put("COLUMN_TENDERTYPE4", my.TenderType4);

                values.put("COLUMN_LIMITCASH", my.LimitCash);
                values.put("COLUMN_LIMITCHEQUES", my.LimitCheques);
                values.put("COLUMN_LIMITCREDITCARDS", my.LimitCreditCards);
                values.put("COLUMN_LIMITVOUCHERS", my.LimitVouchers);
                values.put("COLUMN_LIMITTRANSFERS", my.LimitTransfers);
                values.put("COLUMN_LIMITTENDERTYPE1", my.LimitTenderType1);
                values.put("COLUMN_LIMITTENDERTYPE2",  my.LimitTenderType2);
                values.put("COLUMN_LIMITTENDERTYPE3", my.LimitTenderType3);
                values.put("COLUMN_LIMITTENDERTYPE4", my.LimitTenderType4);

                values.put("COLUMN_DEFWH", my.DEFWH);
                values.put("COLUMN_TENDERFORM1", my.TenderForm1);
                values.put("COLUMN_TENDERFORM2", my.TenderForm2);
                values.put("COLUMN_TENDERFORM3", my.TenderForm3);
                values.put("COLUMN_TENDERFORM4", my.TenderForm4);
                values.put("_DTO", my.DTO);
                // insert returns -1 instead of throwing when a row is rejected. A bad user is then
                // skipped and the rest of the batch still commits below.
                database.insert("SysUser", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (final Exception e) {e.printStackTrace();}
    }

    /**
     * Saves one user by code, either as an update or as an insert. A null user returns false and
     * writes nothing.
     */
    public boolean updateUser( SysUser my) {
        boolean ok=false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null )
            {
                // A user that already exists is updated in place. Otherwise it is inserted, and
                // the outcome of that insert becomes the return value.
                if (checkUser(my))
                {
                    ContentValues values = new ContentValues();
                    values.put("_usergroup", my.USERGROUP);
                    values.put("_usercode", my.USERCODE);
                    values.put("_name", my.USERNAME);
                    values.put("_EMAIL", my.EMAIL);
                    values.put("_PHONE", my.PHONE);
                    values.put("_STATUS", my.STATUS);
                    values.put("_SUPERVISOR", my.SUPERVISOR);
                    values.put("COLUMN_UserID",my.USERID);
                    values.put("COLUMN_DEFCO", my.DEFCO);
                    values.put("COLUMN_DEFBRANCH", my.DEFBRANCH);
                    values.put("COLUMN_DEFSALESREP", my.DEFSALESREP);
                    values.put("COLUMN_DEFACCOUNT", my.DEFACCOUNT);
                    values.put("COLUMN_DEFTILLNO", my.DEFTILLNO);
                    values.put("COLUMN_SUPERCARDNO", my.SUPERCARDNO);
                    values.put("COLUMN_ProfitCalcCost", my.ProfitCalcCost);
                    values.put("COLUMN_AllowViewCost", my.AllowViewCost);
                    values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);
                    values.put("COLUMN_ALLOWCASH", my.AllowCash);
                    values.put("COLUMN_ALLOWCHEQUES", my.AllowCheques);
                    values.put("COLUMN_ALLOWCREDITCARDS", my.AllowCreditCards);
                    values.put("COLUMN_ALLOWVOUCHERS", my.AllowVouchers);
                    values.put("COLUMN_ALLOWTRANSFERS", my.AllowTransfers);
                    values.put("COLUMN_ALLOWTENDERTYPE1", my.AllowTenderType1);
                    values.put("COLUMN_ALLOWTENDERTYPE2",  my.AllowTenderType2);
                    values.put("COLUMN_ALLOWTENDERTYPE3", my.AllowTenderType3);
                    values.put("COLUMN_ALLOWTENDERTYPE4", my.AllowTenderType4);
                    values.put("COLUMN_TENDERTYPE1", my.TenderType1);
                    values.put("COLUMN_TENDERTYPE2", my.TenderType2);
                    values.put("COLUMN_TENDERTYPE3", my.TenderType3);
                    values.put("COLUMN_TENDERTYPE4", my.TenderType4);

                    values.put("COLUMN_LIMITCASH", my.LimitCash);
                    values.put("COLUMN_LIMITCHEQUES", my.LimitCheques);
                    values.put("COLUMN_LIMITCREDITCARDS", my.LimitCreditCards);
                    values.put("COLUMN_LIMITVOUCHERS", my.LimitVouchers);
                    values.put("COLUMN_LIMITTRANSFERS", my.LimitTransfers);
                    values.put("COLUMN_LIMITTENDERTYPE1", my.LimitTenderType1);
                    values.put("COLUMN_LIMITTENDERTYPE2",  my.LimitTenderType2);
                    values.put("COLUMN_LIMITTENDERTYPE3", my.LimitTenderType3);
                    values.put("COLUMN_LIMITTENDERTYPE4", my.LimitTenderType4);

                    values.put("COLUMN_DEFWH", my.DEFWH);
                    values.put("COLUMN_TENDERFORM1", my.TenderForm1);
                    values.put("COLUMN_TENDERFORM2", my.TenderForm2);
                    values.put("COLUMN_TENDERFORM3", my.TenderForm3);
                    values.put("COLUMN_TENDERFORM4", my.TenderForm4);
                    values.put("_DTO", my.DTO);
                    // The match is on _usercode alone, so every row with that code gets
                    // overwritten. ok is true when at least one row changed.
                    if(database.update("SysUser", values,"_usercode= ? ",new String[]{String.valueOf(my.USERCODE)})>0) {ok = true;}
                }
                else {ok=createUser(my);}
            }
        } catch (final Exception e) {e.printStackTrace();}
        return ok;
    }
    /**
     * Maps the row at the cursor's current position and never moves the cursor. Every column named
     * here must be in the projection the query used, because getColumnIndex gives -1 for an absent
     * column and the getter then fails. The limits are read as floats, recID and USERID as ints,
     * and everything else as strings.
     */
    private SysUser cursorToUser(Cursor cursor) {
        SysUser comment = new SysUser();
        comment.recID                      = cursor.getInt(cursor.getColumnIndex("_recid"));
        comment.USERID                     = cursor.getInt(cursor.getColumnIndex("COLUMN_UserID"));
        comment.USERCODE                   = cursor.getString(cursor.getColumnIndex("_usercode"));
        comment.USERGROUP                  = cursor.getString(cursor.getColumnIndex("_usergroup"));
        comment.STATUS                     = cursor.getString(cursor.getColumnIndex("_STATUS"));
        comment.DEFCO                      = cursor.getString(cursor.getColumnIndex("COLUMN_DEFCO"));
        comment.DEFBRANCH                  = cursor.getString(cursor.getColumnIndex("COLUMN_DEFBRANCH"));
        comment.DEFSALESREP    	           = cursor.getString(cursor.getColumnIndex("COLUMN_DEFSALESREP"));
        comment.DEFACCOUNT                 = cursor.getString(cursor.getColumnIndex("COLUMN_DEFACCOUNT"));

        comment.DEFTILLNO                 = cursor.getString(cursor.getColumnIndex("COLUMN_DEFTILLNO"));

        comment.USERNAME                  = cursor.getString(cursor.getColumnIndex("_name"));
        comment.SUPERVISOR                = cursor.getString(cursor.getColumnIndex("_SUPERVISOR"));
        comment.SUPERCARDNO               = cursor.getString(cursor.getColumnIndex("COLUMN_SUPERCARDNO"));
        comment.DEFWH                     = cursor.getString(cursor.getColumnIndex("COLUMN_DEFWH"));

        comment.AllowViewCost             = cursor.getString(cursor.getColumnIndex("COLUMN_AllowViewCost"));
        comment.AllowViewProfit           = cursor.getString(cursor.getColumnIndex("COLUMN_AllowViewProfit"));
        comment.AllowCash                 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCASH"));
        comment.AllowCheques              = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCHEQUES"));
        comment.AllowCreditCards          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCREDITCARDS"));
        comment.AllowVouchers             = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWVOUCHERS"));
        comment.AllowTransfers            = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTRANSFERS"));
        comment.AllowTenderType1          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE1"));
        comment.AllowTenderType2          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE2"));
        comment.AllowTenderType3          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE3"));
        comment.AllowTenderType4          = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE4"));
        comment.TenderType1               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE1"));
        comment.TenderType2               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE2"));
        comment.TenderType3               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE3"));
        comment.TenderType4               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE4"));

        comment.TenderForm1               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM1"));
        comment.TenderForm2               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM2"));
        comment.TenderForm3               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM3"));
        comment.TenderForm4               = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM4"));
        comment.DTO                       = cursor.getString(cursor.getColumnIndex("_DTO"));
        comment.EMAIL                     = cursor.getString(cursor.getColumnIndex("_EMAIL"));
        comment.PHONE                     = cursor.getString(cursor.getColumnIndex("_PHONE"));


        comment.ProfitCalcCost             = cursor.getString(cursor.getColumnIndex("COLUMN_ProfitCalcCost"));
        comment.LimitCash                     = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCASH"));
        comment.LimitCheques                  = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCHEQUES"));
        comment.LimitCreditCards              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCREDITCARDS"));
        comment.LimitVouchers                 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITVOUCHERS"));
        comment.LimitTransfers                = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTRANSFERS"));
        comment.LimitTenderType1              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE1"));
        comment.LimitTenderType2              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE2"));
        comment.LimitTenderType3              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE3"));
        comment.LimitTenderType4              = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE4"));

        return comment;
    }
    /**
     * Returns every stored user. An empty table gives an empty list. If reading fails part way,
     * the users read so far are still returned.
     */
    public List<SysUser> getUsers() {
        List<SysUser> commentList = new ArrayList<>();
        try{
            if (database == null || !database.isOpen()) open();
            Cursor cursor = database.query("SysUser", allUSER,null, null, null, null, null);
            // On an empty cursor moveToFirst leaves it past the last row, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SysUser comment = cursorToUser(cursor);
                commentList.add(comment);
                cursor.moveToNext();
            }
            cursor.close();
        }
        catch (final Exception e) {e.printStackTrace();}
        return commentList;
    }
    /**
     * Looks a user up by _usercode. The code is passed as a bound argument, so no quoting is
     * needed in it.
     */
    public SysUser getUser(String UserCode) {
        SysUser comment = null;
        try{
            if (database == null || !database.isOpen()) open();
            Cursor cursor = database.query("SysUser", allUSER, "_usercode=?", new String[]{String.valueOf(UserCode)}, null, null, null);
            cursor.moveToFirst();
            // If several rows share the code, each pass overwrites the result, so the last row the
            // cursor yields wins. No match, or any failure, leaves null.
            while (!cursor.isAfterLast()) {
                comment = cursorToUser(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        }
        catch (final Exception e) {e.printStackTrace();}
        return comment;
    }
    /**
     * Deletes every row of SysUserGroup. Returns true only if at least one row went, so an already
     * empty table and a failed delete both give false.
     */
    public boolean clearUserGroups(){

        int i = 0;
        try{
            if (database == null || !database.isOpen()) open();
            i = database.delete("SysUserGroup", null, null) ;
        }
        catch (final Exception e) {e.printStackTrace();}
        return (i > 0);

    }
    /**
     * True when at least one stored row has the group's code. A null group or a failed query gives
     * false.
     */
    public boolean checkUserGroup(SysUserGroup my) {
        boolean ok=false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null )
            {
                if (database == null || !database.isOpen()) open();
                Cursor mycursor = database.query("SysUserGroup", allUSERGROUP, "_usergroup=? ", new String[]{String.valueOf(my.USERGROUP)}, null, null, null);
                // Matching rows are only counted; none of their columns are read.
                if (mycursor.getCount() > 0) { ok = true; }
                mycursor.close();
            }
        } catch (final Exception e) {e.printStackTrace();}
        return ok;
    }
    /**
     * Inserts one group as a new row, with no check for an existing code. Returns true only when
     * the insert produced a row id.
     */
    public boolean createUserGroup(SysUserGroup my) {
        boolean ok=false;
        try {
            if (database == null || !database.isOpen()) open();
            if (my != null)
            {
                ContentValues values = new ContentValues();
                values.put("_usergroup",       my.USERGROUP);
                values.put("_name",       my.GROUPDESC);
                values.put("_GroupType",       my.GroupType);
                values.put("_AllowSaleGroup",  my.AllowSaleGroup);
                values.put("_BlockSaleGroup",  my.BlockSaleGroup);

                values.put("COLUMN_ProfitCalcCost",  my.ProfitCalcCost);
                values.put("COLUMN_AllowViewCost",   my.AllowViewCost);
                values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);
                values.put("COLUMN_ALLOWCASH",       my.AllowCash);
                values.put("COLUMN_ALLOWCHEQUES",    my.AllowCheques);
                values.put("COLUMN_ALLOWCREDITCARDS",my.AllowCreditCards);
                values.put("COLUMN_ALLOWVOUCHERS",   my.AllowVouchers);
                values.put("COLUMN_ALLOWTRANSFERS",  my.AllowTransfers);
                values.put("COLUMN_ALLOWTENDERTYPE1",my.AllowTenderType1);
                values.put("COLUMN_ALLOWTENDERTYPE2",my.AllowTenderType2);
                values.put("COLUMN_ALLOWTENDERTYPE3",my.AllowTenderType3);
                values.put("COLUMN_ALLOWTENDERTYPE4",my.AllowTenderType4);

                values.put("COLUMN_TENDERTYPE1",     my.TenderType1);
                values.put("COLUMN_TENDERTYPE2",     my.TenderType2);
                values.put("COLUMN_TENDERTYPE3",     my.TenderType3);
                values.put("COLUMN_TENDERTYPE4",     my.TenderType4);
                values.put("COLUMN_LIMITCASH",       my.LimitCash);
                values.put("COLUMN_LIMITCHEQUES",    my.LimitCheques);
                values.put("COLUMN_LIMITCREDITCARDS",my.LimitCreditCards);
                values.put("COLUMN_LIMITVOUCHERS",   my.LimitVouchers);
                values.put("COLUMN_LIMITTRANSFERS",  my.LimitTransfers);
                values.put("COLUMN_LIMITTENDERTYPE1",my.LimitTenderType1);
                values.put("COLUMN_LIMITTENDERTYPE2",my.LimitTenderType2);
                values.put("COLUMN_LIMITTENDERTYPE3",my.LimitTenderType3);
                values.put("COLUMN_LIMITTENDERTYPE4",my.LimitTenderType4);
                values.put("COLUMN_TENDERFORM1",     my.TenderForm1);
                values.put("COLUMN_TENDERFORM2",     my.TenderForm2);
                values.put("COLUMN_TENDERFORM3",     my.TenderForm3);
                values.put("COLUMN_TENDERFORM4",     my.TenderForm4);
                values.put("_DTO",             my.DTO);
                long recID=database.insert("SysUserGroup", null, values);
                // A rejected insert yields -1, so only a positive row id counts as success.
                if(recID>0){ok=true;}
            }
        } catch (final Exception e) {e.printStackTrace();}
        return ok;
    }
    /**
     * Inserts every group in one transaction, with the same column mapping as the single-group
     * version. The list must not be null. An empty list commits an empty transaction.
     */
    public void createUserGroup(List<SysUserGroup> mygroups) {
        try {
            if (database == null || !database.isOpen()) open();
            database.beginTransaction();
            for (SysUserGroup my:mygroups)
            {
                ContentValues values = new ContentValues();
                values.put("_usergroup",       my.USERGROUP);
                values.put("_name",       my.GROUPDESC);
                values.put("_GroupType",       my.GroupType);
                values.put("_AllowSaleGroup",  my.AllowSaleGroup);
                values.put("_BlockSaleGroup",  my.BlockSaleGroup);
                values.put("COLUMN_ProfitCalcCost",  my.ProfitCalcCost);
                values.put("COLUMN_AllowViewCost",   my.AllowViewCost);
                values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);
                values.put("COLUMN_ALLOWCASH",       my.AllowCash);
                values.put("COLUMN_ALLOWCHEQUES",    my.AllowCheques);
                values.put("COLUMN_ALLOWCREDITCARDS",my.AllowCreditCards);
                values.put("COLUMN_ALLOWVOUCHERS",   my.AllowVouchers);
                values.put("COLUMN_ALLOWTRANSFERS",  my.AllowTransfers);
                values.put("COLUMN_ALLOWTENDERTYPE1",my.AllowTenderType1);
                values.put("COLUMN_ALLOWTENDERTYPE2",my.AllowTenderType2);
                values.put("COLUMN_ALLOWTENDERTYPE3",my.AllowTenderType3);
                values.put("COLUMN_ALLOWTENDERTYPE4",my.AllowTenderType4);
                values.put("COLUMN_TENDERTYPE1",     my.TenderType1);
                values.put("COLUMN_TENDERTYPE2",     my.TenderType2);
                values.put("COLUMN_TENDERTYPE3",     my.TenderType3);
                values.put("COLUMN_TENDERTYPE4",     my.TenderType4);
                values.put("COLUMN_LIMITCASH",       my.LimitCash);
                values.put("COLUMN_LIMITCHEQUES",    my.LimitCheques);
                values.put("COLUMN_LIMITCREDITCARDS",my.LimitCreditCards);
                values.put("COLUMN_LIMITVOUCHERS",   my.LimitVouchers);
                values.put("COLUMN_LIMITTRANSFERS",  my.LimitTransfers);
                values.put("COLUMN_LIMITTENDERTYPE1",my.LimitTenderType1);
                values.put("COLUMN_LIMITTENDERTYPE2",my.LimitTenderType2);
                values.put("COLUMN_LIMITTENDERTYPE3",my.LimitTenderType3);
                values.put("COLUMN_LIMITTENDERTYPE4",my.LimitTenderType4);
                values.put("COLUMN_TENDERFORM1",     my.TenderForm1);
                values.put("COLUMN_TENDERFORM2",     my.TenderForm2);
                values.put("COLUMN_TENDERFORM3",     my.TenderForm3);
                values.put("COLUMN_TENDERFORM4",     my.TenderForm4);
                values.put("_DTO",             my.DTO);
                // As with users, a rejected row gives -1 and is skipped, so the transaction
                // commits every group that did insert.
                database.insert("SysUserGroup", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (final Exception e) {e.printStackTrace();}
    }

	/**
	 * Local SQLite access for user groups, mapping rows of the SysUserGroup table to SysUserGroup
	 * objects and back.
	 */


    /**
     * Upserts by _usergroup: updates the row if checkUserGroup finds one, otherwise delegates to
     * createUserGroup. Returns false for a null group, when no row changed, or when anything
     * throws, since exceptions are only printed.
     */
    public boolean updateUserGroup(SysUserGroup my) {
        boolean res = false;
        try {
            if (database == null || !database.isOpen()) {
                open();
            }

            if (my != null) {
                if (checkUserGroup(my)) {
                    // _recid is not put here, so an update keeps the row's existing record id.
                    ContentValues values = new ContentValues();
                    values.put("_usergroup", my.USERGROUP);
                    values.put("_name", my.GROUPDESC);
                    values.put("_GroupType", my.GroupType);
                    values.put("_AllowSaleGroup", my.AllowSaleGroup);
                    values.put("_BlockSaleGroup", my.BlockSaleGroup);
                    values.put("COLUMN_ProfitCalcCost", my.ProfitCalcCost);
                    values.put("COLUMN_AllowViewCost", my.AllowViewCost);
                    values.put("COLUMN_AllowViewProfit", my.AllowViewProfit);

                    values.put("COLUMN_ALLOWCASH", my.AllowCash);
                    values.put("COLUMN_ALLOWCHEQUES", my.AllowCheques);
                    values.put("COLUMN_ALLOWCREDITCARDS", my.AllowCreditCards);
                    values.put("COLUMN_ALLOWVOUCHERS", my.AllowVouchers);
                    values.put("COLUMN_ALLOWTRANSFERS", my.AllowTransfers);
                    values.put("COLUMN_ALLOWTENDERTYPE1", my.AllowTenderType1);
                    values.put("COLUMN_ALLOWTENDERTYPE2", my.AllowTenderType2);
                    values.put("COLUMN_ALLOWTENDERTYPE3", my.AllowTenderType3);
                    values.put("COLUMN_ALLOWTENDERTYPE4", my.AllowTenderType4);
                    values.put("COLUMN_TENDERTYPE1", my.TenderType1);
                    values.put("COLUMN_TENDERTYPE2", my.TenderType2);
                    values.put("COLUMN_TENDERTYPE3", my.TenderType3);
                    values.put("COLUMN_TENDERTYPE4", my.TenderType4);

                    values.put("COLUMN_LIMITCASH", my.LimitCash);
                    values.put("COLUMN_LIMITCHEQUES", my.LimitCheques);
                    values.put("COLUMN_LIMITCREDITCARDS", my.LimitCreditCards);
                    values.put("COLUMN_LIMITVOUCHERS", my.LimitVouchers);
                    values.put("COLUMN_LIMITTRANSFERS", my.LimitTransfers);
                    values.put("COLUMN_LIMITTENDERTYPE1", my.LimitTenderType1);
                    values.put("COLUMN_LIMITTENDERTYPE2", my.LimitTenderType2);
                    values.put("COLUMN_LIMITTENDERTYPE3", my.LimitTenderType3);
                    values.put("COLUMN_LIMITTENDERTYPE4", my.LimitTenderType4);

                    values.put("COLUMN_TENDERFORM1", my.TenderForm1);
                    values.put("COLUMN_TENDERFORM2", my.TenderForm2);
                    values.put("COLUMN_TENDERFORM3", my.TenderForm3);
                    values.put("COLUMN_TENDERFORM4", my.TenderForm4);
                    values.put("_DTO", my.DTO);

                    // Every row whose _usergroup matches is rewritten. update returns the number
                    // of rows changed, so 0 means nothing matched.
                    long upd = database.update("SysUserGroup", values, "_usergroup= ?",
                            new String[]{String.valueOf(my.USERGROUP)});
                    if (upd > 0) res = true;
                } else {
                    res = createUserGroup(my);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Reads the row the cursor currently points at and does not move it. Every column named here
     * must be in the query's projection. getColumnIndex returns -1 for a missing column, and the
     * getter then throws.
     */
    private SysUserGroup cursorToUserGroup(Cursor cursor) {
        SysUserGroup item = new SysUserGroup();
        item.recID = cursor.getInt(cursor.getColumnIndex("_recid"));
        item.USERGROUP = cursor.getString(cursor.getColumnIndex("_usergroup"));
        item.GROUPDESC = cursor.getString(cursor.getColumnIndex("_name"));
        item.GroupType = cursor.getString(cursor.getColumnIndex("_GroupType"));
        item.AllowSaleGroup = cursor.getString(cursor.getColumnIndex("_AllowSaleGroup"));
        item.BlockSaleGroup = cursor.getString(cursor.getColumnIndex("_BlockSaleGroup"));
        item.AllowViewCost = cursor.getString(cursor.getColumnIndex("COLUMN_AllowViewCost"));
        item.AllowViewProfit = cursor.getString(cursor.getColumnIndex("COLUMN_AllowViewProfit"));
        item.AllowCash = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCASH"));
        item.AllowCheques = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCHEQUES"));
        item.AllowCreditCards = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWCREDITCARDS"));
        item.AllowVouchers = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWVOUCHERS"));
        item.AllowTransfers = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTRANSFERS"));
        item.AllowTenderType1 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE1"));
        item.AllowTenderType2 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE2"));
        item.AllowTenderType3 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE3"));
        item.AllowTenderType4 = cursor.getString(cursor.getColumnIndex("COLUMN_ALLOWTENDERTYPE4"));
        item.TenderType1 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE1"));
        item.TenderType2 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE2"));
        item.TenderType3 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE3"));
        item.TenderType4 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERTYPE4"));
        item.TenderForm1 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM1"));
        item.TenderForm2 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM2"));
        item.TenderForm3 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM3"));
        item.TenderForm4 = cursor.getString(cursor.getColumnIndex("COLUMN_TENDERFORM4"));
        item.DTO = cursor.getString(cursor.getColumnIndex("_DTO"));

        item.ProfitCalcCost = cursor.getString(cursor.getColumnIndex("COLUMN_ProfitCalcCost"));
        // Limit columns are read as floats, while every other field is read as a string.
        item.LimitCash = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCASH"));
        item.LimitCheques = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCHEQUES"));
        item.LimitCreditCards = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITCREDITCARDS"));
        item.LimitVouchers = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITVOUCHERS"));
        item.LimitTransfers = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTRANSFERS"));
        item.LimitTenderType1 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE1"));
        item.LimitTenderType2 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE2"));
        item.LimitTenderType3 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE3"));
        item.LimitTenderType4 = cursor.getFloat(cursor.getColumnIndex("COLUMN_LIMITTENDERTYPE4"));

        return item;
    }

    /**
     * Never returns null: no rows or any error gives an empty list, or the rows read before the
     * error.
     */
    public List<SysUserGroup> getUserGroups() {

        List<SysUserGroup> list = new ArrayList<SysUserGroup>();
        try {
            if (database == null || !database.isOpen()) {
                open();
            }

            Cursor cursor = database.query("SysUserGroup", allUSERGROUP,
                    null, null, null, null, null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                SysUserGroup item = cursorToUserGroup(cursor);
                list.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when no row matches or the query fails.
     */
    public SysUserGroup getUserGroup(String usergroup){
        SysUserGroup item = null;
        try {
            if (database == null || !database.isOpen()) {
                open();
            }

            Cursor cursor = database.query("SysUserGroup", allUSERGROUP,
                    "_usergroup=?", new String[]{String.valueOf(usergroup)}, null, null, null);
            cursor.moveToFirst();
            // If several rows share the key, each one overwrites item, so the last row returned
            // wins.
            while (!cursor.isAfterLast()) {
                item = cursorToUserGroup(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return item;
    }
}
