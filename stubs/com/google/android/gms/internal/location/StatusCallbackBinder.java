/*
 * Stand-in for Play services' status callback binder: the service's first call completes the
 * source.
 */
package com.google.android.gms.internal.location;

import android.os.Binder;
import android.os.Parcel;

import tasks.CompletionSource;

public class StatusCallbackBinder extends Binder {
    private final CompletionSource source;

    public StatusCallbackBinder(Object result, CompletionSource source) {
        this.source = source;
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
