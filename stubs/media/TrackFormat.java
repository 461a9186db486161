/*
 * Stand-in for the media player's (ExoPlayer, not in this program) track format: only its sample
 * MIME type.
 */
package media;

public final class TrackFormat {
    public String sampleMimeType;
}
