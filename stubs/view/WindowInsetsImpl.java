/*
 * Stand-in for AndroidX's WindowInsetsCompat.Impl: the insets of a type mask, over the platform's
 * WindowInsets.
 */
package view;

import android.graphics.Insets;
import android.view.WindowInsets;

import graphics.InsetValues;

public class WindowInsetsImpl {
    private final WindowInsets insets;

    public WindowInsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public InsetValues getInsets(int typeMask) {
        Insets i = insets.getInsets(typeMask);
        return new InsetValues(i.left, i.top, i.right, i.bottom);
    }
}
