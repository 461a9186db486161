/*
 * Stand-in for Play services' SafeParcelWriter: M begins an object header and returns where its
 * body starts, W writes the body length into that header, Y writes a field header with a size,
 * and G writes a string field (nothing for null).
 */
package n7;

import android.os.Parcel;

public final class m_2 {
    public static int M(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void W(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void Y(Parcel parcel, int id, int size) {
        parcel.writeInt(size << 16 | id);
    }

    public static void G(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = M(parcel, id);
            parcel.writeString(value);
            W(parcel, start);
        }
    }
}
