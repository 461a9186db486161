/*
 * Told the outcome of the Google Pay sheet: the payment data, an error status, or a cancellation.
 */
package com.sylatix.gateway.android.sdk

import com.google.android.gms.common.api.Status
import org.json.JSONObject

interface GooglePayCallback {
    fun onSuccess(paymentData: JSONObject)

    fun onError(status: Status)

    fun onCancelled()
}
