/*
 * Text checks, as the Kotlin library makes them.
 */
package text;

import kotlin.text.StringsKt;

public final class StringChecks {
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
