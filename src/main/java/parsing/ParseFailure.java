/*
 * A malformed manifest or media description, with its cause.
 */
package parsing;

import java.io.IOException;

public final class ParseFailure extends IOException {
    public ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseFailure fromCause(String message, Throwable cause) {
        return new ParseFailure(message, cause);
    }
}
