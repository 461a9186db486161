/*
 * Stand-in for Guava's iterator over a collection's elements that refuses removal.
 */
package com.google.common.collect;

import java.util.Iterator;

public final class a_2 extends n3_2 {
    private final Iterator iterator;

    public a_2(Iterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}
