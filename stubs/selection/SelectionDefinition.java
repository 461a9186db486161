/*
 * Stand-in for the media player's (ExoPlayer, not in this program) track selection definition: a
 * group, its tracks and the selection type.
 */
package selection;

import media.MediaTrackGroup;

public final class SelectionDefinition {
    public final MediaTrackGroup group;
    public final int[] tracks;
    public final int type;

    public SelectionDefinition(MediaTrackGroup group, int[] tracks, int type) {
        this.group = group;
        this.tracks = tracks;
        this.type = type;
    }
}
