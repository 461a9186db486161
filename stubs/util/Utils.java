/*
 * Stand-in for library helpers the merged classes call under one name: Room's DBUtil.query,
 * Guava's Ascii.toLowerCase and a post to the main thread.
 */
package util;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import database.Database;
import database.Query;

public final class Utils {
    public static Cursor query(Database database, Query query) {
        return database.db.rawQuery(query.sql, query.args());
    }

    public static String normalize(String value) {
        return value.toLowerCase(Locale.ROOT);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
