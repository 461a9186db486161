/*
 * Stand-in for the media player's (ExoPlayer, not in this program) fixed track selection: one
 * track.
 */
package selection;

import media.MediaTrackGroup;

public class FixedSelection extends BaseSelection {
    public FixedSelection(int track, int type, MediaTrackGroup group) {
        super(group, new int[] {track}, type);
    }
}
