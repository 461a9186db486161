/*
 * Keeps the device's last known location for the device data; it is read only when the app holds
 * a location permission.
 */
package com.brirara.android;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

public final class LocationTracker {
    public static LocationTracker instance;
    public Object lastLocation;

    public void updateLocation(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Object location = manager.getLastKnownLocation(provider);
            if (location != null) {
                lastLocation = location;
            }
        }
    }
}
