/*
 * Stand-in for Tink's KeyStatusType. Tink's own jar is not used: its KeyData$KeyMaterialType
 * class would clash with the one the merged classes name as a top-level stand-in.
 */
package com.google.crypto.tink.proto;

public enum KeyStatusType {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}
