/*
 * Stand-in for Tink's shaded protobuf literal ByteString: it holds its bytes.
 */
package com.google.crypto.tink.shaded.protobuf;

public class j_2 extends ByteString {
    public final byte[] bytes;

    public j_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
