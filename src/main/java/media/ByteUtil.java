/*
 * Shared byte constants.
 */
package media;

public final class ByteUtil {
    public static final byte[] EMPTY_ARRAY = new byte[0];
}
