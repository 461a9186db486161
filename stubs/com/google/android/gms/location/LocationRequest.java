/*
 * Stand-in for Play services' LocationRequest: the request for location updates that the merged
 * classes hand on to the location service.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
