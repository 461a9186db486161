/*
 * Checked exception carrying only a message; ChallengeHandler reports it like a
 * DecryptionException, as a DATA_DECRYPTION_FAILURE protocol error.
 */
package com.brirara.android;

/**
 * Used when exception occurs during 3DS SDK processing
 */
public final class SdkException extends Exception {

    /**
     * Constructor
     *
     * @param message
     */
    public SdkException(final String message) {
        super(message);
    }

}
