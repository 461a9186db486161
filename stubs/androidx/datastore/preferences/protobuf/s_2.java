/*
 * Stand-in for the protobuf-lite CodedOutputStream that DataStore carries, writing to a byte
 * buffer: N = tag, O = uint32 field, H = int32 field, Q = uint64 field, D = fixed32 field,
 * F = fixed64 field, z = bool field, B = bytes field, J = message field. a holds the field
 * writer that schemas write through.
 */
package androidx.datastore.preferences.protobuf;

import java.io.ByteArrayOutputStream;

public final class s_2 {
    public Object a;
    public ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void N(int fieldNumber, int wireType) {
        varint((fieldNumber << 3) | wireType);
    }

    public void O(int fieldNumber, int value) {
        N(fieldNumber, 0);
        varint(value & 0xFFFFFFFFL);
    }

    public void H(int fieldNumber, int value) {
        N(fieldNumber, 0);
        varint(value);
    }

    public void Q(long value, int fieldNumber) {
        N(fieldNumber, 0);
        varint(value);
    }

    public void D(int fieldNumber, int value) {
        N(fieldNumber, 5);
        fixed(value, 4);
    }

    public void F(long value, int fieldNumber) {
        N(fieldNumber, 1);
        fixed(value, 8);
    }

    public void z(int fieldNumber, boolean value) {
        N(fieldNumber, 0);
        out.write(value ? 1 : 0);
    }

    public void B(int fieldNumber, ByteString value) {
        N(fieldNumber, 2);
        varint(value.bytes.length);
        out.write(value.bytes, 0, value.bytes.length);
    }

    /**
     * The schema writes the message through a into a fresh buffer, whose length then prefixes it.
     */
    public void J(int fieldNumber, MessageLite message, Schema schema) {
        ByteArrayOutputStream outer = out;
        out = new ByteArrayOutputStream();
        schema.i(message, a);
        byte[] body = out.toByteArray();
        out = outer;
        N(fieldNumber, 2);
        varint(body.length);
        out.write(body, 0, body.length);
    }

    private void varint(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private void fixed(long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >> (8 * i)));
        }
    }
}
