/*
 * Stand-in for Play services measurement (the engine can't be had here): the install referrer
 * service.
 */
package com.google.android.gms.internal.measurement;

public interface InstallReferrerService {
}
