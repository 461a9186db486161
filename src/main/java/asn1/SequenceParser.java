/*
 * A SEQUENCE not read yet: mode 0 has indefinite length, 1 definite length.
 */
package asn1;

import androidx.camera.camera2.internal.SlotHolder;

import java.io.IOException;

/**
 * Builds the SEQUENCE from its parser only when loaded, with mode choosing the length form.
 */
public final class SequenceParser implements LoadableEncodable {
    public final int mode;
    public final SlotHolder parser;

    public SequenceParser(int mode, SlotHolder parser) {
        this.mode = mode;
        this.parser = parser;
    }

    @Override
    public Primitive getLoadedObject() throws IOException {
        // Mode 0 is written with length byte 0x80 and two closing zero bytes; any other mode gets
        // definite length.
        return mode == 0 ? new IndefiniteSequence(parser.e()) : new DefiniteSequence(1, parser.e());
    }
}
