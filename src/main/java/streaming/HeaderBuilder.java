/*
 * Collects RTSP headers, starting with CSeq, User-Agent and, when there is one, Session.
 */
package streaming;

import com.google.common.collect.ArrayListMultimap;

public final class HeaderBuilder {
    public final ArrayListMultimap<String, String> values = ArrayListMultimap.create();

    public HeaderBuilder(int sequenceNumber, String userAgent, String sessionId) {
        add("CSeq", String.valueOf(sequenceNumber));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public void add(String name, String value) {
        values.put(name, value);
    }
}
