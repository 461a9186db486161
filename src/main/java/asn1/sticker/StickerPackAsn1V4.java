/*
 * Holds a three-element ASN.1 sequence of version, type and digest bytes, the counterpart of
 * StickerPackAsn1V2 without an extension. One constructor reads positions 0 to 2 from a sequence,
 * the other builds from values, and toASN1Primitive writes the same order back.
 */
package asn1.sticker;

import der.DerInteger;
import der.DerObject;
import der.DerOctetString;
import der.DerPrimitive;
import der.DerSequence;
import der.OctetString;
import der.Sequence;

import hashing.Digest;

import io.flutter.embedding.engine.systemchannels.k_2;

/// <summary>
// Sticker pack ASN.1 structure with a digest.
// </summary>
public final class StickerPackAsn1V4 extends DerObject {
    public final int version;
    public final int type;
    public final Digest digest;

    /// <summary>
    // Reads the structure from an ASN.1 sequence.
    // </summary>
    /// <param name="seq">The ASN.1 sequence.</param>
    public StickerPackAsn1V4(Sequence seq) {
        version = ((DerInteger) seq.getObjectAt(0)).getValue().intValue();
        type = ((DerInteger) seq.getObjectAt(1)).getValue().intValue();
        // Position 2 must be an octet string, and its bytes become the digest.
        digest = new Digest(((OctetString) seq.getObjectAt(2)).getOctets());
    }

    public StickerPackAsn1V4(int version, int type, Digest digest) {
        this.version = version;
        this.type = type;
        // Wraps the caller's digest in a new Digest instance instead of keeping the reference.
        this.digest = new Digest(digest);
    }

    @Override
    public final DerPrimitive toASN1Primitive() {
        k_2 vector = new k_2(3);
        vector.g(new DerInteger(version));
        vector.g(new DerInteger(type));
        vector.g(new DerOctetString(digest.getBytes()));

        return new DerSequence(0, vector);
    }
}
