// Stand-in for the vendor's CPCL printer library (device not present here). A port opens on any given address, as a
// reachable printer would; each command then goes to the printer as a CPCL line, kept in the static field sent.
package cpcl;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class PrinterHelper {
    public static final String CENTER = "CENTER";
    public static final String LEFT = "LEFT";
    public static final String TEXT = "TEXT";
    public static final String BARCODE = "BARCODE";

    /** Every byte sent to a printer (CPCL lines ending in CR LF), across all jobs. */
    public static final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    /** The last port opened: "BT:" + MAC, "WIFI:" + host or "USB:" + device name. */
    public static String address = null;
    /** The last paper type set, or -1 if none was set. */
    public static int paperType = -1;

    private static boolean open = false;

    private static int openPort(String port, boolean given) {
        if (!given) return -1;
        address = port;
        open = true;
        return 0;
    }

    private static int send(String line) {
        if (!open) return -1;
        byte[] data = (line + "\r\n").getBytes(Charset.forName("Cp1252"));
        synchronized (sent) {
            sent.write(data, 0, data.length);
        }
        return data.length;
    }

    public static int portOpenBT(Context context, String mac) {
        return openPort("BT:" + mac, mac != null && !mac.isEmpty());
    }

    public static int portOpenWIFI(Context context, String host) {
        return openPort("WIFI:" + host, host != null && !host.isEmpty());
    }

    public static int portOpenUSB(Context context, UsbDevice device) {
        return openPort("USB:" + (device == null ? null : device.getDeviceName()), device != null);
    }

    public static int portClose() {
        open = false;
        return 0;
    }

    public static int papertype_CPCL_TWO(int type) {
        paperType = type;
        return 0;
    }

    public static int printAreaSize(String offset, String horizontalDpi, String verticalDpi, String height, String qty) {
        return send("! " + offset + " " + horizontalDpi + " " + verticalDpi + " " + height + " " + qty);
    }

    public static int Align(String align) {
        return send(align);
    }

    public static int Text(String command, String font, String size, String x, String y, String data) {
        return send(command + " " + font + " " + size + " " + x + " " + y + " " + data);
    }

    public static int Barcode(String command, String type, String width, String ratio, String height, String x,
                              String y, boolean showText, String textFont, String textSize, String textOffset,
                              String data) {
        if (showText && send("BARCODE-TEXT " + textFont + " " + textSize + " " + textOffset) < 0) return -1;
        int result = send(command + " " + type + " " + width + " " + ratio + " " + height + " " + x + " " + y
                + " " + data);
        if (showText) send("BARCODE-TEXT OFF");
        return result;
    }

    public static int PrintQR(String command, String x, String y, String model, String unit, String data) {
        if (send(command + " QR " + x + " " + y + " M " + model + " U " + unit) < 0) return -1;
        send("MA," + data);
        return send("ENDQR");
    }

    public static int Line(String x0, String y0, String x1, String y1, String width) {
        return send("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static int Form() {
        return send("FORM");
    }

    public static int Print() {
        return send("PRINT");
    }
}
