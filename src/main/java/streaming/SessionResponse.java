/*
 * A response received in an RTSP session.
 */
package streaming;

public final class SessionResponse {
}
