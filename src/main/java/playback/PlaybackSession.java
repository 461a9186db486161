/*
 * A playback whose clock offset is set from the shared clock; update records that the playback
 * was brought up to date, and whether a refresh was asked for.
 */
package playback;

public final class PlaybackSession {
    public static int defaultMode;
    public long clockOffsetMs;
    public int updates;
    public boolean refreshRequested;

    public void update(boolean refresh) {
        updates++;
        refreshRequested = refresh;
    }
}
