/*
 * Writes text, count and enabled into a Parcel under field ids 1, 2 and 3, with enabled stored as
 * 1 or 0; the value returned by SafeParcelWriter.beginObjectHeader must be handed back to
 * SafeParcelWriter.finishObjectHeader.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreator;

public final class ConfigParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ConfigParcel> CREATOR = new SafeParcelableCreator(21);
    public String text;
    public int count;
    public boolean enabled;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int previous = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 1, this.text);
        SafeParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.count);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(dest, previous);
    }
}
