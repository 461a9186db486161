/*
 * Stand-in for a Play services measurement flag group: a is its flag, valued at its default.
 */
package com.google.android.gms.internal.measurement;

public final class m7_2 implements l7_2 {
    public static final z8_2.Flag a = new z8_2.Flag("measurement.service.flag", Boolean.FALSE);
}
