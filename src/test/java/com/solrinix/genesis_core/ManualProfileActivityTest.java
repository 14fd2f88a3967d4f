package com.solrinix.genesis_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LiteDB;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.view.CameraScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManualProfileActivityTest {
    private LiteDB db;

    @Before
    public void start() {
        GLOBAL_SESSION.ini(RuntimeEnvironment.getApplication(), "POS");
        db = new LiteDB(RuntimeEnvironment.getApplication());
    }

    private ManualProfileActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ManualProfileActivity.class).putExtra("MODULE", "POS").putExtra("APPID", "POS");
        return Robolectric.buildActivity(ManualProfileActivity.class, i).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void scanned(Activity a, String text) {
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraScanner.class.getName(), scan.getComponent().getClassName());
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("Text", text).putExtra("Format", "QR_CODE"));
    }

    @Test
    public void profileTypedByHandIsSaved() {
        ManualProfileActivity a = open();
        type(a, R.id.edtClient, "CLIENT1");
        type(a, R.id.edtCO, "CO1");
        type(a, R.id.edtBranch, "BR3");
        type(a, R.id.edtCompanyName, "Sample Trading Ltd");
        type(a, R.id.edtLocalServer, "127.0.0.1:8080");
        type(a, R.id.edtPrimary_DB_HOST, "db1");
        type(a, R.id.edtSecondary_DB_NAME, "LOCAL");
        type(a, R.id.edtCommon_DB_USER, "common");
        ((Spinner) a.findViewById(R.id.spSvr)).setSelection(1);
        a.findViewById(R.id.btnOk).performClick();

        assertEquals("XX", shadowOf(a).getResultIntent().getStringExtra("Status"));
        AppProfile p = db.getAppProfile("POS", "CLIENT1", "", "CO1", "BR3");
        assertEquals("CLOUD", p.ServerType);
        assertEquals("127.0.0.1:8080", p.LocalServer);
        assertEquals("Sample Trading Ltd", p.CompanyName);
        assertEquals("db1", p.Primary_DB_HOST);
        assertEquals("LOCAL", p.Secondary_DB_NAME);
        assertEquals("common", p.Common_DB_USER);
        assertEquals("BR3", db.getSettings().get(3));
    }

    @Test
    public void scannedJsonIsSavedAndACodeForAnotherAppIsRefused() {
        ManualProfileActivity a = open();
        a.findViewById(R.id.btnScanQR).performClick();
        scanned(a, "{\"APPID\":\"STOCKTAKE\",\"ID\":\"CLIENT1\",\"CO\":\"CO1\",\"BRANCH\":\"BR1\"}");
        assertTrue(SetupActivityTest.dialogText().contains("Sorry, Code Is Not For The App."));
        assertFalse(a.isFinishing());

        // a volume key opens the scanner too; its code reaches the screen's scan listener
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        scanned(a, "{\"APPID\":\"pos\",\"SERVER\":\"LOCAL\",\"ID\":\"CLIENT1\",\"CO\":\"CO1\",\"BRANCH\":\"BR1\","
                + "\"LOCALSERVER\":\"127.0.0.1:8080\",\"COMPANYNAME\":\"Sample Trading Ltd\",\"PRIMARY_DB_NAME\":\"MAIN\"}");

        assertTrue(a.isFinishing());
        assertEquals("XX", shadowOf(a).getResultIntent().getStringExtra("Status"));
        AppProfile p = db.getAppProfile("POS", "CLIENT1", "", "CO1", "BR1");
        assertEquals("LOCAL", p.ServerType);
        assertEquals("127.0.0.1:8080", p.LocalServer);
        assertEquals("MAIN", p.Primary_DB_NAME);
    }
}
