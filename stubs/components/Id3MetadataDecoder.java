/*
 * Stand-in for the media player's (ExoPlayer, not in this program) ID3 metadata decoder.
 */
package components;

import base.MetadataDecoder;

public final class Id3MetadataDecoder implements MetadataDecoder {
    public Id3MetadataDecoder(Object framePredicate) {}
}
