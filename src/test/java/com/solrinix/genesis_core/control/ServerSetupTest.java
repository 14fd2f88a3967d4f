/*
 * Checks device setup, test uploads and raw SQL through the shared session's connection against a
 * replacement server started fresh for each test with the POS profile. Effects on the server are
 * read back with the connection's own SQL query in the same test.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.Harness;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import stubserver.ReplacementServer;

/** S1: device setup, uploads and QUERY through ServerConnection against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSetupTest {
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "POS");
        c = GLOBAL_SESSION.connection;
        // This is set before validation because the DEVICES row it should produce is looked up by
        // this id below.
        GLOBAL_SESSION.DEVICEID = "DEV-S1";
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs a SELECT through the connection and unwraps the RESULT array, whose rows are read as
     * JSON objects keyed by column name.
     */
    private JSONArray query(String sql) throws Exception {
        return c.GetSQLResult("POS", "POS", "ADMIN", "1", sql).getJSONArray("RESULT");
    }

    @Test
    public void setupOfALocalClientRegistersTheDevice() throws Exception {
        SparseArray<String> r = c.ValidateClient("POS", "POS", "CLIENT1", "ADMIN", "1", "CO1", "BR1", "LOCAL", "");
        assertEquals("0", r.get(0));
        assertEquals("Sample Trading Ltd", r.get(2));
        // The expected address is loopback plus whatever port this test's server was given.
        assertEquals("127.0.0.1:" + server.getPort(), r.get(3));
        assertEquals("LOCAL", r.get(6));
        assertEquals("MAIN", r.get(11));
        assertEquals("A", query("SELECT STATUS FROM DEVICES WHERE DEVICEID = 'DEV-S1'").getJSONObject(0).getString("STATUS"));

        // An unknown client code is expected to fail with 1 at index 0.
        r = c.ValidateClient("POS", "POS", "NOBODY", "ADMIN", "1", "CO1", "BR1", "LOCAL", "");
        assertEquals("1", r.get(0));
    }

    @Test
    public void uploadsAreStoredAndQueriesReadAndChangeTheServersData() throws Exception {
        assertEquals("0", c.TestPOST("POS", "POS", "1", "ADMIN").get(0));
        assertEquals("Test OK: 1 file(s), 3 byte(s) received",
                c.TestImage("POS", "POS", "1", "ADMIN", new ByteArrayInputStream(new byte[]{1, 2, 3})).get(1));
        ListMultimap<InputStream, String> files = ArrayListMultimap.create();
        files.put(new ByteArrayInputStream("a".getBytes()), "a.txt");
        files.put(new ByteArrayInputStream("bc".getBytes()), "b.txt");
        assertEquals("0", c.TestImages("POS", "POS", "1", "ADMIN", files).get(0));
        // Three rows are expected: the one file from TestImage, stored under field "data", and the
        // two from TestImages. The third row is b.txt, whose content "bc" gives a SIZE of 2.
        JSONArray up = query("SELECT FIELD, FILENAME, SIZE FROM UPLOADS ORDER BY ID");
        assertEquals(3, up.length());
        assertEquals("data", up.getJSONObject(0).getString("FIELD"));
        assertEquals("b.txt", up.getJSONObject(2).getString("FILENAME"));
        assertEquals(2, up.getJSONObject(2).getInt("SIZE"));

        JSONObject done = c.ExecuteSQLResult("POS", "POS", "ADMIN", "1", "UPDATE APPS SET VERSION = '9.9' WHERE APPID = 'LABELS'");
        // One APPS row has APPID LABELS, and RESULT is expected to be 1. The query after it
        // confirms that the update reached the server's data.
        assertEquals(1, done.getInt("RESULT"));
        assertEquals("9.9", query("SELECT VERSION FROM APPS WHERE APPID = 'LABELS'").getJSONObject(0).getString("VERSION"));
    }

    @Test
    public void aMissingAppIdStopsTheCallsBeforeTheServer() {
        // With an empty app id, the calls are expected to yield X-APP instead of a server reply,
        // and the SQL call to yield null, with the code also kept in ErrorMessage.
        assertEquals("X-APP", c.TestPOST("", "POS", "1", "ADMIN").get(0));
        assertEquals("X-APP", c.ValidateClient("", "POS", "CLIENT1", "ADMIN", "1", "CO1", "BR1", "LOCAL", "").get(0));
        assertNull(c.GetSQLResult("", "POS", "ADMIN", "1", "SELECT 1"));
        assertTrue(c.ErrorMessage.toString().contains("X-APP"));
    }
}
