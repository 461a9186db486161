/*
 * Stand-in for Guava's ImmutableCollection/ImmutableList as they are used: p = copyOf.
 */
package com.google.common.collect;

import java.util.ArrayList;
import java.util.Collection;

public class o0_2 extends ArrayList {
    public o0_2(Collection elements) {
        super(elements);
    }

    public static o0_2 p(Collection elements) {
        return new o0_2(elements);
    }
}
