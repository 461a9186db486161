/*
 * A SET or EXTERNAL not read yet: mode 0 is a BER set, 1 an EXTERNAL, 2 a DER set.
 */
package asn1;

import androidx.camera.camera2.internal.SlotHolder;

import java.io.IOException;

public final class SetParser implements LoadableEncodable {
    public final int mode;
    public final SlotHolder parser;

    public SetParser(int mode, SlotHolder parser) {
        this.mode = mode;
        this.parser = parser;
    }

    @Override
    public Primitive getLoadedObject() throws IOException {
        return new DefiniteSequence(mode == 1 ? 8 : 17, parser.e());
    }
}
