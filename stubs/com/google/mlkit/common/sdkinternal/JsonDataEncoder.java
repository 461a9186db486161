/*
 * Stand-in for ML Kit's JSON data encoder: g writes an event's holder as JSON with Gson. The
 * (int, int) form is the payments request builder that holds its request in A.
 */
package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.internal.mlkit_vision_barcode.LogEvent;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;

public final class JsonDataEncoder {
    public Object A;

    public JsonDataEncoder(Object config) {
        this.A = config;
    }

    public JsonDataEncoder(int kind, int variant) {
    }

    public void g(LogEvent event, Writer writer) throws IOException {
        writer.write(new Gson().toJson(event.holder));
    }
}
