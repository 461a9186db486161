/*
 * Stand-in for the Flutter plugins' application context holder and Kotlin's null checks
 * (checkNotNullParameter, checkNotNullExpressionValue).
 */
package runtime;

import android.content.Context;

public final class Globals {
    public static Context appContext;

    public static void requireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void requireValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
