/*
 * Stand-in for Play services' LastLocationRequest: how old and how fine a last location may be.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationQuery implements Parcelable {
    public final long maxUpdateAgeMillis;
    public final int granularity;
    public final boolean bypass;
    public final String impersonation;

    public LocationQuery(long maxUpdateAgeMillis, int granularity, boolean bypass, String impersonation) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.granularity = granularity;
        this.bypass = bypass;
        this.impersonation = impersonation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Play services writes safe-parcel field headers; this stub writes the four values bare, in
     * order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(maxUpdateAgeMillis);
        out.writeInt(granularity);
        out.writeInt(bypass ? 1 : 0);
        out.writeString(impersonation);
    }
}
