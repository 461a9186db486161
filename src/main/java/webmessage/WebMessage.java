/*
 * A web message received through the WebView boundary.
 */
package webmessage;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;

public final class WebMessage {
    public final WebMessageBoundaryInterface boundary;

    public WebMessage(WebMessageBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    /**
     * Wraps the boundary object as it is, without reading it, so the message's data stays behind
     * that boundary interface.
     */
    public static WebMessage fromBoundary(WebMessageBoundaryInterface boundary) {
        return new WebMessage(boundary);
    }
}
