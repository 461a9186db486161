/*
 * Stand-in for Gson's JsonReader under its renamed name: Gson's own reader over the same text.
 */
package zb;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

public class b_2 extends JsonReader {
    public b_2(Reader reader) {
        super(reader);
    }
}
