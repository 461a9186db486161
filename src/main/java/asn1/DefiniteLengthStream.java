/*
 * Exposes exactly length bytes of the underlying stream; a stream that ends early is an error.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hands out at most length bytes of the wrapped stream, counting down remaining, and fails if that
 * stream ends before the count reaches zero; toByteArray drains whatever is left.
 */
public class DefiniteLengthStream extends LimitedStream {
    public int remaining;

    public DefiniteLengthStream(int length, InputStream in) {
        super(in, length);
        this.remaining = length;
    }

    @Override
    public int read() throws IOException {
        // Once the count is spent, end of stream is reported without reading the wrapped stream,
        // so the data after this object stays unread.
        if (remaining == 0) {
            return -1;
        }
        int b = in.read();
        if (b < 0) {
            throw new EOFException("DEF length " + limit + " object truncated by " + remaining);
        }
        remaining--;
        return b;
    }

    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b = read(); b >= 0; b = read()) {
            bytes.write(b);
        }
        return bytes.toByteArray();
    }
}
