/*
 * Stand-in for Play services' parcel helper under the name the merged classes use, with separate
 * calls for Binders and Parcelables.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;

public class ParcelWriter extends parcels.ParcelWriter {
    public static void writeBinder(Parcel parcel, Object binder) {
        parcel.writeStrongBinder((IBinder) binder);
    }

    public static void writeParcelable(Parcel parcel, Object value) {
        write(parcel, value);
    }
}
