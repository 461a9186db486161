/*
 * Holds the sample number read from a frame header.
 */
package streaming;

public final class FrameSampleNumber {
    public long sampleNumber;
}
