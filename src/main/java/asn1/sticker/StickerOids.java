/*
 * Declares the object identifiers for sticker and sticker pack structures, several of them aliases
 * of SigningOids values. Interface fields are initialised in textual order, so stickerRoot must
 * stay above stickerBranch, whose factory method reads it, or that method would see null.
 */
package asn1.sticker;

import der.ObjectIdentifier;

import oids.SigningOids;

public interface StickerOids {
    /// <summary>
    // Root identifier of the sticker branch.
    // </summary>
    public static final ObjectIdentifier stickerRoot = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.5.3.2");

    public static final ObjectIdentifier stickerBranch = createStickerBranch();

    /**
     * The returned identifier is built from its own string, not derived from stickerRoot or
     * branchRoot.
     */
    public static ObjectIdentifier createStickerBranch() {
        // Child identifiers are created but not kept.
        new ObjectIdentifier(stickerRoot, "1");
        new ObjectIdentifier(stickerRoot, "2");
        new ObjectIdentifier(stickerRoot, "3");
        new ObjectIdentifier(stickerRoot, "4");
        new ObjectIdentifier(stickerRoot, "5");

        final ObjectIdentifier branchRoot = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.3");

        new ObjectIdentifier(branchRoot, "1");
        new ObjectIdentifier(branchRoot, "2");
        new ObjectIdentifier(branchRoot, "3");
        new ObjectIdentifier(branchRoot, "4");
        new ObjectIdentifier(branchRoot, "5");

        return new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.1");
    }

    /// <summary>
    // Root identifier of the sticker pack branch.
    // </summary>
    public static final ObjectIdentifier stickerPackRoot = new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2");

    public static final ObjectIdentifier stickerPackBranch = createStickerPackBranch();

    /**
     * Returns SigningOids.signingRoot itself, so stickerPackBranch and that field refer to the
     * same object.
     */
    public static ObjectIdentifier createStickerPackBranch() {
        // Child identifiers are created but not kept.
        new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.1");
        new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.2");
        new ObjectIdentifier("1.3.6.1.4.1.8301.3.1.3.4.2.3");

        return SigningOids.signingRoot;
    }

    /**
     * These three fields hold the same objects as the SigningOids fields, so a reference
     * comparison against either name gives the same answer.
     */
    public static final ObjectIdentifier stickerSigner = SigningOids.signer;

    public static final ObjectIdentifier stickerHash = SigningOids.hashAlgorithm;

    public static final ObjectIdentifier stickerAlgorithm = SigningOids.signatureAlgorithm;
}
