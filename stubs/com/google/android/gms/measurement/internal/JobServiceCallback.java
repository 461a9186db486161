/*
 * Stand-in for Play services measurement (the engine can't be had here): the job service's
 * callback, whose C is the upload job.
 */
package com.google.android.gms.measurement.internal;

public class JobServiceCallback {
    public Object C;
}
