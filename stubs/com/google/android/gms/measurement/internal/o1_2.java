/*
 * Stand-in for Play services measurement (the engine can't be had here): its scheduler. y checks
 * that the caller may run here; this stand-in runs work on any thread.
 */
package com.google.android.gms.measurement.internal;

public class o1_2 {
    public void y() {
    }
}
