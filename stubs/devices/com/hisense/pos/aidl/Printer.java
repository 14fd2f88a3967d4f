// Stand-in for the vendor's Hisense HK716 device library (device not present here): the built-in slip printer.
// It prints what it is sent while open; the bytes are kept in the static field sent.
package com.hisense.pos.aidl;

import java.io.ByteArrayOutputStream;

public class Printer {
    /** Every byte the printer was sent while open, across all jobs. */
    public static final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    private boolean open = false;

    public int initPrinter(int mode) {
        open = true;
        return 0;
    }

    public int printSend(byte[] data, int len) {
        if (!open) return -1;
        synchronized (sent) {
            sent.write(data, 0, len);
        }
        return 0;
    }

    public int closePrinter() {
        open = false;
        return 0;
    }
}
