/*
 * Stand-in for Google Play services' advertising ID client. Play services are not on this host, so
 * fetching always fails as unavailable.
 */
package adid;

import android.content.Context;

import gmsutil.PlayServicesUnavailableException;

public final class AdIdProvider {
    public String id;

    public static AdIdProvider fetch(Context context) throws PlayServicesUnavailableException {
        throw new PlayServicesUnavailableException("Google Play services are not available");
    }
}
