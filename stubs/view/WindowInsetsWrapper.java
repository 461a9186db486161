/*
 * Stand-in for AndroidX's WindowInsetsCompat: bottomInset is the system bars' bottom inset.
 */
package view;

import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public final WindowInsetsImpl impl;

    public WindowInsetsWrapper(WindowInsetsImpl impl) {
        this.impl = impl;
    }

    public int bottomInset() {
        return impl.getInsets(WindowInsets.Type.systemBars()).bottom;
    }
}
