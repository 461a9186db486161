/*
 * Stand-in for Play services' location result callback binder: the service's first call
 * completes the source.
 */
package com.google.android.gms.internal.location;

import android.os.Binder;
import android.os.Parcel;

import tasks.CompletionSource;

public class ResultCallbackBinder extends Binder {
    private final CompletionSource source;
    public final LocationCallbackTransport transport;

    public ResultCallbackBinder(CompletionSource source, LocationCallbackTransport transport, int kind) {
        this.source = source;
        this.transport = transport;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        source.succeed(null);
        return true;
    }
}
