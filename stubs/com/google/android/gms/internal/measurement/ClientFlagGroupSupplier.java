/*
 * Stand-in for the Play services supplier of a flag group: C is the shared supplier, A.A the
 * group it supplies.
 */
package com.google.android.gms.internal.measurement;

public final class ClientFlagGroupSupplier {
    public static final ClientFlagGroupSupplier C = new ClientFlagGroupSupplier(new ClientFlagGroupImpl());
    public final Holder A;

    public ClientFlagGroupSupplier(Object group) {
        this.A = new Holder(group);
    }

    public static final class Holder {
        public final Object A;

        public Holder(Object value) {
            this.A = value;
        }
    }
}
