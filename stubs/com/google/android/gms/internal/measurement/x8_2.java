/*
 * Stand-in for the Play services supplier of a flag group: C is the shared supplier, A.A the
 * group it supplies.
 */
package com.google.android.gms.internal.measurement;

public final class x8_2 {
    public static final x8_2 C = new x8_2(new z8_2());
    public final Holder A;

    public x8_2(Object group) {
        this.A = new Holder(group);
    }

    public static final class Holder {
        public final Object A;

        public Holder(Object value) {
            this.A = value;
        }
    }
}
