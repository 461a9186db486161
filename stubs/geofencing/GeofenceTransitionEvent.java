/*
 * Stand-in for Play services' location.GeofencingEvent: what a geofence transition broadcast
 * carries.
 */
package geofencing;

import android.location.Location;

import java.util.List;

public class GeofenceTransitionEvent {
    public final int errorCode;
    public final int transition;
    public final List<GeofenceRegion> triggeringGeofences;
    public final Location triggeringLocation;

    /**
     * Built from given values; the real event comes from GeofencingEvent.fromIntent.
     */
    public GeofenceTransitionEvent(int errorCode, int transition, List<GeofenceRegion> triggeringGeofences, Location triggeringLocation) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggeringGeofences = triggeringGeofences;
        this.triggeringLocation = triggeringLocation;
    }
}
