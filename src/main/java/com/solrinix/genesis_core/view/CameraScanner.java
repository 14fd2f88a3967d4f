/*
 * Runs a full-screen ZXing barcode scanner and hands the first decoded code back to the activity
 * that started it. onCreate builds the scanner view and asks for camera permission, and onResume
 * and onPause start and stop the camera around the time the screen is visible. A decoded result,
 * or a back press, is written into the launching intent as the Action, Text and Format extras and
 * returned with RESULT_OK before the activity finishes. A refused camera permission leads to a
 * message dialog and then to the app's system settings page.
 */
package com.solrinix.genesis_core.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;

import com.google.zxing.Result;
import com.solrinix.genesis_core.control.Utils;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class CameraScanner extends Activity implements ZXingScannerView.ResultHandler {
    /**
     * Only permission results carrying this code are handled; any other request code passes
     * through the switch untouched.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private Activity curActivity = null;
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        curActivity = this;
        mScannerView = new ZXingScannerView(curActivity);   // Programmatically initialize the scanner view
        setContentView(mScannerView);                       // Set the scanner view as the content view

        Utils.workPermissions(curActivity, new String[]{Manifest.permission.CAMERA});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                boolean allowed = true;
                // One refused entry is enough to treat the request as denied; an empty
                // grantResults array leaves allowed true, so nothing further happens.
                for (int res : grantResults) {
                    if (res != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }

                if (!allowed) {
                    // The permission helper is asked again, and the dialog is shown only when it
                    // returns false; the activity finishes once the user has been sent to
                    // settings.
                    if (!Utils.workPermissions(curActivity, new String[]{Manifest.permission.CAMERA})) {
                        BoldDialog msgDialog = Utils.MessageDialog(curActivity, "Permission", "Camera Permission Denied!", Gravity.CENTER_HORIZONTAL);
                        // Send the user to the app's settings page once the message is dismissed
                        msgDialog.setOnDismissListener(dialog -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            curActivity.finish();
                        });
                        msgDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts so that decoded frames always have a
        // receiver; onPause releases the camera again.
        mScannerView.setResultHandler(this);    // Register ourselves as a handler for scan results.
        mScannerView.startCamera();             // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();              // Stop camera on pause
    }

    @Override
    public void onBackPressed() {
        try {
            // Returns through the same intent that launched the activity, with empty Text and
            // Format marking that nothing was scanned.
            Intent i = getIntent();
            i.putExtra("Action", "Scan");
            i.putExtra("Text", "");
            i.putExtra("Format", "");
            setResult(Activity.RESULT_OK, i);
            finish();
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    public void handleResult(Result rawResult) {
        try {
            Intent i = getIntent();
            i.putExtra("Action", "Scan");
            // Text is the decoded content and Format the ZXing BarcodeFormat name, such as
            // QR_CODE. Because finish follows at once, only the first decoded code is returned.
            i.putExtra("Text", rawResult.getText());
            i.putExtra("Format", rawResult.getBarcodeFormat().toString());
            setResult(Activity.RESULT_OK, i);
            finish();
        } catch (Exception e) {
        }
    }
}
