/*
 * Turns a device value into a SHA-256 digest of its UTF-8 bytes and writes that digest as standard
 * Base64.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes device values before they leave the device: SHA-256, written as Base64. */
public final class HashUtils {
    private HashUtils() {
    }

    public static String hash(String value) {
        // A null value passes through as null instead of being hashed.
        if (value == null) {
            return null;
        }
        try {
            // Every Java platform must provide SHA-256, so the catch below only turns a checked
            // exception into an unchecked one.
            return encode(MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The 32-byte digest always encodes to 44 characters ending in one "=" pad.
     */
    public static String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
