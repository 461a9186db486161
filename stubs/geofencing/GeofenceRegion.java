/*
 * Stand-in for Play services' location.Geofence under the name the geofence receiver uses; it is
 * com.google.android.gms.location.Geofence.
 */
package geofencing;

import com.google.android.gms.location.Geofence;

public interface GeofenceRegion extends Geofence {
}
