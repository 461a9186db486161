/*
 * Stand-in for protobuf-lite's ByteString: an immutable run of bytes.
 */
package androidx.datastore.preferences.protobuf;

public final class i_2 {
    public final byte[] bytes;

    public i_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
