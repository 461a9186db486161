/*
 * Stand-in for the media player's (ExoPlayer, not in this program) AIT (kind 0) and emsg (kind 1)
 * metadata decoder.
 */
package decoders;

import base.MetadataDecoder;

public final class PayloadDecoder implements MetadataDecoder {
    public final int kind;

    public PayloadDecoder(int kind) {
        this.kind = kind;
    }
}
