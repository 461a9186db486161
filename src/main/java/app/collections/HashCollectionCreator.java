/*
 * A helper chosen by a kind: Gson's object constructors of a ConcurrentHashMap (0) and a
 * LinkedHashSet (1), and Play services' ApiExceptionMapper (21), which the API settings only hold.
 */
package app.collections;

import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class HashCollectionCreator implements com.google.gson.internal.l_2 {
    public int kind;

    public HashCollectionCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object r() {
        return kind == 0 ? new ConcurrentHashMap() : new LinkedHashSet();
    }
}
