/*
 * Stand-in for media3's MimeTypes.normalizeMimeType: lower case, with the audio/x-flac alias
 * turned into audio/flac.
 */
package app.format;

import java.util.Locale;

public final class MimeTypeUtil {
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String lower = mimeType.toLowerCase(Locale.ROOT);
        return lower.equals("audio/x-flac") ? "audio/flac" : lower;
    }
}
