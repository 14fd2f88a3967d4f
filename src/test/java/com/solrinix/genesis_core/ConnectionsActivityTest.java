package com.solrinix.genesis_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LiteDB;
import com.solrinix.genesis_core.model.AppProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsActivityTest {
    private ReplacementServer server;
    private LiteDB db;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        AppProfile p = Harness.storeProfile(server, "POS");
        p.Primary_DB_HOST = "main-db";
        p.Secondary_DB_HOST = "local-db";
        db = new LiteDB(RuntimeEnvironment.getApplication());
        db.updateAppProfile(p);
        GLOBAL_SESSION.ini(RuntimeEnvironment.getApplication(), "POS");
    }

    @After
    public void stop() {
        server.stop();
    }

    private ConnectionsActivity open(String user) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConnectionsActivity.class).putExtra("MODULE", "POS").putExtra("APPID", "POS");
        if (user != null) i.putExtra("USERCODE", user);
        return Robolectric.buildActivity(ConnectionsActivity.class, i).setup().get();
    }

    @Test
    public void swappedDatabasesAreTestedAgainstTheServer() throws Exception {
        ConnectionsActivity a = open(null);
        a.findViewById(R.id.btnConnection).performClick();
        Harness.idleUntil(a::isFinishing);

        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("Status"));
        AppProfile p = db.getAppProfiles("POS").get(0);
        assertEquals("local-db", p.Primary_DB_HOST);
        assertEquals("main-db", p.Secondary_DB_HOST);
    }

    @Test
    public void failedConnectionTestAsksToTryAgain() throws Exception {
        ConnectionsActivity a = open(null);
        server.stop();
        a.findViewById(R.id.btnConnection).performClick();
        Harness.idleUntil(() -> SetupActivityTest.dialogText().contains("Try Again"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void resetReloadsParametersAndClearCacheEmptiesTheCache() throws Exception {
        // opened as Auth and Password open it: no USERCODE
        ConnectionsActivity a = open(null);
        a.findViewById(R.id.btnResetParam).performClick();
        Harness.idleUntil(() -> SetupActivityTest.dialogText().equals("Parameters"));
        assertTrue(db.getSysParameters("CO", "CO1", "BR1").size() > 0);
        assertTrue(db.getWHs().size() > 0);

        File junk = new File(a.getCacheDir(), "junk.tmp");
        assertTrue(junk.createNewFile());
        a.findViewById(R.id.btnClearCache).performClick();
        assertFalse(junk.exists());
    }
}
