/*
 * Stand-in for media3's WebvttCssParser: the tokenizer of a STYLE block (identifiers, single
 * characters, whitespace and comments), over its own reader and buffer.
 */
package webvtt;

import java.util.regex.Pattern;

import parsing.ParsableBytes;

public final class CssParser {
    public static final Pattern VOICE_SELECTOR = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public static final Pattern FONT_SIZE = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public final StringBuilder buffer = new StringBuilder();
    public final ParsableBytes data = new ParsableBytes();

    public static void skipWhitespaceAndComments(ParsableBytes in) {
        boolean skipped = true;
        while (in.bytesLeft() > 0 && skipped) {
            skipped = false;
            // Any Character.isWhitespace character is skipped here, where media3 skips only space,
            // tab, CR, LF and form feed.
            if (Character.isWhitespace((char) in.data[in.position])) {
                in.position++;
                skipped = true;
            } else if (in.bytesLeft() >= 2 && in.data[in.position] == '/' && in.data[in.position + 1] == '*') {
                int end = in.position + 2;
                while (end + 1 < in.limit && !(in.data[end] == '*' && in.data[end + 1] == '/')) {
                    end++;
                }
                in.position = Math.min(end + 2, in.limit);
                skipped = true;
            }
        }
    }

    /** The next identifier, or else the next single character; null at the end of the data. */
    public static String nextToken(ParsableBytes in, StringBuilder buffer) {
        skipWhitespaceAndComments(in);
        if (in.bytesLeft() == 0) {
            return null;
        }
        String identifier = parseIdentifier(in, buffer);
        if (!identifier.isEmpty()) {
            return identifier;
        }
        return String.valueOf((char) in.data[in.position++]);
    }

    public static String parseIdentifier(ParsableBytes in, StringBuilder buffer) {
        buffer.setLength(0);
        while (in.position < in.limit) {
            char c = (char) in.data[in.position];
            // Identifiers take any Character.isLetterOrDigit character here, where media3 takes
            // only ASCII letters and digits.
            if (!Character.isLetterOrDigit(c) && c != '#' && c != '-' && c != '.' && c != '_') {
                break;
            }
            buffer.append(c);
            in.position++;
        }
        return buffer.toString();
    }
}
