/*
 * Builds and upgrades the app's local SQLite file genesis_core.db through Android's
 * SQLiteOpenHelper. The constructor only records the file name and schema version 40. The helper
 * opens the file when first asked for it. On a new file it calls onCreate, which runs one
 * create-if-not-exists statement per table. When the file's stored version is below 40 it calls
 * onUpgrade instead. That method drops most tables, adds missing columns to the kept Profiles
 * table, then reruns onCreate so the dropped tables return empty with their current columns. Both
 * callbacks run inside one helper-managed transaction, and the class holds no state beyond its two
 * constants.
 */
package com.solrinix.genesis_core.control;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * All table definitions live as SQL text in onCreate, so a schema change means editing that text
 * and, for files already on devices, raising DATABASE_VERSION so onUpgrade runs. Every table
 * except Settings and BLUEVOUCHER keys its rows on an _recid INTEGER PRIMARY KEY AUTOINCREMENT
 * column. No table declares a foreign key, a UNIQUE or CHECK constraint, or a NOT NULL column.
 * Links between header, detail and payment tables therefore exist only as shared column values,
 * which SQLite never checks.
 */
public class db_core  extends SQLiteOpenHelper {



    // Database Info
    private static final String DATABASE_NAME = "genesis_core.db";
    /**
     * SQLiteOpenHelper compares this number with the user_version stored in the file. A file at 39
     * opened by this code triggers onUpgrade(db, 39, 40), and a file already at 40 triggers
     * neither callback. A new file reads as version 0 and gets onCreate only. Setting this number
     * below a device's stored value makes the helper's default onDowngrade throw, so the file can
     * then no longer be opened through this class.
     */
    private static final int DATABASE_VERSION = 40;

    /**
     * Passing null as the cursor factory makes the platform use its default cursors. Construction
     * does not touch the disk. The file is opened, created or upgraded on the first
     * getWritableDatabase or getReadableDatabase call on this helper, and the callbacks below run
     * at that moment on the thread that made the call.
     */
    public db_core(Context context) {
        // DATABASE_NAME is a bare file name, so the helper resolves it through the context to the
        // app's private databases directory. Two helpers built with the same context therefore
        // point at the same file and the same version number.
        super(context,DATABASE_NAME , null,DATABASE_VERSION);
    }



    /**
     * Runs on a file whose version is 0, and again at the end of onUpgrade. Every statement uses
     * create table if not exists, so on the upgrade path only the tables just dropped are rebuilt.
     * Surviving tables keep their old column set even if their text here has since gained columns.
     * The helper wraps this method in a transaction and stamps the new version only after it
     * returns. An exception from any statement therefore rolls back every table made so far, and
     * the next open starts over. Settings uses _code INTEGER PRIMARY KEY without AUTOINCREMENT, so
     * its key is the rowid and a deleted highest code can be issued again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Table Structures

        db.execSQL("create table if not exists Settings(_code INTEGER PRIMARY KEY ,_value VARCHAR(50)  ,_DTO VARCHAR(50)  );");

// System Setups
        db.execSQL("create table if not exists SysProperties(_recid INTEGER PRIMARY KEY AUTOINCREMENT, _paramNO INTEGER "
                + " ,_co VARCHAR(10)  ,_branch VARCHAR(10)  ,_paramType VARCHAR(10)  ,_usercode VARCHAR(10)  "
                + " ,_usergroup VARCHAR(10)  ,_modcode VARCHAR(10)  ,_paramName VARCHAR(50)  ,_paramValue VARCHAR(20)  "
                + " ,_DTODATE VARCHAR(10) ,_DTOTIME VARCHAR(10) );");
        // Like the tables after it, SysWH declares widths such as VARCHAR(10) that SQLite does not
        // enforce. Any VARCHAR, NVARCHAR or text column gets TEXT affinity and stores strings of
        // any length, so an eleven-character _code is kept whole. Nothing in this class trims or
        // rejects long values, so any limit exists only where rows are written.
        db.execSQL("create table if not exists SysWH(_recid INTEGER  primary key AUTOINCREMENT, _code VARCHAR(10) "
                + " ,_name VARCHAR(50)  );");
        // SysCardDevices has thirteen text columns after _recid. None of them is unique, including
        // _DeviceID, _UniqueID and _SerialNo, so two rows with the same device values can coexist
        // and a lookup by any of them can return several rows. The table is in onUpgrade's drop
        // list, so its rows do not survive a version change.
        db.execSQL("create table if not exists SysCardDevices(_recid INTEGER  primary key AUTOINCREMENT, _co VARCHAR(10) "
                + " ,_branch VARCHAR(10)  ,_DeviceID VARCHAR(50)  ,_BankName VARCHAR(50)  "
                + " ,_DeviceType VARCHAR(50)  ,_ReferenceID VARCHAR(50)  ,_DefaultMACID VARCHAR(50)  "
                + " ,_DefaultTill VARCHAR(50)  ,_HostAddress VARCHAR(50)  ,_UniqueID VARCHAR(50)  "
                + " ,_Issuer VARCHAR(50)  ,_STATUS VARCHAR(50)  ,_SerialNo VARCHAR(50)  );");
        // _displayseq is INT, so ordering by it sorts numerically, putting 2 before 10, unlike the
        // text columns around it. Nothing ties _TENDERTYPE to the COLUMN_TENDERTYPE1 to 4 values
        // in SysUser and SysUserGroup. Any match between them is left to the code that reads both
        // tables.
        db.execSQL("create table if not exists SysTender(_recid INTEGER  primary key AUTOINCREMENT, _co VARCHAR(10) "
                + " ,_displayseq INT  ,_TENDERTYPE VARCHAR(50)  ,_TENDERDESC VARCHAR(50)  "
                + " ,_ALLOWSUBTYPES VARCHAR(50)  ,_GLACNO VARCHAR(50)  ,_SAPGLCODE VARCHAR(50)  "
                + " ,_CodeType VARCHAR(50)  ,_TenderForm VARCHAR(50)  );");
        // FLOAT maps to REAL affinity in SQLite. A rate written as the string '15' is converted
        // and stored as the number 15.0. Values are 8-byte binary doubles, so a fraction such as
        // 0.15 is held approximately. _code is text and not unique, so two rows may share a code
        // and a lookup by it may return both.
        db.execSQL("create table if not exists SysTAX(_recid INTEGER  primary key AUTOINCREMENT, _code VARCHAR(10) "
                + " ,_Desc VARCHAR(50)  ,_Rate FLOAT  );");
        // Nothing keeps _accessNO unique within a _co, _branch and _modcode, so an insert for an
        // existing combination adds a second row rather than replacing the first. A read that
        // expects one row may see either. _accessOption is declared 100 wide, but longer text is
        // stored as given.
        db.execSQL("create table if not exists SysAccess(_recid INTEGER PRIMARY KEY AUTOINCREMENT, _accessNO INTEGER "
                + " ,_co VARCHAR(10)  ,_branch VARCHAR(10)  ,_modcode VARCHAR(10)  "
                + " ,_accessOption VARCHAR(100) );"
                + "CREATE INDEX idx_SysAccess ON SysAccess (_modcode,_accessNO,_co,_branch);"
                + "CREATE INDEX idx_SysAccess1 ON SysAccess (_co,_branch,_modcode);"
                + "CREATE INDEX idx_SysAccess2 ON SysAccess (_accessNO);"
        );
        // _SAPREPCODE is INTEGER while _code is text. A value written as 7 is stored as the
        // integer 7 in the first column and as the string '7' in the second. _name is declared
        // VARCHAR(10), narrower than the 50 used for names in most tables, but the width is not
        // enforced, so longer names are stored whole.
        db.execSQL("create table if not exists SysSalesRep(_recid INTEGER  primary key AUTOINCREMENT, _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) ,_code VARCHAR(10) ,_name VARCHAR(10) "
                + " ,_SAPREPCODE INTEGER ,_EarnComm VARCHAR(10) ,_SALESCATEGORY VARCHAR(10) );");
        // _DRCR, _APPLYTAX, _ALLOWDISCOUNT, _AllowGL and _TxTpType are text with no check on their
        // contents, so any string or NULL is accepted. Readers must handle values they do not
        // expect. SysTxTp is rebuilt empty on every upgrade.
        db.execSQL("create table if not exists SysTxTp(_recid INTEGER PRIMARY KEY AUTOINCREMENT, _modcode VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_Desc VARCHAR(50)  ,_DRCR VARCHAR(10)  "
                + " ,_APPLYTAX VARCHAR(10)  ,_ALLOWDISCOUNT VARCHAR(10)  ,_AllowGL VARCHAR(50)  "
                + " ,_TxTpType VARCHAR(20) );");
        // _number is INT, so an SQL increment such as _number = _number + 1 stays an integer: 41
        // becomes 42. No constraint makes a _modcode, _TXTP, _co, _branch and _FieldCode
        // combination unique. If two rows share one, an update matching it changes both, and a
        // read may see either. The table is dropped on upgrade, so any counter values it held are
        // lost when the version is raised.
        db.execSQL("create table if not exists SysNumbers(_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _modcode VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_FieldCode VARCHAR(20)  ,_number INT  );");





// Transactions
        db.execSQL("create table if not exists TempPayments("
                + "_recid INTEGER PRIMARY KEY AUTOINCREMENT , _PAYCODE VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_tillno VARCHAR(20)  ,_LINENO INT  ,_docno VARCHAR(20)  "
                + " ,_CHEQNO VARCHAR(50)  ,_CHEQDATE VARCHAR(50)  ,_CHEQACCNO VARCHAR(50)  "
                + " ,_CHEQNAME VARCHAR(50)  ,_CHEQBANK VARCHAR(50)  "
                + " ,_CARDNO VARCHAR(50)  ,_CARDNAME VARCHAR(50)  ,_CARDTYPE VARCHAR(50)  "
                + " ,_CARDEXPDATE VARCHAR(50)  ,_CARDBUDGET INT  "
                + " ,_PHONE VARCHAR(50)  ,_IDNO VARCHAR(50)  "
                + " ,_AMOUNT FLOAT  ,_AUTHCODE VARCHAR(50)  "
                + " ,_BATCHNO VARCHAR(50)  ,_SUPERVISOR VARCHAR(50)  "
                + " ,_STATUS VARCHAR(50) "
                + " ,_VOUCHERNO VARCHAR(50)  ,_VOUCHERBRANCH VARCHAR(50)  ,_VOUCHEREXPDATE VARCHAR(50)  "
                + " ,_VOUCHDATE VARCHAR(50)  ,_VOUCHNAME VARCHAR(50)  "
                + " ,_VOUCHAMOUNT FLOAT  "
                + " ,_VOUCHERTYPE VARCHAR(50)  "
                + " ,_CASHUPNUMBER VARCHAR(50)  "
                + " ,_SOURCEBRANCH VARCHAR(50)  "
                + " ,_CASHUPDATE VARCHAR(50)  "
                + " ,_CASHUPTIME VARCHAR(50)  "
                + " ,_TRANDATE VARCHAR(50)  "
                + " ,_ACCOUNT VARCHAR(50)  "
                + " ,_CCTerminalID VARCHAR(50)  "
                + " ,_CCSessionID VARCHAR(50)  "
                + " ,_CCAcceptorID VARCHAR(50)  "
                + " ,_CCAuthID VARCHAR(50)  "
                + " ,_CCRRN VARCHAR(50)  "
                + " ,_CCTxanID INT  "
                + " ,_CCMerchantID VARCHAR(50)  "
                + " ,_CCMerchantRef VARCHAR(50)  "
                + " ,_CCUUID VARCHAR(50)  "
                + " ,_CCPOSEntry VARCHAR(50)  "
                + " ,_CCPinStatement VARCHAR(50)  "
                + " ,_CCEMVAppLabel VARCHAR(50)  "
                + " ,_CCEMVAID VARCHAR(50)  "
                + " ,_CCEMVTVR VARCHAR(50)  "
                + " ,_CCEMVTSI VARCHAR(50)  "
                + " ,_CCEMVTC VARCHAR(50)  "
                + " );");
        // _LINENO is the only numeric column. _TRANDATE is text, so ordering or range filters on
        // it compare characters, which follows date order only when every writer uses one
        // zero-padded, year-first layout. TempSerials is dropped on upgrade but DOCSerials, with
        // the identical column list, is not. Editing this column list therefore reaches existing
        // installs only for TempSerials.
        db.execSQL("create table if not exists TempSerials("
                + "_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _tillno VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_docno VARCHAR(20) "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_TRANDATE VARCHAR(20) "
                + " ,_STOCKCODE VARCHAR(25) "
                + " ,_LINKCODE VARCHAR(25) "
                + " ,_SerialNo VARCHAR(50)  ,_LinkedSerialNo VARCHAR(50)  ,_LINENO INT  );");
        // Same columns, in the same order, as TempSerials. onUpgrade never drops DOCSerials, so
        // its rows and its original column set survive every version change. A column added to
        // this definition appears only on fresh installs unless onUpgrade gains an ALTER TABLE for
        // it, as it has for Profiles.
        db.execSQL("create table if not exists DOCSerials("
                + "_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _tillno VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_docno VARCHAR(20) "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_TRANDATE VARCHAR(20) "
                + " ,_STOCKCODE VARCHAR(25) "
                + " ,_LINKCODE VARCHAR(25) "
                + " ,_SerialNo VARCHAR(50)  ,_LinkedSerialNo VARCHAR(50)  ,_LINENO INT  );");
        // Same columns in the same order as TempPayments, down to the trailing _CC fields, and
        // both tables are dropped on upgrade. _AMOUNT and _VOUCHAMOUNT are REAL, and _CARDBUDGET
        // and _CCTxanID are INT. _CASHUPNUMBER is text here but INT in DOCHeader, so the value 12
        // is stored as '12' in one and 12 in the other. A direct comparison between the two
        // columns still matches, because SQLite converts the text side to a number first.
        db.execSQL("create table if not exists DOCPayments("
                + "_recid INTEGER PRIMARY KEY AUTOINCREMENT , _PAYCODE VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_tillno VARCHAR(20)  ,_LINENO INT  ,_docno VARCHAR(20)  "
                + " ,_CHEQNO VARCHAR(50)  ,_CHEQDATE VARCHAR(50)  ,_CHEQACCNO VARCHAR(50)  "
                + " ,_CHEQNAME VARCHAR(50)  ,_CHEQBANK VARCHAR(50)  "
                + " ,_CARDNO VARCHAR(50)  ,_CARDNAME VARCHAR(50)  ,_CARDTYPE VARCHAR(50)  "
                + " ,_CARDEXPDATE VARCHAR(50)  ,_CARDBUDGET INT  "
                + " ,_PHONE VARCHAR(50)  ,_IDNO VARCHAR(50)  "
                + " ,_AMOUNT FLOAT  ,_AUTHCODE VARCHAR(50)  "
                + " ,_BATCHNO VARCHAR(50)  ,_SUPERVISOR VARCHAR(50)  "
                + " ,_STATUS VARCHAR(50) "
                + " ,_VOUCHERNO VARCHAR(50)  ,_VOUCHERBRANCH VARCHAR(50)  ,_VOUCHEREXPDATE VARCHAR(50)  "
                + " ,_VOUCHDATE VARCHAR(50)  ,_VOUCHNAME VARCHAR(50)  "
                + " ,_VOUCHAMOUNT FLOAT  "
                + " ,_VOUCHERTYPE VARCHAR(50)  "
                + " ,_CASHUPNUMBER VARCHAR(50)  "
                + " ,_SOURCEBRANCH VARCHAR(50)  "
                + " ,_CASHUPDATE VARCHAR(50)  "
                + " ,_CASHUPTIME VARCHAR(50)  "
                + " ,_TRANDATE VARCHAR(50)  "
                + " ,_ACCOUNT VARCHAR(50)  "
                + " ,_CCTerminalID VARCHAR(50)  "
                + " ,_CCSessionID VARCHAR(50)  "
                + " ,_CCAcceptorID VARCHAR(50)  "
                + " ,_CCAuthID VARCHAR(50)  "
                + " ,_CCRRN VARCHAR(50)  "
                + " ,_CCTxanID INT  "
                + " ,_CCMerchantID VARCHAR(50)  "
                + " ,_CCMerchantRef VARCHAR(50)  "
                + " ,_CCUUID VARCHAR(50)  "
                + " ,_CCPOSEntry VARCHAR(50)  "
                + " ,_CCPinStatement VARCHAR(50)  "
                + " ,_CCEMVAppLabel VARCHAR(50)  "
                + " ,_CCEMVAID VARCHAR(50)  "
                + " ,_CCEMVTVR VARCHAR(50)  "
                + " ,_CCEMVTSI VARCHAR(50)  "
                + " ,_CCEMVTC VARCHAR(50)  "
                + " );");
        // DOCDetails, DOCPayments and DOCSerials repeat this header's _tillno, _TXTP, _co, _branch
        // and _docno columns. Those shared values are the only link, since no key spans the
        // tables. Totals such as _TOTALEXCL, _TOTALVAT and _TOTALINCL are stored values, not
        // computed by SQLite, so they keep what was written even if the lines change later. As
        // REAL doubles, 0.1 + 0.2 reads back as 0.30000000000000004, so exact-equality tests on
        // amount columns can miss by tiny fractions.
        db.execSQL("create table if not exists DOCHeader("
                + "_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _tillno VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_docno VARCHAR(20) "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_TRANDATE VARCHAR(20) "
                + " ,_TRANTIME VARCHAR(25) "
                + " ,_name VARCHAR(25) "
                + " ,_ADDRESS1 VARCHAR(50) "
                + " ,_ADDRESS2 VARCHAR(50) "
                + " ,_ADDRESS3 VARCHAR(50) "
                + " ,_ADDRESS4 VARCHAR(50) "
                + " ,_CONTACT VARCHAR(50) "
                + " ,_TELEPHONE VARCHAR(50) "
                + " ,_FAX VARCHAR(50) "
                + " ,_VATNUMBER VARCHAR(50) "
                + " ,_SALESREP VARCHAR(50) "
                + " ,_REFERENCE VARCHAR(50) "
                + " ,_BASETYPE VARCHAR(50) "
                + " ,_BASEREF VARCHAR(50) "
                + " ,_VATINDICATOR VARCHAR(50) "
                + " ,_DOCDISCOUNT FLOAT "
                + " ,_TOTALVAT FLOAT "
                + " ,_TOTALEXCL FLOAT "
                + " ,_TOTALINCL FLOAT "
                + " ,_TOTALTAXABLE FLOAT "
                + " ,_TOTALEXEMPT FLOAT "
                + " ,_TOTALCOSTEXCL FLOAT "
                + " ,_TOTALCOSTINCL FLOAT  "
                + " ,_PROFIT FLOAT   "
                + " ,_AP INT "
                + " ,_WH VARCHAR(50) "
                + " ,_PAYMENTDATE VARCHAR(50) "
                + " ,_DETAILS VARCHAR(250) "
                + " ,_NOTES VARCHAR(250) "
                + " ,_DELIVERYMETHOD VARCHAR(50) "
                + " ,_DELIVERYDATE VARCHAR(50) "
                + " ,_DISPATCH VARCHAR(50) "
                + " ,_CASH FLOAT "
                + " ,_CHEQUES FLOAT  "
                + " ,_CREDITCARDS  FLOAT  "
                + " ,_VOUCHERS FLOAT  "
                + " ,_TRANSFERS FLOAT "
                + " ,_TENDERAMOUNT1 FLOAT "
                + " ,_TENDERAMOUNT2 FLOAT  "
                + " ,_TENDERAMOUNT3 FLOAT "
                + " ,_TENDERAMOUNT4 FLOAT "
                + " ,_TENDERED FLOAT  "
                + " ,_TENDERCHANGE FLOAT "
                + " ,_ROUNDINGDOWN FLOAT  "
                + " ,_ROUNDINGUP FLOAT  "


                + " ,_DTODATE VARCHAR(50)  "
                + " ,_DTOTIME VARCHAR(50) "
                + " ,_DTOUSER VARCHAR(50) "
                + " ,_DTOMACID VARCHAR(50) "
                + " ,_CASHUPNUMBER INT "
                + " ,_CASHUPDATE VARCHAR(50) "
                + " ,_CASHUPTIME VARCHAR(50) "
                + " ,_UFIELD1 VARCHAR(50) "
                + " ,_UFIELD2 VARCHAR(50) "
                + " ,_UFIELD3 VARCHAR(50) "
                + " ,_UFIELD4 VARCHAR(50) "
                + " ,_UNALLOCATED VARCHAR(50) "
                + " ,_RETURNINVOICE VARCHAR(50) "
                + " ,_DEPOSIT FLOAT  "
                + " ,_PAID FLOAT   "
                + " ,_BALANCE FLOAT   "
                + " ,_REFINV VARCHAR(50) "
                + " ,_ORDERBY VARCHAR(50) "
                + " ,_PURCHASEORDER VARCHAR(50) "
                + " ,_TERMDAYS INT "
                + " ,_STATUS VARCHAR(50) "
                + " ,_PRINTCOUNT INT "
                + " ,_SBO_TIMESTAMP VARCHAR(50) "
                + " ,_DELIVERYADDRESS1 VARCHAR(50) "
                + " ,_DELIVERYADDRESS2 VARCHAR(50) "
                + " ,_DELIVERYADDRESS3 VARCHAR(50) "
                + " ,_DELIVERYADDRESS4 VARCHAR(50) "
                + " ,_EODDATE VARCHAR(50) "
                + " ,_SUPERVISOR VARCHAR(50) "
                + " ,_SAPDOCNO VARCHAR(50) "
                + " ,_SERVERSTATUS VARCHAR(50) "

                + " ,_SERVERDATE VARCHAR(50) "
                + " ,_SERVERTIME VARCHAR(50) "
                + " ,_DCURR  FLOAT  "
                + " ,_D030 FLOAT   "
                + " ,_D060  FLOAT   "
                + " ,_D090  FLOAT   "
                + " ,_D120  FLOAT  "
                + " ,_D150  FLOAT   "
                + " ,_D180  FLOAT  "
                + " ,_DOVER  FLOAT  "
                + " ,_TOTALLINEDISC  FLOAT   "
                + " ,_TOTALREBAMNT  FLOAT   "
                + " ,_WEIGHT  FLOAT  "
                + " ,_CASES  FLOAT  "
                + " ,_PALLETS  FLOAT  "
                + " ,_DIMENSIONS  FLOAT  "
                + " ,_DRCR VARCHAR(50) "
                + " ,_DETAILLINES INT "
                + " ,_TOTALDISCOUNT  FLOAT   "
                + " ,_FINALTOTAL  FLOAT   "
                + " ,_MANPROFIT  FLOAT   "
                + " ,_MANDISCOUNT  FLOAT   "
                + " ,_MANVAT  FLOAT   "
                + " ,_MANTOTAL  FLOAT   "
                + " ,_VERSION VARCHAR(50) "
                + " ,_SCANUSER VARCHAR(50) "

                + " ,_SCANDATE VARCHAR(50) "
                + " ,_SCANTIME VARCHAR(50) "
                + " ,_SourceBranch VARCHAR(50) "
                + " ,_InUse VARCHAR(50) "
                + " ,_CellPhone VARCHAR(50) "
                + " ,_DocDiscVAT  FLOAT  "
                + " ,_DropSafe  FLOAT   "
                + " ,_DispatchBranch VARCHAR(50) "
                + " ,_OnlineAccount VARCHAR(50) "
                + " ,_Wallets FLOAT "
                + " );");
        // _LINENO is INT: INTEGER affinity stores 3 or '3' as the integer 3, so ORDER BY _LINENO
        // puts 10 after 9. Quantities, prices, costs and VAT figures are REAL. _UNITS,
        // _SERIALCOUNT, _NOOFBOX, _BASELINE, _DispatchBox, _LoyaltyPnts, _PickBox and the _Split
        // counts are INT. _DISPATCHQTY, _DISPATCHRETURNS and _DISPATCHBALANCE are three separate
        // stored values, and SQLite does not recompute any one of them from the others.
        db.execSQL("create table if not exists DOCDetails("
                + "_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _tillno VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_docno VARCHAR(20) "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_TRANDATE VARCHAR(20) "
                + " ,_STOCKCODE VARCHAR(25) "
                + " ,_LINKCODE VARCHAR(25) "
                + " ,_LINENO INT "
                + " ,_DESCRIPTION1 VARCHAR(50) "
                + " ,_DESCRIPTION2 VARCHAR(50) "
                + " ,_QUANTITY FLOAT "
                + " ,_PRICE FLOAT  "
                + " ,_PRICEEXCL FLOAT  "
                + " ,_PRICEINCL FLOAT "
                + " ,_DISCOUNTTYPE VARCHAR(50) "
                + " ,_DISCOUNTVALUE FLOAT  "
                + " ,_LINEDISCOUNT  FLOAT  "
                + " ,_LINEVAT FLOAT  "
                + " ,_LINETOTAL FLOAT  "
                + " ,_LINETOTALEXCL FLOAT  "
                + " ,_LINETOTALINCL FLOAT  "
                + " ,_LINKQTY FLOAT  "
                + " ,_VATCODE VARCHAR(50) "
                + " ,_VATRATE FLOAT "
                + " ,_VATINDICATOR VARCHAR(50) "
                + " ,_COSTEXCL FLOAT  "
                + " ,_COSTINCL FLOAT "
                + " ,_TOTALCOSTEXCL FLOAT  "
                + " ,_TOTALCOSTINCL FLOAT  "
                + " ,_PROFIT FLOAT  "
                + " ,_WH VARCHAR(50) "
                + " ,_SALESREP VARCHAR(50) "
                + " ,_DEPT VARCHAR(50) "
                + " ,_SUBDEPT VARCHAR(50) "
                + " ,_UNITS INT "
                + " ,_WEIGHT  FLOAT  "
                + " ,_STOCKTYPE VARCHAR(50) "
                + " ,_AP INT "
                + " ,_TEXT1 VARCHAR(50) "
                + " ,_TEXT2 VARCHAR(50) "
                + " ,_PRICECODE VARCHAR(50) "
                + " ,_PROMOTION VARCHAR(50) "
                + " ,_PROMOTIONTYPE VARCHAR(50) "
                + " ,_PROMOTIONCODE VARCHAR(50) "
                + " ,_AUTHORISECODE VARCHAR(50) "
                + " ,_PACKSIZE VARCHAR(50) "
                + " ,_SERIALTRACK VARCHAR(50) "
                + " ,_SERIALCOUNT INT "
                + " ,_OLDPRICE  FLOAT  "
                + " ,_SQMBOX  FLOAT  "
                + " ,_TILESIZE VARCHAR(50) "
                + " ,_TILEGRADE VARCHAR(50) "
                + " ,_NOOFBOX INT "
                + " ,_CASES FLOAT "
                + " ,_PALETTES FLOAT "
                + " ,_DISPATCHQTY FLOAT "
                + " ,_DISPATCHRETURNS FLOAT  "
                + " ,_DISPATCHBALANCE FLOAT "
                + " ,_STATUS VARCHAR(50) "
                + " ,_BASETYPE VARCHAR(50) "
                + " ,_BASEREF VARCHAR(50) "
                + " ,_BASELINE INT "
                + " ,_REBAMNT  FLOAT  "
                + " ,_FREELINEIND VARCHAR(50) "
                + " ,_CREDITNOTEREASON VARCHAR(50) "
                + " ,_BARCODE VARCHAR(50) "
                + " ,_EODDATE VARCHAR(50) "
                + " ,_SUPERVISOR VARCHAR(50) "
                + " ,_SAPDOCNO VARCHAR(50) "

                + " ,_QTYINVOICE FLOAT   "
                + " ,_QTYRETURNED FLOAT   "
                + " ,_QTYBALANCE  FLOAT  "
                + " ,_BASEDOCAMNT FLOAT   "
                + " ,_BASEDOCBAL  FLOAT  "
                + " ,_BASEPAYAMNT  FLOAT  "
                + " ,_BASEPAYDISC  FLOAT   "
                + " ,_DIMENSIONS  FLOAT   "
                + " ,_DRCR VARCHAR(50) "
                + " ,_TOTALDISCOUNT  FLOAT   "
                + " ,_FINALTOTAL FLOAT "
                + " ,_MANPROFIT FLOAT  "
                + " ,_MANDISCOUNT  FLOAT   "
                + " ,_MANVAT  FLOAT  "
                + " ,_MANTOTAL  FLOAT   "
                + " ,_ONHAND  FLOAT   "
                + " ,_AVGWEEKSALE  FLOAT  "
                + " ,_AVGCOSTEXCL  FLOAT   "
                + " ,_AVGCOSTINCL  FLOAT  "
                + " ,_Supervisor2 VARCHAR(50) "
                + " ,_RebAvgAmnt  FLOAT   "
                + " ,_Variant VARCHAR(50) "
                + " ,_SourceBranch VARCHAR(50) "
                + " ,_BasePrice  FLOAT  "
                + " ,_BasePriceCode VARCHAR(50) "
                + " ,_PriceChange VARCHAR(50) "
                + " ,_SaleGroup VARCHAR(50) "
                + " ,_ManQty  FLOAT   "
                + " ,_ManPrice  FLOAT   "
                + " ,_DispatchBranch VARCHAR(50) "
                + " ,_DispatchBox INT "
                + " ,_LoyaltyPnts INT "
                + " ,_SplitCode INT "
                + " ,_SplitQty INT "
                + " ,_SplitUnits INT "
                + " ,_SplitPriceExcl  FLOAT   "
                + " ,_SplitPriceIncl  FLOAT   "
                + " ,_PickQty  FLOAT   "
                + " ,_PickBox INT "
                + " );");

        // Nothing makes _co unique, so a second row for the same _co can be inserted and a lookup
        // by _co may return both. _BRANCHES is an INT stored here independently of how many
        // SysBranch rows exist for that _co. SQLite does not keep the two in step.
        db.execSQL("create table if not exists SysCompany("
                + "_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _co VARCHAR(10) "
                + " ,_name VARCHAR(50) "
                + " ,_ADDRESS1 VARCHAR(40) "
                + " ,_ADDRESS2 VARCHAR(40) "
                + " ,_ADDRESS3 VARCHAR(40) "
                + " ,_ADDRESS4 VARCHAR(40) "
                + " ,_postADDRESS1 VARCHAR(40) "
                + " ,_postADDRESS2 VARCHAR(40) "
                + " ,_postADDRESS3 VARCHAR(40) "
                + " ,_postADDRESS4 VARCHAR(40) "
                + " ,_PHONE VARCHAR(40) "
                + " ,_FAX VARCHAR(40) "
                + " ,_EMAIL VARCHAR(100) "
                + " ,_REGNO VARCHAR(40) "
                + " ,_VATNO VARCHAR(40) "
                + " ,_SerialNo VARCHAR(50) "
                + " ,_SHORTNAME VARCHAR(50) "
                + " ,_GROUP VARCHAR(50) "
                + " ,_WEBSITE VARCHAR(100) "
                + " ,_BRANCHES INT "
                + " );"
                + "CREATE INDEX idx_SysCompany1 ON SysCompany (_co);"
        );

        // Branch rows carry the _co and _branch pair that many other tables also store. As in
        // SysCompany, neither column is constrained, so a branch row can exist for a _co with no
        // SysCompany row. _ONLINE, _TradingBranch, _BranchCategory and _BranchType are free text.
        // The whole table is dropped and recreated on upgrade.
        db.execSQL("create table if not exists SysBranch("
                + "_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,_name VARCHAR(50) "
                + " ,_ADDRESS1 VARCHAR(40) "
                + " ,_ADDRESS2 VARCHAR(40) "
                + " ,_ADDRESS3 VARCHAR(40) "
                + " ,_ADDRESS4 VARCHAR(40) "
                + " ,_postADDRESS1 VARCHAR(40) "
                + " ,_postADDRESS2 VARCHAR(40) "
                + " ,_postADDRESS3 VARCHAR(40) "
                + " ,_postADDRESS4 VARCHAR(40) "
                + " ,_PHONE VARCHAR(40) "
                + " ,_FAX VARCHAR(40) "
                + " ,_EMAIL VARCHAR(100) "
                + " ,_ONLINE VARCHAR(40) "
                + " ,_TradingBranch VARCHAR(40) "
                + " ,_BranchCategory VARCHAR(40) "
                + " ,_BranchType VARCHAR(50) "
                + " ,_SHORTNAME VARCHAR(50) "
                + " ,_Licence VARCHAR(50) "
                + " ,_WEBSITE VARCHAR(100) "
                + " );"
                + "CREATE INDEX idx_SysBranch1 ON SysBranch (_co);"
                + "CREATE INDEX idx_SysBranch2 ON SysBranch (_co,_branch);"
        );

        // The only table without a rowid-alias key. The composite PRIMARY KEY (_recid,
        // _manufacture) spans two text columns, so inserting ('5','X') twice fails with a
        // constraint error unless the insert uses a conflict clause such as OR REPLACE. _recid is
        // plain text here, so '5' and '05' count as different keys.
        db.execSQL("create table if not exists BLUEVOUCHER("
                + "_recid text "
                + " , _logo text "
                + " ,_name text "
                + " ,_value text "
                + " ,_manufacture text "
                + " ,_categorycode text "
                + " ,_categorydesc text "


                + " ,PRIMARY KEY (_recid, _manufacture)"
                + ");");

        // Each row is stamped with _co, _branch, _docno and _TXTP, the same column names DOCHeader
        // uses, with no constraint linking them. _AMOUNT is text, so a value written as 12.5 is
        // stored as '12.5'. SUM() still adds such values, because it reads numeric-looking text as
        // numbers. ORDER BY _AMOUNT sorts as text, so '100' comes before '20'. _TransRef and _Ref
        // are INT.
        db.execSQL("create table if not exists BLUEVOUCHERPINS("
                + "_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,_docno VARCHAR(50) "
                + " ,_TXTP VARCHAR(50) "
                + " ,_ExternalMerchant VARCHAR(100) "
                + " ,_TransRef INT "
                + " ,_StockID VARCHAR(100) "
                + " ,_REFERENCE VARCHAR(100) "
                + " ,_ProductName VARCHAR(100) "
                + " ,_PIN VARCHAR(100) "
                + " ,_AMOUNT VARCHAR(100) "
                + " ,_SerialNo VARCHAR(100) "
                + " ,_Ref INT "
                + " ,_Date VARCHAR(100) "
                + " ,_BARCODE VARCHAR(100) "
                + " ,_Reprint VARCHAR(100) "
                + " ,_SESSIONID VARCHAR(200) "
                + " ,_manufacture VARCHAR(200) "
                + " ,_TextHeader VARCHAR(250) "
                + " ,_TextBody VARCHAR(250) "
                + " ,_TextHelp VARCHAR(250) "
                + " ,_TextFooter VARCHAR(250) "
                + " );");

        // Column-for-column copy of DOCHeader, with the same names, types and order, but a
        // separate table: nothing written to one appears in the other. A column added to DOCHeader
        // stays absent here until this text is edited too. Until then, selecting that column name
        // from ORDHeader fails with a no such column error. Both tables are dropped together on
        // upgrade.
        db.execSQL("create table if not exists ORDHeader("
                + "_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _tillno VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_docno VARCHAR(20) "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_TRANDATE VARCHAR(20) "
                + " ,_TRANTIME VARCHAR(25) "
                + " ,_name VARCHAR(25) "
                + " ,_ADDRESS1 VARCHAR(50) "
                + " ,_ADDRESS2 VARCHAR(50) "
                + " ,_ADDRESS3 VARCHAR(50) "
                + " ,_ADDRESS4 VARCHAR(50) "
                + " ,_CONTACT VARCHAR(50) "
                + " ,_TELEPHONE VARCHAR(50) "
                + " ,_FAX VARCHAR(50) "
                + " ,_VATNUMBER VARCHAR(50) "
                + " ,_SALESREP VARCHAR(50) "
                + " ,_REFERENCE VARCHAR(50) "
                + " ,_BASETYPE VARCHAR(50) "
                + " ,_BASEREF VARCHAR(50) "
                + " ,_VATINDICATOR VARCHAR(50) "
                + " ,_DOCDISCOUNT FLOAT "
                + " ,_TOTALVAT FLOAT "
                + " ,_TOTALEXCL FLOAT "
                + " ,_TOTALINCL FLOAT "
                + " ,_TOTALTAXABLE FLOAT "
                + " ,_TOTALEXEMPT FLOAT "
                + " ,_TOTALCOSTEXCL FLOAT "
                + " ,_TOTALCOSTINCL FLOAT  "
                + " ,_PROFIT FLOAT   "
                + " ,_AP INT "
                + " ,_WH VARCHAR(50) "
                + " ,_PAYMENTDATE VARCHAR(50) "
                + " ,_DETAILS VARCHAR(250) "
                + " ,_NOTES VARCHAR(250) "
                + " ,_DELIVERYMETHOD VARCHAR(50) "
                + " ,_DELIVERYDATE VARCHAR(50) "
                + " ,_DISPATCH VARCHAR(50) "
                + " ,_CASH FLOAT "
                + " ,_CHEQUES FLOAT  "
                + " ,_CREDITCARDS  FLOAT  "
                + " ,_VOUCHERS FLOAT  "
                + " ,_TRANSFERS FLOAT "
                + " ,_TENDERAMOUNT1 FLOAT "
                + " ,_TENDERAMOUNT2 FLOAT  "
                + " ,_TENDERAMOUNT3 FLOAT "
                + " ,_TENDERAMOUNT4 FLOAT "
                + " ,_TENDERED FLOAT  "
                + " ,_TENDERCHANGE FLOAT "
                + " ,_ROUNDINGDOWN FLOAT  "
                + " ,_ROUNDINGUP FLOAT  "


                + " ,_DTODATE VARCHAR(50)  "
                + " ,_DTOTIME VARCHAR(50) "
                + " ,_DTOUSER VARCHAR(50) "
                + " ,_DTOMACID VARCHAR(50) "
                + " ,_CASHUPNUMBER INT "
                + " ,_CASHUPDATE VARCHAR(50) "
                + " ,_CASHUPTIME VARCHAR(50) "
                + " ,_UFIELD1 VARCHAR(50) "
                + " ,_UFIELD2 VARCHAR(50) "
                + " ,_UFIELD3 VARCHAR(50) "
                + " ,_UFIELD4 VARCHAR(50) "
                + " ,_UNALLOCATED VARCHAR(50) "
                + " ,_RETURNINVOICE VARCHAR(50) "
                + " ,_DEPOSIT FLOAT  "
                + " ,_PAID FLOAT   "
                + " ,_BALANCE FLOAT   "
                + " ,_REFINV VARCHAR(50) "
                + " ,_ORDERBY VARCHAR(50) "
                + " ,_PURCHASEORDER VARCHAR(50) "
                + " ,_TERMDAYS INT "
                + " ,_STATUS VARCHAR(50) "
                + " ,_PRINTCOUNT INT "
                + " ,_SBO_TIMESTAMP VARCHAR(50) "
                + " ,_DELIVERYADDRESS1 VARCHAR(50) "
                + " ,_DELIVERYADDRESS2 VARCHAR(50) "
                + " ,_DELIVERYADDRESS3 VARCHAR(50) "
                + " ,_DELIVERYADDRESS4 VARCHAR(50) "
                + " ,_EODDATE VARCHAR(50) "
                + " ,_SUPERVISOR VARCHAR(50) "
                + " ,_SAPDOCNO VARCHAR(50) "
                + " ,_SERVERSTATUS VARCHAR(50) "

                + " ,_SERVERDATE VARCHAR(50) "
                + " ,_SERVERTIME VARCHAR(50) "
                + " ,_DCURR  FLOAT  "
                + " ,_D030 FLOAT   "
                + " ,_D060  FLOAT   "
                + " ,_D090  FLOAT   "
                + " ,_D120  FLOAT  "
                + " ,_D150  FLOAT   "
                + " ,_D180  FLOAT  "
                + " ,_DOVER  FLOAT  "
                + " ,_TOTALLINEDISC  FLOAT   "
                + " ,_TOTALREBAMNT  FLOAT   "
                + " ,_WEIGHT  FLOAT  "
                + " ,_CASES  FLOAT  "
                + " ,_PALLETS  FLOAT  "
                + " ,_DIMENSIONS  FLOAT  "
                + " ,_DRCR VARCHAR(50) "
                + " ,_DETAILLINES INT "
                + " ,_TOTALDISCOUNT  FLOAT   "
                + " ,_FINALTOTAL  FLOAT   "
                + " ,_MANPROFIT  FLOAT   "
                + " ,_MANDISCOUNT  FLOAT   "
                + " ,_MANVAT  FLOAT   "
                + " ,_MANTOTAL  FLOAT   "
                + " ,_VERSION VARCHAR(50) "
                + " ,_SCANUSER VARCHAR(50) "

                + " ,_SCANDATE VARCHAR(50) "
                + " ,_SCANTIME VARCHAR(50) "
                + " ,_SourceBranch VARCHAR(50) "
                + " ,_InUse VARCHAR(50) "
                + " ,_CellPhone VARCHAR(50) "
                + " ,_DocDiscVAT  FLOAT  "
                + " ,_DropSafe  FLOAT   "
                + " ,_DispatchBranch VARCHAR(50) "
                + " ,_OnlineAccount VARCHAR(50) "
                + " ,_Wallets FLOAT "
                + " );");


        // Same columns in the same order as DOCDetails. Its rows pair with ORDHeader through
        // shared _tillno, _TXTP, _co, _branch and _docno values. No constraint enforces that
        // pairing, so deleting an ORDHeader row leaves its ORDDetails rows in place until they are
        // deleted separately.
        db.execSQL("create table if not exists ORDDetails("
                + "_recid INTEGER  PRIMARY KEY AUTOINCREMENT, _tillno VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_docno VARCHAR(20) "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_TRANDATE VARCHAR(20) "
                + " ,_STOCKCODE VARCHAR(25) "
                + " ,_LINKCODE VARCHAR(25) "
                + " ,_LINENO INT "
                + " ,_DESCRIPTION1 VARCHAR(50) "
                + " ,_DESCRIPTION2 VARCHAR(50) "
                + " ,_QUANTITY FLOAT "
                + " ,_PRICE FLOAT  "
                + " ,_PRICEEXCL FLOAT  "
                + " ,_PRICEINCL FLOAT "
                + " ,_DISCOUNTTYPE VARCHAR(50) "
                + " ,_DISCOUNTVALUE FLOAT  "
                + " ,_LINEDISCOUNT  FLOAT  "
                + " ,_LINEVAT FLOAT  "
                + " ,_LINETOTAL FLOAT  "
                + " ,_LINETOTALEXCL FLOAT  "
                + " ,_LINETOTALINCL FLOAT  "
                + " ,_LINKQTY FLOAT  "
                + " ,_VATCODE VARCHAR(50) "
                + " ,_VATRATE FLOAT "
                + " ,_VATINDICATOR VARCHAR(50) "
                + " ,_COSTEXCL FLOAT  "
                + " ,_COSTINCL FLOAT "
                + " ,_TOTALCOSTEXCL FLOAT  "
                + " ,_TOTALCOSTINCL FLOAT  "
                + " ,_PROFIT FLOAT  "
                + " ,_WH VARCHAR(50) "
                + " ,_SALESREP VARCHAR(50) "
                + " ,_DEPT VARCHAR(50) "
                + " ,_SUBDEPT VARCHAR(50) "
                + " ,_UNITS INT "
                + " ,_WEIGHT  FLOAT  "
                + " ,_STOCKTYPE VARCHAR(50) "
                + " ,_AP INT "
                + " ,_TEXT1 VARCHAR(50) "
                + " ,_TEXT2 VARCHAR(50) "
                + " ,_PRICECODE VARCHAR(50) "
                + " ,_PROMOTION VARCHAR(50) "
                + " ,_PROMOTIONTYPE VARCHAR(50) "
                + " ,_PROMOTIONCODE VARCHAR(50) "
                + " ,_AUTHORISECODE VARCHAR(50) "
                + " ,_PACKSIZE VARCHAR(50) "
                + " ,_SERIALTRACK VARCHAR(50) "
                + " ,_SERIALCOUNT INT "
                + " ,_OLDPRICE  FLOAT  "
                + " ,_SQMBOX  FLOAT  "
                + " ,_TILESIZE VARCHAR(50) "
                + " ,_TILEGRADE VARCHAR(50) "
                + " ,_NOOFBOX INT "
                + " ,_CASES FLOAT "
                + " ,_PALETTES FLOAT "
                + " ,_DISPATCHQTY FLOAT "
                + " ,_DISPATCHRETURNS FLOAT  "
                + " ,_DISPATCHBALANCE FLOAT "
                + " ,_STATUS VARCHAR(50) "
                + " ,_BASETYPE VARCHAR(50) "
                + " ,_BASEREF VARCHAR(50) "
                + " ,_BASELINE INT "
                + " ,_REBAMNT  FLOAT  "
                + " ,_FREELINEIND VARCHAR(50) "
                + " ,_CREDITNOTEREASON VARCHAR(50) "
                + " ,_BARCODE VARCHAR(50) "
                + " ,_EODDATE VARCHAR(50) "
                + " ,_SUPERVISOR VARCHAR(50) "
                + " ,_SAPDOCNO VARCHAR(50) "

                + " ,_QTYINVOICE FLOAT   "
                + " ,_QTYRETURNED FLOAT   "
                + " ,_QTYBALANCE  FLOAT  "
                + " ,_BASEDOCAMNT FLOAT   "
                + " ,_BASEDOCBAL  FLOAT  "
                + " ,_BASEPAYAMNT  FLOAT  "
                + " ,_BASEPAYDISC  FLOAT   "
                + " ,_DIMENSIONS  FLOAT   "
                + " ,_DRCR VARCHAR(50) "
                + " ,_TOTALDISCOUNT  FLOAT   "
                + " ,_FINALTOTAL FLOAT "
                + " ,_MANPROFIT FLOAT  "
                + " ,_MANDISCOUNT  FLOAT   "
                + " ,_MANVAT  FLOAT  "
                + " ,_MANTOTAL  FLOAT   "
                + " ,_ONHAND  FLOAT   "
                + " ,_AVGWEEKSALE  FLOAT  "
                + " ,_AVGCOSTEXCL  FLOAT   "
                + " ,_AVGCOSTINCL  FLOAT  "
                + " ,_Supervisor2 VARCHAR(50) "
                + " ,_RebAvgAmnt  FLOAT   "
                + " ,_Variant VARCHAR(50) "
                + " ,_SourceBranch VARCHAR(50) "
                + " ,_BasePrice  FLOAT  "
                + " ,_BasePriceCode VARCHAR(50) "
                + " ,_PriceChange VARCHAR(50) "
                + " ,_SaleGroup VARCHAR(50) "
                + " ,_ManQty  FLOAT   "
                + " ,_ManPrice  FLOAT   "
                + " ,_DispatchBranch VARCHAR(50) "
                + " ,_DispatchBox INT "
                + " ,_LoyaltyPnts INT "
                + " ,_SplitCode INT "
                + " ,_SplitQty INT "
                + " ,_SplitUnits INT "
                + " ,_SplitPriceExcl  FLOAT   "
                + " ,_SplitPriceIncl  FLOAT   "
                + " ,_PickQty  FLOAT   "
                + " ,_PickBox INT "
                + " );");


        // Shares the _co, _branch and _ORDERNO columns with PurOrdHdr, and _ORDERNO is INT in
        // both, so '42' and 42 are stored alike. Ordered, free, received and balance quantities
        // are separate REAL columns. SQLite does not derive _BALQTY from _QUANTITY and _RECVQTY,
        // so a row with 10 ordered and 4 received keeps whatever balance was written, not 6.
        // _DTOTIME is declared VARCHAR(8), but longer text still fits.
        db.execSQL("create table if not exists PurOrdDet(_recid INTEGER  PRIMARY KEY AUTOINCREMENT,"
                + " _co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_ORDERNO INT "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_SUBACCOUNT VARCHAR(20) "
                + " ,_TRANDATE VARCHAR(20) "
                + " ,_VATINDICATOR VARCHAR(1) "
                + " ,_BARCODE VARCHAR(25) "
                + " ,_STOCKCODE VARCHAR(25) "
                + " ,_LINKCODE VARCHAR(25) "
                + " ,_LINENO INT "
                + " ,_DESCRIPTION1 VARCHAR(50) "
                + " ,_DESCRIPTION2 VARCHAR(50) "
                + " ,_QUANTITY FLOAT "
                + " ,_FREEQTY FLOAT "
                + " ,_RECVQTY FLOAT "
                + " ,_BALQTY FLOAT "
                + " ,_PRICE FLOAT  "
                + " ,_PRICEEXCL FLOAT  "
                + " ,_PRICEINCL FLOAT "
                + " ,_DISCOUNT FLOAT  "
                + " ,_LINEVAT FLOAT  "
                + " ,_LINETOTALEXCL FLOAT  "
                + " ,_LINETOTALINCL FLOAT  "
                + " ,_LINKQTY FLOAT  "
                + " ,_VATCODE VARCHAR(50) "
                + " ,_VATRATE FLOAT "
                + " ,_FREESTOCKIND VARCHAR(1) "
                + " ,_AVGCOSTEXCL FLOAT  "
                + " ,_AVGCOSTINCL FLOAT "
                + " ,_GRVQUANTITY FLOAT  "
                + " ,_GRVCOSTEXCL FLOAT  "
                + " ,_GRVCOSTINCL FLOAT  "
                + " ,_TOTALUNITS FLOAT  "
                + " ,_TOTALCASES FLOAT  "
                + " ,_TOTALPALETTES FLOAT  "
                + " ,_TOTALWEIGHT FLOAT  "
                + " ,_DIMENSIONS FLOAT  "
                + " ,_WH VARCHAR(50) "
                + " ,_SUPPCODE VARCHAR(50) "
                + " ,_DTODATE VARCHAR(10) "
                + " ,_DTOTIME VARCHAR(8) "
                + " ,_DTOUSER VARCHAR(10) "
                + " ,_DTOMACID VARCHAR(20) "
                + " ,_UNITS INT "
                + " ,_WEIGHT  FLOAT  "
                + " ,_SERIALTRACK VARCHAR(50) "
                + " ,_SUGGEXCL  FLOAT  "
                + " ,_SUGGINCL  FLOAT  "
                + " ,_SELLEXCL  FLOAT  "
                + " ,_SELLINCL  FLOAT  "
                + " ,_BALANCEQTY  FLOAT  "
                + " ,_RECFREEQTY  FLOAT  "
                + " ,_BALFREEQTY  FLOAT  "
                + " ,_LinkFreeQty  FLOAT  "
                + " ,_LinkRecvQty  FLOAT  "
                + " ,_LinkBalQty  FLOAT  "
                + " ,_LinkRecvFreeQty  FLOAT  "
                + " ,_LinkBalFreeQty  FLOAT  "
                + " ,_DocClaimExcl  FLOAT  "
                + " ,_DocClaimIncl  FLOAT  "
                + " ,_LineClaimExcl  FLOAT  "
                + " ,_LineClaimIncl  FLOAT  "
                + " ,_ScanQty  FLOAT  "
                + " ,_ScanLinkQty  FLOAT  "
                + " ,_ONHAND  FLOAT  "
                + " ,_MinQty  FLOAT  "
                + " ,_MAXQTY  FLOAT  "
                + " ,_BackOrders  FLOAT  "

                + " );"
                + "CREATE INDEX idx_PurOrdDet1 ON PurOrdDet (_co,_branch,_STOCKCODE,_ORDERNO);"
                + "CREATE INDEX idx_PurOrdDet2 ON PurOrdDet (_co,_branch,_STOCKCODE,_LINKCODE);"
                + "CREATE INDEX idx_PurOrdDet3 ON PurOrdDet (_co,_branch,_ORDERNO);"

        );
        // Carries a text _docno and an INT _ORDERNO, plus an INT _GRVNO, while STK_GRV_HEAD and
        // STK_GRV_DET hold _GRVNO as text. A comparison between PurOrdHdr._GRVNO and
        // STK_GRV_HEAD._GRVNO still matches 7 with '7', because SQLite applies numeric affinity to
        // the text side first. _DocTallyExcl, _DocTallyIncl and the header totals are stored
        // values, not computed ones.
        db.execSQL("create table if not exists PurOrdHdr(_recid INTEGER  PRIMARY KEY AUTOINCREMENT,"
                + " _co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_docno VARCHAR(10) "
                + " ,_ORDERNO INT "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_SUBACCOUNT VARCHAR(20) "
                + " ,_DELIVERYDATE VARCHAR(25) "
                + " ,_name VARCHAR(25) "
                + " ,_ADDRESS1 VARCHAR(50) "
                + " ,_ADDRESS2 VARCHAR(50) "
                + " ,_ADDRESS3 VARCHAR(50) "
                + " ,_ADDRESS4 VARCHAR(50) "
                + " ,_POSTALCODE VARCHAR(50) "
                + " ,_CONTACT VARCHAR(50) "
                + " ,_TELEPHONE VARCHAR(50) "
                + " ,_FAX VARCHAR(50) "
                + " ,_REFERENCE VARCHAR(50) "
                + " ,_VATINDICATOR VARCHAR(50) "
                + " ,_DOCDISCOUNT FLOAT "
                + " ,_TOTALVAT FLOAT "
                + " ,_TOTALEXCL FLOAT "
                + " ,_TOTALINCL FLOAT "
                + " ,_TOTALTAXABLE FLOAT "
                + " ,_TOTALEXEMPT FLOAT "
                + " ,_TOTALCOSTEXCL FLOAT "
                + " ,_TOTALCOSTINCL FLOAT  "
                + " ,_TOTALCASES FLOAT   "
                + " ,_TOTALWEIGHT FLOAT   "
                + " ,_TOTALPALLETTES FLOAT   "
                + " ,_SUGGORDEXCL FLOAT   "
                + " ,_SUGGORDINCL FLOAT   "
                + " ,_TOTALDISCOUNT FLOAT   "
                + " ,_WH VARCHAR(50) "
                + " ,_NOTES VARCHAR(250) "
                + " ,_DTODATE VARCHAR(50)  "
                + " ,_DTOTIME VARCHAR(50) "
                + " ,_DTOUSER VARCHAR(50) "
                + " ,_DTOMACID VARCHAR(50) "
                + " ,_PAYMENTDATE VARCHAR(50) "
                + " ,_DETAILLINES INT  "
                + " ,_STATUS VARCHAR(50) "
                + " ,_BASETYPE VARCHAR(50) "
                + " ,_BASEREF VARCHAR(50) "


                + " ,_VERSION VARCHAR(50) "
                + " ,_InUse VARCHAR(50) "
                + " ,_ORDERDATE VARCHAR(20) "
                + " ,_DELIVERYTIME VARCHAR(25) "
                + " ,_BUYER VARCHAR(50) "
                + " ,_TERMCODE VARCHAR(50) "
                + " ,_ORDCARDNO INT "
                + " ,_GRVNO INT "
                + " ,_TOTALDIMENSION FLOAT  "

                + " ,_COMMMETHOD VARCHAR(50) "
                + " ,_APPROVED VARCHAR(50) "
                + " ,_APPROVEDATE VARCHAR(50) "
                + " ,_APPROCEDUSER VARCHAR(50) "
                + " ,_DUEOVERRIDE VARCHAR(50) "
                + " ,_EXTENDEDTERMS VARCHAR(50) "
                + " ,_EXTENDEDDAYS INT "
                + " ,_EXTENDEDDATE VARCHAR(50) "
                + " ,_DESTCO VARCHAR(50) "

                + " ,_DESTBRANCH VARCHAR(50) "

                + " ,_DEBACCOUNT VARCHAR(50) "

                + " ,_INDICATORS VARCHAR(50) "

                + " ,_SUPPACC VARCHAR(50) "

                + " ,_ApprovedUser VARCHAR(50) "

                + " ,_DocTallyExcl  FLOAT  "
                + " ,_DocTallyIncl FLOAT "

                + " );"
                + "CREATE INDEX idx_PurOrdHdr1 ON PurOrdHdr (_co,_branch,_docno,_ORDERNO);"
                + "CREATE INDEX idx_PurOrdHdr2 ON PurOrdHdr (_co,_branch,_ORDERNO);"
                + "CREATE INDEX idx_PurOrdHdr3 ON PurOrdHdr (_co,_branch,_docno);"

        );

        // Nothing prevents a repeated _STOCKCODE and _LINKCODE pair within one _co and _branch, so
        // an item lookup may return several rows. The explicit null after _DESCRIPTION1 and
        // _DESCRIPTION2 only restates SQLite's default of allowing NULL. The INT columns
        // _QtyDecimal, _CostDecimal and _SellDecimal sit beside the REAL costs and prices, but
        // SQLite applies none of them, so a cost of 1.23456 keeps all its digits. The VARCHAR(1)
        // flags accept strings of any length.
        db.execSQL("create table if not exists my_stock(_recid INTEGER  primary key AUTOINCREMENT"
                + ", _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,_STOCKTYPE VARCHAR(1) "
                + " ,_STOCKCODE VARCHAR(25) "
                + " ,_LINKCODE VARCHAR(25) "
                + " ,_BARCODE VARCHAR(25) "
                + " ,_DESCRIPTION1 VARCHAR(50)  null"
                + " ,_DESCRIPTION2 VARCHAR(50)  null"
                + " ,_VATCODE VARCHAR(2) "
                + " ,_VATRATE float "
                + " ,_CUSTOM_VATRATE float "
                + " ,_UNITS int "
                + " ,_PACKSIZE VARCHAR(20) "
                + " ,_SINGLES int "

                + " ,_DeptCode VARCHAR(10) "
                + " ,_SUPPCODE VARCHAR(50) "
                + " ,_Variant VARCHAR(10) "
                + " ,_SubDept VARCHAR(20) "
                + " ,_WEIGHT float "
                + " ,_Supplier VARCHAR(20) "
                + " ,_Category1 VARCHAR(20) "
                + " ,_Category2 VARCHAR(20) "
                + " ,_Category3 VARCHAR(20) "
                + " ,_Category4 VARCHAR(20) "
                + " ,_LinkedSerial VARCHAR(10) "
                + " ,_SERIALTRACK VARCHAR(10)"

                + " ,_QtyDecimal int "
                + " ,_CostDecimal int "
                + " ,_SellDecimal int "

                + " ,_COSTEXCL float "
                + " ,_COSTINCL float "
                + " ,_AVGCOSTEXCL float "
                + " ,_AVGCOSTINCL float "
                + " ,_BUYCOSTEXCL float "
                + " ,_BUYCOSTINCL float "
                + " ,_REBATEAvgExcl float"
                + " ,_REBATELASTEXCL float "
                + " ,_PackCase INT"
                + " ,_CasePall INT"
                + " ,_ItemLength float"
                + " ,_ItemBreadth float"
                + " ,_ItemHeight float"
                + " ,_KitFunction  VARCHAR(1) "
                + " ,_SeasonCode  VARCHAR(10) "
                + " ,_ChangeSelling  VARCHAR(1) "
                + " ,_ScaleType  VARCHAR(1) "
                + " ,_ScaleItem  VARCHAR(1) "
                + " ,_TILESIZE  VARCHAR(1) "
                + " ,_TILEGRADE  VARCHAR(1) "
                + " ,_Binlocation  VARCHAR(20) "
                + " ,_PurchaseItem  VARCHAR(1) "
                + " ,_SaleItem  VARCHAR(1) "
                + " ,_InventoryItem  VARCHAR(1) "
                + " ,_PrintLabel  VARCHAR(1) "
                + " ,_SCTemplate  VARCHAR(10) "
                + " ,_Food  VARCHAR(20) "
                + " ,_Descriptions  VARCHAR(160) "
                + " ,_KVI  VARCHAR(1) "
                + " ,_DivertCode  VARCHAR(25) "

                + " ,_Status  VARCHAR(10) "
                + " ,_Manufacturer  VARCHAR(50) "
                + " ,_ForeignBuyCost  FLOAT "
                + " ,_ForeignCCY  VARCHAR(3) "
                + " ,_GLSalesAcc  VARCHAR(10) "
                + " ,_GLExpenseAcc  VARCHAR(10) "
                + " ,_KitPrint  VARCHAR(1) "
                + " ,_KitBuildPer  INT "
                + " ,_TDSS  VARCHAR(1) "


                + " ,_SellBelowCost  VARCHAR(1) "
                + " ,_Description3  VARCHAR(50) "
                + " ,_DefaultGP  FLOAT "
                + " ,_AllowReturns  VARCHAR(1) "
                + " ,_KitCostDesc1  VARCHAR(50) "
                + " ,_KitCostDesc2  VARCHAR(50) "
                + " ,_KitCostDesc3  VARCHAR(50) "

                + " ,_KitCost1  FLOAT "
                + " ,_KitCost2  FLOAT "
                + " ,_KitCost3  FLOAT "
                + " ,_KitWastePerc  FLOAT "


                + " ,_BinlocMax  FLOAT "
                + " ,_BinlocRate FLOAT "
                + " ,_GLPostGroup  VARCHAR(10) "
                + " ,_AvgSalesQty  FLOAT "

                + " ,_ScalePrice  VARCHAR(1) "
                + " ,_KitWeightTol  FLOAT "
                + " ,_FabricItem  VARCHAR(1) "
                + " ,_TileItem  VARCHAR(1) "

                + " ,_WeightedItem  VARCHAR(1) "
                + " ,_BestBeforeCode  VARCHAR(10) "

                + " ,_PalletItem  VARCHAR(1) "
                + " ,_SplitCodeItem  VARCHAR(1) "
                + " ,_TareWeight  VARCHAR(1) "
                + " ,_UNIPin  VARCHAR(1) "
                + " ,_KitCostFactor  VARCHAR(1) "
                + " ,_SellByDays  VARCHAR(1) "
                + " ,_DispatchItem  VARCHAR(1) "
                + " ,_DispatchWH  VARCHAR(10) "

                + " ,_ReportingItem  VARCHAR(1) "
                + " ,_DCItem  VARCHAR(1) "
                + " ,_CustomsGroup  VARCHAR(10) "
                + " ,_CustomsRate  FLOAT "
                + " ,_DefaultWH  VARCHAR(10) "
                + " ,_ReOrderType  VARCHAR(1) "
                + " ,_MiscGP float "
                + " ,_SQMBOX float "

                + " );"
                + "CREATE INDEX idx_my_stock ON my_stock (_STOCKCODE,_LINKCODE,_BARCODE,_co,_branch);"
                + "CREATE INDEX idx_my_stock1 ON my_stock (_STOCKCODE,_LINKCODE,_BARCODE);"
                + "CREATE INDEX idx_my_stock4 ON my_stock (_co,_branch,_STOCKCODE,_LINKCODE,_BARCODE);"
                + "CREATE INDEX idx_my_stock3 ON my_stock (_co,_branch);"
                + "CREATE INDEX idx_my_stock2 ON my_stock (_STOCKCODE,_LINKCODE);"
        );
        // Linked to my_stock only through shared _STOCKCODE and _LINKCODE values. _BARCODE has no
        // uniqueness, so the same code can appear twice here or in both tables, and a lookup by
        // barcode may return several rows. _BARCODE is text, so a string such as '0012' keeps its
        // leading zeros instead of becoming 12.
        db.execSQL("create table if not exists my_barcodes(_recid INTEGER  primary key AUTOINCREMENT"
                + ", _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,_STOCKCODE VARCHAR(25) "
                + " ,_LINKCODE VARCHAR(25) "
                + " ,_BARCODE VARCHAR(25) "
                + " ,_DESCRIPTION1 VARCHAR(50) "
                + " );"
                + "CREATE INDEX idx_my_barcodes ON my_barcodes (_STOCKCODE,_LINKCODE,_BARCODE,_co,_branch);"
                + "CREATE INDEX idx_my_barcodes1 ON my_barcodes (_STOCKCODE,_LINKCODE,_BARCODE);"
                + "CREATE INDEX idx_my_barcodes2 ON my_barcodes (_BARCODE);"
        );

        // _PAGENO, _BATCHNO and _LOCALNUMBER are text while _CounterID is INTEGER. ORDER BY
        // _PAGENO compares characters, so pages '1', '2' and '10' sort as '1', '10', '2'; ORDER BY
        // CAST(_PAGENO AS INTEGER) gives 1, 2, 10. This table and the other SSTAKE tables are
        // absent from onUpgrade's drop list, so their rows and columns survive a version change.
        db.execSQL("create table if not exists SSTAKEPAGE(_recid INTEGER  primary key AUTOINCREMENT"
                + ", _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,_LOCALNUMBER VARCHAR(10) "
                + " ,_BATCHNO VARCHAR(10) "
                + " ,_PAGENO VARCHAR(10) "
                + " ,_DTODATE VARCHAR(10) "
                + " ,_DTOTIME VARCHAR(10) "
                + " ,_CounterID INTEGER "
                + " );"
                + "CREATE INDEX idx_SSTAKEPAGE ON SSTAKEPAGE (_BATCHNO,_CounterID,_PAGENO,_co,_branch);"
                + "CREATE INDEX idx_SSTAKEPAGE4 ON SSTAKEPAGE (_LOCALNUMBER,_CounterID,_PAGENO,_co,_branch);"
                + "CREATE INDEX idx_SSTAKEPAGE1 ON SSTAKEPAGE (_co,_branch,_BATCHNO);"
                + "CREATE INDEX idx_SSTAKEPAGE3 ON SSTAKEPAGE (_co,_branch,_LOCALNUMBER);"
                + "CREATE INDEX idx_SSTAKEPAGE2 ON SSTAKEPAGE (_LOCALNUMBER);"
        );
        // Holds _BATCHNO and _LOCALNUMBER together with _CounterID and _CounterName. SSTAKEPAGE,
        // SSTAKECount and SSTAKESUMMARY repeat _co, _branch and the batch and local-number columns
        // instead of referring to this row's _recid. _STATUS and _ExtractSelection are
        // one-character flags whose values are not checked, so any string or NULL is accepted.
        db.execSQL("create table if not exists SSTAKEHeader(_recid INTEGER  primary key AUTOINCREMENT"
                + ", _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,_BATCHNO VARCHAR(10) "
                + " ,_LOCALNUMBER VARCHAR(10) "
                + " ,_ExtractSelection VARCHAR(1) "
                + " ,_STATUS VARCHAR(1) "
                + " ,_CounterID INTEGER "
                + " ,_DTODATE VARCHAR(10) "
                + " ,_DTOTIME VARCHAR(10) "
                + " ,_CounterName VARCHAR(50) "
                + " );"
                + "CREATE INDEX idx_SSTAKEHeader ON SSTAKEHeader (_BATCHNO,_CounterID,_CounterName,_co,_branch);"
                + "CREATE INDEX idx_SSTAKEHeader4 ON SSTAKEHeader (_LOCALNUMBER,_CounterID,_CounterName,_co,_branch);"
                + "CREATE INDEX idx_SSTAKEHeader1 ON SSTAKEHeader (_co,_branch,_BATCHNO);"
                + "CREATE INDEX idx_SSTAKEHeader3 ON SSTAKEHeader (_co,_branch,_LOCALNUMBER);"
                + "CREATE INDEX idx_SSTAKEHeader2 ON SSTAKEHeader (_BATCHNO);"
        );


        // _QUANTITY, _COSTINCL and _COSTEXCL are REAL, so a product such as 3 × 2.5 = 7.5 can be
        // computed in SQL without casts. _STOCKCODE and _LINKCODE are declared VARCHAR(10) here
        // but VARCHAR(25) in my_stock. SQLite ignores both widths, so a twelve-character code is
        // stored whole in either table.
        db.execSQL("create table if not exists SSTAKECount(_recid INTEGER  primary key AUTOINCREMENT"
                + ", _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,_LOCALNUMBER VARCHAR(10) "
                + " ,_BATCHNO VARCHAR(10) "

                + " ,_STOCKCODE VARCHAR(10) "
                + " ,_LINKCODE VARCHAR(10) "
                + " ,_BARCODE VARCHAR(50) "
                + " ,_DESCRIPTION1 VARCHAR(50) "
                + " ,_PACKSIZE VARCHAR(50) "
                + " ,_STOCKTYPE VARCHAR(1) "
                + " ,_UNITS INTEGER "
                + " ,_PAGENO VARCHAR(10) "
                + " ,_QUANTITY FLOAT "
                + " ,_COSTINCL FLOAT "
                + " ,_COSTEXCL FLOAT "
                + " ,_DTODATE VARCHAR(10) "
                + " ,_DTOTIME VARCHAR(10) "
                + " ,_CounterID INTEGER "
                + " );"
                + "CREATE INDEX idx_SSTAKECount ON SSTAKECount (_BATCHNO,_CounterID,_PAGENO,_co,_branch);"
                + "CREATE INDEX idx_SSTAKECount1 ON SSTAKECount (_co,_branch,_BATCHNO,_PAGENO);"
                + "CREATE INDEX idx_SSTAKECount2 ON SSTAKECount (_LOCALNUMBER);"
        );

        // Has _STOCKCODE, _STOCKTYPE and _DESCRIPTION1 but no quantity or cost column. Only
        // _BATCHNO and _LOCALNUMBER tie a row to SSTAKEHeader, and both are text. A batch stored
        // as '7' still matches the bare literal 7 in a WHERE clause, because SQLite applies text
        // affinity to the literal before comparing.
        db.execSQL("create table if not exists SSTAKESUMMARY(_recid INTEGER  primary key AUTOINCREMENT"
                + ", _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,_LOCALNUMBER VARCHAR(10) "
                + " ,_BATCHNO VARCHAR(10) "
                + " ,_STOCKTYPE VARCHAR(1) "
                + " ,_STOCKCODE VARCHAR(10) "
                + " ,_DTODATE VARCHAR(10) "
                + " ,_DTOTIME VARCHAR(10) "
                + " ,_DESCRIPTION1 VARCHAR(50) "
                + " );"
                + "CREATE INDEX idx_SSTAKESUMMARY ON SSTAKESUMMARY (_BATCHNO,_STOCKCODE,_co,_branch);"
                + "CREATE INDEX idx_SSTAKESUMMARY4 ON SSTAKESUMMARY (_LOCALNUMBER,_STOCKCODE,_co,_branch);"
                + "CREATE INDEX idx_SSTAKESUMMARY1 ON SSTAKESUMMARY (_co,_branch,_LOCALNUMBER);"
                + "CREATE INDEX idx_SSTAKESUMMARY2 ON SSTAKESUMMARY (_co,_branch,_BATCHNO);"
                + "CREATE INDEX idx_SSTAKESUMMARY3 ON SSTAKESUMMARY (_LOCALNUMBER);"
        );




        // Values are found by _modcode, _paramNO, _co and _branch, but no constraint makes that
        // combination unique. A second insert for the same key leaves two rows, and a single-row
        // read may see either. _paramValue is text, so a setting stored as 30 comes back as the
        // string '30' and must be parsed by the reader. SysProperties also has _paramNO and
        // _paramValue but is a separate table.
        db.execSQL("create table if not exists SysParam(_recid INTEGER  primary key AUTOINCREMENT"
                + ", _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,_paramNO INTEGER "
                + " ,_modcode VARCHAR(10) "
                + " ,_paramValue VARCHAR(100) "
                + " );"
                + "CREATE INDEX idx_SysParam ON SysParam (_modcode,_paramNO,_co,_branch);"
                + "CREATE INDEX idx_SysParam1 ON SysParam (_co,_branch,_modcode);"
                + "CREATE INDEX idx_SysParam2 ON SysParam (_paramNO);"
        );


        // The five REAL _VALUE columns and five 255-wide _TEXT columns hold whatever each writer
        // stores, labelled only by _modcode, _TXTP, _ACTION and _STATUS. _DTO is one text field
        // rather than the _DTODATE and _DTOTIME pair other tables use. The table is dropped on
        // upgrade, so its rows do not carry over to a new version.
        db.execSQL("create table if not exists RUN_HISTORY(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _co VARCHAR(10)  ,_branch VARCHAR(10)  ,_modcode VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  ,_STOCKCODE VARCHAR(10)  ,_LINKCODE VARCHAR(10)  "
                + " ,_DESCRIPTION1 VARCHAR(50)  ,_DESCRIPTION2 VARCHAR(50) "
                + " ,_ACCOUNT VARCHAR(10)  ,_PRICECODE VARCHAR(10)  ,_STATUS VARCHAR(10) "
                + " ,_ACTION VARCHAR(10)  "
                + " ,_VALUE1 FLOAT "
                + " ,_VALUE2 FLOAT "
                + " ,_VALUE3 FLOAT"
                + " ,_VALUE4 FLOAT"
                + " ,_VALUE5 FLOAT"
                + " ,_TEXT1 VARCHAR(255)  "
                + " ,_TEXT2 VARCHAR(255)  "
                + " ,_TEXT3 VARCHAR(255)  "
                + " ,_TEXT4 VARCHAR(255)  "
                + " ,_TEXT5 VARCHAR(255)  "
                + " ,_DTOUSER VARCHAR(10)  "
                + " ,_DTO VARCHAR(100) "
                + " );"
                + "CREATE INDEX idx_RUN_HISTORY ON RUN_HISTORY (_modcode,_TXTP,_co,_branch);"
                + "CREATE INDEX idx_RUN_HISTORY1 ON RUN_HISTORY (_co,_branch,_modcode);"
                + "CREATE INDEX idx_RUN_HISTORY3 ON RUN_HISTORY (_co,_branch,_STOCKCODE,_LINKCODE);"
                + "CREATE INDEX idx_RUN_HISTORY4 ON RUN_HISTORY (_co,_branch,_STATUS);"
                + "CREATE INDEX idx_RUN_HISTORY2 ON RUN_HISTORY (_ACTION);"
        );

        // Column names mix the leading-underscore style with names that literally begin COLUMN_,
        // such as COLUMN_RECVFREEQTY and COLUMN_RECVPRICE. SQL must use them exactly as written
        // here, since SQLite ignores only letter case. _GRVNO and _BARCODE are text, and _BARCODE
        // is declared VARCHAR(10) against VARCHAR(25) elsewhere; neither width is enforced. The
        // table is not dropped on upgrade, so its columns stay as the first install created them.
        db.execSQL("create table if not exists STK_GRV_DET(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _GRVNO VARCHAR(10)  "
                + " ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_STOCKCODE VARCHAR(10)  "
                + " ,_LINKCODE VARCHAR(10)  "
                + " ,_STOCKTYPE VARCHAR(10)  "
                + " ,_BARCODE VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  "
                + " ,_DESCRIPTION1 VARCHAR(50)  "
                + " ,_DESCRIPTION2 VARCHAR(50) "
                + " ,_RECVQTY FLOAT "
                + " ,COLUMN_RECVFREEQTY FLOAT "
                + " ,COLUMN_RECVPRICE FLOAT "
                + " ,COLUMN_RECVDISCOUNT FLOAT"
                + " ,_WEIGHT FLOAT"
                + " ,_DTO VARCHAR(100) "
                + " );"
                + "CREATE INDEX idx_STK_GRV_DET ON STK_GRV_DET (_GRVNO,_TXTP,_co,_branch);"
                + "CREATE INDEX idx_STK_GRV_DET3 ON STK_GRV_DET (_co,_branch,_STOCKCODE,_LINKCODE);"
                + "CREATE INDEX idx_STK_GRV_DET2 ON STK_GRV_DET (_GRVNO);"
        );

        // The _DOC totals (_DOCTOTALINCL, _DOCTOTALEXCL, _DOCTAX) and the _GRV totals sit side by
        // side as REAL, and SQLite does not compare or reconcile them. Column names follow three
        // styles: _DOCDate, GRVReturnsExcl with no prefix, and COLUMN_GRVReturnsVAT onward.
        // _ORDERNO is INT, as in PurOrdHdr. Like STK_GRV_DET it is not dropped on upgrade, so
        // columns added to this text reach only fresh installs.
        db.execSQL("create table if not exists STK_GRV_HEAD(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _docno VARCHAR(10) "
                + " , _GRVNO VARCHAR(10)  "
                + " ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,_DOCDate VARCHAR(10)  "
                + " ,_ACCOUNT VARCHAR(10)  "
                + " ,_SUBACCOUNT VARCHAR(10)  "
                + " ,_TXTP VARCHAR(10)  "
                + " ,_DOCTYPE VARCHAR(10)  "
                + " ,_DOCREFERENCE VARCHAR(100) "
                + " ,_DOCTOTALINCL FLOAT "
                + " ,_DOCTOTALEXCL FLOAT "
                + " ,_DOCTAX FLOAT "
                + " ,_GRVTOTALEXCL FLOAT "
                + " ,_GRVTOTALINCL FLOAT "
                + " ,_GRVTAX FLOAT "
                + " ,_GRVDISCOUNT FLOAT "
                + " ,_Rate FLOAT "
                + " ,_INVTOTA FLOAT "
                + " ,_INVTAX FLOAT "
                + " ,_GRVTallyExcl FLOAT "
                + " ,_GRVTallyIncl FLOAT "
                + " ,GRVReturnsExcl FLOAT"
                + " ,COLUMN_GRVReturnsVAT FLOAT"
                + " ,COLUMN_Tonnage FLOAT"
                + " ,COLUMN_TonnageRebExcl FLOAT"
                + " ,COLUMN_TonnageRebIncl FLOAT"
                + " ,COLUMN_InterCO VARCHAR(100)  "
                + " ,COLUMN_FreeStockGRV VARCHAR(100)  "
                + " ,_InUse VARCHAR(100)  "
                + " ,_VERSION VARCHAR(100)  "
                + " ,COLUMN_INVDATE VARCHAR(100)"
                + " ,COLUMN_DUEDATE  VARCHAR(100)"
                + " ,COLUMN_POSTDATE VARCHAR(100)"
                + " ,_SAPDOCNO VARCHAR(100)"
                + " ,COLUMN_AUTHMACID VARCHAR(100)"
                + " ,COLUMN_AUTHTIME VARCHAR(100)"
                + " ,COLUMN_AUTHDATE VARCHAR(100)"
                + " ,COLUMN_AUTHUSER VARCHAR(100)"
                + " ,COLUMN_CREATEMACID VARCHAR(100)"
                + " ,COLUMN_CREATEUSER VARCHAR(100)"
                + " ,COLUMN_CREATETIME VARCHAR(100)"
                + " ,COLUMN_CREATEDATE VARCHAR(100)"
                + " ,COLUMN_GRVSTATUS VARCHAR(100)"
                + " ,COLUMN_TRUCKREGNO VARCHAR(100)"
                + " ,COLUMN_DRIVER VARCHAR(100)"
                + " ,_WH VARCHAR(100)"
                + " ,COLUMN_CURRENCY VARCHAR(100)"
                + " ,COLUMN_TAXINDICATOR VARCHAR(100)"
                + " ,COLUMN_CREDITORPOST VARCHAR(100)"
                + " ,COLUMN_GRVDATE VARCHAR(100)"
                + " ,_ORDERNO INT "
                + " ,_DETAILLINES INT "
                + " ,_AP INT "
                + " ,_STATUS VARCHAR(1) "
                + " ,_DTO VARCHAR(100) "
                + " );"
                + "CREATE INDEX idx_STK_GRV_HEAD ON STK_GRV_HEAD (_GRVNO,_TXTP,_co,_branch);"
                + "CREATE INDEX idx_STK_GRV_HEAD3 ON STK_GRV_HEAD (_co,_branch,_STATUS);"
                + "CREATE INDEX idx_STK_GRV_HEAD2 ON STK_GRV_HEAD (_GRVNO);"
        );


        // Holds COLUMN_TechCode with a name, contact fields and COLUMN_GenesisUserCode, all free
        // text, with no link to SysUser._usercode that SQLite would check. The table is not
        // dropped on upgrade, so its rows persist while SysUser, which is dropped, is rebuilt
        // empty.
        db.execSQL("create table if not exists SVMTechMaster(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , COLUMN_TechCode VARCHAR(10)  "
                + " ,_co VARCHAR(10)  ,_branch VARCHAR(10)  "
                + " ,COLUMN_TechName VARCHAR(100)  "
                + " ,COLUMN_ShortName VARCHAR(20)  "
                + " ,_CellPhone VARCHAR(20)  "
                + " ,COLUMN_EMailAddy VARCHAR(100)  "
                + " ,COLUMN_GenesisUserCode VARCHAR(100) "
                + " );"
                + "CREATE INDEX idx_SVMTechMaster ON SVMTechMaster (COLUMN_GenesisUserCode,_co,_branch);"
                + "CREATE INDEX idx_SVMTechMaster3 ON SVMTechMaster (_co,_branch,COLUMN_TechCode);"
                + "CREATE INDEX idx_SVMTechMaster2 ON SVMTechMaster (COLUMN_TechCode);"
        );

        // The only table onUpgrade changes in place. It is never dropped, and the five
        // COLUMN_COM_DB_ columns are added by ALTER TABLE before onCreate runs, so an older
        // Profiles keeps its rows and gains them. No ALTER covers the other columns here, so an
        // existing table has them only if it was first created with them. The _PORT columns are
        // text, so a port written as 8080 is stored as '8080'.
        db.execSQL("create table if not exists Profiles(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _co VARCHAR(10) "
                + " ,_branch VARCHAR(10) "
                + " ,COLUMN_AppID VARCHAR(10) "
                + " ,COLUMN_CUSTID VARCHAR(10) "
                + " ,_ACCOUNT VARCHAR(10)  "
                + " ,COLUMN_AppType VARCHAR(10) "
                + " ,COLUMN_CompanyName VARCHAR(100)  "
                + " ,COLUMN_LocalSRV VARCHAR(200)  "
                + " ,COLUMN_SrvType VARCHAR(10) "
                + " ,COLUMN_COM_DB_HOST VARCHAR(100)  "
                + " ,COLUMN_COM_DB_PORT VARCHAR(5)  "
                + " ,COLUMN_COM_DB_USER VARCHAR(100)  "
                + " ,COLUMN_COM_DB_PWD VARCHAR(100)  "
                + " ,COLUMN_COM_DB_NAME VARCHAR(100)  "
                + " ,COLUMN_PRI_DB_HOST VARCHAR(100)  "
                + " ,COLUMN_PRI_DB_PORT VARCHAR(5) "
                + " ,COLUMN_PRI_DB_USER VARCHAR(100)  "
                + " ,COLUMN_PRI_DB_PWD VARCHAR(100)  "
                + " ,COLUMN_PRI_DB_NAME VARCHAR(100)  "
                + " ,COLUMN_SEC_DB_HOST VARCHAR(100)  "
                + " ,COLUMN_SEC_DB_PORT VARCHAR(5)  "
                + " ,COLUMN_SEC_DB_USER VARCHAR(100)  "
                + " ,COLUMN_SEC_DB_PWD VARCHAR(100) "
                + " ,COLUMN_SEC_DB_NAME VARCHAR(100)  "

                + " ,_DTODATE VARCHAR(10) "
                + " ,_DTOTIME VARCHAR(10) "
                + " ,_DTOUSER VARCHAR(50) "
                + " ,_DTOMACID VARCHAR(50) "

                + " );"
                + "CREATE INDEX idx_Profiles ON Profiles (COLUMN_AppID,COLUMN_CUSTID,_co,_branch,_ACCOUNT);"
                + "CREATE INDEX idx_Profiles3 ON Profiles (_co,_branch,COLUMN_AppID);"
                + "CREATE INDEX idx_Profiles2 ON Profiles (_co,_branch,COLUMN_CUSTID);"
        );

        // Rows hold _CodeType, _code, _DESCRIPTION1 and _PACKSIZE with _DTODATE and _DTOTIME,
        // declared 100 wide where many tables use 10 or 50. There is no _co or _branch column, so
        // rows carry no company or branch scope. The table is not dropped on upgrade.
        db.execSQL("create table if not exists TAKE_STOCK_FILE(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _CodeType VARCHAR(10)  "
                + " ,_code VARCHAR(10)  "
                + " ,_DESCRIPTION1 VARCHAR(100)  "
                + " ,_DTODATE VARCHAR(100)  "
                + " ,_DTOTIME VARCHAR(100) "
                + " ,_PACKSIZE VARCHAR(20) "
                + " );"
                + "CREATE INDEX idx_TAKE_STOCK_FILE ON TAKE_STOCK_FILE (_CodeType,_code,_DESCRIPTION1);"
                + "CREATE INDEX idx_TAKE_STOCK_FILE3 ON TAKE_STOCK_FILE (_CodeType,_code,COLUMN_TechCode);"
                + "CREATE INDEX idx_TAKE_STOCK_FILE2 ON TAKE_STOCK_FILE (_code);"
        );
        // _parent is an INTEGER column beside the text _docno. Nothing declares what it refers to,
        // so SQLite checks no link, and deleting rows elsewhere leaves these rows as they are.
        // _SQMBOX, _CASES and COLUMN_Onhand2 are text here, although _SQMBOX and _CASES are REAL
        // in DOCDetails. A value of 2.5 is therefore stored as '2.5', and ORDER BY on these
        // columns sorts as text.
        db.execSQL("create table if not exists STKDocDet("
                        + "_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                        + " , _parent INTEGER "
                        + " , _docno VARCHAR(20) "
                        + " ,_co VARCHAR(20)  "
                        + " ,_branch VARCHAR(20)  "
                        + " ,_TXTP VARCHAR(20)  "
                        + " ,_ONHAND float  "
                        + " ,_UNITS float  "
                        + " ,_WEIGHT float  "
                        + " ,_STOCKCODE VARCHAR(20)  "
                        + " ,_LINKCODE VARCHAR(20)  "
                        + " ,_STOCKTYPE VARCHAR(20)  "
                        + " ,_BARCODE VARCHAR(20)  "
                        + " ,_DESCRIPTION1 text  "
                        + " ,_DESCRIPTION2 text  "
                        + " ,_QUANTITY float  "
                        + " ,_COSTEXCL float  "
                        + " ,_COSTINCL float  "
                        + " ,_AVGCOSTEXCL float  "
                        + " ,_AVGCOSTINCL float  "
                        + " ,_VATRATE float  "
                        + " ,_SELLEXCL float  "
                        + " ,_SELLINCL float  "
                        + " ,COLUMN_EXCL float  "
                        + " ,COLUMN_INCL float  "
                        + " ,COLUMN_CAPTURE_QTY float  "
                        + " ,COLUMN_LineibtRebate float  "
                        + " ,COLUMN_ADJUST_TYPE VARCHAR(20)  "
                        + " ,COLUMN_CAPTURE_TYPE VARCHAR(20)  "
                        + " ,COLUMN_Virtualcard VARCHAR(20)  "
                        + " ,COLUMN_Onhand2 VARCHAR(20)  "
                        + " ,_SQMBOX VARCHAR(20)  "
                        + " ,_CASES VARCHAR(20)  "
                        + " ,COLUMN_TileBatchTrack VARCHAR(2)  "
                        + " ,COLUMN_SizeItem VARCHAR(2)  "
                        + " ,_REBAMNT float  "
                        + " ,_RebAvgAmnt float  "
                        + " ,_PRICE float  "
                        + " ,_TileItem VARCHAR(2)  "
                        + " ,_VATCODE VARCHAR(20)  "
                        + " ,_STATUS VARCHAR(20)  "
                        + " );"
        );


        // Shares the _docno, _co, _branch and _TXTP columns with STKDocDet. _AP is text here but
        // INT in DOCHeader and STK_GRV_HEAD, so 1 is stored as '1' in this table. A direct
        // comparison with those INT columns still matches, because the text side is converted to a
        // number. _NOTES is declared 2048 wide, the widest declaration in the schema, but as
        // elsewhere the width is not enforced.
        db.execSQL("create table if not exists STKDocHdr("
                + "_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _docno VARCHAR(20) "
                + " ,_co VARCHAR(20)  "
                + " ,_branch VARCHAR(20)  "
                + " ,_TXTP VARCHAR(20)  "
                + " ,COLUMN_REF VARCHAR(50)  "
                + " ,_DETAILS VARCHAR(100)  "
                + " ,COLUMN_FROM_BRANCH VARCHAR(20)  "
                + " ,COLUMN_TO_BRANCH VARCHAR(20)  "
                + " ,COLUMN_FROM_WH VARCHAR(20)  "
                + " ,COLUMN_TO_WH VARCHAR(20)  "
                + " ,COLUMN_TRANSDATE VARCHAR(20)  "
                + " ,COLUMN_FROM_BRANCH_DESC VARCHAR(20)  "
                + " ,COLUMN_TO_BRANCH_DESC VARCHAR(20)  "
                + " ,COLUMN_FROM_WH_DESC VARCHAR(20)  "
                + " ,COLUMN_TO_WH_DESC VARCHAR(20)  "
                + " ,_SAPDOCNO VARCHAR(20)  "
                + " ,COLUMN_PrintPrice VARCHAR(2)  "
                + " ,COLUMN_PriceCat VARCHAR(2)  "
                + " ,COLUMN_StockTake VARCHAR(2)  "
                + " ,COLUMN_BaseTxTp VARCHAR(20)  "
                + " ,COLUMN_BaseDoc VARCHAR(20)  "
                + " ,COLUMN_AdjReason VARCHAR(20)  "
                + " ,_BASEREF VARCHAR(20)  "
                + " ,_AP VARCHAR(20)  "
                + " ,_NOTES VARCHAR(2048)  "
                + " ,_STATUS VARCHAR(20)  "
                + " );"
        );



        // Shares _co, _branch, _docno and COLUMN_DISPATCHNO with TAKE_DEBDISPHDR, and nothing
        // enforces the pairing. COLUMN_INVQTY, _DISPATCHQTY and _DISPATCHBALANCE are stored
        // independently, so a row with COLUMN_INVQTY 10 and _DISPATCHQTY 6 keeps whatever balance
        // was written rather than 4. _NOOFBOX and _UNITS are REAL here but INT in DOCDetails, and
        // 2.0 and 2 compare equal across them.
        db.execSQL("create table if not exists TAKE_DEBDISPDET("
                + "_recid INTEGER PRIMARY KEY AUTOINCREMENT"
                + " , _co VARCHAR(20)  "
                + " ,_branch VARCHAR(20)  "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_name VARCHAR(100) "
                + " ,_TXTP VARCHAR(20)  "
                + " ,_docno VARCHAR(20)  "
                + " ,COLUMN_DISPATCHNO INT "
                + " ,_LINENO INT "
                + " ,_STOCKCODE VARCHAR(20)  "
                + " ,_LINKCODE VARCHAR(20)  "
                + " ,_DESCRIPTION1 VARCHAR(100)  "
                + " ,_DESCRIPTION2 VARCHAR(100)  "
                + " ,COLUMN_TILEITEM VARCHAR(20)  "
                + " ,_SQMBOX FLOAT  "
                + " ,_QUANTITY FLOAT  "
                + " ,_WEIGHT FLOAT  "
                + " ,_NOOFBOX FLOAT  "
                + " ,_UNITS FLOAT  "
                + " ,_WH VARCHAR(20)  "
                + " ,COLUMN_INVQTY FLOAT  "
                + " ,_DISPATCHQTY FLOAT  "
                + " ,_DISPATCHBALANCE FLOAT  "
                + " );"
        );

        // _ADDRESS1 to _ADDRESS4 are declared 100 wide; SQLite ignores widths, so the same address
        // fits in any table. _PRINTCOUNT is INT, so an update _PRINTCOUNT = _PRINTCOUNT + 1 counts
        // 0, 1, 2, but on a NULL count the result stays NULL. COLUMN_DISPATCHNO and COLUMN_IBTNO
        // are INT. Like TAKE_DEBDISPDET, the table is not dropped on upgrade.
        db.execSQL("create table if not exists TAKE_DEBDISPHDR("
                + "_recid INTEGER PRIMARY KEY AUTOINCREMENT"
                + " , _co VARCHAR(20)  "
                + " ,_branch VARCHAR(20)  "
                + " ,COLUMN_BRNAME VARCHAR(100)  "
                + " ,COLUMN_CONAME VARCHAR(100)  "
                + " ,COLUMN_WHNAME VARCHAR(100)  "
                + " ,_ACCOUNT VARCHAR(20) "
                + " ,_name VARCHAR(100) "
                + " ,_TXTP VARCHAR(20) "
                + " ,_docno VARCHAR(20)  "
                + " ,COLUMN_DOC_TRANSDATE VARCHAR(20)  "
                + " ,COLUMN_DOC_TRANSTIME VARCHAR(20)  "
                + " ,COLUMN_DOC_TILL_NO VARCHAR(20)  "
                + " ,COLUMN_DOC_TILL_USER VARCHAR(20)  "
                + " ,COLUMN_DISPATCHNO INT  "
                + " ,COLUMN_DISPDATE VARCHAR(20)  "
                + " ,COLUMN_DISPTIME VARCHAR(20)  "
                + " ,_PRINTCOUNT INT  "
                + " ,_ADDRESS1 VARCHAR(100) "//ELSEWHERE 50
                + " ,_ADDRESS2 VARCHAR(100) "
                + " ,_ADDRESS3 VARCHAR(100) "
                + " ,_ADDRESS4 VARCHAR(100) "
                + " ,_POSTALCODE VARCHAR(20) "
                + " ,_NOTES VARCHAR(255) "
                + " ,_WH VARCHAR(20) "
                + " ,COLUMN_IBTNO INT  "
                + " ,COLUMN_FROMBRANCH VARCHAR(20) "
                + " ,COLUMN_TOBRANCH VARCHAR(20) "
                + " ,_DTODATE VARCHAR(20)  "
                + " ,_DTOTIME VARCHAR(20)  "
                + " ,_DTOUSER VARCHAR(100)  "
                + " ,_DTOMACID VARCHAR(100)  "
                + " ,_DETAILLINES INT  "
                + " ,COLUMN_AUTHUSER VARCHAR(100)"
                + " );"
        );

        // Rows carry _CPRNO with _STOCKCODE and _LINKCODE and a REAL quantity band from _FROMQTY
        // to _TOQTY. Nothing stops two bands for the same item from overlapping, such as 1 to 10
        // and 5 to 20, so a query for quantity 7 can match both and the reader must choose.
        // _branch is declared VARCHAR(25) here against VARCHAR(10) in many tables; neither width
        // is enforced.
        db.execSQL("create table if not exists SysContactDet(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _CPRNO VARCHAR(10) "
                + " ,_co VARCHAR(10)  "
                + " ,_branch VARCHAR(25) "
                + " ,_STOCKCODE VARCHAR(25) "
                + " ,_LINKCODE VARCHAR(25) "
                + " ,_DESCRIPTION1 VARCHAR(50) "
                + " ,_FROMQTY FLOAT  "
                + " ,_TOQTY FLOAT  "
                + " ,_PRCODE VARCHAR(10)  "
                + " ,_DISCOUNTPERC FLOAT  "
                + " ,_PRICEINCL FLOAT  "
                + " ,_PRICEEXCL FLOAT  "
                + " ,_MAXQTY FLOAT  "
                + " ,_FREESTOCKCODE VARCHAR(50)  "
                + " ,_FREELINKCODE VARCHAR(50)  "
                + " ,_FREEDESCRIPTION01 VARCHAR(50)  "
                + " ,_FREEQTY FLOAT  "
                + " ,_FREEPER FLOAT  "
                + " ,_LASTCOSTEXCL FLOAT  "
                + " ,_AVGCOSTEXCL FLOAT  "
                + " ,_BUYCOSTEXCL FLOAT  "
                + " ,_REBAMNT FLOAT  "
                + " ,_SALESQTY FLOAT  "
                + " ,_SALESEXCL FLOAT  "
                + " ,_PAGENO INT  "
                + " ,_SCALERANGE FLOAT  "
                + " ,_MINBUY FLOAT  "
                + " ,_SPOTNO FLOAT  "
                + " ,_UNITS INT  "
                + " ,_VATCODE VARCHAR(10)  "
                + " ,_LastCostIncl FLOAT  "
                + " ,_AVGCOSTINCL FLOAT  "
                + " ,_BUYCOSTINCL FLOAT  "

                + " ,_SalesCostExcl FLOAT "
                + " ,_SalesVAT FLOAT "
                + " ,_SalesIncl FLOAT "
                + " ,_SalesProfit FLOAT "
                + " ,_SalesRebate FLOAT "

                + " ,_ProductionDate  VARCHAR(10)  "
                + " ,_DealRangeDays INT  "
                + " ,_LoyaltyPnts INT  "
                + " ,_PriceDiscount FLOAT  "
                + " ,_VoucherDiscount FLOAT  "
                + " ,_Scale VARCHAR(10)  "
                + " ,_PriceRule VARCHAR(10)  "
                + " ,COLUMN_CPRTYPE VARCHAR(10)  "
                + " ,_DTODATE VARCHAR(10)  "
                + " ,_DTOTIME VARCHAR(10)  "
                + " ,_DTOUSER VARCHAR(50)  "
                + " ,_DTOMACID VARCHAR(50)  "
                + " );"
                + "CREATE INDEX idx_SysContactDet1 ON SysContactDet (_co, _branch,_CPRNO,_STOCKCODE,_LINKCODE);"
                + "CREATE INDEX idx_SysContactDet2 ON SysContactDet (_co, _branch,_CPRNO);"
                + "CREATE INDEX idx_SysContactDet3 ON SysContactDet (_co, _branch);"

        );

        // Shares the INT _VARIANTPROMO column with SysVariantHdr, and nothing enforces that link.
        // The table has no _co or _branch column of its own. COLUMN_PERQTY, _FROMQTY, _TOQTY,
        // COLUMN_TOTAL_BUY_QTY and the price columns are REAL. _VARIANTCODE is text, so a code
        // written as 12 is stored as '12'.
        db.execSQL("create table if not exists SysVariantDet(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _STATUS VARCHAR(1) "
                + " ,_VARIANTPROMO INT  "
                + " ,_VARIANTCODE VARCHAR(20)  "
                + " ,_FROMQTY FLOAT"
                + " ,_TOQTY FLOAT"
                + " ,COLUMN_PERQTY FLOAT"
                + " ,COLUMN_ORIGSELLEXCL FLOAT"
                + " ,COLUMN_ORIGSELLINCL FLOAT"
                + " ,_PRICEEXCL FLOAT"
                + " ,_PRICEINCL FLOAT"
                + " ,COLUMN_TOTAL_BUY_QTY FLOAT"
                + " ); "

                + "CREATE INDEX idx_SysVariantDet1 ON SysVariantDet (_VARIANTPROMO, _VARIANTCODE);"

        );


        // COLUMN_FROMDATE and COLUMN_TODATE are text. A range test such as COLUMN_FROMDATE <= x
        // AND COLUMN_TODATE >= x compares characters. It follows date order only when every value
        // uses one zero-padded, year-first layout of fixed length. _STATUS is a one-character flag
        // with no check on its value.
        db.execSQL("create table if not exists SysVariantHdr(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _co VARCHAR(10)"
                + " , _branch VARCHAR(10)"
                + " , _STATUS VARCHAR(1)"
                + " ,_VARIANTPROMO INT  "
                + " ,COLUMN_DESCRIPTION VARCHAR(100)  "
                + " ,COLUMN_VARPROMTYPE VARCHAR(100)   "
                + " ,COLUMN_FROMDATE  VARCHAR(10)"
                + " ,COLUMN_TODATE  VARCHAR(10)"
                + " , _DTODATE VARCHAR(10) "
                + " , _DTOTIME VARCHAR(10) "
                + " , _DTOUSER VARCHAR(10) "
                + " , _DTOMACID VARCHAR(100) "
                + " ); "

                + "CREATE INDEX idx_SysVariantHdr1 ON SysVariantHdr (_co, _branch, _VARIANTPROMO, COLUMN_FROMDATE);"

        );


        // COLUMN_COMBONO is text, unlike the INT _VARIANTPROMO of the variant tables, so combo
        // numbers sort as strings: '10' before '9'. Prices appear twice, as _SELLEXCL and
        // _SELLINCL and as COLUMN_DEFSELLEXCL and COLUMN_DEFSELLINCL. COLUMN_MAXCUST is INT.
        // SQLite keeps each value as written and derives none from the others.
        db.execSQL("create table if not exists SysComboHdr(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , COLUMN_COMBONO VARCHAR(10) "
                + " ,_co VARCHAR(10)  "
                + " ,_branch VARCHAR(10) "
                + " ,COLUMN_DESCRIPTION VARCHAR(50) "
                + " ,_STATUS VARCHAR(1) "
                + " ,COLUMN_FROMDATE VARCHAR(10) "
                + " ,COLUMN_TODATE VARCHAR(10)  "
                + " ,_SELLEXCL FLOAT  "
                + " ,_SELLINCL FLOAT  "
                + " ,_COSTEXCL FLOAT "
                + " ,_COSTINCL FLOAT "
                + " ,COLUMN_DEFSELLEXCL FLOAT "
                + " ,COLUMN_DEFSELLINCL FLOAT  "
                + " ,COLUMN_MAXCUST INT  "
                + " ,_DTODATE VARCHAR(10)  "
                + " ,_DTOTIME VARCHAR(10)  "
                + " ,_DTOUSER VARCHAR(50)  "
                + " ,_DTOMACID VARCHAR(50)  "
                + " );"
                + "CREATE INDEX idx_SysComboHdr1 ON SysComboHdr (_co, _branch,COLUMN_COMBONO,COLUMN_FROMDATE);"
                + "CREATE INDEX idx_SysComboHdr2 ON SysComboHdr (_co, _branch,COLUMN_COMBONO);"
                + "CREATE INDEX idx_SysComboHdr3 ON SysComboHdr (_co, _branch);"

        );

        // Shares COLUMN_COMBONO, _co and _branch with SysComboHdr, and no constraint enforces that
        // pairing. No column is computed by SQLite, so _TOTALEXCL holds what was written even if
        // _QUANTITY × _SELLEXCL (say 2 × 5.0 = 10.0) would differ. _STATUS is declared VARCHAR(10)
        // here but VARCHAR(1) in SysComboHdr.
        db.execSQL("create table if not exists SysComboPrices(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , COLUMN_COMBONO VARCHAR(10) "
                + " ,_co VARCHAR(10)  "
                + " ,_STATUS VARCHAR(10)  "
                + " ,_branch VARCHAR(10) "
                + " ,_STOCKCODE VARCHAR(10) "
                + " ,_LINKCODE VARCHAR(10) "
                + " ,_VARIANTCODE VARCHAR(10) "
                + " ,COLUMN_DESCRIPTION VARCHAR(50)  "
                + " ,_QUANTITY FLOAT  "
                + " ,COLUMN_GRIDQTY FLOAT  "
                + " ,_SELLEXCL FLOAT  "
                + " ,_SELLINCL FLOAT  "
                + " ,_COSTEXCL FLOAT "
                + " ,_COSTINCL FLOAT "
                + " ,COLUMN_TOTCOSTEXCL FLOAT "
                + " ,COLUMN_TOTCOSTINCL FLOAT "
                + " ,_TOTALEXCL FLOAT "
                + " ,_TOTALINCL FLOAT "
                + " ,COLUMN_DEFSELLEXCL FLOAT "
                + " ,COLUMN_DEFSELLINCL FLOAT  "
                + " ,COLUMN_PERCOFTOTAL FLOAT  "
                + " ,_DTODATE VARCHAR(10)  "
                + " ,_DTOTIME VARCHAR(10)  "
                + " ,_DTOUSER VARCHAR(50)  "
                + " ,_DTOMACID VARCHAR(50)  "
                + " );"
                + "CREATE INDEX idx_SysComboPrices1 ON SysComboPrices (_co, _branch,COLUMN_COMBONO,_STOCKCODE,_LINKCODE,_VARIANTCODE);"
                + "CREATE INDEX idx_SysComboPrices2 ON SysComboPrices (_co, _branch,COLUMN_COMBONO);"
                + "CREATE INDEX idx_SysComboPrices3 ON SysComboPrices (_co, _branch);"

        );



        // Carries _CPRNO with _ACCOUNT and _PRICECODE and shares the _CPRNO value with
        // SysContactDet, but it is a separate table; both are dropped on upgrade. COLUMN_COSTPLUS,
        // COLUMN_COSTPLUSF, COLUMN_SELLPLUS, COLUMN_SELLMINUS and _DISCOUNT are REAL. The allow,
        // exclude, force and promo flag columns are text with no check on their contents.
        db.execSQL("create table if not exists SysContactSuppliers(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _CPRNO VARCHAR(10) "
                + " ,_co VARCHAR(10)  "
                + " ,_branch VARCHAR(25) "
                + " ,_ACCOUNT VARCHAR(25) "
                + " ,_PRICECODE VARCHAR(25) "
                + " ,COLUMN_COSTPLUS FLOAT "
                + " ,COLUMN_COSTPLUSF FLOAT  "
                + " ,COLUMN_SELLPLUS FLOAT  "
                + " ,COLUMN_SELLMINUS FLOAT  "
                + " ,COLUMN_ALLOWPROMO VARCHAR(10) "
                + " ,COLUMN_EXCLUDEACC VARCHAR(10) "
                + " ,COLUMN_EXCLUDETENDER VARCHAR(10)  "
                + " ,COLUMN_SELLMINUSPROMO VARCHAR(10)  "
                + " ,COLUMN_SELLPLUSPROMO VARCHAR(50)  "
                + " ,_DISCOUNT FLOAT  "
                + " ,COLUMN_FORCEPRICE VARCHAR(10)  "
                + " ,_PriceRule VARCHAR(10)  "
                + " ,COLUMN_CPRTYPE VARCHAR(10)  "
                + " ,_DTODATE VARCHAR(10)  "
                + " ,_DTOTIME VARCHAR(10)  "
                + " ,_DTOUSER VARCHAR(50)  "
                + " ,_DTOMACID VARCHAR(50)  "
                + " );"
                + "CREATE INDEX idx_SysContactSuppliers1 ON SysContactSuppliers (_co, _branch,_CPRNO,_ACCOUNT,_PRICECODE);"
                + "CREATE INDEX idx_SysContactSuppliers2 ON SysContactSuppliers (_co, _branch,_CPRNO);"
                + "CREATE INDEX idx_SysContactSuppliers3 ON SysContactSuppliers (_co, _branch);"

        );



        // _usercode is not unique, so a second insert for the same code adds a row rather than
        // replacing one. Tender rights come as four fixed slots: COLUMN_TENDERTYPE1 to 4, each
        // with matching ALLOW, LIMIT and TENDERFORM columns. A fifth tender slot would need new
        // columns here and in SysUserGroup. Limits are REAL and the flags are one-character text.
        db.execSQL("create table if not exists SysUser(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _usercode VARCHAR(10) "
                + " ,_usergroup VARCHAR(10) "
                + " ,_name VARCHAR(50)  "
                + " ,_EMAIL VARCHAR(100)  "
                + " ,_PHONE VARCHAR(50)  "
                + " ,_STATUS VARCHAR(25) "
                + " ,_SUPERVISOR VARCHAR(1)  "
                + " ,COLUMN_UserID INTEGER  "
                + " ,COLUMN_DEFCO VARCHAR(25) "
                + " ,COLUMN_DEFBRANCH VARCHAR(25) "
                + " ,COLUMN_DEFSALESREP VARCHAR(20) "
                + " ,COLUMN_DEFACCOUNT VARCHAR(20)  "
                + " ,COLUMN_DEFTILLNO VARCHAR(20)  "
                + " ,COLUMN_SUPERCARDNO VARCHAR(20) "
                + " ,COLUMN_ProfitCalcCost VARCHAR(1)  "
                + " ,COLUMN_AllowViewCost VARCHAR(1)  "
                + " ,COLUMN_AllowViewProfit VARCHAR(1)  "
                + " ,COLUMN_ALLOWCASH VARCHAR(1)  "
                + " ,COLUMN_ALLOWCHEQUES VARCHAR(1)   "
                + " ,COLUMN_ALLOWCREDITCARDS VARCHAR(1)   "
                + " ,COLUMN_ALLOWVOUCHERS VARCHAR(1)   "
                + " ,COLUMN_ALLOWTRANSFERS VARCHAR(1)   "
                + " ,COLUMN_ALLOWTENDERTYPE1 VARCHAR(1)  "
                + " ,COLUMN_ALLOWTENDERTYPE2 VARCHAR(1)  "
                + " ,COLUMN_ALLOWTENDERTYPE3 VARCHAR(1)  "
                + " ,COLUMN_ALLOWTENDERTYPE4 VARCHAR(1)   "
                + " ,COLUMN_TENDERTYPE1 VARCHAR(2)  "
                + " ,COLUMN_TENDERTYPE2 VARCHAR(2)  "
                + " ,COLUMN_TENDERTYPE3 VARCHAR(2)  "
                + " ,COLUMN_TENDERTYPE4 VARCHAR(2)   "
                + " ,COLUMN_LIMITCASH FLOAT  "
                + " ,COLUMN_LIMITCHEQUES FLOAT  "
                + " ,COLUMN_LIMITCREDITCARDS FLOAT  "
                + " ,COLUMN_LIMITVOUCHERS FLOAT  "
                + " ,COLUMN_LIMITTRANSFERS FLOAT  "
                + " ,COLUMN_LIMITTENDERTYPE1 FLOAT  "
                + " ,COLUMN_LIMITTENDERTYPE2 FLOAT  "
                + " ,COLUMN_LIMITTENDERTYPE3 FLOAT  "
                + " ,COLUMN_LIMITTENDERTYPE4 FLOAT  "
                + " ,COLUMN_DEFWH VARCHAR(10)  "
                + " ,COLUMN_TENDERFORM1 VARCHAR(2)  "
                + " ,COLUMN_TENDERFORM2 VARCHAR(2)  "
                + " ,COLUMN_TENDERFORM3 VARCHAR(2)  "
                + " ,COLUMN_TENDERFORM4 VARCHAR(2)  "
                + " ,_DTO VARCHAR(50)  "
                + " );"
                + "CREATE INDEX idx_SysUser3 ON SysUser (_usercode);"

        );


        // Repeats SysUser's cost, profit, tender-slot, limit, COLUMN_DEFWH and TENDERFORM columns
        // for a _usergroup, and adds _GroupType, _AllowSaleGroup and _BlockSaleGroup.
        // SysUser._usergroup holds the matching value, but SQLite neither links nor merges the two
        // rows and applies no precedence between them. Both tables are dropped together on
        // upgrade.
        db.execSQL("create table if not exists SysUserGroup(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , _usergroup VARCHAR(10) "
                + " ,_name VARCHAR(50)  "
                + " ,_GroupType VARCHAR(100)  "
                + " ,_AllowSaleGroup VARCHAR(1)  "
                + " ,_BlockSaleGroup VARCHAR(1)  "
                + " ,COLUMN_ProfitCalcCost VARCHAR(1)  "
                + " ,COLUMN_AllowViewCost VARCHAR(1)  "
                + " ,COLUMN_AllowViewProfit VARCHAR(1)  "
                + " ,COLUMN_ALLOWCASH VARCHAR(1)  "
                + " ,COLUMN_ALLOWCHEQUES VARCHAR(1)   "
                + " ,COLUMN_ALLOWCREDITCARDS VARCHAR(1)   "
                + " ,COLUMN_ALLOWVOUCHERS VARCHAR(1)   "
                + " ,COLUMN_ALLOWTRANSFERS VARCHAR(1)   "
                + " ,COLUMN_ALLOWTENDERTYPE1 VARCHAR(1)  "
                + " ,COLUMN_ALLOWTENDERTYPE2 VARCHAR(1)  "
                + " ,COLUMN_ALLOWTENDERTYPE3 VARCHAR(1)  "
                + " ,COLUMN_ALLOWTENDERTYPE4 VARCHAR(1)   "
                + " ,COLUMN_TENDERTYPE1 VARCHAR(2)  "
                + " ,COLUMN_TENDERTYPE2 VARCHAR(2)  "
                + " ,COLUMN_TENDERTYPE3 VARCHAR(2)  "
                + " ,COLUMN_TENDERTYPE4 VARCHAR(2)   "
                + " ,COLUMN_LIMITCASH FLOAT  "
                + " ,COLUMN_LIMITCHEQUES FLOAT  "
                + " ,COLUMN_LIMITCREDITCARDS FLOAT  "
                + " ,COLUMN_LIMITVOUCHERS FLOAT  "
                + " ,COLUMN_LIMITTRANSFERS FLOAT  "
                + " ,COLUMN_LIMITTENDERTYPE1 FLOAT  "
                + " ,COLUMN_LIMITTENDERTYPE2 FLOAT  "
                + " ,COLUMN_LIMITTENDERTYPE3 FLOAT  "
                + " ,COLUMN_LIMITTENDERTYPE4 FLOAT  "
                + " ,COLUMN_DEFWH VARCHAR(10)  "
                + " ,COLUMN_TENDERFORM1 VARCHAR(2)  "
                + " ,COLUMN_TENDERFORM2 VARCHAR(2)  "
                + " ,COLUMN_TENDERFORM3 VARCHAR(2)  "
                + " ,COLUMN_TENDERFORM4 VARCHAR(2)  "
                + " ,_DTO VARCHAR(50)  "
                + " );"
                + "CREATE INDEX idx_SysUserGroup3 ON SysUserGroup (_usergroup);"

        );



        // Rows carry COLUMN_REWARD_CODE with an item (_STOCKCODE, _LINKCODE) and a REAL quantity
        // band from _FROMQTY to _TOQTY; COLUMN_POINTS is INT. There is no _co or _branch column.
        // The table is absent from onUpgrade's drop list, so existing rows survive a version
        // change.
        db.execSQL("create table if not exists POSVIPRewardDet(_recid INTEGER PRIMARY KEY AUTOINCREMENT "
                + " , COLUMN_REWARD_CODE VARCHAR(10) "
                + " ,_STOCKCODE VARCHAR(10) "
                + " ,_LINKCODE VARCHAR(10)  "
                + " ,_DESCRIPTION1 VARCHAR(100)  "
                + " ,_FROMQTY FLOAT  "
                + " ,_TOQTY FLOAT  "
                + " ,COLUMN_POINTS INT  "
                + " );"
                + "CREATE INDEX idx_POSVIPRewardDet ON POSVIPRewardDet (COLUMN_REWARD_CODE);"
                + "CREATE INDEX idx_POSVIPRewardDet1 ON POSVIPRewardDet (COLUMN_REWARD_CODE,_STOCKCODE,_LINKCODE);"
                + "CREATE INDEX idx_POSVIPRewardDet3 ON POSVIPRewardDet (_STOCKCODE,_LINKCODE);"
        );

    }

    // Called when the database needs to be upgraded
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the file's stored version is below DATABASE_VERSION, inside the
        // transaction the helper has already opened. With a stored 39 the message reads from
        // version 39 to 40. The tag is the fully qualified class name,
        // com.solrinix.genesis_core.control.db_core, so filtering the log by that string shows the
        // line.
        Log.w(db_core.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");



        // A dropped table loses every row and its AUTOINCREMENT counter, because SQLite removes
        // its sqlite_sequence entry. After onCreate recreates SysProperties, its first new row
        // gets _recid 1 again. IF EXISTS stops a drop from throwing when an older file never had
        // that table. Tables left off this list keep their rows and old columns: Settings,
        // DOCSerials, the four SSTAKE tables, STK_GRV_DET, STK_GRV_HEAD, SVMTechMaster, Profiles,
        // TAKE_STOCK_FILE, TAKE_DEBDISPDET, TAKE_DEBDISPHDR and POSVIPRewardDet.
        db.execSQL("DROP TABLE IF EXISTS SysProperties");
        // No foreign keys are declared anywhere in this schema, so the order of these drops does
        // not affect whether they succeed. SysWH can go before or after any table that stores a
        // _WH value.
        db.execSQL("DROP TABLE IF EXISTS SysWH");
        db.execSQL("DROP TABLE IF EXISTS SysCardDevices");
        db.execSQL("DROP TABLE IF EXISTS SysTender");
        db.execSQL("DROP TABLE IF EXISTS SysTAX");
        db.execSQL("DROP TABLE IF EXISTS SysAccess");
        db.execSQL("DROP TABLE IF EXISTS SysParam");
        db.execSQL("DROP TABLE IF EXISTS SysSalesRep");
        db.execSQL("DROP TABLE IF EXISTS SysTxTp");

        // SysContactSuppliers and SysContactDet, dropped a few steps below, share _CPRNO values.
        // Both are emptied, so neither keeps rows whose _CPRNO has no partner from before the
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS SysContactSuppliers");

        // Dropping SysNumbers discards every _number value it held. The recreated table is empty
        // until rows are written again.
        db.execSQL("DROP TABLE IF EXISTS SysNumbers");

        // TempPayments is dropped here and DOCPayments at its own step below, so both payment
        // tables come back with the same current column list.
        db.execSQL("DROP TABLE IF EXISTS TempPayments");

        // TempSerials goes but DOCSerials does not, so after an upgrade DOCSerials keeps its rows
        // and the columns it was first created with.
        db.execSQL("DROP TABLE IF EXISTS TempSerials");

        // SysCompany and SysBranch are both emptied. _co and _branch values still held in kept
        // tables, such as the SSTAKE ones, then have no matching company or branch row until new
        // rows are inserted.
        db.execSQL("DROP TABLE IF EXISTS SysCompany");

        db.execSQL("DROP TABLE IF EXISTS SysBranch");

        db.execSQL("DROP TABLE IF EXISTS BLUEVOUCHER");

        // BLUEVOUCHERPINS loses every stored row, including its _PIN and _SerialNo values, on any
        // version change.
        db.execSQL("DROP TABLE IF EXISTS BLUEVOUCHERPINS");

        db.execSQL("DROP TABLE IF EXISTS SysContactDet");



        // my_stock and my_barcodes are emptied together, so no barcode row remains with a
        // _STOCKCODE that my_stock no longer holds.
        db.execSQL("DROP TABLE IF EXISTS my_stock");
        db.execSQL("DROP TABLE IF EXISTS my_barcodes");

        // RUN_HISTORY is dropped too, so its rows never span two schema versions.
        db.execSQL("DROP TABLE IF EXISTS RUN_HISTORY");


        // DOCDetails and DOCHeader are dropped together, as are ORDDetails and ORDHeader next.
        // Each detail table goes before its header, but with no foreign keys either order works.
        db.execSQL("DROP TABLE IF EXISTS DOCDetails");
        db.execSQL("DROP TABLE IF EXISTS DOCHeader");

        db.execSQL("DROP TABLE IF EXISTS ORDDetails");
        db.execSQL("DROP TABLE IF EXISTS ORDHeader");

        // DOCPayments goes as well. DOCSerials stores the same _docno, _TXTP, _co, _branch and
        // _tillno columns but is kept, so its rows can outlive the DOCHeader rows they were
        // written beside.
        db.execSQL("DROP TABLE IF EXISTS DOCPayments");

        // PurOrdDet and PurOrdHdr are dropped, while STK_GRV_HEAD, which also stores _ORDERNO, is
        // kept. Its _ORDERNO values may then match no PurOrdHdr row.
        db.execSQL("DROP TABLE IF EXISTS PurOrdDet");
        db.execSQL("DROP TABLE IF EXISTS PurOrdHdr");

        // STKDocDet and STKDocHdr are emptied together and their _recid sequences restart at 1. A
        // _recid seen before the upgrade can therefore be issued again to a different row after
        // it.
        db.execSQL("DROP TABLE IF EXISTS STKDocDet");
        db.execSQL("DROP TABLE IF EXISTS STKDocHdr");

        // SysVariantHdr and SysVariantDet are dropped in consecutive steps, so no detail row
        // survives without rows sharing its _VARIANTPROMO.
        db.execSQL("DROP TABLE IF EXISTS SysVariantHdr");

        db.execSQL("DROP TABLE IF EXISTS SysVariantDet");

        // SysComboHdr and SysComboPrices are likewise dropped together, so rows sharing a
        // COLUMN_COMBONO go from both tables at once.
        db.execSQL("DROP TABLE IF EXISTS SysComboHdr");

        db.execSQL("DROP TABLE IF EXISTS SysComboPrices");

        // SysUser and SysUserGroup are emptied, so there are no user or group rows until new ones
        // are inserted. SVMTechMaster keeps its COLUMN_GenesisUserCode values, which may then
        // match no SysUser row.
        db.execSQL("DROP TABLE IF EXISTS SysUser");
        db.execSQL("DROP TABLE IF EXISTS SysUserGroup");




        // Profiles is kept; add the columns an older schema may lack, ignoring ones that already exist
        try {
            // If Profiles does not exist at all, this statement fails with a no such table error;
            // the catch discards it and onCreate then builds Profiles with every column.
            // NVARCHAR(100) gets TEXT affinity, the same as the VARCHAR(100) used in onCreate.
            db.execSQL("ALTER TABLE Profiles ADD COLUMN COLUMN_COM_DB_HOST NVARCHAR(100)   ");
        }catch (Exception ex){

        }

        // Each ALTER sits in its own try. One failure, such as an already present
        // COLUMN_COM_DB_HOST, therefore does not skip the remaining columns. With a single try
        // around all five, the first duplicate would leave the later four unadded.
        try {
            // ADD COLUMN appends at the end of the table. On an upgraded file the column order
            // therefore differs from a fresh one, and code reading Profiles by position rather
            // than by name gets different columns on the two.
            db.execSQL("ALTER TABLE Profiles ADD COLUMN COLUMN_COM_DB_PORT NVARCHAR(5)   ");
        }catch (Exception ex){

        }
        try {
            // No DEFAULT is given, so existing rows get NULL in the added column.
            // COLUMN_COM_DB_USER reads as NULL for profiles saved before the upgrade.
            db.execSQL("ALTER TABLE Profiles ADD COLUMN COLUMN_COM_DB_USER NVARCHAR(100)   ");
        }catch (Exception ex){

        }
        try {
            // The catch takes any Exception, so a failure for any other reason is discarded the
            // same way as a duplicate column. None of these catch blocks logs anything.
            db.execSQL("ALTER TABLE Profiles ADD COLUMN COLUMN_COM_DB_PWD NVARCHAR(100)   ");
        }catch (Exception ex){

        }

        try {
            // After this last ALTER, Profiles has at least the five COLUMN_COM_DB_ columns
            // whatever its starting version. onCreate's if-not-exists statement cannot add them,
            // since it skips a table that already exists.
            db.execSQL("ALTER TABLE Profiles ADD COLUMN COLUMN_COM_DB_NAME NVARCHAR(100)   ");
        }catch (Exception ex){

        }

        // Called last so that every table dropped above exists again with its current definition
        // before the helper commits and stamps version 40. The if-not-exists clauses make it skip
        // the kept tables. If any create statement throws, the helper rolls back the whole
        // upgrade, drops and ALTERs included, and the file stays at its old version.
        onCreate(db);
    }
}
