/*
 * Stand-in for protobuf-lite's GeneratedMessageLite.Builder as Tink shades it: C is the message
 * being built, c = copyOnWrite, a = build. The messages here are plain mutable objects, so
 * c has nothing to copy.
 */
package com.google.crypto.tink.shaded.protobuf;

public class z_2 {
    public Object C;

    public z_2(Object instance) {
        this.C = instance;
    }

    public void c() {
    }

    public Object a() {
        return C;
    }
}
