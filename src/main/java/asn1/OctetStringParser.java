/*
 * An OCTET STRING not read yet: mode 0 joins the segments its reader finds, mode 1 reads the
 * bytes of its stream.
 */
package asn1;

import androidx.camera.camera2.internal.SlotHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Builds the OCTET STRING only when loaded; the cast below expects a DefiniteLengthStream source
 * with mode 1 and a SlotHolder source with any other mode.
 */
public final class OctetStringParser implements LoadableEncodable {
    public final int mode;
    public final Object source;

    public OctetStringParser(int mode, SlotHolder parser) {
        this.mode = mode;
        this.source = parser;
    }

    public OctetStringParser(int mode, DefiniteLengthStream stream) {
        this.mode = mode;
        this.source = stream;
    }

    @Override
    public Primitive getLoadedObject() throws IOException {
        // With mode 1, the stream's remaining bytes become the contents directly.
        if (mode == 1) {
            return new OctetString(((DefiniteLengthStream) source).toByteArray());
        }
        EncodableVector segments = ((SlotHolder) source).e();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < segments.d(); i++) {
            // Only each segment's contents are joined, not its identifier and length, so segments
            // of 2 and 3 bytes give a 5-byte string.
            bytes.write(((Primitive) segments.e(i)).contents());
        }
        return new OctetString(bytes.toByteArray());
    }
}
