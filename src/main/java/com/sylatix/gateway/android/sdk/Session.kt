/*
 * Holds an immutable checkout session and lets Android pass it between components. It does this by
 * writing its five strings to a Parcel and rebuilding them through CREATOR.
 */
package com.sylatix.gateway.android.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * The Session object represents an in-progress Checkout session between the merchant and the
 * Gateway platform. Each Session instance has:
 *
 * @param id The unique identifier for the Session
 * @param amount The amount for the session
 * @param currency The currency to be used for this session
 * @param apiVersion The version of the Gateway API to use for this session
 * @param orderId The id of the order this session is paying for
 */
data class Session(
    val id: String,
    val amount: String,
    val currency: String,
    val apiVersion: String,
    val orderId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order. Adding or reordering a field means changing both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(amount)
        dest.writeString(currency)
        dest.writeString(apiVersion)
        dest.writeString(orderId)
    }

    class Creator : Parcelable.Creator<Session> {
        /**
         * Every readString must return a non-null value, because a null string in the parcel makes
         * !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = Session(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Session?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Session> = Creator()
    }
}
