/*
 * Runs a sale's dispatch and a proof of delivery through ServerConnection against a
 * ReplacementServer. Each test starts with the "DISPATCH" profile stored on a fresh server and
 * stops that server afterwards. The dispatch test first reads what waits, then fills the dispatch
 * grid's new quantities. It saves a header with that grid and checks that the balances and waiting
 * lists shrink. The proof test sends photos as a multimap from stream to file name, and expects a
 * refusal when nothing is given.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.DEBDISPHDR;
import com.solrinix.genesis_core.model.DispatchGrid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import stubserver.ReplacementServer;

/** S13: dispatch of sales and proof of delivery through ServerConnection against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerDispatchTest {
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "DISPATCH");
        c = GLOBAL_SESSION.connection;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void saleIsDispatchedInPartsUntilNothingIsLeft() {
        // Two sales wait for dispatch before anything is saved; the check further down expects one
        // once sale 1002 is fully sent.
        assertEquals(2, c.GetDebDispInv("DISPATCH", "DSP", "ADMIN", "1", "", "", new String[0], "", 1, 10, true).size());
        assertEquals(1, c.GetDebDispHdr("DISPATCH", "DSP", "ADMIN", "1", "INV", "1001", "", "", 1, 10, true).size());
        assertEquals(6, c.GetDebDispDet("DISPATCH", "DSP", "ADMIN", "1", "1", 1).get(0).QUANTITY, 0.001);

        // The grid for sale 1002 in warehouse W01 holds what is still to be dispatched per line,
        // and its first line has 4 left.
        List<DispatchGrid> grid = c.GetDispatchGrid("DISPATCH", "DSP", "ADMIN", "1", "INV", "1002", "W01", "");
        assertEquals(4, grid.get(0).DISPATCHBALANCE, 0.001);
        // Setting NEWQUANTITY to the whole balance of 4 is what lets the later grid read show a
        // balance of 0.
        grid.get(0).NEWQUANTITY = 4;
        DEBDISPHDR h = new DEBDISPHDR();
        h.TXTP = "INV";
        h.DOCNO = "1002";
        h.ACCOUNT = "D002";
        h.NAME = "Hill Hardware";
        h.WH = "W01";
        h.DISPDATE = "2026/01/16";
        SparseArray<String> r = c.SaveDispatch("DISPATCH", "DSP", "1", "ADMIN", h, grid);
        // The first argument is the failure message, so a non-zero status reports the server's
        // message from index 1.
        assertEquals(r.get(1), "0", r.get(0));
        // Index 2 holds the new dispatch number, "2" here, which the next call reads back by.
        assertEquals("2", r.get(2));
        DEBDISPHDR saved = c.GetDebDispHdr("DISPATCH", "DSP", "ADMIN", "1", "2").get(0);
        assertEquals("1002", saved.DOCNO);
        assertEquals(1, saved.DETAILLINES);
        assertEquals(4, c.GetDebDispDet("DISPATCH", "DSP", "ADMIN", "1", "2", "W01", "", "").get(0).DISPATCHQTY, 0.001);
        assertEquals(0, c.GetDispatchGrid("DISPATCH", "DSP", "ADMIN", "1", "INV", "1002", "W01", "").get(0).DISPATCHBALANCE, 0.001);
        // the fully dispatched sale no longer waits
        assertEquals(1, c.GetDebDispInv("DISPATCH", "DSP", "ADMIN", "1", "", "", new String[0], "", 1, 10, true).size());
        // Status "O" lists two dispatch headers: the one already held for 1001 and the one just
        // saved.
        assertEquals(2, c.GetDebDispHdr_All("DISPATCH", "DSP", "ADMIN", "1", "", new String[]{"O"}, 1, 10, true).size());
    }

    @Test
    public void proofOfDeliveryIsSavedWithItsPhotos() {
        ListMultimap<InputStream, String> photos = ArrayListMultimap.create();
        photos.put(new ByteArrayInputStream(new byte[]{1, 2, 3}), "front.png");
        photos.put(new ByteArrayInputStream(new byte[]{4, 5}), "sign.png");
        // Each photo stream is paired with its file name in the multimap.
        SparseArray<String> r = c.savePOD("DISPATCH", "DSP", "1", "ADMIN", "INV", "1001", "D001", "Green Grocers", photos, "Left at door",
                "Delivery", "PO-881", "2026/01/13", "CA 123");
        assertEquals(r.get(1), "0", r.get(0));
        // Indices 2 and 3 echo the type and number the proof was saved against.
        assertEquals("INV", r.get(2));
        assertEquals("1001", r.get(3));
        // nothing to prove: refused
        assertEquals("1", c.savePOD("DISPATCH", "DSP", "1", "ADMIN", "INV", "1001", "D001", "", ArrayListMultimap.create(), "", "", "", "", "")
                .get(0));
    }
}
