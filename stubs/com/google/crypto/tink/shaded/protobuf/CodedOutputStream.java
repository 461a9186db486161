/*
 * Stand-in for Tink's shaded protobuf CodedOutputStream over an array: c is its limit and d its
 * position, so c - d is the space left.
 */
package com.google.crypto.tink.shaded.protobuf;

public class CodedOutputStream {
    public final byte[] buffer;
    public int c;
    public int d;

    public CodedOutputStream(byte[] buffer) {
        this.buffer = buffer;
        this.c = buffer.length;
    }

    public void write(byte value) {
        buffer[d++] = value;
    }
}
