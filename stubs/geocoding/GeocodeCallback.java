/*
 * Stand-in for the geocoding plugin's API 33 callback: the platform's answer goes to the listener.
 */
package geocoding;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;

public final class GeocodeCallback implements Geocoder.GeocodeListener {
    private final GeocodeListener listener;

    public GeocodeCallback(GeocodeListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void onGeocode(List<Address> addresses) {
        listener.onGeocode(addresses);
    }

    @Override
    public void onError(String message) {
        listener.onError(message);
    }
}
