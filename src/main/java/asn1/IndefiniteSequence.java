/*
 * A SEQUENCE written with indefinite length (BER).
 */
package asn1;

import io.flutter.embedding.engine.systemchannels.k_2;

public class IndefiniteSequence extends DefiniteSequence {
    public IndefiniteSequence(k_2 elements) {
        super(1, elements);
    }

    @Override
    public boolean indefinite() {
        return true;
    }
}
