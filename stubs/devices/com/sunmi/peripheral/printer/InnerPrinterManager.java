// Stand-in for the vendor's Sunmi printer library (device not present here). Binding always finds the built-in
// printer: the callback is handed a service at once. The service keeps what it is sent in the static fields below.
package com.sunmi.peripheral.printer;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InnerPrinterManager {
    /** Every command the service received, in order, e.g. "printerInit", "sendRAWData(120)", "openDrawer". */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<>());
    /** The bytes that reached the paper: raw data sent outside buffer mode, or committed from the buffer. */
    public static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /** The lines now shown on the customer display ("[bitmap WxH]" for an image). */
    public static final List<String> lcd = Collections.synchronizedList(new ArrayList<>());

    private static final InnerPrinterManager instance = new InnerPrinterManager();
    private final SunmiPrinterService service = new Service();
    private final List<InnerPrinterCallback> bound = new ArrayList<>();

    public static InnerPrinterManager getInstance() {
        return instance;
    }

    /**
     * In this stub, onConnected runs synchronously before bindService returns. The real library
     * binds to the printer service and calls back later, once the connection is made.
     */
    public boolean bindService(Context context, InnerPrinterCallback callback) {
        synchronized (bound) {
            bound.add(callback);
        }
        callback.onConnected(service);
        return true;
    }

    public boolean unBindService(Context context, InnerPrinterCallback callback) {
        synchronized (bound) {
            return bound.remove(callback);
        }
    }

    private static class Service implements SunmiPrinterService {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private boolean buffering = false;

        /**
         * Every callback in this stub hears success, and onRaiseException is never called. A real
         * printer can report failures, such as running out of paper, through the callback.
         */
        private static void done(InnerResultCallback callback) {
            if (callback != null) callback.onRunResult(true);
        }

        private static void shown(InnerLcdCallback callback, String... lines) {
            synchronized (lcd) {
                lcd.clear();
                Collections.addAll(lcd, lines);
            }
            if (callback != null) callback.onRunResult(true);
        }

        @Override
        public synchronized void printerInit(InnerResultCallback callback) {
            sent.add("printerInit");
            done(callback);
        }

        @Override
        public synchronized void enterPrinterBuffer(boolean clean) {
            sent.add("enterPrinterBuffer(" + clean + ")");
            if (clean) buffer.reset();
            buffering = true;
        }

        @Override
        public synchronized void printerSelfChecking(InnerResultCallback callback) {
            sent.add("printerSelfChecking");
            done(callback);
        }

        @Override
        public synchronized void commitPrinterBuffer() {
            sent.add("commitPrinterBuffer");
            synchronized (printed) {
                printed.write(buffer.toByteArray(), 0, buffer.size());
            }
            buffer.reset();
        }

        @Override
        public synchronized void sendRAWData(byte[] data, InnerResultCallback callback) {
            sent.add("sendRAWData(" + data.length + ")");
            if (buffering) {
                buffer.write(data, 0, data.length);
            } else {
                synchronized (printed) {
                    printed.write(data, 0, data.length);
                }
            }
            done(callback);
        }

        @Override
        public int getPrinterMode() {
            return 0;
        }

        @Override
        public synchronized void openDrawer(InnerResultCallback callback) {
            sent.add("openDrawer");
            done(callback);
        }

        @Override
        public synchronized void sendLCDCommand(int flag) {
            sent.add("sendLCDCommand(" + flag + ")");
            if (flag == 4) lcd.clear();
        }

        @Override
        public synchronized void sendLCDString(String string, InnerLcdCallback callback) {
            sent.add("sendLCDString(" + string + ")");
            shown(callback, string);
        }

        @Override
        public synchronized void sendLCDDoubleString(String topText, String bottomText, InnerLcdCallback callback) {
            sent.add("sendLCDDoubleString(" + topText + "," + bottomText + ")");
            shown(callback, topText, bottomText);
        }

        @Override
        public synchronized void sendLCDBitmap(Bitmap bitmap, InnerLcdCallback callback) {
            String image = "[bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]";
            sent.add("sendLCDBitmap" + image);
            shown(callback, image);
        }
    }
}
