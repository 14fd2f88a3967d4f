/*
 * Replacement server: stands in for the company's HTTP server, which can't be had. A small loopback HTTP
 * server (JDK HttpServer, plain http on 127.0.0.1) that answers the routes the app, its core library and
 * Glide call, from records kept in an embedded in-memory H2 database seeded from seed.sql (made-up data).
 *   GET /                                   reachability probe
 *   /{GET|PUT|AUTH}/{APP}/{customer}/{co}/{branch}?action=...   (all params in the query; multipart POST for uploads)
 *   /PUBLIC/?action=...                     LISTAPPS, LISTURLS, APP
 *   /DEVICE/{APP}/{customer}/{co}/{branch}  device registration
 *   /IMAGE/{APP}/{customer}/{co}/{branch}/{code}?h=..,  /ApkImages?apk=X.apk,  /Downloads/{id}.apk
 * Replies are JSON objects that always carry CODE ("0" = success) and MESSAGE.
 * Run alone: java -cp <classes>:<h2 jar> stubserver.ReplacementServer [port]   (no port or 0 = any free port)
 * In-process: ReplacementServer s = ReplacementServer.start(0); ... s.getPort() ... s.stop();
 * Most actions are table entries in register(): read(...) for lists, save(...) for stores, remove(...) for deletes.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.h2.tools.RunScript;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ReplacementServer {

    /** One request: the route, the path parts, the query and form fields, and any uploaded files. */
    static class Req {
        String kind = "", app = "", customer = "", co = "", branch = "", code = "", host = "";
        Map<String, Object> client;
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final List<Object[]> files = new ArrayList<>(); // {field, file name, content type, bytes}

        String p(String k) {
            List<String> v = p.get(k);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0);
        }

        List<String> list(String k) {
            return p.getOrDefault(k, List.of());
        }

        void add(String k, String v) {
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        String path(String k) {
            switch (k.toUpperCase()) {
                case "CUSTOMER": return customer;
                case "CO": return co;
                case "BRANCH": return branch;
                case "APPID": case "APP": return app;
                default: return "";
            }
        }

        /** The same route with no params, for lists that take every row of the client. */
        Req blank() {
            Req r = new Req();
            r.kind = kind; r.app = app; r.customer = customer; r.co = co; r.branch = branch; r.host = host; r.client = client;
            return r;
        }
    }

    /** A reply other than success: CODE and MESSAGE. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Action {
        Map<String, Object> run(Req r) throws Exception;
    }

    static final AtomicInteger SEQ = new AtomicInteger();
    static final Set<String> PUBLIC = Set.of("LISTAPPS", "LISTURLS", "APP", "open_till", "close_till");
    static final List<String> SCOPE = List.of("CUSTOMER", "CO", "BRANCH");
    static final String[] SECTIONS = {"SYS_PARAM", "CO_PARAM", "BR_PARAM", "MOD_PARAM", "USER_PARAM", "VIP_PARAM",
            "USER_TIL_PARAM", "DEB_PARAM", "MOD_ACCESS", "TIL_ACCESS"};
    static final Pattern FILTER = Pattern.compile("(@?[\\w\\-]+(?:\\[])?)([=~!])(.+)");
    static final String USER_SQL = "SELECT U.USERCODE, U.USERNAME, U.USERGROUP, U.SUPERVISOR USERSUPER, U.DEFTILLNO TILLNO,"
            + " T.TILLMACID TILLMAC, T.PORTNO TILLPORTNO, T.ATTACHSCALE TILLATTACHSCALE, U.DEFACCOUNT, D.PRICECODE, U.DEFCO CO,"
            + " U.DEFBRANCH BRANCH, U.DEFSALESREP, U.DEFWH, U.CHANGE_PWD, U.USERPSWD PWD, U.STATUS FROM USERS U"
            + " LEFT JOIN TILLREG T ON T.TILLNO = U.DEFTILLNO AND T.CO = U.DEFCO LEFT JOIN DEBTORS D ON D.ACCOUNT = U.DEFACCOUNT"
            + " WHERE U.USERCODE = ?";
    static final String DEBTOR_SQL = "SELECT ACCOUNT, NAME, VATINDICATOR, TYPE, CO, BRANCH, ACCOUNT USERCODE, NAME USERNAME,"
            + " USERGROUP, 'N' USERSUPER, TILLNO, ACCOUNT DEFACCOUNT, PRICECODE, REPCODE DEFSALESREP, DEBGROUPCODE, ACCOUNTTYPE,"
            + " DEFWH, CHANGE_PWD, PASSWORD PWD, STATUS FROM DEBTORS WHERE ACCOUNT = ?";

    final Map<String, Action> actions = new HashMap<>();
    final Map<String, String[]> reads = new HashMap<>();
    final Map<String, Map<String, Integer>> columns = new HashMap<>();
    final Connection db;
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool();

    public static ReplacementServer start(int port) throws Exception {
        return new ReplacementServer(port);
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Replacement server listening on 127.0.0.1:" + s.getPort());
    }

    ReplacementServer(int port) throws Exception {
        db = new org.h2.Driver().connect("jdbc:h2:mem:stubserver" + SEQ.incrementAndGet() + "_" + System.nanoTime()
                + ";DB_CLOSE_DELAY=-1", new Properties());
        seed("seed.sql");
        register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Runs a seed script that lies beside this class (seed.sql, and one per group of actions). */
    void seed(String name) throws Exception {
        try (Reader in = new InputStreamReader(ReplacementServer.class.getResourceAsStream(name), UTF_8)) {
            RunScript.execute(db, in);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Statement st = db.createStatement()) {
            st.execute("SHUTDOWN");
        } catch (SQLException ignored) {
        }
    }

    /**
     * The actions. read(action, table, default order, filters...): a filter is "param=COL" (equal),
     * "param~COL,COL" (contains, any column), "param[]=COL" (in the list), "param[]!COL" (not in the list);
     * "@co", "@branch", "@customer", "@app" take the value from the path. Empty values filter nothing.
     */
    void register() throws Exception {
        read("LISTAPPS", "APPLIST", "RECID", "keyword~APPID,APPDESCRIPTION");
        read("LISTURLS", "GENURL", "LINENO", "keyword~TITLE,DESCRIPTION,URL");
        read("WH", "SYSWH", "WH", "@co=CO", "wh=WH", "source_branch=BRANCH", "keyword~WH,WHNAME");
        read("USER", "USERS", "USERCODE", "user=USERCODE", "keyword~USERCODE,USERNAME");
        read("USERGROUP", "USERGROUPS", "USERGROUP", "@co=CO", "usergroup=USERGROUP", "keyword~USERGROUP,GROUPDESC");
        read("SALEREP", "SALESREPS", "REPCODE", "@co=CO", "keyword~REPCODE,REPNAME");
        read("TAX", "SYSTAX", "TAXCODE", "vatcode=TAXCODE", "keyword~TAXCODE,TAXDESC");
        read("TXTP", "SYSTXTP", "MODCODE,TXTP");
        read("BRANCHES", "SYSBRANCH", "BRANCH", "@co=CO", "branch_code=BRANCH", "keyword~BRANCH,BRNAME,SHORTNAME");
        read("COMPANY", "SYSCOMPANY", "CO", "co_code=CO");
        read("CODEMASTER", "CODEMASTER", "CODE", "@co=CO", "codetype=CODETYPE", "keyword~CODE,DESCRIPTION");
        remove("REMOVE_DEVICE", "DEVICES", "@customer=CUSTOMER", "@co=CO", "@branch=BRANCH", "deviceid=DEVICEID");
        actions.put("DEVICE", this::device);
        actions.put("setup", this::setup);
        actions.put("APP", this::app);
        actions.put("TEST", this::upload);
        actions.put("TEST_POST", this::upload);
        actions.put("QUERY", this::query);
        actions.put("SIGNIN", r -> signIn(r, false, false));
        actions.put("SIGNIN_DEBTOR", r -> signIn(r, true, false));
        actions.put("SIGNIN_SUPER", r -> signIn(r, false, true));
        actions.put("CHANGE_PWD", r -> changePassword(r, "USERS", "USERCODE", "USERPSWD", r.p("user")));
        actions.put("CHANGE_PWD_DEB", r -> changePassword(r, "DEBTORS", "ACCOUNT", "PASSWORD", r.p("account")));
        actions.put("PARAMETERS", this::parameters);
        SalesActions.register(this);
        ServiceActions.register(this);
        StockActions.register(this);
    }

    void read(String action, String table, String order, String... filters) {
        String[] spec = new String[filters.length + 2];
        spec[0] = table;
        spec[1] = order;
        System.arraycopy(filters, 0, spec, 2, filters.length);
        reads.put(action, spec);
        actions.put(action, r -> list(r, action));
    }

    /**
     * save(action, table, key column, reply key, extras...): stores each column from the param of the same name in
     * lower case (an extra "param=COL" maps another name; a trailing "/" divides a value sent x10000), fills
     * CUSTOMER, CO, BRANCH, APPID from the path, hands out the next number when the key param is empty, and
     * stores item lines with an extra "item[]>TABLE:COL,COL,,COL" (pipe-separated, by position; empty name skips),
     * which replace the record's earlier lines when that param is sent.
     */
    void save(String action, String table, String key, String reply, String... extras) {
        actions.put(action, r -> doSave(r, table, key, reply, extras));
    }

    /** remove(action, table, filters...): deletes the rows that every filter matches; each filter needs a value. */
    void remove(String action, String table, String... filters) {
        actions.put(action, r -> {
            List<Object> args = new ArrayList<>();
            int n = update("DELETE FROM " + q(table) + where(r, filters, args, true), args.toArray());
            if (n == 0) throw new Fail("1", "No record found to remove");
            return ok(n + " record(s) removed");
        });
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) {
        try (ex) {
            Req r = parse(ex);
            String[] seg = Arrays.stream(ex.getRequestURI().getPath().split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
            r.kind = seg.length == 0 ? "" : seg[0].toUpperCase();
            if (seg.length > 4) {
                r.app = seg[1]; r.customer = seg[2]; r.co = seg[3]; r.branch = seg[4];
            }
            if (seg.length > 5) r.code = seg[5];
            int size = Math.max(8, Math.min(512, intOf(r.p("h").isEmpty() ? "64" : r.p("h"))));
            Map<String, Object> found;
            switch (r.kind) {
                case "IMAGE":
                    found = one("SELECT COLOR FROM IMAGES WHERE CODE = ?", r.code);
                    if (found != null) { send(ex, 200, "image/png", png((String) found.get("COLOR"), size)); return; }
                    found = one("SELECT CONTENTTYPE, DATA FROM UPLOADS WHERE 'UPLOAD-' || ID = ?", r.code);
                    if (found != null) { send(ex, 200, String.valueOf(found.get("CONTENTTYPE")), (byte[]) found.get("DATA")); return; }
                    break;
                case "APKIMAGES":
                    found = one("SELECT COLOR FROM APPS WHERE APPID = ?", r.p("apk").replaceAll("(?i)\\.apk$", ""));
                    if (found != null) { send(ex, 200, "image/png", png((String) found.get("COLOR"), size)); return; }
                    break;
                case "DOWNLOADS":
                    found = seg.length > 1 ? one("SELECT APPID, VERSION FROM APPS WHERE APPID = ?", seg[1].replaceAll("(?i)\\.apk$", "")) : null;
                    if (found != null) {
                        send(ex, 200, "application/vnd.android.package-archive",
                                ("PK\3\4" + found.get("APPID") + " " + found.get("VERSION") + "\n").getBytes(UTF_8));
                        return;
                    }
                    break;
                default:
                    send(ex, 200, "application/json; charset=utf-8", json(answer(r)).getBytes(UTF_8));
                    return;
            }
            send(ex, 404, "application/json; charset=utf-8", json(fail("1", "Not found: " + ex.getRequestURI())).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Map<String, Object> answer(Req r) {
        String action = r.kind.equals("DEVICE") ? "DEVICE" : r.p("action");
        try {
            synchronized (db) {
                if (r.kind.isEmpty()) return ok("The replacement server is running");
                if (!Set.of("GET", "PUT", "AUTH", "DEVICE", "PUBLIC").contains(r.kind)) throw new Fail("9", "Unknown route: " + r.kind);
                if (r.kind.equals("PUBLIC") != PUBLIC.contains(action)) throw new Fail("9", "Unknown action: " + action);
                if (!r.kind.equals("PUBLIC")) {
                    r.client = one("SELECT * FROM CLIENTS WHERE CUSTOMER = ? AND CO = ? AND BRANCH = ?", r.customer, r.co, r.branch);
                    if (r.client == null) throw new Fail("1", "Unknown client " + r.customer + "/" + r.co + "/" + r.branch);
                    if ("B".equals(r.client.get("STATUS"))) throw new Fail("808", "The account of client " + r.customer + " is blocked");
                }
                Action a = actions.get(action);
                if (a == null) throw new Fail("9", "Unknown action: " + action);
                return a.run(r);
            }
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        } catch (Exception e) {
            Map<String, Object> m = fail("99", e.toString());
            if (e instanceof SQLException) m.put("SQL_MESSAGE", e.getMessage());
            return m;
        }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && b.find()) multipart(body, b.group(1), r);
        else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), r);
        return r;
    }

    static void form(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            r.add(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static void multipart(byte[] b, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0 && i + delim.length + 1 < b.length && b[i + delim.length] != '-') {
            int head = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), i);
            int next = head < 0 ? -1 : indexOf(b, delim, head + 4);
            if (next < 0) break;
            String h = new String(b, i, head - i, UTF_8);
            byte[] data = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
            String name = attr(h, "(?i);\\s*name=\"([^\"]*)\""), file = attr(h, "(?i)filename=\"([^\"]*)\"");
            if (file == null) r.add(name, new String(data, UTF_8));
            else r.files.add(new Object[]{name, file, attr(h, "(?i)content-type:\\s*([^\\r\\n]+)"), data});
            i = next;
        }
    }

    static String attr(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
    }

    // ---- generic read, save, helpers ----

    Map<String, Object> list(Req r, String action) throws SQLException {
        String[] spec = reads.get(action);
        String table = spec[0];
        List<Object> args = new ArrayList<>();
        String where = where(r, Arrays.copyOfRange(spec, 2, spec.length), args, false);
        String by = r.p("order_by").trim().toUpperCase();
        String order = cols(table).containsKey(by) ? q(by)
                : Arrays.stream(spec[1].split(",")).map(ReplacementServer::q).collect(Collectors.joining(", "));
        return paged(r, "SELECT * FROM " + q(table) + where + " ORDER BY " + order, args);
    }

    /** Pages rows of any query: page, pagemax, pagination=Y; PAGE, PAGE_MAX, TOTAL_RECORDS, TOTAL_PAGES. */
    Map<String, Object> paged(Req r, String sql, List<Object> args) throws SQLException {
        int total = ((Number) one("SELECT COUNT(*) N FROM (" + sql + ") C", args.toArray()).get("N")).intValue();
        int max = intOf(r.p("pagemax")), page = Math.max(1, intOf(r.p("page")));
        boolean paged = r.p("pagination").equalsIgnoreCase("Y") && max > 0;
        List<Object> a = new ArrayList<>(args);
        if (paged) {
            sql += " LIMIT ? OFFSET ?";
            a.add(max);
            a.add((page - 1) * max);
        }
        List<Map<String, Object>> rows = rows(sql, a.toArray());
        Map<String, Object> m = ok(rows.size() + " of " + total + " record(s)");
        m.put("RESULT", rows);
        m.put("PAGE", String.valueOf(paged ? page : 1));
        m.put("PAGE_MAX", String.valueOf(paged ? max : total));
        m.put("TOTAL_RECORDS", String.valueOf(total));
        m.put("TOTAL_PAGES", String.valueOf(paged ? (total + max - 1) / max : total > 0 ? 1 : 0));
        return m;
    }

    static String where(Req r, String[] filters, List<Object> args, boolean all) {
        StringBuilder w = new StringBuilder(" WHERE 1 = 1");
        for (String f : filters) {
            Matcher m = FILTER.matcher(f);
            if (!m.matches()) throw new IllegalArgumentException(f);
            String name = m.group(1), op = m.group(2);
            List<String> vals = (name.startsWith("@") ? List.of(r.path(name.substring(1))) : name.endsWith("[]") ? r.list(name) : List.of(r.p(name)))
                    .stream().map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
            if (vals.isEmpty()) {
                if (all) throw new Fail("1", "Missing " + name);
                continue;
            }
            String[] cs = m.group(3).split(",");
            if (op.equals("~")) {
                w.append(" AND (").append(Arrays.stream(cs).map(c -> "UPPER(CAST(" + q(c) + " AS VARCHAR)) LIKE ?").collect(Collectors.joining(" OR "))).append(")");
                for (String c : cs) args.add("%" + vals.get(0).toUpperCase() + "%");
            } else {
                w.append(" AND ").append(q(cs[0])).append(op.equals("!") ? " NOT IN (" : " IN (")
                        .append(String.join(", ", java.util.Collections.nCopies(vals.size(), "?"))).append(")");
                args.addAll(vals);
            }
        }
        return w.toString();
    }

    Map<String, Object> doSave(Req r, String table, String key, String reply, String... extras) throws SQLException {
        Map<String, Integer> cols = cols(table);
        Map<String, String> from = new HashMap<>();
        for (String e : extras) if (!e.contains(">")) from.put(e.substring(e.indexOf('=') + 1).replace("/", ""), e);
        LinkedHashMap<String, Object> row = new LinkedHashMap<>();
        for (String c : cols.keySet()) {
            String[] src = from.getOrDefault(c, c.toLowerCase() + "=" + c).split("=");
            if (r.p.containsKey(src[0]) && !c.equals(key)) row.put(c, value(cols.get(c), r.p(src[0]), src[1].endsWith("/")));
            else if (SCOPE.contains(c) || c.equals("APPID")) row.put(c, r.path(c));
        }
        String no = r.p(from.getOrDefault(key, key.toLowerCase() + "=").split("=")[0]).trim();
        if (no.isEmpty() || no.equals("0")) no = String.valueOf(next(table + "/" + r.co + "/" + r.branch));
        row.put(key, value(cols.get(key), no, false));
        List<String> keys = new ArrayList<>(List.of(key));
        for (String c : SCOPE) if (cols.containsKey(c)) keys.add(c);
        put(table, row, keys);
        for (String e : extras) {
            String[] a = e.split("[>:]", 3);
            if (a.length < 3 || !r.p.containsKey(a[0])) continue;
            String[] dc = a[2].split(",", -1);
            Map<String, Integer> dcols = cols(a[1]);
            LinkedHashMap<String, Object> scope = new LinkedHashMap<>();
            for (String c : SCOPE) if (dcols.containsKey(c)) scope.put(c, r.path(c));
            scope.put(key, no);
            update("DELETE FROM " + q(a[1]) + " WHERE " + scope.keySet().stream().map(c -> q(c) + " = ?").collect(Collectors.joining(" AND ")),
                    scope.values().toArray());
            for (String line : r.list(a[0])) {
                String[] v = line.split("\\|", -1);
                LinkedHashMap<String, Object> item = new LinkedHashMap<>(scope);
                for (int i = 0; i < dc.length && i < v.length; i++) {
                    String c = dc[i].replace("/", "").trim();
                    if (!c.isEmpty()) item.put(c, value(dcols.get(c), v[i], dc[i].endsWith("/")));
                }
                put(a[1], item, null);
            }
        }
        Map<String, Object> m = ok("Saved");
        if (reply != null) m.put(reply, no);
        return m;
    }

    static Object value(Integer type, String s, boolean scaled) {
        if (s == null || s.equals("null")) return null;
        if (type == null || !Set.of(Types.INTEGER, Types.BIGINT, Types.SMALLINT, Types.TINYINT, Types.DECIMAL, Types.NUMERIC,
                Types.DOUBLE, Types.FLOAT, Types.REAL).contains(type)) return s;
        if (s.trim().isEmpty()) return null;
        BigDecimal d = new BigDecimal(s.trim());
        return scaled ? d.divide(BigDecimal.valueOf(10000)) : d;
    }

    void put(String table, Map<String, Object> row, List<String> keys) throws SQLException {
        String cs = row.keySet().stream().map(ReplacementServer::q).collect(Collectors.joining(", "));
        update((keys == null ? "INSERT INTO " : "MERGE INTO ") + q(table) + " (" + cs + ")"
                + (keys == null ? "" : " KEY (" + keys.stream().map(ReplacementServer::q).collect(Collectors.joining(", ")) + ")")
                + " VALUES (" + String.join(", ", java.util.Collections.nCopies(row.size(), "?")) + ")", row.values().toArray());
    }

    long next(String counter) throws SQLException {
        if (update("UPDATE COUNTERS SET LASTNO = LASTNO + 1 WHERE NAME = ?", counter) == 0)
            update("INSERT INTO COUNTERS (NAME, LASTNO) VALUES (?, 1)", counter);
        return ((Number) one("SELECT LASTNO FROM COUNTERS WHERE NAME = ?", counter).get("LASTNO")).longValue();
    }

    Map<String, Integer> cols(String table) throws SQLException {
        Map<String, Integer> c = columns.get(table);
        if (c == null) {
            c = new LinkedHashMap<>();
            try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery("SELECT * FROM " + q(table) + " WHERE 1 = 0")) {
                ResultSetMetaData md = rs.getMetaData();
                for (int i = 1; i <= md.getColumnCount(); i++) c.put(md.getColumnLabel(i), md.getColumnType(i));
            }
            columns.put(table, c);
        }
        return c;
    }

    List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                return rows(rs);
            }
        }
    }

    static List<Map<String, Object>> rows(ResultSet rs) throws SQLException {
        List<Map<String, Object>> out = new ArrayList<>();
        ResultSetMetaData md = rs.getMetaData();
        while (rs.next()) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                Object v = rs.getObject(i);
                row.put(md.getColumnLabel(i), v == null ? "" : v);
            }
            out.add(row);
        }
        return out;
    }

    Map<String, Object> one(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> r = rows(sql, args);
        return r.isEmpty() ? null : r.get(0);
    }

    int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            return ps.executeUpdate();
        }
    }

    static String q(String identifier) {
        return "\"" + identifier.trim().replace("\"", "") + "\"";
    }

    static int intOf(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> ok(String message) {
        return fail("0", message);
    }

    static Map<String, Object> fail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CODE", code);
        m.put("MESSAGE", message);
        return m;
    }

    // ---- actions with their own logic ----

    /** setup: a known client's profile data; LOCAL_SVR is this server as the caller reached it. Registers the device. */
    Map<String, Object> setup(Req r) throws SQLException {
        String account = r.p("account").trim();
        if (!account.isEmpty() && one("SELECT ACCOUNT FROM DEBTORS WHERE ACCOUNT = ?", account) == null)
            throw new Fail("2", "Unknown debtor account " + account);
        if (!r.p("deviceid").trim().isEmpty()) {
            r.p.putIfAbsent("device_status", List.of("A"));
            r.p.putIfAbsent("device_comment", List.of("Set up"));
            device(r);
        }
        Map<String, Object> m = ok("Client " + r.customer + " is set up");
        m.put("NAME", r.client.get("NAME"));
        m.put("LOCAL_SVR", r.host);
        for (String p : new String[]{"", "LOCAL_", "COMMON_"})
            for (String f : new String[]{"HOST", "PORT", "NAME", "USER", "PWD"}) m.put(p + "DB_" + f, r.client.get(p + "DB_" + f));
        return m;
    }

    /** DEVICE: registers or updates this device (through the generic save) and answers its stored status. */
    Map<String, Object> device(Req r) throws SQLException {
        checkDevice(r, false);
        Map<String, Object> m = doSave(r, "DEVICES", "DEVICEID", "DEVICEID", "device_status=STATUS", "device_comment=COMMENT");
        m.putAll(one("SELECT STATUS, COMMENT FROM DEVICES WHERE CUSTOMER = ? AND CO = ? AND BRANCH = ? AND DEVICEID = ?",
                r.customer, r.co, r.branch, m.get("DEVICEID")));
        return m;
    }

    void checkDevice(Req r, boolean signIn) throws SQLException {
        Map<String, Object> d = one("SELECT STATUS, COMMENT FROM DEVICES WHERE CUSTOMER = ? AND CO = ? AND BRANCH = ? AND DEVICEID = ?",
                r.customer, r.co, r.branch, r.p("deviceid"));
        if (d != null && "B".equals(d.get("STATUS"))) throw new Fail("808", "This device is blocked: " + d.get("COMMENT"));
        if (signIn && d != null && "R".equals(d.get("STATUS"))) throw new Fail("707.1", "This device must be set up again: " + d.get("COMMENT"));
    }

    Map<String, Object> app(Req r) throws SQLException {
        Map<String, Object> a = one("SELECT * FROM APPS WHERE APPID = ?", r.p("apk").replaceAll("(?i)\\.apk$", ""));
        if (a == null) throw new Fail("1", "Unknown APK " + r.p("apk"));
        Map<String, Object> m = ok(a.get("APPDESCRIPTION") + " " + a.get("VERSION"));
        for (String k : new String[]{"PACKAGE", "VERSION", "MIN_SDK_LEVEL", "MIN_SDK_PLATFORM"}) m.put(k, a.get(k));
        Map<String, Object> launcher = new LinkedHashMap<>();
        launcher.put("name", a.get("LAUNCHER"));
        launcher.put("isLauncher", true);
        m.put("ACTIVITIES", List.of(launcher));
        Map<String, Object> perms = new LinkedHashMap<>();
        for (String p : String.valueOf(a.get("PERMISSIONS")).split(";"))
            if (p.contains("=")) perms.put(p.substring(0, p.indexOf('=')), Map.of("description", p.substring(p.indexOf('=') + 1)));
        m.put("PERMISSIONS", perms);
        return m;
    }

    /** TEST and TEST_POST: stores the uploaded files; TEST without a file is a plain connection test. */
    Map<String, Object> upload(Req r) throws SQLException {
        if (r.files.isEmpty() && r.p("action").equals("TEST_POST")) throw new Fail("1", "No file received");
        long bytes = 0;
        for (Object[] f : r.files) {
            byte[] data = (byte[]) f[3];
            bytes += data.length;
            update("INSERT INTO UPLOADS (ACTION, CUSTOMER, FIELD, FILENAME, CONTENTTYPE, SIZE, DATA) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    r.p("action"), r.customer, f[0], f[1], f[2], data.length, data);
        }
        return ok("Test OK: " + r.files.size() + " file(s), " + bytes + " byte(s) received");
    }

    /** QUERY: runs the sent SQL in this server's database; the GET route only reads, the PUT route also changes. */
    Map<String, Object> query(Req r) throws SQLException {
        String sql = r.p("sql").trim();
        if (sql.isEmpty()) throw new Fail("1", "No SQL sent");
        try (Statement st = db.createStatement()) {
            Map<String, Object> m;
            if (r.kind.equals("GET") || st.execute(sql)) {
                List<Map<String, Object>> rows = rows(r.kind.equals("GET") ? st.executeQuery(sql) : st.getResultSet());
                m = ok(rows.size() + " row(s)");
                m.put("RESULT", rows);
                m.put("TOTAL_RECORDS", String.valueOf(rows.size()));
            } else {
                m = ok(st.getUpdateCount() + " row(s) changed");
                m.put("RESULT", st.getUpdateCount());
            }
            columns.clear();
            return m;
        } catch (SQLException e) {
            Map<String, Object> m = fail("1", "The query failed");
            m.put("SQL_MESSAGE", e.getMessage());
            return m;
        }
    }

    Map<String, Object> signIn(Req r, boolean debtor, boolean sup) throws SQLException {
        String who = debtor ? "account" : "user code";
        Map<String, Object> u = one(debtor ? DEBTOR_SQL : USER_SQL, r.p("user").trim());
        Object pwd = u == null ? "" : u.remove("PWD");
        if (u == null || "".equals(pwd) || !pwd.equals(r.p("password"))) throw new Fail("1", "Wrong " + who + " or password");
        if ("B".equals(u.remove("STATUS"))) throw new Fail("808", "The " + who + " " + u.get("USERCODE") + " is blocked");
        checkDevice(r, true);
        if (sup && !r.p("access_mod").trim().isEmpty()) {
            Map<String, Object> a = one("SELECT PARAMVALUE FROM SYSPARAM WHERE SECTION = ? AND CO IN (?, '') AND OWNER = ? AND PARAMNO = ?",
                    r.p("access_mod").trim().toUpperCase() + "_ACCESS", r.co, u.get("USERGROUP"), intOf(r.p("access_no")));
            if (a == null || !"Y".equals(a.get("PARAMVALUE")))
                throw new Fail("2", "User " + u.get("USERCODE") + " may not grant " + r.p("access_mod") + " access " + r.p("access_no"));
        }
        Map<String, Object> m = ok("Welcome " + u.get("USERNAME"));
        m.putAll(u);
        m.putAll(sections(r, String.valueOf(u.get("USERCODE")), String.valueOf(u.get("USERGROUP")), false));
        return m;
    }

    /** The parameter and access sections, each as [{"number":"value"}, ...]. */
    Map<String, Object> sections(Req r, String user, String group, boolean withSys) throws SQLException {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String s : SECTIONS) {
            if (!withSys && s.equals("SYS_PARAM")) continue;
            String owner = s.equals("MOD_PARAM") ? r.p("module") : s.startsWith("USER") ? user : s.endsWith("ACCESS") ? group : "";
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : rows("SELECT PARAMNO, PARAMVALUE FROM SYSPARAM WHERE SECTION = ? AND CO IN (?, '')"
                    + " AND BRANCH IN (?, '') AND OWNER IN (?, '') ORDER BY PARAMNO, OWNER, BRANCH, CO", s, r.co, r.branch, owner))
                list.add(Map.of(String.valueOf(row.get("PARAMNO")), row.get("PARAMVALUE")));
            m.put(s, list);
        }
        return m;
    }

    Map<String, Object> changePassword(Req r, String table, String key, String column, String who) throws SQLException {
        Map<String, Object> u = one("SELECT " + q(column) + " PWD FROM " + q(table) + " WHERE " + q(key) + " = ?", who.trim());
        if (u == null || "".equals(u.get("PWD")) || !u.get("PWD").equals(r.p("old-pwd"))) throw new Fail("1", "The old password is wrong");
        String pwd = r.p("new-pwd");
        if (pwd.trim().isEmpty()) throw new Fail("2", "The new password is empty");
        if (!pwd.equals(r.p("new-cpwd"))) throw new Fail("3", "The new password and its confirmation differ");
        update("UPDATE " + q(table) + " SET " + q(column) + " = ?, CHANGE_PWD = 'N'" + (cols(table).containsKey("PSWDDATE")
                ? ", PSWDDATE = CAST(CURRENT_DATE AS VARCHAR)" : "") + " WHERE " + q(key) + " = ?", pwd, who.trim());
        return ok("The password is changed");
    }

    /**
     * PARAMETERS: every section (SYS_PARAM too) and the reference lists the client stores; the rows owned by the user
     * or the user's group only when a user is named (Connections' reset sends none).
     */
    Map<String, Object> parameters(Req r) throws SQLException {
        String user = r.p("user").trim();
        Map<String, Object> u = user.isEmpty() ? Map.of("USERGROUP", "") : one("SELECT USERCODE, USERGROUP FROM USERS WHERE USERCODE = ?", user);
        if (u == null) u = one("SELECT ACCOUNT USERCODE, USERGROUP FROM DEBTORS WHERE ACCOUNT = ?", user);
        if (u == null) throw new Fail("1", "Unknown user " + user);
        Map<String, Object> m = ok(user.isEmpty() ? "Parameters" : "Parameters for " + user);
        m.putAll(sections(r, user, String.valueOf(u.get("USERGROUP")), true));
        String[][] lists = {{"WH", "WH"}, {"REPS", "SALEREP"}, {"TAX", "TAX"}, {"USER", "USER"}, {"USERGROUP", "USERGROUP"},
                {"TXTP", "TXTP"}, {"CO", "COMPANY"}, {"BRANCH", "BRANCHES"}};
        for (String[] l : lists) m.put(l[0], list(r.blank(), l[1]).get("RESULT"));
        return m;
    }

    // ---- output ----

    /** A solid square PNG in the given colour (RRGGBB). */
    static byte[] png(String rgbHex, int size) throws IOException {
        int rgb = Integer.parseInt(rgbHex, 16);
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++) {
                int o = y * (1 + size * 3) + 1 + x * 3;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        json(sb, o);
        return sb.toString();
    }

    static void json(StringBuilder sb, Object o) {
        if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                json(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof Iterable) {
            sb.append('[');
            String sep = "";
            for (Object v : (Iterable<?>) o) {
                sb.append(sep);
                json(sb, v);
                sep = ",";
            }
            sb.append(']');
        } else if (o instanceof BigDecimal) {
            sb.append(((BigDecimal) o).signum() == 0 ? "0" : ((BigDecimal) o).stripTrailingZeros().toPlainString());
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof byte[]) {
            json(sb, Base64.getEncoder().encodeToString((byte[]) o));
        } else {
            String s = o == null ? "" : o.toString();
            sb.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
