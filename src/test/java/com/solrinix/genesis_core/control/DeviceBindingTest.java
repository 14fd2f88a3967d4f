/*
 * Installs a fake HK716 package with a stub service bound to its component, clears the calls
 * recorded by InnerPrinterManager and LD, then opens SettingsActivity for POS. Once the HK716
 * handler and the screen's printer are both set, it checks the single-line, two-line and bitmap
 * customer display calls through what InnerPrinterManager.lcd and LD.sent hold. It also checks
 * that OpenDrawer returns true and sends openDrawer.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.hisense.pos.aidl.LD;
import com.hisense.pos.aidl.hk716Api;
import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.SettingsActivity;
import com.sunmi.peripheral.printer.InnerPrinterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Binding() binds the Sunmi and HK716 services; the customer display and the cash drawer reach them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindingTest {
    @Test
    public void bindingReachesTheDisplaysAndTheDrawer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo hk716 = new PackageInfo();
        hk716.packageName = "com.hisense.hk716api";
        shadowOf(app.getPackageManager()).installPackage(hk716);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(hk716.packageName, "HK716Service"), new hk716Api.Stub());
        // The static handler is cleared so that a handler left by earlier code cannot satisfy the
        // wait below. The recorded-call lists are emptied so that the assertions see only this
        // test's calls.
        HK716Defines.hk716ApiHandler = null;
        InnerPrinterManager.sent.clear();
        LD.sent.clear();

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)
                .putExtra("MODULE", "POS").putExtra("APPID", "POS")).setup().get();
        Harness.idleUntil(() -> HK716Defines.hk716ApiHandler != null && screen.myPrinter != null);

        screen.SetLCDText("Welcome");
        // lcd holds what the display shows now: one line after SetLCDText, and replaced by two
        // lines after SetLCDText2Lines.
        assertEquals(Collections.singletonList("Welcome"), InnerPrinterManager.lcd);
        screen.SetLCDText2Lines("Bread 700g", "15.00");
        assertEquals(Arrays.asList("Bread 700g", "15.00"), InnerPrinterManager.lcd);
        // Only the two-line call reaches LD, since "Welcome" is absent. It records an init at
        // 115200, a clear, then one displayText per line, with rows 1 and 2.
        assertEquals(Arrays.asList("initLD(115200)", "cls", "displayText(1,1,Bread 700g)", "displayText(2,1,15.00)"), LD.sent);
        screen.SetLCDImage(Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888));
        // The bitmap is recorded by its size, 128x64, in place of the earlier text.
        assertEquals(Collections.singletonList("[bitmap 128x64]"), InnerPrinterManager.lcd);
        assertTrue(screen.OpenDrawer());
        assertTrue(InnerPrinterManager.sent.contains("openDrawer"));
    }
}
