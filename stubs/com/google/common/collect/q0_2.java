/*
 * Stand-in for Guava's ImmutableListMultimap: I maps each key to its list of values, g = get.
 */
package com.google.common.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class q0_2 {
    public final LinkedHashMap<Object, List> I = new LinkedHashMap<Object, List>() {
        @Override
        public Set keySet() {
            return new x2_2(super.keySet());
        }
    };

    public void put(Object key, Object value) {
        I.computeIfAbsent(key, k -> new ArrayList()).add(value);
    }

    public List g(String key) {
        List values = I.get(key);
        return values == null ? Collections.emptyList() : values;
    }
}
