/*
 * Stand-in for Google Play services' availability check. Play services are not on this host, so
 * every check answers SERVICE_MISSING (1).
 */
package gmsutil;

import android.content.Context;

public final class PlayServicesChecker {
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    public int checkAvailability(Context context, int minVersion) {
        return 1;
    }
}
