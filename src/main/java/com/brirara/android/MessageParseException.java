/*
 * Checked exception for messages that cannot be parsed; ChallengeHandler reports it as a
 * MESSAGE_NOT_RECOGNISED runtime error. It can be created empty or around a cause.
 */
package com.brirara.android;

/**
 * Message parsing exception.
 *
 */
public final class MessageParseException extends Exception {
    public MessageParseException() {
    }

    /**
     * Constructor
     *
     * @param cause java.lang.Throwable
     */
    public MessageParseException(final Throwable cause) {
        super(cause);
    }
}
