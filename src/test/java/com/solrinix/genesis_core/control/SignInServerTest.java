/*
 * Signs a cashier, a debtor and a supervisor in through the shared session's connection against a
 * replacement server started by the test, then changes both kinds of password. Each answer is a
 * SparseArray read by index, with "0" at index 0 for success. Sign-ins also fill GLOBAL_SESSION
 * parameter maps, which the test reads back. The steps must run in this order, because the second
 * cashier sign-in uses the password that ChangePassword set.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.AppProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** S2: the sign-in and password actions through ServerConnection against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SignInServerTest {
    /**
     * Started inside the test and stopped after it by stop().
     */
    private ReplacementServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signInsAndPasswordChanges() throws Exception {
        server = Harness.startServer();
        AppProfile p = Harness.storeProfile(server, "POS");
        ServerConnection c = GLOBAL_SESSION.connection;

        SparseArray<String> r = c.UserSignIn(p, "POS", "CASHIER", "1", "cash1");
        assertEquals("0", r.get(0));
        assertEquals("T02", r.get(6));
        assertEquals("N", r.get(101));
        // the user-till section goes to USER_TIL_Param, and the till access stored under TIL is read back as TIL_Access
        assertEquals("T02", GLOBAL_SESSION.USER_TIL_Param.get(1));
        // Key 1 of USER_Param stays empty, so the till value went only to USER_TIL_Param.
        assertNull(GLOBAL_SESSION.USER_Param.get(1));
        // The local reload keeps the till value, and the TIL_Access and MOD_Access values checked
        // next are read after it.
        GLOBAL_SESSION.LoadLocalParameters(null, "POS", "POS", "CASHIER", "1");
        assertEquals("T02", GLOBAL_SESSION.USER_TIL_Param.get(1));
        assertEquals("N", GLOBAL_SESSION.TIL_Access.get(2));
        assertEquals("S", GLOBAL_SESSION.MOD_Access.get(2));

        r = c.DebtorSignIn(p, "OCO", "D001", "1", "deb1");
        assertEquals("0", r.get(0));
        assertEquals("Green Grocers", r.get(3));
        assertEquals("TRADE", r.get(16));

        assertEquals("0", c.SuperUserSignIn(p, "POS", "1", "ADMIN", "admin1", "MOD", 3).get(0));
        assertEquals("T01", GLOBAL_SESSION.USER_TIL_Param_Super.get(1));

        // The sign-in that follows uses the new password, so it passes only if this change took
        // effect on the server.
        assertEquals("0", c.ChangePassword("POS", "POS", "CASHIER", "cash1", "new2", "new2", "1", "CASHIER").get(0));
        assertEquals("0", c.UserSignIn(p, "POS", "CASHIER", "1", "new2").get(0));

        assertEquals("0", c.DebtorChangePassword("POS", "OCO", "D001", "deb1", "d1new", "d1new", "1", "D001").get(0));
    }
}
