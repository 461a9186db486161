/*
 * An input that can be peeked ahead of its read position without consuming bytes.
 */
package seeking;

public interface PeekableInput {
    long getPosition();

    long getPeekPosition();

    long getLength();

    void advancePeekPosition(int length);

    void peekFully(int offset, int length, byte[] target);

    int peek(int offset, int length, byte[] target);

    void resetPeekPosition();
}
