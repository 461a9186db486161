/*
 * Stand-in for the media player's (ExoPlayer, not in this program) DRM event listener.
 */
package events;

public interface EventListener {
}
