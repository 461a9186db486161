/*
 * Stand-in for the support library's Parcelable.Creator shared under one name: kind 10 reads an
 * ActivityResult and kind 11 an IntentSenderRequest, in the order their writeToParcel writes.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import app.activity.result.ActivityResult;
import app.activity.result.IntentSenderRequest;

public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        if (kind == 10) {
            int resultCode = in.readInt();
            return new ActivityResult(resultCode, in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in));
        }
        return new IntentSenderRequest(in.readParcelable(IntentSender.class.getClassLoader()),
                in.readParcelable(Intent.class.getClassLoader()), in.readInt(), in.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 10 ? new ActivityResult[size] : new IntentSenderRequest[size];
    }
}
