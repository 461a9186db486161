/*
 * Stand-in for Play services measurement (the engine can't be had here): an app's info (app id,
 * and C its instance id).
 */
package com.google.android.gms.measurement.internal;

public class n4_2 {
    public String A;
    public String C;
}
