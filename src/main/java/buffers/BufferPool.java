/*
 * A pool that keeps up to capacity buffers.
 */
package buffers;

public final class BufferPool {
    public final int capacity;

    public BufferPool(int capacity) {
        this.capacity = capacity;
    }
}
