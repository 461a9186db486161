/*
 * Stand-in for Gson's JsonWriter under its renamed name: Gson's own writer.
 */
package zb;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

public class c_2 extends JsonWriter {
    public c_2(Writer writer) {
        super(writer);
    }
}
