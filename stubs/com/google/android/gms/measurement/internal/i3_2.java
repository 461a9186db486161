/*
 * Stand-in for Play services measurement (the engine can't be had here): the client of the
 * remote service (I); O marks the connection as used.
 */
package com.google.android.gms.measurement.internal;

public class i3_2 {
    public MeasurementRemoteService I;
    public Object A;
    public long lastUsed;

    public i3_2(q1_2 service) {
        A = service;
    }

    public void O() {
        lastUsed = System.currentTimeMillis();
    }
}
