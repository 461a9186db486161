/*
 * Stand-in for Gson's TreeSet creator: an empty TreeSet for JSON parsing.
 */
package app.collections;

import java.util.TreeSet;

public class TreeSetCreator implements com.google.gson.internal.l_2 {
    public final Object owner;

    public TreeSetCreator(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object r() {
        return new TreeSet();
    }
}
