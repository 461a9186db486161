/*
 * Stand-in for Bouncy Castle's ASN1EncodableVector that holds the asn1 package's objects, which
 * are not Bouncy Castle types: g = add, d = size, e = get.
 */
package asn1;

import java.util.ArrayList;
import java.util.List;

public final class EncodableVector {
    private final List<Object> elements;

    public EncodableVector(int capacity) {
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
