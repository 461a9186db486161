/*
 * Stand-in for the media player's (ExoPlayer, not in this program) metadata decoder.
 */
package base;

public interface MetadataDecoder {
}
