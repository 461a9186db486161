/*
 * A keyed hash of the given output size over a digest.
 */
package hashing;

import org.spongycastle.crypto.Digest;

public final class KeyedHash {
    public final int size;
    public final Digest digest;

    public KeyedHash(int size, Digest digest) {
        this.size = size;
        this.digest = digest;
    }
}
