/*
 * Scans a JSON object for names that occur more than once, records them in duplicateKeys, and
 * returns a map of the top-level names, each with an empty-string value. Each entry of a
 * messageExtension array is checked against its own fresh map. A name repeated within one entry is
 * therefore recorded, but the same name in two different entries is not.
 */
package com.brirara.android;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

class JsonDuplicateKeyAdapter extends TypeAdapter {

    // collects keys that appear more than once
    public HashSet duplicateKeys;

    public JsonDuplicateKeyAdapter() {
    }

    // only reading is supported
    @Override
    public final void write(JsonWriter out, Object value) {
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        Map<String, String> map = new HashMap<>();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // For example, {"a":1,"a":2} adds "a" once, since the set keeps one copy, and the map
            // still ends with the single key "a".
            if (map.containsKey(name)) {
                duplicateKeys.add(name);
            }
            map.put(name, "");
            if (name.equals("messageExtension")) {
                try {
                    in.beginArray();
                    while (in.hasNext()) {
                        Map<String, String> map2 = new HashMap<>();
                        in.beginObject();
                        while (in.hasNext()) {
                            String nestedName = in.nextName();
                            if (map2.containsKey(nestedName)) {
                                duplicateKeys.add(nestedName);
                            }
                            map2.put(nestedName, "");
                            in.skipValue();
                        }
                        in.endObject();
                    }
                    in.endArray();
                    // continue skips the last call of the loop body, because the array has already
                    // been walked.
                    continue;
                } catch (IllegalStateException ignore) {
                }
            }
            in.skipValue();
        }
        in.endObject();
        return map;
    }
}
