/*
 * Rejects a null parameter with the Kotlin runtime's own check.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    public static void requireParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
