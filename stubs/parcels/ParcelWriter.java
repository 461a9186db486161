/*
 * Stand-in for Play services' parcel helper: a Binder or interface as a strong binder, any other
 * value as an optional Parcelable (0 when absent, else 1 and the value).
 */
package parcels;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelWriter {
    public static void write(Parcel parcel, Object value) {
        if (value instanceof IBinder) {
            parcel.writeStrongBinder((IBinder) value);
        } else if (value instanceof IInterface) {
            parcel.writeStrongBinder(((IInterface) value).asBinder());
        } else if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            ((Parcelable) value).writeToParcel(parcel, 0);
        }
    }
}
