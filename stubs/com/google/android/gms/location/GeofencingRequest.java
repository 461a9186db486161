/*
 * Stand-in for Play services' location.GeofencingRequest (its hidden constructor: initial
 * trigger, tag, fences). Initial trigger 1 reports an enter for a fence the device is already in.
 */
package com.google.android.gms.location;

import com.google.android.gms.internal.location.ParcelableGeofence;

import java.util.List;

public class GeofencingRequest {
    public final int initialTrigger;
    public final String tag;
    public final List<ParcelableGeofence> geofences;

    public GeofencingRequest(int initialTrigger, String tag, List<ParcelableGeofence> geofences) {
        this.initialTrigger = initialTrigger;
        this.tag = tag;
        this.geofences = geofences;
    }
}
