/*
 * Encodes a signed sticker pack as one nested ASN.1 sequence. The outer sequence holds, in order:
 * the header or signer identifier, a sequence of certificates, a sequence wrapping the payload, a
 * sequence of signatures, single-item sequences for signerInfo and timestamp, and a sequence with
 * one entry per sticker. Positions are fixed, so reordering the steps below changes the encoding.
 */
package asn1.sticker;

import convert.ByteArrays;

import der.DerInteger;
import der.DerObject;
import der.DerOctetString;
import der.DerPrimitive;
import der.DerSequence;
import der.ObjectIdentifier;

import io.flutter.embedding.engine.systemchannels.k_2;

import stickerentries.StickerEntry;

/// <summary>
// ASN1 wrapper for the signature and the Sticker Pack data.
// </summary>
public final class StickerPackSignatureAsn1 extends DerObject {
    public DerInteger header;
    public ObjectIdentifier signer;
    public byte[][] certificates;

    public byte[] payload;
    public StickerEntry[] stickerEntries;
    public byte[][] signatures;

    public byte[] signerInfo;
    public byte[] timestamp;

    /// <summary>
    // Builds the ASN.1 representation of this object.
    // </summary>
    /// <returns>The ASN.1 object.</returns>
    @Override
    public final DerPrimitive toASN1Primitive() {
        k_2 vector = new k_2(3);

        DerPrimitive first = this.header;
        // header takes the first slot when set, and signer appears there only when header is null,
        // so the two are never both encoded.
        vector.g(first == null ? this.signer : first);

        k_2 certificates = new k_2(3);

        // certificates, signatures and stickerEntries are read through length, so each must be
        // non-null; an empty array yields an empty inner sequence.
        for (int i = 0; i < this.certificates.length; i++) {
            byte[] item = this.certificates[i];

            certificates.g(new DerOctetString(item));
        }

        vector.g(new DerSequence(0, certificates));

        k_2 content = new k_2(3);

        content.g(new DerOctetString(this.payload));
        vector.g(new DerSequence(0, content));

        k_2 signatures = new k_2(3);

        for (int i = 0; i < this.signatures.length; i++) {
            byte[] item = this.signatures[i];

            signatures.g(new DerOctetString(item));
        }

        vector.g(new DerSequence(0, signatures));

        k_2 signerInfo = new k_2(3);
        signerInfo.g(new DerOctetString(this.signerInfo));
        vector.g(new DerSequence(0, signerInfo));

        k_2 timestamp = new k_2(3);
        timestamp.g(new DerOctetString(this.timestamp));
        vector.g(new DerSequence(0, timestamp));

        k_2 stickers = new k_2(3);

        for (int i = 0; i < this.stickerEntries.length; i++) {
            StickerEntry item = this.stickerEntries[i];

            // Each sticker becomes a four-element sequence: nested digests, nested alternative
            // digests, a flat digest list, and one final digest octet string.
            k_2 _v = new k_2(3);

            // A byte cube maps to a sequence of sequences; for example, two groups of three
            // digests give two inner sequences of three octet strings each.
            byte[][][] digest = ByteArrays.toByteCube(item.digests);
            k_2 _s = new k_2(3);

            for (int i2 = 0; i2 < digest.length; i2++) {
                k_2 _z = new k_2(3);

                for (int i3 = 0; i3 < digest[i2].length; i3++) {
                    byte[] item3 = digest[i2][i3];

                    _z.g(new DerOctetString(item3));
                }

                _s.g(new DerSequence(0, _z));
            }
            _v.g(new DerSequence(0, _s));

            byte[][][] digest2 = ByteArrays.toByteCube(item.altDigests);
            k_2 _s2 = new k_2(3);

            for (int i2 = 0; i2 < digest2.length; i2++) {
                k_2 _z = new k_2(3);

                for (int i3 = 0; i3 < digest2[i2].length; i3++) {
                    byte[] item3 = digest2[i2][i3];

                    _z.g(new DerOctetString(item3));
                }

                _s2.g(new DerSequence(0, _z));
            }
            _v.g(new DerSequence(0, _s2));

            // digestList is flattened to one level, giving one octet string per row.
            byte[][] digest3 = ByteArrays.toByteMatrix(item.digestList);
            k_2 _s3 = new k_2(3);

            for (int i2 = 0; i2 < digest3.length; i2++) {
                byte[] item2 = digest3[i2];

                _s3.g(new DerOctetString(item2));
            }

            _v.g(new DerSequence(0, _s3));

            _v.g(new DerOctetString(ByteArrays.toBytes(item.digest)));

            stickers.g(new DerSequence(0, _v));
        }

        vector.g(new DerSequence(0, stickers));

        return new DerSequence(0, vector);
    }
}
