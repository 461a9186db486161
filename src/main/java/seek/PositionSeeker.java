/*
 * Finds the byte position for a timestamp within the bytes an input offers.
 */
package seek;

public interface PositionSeeker {
    SearchResult findSeekPosition(StreamInput input, long targetTimestamp);

    void appendPadding();
}
