/*
 * Stand-in for Play services measurement (the engine can't be had here): an app's evaluator
 * config; q counts its programs.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class EvaluatorConfig {
    public final List<Object> programs = new ArrayList<>();

    public int q() {
        return programs.size();
    }
}
