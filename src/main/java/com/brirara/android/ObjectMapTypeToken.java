/*
 * Captures Map<String, Object> with its type arguments for Gson TypeToken use.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ObjectMapTypeToken extends TypeToken<Map<String, Object>> {
    public ObjectMapTypeToken() {}
}
