/*
 * Stand-in for two AndroidX/media3 helpers under one renamed name: o hands each cue of a parsed
 * subtitle to the output (LegacySubtitleUtil), a checks that it runs on the main thread.
 */
package androidx.camera.core;

import android.os.Looper;

import parsing.Sink;
import subtitle.OutputOptions;
import webvtt.CueSubtitle;

public final class e_2 {
    public static void o(CueSubtitle subtitle, OutputOptions options, Sink output) {
        for (Object cue : subtitle.cues) {
            output.accept(cue);
        }
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
