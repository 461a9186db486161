/*
 * Stand-in for ML Kit's encoder configuration: a configures an encoder builder. The stand-in
 * events need no per-class encoders, so it registers none.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class EncoderConfig {
    public static final EncoderConfig a = new EncoderConfig();

    public void a(Object builder) {
    }
}
