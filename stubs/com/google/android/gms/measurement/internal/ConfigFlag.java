/*
 * Stand-in for Play services measurement (the engine can't be had here): a config flag; a gives
 * the value that is set, or the default when none is.
 */
package com.google.android.gms.measurement.internal;

public class ConfigFlag {
    public final Object defaultValue;
    public Object value;

    public ConfigFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object a(Object fallback) {
        return value != null ? value : defaultValue;
    }
}
