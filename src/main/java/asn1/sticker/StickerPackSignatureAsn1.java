/*
 * Encodes a signed sticker pack as one nested ASN.1 sequence. The outer sequence holds, in order:
 * the header or signer identifier, a sequence of certificates, a sequence wrapping the payload, a
 * sequence of signatures, single-item sequences for signerInfo and timestamp, and a sequence with
 * one entry per sticker. Positions are fixed, so reordering the steps below changes the encoding.
 */
package asn1.sticker;

import org.bouncycastle.pqc.crypto.rainbow.util.RainbowUtil;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.asn1.ASN1EncodableVector;

import org.bouncycastle.pqc.crypto.rainbow.Layer;

/// <summary>
// ASN1 wrapper for the signature and the Sticker Pack data.
// </summary>
public final class StickerPackSignatureAsn1 extends ASN1Object {
    public ASN1Integer header;
    public ASN1ObjectIdentifier signer;
    public byte[][] certificates;

    public byte[] payload;
    public Layer[] stickerEntries;
    public byte[][] signatures;

    public byte[] signerInfo;
    public byte[] timestamp;

    /// <summary>
    // Builds the ASN.1 representation of this object.
    // </summary>
    /// <returns>The ASN.1 object.</returns>
    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);

        // header takes the first slot when set, and signer appears there only when header is null,
        // so the two are never both encoded.
        vector.add(this.header == null ? this.signer : this.header);

        ASN1EncodableVector certificates = new ASN1EncodableVector(3);

        // certificates, signatures and stickerEntries are read through length, so each must be
        // non-null; an empty array yields an empty inner sequence.
        for (int i = 0; i < this.certificates.length; i++) {
            byte[] item = this.certificates[i];

            certificates.add(new DEROctetString(item));
        }

        vector.add(new DERSequence(certificates));

        ASN1EncodableVector content = new ASN1EncodableVector(3);

        content.add(new DEROctetString(this.payload));
        vector.add(new DERSequence(content));

        ASN1EncodableVector signatures = new ASN1EncodableVector(3);

        for (int i = 0; i < this.signatures.length; i++) {
            byte[] item = this.signatures[i];

            signatures.add(new DEROctetString(item));
        }

        vector.add(new DERSequence(signatures));

        ASN1EncodableVector signerInfo = new ASN1EncodableVector(3);
        signerInfo.add(new DEROctetString(this.signerInfo));
        vector.add(new DERSequence(signerInfo));

        ASN1EncodableVector timestamp = new ASN1EncodableVector(3);
        timestamp.add(new DEROctetString(this.timestamp));
        vector.add(new DERSequence(timestamp));

        ASN1EncodableVector stickers = new ASN1EncodableVector(3);

        for (int i = 0; i < this.stickerEntries.length; i++) {
            Layer item = this.stickerEntries[i];

            // Each sticker becomes a four-element sequence: nested digests, nested alternative
            // digests, a flat digest list, and one final digest octet string.
            ASN1EncodableVector entry = new ASN1EncodableVector(3);

            // A byte cube maps to a sequence of sequences; for example, two groups of three
            // digests give two inner sequences of three octet strings each.
            byte[][][] digest = RainbowUtil.convertArray(item.getCoeffAlpha());
            ASN1EncodableVector digests = new ASN1EncodableVector(3);

            for (int i2 = 0; i2 < digest.length; i2++) {
                ASN1EncodableVector group = new ASN1EncodableVector(3);

                for (int i3 = 0; i3 < digest[i2].length; i3++) {
                    byte[] item3 = digest[i2][i3];

                    group.add(new DEROctetString(item3));
                }

                digests.add(new DERSequence(group));
            }
            entry.add(new DERSequence(digests));

            byte[][][] digest2 = RainbowUtil.convertArray(item.getCoeffBeta());
            ASN1EncodableVector alternativeDigests = new ASN1EncodableVector(3);

            for (int i2 = 0; i2 < digest2.length; i2++) {
                ASN1EncodableVector group = new ASN1EncodableVector(3);

                for (int i3 = 0; i3 < digest2[i2].length; i3++) {
                    byte[] item3 = digest2[i2][i3];

                    group.add(new DEROctetString(item3));
                }

                alternativeDigests.add(new DERSequence(group));
            }
            entry.add(new DERSequence(alternativeDigests));

            // digestList is flattened to one level, giving one octet string per row.
            byte[][] digest3 = RainbowUtil.convertArray(item.getCoeffGamma());
            ASN1EncodableVector digestList = new ASN1EncodableVector(3);

            for (int i2 = 0; i2 < digest3.length; i2++) {
                byte[] item2 = digest3[i2];

                digestList.add(new DEROctetString(item2));
            }

            entry.add(new DERSequence(digestList));

            entry.add(new DEROctetString(RainbowUtil.convertArray(item.getCoeffEta())));

            stickers.add(new DERSequence(entry));
        }

        vector.add(new DERSequence(stickers));

        return new DERSequence(vector);
    }
}
