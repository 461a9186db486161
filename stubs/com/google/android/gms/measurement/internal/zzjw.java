/*
 * Stand-in for Play services measurement (the engine can't be had here): consent types.
 */
package com.google.android.gms.measurement.internal;

public enum zzjw {
    AD_STORAGE, ANALYTICS_STORAGE
}
