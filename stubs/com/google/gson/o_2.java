/*
 * Stand-in for Gson's TypeAdapter under its renamed name: b reads a value, d writes one (a read or
 * write failure comes out unchecked).
 */
package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class o_2 {
    public abstract Object b(JsonReader reader);

    public abstract void d(JsonWriter writer, Object value);
}
