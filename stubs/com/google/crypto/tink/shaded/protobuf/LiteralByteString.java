/*
 * Stand-in for Tink's shaded protobuf literal ByteString: it holds its bytes.
 */
package com.google.crypto.tink.shaded.protobuf;

public class LiteralByteString extends ByteString {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }
}
