/*
 * Stand-in for the media player's (ExoPlayer, not in this program) unseekable seek map: a duration
 * and no seek points.
 */
package extractor;

public final class UnseekableIndex implements SeekIndex {
    public final long durationUs;

    public UnseekableIndex(long durationUs) {
        this.durationUs = durationUs;
    }
}
