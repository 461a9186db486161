/*
 * Holds an activity's result code and optional Intent as a Parcelable value. toString prints -1
 * and 0 as RESULT_OK and RESULT_CANCELED and any other code as its number. writeToParcel writes
 * the code, then a 0 or 1 presence flag, then the Intent only when it is present, so the reader
 * must consume the fields in that same order.
 */
package app.activity.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResult implements Parcelable {

    public final int resultCode;
    public final Intent data;
    public static final Creator<ActivityResult> CREATOR = new android.support.v4.media.a_2(10);

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        StringBuilder buf = new StringBuilder("ActivityResult{resultCode=");
        String resultCode;
        switch (this.resultCode) {
            case -1 :
                resultCode = "RESULT_OK";
                break;
            case 0 :
                resultCode = "RESULT_CANCELED";
                break;
            default :
                resultCode = String.valueOf(this.resultCode);
                break;
        }
        buf.append(resultCode);
        buf.append(", data=");
        buf.append(this.data);
        buf.append('}');
        return buf.toString();
    }

    public final void writeToParcel(Parcel parcel, int parcelableFlags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // The flag lets a null Intent survive the round trip; without it the reader could not tell
        // whether Intent bytes follow.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, parcelableFlags);
        }
    }
}
