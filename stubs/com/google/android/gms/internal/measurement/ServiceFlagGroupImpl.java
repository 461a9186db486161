/*
 * Stand-in for a Play services measurement flag group: a is its flag, valued at its default.
 */
package com.google.android.gms.internal.measurement;

public final class ServiceFlagGroupImpl implements ServiceFlagGroup {
    public static final ClientFlagGroupImpl.Flag a = new ClientFlagGroupImpl.Flag("measurement.service.flag", Boolean.FALSE);
}
