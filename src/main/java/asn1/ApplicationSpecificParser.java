/*
 * A constructed application-class object not read yet: loading reads its elements.
 */
package asn1;

import androidx.camera.camera2.internal.SlotHolder;

import java.io.IOException;

/**
 * Turns a constructed application-class object into a built one only when it is loaded, holding
 * just the tag number until then.
 */
public final class ApplicationSpecificParser implements LoadableEncodable {
    public final int tagNumber;
    public final SlotHolder parser;

    public ApplicationSpecificParser(int tagNumber, SlotHolder parser) {
        this.tagNumber = tagNumber;
        this.parser = parser;
    }

    @Override
    public Primitive getLoadedObject() throws IOException {
        // The sequence serves only to join its elements' full encodings; its own identifier and
        // length are dropped.
        return new ApplicationSpecificObject(tagNumber, true, new DefiniteSequence(1, parser.e()).contents());
    }
}
