/*
 * Subclassing TypeToken keeps the generic type Map<String, String> available at runtime, so Gson
 * can deserialize JSON objects into string maps.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * GSON type token for map of strings.
 *
 */
class StringMapTypeToken extends TypeToken<Map<String, String>> {
    public StringMapTypeToken() {
        super();
    }
}
