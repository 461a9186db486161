/*
 * Finds the tags of an ad page that carry data-* attributes, and gives each such tag with all its
 * attributes, in page order.
 */
package com.ralnoro.mkt.mobile.sdk.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only tags that carry at least one attribute starting with "data-" are returned, in the order
 * they appear in the page. A returned tag keeps every attribute it has, not just the data ones.
 */
public class DataTagParser {

    /**
     * A match needs a letter right after '<', so closing tags and "<!" or "<?" constructs are
     * skipped. Group 1 holds everything after the tag name up to the next '>', including a
     * trailing '/' of a self-closing tag.
     */
    private static final Pattern TAG = Pattern.compile("<[a-zA-Z][^\\s>/]*([^>]*)>");
    /**
     * Names may not contain '/', so a stray '/' is skipped between matches. The value comes from
     * group 2 if double-quoted, group 3 if single-quoted, or group 4 if unquoted; all three are
     * null for a bare name.
     */
    private static final Pattern ATTRIBUTE =
            Pattern.compile("([^\\s=/>]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?");

    public static class DataTag {
        public Map<String, String> attributes = new HashMap<String, String>();
    }

    public List<DataTag> parse(String html) {
        List<DataTag> tags = new ArrayList<DataTag>();
        // A null page yields an empty list.
        if (html == null) {
            return tags;
        }
        Matcher tag = TAG.matcher(html);
        while (tag.find()) {
            DataTag dataTag = new DataTag();
            boolean hasData = false;
            Matcher attribute = ATTRIBUTE.matcher(tag.group(1));
            while (attribute.find()) {
                // Names are lower-cased, so DATA-ID counts as a data attribute. For a repeated
                // name, the last value wins.
                String name = attribute.group(1).toLowerCase();
                String value = attribute.group(2) != null ? attribute.group(2)
                        : attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
                // For example, <div class="a" data-id='7' hidden> gives {class=a, data-id=7,
                // hidden=""} and is kept.
                dataTag.attributes.put(name, value == null ? "" : value);
                hasData |= name.startsWith("data-");
            }
            if (hasData) {
                tags.add(dataTag);
            }
        }
        return tags;
    }
}
