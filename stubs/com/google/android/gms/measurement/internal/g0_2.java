/*
 * Stand-in for Play services' measurement flag registry: a lists the flags.
 */
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class g0_2 {
    public static final List a = Collections.synchronizedList(new ArrayList());
    public static final ConfigFlag P0 = new ConfigFlag(Boolean.FALSE);
    public static final ConfigFlag n1 = new ConfigFlag(Boolean.FALSE);
}
