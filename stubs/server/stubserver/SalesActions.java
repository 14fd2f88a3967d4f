/*
 * Replacement server, sales part (stands in for the company's server): sales documents, parked sales, recurring
 * invoices, orders and picking, purchase orders, debtors with their statements, contacts and online customers,
 * creditors, dispatch and proof of delivery. Records live in the tables of seed-sales.sql; DOCHDR/DOCDET hold sales
 * (DOCKIND S), orders (O) and parked sales (P). Registered from ReplacementServer.register().
 */
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.ReplacementServer.intOf;
import static stubserver.ReplacementServer.ok;
import static stubserver.ReplacementServer.q;
import static stubserver.ReplacementServer.value;

final class SalesActions {
    /** Item line positions 0-42 shared by SAVE_DOC, PARK_DOC and SAVE_ORDER ("/" = sent x10000, empty = not kept). */
    static final String ITEM = "STOCKCODE,LINKCODE,BARCODE,DESCRIPTION1,STOCKTYPE,PACKSIZE,VARIANT,SERIALTRACK,DIMENSIONS/,DEPT,"
            + "SUBDEPT,PRICECHANGE,SUPERVISOR,SUPERVISOR2,PROMOTION,PROMOTIONCODE,PROMOTIONTYPE,PRICECODE,VATCODE,SERIALCOUNT,UNITS,"
            + "WEIGHT/,OLDPRICE/,QUANTITY/,PRICEINCL/,PRICEEXCL/,PRICE/,VATRATE/,DISCOUNTTYPE,DISCOUNTVALUE/,LINEDISCOUNT/,COSTEXCL/,"
            + "COSTINCL/,REBAMNT/,REBAVGAMNT/,,,,,,,,NOOFBOX";
    static final String SALE_ITEM = ITEM + ",LOYALTYPNTS,,TILESIZE,TILEGRADE", ORDER_ITEM = ITEM + ",SPLITUNITS,SPLITPRICEEXCL/,SPLITPRICEINCL/";
    static final String PAYMENT = "PAYCODE,LINENO,CHEQNO,CHEQDATE,CHEQNAME,CHEQBANK,CHEQACCNO,IDNO,PHONE,AUTHCODE,BATCHNO,VOUCHDATE,"
            + "VOUCHERBRANCH,VOUCHEREXPDATE,VOUCHERNO,VOUCHERTYPE,VOUCHNAME,VOUCHAMOUNT/,CARDTYPE,CARDCVC,CARDEXPDATE,CARDNAME,CARDNO,"
            + "CARDBUDGET,CCACCEPTORID,CCAUTHID,CCEMVAID,CCEMVTC,CCEMVTSI,CCEMVAPPLABEL,CCEMVTVR,CCMERCHANTID,CCMERCHANTREF,"
            + "CCPINSTATEMENT,CCPOSENTRY,CCRRN,CCSESSIONID,CCTERMINALID,CCUUID,CCTXANID,CASHUPDATE,CASHUPNUMBER,CASHUPTIME,SOURCEBRANCH,"
            + "STATUS,SUPERVISOR,TRANDATE,AMOUNT/,RECONNO";
    static final String SERIAL = "STOCKCODE,LINKCODE,SERIALNO,LINKEDSERIALNO,LINENO";
    static final String PURCHASE_ITEM = "STOCKCODE,LINKCODE,BARCODE,DESCRIPTION1,STOCKTYPE,,,SERIALTRACK,DIMENSION/,,,,,,,,,,VATCODE,,"
            + "UNITS,,,QUANTITY/,PRICEINCL/,PRICEEXCL/,PRICE/,VATRATE/,,,DISCOUNT/,,,,,,,,,,SUPPCODE,FREEQTY";
    static final String DISPATCH_ITEM = "STOCKCODE,LINKCODE,DESCRIPTION1,DESCRIPTION2,UNITS,QUANTITY/,INVQTY/,DISPATCHQTY/,SQMBOX/,TILEITEM,WH";
    /** Header params sent under another name than the column, and the header amounts sent x10000. */
    static final Map<String, String> HEADER = Map.of("ACCOUNT", "debtor", "TELEPHONE", "tel", "SALESREP", "salerep",
            "DELIVERYADDRESS1", "deladdress1", "DELIVERYADDRESS2", "deladdress2", "DELIVERYADDRESS3", "deladdress3",
            "DELIVERYADDRESS4", "deladdress4", "COMMMETHOD", "comm");
    static final List<String> SCALED = List.of("DEPOSIT", "PAID", "CASH", "CHEQUES", "CREDITCARDS", "VOUCHERS", "TRANSFERS",
            "TENDERAMOUNT1", "TENDERAMOUNT2", "TENDERAMOUNT3", "TENDERAMOUNT4", "TENDERED", "TENDERCHANGE", "ROUNDINGDOWN",
            "ROUNDINGUP", "DCURR", "D030", "D060", "D090", "D120", "D150", "D180", "DOVER");
    static final String DOC = " WHERE CO = ? AND BRANCH = ? AND DOCKIND = ? AND TXTP = ? AND DOCNO = ?";

    final ReplacementServer s;

    SalesActions(ReplacementServer s) {
        this.s = s;
    }

    static void register(ReplacementServer s) throws Exception {
        s.seed("seed-sales.sql");
        SalesActions a = new SalesActions(s);
        String[] doc = {"@co=CO", "@branch=BRANCH", "docno=DOCNO", "txtp=TXTP", "txtps[]=TXTP", "debtor=ACCOUNT", "till=TILLNO",
                "rep=SALESREP", "del_method=DELIVERYMETHOD", "status[]=STATUS", "status=STATUS", "keyword~DOCNO,ACCOUNT,NAME,REFERENCE"};
        s.read("INVOICES", "SALES", "TRANDATE,DOCNO", doc);
        s.read("INVOICES+SERIALS", "SALES_SERIALS", "TRANDATE,DOCNO", doc);
        s.actions.put("INVOICES", r -> s.list(r, r.p("only_with_serials").equalsIgnoreCase("Y") ? "INVOICES+SERIALS" : "INVOICES"));
        s.actions.remove("INVOICES+SERIALS");
        s.read("ORDERS", "ORDERS", "TRANDATE,DOCNO", doc);
        s.read("PARKSALES", "PARKED", "TRANDATE,DOCNO", doc);
        s.read("DOC_DETAILS", "DOCLINES", "LINENO", "@co=CO", "@branch=BRANCH", "txtp=TXTP", "docno=DOCNO", "stockcode=STOCKCODE");
        s.read("PARKSALE_DETAILS", "PARKEDLINES", "LINENO", "@co=CO", "@branch=BRANCH", "txtp=TXTP", "docno=DOCNO");
        s.read("RECUREINVOICES", "RECUREHDR", "DOCNO", "@co=CO", "@branch=BRANCH", "status[]=STATUS", "keyword~DOCNO,ACCOUNT,NAME,REFERENCE");
        s.read("RECUREINVOICE_DETAILS", "RECUREDET", "LINENO", "@co=CO", "@branch=BRANCH", "docno=DOCNO");
        s.actions.put("FULLDOCUMENT", r -> a.document(r, "S", true));
        s.actions.put("SAVE_DOC", r -> a.saveDocument(r, "S", SALE_ITEM));
        s.actions.put("PARK_DOC", r -> a.saveDocument(r, "P", SALE_ITEM));
        s.actions.put("SAVE_ORDER", r -> a.saveDocument(r, "O", ORDER_ITEM));
        s.actions.put("SAVE_SALE_SERIALS", a::saveSerials);
        s.actions.put("SAVE_PICK_DETAILS", a::savePicking);
        s.actions.put("SAVE_EXIT_DOOR", a::exitDoor);

        s.read("PUR-ORDERS", "PURHDR", "ORDERNO", "@co=CO", "@branch=BRANCH", "status[]=STATUS", "buyer=BUYER",
                "keyword~ORDERNO,ACCOUNT,NAME,REFERENCE");
        s.read("PUR-ORDERS-DETAILS", "PURDET", "LINENO", "@co=CO", "@branch=BRANCH", "orderno=ORDERNO");
        s.actions.put("SAVE_PUR_ORDER", a::savePurchaseOrder);

        s.read("DEBTOR", "DEBMASTER", "ACCOUNT", "@co=CO", "debtor=ACCOUNT");
        s.read("DEBTORS", "DEBMASTER", "ACCOUNT", "@co=CO", "rep=REPCODE", "keyword~ACCOUNT,NAME,TELEPHONE,EMAIL");
        s.actions.put("DEBTOR_STATEMENT", a::statement);
        s.read("DEBCONTACTS", "DEBCONTACTS", "ACCOUNT,NAME", "@co=CO", "account=ACCOUNT", "status=STATUS",
                "keyword~NAME,SURNAME,EMAIL,CELLPHONE");
        s.read("DEBAREA", "DEBAREA", "CODE", "@co=CO");
        s.read("DEBREGION", "DEBREGION", "CODE", "@co=CO");
        s.read("ONLINECUST", "ONLINECUST", "ACCOUNT", "@co=CO", "account=ACCOUNT", "keyword~ACCOUNT,NAME,EMAIL,CELLPHONE");
        s.save("SAVE_ONLINECUSTOMER", "ONLINECUST", "ACCOUNT", "VIPNUM", "idnum=IDNO");
        s.read("CREDITOR", "CREDITORS", "ACCOUNT", "@co=CO", "debtor=ACCOUNT");
        s.read("CREDITORS", "CREDITORS", "ACCOUNT", "@co=CO", "keyword~ACCOUNT,NAME");

        s.read("DEBDISPINV", "DEBDISPINV", "DOCDATE,DOCNO", "@co=CO", "@branch=BRANCH", "status[]=STATUS",
                "del_method=DELIVERYMETHOD", "keyword~DOCNO,ACCOUNT,NAME");
        s.read("DEBDISPHDR", "DEBDISPHDR", "DISPATCHNO", "@co=CO", "@branch=BRANCH", "dispatchno=DISPATCHNO", "txtp=TXTP",
                "docno=DOCNO", "status[]=STATUS", "keyword~DISPATCHNO,DOCNO,ACCOUNT,NAME");
        s.read("DEBDISPDET", "DEBDISPDET", "LINENO", "@co=CO", "@branch=BRANCH", "dispatchno=DISPATCHNO", "lineno=LINENO", "wh=WH",
                "keyword~STOCKCODE,DESCRIPTION1");
        s.read("DISPATCH_GRID", "DISPATCHGRID", "LINENO", "@co=CO", "@branch=BRANCH", "txtp=TXTP", "docno=DOCNO", "wh=WH");
        s.actions.put("SAVE_DEBDISPHDR", a::saveDispatch);
        s.actions.put("SAVE_POD", a::savePOD);
    }

    static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    static String now() {
        return LocalTime.now().withNano(0).toString();
    }

    /** The five-part document (FULLDOCUMENT adds TILLMASTER): header, lines, payments, serials, vouchers. */
    Map<String, Object> document(ReplacementServer.Req r, String kind, boolean full) throws Exception {
        Object[] key = {r.co, r.branch, kind, r.p("txtp").trim(), r.p("docno").trim()};
        Map<String, Object> h = s.one("SELECT * FROM DOCHDR" + DOC, key);
        if (h == null) throw new ReplacementServer.Fail("1", "Document " + key[3] + " " + key[4] + " not found");
        Map<String, Object> m = ok("Document " + key[3] + " " + key[4]);
        m.put("DOCHEADER", h);
        m.put("DOCDETAILS", s.rows("SELECT * FROM DOCDET" + DOC + " ORDER BY LINENO", key));
        m.put("DOCPAYMENTS", s.rows("SELECT * FROM DOCPAY" + DOC + " ORDER BY LINENO", key));
        m.put("DOCSERIALS", s.rows("SELECT * FROM DOCSER" + DOC + " ORDER BY LINENO", key));
        m.put("VOUCHER", s.rows("SELECT * FROM DOCPAY" + DOC + " AND VOUCHERNO <> ''", key));
        if (full) m.put("TILLMASTER", s.rows("SELECT * FROM TILLREG WHERE CO = ? AND BRANCH = ? AND TILLNO = ?", r.co, r.branch, h.get("TILLNO")));
        return m;
    }

    /** The number a new document gets: the next of its type (the GENERATE_NUMBER counter), with the till number before or the till or year after it. */
    String number(ReplacementServer.Req r) throws Exception {
        String no = r.p("docno").trim(), till = r.p("tillno").trim();
        if (!no.isEmpty() && !no.equals("0")) return no;
        String type = (r.p("docno_txtp").trim().isEmpty() ? r.p("txtp") : r.p("docno_txtp")).trim().toUpperCase();
        no = String.valueOf(s.next("NUMBER/" + r.co + "/" + r.branch + "/" + type.substring(0, Math.min(3, type.length())) + "/" + type));
        String prefix = r.p("docno_prefix").trim(), suffix = r.p("docno_surfix").trim().toUpperCase();
        if (!prefix.isEmpty() && !prefix.equalsIgnoreCase("N")) no = till + no;
        if (suffix.equals("T")) no += till;
        if (suffix.equals("Y")) no += LocalDate.now().format(DateTimeFormatter.ofPattern("yy"));
        return no;
    }

    /**
     * SAVE_DOC, PARK_DOC, SAVE_ORDER: the header, its item, payment and serial lines, the totals; uses up the debtor's
     * pre-authorisation (preauthrecid) and closes the orders the sale imports; answers the document.
     */
    Map<String, Object> saveDocument(ReplacementServer.Req r, String kind, String itemSpec) throws Exception {
        if (r.p("txtp").trim().isEmpty()) throw new ReplacementServer.Fail("1", "No transaction type sent");
        if (r.list("item[]").isEmpty()) throw new ReplacementServer.Fail("1", "The document has no lines");
        int preauth = intOf(r.p("preauthrecid"));
        if (preauth > 0 && s.update("UPDATE DEBPREAUTH SET STATUS = 'U' WHERE RECID = ? AND CO = ? AND ACCOUNT = ? AND STATUS <> 'U'", preauth,
                r.co, r.p("debtor").trim()) == 0) throw new ReplacementServer.Fail("1", "Pre-authorisation " + preauth + " is not open for " + r.p("debtor"));
        String no = number(r), txtp = r.p("txtp").trim();
        Map<String, Object> row = header(r, "DOCHDR", HEADER, SCALED);
        if (r.p.containsKey("ref")) row.put("REFERENCE", r.p("ref"));
        Object[] key = {r.co, r.branch, kind, txtp, no};
        Map<String, Object> old = s.one("SELECT TRANDATE, TRANTIME FROM DOCHDR" + DOC, key);
        row.putAll(scope(key));
        row.put("TRANDATE", old == null ? today() : old.get("TRANDATE"));
        row.put("TRANTIME", old == null ? now() : old.get("TRANTIME"));
        if (!row.containsKey("STATUS") || "".equals(row.get("STATUS")) || row.get("STATUS") == null) row.put("STATUS", "O");
        s.put("DOCHDR", row, List.of("CO", "BRANCH", "DOCKIND", "TXTP", "DOCNO"));
        Map<String, Object> sc = scope(key);
        lines(r, "item[]", "DOCDET", itemSpec, sc);
        lines(r, "payments[]", "DOCPAY", PAYMENT, sc);
        lines(r, "serials[]", "DOCSER", SERIAL, sc);
        String join = " WHERE H.CO = D.CO AND H.BRANCH = D.BRANCH AND H.DOCKIND = D.DOCKIND AND H.TXTP = D.TXTP AND H.DOCNO = D.DOCNO";
        s.update("UPDATE DOCDET D SET (ACCOUNT, TRANDATE, TILLNO, WH, SALESREP, VATINDICATOR, STATUS) = (SELECT H.ACCOUNT, H.TRANDATE,"
                + " H.TILLNO, H.WH, H.SALESREP, H.VATINDICATOR, H.STATUS FROM DOCHDR H" + join + "), LINETOTALEXCL = QUANTITY * PRICEEXCL"
                + " - LINEDISCOUNT, LINETOTALINCL = QUANTITY * PRICEINCL - LINEDISCOUNT, TOTALCOSTEXCL = QUANTITY * COSTEXCL,"
                + " TOTALCOSTINCL = QUANTITY * COSTINCL, QTYBALANCE = QUANTITY, DISPATCHBALANCE = QUANTITY" + DOC, key);
        s.update("UPDATE DOCDET SET LINEVAT = LINETOTALINCL - LINETOTALEXCL, LINETOTAL = LINETOTALINCL, FINALTOTAL = LINETOTALINCL,"
                + " PROFIT = LINETOTALEXCL - TOTALCOSTEXCL" + DOC, key);
        s.update("UPDATE DOCHDR H SET (DETAILLINES, TOTALEXCL, TOTALINCL, TOTALVAT, TOTALTAXABLE, TOTALEXEMPT, TOTALCOSTEXCL, TOTALCOSTINCL,"
                + " TOTALLINEDISC, PROFIT) = (SELECT COUNT(*), COALESCE(SUM(LINETOTALEXCL), 0), COALESCE(SUM(LINETOTALINCL), 0),"
                + " COALESCE(SUM(LINEVAT), 0), COALESCE(SUM(CASE WHEN VATRATE <> 0 THEN LINETOTALEXCL ELSE 0 END), 0),"
                + " COALESCE(SUM(CASE WHEN VATRATE = 0 THEN LINETOTALEXCL ELSE 0 END), 0), COALESCE(SUM(TOTALCOSTEXCL), 0),"
                + " COALESCE(SUM(TOTALCOSTINCL), 0), COALESCE(SUM(LINEDISCOUNT), 0), COALESCE(SUM(PROFIT), 0) FROM DOCDET D" + join + ")"
                + DOC, key);
        s.update("UPDATE DOCHDR SET FINALTOTAL = TOTALINCL, BALANCE = TOTALINCL - PAID - DEPOSIT" + DOC, key);
        for (String line : r.list("imports[]")) {
            String[] v = line.split("\\|", -1);
            if (v.length > 1) s.update("UPDATE DOCHDR SET STATUS = 'C', REFINV = ? WHERE CO = ? AND BRANCH = ? AND DOCKIND = 'O' AND TXTP = ? AND DOCNO = ?",
                    no, r.co, r.branch, v[0], v[1]);
        }
        r.p.put("txtp", List.of(txtp));
        r.p.put("docno", List.of(no));
        Map<String, Object> m = document(r, kind, false);
        m.put("MESSAGE", (kind.equals("O") ? "Order " : kind.equals("P") ? "Parked sale " : "Document ") + txtp + " " + no + " saved");
        return m;
    }

    /** A row of the table's columns taken from the params of the same name in lower case (or the name in names). */
    Map<String, Object> header(ReplacementServer.Req r, String table, Map<String, String> names, List<String> scaled) throws Exception {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> c : s.cols(table).entrySet()) {
            String p = names.getOrDefault(c.getKey(), c.getKey().toLowerCase());
            if (r.p.containsKey(p)) row.put(c.getKey(), value(c.getValue(), r.p(p), scaled.contains(c.getKey())));
        }
        return row;
    }

    static Map<String, Object> scope(Object[] key) {
        Map<String, Object> m = new LinkedHashMap<>();
        String[] names = {"CO", "BRANCH", "DOCKIND", "TXTP", "DOCNO"};
        for (int i = 0; i < key.length; i++) m.put(names[i], key[i]);
        return m;
    }

    /** Replaces the record's lines with the non-empty pipe-separated lines of the param, numbering them when no LINENO is sent. */
    int lines(ReplacementServer.Req r, String param, String table, String spec, Map<String, Object> scope) throws Exception {
        Map<String, Integer> cols = s.cols(table);
        s.update("DELETE FROM " + q(table) + " WHERE " + scope.keySet().stream().map(c -> q(c) + " = ?").collect(Collectors.joining(" AND ")),
                scope.values().toArray());
        String[] names = spec.split(",", -1);
        int n = 0;
        for (String line : r.list(param)) {
            if (line.replace("|", "").trim().isEmpty()) continue;
            String[] v = line.split("\\|", -1);
            Map<String, Object> row = new LinkedHashMap<>(scope);
            row.put("LINENO", ++n);
            for (int i = 0; i < names.length && i < v.length; i++) {
                String c = names[i].replace("/", "");
                if (c.isEmpty() || (c.equals("LINENO") && intOf(v[i]) == 0)) continue;
                row.put(c, value(cols.get(c), v[i], names[i].endsWith("/")));
            }
            s.put(table, row, null);
        }
        return n;
    }

    /** SAVE_SALE_SERIALS: the serial numbers of a sale's items (stock|link|serial|linked serial|title). */
    Map<String, Object> saveSerials(ReplacementServer.Req r) throws Exception {
        Object[] key = {r.co, r.branch, "S", r.p("txtp").trim(), r.p("docno").trim()};
        if (s.one("SELECT DOCNO FROM DOCHDR" + DOC, key) == null)
            throw new ReplacementServer.Fail("1", "Document " + key[3] + " " + key[4] + " not found");
        int n = lines(r, "item[]", "DOCSER", "STOCKCODE,LINKCODE,SERIALNO,LINKEDSERIALNO", scope(key));
        s.update("UPDATE DOCSER SET TRANDATE = ?" + DOC, with(key, today()));
        Map<String, Object> m = ok(n + " serial number(s) saved");
        m.put("NUMBER", key[4]);
        return m;
    }

    /** The params of a statement: the values before the document key, then the key. */
    static Object[] with(Object[] key, Object... before) {
        Object[] a = Arrays.copyOf(before, before.length + key.length);
        System.arraycopy(key, 0, a, before.length, key.length);
        return a;
    }

    /** SAVE_PICK_DETAILS: the picked quantity and prices of each order line (by its LINENO, position 54), the picker and status. */
    Map<String, Object> savePicking(ReplacementServer.Req r) throws Exception {
        Object[] key = {r.co, r.branch, "O", r.p("txtp").trim(), r.p("docno").trim()};
        if (s.update("UPDATE DOCHDR SET STATUS = ?, UFIELD1 = ?" + DOC, with(key, r.p("status"), r.p("ufield1"))) == 0)
            throw new ReplacementServer.Fail("1", "Order " + key[3] + " " + key[4] + " not found");
        int n = 0;
        for (String line : r.list("item[]")) {
            String[] v = line.split("\\|", -1);
            if (v.length > 54) n += s.update("UPDATE DOCDET SET PICKQTY = ?, PRICEINCL = ?, PRICEEXCL = ?, PRICE = ?" + DOC + " AND LINENO = ?",
                    with(with(new Object[]{intOf(v[54])}, key), scaled(v[23]), scaled(v[24]), scaled(v[25]), scaled(v[26])));
        }
        return ok(n + " line(s) picked");
    }

    static BigDecimal scaled(String v) {
        return v.trim().isEmpty() || v.equals("null") ? BigDecimal.ZERO : new BigDecimal(v.trim()).divide(BigDecimal.valueOf(10000));
    }

    /** SAVE_EXIT_DOOR: records that the goods of a sale or order were checked at the exit door. */
    Map<String, Object> exitDoor(ReplacementServer.Req r) throws Exception {
        if (s.update("UPDATE DOCHDR SET SCANDATE = ?, SCANTIME = ?, SCANUSER = ? WHERE CO = ? AND BRANCH = ? AND DOCKIND <> 'P'"
                + " AND TXTP = ? AND DOCNO = ?", today(), now(), r.p("usercode"), r.co, r.branch, r.p("txtp").trim(), r.p("docno").trim()) == 0)
            throw new ReplacementServer.Fail("1", "Document " + r.p("txtp") + " " + r.p("docno") + " not found");
        return ok("Exit door checked");
    }

    /** SAVE_PUR_ORDER: a new purchase order for a creditor with its lines and totals. */
    Map<String, Object> savePurchaseOrder(ReplacementServer.Req r) throws Exception {
        Map<String, Object> crd = s.one("SELECT NAME FROM CREDITORS WHERE CO = ? AND ACCOUNT = ?", r.co, r.p("account").trim());
        if (crd == null) throw new ReplacementServer.Fail("1", "Unknown creditor " + r.p("account"));
        if (r.list("item[]").isEmpty()) throw new ReplacementServer.Fail("1", "The order has no lines");
        long no = s.next("PURHDR/" + r.co + "/" + r.branch);
        Map<String, Object> row = header(r, "PURHDR", HEADER, List.of());
        row.put("REFERENCE", r.p("ref"));
        row.putAll(Map.of("CO", r.co, "BRANCH", r.branch, "ORDERNO", no, "NAME", crd.get("NAME"), "ORDERDATE", today(), "STATUS", "O",
                "BUYER", r.p("usercode"), "DTODATE", today(), "DTOTIME", now(), "DTOUSER", r.p("usercode")));
        s.put("PURHDR", row, null);
        Map<String, Object> sc = new LinkedHashMap<>(Map.of("CO", r.co, "BRANCH", r.branch, "ORDERNO", no));
        lines(r, "item[]", "PURDET", PURCHASE_ITEM, sc);
        s.update("UPDATE PURDET SET ACCOUNT = ?, WH = ?, TRANDATE = ?, TOTALEXCL = QUANTITY * PRICEEXCL - DISCOUNT, TOTALINCL = QUANTITY"
                + " * PRICEINCL - DISCOUNT, BALQTY = QUANTITY, BALANCEQTY = QUANTITY WHERE CO = ? AND BRANCH = ? AND ORDERNO = ?",
                r.p("account").trim(), r.p("wh"), today(), r.co, r.branch, no);
        s.update("UPDATE PURDET SET VAT = TOTALINCL - TOTALEXCL WHERE CO = ? AND BRANCH = ? AND ORDERNO = ?", r.co, r.branch, no);
        s.update("UPDATE PURHDR H SET (DETAILLINES, TOTALEXCL, TOTALINCL, TOTALVAT, TOTALDISCOUNT) = (SELECT COUNT(*), SUM(TOTALEXCL),"
                + " SUM(TOTALINCL), SUM(VAT), SUM(DISCOUNT) FROM PURDET D WHERE D.CO = H.CO AND D.BRANCH = H.BRANCH AND D.ORDERNO = H.ORDERNO)"
                + " WHERE H.CO = ? AND H.BRANCH = ? AND H.ORDERNO = ?", r.co, r.branch, no);
        return ok("Purchase order " + no + " saved");
    }

    /** DEBTOR_STATEMENT: the balance before from_ap, the transactions of from_ap..to_ap with a running balance, the closing balance. */
    Map<String, Object> statement(ReplacementServer.Req r) throws Exception {
        String acc = r.p("debtor").trim();
        if (s.one("SELECT ACCOUNT FROM DEBTORS WHERE ACCOUNT = ?", acc) == null) throw new ReplacementServer.Fail("1", "Unknown debtor " + acc);
        int from = intOf(r.p("from_ap")), to = intOf(r.p("to_ap"));
        String signed = "CASE WHEN DRCR = 'C' THEN -AMOUNT ELSE AMOUNT END";
        BigDecimal balance = (BigDecimal) s.one("SELECT COALESCE(SUM(" + signed + "), 0) B FROM DEBTXAN WHERE CO = ? AND ACCOUNT = ? AND AP < ?",
                r.co, acc, from).get("B");
        Map<String, Object> m = ok("Statement of " + acc);
        m.put("OPEN_BALANCE", balance);
        List<Map<String, Object>> rows = s.rows("SELECT D.*, " + signed + " SIGNED FROM DEBTXAN D WHERE CO = ? AND ACCOUNT = ? AND AP >= ?"
                + " AND (? = 0 OR AP <= ?) ORDER BY AP, TRANDATE, TXNO", r.co, acc, from, to, to);
        for (Map<String, Object> row : rows) {
            balance = balance.add((BigDecimal) row.remove("SIGNED"));
            row.put("BALANCE", balance);
        }
        m.put("CLOSE_BALANCE", balance);
        m.put("RESULT", rows);
        return m;
    }

    /** SAVE_DEBDISPHDR: a dispatch note of a document with the quantities dispatched now; answers its number. */
    Map<String, Object> saveDispatch(ReplacementServer.Req r) throws Exception {
        if (s.one("SELECT DOCNO FROM DOCHDR WHERE CO = ? AND BRANCH = ? AND DOCKIND = 'S' AND TXTP = ? AND DOCNO = ?", r.co, r.branch,
                r.p("txtp").trim(), r.p("docno").trim()) == null)
            throw new ReplacementServer.Fail("1", "Document " + r.p("txtp") + " " + r.p("docno") + " not found");
        Map<String, Object> m = s.doSave(r, "DEBDISPHDR", "DISPATCHNO", "DISPATCHNO", "dispatchdate=DISPDATE");
        long no = Long.parseLong(String.valueOf(m.get("DISPATCHNO")));
        Map<String, Object> sc = new LinkedHashMap<>(Map.of("CO", r.co, "BRANCH", r.branch, "DISPATCHNO", no));
        int n = lines(r, "item[]", "DEBDISPDET", DISPATCH_ITEM, sc);
        s.update("UPDATE DEBDISPDET SET TXTP = ?, DOCNO = ?, DISPATCHBALANCE = INVQTY - DISPATCHQTY WHERE CO = ? AND BRANCH = ? AND DISPATCHNO = ?",
                r.p("txtp").trim(), r.p("docno").trim(), r.co, r.branch, no);
        s.update("UPDATE DEBDISPHDR SET DETAILLINES = ?, DTODATE = ?, DTOTIME = ?, DTOUSER = ? WHERE CO = ? AND BRANCH = ? AND DISPATCHNO = ?",
                n, today(), now(), r.p("usercode"), r.co, r.branch, no);
        m.put("MESSAGE", "Dispatch " + no + " saved");
        return m;
    }

    /** SAVE_POD: a proof of delivery for a document, with its photos (multipart data_arr[]). */
    Map<String, Object> savePOD(ReplacementServer.Req r) throws Exception {
        if (r.files.isEmpty()) throw new ReplacementServer.Fail("1", "No proof of delivery received");
        String txtp = r.p("txtp").trim(), no = r.p("number").trim();
        if (no.isEmpty()) no = String.valueOf(s.next("POD/" + r.co + "/" + r.branch + "/" + txtp));
        long id = s.next("PODS");
        s.update("INSERT INTO PODS (ID, CO, BRANCH, TXTP, NUMBER, ACCOUNT, NAME, NOTES, DESCRIPTION, REF, TRANDATE, REGNO, DTOUSER)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, r.co, r.branch, txtp, no, r.p("account"), r.p("name"), r.p("notes"),
                r.p("desc"), r.p("ref"), r.p("trandate"), r.p("regno"), r.p("usercode"));
        for (Object[] f : r.files)
            s.update("INSERT INTO PODFILES (PODID, FILENAME, CONTENTTYPE, DATA) VALUES (?, ?, ?, ?)", id, f[1], f[2], f[3]);
        Map<String, Object> m = ok("Proof of delivery saved with " + r.files.size() + " file(s)");
        m.put("TXTP", txtp);
        m.put("NUMBER", no);
        return m;
    }
}
