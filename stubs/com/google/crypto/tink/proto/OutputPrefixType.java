/*
 * Stand-in for Tink's OutputPrefixType (see KeyStatusType for why Tink's jar is not used).
 */
package com.google.crypto.tink.proto;

public enum OutputPrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
