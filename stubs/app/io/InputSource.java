/*
 * Stand-in for Okio's BufferedSource: the bytes of a response body.
 */
package app.io;

import java.io.InputStream;

public interface InputSource {
    InputStream inputStream();
}
