// Stand-in for the vendor's Sunmi printer library (device not present here): told when the printer service connects.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
