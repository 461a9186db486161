/*
 * A constructed application-class object not read yet: loading reads its elements.
 */
package asn1;

import androidx.camera.camera2.internal.o1_2;

import java.io.IOException;

public final class ApplicationSpecificParser implements LoadableEncodable {
    public final int tagNumber;
    public final o1_2 parser;

    public ApplicationSpecificParser(int tagNumber, o1_2 parser) {
        this.tagNumber = tagNumber;
        this.parser = parser;
    }

    @Override
    public Primitive getLoadedObject() throws IOException {
        return new ApplicationSpecificObject(tagNumber, true, new DefiniteSequence(1, parser.e()).contents());
    }
}
