/*
 * Makes the payload of a new key from its spec.
 */
package registry;

import keyring.KeyPayload;
import keyring.KeySpec;

public final class KeyRegistry {
    public static KeyPayload newPayload(KeySpec spec) {
        return new KeyPayload(spec);
    }
}
