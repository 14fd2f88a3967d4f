// Stand-in for the vendor's Sunmi printer library (device not present here): result callback of the customer display.
package com.sunmi.peripheral.printer;

import android.os.IBinder;

public abstract class InnerLcdCallback {
    public abstract void onRunResult(boolean isSuccess);

    public abstract IBinder asBinder();
}
