/*
 * Stand-in for the media player's (ExoPlayer, not in this program) clock.
 */
package timing;

public interface TimeSource {
    TimeSource DEFAULT = new TimeSource() {};
}
