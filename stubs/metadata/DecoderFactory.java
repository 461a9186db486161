/*
 * Stand-in for the media player's (ExoPlayer, not in this program) metadata decoder factory.
 */
package metadata;

public interface DecoderFactory {
}
