/*
 * Stand-in for Play services measurement (the engine can't be had here): its logger. Each
 * level (R error, Y warning, t0 info, u0 debug, w0 verbose) is a logger of its own; k keeps the
 * last value set, as the stored preference that the engine reads back.
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class v0_2 {
    public v0_2 R, Y, t0, u0, w0;
    public String value;
    private final int priority;

    public v0_2() {
        this(Log.INFO);
        R = new v0_2(Log.ERROR);
        Y = new v0_2(Log.WARN);
        t0 = new v0_2(Log.INFO);
        u0 = new v0_2(Log.DEBUG);
        w0 = new v0_2(Log.VERBOSE);
    }

    private v0_2(int priority) {
        this.priority = priority;
    }

    public void k(String value) {
        this.value = value;
    }

    public void b(String message) {
        Log.println(priority, "FA", message);
    }

    public void c(Object arg, String message) {
        b(message + ": " + arg);
    }

    public void d(Object arg, Object arg2, String message) {
        b(message + ": " + arg + ", " + arg2);
    }

    public void e(String message, Object arg, Object arg2, Object arg3) {
        b(message + ": " + arg + ", " + arg2 + ", " + arg3);
    }
}
