/*
 * Stand-in for Play services measurement (the engine can't be had here): a queued batch; c is
 * its destination.
 */
package com.google.android.gms.measurement.internal;

public class g4_2 {
    public String c;

    public g4_2(String destination) {
        c = destination;
    }
}
