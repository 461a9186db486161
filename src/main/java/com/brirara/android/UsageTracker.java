/*
 * Keeps lists of items as JSON strings in the JsonHelper shared preferences file, through the Gson
 * instance shared from JsonHelper.
 */
package com.brirara.android;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class UsageTracker {
    public static final Gson gson;

    // appends the item to the JSON list stored under the key
    public static void addToPreferenceList(Context context, String key, Object item, TypeToken typeToken) {
        String json = context.getSharedPreferences(JsonHelper.prefsName, 0).getString(key, (String)null);
        List list;
        if (json == null) {
            list = new ArrayList();
        } else {
            // The TypeToken sets the type Gson restores; it must describe a list type so the cast
            // to List holds.
            list = (List)gson.fromJson(json, typeToken.getType());
        }

        list.add(item);
        json = gson.toJson(list);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        context.getSharedPreferences(JsonHelper.prefsName, 0).edit().putString(key, json).apply();
    }

    static {
        gson = JsonHelper.gson;
    }
}
