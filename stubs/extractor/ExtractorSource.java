/*
 * Stand-in for the media player's (ExoPlayer, not in this program) extractor input.
 */
package extractor;

public interface ExtractorSource {
}
