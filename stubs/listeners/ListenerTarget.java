/*
 * Stand-in for the media player's (ExoPlayer, not in this program) listener interface.
 */
package listeners;

public interface ListenerTarget {
}
