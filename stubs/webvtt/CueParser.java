/*
 * Stand-in for media3's WebvttCueParser: a cue's timing line ("start --> end") and its text
 * lines up to the next empty line.
 */
package webvtt;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.ParsableBytes;

public final class CueParser {
    public static final Pattern CUE_HEADER = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+).*$");

    /**
     * The styles argument is ignored and cue settings after the end time are dropped; media3
     * applies both and parses the text's markup.
     */
    public static CueInfo parseCue(String id, Matcher header, ParsableBytes in, List styles) {
        long start;
        long end;
        try {
            start = parseTimeUs(header.group(1));
            end = parseTimeUs(header.group(2));
        } catch (NumberFormatException e) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = in.readLine(StandardCharsets.UTF_8)) != null && !line.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.trim());
        }
        return new CueInfo(id, start, end, text.toString());
    }

    /** [hh:]mm:ss.ttt in microseconds. */
    static long parseTimeUs(String time) {
        String[] parts = time.split("\\.", 2);
        long seconds = 0;
        for (String part : parts[0].split(":")) {
            seconds = seconds * 60 + Long.parseLong(part);
        }
        long millis = parts.length > 1 ? Long.parseLong(parts[1]) : 0;
        return (seconds * 1000 + millis) * 1000;
    }
}
