/*
 * Stand-in for Play services' internal location request: the request with its flags and the
 * longest wait.
 */
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

/**
 * The clients argument is dropped and never written, while Play services' request carries its
 * client list in the parcel.
 */
public class LocationRequestInternal implements Parcelable {
    private final LocationRequest request;
    private final boolean[] flags;
    private final long maxWaitMillis;

    public LocationRequestInternal(LocationRequest request, Object clients, boolean hideFromAppOps, boolean forceCoarse,
            boolean exemptFromThrottle, boolean bypass, long maxWaitMillis) {
        this.request = request;
        this.flags = new boolean[] {hideFromAppOps, forceCoarse, exemptFromThrottle, bypass};
        this.maxWaitMillis = maxWaitMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        e_2.b(out, request);
        out.writeBooleanArray(this.flags);
        out.writeLong(maxWaitMillis);
    }
}
