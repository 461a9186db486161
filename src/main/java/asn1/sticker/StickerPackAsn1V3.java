/*
 * Represents a seven-element ASN.1 sequence of two integers followed by five octet strings, with
 * no extension. getInstance returns an existing instance unchanged, parses any other non-null
 * primitive by position, and returns null for null. toASN1Primitive writes the fields back in that
 * same order.
 */
package asn1.sticker;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

import org.bouncycastle.asn1.ASN1EncodableVector;

/// <summary>
// Sticker pack ASN.1 structure with five data blocks.
// </summary>
public final class StickerPackAsn1V3 extends ASN1Object {
    public int version;
    public int type;
    public byte[] data1;
    public byte[] data2;
    public byte[] data3;
    public byte[] data4;
    public byte[] data5;

    public static StickerPackAsn1V3 getInstance(ASN1Primitive obj) {
        // Casting through Object lets the instanceof check compile regardless of the parameter's
        // static type.
        if ((Object) obj instanceof StickerPackAsn1V3) {
            return (StickerPackAsn1V3) (Object) obj;
        } else if (obj != null) {
            ASN1Sequence seq = ASN1Sequence.getInstance(obj);

            StickerPackAsn1V3 result = new StickerPackAsn1V3();

            // Each index is fixed: 0 and 1 must be integers and 2 to 6 octet strings, or the casts
            // throw ClassCastException.
            result.version = ((ASN1Integer) seq.getObjectAt(0)).getValue().intValue();
            result.type = ((ASN1Integer) seq.getObjectAt(1)).getValue().intValue();
            result.data1 = ((ASN1OctetString) seq.getObjectAt(2)).getOctets();
            result.data2 = ((ASN1OctetString) seq.getObjectAt(3)).getOctets();
            result.data3 = ((ASN1OctetString) seq.getObjectAt(4)).getOctets();
            result.data4 = ((ASN1OctetString) seq.getObjectAt(5)).getOctets();
            result.data5 = ((ASN1OctetString) seq.getObjectAt(6)).getOctets();

            return result;
        }

        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);

        // The output order mirrors getInstance, so an encoded value parses back into the same
        // fields.
        vector.add(new ASN1Integer(version));
        vector.add(new ASN1Integer(type));
        vector.add(new DEROctetString(data1));
        vector.add(new DEROctetString(data2));
        vector.add(new DEROctetString(data3));
        vector.add(new DEROctetString(data4));
        vector.add(new DEROctetString(data5));

        return new DERSequence(vector);
    }
}
