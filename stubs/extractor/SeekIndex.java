/*
 * Stand-in for the media player's (ExoPlayer, not in this program) seek map.
 */
package extractor;

public interface SeekIndex {
}
