/*
 * Runs sales documents, parked sales, serials and recurring invoices through ServerConnection
 * against a ReplacementServer holding the "POS" profile. The static helpers build one line, one
 * cash payment and one serial that fit together: two APL001 with serial SN-9, paid 46 in cash. A
 * save returns JSON parts in a SparseArray at fixed indices, and GetFULLDocument gives the same
 * parts back. Tests that write to GLOBAL_SESSION.BR_Param rely on stop clearing it.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.SubTrolleyItem;
import com.solrinix.genesis_core.model.TempPayments;
import com.solrinix.genesis_core.model.TempSerials;
import com.solrinix.genesis_core.model.TrolleyItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

/** S9: sales documents, parked sales, serials and recurring invoices through ServerConnection against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSalesTest {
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
        // The number test writes to the shared GLOBAL_SESSION.BR_Param, so it is cleared here to
        // keep those settings out of the next test.
        GLOBAL_SESSION.BR_Param.clear();
    }

    /**
     * This builds one line of two APL001 at 20 exclusive and 15% VAT, so 20 × 1.15 = 23 inclusive,
     * giving line totals of 40 and 46; ServerOrdersTest reuses it.
     */
    static List<TrolleyItem> items() {
        TrolleyItem i = new TrolleyItem();
        i.setStockCode("APL001");
        i.setDescription1("Apples 1kg");
        i.setQuantity(2);
        i.setExcl(20);
        i.setIncl(23);
        i.setVATRate(15);
        List<TrolleyItem> l = new ArrayList<>();
        l.add(i);
        return l;
    }

    static List<TempPayments> payments(float amount) {
        TempPayments pay = new TempPayments();
        pay.PAYCODE = "CASH";
        pay.LINENO = 1;
        pay.AMOUNT = amount;
        List<TempPayments> l = new ArrayList<>();
        l.add(pay);
        return l;
    }

    /**
     * This builds a single serial, SN-9, for APL001, the item in items().
     */
    static List<TempSerials> serials() {
        TempSerials ser = new TempSerials();
        ser.STOCKCODE = "APL001";
        ser.SerialNo = "SN-9";
        List<TempSerials> l = new ArrayList<>();
        l.add(ser);
        return l;
    }

    @Test
    public void saleSavedWithSaveSaleComesBackWholeFromFullDocument() throws Exception {
        DOCHeader doc = new DOCHeader();
        doc.TXTP = "INV";
        doc.ACCOUNT = "D001";
        doc.NAME = "Green Grocers";
        doc.TILLNO = "T01";
        // Cash of 46 equals the inclusive total of items(), 2 × 23.
        doc.CASH = 46;
        List<TempPayments> pays = payments(46);
        List<TempSerials> sers = serials();
        // The 0 sits where a pre-authorisation recID goes in the later saves.
        SparseArray<String> r = c.SaveSale("POS", "POS", doc, items(), pays, sers, new ArrayList<>(), "TRADE", 0, "", "1", "ADMIN");
        assertEquals(r.get(1), "0", r.get(0));
        // Index 2 is the saved header as JSON, with the new DOCNO and a TOTALINCL of 46.
        String no = new JSONObject(r.get(2)).getString("DOCNO");
        assertEquals(46, new JSONObject(r.get(2)).getDouble("TOTALINCL"), 0.001);

        // The full document carries its parts at fixed indices: 2 the header, 3 the lines, 4 the
        // payments, 5 the serials, and 7 a part holding the till number.
        SparseArray<String> full = c.GetFULLDocument("POS", "POS", "ADMIN", "1", "INV", no);
        assertEquals("0", full.get(0));
        JSONObject h = new JSONObject(full.get(2));
        assertEquals("D001", h.getString("ACCOUNT"));
        assertEquals(40, h.getDouble("TOTALEXCL"), 0.001);
        // The lines JSON from the save equals the lines read back.
        assertEquals(r.get(3), full.get(3));
        assertEquals(23, new JSONArray(full.get(3)).getJSONObject(0).getDouble("PRICEINCL"), 0.001);
        assertEquals(46, new JSONArray(full.get(4)).getJSONObject(0).getDouble("AMOUNT"), 0.001);
        assertEquals("SN-9", new JSONArray(full.get(5)).getJSONObject(0).getString("SERIALNO"));
        assertEquals("T01", new JSONArray(full.get(7)).getJSONObject(0).getString("TILLNO"));

        assertEquals(no, c.GetDocHeader("POS", "POS", "ADMIN", "1", "INV", no).DOCNO);
        assertEquals(2, c.GetDocumentDetail("POS", "POS", "ADMIN", "1", "INV", no, "APL001").QUANTITY, 0.001);
        // Two invoices are found for D001: the one just saved and one already held.
        assertEquals(2, c.SearchInvoices("POS", "POS", "ADMIN", "1", "D001", new String[]{"INV"}, "", new String[0], "", 1, 10, true).size());
        // a sale on a debtor's pre-authorisation uses it up
        c.sendDEB_OTP("POS", "POS", "ADMIN", "D001", "INV", "2026/01/30", "T01", "ZAR");
        // The recID of the pending pre-authorisation goes into the next SaveSale.
        int preauth = c.GetDEBPreAuth("POS", "POS", "ADMIN", "D001", "INV", "2026/01/30", "P").recID;
        assertEquals("0", c.SaveSale("POS", "POS", doc, items(), pays, sers, new ArrayList<>(), "TRADE", preauth, "", "1", "ADMIN").get(0));
        assertEquals("U", c.GetDEBPreAuth("POS", "POS", "ADMIN", "D001", "INV", "2026/01/30", "").STATUS);
        // Reusing the recID after it is marked "U" is refused with status "1".
        assertEquals("1", c.SaveSale("POS", "POS", doc, items(), pays, sers, new ArrayList<>(), "TRADE", preauth, "", "1", "ADMIN").get(0));
        // a document no one has is an error, not an empty reply
        assertEquals("X-000", c.GetFULLDocument("POS", "POS", "ADMIN", "1", "INV", "99999").get(0));
    }

    @Test
    public void documentNumbersFollowTypePrefixAndSuffix() throws Exception {
        // With branch parameter 62 set to "Y" and 70 to "T", the number must match the regex: T01,
        // then digits, then T01 again.
        GLOBAL_SESSION.BR_Param.put(62, "Y");
        GLOBAL_SESSION.BR_Param.put(70, "T");
        SparseArray<String> tilled = c.SaveDocument("POS", "POS", "Cash", "", "", "", "", "", "", "POSCSH", "CASH", "", "T01", "W01", "",
                "R01", "BR1", "Y", items(), payments(46), serials(), 0, "", "", 46, "1", "ADMIN");
        String no = new JSONObject(tilled.get(2)).getString("DOCNO");
        assertTrue(no.matches("T01\\d+T01"));
        // the document's payment and serial lines are saved with it
        SparseArray<String> full = c.GetFULLDocument("POS", "POS", "ADMIN", "1", "POSCSH", no);
        assertEquals(46, new JSONArray(full.get(4)).getJSONObject(0).getDouble("AMOUNT"), 0.001);
        assertEquals("SN-9", new JSONArray(full.get(5)).getJSONObject(0).getString("SERIALNO"));
        // with no cash the type becomes POSCCS under branch parameter 76, which counts on its own
        GLOBAL_SESSION.BR_Param.put(76, "Y");
        GLOBAL_SESSION.BR_Param.put(62, "N");
        GLOBAL_SESSION.BR_Param.put(70, "N");
        SparseArray<String> card = c.SaveDocument("POS", "POS", "Cash", "", "", "", "", "", "", "POSCSH", "CASH", "", "T01", "W01", "",
                "R01", "BR1", "Y", items(), new ArrayList<>(), new ArrayList<>(), 0, "", "", 0, "1", "ADMIN");
        assertEquals("1", new JSONObject(card.get(2)).getString("DOCNO"));
        // no lines: refused
        assertEquals("1", c.SaveDocument("POS", "POS", "Cash", "", "", "", "", "", "", "POSCSH", "CASH", "", "T01", "W01", "",
                "R01", "BR1", "Y", new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, "", "", 46, "1", "ADMIN").get(0));
    }

    @Test
    public void parkedSalesSerialsAndRecurringInvoices() throws Exception {
        DOCHeader doc = new DOCHeader();
        doc.TXTP = "POSCSH";
        doc.ACCOUNT = "CASH";
        doc.NAME = "Counter";
        // Parking returns payments at index 4 and serials at index 5, as the full document read
        // does.
        SparseArray<String> r = c.ParkDocument("POS", "POS", doc, items(), payments(50), serials(), "1", "ADMIN");
        assertEquals("0", r.get(0));
        assertEquals(50, new JSONArray(r.get(4)).getJSONObject(0).getDouble("AMOUNT"), 0.001);
        assertEquals("SN-9", new JSONArray(r.get(5)).getJSONObject(0).getString("SERIALNO"));
        // Only the sale just parked is found.
        List<DOCHeader> parked = c.SearchParkSales("POS", "POS", "ADMIN", "1", new String[]{"POSCSH"}, "", new String[0], 1, 10, true);
        assertEquals(1, parked.size());
        assertEquals(1, c.GetParkSaleDetails("POS", "POS", "ADMIN", "1", "POSCSH", parked.get(0).DOCNO).size());
        // a parked sale is no sale
        assertEquals(0, c.SearchInvoices("POS", "POS", "ADMIN", "1", new String[]{"POSCSH"}, "", new String[0], "", 1, 10, true).size());

        // One INV carries serials before the save below.
        assertEquals(1, c.SearchInvoices_WithSerials("POS", "POS", "ADMIN", "1", new String[]{"INV"}, "", "", 1, 10, true).size());
        SubTrolleyItem s = new SubTrolleyItem();
        s.StockCode = "HAM001";
        s.Code = "SN-HAM-1";
        List<SubTrolleyItem> serials = new ArrayList<>();
        serials.add(s);
        // Index 2 echoes the document number the serial was saved against.
        assertEquals("1002", c.saveDOCSerials("POS", "POS", "1", "ADMIN", "INV", "1002", serials).get(2));
        // Invoice 1002 now carries a serial, raising the count to two.
        assertEquals(2, c.SearchInvoices_WithSerials("POS", "POS", "ADMIN", "1", new String[]{"INV"}, "", "", 1, 10, true).size());
        // a page past the end is empty
        assertEquals(0, c.SearchInvoices_WithSerials("POS", "POS", "ADMIN", "1", new String[]{"INV"}, "", "", 3, 10, true).size());

        // Status "A" finds recurring invoice R001 first, and its lines are read by that number.
        assertEquals("R001", c.SearchRecureInvoice("POS", "POS", "ADMIN", "1", "", new String[]{"A"}, 1, 10, true).get(0).DocNo);
        assertEquals("RENT01", c.GetRecureLines("POS", "POS", "ADMIN", "1", "R001").get(0).StockCode);
        // The search by type, number and stock code returns a single line whose description starts
        // with "Cordless".
        assertTrue(c.SearchDocumentDetails("POS", "POS", "ADMIN", "1", "INV", "1001", "DRL001").DESCRIPTION1.startsWith("Cordless"));
    }
}
