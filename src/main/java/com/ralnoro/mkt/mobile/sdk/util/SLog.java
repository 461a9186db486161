/*
 * The collector's logger. Messages go to android.util.Log when their priority is at least the
 * level that setLevel gave (Android priorities: 2 verbose ... 6 error). A message with arguments
 * is formatted with String.format.
 */
package com.ralnoro.mkt.mobile.sdk.util;

import android.util.Log;

import java.util.Arrays;

public class SLog {
	private static int level = Log.DEBUG;

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public static void d(String tag, String msg, Object... args) {
		log(Log.DEBUG, tag, null, msg, args);
	}

	public static void i(String tag, String msg, Object... args) {
		log(Log.INFO, tag, null, msg, args);
	}

	public static void w(String tag, String msg, Object... args) {
		log(Log.WARN, tag, null, msg, args);
	}

	public static void e(String tag, String msg, Object... args) {
		log(Log.ERROR, tag, null, msg, args);
	}

	public static void e(Throwable t, String tag, String msg, Object... args) {
		log(Log.ERROR, tag, t, msg, args);
	}

	/** Logs a call of the public API with its arguments. */
	public static void api(String method, Object... args) {
		log(Log.INFO, "SASCollector", null, "%s%s", method, Arrays.deepToString(args));
	}

	private static void log(int priority, String tag, Throwable t, String msg, Object... args) {
		if (priority < level) {
			return;
		}
		String text = args != null && args.length > 0 ? String.format(msg, args) : msg;
		Log.println(priority, tag, t == null ? text : text + '\n' + Log.getStackTraceString(t));
	}
}
