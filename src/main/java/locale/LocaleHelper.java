/*
 * Holds the context whose resources are localised; localeFromString reads "en", "en-US" or
 * "en_US".
 */
package locale;

import android.content.Context;

import java.util.Locale;

public final class LocaleHelper {
    public final Context context;

    public LocaleHelper(Context context) {
        this.context = context;
    }

    public static Locale localeFromString(String text) {
        String[] parts = text.replace('_', '-').split("-");
        return parts.length > 1 ? new Locale(parts[0], parts[parts.length - 1]) : new Locale(parts[0]);
    }
}
