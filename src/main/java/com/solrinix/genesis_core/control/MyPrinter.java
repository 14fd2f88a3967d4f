package com.solrinix.genesis_core.control;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.SparseArray;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.hisense.pos.aidl.CashBox;
import com.hisense.pos.aidl.LD;
import com.hisense.pos.aidl.MagCard;
import com.hisense.pos.aidl.Printer;
import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.model.DEBBalance;
import com.solrinix.genesis_core.model.DEBMaster;
import com.solrinix.genesis_core.model.DOCDetails;
import com.solrinix.genesis_core.model.DOCHeader;
import com.solrinix.genesis_core.model.POSTillMaster;
import com.solrinix.genesis_core.model.POSVoucher;
import com.solrinix.genesis_core.model.SysBranch;
import com.solrinix.genesis_core.model.SysCompany;
import com.solrinix.genesis_core.model.SysSalesRep;
import com.solrinix.genesis_core.model.TempPayments;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import cpcl.PrinterHelper;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * An instance is tied to one Context, used for string resources, the print, USB and other system
 * services, and Toasts. The printer handles are looked up once in the constructor, and the HK716
 * and Bluetooth paths look them up again on demand when they are missing or when a new target
 * address is given.
 */
public class MyPrinter {
    //HK716
    public Printer hk716Printer = null;
    /**
     * Filled by iniHK716 together with hk716Printer from the same HK716 API handler; all four stay
     * null when that handler is absent at construction time.
     */
    public CashBox cashBox=null;
    public LD myLD=null;
    public MagCard magCard=null;

    /**
     * Timestamp pattern used by NetworkPrint to name the PDF file it writes and then streams.
     */
    private SimpleDateFormat apFormat = new SimpleDateFormat("yyyyMMdd_HHss");
    private String PrinterName = "T1mini";
    private String configurationDir = Environment.getExternalStorageState() + "/RELIANT/PRINTER/";
    private SimpleDateFormat dateFILEFormat = new SimpleDateFormat("yyyy_MM_dd");
    public BufferedWriter out;
    //---BT
    private DataOutputStream outToServer;

    //---BT 2
    public BluetoothDevice mmDevice;
    /**
     * RFCOMM socket of the current Bluetooth job. BTPrintData and BTPrintTest create a new one on
     * each call and closeBT closes it, so it is only open between those two points.
     */
    private BluetoothSocket mmSocket;
    private OutputStream mmOutputStream;
    private InputStream mmInputStream;
    private byte[] readBuffer;
    private int readBufferPosition;
    /**
     * Volatile because closeBT writes it on the caller's thread while the reading loop started by
     * beginListenForData checks it on its own worker thread; without volatile that loop could keep
     * reading a cached false.
     */
    private volatile boolean stopWorker;

//-------- WEBPRINTER----------
    private WebView mWebView;
//-------- SUNMI ----------
    public InnerResultCallback callback;
    /**
     * Null when no Sunmi service is available; every Sunmi method checks it first and reports
     * "Printer Not Supported" instead of throwing. innerPrinterCallback replaces it when the
     * service binds.
     */
    public  SunmiPrinterService woyouService;
    /**
     * Kept for the lifetime of this object and used for resources, PrintManager, UsbManager,
     * WebView creation and Toasts.
     */
    private Context context;
    /**
     * createWebPrintJob appends every job it starts here so callers can poll PrintJob state later;
     * the job started by Print_File is not added.
     */
    public List<PrintJob> printJobs = new ArrayList<PrintJob>();

    /**
     * Either argument may be null. A null service only makes the Sunmi methods report an
     * unsupported printer until innerPrinterCallback supplies a bound service, and a null callback
     * is passed through to the service calls as is.
     */
    public MyPrinter(final Context c, SunmiPrinterService myprinter,final InnerResultCallback ICB) {
        this.context = c;
        // Runs first so the HK716 handles exist before any print call; its boolean result is
        // ignored, and a failure leaves hk716Printer null, which TestPrint_HK716 and
        // Print_HK716_Slip later retry.
        iniHK716();
        this.callback = ICB;
        this.woyouService = myprinter;

        // BluetoothUtil picks a default device once, here. openBT and BTPrintTest replace it only
        // when they find a matching bonded device, so BTPrintData uses this value when openBT finds
        // none. With no adapter, mmDevice stays null.
        BluetoothAdapter mBluetoothAdapter = BluetoothUtil.getBTAdapter();
        if (mBluetoothAdapter != null) {
            mmDevice = BluetoothUtil.getDevice(c, mBluetoothAdapter);
        }

    }

//*************WEB PRINTER*********************

    private void createWebPrintJob(String jobName,WebView webView) {
        // Hands a fully loaded WebView to the system print framework. printManager.print opens the
        // system print dialog and returns at once, so the outcome of the job is only known later
        // through the PrintJob object.
        PrintManager printManager = (PrintManager) this.context
                .getSystemService(Context.PRINT_SERVICE);

        // Called from onPageFinished, so the adapter is taken from a WebView whose page has
        // already finished loading and renders that content.
        PrintDocumentAdapter printAdapter =
                webView.createPrintDocumentAdapter(jobName);

        // Default PrintAttributes leave paper size, colour mode and margins to the choices made in
        // the system print dialog.
        PrintJob printJob = printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());

        // Save the job object for later status checking
        printJobs.add(printJob);
    }

    /**
     * Prints a fixed HTML test page through the Android print framework; myLogo is not read. The
     * result map is filled as soon as the work is posted, so CODE "0" means the page was queued on
     * the main thread, not that the print dialog opened or anything printed.
     */
    public HashMap<String,String> testPrint_Web(final Bitmap myLogo) {
        HashMap<String, String> res = new HashMap<>();
        final StringBuilder testMsg = new StringBuilder();
        try {
            // WebView must be created and used on the main thread, so the whole build is posted to
            // the main Looper; this lets the method be called from any thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    // The job name is the app name resource followed by " Document", so an app
                    // named X produces a job called "X Document".
                    String jobName = context.getString(R.string.app_name) + " Document";
                    // testMsg is only filled inside the runnable, after post has returned, so if
                    // the post itself fails the catch block below still sees an empty builder.
                    testMsg.append("<html><body><h1>Test Content</h1><p>Testing, testing, testing...</p></body></html>");

                    WebView webView;

                    webView = new WebView(context);

                    // Printing is deferred to onPageFinished because loadDataWithBaseURL returns
                    // before the page has been laid out; starting the job earlier could capture an
                    // empty page.
                    webView.setWebViewClient(new WebViewClient() {

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String url) {
                            // Returning false lets the WebView follow any navigation itself rather
                            // than passing the URL to another app.
                            return false;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Once the job is created the page is no longer needed, so the strong
                            // reference in mWebView is dropped and the WebView can be collected.
                            createWebPrintJob(jobName,view);
                            mWebView = null;
                        }

                    });
                    //load HTML Document and specify header of document
                    webView.loadDataWithBaseURL(null, testMsg.toString(), "text/HTML", "UTF-8", null);

                    // The field holds the WebView while it loads, because the local variable goes
                    // out of scope when run returns and nothing else would keep the view alive
                    // until onPageFinished.
                    mWebView = webView;
                }
            };
            // post only queues the runnable; an exception thrown later inside run happens on the
            // main thread and is not caught by this method's catch block.
            mainHandler.post(myRunnable);

             // Success is reported here, before the runnable has even started.
             res.put("CODE", "0");
             res.put("MSG", "Done");
        } catch (Exception ee) {
            ee.printStackTrace();
             res.put("CODE", "E-0001");
             res.put("MSG", ee.getMessage());
             writeToFile("TEST", testMsg.toString());
        }
        return res;
    }

    /**
     * Same flow as testPrint_Web but with a caller-supplied job name and HTML; myLogo is not read.
     * The builder is read inside the runnable, so edits made to htmldocument after this call
     * returns but before the main thread runs are included in the printed page.
     */
    public HashMap<String, String> Print_Web(final String jobName,final StringBuilder htmldocument,final Bitmap myLogo) {
        HashMap<String, String> res = new HashMap<>();
        try {
            // create a new webview
            Handler mainHandler = new Handler(Looper.getMainLooper());

            // The runnable captures jobName and htmldocument, which is why both parameters are
            // final.
            Runnable myRunnable = new Runnable() {



                @Override
                public void run() {
                    WebView webView;

                    webView = new WebView(context);

                    webView.setWebViewClient(new WebViewClient() {

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String url) {
                            return false;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            createWebPrintJob(jobName,view);
                            mWebView = null;
                        }

                    });

                    // The StringBuilder is converted to a String here on the main thread, at the
                    // moment the WebView is about to load it.
                    String htmlDocument = htmldocument.toString();
                    //load HTML Document and specify header of document
                    webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);


                    mWebView = webView;

                }
            };
            // Only queues the work; WebView creation, loading and the print job all happen later
            // on the main thread.
            mainHandler.post(myRunnable);


            // Reported before the page loads or the print dialog opens, so CODE "0" only confirms
            // the work was queued.
            res.put("CODE", "0");
            res.put("MSG", "Done");
        } catch (Exception ee) {
            ee.printStackTrace();
            res.put("CODE", "E-0001");
            res.put("MSG", ee.getMessage());
            writeToFile("TEST",htmldocument.toString());
        }
        return res;
    }

    /**
     * Prints an existing file at filepath through PdfDocumentAdapter under the fixed job name
     * "Document"; myLogo is not read. The returned PrintJob is discarded, so this job does not
     * appear in printJobs.
     */
    public HashMap<String, String> Print_File(String filepath,final Bitmap myLogo) {
        HashMap<String, String> res = new HashMap<>();
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) this.context
                .getSystemService(Context.PRINT_SERVICE);

        try {
            // The adapter is built inside the try so a failure while opening or reading the file
            // is reported in the result map instead of escaping.
            PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(this.context,filepath);

            // print opens the system dialog and returns immediately; CODE "0" below means only
            // that the dialog was started.
            printManager.print("Document",
                    printAdapter,
                    new PrintAttributes.Builder().build());

            res.put("CODE", "0");
            res.put("MSG", "Done");
        } catch (Throwable ee) {
            // Throwable rather than Exception is caught here, so errors as well as exceptions end
            // as CODE E-0001 with their message.
            ee.printStackTrace();
            res.put("CODE", "E-0001");
            res.put("MSG", ee.getMessage());
            writeToFile("FILE", filepath);
        }
        return res;
    }
//*************WEB PRINTER*********************

    protected boolean iniHK716() {
        //HK716
        try {
            // Returns false when the shared HK716 handler is missing or any getter throws. Handles
            // fetched before a throw stay assigned, so cashBox can be set while a later getter
            // failed. Otherwise the result is true only when the printer handle itself is
            // non-null.
            if( null == HK716Defines.hk716ApiHandler ) {
                return false;
            }
            // The four getters run in this order, so a throw from getCashBox leaves hk716Printer
            // set but the other three handles unchanged.
            hk716Printer = HK716Defines.hk716ApiHandler.getPrinter();
            cashBox = HK716Defines.hk716ApiHandler.getCashBox();
            myLD = HK716Defines.hk716ApiHandler.getLd();
            magCard = HK716Defines.hk716ApiHandler.getMagCard();
        } catch (Exception e) {
           return false;
        }
        // A handler that exists but returns a null printer yields false even though the other
        // handles may be set.
        return hk716Printer != null;
    }

    /**
     * Replaces all but the last four characters of the trimmed card number with asterisks.
     * Example: a 16-digit number gives 12 asterisks followed by its last 4 digits, and " 12345 "
     * is trimmed to "12345" and printed as "*2345".
     */
    private String maskCardNumber(String cardNo) {
        String pan = cardNo.trim();
        // visible is 4 only for lengths above 4. For 4 or fewer characters the loop masks the
        // whole string and the substring below appends nothing, so "1234" becomes "****" and an
        // empty string stays empty.
        int visible = pan.length() > 4 ? 4 : 0;
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < pan.length() - visible; i++) {
            masked.append('*');
        }
        // substring(length - visible) takes exactly the last visible characters, which are the
        // ones the loop skipped.
        masked.append(pan.substring(pan.length() - visible));
        return masked.toString();
    }

    /**
     * Picks the symbology argument for PrinterCommands.getPrintBarCode from the barcode's length
     * alone. Example: a 9-character DOCNO such as "INV000123" gives 7, while a 12- or 13-character
     * code gives 2.
     */
    public int getSumniBarcodeSymbology(String barcode)
    {
        int i;
        try {
            // Every length below 12 returns 7; length 13 fails the first test and, like every
            // other length of 12 or more, falls through to 2.
            if(barcode.length()<12 && barcode.length()!=13){
                return 7;
            }
            i=2;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only reached when barcode is null and length() throws NullPointerException, which
            // yields 4.
            i=4;
        }
        return i;
    }

//*************SLIPS*********************
    private String getCSSPrinter(){
        StringBuilder cssString = new StringBuilder();
        cssString.append("<style>");
        cssString.append("@font-face { font-family: 'Code39AzaleaRegular';  src: url(\"Code39Azalea.otf\"); }");
        cssString.append("html,body{width:100%;height:95%;padding:0px;margin:0px;font-size:12px;font-family: \"Helvetica\",\"Arial\",sans-serif;}");
        cssString.append("*{padding:0px;margin:0px;}");
        cssString.append("table{width:100%;border-collapse: collapse;border-spacing: 0;}");
        cssString.append("td,th{vertical-align: text-top; padding:5px;}");
        cssString.append(".header{background:#1B1988;color:#ffffff;font-weight:bold;font-size:13px;}");
        cssString.append(".barcode{ font-family: 'Code39AzaleaRegular';font-weight: normal;font-style: normal;}");
        cssString.append("</style>");
        return cssString.toString();
    }

    /**
     * Sends a test slip with the app name, the device MAC address, a barcode and a QR code to a
     * network printer over a plain TCP socket; myLogo is not read. PrinterPORT is converted with
     * Utils.String2Int, and an empty PrinterIP returns "Host Address Not Found!!" without touching
     * the network.
     */
    public HashMap<String, String> testPrint_RAW(String PrinterIP,String PrinterPORT,Bitmap myLogo) {
        HashMap<String, String> res = new HashMap<>();
        final StringBuilder testMsg = new StringBuilder();
        try {
            String myCode = "TEST";
            // The app name is fitted to 28 characters by Utils.FullSizeString before the command
            // sequences follow.
            testMsg.append(Utils.FullSizeString(this.context.getResources().getString(R.string.app_name), "", 28));
            testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            testMsg.append("HI, Test From Android Device: \n");
            testMsg.append(Utils.Cp1252String(PrinterCommands.boldOn()));
            testMsg.append(Utils.getMAC_Address(context));
            testMsg.append(Utils.Cp1252String(PrinterCommands.boldOff()));
            testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            // The command byte arrays are turned into strings through Utils.Cp1252String so they
            // can be appended to the same builder as the text.
            testMsg.append(Utils.Cp1252String(PrinterCommands.getPrintBarCode("6112345612253", 4, 80, 3, 2)));
            testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            testMsg.append(Utils.Cp1252String(PrinterCommands.getPrintQRCode("www.test.com", 16, 0)));
            testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(3)));

            // PrinterIP must be non-null: a null value throws here and ends in the generic catch,
            // giving E-0001 with a message such as "[PRINTER/null]null".
            if (!PrinterIP.isEmpty()) {
                // Relaxes this thread's StrictMode policy so the blocking connect below does not
                // raise NetworkOnMainThreadException when called from the UI thread; the relaxed
                // policy stays in force on that thread afterwards.
                if (android.os.Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                // The constructor connects at once and blocks until the printer accepts or the
                // connection fails; a refused or unreachable host surfaces as an IOException.
                Socket socket = new Socket(PrinterIP, Utils.String2Int(PrinterPORT));
                // PrintWriter encodes with the platform default charset, not Cp1252, and println
                // adds a line separator after the slip.
                PrintWriter oStream = new PrintWriter(socket.getOutputStream());
                oStream.println(testMsg.toString());
                // Closing the writer flushes the buffered slip and closes the socket's output
                // stream; without this close the text could stay in the writer's buffer unsent.
                oStream.close();
                socket.close();
                res.put("CODE", "0");
                res.put("MSG", "Done!!");
            } else {
                // The else branch covers only an empty address; no connection is attempted.
                res.put("CODE", "E-0001");
                res.put("MSG", "Host Address Not Found!!");
                writeToFile(myCode,testMsg.toString());
            }
        } catch (IOException e) {
            // IOException covers connect and write failures; the message is prefixed with the
            // target, e.g. "[PRINTER/<ip>]Connection refused".
            e.printStackTrace();
            res.put("CODE", "E-0001");
            res.put("MSG", "[PRINTER/" + PrinterIP + "]" + e.getMessage());
            writeToFile("TEST",testMsg.toString());
        } catch (Exception ee) {
            ee.printStackTrace();
            res.put("CODE", "E-0001");
            res.put("MSG", "[PRINTER/" + PrinterIP + "]" + ee.getMessage());
            writeToFile("TEST",testMsg.toString());
        }
        return res;
    }

    /**
     * Sends a prebuilt slip, such as the text from MySlip, to the network printer configured in
     * GLOBAL_SESSION.PRINTER_IP and GLOBAL_SESSION.PRINTER_PORT; myLogo is not read. Unlike
     * testPrint_RAW the target comes from session state rather than parameters.
     */
    public HashMap<String, String> Print_Raw_Slip(String DocNo, final StringBuilder MyContents,Bitmap myLogo) {
        HashMap<String, String> res = new HashMap<>();
        try {
            // A null PRINTER_IP throws here and is reported by the catch below as E-0001.
            if (!GLOBAL_SESSION.PRINTER_IP.isEmpty()) {
                if (android.os.Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                // The port string is converted by Utils.String2Int on every call, so a changed
                // session setting takes effect on the next slip.
                Socket socket = new Socket(GLOBAL_SESSION.PRINTER_IP, Utils.String2Int(GLOBAL_SESSION.PRINTER_PORT));
                PrintWriter oStream = new PrintWriter(socket.getOutputStream());
                // The whole builder goes out in one println; characters are encoded by the
                // writer's default charset on the way out.
                oStream.println(MyContents.toString());
                oStream.close();
                socket.close();
                res.put("CODE", "0");
                res.put("MSG", "Done!!");
            } else {
                res.put("CODE", "E-0001");
                res.put("MSG", "Host Address Not Found!!");
                writeToFile(DocNo,MyContents.toString());
            }
        } catch (Exception ee) {
            // Socket and write errors are only reported in the map; the slip text is not kept
            // anywhere by this path.
            ee.printStackTrace();
            res.put("CODE", "E-0001");
            res.put("MSG", "[PRINTER/" + GLOBAL_SESSION.PRINTER_IP + "]" + ee.getMessage());
        }
        return res;
    }
//*************SLIPS*********************

    private void createFileOnDevice(Boolean append) {
        try {
            String state;
            state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                configurationDir = Environment.getExternalStorageDirectory().getPath() + "/RELIANT/PRINTER/";
            } else {
                configurationDir = "/RELIANT/PRINTER/";
            }
            Date date = new Date();
            Utils.check_dir(configurationDir, true);
            File LogFile = new File(configurationDir, "LOG_" + dateFILEFormat.format(date) + ".txt");
            FileWriter LogWriter = new FileWriter(LogFile, append);
            out = new BufferedWriter(LogWriter);
            out.write("LOGGED at" + String.valueOf(date.getHours() + ":" + date.getMinutes() + ":" + date.getSeconds() + "\n"));
        } catch (Exception e) {
        }
    }

    public void writeToFile(String Title, String message) {
    }

    /**
     * Sends a fixed test sequence straight to a fixed printer address on port 9100; myLogo is not
     * read. It returns nothing, and any failure is only printed to the log.
     */
    public void testPrint(Bitmap myLogo){
        try {
            if (android.os.Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            StringBuilder testMsg = new StringBuilder();
            testMsg.append(PrinterCommands.RESET());
            testMsg.append("The \n");
            testMsg.append(PrinterCommands.MASTER_SELECT(8));
            testMsg.append(PrinterCommands.BACKGROUND_MODE(1));
            testMsg.append(PrinterCommands.V_ALIGN(1));
            testMsg.append("555555555555555555\n");
            testMsg.append(PrinterCommands.V_ALIGN(0));
            testMsg.append(PrinterCommands.BACKGROUND_MODE(0));
            testMsg.append(PrinterCommands.RESET());


            // The host and port are fixed here rather than read from GLOBAL_SESSION or parameters.
            Socket socket = new Socket("192.168.100.24", 9100);
            PrintWriter oStream = new PrintWriter(socket.getOutputStream());
            // The header commands built in testMsg go out with this first println; every later
            // println sends its command string as a line of its own.
            oStream.println(testMsg.toString());

            // Each println adds a line separator, so "\n" inside this string produces one extra
            // feed.
            oStream.println("HI,test from Android Device\n");
            oStream.println(PrinterCommands.BARCODE_HEIGHT(80));
            oStream.println(PrinterCommands.BARCODE_WIDTH(3));
            testMsg.append(PrinterCommands.V_ALIGN(1));
            oStream.println(PrinterCommands.BARCODE_CONTENT(2, "61123456122535"));
            testMsg.append(PrinterCommands.V_ALIGN(0));

            oStream.println(PrinterCommands.chr(27) + PrinterCommands.chr(97) + PrinterCommands.chr(0));

            oStream.println("\n");
            oStream.println(PrinterCommands.chr(27)+"P"+ PrinterCommands.chr(1));
            oStream.println(PrinterCommands.CARRIAGE_RETURN());
            oStream.println(PrinterCommands.CUT_PAPER());
            oStream.close();
            socket.close();
        } catch (IOException e) {
            // Connect and write failures are logged only; the caller gets no indication.
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Builds the whole HK716 test slip first, then sends it in one printSend call between
     * initPrinter and closePrinter, so a lookup or send failure never leaves part of the slip
     * printed from this builder.
     */
    public HashMap<String,String> TestPrint_HK716() {
        HashMap<String, String> res = new HashMap<>();
        final StringBuilder testMsg = new StringBuilder();

        // Starts from RESET so settings left by an earlier job do not affect the header.
        testMsg.append(PrinterCommands.RESET());
        testMsg.append(PrinterCommands.MASTER_SELECT(16));
        testMsg.append(PrinterCommands.BACKGROUND_MODE(1));
        testMsg.append(PrinterCommands.V_ALIGN(1));
        // The app name is fitted to 28 characters as in the network test.
        testMsg.append(Utils.FullSizeString(this.context.getResources().getString(R.string.app_name), "", 28));

        testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
        testMsg.append(PrinterCommands.V_ALIGN(0));
        testMsg.append(PrinterCommands.BACKGROUND_MODE(0));

        testMsg.append(PrinterCommands.RESET());
        testMsg.append("HI, Test From Android Device: \n");
        testMsg.append(Utils.Cp1252String(PrinterCommands.boldOn()));
        testMsg.append(Utils.getMAC_Address(context));
        testMsg.append(Utils.Cp1252String(PrinterCommands.boldOff()));
        testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));

        testMsg.append(PrinterCommands.V_ALIGN(1));
        testMsg.append(Utils.Cp1252String(PrinterCommands.getPrintBarCode("6123456789452", 2, 80, 3, 2)));
        testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));

        testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
        testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(3)));
        testMsg.append(PrinterCommands.V_ALIGN(0));

        testMsg.append(PrinterCommands.RESET());


        testMsg.append(PrinterCommands.CARRIAGE_RETURN());
        testMsg.append(PrinterCommands.chr(27)+"P"+ PrinterCommands.chr(1));
        testMsg.append(PrinterCommands.CUT_PAPER());

        testMsg.append(PrinterCommands.RESET());

        // hk716Printer may be null if iniHK716 failed at construction; this retries the lookup
        // once per call.
        try {
            // If HK716Defines.hk716ApiHandler is still null, the getPrinter call throws
            // NullPointerException, which the catch below reports as E-0001 with its message.
            if (this.hk716Printer == null) {
                this.hk716Printer = HK716Defines.hk716ApiHandler.getPrinter();
            }
            if (this.hk716Printer != null) {
                this.hk716Printer.initPrinter(0);
                // Cp1252 is a single-byte charset, so data.length equals the number of characters;
                // characters it cannot represent become '?'.
                byte[] data = testMsg.toString().getBytes("Cp1252");
                // printSend receives the exact byte count of the encoded slip.
                this.hk716Printer.printSend(data, data.length);
                this.hk716Printer.closePrinter();
                res.put("CODE", "0");
                res.put("MSG", "Done");
            } else {
                // Reached when the handler exists but still returns no printer.
                res.put("CODE", "E-0001");
                res.put("MSG", "Printer Not Supported!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            res.put("CODE", "E-0001");
            res.put("MSG", e.getMessage());
        }
        return res;
    }

    /**
     * Sends a slip already built by one of the My* methods to the HK716 printer; DocNo and Logo
     * are not read. Lookup retry, Cp1252 encoding and result codes match TestPrint_HK716.
     */
    public HashMap<String,String> Print_HK716_Slip(String DocNo,StringBuilder doc,Bitmap Logo){
        HashMap<String, String> res = new HashMap<>();
        try {
            if (this.hk716Printer == null) {
                this.hk716Printer = HK716Defines.hk716ApiHandler.getPrinter();
            }
            if (this.hk716Printer != null) {
                this.hk716Printer.initPrinter(0);

                // The slip text is encoded only here, so the builder may be built anywhere before
                // this call.
                byte[] data = doc.toString().getBytes("Cp1252");
                this.hk716Printer.printSend(data, data.length);
                this.hk716Printer.closePrinter();
                res.put("CODE", "0");
                res.put("MSG", "Done");
            } else {
                res.put("CODE", "E-0001");
                res.put("MSG", "Printer Not Supported!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            res.put("CODE", "E-0001");
            res.put("MSG", e.getMessage());
        }
        return res;
    }

    //------------ NEW SUNMI SDK ------------------------------
    public HashMap<String,String> TestPrint() {
        // Asks the Sunmi service for its built-in self-check page. On success only CODE is set,
        // with no MSG; an exception reports E-0003 rather than the E-0001 used by the other paths.
        HashMap<String, String> res = new HashMap<>();
        try {
            if (woyouService != null) {
                // printerInit comes first so the job starts from the printer's initial settings.
                this.woyouService.printerInit(callback);
                // Commands issued between enterPrinterBuffer and commitPrinterBuffer are held by
                // the service and sent together.
                this.woyouService.enterPrinterBuffer(true);
                // Results of the self-check arrive later through callback, not in the returned
                // map.
                this.woyouService.printerSelfChecking(callback);
                // Without this commit the buffered self-check would not be released to the
                // printer.
                this.woyouService.commitPrinterBuffer();
                res.put("CODE","0");
            } else {
                res.put("CODE","E-0001");
                res.put("MSG","Printer Not Supported!!");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // E-0003 distinguishes a thrown error from the E-0001 "not supported" case above.
            res.put("CODE","E-0003");
            res.put("MSG", ex.getMessage());
        }
        return res;
    }
//------------ NEW SUNMI SDK ------------------------------

//--------BT ----------------------------------------------
    private void openBT(){
        try {
            // Searches only bonded devices, so the printer must already be paired; when nothing
            // matches, mmDevice keeps its previous value.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                // getBondedDevices returns the paired set; an empty set leaves mmDevice unchanged.
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                for (BluetoothDevice device : devices) {
                    // The comparison is exact and case-sensitive. Android reports addresses in
                    // upper case, so a PRINTER_MACID stored in lower case does not match any
                    // device.
                    if(device.getAddress().equals(GLOBAL_SESSION.PRINTER_MACID)) {
                        mmDevice = device;
                        break;
                    }
                }
            }
        }catch (Exception e){
            // Any exception, for example from a missing Bluetooth permission, is logged and the
            // previous mmDevice kept.
            e.printStackTrace();
        }
    }

    private void closeBT(){
        try{
            // Setting stopWorker first tells a reading loop from beginListenForData to exit.
            stopWorker = true;
            // Only non-null resources are closed; the first close that throws skips the remaining
            // ones, and the error is only logged.
            if(mmOutputStream!=null) mmOutputStream.close();
            if(mmInputStream!=null) mmInputStream.close();
            if(mmSocket!=null) {
                mmSocket.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void sendDataBT(byte[] data, BluetoothSocket socket) throws IOException {
        // Writes the whole array in one call, flushes it to the link, then closes the socket's
        // output stream; the socket itself is closed later by closeBT.
        OutputStream os = socket.getOutputStream();
        os.write(data, 0, data.length);
        os.flush();
        // The stream is closed on success only; an exception from write or flush propagates to the
        // caller first.
        os.close();
    }

    public HashMap<String, String> BTPrintData(byte[] data) {
        // Sends bytes already encoded by the caller to the Bluetooth printer. openBT first tries
        // to pick the bonded device whose address equals GLOBAL_SESSION.PRINTER_MACID; if none
        // matches, the device chosen in the constructor or by an earlier call is used.
        HashMap<String, String> res = new HashMap<>();
        openBT();
        // Only a null mmDevice, for instance when the device has no Bluetooth adapter, produces
        // the "Bluetooth Is On" message.
        if (mmDevice != null) {
            try {
                // This is the standard Serial Port Profile UUID, the service that serial-style
                // Bluetooth printers expose; connect looks up the printer's service record by it.
                UUID PRINTER_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                // Kept in the mmSocket field, so closeBT below closes it after success or failure.
                mmSocket = mmDevice.createRfcommSocketToServiceRecord(PRINTER_UUID);
                // connect blocks until the link is up or fails, so this method blocks its caller;
                // a switched-off printer surfaces here as an IOException and CODE E-0001.
                mmSocket.connect();
                // CODE "0" is set only after every byte has been written and flushed.
                sendDataBT(data, mmSocket);
                res.put("CODE", "0");
            } catch (Exception ex) {
                // Connect and write errors carry their exception message in MSG.
                res.put("CODE", "E-0001");
                res.put("MSG", ex.getMessage());
            }
            // Runs after both success and failure, because the catch block does not return.
            closeBT();
        } else {
            // No connection is attempted when no device is known.
            res.put("CODE", "E-0001");
            res.put("MSG", "Please Make Sure Bluetooth Is On On The Printer And Device!");
        }
        return res;
    }

    /**
     * Like BTPrintData, but with a built-in test slip and an explicit MAC address. MacID is
     * matched exactly and case-sensitively against the upper-case address. When MacID matches
     * no bonded device, nothing is printed.
     */
    public HashMap<String,String> BTPrintTest(String MacID) {
        HashMap<String, String> res = new HashMap<>();
        StringBuilder testMsg = new StringBuilder();

        try {
            // Looks up MacID from the argument rather than from session state; a match replaces
            // mmDevice, so later BTPrintData calls also use this printer when openBT finds no
            // match of its own.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();

                for (BluetoothDevice device : devices) {
                    // Exact, case-sensitive comparison against the upper-case addresses Android
                    // reports.
                    if(device.getAddress().equals(MacID)) {
                        mmDevice = device;
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The address test rejects a device left in mmDevice by the constructor or by an earlier
        // call when MacID matched nothing, so only the requested printer is ever connected here.
        if(mmDevice!=null && mmDevice.getAddress().equals(MacID)) {
            try {
                // Same header layout as TestPrint_HK716, without the barcode block, followed by
                // five feeds and the cut.
                testMsg.append(PrinterCommands.RESET());
                testMsg.append(PrinterCommands.MASTER_SELECT(16));
                testMsg.append(PrinterCommands.BACKGROUND_MODE(1));
                testMsg.append(PrinterCommands.V_ALIGN(1));
                testMsg.append(Utils.FullSizeString(this.context.getResources().getString(R.string.app_name), "", 28));

                testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                testMsg.append(PrinterCommands.V_ALIGN(0));
                testMsg.append(PrinterCommands.BACKGROUND_MODE(0));

                testMsg.append(PrinterCommands.RESET());
                testMsg.append("HI, Test From Android Device: \n");
                testMsg.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                testMsg.append(Utils.getMAC_Address(context));
                testMsg.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                testMsg.append(Utils.Cp1252String(PrinterCommands.nextLine(5)));
                testMsg.append(PrinterCommands.RESET());

                testMsg.append(PrinterCommands.CARRIAGE_RETURN());
                testMsg.append(PrinterCommands.chr(27) + "P" + PrinterCommands.chr(1));
                testMsg.append(PrinterCommands.CUT_PAPER());

                testMsg.append(PrinterCommands.RESET());

                // The standard Serial Port Profile UUID, as in BTPrintData.
                UUID PRINTER_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                mmSocket = mmDevice.createRfcommSocketToServiceRecord(PRINTER_UUID);
                mmSocket.connect();
                // Encoding happens after connect; a connect failure or a send failure both end as
                // CODE E-0001 with the exception message.
                byte[] data = testMsg.toString().getBytes("Cp1252");

                sendDataBT(data, mmSocket);
                res.put("CODE", "0");
            } catch (Exception ex) {
                res.put("CODE", "E-0001");
                res.put("MSG", ex.getMessage());
            }
            // Closes the socket whether or not sending succeeded.
            closeBT();
        }else{
            res.put("CODE", "E-0001");
            res.put("MSG", "Please Make Sure Bluetooth Is On On The Printer And Device!");
        }

        return res;
    }

    /**
     * Prints a short test slip on an attached USB ESC/POS printer, through the first bulk OUT
     * endpoint of its first interface. CODE "0" when the printer took the whole slip.
     */
    public HashMap<String,String> USBPrintTest(UsbDevice usbDevice) {
        HashMap<String, String> res = new HashMap<>();
        UsbDeviceConnection connection = null;
        try {
            // Only interface 0 is examined; a printer whose bulk OUT endpoint sits on another
            // interface is reported as "Printer Not Supported!!".
            UsbInterface usbInterface = usbDevice.getInterface(0);
            UsbEndpoint endpoint = null;
            // The loop visits every endpoint, but the endpoint == null test keeps the first match
            // even when later endpoints also qualify.
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                UsbEndpoint e = usbInterface.getEndpoint(i);
                // An endpoint qualifies only if it is a bulk transfer endpoint pointing from host
                // to device.
                if (endpoint == null && e.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && e.getDirection() == UsbConstants.USB_DIR_OUT) endpoint = e;
            }
            // openDevice returns null when the app has no USB permission for this device, which
            // leads to the "Printer Not Supported!!" branch.
            connection = ((UsbManager) context.getSystemService(Context.USB_SERVICE)).openDevice(usbDevice);
            // The && chain calls claimInterface only when both an endpoint and a connection exist;
            // force true detaches any kernel driver bound to the interface.
            if (endpoint != null && connection != null && connection.claimInterface(usbInterface, true)) {
                // Control sequences from RESET, CARRIAGE_RETURN and CUT_PAPER are appended as
                // strings directly, while nextLine goes through Utils.Cp1252String.
                String testMsg = PrinterCommands.RESET()
                        + Utils.FullSizeString(this.context.getResources().getString(R.string.app_name), "", 28) + "\n"
                        + "HI, Test From Android Device: \n" + Utils.getMAC_Address(context)
                        + Utils.Cp1252String(PrinterCommands.nextLine(5))
                        + PrinterCommands.CARRIAGE_RETURN() + PrinterCommands.CUT_PAPER() + PrinterCommands.RESET();
                // Cp1252 gives one byte per character, so the transfer length equals the character
                // count.
                byte[] data = testMsg.getBytes("Cp1252");
                // bulkTransfer waits up to 5000 ms and returns the number of bytes sent or a
                // negative value on failure; anything short of the full length counts as a
                // failure, and the whole page goes out in one transfer.
                if (connection.bulkTransfer(endpoint, data, data.length, 5000) == data.length) {
                    res.put("CODE", "0");
                    res.put("MSG", "Done!!");
                } else {
                    res.put("CODE", "E-0001");
                    res.put("MSG", "Printer Did Not Take The Test Page!!");
                }
                // The interface is released on both transfer outcomes but not when an exception is
                // thrown before this point.
                connection.releaseInterface(usbInterface);
            } else {
                res.put("CODE", "E-0001");
                res.put("MSG", "Printer Not Supported!!");
            }
        } catch (Exception ex) {
            res.put("CODE", "E-0001");
            res.put("MSG", "[USB]" + ex.getMessage());
        } finally {
            // The finally block closes the connection in every case, including after an exception
            // or a failed claim.
            if (connection != null) connection.close();
        }
        return res;
    }

//--------
    void beginListenForData() {
        try {
            final Handler handler = new Handler();
            final byte delimiter = 10; //This is the ASCII code for a newline character
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            Thread workerThread = new Thread(new Runnable() {
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        String data = Utils.Cp1252String(encodedBytes);
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {
                                            }
                                        });
                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            stopWorker = true;
                        }
                    }
                }
            });
            workerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void IniBT(){
    }


    /**
     * Renders msg as HTML into a PDF in the external storage root, then streams that file to a
     * fixed host on port 9100. Returns 1 after the whole file is flushed, -1 when the connection
     * is refused, and 0 for an unknown host or any other I/O failure; other exceptions propagate
     * through the throws clause.
     */
    public int NetworkPrint(String msg) throws Exception {
        FileInputStream fis = null;
        try {
            // Build the pdf file
            Date d = new Date();
            // The file name is the current time formatted by apFormat, so two calls that format to
            // the same value write to the same PDF.
            String FNAME = apFormat.format(d);
            // Utils.createPdfFromHtml writes the PDF; the path built below reads it back from the
            // same directory and name.
            Utils.createPdfFromHtml(msg, Environment.getExternalStorageDirectory().getAbsolutePath(), FNAME + ".pdf");

            String printerAddress = "127.0.0.1";
            int printerPort = 9100;
            // The host and port are fixed here; nothing in the method reads GLOBAL_SESSION.
            Socket clientSocket = new Socket(printerAddress, printerPort);
            outToServer = new DataOutputStream(clientSocket.getOutputStream());
            // The file goes out in chunks of at most 3000 bytes. Example: a 7000-byte PDF is sent
            // as 3000, 3000 and 1000 bytes, because len from read is used rather than the buffer
            // size.
            byte[] fileByte = new byte[3000];
            fis = new FileInputStream(Environment.getExternalStorageDirectory() + File.separator + FNAME + ".pdf");
            int len;
            // read returns -1 at end of file, which ends the loop.
            while ((len = fis.read(fileByte)) != -1) {
                outToServer.write(fileByte, 0, len);
            }
            outToServer.flush();
            // The return value is computed before the finally block runs its closes.
            return 1;
        } catch (ConnectException e) {
            // ConnectException and UnknownHostException are subclasses of IOException, so Java
            // requires them to be caught before it; each gets its own return value.
            return -1;
        } catch (UnknownHostException e) {
            return 0;
        } catch (IOException e) {
            return 0;
        } finally {
            // fis.close may throw here, and that exception then propagates through the throws
            // clause, replacing the value already chosen.
            if (fis != null) {
                fis.close();
            }
            // Closing the socket's output stream also closes the socket itself, which is why
            // clientSocket needs no close of its own.
            if (outToServer != null) {
                outToServer.close();
            }
        }
    }

    public void sendData(String msg) {
        try {
            mmOutputStream.write(msg.getBytes("Cp1252"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//------------ NEW SUNMI SDK ------------------------------
    public InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            // A null service keeps the previous woyouService; a non-null one replaces whatever the
            // constructor received, so later Sunmi calls use the bound service.
            if (service != null) {
                woyouService = service;
            }
        }

        @Override
        protected void onDisconnected() {
            // woyouService is not cleared on disconnect, so the Sunmi methods still pass their
            // null check afterwards and call the old service object.
            Toast.makeText(context, "Sunmi service disconnected", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Sends a prebuilt command slip to the Sunmi service as raw bytes; DocNo and Logo are not
     * read. CODE "0" means the calls were accepted by the service, while the printer's own results
     * arrive through callback.
     */
    public HashMap<String,String> Print_Woyou_Slip(String DocNo,StringBuilder doc,Bitmap Logo){
        HashMap<String, String> res = new HashMap<>();
        try {
            if (woyouService != null) {
                // printerInit comes first so the slip starts from the printer's initial settings.
                this.woyouService.printerInit(callback);
                this.woyouService.enterPrinterBuffer(true);

                // The slip text is encoded as Cp1252, one byte per character, so each control
                // character in the builder is sent as a single byte.
                byte[] data = doc.toString().getBytes("Cp1252");
                this.woyouService.sendRAWData(data, callback);

                // The buffered init and raw data are released together here; without the commit
                // the service would keep holding them.
                this.woyouService.commitPrinterBuffer();
                res.put("CODE","0");
                res.put("MSG","Done");
            } else {
                res.put("CODE","E-0001");
                res.put("MSG","Printer Not Supported/Service Is Not Running!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            res.put("CODE","E-0001");
            res.put("MSG", e.getMessage());
        }
        return res;
    }
//------------ NEW SUNMI SDK ------------------------------

//*********************************************************************************
//********************************* CPCL PRINTER *******************************************
    public void SetCPCL_PaperSize(String paperType,String paperSize)throws Exception{
        // Maps paperType and paperSize, both compared in upper case, to the code passed to
        // PrinterHelper.papertype_CPCL_TWO. Example: ("Label Paper", "4 inch") gives 2, ("Label
        // Paper", "3 inch") gives 49, ("3 inch BM paper", anything) gives 5, and ("Receipt", "2
        // inch") falls to the default branch and gives 48.
        switch (paperType.toUpperCase()){
            case "LABEL PAPER":
                // Only the LABEL PAPER case and the default case look at paperSize, and there only
                // "4 INCH" changes the chosen code.
                switch (paperSize.toUpperCase()){
                    case "4 INCH":
                        PrinterHelper.papertype_CPCL_TWO(2);
                        break;
                    default:
                        PrinterHelper.papertype_CPCL_TWO(49);
                        break;
                }
                break;
            case "2 INCH BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(4);
                break;
            case "3 INCH BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(5);
                break;
            case "4 INCH BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(6);
                break;
            case "3 INCH LEFT TOP BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(50);
                break;
            case "3 INCH LEFT BEL BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(51);
                break;
            case "RIGHT TOP BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(52);
                break;
            case "RIGHT BEL BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(53);
                break;
            case "CENTRAL TOP BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(54);
                break;
            case "CENTRAL BEL BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(55);
                break;
            case "2 INCH LEFT TOP BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(56);
                break;
            case "2 INCH LEFT BEL BM PAPER":
                PrinterHelper.papertype_CPCL_TWO(57);
                break;
            default:
                // Any paperType not listed lands here; a null paperType or paperSize throws
                // NullPointerException from toUpperCase, which propagates to the caller.
                switch (paperSize.toUpperCase()){
                    case "4 INCH":
                        PrinterHelper.papertype_CPCL_TWO(0);
                        break;
                    default:
                        PrinterHelper.papertype_CPCL_TWO(48);
                        break;
                }
                break;
        }

    }

    /**
     * Opens a CPCL Bluetooth connection to macAddress, sets the paper type, lays out a test page
     * with the app name, a CODE128 barcode, a QR code and a rule, and prints it. Key 0 holds "0"
     * when printed, "1" when the port did not open, "2" when printing returned nothing, or "EX"
     * after an exception, with the matching text at key 1.
     */
    public SparseArray<String> CPCL_BTPrintTest(String macAddress,String paperSize,String paperType)throws Exception{
        SparseArray<String> res = new SparseArray<>();
        StringBuilder documentPrint = new StringBuilder();
        try {
            // portOpenBT returning 0 is treated as success; any other value goes straight to the
            // "Failed To Connect" branch without touching the paper settings.
            if( PrinterHelper.portOpenBT(this.context,macAddress)==0){
                // The paper type is set after the port opens and before any layout command, so it
                // applies to this page.
                SetCPCL_PaperSize(paperType,paperSize);
                PrinterHelper.printAreaSize("0", "200", "200","1400", "1");

                PrinterHelper.Align(PrinterHelper.CENTER);
                PrinterHelper.Text(PrinterHelper.TEXT, "8", "0","50", "5", this.context.getString(R.string.app_name));
                PrinterHelper.Align(PrinterHelper.LEFT);
                PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "0","66", "CODE128");
                PrinterHelper.Barcode(PrinterHelper.BARCODE, "128", "2", "1","50", "0","100",true, "7", "0","5","123456789");

                PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "0","830", "QR CODE");
                PrinterHelper.PrintQR(PrinterHelper.BARCODE, "0","870", "4","6", "ABC123");

                PrinterHelper.Line("0", "1030", "400","1030", "1");
                // Form is added only when paperType contains upper-case "LABEL". This check is
                // case-sensitive, whereas SetCPCL_PaperSize upper-cases first, so "Label Paper"
                // selects the label code there but skips Form here.
                if (paperType.contains("LABEL")) {
                    PrinterHelper.Form();
                }

                // Print's return value decides the status: a positive value gives "0"/"Ready",
                // zero or a negative value gives "2".
                int a = PrinterHelper.Print();
                if(a>0)
                {
                    res.put(0,"0");
                    res.put(1,"Ready");
                }else{
                    res.put(0,"2");
                    res.put(1,"Connected But Can Not Print");
                }
            }else{
                // Only the open result is checked on this path; no print command is issued.
                res.put(0,"1");
                res.put(1,"Failed To Connect To The Printer");
            }
        }catch (Exception ex){
            // Exceptions from SetCPCL_PaperSize or the PrinterHelper calls end here with their
            // message at key 1.
            res.put(0,"EX");
            res.put(1,ex.getMessage());
        }finally {
            // portClose is called in every case, including after a failed open or an exception.
            PrinterHelper.portClose();
        }
        return  res;
    }

    /**
     * Same sequence and result codes as CPCL_BTPrintTest, but the port is opened with
     * portOpenWIFI, and the macAddress parameter is passed to it as the target.
     */
    public SparseArray<String> CPCL_WifiPrintTest(String macAddress,String paperSize,String paperType)throws Exception{
        SparseArray<String> res = new SparseArray<>();
        StringBuilder documentPrint = new StringBuilder();
        try {
            // 0 from portOpenWIFI is treated as success, as with the Bluetooth variant.
            if( PrinterHelper.portOpenWIFI(this.context,macAddress)==0){
                SetCPCL_PaperSize(paperType,paperSize);
                PrinterHelper.printAreaSize("0", "200", "200","1400", "1");

                PrinterHelper.Align(PrinterHelper.CENTER);
                PrinterHelper.Text(PrinterHelper.TEXT, "8", "0","50", "5", this.context.getString(R.string.app_name));
                PrinterHelper.Align(PrinterHelper.LEFT);
                PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "0","66", "CODE128");
                PrinterHelper.Barcode(PrinterHelper.BARCODE, "128", "2", "1","50", "0","100",true, "7", "0","5","123456789");

                PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "0","830", "QR CODE");
                PrinterHelper.PrintQR(PrinterHelper.BARCODE, "0","870", "4","6", "ABC123");

                PrinterHelper.Line("0", "1030", "400","1030", "1");
                // Same case-sensitive LABEL check as in CPCL_BTPrintTest.
                if (paperType.contains("LABEL")) {
                    PrinterHelper.Form();
                }

                int a = PrinterHelper.Print();
                if(a>0)
                {
                    res.put(0,"0");
                    res.put(1,"Ready");
                }else{
                    res.put(0,"2");
                    res.put(1,"Connected But Can Not Print");
                }
            }else{
                res.put(0,"1");
                res.put(1,"Failed To Connect To The Printer");
            }
        }catch (Exception ex){
            res.put(0,"EX");
            res.put(1,ex.getMessage());
        }finally {
            // Called whether or not the open or the print succeeded.
            PrinterHelper.portClose();
        }
        return  res;
    }

    /**
     * Same layout and result codes as the Bluetooth CPCL test, opened over USB with portOpenUSB
     * for the given device.
     */
    public SparseArray<String> CPCL_USBPrintTest(UsbDevice usbDevice,String paperSize,String paperType)throws Exception{
        SparseArray<String> res = new SparseArray<>();
        StringBuilder documentPrint = new StringBuilder();
        try {
            // 0 from portOpenUSB is treated as success; any other value gives key 0 = "1".
            if( PrinterHelper.portOpenUSB(this.context,usbDevice)==0){
                SetCPCL_PaperSize(paperType,paperSize);
                PrinterHelper.printAreaSize("0", "200", "200","1400", "1");

                PrinterHelper.Align(PrinterHelper.CENTER);
                PrinterHelper.Text(PrinterHelper.TEXT, "8", "0","50", "5", this.context.getString(R.string.app_name));
                PrinterHelper.Align(PrinterHelper.LEFT);
                PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "0","66", "CODE128");
                PrinterHelper.Barcode(PrinterHelper.BARCODE, "128", "2", "1","50", "0","100",true, "7", "0","5","123456789");

                PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "0","830", "QR CODE");
                PrinterHelper.PrintQR(PrinterHelper.BARCODE, "0","870", "4","6", "ABC123");

                PrinterHelper.Line("0", "1030", "400","1030", "1");
                // Same case-sensitive LABEL check as the other CPCL tests.
                if (paperType.contains("LABEL")) {
                    PrinterHelper.Form();
                }

                int a = PrinterHelper.Print();
                if(a>0)
                {
                    res.put(0,"0");
                    res.put(1,"Ready");
                }else{
                    res.put(0,"2");
                    res.put(1,"Connected But Can Not Print");
                }
            }else{
                res.put(0,"1");
                res.put(1,"Failed To Connect To The Printer");
            }
        }catch (Exception ex){
            res.put(0,"EX");
            res.put(1,ex.getMessage());
        }finally {
            // Runs after every outcome, including an exception thrown while opening.
            PrinterHelper.portClose();
        }
        return  res;
    }

    //*********************************************************************************

    public StringBuilder MySlip(int reprintctr, float VAT_PERC, String XRePrint, DOCHeader myDOC, List<DOCDetails> sale_items, POSTillMaster pOSTillMaster, SysBranch sysBranch, SysCompany sysCompany, SysSalesRep sysSalesRep,String myMerchID,String PRINTERTYPE) {
        // Builds a sale or refund slip as one string of control sequences and text, without
        // sending it. The order is title from TXTP, details line, branch and company block,
        // document fields, one block per item, totals and tenders, item count and weight, an
        // optional signature line, a DOCNO barcode chosen by PRINTERTYPE, then cut and, for cash
        // types, the drawer command.
        StringBuilder documentPrint = new StringBuilder();
        try {
            String InvoiceHeader="";
            // POSCSH and POSASL print as "TAX INVOICE", POSCSR and POSART as "*TAX CREDIT-NOTE*",
            // and any other TXTP leaves the title empty. A null myDOC throws here, so the catch
            // block below produces only the closing commands.
            if (myDOC.TXTP.equalsIgnoreCase("POSCSH") || myDOC.TXTP.equalsIgnoreCase("POSASL")) {
                InvoiceHeader="TAX INVOICE";
            }
            if (myDOC.TXTP.equalsIgnoreCase("POSCSR") || myDOC.TXTP.equalsIgnoreCase("POSART")) {
                InvoiceHeader="*TAX CREDIT-NOTE*";
            }

            // RE-PRINT
            if (XRePrint.equalsIgnoreCase("Y")) {
                // XRePrint "Y" in any case appends " RE-PRINT", e.g. "TAX INVOICE RE-PRINT"; with
                // an empty title the line reads " RE-PRINT".
                InvoiceHeader= InvoiceHeader + " RE-PRINT";
            }

            // ITEMS.. EXAMPLE OF EACH ITEM LISTED ON Screen
            // DESCRIPTION
            // CODE : (MAIN CODE) or LINK CODE) | QTY @ PRICE then SLIP TOTAL
            documentPrint.append(PrinterCommands.RESET());
            // The title is printed with MASTER_SELECT(16) and BACKGROUND_MODE(1); both are
            // switched back and RESET follows, so the title style does not carry into the lines
            // below.
            documentPrint.append(PrinterCommands.MASTER_SELECT(16));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(1));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // FullSizeString_CENTER receives the configured slip width,
            // GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS, so the title is laid out across one full line.
            documentPrint.append(Utils.FullSizeString_CENTER(InvoiceHeader," ",GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
            documentPrint.append("\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(0));
            // This RESET returns the printer to default settings before the details line picks its
            // own style.
            documentPrint.append(PrinterCommands.RESET());
            //--------
            documentPrint.append(PrinterCommands.MASTER_SELECT(8));
            // myDOC.DETAILS is laid out across the slip width in MASTER_SELECT(8) with V_ALIGN(1);
            // the RESET straight after clears those settings before the newline.
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // DETAILS is printed as given; an empty value produces a line of padding only.
            documentPrint.append(Utils.FullSizeString_CENTER(myDOC.DETAILS," ",GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
            documentPrint.append(PrinterCommands.RESET());
            //--------
            documentPrint.append("\n");
            // V_ALIGN is set back to 0 before the blank line so the branch block starts from known
            // settings.
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.RESET());
            documentPrint.append("\n");

            // A further RESET before the branch block so nothing from the title section carries
            // over.
            documentPrint.append(PrinterCommands.RESET());
            //--------------------------------------------------------
            if (sysBranch != null) {
                // HEADER
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                // Each branch field prints only when non-empty; the name is passed through
                // Utils.Cp1252String of its bytes before appending.
                if (!sysBranch.BRName.isEmpty())
                    documentPrint.append(Utils.Cp1252String(sysBranch.BRName.getBytes()) + "\n");
                String HA = "";
                if (!sysBranch.BRBusAddress1.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress1;
                    else HA = HA + "\n" + sysBranch.BRBusAddress1;
                }
                if (!sysBranch.BRBusAddress2.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress2;
                    else HA = HA + "\n" + sysBranch.BRBusAddress2;
                }
                if (!sysBranch.BRBusAddress3.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress3;
                    else HA = HA + "\n" + sysBranch.BRBusAddress3;
                }
                if (!sysBranch.BRBusAddress4.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress4;
                    else HA = HA + "\n" + sysBranch.BRBusAddress4;
                }
                // The "Address : " prefix appears once, before the first address line only.
                if (!HA.isEmpty()) documentPrint.append("Address : " + HA + "\n");
                if (!sysBranch.BRTel.isEmpty()) documentPrint.append("Phone : " + sysBranch.BRTel + "\n");
                if (!sysBranch.BRFax.isEmpty()) documentPrint.append("Fax : " + sysBranch.BRFax + "\n");
                if (!sysBranch.BREmail.isEmpty()) documentPrint.append("Email : " + sysBranch.BREmail + "\n");
                // COMPANY INFO
                if (!sysCompany.COREGNO.isEmpty()) documentPrint.append("Reg No : " + sysCompany.COREGNO + "\n");
                // Registration and VAT numbers are read from sysCompany inside this branch block,
                // so they print only when sysBranch is present.
                if (!sysCompany.COVATNO.isEmpty()) documentPrint.append("VAT No : " + sysCompany.COVATNO + "\n");

                documentPrint.append(PrinterCommands.V_ALIGN(1));
                // The separator repeats GLOBAL_SESSION.SLIP_LINE_CHAR across the configured slip
                // width.
                documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
            }
            // DOCUMENT SPECIFIC INFO
            documentPrint.append(PrinterCommands.RESET());
            // Each field line prints only when its value is non-empty, with the value between
            // boldOn and boldOff and a nextLine(1) feed after it.
            if (myDOC != null) {
                // DOCNO must be non-null; isEmpty on a null field throws and ends the build in the
                // catch block.
                if (!myDOC.DOCNO.isEmpty()) {
                    documentPrint.append("Document No. : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.DOCNO);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                if (!myDOC.REFERENCE.isEmpty()) {
                    documentPrint.append("Reference : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(Utils.Cp1252String(myDOC.REFERENCE.getBytes()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // The till line needs both a pOSTillMaster and a non-empty TILLNO; a null
                // pOSTillMaster just omits the line. It prints as TILLNO/NAME.
                if (pOSTillMaster != null) {
                    if (!myDOC.TILLNO.isEmpty()) {
                        documentPrint.append("Till : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(myDOC.TILLNO + "/" + Utils.Cp1252String(pOSTillMaster.NAME.getBytes()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                }
                // The rep line prints as RepCode[RepName] and is skipped when sysSalesRep is null
                // or has no code.
                if (sysSalesRep != null) {
                    if (!sysSalesRep.RepCode.isEmpty()) {
                        documentPrint.append("Rep : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(sysSalesRep.RepCode + "[" + Utils.Cp1252String(sysSalesRep.RepName.getBytes()) + "]");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                }

                // The customer line is keyed on NAME; ACCOUNT is printed in front of it even when
                // empty, which gives "[NAME]".
                if (!myDOC.NAME.isEmpty()) {
                    documentPrint.append("Customer : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.ACCOUNT + "[" + Utils.Cp1252String(myDOC.NAME.getBytes()) + "]");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // Only TRANDATE decides whether the line appears; TRANTIME is appended after a
                // space without a check of its own.
                if (!myDOC.TRANDATE.isEmpty()) {
                    documentPrint.append("Time : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.TRANDATE + " " + myDOC.TRANTIME);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // The loyalty number line appears only when Vipno is set.
                if (!myDOC.Vipno.isEmpty()) {
                    documentPrint.append("Loyalty No : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.Vipno);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
            }

            //-------------- ITEMS---------------------------
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            // The separator before the items uses MASTER_SELECT(0) and V_ALIGN(1), and the RESET
            // after it makes every item block start from defaults.
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            // Items follow with default settings.
            documentPrint.append(PrinterCommands.RESET());

            //-------------- ITEMS GOES HERE---------------------------
            float nsalestotal = 0;
            // nsalestotal sums QUANTITY rather than counting lines, so rows with quantities 2.5
            // and 1 print "Total Items" as 3.5; total_weight sums WEIGHT in the same way.
            float total_weight = 0;
            // An empty list prints no item blocks, and both totals stay 0; a null list throws and
            // ends in the catch block.
            for (DOCDetails row : sale_items) {
                nsalestotal = nsalestotal + row.QUANTITY;
                total_weight = total_weight + row.WEIGHT;
                String myDesc = row.DESCRIPTION1;
                String myCode = row.STOCKCODE;
                // A non-empty LINKCODE replaces STOCKCODE on the slip; BARCODE is appended after a
                // slash in both cases.
                if (!row.LINKCODE.isEmpty()) myCode = row.LINKCODE;
                // QTYPR shows the exact quantity, as the amount uses it: 2.5 × 4.00 = 10.00.
                double itemtotal = row.QUANTITY * row.PRICE;
                // The line amount is formatted with exactly two decimals in the device's default
                // locale, so grouping and decimal separators follow that locale, e.g. 1234.5
                // prints as "1,234.50" in an English locale.
                NumberFormat formatter = NumberFormat.getNumberInstance();
                formatter.setMinimumFractionDigits(2);
                formatter.setMaximumFractionDigits(2);
                String dd = formatter.format(itemtotal);
                // CQ holds "Code: " plus the code and barcode, for example "Code:
                // ABC123/6001234567890" is 26 characters.
                String CQ = "Code: " + myCode+"/"+row.BARCODE;
                // QTYPR holds the quantity, unit price and line amount behind " | "; its length
                // depends on the formatted numbers.
                String QTYPR = " | " + Utils.formatDecimal(row.QUANTITY) + " @ " + Utils.formatDecimal(row.PRICE)+"  "+ dd;

                // The item description always gets a line of its own above the code line.
                documentPrint.append(Utils.Cp1252String(myDesc.getBytes()) + "\n");

                // Up to 45 characters in total, code and quantity share one line; beyond that they
                // take two lines. Example: a 26-character code with a 20-character quantity part
                // totals 46 and splits, while with a 17-character part it totals 43 and the padded
                // branch below fills the part to 45 − 26 = 19.
                if ((CQ.length() + QTYPR.length()) <= 45) {
                    // A code of up to 29 characters is padded to 29 when the quantity part fits in
                    // 16: 29 + 16 = 45. Otherwise the code keeps its own length and the quantity
                    // part gets the rest, so a 33-character code leaves 12.
                    if (CQ.length() <= 29 && QTYPR.length() <= 16) {
                        documentPrint.append(Utils.FullSizeString_END(CQ, " ", 29));
                        documentPrint.append(Utils.FullSizeString(QTYPR, " ", 16));
                        documentPrint.append("\n");
                    } else {
                        // The code is appended unpadded here, and the quantity part takes up the
                        // rest of the 45 columns.
                        documentPrint.append(CQ);
                        documentPrint.append(Utils.FullSizeString(QTYPR, " ", 45 - CQ.length()));
                        documentPrint.append("\n");
                    }
                } else {
                    // Over 45 characters, the code prints on one line and the quantity part on the
                    // next with V_ALIGN(2) set.
                    documentPrint.append(CQ + "\n");
                    documentPrint.append(PrinterCommands.V_ALIGN(2));
                    documentPrint.append(QTYPR + "\n");
                }
                // Each item ends with a dashed rule across the slip width, printed with V_ALIGN(1)
                // and then set back to 0.
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                documentPrint.append(Utils.CharReplicate("-",GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
            }
            //-------------- ITEMS---------------------------
            documentPrint.append(PrinterCommands.RESET());
            // V_ALIGN(1) here is immediately replaced by V_ALIGN(0) below before the totals
            // section sets its own style.
            documentPrint.append(PrinterCommands.V_ALIGN(1));

            //-------totals---------------------
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            // Totals print in MASTER_SELECT(8) with V_ALIGN(1).
            documentPrint.append(PrinterCommands.MASTER_SELECT(8));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // Each total is the label plus the amount fitted to 12 characters, and the whole
            // string is then fitted to the slip width.
            documentPrint.append(Utils.FullSizeString("Sub Total....: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TOTALEXCL), " ",12),  " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(Utils.FullSizeString("V.A.T........: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TOTALVAT), " ",12),  " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS) + "\n");
            documentPrint.append(Utils.FullSizeString("Final Total..: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TOTALINCL), " ",12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append("\n");
            //-------LINE---------------------
            if (myDOC.CASH > 0) {
                // TENDERAMOUNT1 to TENDERAMOUNT4 count as other tenders in this test, although
                // this slip prints no lines of its own for them.
                if (myDOC.VOUCHERS==0 && myDOC.CREDITCARDS==0 && myDOC.TENDERAMOUNT1==0 && myDOC.TENDERAMOUNT2==0 && myDOC.TENDERAMOUNT3==0 && myDOC.TENDERAMOUNT4==0 && myDOC.CHEQUES==0 && myDOC.TRANSFERS==0) {
                    // When cash is the only non-zero tender, TENDERED, the amount handed over, is
                    // shown. Example: TENDERED 100.00 and CASH 85.00 with no other tender prints
                    // 100.00, which matches a change line of 15.00 below.
                    documentPrint.append(Utils.FullSizeString("TENDERED CASH: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERED), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                } else {
                    // With any other tender present, the cash share CASH is shown instead of
                    // TENDERED.
                    documentPrint.append(Utils.FullSizeString("TENDERED CASH: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.CASH), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                }
            }
            // Each further tender line appears only when its amount is positive; zero and negative
            // amounts are skipped.
            if (myDOC.CHEQUES > 0) {
                documentPrint.append(Utils.FullSizeString("TENDERED CHEQUES: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.CHEQUES), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.CREDITCARDS > 0) {
                documentPrint.append(Utils.FullSizeString("TENDERED CREDIT CARDS: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.CREDITCARDS), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.VOUCHERS > 0)
                {
                documentPrint.append(Utils.FullSizeString("TENDERED VOUCHERS: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.VOUCHERS), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.TRANSFERS > 0) {
                documentPrint.append( Utils.FullSizeString("TENDERED TRANSFERS : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TRANSFERS), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            // The change line appears only for a positive TENDERCHANGE.
            if (myDOC.TENDERCHANGE > 0) {
                    documentPrint.append( Utils.FullSizeString("C H A N G E : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERCHANGE), " ", 12),   " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            //-------totals---------------------

            documentPrint.append(PrinterCommands.RESET());
            // After the RESET, the next separator starts again from MASTER_SELECT(0).
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            //-------------- ITEMS---------------------------
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            // The separator closes the totals section across the slip width.
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            // Total Items is formatted by formatDecimal and fitted to 12 characters, printed in
            // bold.
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            documentPrint.append("Total Items  : ");
            documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
            // nsalestotal is the summed quantity from the item loop, not the row count.
            documentPrint.append(Utils.FullSizeString(Utils.formatDecimal(nsalestotal), " ",12));
            documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));

            documentPrint.append("Total Weight : ");
            documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
            // Total Weight uses Utils.formatWeight instead of formatDecimal, fitted to 12
            // characters.
            documentPrint.append(Utils.FullSizeString(Utils.formatWeight(total_weight)," ",12));
            documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));

            // A final separator closes the counts.
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");

            // Two RESETs in a row; the second has no further effect on settings.
            documentPrint.append(PrinterCommands.RESET());
            documentPrint.append(PrinterCommands.RESET());
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));

            // A signature line is added only for POSASL and POSART.
            if (myDOC.TXTP.equalsIgnoreCase("POSASL") || myDOC.TXTP.equalsIgnoreCase("POSART") ) {
                documentPrint.append( "Signature : __________________________________");
            }
            //-------------- ITEMS---------------------------

            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            documentPrint.append(PrinterCommands.V_ALIGN(1));

            // The barcode is skipped when DOCNO is empty. For SUNMI printers getPrintBarCode gets
            // a symbology chosen by length and the fixed arguments 80, 3 and 2; every other
            // PRINTERTYPE uses PrintBarcode.
            if (!myDOC.DOCNO.isEmpty())
            {
                // PRINTERTYPE is upper-cased, so "sunmi" or "Sunmi" also select the first case; a
                // null PRINTERTYPE throws and the slip ends in the catch block.
                switch (PRINTERTYPE.toUpperCase()) {
                    case "SUNMI":
                        // The symbology depends only on DOCNO's length: fewer than 12 characters
                        // gives 7, 12 or more gives 2.
                        int mybcode=getSumniBarcodeSymbology(myDOC.DOCNO);
                        documentPrint.append(new String(PrinterCommands.getPrintBarCode(myDOC.DOCNO,mybcode, 80, 3, 2)));
                        documentPrint.append("\n");
                        break;
                    default:
                        // new String(bytes) decodes the barcode command with the platform default
                        // charset before it joins the builder.
                        documentPrint.append(new String(PrinterCommands.PrintBarcode(myDOC.DOCNO)));
                        documentPrint.append("\n");
                        break;
                }
            }
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            // Five line feeds come after the barcode and before the cut.
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(5)));
            documentPrint.append(PrinterCommands.RESET());

            // The closing sequence is carriage return, the ESC "P" sequence, then CUT_PAPER, the
            // same order used by every slip in this class.
            documentPrint.append(PrinterCommands.CARRIAGE_RETURN());
            documentPrint.append(PrinterCommands.chr(27)+"P"+ PrinterCommands.chr(1));
            documentPrint.append(PrinterCommands.CUT_PAPER());
            // open cash drawer receipt
            try {
                // The drawer command is added only for POSCSH and POSCSR, after the cut. Its own
                // try keeps a failure here out of the outer catch, which would otherwise append a
                // second cut.
                if (myDOC.TXTP.equalsIgnoreCase("POSCSH") || myDOC.TXTP.equalsIgnoreCase("POSCSR") ) {
                    documentPrint.append(PrinterCommands.OPEN_CASHDRAWER());
                }
            } catch (Exception e){}

        } catch (Exception e) {
            // On any exception the slip built so far is kept and closed with a reset, carriage
            // return, cut and, for cash types, the drawer command, so a partial slip still ends
            // with a cut.
            e.printStackTrace();
            // If myDOC is null, the drawer check below throws inside its own try and is ignored,
            // leaving just the closing commands.
            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append(PrinterCommands.CARRIAGE_RETURN());
            documentPrint.append(PrinterCommands.chr(27)+"P"+ PrinterCommands.chr(1));
            documentPrint.append(PrinterCommands.CUT_PAPER());
            // open cash drawer receipt
            try {
                if (myDOC.TXTP.equalsIgnoreCase("POSCSH") || myDOC.TXTP.equalsIgnoreCase("POSCSR") ) {
                    documentPrint.append(PrinterCommands.OPEN_CASHDRAWER());
                }
            } catch (Exception ee){}
        } finally {
            // The finally block appends a last RESET on both paths, so the printer is left at
            // defaults after the slip.
            documentPrint.append(PrinterCommands.RESET());
        }
        return documentPrint;
    }

    //----------- PASS -----------------------------------------
    public StringBuilder MyPass(DOCHeader myDOC,List<DOCDetails> sale_items,List<TempPayments> paymentsList,POSTillMaster pOSTillMaster,SysBranch sysBranch,SysCompany sysCompany,SysSalesRep sysSalesRep,String Tender1Desc,String Tender2Desc,String Tender3Desc,String Tender4Desc,String myMerchID,String PRINTERTYPE) {
        // Builds a "SECURITY PASS" slip: branch name and address, document number, transaction
        // date with the current time, till and rep, totals, every tender including the four named
        // ones, change, item count and weight, and a barcode. sale_items is only summed for
        // quantity and weight; no item lines print.
        StringBuilder documentPrint = new StringBuilder();
        //----
        try {
            // HEADER
            Date todayDate = new Date();

            // The title uses the same style sequence as the MySlip header, closed by RESET.
            documentPrint.append(PrinterCommands.RESET());
            documentPrint.append(PrinterCommands.MASTER_SELECT(16));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(1));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.FullSizeString_CENTER("SECURITY PASS", " ",GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
            documentPrint.append("\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(0));
            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append("\n");
            // Only the branch name and address print here; phone, fax, email and company numbers
            // are left out of the pass.
            if (sysBranch != null) {
                // HEADER
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                // The branch name is appended directly, without the Cp1252String step MySlip uses.
                if (!sysBranch.BRName.isEmpty()) documentPrint.append(sysBranch.BRName + "\n");
                String HA = "";
                if (!sysBranch.BRBusAddress1.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress1;
                    else HA = HA + "\n" + sysBranch.BRBusAddress1;
                }
                if (!sysBranch.BRBusAddress2.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress2;
                    else HA = HA + "\n" + sysBranch.BRBusAddress2;
                }
                if (!sysBranch.BRBusAddress3.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress3;
                    else HA = HA + "\n" + sysBranch.BRBusAddress3;
                }
                if (!sysBranch.BRBusAddress4.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress4;
                    else HA = HA + "\n" + sysBranch.BRBusAddress4;
                }
                // The address prefix has no space before the colon, unlike the other slips.
                if (!HA.isEmpty()) documentPrint.append("Address: " + HA + "\n");
                // The separator is printed inside the branch block, so it is missing when
                // sysBranch is null.
                documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
            }

            documentPrint.append(PrinterCommands.RESET());
            // myDOC is read later without a check, so this null test only guards the field lines.
            if (myDOC != null) {
                if (!myDOC.DOCNO.isEmpty()) {
                    documentPrint.append("Document No. : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.DOCNO);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // The date line is keyed on TRANDATE being set.
                if (!myDOC.TRANDATE.isEmpty()) {
                    documentPrint.append("Transaction Date : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    // The time shown is when the pass is built, from Utils.timeFormat, not
                    // TRANTIME; the date still comes from TRANDATE.
                    documentPrint.append(myDOC.TRANDATE + " " + Utils.timeFormat.format(todayDate));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // pOSTillMaster must be non-null whenever TILLNO is set: a null one throws, and
                // the catch returns what was built so far without the cut.
                if (!myDOC.TILLNO.isEmpty()) {
                    documentPrint.append("Till : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.TILLNO + "/" + pOSTillMaster.NAME);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // sysSalesRep must be non-null here; a null value ends the build in the catch
                // block.
                if (!sysSalesRep.RepCode.isEmpty()) {
                    documentPrint.append("Rep : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(sysSalesRep.RepCode + "[" + sysSalesRep.RepName + "]");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
            }

            //-------------- ITEMS---------------------------
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // The separator stands where item lines would go, but none are printed.
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");

            //-------------- ITEMS GOES HERE---------------------------
            float nsalestotal = 0;
            // total_weight and nsalestotal start at 0, so an empty list prints zeros.
            float total_weight = 0;
            // The loop only accumulates quantity and weight.
            for (DOCDetails row : sale_items) {
                nsalestotal = nsalestotal + row.QUANTITY ;
                total_weight = total_weight + row.WEIGHT;
            }
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            //-------------- ITEMS---------------------------
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            // Totals print in MASTER_SELECT(8) with V_ALIGN(1), as on the sale slip.
            documentPrint.append(PrinterCommands.MASTER_SELECT(8));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.FullSizeString("Sub Total....: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TOTALEXCL), " ",12),  " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(Utils.FullSizeString("V.A.T........: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TOTALVAT), " ",12),  " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS) + "\n");
            documentPrint.append(Utils.FullSizeString("Final Total..: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TOTALINCL), " ",12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append("\n");
            //-------LINE---------------------
            if (myDOC.CASH>0) {
                // Same rule as MySlip: TENDERED is shown when cash is the only non-zero tender,
                // CASH otherwise.
                if (myDOC.VOUCHERS==0 && myDOC.CREDITCARDS==0 && myDOC.TENDERAMOUNT1==0 && myDOC.TENDERAMOUNT2==0 && myDOC.TENDERAMOUNT3==0 && myDOC.TENDERAMOUNT4==0 && myDOC.CHEQUES==0 && myDOC.TRANSFERS==0) {
                    documentPrint.append(Utils.FullSizeString("TENDERED CASH: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERED), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                } else {
                    documentPrint.append(Utils.FullSizeString("TENDERED CASH: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.CASH), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                }
            }
            if (myDOC.CHEQUES > 0) {
                documentPrint.append(Utils.FullSizeString("TENDERED CHEQUES: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.CHEQUES), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.CREDITCARDS > 0) {
                documentPrint.append(Utils.FullSizeString("TENDERED CREDIT CARDS: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.CREDITCARDS), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.VOUCHERS > 0)
            {
                documentPrint.append(Utils.FullSizeString("TENDERED VOUCHERS: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.VOUCHERS), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.TRANSFERS > 0) {
                documentPrint.append(Utils.FullSizeString("TENDERED TRANSFERS : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TRANSFERS), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            // Each of the four extra tenders prints with the caller's description, e.g.
            // Tender1Desc "Loyalty" with 20.00 gives "Loyalty : " followed by the amount fitted to
            // 12 characters; a zero amount omits the line.
            if (myDOC.TENDERAMOUNT1 > 0) {
                documentPrint.append(Utils.FullSizeString(Tender1Desc+" : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERAMOUNT1), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.TENDERAMOUNT2 > 0) {
                documentPrint.append(Utils.FullSizeString(Tender2Desc+" : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERAMOUNT2), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.TENDERAMOUNT3 > 0) {
                documentPrint.append(Utils.FullSizeString(Tender3Desc+" : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERAMOUNT3), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.TENDERAMOUNT4 > 0) {
                documentPrint.append(Utils.FullSizeString(Tender4Desc+" : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERAMOUNT4), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }

            // Change appears only when positive.
            if (myDOC.TENDERCHANGE > 0) {
                    documentPrint.append( Utils.FullSizeString("C H A N G E : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERCHANGE), " ", 12),   " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            //-------totals---------------------
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            // Count and weight are plain text here, without the bold markers used on the sale
            // slip.
            documentPrint.append("Total Items  : " + Utils.FullSizeString(Utils.formatDecimal(nsalestotal), " ",12)+"\n");
            // Weight is formatted by Utils.formatWeight.
            documentPrint.append("Total Weight : " + Utils.FullSizeString(Utils.formatWeight(total_weight)," ",12)+"\n");
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");

            //-------------- ITEMS---------------------------
            // BARCODE HERE
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // No barcode prints when DOCNO is empty.
            if (!myDOC.DOCNO.isEmpty())
            {
                switch (PRINTERTYPE.toUpperCase()) {
                    case "SUNMI":
                        // "61" is put in front of DOCNO, and the symbology is chosen from the
                        // prefixed length: a 10-character DOCNO gives 12 characters and 2, a
                        // 9-character one gives 11 and 7.
                        int mybcode=getSumniBarcodeSymbology("61"+myDOC.DOCNO);
                        documentPrint.append(new String(PrinterCommands.getPrintBarCode("61"+myDOC.DOCNO,mybcode, 80, 3, 2)));
                        documentPrint.append("\n");
                        break;
                    default:
                        // Non-Sunmi printers get the same "61" prefix through PrintBarcode.
                        documentPrint.append(new String(PrinterCommands.PrintBarcode("61"+myDOC.DOCNO)));
                        documentPrint.append("\n");
                        break;
                }
            }
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(5)));
            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append(PrinterCommands.CARRIAGE_RETURN());
            documentPrint.append(PrinterCommands.chr(27)+"P"+ PrinterCommands.chr(1));
            documentPrint.append(PrinterCommands.CUT_PAPER());

            documentPrint.append(PrinterCommands.RESET());
        } catch (Exception e) {
            // Errors are only logged; the partly built pass is returned without the closing
            // commands.
            e.printStackTrace();
        }
        return documentPrint;

    }

    public StringBuilder MyVoucher(int reprintctr, String XRePrint, POSVoucher myDOC, POSTillMaster pOSTillMaster, SysBranch sysBranch, SysCompany sysCompany, SysSalesRep sysSalesRep,String PRINTERTYPE) {
        // Builds a voucher slip: title from VOUCHERTYPE, copy and duplicate labels, branch and
        // company details, voucher fields, amount, and for every type except P a reason,
        // authorisation and signature lines and a validity notice, then a barcode of the voucher
        // number.
        StringBuilder documentPrint = new StringBuilder();
        //----
        try {
            String Details = "";
            // Type letters compare ignoring case: C change, E empties, G gift, P pension, A ATM, R
            // returns, T corporate, V loyalty; any other letter leaves the title empty. A null
            // myDOC throws here and the catch returns an empty builder.
            if (myDOC.VOUCHERTYPE.equalsIgnoreCase("C")) {
                Details = "CHANGE VOUCHER";
            }else if (myDOC.VOUCHERTYPE.equalsIgnoreCase("E")) {
                Details = "EMPTIES VOUCHER";
            }else if (myDOC.VOUCHERTYPE.equalsIgnoreCase("G")) {
                Details = "GIFT VOUCHER ISSUED";
            }else if (myDOC.VOUCHERTYPE.equalsIgnoreCase("P")) {
                Details = "PENSION VOUCHER ISSUED";
            }else if (myDOC.VOUCHERTYPE.equalsIgnoreCase("A")) {
                Details = "ATM VOUCHER ISSUED";
            }else if (myDOC.VOUCHERTYPE.equalsIgnoreCase("R")) {
                Details = "RETURNS VOUCHER";
            }else if (myDOC.VOUCHERTYPE.equalsIgnoreCase("T")) {
                Details = "CORPORATE VOUCHER";
            }else if (myDOC.VOUCHERTYPE.equalsIgnoreCase("V")) {
                Details = "LOYALTY VOUCHER";
            }

            // The Calendar instance is created but the day count below is worked out from the two
            // parsed dates.
            Calendar c = Calendar.getInstance();
            // Both dates are parsed with the pattern yyyy/MM/dd through Utils.String2Date.
            Date date1 = Utils.String2Date("yyyy/MM/dd", myDOC.DATECREATED);
            Date date2 = Utils.String2Date("yyyy/MM/dd", myDOC.VOUCHEREXPDATE);

            long diff = 0;
            // When either parse yields null, diff stays 0 and the slip later states the voucher is
            // valid for 0 days.
            if(date1!=null && date2!=null){
                diff = date2.getTime() - date1.getTime();
            }
            // diff / 86,400,000 is long division, so partial days are dropped before Math.round.
            // Example: 30 days apart gives 2,592,000,000 ms and 30; 30 days less one hour gives
            // 29; an expiry before creation gives a negative count.
            int spv_ValidDays = Math.round((diff / (1000*60*60*24)));

            // The title is printed with MASTER_SELECT(16) and BACKGROUND_MODE(1), then both are
            // reset.
            documentPrint.append(PrinterCommands.MASTER_SELECT(16));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(1));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.FullSizeString_CENTER(Details, " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
            documentPrint.append("\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(0));
            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append("\n");
            documentPrint.append(PrinterCommands.RESET());

            // Returns vouchers get a copy label from reprintctr: 0 prints "CUSTOMER COPY", 1
            // prints "INTERNAL COPY", any other value prints none.
            if (myDOC.VOUCHERTYPE.equalsIgnoreCase("R")) {
                // reprintctr has effect only on R vouchers; other types ignore it.
                if(reprintctr==0) {
                    documentPrint.append(PrinterCommands.MASTER_SELECT(8));
                    documentPrint.append(PrinterCommands.V_ALIGN(1));
                    documentPrint.append(Utils.FullSizeString_CENTER("CUSTOMER COPY", " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
                    documentPrint.append("\n");
                    documentPrint.append(PrinterCommands.V_ALIGN(0));
                }else if(reprintctr==1){
                    documentPrint.append(PrinterCommands.MASTER_SELECT(8));
                    documentPrint.append(PrinterCommands.V_ALIGN(1));
                    documentPrint.append(Utils.FullSizeString_CENTER("INTERNAL COPY", " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
                    documentPrint.append("\n");
                    documentPrint.append(PrinterCommands.V_ALIGN(0));
                }
            }
            //------
            if (myDOC.VOUCHERTYPE.equalsIgnoreCase("T")) {
                // Corporate vouchers repeat "CORPORATE VOUCHER" in MASTER_SELECT(8) below the
                // title.
                documentPrint.append(PrinterCommands.MASTER_SELECT(8));
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                documentPrint.append(Utils.FullSizeString_CENTER("CORPORATE VOUCHER", " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
                documentPrint.append("\n");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
            }

            // RE-PRINT
            if (XRePrint.equalsIgnoreCase("Y")) {
                // XRePrint "Y" in any case adds the "* DUPLICATE COPY *" banner.
                documentPrint.append(PrinterCommands.MASTER_SELECT(8));
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                documentPrint.append(Utils.FullSizeString_CENTER("* DUPLICATE COPY *", " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
                documentPrint.append("\n");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
            }

            // The branch block prints name, joined address, phone, fax, email and company numbers,
            // each only when set, as on the sale slip.
            if (sysBranch != null) {
                // HEADER
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                if (!sysBranch.BRName.isEmpty()) documentPrint.append(sysBranch.BRName + "\n");
                String HA = "";
                if (!sysBranch.BRBusAddress1.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress1;
                    else HA = HA + "\n" + sysBranch.BRBusAddress1;
                }
                if (!sysBranch.BRBusAddress2.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress2;
                    else HA = HA + "\n" + sysBranch.BRBusAddress2;
                }
                if (!sysBranch.BRBusAddress3.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress3;
                    else HA = HA + "\n" + sysBranch.BRBusAddress3;
                }
                if (!sysBranch.BRBusAddress4.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress4;
                    else HA = HA + "\n" + sysBranch.BRBusAddress4;
                }
                if (!HA.isEmpty()) documentPrint.append("Address : " + HA + "\n");
                if (!sysBranch.BRTel.isEmpty()) documentPrint.append("Phone : " + sysBranch.BRTel + "\n");
                if (!sysBranch.BRFax.isEmpty()) documentPrint.append("Fax : " + sysBranch.BRFax + "\n");
                if (!sysBranch.BREmail.isEmpty()) documentPrint.append("Email : " + sysBranch.BREmail + "\n");
                // COMPANY INFO
                if (!sysCompany.COREGNO.isEmpty()) documentPrint.append("Reg No : " + sysCompany.COREGNO + "\n");
                if (!sysCompany.COVATNO.isEmpty()) documentPrint.append("VAT No : " + sysCompany.COVATNO + "\n");

                documentPrint.append(PrinterCommands.V_ALIGN(1));
                documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
            }

            documentPrint.append(PrinterCommands.RESET());
            if (myDOC != null) {
                // Voucher field lines print only when non-empty, each value in bold followed by
                // one feed.
                if (!myDOC.DOCNO.isEmpty()) {
                    documentPrint.append("Document No. : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.DOCNO);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // VOUCHERNO printed here is also the source of the barcode below.
                if (!myDOC.VOUCHERNO.isEmpty()) {
                    documentPrint.append("Voucher No. : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.VOUCHERNO);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // A null pOSTillMaster omits the till line.
                if (pOSTillMaster != null) {
                    if (!myDOC.TILLNO.isEmpty()) {
                        documentPrint.append("Till : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(myDOC.TILLNO + "/" + pOSTillMaster.NAME);
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                }
                if (sysSalesRep != null) {
                    if (!sysSalesRep.RepCode.isEmpty()) {
                        documentPrint.append("Rep : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(sysSalesRep.RepCode + "[" + sysSalesRep.RepName + "]");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                }

                // Account and name print on separate lines, unlike the combined customer line on
                // the sale slip.
                if (!myDOC.ACCOUNT.isEmpty()) {
                    documentPrint.append("Account : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.ACCOUNT);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                if (!myDOC.NAME.isEmpty()) {
                    documentPrint.append("Name : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.NAME);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // The creation date prints as the stored string, not reformatted.
                if (!myDOC.DATECREATED.isEmpty()) {
                    documentPrint.append("Date Created : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.DATECREATED);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // Pension card and issuer name print a fixed run of asterisks, not a field value;
                // ATM vouchers print EXTERNALNO as the authorisation number.
                if (myDOC.VOUCHERTYPE.equalsIgnoreCase("P")) {
                    documentPrint.append("Pension Card : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append("**********");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                if (myDOC.VOUCHERTYPE.equalsIgnoreCase("G")) {
                    documentPrint.append("Issuer Name : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append("**********");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // EXTERNALNO is printed without an empty check, so an empty value gives an empty
                // bold line.
                if (myDOC.VOUCHERTYPE.equalsIgnoreCase("A")) {
                    documentPrint.append("Auth No : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.EXTERNALNO);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
            }
            //-------------------------------
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            // A separator, then a RESET, frame the amount section.
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            // The amount is printed in MASTER_SELECT(8) with V_ALIGN(1).
            documentPrint.append(PrinterCommands.MASTER_SELECT(8));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // The amount line uses formatDecimal fitted to 12 characters inside a slip-width line.
            documentPrint.append(Utils.FullSizeString("Amount..: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.AMOUNT), " ",12),  " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));

            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.RESET());
            //----------------------------------
            if (!myDOC.VOUCHERTYPE.equalsIgnoreCase("P")) {

                // Pension vouchers skip this whole block: reason, authorisation, signature and
                // validity notice.
                if(!myDOC.DESCRIPTION.isEmpty()){
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(2)));
                    documentPrint.append("Reason : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.DESCRIPTION);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // Two feeds separate each handwritten field so there is room to sign.
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(2)));
                documentPrint.append("Authorised by : ______________________");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(2)));
                documentPrint.append("Signature : ______________________");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(2)));
                documentPrint.append(PrinterCommands.MASTER_SELECT(8));
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                // The validity notice takes spv_ValidDays from above, e.g. "VOUCHER VALID FOR 30
                // DAYS ONLY".
                documentPrint.append("VOUCHER VALID FOR "+String.valueOf(spv_ValidDays)+" DAYS ONLY");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
                documentPrint.append(PrinterCommands.MASTER_SELECT(0));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            }
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // The barcode is skipped when VOUCHERNO is empty.
            if (!myDOC.VOUCHERNO.isEmpty()) {
                // The barcode text is VOUCHERNO with hyphens removed, then trimmed:
                // "AB-1234-5678-90" becomes "AB1234567890".
                String print_code = myDOC.VOUCHERNO.replace("-", "");
                print_code = print_code.trim();
                // Anything longer is cut to its first 12 characters, so any code of 12 or more
                // characters reaches getSumniBarcodeSymbology as exactly 12 and gets 2; shorter
                // codes keep their length and get 7.
                if (print_code.length() >= 12) {// barcode takes at most 12 characters
                    print_code = print_code.substring(0,12);
                }
                // The printer type chooses the barcode command as on the sale slip, with the same
                // fixed size arguments for Sunmi.
                switch (PRINTERTYPE.toUpperCase()) {
                    case "SUNMI":
                        int mybcode=getSumniBarcodeSymbology(print_code);
                        documentPrint.append(new String(PrinterCommands.getPrintBarCode(print_code,mybcode, 80, 3, 2)));
                        documentPrint.append("\n");
                        break;
                    default:
                        documentPrint.append(new String(PrinterCommands.PrintBarcode(print_code)));
                        documentPrint.append("\n");
                        break;
                }
            }
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            // Five feeds, then the closing carriage return, ESC "P" sequence and cut.
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(5)));
            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append(PrinterCommands.CARRIAGE_RETURN());
            documentPrint.append(PrinterCommands.chr(27)+"P"+ PrinterCommands.chr(1));
            documentPrint.append(PrinterCommands.CUT_PAPER());

            documentPrint.append(PrinterCommands.RESET());
        } catch (Exception e) {
            // Errors are only logged; the partial slip is returned without the cut.
            e.printStackTrace();
        }
        return documentPrint;

    }

    public StringBuilder MyVoucherReversed(POSVoucher myDOC, POSTillMaster pOSTillMaster, SysBranch sysBranch, SysCompany sysCompany, SysSalesRep sysSalesRep,String PRINTERTYPE) {
        // Builds the reversal slip for a voucher: fixed title, branch and company details,
        // document and voucher numbers, till and rep, account, name, reason, the reversal time,
        // the reversed amount, a voucher-number barcode, and authorisation and signature lines.
        StringBuilder documentPrint = new StringBuilder();
        //----
        try {
            // The title is the same for every voucher type.
            String Details = "VOUCHER REVERSED";
            Calendar c = Calendar.getInstance();
            // Dates are parsed with the pattern yyyy/MM/dd, as in MyVoucher.
            Date date1 = Utils.String2Date("yyyy/MM/dd", myDOC.DATECREATED);
            Date date2 = Utils.String2Date("yyyy/MM/dd", myDOC.VOUCHEREXPDATE);

            long diff = 0;
            if (date1 != null && date2 != null) {
                diff = date2.getTime() - date1.getTime();
            }
            // Day count as in MyVoucher: whole days between the two dates, 0 when a date does not
            // parse.
            int spv_ValidDays = Math.round((diff / (1000 * 60 * 60 * 24)));

            // The current time is captured once so the reversal date and time on the slip come
            // from the same moment.
            Date todayDate = new Date();

            documentPrint.append(PrinterCommands.RESET());
            documentPrint.append(PrinterCommands.MASTER_SELECT(16));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(1));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.FullSizeString_CENTER(Details, " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
            documentPrint.append("\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(0));
            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append("\n");
            documentPrint.append(PrinterCommands.RESET());

            // Branch and company lines follow the same rules as MyVoucher.
            if (sysBranch != null) {
                // HEADER
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                if (!sysBranch.BRName.isEmpty()) documentPrint.append(sysBranch.BRName + "\n");
                String HA = "";
                if (!sysBranch.BRBusAddress1.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress1;
                    else HA = HA + "\n" + sysBranch.BRBusAddress1;
                }
                if (!sysBranch.BRBusAddress2.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress2;
                    else HA = HA + "\n" + sysBranch.BRBusAddress2;
                }
                if (!sysBranch.BRBusAddress3.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress3;
                    else HA = HA + "\n" + sysBranch.BRBusAddress3;
                }
                if (!sysBranch.BRBusAddress4.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress4;
                    else HA = HA + "\n" + sysBranch.BRBusAddress4;
                }
                if (!HA.isEmpty()) documentPrint.append("Address : " + HA + "\n");
                if (!sysBranch.BRTel.isEmpty()) documentPrint.append("Phone : " + sysBranch.BRTel + "\n");
                if (!sysBranch.BRFax.isEmpty()) documentPrint.append("Fax : " + sysBranch.BRFax + "\n");
                if (!sysBranch.BREmail.isEmpty()) documentPrint.append("Email : " + sysBranch.BREmail + "\n");
                // COMPANY INFO
                if (!sysCompany.COREGNO.isEmpty()) documentPrint.append("Reg No : " + sysCompany.COREGNO + "\n");
                if (!sysCompany.COVATNO.isEmpty()) documentPrint.append("VAT No : " + sysCompany.COVATNO + "\n");

                documentPrint.append(PrinterCommands.V_ALIGN(1));
                documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
            }

            documentPrint.append(PrinterCommands.RESET());
            // Field lines print only when non-empty, each in bold with one feed.
            if (myDOC != null) {
                if (!myDOC.DOCNO.isEmpty()) {
                    documentPrint.append("Document No. : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.DOCNO);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                if (!myDOC.VOUCHERNO.isEmpty()) {
                    documentPrint.append("Voucher No. : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.VOUCHERNO);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // pOSTillMaster must be non-null when TILLNO is set, and sysSalesRep must be
                // non-null; a null one ends the build in the catch block.
                if (!myDOC.TILLNO.isEmpty()) {
                    documentPrint.append("Reversed at Till : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.TILLNO + "/" + pOSTillMaster.NAME);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // The rep line is not guarded by a null check on this slip.
                if (!sysSalesRep.RepCode.isEmpty()) {
                    documentPrint.append("Rep : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(sysSalesRep.RepCode + "[" + sysSalesRep.RepName + "]");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                if (!myDOC.ACCOUNT.isEmpty()) {
                    documentPrint.append("Account : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.ACCOUNT);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                if (!myDOC.NAME.isEmpty()) {
                    documentPrint.append("Name : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.NAME);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // The reason prints before the date, unlike MyVoucher where it follows the amount.
                if (!myDOC.DESCRIPTION.isEmpty()) {
                    documentPrint.append("Reason : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.DESCRIPTION);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // The line is keyed on DATECREATED being set, but prints the current date and time
                // as the reversal moment.
                if (!myDOC.DATECREATED.isEmpty()) {
                    documentPrint.append("Date Reversed: ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    // Utils.dateFormat and Utils.timeFormat format the same captured instant.
                    documentPrint.append(Utils.dateFormat.format(todayDate) + " " + Utils.timeFormat.format(todayDate));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
            }
            //-------------------------------
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.MASTER_SELECT(8));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // The reversed amount uses formatDecimal fitted to 12 characters inside a slip-width
            // line.
            documentPrint.append(Utils.FullSizeString("REVERSED..: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.AMOUNT), " ",12),  " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));

            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.RESET());
            //----------------------------------
            //--------Barcode GOES HERE---------------------------
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.V_ALIGN(1));

            // The barcode rule matches MyVoucher: hyphens removed, trimmed, at most 12 characters.
            if (!myDOC.VOUCHERNO.isEmpty()) {
                // "AB-1234-5678-90" becomes "AB1234567890" and selects symbology 2 on Sunmi
                // printers.
                String print_code = myDOC.VOUCHERNO.replace("-", "");
                print_code = print_code.trim();
                if (print_code.length() >= 12) {// barcode takes at most 12 characters
                    print_code = print_code.substring(0,12);
                }
                switch (PRINTERTYPE.toUpperCase()) {
                    case "SUNMI":
                        int mybcode=getSumniBarcodeSymbology(print_code);
                        documentPrint.append(new String(PrinterCommands.getPrintBarCode(print_code,mybcode, 80, 3, 2)));
                        documentPrint.append("\n");
                        break;
                    default:
                        documentPrint.append(new String(PrinterCommands.PrintBarcode(print_code)));
                        documentPrint.append("\n");
                        break;
                }
            }
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            // Here the authorisation and signature lines follow the barcode and print for every
            // voucher type.
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(2)));
            documentPrint.append("Authorised by : ______________________");
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(2)));
            documentPrint.append("Signature : ______________________");
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(2)));
            // Five more feeds after the signature line before the closing commands.
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(5)));

            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append(PrinterCommands.CARRIAGE_RETURN());
            documentPrint.append(PrinterCommands.chr(27)+"P"+ PrinterCommands.chr(1));
            documentPrint.append(PrinterCommands.CUT_PAPER());

            documentPrint.append(PrinterCommands.RESET());
        } catch (Exception e) {
            // Errors are only logged; the partial slip is returned without the cut.
            e.printStackTrace();
        }
        return documentPrint;

    }

    public StringBuilder MyAccountPayment(DOCHeader myDOC,List<TempPayments> paymentsList,POSTillMaster pOSTillMaster,SysBranch sysBranch,SysCompany sysCompany,SysSalesRep sysSalesRep,String Tender1Desc,String Tender2Desc,String Tender3Desc,String Tender4Desc,String myMerchID,String PRINTERTYPE) {
        // Builds a receipt for a payment on account: title from myDOC.DETAILS, branch and company
        // details, document fields, the amount from TOTALINCL, each tender, change, then card
        // details for every CR payment in paymentsList, and a DOCNO barcode.
        StringBuilder documentPrint = new StringBuilder();
        //----
        try {
            // The title text comes from myDOC.DETAILS, so myDOC must be non-null from this line
            // on; a null one leaves an empty builder.
            String InvoiceHeader= myDOC.DETAILS;
            // HEADER
            documentPrint.append(PrinterCommands.RESET());
            documentPrint.append(PrinterCommands.MASTER_SELECT(16));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(1));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.FullSizeString_CENTER(InvoiceHeader," ",GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
            documentPrint.append("\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(0));
            documentPrint.append(PrinterCommands.RESET());

            // Branch and company lines follow the same rules as the sale slip.
            if (sysBranch != null) {
                // HEADER
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                if (!sysBranch.BRName.isEmpty()) documentPrint.append(sysBranch.BRName + "\n");
                String HA = "";
                if (!sysBranch.BRBusAddress1.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress1;
                    else HA = HA + "\n" + sysBranch.BRBusAddress1;
                }
                if (!sysBranch.BRBusAddress2.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress2;
                    else HA = HA + "\n" + sysBranch.BRBusAddress2;
                }
                if (!sysBranch.BRBusAddress3.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress3;
                    else HA = HA + "\n" + sysBranch.BRBusAddress3;
                }
                if (!sysBranch.BRBusAddress4.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress4;
                    else HA = HA + "\n" + sysBranch.BRBusAddress4;
                }
                if (!HA.isEmpty()) documentPrint.append("Address : " + HA + "\n");
                if (!sysBranch.BRTel.isEmpty()) documentPrint.append("Phone : " + sysBranch.BRTel + "\n");
                if (!sysBranch.BRFax.isEmpty()) documentPrint.append("Fax : " + sysBranch.BRFax + "\n");
                if (!sysBranch.BREmail.isEmpty()) documentPrint.append("Email : " + sysBranch.BREmail + "\n");
                // COMPANY INFO
                if (!sysCompany.COREGNO.isEmpty()) documentPrint.append("Reg No : " + sysCompany.COREGNO + "\n");
                if (!sysCompany.COVATNO.isEmpty()) documentPrint.append("VAT No : " + sysCompany.COVATNO + "\n");

                documentPrint.append(PrinterCommands.V_ALIGN(1));
                documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
            }
            documentPrint.append(PrinterCommands.RESET());
            // Field lines print only when non-empty, each in bold followed by one feed.
            if (myDOC != null) {
                if (!myDOC.DOCNO.isEmpty()) {
                    documentPrint.append("Document No. : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.DOCNO);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                if (!myDOC.REFERENCE.isEmpty()) {
                    documentPrint.append("Reference : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.REFERENCE);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // pOSTillMaster must be non-null whenever TILLNO is set.
                if (!myDOC.TILLNO.isEmpty()) {
                    documentPrint.append("Till : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.TILLNO + "/" + pOSTillMaster.NAME);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // sysSalesRep must be non-null; a null one throws and the catch returns the
                // receipt built so far.
                if (!sysSalesRep.RepCode.isEmpty()) {
                    documentPrint.append("Rep : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(sysSalesRep.RepCode + "[" + sysSalesRep.RepName + "]");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                if (!myDOC.ACCOUNT.isEmpty()) {
                    documentPrint.append("Account : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.ACCOUNT);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                if (!myDOC.NAME.isEmpty()) {
                    documentPrint.append("Name : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.NAME);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // As on the sale slip, only TRANDATE decides the line and TRANTIME is appended
                // unchecked.
                if (!myDOC.TRANDATE.isEmpty()) {
                    documentPrint.append("Time : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(myDOC.TRANDATE + " " + myDOC.TRANTIME);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
            }
            //------------AMOUNT--------
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            // A separator, then a RESET, before the amount.
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // AMOUNT shows TOTALINCL; there are no sub-total or VAT lines on this receipt.
            documentPrint.append(Utils.FullSizeString("AMOUNT..: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TOTALINCL), " ",12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            documentPrint.append(PrinterCommands.V_ALIGN(1));
            //-------LINE---------------------

            if (myDOC.CASH>0) {
                // Same tender rule as MySlip: TENDERED when cash is the only non-zero tender, CASH
                // otherwise.
                if (myDOC.VOUCHERS==0 && myDOC.CREDITCARDS==0 && myDOC.TENDERAMOUNT1==0 && myDOC.TENDERAMOUNT2==0 && myDOC.TENDERAMOUNT3==0 && myDOC.TENDERAMOUNT4==0 && myDOC.CHEQUES==0 && myDOC.TRANSFERS==0) {
                    documentPrint.append(Utils.FullSizeString("TENDERED CASH: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERED), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                } else {
                    documentPrint.append(Utils.FullSizeString("TENDERED CASH: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.CASH), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                }
            }
            if (myDOC.CHEQUES > 0) {
                documentPrint.append(Utils.FullSizeString("TENDERED CHEQUES: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.CHEQUES), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.CREDITCARDS > 0) {
                documentPrint.append(Utils.FullSizeString("TENDERED CREDIT CARDS: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.CREDITCARDS), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.VOUCHERS > 0)
            {
                documentPrint.append(Utils.FullSizeString("TENDERED VOUCHERS: " + Utils.FullSizeString(Utils.formatDecimal(myDOC.VOUCHERS), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.TRANSFERS > 0) {
                documentPrint.append(Utils.FullSizeString("TENDERED TRANSFERS : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TRANSFERS), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            // The four named tenders print with the caller's descriptions, each only when
            // positive.
            if (myDOC.TENDERAMOUNT1 > 0) {
                documentPrint.append(Utils.FullSizeString(Tender1Desc+" : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERAMOUNT1), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.TENDERAMOUNT2 > 0) {
                documentPrint.append(Utils.FullSizeString(Tender2Desc+" : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERAMOUNT2), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.TENDERAMOUNT3 > 0) {
                documentPrint.append(Utils.FullSizeString(Tender3Desc+" : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERAMOUNT3), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }
            if (myDOC.TENDERAMOUNT4 > 0) {
                documentPrint.append(Utils.FullSizeString(Tender4Desc+" : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERAMOUNT4), " ", 12), " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }

            // The change line appears only for a positive TENDERCHANGE.
            if (myDOC.TENDERCHANGE > 0) {
                    documentPrint.append( Utils.FullSizeString("C H A N G E : " + Utils.FullSizeString(Utils.formatDecimal(myDOC.TENDERCHANGE), " ", 12),   " ", GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            }

            documentPrint.append(PrinterCommands.RESET());
            //-------totals---------------------
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            // The separator ends the tenders section before the card blocks.
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            // Each payment is checked in list order; an empty list prints no card blocks, and a
            // null list throws into the catch.
            for (TempPayments thisPay : paymentsList) {
                // Only payments with PAYCODE "CR", in any case, print a card block; other codes
                // add nothing. The header and merchant ID line repeat for every CR payment.
                if (thisPay.PAYCODE.equalsIgnoreCase("CR")) {
                    documentPrint.append("C R E D I T   C A R D" + "\n");
                    // The merchant ID prints trimmed, and only when non-empty.
                    if (!myMerchID.isEmpty()) {
                        documentPrint.append("Merchant ID : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(myMerchID.trim());
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    // Every card field below prints only when non-empty; a null field throws at
                    // isEmpty and the catch returns the receipt built so far.
                    if (!thisPay.CARDNO.isEmpty()) {
                        documentPrint.append("PAN : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        // maskCardNumber shows only the last four characters, e.g. 12 asterisks
                        // followed by the last 4 digits of a 16-digit number.
                        documentPrint.append(maskCardNumber(thisPay.CARDNO));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }

                    // The CVC value itself is not printed; a non-empty CARDCVC only prints three
                    // asterisks.
                    if (!thisPay.CARDCVC.isEmpty()) {
                        documentPrint.append("CVC : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append("***");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }

                    // Terminal, session, acceptor and retrieval IDs print trimmed and in bold.
                    if (!thisPay.CCTerminalID.isEmpty()) {
                        documentPrint.append("Terminal ID : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(thisPay.CCTerminalID.trim());
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    // String.valueOf on an already trimmed String returns it unchanged; the result
                    // is the trimmed ID.
                    if (!thisPay.CCSessionID.isEmpty()) {
                        documentPrint.append("Session ID : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCSessionID.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    if (!thisPay.CCAcceptorID.isEmpty()) {
                        documentPrint.append("Acceptor ID : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCAcceptorID.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    // The retrieval reference prints trimmed under "RETRIEVAL REF NO".
                    if (!thisPay.CCRRN.isEmpty()) {
                        documentPrint.append("RETRIEVAL REF NO : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCRRN.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    if (!thisPay.CCUUID.isEmpty()) {
                        documentPrint.append("UUID : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCUUID.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    if (!thisPay.CCPOSEntry.isEmpty()) {
                        documentPrint.append("POS Entry : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCPOSEntry.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    // The EMV label, AID, TVR, TSI and TC values print trimmed, each only when
                    // present.
                    if (!thisPay.CCEMVAppLabel.isEmpty()) {
                        documentPrint.append("EMV App Label : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCEMVAppLabel.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    if (!thisPay.CCEMVAID.isEmpty()) {
                        documentPrint.append("EMV AID : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCEMVAID.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    if (!thisPay.CCEMVTVR.isEmpty()) {
                        documentPrint.append("EMV TVR : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCEMVTVR.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    if (!thisPay.CCEMVTSI.isEmpty()) {
                        documentPrint.append("EMV TSI : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCEMVTSI.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                    // The last card field; the loop then moves to the next payment.
                    if (!thisPay.CCEMVTC.isEmpty()) {
                        documentPrint.append("EMV TC : ");
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                        documentPrint.append(String.valueOf(thisPay.CCEMVTC.trim()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                        documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                    }
                }
            }

            // RESET after the card blocks returns the printer to defaults before the barcode.
            documentPrint.append(PrinterCommands.RESET());
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            documentPrint.append(PrinterCommands.V_ALIGN(1));
            // The DOCNO barcode uses the same printer-type choice as the sale slip, without the
            // "61" prefix used on the pass.
            if (!myDOC.DOCNO.isEmpty())
            {
                // PRINTERTYPE is upper-cased before the match, so any casing of "sunmi" selects
                // the Sunmi command.
                switch (PRINTERTYPE.toUpperCase()) {
                    case "SUNMI":
                        int mybcode=getSumniBarcodeSymbology(myDOC.DOCNO);
                        documentPrint.append(new String(PrinterCommands.getPrintBarCode(myDOC.DOCNO,mybcode, 80, 3, 2)));
                        documentPrint.append("\n");
                        break;
                    default:
                        documentPrint.append(new String(PrinterCommands.PrintBarcode(myDOC.DOCNO)));
                        documentPrint.append("\n");
                        break;
                }
            }
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            // Five feeds, then the closing carriage return, ESC "P" sequence and cut.
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(5)));

            documentPrint.append(PrinterCommands.RESET());

            documentPrint.append(PrinterCommands.CARRIAGE_RETURN());
            documentPrint.append(PrinterCommands.chr(27)+"P"+ PrinterCommands.chr(1));
            documentPrint.append(PrinterCommands.CUT_PAPER());

            documentPrint.append(PrinterCommands.RESET());
        } catch (Exception e) {
            // Errors are only logged; the partial receipt is returned without the cut.
            e.printStackTrace();
        }
        return documentPrint;
    }

    public StringBuilder MyAccountBalance(DEBBalance myDOC , DEBMaster debMaster, POSTillMaster pOSTillMaster, SysBranch sysBranch, SysCompany sysCompany, SysSalesRep sysSalesRep,String PRINTERTYPE) {
        // Builds an account balance slip: fixed title, branch and company details, till, rep,
        // account, name and the current time, then the current balance and each non-zero ageing
        // bucket from DEBBalance.
        StringBuilder documentPrint = new StringBuilder();
        //----
        try {
            // The title is fixed; it does not depend on the account or balance.
            String Details = "Account Balance";
            Date todayDate = new Date();

            documentPrint.append(PrinterCommands.RESET());
            documentPrint.append(PrinterCommands.MASTER_SELECT(16));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(1));
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.FullSizeString_CENTER(Details, " ",GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS));
            documentPrint.append("\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.BACKGROUND_MODE(0));
            documentPrint.append(PrinterCommands.RESET());

            // Branch and company lines follow the same rules as the other slips.
            if (sysBranch != null) {
                // HEADER
                documentPrint.append(PrinterCommands.V_ALIGN(1));
                if (!sysBranch.BRName.isEmpty()) documentPrint.append(sysBranch.BRName + "\n");
                String HA = "";
                if (!sysBranch.BRBusAddress1.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress1;
                    else HA = HA + "\n" + sysBranch.BRBusAddress1;
                }
                if (!sysBranch.BRBusAddress2.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress2;
                    else HA = HA + "\n" + sysBranch.BRBusAddress2;
                }
                if (!sysBranch.BRBusAddress3.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress3;
                    else HA = HA + "\n" + sysBranch.BRBusAddress3;
                }
                if (!sysBranch.BRBusAddress4.isEmpty()) {
                    if (HA.isEmpty()) HA = HA + sysBranch.BRBusAddress4;
                    else HA = HA + "\n" + sysBranch.BRBusAddress4;
                }
                if (!HA.isEmpty()) documentPrint.append("Address : " + HA + "\n");
                if (!sysBranch.BRTel.isEmpty()) documentPrint.append("Phone : " + sysBranch.BRTel + "\n");
                if (!sysBranch.BRFax.isEmpty()) documentPrint.append("Fax : " + sysBranch.BRFax + "\n");
                if (!sysBranch.BREmail.isEmpty()) documentPrint.append("Email : " + sysBranch.BREmail + "\n");
                // COMPANY INFO
                if (!sysCompany.COREGNO.isEmpty()) documentPrint.append("Reg No : " + sysCompany.COREGNO + "\n");
                if (!sysCompany.COVATNO.isEmpty()) documentPrint.append("VAT No : " + sysCompany.COVATNO + "\n");

                documentPrint.append(PrinterCommands.V_ALIGN(1));
                documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
                documentPrint.append(PrinterCommands.V_ALIGN(0));
            }

            documentPrint.append(PrinterCommands.RESET());
            // The till, rep, account, name and time lines print only when debMaster is present;
            // pOSTillMaster and sysSalesRep must then be non-null.
            if (debMaster != null) {
                // The till comes from pOSTillMaster.TILLNO and NAME, printed as TILLNO/NAME.
                if (!pOSTillMaster.TILLNO.isEmpty()) {
                    documentPrint.append("Till : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(pOSTillMaster.TILLNO + "/" + pOSTillMaster.NAME);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // The rep line prints as RepCode[RepName].
                if (!sysSalesRep.RepCode.isEmpty()) {
                    documentPrint.append("Rep : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(sysSalesRep.RepCode + "[" + sysSalesRep.RepName + "]");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                // Account and name come from debMaster, each only when non-empty.
                if (!debMaster.Account.isEmpty()) {
                    documentPrint.append("Account : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(debMaster.Account);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }
                if (!debMaster.Name.isEmpty()) {
                    documentPrint.append("Name : ");
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                    documentPrint.append(debMaster.Name);
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                    documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
                }

                // The time line has no condition inside this block.
                documentPrint.append("Time : ");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                // The time is when the slip is built, formatted by Utils.dateFormat and
                // Utils.timeFormat.
                documentPrint.append(Utils.dateFormat.format(todayDate) + " " + Utils.timeFormat.format(todayDate));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            }
            //-------LINE---------------------
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            // The separator sits between the header details and the balances.
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));

            // PRINT BALANCE

            documentPrint.append(PrinterCommands.RESET());

            // The current balance prints even when zero; myDOC must be non-null, or the build ends
            // in the catch block.
            documentPrint.append("Current Balance : ");
            documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
            documentPrint.append(Utils.formatDecimal(myDOC.DCurr));
            documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));

            // Each ageing bucket prints only when non-zero. Example: D030 of 120.00 with D060 of 0
            // prints the 30-day line and skips the 60-day line; a negative bucket also prints,
            // since it is not zero.
            if(myDOC.D030!=0) {
                documentPrint.append("30 Days Balance : ");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                documentPrint.append(Utils.formatDecimal(myDOC.D030));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            }

            // Buckets follow in fixed order: 60, 90, 120, 150 and 180 days, then over 180.
            if(myDOC.D060!=0) {
                documentPrint.append("60 Days Balance : ");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                documentPrint.append(Utils.formatDecimal(myDOC.D060));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            }

            if(myDOC.D090!=0) {
                documentPrint.append("90 Days Balance : ");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                documentPrint.append(Utils.formatDecimal(myDOC.D090));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            }

            if(myDOC.D120!=0) {
                documentPrint.append("120 Days Balance : ");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                documentPrint.append(Utils.formatDecimal(myDOC.D120));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            }

            if(myDOC.D150!=0) {
                documentPrint.append("150 Days Balance : ");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                documentPrint.append(Utils.formatDecimal(myDOC.D150));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            }

            if(myDOC.D180!=0) {
                documentPrint.append("180 Days Balance : ");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                documentPrint.append(Utils.formatDecimal(myDOC.D180));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            }

            // DOver holds the amount older than the last bucket and prints under "Over 180 Days
            // Balance".
            if(myDOC.DOver!=0) {
                documentPrint.append("Over 180 Days Balance : ");
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOn()));
                documentPrint.append(Utils.formatDecimal(myDOC.DOver));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.boldOff()));
                documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(1)));
            }
            //-------LINE---------------------
            documentPrint.append(PrinterCommands.MASTER_SELECT(0));
            // A closing separator follows the last printed balance line.
            documentPrint.append(PrinterCommands.V_ALIGN(1));
            documentPrint.append(Utils.CharReplicate(GLOBAL_SESSION.SLIP_LINE_CHAR,GLOBAL_SESSION.SLIP_LINE_CHAR_TOTALS)+"\n");
            documentPrint.append(PrinterCommands.V_ALIGN(0));
            documentPrint.append(PrinterCommands.RESET());

            // Five feeds before the closing commands, as on the other slips.
            documentPrint.append(Utils.Cp1252String(PrinterCommands.nextLine(5)));

            documentPrint.append(PrinterCommands.RESET());

            // Carriage return, the ESC "P" sequence and CUT_PAPER close the slip in the same order
            // as elsewhere.
            documentPrint.append(PrinterCommands.CARRIAGE_RETURN());
            documentPrint.append(PrinterCommands.chr(27)+"P"+ PrinterCommands.chr(1));
            documentPrint.append(PrinterCommands.CUT_PAPER());

            documentPrint.append(PrinterCommands.RESET());
        } catch (Exception e) {
            // Errors are only logged; the partial slip is returned without the cut.
            e.printStackTrace();
        }
        // The caller receives the builder itself and sends it through one of the transport
        // methods.
        return documentPrint;
    }


}
