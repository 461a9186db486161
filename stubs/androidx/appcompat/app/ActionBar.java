/*
 * Stand-in for AndroidX AppCompat's ActionBar, as AppCompatActivity's stand-in hands it out: it
 * keeps the background that the activity sets and gives it to the activity's Toolbar.
 */
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionBar {
    Drawable mBackground;
    View mToolbar;

    /** A no-argument call whose effect the code doesn't show; nothing happens. */
    public void r() {
    }

    /** Sets the bar's background. */
    public void n(Drawable background) {
        mBackground = background;
        if (mToolbar != null) {
            mToolbar.setBackground(background);
        }
    }
}
