/*
 * Stand-in for the Play services supplier of a flag group: C is the shared supplier, A.A the
 * group it supplies.
 */
package com.google.android.gms.internal.measurement;

public final class k7_2 {
    public static final k7_2 C = new k7_2();
    public final x8_2.Holder A = new x8_2.Holder(new m7_2());
}
