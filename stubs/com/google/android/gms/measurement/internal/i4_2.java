/*
 * Stand-in for Play services measurement (the engine can't be had here): event helpers. e0
 * copies a bundle into a map; W turns an evaluated event back into an event.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class i4_2 {
    public static Map e0(Bundle bundle, boolean withLists) {
        Map map = new HashMap();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static t_2 W(com.google.android.gms.internal.measurement.b_2 event) {
        Bundle bundle = new Bundle();
        for (Object entry : event.params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            bundle.putString((String) e.getKey(), String.valueOf(e.getValue()));
        }
        return new t_2(event.a, new EventParams(bundle), "app", event.time);
    }
}
