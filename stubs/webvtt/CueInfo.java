/*
 * Stand-in for media3's WebvttCueInfo: one cue's id, times in microseconds and text.
 */
package webvtt;

public final class CueInfo {
    public final String id;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String text;

    public CueInfo(String id, long startTimeUs, long endTimeUs, String text) {
        this.id = id;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.text = text;
    }
}
