/*
 * Exercises the workshop calls against a fresh replacement server with the WORKSHOP profile. One
 * test reads reference lists. One books an order, works its lines and diary, closes it and removes
 * it. One does the same for a quote, then saves, reads and removes a check list, a vehicle and a
 * note template. Each saved record is read back through the matching get call, so the tests check
 * what the server stored and not just the save's reply.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.WKSCheckListHdr;
import com.solrinix.genesis_core.model.WKSNotesTemplates;
import com.solrinix.genesis_core.model.WKSOrdDetl;
import com.solrinix.genesis_core.model.WKSOrdDiary;
import com.solrinix.genesis_core.model.WKSOrdHdr;
import com.solrinix.genesis_core.model.WKSQuoteDetl;
import com.solrinix.genesis_core.model.WKSQuoteHdr;
import com.solrinix.genesis_core.model.WKSVehicles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** S17: the workshop's orders, quotes, check lists, diary, vehicles and notes through ServerConnection against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerWorkshopTest {
    /**
     * A and M are passed as the first two arguments of every call below.
     */
    private static final String A = "WORKSHOP", M = "WKS";
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, A);
        c = GLOBAL_SESSION.connection;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * This test only reads what the server starts with. Lookups by code, name fragment or keyword
     * are checked by count or one field; for example, walt finds one technician and CA 456 finds
     * an order with warranty WR-77.
     */
    @Test
    public void referenceListsOfTheWorkshop() {
        assertEquals(2, c.GetWKSCheckListHdrs(A, M, "1", "ADMIN", "", "V").size());
        assertEquals("Walt Wrench", c.GetWKSTechnician(A, M, "1", "ADMIN", "W1").TechName);
        assertEquals(1, c.GetWKSTechnicians(A, M, "1", "ADMIN", "walt").size());
        assertEquals("WB-1", c.GetWKSOrderCourier(A, M, "1", "ADMIN", "").get(0).WaybillNo);
        assertEquals("INJ-55", c.GetWKSOrderSuppRepairs(A, M, "1", "ADMIN", "").get(0).SerialNo);
        assertEquals("Insure Co", c.GetWKSOrderParties(A, M, "1", "ADMIN", "1").get(0).Name);
        assertEquals("Bay one", c.GetWKSLocation(A, M, "1", "ADMIN", "bay").get(0).LocnName);
        assertEquals(3, c.GetWKSStatus(A, M, "1", "ADMIN", "").size());
        assertEquals(1, c.GetWKSNotesTemp(A, M, "1", "ADMIN", "FAULT", "").size());
        assertEquals(2, c.GetWKSJobCheckList(A, M, "1", "ADMIN", "1", "SRV").size());
        assertEquals("WR-77", c.GetWKSOrderHeader(A, M, "1", "ADMIN", "CA 456").get(0).WarrantyRef);
        // an empty list
        assertEquals(0, c.GetWKSOrderHeader(A, M, "1", "ADMIN", "no such order").size());
    }

    @Test
    public void orderIsBookedWorkedAndClosed() {
        WKSOrdHdr o = new WKSOrdHdr();
        o.Name = "Carl Customer";
        o.Status = "O";
        o.LocnCode = "BENCH";
        o.TechCode = "W1";
        o.CheckListCode = "SRV";
        o.WarrantyRef = "WR-9";
        o.TotalIncl = 115;
        SparseArray<String> r = c.saveWKSOrderHeader(A, M, "1", "ADMIN", o);
        // r.get(1) is the message shown if the save fails. Index 2 holds the new WKSNo, which
        // every later call in this test uses.
        assertEquals(r.get(1), "0", r.get(0));
        String wks = r.get(2);
        // Searching by the name fragment Carl finds the order with the names for BENCH and SRV
        // filled in, next to the fields as saved.
        WKSOrdHdr back = c.GetWKSOrderHeader(A, M, "1", "ADMIN", "Carl").get(0);
        assertEquals(wks, back.WKSNo);
        assertEquals("Repair bench", back.LocnName);
        assertEquals("Minor service", back.CheckListName);
        assertEquals("WR-9", back.WarrantyRef);
        assertEquals(115, back.TotalIncl, 0.001);

        WKSOrdDetl d = new WKSOrdDetl();
        d.WKSNo = wks;
        d.StockCode = "OIL5";
        d.Quantity = 2;
        d.PriceExcl = 300;
        d.PriceIncl = 345;
        assertEquals("0", c.saveWKSOrderDetail(A, M, "1", "ADMIN", d).get(0));
        d = c.GetWKSOrderDetails(A, M, "1", "ADMIN", wks).get(0);
        // The line total is derived from the saved line: 2 at 345 gives 690.
        assertEquals(690, d.LineTotalIncl, 0.001);
        // The line is removed by the RecID of the server's copy, and the empty list that follows
        // confirms the removal.
        assertEquals("0", c.removeWKSOrderDetail(A, M, "1", "ADMIN", d.RecID).get(0));
        assertEquals(0, c.GetWKSOrderDetails(A, M, "1", "ADMIN", wks).size());

        WKSOrdDiary note = new WKSOrdDiary();
        note.WKSNo = wks;
        note.Title = "Call back";
        assertEquals("0", c.saveWKSOrderDiary(A, M, "1", "ADMIN", note).get(0));
        note = c.GetWKSOrderDiary(A, M, "1", "ADMIN", wks, "").get(0);
        note.Title = "Called";
        // The fetched note carries its RecID, so saving it again changes it in place and the first
        // diary entry now reads Called.
        c.saveWKSOrderDiary(A, M, "1", "ADMIN", note);
        assertEquals("Called", c.GetWKSOrderDiary(A, M, "1", "ADMIN", wks, "").get(0).Title);
        assertEquals("0", c.removeWKSOrderDiary(A, M, "1", "ADMIN", note.RecID).get(0));

        // closing changes the status read back, and the log keeps both steps
        assertEquals("0", c.closeWKSOrderHeader(A, M, "1", "ADMIN", wks).get(0));
        assertEquals("C", c.GetWKSOrderHeader(A, M, "1", "ADMIN", "Carl").get(0).Status);
        assertEquals(2, c.GetWKSOrderLog(A, M, "1", "ADMIN", "by ADMIN").size());
        assertEquals("0", c.removeWKSOrderHeader(A, M, "1", "ADMIN", wks).get(0));
        assertEquals(0, c.GetWKSOrderHeader(A, M, "1", "ADMIN", "Carl").size());
    }

    @Test
    public void quotesCheckListsVehiclesAndNotes() {
        WKSQuoteHdr q = new WKSQuoteHdr();
        q.Name = "Quinn Quote";
        q.Status = "O";
        String docno = c.saveWKSQuoteHeader(A, M, "1", "ADMIN", q).get(2);
        WKSQuoteDetl line = new WKSQuoteDetl();
        line.DOCNO = docno;
        line.StockCode = "OILF";
        line.Quantity = 1;
        line.PriceExcl = 80;
        assertEquals("0", c.saveWKSQuoteDetail(A, M, "1", "ADMIN", line).get(0));
        line = c.GetWKSQuoteDetails(A, M, "1", "ADMIN", docno).get(0);
        // 1 at 80 gives a line total excluding tax of 80.
        assertEquals(80, line.LineTotalExcl, 0.001);
        assertEquals("0", c.removeWKSQuoteDetail(A, M, "1", "ADMIN", line.RecID).get(0));
        assertEquals("0", c.closeWKSQuoteHeader(A, M, "1", "ADMIN", docno).get(0));
        assertEquals("C", c.GetWKSQuoteHeader(A, M, "1", "ADMIN", "Quinn").get(0).Status);
        assertEquals("0", c.removeWKSQuoteHeader(A, M, "1", "ADMIN", docno).get(0));
        // One quote remains after removal, one the server held from the start.
        assertEquals(1, c.GetWKSQuoteHeader(A, M, "1", "ADMIN", "").size());

        WKSCheckListHdr cl = new WKSCheckListHdr();
        cl.CheckListCode = "BRK";
        cl.CheckListName = "Brakes";
        cl.StockCode = "PADS";
        cl.Quantity = 4;
        // Index 2 returns the check list code. After removal, the single lookup returns null
        // rather than an empty object.
        assertEquals("BRK", c.saveWKSCheckListHeader(A, M, "1", "ADMIN", cl).get(2));
        assertEquals(4, c.GetWKSCheckListHdr(A, M, "1", "ADMIN", "BRK").Quantity, 0.001);
        assertEquals("0", c.removeWKSCheckList(A, M, "1", "ADMIN", "BRK").get(0));
        assertNull(c.GetWKSCheckListHdr(A, M, "1", "ADMIN", "BRK"));

        // The vehicle is read, two fields are changed and it is saved back, then found again by
        // the keyword hilux with the new values.
        WKSVehicles v = c.GetWKSVehicle(A, M, "1", "ADMIN", "CA 456");
        v.CurrentKM = 61000;
        v.FuelCapacity = 80;
        assertEquals("0", c.saveWKSVehicle(A, M, "1", "ADMIN", v).get(0));
        v = c.GetWKSVehicles(A, M, "1", "ADMIN", "hilux").get(0);
        assertEquals(61000, v.CurrentKM);
        assertEquals(80, v.FuelCapacity, 0.001);
        assertEquals("0", c.removeWKSVehicle(A, M, "1", "ADMIN", "CA 456").get(0));

        WKSNotesTemplates n = new WKSNotesTemplates();
        n.NoteType = "FAULT";
        n.Notes = "Rattle at idle";
        // The save's reply is not checked; the FAULT count rising from one to two shows that it
        // worked. Removing note 1 then leaves only the new note, so id 1 was the note already
        // there.
        c.saveWKSNote(A, M, "1", "ADMIN", n);
        assertEquals(2, c.GetWKSNotesTemp(A, M, "1", "ADMIN", "FAULT", "").size());
        assertEquals("0", c.removeWKSNotes(A, M, "1", "ADMIN", 1).get(0));
        assertEquals("Rattle at idle", c.GetWKSNotesTemp(A, M, "1", "ADMIN", "FAULT", "").get(0).Notes);
    }
}
