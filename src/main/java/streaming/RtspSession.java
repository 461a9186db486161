/*
 * The state of an RTSP session that requests are sent for: errors are kept as the session's
 * last error and messages are logged.
 */
package streaming;

import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;

public final class RtspSession {
    public String userAgent;
    public String sessionId;
    public AuthInfo authenticationInfo;
    public Object userInfo;
    public final SparseArray pendingRequests = new SparseArray();
    public Sender messageSender;
    public PlaybackError lastError;

    public interface AuthInfo {
        String authorizationHeaderFor(Object userInfo, Uri uri, int method) throws mediaerrors.ParserFailure;
    }

    public interface Sender {
        void send(ImmutableList lines);
    }

    public static void dispatchError(RtspSession session, PlaybackError error) {
        session.lastError = error;
    }

    public static void logMessage(RtspSession session, ImmutableList lines) {
        Log.d("RtspClient", String.join("\n", lines));
    }
}
