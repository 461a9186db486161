/*
 * Stand-in for Tink's KeyData.KeyMaterialType (Tink's jar can't serve this name).
 */
package com.google.crypto.tink.proto;

public enum KeyData$KeyMaterialType {
    UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE
}
