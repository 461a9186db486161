/*
 * An error that ends playback, with its cause.
 */
package streaming;

public final class PlaybackError extends Exception {
    public PlaybackError(Throwable cause) {
        super(cause);
    }
}
