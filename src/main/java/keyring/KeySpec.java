/*
 * What a new key is made from, with its output prefix type.
 */
package keyring;

import com.google.crypto.tink.proto.OutputPrefixType;

public final class KeySpec {
    public final OutputPrefixType prefixType;

    public KeySpec(OutputPrefixType prefixType) {
        this.prefixType = prefixType;
    }

    public OutputPrefixType getPrefixType() {
        return prefixType;
    }
}
