/*
 * Stand-in for Play services measurement (the engine can't be had here): binds a value and
 * gives the scope it is bound in.
 */
package com.google.android.gms.internal.measurement;

public interface v_2 {
    Object p(InterpreterValue value);
}
