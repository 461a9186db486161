/*
 * Encodes and decodes a four-element ASN.1 sequence of version, type, matrix bytes and an
 * AlgorithmIdentifier. The ASN1Sequence constructor reads the same positions that
 * toASN1Primitive writes, so their order must stay aligned.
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

import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;

import org.bouncycastle.asn1.ASN1EncodableVector;

/// <summary>
// Sticker pack ASN.1 structure with a matrix and an extension.
// </summary>
public final class StickerPackAsn1V2 extends ASN1Object {
    public final int version;
    public final int type;
    public final GF2Matrix matrix;
    public final AlgorithmIdentifier extension;

    public StickerPackAsn1V2(int version, int type, GF2Matrix matrix, AlgorithmIdentifier extension) {
        this.version = version;
        this.type = type;
        // A new GF2Matrix is built from the given matrix's bytes rather than keeping the caller's
        // object; a null matrix throws NullPointerException here.
        this.matrix = new GF2Matrix(matrix.getEncoded());
        this.extension = extension;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);

        vector.add(new ASN1Integer(version));
        vector.add(new ASN1Integer(type));
        vector.add(new DEROctetString(matrix.getEncoded()));
        // The matrix is encoded as an octet string, and the reading constructor wraps those octets
        // back into a GF2Matrix.
        vector.add(extension);

        return new DERSequence(vector);
    }

    /// <summary>
    // Reads the structure from an ASN.1 sequence.
    // </summary>
    /// <param name="seq">The ASN.1 sequence.</param>
    public StickerPackAsn1V2(ASN1Sequence seq) {
        version = ((ASN1Integer) seq.getObjectAt(0)).getValue().intValue();
        type = ((ASN1Integer) seq.getObjectAt(1)).getValue().intValue();
        matrix = new GF2Matrix(((ASN1OctetString) seq.getObjectAt(2)).getOctets());
        extension = AlgorithmIdentifier.getInstance(seq.getObjectAt(3));
    }
}
