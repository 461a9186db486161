/*
 * Stand-in for Play services measurement (the engine can't be had here): per-app config (X)
 * and the evaluators loaded per app (Z, read by b).
 */
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

public class k1_2 {
    public final Map X = new HashMap();
    public k1_2 Z;
    private final Map<String, Object> entries = new HashMap<>();

    public Object b(String appId) {
        return entries.get(appId);
    }
}
