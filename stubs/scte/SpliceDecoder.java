/*
 * Stand-in for the media player's (ExoPlayer, not in this program) SCTE-35 metadata decoder.
 */
package scte;

import base.MetadataDecoder;

public final class SpliceDecoder implements MetadataDecoder {
}
