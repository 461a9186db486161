/*
 * The context that hosts activity results.
 */
package activity;

import android.content.Context;
import android.content.ContextWrapper;

public class ComponentHost extends ContextWrapper {
    public ComponentHost(Context base) {
        super(base);
    }
}
