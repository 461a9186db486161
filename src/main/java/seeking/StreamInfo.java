/*
 * What a stream header tells of its frames: the smallest frame size and the total sample count.
 */
package seeking;

public final class StreamInfo {
    public int minFrameSize;
    public long totalSamples;
}
