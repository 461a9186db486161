/*
 * Stand-in for a Play services measurement flag value source: zza = the value.
 */
package com.google.android.gms.measurement.internal;

public interface e0_2 {
    Object zza();
}
