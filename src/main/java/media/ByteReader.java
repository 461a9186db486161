/*
 * A byte array read with a position and a limit: resize makes room for a new run of bytes,
 * wrap reads a given array, moveTo sets the position.
 */
package media;

public class ByteReader {
    public byte[] data;
    public int limit;
    public int position;

    public ByteReader() {
        this(0);
    }

    public ByteReader(int size) {
        data = new byte[size];
        limit = size;
    }

    public void resize(int size) {
        if (data.length < size) {
            data = new byte[size];
        }
        limit = size;
        position = 0;
    }

    public void wrap(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int remaining() {
        return limit - position;
    }

    public void moveTo(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }
}
