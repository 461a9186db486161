/*
 * Stand-in for Gson's TypeAdapter under its renamed name: b reads a value, d writes one (a read or
 * write failure comes out unchecked).
 */
package com.google.gson;

public abstract class o_2 {
    public abstract Object b(zb.b_2 reader);

    public abstract void d(zb.c_2 writer, Object value);
}
