/*
 * Shared byte tables: the hexadecimal digits.
 */
package bytes;

import java.nio.charset.StandardCharsets;

public final class ByteSupport {
    public static final byte[] BYTE_TABLE = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
}
