/*
 * Walks one counter through an open stock take batch. Batches and page summaries are read, a
 * counter id is generated, the same page is counted twice, and the summary is paged again with the
 * counted page excluded. Stored counts are checked with a SQL query through the same connection.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.TrolleyItem;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** S6: stock take batches, files, summaries, counter ids and counts through ServerConnection. */
@RunWith(RobolectricTestRunner.class)
public class ServerStockTakeTest {
    private static final String APP = "STOCKTAKE";
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, APP);
        c = GLOBAL_SESSION.connection;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Wraps one stock code and quantity as a single-item trolley list, the form in which
     * SaveTakeCount receives counted lines.
     */
    private static List<TrolleyItem> count(String stock, float qty) {
        TrolleyItem t = new TrolleyItem();
        t.setStockCode(stock);
        t.setDescription1(stock);
        t.setQuantity(qty);
        return List.of(t);
    }

    private JSONArray counts() throws Exception {
        return c.GetSQLResult(APP, APP, "ADMIN", "1", "SELECT PAGENO, STOCKCODE, QUANTITY FROM STKTAKECOUNTS ORDER BY STOCKCODE").getJSONArray("RESULT");
    }

    @Test
    public void counterCountsThePagesOfAnOpenBatch() throws Exception {
        assertEquals(2, c.GetAllStockHead(APP, APP, "", "O", "1", "ADMIN", 1, 12, true).size());
        // The trailing lambda does nothing with what it is given; here only the returned list
        // matters.
        List<ComboItem> pages = c.GetAllTakeSummary(APP, APP, "B001", "1", "ADMIN", 0, 0, false, m -> { });
        assertEquals(3, pages.size());
        assertEquals("APL001", pages.get(0).subtext1);
        assertEquals(9, c.GetAllStockTake(APP, APP, new String[]{"S"}, "1", "ADMIN", "B001", new String[0], 1, 50, true, m -> { }).size());

        SparseArray<String> id = c.GenerateCounterID(APP, APP, "ANN", "B001", "1", "ADMIN");
        assertEquals("1", id.get(2));
        int counter = Integer.parseInt(id.get(2));
        // Both saves count page APL001 with the same counter. One row holding 14 afterwards shows
        // that the second save replaced the 12.5 rather than adding a row.
        assertEquals("0", c.SaveTakeCount(APP, APP, "ANN", "B001", counter, pages.subList(0, 1), count("APL001", 12.5f), "N", 1, "1", "ADMIN").get(0));
        assertEquals("0", c.SaveTakeCount(APP, APP, "ANN", "B001", counter, pages.subList(0, 1), count("APL001", 14f), "N", 1, "1", "ADMIN").get(0));
        assertEquals(1, counts().length());
        assertEquals(14, counts().getJSONObject(0).getInt("QUANTITY"));
        assertEquals("APL001", counts().getJSONObject(0).getString("PAGENO"));

        String[] done = {"APL001"};
        // Excluding APL001 leaves 2 of the 3 pages. With one page per request, page 2 holds
        // MLK001, and page 3 is past the end and comes back empty.
        assertEquals(2, c.GetAllTakeSummaryTotal(APP, APP, "B001", "1", "ADMIN", done));
        List<ComboItem> rest = c.GetAllTakeSummaryPage(APP, APP, "B001", "1", "ADMIN", done, 2, 1, true, m -> { });
        assertEquals("MLK001", rest.get(0).subtext1);
        assertEquals(0, c.GetAllTakeSummaryPage(APP, APP, "B001", "1", "ADMIN", done, 3, 1, true, m -> { }).size());
    }
}
