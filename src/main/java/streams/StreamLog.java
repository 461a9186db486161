/*
 * The logger of stream work.
 */
package streams;

import java.util.logging.Logger;

public final class StreamLog {
    public static final Logger LOGGER = Logger.getLogger("streams");
}
