/*
 * Stand-in for Play services measurement (the engine can't be had here): its storage. G gives
 * the consent settings, k tells whether a consent type is granted (granted unless denied), and X
 * holds the app instance id.
 */
package com.google.android.gms.measurement.internal;

import java.util.EnumSet;

public class d1_2 {
    public v0_2 X = new v0_2();
    public final EnumSet<zzjw> denied = EnumSet.noneOf(zzjw.class);

    public d1_2 G() {
        return this;
    }

    public boolean k(zzjw type) {
        return !denied.contains(type);
    }
}
