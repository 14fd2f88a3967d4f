package com.solrinix.genesis_core.control;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.Set;

/**
 * Finds the default Bluetooth printer MyPrinter falls back on when no configured printer is
 * bonded.
 */
public class BluetoothUtil {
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
     * The first bonded device, or null when there is none or Bluetooth may not be used.
     */
    public static BluetoothDevice getDevice(Context context, BluetoothAdapter bluetoothAdapter) {
        try {
            if (bluetoothAdapter == null) return null;
            if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) return null;
            Set<BluetoothDevice> bonded = bluetoothAdapter.getBondedDevices();
            if (!bonded.isEmpty()) return bonded.iterator().next();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
