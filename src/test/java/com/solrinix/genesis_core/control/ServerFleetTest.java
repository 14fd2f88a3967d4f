/*
 * Runs a delivery trip from release to photographs through ServerConnection against a
 * ReplacementServer holding the "DELIVERY" profile. The test checks employees and vehicles, then
 * saves a trip header and rereads the trip by the sheet number the save returns. Later calls hang
 * off that sheet number: a dispatch line is added, marked delivered and reread, a note is logged,
 * and images are saved for the trip and for the line. The order matters, because each later read
 * counts entries the earlier saves made.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.DeliveryTrip;
import com.solrinix.genesis_core.model.DeliveryTripDetl;
import com.solrinix.genesis_core.model.DeliveryTripLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import stubserver.ReplacementServer;

/** S14: fleet, delivery trips, their lines, logs and photos through ServerConnection against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerFleetTest {
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "DELIVERY");
        c = GLOBAL_SESSION.connection;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tripIsReleasedDeliveredLoggedAndPhotographed() throws Exception {
        assertEquals("Dan", c.GetFLTEMPLOYEES("DELIVERY", "DEL", "ADMIN", "1", "", "D", 1, 10, true, new String[]{"A"}).get(0).FirstName);
        assertEquals(2, c.GetFLTVEHICLES("DELIVERY", "DEL", "ADMIN", "1", "", 1, 10, true, new String[]{"A"}).size());

        DeliveryTrip trip = new DeliveryTrip();
        trip.REGNO = "CA 456";
        trip.DRIVER = "E01";
        trip.STATUS = "R";
        trip.StartKM = 60400;
        // SaveTripHeader gets action "RELEASE" with STATUS "R", and index 2 of its result is the
        // new sheet number used to read the trip back.
        SparseArray<String> r = c.SaveTripHeader("DELIVERY", "DEL", "1", "ADMIN", trip, "RELEASE", "TRIP", "Afternoon run");
        assertEquals(r.get(1), "0", r.get(0));
        trip = c.GetDeliveryTrip("DELIVERY", "DEL", "ADMIN", "1", r.get(2));
        assertEquals("CA 456", trip.REGNO);
        assertEquals(60400, trip.StartKM);
        // Filtering on status "R" returns two trips, the one just released among them.
        assertEquals(2, c.GetDeliveryTrips("DELIVERY", "DEL", "ADMIN", "1", "", 1, 10, true, new String[]{"R"}).size());

        // trip was replaced by the read above, so SHEETNO here is the server's sheet number, not
        // the unset field of the locally built object.
        assertEquals("0", c.SaveTripDispatch("DELIVERY", "DEL", "1", "ADMIN", "LOAD", "DOC", "", trip.SHEETNO, "INV", "1002", "D002",
                "Hill Hardware", "Back gate", "4 Hill Rd", "", "", "", "").get(0));
        DeliveryTripDetl line = c.GetDeliveryTripDetls("DELIVERY", "DEL", "ADMIN", "1", trip.SHEETNO, "", 1, 10, true, new String[0]).get(0);
        assertEquals("1002", line.DOCNO);
        // Status "D" and the recipient are set on the fetched line and saved with action
        // "DELIVER"; the reread filters on "D" to show the status stuck.
        line.STATUS = "D";
        line.RecipientName = "Hank";
        assertEquals("0", c.SaveTripLine("DELIVERY", "DEL", "1", "ADMIN", line, "DELIVER", "DOC").get(0));
        line = c.GetDeliveryTripDetls("DELIVERY", "DEL", "ADMIN", "1", trip.SHEETNO, "", 1, 10, true, new String[]{"D"}).get(0);
        assertEquals("Hank", line.RecipientName);
        assertEquals("0", c.SaveTripLog("DELIVERY", "DEL", "1", "ADMIN", "NOTE", "DOC", "Dog in yard", trip.SHEETNO, "INV", "1002").get(0));
        List<DeliveryTripLog> logs = c.GetDeliveryTripLogs("DELIVERY", "DEL", "ADMIN", "1", trip.SHEETNO, "", "", 1, 10, true, new String[0]);
        // Four log entries are expected, with the note just saved last, at index 3.
        assertEquals(4, logs.size());
        assertEquals("Dog in yard", logs.get(3).COMMENT);
        // Filtering on "DELIVER", the action given to SaveTripLine, leaves one entry.
        assertEquals(1, c.GetDeliveryTripLogs("DELIVERY", "DEL", "ADMIN", "1", trip.SHEETNO, "", "", 1, 10, true, new String[]{"DELIVER"}).size());

        // This single image goes with the trip and no line (null), under the "START" stage.
        assertEquals("0", c.SaveTripImage("DELIVERY", "DEL", "1", "ADMIN", new ByteArrayInputStream(new byte[]{9, 8, 7}), "Odometer", "png",
                trip, null, "START").get(0));
        ListMultimap<InputStream, String> photos = ArrayListMultimap.create();
        photos.put(new ByteArrayInputStream(new byte[]{1}), "a.png");
        photos.put(new ByteArrayInputStream(new byte[]{2}), "b.png");
        // Both photos go with the trip and its delivered line, under "POD".
        assertEquals("0", c.SaveTripImages("DELIVERY", "DEL", "1", "ADMIN", photos, "Signed note", "png", trip, line, "POD").get(0));
        List<ComboItem> images = c.GetDeliveryTripImages("DELIVERY", "DEL", "ADMIN", "1", trip.SHEETNO, "", "", "", 1, 10, true);
        // One START image plus two POD images makes three; the last one carries the line's
        // document number 1002 in subtext3.
        assertEquals(3, images.size());
        assertEquals("1002", images.get(2).subtext3);
        // Narrowing to INV 1002 and "POD" drops the START image, leaving the two proof photos.
        assertEquals(2, c.GetDeliveryTripImages("DELIVERY", "DEL", "ADMIN", "1", trip.SHEETNO, "INV", "1002", "POD", 1, 10, true).size());
    }
}
