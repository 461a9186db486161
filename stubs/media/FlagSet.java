/*
 * Stand-in for media3's FlagSet: a set of int flags in the order they were added.
 */
package media;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public int flagAt(int index) {
        return flags.keyAt(index);
    }
}
