/*
 * Bundles a required IntentSender, checked non-null at construction, with an optional fill-in
 * Intent and two int flag words into a Parcelable value.
 */
package app.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class IntentSenderRequest implements Parcelable {

    public final IntentSender intentSender;
    public final Intent intent;
    public final int flags;
    public final int flagValues;
    public static final Creator<IntentSenderRequest> CREATOR = new android.support.v4.media.a_2(11);

    public IntentSenderRequest(android.content.IntentSender intentSender, android.content.Intent intent, int flags, int flagValues) {
        super();
        Intrinsics.checkNotNullParameter(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.intent = intent;
        this.flags = flags;
        this.flagValues = flagValues;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the sender, Intent, flags and flagValues in that fixed order, and CREATOR's reader
     * must read them back in the same order; writeParcelable also accepts a null Intent.
     */
    public final void writeToParcel(Parcel parcel, int parcelableFlags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeParcelable(this.intentSender, parcelableFlags);
        parcel.writeParcelable(this.intent, parcelableFlags);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.flagValues);
    }
}
