/*
 * Stand-in for a Play services measurement interface: a lookup of a value by two names.
 */
package com.google.android.gms.measurement.internal;

public interface ValueLookup {
    String c(String first, String second);
}
