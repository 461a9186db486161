/*
 * Stand-in for OkHttp's ResponseBody: its byte source, content type and the character reader made
 * from them.
 */
package app.http;

import app.io.InputSource;

public abstract class CancelClickListener {
    public CharsetReader cachedReader;

    public abstract InputSource source();

    public abstract ContentType contentType();

    public void close() {
        if (cachedReader != null) {
            cachedReader.close();
        }
    }
}
