/*
 * Stand-in for Play services measurement (the engine can't be had here): a rule that runs in a
 * scope with arguments.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

import app.data.TransactionData;

public interface Rule {
    InterpreterValue a(TransactionData scope, List arguments);
}
