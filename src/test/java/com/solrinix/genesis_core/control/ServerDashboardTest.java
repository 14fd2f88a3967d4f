package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.MOSTSOLDSTOCK;
import com.solrinix.genesis_core.model.POSDAILYSUMMARY;
import com.solrinix.genesis_core.model.TOPDEBTORS;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** S15: dashboards, statistics and the general ledger through ServerConnection, worked out from the replacement server's sales. */
@RunWith(RobolectricTestRunner.class)
public class ServerDashboardTest {
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "DASHBOARD");
        c = GLOBAL_SESSION.connection;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void summariesRankingsAndLedgerFollowTheRange() {
        POSDAILYSUMMARY day = c.GetPOSDAILYSUMMARIES_DATE("DASHBOARD", "DSH", "ADMIN", "1", "2026/01/12", "2026/01/12").get(0);
        assertEquals(300, day.ACCSALEEXCL, 0.001);
        assertEquals(345, day.ACCSALEINCL, 0.001);
        assertEquals(0, day.CASHSALEINCL, 0.001);
        assertEquals(437, c.GetPOSDAILYSUMMARIES_AP("DASHBOARD", "DSH", "ADMIN", "1", "202601", "202601").get(0).ACCSALEINCL, 0.001);
        assertEquals(0, c.GetPOSDAILYSUMMARIES_YEAR("DASHBOARD", "DSH", "ADMIN", "1", "2025", "2025").get(0).ACCSALEINCL, 0.001);

        List<MOSTSOLDSTOCK> most = c.GetMOSTSOLDSTOCKS_DATE("DASHBOARD", "DSH", "ADMIN", "1", "2026/01/01", "2026/01/31", "", 2, "");
        assertEquals(2, most.size());
        assertEquals("APL001", most.get(0).STOCKCODE);
        assertEquals("DRL001", c.GetMOSTSOLDSTOCKS_YEAR("DASHBOARD", "DSH", "ADMIN", "1", "2026", "2026", "LINETOTALINCL", 2, "").get(1).STOCKCODE);
        List<TOPDEBTORS> top = c.GetTOPDEBTORS_AP("DASHBOARD", "DSH", "ADMIN", "1", "202601", "202601", "", 10, "");
        assertEquals("D001", top.get(0).ACCOUNT);
        assertEquals(92, c.GetTOPDEBTORS_DATE("DASHBOARD", "DSH", "ADMIN", "1", "2026/01/01", "2026/01/31", "", 10, "D002").get(0).TOTALINCL, 0.001);
        assertEquals(230, c.GetTOPCREDITORS_YEAR("DASHBOARD", "DSH", "ADMIN", "1", "2026", "2026", "", 10, "S001").get(0).DOCTOTALINCL, 0.001);
        assertEquals(0, c.GetTOPCREDITORS_AP("DASHBOARD", "DSH", "ADMIN", "1", "202603", "202612", "", 10, "").size());

        assertEquals("Main bank account", c.GetGLGAccMaster("DASHBOARD", "DSH", "ADMIN", "1", "bank").get(0).Description);
        assertEquals(3, c.GetGLCAT("DASHBOARD", "DSH", "ADMIN", "1", "").size());
        assertEquals(-420, c.GetGLTXAN_YEAR("DASHBOARD", "DSH", "ADMIN", "1", "2026", "2026", "", 0, "1000", "").stream()
                .mapToDouble(t -> t.AMOUNT).sum(), 0.001);
        assertEquals("Bank", c.GetGLTXAN_AP("DASHBOARD", "DSH", "ADMIN", "1", "202601", "202601", "", 10, "", "BNK").get(0).CAT_DESC);
    }

    @Test
    public void statisticsComeBackRaw() throws Exception {
        JSONObject sales = c.GetDAILYSTATS("DASHBOARD", "DSH", "ADMIN", "1", "2026/01/01", "2026/01/31", TXTP_GROUPS.SALES);
        assertEquals(2, sales.getJSONArray("RESULT").length());
        assertEquals(0, c.GetDAILYSTATS("DASHBOARD", "DSH", "ADMIN", "1", "2026/01/01", "2026/01/31", TXTP_GROUPS.RETURNS)
                .getJSONArray("RESULT").length());
        assertEquals(2, c.GetPOS_DAILYSTATS("DASHBOARD", "DSH", "ADMIN", "1", "2026/01/01", "2026/01/31", TXTP_GROUPS.ALL)
                .getJSONArray("RESULT").length());
        assertEquals(10, c.GetITEMSTATS("DASHBOARD", "DSH", "ADMIN", "1", "2026/01/01", "2026/01/31", "APL001", TXTP_GROUPS.ALL)
                .getJSONArray("RESULT").getJSONObject(0).getDouble("QUANTITY"), 0.001);
        assertEquals(1, c.GetSUPPLIERSTATS("DASHBOARD", "DSH", "ADMIN", "1", "202601", "S001", TXTP_GROUPS.ALL).getJSONArray("RESULT").length());
        assertEquals(1, c.GetGENESISDAILYUPDATES("DASHBOARD", "DSH", "ADMIN", "1", "2026/01/12").getJSONArray("RESULT").getJSONObject(0)
                .getInt("SALES"));
        assertEquals(4, c.GetICCREPORTS("DASHBOARD", "DSH", "ADMIN", "1").getJSONArray("RESULT").length());
    }
}
