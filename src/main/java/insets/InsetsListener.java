/*
 * Applies window insets to a view and returns the insets to pass on.
 */
package insets;

import android.view.View;

public interface InsetsListener {
    InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets);
}
