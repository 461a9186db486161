/*
 * Stand-in for Play services' location.GeofencingRequest (its hidden constructor: initial
 * trigger, tag, fences). Initial trigger 1 reports an enter for a fence the device is already in.
 */
package com.google.android.gms.location;

import com.google.android.gms.internal.location.s_2;

import java.util.List;

public class GeofencingRequest {
    public final int initialTrigger;
    public final String tag;
    public final List<s_2> geofences;

    public GeofencingRequest(int initialTrigger, String tag, List<s_2> geofences) {
        this.initialTrigger = initialTrigger;
        this.tag = tag;
        this.geofences = geofences;
    }
}
