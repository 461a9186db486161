/*
 * The layout parameters of a layout's children, by view id, copied from a laid-out layout.
 */
package layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.Map;

public final class ConstraintSet {
    public final Map<Integer, ViewGroup.LayoutParams> constraints = new HashMap<>();

    public void copyFrom(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            constraints.put(child.getId(), new ViewGroup.LayoutParams(child.getLayoutParams()));
        }
    }
}
