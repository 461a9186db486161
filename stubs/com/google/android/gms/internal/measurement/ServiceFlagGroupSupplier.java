/*
 * Stand-in for the Play services supplier of a flag group: C is the shared supplier, A.A the
 * group it supplies.
 */
package com.google.android.gms.internal.measurement;

public final class ServiceFlagGroupSupplier {
    public static final ServiceFlagGroupSupplier C = new ServiceFlagGroupSupplier();
    public final ClientFlagGroupSupplier.Holder A = new ClientFlagGroupSupplier.Holder(new ServiceFlagGroupImpl());
}
