/*
 * The state of one signing tree: its parameters, keyed hash and seeds.
 */
package transaction;

import hashing.KeyedHash;

public final class TransactionData {
    public Object mode;
    public KeyedHash keyedHash;
    public byte[] keySeed;
    public byte[] publicSeed;
}
