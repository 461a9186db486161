/*
 * The shared empty definite-length sequence.
 */
package asn1;

public final class DefiniteDefaults {
    public static final DefiniteSequence emptySequence = new DefiniteSequence(1, new EncodableVector(0));
}
