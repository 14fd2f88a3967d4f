/*
 * Checks the camera scanner screen end to end. A volume-up press on a list screen starts
 * CameraScanner, and a decoded code finishes it with RESULT_OK and the "Scan" action. Handing that
 * result back to the list screen reaches its scan listener as the code and its format. The second
 * test covers the camera permission request, the denial dialog that leads to the app's settings,
 * and a back press that answers with empty text and the caller's MODULE and APPID extras.
 */
package com.solrinix.genesis_core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.R;
import com.solrinix.genesisapps.MainActivity;
import com.solrinix.genesisapps.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CameraScannerTest {
    /**
     * Robolectric's application, used to grant permissions and to read the activities that were
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aVolumeKeyScansAndTheScreenHearsTheCode() throws Exception {
        ReplacementServer server = Harness.startServer();
        try {
            // The camera permission is granted before the list screen opens; the second test
            // leaves it out so that the request is made.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            MainActivity main = MainActivityTest.openList();
            List<String> heard = new ArrayList<>();
            main.setOnScanListner((scan, format) -> heard.add(scan + " " + format));

            // Both the down and the up event are sent, as a real key press would send them.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
            Intent request = shadowOf(app).getNextStartedActivity();
            assertEquals(CameraScanner.class.getName(), request.getComponent().getClassName());
            // Built from the very intent main sent, so the scanner gets the extras main gave it.
            CameraScanner scanner = Robolectric.buildActivity(CameraScanner.class, request).setup().get();
            scanner.handleResult(new Result("GEN-0042", null, null, BarcodeFormat.QR_CODE));
            assertTrue(scanner.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
            Intent answer = shadowOf(scanner).getResultIntent();
            assertEquals("Scan", answer.getStringExtra("Action"));

            // The result is routed back by hand with the original request, and the main looper is
            // idled before the listener's record is checked.
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, answer);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("GEN-0042 QR_CODE"), heard);
        } finally {
            server.stop();
        }
    }

    @Test
    public void backAnswersAnEmptyTextWithTheCallersExtrasAndARefusedCameraOpensTheSettings() {
        Intent request = new Intent(app, CameraScanner.class).putExtra("MODULE", "APP").putExtra("APPID", "GenesisApps");
        CameraScanner scanner = Robolectric.buildActivity(CameraScanner.class, request).setup().get();
        // With no camera grant, the scanner asks for it on setup, using request code 1, which the
        // next line answers.
        assertEquals(1, shadowOf(scanner).getLastRequestedPermission().requestCode);

        scanner.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Camera Permission Denied!", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Dismissing the denial dialog and idling is what leads to the app details settings intent
        // and the scanner finishing.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(scanner.isFinishing());

        // A fresh scanner built from the same request, since the first one has finished.
        scanner = Robolectric.buildActivity(CameraScanner.class, request).setup().get();
        scanner.onBackPressed();
        Intent answer = shadowOf(scanner).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("", answer.getStringExtra("Text"));
        assertEquals("APP", answer.getStringExtra("MODULE"));
        assertEquals("GenesisApps", answer.getStringExtra("APPID"));
    }
}
