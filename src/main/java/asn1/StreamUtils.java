/*
 * Reads ASN.1 identifiers and lengths: a tag number of 31 continues in base-128 bytes, a length
 * byte of 0x80 means indefinite (-1), and a length over 127 gives the count of big-endian length
 * bytes that follow. createPrimitive keeps a universal primitive's raw contents under its tag.
 */
package asn1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    public static int readTagNumber(int tag, InputStream in) throws IOException {
        int tagNumber = tag & 0x1f;
        if (tagNumber == 0x1f) {
            tagNumber = 0;
            int b = in.read();
            if ((b & 0x7f) == 0) {
                throw new IOException("corrupted stream - invalid high tag number found");
            }
            while (b >= 0 && (b & 0x80) != 0) {
                tagNumber = (tagNumber | (b & 0x7f)) << 7;
                b = in.read();
            }
            if (b < 0) {
                throw new EOFException("EOF found inside tag value.");
            }
            tagNumber |= b & 0x7f;
        }
        return tagNumber;
    }

    public static int readLength(int limit, InputStream in) throws IOException {
        int length = in.read();
        if (length < 0) {
            throw new EOFException("EOF found when length expected");
        }
        if (length == 0x80) {
            return -1;
        }
        if (length > 127) {
            int size = length & 0x7f;
            if (size > 4) {
                throw new IOException("DER length more than 4 bytes: " + size);
            }
            length = 0;
            for (int i = 0; i < size; i++) {
                int next = in.read();
                if (next < 0) {
                    throw new EOFException("EOF found reading length");
                }
                length = (length << 8) + next;
            }
            if (length < 0) {
                throw new IOException("corrupted stream - negative length found");
            }
            if (length >= limit) {
                throw new IOException("corrupted stream - out of bounds length found");
            }
        }
        return length;
    }

    public static Encodable createPrimitive(int tagNumber, DefiniteLengthStream in, byte[][] buffers) throws IOException {
        return new OctetString(tagNumber, in.toByteArray());
    }
}
