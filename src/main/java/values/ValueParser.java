/*
 * Parses an xs:dateTime, such as "2014-06-19T23:07:42.5Z" or one with an offset, into
 * milliseconds since the epoch; one without a zone is read as UTC.
 */
package values;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;

import mediaerrors.ParserFailure;

public final class ValueParser {
    public static Object parse(String text) throws IOException {
        if (text == null) {
            throw new ParserFailure("No date-time");
        }
        try {
            return OffsetDateTime.parse(text.trim()).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(text.trim()).toInstant(ZoneOffset.UTC).toEpochMilli();
            } catch (DateTimeParseException again) {
                throw new ParserFailure("Invalid date/time format: " + text);
            }
        }
    }
}
