/*
 * Writes ASN.1 objects to an output stream in the given mode (0 or 1).
 */
package asn1;

import app.shared.FirebaseStreamWriter;

import java.io.OutputStream;

public class EncodingWriter extends FirebaseStreamWriter {
    public final int mode;

    public EncodingWriter(OutputStream out, int mode) {
        super((Object) out);
        this.mode = mode;
    }
}
