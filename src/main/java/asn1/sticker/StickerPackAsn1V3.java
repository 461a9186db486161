/*
 * Represents a seven-element ASN.1 sequence of two integers followed by five octet strings, with
 * no extension. getInstance returns an existing instance unchanged, parses any other non-null
 * primitive by position, and returns null for null. toASN1Primitive writes the fields back in that
 * same order.
 */
package asn1.sticker;

import der.DerInteger;
import der.DerObject;
import der.DerOctetString;
import der.DerPrimitive;
import der.DerSequence;
import der.OctetString;
import der.Sequence;

import io.flutter.embedding.engine.systemchannels.k_2;

/// <summary>
// Sticker pack ASN.1 structure with five data blocks.
// </summary>
public final class StickerPackAsn1V3 extends DerObject {
    public int version;
    public int type;
    public byte[] data1;
    public byte[] data2;
    public byte[] data3;
    public byte[] data4;
    public byte[] data5;

    public static StickerPackAsn1V3 getInstance(DerPrimitive obj) {
        // Casting through Object lets the instanceof check compile regardless of the parameter's
        // static type.
        if ((Object) obj instanceof StickerPackAsn1V3) {
            return (StickerPackAsn1V3) (Object) obj;
        } else if (obj != null) {
            Sequence seq = Sequence.getInstance(obj);

            StickerPackAsn1V3 result = new StickerPackAsn1V3();

            // Each index is fixed: 0 and 1 must be integers and 2 to 6 octet strings, or the casts
            // throw ClassCastException.
            result.version = ((DerInteger) seq.getObjectAt(0)).getValue().intValue();
            result.type = ((DerInteger) seq.getObjectAt(1)).getValue().intValue();
            result.data1 = ((OctetString) seq.getObjectAt(2)).getOctets();
            result.data2 = ((OctetString) seq.getObjectAt(3)).getOctets();
            result.data3 = ((OctetString) seq.getObjectAt(4)).getOctets();
            result.data4 = ((OctetString) seq.getObjectAt(5)).getOctets();
            result.data5 = ((OctetString) seq.getObjectAt(6)).getOctets();

            return result;
        }

        return null;
    }

    @Override
    public final DerPrimitive toASN1Primitive() {
        k_2 vector = new k_2(3);

        // The output order mirrors getInstance, so an encoded value parses back into the same
        // fields.
        vector.g(new DerInteger(version));
        vector.g(new DerInteger(type));
        vector.g(new DerOctetString(data1));
        vector.g(new DerOctetString(data2));
        vector.g(new DerOctetString(data3));
        vector.g(new DerOctetString(data4));
        vector.g(new DerOctetString(data5));

        return new DerSequence(0, vector);
    }
}
