/*
 * The shared empty indefinite-length sequence.
 */
package asn1;

import io.flutter.embedding.engine.systemchannels.k_2;

public final class IndefiniteDefaults {
    public static final IndefiniteSequence emptySequence = new IndefiniteSequence(new k_2(0));
}
