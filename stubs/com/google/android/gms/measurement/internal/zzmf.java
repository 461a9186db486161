/*
 * Stand-in for Play services measurement (the engine can't be had here): the upload types of a
 * queued batch.
 */
package com.google.android.gms.measurement.internal;

public enum zzmf {
    GOOGLE_SIGNAL, GOOGLE_SIGNAL_PENDING;

    public int zza() {
        return ordinal();
    }
}
