/*
 * Receives a typeface once it has been loaded.
 */
package fonts;

import android.graphics.Typeface;

public abstract class TypefaceCallback {
    public abstract void onTypefaceReady(Typeface typeface);
}
