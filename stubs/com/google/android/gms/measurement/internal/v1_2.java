/*
 * Stand-in for Play services measurement (the engine can't be had here): the service side that
 * hands events to the engine.
 */
package com.google.android.gms.measurement.internal;

public class v1_2 {
    public final e4_2 e;

    public v1_2(e4_2 engine) {
        e = engine;
    }

    public void R(t_2 event, n4_2 appInfo) {
        e.p(event, appInfo.A);
    }
}
