/*
 * Stand-in for media3's ExtractorOutput: track opens the output of one track.
 */
package app.extract;

public interface OutputSink {
    TrackSink track(int id, int type);
}
