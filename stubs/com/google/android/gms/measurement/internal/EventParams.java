/*
 * Stand-in for Play services measurement (the engine can't be had here): an event's parameters.
 */
package com.google.android.gms.measurement.internal;

import android.os.BaseBundle;
import android.os.Bundle;

public class EventParams {
    public BaseBundle A;

    public EventParams(Bundle bundle) {
        A = bundle;
    }

    public Bundle g() {
        return new Bundle((Bundle) A);
    }
}
