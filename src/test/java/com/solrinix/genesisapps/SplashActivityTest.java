/*
 * Checks how SplashActivity starts up under Robolectric, with a server from Harness.startServer
 * running for each test and fine location granted in setUp. With every permission in PERMISSIONS
 * granted, Splash puts the server's address into GLOBAL_SESSION, pins one shortcut, sets
 * ICON_CREATED in the "App Catalogue" preferences, starts MainActivity and finishes. Without those
 * permissions it asks for them with request code 1. The test then feeds back a result with two
 * refusals, checks the dialog that lists them, and checks that its button opens the app's settings
 * page. PERMISSIONS is package-visible so MainActivityTest grants the same set.
 */
package com.solrinix.genesisapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** The permissions Splash asks for, in its order. */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, "com.android.launcher.permission.INSTALL_SHORTCUT",
            Manifest.permission.CHANGE_WIFI_STATE};
    /**
     * Robolectric gives each test a fresh application, so granted permissions, preferences and
     * pinned shortcuts do not carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Stopping the server in @After frees it even when an assertion has failed.
        server.stop();
    }

    @Test
    public void startLoadsTheSessionAddsTheShortcutOnceAndOpensTheAppList() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // CLOUDHOST holds only host and port; the scheme is kept apart in HTTP_PROTOCOL.
        assertEquals("127.0.0.1:" + server.getPort(), GLOBAL_SESSION.CLOUDHOST);
        assertEquals("http://", GLOBAL_SESSION.HTTP_PROTOCOL);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("APP", main.getStringExtra("MODULE"));
        assertEquals("GenesisApps", main.getStringExtra("APPID"));
        // Splash finishes itself after starting the list, so Back does not lead to it again.
        assertTrue(splash.isFinishing());

        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals(SplashActivity.class.getName(),
                shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("App Catalogue", Context.MODE_PRIVATE).getBoolean("ICON_CREATED", false));
        // The shortcut is disabled, which keeps it in the pinned list: a second start that asked again would add it twice.
        shortcuts.disableShortcuts(Collections.singletonList(shortcuts.getPinnedShortcuts().get(0).getId()));
        // The count staying at 1 shows that the second start did not pin the shortcut again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
    }

    @Test
    public void refusedPermissionsAreListedThenTheAppSettingsOpen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Request code 1 must match the code passed to onRequestPermissionsResult below.
        assertEquals(1, asked.requestCode);
        assertEquals(PERMISSIONS.length, asked.requestedPermissions.length);
        // Robolectric records the permission request as a started activity with this action.
        // Reading it here clears it, so the later assertNull sees only what the refusal started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());

        // A new int array is all 0, which is PERMISSION_GRANTED, so only indexes 0 and 6 are
        // refusals.
        int[] results = new int[PERMISSIONS.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        results[6] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(1, PERMISSIONS, results);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.contains("Permission Required!"));
        // Refusals are numbered from 1 in the order of PERMISSIONS; INTERNET was granted, so it
        // must not be listed.
        assertTrue(message, message.contains("1 - " + Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(message, message.contains("2 - " + Manifest.permission.CHANGE_WIFI_STATE));
        assertFalse(message, message.contains(Manifest.permission.INTERNET));
        // While the dialog is open, nothing has been started and Splash stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        dialog.findViewById(R.id.btnYes).performClick();
        // Idling the main looper runs whatever the click queued before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package: URI with this app's name opens its own details page in the system settings.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());
    }
}
