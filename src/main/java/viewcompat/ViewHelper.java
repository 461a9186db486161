/*
 * Per-view helper state, released with the views.
 */
package viewcompat;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap registry = new WeakHashMap();
}
