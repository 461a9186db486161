/*
 * Stand-in for protobuf-lite's Internal: a = the UTF-8 charset.
 */
package androidx.datastore.preferences.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Internal {
    public static final Charset a = StandardCharsets.UTF_8;
}
