/*
 * Robolectric tests of the PIN gate on SetupActivity and of AdminSettingActivity. Today's PIN,
 * entered through the dialog a volume key raises, opens the admin screen, which shows the stored
 * cloud host and saves a new one. A wrong PIN leaves an error on the field and starts nothing.
 */
package com.solrinix.genesis_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LiteDB;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.view.CameraScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AdminSettingActivityTest {

    @Before
    public void start() {
        // Setting 7 holds the cloud host. It is stored before the session starts, and the first
        // test expects edtCloudHost to show it.
        new LiteDB(RuntimeEnvironment.getApplication()).updateSetting(7, "cloud.test:8080");
        GLOBAL_SESSION.ini(RuntimeEnvironment.getApplication(), "POS");
    }

    /** A volume key on Setup asks for the PIN; returns the PIN field after entering pin. */
    private static EditText enterPin(Activity setup, String pin) {
        setup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        // The PIN dialog is taken as the newest dialog shown after the key event, so no other
        // dialog may open in between.
        Dialog d = ShadowDialog.getLatestDialog();
        EditText input = d.findViewById(R.id.txtInput);
        input.setText(pin);
        d.findViewById(R.id.button).performClick();
        return input;
    }

    private static SetupActivity setup() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class).putExtra("MODULE", "POS").putExtra("APPID", "POS");
        return Robolectric.buildActivity(SetupActivity.class, i).setup().get();
    }

    @Test
    public void todaysPinOpensAdminSettingWhichSavesTheCloudHost() {
        SetupActivity s = setup();
        // Utils.PinFormat applied to the current date gives today's PIN, so the test doesn't
        // depend on the day it runs.
        enterPin(s, Utils.PinFormat.format(new Date()));
        // getNextStartedActivity removes the intent it returns, so the scanner check below sees
        // the next intent started.
        Intent admin = shadowOf(s).getNextStartedActivity();
        assertEquals(AdminSettingActivity.class.getName(), admin.getComponent().getClassName());

        AdminSettingActivity a = Robolectric.buildActivity(AdminSettingActivity.class, admin).setup().get();
        EditText host = a.findViewById(R.id.edtCloudHost);
        assertEquals("cloud.test:8080", host.getText().toString());
        // the volume key on this screen opens the scanner
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(CameraScanner.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The spaces around the host check that the value is saved trimmed, both in setting 7 and
        // in GLOBAL_SESSION.CLOUDHOST.
        host.setText(" cloud2.test ");
        a.findViewById(R.id.btnOk).performClick();
        assertEquals("cloud2.test", new LiteDB(a).getSettings().get(7));
        assertEquals("cloud2.test", GLOBAL_SESSION.CLOUDHOST);
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("Status"));
        assertEquals("Settings Saved!", shadowOf(a).getResultIntent().getStringExtra("MSG"));
    }

    @Test
    public void wrongPinIsRefused() {
        SetupActivity s = setup();
        // A fixed PIN that the test expects to be refused. The null check below means no activity
        // was started.
        EditText input = enterPin(s, "00000000");
        assertEquals("Invalid PIN!", input.getError().toString());
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
