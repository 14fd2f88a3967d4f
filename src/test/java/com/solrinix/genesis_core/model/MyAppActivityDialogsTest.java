/*
 * Drives the dialogs shared by every screen on a MainActivity set up against a replacement server.
 * It covers plain messages, an error dialog with a close callback, fatal errors, the status
 * dialog, the block dialog's sync and logout buttons, and the supervisor sign-in. Work posted to
 * the main looper is flushed by idling it, and Harness.idleUntil waits for work that needs the
 * server. ShadowDialog.getLatestDialog is read right after each call that shows a dialog, so the
 * order of calls decides which dialog is checked.
 */
package com.solrinix.genesis_core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesisapps.MainActivity;
import com.solrinix.genesisapps.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

/** The dialogs every screen shares, on MainActivity (a MyAppActivity whose launch page is SplashActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyAppActivityDialogsTest {
    private ReplacementServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Starts the server and stores the GenesisApps profile before building the activity, so the
     * activity's first load can reach the server.
     */
    private MainActivity open() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "GenesisApps");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("MODULE", "APP").putExtra("APPID", "GenesisApps");
        MainActivity m = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        Harness.idleUntil(() -> ((TextView) m.findViewById(R.id.txtFooter)).length() > 0); // its first list has loaded
        return m;
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void messagesAndStatus() throws Exception {
        MainActivity m = open();
        m.SuccessDialog("Saved");
        assertEquals("Saved", message(ShadowDialog.getLatestDialog()));

        // A one-element array lets the anonymous callback record that onClose ran.
        boolean[] closed = {false};
        m.ErrorDialog("Went wrong", new MyAppActivity.DialogListenerCallback() {
            public void onClose() {
                closed[0] = true;
            }

            public void onError(Throwable ex) {
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Went wrong", message(d));
        // Idling after the click lets any posted close work run before closed is checked.
        d.findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);

        m.FatalError("E-9", "Broken", true);
        d = ShadowDialog.getLatestDialog();
        assertTrue(message(d).contains("E-9") && message(d).contains("Broken"));
        // Passing true hides the second button. The next call, with false, is checked on the same
        // dialog object d, so it passes only if FatalError changes the dialog already shown.
        assertEquals(View.GONE, d.findViewById(R.id.btn2).getVisibility());
        m.FatalError("E-9", "Broken", false);
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn2).getVisibility());

        // Idling before each check lets the posted show or hide take effect.
        m.StatusView(true, "Busy");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog status = m.StatusDialog;
        assertTrue(status.isShowing());
        assertEquals("Busy", m.MessageView.getText().toString());
        m.StatusView(false, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(status.isShowing());
        // A hide followed at once by a show, before any idle, checks that the later request wins.
        m.StatusView(false, "");
        m.StatusView(true, "Busy again"); // hidden and shown again at once, it shows
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(m.StatusDialog.isShowing());
    }

    @Test
    public void blockDialogSyncsTheSettingsOrLogsOut() throws Exception {
        MainActivity m = open();
        AppProfile p = GLOBAL_SESSION.CurrentProfile;
        GLOBAL_SESSION.DEVICEID = "DEV-RESET"; // the server wants this device set up again (707.1)
        assertEquals("707.1", GLOBAL_SESSION.connection.UserSignIn(p, "APP", "ADMIN", "1", "admin1").get(0));
        m.BlockDialog("Set up again", "GenesisApps", "APP", false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick(); // [Sync Settings]: server_register
        // Signs in again on each idle round until the server answers "0", which happens once the
        // registration has gone through. The sync then leaves two TIL accesses stored for CO1 and
        // BR1.
        Harness.idleUntil(() -> "0".equals(GLOBAL_SESSION.connection.UserSignIn(p, "APP", "ADMIN", "1", "admin1").get(0)));
        assertEquals(2, GLOBAL_SESSION.myDB.getSysAccesses("TIL", "CO1", "BR1").size());
        m.BlockDialog("Set up again", "GenesisApps", "APP", true); // as after 707.1: syncing keeps the user in
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With true, the sync keeps the activity open instead of finishing it.
        assertFalse(m.isFinishing());
        Harness.idleUntil(() -> m.StatusDialog == null); // the sync has answered
        assertEquals(2, GLOBAL_SESSION.myDB.getSysAccesses("TIL", "CO1", "BR1").size());

        m.BlockDialog("Blocked", "GenesisApps", "APP", false);
        // Logout opens SplashActivity with the same APPID, finishes this screen and leaves no TIL
        // accesses stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick(); // [Logout]
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GenesisApps", next.getStringExtra("APPID"));
        assertTrue(m.isFinishing());
        assertEquals(0, GLOBAL_SESSION.myDB.getSysAccesses("TIL", "CO1", "BR1").size());
    }

    @Test
    public void superLoginHearsTheSupervisorsAnswer() throws Exception {
        MainActivity m = open();
        // Collects each answer in order, with null for an error, so index 1 belongs to the second
        // SuperLogin.
        List<SparseArray<String>> answers = new ArrayList<>();
        MyAppActivity.ActionListenerCallback heard = new MyAppActivity.ActionListenerCallback() {
            public void onActionComplete(SparseArray<String> response) {
                answers.add(response);
            }

            public void onActionError(Throwable ex) {
                answers.add(null);
            }
        };
        m.SuperLogin("GenesisApps", "APP", "MOD", 3, "Allow a discount", heard);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edtUser)).setText("ADMIN");
        ((TextView) d.findViewById(R.id.edtPassword)).setText("admin1");
        d.findViewById(R.id.btnOk).performClick();
        Harness.idleUntil(() -> answers.size() > 0);
        assertEquals("0", answers.get(0).get(0));
        // Besides the "0" status, index 5 of the answer carries "Y" for this ADMIN sign-in.
        assertEquals("Y", answers.get(0).get(5));
        m.SuperLogin("GenesisApps", "APP", "MOD", 3, "Allow a discount", heard);
        // No idle follows, so the cancel reaches onActionError during the click itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertNull(answers.get(1));
    }
}
