/*
 * Stand-in for Play services measurement (the engine can't be had here): an event as the
 * evaluator sees it (name a, time, parameters).
 */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class b_2 implements Cloneable {
    public String a;
    public final long time;
    public final Map params;

    public b_2(String name, long time, Map params) {
        a = name;
        this.time = time;
        this.params = params;
    }

    @Override
    public b_2 clone() {
        return new b_2(a, time, new HashMap(params));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b_2)) {
            return false;
        }
        b_2 event = (b_2) other;
        return Objects.equals(a, event.a) && time == event.time && Objects.equals(params, event.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, time, params);
    }
}
