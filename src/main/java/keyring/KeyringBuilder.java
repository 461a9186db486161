/*
 * Builds a keyring: C is the keyring being built.
 */
package keyring;

import com.google.crypto.tink.shaded.protobuf.z_2;

public final class KeyringBuilder extends z_2 {
    public KeyringBuilder() {
        super(new Keyring());
    }
}
