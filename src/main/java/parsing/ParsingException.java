/*
 * A corrupted or unknown ASN.1 encoding.
 */
package parsing;

import java.io.IOException;

public final class ParsingException extends IOException {
    public ParsingException(String message) {
        super(message);
    }

    public ParsingException(String message, Throwable cause) {
        super(message, cause);
    }
}
