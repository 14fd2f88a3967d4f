/*
 * Opens an app's details screen the way a user does, through MainActivityTest.openList and a tap
 * on the grid, against a server from Harness.startServer. It then checks which buttons each state
 * shows. For an app that is not on the device, Install is shown but Open and Uninstall are not.
 * Its download reports progress in a dialog, lands as POS.apk in the public Downloads folder and
 * reaches the installer through a content URI. For an installed package, Open starts its main
 * activity and Uninstall asks the system to remove it.
 */
package com.solrinix.genesisapps.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesisapps.MainActivity;
import com.solrinix.genesisapps.MainActivityTest;
import com.solrinix.genesisapps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ViewAppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        // As on a device, the public Downloads folder lies in external storage (the FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the app list and taps the app at position, as a user does; returns its screen once the details are in. */
    private ViewAppActivity tap(int position) throws Exception {
        MainActivity main = MainActivityTest.openList();
        GridView grid = main.findViewById(R.id.lstRecords);
        Harness.idleUntil(() -> grid.getAdapter() != null);
        // The item click is fired directly with a null view; both position and id are the index on
        // the first page.
        grid.performItemClick(null, position, position);
        Intent open = shadowOf(app).getNextStartedActivity();
        // The extra holds this app's own id, "GenesisApps", the same value Splash passes on.
        assertEquals("GenesisApps", open.getStringExtra("APPID"));
        ViewAppActivity view = Robolectric.buildActivity(ViewAppActivity.class, open).setup().get();
        // The test waits until the description starts with "com.example.", which marks the details
        // as loaded.
        Harness.idleUntil(() -> text(view, R.id.txtDesc).startsWith("com.example."));
        return view;
    }

    private static String text(ViewAppActivity view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsANewAppAndInstallsIt() throws Exception {
        // Position 0 is POS, the first app in the list, as MainActivityTest also checks.
        ViewAppActivity view = tap(0);
        assertEquals("POS", text(view, R.id.txtHeader));
        assertEquals("Point of sale", text(view, R.id.txtTitle));
        assertEquals("3.2.1", text(view, R.id.txtCurrent));
        String details = text(view, R.id.appDetails);
        assertTrue(details, details.contains("MIN SDK LEVEL: 21"));
        assertTrue(details, details.contains("android.permission.BLUETOOTH: Pair with printers"));
        // The fresh Robolectric package manager has no POS package, so only Install is offered.
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnInstall).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btnOpen).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btnUninstall).getVisibility());

        // The store link opens as an ACTION_VIEW intent on the app's page.
        view.findViewById(R.id.btnGoogle).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/apps/pos", link.getDataString());

        view.findViewById(R.id.btnInstall).performClick();
        // The download is done once the installer intent appears. The test waits with peek so that
        // the intent is still there for getNextStartedActivity.
        Harness.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        // More than one dialog may have been shown; the progress dialog is taken to be the first
        // whose StatusMessage contains "%".
        TextView progress = ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(R.id.StatusMessage))
                .filter(t -> t != null && t.getText().toString().contains("%")).findFirst().get();
        // The text is the title, three dots and a percentage with two decimals; 100.00% means the
        // whole file arrived.
        assertEquals("Point of sale...100.00%", progress.getText().toString());
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The authority is the app's package, and "downloads" is the FileProvider path name.
        // Download/POS.apk is the file's place under the external-storage root that setUp
        // arranged.
        assertEquals("content://com.solrinix.genesisapps/downloads/Download/POS.apk", installer.getDataString());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "POS.apk");
        // The saved file must match the body the server sent for POS 3.2.1, byte for byte.
        assertEquals("PK\3\4POS 3.2.1\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void anInstalledAppOpensAndUninstalls() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.stocktake";
        // Registering a PackageInfo with this package name makes the app count as installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Position 1 is the app whose package is com.example.stocktake, as the Open intent below
        // confirms.
        ViewAppActivity view = tap(1);
        assertEquals(View.GONE, view.findViewById(R.id.btnInstall).getVisibility());
        // An installed app gets neither Install nor the store link.
        assertEquals(View.GONE, view.findViewById(R.id.btnGoogle).getVisibility());

        view.findViewById(R.id.btnOpen).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.stocktake", open.getComponent().getPackageName());
        // The launch target is the package name followed by ".MainActivity".
        assertEquals("com.example.stocktake.MainActivity", open.getComponent().getClassName());

        view.findViewById(R.id.btnUninstall).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        // Uninstall names the package with the package: scheme.
        assertEquals("package:com.example.stocktake", uninstall.getDataString());
    }
}
