/*
 * Writes text, count and enabled into a Parcel under field ids 1, 2 and 3, with enabled stored as
 * 1 or 0; the value returned by m_2.M must be handed back to m_2.W.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableCreator;

import n7.m_2;

public final class ConfigParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ConfigParcel> CREATOR = new SafeParcelableCreator(21);
    public String text;
    public int count;
    public boolean enabled;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int previous = m_2.M(dest, 20293);
        m_2.G(dest, 1, this.text);
        m_2.Y(dest, 2, 4);
        dest.writeInt(this.count);
        m_2.Y(dest, 3, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        m_2.W(dest, previous);
    }
}
