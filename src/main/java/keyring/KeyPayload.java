/*
 * The key material made for a key spec.
 */
package keyring;

public final class KeyPayload {
    public final KeySpec spec;

    public KeyPayload(KeySpec spec) {
        this.spec = spec;
    }
}
