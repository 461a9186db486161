/*
 * A context-specific tagged object not read yet: loading lets its reader build it.
 */
package asn1;

import androidx.camera.camera2.internal.SlotHolder;

import java.io.IOException;

public final class TaggedObjectParser implements LoadableEncodable {
    public final boolean constructed;
    public final int tagNumber;
    public final SlotHolder parser;

    public TaggedObjectParser(boolean constructed, int tagNumber, SlotHolder parser) {
        this.constructed = constructed;
        this.tagNumber = tagNumber;
        this.parser = parser;
    }

    @Override
    public Primitive getLoadedObject() throws IOException {
        return parser.c(tagNumber, constructed);
    }
}
