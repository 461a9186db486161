/*
 * Stand-in for Play services' location request update: the operation, the request, the callback
 * binders and the listener's tag.
 */
package com.google.android.gms.internal.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The listener and intent arguments are dropped, unlike Play services' update, whose parcel
 * carries a listener binder and PendingIntent.
 */
public class LocationRequestUpdate implements Parcelable {
    private final int operation;
    private final LocationRequestInternal request;
    private final IBinder callback;
    private final IBinder resultCallback;
    private final String tag;

    public LocationRequestUpdate(int operation, LocationRequestInternal request, Object listener, LocationCallbackTransport callback, Object intent, ResultCallbackBinder resultCallback, String tag) {
        this.operation = operation;
        this.request = request;
        this.callback = callback;
        this.resultCallback = resultCallback;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(operation);
        e_2.b(out, request);
        out.writeStrongBinder(callback);
        out.writeStrongBinder(resultCallback);
        out.writeString(tag);
    }
}
