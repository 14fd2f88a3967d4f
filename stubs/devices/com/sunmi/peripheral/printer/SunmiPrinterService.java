// Stand-in for the vendor's Sunmi printer library (device not present here): the built-in printer and customer display.
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

/**
 * Holds only some calls of Sunmi's SunmiPrinterService, which also offers text, barcode and QR
 * printing.
 */
public interface SunmiPrinterService {
    void printerInit(InnerResultCallback callback) throws RemoteException;

    void enterPrinterBuffer(boolean clean) throws RemoteException;

    void printerSelfChecking(InnerResultCallback callback) throws RemoteException;

    void commitPrinterBuffer() throws RemoteException;

    void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException;

    int getPrinterMode() throws RemoteException;

    void openDrawer(InnerResultCallback callback) throws RemoteException;

    void sendLCDCommand(int flag) throws RemoteException;

    void sendLCDString(String string, InnerLcdCallback callback) throws RemoteException;

    void sendLCDDoubleString(String topText, String bottomText, InnerLcdCallback callback) throws RemoteException;

    void sendLCDBitmap(Bitmap bitmap, InnerLcdCallback callback) throws RemoteException;
}
