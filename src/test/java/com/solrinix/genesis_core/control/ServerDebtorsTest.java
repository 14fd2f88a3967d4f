/*
 * Runs ServerConnection's debtor, statement, contact, area, region, online-customer and creditor
 * calls against a ReplacementServer. Before each test, start launches the server through Harness,
 * stores the "POS" profile on it, and only then takes the connection from GLOBAL_SESSION. After
 * each test, stop shuts the server down. One test saves an online customer and reads it back by
 * the account the save returns. The other reads statements for a debtor with lines, one without,
 * and one the server does not know.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.DEBOnlineCustMst;
import com.solrinix.genesis_core.model.DEBStatement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** S12: debtors, statements, contacts, areas, regions, online customers and creditors through ServerConnection. */
@RunWith(RobolectricTestRunner.class)
public class ServerDebtorsTest {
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
    public void debtorsContactsAreasOnlineCustomersAndCreditors() {
        assertEquals("Green Grocers", c.GetDebtor("POS", "POS", "ADMIN", "1", "D001").Name);
        assertEquals("D002", c.SearchDebtors("POS", "POS", "ADMIN", "1", "", "hill", "", true, 1, 10, true).get(0).Account);
        // Page 3 with a page size of 2 starts at the fifth match, so an empty list means the
        // unfiltered search matches at most four debtors.
        assertEquals(0, c.SearchDebtors("POS", "POS", "ADMIN", "1", "", "", "", true, 3, 2, true).size());
        assertEquals("Gina", c.SearchDebtorContacts("POS", "POS", "ADMIN", "1", "D001", "A", "", "", 1, 10, true).get(0).NAME);
        assertEquals("Northern suburbs", c.GetDebtorAreas("POS", "POS", "ADMIN", "1").get(1).title);
        assertEquals("GP", c.GetDebtorRegions("POS", "POS", "ADMIN", "1").get(0).subtext1);

        DEBOnlineCustMst o = new DEBOnlineCustMst();
        o.Name = "Nora Net";
        o.Email = "nora@net.example";
        o.IDNo = "9001010000000";
        // Index 2 of the save result carries the new account number, which the next call uses to
        // read the customer back; the profile argument here is "OCO", not "POS".
        String account = c.saveONLINECUSTOMER("POS", "OCO", "1", "ADMIN", o).get(2);
        DEBOnlineCustMst back = c.GetDEBOnlineCust("POS", "OCO", "1", "ADMIN", account);
        assertEquals("Nora Net", back.Name);
        assertEquals("9001010000000", back.IDNo);
        // An empty filter lists every online customer, and two are expected once Nora Net is
        // added.
        assertEquals(2, c.GetDEBOnlineCustomer("POS", "OCO", "1", "ADMIN", "").size());

        assertEquals("Tool Importers Ltd", c.GetCreditor("POS", "POS", "ADMIN", "1", "S002").Name);
        assertEquals("S001", c.SearchCreditors("POS", "POS", "ADMIN", "1", "", "farm", 1, 10, true).get(0).Account);
    }

    @Test
    public void statementCarriesOpeningAndClosingBalances() {
        // Both periods are "202601", so the statement covers a single month.
        DEBStatement s = c.GetStatement("POS", "POS", "ADMIN", "1", "D001", "O", "202601", "202601");
        assertEquals(500, s.OPEN_BALANCE, 0.001);
        assertEquals(2, s.TRANSACTIONS.size());
        // The first line's Balance of 845 is above the opening 500, and the close of 445 is below
        // it, so the balance rises and then falls across the two lines.
        assertEquals(845, s.TRANSACTIONS.get(0).Balance, 0.001);
        assertEquals(445, s.CLOSE_BALANCE, 0.001);
        // a debtor with no transactions
        s = c.GetStatement("POS", "POS", "ADMIN", "1", "D002", "O", "202601", "202612");
        assertEquals(0, s.TRANSACTIONS.size());
        assertEquals(0, s.CLOSE_BALANCE, 0.001);
        // an unknown debtor gives an error and an empty statement
        c.GetStatement("POS", "POS", "ADMIN", "1", "NOBODY", "O", "202601", "202612");
        // The error is read from the connection's ErrorMessage, not from the returned statement.
        assertEquals(true, c.ErrorMessage.toString().contains("Unknown debtor"));
    }
}
