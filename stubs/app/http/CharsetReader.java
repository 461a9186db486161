/*
 * Stand-in for OkHttp's body reader: a body's bytes as characters in the given charset.
 */
package app.http;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import app.io.InputSource;

/**
 * Byte order marks are not read here, while OkHttp's reader picks the charset from one.
 */
public class CharsetReader extends Reader {
    private final InputStreamReader reader;

    public CharsetReader(InputSource source, Charset charset) {
        reader = new InputStreamReader(source.inputStream(), charset);
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        return reader.read(buffer, offset, length);
    }

    @Override
    public void close() {
        try {
            reader.close();
        } catch (IOException ignored) {
        }
    }
}
