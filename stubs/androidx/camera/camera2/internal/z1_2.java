/*
 * Stand-in for the API 33 geocoder call under a renamed name: at most 5 results, through the
 * callback.
 */
package androidx.camera.camera2.internal;

import android.location.Geocoder;

import geocoding.GeocodeCallback;

public final class z1_2 {
    public static void u(Geocoder geocoder, String name, GeocodeCallback callback) {
        geocoder.getFromLocationName(name, 5, callback);
    }
}
