/*
 * Stand-in for ML Kit's encoder configuration: a configures an encoder builder. The stand-in
 * events need no per-class encoders, so it registers none.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class ua_2 {
    public static final ua_2 a = new ua_2();

    public void a(Object builder) {
    }
}
