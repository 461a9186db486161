/*
 * Stand-in for Guava's RegularImmutableList.
 */
package com.google.common.collect;

import java.util.Collection;

public class u2_2 extends o0_2 {
    public u2_2(Collection elements) {
        super(elements);
    }
}
