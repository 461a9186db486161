/*
 * The headers of an RTSP message: get gives a header's first value, or null.
 */
package streaming;

import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

public final class Headers {
    public final ImmutableListMultimap<String, String> values;

    public Headers(HeaderBuilder builder) {
        this.values = ImmutableListMultimap.copyOf(builder.values);
    }

    public String get(String name) {
        List<String> found = values.get(name);
        return found.isEmpty() ? null : found.get(0);
    }
}
