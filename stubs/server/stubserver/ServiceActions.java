/*
 * Replacement server, service part (stands in for the company's server): fleet and delivery trips with their logs and
 * photos, dashboards and statistics (worked out from the sales of seed-sales.sql) and the general ledger, service jobs
 * and the workshop. Records live in the tables of seed-service.sql. Registered from ReplacementServer.register(),
 * after SalesActions.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ReplacementServer.intOf;
import static stubserver.ReplacementServer.ok;
import static stubserver.ReplacementServer.q;

final class ServiceActions {
    static final String RETURN = "(DRCR = 'C' OR TXTP IN (SELECT TXTP FROM SYSTXTP WHERE TXTPTYPE = 'R'))";
    static final String[] SUMS = {"EXCL", "TOTALEXCL", "INCL", "TOTALINCL", "VAT", "TOTALVAT", "COSTEXCL", "TOTALCOSTEXCL",
            "COSTINCL", "TOTALCOSTINCL", "PRFT", "PROFIT"};

    final ReplacementServer s;

    ServiceActions(ReplacementServer s) {
        this.s = s;
    }

    static void register(ReplacementServer s) throws Exception {
        s.seed("seed-service.sql");
        ServiceActions a = new ServiceActions(s);
        // fleet and delivery trips
        s.read("FLTEMPLOYEES", "FLTEMPLOYEES", "EMPLNO", "@co=CO", "role=ROLETYPE", "status[]=STATUS", "keyword~EMPLNO,SURNAME,FIRSTNAME");
        s.read("FLTVEHICLES", "FLTVEHICLES", "REGISTERNO", "@co=CO", "status[]=STATUS", "keyword~REGISTERNO,DESCRIPTION,MAKE,MODEL");
        s.read("TRIPS", "TRIPS", "SHEETNO", "@co=CO", "@branch=BRANCH", "sheetno=SHEETNO", "status[]=STATUS", "keyword~SHEETNO,REGNO,DRIVER");
        s.read("TRIP-SHEET", "TRIPDET", "TXTP,DOCNO", "@co=CO", "@branch=BRANCH", "sheetno=SHEETNO", "status[]=STATUS",
                "keyword~DOCNO,NAME,ACCOUNT");
        s.read("TRIP-LOGS", "TRIPLOG", "RECID", "@co=CO", "@branch=BRANCH", "sheetno=SHEETNO", "txtp=TXTP", "docno=DOCNO", "actions[]=ACTION");
        s.read("TRIP-IMAGES", "TRIPIMAGES", "RECID", "@co=CO", "@branch=BRANCH", "sheetno=SHEETNO", "txtp=TXTP", "docno=DOCNO", "group=TASKTYPE");
        s.actions.put("SAVE_TRIP", a::saveTrip);
        s.actions.put("SAVE_TRIP_LINE", r -> a.saveTripLine(r, "txtp,docno,status,comment,recipientname,recipientdate,recipienttime"));
        s.actions.put("SAVE_TRIP_DISPATCH_NOTE", r -> a.saveTripLine(r, "txtp,docno,notes,account,name,address1,address2,address3,address4,postcode"));
        s.actions.put("SAVE_TRIP_LOG", r -> a.tripLog(r, "Logged"));
        s.actions.put("SAVE_TRIPIMAGE", a::saveTripImages);
        // dashboards, statistics, general ledger
        s.actions.put("POSDAILYSUMMARY", a::dailySummary);
        s.actions.put("MOSTSOLDSTOCK", r -> a.report(r, "SELECT STOCKCODE, MAX(DESCRIPTION1) DESCRIPTION1, SUM(LINEDISCOUNT) LINEDISCOUNT,"
                + " SUM(QUANTITY) LINKQTY, SUM(LINETOTAL) LINETOTAL, SUM(LINETOTALINCL) LINETOTALINCL, SUM(LINETOTALEXCL) LINETOTALEXCL,"
                + " SUM(TOTALCOSTEXCL) TOTALCOSTEXCL, SUM(TOTALCOSTINCL) TOTALCOSTINCL, SUM(PROFIT) PROFIT, SUM(WEIGHT) WEIGHT,"
                + " SUM(NOOFBOX) NOOFBOX, SUM(DISPATCHQTY) DISPATCHQTY, SUM(REBAMNT) REBAMNT FROM DOCDET WHERE DOCKIND = 'S' AND CO = ? AND BRANCH = ?",
                "TRANDATE", "stockcode=STOCKCODE", "STOCKCODE", "LINKQTY"));
        s.actions.put("TOPDEBTORS", r -> a.report(r, "SELECT ACCOUNT, MAX(NAME) NAME, SUM(TOTALDISCOUNT) DOCDISCOUNT, SUM(TOTALVAT) TOTALVAT,"
                + " SUM(TOTALEXCL) TOTALEXCL, SUM(TOTALINCL) TOTALINCL, SUM(TOTALTAXABLE) TOTALTAXABLE, SUM(TOTALEXEMPT) TOTALEXEMPT,"
                + " SUM(TOTALCOSTEXCL) TOTALCOSTEXCL, SUM(TOTALCOSTINCL) TOTALCOSTINCL, SUM(PROFIT) PROFIT, SUM(BALANCE) BALANCE, SUM(CASH) CASH,"
                + " SUM(CHEQUES) CHEQUES, SUM(CREDITCARDS) CREDITCARDS, SUM(VOUCHERS) VOUCHERS, SUM(TRANSFERS) TRANSFERS, SUM(TENDERED) TENDERED,"
                + " SUM(TENDERCHANGE) TENDERCHANGE, SUM(DETAILLINES) DETAILLINES, SUM(TOTALDISCOUNT) TOTALDISCOUNT, SUM(FINALTOTAL) FINALTOTAL,"
                + " SUM(LOYALTYPNTS) LOYALTYPNTS FROM DOCHDR WHERE DOCKIND = 'S' AND CO = ? AND BRANCH = ?", "TRANDATE", "account=ACCOUNT", "ACCOUNT", "TOTALINCL"));
        s.actions.put("TOPCREDITORS", r -> a.report(r, "SELECT ACCOUNT, MAX(NAME) NAME, SUM(DOCDISCOUNT) DOCDISCOUNT, SUM(DOCTOTALINCL)"
                + " DOCTOTALINCL, SUM(DOCTOTALEXCL) DOCTOTALEXCL, SUM(DOCTAX) DOCTAX, SUM(GRVTOTALEXCL) GRVTOTALEXCL, SUM(GRVTOTALINCL)"
                + " GRVTOTALINCL, SUM(GRVTAX) GRVTAX, SUM(GRVDISCOUNT) GRVDISCOUNT, SUM(INVTOTAL) INVTOTAL, SUM(INVTAX) INVTAX,"
                + " SUM(GRVRETURNSEXCL) GRVRETURNSEXCL, SUM(GRVRETURNSVAT) GRVRETURNSVAT FROM CRDDOCS WHERE CO = ? AND BRANCH = ?", "TRANDATE",
                "account=ACCOUNT", "ACCOUNT", "DOCTOTALINCL"));
        s.actions.put("GLGTXAN", r -> a.report(r, "SELECT T.GLACCNO, A.DESCRIPTION NAME, T.GLTRACE, T.DEBIT, T.CREDIT, T.DEBIT - T.CREDIT AMOUNT,"
                + " C.DESCRIPTION CAT_DESC, A.GROUPDESCRIPTION FROM GLTRANS T JOIN GLGACCMASTER A ON A.CO = T.CO AND A.GLACCNO = T.GLACCNO"
                + " LEFT JOIN GLCATEGORY C ON C.CO = A.CO AND C.GLCATEGORY = A.GLCATEGORY WHERE T.CO = ?", "T.TRANDATE",
                "glaccno=T.GLACCNO,category=A.GLCATEGORY", null, "T.TRANDATE"));
        s.read("GLGACCMASTER", "GLGACCMASTER", "GLACCNO", "@co=CO", "keyword~GLACCNO,DESCRIPTION,GLCATEGORY");
        s.read("GLCATEGORY", "GLCATEGORY", "DISPLAYSEQ", "@co=CO", "keyword~GLCATEGORY,DESCRIPTION");
        s.actions.put("DAILYSTATS", r -> a.stats(r, "DOCHDR", "1 = 1", "COUNT(*) DOCS, SUM(TOTALEXCL) TOTALEXCL, SUM(TOTALINCL) TOTALINCL, SUM(PROFIT) PROFIT"));
        s.actions.put("POS_DAILYSTATS", r -> a.stats(r, "DOCHDR", "TILLNO <> ''", "COUNT(*) SLIPS, SUM(DETAILLINES) LINES, SUM(TOTALINCL) TOTALINCL,"
                + " SUM(CASH) CASH, SUM(CREDITCARDS) CREDITCARDS"));
        s.actions.put("ITEMSTATS", r -> a.stats(r, "DOCDET", r.p("stockcode").trim().isEmpty() ? "1 = 1" : "STOCKCODE = ?",
                "SUM(QUANTITY) QUANTITY, SUM(LINETOTALEXCL) LINETOTALEXCL, SUM(LINETOTALINCL) LINETOTALINCL, SUM(PROFIT) PROFIT"));
        s.actions.put("SUPPLIERSTATS", a::supplierStats);
        s.actions.put("GENESISDAILYUPDATES", a::dailyUpdates);
        s.read("ICCREPORTS", "ICCREPORTS", "CODE");
        // service jobs
        s.read("SVMLOB", "SVMLOB", "CODE", "@co=CO", "keyword~CODE,DESCRIPTION");
        s.read("SVMTECH", "SVMTECH", "TECHCODE", "@co=CO", "keyword~TECHCODE,TECHNAME,SHORTNAME");
        s.read("SVMTECHBILLCODES", "SVMTECHBILL", "BILLCODE", "@co=CO", "techcode=TECHCODE", "keyword~BILLCODE,CODEDESCRIPTION,STOCKCODE");
        s.read("SVMTIMESHEETCATS", "SVMTSCAT", "CATCODE", "@co=CO", "lob=BUSLINECODE", "keyword~CATCODE,DESCRIPTION");
        s.read("SVMTIMESHEETS", "SVMTIMESHEET", "DATELOGGED,TIMELOGGED", "@co=CO", "techcode=TECHCODE", "account=ACCOUNT",
                "keyword~NAME,NOTES,JOBNO");
        s.read("SVMHEADER", "SVMJOB", "JOBNO", "@co=CO", "@branch=BRANCH", "techcode=TECHCODE", "account=ACCOUNT", "status[]=STATUS",
                "status_code=STATUS", "keyword~JOBNO,NAME,DESCRIPTION,REFERENCE,CONTACT");
        s.actions.put("SVMHEADER", a::jobs);
        s.read("SVMACTIVITIES", "SVMJOBDET", "LINENUMBER", "@co=CO", "@branch=BRANCH", "jobno=JOBNO");
        s.read("SVMJOBTEAM", "SVMJOBTEAM", "TECHCODE", "@co=CO", "@branch=BRANCH", "jobno=JOBNO");
        s.read("SVMJOBIMAGES", "SVMIMAGES", "RECID", "@co=CO", "@branch=BRANCH", "jobno=JOBNO", "lineno=LINENO");
        s.save("SAVE_SVMHEADER", "SVMJOB", "JOBNO", "VIPNUM");
        s.save("SAVE_SVMDETAIL", "SVMJOBDET", "LINENUMBER", "LINENUMBER", "lineno=LINENUMBER", "quantity=QUANTITY/", "priceexcl=PRICEEXCL/",
                "priceincl=PRICEINCL/");
        s.save("SAVE_SVMTIMESHEET", "SVMTIMESHEET", "RECID", "RECID", "hours=HOURS/");
        s.actions.put("SAVE_SVMIMAGE", a::saveJobImage);
        s.actions.put("ASSIGN_JOBTEAM", a::assignTeam);
        s.remove("REMOVE_SVMDETAIL", "SVMJOBDET", "@co=CO", "@branch=BRANCH", "jobno=JOBNO", "lineno=LINENUMBER");
        s.remove("REMOVE_SVMFILE", "SVMIMAGES", "@co=CO", "@branch=BRANCH", "recid=RECID");
        s.remove("REMOVE_SVMTEAM", "SVMTEAM", "@co=CO", "@branch=BRANCH", "jobno=JOBNO", "techcode=TECHCODE");
        // workshop
        s.read("WKSCHECKLISTHDR", "WKSCHECKLISTHDR", "CHECKLISTCODE,STOCKCODE", "@co=CO", "code=CHECKLISTCODE", "type=WKSTYPE",
                "keyword~CHECKLISTCODE,CHECKLISTNAME,DESCRIPTION1");
        s.read("WKSTECHNICIAN", "WKSTECH", "TECHCODE", "@co=CO", "techcode=TECHCODE", "keyword~TECHCODE,TECHNAME");
        s.read("WKSORDCOURIER", "WKSORDCOURIER", "WKSNO,LINENO", "@co=CO", "@branch=BRANCH", "keyword~WKSNO,WAYBILLNO,COURIERCODE,REFERENCE");
        s.read("WKSORDDETL", "WKSORDDETL", "RECID", "@co=CO", "@branch=BRANCH", "wksno=WKSNO");
        s.read("WKSORDCHECKLIST", "WKSORDCHECKLIST", "RECID", "@co=CO", "@branch=BRANCH", "wksno=WKSNO", "code=CHECKLISTCODE");
        s.read("WKSQUOTEDETL", "WKSQUOTEDETL", "RECID", "@co=CO", "@branch=BRANCH", "docno=DOCNO");
        s.read("WKSORDSUPPREPAIR", "WKSORDSUPPREPAIR", "WKSNO,LINENO", "@co=CO", "@branch=BRANCH", "keyword~WKSNO,ACCOUNT,NAME,SERIALNO");
        s.read("WKSORDPARTIES", "WKSORDPARTIES", "WKSNO", "@co=CO", "@branch=BRANCH", "keyword~WKSNO,NAME,REFERENCE");
        s.read("WKSORDHDR", "WKSORDHDR", "WKSNO", "@co=CO", "@branch=BRANCH", "keyword~WKSNO,NAME,REFERENCE,SERIALNO,REGNO");
        s.read("WKSQUOTEHDR", "WKSQUOTEHDR", "DOCNO", "@co=CO", "@branch=BRANCH", "keyword~DOCNO,NAME,REFERENCE,SERIALNO,REGNO");
        s.read("WKSORDDIARY", "WKSORDDIARY", "RECID", "@co=CO", "@branch=BRANCH", "wksno=WKSNO", "keyword~TITLE,NOTES");
        s.read("WKSVEHICLES", "WKSVEHICLES", "REGNO", "@co=CO", "regno=REGNO", "keyword~REGNO,MAKE,MODEL,VINNO");
        s.read("WKSOrdLog", "WKSORDLOG", "RECID", "@co=CO", "@branch=BRANCH", "keyword~WKSNO,TXTP,NOTES");
        s.read("WKSLOCATION", "WKSLOCATION", "LOCNCODE", "@co=CO", "keyword~LOCNCODE,LOCNNAME");
        s.read("WKSSTATUS", "WKSSTATUS", "RECID", "keyword~STATUS,DESCRIPTION");
        s.read("WKSNOTESTEMPLATES", "WKSNOTESTEMP", "RECID", "@co=CO", "notetype=NOTETYPE", "keyword~NOTES");
        String[] totals = {"totalexcl=TOTALEXCL/", "totalincl=TOTALINCL/", "totalvat=TOTALVAT/"};
        String[] line = {"quantity=QUANTITY/", "linkqty=LINKQTY/", "priceincl=PRICEINCL/", "priceexcl=PRICEEXCL/", "costexcl=COSTEXCL/",
                "costincl=COSTINCL/", "vatrate=VATRATE/", "discountvalue=DISCOUNTVALUE/", "linediscount=LINEDISCOUNT/"};
        s.save("SAVE_WKSVEHICLE", "WKSVEHICLES", "REGNO", "VIPNUM", "fuelcapacity=FUELCAPACITY/", "enginecapacity=ENGINECAPACITY/");
        s.save("SAVE_WKSNOTES", "WKSNOTESTEMP", "RECID", "VIPNUM");
        s.actions.put("SAVE_WKSORDHDR", r -> a.logged(r, a.names(s.doSave(r, "WKSORDHDR", "WKSNO", "VIPNUM", append(totals, "orderdate=TRANDATE"))),
                "Saved"));
        s.actions.put("SAVE_WKSCHECKLISTHDR", a::saveCheckList);
        s.actions.put("SAVE_WKSORDDETAIL", r -> a.lineTotals(r, "WKSORDDETL", s.doSave(r, "WKSORDDETL", "RECID", "VIPNUM", line)));
        s.save("SAVE_WKSORDDIARY", "WKSORDDIARY", "RECID", "VIPNUM");
        s.save("SAVE_WKSQUOTEHDR", "WKSQUOTEHDR", "DOCNO", "VIPNUM", append(totals, "orderdate=TRANDATE"));
        s.actions.put("SAVE_WKSQUOTEDETAIL", r -> a.lineTotals(r, "WKSQUOTEDETL", s.doSave(r, "WKSQUOTEDETL", "RECID", "VIPNUM", line)));
        s.remove("REMOVE_WKSVEHICLE", "WKSVEHICLES", "@co=CO", "regno=REGNO");
        s.remove("REMOVE_WKSNOTES", "WKSNOTESTEMP", "@co=CO", "recid=RECID");
        s.remove("REMOVE_WKSORDHDR", "WKSORDHDR", "@co=CO", "@branch=BRANCH", "wksno=WKSNO");
        s.remove("REMOVE_WKSCHECKLISTHDR", "WKSCHECKLISTHDR", "@co=CO", "code=CHECKLISTCODE");
        s.remove("REMOVE_WKSORDDETAIL", "WKSORDDETL", "@co=CO", "@branch=BRANCH", "recid=RECID");
        s.remove("REMOVE_WKSORDDIARY", "WKSORDDIARY", "@co=CO", "@branch=BRANCH", "recid=RECID");
        s.remove("REMOVE_WKSQUOTEHDR", "WKSQUOTEHDR", "@co=CO", "@branch=BRANCH", "docno=DOCNO");
        s.remove("REMOVE_WKSQUOTEDETAIL", "WKSQUOTEDETL", "@co=CO", "@branch=BRANCH", "recid=RECID");
        s.actions.put("CLOSE_WKSORDHDR", r -> a.logged(r, a.close(r, "WKSORDHDR", "WKSNO", r.p("wksno")), "Closed"));
        s.actions.put("CLOSE_WKSQUOTEHDR", r -> a.close(r, "WKSQUOTEHDR", "DOCNO", r.p("docno")));
    }

    static String[] append(String[] a, String... b) {
        String[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    static String today() {
        return SalesActions.today();
    }

    // ---- fleet and trips ----

    /** SAVE_TRIP: a new or changed trip sheet (released, closed...); the action is logged against it. */
    Map<String, Object> saveTrip(ReplacementServer.Req r) throws Exception {
        boolean isNew = r.p("sheetno").trim().isEmpty();
        Map<String, Object> m = s.doSave(r, "TRIPS", "SHEETNO", "SHEETNO", "comment=COMMENTS");
        s.update("UPDATE TRIPS SET TRANSDATE = ?, TRANSTIME = ? WHERE CO = ? AND BRANCH = ? AND SHEETNO = ?", today(), SalesActions.now(),
                r.co, r.branch, m.get("SHEETNO"));
        r.p.put("sheetno", List.of(String.valueOf(m.get("SHEETNO"))));
        tripLog(r, isNew ? "Trip created" : "Trip saved");
        return m;
    }

    /** SAVE_TRIP_LINE, SAVE_TRIP_DISPATCH_NOTE: a document on a trip sheet (its delivery status, or its delivery address). */
    Map<String, Object> saveTripLine(ReplacementServer.Req r, String params) throws Exception {
        String sheet = r.p("sheetno").trim();
        if (s.one("SELECT SHEETNO FROM TRIPS WHERE CO = ? AND BRANCH = ? AND SHEETNO = ?", r.co, r.branch, sheet) == null)
            throw new ReplacementServer.Fail("1", "Trip sheet " + sheet + " not found");
        Map<String, Object> row = new LinkedHashMap<>(Map.of("CO", r.co, "BRANCH", r.branch, "SHEETNO", sheet));
        for (String p : params.split(",")) if (r.p.containsKey(p)) row.put(p.toUpperCase(), r.p(p));
        s.put("TRIPDET", row, List.of("CO", "BRANCH", "SHEETNO", "TXTP", "DOCNO"));
        return tripLog(r, "Line saved");
    }

    /** SAVE_TRIP_LOG (and every trip save): taskvalue and tasktype are the action logged against the sheet and document. */
    Map<String, Object> tripLog(ReplacementServer.Req r, String message) throws Exception {
        if (r.p("sheetno").trim().isEmpty()) throw new ReplacementServer.Fail("1", "No trip sheet sent");
        s.update("INSERT INTO TRIPLOG (RECID, CO, BRANCH, SHEETNO, TXTP, DOCNO, ACTION, ACTIONTYPE, COMMENT, DTODATE, DTOTIME, DTOUSER)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", s.next("TRIPLOG"), r.co, r.branch, r.p("sheetno").trim(), r.p("txtp"),
                r.p("docno"), r.p("taskvalue"), r.p("tasktype"), r.p("comment"), today(), SalesActions.now(), r.p("usercode"));
        Map<String, Object> m = ok(message);
        m.put("SHEETNO", r.p("sheetno").trim());
        return m;
    }

    /** Keeps an uploaded file and answers the link it is fetched from (the IMAGE route). */
    String keep(ReplacementServer.Req r, Object[] f) throws Exception {
        s.update("INSERT INTO UPLOADS (ACTION, CUSTOMER, FIELD, FILENAME, CONTENTTYPE, SIZE, DATA) VALUES (?, ?, ?, ?, ?, ?, ?)",
                r.p("action"), r.customer, f[0], f[1], f[2], ((byte[]) f[3]).length, f[3]);
        Object id = s.one("SELECT MAX(ID) ID FROM UPLOADS").get("ID");
        return "http://" + r.host + "/IMAGE/" + r.app + "/" + r.customer + "/" + r.co + "/" + r.branch + "/UPLOAD-" + id;
    }

    /** SAVE_TRIPIMAGE: one photo (data) or several (data_arr[]) of a trip sheet or one of its documents. */
    Map<String, Object> saveTripImages(ReplacementServer.Req r) throws Exception {
        if (r.files.isEmpty()) throw new ReplacementServer.Fail("1", "No image received");
        long recid = 0;
        for (Object[] f : r.files) {
            recid = s.next("TRIPIMAGES");
            s.update("INSERT INTO TRIPIMAGES (RECID, CO, BRANCH, SHEETNO, TXTP, DOCNO, TASKTYPE, DESCRIPTION, EXT, IMAGE) VALUES"
                    + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", recid, r.co, r.branch, r.p("sheetno"), r.p("txtp"), r.p("docno"), r.p("tasktype"),
                    r.p("desc"), r.p("ext"), keep(r, f));
        }
        Map<String, Object> m = ok(r.files.size() + " image(s) saved");
        m.put("VIPNUM", String.valueOf(recid));
        return m;
    }

    // ---- dashboards ----

    /** The date range a report covers: fromdate/todate, fromap/toap (yyyyMM) or fromyear/toyear, on a yyyy/MM/dd column. */
    static String range(ReplacementServer.Req r, String col, List<Object> args) {
        String d = "REPLACE(" + col + ", '-', '/')";
        String[][] kinds = {{"fromdate", "todate", d}, {"fromap", "toap", "SUBSTRING(" + d + ", 1, 4) || SUBSTRING(" + d + ", 6, 2)"},
                {"fromyear", "toyear", "SUBSTRING(" + d + ", 1, 4)"}};
        StringBuilder w = new StringBuilder();
        for (String[] k : kinds)
            for (int i = 0; i < 2; i++) {
                String v = r.p(k[i]).trim().replace('-', '/');
                if (v.isEmpty()) continue;
                w.append(" AND ").append(k[2]).append(i == 0 ? " >= ?" : " <= ?");
                args.add(v);
            }
        return w.toString();
    }

    /** A ranked report: the base select narrowed to the range and filters, grouped, ordered by order_by (descending), max_records rows. */
    Map<String, Object> report(ReplacementServer.Req r, String select, String dateCol, String filters, String group, String order) throws Exception {
        List<Object> args = new ArrayList<>(select.contains("BRANCH = ?") ? List.of(r.co, r.branch) : List.of(r.co));
        StringBuilder sql = new StringBuilder(select).append(range(r, dateCol, args));
        for (String f : filters.split(",")) {
            String[] pc = f.split("=");
            if (!r.p(pc[0]).trim().isEmpty()) {
                sql.append(" AND ").append(pc[1]).append(" = ?");
                args.add(r.p(pc[0]).trim());
            }
        }
        if (group != null) sql.append(" GROUP BY ").append(group);
        String by = r.p("order_by").trim().toUpperCase();
        sql.append(" ORDER BY ").append(by.matches("[A-Z_]+") && select.contains(" " + by) ? by : order).append(group == null ? "" : " DESC");
        if (intOf(r.p("max_records")) > 0) {
            sql.append(" LIMIT ?");
            args.add(intOf(r.p("max_records")));
        }
        List<Map<String, Object>> rows = s.rows(sql.toString(), args.toArray());
        Map<String, Object> m = ok(rows.size() + " record(s)");
        m.put("RESULT", rows);
        return m;
    }

    /** POSDAILYSUMMARY: the cash and account sales and returns of the range with their slips. */
    Map<String, Object> dailySummary(ReplacementServer.Req r) throws Exception {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) SLIPCNT, COALESCE(SUM(DETAILLINES), 0) SLIPLINES, COALESCE(AVG(TOTALINCL), 0)"
                + " SLIPAVGVALUE, COALESCE(AVG(PROFIT), 0) SLIPAVGPROFIT, COALESCE(SUM(TOTALTAXABLE), 0) SALESTAXABLE, COALESCE(SUM(TOTALEXEMPT), 0)"
                + " SALESEXEMPT, COALESCE(SUM(TOTALDISCOUNT), 0) DISCOUNT, COALESCE(SUM(ROUNDINGUP), 0) ROUNDINGUP, COALESCE(SUM(ROUNDINGDOWN), 0)"
                + " ROUNDINGDOWN, COALESCE(SUM(CASH), 0) CASHONHAND");
        String[][] kinds = {{"CASHSALE", "ACCOUNT = 'CASH' AND NOT "}, {"CASHRETN", "ACCOUNT = 'CASH' AND "},
                {"ACCSALE", "ACCOUNT <> 'CASH' AND NOT "}, {"ACCRETN", "ACCOUNT <> 'CASH' AND "}};
        for (String[] k : kinds)
            for (int i = 0; i < SUMS.length; i += 2)
                sql.append(", COALESCE(SUM(CASE WHEN ").append(k[1]).append(RETURN).append(" THEN ").append(SUMS[i + 1])
                        .append(" ELSE 0 END), 0) ").append(k[0]).append(SUMS[i]);
        List<Object> args = new ArrayList<>();
        sql.append(" FROM DOCHDR WHERE DOCKIND = 'S' AND CO = ? AND BRANCH = ?");
        args.add(r.co);
        args.add(r.branch);
        String w = range(r, "TRANDATE", args);
        List<Map<String, Object>> rows = s.rows(sql + w, args.toArray());
        Map<String, Object> m = ok(rows.get(0).get("SLIPCNT") + " slip(s)");
        m.put("RESULT", rows);
        return m;
    }

    /** The daily statistics (handed back raw): per day of the range, for sales, returns or all (txtp_group). */
    Map<String, Object> stats(ReplacementServer.Req r, String table, String where, String sums) throws Exception {
        List<Object> args = new ArrayList<>(List.of(r.co, r.branch));
        if (where.contains("?")) args.add(r.p("stockcode").trim());
        String group = r.p("txtp_group").trim().toUpperCase();
        String kind = group.equals("SALES") ? " AND NOT " + RETURN : group.equals("RETURNS") ? " AND " + RETURN : "";
        String sql = "SELECT TRANDATE, " + sums + " FROM " + table + " WHERE DOCKIND = 'S' AND CO = ? AND BRANCH = ? AND " + where + kind
                + range(r, "TRANDATE", args) + " GROUP BY TRANDATE ORDER BY TRANDATE";
        Map<String, Object> m = ok(r.p("action") + " " + group);
        m.put("RESULT", s.rows(sql, args.toArray()));
        return m;
    }

    /** SUPPLIERSTATS: a creditor's documents per period (yyyyMM) up to the one asked. */
    Map<String, Object> supplierStats(ReplacementServer.Req r) throws Exception {
        Map<String, Object> m = ok("Supplier statistics");
        m.put("RESULT", s.rows("SELECT SUBSTRING(TRANDATE, 1, 4) || SUBSTRING(TRANDATE, 6, 2) PERIOD, COUNT(*) DOCS, SUM(DOCTOTALEXCL) DOCTOTALEXCL,"
                + " SUM(DOCTOTALINCL) DOCTOTALINCL FROM CRDDOCS WHERE CO = ? AND (? = '' OR ACCOUNT = ?) AND (? = '' OR SUBSTRING(TRANDATE, 1, 4)"
                + " || SUBSTRING(TRANDATE, 6, 2) <= ?) GROUP BY PERIOD ORDER BY PERIOD", r.co, r.p("account").trim(), r.p("account").trim(),
                r.p("period").trim(), r.p("period").trim()));
        return m;
    }

    /** GENESISDAILYUPDATES: what happened on the day: sales, orders and dispatches. */
    Map<String, Object> dailyUpdates(ReplacementServer.Req r) throws Exception {
        String day = (r.p("date").trim().isEmpty() ? today() : r.p("date").trim()).replace('-', '/');
        Map<String, Object> m = ok("Updates of " + day);
        m.put("RESULT", s.rows("SELECT ? TRANDATE, (SELECT COUNT(*) FROM SALES WHERE CO = ? AND BRANCH = ? AND TRANDATE = ?) SALES,"
                + " (SELECT COALESCE(SUM(TOTALINCL), 0) FROM SALES WHERE CO = ? AND BRANCH = ? AND TRANDATE = ?) SALESVALUE,"
                + " (SELECT COUNT(*) FROM ORDERS WHERE CO = ? AND BRANCH = ? AND TRANDATE = ?) ORDERS,"
                + " (SELECT COUNT(*) FROM DEBDISPHDR WHERE CO = ? AND BRANCH = ? AND REPLACE(DISPDATE, '-', '/') = ?) DISPATCHES",
                day, r.co, r.branch, day, r.co, r.branch, day, r.co, r.branch, day, r.co, r.branch, day));
        return m;
    }

    // ---- service jobs ----

    /** SVMHEADER: sortby orders, max_results limits, check_tech=Y keeps the jobs of the technician the user is. */
    Map<String, Object> jobs(ReplacementServer.Req r) throws Exception {
        if (!r.p("sortby").trim().isEmpty()) r.p.put("order_by", List.of(r.p("sortby")));
        if (intOf(r.p("max_results")) > 0 && !r.p("pagination").equalsIgnoreCase("Y"))
            r.p.putAll(Map.of("pagination", List.of("Y"), "pagemax", List.of(r.p("max_results")), "page", List.of("1")));
        if (r.p("check_tech").equalsIgnoreCase("Y")) {
            Map<String, Object> t = s.one("SELECT TECHCODE FROM SVMTECH WHERE CO = ? AND GENESISUSERCODE = ?", r.co, r.p("usercode"));
            if (t == null) throw new ReplacementServer.Fail("1", "User " + r.p("usercode") + " is no technician");
            r.p.put("techcode", List.of(String.valueOf(t.get("TECHCODE"))));
        }
        return s.list(r, "SVMHEADER");
    }

    /** SAVE_SVMIMAGE: a photo of a job or one of its lines (multipart data). */
    Map<String, Object> saveJobImage(ReplacementServer.Req r) throws Exception {
        if (r.files.isEmpty()) throw new ReplacementServer.Fail("1", "No image received");
        if (s.one("SELECT JOBNO FROM SVMJOB WHERE CO = ? AND BRANCH = ? AND JOBNO = ?", r.co, r.branch, intOf(r.p("jobno"))) == null)
            throw new ReplacementServer.Fail("1", "Job " + r.p("jobno") + " not found");
        long recid = s.next("SVMIMAGES");
        s.update("INSERT INTO SVMIMAGES (RECID, CO, BRANCH, JOBNO, LINENO, DESCRIPTION, EXT, IMAGE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", recid,
                r.co, r.branch, intOf(r.p("jobno")), intOf(r.p("lineno")), r.p("desc"), r.p("ext"), keep(r, r.files.get(0)));
        Map<String, Object> m = ok("Image saved");
        m.put("VIPNUM", String.valueOf(recid));
        return m;
    }

    /** ASSIGN_JOBTEAM: puts a technician on a job's team. */
    Map<String, Object> assignTeam(ReplacementServer.Req r) throws Exception {
        int job = intOf(r.p("jobno"));
        String tech = r.p("techcode").trim();
        if (s.one("SELECT TECHCODE FROM SVMTECH WHERE CO = ? AND TECHCODE = ?", r.co, tech) == null)
            throw new ReplacementServer.Fail("1", "Unknown technician " + tech);
        if (s.one("SELECT JOBNO FROM SVMJOB WHERE CO = ? AND BRANCH = ? AND JOBNO = ?", r.co, r.branch, job) == null)
            throw new ReplacementServer.Fail("1", "Job " + job + " not found");
        s.put("SVMTEAM", Map.of("CO", r.co, "BRANCH", r.branch, "JOBNO", job, "TECHCODE", tech), List.of("CO", "BRANCH", "JOBNO", "TECHCODE"));
        Map<String, Object> m = ok(tech + " is on job " + job);
        m.put("VIPNUM", String.valueOf(job));
        return m;
    }

    // ---- workshop ----

    /** SAVE_WKSCHECKLISTHDR: one item line of a check list (code and stock code). */
    Map<String, Object> saveCheckList(ReplacementServer.Req r) throws Exception {
        String code = r.p("checklistcode").trim();
        if (code.isEmpty()) code = "CL" + s.next("WKSCHECKLISTHDR/" + r.co);
        Map<String, Object> row = new LinkedHashMap<>(Map.of("CO", r.co, "BRANCH", r.branch, "CHECKLISTCODE", code));
        Map<String, Integer> cols = s.cols("WKSCHECKLISTHDR");
        for (String c : List.of("CHECKLISTNAME", "DESCRIPTION1", "DESCRIPTION2", "WKSTYPE", "LINKCODE", "STOCKCODE"))
            row.put(c, r.p(c.toLowerCase()));
        for (String c : List.of("QUANTITY", "PRICEEXCL", "PRICEINCL", "TOTALEXCL", "TOTALINCL", "TOTALVAT"))
            row.put(c, ReplacementServer.value(cols.get(c), r.p(c.toLowerCase()), true));
        s.put("WKSCHECKLISTHDR", row, List.of("CO", "CHECKLISTCODE", "STOCKCODE"));
        Map<String, Object> m = ok("Check list " + code + " saved");
        m.put("VIPNUM", code);
        return m;
    }

    /** The line totals of a saved order or quote line. */
    Map<String, Object> lineTotals(ReplacementServer.Req r, String table, Map<String, Object> saved) throws Exception {
        s.update("UPDATE " + q(table) + " SET LINETOTALEXCL = QUANTITY * PRICEEXCL - LINEDISCOUNT, LINETOTALINCL = QUANTITY * PRICEINCL"
                + " - LINEDISCOUNT, TOTALCOSTEXCL = QUANTITY * COSTEXCL, TOTALCOSTINCL = QUANTITY * COSTINCL WHERE RECID = ?", saved.get("VIPNUM"));
        s.update("UPDATE " + q(table) + " SET LINEVAT = LINETOTALINCL - LINETOTALEXCL, PROFIT = LINETOTALEXCL - TOTALCOSTEXCL WHERE RECID = ?",
                saved.get("VIPNUM"));
        return saved;
    }

    /** The location, technician and check list names of a saved workshop order. */
    Map<String, Object> names(Map<String, Object> saved) throws Exception {
        s.update("UPDATE WKSORDHDR H SET LOCNNAME = COALESCE((SELECT MAX(LOCNNAME) FROM WKSLOCATION L WHERE L.CO = H.CO AND L.LOCNCODE"
                + " = H.LOCNCODE), ''), TECHNAME = COALESCE((SELECT MAX(TECHNAME) FROM WKSTECH T WHERE T.CO = H.CO AND T.TECHCODE = H.TECHCODE), ''),"
                + " CHECKLISTNAME = COALESCE((SELECT MAX(CHECKLISTNAME) FROM WKSCHECKLISTHDR C WHERE C.CO = H.CO AND C.CHECKLISTCODE"
                + " = H.CHECKLISTCODE), '') WHERE WKSNO = ?", saved.get("VIPNUM"));
        return saved;
    }

    /** CLOSE_WKSORDHDR, CLOSE_WKSQUOTEHDR: the order or quote is closed (status C). */
    Map<String, Object> close(ReplacementServer.Req r, String table, String key, String no) throws Exception {
        if (s.update("UPDATE " + q(table) + " SET STATUS = 'C' WHERE CO = ? AND BRANCH = ? AND " + q(key) + " = ?", r.co, r.branch, no.trim()) == 0)
            throw new ReplacementServer.Fail("1", key + " " + no + " not found");
        Map<String, Object> m = ok(key + " " + no + " closed");
        m.put("VIPNUM", no.trim());
        return m;
    }

    /** Writes what was done to a workshop order into its log. */
    Map<String, Object> logged(ReplacementServer.Req r, Map<String, Object> done, String what) throws Exception {
        s.update("INSERT INTO WKSORDLOG (RECID, CO, BRANCH, WKSNO, ONLACCOUNT, TRANDATE, TRANTIME, NOTES, TXTP, LOCNCODE, TECHCODE, SUPERVISOR)"
                + " SELECT ?, CO, BRANCH, WKSNO, ONLACCOUNT, ?, ?, ?, ?, LOCNCODE, TECHCODE, ? FROM WKSORDHDR WHERE CO = ? AND BRANCH = ? AND WKSNO = ?",
                s.next("WKSORDLOG"), today(), SalesActions.now(), what + " by " + r.p("usercode"), r.p("action"), r.p("usercode"), r.co, r.branch,
                done.get("VIPNUM"));
        return done;
    }
}
