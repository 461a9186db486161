/*
 * Stand-in for Play services measurement (the engine can't be had here): an evaluation error.
 */
package com.google.android.gms.internal.measurement;

public class EvaluationException extends Exception {
}
