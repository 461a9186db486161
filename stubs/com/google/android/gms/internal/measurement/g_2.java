/*
 * Stand-in for Play services measurement (the engine can't be had here): a number value.
 */
package com.google.android.gms.internal.measurement;

public class g_2 implements n_2 {
    private final Double value;

    public g_2(Double value) {
        this.value = value;
    }

    @Override
    public Double b() {
        return value;
    }
}
