/*
 * Reads int attributes of a styled attribute array.
 */
package styling;

import android.content.res.TypedArray;

public final class AttributeReader {
    public final TypedArray attributes;

    public AttributeReader(TypedArray attributes) {
        this.attributes = attributes;
    }

    public int readInt(int index, int defaultValue) {
        return attributes.getInt(index, defaultValue);
    }
}
