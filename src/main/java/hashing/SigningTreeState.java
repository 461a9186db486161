/*
 * The state of one signing tree: its parameters, keyed hash and seeds.
 */
package hashing;

public final class SigningTreeState {
    public Object mode;
    public KeyedHash keyedHash;
    public byte[] keySeed;
    public byte[] publicSeed;
}
