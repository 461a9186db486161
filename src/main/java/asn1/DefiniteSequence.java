/*
 * A constructed universal object holding the elements of a vector: mode 1 is a SEQUENCE (tag 16);
 * any other mode is taken as the universal tag itself (17 SET, 8 EXTERNAL).
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DefiniteSequence extends Primitive {
    public final int mode;
    public final EncodableVector elements;

    public DefiniteSequence(int mode, EncodableVector elements) {
        this.mode = mode;
        this.elements = elements;
    }

    @Override
    public int flags() {
        return 0x20;
    }

    @Override
    public int tag() {
        return mode == 1 ? 16 : mode;
    }

    @Override
    public byte[] contents() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < elements.d(); i++) {
            bytes.write(((Encodable) elements.e(i)).toPrimitive().encoded());
        }
        return bytes.toByteArray();
    }
}
