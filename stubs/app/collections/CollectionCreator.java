/*
 * Stand-in for Gson's collection creators: kind 1 an empty ArrayList, kind 0 an empty
 * LinkedHashMap.
 */
package app.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CollectionCreator implements com.google.gson.internal.l_2 {
    private final int kind;

    public CollectionCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object r() {
        return kind == 1 ? new ArrayList() : new LinkedHashMap();
    }
}
