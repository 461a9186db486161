/*
 * Stand-in for Material's ViewUtils.isLayoutRtl.
 */
package support;

import android.view.View;

public final class LayoutUtils {
    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
