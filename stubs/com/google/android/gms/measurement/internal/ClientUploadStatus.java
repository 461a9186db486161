/*
 * Stand-in for Play services measurement (the engine can't be had here): a client upload's
 * status (row id, status code, signal row id).
 */
package com.google.android.gms.measurement.internal;

public class ClientUploadStatus {
    public long A;
    public int C;
    public long D;
}
