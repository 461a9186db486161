/*
 * Stand-in for media3's Log: warnings go to the Android log.
 */
package parsing;

import android.util.Log;

public final class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
