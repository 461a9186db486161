/*
 * Stand-in for media3's FilteringManifestParser, as the merged classes build it: the parser it
 * wraps and the stream keys that filter what it parses.
 */
package app.lock;

import java.util.List;

import model.ContentParser;

public final class FilteringParser implements ContentParser {
    public final ContentParser parser;
    public final List streamKeys;

    public FilteringParser(ContentParser parser, List streamKeys, int kind, int unused) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }
}
