package com.solrinix.genesis_core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.print.IPrintManager;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LiteDB;
import com.solrinix.genesis_core.model.AppProfile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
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

    /** Everything one client sends to the printer listening on server (a loopback network printer). */
    public static Future<byte[]> receive(ServerSocket server) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(() -> {
                try (Socket client = server.accept()) {
                    return client.getInputStream().readAllBytes();
                }
            });
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Turns on the print service for activity (whose context is the activity, as on a device); the names of the
     * jobs it is handed are added to the list returned.
     */
    public static List<String> printService(Activity activity) {
        List<String> jobs = Collections.synchronizedList(new ArrayList<>());
        ReflectionHelpers.callInstanceMethod(activity.getBaseContext(), "setOuterContext",
                ReflectionHelpers.ClassParameter.from(Context.class, activity));
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PRINTING, true);
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager.class, (IPrintManager) Proxy.newProxyInstance(
                IPrintManager.class.getClassLoader(), new Class<?>[]{IPrintManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("print")) jobs.add((String) args[0]);
                    return null;
                }));
        return jobs;
    }
}
