/*
 * Replacement server, part of the stand-in for the company's HTTP server: the POS, stock, stock take, GRV and
 * stock document actions (S4-S8), kept in the same H2 store and seeded from seed-stock.sql.
 * Plain lists go through the server's generic read/save; the actions below them have their own logic:
 * numbers per module and type, till keys, the OTP pre-authorisation, counter ids, the many-part replies of
 * PRODUCT_DETAILS and PROMO_LOAD*, live prices, and the *-TOTALS counts.
 */
package stubserver;

import java.security.SecureRandom;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.ReplacementServer.Fail;
import stubserver.ReplacementServer.Req;

final class StockActions {
    static final SecureRandom RANDOM = new SecureRandom();
    static final String GRV_ITEMS = "item[]>STKGRVDETL:STOCKCODE,LINKCODE,BARCODE,DESCRIPTION1,STOCKTYPE,PACKSIZE,,SERIALTRACK,,,,,,,,,,,"
            + "RECVTAXCODE,,UNITS,RECVWEIGHT/,,RECVQTY/,,RECVPRICE/,,TAXRATE/,,,RECVDISCOUNT/,,,,,,QTYDECIMAL,COSTDECIMAL,,RECVFREEQTY/,"
            + "SUPPCODE,ORDERQTY/,ORDERFREEQTY/,ORDERPRICE/,INVQTY/,INVFREEQTY/,INVPRICE/,INVDISCOUNT/,INVTAX/,INVWEIGHT/,INVCASES/,CASES/,"
            + "SQMBOX/,SCALEITEM,SCALETYPE,FOREIGNCCY,RATE/,REBATECOST/,REBATENCOST/,INPUTRTOTAL/,INPUTITOTAL/,BASETYPE,BASEREF,BASELINE,"
            + "LINKCODENETCOST/,,VIRTUALCARD,DOCCHARGES/,DOCDISCOUNTS/,RECVNETUNIT/,RECVNNET/,DOCTALLYEXCL/,DOCTALLYINCL/,LINETALLYEXCL/,"
            + "LINETALLYINCL/,TONNAGEREBCOSTED/,TONNAGEREBNONCOSTED/,DESCRIPTION2,RETURNLINE,RETURNREASON";
    static final String DOC_ITEMS = "item[]>STKDOCDETAIL:STOCKCODE,LINKCODE,BARCODE,DESCRIPTION1,DESCRIPTION2,STOCKTYPE,VATCODE,UNITS,"
            + "QUANTITY/,INCL/,EXCL/,PRICE/,VATRATE/,LASTCOSTEXCL/,LASTCOSTINCL/,AVGCOSTEXCL/,AVGCOSTINCL/,SELLEXCL/,SELLINCL/,REBAMNT/,"
            + "REBAVGAMNT/,SUPPCODE,CASES/,SQMBOX/,VIRTUALCARD,ONHAND/,ONHAND2/,LINEIBTREBATE/,CAPTUREQTY/,CAPTURETYPE,ADJUSTTYPE";
    /** A dated row counts when today lies in FROMDATE..TODATE (an empty end is open). */
    static final String VALID = " ? BETWEEN COALESCE(NULLIF(FROMDATE, ''), '0000') AND COALESCE(NULLIF(TODATE, ''), '9999')";

    private StockActions() {
    }

    static void register(ReplacementServer s) throws Exception {
        s.seed("seed-stock.sql");
        // S4 POS
        s.actions.put("GENERATE_NUMBER", r -> number(s, r));
        s.actions.put("open_till", r -> openTill(s, r));
        s.actions.put("close_till", r -> closeTill(s, r));
        s.read("POSTILL", "POSTILLS", "TILLNO", "@co=CO", "@branch=BRANCH", "tillno=TILLNO", "key=UNLOCKKEY");
        s.actions.put("UPDATE_POSTILL_STATUS", r -> tillStatus(s, r));
        s.read("SYSTENDERS", "SYSTENDERS", "DISPLAYSEQ", "@co=CO");
        s.read("POSVOUCHER", "POSVOUCHERS", "VOUCHERNO", "@co=CO", "voucherno=VOUCHERNO");
        // GetSysCardDevices sends no card device id, only the phone's deviceid of every request
        s.read("SYSCARDDEVICE#ID", "SYSCARDDEVICES", "DEVICEID", "@co=CO", "@branch=BRANCH", "deviceid=DEVICEID");
        s.read("SYSCARDDEVICE#MAC", "SYSCARDDEVICES", "DEVICEID", "@co=CO", "@branch=BRANCH", "macid=DEFAULTMACID");
        s.actions.put("SYSCARDDEVICE", r -> s.list(r, r.p.containsKey("macid") ? "SYSCARDDEVICE#MAC" : "SYSCARDDEVICE#ID"));
        s.actions.put("GENERATE_DEB_OTP", r -> otp(s, r));
        s.read("DEBPREAUTH", "DEBPREAUTHS", "RECID", "@co=CO", "account=ACCOUNT", "txtp=TXTP", "trandate=TRANDATE", "status=STATUS");
        s.read("VIPMEMBERS", "VIPMEMBERS", "VIPNUM", "code~VIPNUM,VIPCARD,IDNUM,CELLPHONE", "cardno=VIPCARD", "vipnum=VIPNUM",
                "vip_co=CO", "vip_branch=BRANCH", "branch_category=BRCATEGORY", "keyword~VIPNUM,VIPCARD,NAME,CELLPHONE,IDNUM,EMAIL");
        s.read("POSVIPCATEGORY", "VIPCATEGORY", "CODE");
        s.read("AREACODES", "AREACODES", "CODE", "postcode=POSTCODE");
        s.actions.put("SAVE_VIPMEMBER", r -> {
            if (r.p("name").trim().isEmpty()) throw new Fail("1", "The member's name is missing");
            return s.doSave(r, "VIPMEMBERS", "VIPNUM", "VIPNUM", "vip_co=CO", "vip_branch=BRANCH", "branchcategory=BRCATEGORY");
        });
        s.save("SAVE_POSDEVICETXANS", "POSDEVICETXANS", "RECID", null, "desc1=DESCRIPTION1", "desc2=DESCRIPTION2");
        for (String a : new String[]{"PROMO_LOADALL", "PROMO_LOADCONTRACTS", "PROMO_LOADCOMBOS", "PROMO_LOADVARGRID"})
            s.actions.put(a, r -> promotions(s, r, a));
        // S5 stock
        s.actions.put("PRODUCTS", r -> products(s, r));
        s.actions.put("PAGE-PRODUCTS", r -> products(s, r));
        s.actions.put("PRODUCTS-TOTALS", r -> total(s, r, "STKMASTER", "@co=CO", "stock_type[]=STOCKTYPE", "ignore_stock[]!STOCKCODE"));
        s.read("STKMASTERS", "STKMASTER", "STOCKCODE,LINKCODE", "@co=CO", "stockcode=STOCKCODE", "linkcode=LINKCODE",
                "keyword~STOCKCODE,DESCRIPTION1,BARCODE");
        s.read("STKPRICE", "STKPRICES", "PRICECODE,INCL", "@co=CO", "stockcode=STOCKCODE", "linkcode=LINKCODE", "pricecode=PRICECODE");
        s.actions.put("STKLIVE", r -> live(s, r));
        s.actions.put("PRODUCT_DETAILS", r -> details(s, r));
        s.read("LASTSALES", "LASTSALES", "TRANDATE,DOCNO", "@co=CO", "debtor=ACCOUNT", "pricecode=PRICECODE");
        for (String a : new String[]{"STKALTBARCODES", "PAGE-STKALTBARCODES"})
            s.read(a, "STKALTBARCODES", "STOCKCODE,BARCODE", "@co=CO", "ignore_stock[]!STOCKCODE", "keyword~BARCODE,STOCKCODE,DESCRIPTION1");
        s.actions.put("STKALTBARCODES-TOTALS", r -> total(s, r, "STKALTBARCODES", "@co=CO", "ignore_stock[]!STOCKCODE"));
        s.read("STKSERIALMST", "STKSERIALMST", "SERIALNO", "@co=CO", "@branch=BRANCH", "serialno=SERIALNO", "keyword~SERIALNO,STOCKCODE");
        s.actions.put("SAVE_STKSERIALMST", r -> {
            item(s, r);
            return s.doSave(r, "STKSERIALMST", "SERIALNO", "VIPNUM");
        });
        // S6 stock take
        s.read("STOCK-TAKE-FILES", "STKTAKEFILES", "STOCKCODE,CODETYPE,CODE", "@co=CO", "@branch=BRANCH", "batchno=BATCHNO",
                "stock_type[]=STOCKTYPE", "ignore_stock[]!STOCKCODE");
        s.read("STKSTAKEHEAD", "STKTAKEHEAD", "BATCHNO", "@co=CO", "@branch=BRANCH", "status=STATUS", "keyword~BATCHNO,DETAILS,WH");
        for (String a : new String[]{"STKSTAKESUMMARY", "PAGE-STKSTAKESUMMARY"})
            s.read(a, "STKTAKESUMMARY", "STOCKCODE,LINKCODE", "@co=CO", "@branch=BRANCH", "batchno=BATCHNO", "ignore_stock[]!STOCKCODE");
        s.actions.put("STKSTAKESUMMARY-TOTALS", r -> total(s, r, "STKTAKESUMMARY", "@co=CO", "@branch=BRANCH", "batchno=BATCHNO",
                "ignore_stock[]!STOCKCODE"));
        s.actions.put("GENERATE_COUNTERID", r -> counterId(s, r));
        s.actions.put("SAVE_STOCKCOUNT_NEW", r -> count(s, r));
        // S7 GRV
        s.read("STKGRV", "STKGRV", "GRVNO", "@co=CO", "@branch=BRANCH", "status=GRVSTATUS", "status[]=GRVSTATUS",
                "only_with_serials=WITHSERIALS", "keyword~GRVNO,NAME,ACCOUNT,DOCNO,DOCREFERENCE");
        s.read("STKGRV-DETAILS", "STKGRVDETAILS", "LINENO", "@co=CO", "@branch=BRANCH", "txtp=TXTP", "grvno=GRVNO");
        s.save("SAVE_RECEIVING", "STKGRVHEADER", "GRVNO", null, "status=GRVSTATUS", "status=STATUS", "ref=DOCREFERENCE", GRV_ITEMS);
        s.save("SAVE_GRV", "STKGRVHEADER", "GRVNO", "NUMBER", "status=GRVSTATUS", "status=STATUS", "ref=DOCREFERENCE", "doctax=DOCTAX/",
                "docexcl=DOCTOTALEXCL/", "docincl=DOCTOTALINCL/", "creditpost=CREDITORPOST", "usercode=CREATEUSER", GRV_ITEMS);
        s.actions.put("SAVE_GRV_SERIALS", r -> grvSerials(s, r));
        // S8 stock documents
        s.read("STKDOCHDR", "STKDOCHDR", "DOCNO", "@co=CO", "@branch=BRANCH", "txtp=TXTP", "status[]=STATUS", "keyword~DOCNO,REFERENCE,DETAILS");
        s.save("SAVE_STK_DOCUMENT", "STKDOCHEAD", "DOCNO", "NUMBER", "frombrach=FROMBRANCH", DOC_ITEMS);
    }

    // ---- helpers ----

    static String today(Req r) {
        String t = r.p("today").trim().replace('-', '/');
        return t.isEmpty() ? new SimpleDateFormat("yyyy/MM/dd").format(new Date()) : t;
    }


    /** The *-TOTALS actions: the number of rows the filters leave, as RESULT. */
    static Map<String, Object> total(ReplacementServer s, Req r, String table, String... filters) throws SQLException {
        List<Object> args = new ArrayList<>();
        Object n = s.one("SELECT COUNT(*) N FROM " + ReplacementServer.q(table) + ReplacementServer.where(r, filters, args, false), args.toArray()).get("N");
        Map<String, Object> m = ReplacementServer.ok(n + " record(s)");
        m.put("RESULT", n);
        return m;
    }

    static Map<String, Object> item(ReplacementServer s, Req r) throws SQLException {
        Map<String, Object> stk = s.one("SELECT * FROM STKMASTER WHERE CO = ? AND STOCKCODE = ? AND LINKCODE = ?", r.co,
                r.p("stockcode").trim(), r.p("linkcode").trim());
        if (stk == null) throw new Fail("1", "Unknown stock item " + r.p("stockcode") + "/" + r.p("linkcode"));
        return stk;
    }

    // ---- S4 POS ----

    /** GENERATE_NUMBER: the next number of the module and transaction type, per company and branch. */
    static Map<String, Object> number(ReplacementServer s, Req r) throws SQLException {
        String mod = r.p("mod").trim(), txtp = r.p("txtp").trim();
        if (mod.isEmpty() || txtp.isEmpty()) throw new Fail("1", "The module or transaction type is missing");
        Map<String, Object> m = ReplacementServer.ok("Number for " + mod + "/" + txtp);
        m.put("NUMBER", String.valueOf(s.next("NUMBER/" + r.co + "/" + r.branch + "/" + mod + "/" + txtp)));
        return m;
    }

    static String key(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** open_till (public): a known, active client's till is opened once with its float; KEY opens it on the device. */
    static Map<String, Object> openTill(ReplacementServer s, Req r) throws SQLException {
        Map<String, Object> till = publicTill(s, r);
        if (s.one("SELECT ID FROM TILLSESSIONS WHERE CO = ? AND BRANCH = ? AND TILLNO = ? AND STATUS = 'O'", r.p("co"), r.p("branch"), r.p("tillno")) != null)
            throw new Fail("2", "Till " + till.get("TILLNO") + " is already open");
        String key = key(12), display = key.substring(0, 4) + "-" + key.substring(4, 8) + "-" + key.substring(8);
        Object open = ReplacementServer.value(java.sql.Types.DECIMAL, r.p("openfloat"), true);
        s.update("INSERT INTO TILLSESSIONS (APPID, ACCOUNT, CO, BRANCH, TILLNO, CASHIER, OPENFLOAT, OPENKEY, STATUS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 'O')",
                r.p("appid"), r.p("account"), r.p("co"), r.p("branch"), r.p("tillno"), r.p("cashier"), open, key);
        s.update("UPDATE POSTILLS SET STATUS = 'O', OPENFLOAT = ?, UNLOCKKEY = ?, DTOUSER = ? WHERE CO = ? AND BRANCH = ? AND TILLNO = ?",
                open, key, r.p("cashier"), r.p("co"), r.p("branch"), r.p("tillno"));
        Map<String, Object> m = ReplacementServer.ok("Till " + till.get("TILLNO") + " is open");
        m.put("KEY", key);
        m.put("DISPLAY_KEY", display);
        return m;
    }

    /** close_till (public): the till's open session, found by the key it was opened with, is closed with its counts. */
    static Map<String, Object> closeTill(ReplacementServer s, Req r) throws SQLException {
        Map<String, Object> till = publicTill(s, r);
        Map<String, Object> open = s.one("SELECT ID FROM TILLSESSIONS WHERE CO = ? AND BRANCH = ? AND TILLNO = ? AND STATUS = 'O' AND OPENKEY = ?",
                r.p("co"), r.p("branch"), r.p("tillno"), r.p("openkey"));
        if (open == null) throw new Fail("2", "Till " + till.get("TILLNO") + " is not open under this key");
        String key = key(12);
        List<Object> args = new ArrayList<>(List.of(key));
        String[] amounts = {"closefloat", "cash", "cheques", "creditcards", "vouchers", "transfers", "tenderamount1", "tenderamount2",
                "tenderamount3", "tenderamount4"};
        for (String a : amounts) args.add(ReplacementServer.value(java.sql.Types.DECIMAL, r.p(a).isEmpty() ? "0" : r.p(a), true));
        args.add(open.get("ID"));
        s.update("UPDATE TILLSESSIONS SET STATUS = 'C', CLOSEKEY = ?, " + String.join(" = ?, ", amounts).toUpperCase() + " = ? WHERE ID = ?", args.toArray());
        s.update("UPDATE POSTILLS SET STATUS = 'C', UNLOCKKEY = '', CLOSEFLOAT = ?, CASH = ? WHERE CO = ? AND BRANCH = ? AND TILLNO = ?",
                args.get(1), args.get(2), r.p("co"), r.p("branch"), r.p("tillno"));
        Map<String, Object> m = ReplacementServer.ok("Till " + till.get("TILLNO") + " is closed");
        m.put("KEY", key);
        m.put("DISPLAY_KEY", key.substring(0, 4) + "-" + key.substring(4, 8) + "-" + key.substring(8));
        return m;
    }

    static Map<String, Object> publicTill(ReplacementServer s, Req r) throws SQLException {
        Map<String, Object> c = s.one("SELECT STATUS FROM CLIENTS WHERE CUSTOMER = ? AND CO = ? AND BRANCH = ?", r.p("account"), r.p("co"), r.p("branch"));
        if (c == null) throw new Fail("1", "Unknown client " + r.p("account") + "/" + r.p("co") + "/" + r.p("branch"));
        if ("B".equals(c.get("STATUS"))) throw new Fail("808", "The account of client " + r.p("account") + " is blocked");
        Map<String, Object> till = s.one("SELECT TILLNO FROM POSTILLS WHERE CO = ? AND BRANCH = ? AND TILLNO = ?", r.p("co"), r.p("branch"), r.p("tillno"));
        if (till == null) throw new Fail("1", "Unknown till " + r.p("tillno"));
        return till;
    }

    static Map<String, Object> tillStatus(ReplacementServer s, Req r) throws SQLException {
        if (s.update("UPDATE POSTILLS SET STATUS = ?, UNLOCKKEY = ?, TILLMESSAGE = ?, DTOUSER = ? WHERE CO = ? AND BRANCH = ? AND TILLNO = ?",
                r.p("status"), r.p("unlockkey"), r.p("details"), r.p("tilluser"), r.co, r.branch, r.p("tillno")) == 0)
            throw new Fail("1", "Unknown till " + r.p("tillno"));
        return ReplacementServer.ok("Till " + r.p("tillno") + " status " + r.p("status"));
    }

    /** GENERATE_DEB_OTP: a pending pre-authorisation (DEBPREAUTH row) with a one-time PIN sent to the debtor. */
    static Map<String, Object> otp(ReplacementServer s, Req r) throws SQLException {
        Map<String, Object> d = s.one("SELECT NAME, TELEPHONE, STATUS FROM DEBTORS WHERE ACCOUNT = ?", r.p("account").trim());
        if (d == null) throw new Fail("1", "Unknown debtor account " + r.p("account"));
        if ("B".equals(d.get("STATUS"))) throw new Fail("808", "The account " + r.p("account") + " is blocked");
        s.update("INSERT INTO DEBPREAUTH (CO, BRANCH, ACCOUNT, TXTP, TRANDATE, TILLNO, CURRENCY, STATUS, OTP) VALUES (?, ?, ?, ?, ?, ?, ?, 'P', ?)",
                r.co, r.branch, r.p("account").trim(), r.p("txtp"), r.p("trandate"), r.p("tillno"), r.p("currency"), key(6));
        return ReplacementServer.ok("A one-time PIN was sent to " + d.get("NAME") + " " + d.get("TELEPHONE"));
    }

    /** PROMO_LOAD*: the promotions running today; contracts for the account, the default account, all, and VIP members. */
    static Map<String, Object> promotions(ReplacementServer s, Req r, String action) throws SQLException {
        String today = today(r);
        Map<String, Object> m = ReplacementServer.ok("Promotions of " + today);
        boolean all = action.equals("PROMO_LOADALL");
        if (all || action.equals("PROMO_LOADCONTRACTS")) {
            String who = " FROM PROMO_CONTRACT_SUPPLIER WHERE CO = ? AND BRANCH = ? AND" + VALID
                    + " AND (ACCOUNT IN (?, ?, '') OR ACCOUNT = 'VIP' AND ? = 'Y')";
            Object[] args = {r.co, r.branch, today, r.p("account").trim(), r.p("defaccount").trim(), r.p("vipmember").trim().toUpperCase()};
            m.put("CONTRACT", s.rows("SELECT * FROM PROMO_CONTRACT_PRICE WHERE CO = ? AND BRANCH = ? AND CPRNO IN (SELECT CPRNO" + who + ") ORDER BY RECID",
                    concat(new Object[]{r.co, r.branch}, args)));
            m.put("CONTRACT_SUPPLIER", s.rows("SELECT *" + who + " ORDER BY RECID", args));
        }
        if (all || action.equals("PROMO_LOADCOMBOS")) {
            List<Map<String, Object>> hdr = s.rows("SELECT * FROM PROMO_COMBO_HDR WHERE CO = ? AND BRANCH = ? AND STATUS = 'A' AND" + VALID
                    + " ORDER BY RECID", r.co, r.branch, today);
            List<Map<String, Object>> det = s.rows("SELECT * FROM PROMO_COMBO_PRICE WHERE CO = ? AND BRANCH = ? AND COMBONO IN (SELECT COMBONO FROM"
                    + " PROMO_COMBO_HDR WHERE CO = ? AND BRANCH = ? AND STATUS = 'A' AND" + VALID + ") ORDER BY RECID", r.co, r.branch, r.co, r.branch, today);
            m.put(all ? "COMBO_HDR" : "HEADER", hdr);
            m.put(all ? "COMBO_DETAILS" : "DETAILS", det);
        }
        if (all || action.equals("PROMO_LOADVARGRID")) {
            List<Map<String, Object>> hdr = s.rows("SELECT * FROM PROMO_VARIANT_HDR WHERE CO = ? AND BRANCH = ? AND STATUS = 'A' AND" + VALID
                    + " ORDER BY RECID", r.co, r.branch, today);
            List<Map<String, Object>> det = s.rows("SELECT * FROM PROMO_VARIANT_PRICE WHERE STATUS = 'A' AND VARIANTPROMO IN (SELECT VARIANTPROMO FROM"
                    + " PROMO_VARIANT_HDR WHERE CO = ? AND BRANCH = ? AND STATUS = 'A' AND" + VALID + ") ORDER BY RECID", r.co, r.branch, today);
            m.put(all ? "VARIANT_HDR" : "HEADER", hdr);
            m.put(all ? "VARIANT_DETAILS" : "DETAILS", det);
        }
        if (all) m.put("VIP_REWARDS", r.p("vipmember").equalsIgnoreCase("Y")
                ? s.rows("SELECT * FROM POSVIPREWARDS WHERE CO = ? ORDER BY RECID", r.co) : List.of());
        return m;
    }

    static Object[] concat(Object[] a, Object[] b) {
        Object[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    // ---- S5 stock ----

    /**
     * PRODUCTS and PAGE-PRODUCTS: stock items with ONHAND (the branch or warehouse, or all stores) and EXCL/INCL of the
     * price code (or the debtor's, or the item's own), filtered by the search flags.
     */
    static Map<String, Object> products(ReplacementServer s, Req r) throws SQLException {
        String pricecode = r.p("pricecode").trim(), wh = r.p("wh").trim();
        Map<String, Object> deb = s.one("SELECT PRICECODE FROM DEBTORS WHERE ACCOUNT = ?", r.p("debtor").trim());
        if (pricecode.isEmpty() && deb != null) pricecode = (String) deb.get("PRICECODE");
        boolean allStores = r.p("all_stores").equalsIgnoreCase("Y");
        List<Object> args = new ArrayList<>();
        String onhand = "0";
        if (!r.p("get_balance").equalsIgnoreCase("N")) {
            onhand = "COALESCE((SELECT SUM(B.ONHAND) FROM STKBALANCE B WHERE B.CO = M.CO AND B.STOCKCODE = M.STOCKCODE AND B.LINKCODE = M.LINKCODE"
                    + (allStores ? "" : " AND B.BRANCH = ? AND (B.WH = ? OR ? = '')") + "), 0)";
            if (!allStores) args.addAll(List.of(r.branch, wh, wh));
        }
        String price = "COALESCE((SELECT MIN(P.%s) FROM STKPRICES P WHERE P.CO = M.CO AND P.STOCKCODE = M.STOCKCODE AND P.LINKCODE = M.LINKCODE"
                + " AND P.PRICECODE = COALESCE(NULLIF(?, ''), M.PRICECODE) AND" + VALID.replace("FROMDATE", "P.FROMDATE").replace("TODATE", "P.TODATE") + "), 0)";
        for (int i = 0; i < 2; i++) args.addAll(List.of(pricecode, today(r)));
        String where = ReplacementServer.where(r, new String[]{"@co=CO", "stock_type[]=STOCKTYPE", "ignore_stock[]!STOCKCODE", "supplier=SUPPLIER",
                r.p("search_by_name").equalsIgnoreCase("Y") ? "keyword~DESCRIPTION1" : "keyword~STOCKCODE,LINKCODE,BARCODE,DESCRIPTION1"}, args, false);
        if (r.p("only_active_stock").equalsIgnoreCase("Y")) where += " AND STATUS = 'A'";
        if (r.p("only_onhand_stock").equalsIgnoreCase("Y")) where += " AND ONHAND > 0";
        return s.paged(r, "SELECT * FROM (SELECT M.*, " + onhand + " ONHAND, " + String.format(price, "EXCL") + " EXCL, " + String.format(price, "INCL")
                + " INCL FROM STKMASTER M) X" + where + " ORDER BY STOCKCODE, LINKCODE", args);
    }

    /**
     * STKLIVE: the live price lines of one item: LINE 0 its stock on hand in the branch (or warehouse), LINE 1 each price of
     * the price code valid today, LINE 2 a deal on that price code valid today.
     */
    static Map<String, Object> live(ReplacementServer s, Req r) throws SQLException {
        String stock = r.p("stockcode").trim(), link = r.p("linkcode").trim(), pricecode = r.p("pricecode").trim(), wh = r.p("wh").trim(), today = today(r);
        String sql = "SELECT 0 LINE, COALESCE((SELECT SUM(B.ONHAND) FROM STKBALANCE B WHERE B.CO = M.CO AND B.BRANCH = ? AND B.STOCKCODE = M.STOCKCODE"
                + " AND B.LINKCODE = M.LINKCODE AND (B.WH = ? OR ? = '')), 0) ONHAND, 0 EXCL, 0 INCL, M.DESCRIPTION1 DESCRIPTION, '' FROMDATE, '' TODATE,"
                + " 0 DISCP, 0 DISCV, 0 MAXDISCP, 0 MAXDISCV, '' PROMONO, '' DEALDATE, '' DEALTIME, '' DEALUSER FROM STKMASTER M"
                + " WHERE M.CO = ? AND M.STOCKCODE = ? AND M.LINKCODE = ?"
                + " UNION ALL SELECT 1, 0, EXCL, INCL, DESCRIPTION, FROMDATE, TODATE, DISCP, DISCV, MAXDISCP, MAXDISCV, '', '', '', '' FROM STKPRICES"
                + " WHERE CO = ? AND STOCKCODE = ? AND LINKCODE = ? AND PRICECODE = ? AND" + VALID
                + " UNION ALL SELECT 2, 0, EXCL, INCL, DESCRIPTION, FROMDATE, TODATE, 0, 0, 0, 0, PROMONO, DEALDATE, DEALTIME, DEALUSER FROM STKDEALS"
                + " WHERE CO = ? AND STOCKCODE = ? AND LINKCODE = ? AND PRICECODE = ? AND" + VALID + " ORDER BY LINE, INCL";
        return s.paged(r, sql, new ArrayList<>(List.of(r.branch, wh, wh, r.co, stock, link, r.co, stock, link, pricecode, today,
                r.co, stock, link, pricecode, today)));
    }

    /** PRODUCT_DETAILS: one item's barcodes, balances, prices, deals, daily and monthly sales, and what the user may see. */
    static Map<String, Object> details(ReplacementServer s, Req r) throws SQLException {
        Map<String, Object> stk = item(s, r);
        Object[] key = {r.co, stk.get("STOCKCODE"), stk.get("LINKCODE")};
        String today = today(r);
        Map<String, Object> m = ReplacementServer.ok(String.valueOf(stk.get("DESCRIPTION1")));
        m.put("BARCODES", s.rows("SELECT BARCODE, DESCRIPTION1 FROM STKALTBARCODES WHERE CO = ? AND STOCKCODE = ? AND LINKCODE = ? ORDER BY BARCODE", key));
        m.put("BALANCE", s.rows("SELECT B.BRANCH, B.WH, COALESCE(W.WHNAME, '') WHNAME, B.ONHAND FROM STKBALANCE B LEFT JOIN SYSWH W ON W.CO = B.CO"
                + " AND W.WH = B.WH WHERE B.CO = ? AND B.STOCKCODE = ? AND B.LINKCODE = ? AND (? = 'Y' OR B.BRANCH = ?) ORDER BY B.BRANCH, B.WH",
                concat(key, new Object[]{r.p("all_stores").toUpperCase(), r.branch})));
        m.put("PRICE", s.rows("SELECT * FROM STKPRICES WHERE CO = ? AND STOCKCODE = ? AND LINKCODE = ? AND (PRICECODE = ? OR ? = '') AND" + VALID
                + " ORDER BY PRICECODE, INCL", concat(key, new Object[]{r.p("pricecode").trim(), r.p("pricecode").trim(), today})));
        m.put("PROMOS", s.rows("SELECT * FROM STKDEALS WHERE CO = ? AND STOCKCODE = ? AND LINKCODE = ? AND" + VALID + " ORDER BY PROMONO",
                concat(key, new Object[]{today})));
        String stats = " SUM(QUANTITY) QUANTITY, SUM(QUANTITY * PRICEEXCL) SALESEXCL FROM STKSALES WHERE CO = ? AND STOCKCODE = ? AND LINKCODE = ? GROUP BY ";
        m.put("DAILY_STATS", s.rows("SELECT TRANDATE," + stats + "TRANDATE ORDER BY TRANDATE DESC", key));
        m.put("MONTHLY_STATS", s.rows("SELECT LEFT(TRANDATE, 7) PERIOD," + stats + "LEFT(TRANDATE, 7) ORDER BY PERIOD DESC", key));
        Map<String, Object> u = s.one("SELECT ALLOWVIEWCOST, ALLOWVIEWPROFIT FROM USERS WHERE USERCODE = ?", r.p("usercode").trim());
        m.put("ALLOW_VIEW_COST", u == null ? "N" : u.get("ALLOWVIEWCOST"));
        m.put("ALLOW_VIEW_PROFIT", u == null ? "N" : u.get("ALLOWVIEWPROFIT"));
        m.put("DEFAULT_WH", stk.get("DEFAULTWH"));
        return m;
    }

    // ---- S6 stock take ----

    static Map<String, Object> openBatch(ReplacementServer s, Req r) throws SQLException {
        Map<String, Object> b = s.one("SELECT BATCHNO, STATUS FROM STKTAKEHEAD WHERE CO = ? AND BRANCH = ? AND BATCHNO = ?", r.co, r.branch, r.p("batchno").trim());
        if (b == null) throw new Fail("1", "Unknown stock take batch " + r.p("batchno"));
        if (!"O".equals(b.get("STATUS"))) throw new Fail("2", "Stock take batch " + b.get("BATCHNO") + " is closed");
        return b;
    }

    /** GENERATE_COUNTERID: a counter's id in an open batch; the same counter keeps its id. */
    static Map<String, Object> counterId(ReplacementServer s, Req r) throws SQLException {
        openBatch(s, r);
        String counter = r.p("counter").trim(), batch = r.p("batchno").trim();
        if (counter.isEmpty()) throw new Fail("1", "The counter's name is missing");
        Map<String, Object> c = s.one("SELECT COUNTERID FROM STKTAKECOUNTERS WHERE CO = ? AND BRANCH = ? AND BATCHNO = ? AND COUNTER = ?", r.co, r.branch, batch, counter);
        Object id = c != null ? c.get("COUNTERID") : s.next("COUNTERID/" + r.co + "/" + r.branch + "/" + batch);
        if (c == null) s.update("INSERT INTO STKTAKECOUNTERS VALUES (?, ?, ?, ?, ?)", r.co, r.branch, batch, counter, id);
        Map<String, Object> m = ReplacementServer.ok("Counter " + counter + " has id " + id);
        m.put("COUNTERID", String.valueOf(id));
        return m;
    }

    /**
     * SAVE_STOCKCOUNT_NEW: a counter's counts (stock|desc1|packsize|qty x10000|group|) for a page (pageno) or for the pages
     * sent in pages[] (one per stock code). The first loop replaces that counter's earlier counts of those pages.
     */
    static Map<String, Object> count(ReplacementServer s, Req r) throws SQLException {
        openBatch(s, r);
        String batch = r.p("batchno").trim();
        int id = ReplacementServer.intOf(r.p("counterid"));
        if (s.one("SELECT COUNTERID FROM STKTAKECOUNTERS WHERE CO = ? AND BRANCH = ? AND BATCHNO = ? AND COUNTERID = ?", r.co, r.branch, batch, id) == null)
            throw new Fail("3", "Counter id " + id + " was not issued for batch " + batch);
        boolean byPages = r.p.containsKey("pages[]");
        List<String> pages = byPages ? r.list("pages[]") : List.of(r.p("pageno"));
        int loop = ReplacementServer.intOf(r.p("loop_count"));
        if (!r.p("on_loop").equalsIgnoreCase("Y") || loop <= 1)
            for (String p : pages)
                s.update("DELETE FROM STKTAKECOUNTS WHERE CO = ? AND BRANCH = ? AND BATCHNO = ? AND COUNTERID = ? AND PAGENO = ?", r.co, r.branch, batch, id, p);
        int n = 0;
        for (String line : r.list("item[]")) {
            String[] v = line.split("\\|", -1);
            if (v.length < 5) throw new Fail("4", "Bad count line: " + line);
            s.update("INSERT INTO STKTAKECOUNTS VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.co, r.branch, batch, id, r.p("counter"),
                    byPages ? v[0] : r.p("pageno"), loop, v[0], v[1], v[2], ReplacementServer.value(java.sql.Types.DECIMAL, v[3], true), v[4]);
            n++;
        }
        return ReplacementServer.ok(n + " count(s) saved for batch " + batch);
    }

    // ---- S7 GRV ----

    /** SAVE_GRV_SERIALS: the serials (stock|link|serial|parent|title|) of a stored GRV, also put in the serial master as in stock. */
    static Map<String, Object> grvSerials(ReplacementServer s, Req r) throws SQLException {
        String grv = r.p("grvno").trim();
        if (s.one("SELECT GRVNO FROM STKGRVHEADER WHERE CO = ? AND BRANCH = ? AND GRVNO = ?", r.co, r.branch, grv) == null)
            throw new Fail("1", "Unknown GRV " + grv);
        s.update("DELETE FROM STKGRVSERIALS WHERE CO = ? AND BRANCH = ? AND GRVNO = ?", r.co, r.branch, grv);
        for (String line : r.list("item[]")) {
            String[] v = Arrays.copyOf(line.split("\\|", -1), 5);
            s.update("INSERT INTO STKGRVSERIALS VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", r.co, r.branch, r.p("txtp"), grv, v[0], v[1], v[2], v[3], v[4]);
            s.update("MERGE INTO STKSERIALMST (CO, BRANCH, SERIALNO, STATUS, STOCKCODE, LINKCODE) KEY (CO, BRANCH, SERIALNO) VALUES (?, ?, ?, 'I', ?, ?)",
                    r.co, r.branch, v[2], v[0], v[1]);
        }
        Map<String, Object> m = ReplacementServer.ok(r.list("item[]").size() + " serial(s) saved");
        m.put("NUMBER", grv);
        return m;
    }
}
