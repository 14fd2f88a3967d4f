/*
 * Runs the parameter load and the reference lists of ServerConnection against a ReplacementServer
 * holding the "POS" profile. The first test loads parameters for CASHIER into the local LiteDB and
 * checks its tables. It then reads those values into GLOBAL_SESSION's parameter maps, which only
 * works after the load has filled the tables. The second test pages code masters, checks
 * TOTAL_RECORDS and TOTAL_PAGES, and looks up warehouses, reps, branches, companies, taxes, users
 * and groups.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.CodeMaster;
import com.solrinix.genesis_core.model.SYSWH;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** S3: the parameter load and the reference lists through ServerConnection against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerReferenceTest {
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "POS");
        c = GLOBAL_SESSION.connection;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void parameterLoadFillsTheLocalTables() {
        // Loading for CASHIER, with null as the last argument, fills the local tables read below.
        assertEquals("0", c.LoadParameters("POS", "POS", "CASHIER", "1", null).get(0));
        LiteDB db = GLOBAL_SESSION.myDB;
        assertEquals(5, db.getWHs().size());
        assertEquals("Back Store", db.getWH("W02").WHNAME);
        assertEquals(15f, db.getSysTax("S").taxRate, 0f);
        assertEquals("North Store", db.getSysBranch("CO1", "BR2").BRName);
        assertEquals("Sample Trading Ltd", db.getSysCompany("CO1").CONAME);
        assertEquals("Carl Cashier", db.getUser("CASHIER").USERNAME);
        assertEquals("Cashiers", db.getUserGroup("CASH").GROUPDESC);
        assertEquals("Sam Sales", db.getSalesReps("R02").RepName);
        // This runs after the load and copies values into SYS_Param, BR_Param and USER_TIL_Param,
        // which are read by position.
        GLOBAL_SESSION.LoadLocalParameters(null, "POS", "POS", "CASHIER", "1");
        assertEquals("ZAR", GLOBAL_SESSION.SYS_Param.get(2));
        assertEquals("1", GLOBAL_SESSION.BR_Param.get(6));
        assertEquals("T02", GLOBAL_SESSION.USER_TIL_Param.get(1));
    }

    @Test
    public void referenceListsArePagedAndFiltered() {
        // This asks for page 1 at three per page, sorted by CODE.
        List<CodeMaster> page = c.GetCodeMasters("POS", "POS", "ADMIN", "1", "ADJREASON", "", "CODE", 1, 3, true);
        assertEquals(3, page.size());
        assertEquals("CNT", page.get(0).Code);
        assertEquals(4, c.TOTAL_RECORDS);
        // Four reason codes at three per page round up to two pages.
        assertEquals(2, c.TOTAL_PAGES);
        // Page 3 starts at the seventh code, past the four held.
        assertTrue(c.GetCodeMasters("POS", "POS", "ADMIN", "1", "ADJREASON", "", "CODE", 3, 3, true).isEmpty());
        // No unit code matches "expir", so an empty list comes back.
        assertTrue(c.GetCodeMasters("POS", "POS", "ADMIN", "1", "UNITS", "expir", "CODE", 1, 12, true).isEmpty());

        // Page 0, size 0 and false ask for every warehouse of BR3 without paging; two come back,
        // with W05 second.
        List<SYSWH> whs = c.GetWHes("POS", "POS", "ADMIN", "1", "BR3", "", 0, 0, false);
        assertEquals(2, whs.size());
        assertEquals("W05", whs.get(1).WH);
        assertEquals(3, c.GetSaleReps("POS", "POS", "ADMIN", "1", 0, 0, false).size());
        assertEquals("North Store", c.GetBranch("POS", "POS", "ADMIN", "1", "BR2").BRName);
        // An unknown branch gives null.
        assertNull(c.GetBranch("POS", "POS", "ADMIN", "1", "BR9"));
        assertEquals("Other Holdings Ltd", c.GetCompany("POS", "POS", "ADMIN", "1", "CO2").CONAME);
        assertEquals("Zero rated", c.GetTAX("POS", "POS", "1", "ADMIN", "Z").taxDesc);
        assertEquals("Nina New", c.GetUSER("POS", "POS", "ADMIN", "1", "NEWUSER").USERNAME);
        assertEquals("Administrators", c.GetUSERGROUP("POS", "POS", "ADMIN", "1", "ADMIN").GROUPDESC);
    }
}
