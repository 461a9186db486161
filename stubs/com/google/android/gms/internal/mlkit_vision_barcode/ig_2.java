/*
 * Stand-in for ML Kit's logging configuration built from its options.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class ig_2 {
    public final Object options;

    public ig_2(Object options) {
        this.options = options;
    }
}
