/*
 * Converts between a six-element ASN.1 sequence and fields: two integers, three octet strings and
 * a PackExtension. getInstance parses by position, and toASN1Primitive emits the same positions,
 * so the two must change together.
 */
package asn1.sticker;

import der.DerInteger;
import der.DerObject;
import der.DerOctetString;
import der.DerPrimitive;
import der.DerSequence;
import der.OctetString;
import der.Sequence;

import extensions.PackExtension;

import io.flutter.embedding.engine.systemchannels.k_2;

/// <summary>
// Sticker pack ASN.1 structure with three data blocks and an extension.
// </summary>
public final class StickerPackAsn1 extends DerObject {
    public int version;
    public int type;
    public byte[] data1;
    public byte[] data2;
    public byte[] data3;
    public PackExtension extension;

    public static StickerPackAsn1 getInstance(DerPrimitive obj) {
        // An object already of this type is returned as is; casting through Object lets the
        // instanceof test compile whatever DerPrimitive's relation to this class is.
        if ((Object) obj instanceof StickerPackAsn1) {
            return (StickerPackAsn1) (Object) obj;
        } else if (obj != null) {
            // Elements are taken by fixed index and cast, so an element of another type at any
            // position throws ClassCastException instead of giving a partial result.
            Sequence seq = Sequence.getInstance(obj);

            StickerPackAsn1 result = new StickerPackAsn1();

            result.version = ((DerInteger) seq.getObjectAt(0)).getValue().intValue();
            result.type = ((DerInteger) seq.getObjectAt(1)).getValue().intValue();
            result.data1 = ((OctetString) seq.getObjectAt(2)).getOctets();
            result.data2 = ((OctetString) seq.getObjectAt(3)).getOctets();
            result.data3 = ((OctetString) seq.getObjectAt(4)).getOctets();
            result.extension = PackExtension.getInstance(seq.getObjectAt(5));

            return result;
        }

        return null;
    }

    @Override
    public final DerPrimitive toASN1Primitive() {
        k_2 vector = new k_2(3);

        vector.g(new DerInteger(version));
        vector.g(new DerInteger(type));
        vector.g(new DerOctetString(data1));
        vector.g(new DerOctetString(data2));
        vector.g(new DerOctetString(data3));
        vector.g(extension);

        // Elements go out in the order getInstance reads them: version, type, three data blocks,
        // extension.
        return new DerSequence(0, vector);
    }
}
