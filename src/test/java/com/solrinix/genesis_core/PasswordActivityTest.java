package com.solrinix.genesis_core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.model.AppProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

/** PasswordActivity opened by intent changes a password on the replacement server (the first sign-in is in AuthActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private ReplacementServer server;

    @After
    public void stop() {
        server.stop();
    }

    private PasswordActivity open(String module, String userType, String code) throws Exception {
        server = Harness.startServer();
        AppProfile p = Harness.storeProfile(server, "POS");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class).putExtra("MODULE", module)
                .putExtra("APPID", "POS").putExtra("PROFILE", p).putExtra("USER_TYPE", userType)
                .putExtra("USERCODE", code).putExtra("ACCOUNT", code);
        return Robolectric.buildActivity(PasswordActivity.class, i).setup().get();
    }

    private static void change(PasswordActivity a, String old, String pwd, String confirm) {
        ((TextView) a.findViewById(R.id.edtOldPassword)).setText(old);
        ((TextView) a.findViewById(R.id.edtPassword)).setText(pwd);
        ((TextView) a.findViewById(R.id.edtConfirmPassword)).setText(confirm);
        a.findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void debtorChangesThePasswordWithTheOldOne() throws Exception {
        PasswordActivity a = open("OCO", "DEBTOR", "D001");
        assertEquals(View.VISIBLE, a.findViewById(R.id.edtOldPassword).getVisibility());
        change(a, "deb1", "green9", "green9");
        Harness.idleUntil(a::isFinishing);
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("0", r.getStringExtra("Status"));
        assertEquals("Y", r.getStringExtra("CHANGE_PWD"));
        assertEquals("D001", r.getStringExtra("ACCOUNT"));
        assertEquals("0", GLOBAL_SESSION.connection.DebtorSignIn(GLOBAL_SESSION.CurrentProfile, "OCO", "D001", "1", "green9").get(0));
    }

    @Test
    public void wrongOldPasswordOrDifferentConfirmationShowsTheServersMessage() throws Exception {
        PasswordActivity a = open("POS", "USER", "CASHIER");
        change(a, "bad", "cash2", "cash2");
        AuthActivityTest.dialogSaying("The old password is wrong");
        change(a, "cash1", "cash2", "cash3");
        AuthActivityTest.dialogSaying("confirmation differ");
        assertEquals("1", GLOBAL_SESSION.connection.UserSignIn(GLOBAL_SESSION.CurrentProfile, "POS", "CASHIER", "1", "cash2").get(0));
    }
}
