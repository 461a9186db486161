/*
 * Stand-in for Play services measurement (the engine can't be had here): an event's parameters.
 */
package com.google.android.gms.measurement.internal;

import android.os.BaseBundle;
import android.os.Bundle;

public class s_2 {
    public BaseBundle A;

    public s_2(Bundle bundle) {
        A = bundle;
    }

    public Bundle g() {
        return new Bundle((Bundle) A);
    }
}
