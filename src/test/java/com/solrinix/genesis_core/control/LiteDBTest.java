/*
 * Round-trips each model of the local store through LiteDB. fill gives every public text, int and
 * float field of a model its own value. The record is stored, often twice with a change between to
 * exercise the update of an existing row, then read back by key or by a search keyword. held
 * counts the fields that came back equal and fails on any field that differs from both the stored
 * value and the model's default, so each expected count fixes how many fields that table keeps.
 * Each test then deletes or clears its rows and checks that the reads come back empty.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solrinix.genesis_core.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** L1-L11: for each purpose of the local store, records stored through LiteDB read back equal, by key and keyword; upserts, deletes and clears. */
@RunWith(RobolectricTestRunner.class)
public class LiteDBTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own LiteDB.
     */
    private final LiteDB db = new LiteDB(RuntimeEnvironment.getApplication());

    /** Gives every text and number field of a model a value of its own (each text holds an apostrophe). */
    static <T> T fill(T o, int seed) {
        // i counts the fields in the order getFields gives them, text fields included. With seed
        // 1, a float in third place gets 1003.5, an int there gets 1003, and text field
        // DESCRIPTION1 gets "DESCRIPTION1'1".
        int i = 0;
        try {
            for (Field f : fields(o)) {
                i++;
                if (f.getType() == String.class) f.set(o, f.getName() + "'" + seed);
                else if (f.getType() == int.class) f.setInt(o, seed * 1000 + i);
                else if (f.getType() == float.class) f.setFloat(o, seed * 1000 + i + 0.5f);
            }
        } catch (IllegalAccessException e) {
            // The reflection error is wrapped in an AssertionError, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
        return o;
    }

    /**
     * Checks a record read back against the one stored: every field is equal, or back at the model's default where its
     * table has no column for it; row ids and the names in skip are not compared. Returns how many fields read back equal.
     */
    static int held(Object stored, Object read, String... skip) {
        // A missing record fails here with a clear message, before any f.get(read) call can throw.
        if (read == null) throw new AssertionError("nothing read back");
        int n = 0;
        try {
            // A fresh instance from the public no-arg constructor supplies each field's default. A
            // field that read back at that default is taken as having no column: it is neither
            // counted nor failed.
            Object blank = stored.getClass().newInstance();
            for (Field f : fields(stored)) {
                // Row ids, RecID in any case and REC_ID, are skipped because the store assigns
                // them.
                if (f.getName().equalsIgnoreCase("recid") || f.getName().equals("REC_ID") || Arrays.asList(skip).contains(f.getName())) continue;
                // For example, a stored int of 1003 that reads back as 1003 is counted, and one
                // that reads back as 0, the default, is passed over. A read of 7 fails the test
                // with both values named.
                if (Objects.equals(f.get(stored), f.get(read))) n++;
                else if (!Objects.equals(f.get(blank), f.get(read))) fail(f.getName() + " stored " + f.get(stored) + ", read " + f.get(read));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return n;
    }

    /**
     * Only public, non-static, non-final fields of type String, int or float are collected;
     * getFields also returns public fields inherited from superclasses.
     */
    private static List<Field> fields(Object o) {
        List<Field> l = new java.util.ArrayList<>();
        for (Field f : o.getClass().getFields()) {
            Class<?> t = f.getType();
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && (t == String.class || t == int.class || t == float.class)) l.add(f);
        }
        return l;
    }

    @Test
    public void l1SettingsProfilesParametersAndAccessRights() {
        // Two writes to slot 4 leave one setting holding the later value. The apostrophe in each
        // value makes the store keep a quote in text.
        db.updateSetting(4, "O'Neil");
        db.updateSetting(4, "D'Arcy");
        assertEquals("D'Arcy", db.getSettings().get(4));
        assertEquals(1, db.getSettings().size());
        db.clearSettings();
        assertEquals(0, db.getSettings().size());

        AppProfile p = fill(new AppProfile(), 1);
        db.updateAppProfile(p);
        AppProfile p2 = fill(new AppProfile(), 2);
        // p2 copies p's AppID, ClientID, Account, CO and BRANCH, so storing it replaces p's row
        // instead of adding one. That is why one profile is listed and held compares against p2.
        p2.AppID = p.AppID; p2.ClientID = p.ClientID; p2.Account = p.Account; p2.CO = p.CO; p2.BRANCH = p.BRANCH;
        db.updateAppProfile(p2);
        assertEquals(1, db.getAppProfiles(p.AppID).size());
        AppProfile read = db.getAppProfile(p.AppID, p.ClientID, p.Account, p.CO, p.BRANCH);
        // DTODATE and DTOTIME are left out of the comparison. The other 26 fields must come back
        // equal.
        assertEquals(26, held(p2, read, "DTODATE", "DTOTIME"));
        // After deletion by RecID, the keyed read returns null rather than an empty profile.
        db.deleteAppProfile(read.RecID);
        assertNull(db.getAppProfile(p.AppID, p.ClientID, p.Account, p.CO, p.BRANCH));

        SysParameter sp = fill(new SysParameter(), 1);
        db.updateSysParameter(sp);
        // The changed paramValue is written over the same parameter row: held reads the first row
        // and the lookup by paramNO returns the new text.
        sp.paramValue = "it's new";
        db.updateSysParameter(sp);
        assertEquals(5, held(sp, db.getSysParameterObj(sp.MODCODE, sp.CO, sp.Branch).get(0)));
        assertEquals("it's new", db.getSysParameters(sp.MODCODE, sp.CO, sp.Branch).get(sp.paramNO));
        db.clearSysParameter();
        assertEquals(0, db.getSysParameters(sp.MODCODE, sp.CO, sp.Branch).size());

        SysAccess a = fill(new SysAccess(), 1);
        db.updateSysAccess(a);
        // As with parameters, rewriting the access record with Option "N" keeps one row, whose
        // option the AccessNo lookup returns.
        a.Option = "N";
        db.updateSysAccess(a);
        assertEquals(5, held(a, db.getSysAccessesObj(a.ModCode, a.CO, a.Branch).get(0)));
        assertEquals("N", db.getSysAccesses(a.ModCode, a.CO, a.Branch).get(a.AccessNo));
        db.clearSysAccess();
        assertEquals(0, db.getSysAccesses(a.ModCode, a.CO, a.Branch).size());
    }

    @Test
    public void l2ReferenceData() {
        SYSWH wh = fill(new SYSWH(), 1);
        db.updateWH(wh);
        wh.WHNAME = "Bob's yard";
        db.updateWH(wh);
        // The warehouse is written twice, the second time with a new name, and read back by its
        // code; two fields are expected equal, and one warehouse is listed.
        assertEquals(2, held(wh, db.getWH(wh.WH)));
        assertEquals(1, db.getWHs().size());

        SysSalesRep rep = fill(new SysSalesRep(), 1);
        db.updateSalesReps(rep);
        assertEquals(7, held(rep, db.getSalesReps(rep.RepCode)));
        // The search keyword is part of a text fill wrote, which is a field name, a quote and the
        // seed. A partial match is expected to find the one stored rep, and the same holds for the
        // keyword searches below.
        assertEquals(1, db.getSalesReps("epName'", "ASC").size());

        SysTax tax = fill(new SysTax(), 1);
        db.updateSysTax(tax);
        assertEquals(3, held(tax, db.getSysTax(tax.taxCode)));

        SysTxTp tp = fill(new SysTxTp(), 1);
        db.updateTXTP(tp);
        assertEquals(8, held(tp, db.getTXTp(tp.TxTp, tp.ModCode)));
        assertEquals(1, db.getTXTPs("TxTpDesc'", "ASC").size());

        SysTender t = fill(new SysTender(), 1);
        db.updateSysTender(t);
        SysTender tr = db.getSysTender(t.TENDERTYPE);
        assertEquals(9, held(t, tr));
        // The record read back carries its row id, so rewriting it updates that row: the
        // description changes and one tender is still listed.
        tr.TENDERDESC = "Cheque";
        db.updateSysTender(tr);
        assertEquals("Cheque", db.getSysTender(t.TENDERTYPE).TENDERDESC);
        assertEquals(1, db.getSysTenders().size());

        SysCardDevice card = fill(new SysCardDevice(), 1);
        // The card record is stored with RecID 0, then checkSysCard is given it with RecID 1 and
        // must report true.
        card.RecID = 0;
        db.updateSysCard(card);
        card.RecID = 1;
        assertTrue(db.checkSysCard(card));

        SysCompany co = fill(new SysCompany(), 1);
        db.updateSysCompany(co);
        assertEquals(20, held(co, db.getSysCompany(co.CO)));
        SysBranch br = fill(new SysBranch(), 1);
        db.updateSysBranch(br);
        assertEquals(21, held(br, db.getSysBranch(br.CO, br.Branch)));
        assertEquals(1, db.getSysBranches("BRName'", "ASC").size());

        SysUser u = fill(new SysUser(), 1);
        db.updateUser(u);
        assertEquals(45, held(u, db.getUser(u.USERCODE)));
        SysUserGroup g = fill(new SysUserGroup(), 1);
        db.updateUserGroup(g);
        assertEquals(35, held(g, db.getUserGroup(g.USERGROUP)));

        SVMTechMaster tech = fill(new SVMTechMaster(), 1);
        db.updateSVMTechMaster(tech);
        assertEquals(8, held(tech, db.getSVMTechMaster_ByTech(tech.CO, tech.Branch, tech.TechCode)));
        assertEquals(8, held(tech, db.getSVMTechMaster_ByUser(tech.CO, tech.Branch, tech.GenesisUserCode)));

        db.clearWH(); db.clearSalesReps(); db.clearSysTenders(); db.clearTXTPs(); db.clearSysBranch(); db.clearUsers(); db.clearUserGroups(); db.clearSVMTechMaster();
        // After each clear, the list reads and the searches with an empty keyword must all return
        // nothing.
        assertTrue(db.getWHs().isEmpty() && db.getSalesReps("", "ASC").isEmpty() && db.getSysTenders().isEmpty() && db.getTXTPs("", "ASC").isEmpty()
                && db.getSysBranches("", "ASC").isEmpty() && db.getUsers().isEmpty() && db.getUserGroups().isEmpty() && db.getSVMTechMasters(tech.CO, tech.Branch).isEmpty());
    }

    @Test
    public void l3Promotions() {
        STKCprDet cpr = fill(new STKCprDet(), 1);
        db.createPROMO_CONTRACT_PRICE(cpr);
        // Contract prices are created from a single record here and from a list just below.
        assertEquals(50, held(cpr, db.getPROMO_CONTRACT_PRICE(cpr.STOCKCODE, cpr.LINKCODE).get(0)));
        STKCprDet cpr2 = fill(new STKCprDet(), 2);
        db.createPROMO_CONTRACT_PRICE(Collections.singletonList(cpr2));
        // "DESCRIPTION1'2" is exactly the text fill gave field DESCRIPTION1 with seed 2, so the
        // search finds cpr2 and not the seed-1 record.
        assertEquals(50, held(cpr2, db.getPROMO_CONTRACT_PRICE_SEARCH("DESCRIPTION1'2").get(0)));

        PROMO_CONTRACT_SUPPLIER sup = fill(new PROMO_CONTRACT_SUPPLIER(), 1);
        db.createPROMO_CONTRACT_SUPPLIER(Collections.singletonList(sup));
        assertEquals(22, held(sup, db.getPROMO_CONTRACT_SUPPLIERS(sup.ACCOUNT).get(0)));
        assertEquals(1, db.getPROMO_CONTRACT_SUPPLIERS_SEARCH("ACCOUNT'").size());

        PROMO_VARIANT_PRICE vp = fill(new PROMO_VARIANT_PRICE(), 1);
        db.updatePROMO_VARIANT_PRICE(vp);
        // The price is changed between the two writes. held compares against the changed record,
        // so the read must show the latest price and one row.
        vp.PRICEINCL = 9.5f;
        db.updatePROMO_VARIANT_PRICE(vp);
        assertEquals(11, held(vp, db.getPROMO_VARIANT_PRICE(vp.VARIANTCODE).get(0)));
        assertEquals(1, db.getPROMO_VARIANT_PRICE_SEARCH("VARIANTCODE'").size());
        PROMO_VARIANT_HDR vh = fill(new PROMO_VARIANT_HDR(), 1);
        db.createPROMO_VARIANT_HDR(Collections.singletonList(vh));
        assertEquals(12, held(vh, db.getPROMO_VARIANT_HDR().get(0)));

        PROMO_COMBO_HDR ch = fill(new PROMO_COMBO_HDR(), 1);
        db.createPROMO_COMBO_HDR(Collections.singletonList(ch));
        assertEquals(18, held(ch, db.getPROMO_COMBO_HDR().get(0)));
        PROMO_COMBO_PRICE cp = fill(new PROMO_COMBO_PRICE(), 1);
        db.updatePROMO_COMBO_PRICE(cp);
        cp.SELLINCL = 3.5f;
        db.updatePROMO_COMBO_PRICE(cp);
        // A combo price is read back by four keys: combo number, variant code, stock code and link
        // code.
        assertEquals(25, held(cp, db.getPROMO_COMBO_PRICE(cp.COMBONO, cp.VARIANTCODE, cp.STOCKCODE, cp.LINKCODE)));
        assertEquals(1, db.getPROMO_COMBO_PRICE_SEARCH("DESCRIPTION'").size());

        POSVIPRewardDet vip = fill(new POSVIPRewardDet(), 1);
        db.updateVIPReward(vip);
        vip.Points = 7;
        db.updateVIPReward(vip);
        // Rewriting with the new Points leaves one reward, read back by reward code, stock code
        // and link code with seven fields equal.
        assertEquals(7, held(vip, db.getVIPReward(vip.RewardCode, vip.STOCKCODE, vip.LINKCODE)));
        assertEquals(1, db.getVIPRewards_SEARCH("DESCRIPTION1'").size());

        // Every promotion table is cleared, then each list or empty-keyword search must come back
        // empty.
        db.clearPROMO_CONTRACT_PRICE(); db.clearPROMO_CONTRACT_SUPPLIER(); db.clearPROMO_VARIANT_PRICE(); db.clearPROMO_VARIANT_HDR();
        db.clearPROMO_COMBO_HDR(); db.clearPROMO_COMBO_PRICE(); db.clearVIPRewards();
        assertTrue(db.getPROMO_CONTRACT_PRICE_SEARCH("").isEmpty() && db.getPROMO_CONTRACT_SUPPLIERS().isEmpty() && db.getPROMO_VARIANT_PRICE_SEARCH("").isEmpty()
                && db.getPROMO_VARIANT_HDR().isEmpty() && db.getPROMO_COMBO_HDR().isEmpty() && db.getPROMO_COMBO_PRICE().isEmpty() && db.getVIPRewards().isEmpty());
    }

    @Test
    public void l4GrvHeadersAndLines() {
        STKGRVHeader h = fill(new STKGRVHeader(), 1);
        db.updateGRV(h);
        // The header is read by company, branch, transaction type and GRV number. The copy read
        // back, which carries its RecID, is then used for the update and for the read by id.
        STKGRVHeader hr = db.getGRV(h.CO, h.Branch, h.TXTP, h.GRVno);
        assertEquals(56, held(h, hr));
        hr.GRVSTATUS = "POSTED";
        db.updateGRV(hr);
        assertEquals("POSTED", db.getGRV(hr.RecID).GRVSTATUS);
        assertEquals(1, db.getGRV(h.CO, h.Branch, "GRVno'").size());

        STKGrvDetl d = fill(new STKGrvDetl(), 1);
        db.updateGRVDet(d);
        STKGrvDetl dr = db.getGRVDet(d.CO, d.BRANCH, d.TXTP, d.GRVNO, d.STOCKCODE, d.LINKCODE);
        assertEquals(16, held(d, dr));
        dr.RECVQTY = 4;
        db.updateGRVDet(dr);
        // RECVQTY is a float here, compared with a delta of 0, so the value must match exactly.
        assertEquals(4, db.getGRVDet(dr.RecID).RECVQTY, 0);
        assertEquals(1, db.getGRVDet(d.CO, d.BRANCH, d.TXTP, d.GRVNO).size());
        // Lines are deleted by document key before the header is deleted as a record. Afterwards
        // no line remains, and the header read by id gives null.
        db.deleteGRVDet(d.CO, d.BRANCH, d.TXTP, d.GRVNO);
        db.deleteGRV(hr);
        assertTrue(db.getGRVDet(d.CO, d.BRANCH, d.TXTP, d.GRVNO).isEmpty());
        assertNull(db.getGRV(hr.RecID));
    }

    @Test
    public void l5RunHistory() {
        RunHistory r = fill(new RunHistory(), 1);
        db.updateRunHistory(r);
        // Run history is found by company, branch and a keyword matching its link code text, and
        // 24 fields must read back equal.
        RunHistory rr = db.getRunHistories(r.CO, r.BRANCH, "LINKCODE'").get(0);
        assertEquals(24, held(r, rr));
        rr.STATUS = "DONE";
        db.updateRunHistory(rr);
        // The status change is written through the record read back. A read by stock and link code
        // with an empty last argument still finds one row, and a status filter of DONE returns it.
        assertEquals(1, db.getRunHistories(r.CO, r.BRANCH, r.STOCKCODE, r.LINKCODE, "").size());
        assertEquals("DONE", db.getRunHistories_byStatus(r.CO, r.BRANCH, "DONE").get(0).STATUS);
        db.deleteRunHistory(rr);
        assertNull(db.getRunHistory(rr.RecID));
    }

    @Test
    public void l6StockTake() {
        STKTakeHead h = fill(new STKTakeHead(), 1);
        // CounterID is text on the head, while the reads below pass the counter as the int 2. The
        // head stores it as "2" so that both match.
        h.CounterID = "2";
        db.updateSTKTakeHead(h);
        h.Status = "CLOSED";
        db.updateSTKTakeHead(h);
        assertEquals(8, held(h, db.getSTKTakeHead(h.CO, h.Branch, h.BatchNo, 2)));
        assertEquals(1, db.getSTKTakeHeads(h.CO, h.Branch, "BatchNo'").size());
        assertEquals(h.CounterName, db.getCounterName(h.CO, h.Branch, h.BatchNo));

        ComboItem page = new ComboItem("", "P'1");
        // The page's subtexts give company, branch, batch "7", counter "2" and local number.
        // Writing it twice must still read back as one page, with title left out of the
        // comparison.
        page.subtext2 = h.CO; page.subtext3 = h.Branch; page.subtext4 = "7"; page.subtext5 = "2"; page.subtext6 = h.LocalNumber;
        db.updateSTKTakePage(page);
        db.updateSTKTakePage(page);
        assertEquals(12, held(page, db.getSTKTakePage(h.CO, h.Branch, "7", 2, "P'1"), "title"));
        assertEquals(1, db.getSTKTakePages_Local(h.CO, h.Branch, h.LocalNumber, 2).size());

        STKTakeCounts c = fill(new STKTakeCounts(), 1);
        c.CO = h.CO; c.Branch = h.Branch; c.LocalNumber = h.LocalNumber; c.BATCHNO = 7; c.CounterID = 2; c.PageNo = 1;
        db.updateSTKTakeCount(c);
        // The count is read by local number, counter 2 and page "1", then rewritten through that
        // copy with COUNT_QTY 5.
        STKTakeCounts cr = db.getSTKTakeCounts_Local(h.CO, h.Branch, h.LocalNumber, 2, "1").get(0);
        assertEquals(16, held(c, cr));
        cr.COUNT_QTY = 5;
        db.updateSTKTakeCount(cr);
        // With REC_ID reset to 0, the original count is written as a second row. The batch
        // quantity is therefore its own COUNT_QTY plus 5, and the local item count is 2.
        c.REC_ID = 0;
        db.updateSTKTakeCount(c);
        assertEquals(c.COUNT_QTY + 5, db.getSTKTakePages_QuantityBatch(h.CO, h.Branch, "7", 2, "1"), 0);
        assertEquals(2, db.getSTKTakePages_ItemsLocal(h.CO, h.Branch, h.LocalNumber, 2, "1"), 0);

        ComboItem sum = new ComboItem("Bolt 'M8'", "S1");
        sum.subtext2 = "STK"; sum.subtext3 = h.CO; sum.subtext4 = h.Branch; sum.subtext5 = "7"; sum.subtext6 = h.LocalNumber;
        db.updateSTKTakeSummary(sum);
        db.updateSTKTakeSummary(sum);
        assertEquals(13, held(sum, db.getSTKTakeSummarys_Local(h.CO, h.Branch, h.LocalNumber).get(0)));
        // The summaries form one entry whose text is "S1,7", the summary code and batch joined by
        // a comma. Two entries would print with a space after the comma.
        assertEquals("[S1,7]", Arrays.toString(db.getSTKTakeSummaries(h.CO, h.Branch)));

        TakeStockFile f = fill(new TakeStockFile(), 1);
        db.updateTakeStockFile(f);
        f.PACKSIZE = "12";
        db.updateTakeStockFile(f);
        // The take-stock file is rewritten with PACKSIZE "12" and read back by code; four fields
        // must match.
        assertEquals(4, held(f, db.getTakeStockFile(f.CODE).get(0)));
        assertEquals(1, db.searchTakeStockFile("DESCRIPTION'").size());

        // The delete order is counts, pages, summaries, then the head. The take-stock file is
        // cleared, and all five reads must come back empty.
        db.deleteSTKTakeCount_Local(h.CO, h.Branch, h.LocalNumber, 2, "1");
        db.deleteSTKTakePages_Local(h.CO, h.Branch, h.LocalNumber, 2);
        db.deleteSTKTakeSummary(h.CO, h.Branch, h.LocalNumber);
        db.deleteSTKTakeHead(h);
        db.clearTakeStockFile();
        assertTrue(db.getSTKTakeCounts_Local(h.CO, h.Branch, h.LocalNumber, 2, "1").isEmpty() && db.getSTKTakePages_Local(h.CO, h.Branch, h.LocalNumber, 2).isEmpty()
                && db.getSTKTakeSummarys_Local(h.CO, h.Branch, h.LocalNumber).isEmpty() && db.getSTKTakeHeads(h.CO, h.Branch, "").isEmpty() && db.getTakeStockFile().length == 0);
    }

    @Test
    public void l7StockMasterAndBarcodes() {
        StkMaster s = fill(new StkMaster(), 1);
        db.updateSTKMaster(s);
        s.Description1 = "Jo's hammer";
        db.updateSTKMaster(s);
        // The master is rewritten with the description "Jo's hammer", then read back by stock
        // code, link code, company and branch. 105 fields must match.
        assertEquals(105, held(s, db.getSTKMaster(s.StockCode, s.LinkCode, s.CO, s.Branch)));
        assertEquals(1, db.getSTKMaster(s.StockCode, s.CO, s.Branch).size());
        // The START search matches the start of the description and the END search matches its
        // end. Both are expected to find the one master.
        assertEquals(1, db.getSTKMasters_START("Jo's", s.CO, s.Branch).size());
        assertEquals(1, db.getSTKMasters_END("hammer", s.CO, s.Branch).size());

        STKAltBarcodes b = fill(new STKAltBarcodes(), 1);
        b.CO = s.CO; b.Branch = s.Branch; b.STOCKCODE = s.StockCode; b.LINKCODE = s.LinkCode;
        db.updateSTKAlt(b);
        db.updateSTKAlt(b);
        // Writing the same alternate barcode twice leaves one row. The master is also found
        // through that barcode by getSTKMasters.
        assertEquals(6, held(b, db.getSTKAlt(b.BARCODE, s.CO, s.Branch)));
        assertEquals(1, db.getSTKAlts(s.StockCode, s.LinkCode, s.CO, s.Branch).size());
        assertEquals(1, db.getSTKMasters(b.BARCODE, s.CO, s.Branch).size());

        ComboItem sum = new ComboItem("", s.StockCode);
        sum.subtext3 = s.CO; sum.subtext4 = s.Branch;
        db.updateSTKTakeSummary(sum);
        // A stock-take summary for the master's stock code is stored first, and the keyword passed
        // begins with a % sign.
        assertEquals(1, db.getSTKMasters_StockStake("%hammer", s.CO, s.Branch).size());

        db.clearSTKAlt();
        db.clearSTKMaster_();
        // Both arrays must be empty after the clears, so their combined length is 0.
        assertEquals(0, db.getAvaiableStock(s.CO, s.Branch).length + db.getBarcodes(s.CO, s.Branch).length);
    }

    @Test
    public void l8SalesDocumentsAndOrders() {
        DOCHeader h = fill(new DOCHeader(), 1);
        db.updateDOCHeader(h);
        h.STATUS = "PAID";
        db.updateDOCHeader(h);
        assertEquals(118, held(h, db.getDOCHeader(h.DOCNO, h.TXTP)));
        // The header search takes an array of transaction types; the unmatched "X" must not keep
        // the stored header from being found.
        assertEquals(1, db.getDOCHeaders("DOCNO'", new String[]{"X", h.TXTP}).size());
        DOCDetails d = fill(new DOCDetails(), 1);
        db.createDOCDetail(d);
        assertEquals(110, held(d, db.getDOCDetails(d.DOCNO, d.TXTP).get(0)));

        // The same header record is stored again as an order header and must read back with the
        // same 118 fields.
        db.updateORDHeader(h);
        assertEquals(118, held(h, db.getORDHeader(h.DOCNO, h.TXTP)));
        assertEquals(1, db.getORDHeaders("DOCNO'", h.TXTP, "PAID").size());
        db.createORDDetail(Collections.singletonList(d));
        DOCDetails od = db.getORDDetail(d.CO, d.BRANCH, d.DOCNO, d.TXTP, d.STOCKCODE, d.LINKCODE);
        assertEquals(110, held(d, od));
        String line = String.valueOf(d.LINENO);
        // The last argument lists line numbers to leave out. When it holds the detail's LINENO,
        // for example "1005", no line is found. "10051" and "10052" do not match that line, so it
        // is found.
        assertNull(db.getORDDetail(d.CO, d.BRANCH, d.DOCNO, d.TXTP, d.STOCKCODE, d.LINKCODE, new String[]{"", line}));
        assertEquals(110, held(d, db.getORDDetail(d.CO, d.BRANCH, d.DOCNO, d.TXTP, d.STOCKCODE, d.LINKCODE, new String[]{line + "1", line + "2"})));
        od.QUANTITY = 6;
        db.updateORDDetail(od);
        assertEquals(1, db.getORDDetails(d.DOCNO, d.TXTP).size());
        assertEquals(6, db.getORDDetails(d.DOCNO, d.TXTP, d.CO, d.BRANCH).get(0).QUANTITY, 0);

        TempPayments pay = fill(new TempPayments(), 1);
        db.updateTempPayment(pay);
        TempPayments pr = db.getTempPayment(pay.TXTP, pay.PAYCODE, pay.DOCNO, pay.TILLNO, pay.CO, pay.BRANCH);
        assertEquals(53, held(pay, pr));
        // The payment amount is rewritten through the copy read back, and the list read must show
        // 20.
        pr.AMOUNT = 20;
        db.updateTempPayment(pr);
        assertEquals(20, db.getTempPayments(pay.TXTP, pay.DOCNO, pay.CO, pay.BRANCH).get(0).AMOUNT, 0);

        TempSerials ser = fill(new TempSerials(), 1);
        db.createDOCSerial(ser);
        assertEquals(12, held(ser, db.getDOCSerials(ser.TXTP, ser.DOCNO, ser.CO, ser.BRANCH).get(0)));

        SysNumbers num = fill(new SysNumbers(), 1);
        db.updateNumber(num);
        // The number record is rewritten with Number 41 and read by transaction type, module,
        // company and branch.
        num.Number = 41;
        db.updateNumber(num);
        assertEquals(6, held(num, db.getNumber(num.TxTp, num.ModCode, num.CO, num.Branch)));

        db.deleteDOCDetail(d.DOCNO, d.CO, d.BRANCH);
        db.deleteDOCHeader(h.DOCNO, h.CO, h.BRANCH);
        db.deleteORDDetail(d.TXTP, d.DOCNO, d.CO, d.BRANCH);
        db.deleteORDHeader(h.DOCNO, h.CO, h.BRANCH);
        db.clearTempPayments();
        // A deleted document or order header reads back as a record with recID 0, not as null,
        // while the line and payment lists come back empty.
        assertTrue(db.getDOCDetails(d.DOCNO, d.TXTP).isEmpty() && db.getDOCHeader(h.DOCNO, h.TXTP).recID == 0 && db.getORDDetails(d.DOCNO, d.TXTP).isEmpty()
                && db.getORDHeader(h.DOCNO, h.TXTP).recID == 0 && db.getTempPayments(pay.TXTP, pay.DOCNO, pay.CO, pay.BRANCH).isEmpty());
    }

    @Test
    public void l9PurchaseOrders() {
        PURORDHeader h = fill(new PURORDHeader(), 1);
        db.updatePUROrdHrd(h);
        // The purchase order header is fetched by its order number converted to text.
        PURORDHeader hr = db.getPUROrdHrd(String.valueOf(h.ORDERNO));
        assertEquals(63, held(h, hr));
        hr.STATUS = "APPROVED";
        db.updatePUROrdHrd(hr);
        // The status change is seen through a keyword search on the reference text, sorted
        // ascending.
        assertEquals("APPROVED", db.getPUROrdHrds("REFERENCE'", "ASC").get(0).STATUS);

        PUROrdDet d = fill(new PUROrdDet(), 1);
        db.updatePURORDDet(d);
        PUROrdDet dr = db.getPURORDDets(d.ORDERNO, d.CO, d.BRANCH).get(0);
        assertEquals(68, held(d, dr));
        dr.QUANTITY = 3;
        db.updatePURORDDet(dr);
        // Order lines are read by the order number as stored and also by its text form; both must
        // give the same rewritten quantity.
        assertEquals(3, db.getPURORDDets(String.valueOf(d.ORDERNO), d.CO, d.BRANCH).get(0).QUANTITY, 0);

        db.deletePURORDDet(String.valueOf(d.ORDERNO), d.CO, d.BRANCH);
        db.clearPUROrdHrds();
        assertTrue(db.getPURORDDets(d.ORDERNO, d.CO, d.BRANCH).isEmpty() && db.getPUROrdHrds("", "ASC").isEmpty());
    }

    @Test
    public void l10StockDocuments() {
        STKDocHead h = fill(new STKDocHead(), 1);
        db.updateStkDocHdr(h);
        h.Status = "POSTED";
        db.updateStkDocHdr(h);
        STKDocHead hr = db.getStkDocHdr(h.CO, h.Branch, h.TxTp, h.DocNo);
        // The header is written twice, the second time with status POSTED, and read back by
        // company, branch, type and document number. 26 fields must match.
        assertEquals(26, held(h, hr));
        // With a reference keyword in place of the document number, the read returns a list, and
        // one header must match.
        assertEquals(1, db.getStkDocHdr(h.CO, h.Branch, h.TxTp, "Reference'").size());

        STKDocDetail d = fill(new STKDocDetail(), 1);
        db.updateStkDocDet(d);
        d.Quantity = 2;
        db.updateStkDocDet(d);
        STKDocDetail dr = db.getStkDocDet(d.CO, d.Branch, d.TxTp, d.DocNo, d.StockCode, d.LinkCode);
        assertEquals(40, held(d, dr));
        // The rewritten line is read by its full key, and a read by document key alone must list
        // one line.
        assertEquals(1, db.getStkDocDet(d.CO, d.Branch, d.TxTp, d.DocNo).size());

        db.deleteStkDocDet(dr.RecID);
        db.deleteStkDocHdr(hr.RecID);
        // Line and header are deleted by their row ids. Afterwards the line list and the header
        // list for the type must both be empty.
        assertTrue(db.getStkDocDet(d.CO, d.Branch, d.TxTp, d.DocNo).isEmpty() && db.getStkDocHdr(h.CO, h.Branch, h.TxTp).isEmpty());
    }

    @Test
    public void l11Dispatch() {
        DEBDISPHDR h = fill(new DEBDISPHDR(), 1);
        db.updateDEBDISPHDR(h);
        DEBDISPHDR hr = db.getDEBDISPHDR(h.CO, h.BRANCH, h.DISPATCHNO);
        assertEquals(33, held(h, hr));
        hr.NOTES = "Leave at Mary's";
        db.updateDEBDISPHDR(hr);
        // The notes change is written through the copy read back and found again by a keyword on
        // the document number text.
        assertEquals("Leave at Mary's", db.getDEBDISPHDRs(h.CO, h.BRANCH, "DOCNO'").get(0).NOTES);

        DEBDISPDET d = fill(new DEBDISPDET(), 1);
        db.updateDEBDISPDET(d);
        d.DISPATCHQTY = 2;
        db.updateDEBDISPDET(d);
        // Two writes of the same dispatch line with a new quantity leave one line for the dispatch
        // number.
        List<DEBDISPDET> lines = db.getDEBDISPDETs(d.CO, d.BRANCH, d.DISPATCHNO);
        assertEquals(1, lines.size());
        assertEquals(21, held(d, lines.get(0)));

        // Both dispatch tables are cleared, so the line list and the header search with an empty
        // keyword come back empty.
        db.clearDEBDISPDETs();
        db.clearDEBDISPHDRs();
        assertTrue(db.getDEBDISPDETs(d.CO, d.BRANCH, d.DISPATCHNO).isEmpty() && db.getDEBDISPHDRs(h.CO, h.BRANCH, "").isEmpty());
    }
}
