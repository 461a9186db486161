/*
 * Stand-in for Play services' SafeParcelable Creators shared under one name. Kind 21 reads a
 * model.ConfigParcel field by field as SafeParcelWriter wrote it: 1 text, 2 count, 3 enabled.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import model.ConfigParcel;

/**
 * Every kind yields a ConfigParcel, and the object header's first int is skipped unchecked, where
 * Play services' reader rejects a wrong header id.
 */
public final class SafeParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        ConfigParcel result = new ConfigParcel();
        in.readInt();
        int end = in.readInt() + in.dataPosition();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int size = (header >>> 16) == 0xFFFF ? in.readInt() : header >>> 16;
            int next = in.dataPosition() + size;
            switch (header & 0xFFFF) {
                case 1:
                    result.text = in.readString();
                    break;
                case 2:
                    result.count = in.readInt();
                    break;
                case 3:
                    result.enabled = in.readInt() != 0;
                    break;
                default:
                    break;
            }
            in.setDataPosition(next);
        }
        return result;
    }

    @Override
    public Object[] newArray(int size) {
        return new ConfigParcel[size];
    }
}
