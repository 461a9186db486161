/*
 * Stand-in for Play services measurement (the engine can't be had here): the screen state that
 * keeps the app instance id.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

public class n2_2 {
    public final AtomicReference U = new AtomicReference();
}
