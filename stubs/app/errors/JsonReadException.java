/*
 * Stand-in for Gson's JsonIOException.
 */
package app.errors;

public class JsonReadException extends RuntimeException {
    public JsonReadException(String message) {
        super(message);
    }
}
