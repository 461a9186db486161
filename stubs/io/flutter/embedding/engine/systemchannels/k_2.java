/*
 * Stand-in for Bouncy Castle's ASN1EncodableVector under this name: g = add, d = size, e = get.
 */
package io.flutter.embedding.engine.systemchannels;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    private final List<Object> elements;

    public k_2(int capacity) {
        elements = new ArrayList<>(capacity);
    }

    public void g(Object element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        elements.add(element);
    }

    public int d() {
        return elements.size();
    }

    @SuppressWarnings("unchecked")
    public <T> T e(int index) {
        return (T) elements.get(index);
    }
}
