/*
 * The headers of an RTSP message: get gives a header's first value, or null.
 */
package streaming;

import com.google.common.collect.q0_2;

import java.util.List;

public final class Headers {
    public final q0_2 values;

    public Headers(HeaderBuilder builder) {
        this.values = builder.values;
    }

    public String get(String name) {
        List found = values.g(name);
        return found.isEmpty() ? null : (String) found.get(0);
    }
}
