/*
 * Stand-in for Play services' location callback binder: the service's first call hands back a
 * location, which completes the task.
 */
package com.google.android.gms.internal.location;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public class LocationCallbackBinder extends Binder {
    private final TaskCompletionSource source;

    public LocationCallbackBinder(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        source.setResult(e_2.a(data, Location.CREATOR));
        return true;
    }
}
