/*
 * Stand-in for media3's Util.SDK_INT: the platform's API level.
 */
package parsing;

import android.os.Build;

public final class Platform {
    public static final int sdkLevel = Build.VERSION.SDK_INT;
}
