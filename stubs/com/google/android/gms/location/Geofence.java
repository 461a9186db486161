/*
 * Stand-in for Play services' location.Geofence. geofencing.GeofenceRegion is the same type.
 */
package com.google.android.gms.location;

public interface Geofence {
}
