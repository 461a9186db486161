/*
 * Stand-in for Play services measurement (the engine can't be had here): a value that wraps
 * the event builder; as a number it is NaN.
 */
package com.google.android.gms.internal.measurement;

import app.config.SdkConfigBuilder;

public class EventBuilderValue implements InterpreterValue {
    public final SdkConfigBuilder builder;

    public EventBuilderValue(SdkConfigBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Double b() {
        return Double.NaN;
    }
}
