/*
 * Stand-in for Play services measurement (the engine can't be had here): the install referrer
 * connection, with the package name and the service it belongs to.
 */
package com.google.android.gms.measurement.internal;

public class InstallReferrerConnection {
    public String A;
    public InstallReferrerConnection C;
    public q1_2 a;
}
