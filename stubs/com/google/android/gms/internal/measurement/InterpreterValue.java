/*
 * Stand-in for Play services measurement (the engine can't be had here): a value of its rule
 * interpreter; b gives it as a number.
 */
package com.google.android.gms.internal.measurement;

public interface InterpreterValue {
    Double b();
}
