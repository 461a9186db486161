/*
 * Stand-in for media3's SubtitleParser: parses subtitle bytes and hands the cues to an output.
 */
package subtitle;

import parsing.Sink;

public interface CueFormatParser {
    void parse(byte[] data, int offset, int length, OutputOptions options, Sink output);

    int replacementBehavior();
}
