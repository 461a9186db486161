/*
 * Stand-in for AndroidX's FontsContractCompat.FontRequestCallback: receives a loaded typeface.
 */
package fonts;

import android.graphics.Typeface;

public abstract class TypefaceCallback {
    public abstract void onTypefaceReady(Typeface typeface);

    public abstract void onTypefaceRequestFailed(int reason);
}
