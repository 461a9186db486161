/*
 * Stand-in for Play services measurement (the engine can't be had here): the event evaluator.
 * b keeps the event as the original and a copy as the current form in c, and reports it as
 * evaluated; with no rules loaded the current form stays equal to the original.
 */
package com.google.android.gms.internal.measurement;

import events.EventState;

public class EventEvaluator {
    public final EventState c = new EventState();

    public boolean b(b_2 event) throws EvaluationException {
        c.original = event;
        c.current = event.clone();
        return true;
    }
}
