/*
 * String helpers of the 3-D Secure SDK: a stable hex hash, and base64url decoding.
 */
package com.brirara.android;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public final class EncodingUtils {
    private EncodingUtils() {
    }

    /** Base64url (padded or not) to a UTF-8 string. */
    public static String decodeBase64Url(String encoded) {
        return new String(Base64.getUrlDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    }

    /** The SHA-256 hash of the string, in hex. */
    public static String sha256Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
