package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.DEBMaster;
import com.solrinix.genesis_core.model.PROMO_CONTRACT_SUPPLIER;
import com.solrinix.genesis_core.model.PriceGrid;
import com.solrinix.genesis_core.model.STKCprDet;
import com.solrinix.genesis_core.model.TrolleyItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ReplacementServer;

/** A trolley item priced for a debtor from the live prices, the stored contract and supplier promotions. */
@RunWith(RobolectricTestRunner.class)
public class PricingTest {
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "POS");
        GLOBAL_SESSION.MAXCUSTGRID.clear();
        GLOBAL_SESSION.PROMOFREEGRID.clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static TrolleyItem item(String stock, String priceCode) {
        TrolleyItem t = new TrolleyItem();
        t.setStockCode(stock);
        t.setLinkCode("1");
        t.setPriceCode(priceCode);
        t.setWH("W01");
        t.setUnits(1);
        t.setSellDecimal(2);
        t.setSupplier("SUP1");
        t.setAvgCostExcl(80);
        t.setAvgCostIncl(92);
        return t;
    }

    private static DEBMaster debtor(String allowPromo) {
        DEBMaster d = new DEBMaster();
        d.AllowPromo = allowPromo;
        return d;
    }

    private static void price(TrolleyItem t, DEBMaster d) {
        GLOBAL_SESSION.LoadStockPrice("POS", "POS", "ADMIN", "1", t, d);
    }

    private static String codes() {
        List<String> l = new ArrayList<>();
        for (PriceGrid p : GLOBAL_SESSION.PRICEGRID) l.add(p.Code + " " + p.PriceIncl);
        return l.toString();
    }

    /**
     * A contract on HAM001: 90/103.50, 10% off, at most 5 a customer, a free banana with each; a supplier promotion:
     * cost (80/92) plus 10%, trade price (110/126.50) minus 10% and plus 50%.
     */
    private static void storeHammerPromotions() {
        STKCprDet c = new STKCprDet();
        c.CPRNO = "C1";
        c.STOCKCODE = "HAM001";
        c.LINKCODE = "1";
        c.PRICEEXCL = 90;
        c.PRICEINCL = 103.5f;
        c.DISCOUNTPERC = 10;
        c.FROMQTY = 1;
        c.TOQTY = 10;
        c.MAXQTY = 5;
        c.FREESTOCKCODE = "BAN001";
        c.FREELINKCODE = "1";
        c.FREEQTY = 1;
        GLOBAL_SESSION.myDB.createPROMO_CONTRACT_PRICE(c);
        PROMO_CONTRACT_SUPPLIER s = new PROMO_CONTRACT_SUPPLIER();
        s.ACCOUNT = "SUP1";
        s.PRICECODE = "2";
        s.COSTPLUS = 10;
        s.SELLMINUS = 10;
        s.SELLPLUS = 50;
        s.FORCEPRICE = "Y";
        GLOBAL_SESSION.myDB.createPROMO_CONTRACT_SUPPLIER(s);
    }

    @Test
    public void itemIsPricedFromListDealContractAndSupplierPromotions() {
        storeHammerPromotions();
        TrolleyItem t = item("HAM001", "2");
        price(t, debtor("Y"));
        assertEquals("[CONSC 101.2, CONTR 103.5, CONSM 113.85, DDEAL 115.0, DEFLT 126.5, CONSP 189.75]", codes());
        assertEquals(12, t.getOnHand(), 0);
        PriceGrid supplier = GLOBAL_SESSION.PRICEGRID.get(0), contract = GLOBAL_SESSION.PRICEGRID.get(1);
        assertEquals("0", supplier.Prty);
        assertEquals(88, supplier.PriceExcl, 0.001);
        assertEquals(81, contract.Effective_Price_Excl, 0.001);
        assertEquals("C1", contract.PromoNo);
        assertEquals("DL001", GLOBAL_SESSION.PRICEGRID.get(3).PromoNo);
        assertEquals(110, GLOBAL_SESSION.MAXCUSTGRID.get(0).Original_PriceExcl, 0.001);
        assertEquals("BAN001", GLOBAL_SESSION.PROMOFREEGRID.get(0).FreeStockCode);
    }

    @Test
    public void debtorThatAllowsNoPromotionsGetsListAndDealOnly() {
        storeHammerPromotions();
        price(item("HAM001", "2"), debtor("N"));
        assertEquals("[DDEAL 115.0, DEFLT 126.5]", codes());
        assertEquals(Collections.emptyList(), GLOBAL_SESSION.MAXCUSTGRID);
    }

    @Test
    public void lowestListPriceWithoutPromotionThenContractPricedFromItsPriceCode() {
        TrolleyItem t = item("APL001", "1");
        t.setWH("");
        t.setUnits(2);
        price(t, debtor("Y"));
        assertEquals("[DEFLT 20.7]", codes());
        assertEquals(50, t.getOnHand(), 0);

        STKCprDet c = new STKCprDet();
        c.STOCKCODE = "APL001";
        c.LINKCODE = "1";
        c.PRCODE = "2";
        GLOBAL_SESSION.myDB.createPROMO_CONTRACT_PRICE(c);
        price(t, debtor("Y"));
        assertEquals("[CONTR 20.0, DEFLT 20.7]", codes());
    }
}
