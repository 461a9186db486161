/*
 * Encodes and decodes a four-element ASN.1 sequence of version, type, digest bytes and a
 * PackExtension. The Sequence constructor reads the same positions that toASN1Primitive writes, so
 * their order must stay aligned.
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

import hashing.Digest;

import io.flutter.embedding.engine.systemchannels.k_2;

/// <summary>
// Sticker pack ASN.1 structure with a digest and an extension.
// </summary>
public final class StickerPackAsn1V2 extends DerObject {
    public final int version;
    public final int type;
    public final Digest digest;
    public final PackExtension extension;

    public StickerPackAsn1V2(int version, int type, Digest digest, PackExtension extension) {
        this.version = version;
        this.type = type;
        // A new Digest is built from the given digest's bytes rather than keeping the caller's
        // object; a null digest throws NullPointerException here.
        this.digest = new Digest(digest.getBytes());
        this.extension = extension;
    }

    @Override
    public final DerPrimitive toASN1Primitive() {
        k_2 vector = new k_2(3);

        vector.g(new DerInteger(version));
        vector.g(new DerInteger(type));
        vector.g(new DerOctetString(digest.getBytes()));
        // The digest is encoded as an octet string, and the reading constructor wraps those octets
        // back into a Digest.
        vector.g(extension);

        return new DerSequence(0, vector);
    }

    /// <summary>
    // Reads the structure from an ASN.1 sequence.
    // </summary>
    /// <param name="seq">The ASN.1 sequence.</param>
    public StickerPackAsn1V2(Sequence seq) {
        version = ((DerInteger) seq.getObjectAt(0)).getValue().intValue();
        type = ((DerInteger) seq.getObjectAt(1)).getValue().intValue();
        digest = new Digest(((OctetString) seq.getObjectAt(2)).getOctets());
        extension = PackExtension.getInstance(seq.getObjectAt(3));
    }
}
