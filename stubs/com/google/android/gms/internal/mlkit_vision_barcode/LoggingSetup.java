/*
 * Stand-in for ML Kit's one-time logging set-up (l), which has nothing to set up here.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class LoggingSetup {
    public static void l() {
    }
}
