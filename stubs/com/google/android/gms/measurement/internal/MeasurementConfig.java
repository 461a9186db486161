/*
 * Stand-in for Play services measurement (the engine can't be had here): its config. M reads a
 * flag's value for an app.
 */
package com.google.android.gms.measurement.internal;

public class MeasurementConfig {
    public boolean M(String appId, ConfigFlag flag) {
        return Boolean.TRUE.equals(flag.a(null));
    }
}
