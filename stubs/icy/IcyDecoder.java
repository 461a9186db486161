/*
 * Stand-in for the media player's (ExoPlayer, not in this program) ICY metadata decoder.
 */
package icy;

import base.MetadataDecoder;

public final class IcyDecoder implements MetadataDecoder {
}
