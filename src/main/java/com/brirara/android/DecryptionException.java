/*
 * Wraps the underlying failure as its cause; ChallengeHandler turns it into a
 * DATA_DECRYPTION_FAILURE protocol error, with the exception message as the detail.
 */
package com.brirara.android;

/**
 * Thrown when decrypting an ACS response fails.
 */
public final class DecryptionException extends Exception {

    /**
     * Creates a new decryption exception with the specified
     * exception cause.
     *
     * @param cause The cause.
     */
    public DecryptionException(final Throwable cause) {

        super(cause);
    }
}
