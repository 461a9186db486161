/*
 * Stand-in for Play services' location receiver: which kind of receiver, and its binders and the
 * listener's tag.
 */
package com.google.android.gms.internal.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationReceiver implements Parcelable {
    public final int type;
    public final IBinder listener;
    public final IBinder callback;
    public final IBinder intentReceiver;
    public final String tag;

    public LocationReceiver(int type, IBinder listener, IBinder callback, IBinder intentReceiver, String tag) {
        this.type = type;
        this.listener = listener;
        this.callback = callback;
        this.intentReceiver = intentReceiver;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeStrongBinder(listener);
        out.writeStrongBinder(callback);
        out.writeStrongBinder(intentReceiver);
        out.writeString(tag);
    }
}
