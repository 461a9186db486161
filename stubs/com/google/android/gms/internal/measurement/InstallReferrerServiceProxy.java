/*
 * Stand-in for Play services measurement (the engine can't be had here): the proxy to the
 * install referrer service.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.BaseProxy;

public class InstallReferrerServiceProxy extends BaseProxy implements InstallReferrerService {
    public InstallReferrerServiceProxy(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
