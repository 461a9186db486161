/*
 * Turns an RTSP request into its lines: the request line, one line per header value, an empty
 * line and the body.
 */
package streaming;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MessageUtil {
    static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    public static ImmutableList toLines(Request request) {
        List<String> lines = new ArrayList<>();
        lines.add(METHODS[request.method] + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<String, String> entry : request.headers.values.entries()) {
            lines.add(entry.getKey() + ": " + entry.getValue());
        }
        lines.add("");
        lines.add(request.body);
        return ImmutableList.copyOf(lines);
    }
}
