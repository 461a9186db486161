/*
 * Holds a three-element ASN.1 sequence of version, type and matrix bytes, the counterpart of
 * StickerPackAsn1V2 without an extension. One constructor reads positions 0 to 2 from a sequence,
 * the other builds from values, and toASN1Primitive writes the same order back.
 */
package asn1.sticker;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;

import org.bouncycastle.asn1.ASN1EncodableVector;

/// <summary>
// Sticker pack ASN.1 structure with a matrix.
// </summary>
public final class StickerPackAsn1V4 extends ASN1Object {
    public final int version;
    public final int type;
    public final GF2Matrix matrix;

    /// <summary>
    // Reads the structure from an ASN.1 sequence.
    // </summary>
    /// <param name="seq">The ASN.1 sequence.</param>
    public StickerPackAsn1V4(ASN1Sequence seq) {
        version = ((ASN1Integer) seq.getObjectAt(0)).getValue().intValue();
        type = ((ASN1Integer) seq.getObjectAt(1)).getValue().intValue();
        // Position 2 must be an octet string, and its bytes become the matrix.
        matrix = new GF2Matrix(((ASN1OctetString) seq.getObjectAt(2)).getOctets());
    }

    public StickerPackAsn1V4(int version, int type, GF2Matrix matrix) {
        this.version = version;
        this.type = type;
        // Wraps the caller's matrix in a new GF2Matrix instance instead of keeping the reference.
        this.matrix = new GF2Matrix(matrix);
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);
        vector.add(new ASN1Integer(version));
        vector.add(new ASN1Integer(type));
        vector.add(new DEROctetString(matrix.getEncoded()));

        return new DERSequence(vector);
    }
}
