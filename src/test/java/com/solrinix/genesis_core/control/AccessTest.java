/*
 * Signs in as user CASHIER "1" with password "cash1" against a stub server before each test, then
 * loads the local parameters for that user. The tests check the option code that CheckUserAccess
 * returns for several option numbers, and how CheckTillSecurity answers before and after parameter
 * 7 of the USER parameters is set to "Y". Each result is a list whose first element is a status
 * code.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.AppProfile;
import com.solrinix.genesis_core.model.POSTillMaster;
import com.solrinix.genesis_core.model.SysParameter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Till security and the signed-in user's access to options, from the rights sign-in stored. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {
    private ReplacementServer server;

    @Before
    public void signIn() throws Exception {
        server = Harness.startServer();
        AppProfile p = Harness.storeProfile(server, "POS");
        // Sign-in and the parameter load must each return "0" first; otherwise the setup fails
        // before any test runs.
        assertEquals("0", GLOBAL_SESSION.connection.UserSignIn(p, "POS", "CASHIER", "1", "cash1").get(0));
        assertEquals("0", GLOBAL_SESSION.LoadLocalParameters(null, "POS", "POS", "CASHIER", "1").get(0));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void userMayUseOnlyTheOptionsTheirRightsAllow() {
        // Options 1, 2 and 3 give "0", "S" and "D". Option 4 and option 99 both give "1".
        assertEquals("0", GLOBAL_SESSION.CheckUserAccess(1).get(0));
        assertEquals("S", GLOBAL_SESSION.CheckUserAccess(2).get(0));
        assertEquals("D", GLOBAL_SESSION.CheckUserAccess(3).get(0));
        assertEquals("1", GLOBAL_SESSION.CheckUserAccess(4).get(0));
        assertEquals("1", GLOBAL_SESSION.CheckUserAccess(99).get(0));
    }

    @Test
    public void tillSecurityWantsARegisteredTillWithACashup() {
        // Till T02 is fetched while the default parameters still apply; with them, security passes
        // even when no till is given.
        POSTillMaster till = GLOBAL_SESSION.connection.GetPOSTill("POS", "POS", "CASHIER", "1", "T02");
        assertEquals("0", GLOBAL_SESSION.CheckTillSecurity(GLOBAL_SESSION.DEVICEID, null).get(0));

        // Sets parameter 7 to "Y" in the stored USER parameters for the harness company and
        // branch. The parameters are then loaded again before the till checks below.
        for (SysParameter sp : GLOBAL_SESSION.myDB.getSysParameterObj("USER", Harness.CO, Harness.BRANCH)) {
            if (sp.paramNO == 7) {
                sp.paramValue = "Y";
                GLOBAL_SESSION.myDB.updateSysParameter(sp);
            }
        }
        GLOBAL_SESSION.LoadLocalParameters(null, "POS", "POS", "CASHIER", "1");
        // With parameter 7 on, a null till gives a message at index 1, and till T02 gives code
        // E-0004. Setting CASHUPNO to 5 on that same till turns the result into "0".
        assertEquals("This Device Is NOT Registered As A TILL.", GLOBAL_SESSION.CheckTillSecurity(GLOBAL_SESSION.DEVICEID, null).get(1));
        assertEquals("E-0004", GLOBAL_SESSION.CheckTillSecurity(GLOBAL_SESSION.DEVICEID, till).get(0));
        till.CASHUPNO = 5;
        assertEquals("0", GLOBAL_SESSION.CheckTillSecurity(GLOBAL_SESSION.DEVICEID, till).get(0));
    }
}
