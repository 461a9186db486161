/*
 * Finds where a timestamp lies relative to the frames at an input's peek position.
 */
package seeking;

public interface TimestampSeeker {
    SearchResult searchForTimestamp(PeekableInput input, long targetTimestamp);
}
