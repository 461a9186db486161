/*
 * Stand-in for the media player's (ExoPlayer, not in this program) track group.
 */
package media;

public final class MediaTrackGroup {
}
