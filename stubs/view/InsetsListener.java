/*
 * Stand-in for AndroidX's OnApplyWindowInsetsListener.
 */
package view;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
