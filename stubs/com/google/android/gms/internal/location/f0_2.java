/*
 * Stand-in for Play services' location manager service proxy.
 */
package com.google.android.gms.internal.location;

import android.os.IBinder;

import binder.ServiceProxy;

public class f0_2 extends ServiceProxy {
    public f0_2(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
