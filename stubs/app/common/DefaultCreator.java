/*
 * Stand-in for Gson's map creators: kind 1 an empty ConcurrentSkipListMap, kind 0 an empty
 * LinkedTreeMap.
 */
package app.common;

import java.util.concurrent.ConcurrentSkipListMap;

import com.google.gson.internal.LinkedTreeMap;

public class DefaultCreator implements com.google.gson.internal.l_2 {
    private final int kind;

    public DefaultCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object r() {
        return kind == 1 ? new ConcurrentSkipListMap() : new LinkedTreeMap();
    }
}
