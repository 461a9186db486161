/*
 * Stand-in for ML Kit's binary log encoder: a encodes an event's holder as UTF-8 JSON with Gson.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class BinaryLogEncoder {
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final Object fallback;

    public BinaryLogEncoder(HashMap objectEncoders, HashMap valueEncoders, Object fallback) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }

    public byte[] a(LogEvent event) {
        return new Gson().toJson(event.holder).getBytes(StandardCharsets.UTF_8);
    }
}
