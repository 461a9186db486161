/*
 * Converts between a six-element ASN.1 sequence and fields: two integers, three octet strings and
 * an AlgorithmIdentifier. getInstance parses by position, and toASN1Primitive emits the same
 * positions, so the two must change together.
 */
package asn1.sticker;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import org.bouncycastle.asn1.ASN1EncodableVector;

/// <summary>
// Sticker pack ASN.1 structure with three data blocks and an extension.
// </summary>
public final class StickerPackAsn1 extends ASN1Object {
    public int version;
    public int type;
    public byte[] data1;
    public byte[] data2;
    public byte[] data3;
    public AlgorithmIdentifier extension;

    public static StickerPackAsn1 getInstance(ASN1Primitive obj) {
        // An object already of this type is returned as is; casting through Object lets the
        // instanceof test compile whatever ASN1Primitive's relation to this class is.
        if ((Object) obj instanceof StickerPackAsn1) {
            return (StickerPackAsn1) (Object) obj;
        } else if (obj != null) {
            // Elements are taken by fixed index and cast, so an element of another type at any
            // position throws ClassCastException instead of giving a partial result.
            ASN1Sequence seq = ASN1Sequence.getInstance(obj);

            StickerPackAsn1 result = new StickerPackAsn1();

            result.version = ((ASN1Integer) seq.getObjectAt(0)).getValue().intValue();
            result.type = ((ASN1Integer) seq.getObjectAt(1)).getValue().intValue();
            result.data1 = ((ASN1OctetString) seq.getObjectAt(2)).getOctets();
            result.data2 = ((ASN1OctetString) seq.getObjectAt(3)).getOctets();
            result.data3 = ((ASN1OctetString) seq.getObjectAt(4)).getOctets();
            result.extension = AlgorithmIdentifier.getInstance(seq.getObjectAt(5));

            return result;
        }

        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);

        vector.add(new ASN1Integer(version));
        vector.add(new ASN1Integer(type));
        vector.add(new DEROctetString(data1));
        vector.add(new DEROctetString(data2));
        vector.add(new DEROctetString(data3));
        vector.add(extension);

        // Elements go out in the order getInstance reads them: version, type, three data blocks,
        // extension.
        return new DERSequence(vector);
    }
}
