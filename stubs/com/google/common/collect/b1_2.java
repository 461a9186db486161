/*
 * Stand-in for Guava's Iterables: o = getLast.
 */
package com.google.common.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class b1_2 {
    public static Object o(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Object last = iterator.next();
        while (iterator.hasNext()) {
            last = iterator.next();
        }
        return last;
    }
}
