/*
 * Stand-in for Play services' location callback transport: the binder that carries a callback
 * holder (g) to the location service.
 */
package com.google.android.gms.internal.location;

import android.os.Binder;

import location.CallbackWrapper;

public class LocationCallbackTransport extends Binder {
    public final CallbackWrapper g;

    public LocationCallbackTransport(CallbackWrapper g) {
        this.g = g;
    }
}
