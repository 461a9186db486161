/*
 * Stand-in for Play services' LocationRequest: how often and how precisely locations are wanted.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationRequest implements Parcelable {
    public int priority;
    public long intervalMillis;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(priority);
        out.writeLong(intervalMillis);
    }
}
