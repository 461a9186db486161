/*
 * Stand-in for Play services' parcel helpers: a typed object as a presence flag and its fields.
 */
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 {
    private e_2() {}

    public static Parcelable a(Parcel parcel, Parcelable.Creator<? extends Parcelable> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
