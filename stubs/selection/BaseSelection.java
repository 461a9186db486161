/*
 * Stand-in for the media player's (ExoPlayer, not in this program) base track selection: a track
 * group and its chosen tracks.
 */
package selection;

import media.MediaTrackGroup;

public class BaseSelection implements Selection {
    public final MediaTrackGroup group;
    public final int[] tracks;
    public final int type;

    public BaseSelection(MediaTrackGroup group, int[] tracks, int type) {
        this.group = group;
        this.tracks = tracks;
        this.type = type;
    }
}
