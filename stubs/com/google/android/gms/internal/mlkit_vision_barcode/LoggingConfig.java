/*
 * Stand-in for ML Kit's logging configuration built from its options.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class LoggingConfig {
    public final Object options;

    public LoggingConfig(Object options) {
        this.options = options;
    }
}
