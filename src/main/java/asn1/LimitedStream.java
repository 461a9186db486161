/*
 * An input stream over another one with a limit that bounds the lengths read from it.
 */
package asn1;

import java.io.InputStream;

public abstract class LimitedStream extends InputStream {
    public final InputStream in;
    public final int limit;

    public LimitedStream(InputStream in, int limit) {
        this.in = in;
        this.limit = limit;
    }
}
