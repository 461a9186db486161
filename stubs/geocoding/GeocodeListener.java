/*
 * Stand-in for the geocoding plugin's listener: the addresses found, or an error message.
 */
package geocoding;

import java.util.List;

public interface GeocodeListener {
    void onGeocode(List addresses);

    void onError(String message);
}
