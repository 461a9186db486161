/*
 * A SEQUENCE written with indefinite length (BER).
 */
package asn1;

public class IndefiniteSequence extends DefiniteSequence {
    public IndefiniteSequence(EncodableVector elements) {
        super(1, elements);
    }

    @Override
    public boolean indefinite() {
        return true;
    }
}
