/*
 * Stand-in for Play services measurement (the engine can't be had here): the service that
 * holds the scheduler, logger, storage, screen, callbacks, config and clock. The static checks
 * fail on a part that is missing.
 */
package com.google.android.gms.measurement.internal;

public class q1_2 {
    public o1_2 Z = new o1_2();
    public v0_2 Y = new v0_2();
    public d1_2 X = new d1_2();
    public n2_2 y0 = new n2_2();
    public AppInstanceIdReporter u0 = new AppInstanceIdReporter();
    public MeasurementConfig U = new MeasurementConfig();
    public Object w0 = new time.DefaultClock();

    public static void h(Object part) {
        e(part);
    }

    public static void e(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void f(Object part) {
        e(part);
    }
}
