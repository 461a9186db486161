/*
 * Stand-in for Play services' location.Geofence under the name the geofence receiver uses; it is
 * f9.Geofence.
 */
package geofencing;

import f9.Geofence;

public interface GeofenceRegion extends Geofence {
}
