/*
 * Stand-in for ML Kit's JSON data encoder: g writes an event's holder as JSON with Gson. The
 * (int, int) form is the payments request builder that holds its request in A.
 */
package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.internal.mlkit_vision_barcode.tc_2;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;

public final class b_2 {
    public Object A;

    public b_2(Object config) {
        this.A = config;
    }

    public b_2(int kind, int variant) {
    }

    public void g(tc_2 event, Writer writer) throws IOException {
        writer.write(new Gson().toJson(event.holder));
    }
}
