/*
 * Stand-in for Guava's ImmutableSet as a map's key set: j_3 = iterator.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class x2_2 extends LinkedHashSet {
    public x2_2(Collection elements) {
        super(elements);
    }

    public n3_2 j_3() {
        return new a_2(iterator());
    }
}
