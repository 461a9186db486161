/*
 * A web message received through the WebView boundary.
 */
package webmessage;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;

public final class ChallengeResponse {
    public final WebMessageBoundaryInterface boundary;

    public ChallengeResponse(WebMessageBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    public static ChallengeResponse fromBoundary(WebMessageBoundaryInterface boundary) {
        return new ChallengeResponse(boundary);
    }
}
