/*
 * Stand-in for AndroidX's WindowInsetsCompat: bottomInset is the system bars' bottom inset.
 */
package view;

import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public final ThreeDsBaseActivity impl;

    public WindowInsetsWrapper(ThreeDsBaseActivity impl) {
        this.impl = impl;
    }

    public int bottomInset() {
        return impl.getInsets(WindowInsets.Type.systemBars()).bottom;
    }
}
