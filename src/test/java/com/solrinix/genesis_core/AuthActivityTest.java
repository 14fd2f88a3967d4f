/*
 * Robolectric tests that drive AuthActivity against a ReplacementServer. Each test opens the
 * activity through open, types a user code and password with type, then waits with
 * Harness.idleUntil for the activity to finish or for a dialog to appear. The tests check the
 * result extras and what LiteDB keeps afterwards. They also cover the dialogs for a wrong
 * password, a blocked code and a device that must be set up again, and the hop to PasswordActivity
 * on a first sign-in.
 */
package com.solrinix.genesis_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.LiteDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

/** AuthActivity opened by intent (MODULE, APPID, as Splash's LOGIN branch does) signs in on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    /**
     * Set by open, which every test calls, and stopped after each test.
     */
    private ReplacementServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The server and its POS profile are in place before the activity is built, because setup()
     * runs create, start and resume at once.
     */
    private AuthActivity open(String module) throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "POS");
        // granted as on a set-up device, so that the start asks for none and the first intent started is the sign-in's
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                "com.android.launcher.permission.INSTALL_SHORTCUT", Manifest.permission.CHANGE_WIFI_STATE);
        // MODULE varies per test between POS and OCO, while APPID stays POS.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("MODULE", module).putExtra("APPID", "POS");
        return Robolectric.buildActivity(AuthActivity.class, i).setup().get();
    }

    static void type(Activity a, String user, String pwd) {
        ((TextView) a.findViewById(R.id.edtUser)).setText(user);
        ((TextView) a.findViewById(R.id.edtPassword)).setText(pwd);
        a.findViewById(R.id.btnOk).performClick();
    }

    /** Waits for a dialog whose message holds the text, and returns it. */
    static Dialog dialogSaying(String text) throws InterruptedException {
        // Polls until the newest dialog is showing and its message view holds the text. The null
        // checks cover the time before any dialog exists.
        Harness.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(R.id.message);
            return m != null && d.isShowing() && m.getText().toString().contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void userSignsInAndTheirParametersAreStored() throws Exception {
        AuthActivity a = open("POS");
        LiteDB db = new LiteDB(RuntimeEnvironment.getApplication());
        // Setting 4 is set to OLD first, so the last assertion shows that the sign-in leaves it
        // empty.
        db.updateSetting(4, "OLD");
        type(a, "ADMIN", "admin1");
        // The activity finishing marks the end of the sign-in, after which the result intent is
        // set.
        Harness.idleUntil(a::isFinishing);
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("0", r.getStringExtra("Status"));
        assertEquals("ADMIN", r.getStringExtra("USERCODE"));
        assertEquals("T01", r.getStringExtra("TILLNO"));
        assertEquals("02:00:00:00:00:01", r.getStringExtra("TILLMAC"));
        assertEquals("W01", r.getStringExtra("DEFWH"));
        // The stored USER_TIL parameters for CO1 and BR1 hold T01 at index 1, the same till the
        // result returns.
        assertEquals("T01", db.getSysParameters("USER_TIL", "CO1", "BR1").get(1));
        assertEquals("1", db.getSysParameters("BR", "CO1", "BR1").get(6));
        assertEquals("Y", db.getSysAccesses("TIL", "CO1", "BR1").get(2));
        assertEquals("", db.getSettings().get(4, "OLD"));
    }

    @Test
    public void debtorSignsInForModuleOCO() throws Exception {
        // With module OCO, the code D001 signs in as a debtor, and the result carries the debtor's
        // ACCOUNT, NAME, group and USERGROUP.
        AuthActivity a = open("OCO");
        type(a, "D001", "deb1");
        Harness.idleUntil(a::isFinishing);
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("0", r.getStringExtra("Status"));
        assertEquals("D001", r.getStringExtra("ACCOUNT"));
        assertEquals("Green Grocers", r.getStringExtra("NAME"));
        assertEquals("TRADE", r.getStringExtra("DEBGROUPCODE"));
        assertEquals("DEBTOR", r.getStringExtra("USERGROUP"));
    }

    @Test
    public void wrongPasswordAndBlockedCodes() throws Exception {
        // The three cases run in turn on one activity, and each waits for its own dialog text.
        AuthActivity a = open("POS");
        type(a, "ADMIN", "nope");
        Dialog d = dialogSaying("Wrong user code or password");
        assertEquals("[Retry]", ((TextView) d.findViewById(R.id.btnYes)).getText().toString());

        type(a, "BLOCKED", "block1");
        d = dialogSaying("is blocked");
        assertNotNull(d.findViewById(R.id.logo));
        // Confirming the blocked dialog leaves the settings in place, unlike the set-up-again case
        // below, which empties them.
        d.findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new LiteDB(a).getSettings().size() > 0);

        GLOBAL_SESSION.DEVICEID = "DEV-RESET"; // a device the server wants set up again: 707.1 signs out and clears the settings
        type(a, "ADMIN", "admin1");
        d = dialogSaying("must be set up again");
        d.findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new LiteDB(a).getSettings().size());
    }

    @Test
    public void firstSignInChangesThePasswordThenReturnsTheUser() throws Exception {
        AuthActivity a = open("POS");
        type(a, "NEWUSER", "ABC123");
        // peek leaves the intent queued, so the next line can take it.
        Harness.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent toPassword = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PasswordActivity.class.getName(), toPassword.getComponent().getClassName());
        assertEquals("Y", toPassword.getStringExtra("IS_NEW"));
        assertEquals("USER", toPassword.getStringExtra("USER_TYPE"));

        // PasswordActivity is built from the captured intent. Robolectric doesn't pass its result
        // back on its own, so receiveResult below hands it to AuthActivity.
        PasswordActivity p = Robolectric.buildActivity(PasswordActivity.class, toPassword).setup().get();
        ((TextView) p.findViewById(R.id.edtPassword)).setText("nina2");
        ((TextView) p.findViewById(R.id.edtConfirmPassword)).setText("nina2");
        p.findViewById(R.id.btnOk).performClick();
        Harness.idleUntil(p::isFinishing);
        shadowOf(a).receiveResult(toPassword, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        Harness.idleUntil(a::isFinishing);
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("Status"));
        assertEquals("NEWUSER", shadowOf(a).getResultIntent().getStringExtra("USERCODE"));
        // Signing in straight through the connection with nina2 and getting 0 at index 0 shows
        // that the server kept the new password.
        assertEquals("0", GLOBAL_SESSION.connection.UserSignIn(GLOBAL_SESSION.CurrentProfile, "POS", "NEWUSER", "1", "nina2").get(0));
    }
}
