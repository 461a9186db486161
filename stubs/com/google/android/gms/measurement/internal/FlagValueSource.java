/*
 * Stand-in for a Play services measurement flag value source: zza = the value.
 */
package com.google.android.gms.measurement.internal;

public interface FlagValueSource {
    Object zza();
}
