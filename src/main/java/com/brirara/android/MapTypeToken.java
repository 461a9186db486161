/*
 * Gson type token that captures Map<String, String> at runtime, despite erasure.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, String>> {
    public MapTypeToken() {}
}
