/*
 * A helper chosen by a kind: the challenge activity's guard (made with no kind; it only has to
 * exist), Gson's object constructors of a ConcurrentHashMap (0) and a LinkedHashSet (1), and Play
 * services' ApiExceptionMapper (21), which the API settings only hold.
 */
package com.google.common.reflect;

import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class f_2 implements com.google.gson.internal.l_2 {
    public static final Object C = new Object();
    public int kind;

    public f_2() {
    }

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object r() {
        return kind == 0 ? new ConcurrentHashMap() : new LinkedHashSet();
    }
}
