/*
 * Stand-in for the Adobe SDK's device headers: the system user agent and the locale's language
 * tag.
 */
package support;

import java.util.Locale;

public final class DeviceHeaders {
    public static String userAgent() {
        return System.getProperty("http.agent");
    }

    public static String acceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
