/*
 * Stand-in for ML Kit's log event wrapping the event holder.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class tc_2 {
    public final Object holder;

    public tc_2(Object holder) {
        this.holder = holder;
    }
}
