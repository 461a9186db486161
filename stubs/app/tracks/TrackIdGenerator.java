/*
 * Stand-in for media3's TrackIdGenerator: each new id is the next track id, and formatId names
 * it.
 */
package app.tracks;

public class TrackIdGenerator {
    public int trackId = -1;
    public String formatId;

    public void generateNewId() {
        trackId++;
        formatId = String.valueOf(trackId);
    }

    public void ensureInitialized() {
        if (trackId < 0) {
            throw new IllegalStateException("generateNewId() must be called first");
        }
    }
}
