/*
 * Lets the user edit the app's settings on one Android screen: the server protocol, the receipt
 * layout, the active printer, and a switch to another profile, with a hidden PIN-gated route to
 * admin settings. onCreate binds the views, and loadMain_Controls reads the intent extras through
 * DB_INI, fills every view from GLOBAL_SESSION in reset(), then attaches the listeners. Each save
 * writes values into GLOBAL_SESSION.myDB under numeric setting keys and then calls
 * GLOBAL_SESSION.ini, so the session fields that reset() and other screens read are reloaded.
 * Saving a printer runs PrintTask: a test print per printer type runs in the background, and on
 * success onPostExecute stores that type's settings. Results from child screens arrive through
 * launchActivity or onActivityResult, and a status of "XX" makes this screen finish with the same
 * status.
 */
package com.solrinix.genesis_core;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesis_core.view.BoldDialog;
import com.solrinix.genesis_core.view.MyBounceInterpolator;
import com.solrinix.genesis_core.view.spBTDevices;
import com.solrinix.genesis_core.view.spUsbDevices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Uses members it does not declare, such as myPrinter, StatusView, Binding, loadStatus_Controls,
 * ResetSunmiService and dialogX; being unqualified, they resolve through MyAppActivity.
 */
public class SettingsActivity extends MyAppActivity {
    /**
     * Shared by every save path and by PrintTask; each new message dialog replaces the previous
     * reference, so only the latest dialog can be reached through this field.
     */
    private BoldDialog msgDialog;
    /**
     * MODULE, APPID and SHOW_RESET keep these defaults when the intent carries no extras; with
     * MODULE and APPID both empty, reset() takes the default branches and hides the printer and
     * receipt panels.
     */
    private String MODULE = "";
    private String APPID = "";
    private boolean SHOW_RESET = false;
    /**
     * Set to this in onCreate before any loader runs, because the inner PrintTask, the listeners
     * and the lambdas all reach the activity through this field.
     */
    private MyAppActivity curActivity;

    private Spinner spProtocol;
    /**
     * Their adapters are built in reset(); index 0 of each list is a null placeholder, so a real
     * device always sits at position 1 or later.
     */
    private Spinner edtBTPrinters, edtUSBPrinters;
    private Spinner edtCPCLPaperSize, edtCPCLPaperType;
    private TextInputEditText edtReceiptLineChar, edtReceiptTotals;
    private TextInputEditText edtPrinterPort, edtPrinterHost;
    /**
     * Cover views whose visibility the printer-type listener switches, so that only the inputs the
     * chosen type needs are shown.
     */
    private View vwPrinterPNL, vwPrinterHost_Cover, vwPrinterPort_Cover, vwBTPrinters, vwUSBPrinters, vwCPCLPaperType, vwCPCLPaperSize;
    private View vwReceiptPNL;
    private Spinner spPrinterType;
    /**
     * swtPagination is saved as soon as it is toggled, while swtCutReceipt is only saved by the
     * receipt OK button.
     */
    private Switch swtCutReceipt, swtPagination;

    /**
     * Reads APPID, MODULE and SHOW_RESET from the intent extras; must run before reset(), which
     * reads GLOBAL_SESSION fields and the MODULE and APPID chosen here.
     */
    void DB_INI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("APPID")) {
                APPID = bundle.getString("APPID");
            }
            if (bundle.containsKey("MODULE")) {
                MODULE = bundle.getString("MODULE");
            }
            if (bundle.containsKey("SHOW_RESET")) {
                SHOW_RESET = bundle.getBoolean("SHOW_RESET");
            }
        }
        // Loads the session only when SETTINGS is empty, so a session already loaded by an earlier
        // screen is reused rather than read again.
        if (GLOBAL_SESSION.SETTINGS.size() == 0) {
            GLOBAL_SESSION.ini(curActivity,APPID);
        }
    }

    /**
     * Opens the profile screen through launchActivity rather than startActivity, so its result
     * reaches the shared callback and a status of "XX" also closes this screen.
     */
    void ResetAccount(){
        try {
            Intent myIntent = new Intent(curActivity, ProfilesActivity.class);
            myIntent.putExtra("MODULE", MODULE);
            myIntent.putExtra("APPID", APPID);
            launchActivity.launch(myIntent);
        }catch (Exception ex){
            // A launch failure is only shown as a toast; the screen stays open.
            Toast.makeText(curActivity,"Oops: "+ ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED; used by both the
     * power button and the back key.
     */
    void Out() {
        curActivity.finish();
    }

    /**
     * Copies the stored settings into the views. One catch wraps the whole body, so an exception
     * partway leaves every view after the failing step with its layout default.
     */
    void reset() {
        try {
            BluetoothAdapter mBluetoothAdapter;

            //Receipt Options
            switch (MODULE) {
                case "POS":
                case "RTN":
                    vwPrinterPNL.setVisibility(View.VISIBLE);
                    vwReceiptPNL.setVisibility(View.VISIBLE);
                    break;
                case "STK":
                case "SYS":
                case "VIP":
                default:
                    switch (APPID.toUpperCase()) {
                        case "GENSTOCKRUN":
                            vwPrinterPNL.setVisibility(View.VISIBLE);
                            vwReceiptPNL.setVisibility(View.VISIBLE);
                            break;
                        default:
                            vwPrinterPNL.setVisibility(View.GONE);
                            vwReceiptPNL.setVisibility(View.GONE);
                            break;
                    }
            }

            //INI
            if ("https://".equalsIgnoreCase(GLOBAL_SESSION.HTTP_PROTOCOL)){
                spProtocol.setSelection(1);
            }else{
                spProtocol.setSelection(0);
            }

            //Bluetooth
            Set<BluetoothDevice> pairedDevices = new HashSet<>();
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                try {
                    // getBondedDevices can throw SecurityException when the Bluetooth permission
                    // is not granted; it is printed, and the list stays empty.
                    pairedDevices = mBluetoothAdapter.getBondedDevices();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            List<BluetoothDevice> myBTDevices = new ArrayList<>();
            // The leading null gives "no device" its own position 0. It also means that when a
            // stored-device lookup below returns null, lastIndexOf(null) is 0 and the placeholder
            // is selected.
            myBTDevices.add(null);
            myBTDevices.addAll(pairedDevices);
            spBTDevices listAdapterBTPrinter = new spBTDevices(curActivity, R.layout.combo_item, R.id.txtTitle, myBTDevices);
            edtBTPrinters.setAdapter(listAdapterBTPrinter);

            //USB
            UsbManager manager = (UsbManager) curActivity.getSystemService(Context.USB_SERVICE);
            // Replaced by the manager's map of attached devices; if no UsbManager is available it
            // stays empty, and only the placeholders are listed.
            HashMap<String, UsbDevice> usbList = new HashMap<>();
            if (manager!=null){
                usbList = manager.getDeviceList();
            }

            // Both lists get the null placeholder and then the same devices in the same map
            // iteration order, so an index found in myScaleDevices is the matching index in the
            // printer spinner's list.
            List<UsbDevice> myScaleDevices = new ArrayList<>();
            List<UsbDevice> myPrinterDevices = new ArrayList<>();

            myScaleDevices.add(null);
            myPrinterDevices.add(null);
            for (Map.Entry<String, UsbDevice> entry : usbList.entrySet()) {
                myScaleDevices.add(entry.getValue());
                myPrinterDevices.add(entry.getValue());
            }
            spUsbDevices listAdapterPRINTER = new spUsbDevices(curActivity, R.layout.combo_item, R.id.txtTitle, myPrinterDevices);
            edtUSBPrinters.setAdapter(listAdapterPRINTER);

            //Printer
            edtPrinterPort.setText(GLOBAL_SESSION.PRINTER_PORT);

            //CPCL Paper Size
            switch (GLOBAL_SESSION.PRINTER_CPCL_PAPER_SIZE.toUpperCase()) {
                case "4 INCH":
                    edtCPCLPaperSize.setSelection(1);
                    break;
                default:
                    edtCPCLPaperSize.setSelection(0);
                    break;
            }

            // Positions 0 to 9 must match the order of the printer-type spinner entries. A stored
            // type that is not listed here leaves the spinner at its current selection.
            switch (GLOBAL_SESSION.PRINTER_DEVICE) {
                case "NET":
                    spPrinterType.setSelection(0);
                    edtPrinterHost.setText(GLOBAL_SESSION.PRINTER_IP);
                    break;
                case "SUNMI":
                    spPrinterType.setSelection(1);
                    break;
                case "BT":
                    spPrinterType.setSelection(2);
                    // BluetoothDevice.equals compares hardware addresses, so lastIndexOf finds the
                    // paired entry that has the stored MAC. If that device is no longer paired the
                    // result is -1.
                    BluetoothDevice myCurPrinterBT = Utils.getBT_Device(curActivity,GLOBAL_SESSION.PRINTER_MACID);
                    edtBTPrinters.setSelection(myBTDevices.lastIndexOf(myCurPrinterBT));
                    break;
                case "USB":
                    spPrinterType.setSelection(3);
                    UsbDevice myCurPrinter = Utils.getUSB_Device(curActivity,GLOBAL_SESSION.PRINTER_PRODUCTID, GLOBAL_SESSION.PRINTER_VENDORID);
                    // Searched in myScaleDevices, whose order matches the USB printer spinner's
                    // list; the device comes from the stored product and vendor ids.
                    edtUSBPrinters.setSelection(myScaleDevices.lastIndexOf(myCurPrinter));
                    break;
                case "CPCL_BT":
                    spPrinterType.setSelection(4);
                    // CPCL Bluetooth printers keep their address in a separate session field from
                    // plain Bluetooth printers, but they share the same device spinner.
                    BluetoothDevice myCurPrinterBT2 = Utils.getBT_Device(curActivity,GLOBAL_SESSION.PRINTER_CPCL_BT_ADDRESS);
                    edtBTPrinters.setSelection(myBTDevices.lastIndexOf(myCurPrinterBT2));
                    break;
                case "CPCL_USB":
                    spPrinterType.setSelection(5);
                    UsbDevice myCurPrinter2 = Utils.getUSB_Device(curActivity,GLOBAL_SESSION.PRINTER_CPCL_USB_PRODUCTID, GLOBAL_SESSION.PRINTER_CPCL_USB_VENDORID);
                    edtUSBPrinters.setSelection(myScaleDevices.lastIndexOf(myCurPrinter2));
                    break;
                case "CPCL_WIFI":
                    // CPCL WiFi reuses the host field that NET uses, loaded here from the CPCL
                    // WiFi address instead of PRINTER_IP.
                    spPrinterType.setSelection(6);
                    edtPrinterHost.setText(GLOBAL_SESSION.PRINTER_CPCL_WIFI_ADDRESS);
                    break;
                case "HK716":
                    spPrinterType.setSelection(7);
                    break;
                case "WEB":
                    spPrinterType.setSelection(8);
                    break;
                case "A4":
                    spPrinterType.setSelection(9);
                    break;
            }

            edtReceiptLineChar.setText(GLOBAL_SESSION.SLIP_LINE_CHAR);
            // The totals width is an int in the session, so it is converted to text for the field;
            // ReceiptSave parses it back.
            edtReceiptTotals.setText(String.valueOf(GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));

            // Both switches are set before loadMain_Controls attaches the pagination listener, so
            // restoring the saved state writes nothing back to the database.
            swtCutReceipt.setChecked(GLOBAL_SESSION.ASK_TO_CUT_SLIP);
            swtPagination.setChecked(GLOBAL_SESSION.ALLOW_PAGINATION);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Renders the app name as HTML in the header and wires the power button to close the screen.
     */
    void loadHeader_Controls() {
        ImageButton btnPower = findViewById(R.id.btnPower);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(Html.fromHtml(curActivity.getResources().getString(R.string.app_name)));

        btnPower.setOnClickListener(v -> Out());
    }

    /**
     * Validates the receipt fields and saves them; pagination is not written here because its
     * switch saves itself on every toggle.
     */
    void ReceiptSave() {
        try {
            Editable editable = edtReceiptTotals.getText();
            String reTotals = editable.toString();

            editable = edtReceiptLineChar.getText();
            String reLineChar = editable.toString();

            // The line character must be exactly one character: "" and "--" are both rejected. The
            // single `|` evaluates both checks, which is harmless here.
            if ((reLineChar.isEmpty()) | (reLineChar.length() > 1)) {
                edtReceiptLineChar.setError("Please enter valid Value!");
                edtReceiptLineChar.requestFocus();
            } else {
                // Utils.isNumber decides acceptance, but Integer.parseInt below still has to
                // accept the text. A value that passes the first check but does not fit an int,
                // such as 99999999999, throws, and the catch shows it in an error dialog.
                if (!Utils.isNumber(reTotals)) {
                    edtReceiptTotals.setError("Please enter valid Value!");
                    edtReceiptTotals.requestFocus();
                } else {
                    // Keys 26, 27 and 28 receive the line character, the totals width and the cut
                    // flag as "Y" or "N".
                    GLOBAL_SESSION.myDB.updateSetting(26, reLineChar);

                    // Parsing and re-printing normalises the text, for example "007" is stored as
                    // "7".
                    GLOBAL_SESSION.myDB.updateSetting(27, String.valueOf(Integer.parseInt(reTotals)));

                    GLOBAL_SESSION.myDB.updateSetting(28, swtCutReceipt.isChecked() ? "Y" : "N");
                    // Reloads the session only after all three writes, so reset() and other
                    // screens see the new values together.
                    GLOBAL_SESSION.ini(curActivity,APPID);

                    msgDialog = Utils.MessageDialog(curActivity, "Success", "Settings are saved!!", 2);
                    msgDialog.show();
                }
            }
        } catch (Exception ex) {
            msgDialog = Utils.MessageDialog(curActivity, "Error", ex.getMessage(), 1);
            msgDialog.show();
        }
    }

    /**
     * Reads every input on the UI thread before starting PrintTask, because doInBackground must
     * not touch views. Choosing the placeholder entry passes a null device to the task.
     */
    void PrinterSave() {
        try {
            UsbDevice usbPrinter = (UsbDevice) edtUSBPrinters.getSelectedItem();
            BluetoothDevice btPrinter = (BluetoothDevice) edtBTPrinters.getSelectedItem();

            Editable editable = edtPrinterPort.getText();
            String port = editable.toString();
            editable = edtPrinterHost.getText();
            String host = editable.toString();

            // Utils.StripCode turns the selected label into the type code that PrintTask and the
            // type listener switch on.
            String printer = Utils.StripCode(spPrinterType.getSelectedItem().toString());
            String paper_size = edtCPCLPaperSize.getSelectedItem().toString();
            String paper_type = edtCPCLPaperType.getSelectedItem().toString();

            // The status view stays up until PrintTask hides it in onPostExecute or onCancelled.
            StatusView(true, "Saving Printer..");

            PrintTask printTask = new PrintTask(port, host, usbPrinter, btPrinter, printer, paper_size, paper_type);
            // Nothing is saved yet; the settings are written only after the task reports a
            // successful test.
            printTask.execute();

        } catch (Exception ex) {
            msgDialog = Utils.MessageDialog(curActivity, "Error", ex.getMessage(), 1);
            msgDialog.show();
        }
    }

    /**
     * Tests the chosen printer in two phases. doInBackground runs the test for network, Sunmi,
     * HK716, USB and web types and returns a map with CODE and MSG. onPostExecute then, on CODE
     * "0", runs the Bluetooth and CPCL tests itself and saves the settings for the type.
     */
    private class PrintTask extends AsyncTask<String, String, HashMap<String, String>> {
        private final MyAppActivity context;
        private String pPort = "";
        private String pHost = "";
        private final UsbDevice usbPrinter;
        private final BluetoothDevice btPrinter;
        private String pPrinter = "";
        private String pPaperSize = "";
        private String pPaperType = "";
        /**
         * Decoded once in the constructor on the calling thread, and used by the network and web
         * test prints.
         */
        private Bitmap bmp;

        public PrintTask(String port, String host, UsbDevice usb, BluetoothDevice bt, String printer, String paper_size, String paper_type) {
            this.context = curActivity;
            this.bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.genesis);
            pPort = port;
            pHost = host;
            btPrinter = bt;
            usbPrinter = usb;
            pPrinter = printer;
            pPaperSize = paper_size;
            pPaperType = paper_type;
        }

        /**
         * The query arguments are unused; all inputs come from the fields set in the constructor.
         */
        protected HashMap<String, String> doInBackground(String... query) {
            HashMap<String, String> response = new HashMap<>();
            try {
                // A type code matched by no case leaves the response map empty, which
                // onPostExecute reports as "Syntax Error".
                switch (pPrinter) {
                    case "NET":
                        publishProgress("Printing Test Page...");
                        response = context.myPrinter.testPrint_RAW(pHost, pPort, bmp);
                        break;
                    // SUNMI and HK716 test calls take no parameters; the selected device and host
                    // fields are ignored.
                    case "SUNMI":
                        publishProgress("Printing Sunmi Printer Test...");
                        response = context.myPrinter.TestPrint();
                        break;
                    case "HK716":
                        publishProgress("Printing HK716 Printer Test...");
                        response = context.myPrinter.TestPrint_HK716();
                        break;
                    case "USB":
                        publishProgress("Printing Usb Printer Test...");
                        response = context.myPrinter.USBPrintTest(usbPrinter);
                        break;
                    // Only marks success here; the actual Bluetooth test print happens in
                    // onPostExecute, and that test decides whether anything is saved.
                    case "BT":
                        publishProgress("Printing Bluetooth Printer Test...");
                        response.put("CODE", "0");
                        response.put("MSG", "Done!!");
                        break;
                    case "WEB":
                        publishProgress("Printing A4 Web Test...");
                        response = context.myPrinter.testPrint_Web(bmp);
                        break;
                    // Opens a file chooser with request code 123; onActivityResult receives the
                    // chosen file under that code and prints it. The printer type is saved right
                    // away in onPostExecute, because this branch reports success at once.
                    case "A4":
                        Intent intent = new Intent();
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        context.startActivityForResult(Intent.createChooser(intent, "Select a file"), 123);
                        response.put("CODE", "0");
                        response.put("MSG", "Done!!");
                        break;
                    // The three CPCL cases, like BT, only report success here; their test prints
                    // run in onPostExecute with the paper size and paper type.
                    case "CPCL_BT":
                        publishProgress("Printing CPCL Bluetooth Printer Test...");
                        response.put("CODE", "0");
                        response.put("MSG", "Done!!");
                        break;
                    case "CPCL_USB":
                        publishProgress("Printing CPCL USB Printer Test...");
                        response.put("CODE", "0");
                        response.put("MSG", "Done!!");
                        break;
                    case "CPCL_WIFI":
                        publishProgress("Printing CPCL WIFI Printer Test...");
                        response.put("CODE", "0");
                        response.put("MSG", "Done!!");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                response.put("CODE", "1");
                response.put("MSG", e.getMessage());
            }
            return response;
        }

        /**
         * Empty, so the publishProgress texts are never shown; the status view keeps the "Saving
         * Printer.." text.
         */
        protected void onProgressUpdate(String... progress) {
        }

        /**
         * Runs on the UI thread and hides the status view first, so it is cleared whatever the
         * outcome.
         */
        protected void onPostExecute(HashMap<String, String> result) {
            try {
                StatusView(false, "...");
                // An empty map only happens when no case in doInBackground matched the type code.
                if (!result.isEmpty()) {
                    String code = Utils.Map_String(result, "CODE");
                    String msg = Utils.Map_String(result, "MSG");
                    // CODE "0" means the test passed and the settings are saved. "X" restarts the
                    // Sunmi service, "2" shows the message under a "Print" title, and anything
                    // else shows it as an error.
                    if (code.equalsIgnoreCase("0")) {
                        // Each success branch writes the printer type under key 20 along with that
                        // type's own keys. For example NET stores the port under 22, the host
                        // under 21, then "NET" under 20, and reloads the session.
                        switch (pPrinter) {
                            case "NET":
                                GLOBAL_SESSION.myDB.updateSetting(22, pPort);
                                GLOBAL_SESSION.myDB.updateSetting(21, pHost);
                                GLOBAL_SESSION.myDB.updateSetting(20, pPrinter);
                                GLOBAL_SESSION.ini(context,APPID);
                                msgDialog = Utils.MessageDialog(context, "Success", "Settings are saved!!", 2);
                                msgDialog.show();
                                break;
                            case "BT":
                                // The Bluetooth test runs here on the UI thread. The device
                                // address is saved under key 23 only when this test's own CODE is
                                // "0".
                                HashMap<String, String> response = context.myPrinter.BTPrintTest(btPrinter.getAddress());
                                String codeX = Utils.Map_String(response, "CODE");
                                String msgX = Utils.Map_String(response, "MSG");
                                if (codeX.equalsIgnoreCase("0")) {
                                    GLOBAL_SESSION.myDB.updateSetting(23, btPrinter.getAddress());
                                    GLOBAL_SESSION.myDB.updateSetting(20, pPrinter);
                                    GLOBAL_SESSION.ini(context,APPID);
                                    msgDialog = Utils.MessageDialog(context, "Success", "Settings are saved!!", 2);
                                } else {
                                    msgDialog = Utils.MessageDialog(context, "Error", msgX, 1, R.drawable.oops);
                                }
                                msgDialog.show();
                                break;
                            case "USB":
                                // The USB ids are stored as decimal text under keys 24 and 25; for
                                // example a product id of 0x0202 is saved as "514".
                                GLOBAL_SESSION.myDB.updateSetting(24, String.valueOf(usbPrinter.getProductId()));
                                GLOBAL_SESSION.myDB.updateSetting(25, String.valueOf(usbPrinter.getVendorId()));
                                GLOBAL_SESSION.myDB.updateSetting(20, pPrinter);
                                GLOBAL_SESSION.ini(context,APPID);
                                msgDialog = Utils.MessageDialog(context, "Success", "Settings are saved!!", 2);
                                msgDialog.show();
                                break;
                            // These types need no device or address, so only the type under key 20
                            // is stored.
                            case "HK716":
                            case "A4":
                            case "WEB":
                            case "SUNMI":
                                GLOBAL_SESSION.myDB.updateSetting(20, pPrinter);
                                GLOBAL_SESSION.ini(curActivity,APPID);
                                msgDialog = Utils.MessageDialog(curActivity, "Success", "Settings are saved!!", 2);
                                msgDialog.show();
                                break;
                            case "CPCL_BT":
                                // CPCL tests return a SparseArray instead of a map: index 0 holds
                                // the code and index 1 the message.
                                SparseArray<String> res = context.myPrinter.CPCL_BTPrintTest(btPrinter.getAddress(), pPaperSize, pPaperType);
                                String codeXX = Utils.Number_Map_String(res, 0);
                                String msgXX = Utils.Number_Map_String(res, 1);
                                if (codeXX.equalsIgnoreCase("0")) {
                                    // Key 33 holds the CPCL Bluetooth address. Keys 34 and 35,
                                    // paper size and type, are shared by all three CPCL types.
                                    GLOBAL_SESSION.myDB.updateSetting(33, btPrinter.getAddress());
                                    GLOBAL_SESSION.myDB.updateSetting(34, pPaperSize);
                                    GLOBAL_SESSION.myDB.updateSetting(35, pPaperType);
                                    GLOBAL_SESSION.myDB.updateSetting(20, pPrinter);
                                    GLOBAL_SESSION.ini(curActivity,APPID);
                                    msgDialog = Utils.MessageDialog(curActivity, "Success", "Settings are saved!!", 2);
                                } else {
                                    msgDialog = Utils.MessageDialog(context, "Error", msgXX, 1, R.drawable.oops);
                                }
                                msgDialog.show();
                                break;
                            case "CPCL_USB":
                                SparseArray<String> resX = curActivity.myPrinter.CPCL_USBPrintTest(usbPrinter, pPaperSize, pPaperType);
                                String codeXXX = Utils.Number_Map_String(resX, 0);
                                String msgXXX = Utils.Number_Map_String(resX, 1);
                                if (codeXXX.equalsIgnoreCase("0")) {
                                    // CPCL USB ids go to keys 30 and 31, separate from the plain
                                    // USB keys 24 and 25, so both devices can be stored at once.
                                    GLOBAL_SESSION.myDB.updateSetting(30, String.valueOf(usbPrinter.getProductId()));
                                    GLOBAL_SESSION.myDB.updateSetting(31, String.valueOf(usbPrinter.getVendorId()));
                                    GLOBAL_SESSION.myDB.updateSetting(34, pPaperSize);
                                    GLOBAL_SESSION.myDB.updateSetting(35, pPaperType);
                                    GLOBAL_SESSION.myDB.updateSetting(20, pPrinter);
                                    GLOBAL_SESSION.ini(curActivity,APPID);
                                    msgDialog = Utils.MessageDialog(curActivity, "Success", "Settings are saved!!", 2);
                                } else {
                                    msgDialog = Utils.MessageDialog(context, "Error", msgXXX, 1, R.drawable.oops);
                                }
                                msgDialog.show();
                                break;
                            case "CPCL_WIFI":
                                // Only the host is passed to the CPCL WiFi test; the port field is
                                // not used by this type.
                                SparseArray<String> resY = curActivity.myPrinter.CPCL_WifiPrintTest(pHost, pPaperSize, pPaperType);
                                String codeXXXX = Utils.Number_Map_String(resY, 0);
                                String msgXXXX = Utils.Number_Map_String(resY, 1);
                                if (codeXXXX.equalsIgnoreCase("0")) {
                                    // Key 32 holds the CPCL WiFi host.
                                    GLOBAL_SESSION.myDB.updateSetting(32, pHost);
                                    GLOBAL_SESSION.myDB.updateSetting(34, pPaperSize);
                                    GLOBAL_SESSION.myDB.updateSetting(35, pPaperType);
                                    GLOBAL_SESSION.myDB.updateSetting(20, pPrinter);
                                    GLOBAL_SESSION.ini(curActivity,APPID);
                                    msgDialog = Utils.MessageDialog(curActivity, "Success", "Settings are saved!!", 2);
                                } else {
                                    msgDialog = Utils.MessageDialog(context, "Error", msgXXXX, 1, R.drawable.oops);
                                }
                                msgDialog.show();
                                break;
                        }
                    } else {
                        // Reads CODE from the result again, which is the same value already held
                        // in code.
                        if (Utils.Map_String(result, "CODE").equalsIgnoreCase("X"))//RESET
                        {
                            // A reset result restarts the Sunmi service and shows no dialog.
                            curActivity.ResetSunmiService();
                        }
                        else if (code.equalsIgnoreCase("2")){
                            msgDialog = Utils.MessageDialog(context, "Print", msg, 1, R.drawable.oops);
                            msgDialog.show();
                        }else {
                            msgDialog = Utils.MessageDialog(context, "Error", msg, 1, R.drawable.oops);
                            msgDialog.show();
                        }
                    }
                } else {
                    msgDialog = Utils.MessageDialog(context, "Error", "Syntax Error", 1, R.drawable.oops);
                    msgDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // String.valueOf keeps a null exception message from failing, so the dialog shows
                // "null".
                msgDialog = Utils.MessageDialog(context, "Error", String.valueOf(e.getMessage()), 1, R.drawable.oops);
                msgDialog.show();
            }
        }

        /**
         * Runs instead of onPostExecute when the task is cancelled, so it must hide the status
         * view itself.
         */
        protected void onCancelled() {
            StatusView(false, "");
            Toast.makeText(context, "Process, Cancelled!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the selected protocol code under key 5 and reloads the session; reset() later reads
     * the result back from GLOBAL_SESSION.HTTP_PROTOCOL.
     */
    void NetworkSave(){
        try {
            String protocol = Utils.StripCode(spProtocol.getSelectedItem().toString());
            GLOBAL_SESSION.myDB.updateSetting(5, protocol);
            GLOBAL_SESSION.ini(curActivity,APPID);
            msgDialog = Utils.MessageDialog(curActivity, "Success", "Settings are saved!!", 2);
            msgDialog.show();
        }catch (Exception ex){
            msgDialog = Utils.MessageDialog(curActivity, "Error", ex.getMessage(), 1);
            msgDialog.show();
        }
    }

    /**
     * The order matters: views are looked up first, then DB_INI loads the extras and session, then
     * reset() fills the views, and only then are the listeners attached.
     */
    void loadMain_Controls() {
        spProtocol = findViewById(R.id.spProtocol);
        Button btnOk_Network = findViewById(R.id.btnOk_Network);

        // The edit-account block that holds the profile summary and button; SHOW_RESET decides
        // whether it is visible.
        View editAccount = findViewById(R.id.editAccount);
        TextView txtAccName = findViewById(R.id.txtAccName);
        Button btnProfiles = findViewById(R.id.btnProfiles);

        //Receipt
        Button btnOkReceipt = findViewById(R.id.btnOk_Receipt);
        swtCutReceipt = findViewById(R.id.swtCutReceipt);
        swtPagination = findViewById(R.id.swtPagination);
        vwReceiptPNL = findViewById(R.id.vwReceiptPNL);
        edtReceiptLineChar = findViewById(R.id.edtReceiptLineChar);
        edtReceiptTotals = findViewById(R.id.edtReceiptTotals);

        //Printer
        vwPrinterPNL = findViewById(R.id.vwPrinterPNL);
        Button btnOkPrinter = findViewById(R.id.btnOkPrinter);
        edtPrinterPort = findViewById(R.id.edtPrinterPort);
        edtPrinterHost = findViewById(R.id.edtPrinterIP);
        spPrinterType = findViewById(R.id.spPrinterTypes);
        vwPrinterHost_Cover = findViewById(R.id.vwPrinterIP);
        vwPrinterPort_Cover = findViewById(R.id.vwPrinterPort);

        edtBTPrinters = findViewById(R.id.edtBTPrinters);
        edtUSBPrinters = findViewById(R.id.edtUSBPrinters);

        vwBTPrinters = findViewById(R.id.vwBTPrinters);
        vwUSBPrinters = findViewById(R.id.vwUSBPrinters);

        vwCPCLPaperType = findViewById(R.id.vwCPCLPaperType);
        vwCPCLPaperSize = findViewById(R.id.vwCPCLPaperSize);

        edtCPCLPaperSize = findViewById(R.id.edtCPCLPaperSize);
        edtCPCLPaperType = findViewById(R.id.edtCPCLPaperType);

        //Setup
        DB_INI();

        //Profiles
        StringBuilder disp = new StringBuilder();
        // Builds an HTML summary of the current profile; with no profile the text stays empty. The
        // Debtor Account line appears only for a non-empty account.
        if (GLOBAL_SESSION.CurrentProfile != null) {
            disp.append("Company: <b>");
            disp.append(GLOBAL_SESSION.CurrentProfile.CompanyName);
            disp.append("</b><br/>");

            disp.append("Company Code: <b>");
            disp.append(GLOBAL_SESSION.CurrentProfile.CO);
            disp.append("</b><br/>");

            disp.append("Branch Code: <b>");
            disp.append(GLOBAL_SESSION.CurrentProfile.BRANCH);
            disp.append("</b><br/>");

            if (!GLOBAL_SESSION.CurrentProfile.Account.isEmpty()){
                disp.append("Debtor Account: <b>");
                disp.append(GLOBAL_SESSION.CurrentProfile.Account);
                disp.append("</b><br/>");
            }
        }
        txtAccName.setText(Html.fromHtml(disp.toString()));
        // The caller decides through the SHOW_RESET extra whether switching profiles is offered.
        if (SHOW_RESET){
            editAccount.setVisibility(View.VISIBLE);
        }else{
            editAccount.setVisibility(View.GONE);
        }
        // Must come after DB_INI, because the panel visibility depends on MODULE and APPID and the
        // restored values come from the loaded session.
        reset();


        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Use bounce interpolator with amplitude 0.2 and frequency 20
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        // The animation plays once when the screen opens, to draw attention to the profiles
        // button.
        btnProfiles.startAnimation(myAnim);
        btnProfiles.setOnClickListener(v -> ResetAccount());

        btnOk_Network.setOnClickListener(v -> NetworkSave());

        btnOkPrinter.setOnClickListener(v -> PrinterSave());

        // A Spinner reports its selection to a newly set listener on its next layout, so this runs
        // once for the type restored by reset() and again for each user change, showing only the
        // inputs that type uses.
        spPrinterType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> selectedItem, View v, int position, long id) {
                try {
                    String printer = Utils.StripCode(spPrinterType.getSelectedItem().toString());
                    switch (printer) {
                        case "NET":
                            vwPrinterHost_Cover.setVisibility(View.VISIBLE);
                            vwPrinterPort_Cover.setVisibility(View.VISIBLE);
                            vwBTPrinters.setVisibility(View.GONE);
                            vwUSBPrinters.setVisibility(View.GONE);
                            vwCPCLPaperType.setVisibility(View.GONE);
                            vwCPCLPaperSize.setVisibility(View.GONE);
                            // Defaults are filled only into empty fields, so the stored host and
                            // port loaded by reset() are kept.
                            if (edtPrinterPort.getText().toString().isEmpty()) {
                                edtPrinterPort.setText("9100");
                            }
                            if (edtPrinterHost.getText().toString().isEmpty()) {
                                edtPrinterHost.setText("192.168.100.206");
                            }
                            break;
                        case "SUNMI":
                        // These types take no connection details, so every host, port, device and
                        // paper input is hidden.
                        case "HK716":
                        case "WEB":
                        case "A4":
                            vwPrinterHost_Cover.setVisibility(View.GONE);
                            vwPrinterPort_Cover.setVisibility(View.GONE);
                            vwBTPrinters.setVisibility(View.GONE);
                            vwUSBPrinters.setVisibility(View.GONE);
                            vwCPCLPaperType.setVisibility(View.GONE);
                            vwCPCLPaperSize.setVisibility(View.GONE);
                            break;
                        case "BT":
                            vwPrinterHost_Cover.setVisibility(View.GONE);
                            vwPrinterPort_Cover.setVisibility(View.GONE);
                            vwBTPrinters.setVisibility(View.VISIBLE);
                            vwUSBPrinters.setVisibility(View.GONE);
                            vwCPCLPaperType.setVisibility(View.GONE);
                            vwCPCLPaperSize.setVisibility(View.GONE);
                            break;
                        case "USB":
                            vwPrinterHost_Cover.setVisibility(View.GONE);
                            vwPrinterPort_Cover.setVisibility(View.GONE);
                            vwBTPrinters.setVisibility(View.GONE);
                            vwUSBPrinters.setVisibility(View.VISIBLE);
                            vwCPCLPaperType.setVisibility(View.GONE);
                            vwCPCLPaperSize.setVisibility(View.GONE);
                            break;
                        // CPCL Bluetooth uses the same device spinner as plain Bluetooth, plus the
                        // two paper spinners.
                        case "CPCL_BT":
                            vwPrinterHost_Cover.setVisibility(View.GONE);
                            vwPrinterPort_Cover.setVisibility(View.GONE);
                            vwBTPrinters.setVisibility(View.VISIBLE);
                            vwCPCLPaperType.setVisibility(View.VISIBLE);
                            vwCPCLPaperSize.setVisibility(View.VISIBLE);
                            vwUSBPrinters.setVisibility(View.GONE);
                            break;
                        case "CPCL_USB":
                            vwPrinterHost_Cover.setVisibility(View.GONE);
                            vwPrinterPort_Cover.setVisibility(View.GONE);
                            vwBTPrinters.setVisibility(View.GONE);
                            vwCPCLPaperType.setVisibility(View.VISIBLE);
                            vwCPCLPaperSize.setVisibility(View.VISIBLE);
                            vwUSBPrinters.setVisibility(View.VISIBLE);
                            break;
                        // Shows the host but hides the port, and always overwrites the port with
                        // "9100", so a different port typed for NET is replaced when switching to
                        // this type.
                        case "CPCL_WIFI":
                            vwPrinterHost_Cover.setVisibility(View.VISIBLE);
                            vwPrinterPort_Cover.setVisibility(View.GONE);
                            vwBTPrinters.setVisibility(View.GONE);
                            vwUSBPrinters.setVisibility(View.GONE);
                            vwCPCLPaperType.setVisibility(View.VISIBLE);
                            vwCPCLPaperSize.setVisibility(View.VISIBLE);
                            edtPrinterPort.setText("9100");
                            if (edtPrinterHost.getText().toString().isEmpty()) {
                                edtPrinterHost.setText("192.168.100.206");
                            }
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Paper Size
        edtCPCLPaperSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedItem = edtCPCLPaperSize.getSelectedItem().toString().toUpperCase();
                switch (selectedItem) {
                    // The positions below must match the order of the papertype_4inch array. For
                    // example, a stored "3 inch BM Paper" upper-cases to "3 INCH BM PAPER" and
                    // selects position 3.
                    case "4 INCH": {
                        List<String> spinnerList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.papertype_4inch)));
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(curActivity,
                                android.R.layout.simple_spinner_item, spinnerList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        edtCPCLPaperType.setAdapter(dataAdapter);
                        // A stored type that is not in this list, such as a name from the other
                        // array, falls to position 0.
                        switch (GLOBAL_SESSION.PRINTER_CPCL_PAPER_TYPE.toUpperCase()) {
                            case "LABEL PAPER":
                                edtCPCLPaperType.setSelection(1);
                                break;
                            case "2 INCH BM PAPER":
                                edtCPCLPaperType.setSelection(2);
                                break;
                            case "3 INCH BM PAPER":
                                edtCPCLPaperType.setSelection(3);
                                break;
                            case "4 INCH BM PAPER":
                                edtCPCLPaperType.setSelection(4);
                                break;
                            default:
                                edtCPCLPaperType.setSelection(0);
                                break;
                        }
                        break;
                    }
                    // Any size other than "4 INCH" uses the papertype array, whose order must
                    // match positions 1 to 9 below. Here "3 INCH BM PAPER" has no match and
                    // selects 0.
                    default: {
                        List<String> spinnerList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.papertype)));
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(curActivity,
                                android.R.layout.simple_spinner_item, spinnerList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        edtCPCLPaperType.setAdapter(dataAdapter);
                        switch (GLOBAL_SESSION.PRINTER_CPCL_PAPER_TYPE.toUpperCase()) {
                            case "LABEL PAPER":
                                edtCPCLPaperType.setSelection(1);
                                break;
                            case "3 INCH LEFT TOP BM PAPER":
                                edtCPCLPaperType.setSelection(2);
                                break;
                            case "3 INCH LEFT BEL BM PAPER":
                                edtCPCLPaperType.setSelection(3);
                                break;
                            case "RIGHT TOP BM PAPER":
                                edtCPCLPaperType.setSelection(4);
                                break;
                            case "RIGHT BEL BM PAPER":
                                edtCPCLPaperType.setSelection(5);
                                break;
                            case "CENTRAL TOP BM PAPER":
                                edtCPCLPaperType.setSelection(6);
                                break;
                            case "CENTRAL BEL BM PAPER":
                                edtCPCLPaperType.setSelection(7);
                                break;
                            case "2 INCH LEFT TOP BM PAPER":
                                edtCPCLPaperType.setSelection(8);
                                break;
                            case "2 INCH LEFT BEL BM PAPER":
                                edtCPCLPaperType.setSelection(9);
                                break;
                            default:
                                edtCPCLPaperType.setSelection(0);
                                break;
                        }
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });



        //Toggles
        swtPagination.setOnCheckedChangeListener((compoundButton, b) -> {
            GLOBAL_SESSION.myDB.updateSetting(29, swtPagination.isChecked() ? "Y" : "N");
            GLOBAL_SESSION.ini(curActivity,APPID);
        });

        //Buttons
        btnOkReceipt.setOnClickListener(v -> ReceiptSave());

    }

    /**
     * Sets the window to full screen before setContentView. MODULE is read here and read again in
     * DB_INI, which also reads APPID and SHOW_RESET.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle!=null){
                if (bundle.containsKey("MODULE")) {
                    MODULE = bundle.getString("MODULE");
                }
            }
            // Must be set before Binding and the loaders, which all reach the activity through
            // curActivity.
            curActivity = this;
            Binding(null);
            // Runtime permissions exist only from Android 6.0 (API 23), so older versions skip the
            // request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] Perm = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        "com.android.launcher.permission.INSTALL_SHORTCUT",
                        Manifest.permission.CHANGE_WIFI_STATE
                };
                // The grant results come back through onRequestPermissionsResult.
                Utils.workPermissions(this, Perm);
            }
            // Status, header and main controls are loaded in this order; any exception stops the
            // chain and is shown as a toast.
            loadStatus_Controls();
            loadHeader_Controls();
            loadMain_Controls();
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back behaves like the power button: the screen finishes with no result set.
     */
    @Override
    public void onBackPressed() {
        Out();
    }

    /**
     * Both volume keys are consumed, on key down as well as key up, so they never change the
     * volume on this screen. The PIN dialog opens only on key up, so one press opens one dialog.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_UP) {
                    // Stored in dialogX so that the close button, OK button and Enter handler can
                    // dismiss it.
                    dialogX = new BoldDialog(this, Gravity.CENTER);
                    dialogX.setContentView(R.layout.dialog_input);
                    TextView title = dialogX.findViewById(R.id.title);
                    TextView message = dialogX.findViewById(R.id.message);
                    ImageButton wClose = dialogX.findViewById(R.id.btnClose);
                    TextInputEditText txtInput = dialogX.findViewById(R.id.txtInput);
                    Button button = dialogX.findViewById(R.id.button);

                    wClose.setOnClickListener(view -> dialogX.dismiss());
                    // Masks the typed PIN both through the input type and through the
                    // transformation method.
                    txtInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    txtInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    txtInput.requestFocus();

                    // Clears any old error first. An empty entry and a wrong PIN both clear the
                    // field and keep the dialog open with an error.
                    button.setOnClickListener(view -> {
                        try {
                            txtInput.setError(null);
                            Editable editable = txtInput.getText();
                            String mPin = editable.toString();
                            if (!mPin.isEmpty()) {
                                // The expected PIN is the current date formatted with
                                // Utils.PinFormat and compared ignoring case, so it changes
                                // whenever the formatted date changes.
                                String curPin = Utils.PinFormat.format(new Date());
                                if (curPin.equalsIgnoreCase(mPin)) {
                                    txtInput.setText("");
                                    dialogX.dismiss();
                                    // Admin settings are opened through launchActivity, so a
                                    // status of "XX" from that screen also closes this one.
                                    Intent myIntent = new Intent(curActivity, AdminSettingActivity.class);
                                    myIntent.putExtra("MODULE",MODULE);
                                    myIntent.putExtra("APPID",APPID);
                                    launchActivity.launch(myIntent);
                                } else {
                                    txtInput.setText("");
                                    txtInput.setError("Invalid PIN!");
                                    txtInput.requestFocus();
                                }
                            } else {
                                txtInput.setText("");
                                txtInput.setError("Please Enter PIN!");
                                txtInput.requestFocus();
                            }
                        } catch (Exception exception) {
                            exception.getStackTrace();
                        }
                    });


                    // Enter repeats the OK button's check. Only the key-down of Enter is consumed;
                    // every other key, and Enter's key-up, goes on to the text field.
                    txtInput.setOnKeyListener((v, pressedKey, keyEvent) -> {
                        //If the keyevent is a key-down event on the "enter" button
                        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (pressedKey == KeyEvent.KEYCODE_ENTER)) {
                            try {
                                txtInput.setError(null);
                                Editable editable = txtInput.getText();
                                String mPin = editable.toString();
                                if (!mPin.isEmpty()) {
                                    String curPin = Utils.PinFormat.format(new Date());
                                    if (curPin.equalsIgnoreCase(mPin)) {
                                        txtInput.setText("");
                                        dialogX.dismiss();
                                        Intent myIntent = new Intent(curActivity, AdminSettingActivity.class);
                                        myIntent.putExtra("MODULE",MODULE);
                                        myIntent.putExtra("APPID",APPID);
                                        launchActivity.launch(myIntent);
                                    } else {
                                        txtInput.setText("");
                                        txtInput.setError("Invalid PIN!");
                                        txtInput.requestFocus();
                                    }
                                } else {
                                    txtInput.setText("");
                                    txtInput.setError("Please Enter PIN!");
                                    txtInput.requestFocus();
                                }
                            } catch (Exception exception) {
                                exception.getStackTrace();
                            }
                            return true;
                        }
                        return false;
                    });

                    String pinPrompt = "Please Enter <b>PIN</b>";
                    message.setText(Html.fromHtml(pinPrompt));
                    title.setText(Html.fromHtml(getResources().getString(R.string.app_name)));
                    dialogX.show();
                }
                // Returned for both actions, so the volume key event never reaches the default
                // handling.
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Handles only request code 1; results for any other code are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                boolean valid = true;
                // Any single denied permission marks the whole request invalid. An empty
                // grantResults array, as when the request is interrupted, leaves valid true and
                // does nothing.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        valid = false;
                        break;
                    }
                }
                if (!valid) {
                    // Tries the Bluetooth connect permission through Utils.workPermissions. Only
                    // when that returns false is the denial dialog shown.
                    if (!Utils.workPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT})) {
                        msgDialog = Utils.MessageDialog(curActivity, "Error:[E-0002]", "Permission Denied!", 1);
                        // On dismiss, opens this app's details page in system settings and
                        // finishes, so the user must grant permissions there and reopen the
                        // screen.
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
            }
            break;
        }
    }


    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Both the profile and the admin screens report back here.
     */
    protected final ActivityResultLauncher<Intent> launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // -1 is the value of Activity.RESULT_OK; cancelled results are ignored.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            String status = "", msg = "";
                            Bundle bundle = data.getExtras();
                            if (bundle != null) {
                                if (bundle.containsKey("Status")) {
                                    status = bundle.getString("Status");
                                }
                                if (bundle.containsKey("Message")) {
                                    msg = bundle.getString("Message");
                                }
                                // When both are present, MSG overrides Message.
                                if (bundle.containsKey("MSG")) {
                                    msg = bundle.getString("MSG");
                                }
                            }
                            // "0" reloads the session and shows any message as success, and "1"
                            // shows it as an error. "XX" passes "XX" up to this screen's caller
                            // and finishes, so the close cascades through each screen. Other
                            // statuses are ignored.
                            switch (status.trim()) {
                                case "0": {
                                    GLOBAL_SESSION.ini(curActivity,APPID);
                                    if (!msg.isEmpty()) {
                                        SuccessDialog(msg);
                                    }
                                    break;
                                }
                                case "1": {
                                    if (!msg.isEmpty()) {
                                        ErrorDialog(msg);
                                    }
                                    break;
                                }
                                case "XX": {
                                    Intent myIntent = new Intent();
                                    myIntent.putExtra("Status", "XX");
                                    myIntent.putExtra("Message", "");
                                    curActivity.setResult(RESULT_OK, myIntent);
                                    curActivity.finish();
                                }
                            }
                        }
                    }
                }
            });

    /**
     * Receives results from the older startActivityForResult path: request code 1, and 123 from
     * the A4 file chooser. After handling, the is_registerd check runs for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    String msg = "", status = "";
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Text, Format and PATH are read and their values discarded; only Status
                        // and Message or MSG affect what happens.
                        if (bundle.containsKey("Text")) {
                            bundle.getString("Text");
                        }
                        if (bundle.containsKey("Format")) {
                            bundle.getString("Format");
                        }
                        if (bundle.containsKey("Status")) {
                            status = bundle.getString("Status");
                        }
                        if (bundle.containsKey("Message")) {
                            msg = bundle.getString("Message");
                        }
                        if (bundle.containsKey("MSG")) {
                            msg = bundle.getString("MSG");
                        }
                        if (bundle.containsKey("PATH")) {
                            bundle.getString("PATH");
                        }
                    }
                    switch (status.trim()) {
                        // Status "0" reloads the session, and any message is shown in a dialog
                        // titled "Error:[E-0004]".
                        case "0": {
                            GLOBAL_SESSION.ini(curActivity,APPID);
                            if (!msg.isEmpty()) {
                                msgDialog = Utils.MessageDialog(this, "Error:[E-0004]", msg, 1);
                                msgDialog.show();
                            }
                            break;
                        }
                        case "1": {
                            if (!msg.isEmpty()) {
                                msgDialog = Utils.MessageDialog(this, "Error", msg, 1);
                                msgDialog.show();
                            }
                            break;
                        }
                        // Passes "XX" up to this screen's caller and finishes, in the same way as
                        // the launchActivity callback.
                        case "XX": {
                            Intent myIntent = new Intent();
                            myIntent.putExtra("Status", "XX");
                            myIntent.putExtra("Message", "");
                            curActivity.setResult(RESULT_OK, myIntent);
                            curActivity.finish();
                            break;

                        }
                    }
                }
            }
            // 123 is the code the A4 branch of PrintTask used. The chosen content URI is turned
            // into a file path by Utils.getPath and printed with the same bitmap the test prints
            // use.
            if (requestCode == 123) {
                if (resultCode == RESULT_OK) {
                    Uri selectedfile = data.getData(); //The uri with the location of the file
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.genesis);
                    curActivity.myPrinter.Print_File(Utils.getPath(curActivity,selectedfile),bmp);
                }
            }
            // Runs after every result, whatever the request code; when Utils.is_registerd accepts
            // APPID, the screen finishes with Status "X".
            if (Utils.is_registerd(APPID)){
                Intent myIntent = new Intent();
                myIntent.putExtra("Status", "X");
                myIntent.putExtra("Message", "");
                curActivity.setResult(RESULT_OK, myIntent);
                curActivity.finish();
            }
        } catch (Throwable ex) {
            Utils.MessageDialog(this, "Error:[E-0006]", ex.getMessage(), 1).show();
        }
    }
}
