/*
 * Stand-in for the media player's (ExoPlayer, not in this program) Ogg seeker.
 */
package seeking;

import extractor.ExtractorSource;
import extractor.SeekIndex;

public interface StreamSeeker {
    long read(ExtractorSource input);

    SeekIndex createSeekMap();

    void startSeek(long position);
}
