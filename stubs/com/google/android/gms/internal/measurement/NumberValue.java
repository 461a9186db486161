/*
 * Stand-in for Play services measurement (the engine can't be had here): a number value.
 */
package com.google.android.gms.internal.measurement;

public class NumberValue implements InterpreterValue {
    private final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }

    @Override
    public Double b() {
        return value;
    }
}
