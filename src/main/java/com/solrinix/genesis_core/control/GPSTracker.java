package com.solrinix.genesis_core.control;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The device's position from LocationManager's newest last known fix (GPS or network). It never waits
 * for a new fix, so it may be called on the UI thread.
 */
public class GPSTracker {
    private final Activity activity;
    private Location location;

    public GPSTracker(Activity activity) {
        this.activity = activity;
        getLocation();
    }

    /** Reads the newest last known fix again; true when there is one. */
    public boolean canGetLocation() {
        getLocation();
        return location != null;
    }

    public double getLatitude() {
        return location == null ? 0.0D : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0D : location.getLongitude();
    }

    private void getLocation() {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) return;
            Location fix = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) fix = last;
            }
            if (fix != null) location = fix;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
