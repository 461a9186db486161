/*
 * A byte reader of a fixed size whose limit can be lowered to the bytes actually read.
 */
package mediautil;

import media.ByteReader;

public final class ParsableBytes extends ByteReader {
    public ParsableBytes(int size) {
        super(size);
    }

    public void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException("limit " + limit);
        }
        this.limit = limit;
    }
}
