/*
 * Stand-in for Gson's EnumSet creator: an empty EnumSet of the type's element class.
 */
package app.lock;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class Transaction implements com.google.gson.internal.l_2 {
    private final Object owner;
    private final Type type;
    private final int kind;

    public Transaction(Object owner, Type type, int kind) {
        this.owner = owner;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object r() {
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) {
                return EnumSet.noneOf((Class) element);
            }
        }
        // Gson throws JsonIOException here; this stub throws IllegalStateException.
        throw new IllegalStateException("Invalid EnumSet type: " + type);
    }
}
