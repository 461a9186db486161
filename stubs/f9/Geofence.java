/*
 * Stand-in for Play services' location.Geofence. geofencing.GeofenceRegion is the same type.
 */
package f9;

public interface Geofence {
}
