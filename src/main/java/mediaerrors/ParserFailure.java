/*
 * A failure to parse media data or a media protocol message.
 */
package mediaerrors;

import java.io.IOException;

public class ParserFailure extends IOException {
    public ParserFailure(String message) {
        super(message);
    }
}
