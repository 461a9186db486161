/*
 * Stand-in for Play services measurement (the engine can't be had here): event names as logged
 * (c) and as evaluated (a); none are renamed here.
 */
package com.google.android.gms.measurement.internal;

public final class EventNames {
    public static final String[] c = {};
    public static final String[] a = {};
}
