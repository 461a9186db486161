/*
 * Stand-in for media3's ParserException: input that can't be parsed.
 */
package media;

import java.io.IOException;

public class ParserError extends IOException {
    public ParserError(String message) {
        super(message);
    }
}
