/*
 * Stand-in for ML Kit's log event wrapping the event holder.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class LogEvent {
    public final Object holder;

    public LogEvent(Object holder) {
        this.holder = holder;
    }
}
