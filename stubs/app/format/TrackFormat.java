/*
 * Stand-in for media3's Format with the fields the caption setup reads, built from a builder.
 */
package app.format;

import java.util.List;

public class TrackFormat {
    public final String id;
    public final String mimeType;
    public final String language;
    public final int selectionFlags;
    public final int accessibilityChannel;
    public final List initializationData;

    public TrackFormat(FormatBuilder builder) {
        id = builder.id;
        mimeType = builder.mimeType;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        accessibilityChannel = builder.accessibilityChannel;
        initializationData = builder.initializationData;
    }
}
