/*
 * Stand-in for Play services measurement (the engine can't be had here): a source of values.
 */
package com.google.android.gms.measurement.internal;

public class ValueSource {
}
