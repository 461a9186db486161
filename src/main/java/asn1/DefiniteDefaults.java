/*
 * The shared empty definite-length sequence.
 */
package asn1;

import io.flutter.embedding.engine.systemchannels.k_2;

public final class DefiniteDefaults {
    public static final DefiniteSequence emptySequence = new DefiniteSequence(1, new k_2(0));
}
