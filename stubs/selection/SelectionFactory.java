/*
 * Stand-in for the media player's (ExoPlayer, not in this program) track selection factory.
 */
package selection;

public interface SelectionFactory {
}
