/*
 * Converts a value to a Bundle: a Bundle stays as it is, anything else is kept as its text
 * under "text".
 */
package functions;

import android.os.Bundle;

public final class BundleConverter {
    public final int kind;

    public BundleConverter(int kind) {
        this.kind = kind;
    }

    public Object apply(Object value) {
        if (value instanceof Bundle) {
            return value;
        }
        Bundle bundle = new Bundle();
        bundle.putString("text", String.valueOf(value));
        return bundle;
    }
}
