/*
 * Stand-in for Play services measurement (the engine can't be had here): the status of a client
 * upload.
 */
package com.google.android.gms.measurement.internal;

public enum zzme {
    UNKNOWN, SUCCESS, FAILURE, BACKOFF;

    public int zza() {
        return ordinal();
    }
}
