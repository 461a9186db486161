/*
 * Stand-in for Play services measurement (the engine can't be had here): its config. M reads a
 * flag's value for an app.
 */
package com.google.android.gms.measurement.internal;

public class h_2 {
    public boolean M(String appId, f0_2 flag) {
        return Boolean.TRUE.equals(flag.a(null));
    }
}
