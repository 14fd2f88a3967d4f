/*
 * Runs sales orders and purchase orders through ServerConnection against a ReplacementServer, with
 * the "ORDERS" profile stored for each test. The order test saves an order and finds it by
 * account, type, till and rep. It then takes seeded order 5001 through picking and the exit door,
 * rereading it after each save. The purchase test saves a purchase order built from
 * ServerSalesTest.items() and reads back its totals and lines.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.DOCDetails;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.PURORDHeader;
import com.solrinix.genesis_core.model.PUROrdDet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** S10 and S11: orders, picking, the exit door and purchase orders through ServerConnection against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerOrdersTest {
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "ORDERS");
        c = GLOBAL_SESSION.connection;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void ordersArePlacedFoundPickedAndCheckedOut() {
        // The lines come from ServerSalesTest.items(): two APL001 at 20 exclusive and 23
        // inclusive.
        SparseArray<String> r = c.SaveOrder("ORDERS", "ORD", "Hill Hardware", "4 Hill Rd", "", "", "", "", "", "ORD", "D002", "TRADE", "T02",
                "W01", "R02", "BR1", "Y", ServerSalesTest.items(), 0, "PO-1", "Deliver Monday", "1", "ADMIN");
        assertEquals(r.get(1), "0", r.get(0));
        // Searching by account D002 finds only the order just placed.
        assertEquals(1, c.SearchOrders("ORDERS", "ORD", "ADMIN", "1", "D002", "ORD", "", new String[]{"O"}, "", 1, 10, true).size());
        // Searching by type alone finds two open orders: the new one and one already held.
        assertEquals(2, c.SearchOrders("ORDERS", "ORD", "ADMIN", "1", new String[]{"ORD"}, "", new String[]{"O"}, "", 1, 10, true).size());
        // Till T02, given when the order was saved, finds it through SearchOrders_ByTill.
        assertEquals(1, c.SearchOrders_ByTill("ORDERS", "ORD", "ADMIN", "1", "T02", "ORD", "", new String[0], 1, 10, true).size());
        // Rep R01 with the keyword "weekly" finds order 5001, not the new order, which was saved
        // under rep R02.
        List<DOCHeader> byRep = c.SearchOrders_ByRep("ORDERS", "ORD", "ADMIN", "1", "R01", "ORD", "weekly", new String[0], 1, 10, true);
        assertEquals("5001", byRep.get(0).DOCNO);
        // orders are not invoices
        assertEquals(0, c.SearchInvoices("ORDERS", "ORD", "ADMIN", "1", new String[]{"ORD"}, "", new String[0], "", 1, 10, true).size());

        DOCHeader order = byRep.get(0);
        List<DOCDetails> lines = c.GetDocumentDetails("ORDERS", "ORD", "ADMIN", "1", "ORD", "5001");
        assertEquals(2, lines.size());
        // Only the second line gets a pick quantity of 2 before the whole list is saved.
        lines.get(1).PickQty = 2;
        // "PETE" is the picker and "P" the status after picking; the search by status "P" further
        // down finds the order with PETE in UFIELD1.
        assertEquals("0", c.SavePicking("ORDERS", "ORD", "1", "ADMIN", "PETE", order, lines, "P").get(0));
        DOCDetails picked = c.GetDocumentDetails("ORDERS", "ORD", "ADMIN", "1", "ORD", "5001").get(1);
        assertEquals(2, picked.PickQty, 0.001);
        // the exclusive price goes back as the exclusive one, not the inclusive
        assertEquals(20, picked.PRICEEXCL, 0.001);
        assertEquals(23, picked.PRICEINCL, 0.001);
        DOCHeader after = c.SearchOrders_ByRep("ORDERS", "ORD", "ADMIN", "1", "R01", "ORD", "", new String[]{"P"}, 1, 10, true).get(0);
        assertEquals("PETE", after.UFIELD1);

        // SaveExitDoor takes "GATE" where other calls take the user, and SCANUSER reads back as
        // GATE.
        assertEquals("0", c.SaveExitDoor("ORDERS", "ORD", "1", "GATE", order).get(0));
        assertEquals("GATE", c.SearchOrders("ORDERS", "ORD", "ADMIN", "1", "ORD", "5001", new String[0], "", 1, 10, true).get(0).SCANUSER);
    }

    @Test
    public void purchaseOrdersAreSavedAndReadBack() {
        // One open purchase order is held before the save.
        assertEquals(1, c.SearchPurchaseOrders("PURCHASE", "PUR", "ADMIN", "1", "", new String[]{"O"}, 1, 10, true).size());
        SparseArray<String> r = c.SavePurchaseOrder("PURCHASE", "PUR", "S001", "Farm Rd", "", "", "", "", "", "W01", "08:00", "Feb stock",
                "EMAIL", ServerSalesTest.items(), "1", "ADMIN");
        assertEquals(r.get(1), "0", r.get(0));
        // With "ADMIN" in the place left empty above, two open orders are returned, with the new
        // one second.
        List<PURORDHeader> mine = c.SearchPurchaseOrders("PURCHASE", "PUR", "ADMIN", "1", "ADMIN", "", new String[]{"O"}, 1, 10, true);
        assertEquals(2, mine.size());
        PURORDHeader po = mine.get(1);
        assertEquals("Fresh Farms Co-op", po.NAME);
        // Two items at 23 inclusive give 46, both on the header and on its single line.
        assertEquals(46, po.TOTALINCL, 0.001);
        List<PUROrdDet> det = c.GetPurchaseOrderDetails("PURCHASE", "PUR", "ADMIN", "1", String.valueOf(po.ORDERNO));
        assertEquals(2, det.get(0).QUANTITY, 0.001);
        assertEquals(46, det.get(0).TOTALINCL, 0.001);
    }
}
