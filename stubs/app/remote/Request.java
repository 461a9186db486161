/*
 * Stand-in for a request to a remote Play services API, written as its Bundle of arguments.
 */
package app.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class Request implements Parcelable {
    public final Bundle arguments;

    public Request(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(arguments);
    }
}
