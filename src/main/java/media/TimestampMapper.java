/*
 * Maps a timestamp read from a stream to playback time.
 */
package media;

public interface TimestampMapper {
    long adjust(long timestamp);
}
