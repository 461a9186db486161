/*
 * Serializable holder of two byte arrays, iv and key, both null until assigned.
 */
package com.brirara.android;

import java.io.Serializable;

public final class EncryptedPayload implements Serializable {
    public byte[] iv;
    public byte[] key;
}
