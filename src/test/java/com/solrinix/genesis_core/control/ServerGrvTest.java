/*
 * Runs goods received notes through ServerConnection against a ReplacementServer holding the
 * "RECEIVING" profile. The first test saves a note with two lines and reads back its header and
 * lines by the number the save returns. It then attaches a serial, and finally receives the note
 * closed with one line. The second test checks paging, where TOTAL_RECORDS comes from the last
 * call, and checks keyword and status filters.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.STKGRVHeader;
import com.solrinix.genesis_core.model.STKGrvDetl;
import com.solrinix.genesis_core.model.SubTrolleyItem;
import com.solrinix.genesis_core.model.TrolleyItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** S7: goods received notes searched, saved with their lines and serials, and received, through ServerConnection. */
@RunWith(RobolectricTestRunner.class)
public class ServerGrvTest {
    /**
     * The app code fills both of the first two arguments of every call.
     */
    private static final String APP = "RECEIVING";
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

    @Test
    public void grvSavedWithLinesAndSerialsReadsBack() {
        STKGRVHeader h = new STKGRVHeader();
        h.TXTP = "GRV";
        h.NAME = "Tool Supply";
        h.Account = "C004";
        h.GRVSTATUS = "O";
        h.DOCREFERENCE = "DN-900";
        h.DOCTOTALINCL = 1500;
        TrolleyItem t = new TrolleyItem();
        t.setStockCode("DRL001");
        t.setLinkCode("1");
        t.setDescription1("Cordless drill");
        t.setQuantity(2);
        t.setExcl(650);
        // The same item appears twice, so the note gets two lines, numbered 1 and 2, each
        // receiving a quantity of 2.
        SparseArray<String> r = c.SaveGRV(APP, APP, "1", "ADMIN", h, List.of(t, t));
        assertEquals("0", r.get(0));
        String no = r.get(2);
        // Searching on the reference DN-900 with status "O" finds the note just saved first.
        STKGRVHeader back = c.GetGRVs(APP, APP, "1", "ADMIN", "DN-900", new String[]{"O"}, 1, 12, true).get(0);
        assertEquals(no, back.GRVno);
        assertEquals(1500f, back.DOCTOTALINCL, 0f);
        List<STKGrvDetl> lines = c.GetGRV_DETAILS(APP, APP, "1", "ADMIN", "GRV", no);
        assertEquals(2, lines.size());
        assertEquals(2, lines.get(1).LINENO);
        assertEquals(2f, lines.get(0).RECVQTY, 0f);

        SubTrolleyItem s = new SubTrolleyItem();
        s.StockCode = "DRL001";
        s.LinkCode = "1";
        s.Code = "DRL-0200";
        assertEquals(no, c.saveGRVSerials(APP, APP, "1", "ADMIN", "GRV", no, List.of(s)).get(2));
        // Statuses O and P together return two notes that carry serials.
        assertEquals(2, c.GetGRVs_With_Serials(APP, APP, "1", "ADMIN", "", new String[]{"O", "P"}, 1, 12, true).size());
        assertEquals("I", c.GetSTKSerial(APP, APP, "1", "ADMIN", "DRL-0200").Status);
        // Note G9999 does not exist, so saving serials against it returns status "1".
        assertEquals("1", c.saveGRVSerials(APP, APP, "1", "ADMIN", "GRV", "G9999", List.of(s)).get(0));

        h.GRVno = no;
        h.GRVSTATUS = "C";
        // t is the same object saved earlier, so this change also alters it in the earlier lists;
        // only the new one-line list is sent here.
        t.setQuantity(1);
        assertEquals("0", c.SaveReceiving(APP, APP, "1", "ADMIN", h, List.of(t)).get(0));
        // Receiving with one line leaves one detail line where there were two, so the save
        // replaces the note's lines.
        assertEquals(1, c.GetGRV_DETAILS(APP, APP, "1", "ADMIN", "GRV", no).size());
        assertEquals("C", c.SearchGRVs(APP, APP, "ADMIN", "1", no, "C", 1, 12, true).get(0).GRVSTATUS);
    }

    @Test
    public void grvSearchesPageAndFilter() {
        assertEquals(2, c.GetGRVs(APP, APP, "1", "ADMIN", "", new String[0], 1, 2, true).size());
        // TOTAL_RECORDS is set by the paged call above: there are three notes in all, and only two
        // fit on page 1.
        assertEquals(3, c.TOTAL_RECORDS);
        // Page 3 of size 2 starts at the fifth note, past the three that exist.
        assertTrue(c.GetGRVs(APP, APP, "1", "ADMIN", "", new String[0], 3, 2, true).isEmpty());
        assertEquals("G0002", c.SearchGRVs(APP, APP, "ADMIN", "1", "tool", "P", 1, 12, true).get(0).GRVno);
        // The same keyword with status "C" finds nothing, so the status narrows the keyword match.
        assertTrue(c.SearchGRVs(APP, APP, "ADMIN", "1", "tool", "C", 1, 12, true).isEmpty());
        assertEquals(1, c.GetGRVs_With_Serials(APP, APP, "1", "ADMIN", "", new String[0], 1, 12, true).size());
    }
}
