/*
 * Scans a JSON object for names that occur more than once, records them in duplicateKeys, and
 * returns a map of the top-level names, each with an empty-string value. Each entry of a
 * messageExtension array is checked against its own fresh map. A name repeated within one entry is
 * therefore recorded, but the same name in two different entries is not.
 */
package com.brirara.android;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

class JsonDuplicateKeyAdapter extends com.google.gson.o_2 {

    // collects keys that appear more than once
    public HashSet duplicateKeys;

    public JsonDuplicateKeyAdapter() {
    }

    // only reading is supported
    @Override
    public final void d(zb.c_2 out, Object value) {
    }

    @Override
    public final Object b(zb.b_2 in) {
        Map<String, String> map = new HashMap<>();
        in.d();
        while (in.d0()) {
            String name = in.k0();
            // For example, {"a":1,"a":2} adds "a" once, since the set keeps one copy, and the map
            // still ends with the single key "a".
            if (map.containsKey(name)) {
                duplicateKeys.add(name);
            }
            map.put(name, "");
            if (name.equals("messageExtension")) {
                try {
                    in.a();
                    while (in.d0()) {
                        Map<String, String> map2 = new HashMap<>();
                        in.d();
                        while (in.d0()) {
                            String nestedName = in.k0();
                            if (map2.containsKey(nestedName)) {
                                duplicateKeys.add(nestedName);
                            }
                            map2.put(nestedName, "");
                            in.v0();
                        }
                        in.P();
                    }
                    in.j();
                    // continue skips the last call of the loop body, because the array has already
                    // been walked.
                    continue;
                } catch (IllegalStateException ignore) {
                }
            }
            in.v0();
        }
        in.P();
        return map;
    }
}
