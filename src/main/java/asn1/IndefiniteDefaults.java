/*
 * The shared empty indefinite-length sequence.
 */
package asn1;

public final class IndefiniteDefaults {
    public static final IndefiniteSequence emptySequence = new IndefiniteSequence(new EncodableVector(0));
}
