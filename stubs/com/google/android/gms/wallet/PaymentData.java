/*
 * Stand-in for Play services' PaymentData: what the Google Pay sheet returns, as JSON, carried in
 * the result intent.
 */
package com.google.android.gms.wallet;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentData implements Parcelable {
    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        return data.getParcelableExtra(EXTRA);
    }

    public String toJson() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the JSON string is parcelled here; Play services' PaymentData also carries other
     * fields, such as card info and email.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(json);
    }

    public static final Creator<PaymentData> CREATOR = new Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel in) {
            return new PaymentData(in.readString());
        }

        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };
}
