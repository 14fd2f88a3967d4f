/*
 * Drives the setup screen under Robolectric against a stub server that is started before each test
 * and stopped after it. A valid client, entered by hand or read from a scanned code, must leave
 * one stored profile and a finished activity whose result carries Status "XX". A code meant for
 * another app, or a refused client, must leave the profile store empty and the screen open. Each
 * test opens the activity through open(), acts on its views, then waits through Harness.idleUntil
 * until the activity finishes or a dialog shows the expected text.
 */
package com.solrinix.genesis_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LiteDB;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.view.CameraScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {
    private ReplacementServer server;
    private LiteDB db;

    /**
     * The stub server starts before the session is initialised for module "POS". The LiteDB built
     * on the same application is only used to read back what the activity stored.
     */
    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        GLOBAL_SESSION.ini(RuntimeEnvironment.getApplication(), "POS");
        db = new LiteDB(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Both MODULE and APPID are "POS", so the screen works for the POS app. setup() takes the
     * activity through its create and resume steps before the test touches its views.
     */
    private SetupActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class).putExtra("MODULE", "POS").putExtra("APPID", "POS");
        return Robolectric.buildActivity(SetupActivity.class, i).setup().get();
    }

    /**
     * Must follow a click that starts the camera screen: the started intent is checked to target
     * CameraScanner, and its result is then delivered as RESULT_OK with the given text under
     * "Text" and format "QR_CODE". Without a started activity, scan is null and the call throws.
     */
    private static void scanned(Activity a, String text) {
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraScanner.class.getName(), scan.getComponent().getClassName());
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("Text", text).putExtra("Format", "QR_CODE"));
    }

    @Test
    public void localSetupStoresTheProfileFromTheServer() throws Exception {
        SetupActivity a = open();
        ((EditText) a.findViewById(R.id.edtClient)).setText("CLIENT1");
        ((EditText) a.findViewById(R.id.edtCO)).setText("CO1");
        ((EditText) a.findViewById(R.id.edtBranch)).setText("BR1");
        // The OK button sends the typed client, company and branch to the server. The test then
        // waits for the activity to finish rather than asserting at once.
        a.findViewById(R.id.btnOk).performClick();
        Harness.idleUntil(a::isFinishing);

        assertEquals("XX", shadowOf(a).getResultIntent().getStringExtra("Status"));
        List<AppProfile> stored = db.getAppProfiles("POS");
        assertEquals(1, stored.size());
        AppProfile p = stored.get(0);
        assertEquals("Sample Trading Ltd", p.CompanyName);
        assertEquals("LOCAL", p.ServerType);
        // The stored LocalServer is the loopback address with the stub server's port, so the
        // profile records the server that answered the setup.
        assertEquals("127.0.0.1:" + server.getPort(), p.LocalServer);
        assertEquals("POS", p.AppType);
        // a local profile works on the local database first, the main one second
        assertEquals("LOCAL", p.Primary_DB_NAME);
        assertEquals("MAIN", p.Secondary_DB_NAME);
        assertEquals("COMMON", p.Common_DB_NAME);
        // Settings slots 1 and 3 keep the client and branch typed into the form.
        assertEquals("CLIENT1", db.getSettings().get(1));
        assertEquals("BR1", db.getSettings().get(3));
    }

    @Test
    public void scannedKeyValueCodeSetsUpACloudProfile() throws Exception {
        SetupActivity a = open();
        a.findViewById(R.id.btnScanQR).performClick();
        // The scanned text is comma-separated KEY:VALUE pairs, here asking for a CLOUD server,
        // client CLIENT1, company CO1 and branch BR2.
        scanned(a, "SERVER:CLOUD,ID:CLIENT1,CO:CO1,BRANCH:BR2");
        Harness.idleUntil(a::isFinishing);

        // The profile is looked up with an empty account, since the scanned code gave none.
        AppProfile p = db.getAppProfile("POS", "CLIENT1", "", "CO1", "BR2");
        assertEquals("CLOUD", p.ServerType);
        // Unlike the local profile in the test above, a cloud profile has MAIN as its primary
        // database.
        assertEquals("MAIN", p.Primary_DB_NAME);
        assertEquals("XX", shadowOf(a).getResultIntent().getStringExtra("Status"));
    }

    @Test
    public void refusedCodesAndClientsStoreNothing() throws Exception {
        SetupActivity a = open();
        a.findViewById(R.id.btnScanQR).performClick();
        // A JSON code whose APPID is STOCKTAKE is refused because the activity was opened for the
        // POS app. The refusal shows at once as a dialog, with no wait.
        scanned(a, "{\"APPID\":\"STOCKTAKE\",\"ID\":\"CLIENT1\",\"CO\":\"CO1\",\"BRANCH\":\"BR1\"}");
        assertTrue(dialogText().contains("Sorry, Code Is Not For The App."));

        ((EditText) a.findViewById(R.id.edtClient)).setText("CLIENT9");
        ((EditText) a.findViewById(R.id.edtCO)).setText("CO1");
        ((EditText) a.findViewById(R.id.edtBranch)).setText("BR1");
        a.findViewById(R.id.btnOk).performClick();
        // The server refuses CLIENT9. The test waits until the latest dialog mentions "blocked"
        // instead of waiting for the activity to finish, since a refusal keeps it open.
        Harness.idleUntil(() -> dialogText().contains("blocked"));

        assertTrue(db.getAppProfiles("POS").isEmpty());
        assertTrue(!a.isFinishing());
    }

    /**
     * Returns an empty string when there is no dialog or no message view. Callers can therefore
     * call contains directly, and a polling wait that runs before any dialog appears gets false
     * instead of an exception.
     */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(R.id.message);
        return m == null ? "" : m.getText().toString();
    }
}
