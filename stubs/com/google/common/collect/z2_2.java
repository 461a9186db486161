/*
 * Stand-in for Guava's empty ImmutableMap: U.
 */
package com.google.common.collect;

import java.util.Collections;
import java.util.Map;

public final class z2_2 {
    public static final Map U = Collections.emptyMap();
}
