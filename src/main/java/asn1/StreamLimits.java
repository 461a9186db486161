/*
 * The length limit of a stream: its own limit when it has one, otherwise the largest int.
 */
package asn1;

import java.io.InputStream;

public final class StreamLimits {
    public static int findLimit(InputStream in) {
        return in instanceof LimitedStream ? ((LimitedStream) in).limit : Integer.MAX_VALUE;
    }
}
