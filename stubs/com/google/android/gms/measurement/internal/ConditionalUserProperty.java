/*
 * Stand-in for Play services measurement (the engine can't be had here): a conditional user
 * property; D is the property.
 */
package com.google.android.gms.measurement.internal;

public class ConditionalUserProperty {
    public UserAttribute D;
}
