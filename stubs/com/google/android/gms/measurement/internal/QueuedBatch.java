/*
 * Stand-in for Play services measurement (the engine can't be had here): a queued batch; c is
 * its destination.
 */
package com.google.android.gms.measurement.internal;

public class QueuedBatch {
    public String c;

    public QueuedBatch(String destination) {
        c = destination;
    }
}
