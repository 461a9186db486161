/*
 * Stand-in for Play services measurement (the engine can't be had here): a destination's
 * backoff. b counts the backoffs and c is the time of the next retry; each doubles the wait.
 */
package com.google.android.gms.measurement.internal;

public class d4_2 {
    public int b = 1;
    public long c;

    public d4_2(e4_2 engine) {
        c = a();
    }

    public long a() {
        return System.currentTimeMillis() + (1000L << Math.min(b, 20));
    }
}
