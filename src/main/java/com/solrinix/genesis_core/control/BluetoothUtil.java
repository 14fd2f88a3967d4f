package com.solrinix.genesis_core.control;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Finds the default Bluetooth printer MyPrinter falls back on when no configured printer is
 * bonded.
 */
public class BluetoothUtil {
    // The name the built-in printer of Sunmi terminals is bonded under.
    private static final String INNER_PRINTER = "InnerPrinter";

    /** The device's Bluetooth adapter, or null when it has none. */
    public static BluetoothAdapter getBTAdapter() {
        try {
            return BluetoothAdapter.getDefaultAdapter();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The bonded built-in printer, or null when there is none or Bluetooth may not be used.
     */
    public static BluetoothDevice getDevice(Context context, BluetoothAdapter bluetoothAdapter) {
        try {
            if (bluetoothAdapter == null) return null;
            if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) return null;
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                if (INNER_PRINTER.equals(device.getName())) return device;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
