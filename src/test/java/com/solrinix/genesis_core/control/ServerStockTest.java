/*
 * Covers stock lookups and stock documents against a fresh replacement server with the POS
 * profile. Searches show how the debtor and the store scope change balance and price. Live prices
 * and details are read per item, paged lists are checked against their totals, and a serial and a
 * stock document are saved and read back.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.STKDocDetail;
import com.solrinix.genesis_core.model.STKDocHead;
import com.solrinix.genesis_core.model.STKLIVE;
import com.solrinix.genesis_core.model.STKSerialMst;
import com.solrinix.genesis_core.model.StkLastSale;
import com.solrinix.genesis_core.model.StkMaster;
import com.solrinix.genesis_core.model.TrolleyItem;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** S5 stock items, prices, details, barcodes and serials, and S8 stock documents, through ServerConnection. */
@RunWith(RobolectricTestRunner.class)
public class ServerStockTest {
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "POS");
        c = GLOBAL_SESSION.connection;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fixes warehouse W01 and page 1 of 12, so tests vary only the debtor, the keyword and the
     * on-hand, active and all-stores flags.
     */
    private List<StkMaster> search(String debtor, String keyword, boolean onhand, boolean active, boolean allStores) {
        return c.SearchStock("POS", "POS", "ADMIN", "1", debtor, "", "W01", keyword, onhand, active, true, false, false, allStores, true, 1, 12, true);
    }

    @Test
    public void itemsComeWithBalancesPricesLivePricesDetailsAndLastSales() throws Exception {
        // For D001 in W01, apple shows 40 on hand at 20. For CASH across all stores, it shows 125
        // at 20.7, so both the debtor and the store scope change the figures.
        StkMaster apple = search("D001", "apple", false, true, false).get(0);
        assertEquals(40f, apple.OnHand, 0f);
        assertEquals(20f, apple.Incl, 0.001f);
        apple = search("CASH", "apple", false, true, true).get(0);
        assertEquals(125f, apple.OnHand, 0f);
        assertEquals(20.7f, apple.Incl, 0.001f);

        List<STKLIVE> live = c.GetStockLives("POS", "POS", "ADMIN", "1", "HAM001", "1", "2", "W01", 0, 0, false);
        assertEquals(3, live.size());
        assertEquals(12f, live.get(0).ONHAND, 0f);
        assertEquals(126.5f, live.get(1).Incl, 0f);
        assertEquals("DL001", live.get(2).PromoNo);
        // the banana deal ended in 2020
        assertEquals(2, c.GetStockLives("POS", "POS", "ADMIN", "1", "BAN001", "1", "1", "W01", 0, 0, false).size());
        assertEquals(20.7f, c.GetStockPrices("POS", "POS", "ADMIN", "1", "APL001", "1", "1", 0, 0, false).get(0).Incl, 0.001f);

        // Some indexes of the detail reply hold JSON array text, which is parsed here to count
        // entries. Read as a StkMaster with true, index 7 holds rows with a QUANTITY.
        SparseArray<String> d = c.GetStockDetails("POS", "POS", "W01", "1", true, apple, "1", "ADMIN");
        assertEquals("0", d.get(0));
        assertEquals(2, new JSONArray(d.get(2)).length());
        assertEquals(3, new JSONArray(d.get(3)).length());
        assertEquals(2, new JSONArray(d.get(4)).length());
        assertEquals(13, new JSONArray(d.get(7)).getJSONObject(0).getInt("QUANTITY"));
        TrolleyItem t = new TrolleyItem();
        t.setStockCode("APL001");
        t.setLinkCode("1");
        // With false and a TrolleyItem, the reply differs: index 7 holds the plain value Y and
        // index 9 the warehouse.
        d = c.GetStockDetails("POS", "POS", "W01", "1", false, t, "1", "ADMIN");
        assertEquals(2, new JSONArray(d.get(3)).length());
        assertEquals("Y", d.get(7));
        assertEquals("W01", d.get(9));

        List<StkLastSale> last = c.GetLastSaleStock("POS", "POS", "ADMIN", "1", "D001", "2", 1, 12, true);
        assertEquals(2, last.size());
        assertEquals("1007", last.get(0).DOCNO);
        assertEquals(12f, last.get(0).QUANTITY, 0f);
    }

    @Test
    public void itemAndBarcodePagesTotalsAndFilters() {
        String[] types = {"S"}, ignore = {"APL001"};
        // Without APL001, eight S items remain. At five per page, page 2 holds the last 3 and page
        // 3 is empty, while all ten S and N items fit on one page of 12.
        assertEquals(8, c.GetAllStockTotal("POS", "POS", types, "1", "ADMIN", ignore));
        assertEquals(3, c.GetAllStockPage("POS", "POS", types, "1", "ADMIN", ignore, 2, 5, true).size());
        assertTrue(c.GetAllStockPage("POS", "POS", types, "1", "ADMIN", ignore, 3, 5, true).isEmpty());
        assertEquals(10, c.GetAllStock("POS", "POS", new String[]{"S", "N"}, "1", "ADMIN", 1, 12, true).size());
        // A keyword matching nothing is expected to give an empty list rather than null.
        assertTrue(search("CASH", "zzz", false, false, false).isEmpty());

        // Three barcodes remain without APL001, so page 1 of size 2 is full; without the filter
        // there are 5.
        assertEquals(3, c.GetAllStockBarcodeTotal("POS", "POS", "1", "ADMIN", ignore));
        assertEquals(2, c.GetAllStockBarcodePage("POS", "POS", "1", "ADMIN", ignore, 1, 2, true).size());
        assertEquals(5, c.GetAllStockBarcode("POS", "POS", "1", "ADMIN", 1, 12, true).size());
    }

    @Test
    public void serialSavedReadsBack() {
        STKSerialMst s = new STKSerialMst();
        s.SerialNo = "DRL-0100";
        s.Status = "I";
        s.StockCode = "DRL001";
        s.LinkCode = "1";
        SparseArray<String> r = c.saveSTKSerialMst("POS", "POS", "1", "ADMIN", s);
        // Index 2 echoes the serial number, and the prefix search finds it among four DRL-
        // serials.
        assertEquals("DRL-0100", r.get(2));
        assertEquals("DRL001", c.GetSTKSerial("POS", "POS", "1", "ADMIN", "DRL-0100").StockCode);
        assertEquals(4, c.SearchStkSerialMst("POS", "POS", "1", "ADMIN", "DRL-", 1, 12, true).size());
    }

    @Test
    public void stockDocumentSavedReadsBackWithItsNumberAndNames() throws Exception {
        STKDocHead h = new STKDocHead();
        h.TxTp = "IBT";
        h.TranDate = "2024/03/07";
        h.Reference = "IBT-3";
        h.FromBranch = "BR1";
        h.ToBranch = "BR2";
        h.FromWH = "W01";
        h.ToWH = "W03";
        h.Status = "P";
        STKDocDetail line = new STKDocDetail();
        line.StockCode = "APL001";
        line.LinkCode = "1";
        line.Quantity = 5;
        SparseArray<String> r = c.SaveSTKDocHeader("POS", "POS", "1", "ADMIN", h, List.of(line));
        assertEquals("0", r.get(0));
        // The new document gets number 4, returned as text at index 2. The search resolves codes
        // to names, BR1 to Head Office and W03 to North Floor.
        assertEquals("4", r.get(2));
        STKDocHead back = c.SearchStockDocument("POS", "POS", "ADMIN", "1", "IBT", "IBT-3", new String[]{"P"}, 1, 12, true).get(0);
        assertEquals(4, back.DocNo);
        assertEquals("Head Office", back.FromBranch_Desc);
        assertEquals("North Floor", back.ToWH_Desc);
        assertEquals(5, c.GetSQLResult("POS", "POS", "ADMIN", "1", "SELECT QUANTITY FROM STKDOCDETAIL WHERE DOCNO = 4")
                .getJSONArray("RESULT").getJSONObject(0).getInt("QUANTITY"));

        // Saving again with DocNo 4 keeps number 4. The unfiltered search still finds one IBT-3,
        // so the second save changed the document instead of adding another.
        h.DocNo = 4;
        h.Status = "C";
        assertEquals("4", c.SaveSTKDocHeader("POS", "POS", "1", "ADMIN", h, List.of(line)).get(2));
        assertEquals(1, c.SearchStockDocument("POS", "POS", "ADMIN", "1", "IBT", "IBT-3", new String[0], 1, 12, true).size());
        assertTrue(c.SearchStockDocument("POS", "POS", "ADMIN", "1", "ADJ", "", new String[]{"O"}, 1, 12, true).isEmpty());
    }
}
