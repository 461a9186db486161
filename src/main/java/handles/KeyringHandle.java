/*
 * A handle on a keyring that has at least one key.
 */
package handles;

import keyring.Keyring;

public final class KeyringHandle {
    public final Keyring keyring;

    public KeyringHandle(Keyring keyring) {
        this.keyring = keyring;
    }
}
