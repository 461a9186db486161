/*
 * Stand-in for media3's Format.Builder with the fields the caption setup copies.
 */
package app.format;

import java.util.List;

public class FormatBuilder {
    public String id;
    public String mimeType;
    public String language;
    public int selectionFlags;
    public int accessibilityChannel;
    public List initializationData;
}
