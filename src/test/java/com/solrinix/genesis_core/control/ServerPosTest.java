/*
 * Runs the point-of-sale calls of ServerConnection against a ReplacementServer holding the "POS"
 * profile. A till is opened, and the key the open returns is used to look it up, lock it and close
 * it. A later lookup by that key then finds nothing. Vouchers, card devices and OTP
 * pre-authorisation are read by code, and a VIP member is saved and found several ways. The
 * promotion test checks that each promotion call rewrites the matching tables in
 * GLOBAL_SESSION.myDB rather than returning lists.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.DEBPREAUTH;
import com.solrinix.genesis_core.model.POSTillMaster;
import com.solrinix.genesis_core.model.RunHistory;
import com.solrinix.genesis_core.model.VIPMembers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import stubserver.ReplacementServer;

/** S4: POS numbers, tills, tenders, vouchers, card devices, OTP, VIP members and promotions through ServerConnection. */
@RunWith(RobolectricTestRunner.class)
public class ServerPosTest {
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
    public void tillIsOpenedByKeyNumberedLockedAndClosed() {
        // Opening with a float of 350 returns the status at index 0 and, at index 2, the key that
        // later lookups and the close use.
        SparseArray<String> open = c.OpenOfflineTill("POS", "POS", "CLIENT1", "ADMIN", "1", "CO1", "BR1", "T01", "ADMIN", 350);
        assertEquals("0", open.get(0));
        POSTillMaster till = c.GetPOSTill_ByKey("POS", "POS", "ADMIN", "1", open.get(2));
        assertEquals("T01", till.TILLNO);
        assertEquals("O", till.STATUS);
        assertEquals(350f, till.OPENFLOAT, 0f);

        // The first POSCSH number generated is "1".
        assertEquals("1", c.GENERATE_NUMBER("POS", "POS", "ADMIN", "1", "POS", "POSCSH"));
        assertEquals(4, c.GetSysTenders("POS", "POS", "ADMIN").size());

        // Status "L" locks the till, with "4321" and a note passed along; the lookup by till
        // number then reads "L".
        assertEquals("0", c.update_POSTILL_Status("POS", "POS", "ADMIN", till, "L", "4321", "Locked for lunch", "ADMIN").get(0));
        assertEquals("L", c.GetPOSTill("POS", "POS", "ADMIN", "1", "T01").STATUS);

        // The close takes the same key the open returned, and the first of the trailing amounts is
        // the 350 float.
        SparseArray<String> close = c.CloseOfflineTill("POS", "POS", "CLIENT1", "ADMIN", "1", "CO1", "BR1", "T01", open.get(2),
                350, 1200, 0, 300, 0, 0, 0, 0, 0, 0);
        assertEquals("0", close.get(0));
        assertEquals(14, close.get(3).length());
        // After closing, the key no longer finds a till, so the lookup gives null rather than a
        // closed record.
        assertNull(c.GetPOSTill_ByKey("POS", "POS", "ADMIN", "1", open.get(2)));
    }

    @Test
    public void vouchersCardDevicesAndOtpPreAuthorisation() {
        assertEquals(250f, c.GetPOSVoucher("POS", "POS", "ADMIN", "V1001").AMOUNT, 0f);
        // An unknown voucher gives null, not an empty voucher.
        assertNull(c.GetPOSVoucher("POS", "POS", "ADMIN", "V9999"));
        assertEquals("First Bank", c.GetSysCardDevice("POS", "POS", "ADMIN", "CD01").BankName);
        assertEquals(2, c.GetSysCardDevices("POS", "POS", "ADMIN", "1", "02:00:00:00:00:02").size());

        // Sending the OTP creates a pending pre-authorisation, which the read with status "P"
        // finds with a positive recID.
        assertEquals("0", c.sendDEB_OTP("POS", "POS", "ADMIN", "D001", "INV", "2024/03/06", "T01", "ZAR").get(0));
        DEBPREAUTH pre = c.GetDEBPreAuth("POS", "POS", "ADMIN", "D001", "INV", "2024/03/06", "P");
        assertEquals("T01", pre.TILLNO);
        assertTrue(pre.recID > 0);
        // D002 has no pre-authorisation for that date, so null comes back.
        assertNull(c.GetDEBPreAuth("POS", "POS", "ADMIN", "D002", "INV", "2024/03/06", "P"));

        RunHistory h = new RunHistory();
        h.TXTP = "PRC";
        h.STOCKCODE = "APL001";
        h.VALUE1 = 2;
        assertEquals("0", c.SavePOSDeviceTxans("POS", "POS", h, "1", "ADMIN").get(0));
    }

    @Test
    public void vipMemberSavedReadsBackByNumberCardAndKeyword() {
        HashMap<String, String> m = new HashMap<>();
        m.put("NAME", "Nora Newmember");
        m.put("VIPCARD", "VC0100");
        m.put("CO", "CO1");
        m.put("BRANCH", "BR1");
        m.put("CELLPHONE", "0820000100");
        // The member goes as a map of column names to values; index 2 of the result is the new VIP
        // number used by the reads below.
        SparseArray<String> saved = c.saveVIPMember("POS", "POS", m, "ADMIN", "1");
        assertEquals("0", saved.get(0));
        assertEquals("Nora Newmember", c.GetVIPMember("POS", "POS", saved.get(2), "ADMIN", "1", "").NAME);
        assertEquals(saved.get(2), c.GetVIPMemberCard("POS", "POS", "VC0100", "ADMIN", "1", "").VIPNUM);
        assertEquals("2", c.GetVIPMemberCode("POS", "POS", "8502020000082", "ADMIN", "1", "").VIPNUM);
        // A page size of 2 with CO1 and BR1 gives two pages, so three or four members match, with
        // member 1 first.
        VIPMembers first = c.GetVIPMembers("POS", "POS", "", "ADMIN", "1", "", "CO1", "BR1", 1, 2, true).get(0);
        assertEquals("1", first.VIPNUM);
        assertEquals(2, c.TOTAL_PAGES);
        // A keyword no member matches gives an empty list.
        assertTrue(c.GetVIPMembers("POS", "POS", "nobody", "ADMIN", "1", "", "CO1", "", 1, 12, true).isEmpty());

        assertEquals(3, c.GetVIPCategory("POS", "POS", "ADMIN", "1").size());
        assertEquals("Northside", c.GetAreaCodes("POS", "POS", "ADMIN", "1", "2000").get(1).title);
    }

    @Test
    public void promotionsOfTodayFillTheLocalTables() {
        // The promotion calls write into this local database, so the checks read its tables
        // afterwards.
        LiteDB db = GLOBAL_SESSION.myDB;
        // The full load for 2024/03/06 and debtor D001 fills contract prices, contract suppliers,
        // combos, variants and VIP rewards.
        assertEquals("0", c.GetAllPromotions("POS", "POS", "1", "ADMIN", "2024/03/06", "D001", "Y", "1", "INV", "CASH").get(0));
        assertEquals("CPR01", db.getPROMO_CONTRACT_PRICE("APL001", "1").get(0).CPRNO);
        assertEquals(3, db.getPROMO_CONTRACT_SUPPLIERS().size());
        assertEquals(1, db.getPROMO_COMBO_HDR().size());
        assertEquals(2, db.getPROMO_COMBO_PRICE("CMB01").size());
        assertEquals(1, db.getPROMO_VARIANT_HDR().size());
        assertEquals(2, db.getVIPRewards().size());

        // D002's contract ran out in 2020, and the VIP contract needs a VIP member
        assertEquals("0", c.GetContractPromotions("POS", "POS", "1", "ADMIN", "2024/03/06", "D002", "N", "", "INV", "CASH").get(0));
        // Contract suppliers fall from 3 to 1, so GetContractPromotions replaces the table's rows
        // rather than adding to them.
        assertEquals(1, db.getPROMO_CONTRACT_SUPPLIERS().size());
        assertEquals("0", c.GetComboPromotions("POS", "POS", "1", "ADMIN", "2020/03/01").get(0));
        // Two combos are valid on 2020/03/01, up from one, again replacing the earlier rows.
        assertEquals(2, db.getPROMO_COMBO_HDR().size());
        assertEquals("0", c.GetVariantPromotions("POS", "POS", "1", "ADMIN", "2100/01/01", "D001", "CASH").get(0));
        // No variant promotion is valid in 2100, so the table is left empty.
        assertEquals(0, db.getPROMO_VARIANT_HDR().size());
    }
}
