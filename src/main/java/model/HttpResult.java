/*
 * An HTTP answer: the body's bytes, the content type and whether the status was 2xx.
 */
package model;

public final class HttpResult {
    public final Object body;
    public final Object contentType;
    public final boolean successful;

    public HttpResult(byte[] body, String contentType, boolean successful) {
        this.body = body;
        this.contentType = contentType;
        this.successful = successful;
    }
}
