/*
 * Stand-in for media3's WebvttParserUtil: the first line of a WebVTT document must start with
 * "WEBVTT" (after an optional byte order mark).
 */
package webvtt;

import java.nio.charset.StandardCharsets;

import media.ParserError;
import parsing.ParsableBytes;

public final class WebvttHeader {
    public static void validate(ParsableBytes data) throws ParserError {
        String line = data.readLine(StandardCharsets.UTF_8);
        if (line != null && line.startsWith("\uFEFF")) {
            line = line.substring(1);
        }
        if (line == null || !line.startsWith("WEBVTT")) {
            throw new ParserError("Expected WEBVTT. Got " + line);
        }
    }
}
