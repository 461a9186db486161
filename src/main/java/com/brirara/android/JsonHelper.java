/*
 * Shared helpers of the 3-D Secure SDK: its Gson, the name of its preferences file, and the
 * app's foreground state.
 */
package com.brirara.android;

import android.app.ActivityManager;
import android.content.Context;

import com.google.gson.Gson;

public final class JsonHelper {
    public static final Gson gson = new Gson();
    public static final String prefsName = "com.brirara.android.threeds";

    private JsonHelper() {
    }

    /** Whether this process is in the foreground. */
    public static boolean isInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
