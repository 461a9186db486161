/*
 * Stand-in for Play services measurement (the engine can't be had here): a user attribute with
 * its name (C) and value (g).
 */
package com.google.android.gms.measurement.internal;

public class UserAttribute {
    public String C;
    public Object value;

    public Object g() {
        return value;
    }
}
