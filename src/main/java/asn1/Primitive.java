/*
 * A built ASN.1 object. It is written as its identifier (class and constructed flags, then the
 * tag), its length and its contents; an indefinite one is written with length 0x80 and closed
 * with two zero bytes.
 */
package asn1;

import app.shared.FirebaseStreamWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class Primitive implements Encodable {
    public abstract int flags();

    public abstract int tag();

    public abstract byte[] contents() throws IOException;

    public boolean indefinite() {
        return false;
    }

    @Override
    public Primitive toPrimitive() {
        return this;
    }

    public void encode(FirebaseStreamWriter out) throws IOException {
        byte[] contents = contents();
        out.writeTypeAndLength(flags(), tag());
        if (indefinite()) {
            out.writeByte(0x80);
            ((OutputStream) out.target).write(contents);
            out.writeByte(0);
            out.writeByte(0);
        } else {
            out.writeVarint(contents.length);
            ((OutputStream) out.target).write(contents);
        }
    }

    public byte[] encoded() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        encode(new DerStream(bytes));
        return bytes.toByteArray();
    }
}
