/*
 * Starts a Google Pay payment-data load and later turns the activity result into a success, error
 * or cancellation callback. requestData issues the call on the given client and lets Play
 * services' AutoResolveHelper open the Google Pay sheet with REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA,
 * so the outcome comes back through the activity's onActivityResult. The caller forwards those
 * arguments to
 * handleActivityResult, which acts only on that request code. The interface-based overload maps
 * GooglePayCallback onto the three lambdas.
 */
package com.sylatix.gateway.android.sdk

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import org.json.JSONObject

object GooglePayHandler {

    /**
     * requestData hands this value to AutoResolveHelper, and handleActivityResult compares
     * against it, so the two stay in step. Any other request of the activity that uses 10001 would
     * be treated as a Google Pay result.
     */
    internal const val REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA = 10001

    /**
     * Utility method that handles the response from Google Pay once authorization has taken place.
     *
     * Override Activity.onActivityResult and pass its arguments into this function.
     *
     * If the authorization succeeded, the payment data is passed to the callback as a JSONObject.
     * If the authorization was cancelled, the callback is notified of the cancellation.
     * If there was an error returned by Google, the callback receives the corresponding Status.
     *
     * @param requestCode The request code that was returned to onActivityResult. Only the request code
     * used by [requestData] is handled.
     * @param resultCode The result code that was returned to onActivityResult
     * @param data The intent that was returned to onActivityResult
     * @param callback A GooglePayCallback that will be notified upon success, error or cancellation of the authentication
     * @return true if handled
     */
    @JvmStatic
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: GooglePayCallback): Boolean {
        // Wraps the interface methods in lambdas and returns the inner overload's result, so the
        // caller still learns whether the request code was consumed.
        return handleActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
            success = { callback.onSuccess(it) },
            error = { callback.onError(it) },
            cancelled = { callback.onCancelled() }
        )
    }

    /**
     * Utility method that loads the payment data for the given request on the given PaymentsClient.
     *
     * Once authorization is complete, onActivityResult will be invoked on the given Activity with
     * [REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA] and the authorization results can be captured.
     *
     * @param activity The active activity that receives the result
     * @param paymentsClient The PaymentsClient used to load the payment data
     * @param request The payment data request to load
     */
    @JvmStatic
    fun requestData(activity: Activity, paymentsClient: PaymentsClient, request: PaymentDataRequest) {
        // the Google Pay sheet answers through the activity's onActivityResult
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), activity, REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA)
    }

    /**
     * Utility method that handles the response from Google Pay once authorization has taken place.
     *
     * Override Activity.onActivityResult and pass its arguments into this function.
     *
     * If the authorization succeeded, the payment data is passed to success as a JSONObject.
     * If the authorization was cancelled, cancelled is invoked.
     * If there was an error returned by Google, error is invoked with the corresponding Status.
     *
     * @param requestCode The request code that was returned to onActivityResult. Only the request code
     * used by [requestData] is handled.
     * @param resultCode The result code that was returned to onActivityResult
     * @param data The intent that was returned to onActivityResult
     * @param success Callback that is invoked when the authentication has successfully been processed
     * @param error Callback that is invoked when the authentication encountered an error during processing
     * @param cancelled Callback that is invoked when the authentication was cancelled by the user
     * @return true if handled
     */
    fun handleActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?,
        success: (JSONObject) -> Unit,
        error: (Status) -> Unit,
        cancelled: () -> Unit
    ): Boolean {
       // Any other request code returns false at once without invoking a callback, which leaves
       // the activity free to handle its own results.
       if (requestCode == REQUEST_GOOGLE_PAY_LOAD_PAYMENT_DATA) {
           // Result codes other than RESULT_OK, RESULT_CANCELED and 1 match no branch, so no
           // callback runs, yet the method still returns true.
           when (resultCode) {
               Activity.RESULT_OK -> {
                   try {
                       // A null intent or a missing PaymentData makes a !! throw, and a malformed
                       // JSON string makes JSONObject throw. Every one of these lands in the catch
                       // and is reported as error(Status.RESULT_INTERNAL_ERROR) instead of success.
                       val paymentData = PaymentData.getFromIntent(data!!)
                       success(JSONObject(paymentData!!.toJson()))
                   } catch (e: Exception) {
                       error(Status.RESULT_INTERNAL_ERROR)
                   }
               }
               Activity.RESULT_CANCELED -> cancelled()
               // error result; the intent carries the Status
               1 -> {
                   // The Status is read from the intent extra under the AutoResolveHelper status
                   // key and handed to error unchanged.
                   val status = data?.getParcelableExtra<Status>("com.google.android.gms.common.api.AutoResolveHelper.status")
                   error(status!!)
               }
           }

           // True here means only that the request code matched, not that the payment succeeded.
           return true
       }

       return false
   }
}
