/*
 * Writes ASN.1 objects in DER to an output stream.
 */
package asn1;

import app.shared.FirebaseStreamWriter;

import java.io.OutputStream;

public class DerStream extends FirebaseStreamWriter {
    public boolean strict;

    public DerStream(OutputStream out) {
        super((Object) out);
    }
}
