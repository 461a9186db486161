/*
 * Iterates over media chunks: next moves to the following chunk and tells whether there is one.
 */
package chunks;

public interface ChunkIterator {
    long getChunkStartTime();

    long getChunkEndTime();

    boolean next();
}
