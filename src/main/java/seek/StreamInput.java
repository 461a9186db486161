/*
 * An input whose position and length are known and whose bytes can be peeked.
 */
package seek;

public interface StreamInput {
    long position();

    long length();

    void peek(int offset, int length, byte[] target);
}
