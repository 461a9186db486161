/*
 * Stand-in for Retrofit's Converter: converts a response body to a value.
 */
package app.convert;

import java.io.IOException;

public interface BodyConverter {
    Object parseJson(Object body) throws IOException;
}
