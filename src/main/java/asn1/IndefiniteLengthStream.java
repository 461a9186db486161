/*
 * Reads the contents of an indefinite-length object: while the end-of-contents check is on, two
 * zero bytes end the stream.
 */
package asn1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class IndefiniteLengthStream extends LimitedStream {
    public boolean endOfContentsCheck = true;

    public IndefiniteLengthStream(int limit, InputStream in) {
        super(new PushbackInputStream(in, 1), limit);
    }

    public void setEndOfContentsCheck(boolean enabled) {
        endOfContentsCheck = enabled;
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        if (b == 0 && endOfContentsCheck) {
            int next = in.read();
            if (next < 0) {
                throw new EOFException();
            }
            if (next == 0) {
                return -1;
            }
            ((PushbackInputStream) in).unread(next);
        }
        return b;
    }
}
