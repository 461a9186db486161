/*
 * Stand-in for the media player's (ExoPlayer, not in this program) track selection.
 */
package selection;

public interface Selection {
}
