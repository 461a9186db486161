/*
 * Carries a failure from sticker pack handling as an error code plus message, which the plugin
 * forwards to Dart as the code and message of a channel error reply.
 */
package stickers;

/// <summary>
// The Sticker Pack Exception class.
// </summary>
public final class StickerPackException extends Exception {
    /**
     * The error code.
     */
    public final String errorCode;

    /**
     * Initializes a new instance of the StickerPackException class.
     *
     * @param errorCode The error code.
     * @param message   The message that describes the error.
     */
    public StickerPackException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
