/*
 * Declares the object identifiers for sticker and sticker pack structures, several of them aliases
 * of BCObjectIdentifiers values. Interface fields are initialised in textual order, so stickerRoot
 * must stay above stickerBranch, whose factory method reads it, or that method would see null.
 */
package asn1.sticker;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.asn1.bc.BCObjectIdentifiers;

public interface StickerOids {
    /// <summary>
    // Root identifier of the sticker branch.
    // </summary>
    public static final ASN1ObjectIdentifier stickerRoot = new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.5.3.2");

    public static final ASN1ObjectIdentifier stickerBranch = createStickerBranch();

    /**
     * The returned identifier is built from its own string, not derived from stickerRoot or
     * branchRoot.
     */
    public static ASN1ObjectIdentifier createStickerBranch() {
        // Child identifiers are created but not kept.
        stickerRoot.branch("1");
        stickerRoot.branch("2");
        stickerRoot.branch("3");
        stickerRoot.branch("4");
        stickerRoot.branch("5");

        final ASN1ObjectIdentifier branchRoot = new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.3");

        branchRoot.branch("1");
        branchRoot.branch("2");
        branchRoot.branch("3");
        branchRoot.branch("4");
        branchRoot.branch("5");

        return new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.1");
    }

    /// <summary>
    // Root identifier of the sticker pack branch.
    // </summary>
    public static final ASN1ObjectIdentifier stickerPackRoot = new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2");

    public static final ASN1ObjectIdentifier stickerPackBranch = createStickerPackBranch();

    /**
     * Returns BCObjectIdentifiers.sphincs256 itself, so stickerPackBranch and that field refer to
     * the same object.
     */
    public static ASN1ObjectIdentifier createStickerPackBranch() {
        // Child identifiers are created but not kept.
        new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.1");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.2");
        new ASN1ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.3");

        return BCObjectIdentifiers.sphincs256;
    }

    /**
     * These three fields hold the same objects as the BCObjectIdentifiers fields, so a reference
     * comparison against either name gives the same answer.
     */
    public static final ASN1ObjectIdentifier stickerSigner = BCObjectIdentifiers.sphincs256_with_BLAKE512;

    public static final ASN1ObjectIdentifier stickerHash = BCObjectIdentifiers.sphincs256_with_SHA512;

    public static final ASN1ObjectIdentifier stickerAlgorithm = BCObjectIdentifiers.sphincs256_with_SHA3_512;
}
