/*
 * Window insets as the platform gives them.
 */
package insets;

import android.view.WindowInsets;

public final class InsetsSnapshot {
    public final WindowInsets impl;

    public InsetsSnapshot(WindowInsets impl) {
        this.impl = impl;
    }
}
