package com.solrinix.genesis_core.control;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * ESC/POS commands for the slips MyPrinter builds. The String forms are appended to the slip text,
 * which the senders encode with Cp1252 (one byte per char, so each char below is one command
 * byte). The byte[] forms are turned into text by Utils.Cp1252String or new String(byte[]) first.
 */
public class PrinterCommands {
    private static final char ESC = 27;
    private static final char GS = 29;
    private static final byte LF = 10;

    /** The one-character text of a byte value, e.g. chr(27) + chr(97) + chr(0) is ESC a 0. */
    public static String chr(int code) {
        return String.valueOf((char) code);
    }

    /** ESC @: clears every print mode back to the printer's defaults. */
    public static String RESET() {
        return "" + ESC + '@';
    }

    /** ESC ! n: print mode bits, e.g. 0 normal, 8 emphasised, 16 double height, 32 double width. */
    public static String MASTER_SELECT(int mode) {
        return "" + ESC + '!' + (char) mode;
    }

    /** GS B n: white on black when n is 1, black on white when 0. */
    public static String BACKGROUND_MODE(int mode) {
        return "" + GS + 'B' + (char) mode;
    }

    /** ESC a n: justification, 0 left, 1 centre, 2 right. */
    public static String V_ALIGN(int align) {
        return "" + ESC + 'a' + (char) align;
    }

    /** CR: returns the print position to the start of the line. */
    public static String CARRIAGE_RETURN() {
        return "\r";
    }

    /** GS V 66 0: feeds the paper to the cutter and cuts it. */
    public static String CUT_PAPER() {
        return "" + GS + 'V' + (char) 66 + (char) 0;
    }

    /** ESC p 0 t1 t2: a pulse on drawer pin 2 that opens the cash drawer (on 120 ms, off 240 ms). */
    public static String OPEN_CASHDRAWER() {
        return "" + ESC + 'p' + (char) 0 + (char) 60 + (char) 120;
    }

    /** GS h n: barcode height in dots. */
    public static String BARCODE_HEIGHT(int height) {
        return "" + GS + 'h' + (char) height;
    }

    /** GS w n: barcode module width. */
    public static String BARCODE_WIDTH(int width) {
        return "" + GS + 'w' + (char) width;
    }

    /** GS k m d NUL: prints data as barcode system m (0 UPC-A, 1 UPC-E, 2 EAN13, 3 EAN8, 4 CODE39, 5 ITF, 6 CODABAR). */
    public static String BARCODE_CONTENT(int system, String data) {
        return "" + GS + 'k' + (char) system + data + (char) 0;
    }

    /** count line feeds. */
    public static byte[] nextLine(int count) {
        byte[] res = new byte[Math.max(count, 0)];
        for (int i = 0; i < res.length; i++) res[i] = LF;
        return res;
    }

    /** ESC E 1: emphasised (bold) on. */
    public static byte[] boldOn() {
        return new byte[]{ESC, 'E', 1};
    }

    /** ESC E 0: emphasised (bold) off. */
    public static byte[] boldOff() {
        return new byte[]{ESC, 'E', 0};
    }

    /**
     * A barcode: GS h height, GS w width, GS H textPosition (0 none, 1 above, 2 below, 3 both),
     * then GS k with the length-prefixed data. symbology: 0 UPC-A, 1 UPC-E, 2 EAN13, 3 EAN8,
     * 4 CODE39, 5 ITF, 6 CODABAR, 7 CODE93, 8 CODE128 (code set B unless data names one).
     */
    public static byte[] getPrintBarCode(String data, int symbology, int height, int width, int textPosition) {
        if (symbology == 8 && !data.startsWith("{")) data = "{B" + data;
        byte[] content = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream res = new ByteArrayOutputStream();
        res.write(GS); res.write('h'); res.write(height);
        res.write(GS); res.write('w'); res.write(width);
        res.write(GS); res.write('H'); res.write(textPosition);
        res.write(GS); res.write('k'); res.write(65 + symbology); res.write(content.length);
        res.write(content, 0, content.length);
        return res.toByteArray();
    }

    /** The barcode of the non-Sunmi printers: CODE128, 80 dots high, width 2, text below. */
    public static byte[] PrintBarcode(String data) {
        return getPrintBarCode(data, 8, 80, 2, 2);
    }

    /**
     * A QR code with the GS ( k function 165 commands: model 2, module size moduleSize (1-16),
     * error correction errorLevel (0 L, 1 M, 2 Q, 3 H), store data, print.
     */
    public static byte[] getPrintQRCode(String data, int moduleSize, int errorLevel) {
        byte[] content = data.getBytes(StandardCharsets.UTF_8);
        int len = content.length + 3;
        ByteArrayOutputStream res = new ByteArrayOutputStream();
        qrFunction(res, new byte[]{65, 50, 0});
        qrFunction(res, new byte[]{67, (byte) moduleSize});
        qrFunction(res, new byte[]{69, (byte) (48 + errorLevel)});
        res.write(GS); res.write('('); res.write('k'); res.write(len % 256); res.write(len / 256);
        res.write(49); res.write(80); res.write(48);
        res.write(content, 0, content.length);
        qrFunction(res, new byte[]{81, 48});
        return res.toByteArray();
    }

    // GS ( k pL pH 49 fn...: one QR code function with a parameter length below 256.
    private static void qrFunction(ByteArrayOutputStream res, byte[] args) {
        res.write(GS); res.write('('); res.write('k'); res.write(args.length + 1); res.write(0);
        res.write(49);
        res.write(args, 0, args.length);
    }
}
