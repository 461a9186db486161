/*
 * Stand-in for Play services measurement (the engine can't be had here): an event (name,
 * parameters, origin, time).
 */
package com.google.android.gms.measurement.internal;

public class t_2 {
    public String A;
    public EventParams C;
    public String D;
    public long I;

    public t_2(String name, EventParams params, String origin, long time) {
        A = name;
        C = params;
        D = origin;
        I = time;
    }

    @Override
    public String toString() {
        return "origin=" + D + ",name=" + A + ",params=" + (C == null ? null : C.A);
    }
}
