package com.solrinix.genesis_core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LiteDB;
import com.solrinix.genesis_core.model.AppProfile;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/** What the tests share: the replacement server, the app pointed at it by its own settings, and waiting on the main looper. */
public final class Harness {
    public static final String CUSTOMER = "CLIENT1", CO = "CO1", BRANCH = "BR1";

    private Harness() {
    }

    /** Starts the replacement server and points settings 5 and 7 (protocol and cloud host) at it. */
    public static ReplacementServer startServer() throws Exception {
        ReplacementServer server = ReplacementServer.start(0);
        LiteDB db = new LiteDB(RuntimeEnvironment.getApplication());
        db.updateSetting(5, "http://");
        db.updateSetting(7, "127.0.0.1:" + server.getPort());
        return server;
    }

    /** Stores a LOCAL profile of the seeded client for APPID, on this server, with settings 1-4, then loads the session. */
    public static AppProfile storeProfile(ReplacementServer server, String appId) {
        Application app = RuntimeEnvironment.getApplication();
        AppProfile p = new AppProfile();
        p.AppID = appId;
        p.ClientID = CUSTOMER;
        p.CO = CO;
        p.BRANCH = BRANCH;
        p.CompanyName = "Company One";
        p.ServerType = "LOCAL";
        p.LocalServer = "127.0.0.1:" + server.getPort();
        LiteDB db = new LiteDB(app);
        db.createAppProfile(p);
        db.updateSetting(1, CUSTOMER);
        db.updateSetting(2, CO);
        db.updateSetting(3, BRANCH);
        db.updateSetting(4, "");
        GLOBAL_SESSION.ini(app, appId);
        return p;
    }

    /** Runs the main looper until the condition holds (background work posts to it), failing after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }
}
