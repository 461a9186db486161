/*
 * Dismisses a view on request, answering whether it did.
 */
package actions;

import android.view.View;

public interface DismissAction {
    boolean dismissView(View view);
}
