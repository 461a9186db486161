/*
 * Stand-in for Gson's JsonReader under the name the response converter uses: parseMode is its
 * lenient setting and peekToken its peek (a read failure comes out unchecked, as the converter
 * declares none).
 */
package app.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public class StreamReader extends JsonReader {
    public boolean parseMode;

    public StreamReader(Reader reader) {
        super(reader);
    }

    public JsonToken peekToken() {
        setLenient(parseMode);
        try {
            return peek();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
